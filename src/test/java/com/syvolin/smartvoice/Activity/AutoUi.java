package com.syvolin.smartvoice.Activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.yanzhenjie.recyclerview.swipe.SwipeAdapterWrapper;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// Drives the app's screens as a user does: taps, drags, the latest dialog, rows by their text.
public class AutoUi {
    public static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    // The confirm of a MyButtomView / the menu of a TitleBarView: their last child.
    public static void last(View bar) {
        ViewGroup g = (ViewGroup) bar;
        click(g.getChildAt(g.getChildCount() - 1));
    }

    private static void touch(View v, long t0, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    // A quick horizontal swipe of dx from (500, 500).
    public static void swipe(View v, int dx) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, 500, 500);
        touch(v, t, MotionEvent.ACTION_UP, 500 + dx, 500);
        idle();
    }

    // Taps the floating aim button.
    public static void aim() {
        View f = (View) YYFloatViewSDK.getInstance().getView("actionView").getParent();
        long t = SystemClock.uptimeMillis();
        touch(f, t, MotionEvent.ACTION_DOWN, 1, 1);
        touch(f, t, MotionEvent.ACTION_UP, 1, 1);
        idle();
    }

    // Long-presses row from and drags it onto row to, laying the list out after each move as a frame would.
    public static void drag(RecyclerView rv, int from, int to) {
        View a = rv.getLayoutManager().findViewByPosition(from);
        int h = a.getHeight(), x = a.getWidth() / 2, y = a.getTop() + h / 2, n = Math.abs(to - from) * 4 + 2;
        long t = SystemClock.uptimeMillis();
        touch(rv, t, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= n; i++) {
            touch(rv, t, MotionEvent.ACTION_MOVE, x, y + i * (to > from ? h : -h) / 4);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        }
        touch(rv, t, MotionEvent.ACTION_UP, x, y + n * (to > from ? h : -h) / 4);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The row of a list whose text (or a child's) contains s, tapped.
    public static void row(ListView list, String s) {
        Adapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (has(v, s)) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no row " + s);
    }

    static boolean has(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    // In the action picker: the group, then the action.
    public static void pick(String group, String action) {
        Dialog d = dialog();
        row((ListView) d.findViewById(R.id.id_group_listview), group);
        row((ListView) d.findViewById(R.id.id_listview), action);
    }

    // In the open picker: TEXT_INPUT, with its text in the editor, confirmed.
    public static void input(String text) {
        pick("文字", "输入文字");
        Dialog ed = dialog();
        ((EditText) ed.findViewById(R.id.text)).setText(text);
        ((EditText) ed.findViewById(R.id.input_num)).setText("1");
        last(ed.findViewById(R.id.id_my_buttomview));
    }

    // Chooses an entry of the menu or list dialog on top.
    public static void menu(String s) {
        AlertDialog d = (AlertDialog) dialog();
        ListView l = d.getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            if (has(l.getAdapter().getView(i, null, l), s)) {
                l.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + s);
    }

    // The right-hand button of the dialog on top.
    public static void sure() {
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    // Types into the edit dialog on top and confirms it.
    public static void answer(String text) {
        edit(dialog().getWindow().getDecorView()).setText(text);
        sure();
    }

    static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        EditText e = null;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount() && e == null; i++) e = edit(((ViewGroup) v).getChildAt(i));
        return e;
    }

    // The action list of the editor.
    public static List<ActionBean> actions(AddAutoActivity a) {
        RecyclerView rv = a.findViewById(R.id.id_action_listview);
        return ((ActionAdapter) ((SwipeAdapterWrapper) rv.getAdapter()).getOriginAdapter()).getData();
    }

    public static String texts(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) s.append(text(rv.getChildAt(i))).append('|');
        return s.toString();
    }

    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).length() > 0 ? ((TextView) v).getText() + " " : "";
        String s = "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }
}
