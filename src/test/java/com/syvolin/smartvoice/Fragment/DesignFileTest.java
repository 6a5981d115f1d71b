/*
 * Checks the Design tab of MainActivity: its backup, restore and recording features are refused
 * while unpaid, and with the Paid shadow it shares, restores, backs up and records automations.
 * setUp seeds three automations, a1 to a3, in group 666 and keeps the Design fragment's root view
 * for the menu helpers. The dialog helpers read whichever dialog is current, whether a platform or
 * support AlertDialog, and pick list items or the positive button. Files are compared through the
 * sorted autoIDs decoded from their JSON.
 */
package com.syvolin.smartvoice.Fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsService;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.AutoSettingActivity;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DesignFileTest {
    // Billing answering paid: only here, among the tests.
    @Implements(YYPaySDK.class)
    public static class Paid {
        @Implementation
        public static boolean getVip(Context context) {
            return true;
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Root view of the DesignFragment found in setUp; it stays null if the activity adds no such
     * fragment.
     */
    private View design;

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        // The app is initialised before seeding, so the storage helpers are ready when the three
        // automations are added.
        MyApp.getInstance().init();
        for (String id : new String[]{"a1", "a2", "a3"}) {
            AutoBeanSqlUtil.getInstance().add(new AutoBean(null, id, "", "自动化" + id, "", "", "666", "", 1, false, true, false, "", "", "", -1, null, null, new ArrayList<>(), true));
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DesignFragment) design = f.getView();
    }

    private static List<String> ids(List<AutoBean> list) {
        List<String> ids = new ArrayList<>();
        for (AutoBean a : list) ids.add(a.getAutoID());
        // The IDs are sorted so that comparisons do not depend on storage or file order.
        Collections.sort(ids);
        return ids;
    }

    private static List<String> ids(File f) {
        return ids(new ArrayGson().fromJsonList(FileUtils.readFileToString(f), AutoBean.class));
    }

    private static ListView list(Dialog d) {
        // The current dialog may be either a platform or a support AlertDialog, and the two have
        // no common getListView type.
        return d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView() : ((android.support.v7.app.AlertDialog) d).getListView();
    }

    private static void item(int i) {
        // The item is clicked through the list itself with a null view, and idle then lets its
        // handler finish.
        list(dialog()).performItemClick(null, i, 0);
        idle();
    }

    private static void sure() {
        // Presses the current dialog's positive button.
        click(dialog().findViewById(android.R.id.button1));
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    // Backup and restore from the Design tab's menu.
    private void menu(int i) {
        click(design.findViewById(R.id.id_save_layout));
        item(i);
    }

    @Test
    public void backupRestoreAndRecordAskForVipWhileUnpaid() {
        menu(0);
        assertEquals("此功能需要会员才可以支持哦！", message());
        menu(1);
        assertEquals("此功能需要会员才可以支持哦！", message());
        click(design.findViewById(R.id.id_add_record_layout));
        sure();
        assertEquals("录制动作需要会员才可以支持哦！", message());
        // All three refusals leave the seeded automations unchanged.
        assertEquals(3, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    // Built with no argument, as the system re-creates it: the tab opens its screens, and once removed it is let go.
    @Test
    public void tabMadeWithoutContextOpensSettingsAndIsReleased() {
        DesignFragment f = new DesignFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        click(f.getView().findViewById(R.id.id_add_setting_layout));
        assertEquals(AutoSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        // Once removed, the fragment must not remain subscribed on the bus.
        assertFalse(EventBus.getDefault().isRegistered(f));
    }

    /**
     * Paid only replaces getVip if the wxapi package is instrumented, which is why both settings
     * appear together here and on the recording test.
     */
    @Test
    @Config(shadows = Paid.class, instrumentedPackages = "com.syvolin.smartvoice.wxapi")
    public void sharedFileAndBackupAreRestored() throws Exception {
        RecyclerView rv = design.findViewById(R.id.id_gridview);
        rv.getChildAt(0).performLongClick();
        // A long press on the first card starts selection, and the tap on the third adds it, so
        // two automations are shared.
        click(rv.getChildAt(2));
        click(design.findViewById(R.id.buttom_share));
        assertNotNull(shadowOf(main).getNextStartedActivity());
        File shared = new File(ctx.getFilesDir(), "APPFile/自动化文件.tsm");
        List<String> chosen = ids(shared);
        // Sharing writes the chosen automations to a file under the app's files directory before
        // the share Intent starts.
        assertEquals(2, chosen.size());

        File dir = Environment.getExternalStorageDirectory();
        FileUtils.saveStringToFile(FileUtils.readFileToString(shared), new File(dir, "收到.tsm"));
        // The shared file is copied into external storage, and the shared automations are deleted
        // so that restoring must bring them back.
        AutoBeanSqlUtil.getInstance().delByIDSet(new java.util.HashSet<>(chosen));
        menu(1);
        ListView files = list(dialog());
        for (int i = 0; i < files.getCount(); i++) if (files.getAdapter().getItem(i).toString().equals("收到.tsm")) item(i);
        // The import finishes off the test thread, so this polls every 20 ms, up to 250 times,
        // which is about 5 seconds.
        for (int i = 0; i < 250 && AutoBeanSqlUtil.getInstance().searchAll().size() < 3; i++) Thread.sleep(20);
        assertEquals("[a1, a2, a3]", ids(AutoBeanSqlUtil.getInstance().searchAll()).toString());

        menu(0);
        sure();
        File[] backups = dir.listFiles((d, n) -> n.startsWith("小奕语音助手备份文件"));
        assertEquals(1, backups.length);
        // A backup writes exactly one file with the backup-name prefix, and it holds all three
        // automations.
        assertEquals("[a1, a2, a3]", ids(backups[0]).toString());
    }

    private static void event(ActionAsService s, int type, String pkg, Rect r) {
        AccessibilityEvent e = AccessibilityEvent.obtain(type);
        e.setPackageName(pkg);
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setBoundsInScreen(r);
        ((ShadowAccessibilityRecord) Shadow.extract(e)).setSourceNode(n);
        s.onAccessibilityEvent(e);
    }

    @Test
    @Config(shadows = Paid.class, instrumentedPackages = "com.syvolin.smartvoice.wxapi")
    public void recordsTapsIntoANewAutomation() {
        ActionAsService s = Robolectric.setupService(ActionAsService.class);
        ActionAsService.sService = s;
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(ctx, ActionAsService.class).flattenToString());
        click(design.findViewById(R.id.id_add_record_layout));
        sure();
        event(s, AccessibilityEvent.TYPE_VIEW_CLICKED, "com.other", new Rect(100, 200, 300, 400));
        event(s, AccessibilityEvent.TYPE_VIEW_FOCUSED, "com.other", new Rect(0, 0, 10, 10));
        event(s, AccessibilityEvent.TYPE_VIEW_CLICKED, ctx.getPackageName(), new Rect(0, 0, 10, 10));
        // Of these four events, only the click and the long click from the other package are
        // recorded; the focus event and the click from the app's own package are dropped.
        event(s, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED, "com.other", new Rect(0, 0, 50, 60));
        // Swiping the record view's parent ends the recording.
        swipe((View) YYFloatViewSDK.getInstance().getView("recordView").getParent(), 0);
        // The static service is cleared so that later tests do not see it.
        ActionAsService.sService = null;

        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(4, all.size());
        AutoBean rec = null;
        // The recorded automation is the only one whose ID does not start with "a".
        for (AutoBean a : all) if (!a.getAutoID().startsWith("a")) rec = a;
        List<ActionBean> actions = rec.getActionList();
        assertEquals(2, actions.size());
        assertEquals("ACTION_CLICK_PLUS", actions.get(0).getActionType());
        assertEquals("ACTION_LONG_CLICK", actions.get(1).getActionType());
        DetailBean d = new Gson().fromJson(actions.get(1).getJsonDetail(), DetailBean.class);
        assertEquals(25, d.getPointX0());
        // The long click's point is the centre of its bounds: Rect(0, 0, 50, 60) gives (25, 30).
        assertEquals(30, d.getPointY0());
        // After saving, the app starts an activity for the new automation, passing its autoID as
        // an extra.
        assertEquals(rec.getAutoID(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("autoID"));
    }
}
