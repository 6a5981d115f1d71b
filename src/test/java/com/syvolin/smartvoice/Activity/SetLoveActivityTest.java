/*
 * Checks the favourites screen: tapping a row stores the action as a favourite in DataUtil and
 * flips its star from ☆ to ★.
 */
package com.syvolin.smartvoice.Activity;

import android.view.ViewGroup;
import android.widget.ListView;

import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetLoveActivityTest {
    // The picker's "+添加收藏" screen: a tap stars an action, which the picker's 收藏 group then lists.
    @Test
    public void tapStarsAnActionForThePickersLoveGroup() {
        // The list's first row is expected to show the fourth ActionEnum constant.
        ActionEnum first = ActionEnum.values()[3];
        SetLoveActivity a = Robolectric.buildActivity(SetLoveActivity.class).setup().get();
        // The screen has no ID on its list; it is the second child of the content root's first
        // view.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("☆ " + first.getActionName(), list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        // The favourite flag is stored under the constant's name, not its display name.
        assertTrue(DataUtil.getLoveAction(a, first.toString()));
        assertEquals("★ " + first.getActionName(), list.getAdapter().getItem(0));
    }
}
