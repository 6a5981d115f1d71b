/*
 * Lists every action outside the LOVE and AUTO groups, each with a filled or empty star taken from
 * the flag DataUtil stores for it. A tap flips that flag and then calls refresh.
 */
package com.syvolin.smartvoice.Activity;

import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.AutoUtils.Enum.GroupEnum;
import com.syvolin.smartvoice.Util.DataUtil;

import java.util.ArrayList;
import java.util.List;

// Favourite actions (shown in the picker's 收藏 group): a tap adds or removes the star.
public class SetLoveActivity extends ListScreenActivity {
    /**
     * Kept parallel to the rows: entry n is the action shown in row n, so onItem can map a tapped
     * position back to its ActionEnum.
     */
    private final List<ActionEnum> mList = new ArrayList<>();

    @Override
    protected String title() {
        return "添加收藏";
    }

    @Override
    protected List<String> rows() {
        // Cleared first so that a repeated call to rows does not append a second copy and break
        // the row-to-action mapping.
        mList.clear();
        List<String> rows = new ArrayList<>();
        for (ActionEnum actionEnum : ActionEnum.values()) {
            // Actions of the LOVE and AUTO groups are left out, so they cannot be starred from
            // this screen.
            if (actionEnum.getGroupType() != GroupEnum.LOVE && actionEnum.getGroupType() != GroupEnum.AUTO) {
                mList.add(actionEnum);
                rows.add((DataUtil.getLoveAction(this, actionEnum.toString()) ? "★ " : "☆ ") + actionEnum.getActionName());
            }
        }
        return rows;
    }

    @Override
    protected void onItem(int position) {
        String name = mList.get(position).toString();
        // The key is the enum constant's toString. The current flag is read and its negation
        // stored, so a starred action becomes unstarred and the reverse.
        DataUtil.setLoveAction(this, name, !DataUtil.getLoveAction(this, name));
        refresh();
    }
}
