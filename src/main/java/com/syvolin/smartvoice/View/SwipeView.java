/*
 * Keeps the swipe as mXY = {startX, startY, endX, endY}, with -1 in mXY[0] meaning no swipe yet,
 * and mSel as the index (0 or 2) of the selected point's x, its y at mSel + 1. Touches, change()
 * and setData edit the array and invalidate, and the getters read it.
 */
package com.syvolin.smartvoice.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A swipe from a start point (green) to an end point (red). Dragging moves the nearer point by the
// finger's travel; change() nudges the point touched last by one pixel.
public class SwipeView extends View {
    private final int[] mXY = {-1, -1, -1, -1};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, so change() before any touch moves the start point.
     */
    private int mSel;
    private float mLastX, mLastY;

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6);
    }

    // All zero means no swipe yet: it starts as an upward swipe in the middle.
    public void setData(int x0, int y0, int x1, int y1) {
        if (x0 == 0 && y0 == 0 && x1 == 0 && y1 == 0) {
            mXY[0] = -1;
            // Reuses the layout default; before layout it waits for the real onSizeChanged.
            if (getWidth() > 0) onSizeChanged(getWidth(), getHeight(), 0, 0);
        } else {
            mXY[0] = x0;
            mXY[1] = y0;
            mXY[2] = x1;
            mXY[3] = y1;
        }
        invalidate();
    }

    public void change(String direction) {
        switch (direction) {
            // Unlike dragging, these nudges are not clamped to the view.
            case "left": mXY[mSel]--; break;
            case "right": mXY[mSel]++; break;
            case "up": mXY[mSel + 1]--; break;
            case "down": mXY[mSel + 1]++; break;
        }
        invalidate();
    }

    public int getCententX0() {
        return mXY[0];
    }

    public int getCententY0() {
        return mXY[1];
    }

    public int getCententX1() {
        return mXY[2];
    }

    public int getCententY1() {
        return mXY[3];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mXY[0] < 0) {
            // e.g. 1080 x 1920 gives start (540, 1440) and end (540, 480).
            mXY[0] = mXY[2] = w / 2;
            mXY[1] = h * 3 / 4;
            mXY[3] = h / 4;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // On a tie in distance the start point is chosen.
            mSel = Math.hypot(x - mXY[0], y - mXY[1]) <= Math.hypot(x - mXY[2], y - mXY[3]) ? 0 : 2;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Clamped to 0..width and 0..height, both ends included.
            mXY[mSel] = Math.max(0, Math.min(getWidth(), mXY[mSel] + Math.round(x - mLastX)));
            mXY[mSel + 1] = Math.max(0, Math.min(getHeight(), mXY[mSel + 1] + Math.round(y - mLastY)));
            invalidate();
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.YELLOW);
        // The line is drawn first so the circles cover its ends; the Paint's default fill style
        // makes the circles solid.
        canvas.drawLine(mXY[0], mXY[1], mXY[2], mXY[3], mPaint);
        mPaint.setColor(Color.GREEN);
        canvas.drawCircle(mXY[0], mXY[1], 30, mPaint);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(mXY[2], mXY[3], 30, mPaint);
    }
}
