// Stand-in helper shared by the maker's libraries (not served by any registry): the resumed activity, the main
// thread, dialogs over other apps, and a transparent activity that asks for permissions or for an activity result.
// Manifest: <activity android:name="com.youyi.yyviewsdklibrary.YYHelper" android:exported="false"
//           android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class YYHelper extends Activity {
    public interface Cb {
        void result(int resultCode, Intent data);
    }

    public static Context app;
    private static WeakReference<Activity> sTop = new WeakReference<>(null);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Intent sIntent;
    private static String[] sPerms;
    private static Cb sCb;

    static void track(Context c) {
        app = c.getApplicationContext();
        if (!(app instanceof Application)) return;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { sTop = new WeakReference<>(a); }
            public void onActivityPaused(Activity a) { if (sTop.get() == a) sTop.clear(); }
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    // The app's resumed activity, or null when the app is not in front.
    public static Activity top() {
        return sTop.get();
    }

    public static void ui(Runnable r) {
        MAIN.post(r);
    }

    public static int dp(Context c, float v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int overlayType() {
        return Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    // Shows a dialog; without an activity it goes over other apps (needs the overlay permission).
    public static void show(Dialog d, Context c) {
        if (!(c instanceof Activity) && d.getWindow() != null) d.getWindow().setType(overlayType());
        try {
            d.show();
        } catch (RuntimeException e) {
            android.util.Log.w("YYHelper", "dialog not shown: " + e);
        }
    }

    // Asks for perms (when given) or starts intent for a result from a transparent activity.
    public static void start(Context c, Intent intent, String[] perms, Cb cb) {
        sIntent = intent;
        sPerms = perms;
        sCb = cb;
        Intent i = new Intent(c, YYHelper.class);
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        if (b != null) return;
        if (sPerms != null) {
            if (Build.VERSION.SDK_INT >= 23) requestPermissions(sPerms, 1);
            else done(RESULT_OK, null);
            return;
        }
        try {
            startActivityForResult(sIntent, 1);
        } catch (RuntimeException e) {
            done(RESULT_CANCELED, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] p, int[] g) {
        int ok = RESULT_CANCELED;
        for (int r : g) if (r == 0) ok = RESULT_OK;
        done(ok, null);
    }

    @Override
    protected void onActivityResult(int code, int res, Intent data) {
        done(res, data);
    }

    private void done(int res, Intent data) {
        finish();
        Cb cb = sCb;
        sCb = null;
        if (cb != null) cb.result(res, data);
    }
}
