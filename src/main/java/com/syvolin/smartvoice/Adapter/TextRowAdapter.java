/*
 * Base of several BaseAdapter lists. It holds a mutable list and builds each row in code from the
 * subclass's text(item), plus a delete icon that removes that position from the list. The add
 * methods and setData change the list and notify the view.
 */
package com.syvolin.smartvoice.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DpUtil;

import java.util.ArrayList;
import java.util.List;

// Editor lists built in code: one text per row and a delete icon.
abstract class TextRowAdapter<T> extends BaseAdapter {
    protected List<T> mList;

    TextRowAdapter(List<T> list) {
        setData(list);
    }

    public List<T> getList() {
        return mList;
    }

    public void setData(List<T> list) {
        // A null list is replaced by a new empty one, so mList is never null afterwards. A
        // non-null list is kept by reference, so adds and deletes here also change the caller's
        // list.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addText(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addTextList(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    abstract CharSequence text(T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // convertView is not reused; every call builds a new row.
        Context c = parent.getContext();
        int p = DpUtil.dip2px(c, 10);
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(p, p, p, p);
        TextView textView = new TextView(c);
        textView.setTextColor(Color.BLACK);
        textView.setText(text(mList.get(i)));
        row.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView del = new ImageView(c);
        del.setImageResource(R.drawable.talk_delete);
        // The lambda captures the position this row was built for. notifyDataSetChanged rebuilds
        // the rows, so each delete icon points at its current position again after every removal.
        del.setOnClickListener(v -> {
            mList.remove(i);
            notifyDataSetChanged();
        });
        // The icon is 20dp square, twice the 10dp padding.
        row.addView(del, new LinearLayout.LayoutParams(p * 2, p * 2));
        return row;
    }
}
