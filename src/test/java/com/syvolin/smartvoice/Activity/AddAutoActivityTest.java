/*
 * Drives the automation editor end to end under Robolectric. It creates an automation from
 * MainActivity's design page and edits its action list through row menus, a drag and a delay
 * dialog. It then saves to the AutoBeanSqlUtil store and finds, re-edits and deletes the
 * automation from the grid. Other tests check that leaving without saving keeps stored actions,
 * that ActionDialog's bottom editors keep or return values, and that cancelling an image pick
 * brings the image editor back. The UI helpers (click, pick, menu, last, sure, idle, dialog,
 * actions, texts and others) are statically imported from AutoUi.
 */
package com.syvolin.smartvoice.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.ActionDialog;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Fragment.DesignFragment;
import com.syvolin.smartvoice.R;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.YYHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAutoActivityTest {
    /**
     * The singleton store that the activity saves into. The tests read results back through it.
     */
    private final AutoBeanSqlUtil autos = AutoBeanSqlUtil.getInstance();

    @Before
    public void setUp() {
        // Overlay drawing is allowed before each test. The ActionDialog singleton is reset so no
        // dialog state carries over between tests.
        ShadowSettings.setCanDrawOverlays(true);
        ActionDialog.getInstance().reset();
    }

    /**
     * Sums up actions as type plus sort number, with -off for disabled ones, e.g. "TEXT_INPUT0
     * ACTION_HOME1-off TEXT_INPUT2".
     */
    private static String types(List<ActionBean> list) {
        StringBuilder s = new StringBuilder();
        for (ActionBean b : list) s.append(b.getActionType()).append(b.getSortNum()).append(b.isEnable() ? "" : "-off").append(' ');
        return s.toString().trim();
    }

    /**
     * Runs the activity through create, start and resume with the given intent. This lets callers
     * replay the intent that MainActivity recorded.
     */
    private static AddAutoActivity open(Intent i) {
        return Robolectric.buildActivity(AddAutoActivity.class, i).setup().get();
    }

    @Test
    public void createSearchEditDelete() {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        DesignFragment design = null;
        // Finds the design page by type among the support fragments. If there were several, the
        // last one would win.
        for (Fragment f : ctl.get().getSupportFragmentManager().getFragments()) if (f instanceof DesignFragment) design = (DesignFragment) f;
        View page = design.getView();
        click(page.findViewById(R.id.id_add_action_layout));
        AddAutoActivity add = open(shadowOf(ctl.get()).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.id_edit_name)).setText("上班打卡");
        ((EditText) add.findViewById(R.id.id_edit_repeat)).setText("2");
        click(add.findViewById(R.id.id_add_action));
        aim();
        assertTrue("picker shown on the first call", dialog().isShowing());
        pick("动作", "Home键");
        aim();
        input("你好");
        RecyclerView rv = add.findViewById(R.id.id_action_listview);
        idle();
        // Moving row 1 to position 0 renumbers the sort numbers: Home was first and input second,
        // so afterwards the input is 0 and Home is 1.
        drag(rv, 1, 0);
        assertEquals("TEXT_INPUT0 ACTION_HOME1", types(actions(add)));
        // After the drag the rows act on the action they show: paste lands after Home, Home is disabled.
        click(rv.getChildAt(0).findViewById(R.id.id_more));
        menu("复制动作");
        click(rv.getChildAt(1).findViewById(R.id.id_more));
        // The paste goes through row 1's menu. The saved copy later gets its own action ID,
        // distinct from row 0's.
        menu("粘贴动作");
        click(rv.getChildAt(1).findViewById(R.id.id_more));
        menu("屏蔽动作");
        // Row 0 gets delay 500, and tv_check is clicked before confirming. After saving, the
        // action reads 500 with isMsUnit true.
        click(rv.getChildAt(0).findViewById(R.id.id_time_layout));
        Dialog delay = dialog();
        ((EditText) delay.findViewById(R.id.editText)).setText("500");
        click(delay.findViewById(R.id.tv_check));
        click(delay.findViewById(R.id.tv_sure));
        // After the title bar action, the editor is finishing and the store already holds the new
        // automation.
        last(add.findViewById(R.id.id_title_bar));
        assertTrue(add.isFinishing());

        // get(0) is valid because this is the only automation stored at this point.
        AutoBean saved = autos.searchAll().get(0);
        assertEquals("上班打卡", saved.getAutoName());
        assertEquals(2, saved.getRepeatNum());
        List<ActionBean> list = saved.getActionList();
        assertEquals("TEXT_INPUT0 ACTION_HOME1-off TEXT_INPUT2", types(list));
        assertEquals(500, list.get(0).getDelayTime());
        assertTrue(list.get(0).isMsUnit());
        assertNotEquals(list.get(0).getActionID(), list.get(2).getActionID());
        assertTrue(list.get(2).getJsonDetail().contains("你好"));

        // The grid is checked only after a pause/resume cycle and an idle main looper.
        ctl.pause().resume();
        idle();
        RecyclerView grid = page.findViewById(R.id.id_gridview);
        assertTrue(texts(grid).contains("上班打卡"));
        click(page.findViewById(R.id.id_auto_search));
        MySearchView search = page.findViewById(R.id.id_my_search_view);
        // The search filters the grid by name: "下班" matches nothing, and "上班" brings the tile
        // back.
        search.setText("下班");
        idle();
        assertEquals(0, grid.getAdapter().getItemCount());
        search.setText("上班");
        idle();
        assertTrue(texts(grid).contains("上班打卡"));

        // Edited again: name and actions change, its group, quick flag and place stay.
        saved.setGroupID("g1");
        saved.setIsQuick(false);
        saved.setSortNum(3);
        // This add rewrites the existing record. The count is still 1 after the later edit.
        autos.add(saved);
        click(grid.getChildAt(0));
        add = open(shadowOf(ctl.get()).getNextStartedActivity());
        // The editor reopens with all three saved actions, including the disabled one.
        assertEquals(3, actions(add).size());
        ((EditText) add.findViewById(R.id.id_edit_name)).setText("下班打卡");
        last(add.findViewById(R.id.id_title_bar));
        AutoBean edited = autos.searchByID(saved.getAutoID());
        assertEquals("下班打卡", edited.getAutoName());
        assertEquals("g1", edited.getGroupID());
        assertFalse(edited.getIsQuick());
        assertEquals(3, edited.getSortNum());
        // Saving an edit replaces the record with the same ID instead of adding a second one.
        assertEquals(1, autos.searchAll().size());

        ctl.pause().resume();
        idle();
        // A long click on the tile, the delete button and a confirm remove the automation. The
        // empty view then shows.
        grid.getChildAt(0).performLongClick();
        click(page.findViewById(R.id.buttom_del));
        sure();
        assertEquals(0, autos.searchAll().size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void leavingWithoutSavingKeepsTheStoredActions() {
        MyApp.getInstance().init();
        List<ActionBean> two = new ArrayList<>(Arrays.asList(
                new ActionBean("a1", "ACTION_HOME", "Home键", "", "A", 0, false, 0, "t", true, true, "", ""),
                new ActionBean("a2", "ACTION_BACK", "返回键", "", "A", 0, false, 1, "t", true, true, "", "")));
        // The stored automation "A" has Home at sort 0 and Back at 1. The editor opens it by ID
        // through the autoID extra.
        autos.add(new AutoBean(null, "A", "", "打卡", "", "", "666", "", 1, true, true, false, "t", "me", "", -1, null, null, two, true));
        AddAutoActivity add = open(new Intent().putExtra("autoID", "A"));
        RecyclerView rv = add.findViewById(R.id.id_action_listview);
        idle();
        // The delete changes only the editor's list. Backing out through the title bar's first
        // child and confirming leaves the store as it was, and a fresh editor shows both actions
        // again.
        click(rv.getChildAt(0).findViewById(R.id.id_del));
        assertEquals(1, actions(add).size());
        click(((ViewGroup) add.findViewById(R.id.id_title_bar)).getChildAt(0));
        sure();
        assertTrue(add.isFinishing());
        assertEquals("ACTION_HOME0 ACTION_BACK1", types(autos.searchByID("A").getActionList()));
        assertEquals(2, actions(open(new Intent().putExtra("autoID", "A"))).size());
    }

    // An empty swipe field keeps the swipe editor open; stored text and comparison beans open with their values.
    @Test
    public void editorsKeepEmptyConfirmsAndOpenStoredBeans() {
        ActionDialog ad = ActionDialog.getInstance();
        DetailBean[] got = new DetailBean[1];
        // The swipe editor opens with a null bean. Confirming it empty keeps it showing and never
        // calls back, so got[0] stays null.
        ad.buttomSwipe(null, (ok, d) -> got[0] = d);
        Dialog swipe = dialog();
        last(swipe.findViewById(R.id.id_my_buttomview));
        assertTrue(swipe.isShowing());
        assertNull(got[0]);

        DetailBean text = new DetailBean();
        text.setText("确定");
        text.setOCR(true);
        // Text and the OCR flag come back unchanged when the editor is confirmed without edits.
        ad.buttomText(text, false, false, (ok, d) -> got[0] = d);
        last(dialog().findViewById(R.id.id_my_buttomview));
        assertEquals("确定", got[0].getText());
        assertTrue(got[0].isOCR());

        DetailBean bigger = new DetailBean();
        bigger.setBigNum("3");
        // Only the big number is set, yet the returned bean carries ">" as its sign.
        ad.buttomTextBigger(bigger, (ok, d) -> got[0] = d);
        last(dialog().findViewById(R.id.id_my_buttomview));
        assertEquals(">", got[0].getBigSign());
    }

    // Backing out of the image menu, the capture, the storage permission or the album brings the image editor back.
    @Test
    public void imageEditorComesBackWhenAPickIsCancelled() {
        MyApp.getInstance().init();
        Application app = RuntimeEnvironment.getApplication();
        DetailBean bean = new DetailBean();
        bean.setImgString("x");
        // The image editor opens holding image string "x". Each block below cancels a different
        // pick path.
        ActionDialog.getInstance().buttomImg(bean, "找图点击", false, false, false, "", "", false, (ok, d) -> { });
        Dialog img = dialog();
        View edit = img.findViewById(R.id.id_img_edit);
        click(edit);
        // The negative button of the dialog that the edit button opens leaves the image editor
        // showing.
        click(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(img.isShowing());

        click(edit);
        menu("获取截图");
        // The newest window-manager view is the capture window. Clicking the first child of its
        // third child backs out, and the tag still holds "x".
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        click(((ViewGroup) ((ViewGroup) views.get(views.size() - 1)).getChildAt(2)).getChildAt(0));
        assertTrue(img.isShowing());
        assertEquals("x", img.findViewById(R.id.img_like).getTag());

        click(edit);
        // Without the media permission, picking the album returns straight to the image editor.
        menu("选择相册");
        assertTrue(img.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(edit);
        menu("选择相册");
        // With READ_MEDIA_IMAGES granted, the album path starts YYHelper, which is built from the
        // recorded intent. Its picker result is then delivered as RESULT_CANCELED.
        ShadowActivity picker = shadowOf(Robolectric.buildActivity(YYHelper.class, shadowOf(app).getNextStartedActivity()).setup().get());
        picker.receiveResult(picker.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(img.isShowing());
    }
}
