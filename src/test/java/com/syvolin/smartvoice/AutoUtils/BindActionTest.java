/*
 * Checks that actions bound to float-ball gestures, volume-key presses and the launcher shortcut
 * are stored, shown and run. Every run is observed through the EventBus: onRun records the action
 * type of each posted DoActionBean in ran, which setUp registers and tearDown unregisters around
 * each test. bind opens FloatEditActivity, either from an Intent captured from the main screen or
 * from one built from a BindEnum, and picks the action through its menu. The float ball is found
 * among the views held by the shadow window manager, and its look is read back by drawing it into
 * a shadow Canvas.
 */
package com.syvolin.smartvoice.AutoUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.lmiot.floatviewsdklibrary.View.FloatView;
import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.BindRenServiceActivity;
import com.syvolin.smartvoice.Activity.FloatEditActivity;
import com.syvolin.smartvoice.Activity.FloatSettingActivity;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.AutoUtils.Enum.BindEnum;
import com.syvolin.smartvoice.Bean.DoActionBean;
import com.syvolin.smartvoice.Fragment.FloatFragment;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindActionTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Filled in posting order, so its assertions also check how many actions ran and in what
     * order.
     */
    private final List<String> ran = new ArrayList<>();

    @Subscribe
    public void onRun(DoActionBean b) {
        ran.add(b.getActionBean().getActionType());
    }

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        ActionDialog.getInstance().reset();
        // Registered per test and removed in tearDown, so no instance keeps receiving events after
        // its test ends.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    // FloatEditActivity: its menu, then the action picked in the picker.
    private void bind(Intent intent, String action) {
        // Indexes down from content to the first child's first child, which is taken as the title
        // bar; its last child is treated as the menu button.
        Activity a = Robolectric.buildActivity(FloatEditActivity.class, intent).setup().get();
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(bar.getChildAt(bar.getChildCount() - 1));
        pick("动作", action);
    }

    private void bind(BindEnum b, String action) {
        // The extras carry the bind name as the title and the enum's constant name as the key of
        // the slot being edited.
        bind(new Intent(ctx, FloatEditActivity.class).putExtra("title", b.getBindName()).putExtra("bindEnum", b.toString()), action);
    }

    private static View ball() {
        idle();
        // The first FloatView attached to the window manager is taken as the ball; if none is
        // attached, the test fails with an AssertionError.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v instanceof FloatView) return v;
        throw new AssertionError("no ball");
    }

    private static void key(long heldMs) {
        // Only the up event is sent, and its hold time is eventTime minus downTime: key(800) gives
        // 1800 - 1000 = 800 ms, while key(100) gives 100 ms.
        EvenSDK.getInstance().onKey(new KeyEvent(1000, 1000 + heldMs, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP, 0));
        idle();
    }

    private static View row(ListView list, BindEnum b) {
        // The position follows this fixed order, so B_FLOAT_LEFT maps to index 1; passing a null
        // convertView builds a fresh row from the current data on each call.
        return list.getAdapter().getView(Arrays.asList(BindEnum.B_FLOAT_CLICK, BindEnum.B_FLOAT_LEFT, BindEnum.B_FLOAT_RIGHT,
                BindEnum.B_FLOAT_UP, BindEnum.B_FLOAT_DOWN).indexOf(b), null, list);
    }

    @Test
    public void tabBindsShowsAndClears() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.id_float_listview);
        click(row(list, BindEnum.B_FLOAT_LEFT));
        // The click on the row started FloatEditActivity, so the started Intent is replayed to
        // bind the action to that slot.
        bind(shadowOf(main).getNextStartedActivity(), "返回键");
        assertEquals("返回键", ((TextView) row(list, BindEnum.B_FLOAT_LEFT).findViewById(R.id.id_action_name)).getText().toString());

        YYFloatButton.hide();
        // Hiding and showing the ball again builds a fresh ball for the test.
        YYFloatButton.show(ctx);
        swipe(ball(), -300);
        swipe(ball(), 300);
        // The two swipes go in opposite directions, and only one action is recorded: the back
        // action bound to the left slot.
        assertEquals(Arrays.asList("ACTION_BACK"), ran);

        click(row(list, BindEnum.B_FLOAT_LEFT).findViewById(R.id.id_action_clear));
        // Clearing stores an empty string under the enum's name, and the row falls back to the
        // not_edit label.
        assertEquals("", DataUtil.getDirectData(ctx, BindEnum.B_FLOAT_LEFT.toString()));
        assertEquals(ctx.getString(R.string.not_edit), ((TextView) row(list, BindEnum.B_FLOAT_LEFT).findViewById(R.id.id_action_name)).getText().toString());
        swipe(ball(), -300);
        // The same swipe now adds nothing, so the count stays at the single earlier run.
        assertEquals(1, ran.size());
    }

    @Test
    public void tabMadeByTheSystemShowsItsRowsAndLeavesTheBusWhenGone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built with its no-argument constructor, as when the system re-creates a fragment, rather
        // than through MainActivity's own setup.
        FloatFragment made = new FloatFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, made).commitNow();
        ListView list = made.getView().findViewById(R.id.id_float_listview);
        assertEquals(ctx.getString(R.string.not_edit), ((TextView) row(list, BindEnum.B_FLOAT_UP).findViewById(R.id.id_action_name)).getText().toString());
        main.getSupportFragmentManager().beginTransaction().remove(made).commitNow();
        // After removal the fragment must no longer be subscribed, or the bus would keep it
        // reachable.
        assertFalse(EventBus.getDefault().isRegistered(made));
    }

    @Test
    public void volumeKeysAndShortcutRunTheirOwnBinding() {
        bind(BindEnum.B_VOLUME_ADD_LONG, "返回键");
        bind(BindEnum.B_VOLUME_ADD, "Home键");
        key(800);
        assertEquals(Arrays.asList("ACTION_BACK"), ran);
        key(100);
        // The same key carries two bindings: an 800 ms hold runs the long-press action and a 100
        // ms hold runs the short-press action.
        assertEquals(Arrays.asList("ACTION_BACK", "ACTION_HOME"), ran);

        bind(BindEnum.B_SHORTCUT, "任务键");
        Activity a = Robolectric.buildActivity(BindRenServiceActivity.class).setup().get();
        assertEquals("ACTION_RECENT", ran.get(2));
        // Starting the shortcut activity runs its binding as the third recorded action, and the
        // activity finishes itself.
        assertTrue(a.isFinishing());
    }

    private static int color() {
        Canvas c = new Canvas();
        ball().draw(c);
        // Reads the paint color of the first circle the ball drew onto the shadow Canvas.
        return ((ShadowCanvas) Shadow.extract(c)).getDrawnCircle(0).paint.getColor();
    }

    private static SeekBar bar(Activity a, int i) {
        // The sliders are found by their position under content's first child, so reordering that
        // layout moves indexes 2 and 4.
        return (SeekBar) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    @Test
    public void floatLookIsKeptOverRestart() {
        Activity a = Robolectric.buildActivity(FloatSettingActivity.class).setup().get();
        YYFloatButton.hide();
        YYFloatButton.show(ctx);
        int first = color(), firstWidth = ball().getLayoutParams().width;
        DataUtil.setFisrtData(ctx, false);
        bar(a, 2).setProgress(60);
        bar(a, 4).setProgress(3);
        int chosen = color();
        assertNotEquals(first, chosen);
        int width = ball().getLayoutParams().width;
        // Moving sliders 2 and 4 changes both the color and the width of the ball already on
        // screen.
        assertNotEquals(firstWidth, width);

        MyApp.getInstance().init();
        assertEquals(chosen, color());
        // After the app is initialised again, the rebuilt ball keeps the chosen look, so the
        // values must be stored rather than held only in memory.
        assertEquals(width, ball().getLayoutParams().width);
        a = Robolectric.buildActivity(FloatSettingActivity.class).setup().get();
        assertEquals(60, bar(a, 2).getProgress());
        // A new settings screen shows the stored slider positions, 60 and 3, again.
        assertEquals(3, bar(a, 4).getProgress());
    }
}
