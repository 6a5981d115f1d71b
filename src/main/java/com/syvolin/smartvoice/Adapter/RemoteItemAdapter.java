/*
 * Shows each remote device by its name in the shared text-row layout, with a delete icon per row.
 */
package com.syvolin.smartvoice.Adapter;

import android.content.Context;

import com.syvolin.smartvoice.Bean.SQL.RemoteDevBean;

import java.util.List;

// Remote devices chosen for a DEV_* action.
public class RemoteItemAdapter extends TextRowAdapter<RemoteDevBean> {

    public RemoteItemAdapter(Context context, List<RemoteDevBean> list) {
        super(list);
    }

    @Override
    CharSequence text(RemoteDevBean item) {
        return item.getDevName();
    }
}
