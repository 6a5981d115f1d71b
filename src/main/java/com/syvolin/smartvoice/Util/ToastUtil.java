/*
 * Shows short toasts through the application context; all four levels look the same and differ
 * only in name.
 */
package com.syvolin.smartvoice.Util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvolin.smartvoice.AD.MyApp;

public class ToastUtil {
    /**
     * Bound to the main looper, so each toast is created and shown on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void success(String msg) {
        show(msg);
    }

    public static void info(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    // Callers may be on any thread.
    private static void show(final String msg) {
        MAIN.post(() -> Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
