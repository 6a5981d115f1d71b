// Stand-in for the maker's view library (not served by any registry): a section title (XML: android:text).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.YYHelper;

public class MyTitleView extends TextView {
    public MyTitleView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
        int pad = YYHelper.dp(c, 8);
        setPadding(pad * 2, pad, pad * 2, pad);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
