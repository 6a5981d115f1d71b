/*
 * Checks, through Robolectric, that a new automation group can import an automation stored
 * elsewhere. The group is created on the manager screen and then opened. A stored automation is
 * pulled into it from the title-bar menu. The test then asserts both the group's list and the
 * automation's stored group ID. Each AutoUi step idles the main looper, so the next dialog or
 * started activity is ready when the following step looks for it.
 */
package com.syvolin.smartvoice.Activity;

import android.widget.ListView;

import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoGroupManagerActivityTest {

    // A new group imports an automation of another group.
    @Test
    public void groupImportsAnAutomation() {
        AutoGroupManagerActivity groups = Robolectric.buildActivity(AutoGroupManagerActivity.class).setup().get();
        // Stored straight through AutoBeanSqlUtil so the import menu has an entry "打卡" to offer;
        // the final assertion looks the same automation up by ID "A".
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, "A", "", "打卡", "", "", "666", "", 1, false, true, false,
                "t", "dev", "", -1, null, null, new ArrayList<ActionBean>(), true));
        // The title bar's last child opens the naming dialog; answer fills in 工作 and confirms it.
        last(groups.findViewById(R.id.id_title_bar));
        answer("工作");
        row((ListView) groups.findViewById(R.id.id_listview), "工作");
        // Built from the intent the manager started on the row tap, so the group screen carries
        // the groupID extra compared at the end.
        AutoGroupListActivity group = Robolectric.buildActivity(AutoGroupListActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        last(group.findViewById(R.id.id_title_bar));
        menu("打卡");
        sure();
        ListView list = group.findViewById(R.id.id_listview);
        // The group starts empty, so exactly one row means the import landed.
        assertEquals(1, list.getAdapter().getCount());
        // Importing rewrites the stored automation's group ID to the opened group's.
        assertEquals(group.getIntent().getStringExtra("groupID"), AutoBeanSqlUtil.getInstance().searchByID("A").getGroupID());
    }
}
