package com.syvolin.smartvoice.Share;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.wxapi.PhoneUtil;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvolin.smartvoice.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.MakerServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

// Shared by the share and account tests: the maker's server stand-in on the configured port, a fresh data folder each test.
public abstract class ServerCase {
    /**
     * The application context, set before each test and used by the login and share helpers.
     */
    protected Context ctx;
    /**
     * The server's data folder, new for each test, so no server state carries over between tests.
     */
    protected File dir;

    @Before
    public void startServer() throws Exception {
        ctx = MyApp.getContext();
        // The database helper must be initialized before auto() or any other AutoBeanSqlUtil call.
        AutoBeanSqlUtil.getInstance().initDbHelp(ctx);
        dir = Files.createTempDirectory("maker").toFile();
        serve();
    }

    // Waits while another test run on this machine holds the configured port.
    public void serve() throws Exception {
        // Up to 1201 bind attempts, 50 ms apart, which is about 60 s of waiting before the last
        // BindException is rethrown.
        for (int i = 0; ; i++) {
            try {
                MakerServer.start(URI.create(ADSDK.HOST).getPort(), dir.getPath());
                return;
            } catch (BindException e) {
                if (i == 1200) throw e;
                Thread.sleep(50);
            }
        }
    }

    @After
    public void stopServer() {
        MakerServer.stop();
    }

    /**
     * Polls up to 500 times, about 5 s of sleeping plus looper idles, then checks once more so a
     * late success still passes.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public void login() throws InterruptedException {
        // The callback is ignored; success is seen as the session ID becoming non-empty.
        HttpUtilXYPro.getInstance().regist("phone", (ok, msg) -> {
        });
        await(() -> !DataUtil.getSessionID(ctx).isEmpty());
    }

    public void approve(String id) throws Exception {
        // Files.write replaces the file's contents, so each call replaces earlier approvals;
        // callers pass several IDs joined by newlines in one call.
        Files.write(new File(dir, "approved.txt").toPath(), id.getBytes());
    }

    public static AutoBean auto(String autoID, String name) {
        // Only autoID and name vary; every other constructor argument is fixed.
        AutoBean bean = new AutoBean(null, autoID, "", name, "", "", "666", "", 1, false, false, false, "t", "me", "", -1, null, null, new ArrayList<>(), true);
        AutoBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    public String saved() {
        try {
            // A missing or unreadable maker.json yields "", so contains() checks simply fail
            // rather than throw.
            return new String(Files.readAllBytes(new File(dir, "maker.json").toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // Shares one of my automations as the upload screen does; answers its file ID.
    public String share(String autoID, String type, int point) throws Exception {
        auto(autoID, "自动化" + autoID);
        boolean[] done = {false};
        // done is set only on success, so a failed upload ends in await's timeout.
        HttpUtilXYPro.getInstance().uploadShareFile(ctx, autoID, type, "", "简介", "", point, (ok, msg, id) -> done[0] = ok);
        await(() -> done[0]);
        // The file ID is rebuilt as IMEI + "_share" + autoID rather than taken from the callback's
        // id.
        return PhoneUtil.getIMEI(ctx) + "_share" + autoID;
    }

    public static int count(RecyclerView list) {
        // -1 tells a list with no adapter yet apart from an empty one (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static <T> T fragment(Class<T> type) {
        // Every call builds and sets up a new MainActivity, so fragments are never shared between
        // calls.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type);
    }

    // A row of a list, made and bound by its adapter as the list does.
    public static View row(RecyclerView list, int position) {
        // The holder is made for view type 0 and is never attached to the list, so only the
        // binding is exercised.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String toast() {
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent started() {
        // Robolectric's getNextStartedActivity removes the intent it returns and gives null when
        // none is left, so each call sees a different start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Dialog dialog() {
        shadowOf(getMainLooper()).idle();
        // The latest dialog may already be dismissed; callers check isShowing or specific views
        // where that matters.
        return ShadowDialog.getLatestDialog();
    }

    // Answers the latest sure/cancel dialog.
    public static void answer(boolean sure) {
        ((AlertDialog) dialog()).getButton(sure ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the button's listener effects, such as requests or new dialogs, get posted
        // and run.
        shadowOf(getMainLooper()).idle();
    }
}
