/*
 * Shows each colour string after a square drawn in that colour. One extra row past the end of the
 * list calls the listener with true when tapped.
 */
package com.syvolin.smartvoice.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.smartvoice.Util.DpUtil;

import java.util.List;

// Colours of IMG_COLOR_IF/WAIT as hex rows; the last row asks for a colour picked from the screen.
public class ColorAdapter extends TextRowAdapter<String> {
    private OnGetColorAction mOnGetColorAction;

    public ColorAdapter(Context context, List<String> list) {
        super(list);
    }

    @Override
    CharSequence text(String item) {
        // Only the first character, the square, gets the colour span.
        SpannableString s = new SpannableString("■ " + item);
        try {
            // Accepts strings with or without a leading '#'; for example, "FF0000" is parsed as
            // "#FF0000". A string that Color.parseColor rejects leaves the square in the default
            // colour instead of failing.
            s.setSpan(new ForegroundColorSpan(Color.parseColor(item.startsWith("#") ? item : "#" + item)), 0, 1, 0);
        } catch (IllegalArgumentException ignored) {
        }
        return s;
    }

    public void setOnGetColorAction(OnGetColorAction onGetColorAction) {
        mOnGetColorAction = onGetColorAction;
    }

    @Override
    public int getCount() {
        // One more than the list, for the trailing add row.
        return mList.size() + 1;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The position just past the list gets the add row, a plain TextView with no delete icon
        // that is built anew on each call.
        if (i < mList.size()) {
            return super.getView(i, convertView, parent);
        }
        TextView add = new TextView(parent.getContext());
        int p = DpUtil.dip2px(parent.getContext(), 10);
        add.setPadding(p, p, p, p);
        add.setText("+ 添加颜色");
        add.setOnClickListener(v -> {
            // With no listener set, the tap does nothing.
            if (mOnGetColorAction != null) {
                mOnGetColorAction.result(true);
            }
        });
        return add;
    }

    public interface OnGetColorAction {
        void result(boolean isOpen);
    }
}
