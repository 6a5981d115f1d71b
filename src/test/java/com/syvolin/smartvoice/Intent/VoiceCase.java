/*
 * Gives voice tests a freshly started app and static helpers that drive it. A helper can post a
 * typed line and drain or poll the main looper. Others read what came back: chat rows, the last
 * spoken text, the next started activity, a notification drawn as a view, views found by type or
 * text, and the newest dialog.
 */
package com.syvolin.smartvoice.Intent;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceBean;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceSqlUtil;
import com.syvolin.smartvoice.Util.RawUtils;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.yideng168.voicelibrary.VoiceSDK;
import com.yideng168.voicelibrary.VoiceSDKMsg;
import com.youyi.yynoticlibrary.YYNoticSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// The app as each voice test starts it: this test's MyApp alone on the bus, notices and float ball on its context, its
// stores open, the skills table loaded.
@RunWith(RobolectricTestRunner.class)
public abstract class VoiceCase {
    /**
     * The per-test app, the same object that MyApp.getInstance() returns after freshBus.
     */
    protected MyApp app;

    @Before
    public void startApp() {
        // These library statics outlive the per-test application, so they are cleared before init
        // runs again.
        ReflectionHelpers.setField(YYNoticSDK.getInstance(), "mReceiver", null);
        ReflectionHelpers.setStaticField(YYFloatButton.class, "sView", null);
        app = freshBus();
        // init runs after freshBus, so anything it registers goes onto the new bus.
        app.init();
        RawUtils.getAllRawFile();
        idle();
    }

    // The app alone on a new default bus.
    public static MyApp freshBus() {
        // Nulling defaultInstance makes getDefault build a new bus. Every subscriber from earlier
        // tests, including earlier test instances, is dropped.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        EventBus.getDefault().register(MyApp.getInstance());
        return MyApp.getInstance();
    }

    public static void idle() {
        // Runs every task on the main looper that is due now.
        shadowOf(getMainLooper()).idle();
    }

    // Waits for the app's background work.
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms, about six seconds plus looper time. It returns quietly on
        // timeout, so callers assert afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    public static void say(String line) {
        EventBus.getDefault().post(new VoiceSDKMsg(1, line));
        // Draining right after the post lets the main-thread work started by the line finish
        // before say returns.
        idle();
    }

    public static List<SaveVoiceBean> chat() {
        return SaveVoiceSqlUtil.getInstance().searchAll();
    }

    public static String reply() {
        List<SaveVoiceBean> c = chat();
        // Newest chat row; it throws if the store is empty.
        return c.get(c.size() - 1).getVoice_detail();
    }

    public static String spoken() throws Exception {
        // The TTS engine sits in VoiceSDK's private mTts field. Its shadow remembers the last text
        // passed to speak.
        Field f = VoiceSDK.class.getDeclaredField("mTts");
        f.setAccessible(true);
        return shadowOf((TextToSpeech) f.get(VoiceSDK.getInstance())).getLastSpokenText();
    }

    public static Intent started() {
        // Removes and returns the oldest activity intent not yet read, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // The notice's view as the shade draws it, or null when it is not shown.
    public static View notice(int id) {
        Context c = RuntimeEnvironment.getApplication();
        Notification n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // The notification's custom contentView is inflated into a throwaway FrameLayout parent,
        // giving the view that the shade would draw.
        return n == null ? null : n.contentView.apply(c, new FrameLayout(c));
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that checks v itself first and returns the first match in child
        // order, or null.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    public static boolean shows(View v, String text) {
        // Same traversal as find, looking for a TextView whose text equals the given text exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    // The last child of a row: the title bar's menu, a detail row's switch.
    public static void last(View group) {
        ((ViewGroup) group).getChildAt(((ViewGroup) group).getChildCount() - 1).performClick();
        // Drains the looper so the clicked child's work is done when last returns.
        idle();
    }

    public static AlertDialog dialog() {
        // Newest dialog cast to the support AlertDialog; the cast fails if the newest dialog is
        // another type.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
