/*
 * Holds one point (mX, mY), with -1 meaning unset, and draws it as a crosshair with a 40 px ring.
 * setLocation, onSizeChanged, drags and change() all end in moved(), which clamps the point inside
 * the view once it has a size and reports it to the listener only when it is set.
 */
package com.syvolin.smartvoice.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A crosshair over the screen: dragging moves it by the finger's travel, change() nudges it by one pixel.
public class PointView extends View {
    public interface onLocationListener {
        void result(int x, int y);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mX = -1, mY = -1;
    private float mLastX, mLastY;
    private onLocationListener mListener;

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    // (0, 0) means no point yet: the crosshair starts in the middle.
    public void setLocation(int x, int y) {
        mX = x == 0 && y == 0 ? -1 : x;
        mY = x == 0 && y == 0 ? -1 : y;
        // Before layout the width is 0, so centering is left to onSizeChanged.
        if (mX < 0 && getWidth() > 0) {
            mX = getWidth() / 2;
            mY = getHeight() / 2;
        }
        moved();
    }

    public void setOnLocationListener(onLocationListener listener) {
        mListener = listener;
        // A listener added after a point exists gets that point at once.
        if (mX >= 0) moved();
    }

    // Called from a timer thread too.
    public void change(final String direction) {
        // Posting runs the update on the UI thread; an unknown direction still reports the current
        // point.
        post(() -> {
            switch (direction) {
                case "left": mX--; break;
                case "right": mX++; break;
                case "up": mY--; break;
                case "down": mY++; break;
            }
            moved();
        });
    }

    public int getCententX() {
        return mX;
    }

    public int getCententY() {
        return mY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mX < 0) {
            mX = w / 2;
            mY = h / 2;
        }
        moved();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // mLastX and mLastY are also set on DOWN, so the first MOVE is measured from the
            // touch-down point, e.g. down at x 100 and a move to 130 adds 30.
            mX += Math.round(e.getX() - mLastX);
            mY += Math.round(e.getY() - mLastY);
            moved();
        }
        mLastX = e.getX();
        mLastY = e.getY();
        return true;
    }

    private void moved() {
        if (getWidth() > 0) {
            // e.g. a width of 1080 keeps x within 0..1079, so 1085 becomes 1079.
            mX = Math.max(0, Math.min(mX, getWidth() - 1));
            mY = Math.max(0, Math.min(mY, getHeight() - 1));
        }
        invalidate();
        if (mListener != null && mX >= 0) mListener.result(mX, mY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mX < 0) return;
        canvas.drawLine(0, mY, getWidth(), mY, mPaint);
        canvas.drawLine(mX, 0, mX, getHeight(), mPaint);
        canvas.drawCircle(mX, mY, 40, mPaint);
    }
}
