/*
 * Collects tapped points in order, draws each as a translucent pink disc with its 1-based number
 * in white, and after every change redraws and sends a copy of the list to the listener.
 */
package com.syvolin.smartvoice.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.intentsdklibrary.Bean.PointBean;

import java.util.ArrayList;
import java.util.List;

// Each tap adds a numbered point; desPoint removes the last one, resetPoint all of them.
public class PointChoseView extends View {
    public interface onPointListListener {
        void result(List<PointBean> pointBeans);
    }

    private final List<PointBean> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onPointListListener mListener;

    public PointChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(36);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPointListListener(onPointListListener listener) {
        mListener = listener;
    }

    public void desPoint() {
        // On an empty list nothing is removed, but the listener is still told, with an empty list.
        if (mPoints.size() > 0) mPoints.remove(mPoints.size() - 1);
        changed();
    }

    public void resetPoint() {
        mPoints.clear();
        changed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A point is added only on UP, at the release position; returning true for every event
        // keeps DOWN consumed so that UP arrives.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            mPoints.add(new PointBean((int) e.getX(), (int) e.getY()));
            changed();
        }
        return true;
    }

    private void changed() {
        invalidate();
        if (mListener != null) mListener.result(new ArrayList<>(mPoints));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mPoints.size(); i++) {
            PointBean p = mPoints.get(i);
            mPaint.setColor(0xCCFF4081);
            canvas.drawCircle(p.getX(), p.getY(), 30, mPaint);
            mPaint.setColor(Color.WHITE);
            // Text is centered on x; the +12 lowers the baseline for 36 px text so the digit sits
            // near the disc's middle.
            canvas.drawText(String.valueOf(i + 1), p.getX(), p.getY() + 12, mPaint);
        }
    }
}
