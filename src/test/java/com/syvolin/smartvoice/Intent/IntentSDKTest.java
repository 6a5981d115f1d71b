/*
 * Posts typed lines with say() and checks what the skill matcher does for each: the activities it
 * starts, the chat rows it writes, the speech it produces, the music volume it sets, and the
 * reminders and calls it makes. The instance also subscribes to DoAutoBean, so the custom-command
 * test can see automations being run. Each test starts on a fresh bus and app from VoiceCase, so
 * this object's bus registration ends with its test.
 */
package com.syvolin.smartvoice.Intent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.syvolin.intentsdklibrary.Bean.PhoneBean;
import com.syvolin.intentsdklibrary.Bean.PhoneBeanDao;
import com.syvolin.intentsdklibrary.Bean.PhoneBeanSqlUtil;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.TalkBean;
import com.syvolin.smartvoice.Bean.SQL.TalkBeanSqlUtil;
import com.syvolin.smartvoice.Remind.NoteListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntentSDKTest extends VoiceCase {
    /**
     * Holds every DoAutoBean delivered while this object is registered; only
     * commandsPhrasesChatAndSilence registers it.
     */
    private final List<DoAutoBean> runs = new ArrayList<>();

    @Subscribe
    public void onRun(DoAutoBean bean) {
        runs.add(bean);
    }

    @Test
    public void skillsRunFromTypedLines() throws Exception {
        say("打开设置");
        assertEquals(Settings.ACTION_SETTINGS, started().getAction());
        assertEquals("打开设置", chat().get(0).getVoice_detail());
        // The typed line is the first chat row and is stored with type "1"; the reply is the last
        // row.
        assertEquals("1", chat().get(0).getVoice_type());
        assertEquals("进入系统设置", reply());
        assertEquals("进入系统设置", spoken());

        say("百度一下天气预报");
        // The words after 百度一下 are appended as the word query parameter as they are, without
        // percent-encoding.
        assertEquals("https://m.baidu.com/s?word=天气预报", started().getStringExtra("url"));

        say("帮我记下明天交电费");
        assertEquals(NoteListActivity.class.getName(), started().getComponent().getClassName());
        // The note body is the line with 帮我记下 removed, and it is the first row searchAllType
        // returns.
        assertEquals("明天交电费", RemindBeanSqlUtil.getInstance().searchAllType().get(0).getRemindDetail());
    }

    @Test
    public void commandsPhrasesChatAndSilence() throws Exception {
        // An automation whose name is the spoken phrase itself, so saying 上班打卡 should post a
        // DoAutoBean of type 101 that carries it.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, "a1", "", "上班打卡", "", "", "", "", 1, false, false, false,
                "t", "", "", 0, null, null, new ArrayList<>(), true));
        EventBus.getDefault().register(this);
        say("上班打卡");
        // anyMatch is used instead of a size check because other DoAutoBean events may arrive on
        // the same bus.
        assertTrue(runs.stream().anyMatch(run -> run.getType() == 101 && run.getAutoBean().getAutoName().equals("上班打卡")));
        assertEquals("执行自定义指令：上班打卡", reply());

        // This phrase has two stored answers and the reply may be either, so the assertion checks
        // membership rather than equality.
        TalkBeanSqlUtil.getInstance().add(new TalkBean(null, "你是谁", true, "t", 0, Arrays.asList("我是小奕", "小奕呀")));
        say("你是谁");
        assertTrue(Arrays.asList("我是小奕", "小奕呀").contains(reply()));

        // A line that matches no skill, command or phrase still gets a reply, and that reply
        // contains the line.
        say("今天心情怎么样");
        assertTrue(reply().contains("今天心情怎么样"));

        // An empty line is spoken back as a prompt but writes no chat rows, so the row count is
        // taken before and compared after.
        int rows = chat().size();
        say("");
        assertEquals("您好像没有说话哦！", spoken());
        assertEquals(rows, chat().size());
    }

    @Test
    public void matchingRules() throws Exception {
        // Both lines match two skills, yet each is answered straight away. The dialog-based choice
        // shows up only for 打开播放器 further down, which offers two options.
        assertEquals(2, IntentSDK.findIntentList("打开wifi").size());
        say("打开wifi");
        assertEquals("正在打开wifi", reply());
        assertEquals(2, IntentSDK.findIntentList("百度热榜").size());
        say("百度热榜");
        assertEquals("http://top.baidu.com/", started().getStringExtra("url"));

        say("音量调到5");
        // Setting the volume to 5 lands on STREAM_MUSIC.
        assertEquals(5, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("设置音量：5", reply());

        say("打开播放器");
        assertEquals("请选择一个选项", spoken());
        assertEquals(2, dialog().getListView().getCount());
    }

    @Test
    public void callReachesAStoredContact() throws Exception {
        ((PhoneBeanDao) ReflectionHelpers.getField(PhoneBeanSqlUtil.getInstance(), "mPhoneBeanDao"))
                .insert(new PhoneBean(null, "张三", "13800000000"));
        // The contact was inserted through the DAO kept in PhoneBeanSqlUtil's private
        // mPhoneBeanDao field. CALL_PHONE is granted before the line, and the call is then
        // expected as ACTION_CALL with a tel: URI.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        say("打电话给张三");
        // The contact lookup finishes off the main looper, so the reply is polled for instead of
        // being read at once.
        await(() -> "呼叫号码：13800000000".equals(reply()));
        assertEquals("呼叫号码：13800000000", reply());
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
    }
}
