/*
 * Exercises the account tab PaySettingFragment through the ServerCase helpers (fragment, await,
 * saved, answer, started, dialog, toast, ctx). It covers sign-in by device id, sign-out and a
 * second sign-in, the exit dialog and bus unregistration of a tab added by a fragment manager, and
 * the VIP row leading to the purchase screen. open() gives each test a fresh tab.
 */
package com.syvolin.smartvoice.wxapi;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.Activity.PayVIPActivity;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Share.ServerCase;
import com.syvolin.smartvoice.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaySettingFragmentTest extends ServerCase {
    private View tab;

    @Before
    public void open() {
        tab = fragment(PaySettingFragment.class).getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * The user id row turning visible marks a finished sign-in; await polls for it.
     */
    private void signIn() throws Exception {
        tab.findViewById(R.id.id_login_layout).performClick();
        await(() -> tab.findViewById(R.id.id_user_id_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void signInRegistersTheDeviceAndShowsItsID() throws Exception {
        signIn();
        String id = PhoneUtil.getIMEI(ctx);
        assertEquals(id, text(R.id.id_user_id));
        // The id shown must also be what saved() holds as the "dev_id" JSON field.
        assertTrue(saved().contains("\"dev_id\":\"" + id + "\""));
        tab.findViewById(R.id.id_user_id_copy).performClick();
        assertEquals(id, ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void signOutThenSignInWithTheDeviceAgain() throws Exception {
        signIn();
        // Sets the LoginByWx flag before signing out, so the sign-out runs with it set.
        DataUtil.setLoginByWx(ctx, true);
        tab.findViewById(R.id.id_login_out).performClick();
        // Confirms the sign-out dialog; afterwards the session id must be "" and the name row back
        // to "登录账号".
        answer(true);
        assertEquals("", DataUtil.getSessionID(ctx));
        assertEquals("登录账号", text(R.id.id_user_name));
        assertEquals(View.GONE, tab.findViewById(R.id.id_user_id_layout).getVisibility());
        signIn();
        // A second sign-in by device shows brand and model joined by "\r" as the user name.
        assertEquals(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel(), text(R.id.id_user_name));
    }

    @Test
    public void tabMadeByTheSystemOpensItsDialogAndLeavesTheBusWhenGone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PaySettingFragment made = new PaySettingFragment();
        // Here a fragment manager adds the tab to MainActivity's content, instead of the
        // fragment() helper making it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, made).commitNow();
        Dialog before = dialog();
        made.getView().findViewById(R.id.id_bt_exit).performClick();
        // Comparing with the dialog from before the click proves a new dialog opened, not an old
        // one still showing.
        assertTrue(dialog() != before && dialog().isShowing());
        main.getSupportFragmentManager().beginTransaction().remove(made).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(made));
    }

    @Test
    public void vipRowOpensThePurchaseOnlyWhenSignedInAndItAnswersUnpaid() throws Exception {
        tab.findViewById(R.id.id_vip_layout).performClick();
        // Before sign-in, the VIP row must start no activity.
        assertNull(started());
        signIn();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.id_vip_layout).getVisibility());
        tab.findViewById(R.id.id_vip_layout).performClick();
        Intent intent = started();
        assertEquals(PayVIPActivity.class.getName(), intent.getComponent().getClassName());
        PayVIPActivity pay = Robolectric.buildActivity(PayVIPActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("暂不支持支付！", toast());
        assertFalse(YYPaySDK.getVip(ctx));
    }
}
