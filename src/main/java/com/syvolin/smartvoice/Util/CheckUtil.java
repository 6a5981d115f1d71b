package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CheckUtil {
    // Whether the app may draw over other apps.
    public static boolean checkOp(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
