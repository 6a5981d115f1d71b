/*
 * A NestedScrollView that reports the direction of each vertical scroll step to one listener.
 */
package com.syvolin.smartvoice.View;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

// Reports the scroll direction: 0x01 while the content moves up, 0x10 while it moves down.
public class ObservableNestScrollView extends NestedScrollView {
    public interface ScrollListener {
        void scrollOritention(int orientation);
    }

    private ScrollListener mListener;

    public ObservableNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new scroll Y; a larger offset means the content moved up (0x01).
        // Horizontal-only changes leave t equal and report nothing.
        if (mListener != null && t != oldt) mListener.scrollOritention(t > oldt ? 0x01 : 0x10);
    }
}
