/*
 * Tests music playback driven by voice lines and by the buttons on the playback notification.
 * MusicTests.start and end wrap each test. Files given to serve are named "artist#title.mp3", and
 * the assertions expect that artist and title to show in the notification. Lines are posted
 * straight to the default bus, and results are read from the notification view, MusicSDK and the
 * song and chat stores.
 */
package com.syvolin.smartvoice.Intent;

import android.view.View;

import com.syvolin.smartvoice.Bean.SQL.SaveVoiceSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.SongBean;
import com.syvolin.smartvoice.Bean.SQL.SongBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.RawUtils;
import com.yideng168.voicelibrary.VoiceSDKMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.syvolin.smartvoice.Music.MusicTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * This class uses the Robolectric runner directly rather than VoiceCase, so start() in setUp is
 * what prepares the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSDKTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Before
    public void setUp() {
        start();
        RawUtils.getAllRawFile();
    }

    @After
    public void tearDown() throws Exception {
        end();
    }

    /**
     * Unlike VoiceCase.say this does not drain the looper; the tests use waitFor, or read state
     * the post has already changed.
     */
    private static void say(String text) {
        EventBus.getDefault().post(new VoiceSDKMsg(1, text));
    }

    /**
     * True when the view with this id in the current notification is VISIBLE; it needs a
     * notification to be showing.
     */
    private static boolean shows(int id) {
        return notic().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void voicePlaysNextPrePausesLovedAndTheNotificationFollows() throws Exception {
        serve(tmp.newFolder(), "周杰伦#晴天.mp3", "周杰伦#七里香.mp3", "Adele#Hello.mp3");
        // The local song 无名 is in the store, but the artist search only plays the two served 周杰伦
        // songs.
        SongBeanSqlUtil.getInstance().add(new SongBean(null, "local", "无名", "无名", file(tmp.newFile("a.mp3"), 10).getPath(), 0, 0, false));
        say("播放音乐周杰伦");
        waitFor(() -> notic() != null);
        // Both 周杰伦 songs may come first, so second is whichever of 晴天 and 七里香 did not.
        String first = noticText(R.id.id_name), second = first.equals("晴天") ? "七里香" : "晴天";
        assertTrue(first.equals("晴天") || first.equals("七里香"));
        assertEquals("周杰伦", noticText(R.id.id_detail));
        assertTrue(shows(R.id.id_pause) && !shows(R.id.id_play));
        say("下一首");
        assertEquals(second, noticText(R.id.id_name));
        say("上一首");
        assertEquals(first, noticText(R.id.id_name));
        say("暂停播放");
        assertTrue(shows(R.id.id_play) && !shows(R.id.id_pause));
        clickNotic(R.id.id_play);
        assertTrue(shows(R.id.id_pause));
        clickNotic(R.id.id_next);
        assertEquals(second, noticText(R.id.id_name));
        clickNotic(R.id.id_love);
        // Love from the notification sets isLove on the stored row for the current song, looked up
        // by its title.
        assertTrue(SongBeanSqlUtil.getInstance().search(second).get(0).isLove);
        clickNotic(R.id.id_pre);
        assertEquals(first, noticText(R.id.id_name));
        say("播放收藏的歌");
        // Only second is loved, so playing the loved songs must land on it.
        waitFor(() -> MusicSDK.isPlaying() && second.equals(noticText(R.id.id_name)));
        assertEquals(second, MusicSDK.getSong().getSong());
        say("停止播放");
        assertTrue(shows(R.id.id_play) && !shows(R.id.id_pause));
        // Cancel removes the playback notification entirely.
        clickNotic(R.id.id_cancel);
        assertEquals(null, notic());
    }

    @Test
    public void commonPhrasesReachTheirHandlers() throws Exception {
        serve(tmp.newFolder(), "周杰伦#晴天.mp3");
        SongBeanSqlUtil.getInstance().add(new SongBean(null, "local", "无名", "无名", file(tmp.newFile("a.mp3"), 10).getPath(), 0, 0, false));
        // With no artist given, 播放音乐 plays the stored local song 无名.
        say("播放音乐");
        waitFor(() -> notic() != null);
        assertEquals("无名", noticText(R.id.id_name));
        say("暂停");
        assertTrue(shows(R.id.id_play) && !shows(R.id.id_pause));
        say("继续");
        assertTrue(shows(R.id.id_pause) && !shows(R.id.id_play));
        say("播放晴天");
        waitFor(() -> "晴天".equals(noticText(R.id.id_name)));
    }

    @Test
    public void searchNamesAreCleanedOfNbspAndBracket() throws Exception {
        // Both the &nbsp; entity and the bracketed (Live版) suffix are dropped, so the name shown
        // is just 晴天.
        serve(tmp.newFolder(), "周杰伦#晴天&nbsp;(Live版).mp3");
        say("播放音乐周杰伦");
        waitFor(() -> notic() != null);
        assertEquals("晴天", noticText(R.id.id_name));
    }

    @Test
    public void voiceSearchWithoutHitsSaysSo() throws Exception {
        serve(tmp.newFolder(), "Adele#Hello.mp3");
        say("播放音乐不存在");
        // Two rows are the typed line and its reply; the reply keeps everything after 播放.
        waitFor(() -> SaveVoiceSqlUtil.getInstance().searchAll().size() == 2);
        assertEquals("找不到相关音乐:音乐不存在", SaveVoiceSqlUtil.getInstance().searchAll().get(1).getVoice_detail());
    }

    @Test
    public void aFailedSongLookupStillPlaysTheOthers() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is held in held instead of running, so a served file can be deleted
        // between the search and its song lookups.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        File folder = tmp.newFolder();
        serve(folder, "周杰伦#晴天.mp3", "周杰伦#七里香.mp3");
        say("播放音乐周杰伦");
        waitFor(() -> !held.isEmpty());
        new File(folder, "周杰伦#七里香.mp3").delete();
        // Only the first held task is run, after 七里香 has been deleted; 晴天 must still play.
        held.get(0).run();
        waitFor(() -> notic() != null);
        assertEquals("晴天", noticText(R.id.id_name));
    }

    @Test
    public void downloadedSongsPlayAndALocalSongIsLovedInPlace() throws Exception {
        // 2 << 20 is 2097152 bytes, a 2 MiB file in the download folder.
        File down = file(new File(downMusic(), "老歌.mp3"), 2 << 20);
        // The local row is already loved here, so love on the notification later turns isLove back
        // to false on that same row.
        SongBeanSqlUtil.getInstance().add(new SongBean(null, "local", "无名", "无名", file(tmp.newFile("a.mp3"), 10).getPath(), 0, 0, true));
        say("播放下载的歌");
        waitFor(() -> notic() != null);
        assertEquals(down.getPath(), MusicSDK.getSong().getPath());
        say("播放收藏的歌");
        waitFor(() -> "无名".equals(noticText(R.id.id_name)));
        clickNotic(R.id.id_love);
        assertEquals(false, SongBeanSqlUtil.getInstance().searchBySondID("local").isLove);
    }

    @Test
    public void musicCommandsBeforeAnyPlaylistAreAnswered() throws Exception {
        // A null list leaves no playlist. Each command still writes its line and a success reply,
        // so the store grows by 2 per command and the reply sits at index 1, 3 and then 5.
        MusicSDK.initData(null);
        say("暂停播放");
        waitFor(() -> SaveVoiceSqlUtil.getInstance().searchAll().size() == 2);
        assertEquals("音乐暂停成功", SaveVoiceSqlUtil.getInstance().searchAll().get(1).getVoice_detail());
        say("继续播放");
        waitFor(() -> SaveVoiceSqlUtil.getInstance().searchAll().size() == 4);
        assertEquals("音乐恢复成功", SaveVoiceSqlUtil.getInstance().searchAll().get(3).getVoice_detail());
        say("上一首");
        waitFor(() -> SaveVoiceSqlUtil.getInstance().searchAll().size() == 6);
        assertEquals("播放上一曲成功", SaveVoiceSqlUtil.getInstance().searchAll().get(5).getVoice_detail());
    }

    @Test
    public void nextAndPreviousStayAtTheEndsOfTheList() throws Exception {
        SongBean a = new SongBean(null, "a", "s", "A", file(tmp.newFile("a.mp3"), 10).getPath(), 0, 0, false);
        SongBean b = new SongBean(null, "b", "s", "B", file(tmp.newFile("b.mp3"), 10).getPath(), 0, 0, false);
        MusicSDK.initData(Arrays.asList(a, b));
        // Starting at A (index 0): pre stays at A, next moves to B, next stays at B, pre returns
        // to A. Neither end wraps around.
        MusicSDK.play(0);
        assertEquals("A", MusicSDK.pre().getSong());
        assertEquals("B", MusicSDK.next().getSong());
        assertEquals("B", MusicSDK.next().getSong());
        assertEquals("A", MusicSDK.pre().getSong());
    }
}
