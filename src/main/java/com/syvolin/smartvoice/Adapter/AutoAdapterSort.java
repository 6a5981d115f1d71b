/*
 * Adds drag reordering and a quick-list check box to the automation list. Each move swaps two
 * positions in the shared list, renumbers sortNum to match the indexes, and saves the whole list.
 * Each box click writes isQuick for that one automation. Rows always hide the run icon and show a
 * clickable box, overriding the base adapter's modes.
 */
package com.syvolin.smartvoice.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.Collections;
import java.util.List;

// SortAutoListActivity's list: a long-press drag sets the order (sortNum) of every automation, and each row's box
// puts it in or out of the quick list. Both are saved at once.
public class AutoAdapterSort extends AutoAdapter {

    public AutoAdapterSort(Context context, SwipeMenuRecyclerView recyclerView, List<AutoBean> list) {
        super(context, recyclerView, list);
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
                // Swaps the two positions. For example, with A, B, C, dragging C onto B gives A,
                // C, B, and the loop below then sets sortNum 0, 1, 2 in that order.
                int from = src.getAdapterPosition();
                int to = target.getAdapterPosition();
                Collections.swap(mList, from, to);
                notifyItemMoved(from, to);
                // Every item is renumbered, not only the two moved, so each sortNum equals its
                // index after every move.
                for (int n = 0; n < mList.size(); n++) {
                    mList.get(n).setSortNum(n);
                }
                // Saves on each move callback rather than once when the drag ends.
                AutoBeanSqlUtil.getInstance().addList(mList);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        AutoBean autoBean = mList.get(position);
        holder.run.setVisibility(View.GONE);
        holder.check.setVisibility(View.VISIBLE);
        // Clickability is turned back on because the base Holder makes the box non-clickable.
        holder.check.setClickable(true);
        holder.check.setChecked(autoBean.getIsQuick());
        holder.check.setOnClickListener(v -> {
            // When the click listener runs, isChecked already reflects the new state, so it is
            // copied straight into the bean before saving.
            autoBean.setIsQuick(holder.check.isChecked());
            AutoBeanSqlUtil.getInstance().add(autoBean);
        });
    }
}
