// Stand-in for the maker's view library (not served by any registry): a settings row.
// XML: android:text = name, android:hint = detail, android:checkable="true" = a switch.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.YYHelper;

public class MyNameDetailView extends LinearLayout {
    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean checked);
    }

    private final TextView mDetail;
    private Switch mSwitch;
    private boolean mSilent;
    private onItemClickListener mListener;

    public MyNameDetailView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = YYHelper.dp(c, 16);
        setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        setMinimumHeight(YYHelper.dp(c, 52));
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.checkable});
        CharSequence name = a.getText(0), detail = a.getText(1);
        boolean checkable = a.getBoolean(2, false);
        a.recycle();
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(VERTICAL);
        TextView tName = new TextView(c);
        tName.setText(name);
        tName.setTextSize(16);
        tName.setTextColor(0xFF333333);
        mDetail = new TextView(c);
        mDetail.setTextSize(13);
        mDetail.setTextColor(0xFF888888);
        texts.addView(tName);
        texts.addView(mDetail);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setDetail(detail == null ? null : detail.toString());
        if (checkable) {
            mSwitch = new Switch(c);
            mSwitch.setOnCheckedChangeListener((b, checked) -> {
                if (!mSilent && mListener != null) mListener.onChecked(checked);
            });
            addView(mSwitch);
        }
        setOnClickListener(v -> { if (mListener != null) mListener.onItemClick(v); });
    }

    public void setOnItemClickListener(onItemClickListener l) {
        mListener = l;
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
        mDetail.setVisibility(TextUtils.isEmpty(detail) ? GONE : VISIBLE);
    }

    // Sets the switch without reporting it to onChecked.
    public void setChecked(boolean checked) {
        if (mSwitch == null) return;
        mSilent = true;
        mSwitch.setChecked(checked);
        mSilent = false;
    }
}
