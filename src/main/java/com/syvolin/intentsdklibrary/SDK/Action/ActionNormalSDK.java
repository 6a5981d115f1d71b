package com.syvolin.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;

// System actions done with Android's own means; where the platform keeps a switch from apps, its settings page opens.
public class ActionNormalSDK {
    private static final ActionNormalSDK INSTANCE = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return INSTANCE;
    }

    // Starts an activity from any context; false when nothing can handle it or it is refused.
    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Uri pkg(String packageName) {
        return Uri.parse("package:" + packageName);
    }

    // A per-app permission page (API 23+), else the app's details page.
    private static void permPage(Context context, String action) {
        start(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new Intent(action, pkg(context.getPackageName()))
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg(context.getPackageName())));
    }

    public static boolean checkPackName(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Brightness on a 0..100 scale (the system keeps 0..255); needs the write-settings permission.
    public static void setScreenNum(Context context, int num) {
        ContentResolver r = context.getContentResolver();
        Settings.System.putInt(r, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(r, Settings.System.SCREEN_BRIGHTNESS, Math.round(Math.max(0, Math.min(100, num)) * 255 / 100f));
    }

    public static boolean isGPSOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void gotoSetGPS(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public void gotoSettingGPS(Context context) {
        gotoSetGPS(context);
    }

    public void call(Context context, String num) {
        Uri tel = Uri.parse("tel:" + num);
        if (!start(context, new Intent(Intent.ACTION_CALL, tel))) start(context, new Intent(Intent.ACTION_DIAL, tel));
    }

    public void openUrlScheme(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void searchMarketAPPByAPPName(Context context, String name) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(name))));
    }

    // fromLauncher: bring the app's task forward as the launcher does.
    public void openAPP(Context context, String packageName, boolean fromLauncher) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) start(context, fromLauncher ? intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) : intent);
    }

    // Opens the page of an intent action (e.g. Settings.ACTION_WIFI_SETTINGS).
    public void openIntent(Context context, String action) {
        start(context, new Intent(action));
    }

    // Ends the app's background processes (the system keeps a foreground app from other apps).
    public void closeAPP(Context context, String packageName) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
    }

    public void uninstallAPP(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_DELETE, pkg(packageName)));
    }

    public void gotoSelfSettingByPackName(Context context, String packageName) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg(packageName)));
    }

    public void toolWxZxing(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        start(context, intent.putExtra("LauncherUI.From.Scaner.Shortcut", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void toolZfbCode(Context context) {
        openUrlScheme(context, "alipayqr://platformapi/startapp?saId=20000056");
    }

    public void openZfbShou(Context context) {
        openUrlScheme(context, "alipays://platformapi/startapp?appId=20000123");
    }

    public void openZfbZxing(Context context) {
        openUrlScheme(context, "alipayqr://platformapi/startapp?saId=10000007");
    }

    public void gotoSystemPermissionSetting(Context context) {
        permPage(context, Settings.ACTION_MANAGE_WRITE_SETTINGS);
    }

    public void gotoFloatPermissionSetting(Context context) {
        permPage(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public void gotoAsSetting(Context context) {
        gotoAssibilityPermissionSetting(context);
    }

    public void gotoSystemSetting(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    public void gotoSettingDate(Context context) {
        start(context, new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    public void gotoSettingLanguage(Context context) {
        start(context, new Intent(Settings.ACTION_LOCALE_SETTINGS));
    }

    public void gotoSettingPhoneInfo(Context context) {
        start(context, new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
    }

    public void gotoSetingWifi(Context context) {
        start(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    // Apps may switch Bluetooth only below Android 13 (and with the permission); otherwise its settings open.
    public void controlBlueTooth(Context context, boolean on) {
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        try {
            if (a != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (on ? a.enable() : a.disable())) return;
        } catch (SecurityException ignored) {
        }
        start(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    // Apps may switch Wi-Fi only below Android 10; from 10 on the system's Wi-Fi panel opens.
    public void controlWifi(Context context, boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WifiManager w = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                if (w != null && w.setWifiEnabled(on)) return;
            } catch (SecurityException ignored) {
            }
        }
        start(context, new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.Panel.ACTION_WIFI : Settings.ACTION_WIFI_SETTINGS));
    }

    // No app may switch mobile data: the page holding its switch opens.
    public void controlFlow(Context context, boolean on) {
        start(context, new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.Panel.ACTION_INTERNET_CONNECTIVITY : Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    public void controlLight(Context context, boolean on) {
        torch(context, on);
    }

    // The camera flash as a torch (API 23+); false when there is none.
    private static boolean torch(Context context, boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        try {
            CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : cm.getCameraIdList()) {
                if (Boolean.TRUE.equals(cm.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cm.setTorchMode(id, on);
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // Blinks the flash LED three times.
    public void shakeLED(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 6; i++) {
                    torch(context, i % 2 == 0);
                    SystemClock.sleep(300);
                }
            }
        }).start();
    }

    public void controlVolume(Context context, int volume) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }

    public void setCopyText(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // Turns the screen on for 10 s when it is off.
    public void wakeUp(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isInteractive()) {
            pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "intentsdk:wakeUp").acquire(10000);
        }
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // Collapses the notification shade: through the accessibility service when connected, else the system broadcast.
    public void closeNotification(Context context) {
        AccessibilityService s = ActionAsService.sService;
        if (s != null && s.performGlobalAction(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE : AccessibilityService.GLOBAL_ACTION_BACK)) return;
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception ignored) {
        }
    }
}
