// Stand-in for the maker's floating-window library (not served by any registry): tagged overlay windows.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final YYFloatViewSDK ourInstance = new YYFloatViewSDK();
    private final Map<String, YYFloatView> mViews = new HashMap<>();

    public static YYFloatViewSDK getInstance() {
        return ourInstance;
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    public View getView(String tag) {
        YYFloatView f = mViews.get(tag);
        return f == null ? null : f.getChildAt(0);
    }

    public Center getCenter(String tag) {
        YYFloatView f = mViews.get(tag);
        return f == null ? new Center(0, 0) : new Center(f.centerX(), f.centerY());
    }

    public void show(String tag) {
        YYFloatView f = mViews.get(tag);
        if (f != null) f.show();
    }

    public void showCenter(String tag, int x, int y) {
        YYFloatView f = mViews.get(tag);
        if (f == null) return;
        f.center(x, y);
        f.show();
    }

    public void updateView(String tag, View view) {
        YYFloatView f = mViews.get(tag);
        if (f == null) return;
        f.setContent(view);
        f.show();
    }

    public void updateSizeAndshow(String tag, int width, int height) {
        YYFloatView f = mViews.get(tag);
        if (f == null) return;
        f.setSize(width, height);
        f.show();
    }

    public void hide(String tag) {
        YYFloatView f = mViews.get(tag);
        if (f != null) f.hide();
    }

    public void destroy(String tag) {
        YYFloatView f = mViews.remove(tag);
        if (f == null) return;
        f.hide();
        f.removeAllViews();
    }

    public static class Center {
        private final int x, y;

        Center(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    public class Builder {
        private final Context mContext;
        private String mTag;
        private int mStartX, mStartY, mCenterX, mCenterY, mWidth, mHeight, mDuration = -1;
        private YYFloatView.FloatType mType = YYFloatView.FloatType.Stop;
        private View mView;
        private YYFloatView.OnMoveListener mMove;
        private YYFloatView.OnViewClickListener mClick;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setStartX(int x) {
            mStartX = x;
            return this;
        }

        public Builder setStartY(int y) {
            mStartY = y;
            return this;
        }

        public Builder setCenterX(int x) {
            mCenterX = x;
            return this;
        }

        public Builder setCenterY(int y) {
            mCenterY = y;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setFloatType(YYFloatView.FloatType type) {
            mType = type;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setShowDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener l) {
            mMove = l;
            return this;
        }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener l) {
            mClick = l;
            return this;
        }

        public void build() {
            destroy(mTag);
            YYFloatView f = new YYFloatView(mContext, mTag, mType, mWidth, mHeight, mDuration, mClick, mMove);
            f.setContent(mView);
            if (mCenterX != 0 || mCenterY != 0) f.center(mCenterX, mCenterY);
            else {
                f.mParams.x = mStartX;
                f.mParams.y = mStartY;
            }
            mViews.put(mTag, f);
            f.show();
        }
    }
}
