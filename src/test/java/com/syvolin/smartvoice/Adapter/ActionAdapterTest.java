/*
 * Drives the automation editor under Robolectric to check that an action opened from inside
 * another action's list is edited at its own level and does not take over the outer editor's
 * dialog. The test builds AddAutoActivity, adds a top-level action, adds a nested entry from the
 * outer dialog, reopens that entry from the outer dialog's list, and then confirms the inner and
 * outer dialogs in that order. The saved list is then decoded from its JSON detail with Gson to
 * check both levels.
 */
package com.syvolin.smartvoice.Adapter;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syvolin.smartvoice.Activity.AddAutoActivity;
import com.syvolin.smartvoice.AutoUtils.ActionDialog;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActionAdapterTest {

    // An action of an open editor's list is edited at a level of its own: the outer editor still reports.
    @Test
    public void nestedEditKeepsTheOuterEditorsSlot() {
        // Set before the activity is built, so the overlay permission already reads as granted
        // when the editor opens its dialogs.
        ShadowSettings.setCanDrawOverlays(true);
        // ActionDialog is a process-wide singleton, so state left by an earlier test is cleared
        // before this one starts.
        ActionDialog.getInstance().reset();
        AddAutoActivity add = Robolectric.buildActivity(AddAutoActivity.class).setup().get();
        click(add.findViewById(R.id.id_add_action));
        aim();
        pick("提示", "对话框");
        // Kept so it can still be checked and confirmed after the nested dialog opens on top of
        // it.
        Dialog outer = dialog();
        ((EditText) outer.findViewById(R.id.id_edit)).setText("继续吗");
        click(outer.findViewById(R.id.id_add_if));
        assertTrue(dialog().isShowing());
        input("a");
        // The outer dialog must stay open while the nested entry is being added.
        assertTrue(outer.isShowing());
        RecyclerView ifList = outer.findViewById(R.id.id_if_listview);
        // Lets pending UI work run so the list has laid out its row before getChildAt(0) reads it.
        idle();
        click(ifList.getChildAt(0).findViewById(R.id.id_edit));
        Dialog inner = dialog();
        ((EditText) inner.findViewById(R.id.text)).setText("b");
        // The inner dialog is confirmed before the outer one, so the inner edit reaches the outer
        // list before that list is saved.
        last(inner.findViewById(R.id.id_my_buttomview));
        last(outer.findViewById(R.id.id_my_buttomview));

        List<ActionBean> list = actions(add);
        // Exactly one top-level action is saved, which shows the nested edit did not become a
        // second action.
        assertEquals(1, list.size());
        DetailBean d = new Gson().fromJson(list.get(0).getJsonDetail(), DetailBean.class);
        assertEquals("继续吗", d.getText());
        // The first nested entry carries the inner dialog's text while the outer entry keeps its
        // own text, so each level reported to its own slot.
        assertEquals("b", new Gson().fromJson(d.getActionBeanList().get(0).getJsonDetail(), DetailBean.class).getText());
    }
}
