/*
 * Looks up an installed app's launcher icon by package name through the package manager.
 */
package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ApplicationInfoUtil {
    // null when the package is not installed.
    public static Drawable findAppIcon(Context context, String packName) {
        // Any exception, not only a missing package, yields null.
        try {
            return context.getPackageManager().getApplicationIcon(packName);
        } catch (Exception e) {
            return null;
        }
    }
}
