package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsService;

import java.util.ArrayList;
import java.util.List;

// View inspector: frames the active window's nodes of a type over the screen and reports the one tapped.
public class NoteInfoViewSDK {
    private static final NoteInfoViewSDK INSTANCE = new NoteInfoViewSDK();

    public static NoteInfoViewSDK getInstance() {
        return INSTANCE;
    }

    public enum FindViewType {ALL, HAS_ID, HAS_CHECK, HAS_INPUT, HAS_LISTVIEW}

    public interface OnChoseViewListener {
        void result(ViewBean viewBean, String msg);
    }

    private static boolean fits(AccessibilityNodeInfo n, FindViewType type) {
        if (!n.isVisibleToUser()) return false;
        if (type == FindViewType.ALL) return true;
        if (n.getViewIdResourceName() == null) return false;
        switch (type) {
            case HAS_CHECK:
                return n.isCheckable();
            case HAS_INPUT:
                return n.isEditable();
            case HAS_LISTVIEW:
                return n.isScrollable();
            default:
                return true;
        }
    }

    // Runs on the main thread after a short delay, so that a dialog closed just before has left the active window.
    // The result is null with a reason when nothing matches or the tap misses every frame (the top bar cancels).
    public void chose(Context context, final FindViewType type, final OnChoseViewListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(type, listener);
            }
        }, 500);
    }

    private void show(FindViewType type, final OnChoseViewListener listener) {
        ActionAsService s = ActionAsService.sService;
        if (s == null) {
            listener.result(null, "无障碍未开启");
            return;
        }
        final List<AccessibilityNodeInfo> nodes = new ArrayList<>();
        for (AccessibilityNodeInfo n : ActionAsSDK.getInstance().allNodes()) if (fits(n, type)) nodes.add(n);
        if (nodes.isEmpty()) {
            listener.result(null, "目标控件为0");
            return;
        }
        final WindowManager wm = (WindowManager) s.getSystemService(Context.WINDOW_SERVICE);
        final float d = s.getResources().getDisplayMetrics().density;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        View view = new View(s) {
            final int[] loc = new int[2];

            Rect rect(AccessibilityNodeInfo n) {
                Rect r = new Rect();
                n.getBoundsInScreen(r);
                getLocationOnScreen(loc);
                r.offset(-loc[0], -loc[1]);
                return r;
            }

            @Override
            protected void onDraw(Canvas c) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * d);
                paint.setColor(0xFFFF4081);
                for (AccessibilityNodeInfo n : nodes) c.drawRect(rect(n), paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xCC000000);
                c.drawRect(0, 0, getWidth(), 48 * d, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(16 * d);
                c.drawText("点击选择控件，点此取消", 16 * d, 30 * d, paint);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (e.getAction() != MotionEvent.ACTION_UP) return true;
                wm.removeView(this);
                AccessibilityNodeInfo hit = null;
                Rect best = null;
                for (AccessibilityNodeInfo n : nodes) {
                    Rect r = rect(n);
                    if (e.getY() > 48 * d && r.contains((int) e.getX(), (int) e.getY())
                            && (best == null || r.width() * r.height() < best.width() * best.height())) {
                        hit = n;
                        best = r;
                    }
                }
                if (hit == null) listener.result(null, "未选择控件");
                else listener.result(new ViewBean(hit.getViewIdResourceName()), hit.getClassName() + (hit.getText() == null ? "" : " " + hit.getText()));
                return true;
            }
        };
        wm.addView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
    }
}
