/*
 * Checks the quick list on the main screen and the order set on the sort screen. Three automations
 * are stored, and the quick dialog lists only those flagged for it. The sort screen is opened from
 * that dialog. There C is dragged to the top and B is switched on. A rebuilt sort screen and the
 * quick dialog then both show the new order.
 */
package com.syvolin.smartvoice.Activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SortAutoListActivityTest {

    /**
     * Opens the quick dialog and joins its rows' text with "|", e.g. "A |C |".
     */
    private static String quickList(MainActivity main) {
        click(main.findViewById(R.id.id_quicker));
        return texts((RecyclerView) dialog().findViewById(R.id.id_gridview));
    }

    @Test
    public void quickListAndSortOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String n : new String[]{"A", "B", "C"}) {
            // Only B passes false in that argument position, and the first quick list leaves B
            // out.
            AutoBeanSqlUtil.getInstance().add(new AutoBean(null, n, "", n, "", "", "666", "", 1, false, !n.equals("B"), false,
                    "t", "dev", "", -1, null, null, new ArrayList<ActionBean>(), true));
        }
        assertEquals("A |C |", quickList(main));

        Dialog quick = dialog();
        // The quick dialog's button bar's last child starts the sort screen.
        last(quick.findViewById(R.id.id_mybuttonview));
        SortAutoListActivity sort = Robolectric.buildActivity(SortAutoListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView rv = sort.findViewById(R.id.recyclerView);
        // Idling lets the list lay out its rows; drag needs them to measure row size and position.
        idle();
        // Moving C from position 2 to 0 shifts A and B down, giving C, A, B.
        drag(rv, 2, 0);
        ViewGroup rowB = (ViewGroup) rv.getLayoutManager().findViewByPosition(2);
        // After the drag, position 2 holds B; its third child switches B into the quick list.
        click(rowB.getChildAt(2));
        assertEquals("C |A |B |", texts(rv));

        // Built without the started intent, so the order it shows must come from storage.
        sort = Robolectric.buildActivity(SortAutoListActivity.class).setup().get();
        idle();
        assertEquals("C |A |B |", texts((RecyclerView) sort.findViewById(R.id.recyclerView)));
        // The quick list now includes B and follows the sorted order.
        assertEquals("C |A |B |", quickList(main));
    }
}
