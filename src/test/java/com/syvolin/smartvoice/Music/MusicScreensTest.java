/*
 * Drives the two music screens through their buttons. MusicListActivity lists stored and scanned
 * songs, with play, love and delete on each row. MusicDownActivity searches the files given to
 * serve, lists the hits with one extra trailing row that holds the load-more control, and
 * downloads picks into the download folder and the song store. MusicTests.start and end wrap each
 * test.
 */
package com.syvolin.smartvoice.Music;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.smartvoice.Bean.SQL.SongBean;
import com.syvolin.smartvoice.Bean.SQL.SongBeanSqlUtil;
import com.syvolin.smartvoice.Intent.MusicSDK;
import com.syvolin.smartvoice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.syvolin.smartvoice.Intent.VoiceCase.text;
import static com.syvolin.smartvoice.Music.MusicTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() throws Exception {
        end();
    }

    /**
     * A fresh row for position, built by the adapter with no recycled view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listShowsScannedAndDownloadedSongsPlaysLovesAndDeletes() throws Exception {
        // 老歌 is a 2 MiB file with no store row. Hello is a 100-byte file that already has one.
        File scanned = file(new File(downMusic(), "老歌.mp3"), 2 << 20);
        File down = file(new File(downMusic(), "Adele#Hello.mp3"), 100);
        SongBeanSqlUtil.getInstance().add(new SongBean(null, "MUSIC_1", "Adele", "Hello", down.getPath(), 0, 0L, false));
        MusicSDK.scanLoveMusic();
        // Scanning twice still gives two list rows, so neither the rescan nor the existing Hello
        // row adds a duplicate.
        MusicSDK.scanLoveMusic();
        MusicListActivity a = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.id_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("老歌", text(row(list, 1), R.id.id_name));
        row(list, 0).findViewById(R.id.id_play).performClick();
        waitFor(() -> "Hello".equals(noticText(R.id.id_name)));
        // A second click on the same play button pauses the song.
        row(list, 0).findViewById(R.id.id_play).performClick();
        assertFalse(MusicSDK.isPlaying());
        clickNotic(R.id.id_love);
        assertTrue(SongBeanSqlUtil.getInstance().searchBySondID("MUSIC_1").isLove);
        // Delete on row 1 (老歌) asks for confirmation. Confirming removes its store row, its file
        // and its list row.
        row(list, 1).findViewById(R.id.id_del).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> SongBeanSqlUtil.getInstance().searchAll().size() == 1);
        assertEquals("Hello", SongBeanSqlUtil.getInstance().searchAll().get(0).getSong());
        assertFalse(scanned.exists());
        assertEquals(1, list.getAdapter().getCount());
    }

    private MusicDownActivity search(String name) throws Exception {
        MusicDownActivity a = Robolectric.buildActivity(MusicDownActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.id_search_edit)).setText(name);
        a.findViewById(R.id.id_search).performClick();
        return a;
    }

    @Test
    public void downloadSearchesPicksAndDownloadsIntoTheList() throws Exception {
        serve(tmp.newFolder(), "周杰伦#晴天&nbsp;(Live).mp3", "周杰伦#七里香.mp3", "Adele#Hello.mp3");
        MusicDownActivity a = search("晴天");
        ListView list = a.findViewById(R.id.id_listview);
        waitFor(() -> a.findViewById(R.id.id_checkbox_layout).getVisibility() == View.VISIBLE);
        // One hit for 晴天 plus the trailing row. The &nbsp; and (Live) parts are gone from the
        // title shown.
        assertEquals(1 + 1, list.getAdapter().getCount());
        assertEquals("晴天", text(row(list, 0), R.id.id_song));
        // Clicking the row picks it, and the download button then fetches only picked songs.
        row(list, 0).performClick();
        a.findViewById(R.id.id_download).performClick();
        waitFor(() -> SongBeanSqlUtil.getInstance().searchAll().size() == 1);
        File f = new File(downMusic(), "周杰伦#晴天.mp3");
        // The file is saved under the cleaned name 周杰伦#晴天.mp3 and is expected to be 3000 bytes
        // long.
        assertEquals(3000, f.length());
        // A new list screen shows the download with title and artist split from the saved name.
        MusicListActivity l = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        View r = row(l.findViewById(R.id.id_listview), 0);
        assertEquals("晴天", text(r, R.id.id_name));
        assertEquals("周杰伦", text(r, R.id.id_detail));
    }

    @Test
    public void loadMoreFetchesTheNextPage() throws Exception {
        String[] names = new String[21];
        // 21 files named 歌0 … 歌20, one more than the first page shows.
        for (int i = 0; i < names.length; i++) names[i] = "歌手#歌" + i + ".mp3";
        serve(tmp.newFolder(), names);
        MusicDownActivity a = search("歌手");
        ListView list = a.findViewById(R.id.id_listview);
        waitFor(() -> a.findViewById(R.id.id_checkbox_layout).getVisibility() == View.VISIBLE);
        // Position 20 is the trailing row after the 20 first-page hits, and it carries the
        // load-more control.
        View more = row(list, 20).findViewById(R.id.id_more_layout);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> list.getAdapter().getCount() > 20 + 1);
        // Loading the next page adds the one remaining song: 21 hits plus the trailing row.
        assertEquals(21 + 1, list.getAdapter().getCount());
    }

    @Test
    public void searchWithoutHitsSaysSo() throws Exception {
        serve(tmp.newFolder(), "Adele#Hello.mp3");
        MusicDownActivity a = search("不存在的歌");
        waitFor(() -> a.findViewById(R.id.id_detail).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关歌曲", text(a.getWindow().getDecorView(), R.id.id_detail));
        // With no hits the detail message is shown and the checkbox bar stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.id_checkbox_layout).getVisibility());
    }
}
