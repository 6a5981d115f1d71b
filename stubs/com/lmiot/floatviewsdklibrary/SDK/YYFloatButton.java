// Stand-in for the maker's floating-ball library (not served by any registry): the ball in an overlay window, colour and size kept in SharedPreferences.
package com.lmiot.floatviewsdklibrary.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.lmiot.floatviewsdklibrary.View.FloatView;
import com.youyi.yyviewsdklibrary.YYHelper;

public class YYFloatButton {
    private static final int[] COLORS = {0xFF2196F3, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF00BCD4,
            0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFF607D8B, 0xFF795548, Color.BLACK};
    private static OnDirectListener sListener;
    private static FloatView sView;
    private static WindowManager sWm;

    public interface OnDirectListener {
        void result(FloatView.Mode mode);
    }

    private static SharedPreferences sp(Context c) {
        return c.getSharedPreferences("YYFloatButton", Context.MODE_PRIVATE);
    }

    public static void setFloatViewColor(Context context, int color) {
        sp(context).edit().putInt("color", color).apply();
        redraw(context);
    }

    public static void setFloatViewSize(Context context, int size) {
        sp(context).edit().putInt("size", size).apply();
        redraw(context);
    }

    private static void redraw(Context context) {
        YYHelper.ui(() -> {
            if (isShowing()) {
                hide();
                show(context);
            }
        });
    }

    public static void setOnDirectListener(OnDirectListener listener) {
        sListener = listener;
    }

    public static boolean isShowing() {
        return sView != null;
    }

    public static void show(Context context) {
        if (isShowing()) return;
        Context c = context.getApplicationContext();
        int color = COLORS[Math.abs(sp(c).getInt("color", 0)) % COLORS.length];
        int px = (int) ((20 + sp(c).getInt("size", 30)) * c.getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams(px, px,
                YYHelper.overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        p.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        FloatView v = new FloatView(c, color, mode -> {
            if (sListener != null) sListener.result(mode);
        });
        sWm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        try {
            sWm.addView(v, p);
            sView = v;
        } catch (RuntimeException e) {
            Log.e("YYFloatButton", "悬浮球显示失败", e);
        }
    }

    public static void hide() {
        if (sView != null) sWm.removeViewImmediate(sView);
        sView = null;
    }
}
