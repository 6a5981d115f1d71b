/*
 * Lists actions as "index:name", hides the base row's delete icon, and tints the row whose
 * actionID matches the current choice. Tapping a row makes it the choice and redraws the list;
 * getChoseActionBean returns the last row tapped, or the action passed in.
 */
package com.syvolin.smartvoice.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.syvolin.smartvoice.Bean.SQL.ActionBean;

import java.util.List;

// Target picker of LOGIC_GOTO: the actions of the automation being edited; a tap chooses one.
public class ChoseGotoActionAdapter extends TextRowAdapter<ActionBean> {
    private ActionBean mChose;

    public ChoseGotoActionAdapter(List<ActionBean> list, ActionBean chose) {
        super(list);
        mChose = chose;
    }

    @Override
    CharSequence text(ActionBean item) {
        // The number is the item's position as found by indexOf, which relies on ActionBean's
        // equals.
        return mList.indexOf(item) + ":" + item.getActionName();
    }

    public ActionBean getChoseActionBean() {
        return mChose;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) super.getView(i, convertView, parent);
        // Child 1 is the delete icon that TextRowAdapter adds after the text.
        row.getChildAt(1).setVisibility(View.GONE);
        ActionBean actionBean = mList.get(i);
        // Matched by actionID, so a passed-in choice that is a different object from the list's
        // entry still highlights its row.
        boolean chosen = mChose != null && actionBean.getActionID().equals(mChose.getActionID());
        row.setBackgroundColor(chosen ? 0x332196F3 : Color.TRANSPARENT);
        row.setOnClickListener(v -> {
            mChose = actionBean;
            notifyDataSetChanged();
        });
        return row;
    }
}
