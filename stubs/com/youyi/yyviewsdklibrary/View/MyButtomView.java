// Stand-in for the maker's view library (not served by any registry): a dialog's bottom bar 取消 | title | 确定.
// XML: android:text = title.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.YYHelper;

public class MyButtomView extends LinearLayout {
    public interface onItemClickListener {
        void onCancelClick(View v);

        void onSureClick(View v);
    }

    private final TextView mTitle, mSure;
    private onItemClickListener mListener;

    public MyButtomView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(YYHelper.dp(c, 48));
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        int pad = YYHelper.dp(c, 16);
        TextView cancel = TitleBarView.text(c, "取消", 16, pad);
        cancel.setTextColor(0xFF888888);
        mTitle = TitleBarView.text(c, title, 16, pad);
        mSure = TitleBarView.text(c, "确定", 16, pad);
        mSure.setTextColor(0xFF1E88E5);
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mSure, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        cancel.setOnClickListener(v -> { if (mListener != null) mListener.onCancelClick(v); });
        mSure.setOnClickListener(v -> { if (mListener != null) mListener.onSureClick(v); });
    }

    public void setOnItemClickListener(onItemClickListener l) {
        mListener = l;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTvSure(String text) {
        mSure.setText(text);
    }
}
