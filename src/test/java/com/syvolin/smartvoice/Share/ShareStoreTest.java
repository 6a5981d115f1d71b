package com.syvolin.smartvoice.Share;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.Activity.ShareStoreActivity;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import okhttp3.OkHttpClient;
import server.MakerServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareStoreTest extends ServerCase {
    /**
     * Set by browse and then read by pull and the test bodies.
     */
    private ShareStoreActivity store;
    private RecyclerView list;

    // Opens the store and shows a category (its radio button).
    private void browse(int category) throws Exception {
        store = Robolectric.buildActivity(ShareStoreActivity.class).setup().get();
        list = store.findViewById(R.id.recyclerView);
        // The first adapter appears once the initial load answers.
        await(() -> list.getAdapter() != null);
        RecyclerView.Adapter top = list.getAdapter();
        store.findViewById(category).performClick();
        // Each load is expected to set a new adapter instance, so a changed reference marks the
        // category's answer.
        await(() -> list.getAdapter() != top);
    }

    // A pull on the refresh layout: down refreshes, up loads more.
    private void pull(float dy) throws Exception {
        // Two seconds of looper time let delayed work from the previous load run out before the
        // next gesture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter old = list.getAdapter();
        View layout = store.findViewById(R.id.refreshLayout);
        // For a pull up, the content is first scrolled far to its bottom so the gesture reaches
        // load-more instead of refresh.
        if (dy < 0) store.findViewById(R.id.id_netscrollview).scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Every event shares timestamp t; the down is at y=10 and the rest at 10+dy, so dy=400
        // drags down 400 px and dy=-400 drags up.
        for (int a : actions) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 10, a == MotionEvent.ACTION_DOWN ? 10 : 10 + dy, 0));
        await(() -> list.getAdapter() != old);
    }

    // Taps one category and then another before the first answers; waits until both have answered.
    private static void tapTwo(View screen, int first, int second) throws Exception {
        screen.findViewById(first).performClick();
        screen.findViewById(second).performClick();
        // The app's OkHttp client is read by reflection so the test can see when both requests
        // have finished.
        OkHttpClient http = ReflectionHelpers.getField(HttpUtilXYPro.getInstance(), "mClient");
        // Zero running calls means both categories have answered; the idle that follows delivers
        // callbacks they posted to the main thread.
        await(() -> http.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    private static View menu(android.app.Activity a) {
        // Child 2 of the title bar is the control the tests tap as the screen's menu or submit.
        return ((ViewGroup) a.findViewById(R.id.id_title_bar)).getChildAt(2);
    }

    private String othersFile(String autoID, int point) throws Exception {
        DataUtil.setUserID(ctx, "other");
        login();
        String id = share(autoID, "1", point);
        // The file is approved while the other user is current, then its local copy is deleted so
        // only the store holds it.
        approve(id);
        AutoBeanSqlUtil.getInstance().delByID(autoID);
        DataUtil.setUserID(ctx, "me");
        // An empty session leaves "me" logged out, so each test decides whether to log in.
        DataUtil.setSessionID(ctx, "");
        return id;
    }

    private static boolean alertShown() {
        // dialog() idles first, so this also lets pending dialogs appear.
        return dialog() instanceof AlertDialog && dialog().isShowing();
    }

    @Test
    public void uploadIsPendingUntilApprovedThenListedAndFound() throws Exception {
        login();
        auto("A1", "打开微信");
        ShareUploadActivity up = Robolectric.buildActivity(ShareUploadActivity.class,
                new Intent(ctx, ShareUploadActivity.class).putExtra("autoID", "A1")).setup().get();
        ((EditText) up.findViewById(R.id.id_edit_detail)).setText("一键打开");
        ((EditText) up.findViewById(R.id.id_edit_fen)).setText("200");
        // A new upload defaults to this category label.
        assertEquals("工具", ((TextView) up.findViewById(R.id.id_share_type)).getText().toString());
        menu(up).performClick();
        // Submitting ends the upload screen once the server has accepted it.
        await(up::isFinishing);
        browse(R.id.id_tool);
        // The unapproved upload must not be listed.
        assertEquals(0, count(list));
        // The approved ID is built from the user ID here, matching what login set for this user.
        approve(DataUtil.getUserID(ctx) + "_shareA1");
        // A pull down refreshes, and the approved file now shows.
        pull(400);
        assertEquals(1, count(list));
        assertEquals("打开微信", ((TextView) row(list, 0).findViewById(R.id.id_name)).getText().toString());
        ((EditText) store.findViewById(R.id.bt_search_edit)).setText(" 微信 ");
        store.findViewById(R.id.bt_search).performClick();
        Intent search = started();
        // The typed keyword " 微信 " reaches search with its surrounding spaces trimmed.
        assertEquals("微信", search.getStringExtra("keyword"));
        RecyclerView found = Robolectric.buildActivity(SearchShareActivity.class, search).setup().get().findViewById(R.id.recyclerView);
        await(() -> count(found) == 1);
    }

    @Test
    public void loadMoreFetchesTheNextPage() throws Exception {
        login();
        StringBuilder ids = new StringBuilder();
        // Eleven files, one more than the first page shows.
        for (int i = 0; i < 11; i++) ids.append(share("P" + i, "0", 0)).append('\n');
        // All eleven IDs go in one approve call, since each call replaces the file.
        approve(ids.toString());
        browse(R.id.id_tool);
        // The first page holds 10; loading more adds the eleventh.
        assertEquals(10, count(list));
        pull(-400);
        assertEquals(11, count(list));
    }

    @Test
    public void aCategoryTappedBeforeTheLastAnswersShowsOnlyTheLast() throws Exception {
        login();
        // Type "0" lists under tool and type "1" under life, so each category holds exactly one
        // file.
        approve(share("T1", "0", 0) + "\n" + share("L1", "1", 0));
        browse(R.id.id_life);
        // The tool request is still in flight when life is tapped, so its late answer must not
        // replace life's list.
        tapTwo(store.getWindow().getDecorView(), R.id.id_tool, R.id.id_life);
        assertEquals(1, count(list));
        assertEquals("自动化L1", ((TextView) row(list, 0).findViewById(R.id.id_name)).getText().toString());
    }

    @Test
    public void shareTabShowsOnlyTheLastCategoryAndSearches() throws Exception {
        login();
        approve(share("T2", "0", 0) + "\n" + share("L2", "1", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The share tab is added by hand so its own category buttons and list can be driven
        // outside the store activity.
        ShareFragment tab = new ShareFragment(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        list = tab.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        tapTwo(tab.getView(), R.id.id_tool, R.id.id_life);
        // As in the store, the earlier tool tap's answer must not win over the life category.
        assertEquals(1, count(list));
        ((EditText) tab.getView().findViewById(R.id.bt_search_edit)).setText("自动化");
        tab.getView().findViewById(R.id.bt_search).performClick();
        assertEquals("自动化", started().getStringExtra("keyword"));
    }

    @Test
    public void savedShareKeepsItsType() {
        // The static scriptBean makes the upload screen open as an edit of an existing share; type
        // "3" must show as "游戏".
        DataUtil.scriptBean = new Gson().fromJson("{\"file_id\":\"S1\",\"file_type\":\"3\",\"file_detail\":\"简介\"}", FileBean.class);
        try {
            ShareUploadActivity up = Robolectric.buildActivity(ShareUploadActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            assertEquals("游戏", ((TextView) up.findViewById(R.id.id_share_type)).getText().toString());
        } finally {
            // It is reset in finally because a static left set would turn later upload screens
            // into edits.
            DataUtil.scriptBean = null;
        }
    }

    @Test
    public void favouriteDownloadsTheFileUnderItsAutomationID() throws Exception {
        // The other user's free file F1 now sits in the life category, with no local copy.
        othersFile("F1", 0);
        login();
        browse(R.id.id_life);
        View row = row(list, 0);
        row.findViewById(R.id.id_love_layout).performClick();
        await(ShareStoreTest::alertShown);
        answer(true);
        await(() -> AutoBeanSqlUtil.getInstance().searchByID("F1") != null);
        // After the download the heart's tag holds the automation ID the file was saved under.
        assertEquals("F1", row.findViewById(R.id.id_love_text).getTag());
        // The server counted exactly one download.
        assertTrue(saved().contains("\"file_down_num\":1"));
    }

    @Test
    public void loginPointsAndVipGates() throws Exception {
        // G1 costs 50 points to download.
        othersFile("G1", 50);
        browse(R.id.id_life);
        // With no session, the click must be refused locally; the server is stopped so no request
        // can succeed meanwhile.
        MakerServer.stop();
        row(list, 0).findViewById(R.id.id_love_layout).performClick();
        assertEquals("请先登录！", toast());
        assertNull(dialog());
        // Restarting on the same folder keeps G1 and the approvals.
        serve();
        login();
        row(list, 0).findViewById(R.id.id_love_layout).performClick();
        await(ShareStoreTest::alertShown);
        answer(true);
        // A user without VIP may favourite but earns no points.
        assertEquals("请开通会员再赚积分！", toast());
        menu(store).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("请开通会员再赚积分！", toast());
        boolean[] added = {false};
        // After adding 60 points, paying 50 for G1 should leave the expected 10.
        HttpUtilXYPro.getInstance().addPoint(ctx, 60, (ok, msg) -> added[0] = ok);
        await(() -> added[0]);
        row(list, 0).performClick();
        Dialog details = dialog();
        assertEquals("下载积分：50积分", ((TextView) details.findViewById(R.id.id_fen)).getText().toString());
        details.findViewById(R.id.tv_sure).performClick();
        // The confirm alert is a different dialog from the details sheet, so the wait needs both
        // conditions.
        await(() -> dialog() != details && alertShown());
        answer(true);
        await(() -> AutoBeanSqlUtil.getInstance().searchByID("G1") != null);
        assertTrue(saved().contains("\"user_point\":10"));
    }

    @Test
    public void uploadLimits() throws Exception {
        login();
        // Ten uploads already exist, so the next upload hits the per-user limit.
        for (int i = 0; i < 10; i++) share("L" + i, "2", 0);
        ShareUploadActivity up = Robolectric.buildActivity(ShareUploadActivity.class).setup().get();
        menu(up).performClick();
        assertEquals("描述不能为空！", toast());
        ((EditText) up.findViewById(R.id.id_edit_detail)).setText("简介");
        ((EditText) up.findViewById(R.id.id_edit_fen)).setText("201");
        menu(up).performClick();
        // 200 is the largest accepted price; 201 is refused.
        assertEquals("积分不能超过200分！", toast());
        ((EditText) up.findViewById(R.id.id_edit_fen)).setText("200");
        menu(up).performClick();
        await(ShareStoreTest::alertShown);
        answer(true);
        // Confirming the limit alert opens the user's own uploads instead of uploading.
        assertEquals(ShareSelfActivity.class.getName(), started().getComponent().getClassName());
        // The upload screen stays open because nothing was sent.
        assertFalse(up.isFinishing());
        // split gives one more part than occurrences, so 10 means no eleventh file was saved.
        assertEquals(10, saved().split("\"file_check_state\"").length - 1);
    }

    @Test
    public void myUploadsCommentAddedKeptWhenTheDeleteFailsThenDeleted() throws Exception {
        login();
        share("C1", "3", 0);
        RecyclerView mine = Robolectric.buildActivity(ShareSelfActivity.class).setup().get().findViewById(R.id.recyclerView);
        await(() -> count(mine) == 1);
        View row = row(mine, 0);
        row.findViewById(R.id.id_msg_layout).performClick();
        await(() -> dialog() != null && dialog().findViewById(R.id.id_send) != null);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.id_edit)).setText("好用");
        sheet.findViewById(R.id.id_send).performClick();
        // The comment is confirmed through the server's saved JSON, not the screen.
        await(() -> saved().contains("\"comment_msg\":\"好用\""));
        row.findViewById(R.id.id_msg_layout).performClick();
        // The second tap opens the comment list, a different dialog from the send sheet.
        await(() -> dialog() != sheet && dialog() != null && dialog().findViewById(R.id.id_listivew) != null);
        ListView msgs = dialog().findViewById(R.id.id_listivew);
        assertEquals(1, msgs.getAdapter().getCount());
        MakerServer.stop();
        // A fresh view per delete attempt shows the item the adapter currently holds.
        msgs.getAdapter().getView(0, null, msgs).findViewById(R.id.id_del).performClick();
        await(() -> "网络异常，请稍后再试！".equals(toast()));
        // The failed delete keeps the comment in the list.
        assertEquals(1, msgs.getAdapter().getCount());
        // The restarted server still has the comment, because serve reuses the same folder.
        serve();
        msgs.getAdapter().getView(0, null, msgs).findViewById(R.id.id_del).performClick();
        await(() -> !saved().contains("好用"));
    }

    @Test
    public void myUploadsDelete() throws Exception {
        login();
        share("D1", "3", 0);
        RecyclerView mine = Robolectric.buildActivity(ShareSelfActivity.class).setup().get().findViewById(R.id.recyclerView);
        await(() -> count(mine) == 1);
        View del = row(mine, 0).findViewById(R.id.id_del);
        // The delete control shows only on one's own upload rows.
        assertEquals(View.VISIBLE, del.getVisibility());
        del.performClick();
        // The delete asks for confirmation before calling the server.
        answer(true);
        await(() -> count(mine) == 0);
        assertFalse(saved().contains("_shareD1"));
    }
}
