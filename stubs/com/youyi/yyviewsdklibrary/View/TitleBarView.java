// Stand-in for the maker's view library (not served by any registry): a title bar with back, title and menu.
// XML: android:text = title, android:hint = menu text (no menu without it).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.YYHelper;

public class TitleBarView extends LinearLayout {
    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    private final TextView mTitle;
    private View mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(YYHelper.dp(c, 48));
        if (getBackground() == null) setBackgroundColor(0xFFFFFFFF);
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence title = a.getText(0), hint = a.getText(1);
        a.recycle();
        int pad = YYHelper.dp(c, 14);
        TextView back = text(c, "\u2190", 22, pad);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTitle = text(c, title, 18, pad);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setSingleLine();
        addView(mTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (hint != null) {
            mMenu = text(c, hint, 15, pad);
            addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mMenu.setOnClickListener(v -> { if (mListener != null) mListener.onMenuClick(v); });
        }
        back.setOnClickListener(v -> { if (mListener != null) mListener.onBackClick(v); });
        mTitle.setOnClickListener(v -> { if (mListener != null) mListener.onTitleClick(v); });
    }

    static TextView text(Context c, CharSequence s, int sp, int pad) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.CENTER);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    public void setOnItemClickListener(onItemClickListener l) {
        mListener = l;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showTvMenu(boolean show) {
        if (mMenu != null) mMenu.setVisibility(show ? VISIBLE : GONE);
    }
}
