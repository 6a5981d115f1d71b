// Stand-in for the maker's permission library (not served by any registry): permission checks and requests.
// A request with an Activity first shows its purpose, then asks at runtime through YYHelper; with another
// context it reports the current state. location() has no context: it asks through the app's resumed activity.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.YYHelper;

import java.util.Locale;

public class YYPerUtils {
    private static Context sContext;

    public static void initContext(Context c) {
        sContext = c.getApplicationContext();
    }

    public static String getPhoneCompany() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(sContext);
    }

    // Stock Android lets an app holding the overlay permission start activities from the background.
    public static boolean hasBgOp() {
        return hasOp();
    }

    public static void openOp() {
        if (Build.VERSION.SDK_INT < 23) return;
        Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName()));
        sContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean hasSystemSetting() {
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(sContext);
    }

    // Reading and writing files in shared storage: all-files access from Android 11 on.
    public static boolean hasSD() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return false;
        return Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : has(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasAudio() {
        return has(Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasLocaton() {
        return has(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void audioThree(Context c, String msg, OnPerListener l) {
        ask(c, msg, l, Manifest.permission.RECORD_AUDIO);
    }

    public static void cameraThree(Context c, String msg, OnPerListener l) {
        ask(c, msg, l, Manifest.permission.CAMERA);
    }

    public static void callThree(Context c, String msg, OnPerListener l) {
        ask(c, msg, l, Manifest.permission.CALL_PHONE);
    }

    public static void sdMIThree(Context c, String msg, OnPerListener l) {
        if (Build.VERSION.SDK_INT >= 33) ask(c, msg, l, Manifest.permission.READ_MEDIA_IMAGES);
        else ask(c, msg, l, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void location(OnPerListener l) {
        Activity top = YYHelper.top();
        ask(top != null ? top : sContext, "定位权限申请目的：\n用于获取当前位置", l,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // True when any of the permissions is granted (they belong to one group).
    private static boolean has(String... perms) {
        for (String p : perms)
            if (sContext.checkPermission(p, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) return true;
        return false;
    }

    private static void ask(final Context c, String msg, final OnPerListener l, final String... perms) {
        if (has(perms)) {
            l.result(true, "已授权");
        } else if (!(c instanceof Activity)) {
            l.result(false, "缺少权限");
        } else {
            new AlertDialog.Builder(c).setTitle("权限申请").setMessage(msg).setCancelable(false)
                    .setNegativeButton("取消", (d, w) -> l.result(false, "已取消"))
                    .setPositiveButton("去授权", (d, w) -> YYHelper.start(c, null, perms,
                            (res, data) -> l.result(has(perms), has(perms) ? "已授权" : "权限被拒绝"))).show();
        }
    }
}
