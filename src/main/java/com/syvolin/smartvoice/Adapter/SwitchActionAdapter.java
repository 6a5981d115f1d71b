/*
 * Builds on ActionAdapter's rows and prefixes each name with "case <value>：". The row click is
 * replaced by a text dialog that edits the action's caseValue in memory and redraws the list.
 */
package com.syvolin.smartvoice.Adapter;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.TextView;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

// Case list of LOGIC_SWITCH: each action runs when the variable equals its caseValue; a row tap edits that value.
public class SwitchActionAdapter extends ActionAdapter {

    public SwitchActionAdapter(SwipeMenuRecyclerView swipeMenuRecyclerView, List<ActionBean> list) {
        super(swipeMenuRecyclerView, list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        ActionBean bean = getData().get(i);
        TextView name = holder.itemView.findViewById(R.id.id_name);
        // Reads the text the base bind just set and prefixes it, so this must run after
        // super.onBindViewHolder.
        name.setText("case " + bean.getCaseValue() + "：" + name.getText());
        // The dialog gets MyApp's context rather than the row's. The edited value is set only on
        // the bean held in the list; nothing here writes it to storage.
        holder.itemView.setOnClickListener(v -> LayoutDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT,
                "case值", "变量等于此值时执行该动作", bean.getCaseValue(), value -> {
                    bean.setCaseValue(value);
                    notifyDataSetChanged();
                }));
    }
}
