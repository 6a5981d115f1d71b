// Billing entry (a plain stand-in): it answers unpaid, so VIP stays off.
package com.syvolin.smartvoice.wxapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.PayVIPActivity;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;

/**
 * One eagerly created instance, built when the class loads, so getInstance hands back the same
 * object on every call without any locking.
 */
public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
    }

    public static boolean getVip(Context context) {
        return false;
    }

    /**
     * Shows a confirm dialog with msg as its body, and only the sure button opens PayVIPActivity.
     * The start goes through the application context, which is not an activity, so
     * FLAG_ACTIVITY_NEW_TASK is needed. CLEAR_TOP closes any activities above an existing
     * PayVIPActivity in its task.
     */
    public static void checkVIP(Context context, String msg) {
        LayoutDialogUtil.showSureDialog(context, true, "温馨提示", msg, true, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSure) {
                if (isSure) {
                    Intent intent = new Intent(MyApp.getContext(), PayVIPActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                }
            }
        });
    }

    // True while no one is signed in.
    public boolean checkLogin(Context context) {
        // A null or empty session ID counts as signed out. The warning toast is shown here before
        // returning, so callers only need to stop on true.
        if (TextUtils.isEmpty(DataUtil.getSessionID(context))) {
            ToastUtil.warning("请先登录！");
            return true;
        }
        return false;
    }
}
