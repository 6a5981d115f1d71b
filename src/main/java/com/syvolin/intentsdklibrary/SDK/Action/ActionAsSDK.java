package com.syvolin.intentsdklibrary.SDK.Action;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.syvolin.intentsdklibrary.ClickViewBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

// Reads and clicks the active window through ActionAsService.
public class ActionAsSDK {
    private static final ActionAsSDK INSTANCE = new ActionAsSDK();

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

    // Depth first: every node with text, with its click target (itself or its nearest clickable ancestor).
    private static void walk(AccessibilityNodeInfo n, AccessibilityNodeInfo up, List<String> texts, List<AccessibilityNodeInfo> targets) {
        if (n == null) return;
        if (n.isClickable()) up = n;
        if (!TextUtils.isEmpty(n.getText())) {
            texts.add(n.getText().toString());
            targets.add(up != null ? up : n);
        }
        for (int i = 0; i < n.getChildCount(); i++) walk(n.getChild(i), up, texts, targets);
    }

    private static AccessibilityNodeInfo root() {
        ActionAsService s = ActionAsService.sService;
        return s == null ? null : s.getRootInActiveWindow();
    }

    // All texts of the active window in tree order; empty when there is none.
    public List<String> findAllText01() {
        List<String> texts = new ArrayList<>();
        walk(root(), null, texts, new ArrayList<AccessibilityNodeInfo>());
        return texts;
    }

    // Clicks the num-th (from 0) node whose text equals (exact) or contains the given text.
    private static boolean click(String text, boolean exact, int num) {
        List<String> texts = new ArrayList<>();
        List<AccessibilityNodeInfo> targets = new ArrayList<>();
        walk(root(), null, texts, targets);
        for (int i = 0; i < texts.size(); i++) {
            if ((exact ? texts.get(i).equals(text) : texts.get(i).contains(text)) && num-- == 0) {
                AccessibilityNodeInfo t = targets.get(i);
                Rect r = new Rect();
                t.getBoundsInScreen(r);
                EventBus.getDefault().post(new ClickViewBean(r.centerX(), r.centerY()));
                return t.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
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
}
