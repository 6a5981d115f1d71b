// TODO(phase B)
package com.syvolin.smartvoice.Adapter;

import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

// Case list of LOGIC_SWITCH: each action runs when the variable equals its caseValue.
public class SwitchActionAdapter extends ActionAdapter {

    public SwitchActionAdapter(SwipeMenuRecyclerView swipeMenuRecyclerView, List<ActionBean> list) {
        super(swipeMenuRecyclerView, list);
    }
}
