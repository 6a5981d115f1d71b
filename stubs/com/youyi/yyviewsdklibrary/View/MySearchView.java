// Stand-in for the maker's view library (not served by any registry): a search box with a clear button.
// XML: android:hint.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youyi.yyviewsdklibrary.YYHelper;

public class MySearchView extends LinearLayout {
    public interface OnTextChangeListener {
        void change(String text);

        void onclick(String text);
    }

    private final EditText mEdit;
    private OnTextChangeListener mListener;

    public MySearchView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = YYHelper.dp(c, 8);
        setPadding(pad * 2, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF0F0F0);
        bg.setCornerRadius(pad * 3);
        if (getBackground() == null) setBackground(bg);
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = a.getText(0);
        a.recycle();
        mEdit = new EditText(c);
        mEdit.setHint(hint);
        mEdit.setBackground(null);
        mEdit.setSingleLine();
        mEdit.setTextSize(15);
        mEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        final ImageView clear = new ImageView(c);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setVisibility(GONE);
        clear.setOnClickListener(v -> mEdit.setText(""));
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(clear, new LayoutParams(pad * 4, pad * 4));
        mEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int co, int af) {}

            public void onTextChanged(CharSequence s, int st, int be, int co) {}

            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mListener != null) mListener.change(s.toString());
            }
        });
        mEdit.setOnEditorActionListener((v, id, e) -> {
            if (mListener != null) mListener.onclick(mEdit.getText().toString());
            return true;
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener l) {
        mListener = l;
    }

    public void setText(String text) {
        mEdit.setText(text);
    }

    public void openKeyBoard(boolean open) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (open) {
            mEdit.requestFocus();
            imm.showSoftInput(mEdit, 0);
        } else {
            mEdit.clearFocus();
            imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
        }
    }
}
