/*
 * Checks that the storage helpers for automations, groups, chat log, reminders and phrases keep
 * their data across writes and reads. Each helper is a singleton, and open() points each one at
 * the application context before every test. The auto helper builds an automation with two actions
 * and a location trigger, and assertIntact confirms that those fields come back unchanged on each
 * lookup path. onVoice records the type of each VoiceSDKMsg posted while the chat-log test keeps
 * this class registered.
 */
package com.syvolin.smartvoice.Bean;

import android.content.Context;

import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.ExecuteBean;
import com.syvolin.smartvoice.Bean.SQL.GroupBean;
import com.syvolin.smartvoice.Bean.SQL.GroupBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceBean;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.TalkBean;
import com.syvolin.smartvoice.Bean.SQL.TalkBeanSqlUtil;
import com.yideng168.voicelibrary.VoiceSDKMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The plain Application class is used, so only the storage code runs and the app's own application
 * class is not started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeanSqlUtilTest {
    private final AutoBeanSqlUtil autos = AutoBeanSqlUtil.getInstance();
    /**
     * Collects message types only between register and unregister in the chat-log test; the other
     * tests never fill it.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Before
    public void open() {
        Context ctx = RuntimeEnvironment.getApplication();
        autos.initDbHelp(ctx);
        GroupBeanSqlUtil.getInstance().initDbHelp(ctx);
        SaveVoiceSqlUtil.getInstance().initDbHelp(ctx);
        RemindBeanSqlUtil.getInstance().initDbHelp(ctx);
        TalkBeanSqlUtil.getInstance().initDbHelp(ctx);
    }

    @Subscribe
    public void onVoice(VoiceSDKMsg msg) {
        posted.add(msg.getType());
    }

    private static AutoBean auto(Long id, String autoID, String name, String group, boolean quick) {
        List<ActionBean> actions = Arrays.asList(
                new ActionBean("a1", "APP_OPEN", "打开应用", "微信", autoID, 2, false, 0, "t", true, false, "{\"packName\":\"p\"}", ""),
                new ActionBean("a2", "TEXT_CLICK", "点击文字", "确定", autoID, 500, true, 1, "t", false, true, "", "x"));
        ExecuteBean trigger = new ExecuteBean("到达", "LocationIn", "{\"distance\":100}", true);
        // Both actions and the trigger are embedded in the bean, so a round trip also covers how
        // those nested values are stored; the second action uses millisecond units, a 500 delay
        // and a case value.
        return new AutoBean(id, autoID, "", name, "", "", group, "", 3, true, quick, false, "t", "dev", "", -1, trigger, null, actions, true);
    }

    private static void assertIntact(AutoBean b) {
        assertEquals("上班", b.getAutoName());
        assertEquals(3, b.getRepeatNum());
        List<ActionBean> l = b.getActionList();
        assertEquals(2, l.size());
        assertEquals("APP_OPEN", l.get(0).getActionType());
        assertEquals("{\"packName\":\"p\"}", l.get(0).getJsonDetail());
        assertTrue(l.get(1).isMsUnit() && l.get(1).isAs() && !l.get(1).isEnable());
        assertEquals(500, l.get(1).getDelayTime());
        assertEquals("x", l.get(1).getCaseValue());
        assertEquals("LocationIn", b.getExecuteBean().getType());
        assertEquals("{\"distance\":100}", b.getExecuteBean().getJson());
        assertTrue(b.getExecuteBean().isEnable());
    }

    @Test
    public void automationComesBackByIdNameAndGroup() {
        autos.add(auto(null, "A", "上班", "g1", true));
        autos.add(auto(null, "B", "下班", "666", true));
        assertIntact(autos.searchByID("A"));
        assertIntact(autos.searchByName("上班"));
        assertIntact(autos.searchAllByGroup("g1").get(0));
        assertEquals(1, autos.searchAllByGroup("g1").size());
        // The name list matches on part of a name, so one character is enough to find a single
        // automation.
        assertEquals(1, autos.searchByNameList("下").size());
        assertNull(autos.searchByID("C"));
        // The single-name lookup needs the whole name: a one-character prefix returns null instead
        // of the first partial match.
        assertNull(autos.searchByName("上"));
    }

    @Test
    public void addReplacesSameAutoIdAndKeepsOthers() {
        autos.add(auto(null, "A", "上班", "666", true));
        autos.add(auto(null, "B", "下班", "666", true));
        Long idOfB = autos.searchByID("B").getId();
        // An imported copy of A carrying B's row id from another device must not overwrite B.
        autos.addList(new ArrayList<>(Arrays.asList(auto(idOfB, "A", "改名", "666", true))));
        // Rows are replaced by autoID rather than by row id, so two automations remain: A is
        // renamed and B is untouched.
        assertEquals(2, autos.searchAll().size());
        assertEquals("改名", autos.searchByID("A").getAutoName());
        assertEquals("下班", autos.searchByID("B").getAutoName());
    }

    @Test
    public void quickListAndDeleteBySet() {
        autos.add(auto(null, "A", "a", "666", true));
        autos.add(auto(null, "B", "b", "666", false));
        autos.add(auto(null, "C", "c", "666", true));
        List<AutoBean> quick = autos.searchAllQuicker();
        assertEquals(2, quick.size());
        // The quick list keeps insertion order and skips B, whose quick flag is false, so C is
        // second after A.
        assertEquals("C", quick.get(1).getAutoID());
        autos.delByIDSet(new HashSet<>(Arrays.asList("A", "B")));
        assertEquals(1, autos.searchAll().size());
        // Deleting by a set of autoIDs removes only those rows.
        assertEquals("C", autos.searchAll().get(0).getAutoID());
    }

    @Test
    public void defaultGroupExistsAndTakesTheAutosOfADeletedGroup() {
        GroupBeanSqlUtil groups = GroupBeanSqlUtil.getInstance();
        // Group 666 exists before any group is added, under its default name.
        assertEquals("默认分组", groups.searchByID("666").getGroupName());
        groups.add(new GroupBean(null, "g1", "工作", 0, "t", null));
        autos.add(auto(null, "A", "a", "g1", true));
        groups.delByID("g1");
        assertNull(groups.searchByID("g1"));
        assertEquals(1, groups.searchAll().size());
        // Deleting g1 leaves only the default group and moves g1's automation into group 666.
        assertEquals("A", autos.searchAllByGroup("666").get(0).getAutoID());
    }

    @Test
    public void chatLogAddDeleteClearAndReloadEventOnlyWhenAsked() {
        SaveVoiceSqlUtil log = SaveVoiceSqlUtil.getInstance();
        EventBus.getDefault().register(this);
        // The try/finally unregisters this test even if an add throws, so later tests do not
        // receive bus events.
        try {
            log.add(new SaveVoiceBean(null, "v1", "1", "你好", "t", ""), false);
            log.add(new SaveVoiceBean(null, "v2", "0", "您好", "t", ""), true);
            log.add(new SaveVoiceBean(null, "v3", "0", "再见", "t", ""), true);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Only the two adds passed true post a message, each of type 7, and the first add posts
        // nothing.
        assertEquals(Arrays.asList(7, 7), posted);
        log.del("v2");
        List<SaveVoiceBean> all = log.searchAll();
        assertEquals(2, all.size());
        assertEquals("你好", all.get(0).getVoice_detail());
        // Deleting v2 keeps the remaining rows in insertion order: v1 first, then v3.
        assertEquals("v3", all.get(1).getVoice_id());
        log.delAll();
        // delAll empties the log, so searchAll returns an empty list.
        assertEquals(0, log.searchAll().size());
    }

    @Test
    public void remindersNotYetRemindedAndMarkingOneReplacesIt() {
        RemindBeanSqlUtil reminds = RemindBeanSqlUtil.getInstance();
        reminds.add(new RemindBean(null, "r1", "note", "t", "买菜", false));
        reminds.add(new RemindBean(null, "r2", "note", "t", "开会", false));
        RemindBean first = reminds.searchAllRemindFalse().get(0);
        first.setHasRemind(true);
        // Adding a bean that was read back replaces its row rather than creating a new one.
        reminds.add(first);
        List<RemindBean> open = reminds.searchAllRemindFalse();
        assertEquals(1, open.size());
        assertEquals("开会", open.get(0).getRemindDetail());
        // The marked reminder drops out of the not-yet-reminded list, but both rows are still
        // stored.
        assertEquals(2, reminds.searchAllType().size());
    }

    @Test
    public void phraseWithEmptyReplyListIsStoredAndReadBack() {
        TalkBeanSqlUtil talks = TalkBeanSqlUtil.getInstance();
        talks.add(new TalkBean(null, "你好", true, "t", 0, new ArrayList<String>()));
        // An empty reply list comes back as an equal empty list.
        assertEquals(new ArrayList<String>(), talks.searchByID("你好").getResList());
    }
}
