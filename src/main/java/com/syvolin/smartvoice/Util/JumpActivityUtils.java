/*
 * Starts another activity through ActivityUtil, then optionally applies a fade transition and
 * finishes the current activity.
 */
package com.syvolin.smartvoice.Util;

import android.app.Activity;

public class JumpActivityUtils {
    public static void JumpToActivity(Activity activity, Class<?> cls, boolean finish, boolean anim) {
        ActivityUtil.skipActivity(activity, cls);
        if (anim) activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (finish) activity.finish();
    }
}
