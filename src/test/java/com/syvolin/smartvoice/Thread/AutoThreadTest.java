/*
 * Tests drive automation runs by posting run requests on the EventBus, then polling the static SDK
 * flags (isRunning, pause, nowActionNum) while idling Robolectric's main looper. Node actions only
 * take effect when a test idles that looper, because they are posted to it. setUp builds a window
 * with a "确定" button that counts clicks and an edit text. It makes that window the service's
 * active root and lists the service as enabled in secure settings. Each test builds ActionBeans
 * with the helper factories and then checks clicks, edit text, toasts, dialogs and the pause
 * panel.
 */
package com.syvolin.smartvoice.Thread;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsService;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// DoAutoBean(101) on EventBus → MyApp.startAuto → AutoThread, over an activity window read through ActionAsService.
@RunWith(RobolectricTestRunner.class)
public class AutoThreadTest {
    private MyApp app;
    /**
     * Incremented by the button's listener, so it counts every click action that reached the
     * button in this test.
     */
    private int clicks;
    private EditText edit;

    @Before
    public void setUp() {
        app = VoiceCase.freshBus();
        // These SDK fields are static, so values left by an earlier test would otherwise carry
        // into this one.
        SDK.pause = false;
        SDK.isRunning = false;
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout l = new LinearLayout(a);
        Button b = new Button(a);
        b.setText("确定");
        b.setOnClickListener(v -> clicks++);
        edit = new EditText(a);
        l.addView(b);
        l.addView(edit);
        a.setContentView(l);
        // Runs pending main-thread work from the activity setup before the node tree is taken from
        // the views.
        shadowOf(getMainLooper()).idle();
        ActionAsService s = Robolectric.setupService(ActionAsService.class);
        // The root is a snapshot built once from the decor view, so views added after this line
        // are not in it.
        shadowOf(s).setRootInActiveWindow(node(a.getWindow().getDecorView()));
        ActionAsService.sService = s;
        // Lists this service as the only enabled accessibility service; gatesStopTheStart replaces
        // the list with "" to test the start gate.
        setAs(new ComponentName(app, ActionAsService.class).flattenToString());
    }

    @After
    public void tearDown() {
        // Posts a DoAutoBean with code 104 and no bean, then idles so its main-thread work is done
        // before the next setUp.
        EventBus.getDefault().post(new DoAutoBean(104, null));
        shadowOf(getMainLooper()).idle();
        ActionAsService.sService = null;
    }

