// TODO(phase B)
package com.syvolin.smartvoice.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

// The quick list's manager (SortAutoListActivity): automations in order, reordered by long-press drag.
public class AutoAdapterSort extends AutoAdapter {

    public AutoAdapterSort(Context context, SwipeMenuRecyclerView recyclerView, List<AutoBean> list) {
        super(context, recyclerView, list);
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
                int from = src.getAdapterPosition();
                int to = target.getAdapterPosition();
                Collections.swap(mList, from, to);
                notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
    }
}
