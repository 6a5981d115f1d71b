// Stand-in for the maker's view library (not served by any registry): one static progress dialog.
package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class LoadingDialog {
    public enum DialogType {CENTER}

    private static ProgressDialog sDialog;

    public static void show(Context c, DialogType type, boolean cancelable, String msg) {
        hidden();
        sDialog = new ProgressDialog(c);
        sDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        sDialog.setCancelable(cancelable);
        YYHelper.show(sDialog, c);
    }

    public static void hidden() {
        try {
            if (sDialog != null && sDialog.isShowing()) sDialog.dismiss();
        } catch (RuntimeException ignored) {
        }
        sDialog = null;
    }
}