    // The node tree of the window; an action on a node is done by its view on the main thread.
    private static AccessibilityNodeInfo node(View v) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        if (v instanceof ViewGroup) {
            // Groups only get child nodes, so text and actions come from the leaf views alone.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shadowOf(n).addChild(node(((ViewGroup) v).getChildAt(i)));
        } else {
            v.onInitializeAccessibilityNodeInfo(n);
        }
        // The action runs later on the main looper, not inside performAction, so a click is only
        // counted after the test idles.
        shadowOf(n).setOnPerformActionListener((id, args) -> v.post(() -> v.performAccessibilityAction(id, args)));
        return n;
    }

    private void setAs(String services) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    private static ActionBean action(ActionEnum type, String text, int delay, boolean ms) {
        DetailBean d = new DetailBean();
        d.setText(text);
        d.setCover(true);
        // The random id keeps repeated actions distinct, and "a1" matches the AutoBean id used by
        // run(); the delay is read as milliseconds when ms is true.
        return new ActionBean("id" + Math.random(), type.name(), type.getActionName(), "", "a1", delay, ms, 0, "", true, type.isAs(), new Gson().toJson(d), "");
    }

    private static ActionBean click(int delayMs) {
        return action(ActionEnum.TEXT_CLICK, "确定", delayMs, true);
    }

    private static ActionBean textIf(String text, ActionBean yes, ActionBean no) {
        DetailBean d = new DetailBean();
        d.setText(text);
        // The yes list is expected to run when the text is found on screen, and the else list when
        // it is not.
        d.setActionBeanList(Arrays.asList(yes));
        d.setElseActionBeanList(Arrays.asList(no));
        ActionBean a = action(ActionEnum.TEXT_IF, text, 0, true);
        // Replaces the detail that action() built so the branch lists are included; this detail
        // leaves cover unset.
        a.setJsonDetail(new Gson().toJson(d));
        return a;
    }

    private static void run(int repeat, ActionBean... actions) {
        List<ActionBean> list = Arrays.asList(actions);
        // Code 101 asks for the run; repeat gives how many times the whole list is played.
        EventBus.getDefault().post(new DoAutoBean(101, new AutoBean(null, "a1", "", "测试", "", "", "666", "", repeat,
                true, false, false, "", "", "", 0, null, "", list, true)));
    }

    /**
     * Polls for up to 15 s and fails with "timed out" after that; each turn idles the main looper
     * so posted node actions run, then sleeps 10 ms. The final idle flushes work posted just
     * before the condition became true.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    // Lets the run go on for a while with the main thread working.
    private static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Reuses until with a clock condition, so the main looper keeps running for the whole
        // wait.
        until(() -> System.currentTimeMillis() >= end);
    }

    private static View panel(int id) {
        // Looks views up in the pause float's view, which these tests expect the run to show.
        return FloatEnum.pause.getView().findViewById(id);
    }

    @Test
    public void clickActionClicksTheButtonAndTheRunEnds() throws Exception {
        run(1, click(0));
        // Delivery is expected to be synchronous: isRunning is already true right after the post,
        // before any idling.
        assertTrue(SDK.isRunning);
        until(() -> !SDK.isRunning);
        assertEquals(1, clicks);
    }

    @Test
    public void panelPausesResumesAndStopsTheRun() throws Exception {
        DataUtil.setShowFlow(app, true);
        DataUtil.setHideFloat(app, true);
        // Four steps: click, pause, click, click delayed 3000 ms. The run stops at step 2, then
        // play resumes it at step 3 of 4 (the tip "（3/4）"). Exit comes before the delayed fourth
        // click, so clicks stay at 2 even after 3500 ms.
        run(1, click(0), action(ActionEnum.LOGIC_PAUSE, null, 0, true), click(0), click(3000));
        TextView tip = (TextView) panel(R.id.id_tip);
        until(() -> "暂停中：测试".equals(tip.getText().toString()));
        // Show-flow is expected to be turned off while paused and restored once the run exits, as
        // checked at the end.
        assertFalse(DataUtil.getShowFlow(app));
        // Waits 1 s so that a run ignoring the pause would have clicked again.
        idleFor(1000);
        assertEquals(1, clicks);
        assertEquals(2, SDK.nowActionNum);
        panel(R.id.id_play).performClick();
        assertEquals("（3/4）", ((TextView) panel(R.id.id_step)).getText().toString());
        until(() -> clicks == 2 && SDK.nowActionNum == 3);
        panel(R.id.id_pause).performClick();
        assertTrue(SDK.pause);
        panel(R.id.id_play).performClick();
        assertFalse(SDK.pause);
        panel(R.id.id_exit).performClick();
        assertFalse(SDK.isRunning);
        idleFor(3500);
        assertEquals(2, clicks);
        assertTrue(DataUtil.getShowFlow(app));
    }

    @Test
    public void gatesStopTheStart() throws Exception {
        setAs("");
        // With no accessibility service enabled, the run must not start and must send the user to
        // the accessibility settings.
        run(1, click(0));
        assertFalse(SDK.isRunning);
        idleFor(300);
        assertEquals("请先开启无障碍！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        setAs(new ComponentName(app, ActionAsService.class).flattenToString());
        // The list starts with a plain click, but clicks stay 0, so the VIP check must cover the
        // whole list before any action runs.
        run(1, click(0), action(ActionEnum.ACTION_CLICK_POINTS, null, 0, true));
        assertFalse(SDK.isRunning);
        idleFor(300);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("部分动作需要VIP才可以执行哦！", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, clicks);
    }

    @Test
    public void repeatsTheListSkipsDisabledAndWaitsEachDelay() throws Exception {
        ActionBean off = click(0);
        off.setEnable(false);
        long start = System.currentTimeMillis();
        // Delay 1 with ms false, played twice: 2 runs × 1 s gives the ≥2000 ms checked below, and
        // the disabled second click adds no clicks.
        run(2, action(ActionEnum.TEXT_CLICK, "确定", 1, false), off);
        until(() -> !SDK.isRunning);
        assertEquals(2, clicks);
        assertTrue(System.currentTimeMillis() - start >= 2000);
    }

    @Test
    public void textIfTakesTheBranchOfTheFoundText() throws Exception {
        // "确定" is the button's text, so the first condition takes its yes branch (one click).
        // "不存在" is absent, so the second takes its else branch and types "有". An edit text of "无"
        // would mean the first branch went wrong.
        run(1, textIf("确定", click(0), action(ActionEnum.TEXT_INPUT, "无", 0, true)),
                textIf("不存在", click(0), action(ActionEnum.TEXT_INPUT, "有", 0, true)));
        until(() -> !SDK.isRunning);
        assertEquals(1, clicks);
        assertEquals("有", edit.getText().toString());
    }

    @Test
    public void aCallPausesTheRunUntilItEndsWhileSetTo() throws Exception {
        // Only this test calls app.init(), ahead of changing the call state.
        app.init();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class));
        run(1, click(0), click(1000));
        until(() -> clicks == 1);
        // Ringing then off-hook must pause the run. The second click's 1000 ms delay passes during
        // the 1.5 s wait with no click, and idle resumes the run.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(SDK.pause);
        idleFor(1500);
        assertEquals(1, clicks);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(SDK.pause);
        until(() -> !SDK.isRunning);
        assertEquals(2, clicks);

        // A run paused by a ringing call and then exited from the panel must stay stopped when the
        // call ends. The panel is hidden, and no click comes after the 1000 ms delay.
        run(1, click(1000));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(SDK.pause);
        panel(R.id.id_exit).performClick();
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(getMainLooper()).idle();
        assertFalse(SDK.isRunning);
        assertEquals(View.GONE, FloatEnum.pause.getView().getVisibility());
        idleFor(1500);
        assertEquals(2, clicks);

        // With pause-on-call turned off, a ringing call leaves the run going and its click lands
        // as the third one.
        DataUtil.setPauseCall(app, false);
        run(1, click(500));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(SDK.pause);
        until(() -> !SDK.isRunning);
        assertEquals(3, clicks);
    }
}
