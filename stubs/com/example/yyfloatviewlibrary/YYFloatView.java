// Stand-in for the maker's floating-window library (not served by any registry): one tagged overlay window.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.youyi.yyviewsdklibrary.YYHelper;

public class YYFloatView extends FrameLayout {
    public enum FloatType {Move, Stop, NoTouch}

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final WindowManager mWm;
    private final String mTag;
    private final FloatType mType;
    private final int mDuration, mSlop;
    private final OnViewClickListener mClick;
    private final OnMoveListener mMove;
    private final Runnable mHide = this::hide;
    private boolean mShown, mDrag;
    private float mDownX, mDownY;
    private int mX0, mY0;

    YYFloatView(Context c, String tag, FloatType type, int w, int h, int duration, OnViewClickListener click, OnMoveListener move) {
        super(c);
        mWm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        mTag = tag;
        mType = type;
        mDuration = duration;
        mClick = click;
        mMove = move;
        mSlop = ViewConfiguration.get(c).getScaledTouchSlop();
        mParams.type = YYHelper.overlayType();
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | (type == FloatType.NoTouch ? WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE : 0);
        setSize(w, h);
    }

    void setSize(int w, int h) {
        mParams.width = w == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : w;
        mParams.height = h == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : h;
    }

    void setContent(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        removeAllViews();
        addView(v);
    }

    void center(int x, int y) {
        if (mParams.width <= 0 || mParams.height <= 0) measure(0, 0);
        mParams.x = x - (mParams.width > 0 ? mParams.width : getMeasuredWidth()) / 2;
        mParams.y = y - (mParams.height > 0 ? mParams.height : getMeasuredHeight()) / 2;
    }

    int centerX() {
        return mParams.x + (getWidth() > 0 ? getWidth() : Math.max(mParams.width, 0)) / 2;
    }

    int centerY() {
        return mParams.y + (getHeight() > 0 ? getHeight() : Math.max(mParams.height, 0)) / 2;
    }

    void show() {
        try {
            if (mShown) mWm.updateViewLayout(this, mParams);
            else mWm.addView(this, mParams);
            mShown = true;
        } catch (RuntimeException e) {
            Log.e("YYFloatView", "悬浮窗显示失败：" + mTag, e);
        }
        removeCallbacks(mHide);
        if (mShown && mDuration > 0) postDelayed(mHide, mDuration);
    }

    void hide() {
        removeCallbacks(mHide);
        if (mShown) mWm.removeViewImmediate(this);
        mShown = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        return mDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !mDrag && mClick != null) mClick.onClick(mTag, getChildAt(0));
        return true;
    }

    private void track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getRawX();
            mDownY = e.getRawY();
            mX0 = mParams.x;
            mY0 = mParams.y;
            mDrag = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mType == FloatType.Move) {
            float dx = e.getRawX() - mDownX, dy = e.getRawY() - mDownY;
            if (!mDrag && Math.hypot(dx, dy) < mSlop) return;
            mDrag = true;
            mParams.x = mX0 + (int) dx;
            mParams.y = mY0 + (int) dy;
            if (mShown) mWm.updateViewLayout(this, mParams);
            if (mMove != null) mMove.onMove(mParams.x, mParams.y);
        }
    }
}
