/*
 * Status-bar helpers: immersive turns the bar into a colored or transparent overlay with content
 * laid out beneath it, and setPadding pushes a header view down by the bar's height.
 */
package com.syvolin.smartvoice.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StateBarUtil {
    public static int getStatusBarHeight(Context context) {
        return com.syvolin.intentsdklibrary.Utils.StateBarUtil.getStatusBarHeight(context);
    }

    // The content is laid out under a transparent status bar.
    public static void immersive(Activity activity) {
        immersive(activity, Color.TRANSPARENT);
    }

    public static void immersive(Activity activity, int color) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    // Moves the view's content below the status bar (the title bar of an immersive screen).
    public static void setPadding(Activity activity, View view) {
        int h = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed pixel height grows, e.g. 56 + 24 = 80; MATCH_PARENT and WRAP_CONTENT are
        // negative and stay unchanged.
        if (lp != null && lp.height > 0) lp.height += h;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
    }
}
