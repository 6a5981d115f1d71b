package com.syvolin.smartvoice.Adapter;

import android.content.Context;

import java.util.List;

// Text library of TEXT_INPUT_FROM/LIBRARY: one text per row.
public class FormAdapter extends TextRowAdapter<String> {

    public FormAdapter(Context context, List<String> list) {
        super(list);
    }

    @Override
    CharSequence text(String item) {
        return item;
    }
}
