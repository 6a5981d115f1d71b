// Stand-in for the maker's floating-ball library (not served by any registry): the ball; a tap is CLICK, a swipe its direction.
package com.lmiot.floatviewsdklibrary.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;

public class FloatView extends View {
    public enum Mode {LEFT, RIGHT, UP, DOWN, CLICK}

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final YYFloatButton.OnDirectListener mListener;
    private final int mSlop;
    private float mDownX, mDownY;

    public FloatView(Context context, int color, YYFloatButton.OnDirectListener listener) {
        super(context);
        mPaint.setColor(color);
        mListener = listener;
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getRawX();
            mDownY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
            float dx = e.getRawX() - mDownX, dy = e.getRawY() - mDownY;
            Mode m = Math.max(Math.abs(dx), Math.abs(dy)) < mSlop ? Mode.CLICK
                    : Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? Mode.RIGHT : Mode.LEFT) : (dy > 0 ? Mode.DOWN : Mode.UP);
            mListener.result(m);
        }
        return true;
    }
}
