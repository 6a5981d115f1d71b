// Stand-in for the maker's screen-cut library (not served by any registry). Areas and points are chosen on a
// full-screen overlay (needs the overlay permission). Capturing other apps' screens is a device capability this
// stand-in lacks: a screenshot is what the app itself draws, the window of its resumed activity; with no app
// activity in front the capture fails (result false).
package com.youyi.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.YYHelper;

import java.util.Locale;

public class YYScreenCutSDK {
    public interface OnRectListener {
        void result(boolean success, Rect rect);
    }

    public interface OnCutListener {
        void result(boolean success, Bitmap bitmap);
    }

    public interface OnColorPickListener {
        void result(boolean success, int errorCode, int colorInt, String hexColor);
    }

    private interface OnArea {
        void result(Rect r);
    }

    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    // tip: an optional text shown on the overlay (callers pass null).
    public void getRectData(Context c, String tip, OnRectListener l) {
        YYHelper.ui(() -> overlay(c, tip, true, r -> l.result(r != null, r)));
    }

    public void cutRect(Context c, String tip, OnCutListener l) {
        YYHelper.ui(() -> overlay(c, tip, true, r -> {
            Bitmap b = r == null ? null : shot(r);
            l.result(b != null, b);
        }));
    }

    public void cutFull(Context c, OnCutListener l) {
        YYHelper.ui(() -> {
            Bitmap b = shot(null);
            l.result(b != null, b);
        });
    }

    public void pickColor(Context c, OnColorPickListener l) {
        YYHelper.ui(() -> overlay(c, null, false, r -> {
            if (r == null) {
                l.result(false, 2, 0, "");
                return;
            }
            Bitmap b = shot(r);
            if (b == null) {
                l.result(false, 1, 0, "");
                return;
            }
            int color = b.getPixel(0, 0);
            l.result(true, 0, color, String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
        }));
    }

    // The resumed activity's window, cut to the screen rect r (whole window when null).
    private static Bitmap shot(Rect r) {
        Activity a = YYHelper.top();
        if (a == null) return null;
        View v = a.getWindow().getDecorView();
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return null;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        if (r == null) return b;
        int[] o = new int[2];
        v.getLocationOnScreen(o);
        Rect in = new Rect(r);
        in.offset(-o[0], -o[1]);
        if (!in.intersect(0, 0, b.getWidth(), b.getHeight())) return null;
        return Bitmap.createBitmap(b, in.left, in.top, in.width(), in.height());
    }

    // A full-screen overlay: with area the user drags a rectangle and confirms; otherwise one tap picks a 1x1 rect.
    private void overlay(Context c, String tip, final boolean area, final OnArea done) {
        final WindowManager wm = (WindowManager) c.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final FrameLayout root = new FrameLayout(c);
        final Rect sel = new Rect();
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int[] start = new int[2];
        final boolean[] closed = new boolean[1];
        final OnArea finish = r -> {
            if (closed[0]) return;
            closed[0] = true;
            int[] o = new int[2];
            root.getLocationOnScreen(o);
            if (r != null) r.offset(o[0], o[1]);
            wm.removeView(root);
            done.result(r);
        };
        View pad = new View(c) {
            @Override
            protected void onDraw(Canvas cv) {
                cv.drawColor(0x55000000);
                if (sel.isEmpty()) return;
                p.setStyle(Paint.Style.FILL);
                p.setColor(0x33FFFFFF);
                cv.drawRect(sel, p);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(YYHelper.dp(getContext(), 2));
                p.setColor(0xFF00C853);
                cv.drawRect(sel, p);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                int x = (int) e.getX(), y = (int) e.getY();
                if (!area) {
                    if (e.getAction() == MotionEvent.ACTION_UP) finish.result(new Rect(x, y, x + 1, y + 1));
                    return true;
                }
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    start[0] = x;
                    start[1] = y;
                }
                sel.set(Math.min(start[0], x), Math.min(start[1], y), Math.max(start[0], x), Math.max(start[1], y));
                invalidate();
                return true;
            }
        };
        root.addView(pad);
        TextView tv = bar(c, tip != null ? tip : area ? "拖动选择区域，再点“确定”" : "点击要取色的位置");
        root.addView(tv, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        LinearLayout bar = new LinearLayout(c);
        TextView cancel = bar(c, "取消");
        cancel.setOnClickListener(v -> finish.result(null));
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        if (area) {
            TextView sure = bar(c, "确定");
            sure.setOnClickListener(v -> finish.result(sel.isEmpty() ? null : new Rect(sel)));
            bar.addView(sure, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(-1, -1, YYHelper.overlayType(),
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        try {
            wm.addView(root, lp);
        } catch (RuntimeException e) {
            done.result(null);
        }
    }

    private static TextView bar(Context c, String s) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(16);
        t.setTextColor(Color.WHITE);
        t.setBackgroundColor(0xCC000000);
        t.setGravity(Gravity.CENTER);
        int pad = YYHelper.dp(c, 14);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }
}
