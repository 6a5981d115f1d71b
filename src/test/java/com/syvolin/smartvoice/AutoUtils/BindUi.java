package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.smartvoice.R;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// Taps, dialogs and the action picker, as the user drives them (tests of the bindings and the Design tab's files).
public class BindUi {
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void swipe(View v, int dx) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 500 + dx, 500, 0));
        idle();
    }

    private static boolean has(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private static void row(ListView list, String s) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (has(v, s)) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no row " + s);
    }

    // In ActionDialog's picker: the group, then the action.
    public static void pick(String group, String action) {
        Dialog d = dialog();
        row((ListView) d.findViewById(R.id.id_group_listview), group);
        row((ListView) d.findViewById(R.id.id_listview), action);
    }
}
