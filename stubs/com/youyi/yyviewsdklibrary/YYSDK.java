// Stand-in for the maker's view library (not served by any registry): toasts, confirm/input dialogs, the app list.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YYSDK {
    public enum YToastEnum {success, err, warn}

    public interface OnAppChoseListener {
        void result(boolean result, AppBean app);
    }

    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        YYHelper.track(context);
    }

    // Compares the app's signing certificate with the one the SignEnum names. This stand-in holds no
    // certificate, so no signature matches.
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public static void toast(YToastEnum type, final String msg) {
        final Context c = YYHelper.app;
        if (c == null) return;
        YYHelper.ui(() -> Toast.makeText(c, msg, Toast.LENGTH_SHORT).show());
    }

    public void showSure(Context c, String title, String msg, String cancel, String sure, boolean cancelable, boolean hideCancel,
                         final OnConfirmListener onConfirm, final OnCancelListener onCancel) {
        AlertDialog.Builder b = builder(c).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(sure, (d, w) -> { if (onConfirm != null) onConfirm.onConfirm(); });
        if (!hideCancel) b.setNegativeButton(cancel, (d, w) -> { if (onCancel != null) onCancel.onCancel(); });
        YYHelper.show(b.create(), c);
    }

    public void showEdit(Context c, String title, String hint, String value, final OnInputConfirmListener l) {
        final EditText edit = new EditText(c);
        edit.setHint(hint);
        edit.setText(value);
        AlertDialog.Builder b = builder(c).setTitle(title).setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> l.onConfirm(edit.getText().toString()));
        YYHelper.show(b.create(), c);
    }

    public static List<AppBean> getAllApp(Context c) {
        PackageManager pm = c.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppBean> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            String pkg = ri.activityInfo.packageName;
            if (!seen.add(pkg)) continue;
            String vName = "";
            int vCode = 0;
            try {
                PackageInfo pi = pm.getPackageInfo(pkg, 0);
                vName = pi.versionName;
                vCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            list.add(new AppBean(ri.loadLabel(pm).toString(), pkg, vName, vCode, ri.loadIcon(pm)));
        }
        return list;
    }

    public void choseAPP(final Activity a, final String title, final OnAppChoseListener l) {
        new Thread(() -> {
            final List<AppBean> apps = getAllApp(a);
            YYHelper.ui(() -> {
                final int size = YYHelper.dp(a, 36);
                ArrayAdapter<AppBean> ad = new ArrayAdapter<AppBean>(a, android.R.layout.simple_list_item_1, apps) {
                    @Override
                    public View getView(int i, View v, ViewGroup p) {
                        TextView t = (TextView) super.getView(i, v, p);
                        AppBean app = getItem(i);
                        Drawable d = app.getAppIcon();
                        d.setBounds(0, 0, size, size);
                        t.setCompoundDrawables(d, null, null, null);
                        t.setCompoundDrawablePadding(size / 3);
                        t.setText(app.getAppName());
                        return t;
                    }
                };
                AlertDialog d = builder(a).setTitle(title)
                        .setAdapter(ad, (di, w) -> l.result(true, apps.get(w)))
                        .setNegativeButton("取消", (di, w) -> l.result(false, null))
                        .setOnCancelListener(di -> l.result(false, null)).create();
                YYHelper.show(d, a);
            });
        }).start();
    }

    private static AlertDialog.Builder builder(Context c) {
        return new AlertDialog.Builder(c, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }
}
