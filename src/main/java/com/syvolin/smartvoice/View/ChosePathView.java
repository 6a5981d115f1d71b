/*
 * Records one finger stroke as a list of PointBean points plus its duration and draws it as a red
 * polyline. onTouchEvent builds the list from DOWN to UP, then changed() redraws and hands a copy
 * of the points with the duration to the listener; setPointList and setDuration load a saved
 * stroke without notifying, and resetPath clears both and notifies with an empty list and 0.
 */
package com.syvolin.smartvoice.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.intentsdklibrary.Bean.PointBean;

import java.util.ArrayList;
import java.util.List;

// The finger's path and how long it took (ms); a new stroke replaces the old one.
public class ChosePathView extends View {
    public interface onPathListener {
        void result(List<PointBean> pointBeans, int duration);
    }

    /**
     * Shared by touch handling and onDraw; callers only ever get copies.
     */
    private final List<PointBean> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDuration;
    private onPathListener mListener;

    public ChosePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
    }

    public void setPointList(List<PointBean> pointBeans) {
        mPoints.clear();
        if (pointBeans != null) mPoints.addAll(pointBeans);
        invalidate();
    }

    public List<PointBean> getPointList() {
        return new ArrayList<>(mPoints);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setOnPathListener(onPathListener listener) {
        mListener = listener;
    }

    public void resetPath() {
        mPoints.clear();
        mDuration = 0;
        changed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX(), y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPoints.clear();
                mPoints.add(new PointBean(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                PointBean last = mPoints.get(mPoints.size() - 1);
                // Points closer than 5 px in Manhattan distance are skipped, e.g. last (10,10) to
                // (12,13) is 2 + 3 = 5 and is kept, while (12,12) is 4 and dropped.
                if (Math.abs(last.getX() - x) + Math.abs(last.getY() - y) >= 5) mPoints.add(new PointBean(x, y));
                break;
            case MotionEvent.ACTION_UP:
                mPoints.add(new PointBean(x, y));
                // Time from DOWN to UP in ms, e.g. down at 1000 and up at 1450 gives 450.
                mDuration = (int) (e.getEventTime() - e.getDownTime());
                changed();
                // Returns here because changed() has already invalidated.
                return true;
        }
        invalidate();
        return true;
    }

    private void changed() {
        invalidate();
        if (mListener != null) mListener.result(getPointList(), mDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPoints.isEmpty()) return;
        Path path = new Path();
        // The loop's first lineTo repeats this start point as a zero-length segment.
        path.moveTo(mPoints.get(0).getX(), mPoints.get(0).getY());
        for (PointBean p : mPoints) path.lineTo(p.getX(), p.getY());
        canvas.drawPath(path, mPaint);
    }
}
