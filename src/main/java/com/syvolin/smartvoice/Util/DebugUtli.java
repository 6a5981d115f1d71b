package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    // Whether the installed app is a debuggable build.
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
