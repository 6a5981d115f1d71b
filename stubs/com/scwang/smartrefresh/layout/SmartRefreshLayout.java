// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a layout around one list child; pulling down at the
// top refreshes, pulling up at the bottom loads more (when enabled); the child follows the finger.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library's SmartRefreshLayout, which shows a header and footer view while pulling,
 * this stub draws neither and only shifts its first child by half the finger's travel.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
    private OnRefreshListener mRefresh;
    private OnLoadMoreListener mLoadMore;
    private boolean mEnableLoadMore, mBusy;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefresh = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMore = listener;
        mEnableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void finishRefresh(int delayed) {
        // Returns nothing here, while the library's finishRefresh(int) returns the RefreshLayout
        // so calls can be chained.
        postDelayed(this::finish, delayed);
    }

    public void finishLoadMore(int delayed) {
        postDelayed(this::finish, delayed);
    }

    private void finish() {
        mBusy = false;
        if (getChildCount() > 0) getChildAt(0).animate().translationY(0);
    }

    private boolean canPull(float dy) {
        if (mBusy || getChildCount() == 0) return false;
        View c = getChildAt(0);
        return dy > 0 ? mRefresh != null && !c.canScrollVertically(-1)
                : dy < 0 && mEnableLoadMore && mLoadMore != null && !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = e.getY();
        float dy = e.getY() - mDownY;
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > mSlop && canPull(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getChildCount() == 0 || mBusy) return false;
        View c = getChildAt(0);
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                c.setTranslationY(canPull(dy) ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float t = c.getTranslationY();
                if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(t) >= mTrigger) {
                    mBusy = true;
                    c.animate().translationY(Math.signum(t) * mTrigger);
                    if (t > 0) mRefresh.onRefresh(this);
                    else mLoadMore.onLoadMore(this);
                } else c.animate().translationY(0);
                break;
        }
        return true;
    }
}
