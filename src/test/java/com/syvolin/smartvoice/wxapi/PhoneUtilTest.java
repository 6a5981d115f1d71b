/*
 * Checks that PhoneUtil.getIMEI returns a stable id even after the stored user id is blanked, and
 * that the reset flow started by a long press on the exit button makes a new id. The new id ends
 * with the old one, stays stable and is recorded in saved() as "dev_id".
 */
package com.syvolin.smartvoice.wxapi;

import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Share.ServerCase;
import com.syvolin.smartvoice.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest extends ServerCase {

    @Test
    public void userIdIsKeptAndReplacedByTheResetFlow() throws Exception {
        String id = PhoneUtil.getIMEI(ctx);
        assertEquals(id, PhoneUtil.getIMEI(ctx));
        DataUtil.setUserID(ctx, "");
        assertEquals(id, PhoneUtil.getIMEI(ctx));

        login();
        // A long press starts the reset, while a plain click opens the exit dialog (see
        // PaySettingFragmentTest); answer(true) confirms it.
        fragment(PaySettingFragment.class).getView().findViewById(R.id.id_bt_exit).performLongClick();
        answer(true);
        await(() -> "ID重置完成！".equals(ShadowToast.getTextOfLatestToast()));
        String now = PhoneUtil.getIMEI(ctx);
        assertNotEquals(id, now);
        assertTrue(now.endsWith(id));
        assertEquals(now, PhoneUtil.getIMEI(ctx));
        assertTrue(saved().contains("\"dev_id\":\"" + now + "\""));
    }
}
