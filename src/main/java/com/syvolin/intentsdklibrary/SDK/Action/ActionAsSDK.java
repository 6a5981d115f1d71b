package com.syvolin.intentsdklibrary.SDK.Action;

import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.syvolin.intentsdklibrary.ClickViewBean;
import com.syvolin.intentsdklibrary.PathViewBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

// Reads and clicks the active window through ActionAsService.
public class ActionAsSDK {
    private static final ActionAsSDK INSTANCE = new ActionAsSDK();
    // Class name of the last window that came to the front (set by ActionAsService).
    public static String nowActivity;

    public static ActionAsSDK getInstance() {
        return INSTANCE;
    }

    // Nothing to prepare: the service holds its own connection.
    public void init(Context context) {
    }

    // Enabled in the system settings and connected.
    public boolean checkAs(Context context) {
        if (ActionAsService.sService == null) return false;
        String list = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (list == null) return false;
        ComponentName me = new ComponentName(context, ActionAsService.class);
        for (String s : list.split(":")) if (me.equals(ComponentName.unflattenFromString(s))) return true;
        return false;
    }

    public static AccessibilityNodeInfo root() {
        ActionAsService s = ActionAsService.sService;
        return s == null ? null : s.getRootInActiveWindow();
    }

    // All texts of the active window in tree order; empty when there is none.
    public List<String> findAllText() {
        List<String> texts = new ArrayList<>();
        for (AccessibilityNodeInfo n : allNodes()) if (!TextUtils.isEmpty(n.getText())) texts.add(n.getText().toString());
        return texts;
    }

    // Clicks the num-th (from 0) node whose text equals (exact) or contains the given text.
    private static boolean click(String text, boolean exact, int num) {
        for (AccessibilityNodeInfo n : INSTANCE.allNodes()) {
            String t = n.getText() == null ? "" : n.getText().toString();
            if (!t.isEmpty() && (exact ? t.equals(text) : t.contains(text)) && num-- == 0) return INSTANCE.clickNode(n, false);
        }
        return false;
    }

    public boolean clickTextRight(String text) {
        return click(text, true, 0);
    }

    public boolean clickTextRightNum(String text, int num) {
        return click(text, true, num);
    }

    public boolean clickTextNum(String text, int num) {
        return click(text, false, num);
    }

    // Every node of the active window, depth first.
    public List<AccessibilityNodeInfo> allNodes() {
        List<AccessibilityNodeInfo> out = new ArrayList<>();
        add(root(), out);
        return out;
    }

    private static void add(AccessibilityNodeInfo n, List<AccessibilityNodeInfo> out) {
        if (n == null) return;
        out.add(n);
        for (int i = 0; i < n.getChildCount(); i++) add(n.getChild(i), out);
    }

    // Clicks or long-clicks the node, or its nearest ancestor that takes it, and marks the spot.
    public boolean clickNode(AccessibilityNodeInfo n, boolean longClick) {
        AccessibilityNodeInfo t = n;
        while (t != null && !(longClick ? t.isLongClickable() : t.isClickable())) t = t.getParent();
        if (t == null) t = n;
        Rect r = new Rect();
        t.getBoundsInScreen(r);
        EventBus.getDefault().post(new ClickViewBean(r.centerX(), r.centerY()));
        return t.performAction(longClick ? AccessibilityNodeInfo.ACTION_LONG_CLICK : AccessibilityNodeInfo.ACTION_CLICK);
    }

    public boolean setText(AccessibilityNodeInfo n, String text) {
        Bundle b = new Bundle();
        b.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        return n.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, b);
    }

    // Touches the screen points x0,y0,x1,y1... at once for duration ms (a tap, or a long press).
    public boolean tap(long duration, int... xy) {
        Path[] paths = new Path[xy.length / 2];
        for (int i = 0; i < paths.length; i++) {
            EventBus.getDefault().post(new ClickViewBean(xy[2 * i], xy[2 * i + 1]));
            paths[i] = new Path();
            paths[i].moveTo(xy[2 * i], xy[2 * i + 1]);
        }
        return dispatch(duration, paths);
    }

    // Strokes along the paths at once over duration ms (swipes, drags, pinches); the first path is marked.
    public boolean gesture(long duration, Path... paths) {
        EventBus.getDefault().post(new PathViewBean(new Path(paths[0])));
        return dispatch(duration, paths);
    }

    private static boolean dispatch(long duration, Path... paths) {
        ActionAsService s = ActionAsService.sService;
        if (s == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false;
        GestureDescription.Builder b = new GestureDescription.Builder();
        for (Path p : paths) b.addStroke(new GestureDescription.StrokeDescription(p, 0, Math.max(1, duration)));
        return s.dispatchGesture(b.build(), null, null);
    }

    // AccessibilityService.GLOBAL_ACTION_* (back, home, recents, notifications...).
    public boolean globalAction(int action) {
        ActionAsService s = ActionAsService.sService;
        return s != null && s.performGlobalAction(action);
    }
}
