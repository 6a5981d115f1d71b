/*
 * Manages the song lists and one shared MediaPlayer behind the app's voice music commands. Local
 * songs come from scanning external storage into the song table (scanAllMusic, scanLoveMusic). Web
 * songs come from a two-step HTTP lookup: searchWebMusic finds hits, then FindMusicTask resolves
 * each hit to a playable link. The play entry points fill the static songPlayList and call
 * play(0). The playback methods then read songPlayList and the index mNumPlay, and post a
 * MusicBean through EventBus so listeners can follow the state that playFlag records.
 */
package com.syvolin.smartvoice.Intent;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.Utils.TimeUtils;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.MusicBean;
import com.syvolin.smartvoice.Bean.NewBean.SearchBean;
import com.syvolin.smartvoice.Bean.SQL.SongBean;
import com.syvolin.smartvoice.Bean.SQL.SongBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.inteface.OnIntentResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * All state is static, so every caller shares one player, one queue and one index, and no method
 * is synchronized.
 */
public class MusicSDK {
    private static final String TAG = "MusicSDK";
    /**
     * Created once when the class loads and reused through reset() for each song; after release()
     * the field is null, so calls that use it fall into their catch blocks.
     */
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Accumulator for the recursive scanFileList, which only appends; scanAllMusic replaces it
     * with a new list before each scan.
     */
    private static List<SongBean> mSongSDhList;
    /**
     * Results of the latest web search; replaced at the start of each searchWebMusic call and
     * filled by the FindMusicTask callbacks.
     */
    private static List<SongBean> mSongWebList;
    /**
     * Index into songPlayList of the current song, shared by play, pre, next and the state
     * methods.
     */
    private static int mNumPlay;

    /**
     * Lists .mp3 files directly inside DownMusic, without entering subfolders, and keeps those
     * above the size threshold. A file whose absolute path is already in the song table reuses the
     * stored row; any other file gets a new bean with a generated ID.
     */
    public static List<SongBean> scanLoveMusic() {
        List<SongBean> mSongdownList = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory() + "/DownMusic");
        if (!file.exists()) {
            file.mkdir();
        }
        File[] files = file.listFiles();
        // Map from path to stored row, so a file saved earlier keeps its stored ID and love flag
        // instead of getting a new bean.
        Map<String, SongBean> known = new HashMap<>();
        for (SongBean songBean : SongBeanSqlUtil.getInstance().searchAll()) {
            known.put(songBean.getPath(), songBean);
        }
        int count = 0;
        if (null != files && files.length > 0) {
            for (File file2 : files) {
                if (null != file2) {
                    // count grows for every non-null entry, whether it matches or not, and is
                    // combined with TimeUtils.createID() to form the song ID.
                    count = count + 1;
                    // The division is on longs, so it truncates and filesize > 1 means at least 2
                    // MB; for example, a 1.9 MB file gives 1 and is skipped.
                    int filesize = (int) (file2.length() / 1024 / 1024);
                    if (file2.getName().endsWith(".mp3") && filesize > 1 && !file2.getAbsolutePath().contains(".temp")) {
                        SongBean fileBean = known.get(file2.getAbsolutePath());
                        if (fileBean != null) {
                            mSongdownList.add(fileBean);
                            continue;
                        }
                        fileBean = new SongBean();
                        fileBean.setId(null);
                        fileBean.setSongID(TimeUtils.createID() + count);
                        fileBean.setDuration(0);
                        fileBean.setPath(file2.getAbsolutePath());
                        fileBean.setSinger("未知");
                        // Unlike scanFileList, the .mp3 extension stays in the name; playDownMusic
                        // cuts the name at the first dot when it announces it.
                        fileBean.setSong(file2.getName());

                        mSongdownList.add(fileBean);
                    }
                }
            }
        }
        // Files already in the table keep their row; rows are added without clearing the table, unlike scanAllMusic().
        SongBeanSqlUtil.getInstance().addList(mSongdownList);
        return mSongdownList;
    }

    /**
     * Rebuilds the song table: it deletes every row first, walks the whole external storage tree,
     * then stores the freshly built beans.
     */
    public static List<SongBean> scanAllMusic() {
        SongBeanSqlUtil.getInstance().delAll();
        mSongSDhList = new ArrayList<>();
        // Every recursive call returns the same shared list, so the top-level result holds matches
        // from all subfolders.
        List<SongBean> songBeans = scanFileList(Environment.getExternalStorageDirectory());
        SongBeanSqlUtil.getInstance().addList(songBeans);
        return songBeans;
    }

    /**
     * Depth-first walk in which each matching file becomes a bean appended to mSongSDhList. An
     * exception inside one folder is printed, and the return in finally ends that call, so the
     * scan of that folder stops while the parent's loop continues.
     */
    public static List<SongBean> scanFileList(File rootFile) {
        try {
            File[] files = rootFile.listFiles();
            int len = files.length;
            if (null != files) {
                for (int i = 0; i < len; i++) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        // The return value is ignored because the matches are already in the
                        // shared list.
                        scanFileList(file);
                    } else {
                        int filesize = (int) (file.length() / 1024 / 1024);
                        if (file.getName().endsWith(".mp3") && filesize > 1 && !file.getAbsolutePath().contains(".temp")) {
                            SongBean fileBean = new SongBean();
                            fileBean.setId(null);
                            fileBean.setDuration(0);
                            fileBean.setPath(file.getAbsolutePath());
                            fileBean.setSinger("未知");
                            // Every occurrence of ".mp3" is removed from the display name, so
                            // "song.mp3" becomes "song".
                            fileBean.setSong(file.getName().replace(".mp3", ""));
                            mSongSDhList.add(fileBean);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            Log.d(TAG, "存储卡音乐：mSongList.size():" + mSongSDhList.size());
            return mSongSDhList;
        }
    }

    /**
     * First step of the web lookup. It queries the search endpoint under the music_host resource
     * for the first page of up to ten hits (pn=0, rn=10), parses the reply into SearchBean and
     * hands the hits to FindMusicTask. An HTTP error reports false with the fresh, empty list.
     */
    private static void searchWebMusic(String name, OnMusicListListener onMusicListListener) {
        // A new list per search; the FindMusicTask callbacks append to it, and the listener
        // receives this same object.
        mSongWebList = new ArrayList<>();
        String url = MyApp.getContext().getString(R.string.music_host) + "/r.s?all=" + name + "&ft=music&itemset=web_2013&client=kt&pn=0&rn=10&rformat=json&encoding=utf8";
        Log.d(TAG, url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                onMusicListListener.result(false, mSongWebList);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.d(TAG, response);
                    if (!TextUtils.isEmpty(response)) {
                        SearchBean searchBean = new Gson().fromJson(response, SearchBean.class);
                        List<SearchBean.AbslistBean> abs = searchBean.getAbslist();
                        // An empty hit list is reported as false here.
                        if (abs.isEmpty()) {
                            onMusicListListener.result(false, mSongWebList);
                        }
                        // The hits are copied to an array because AsyncTask.execute takes varargs
                        // of its Params type.
                        SearchBean.AbslistBean[] abslistBeans = new SearchBean.AbslistBean[abs.size()];
                        abs.toArray(abslistBeans);
                        new FindMusicTask(onMusicListListener).execute(abslistBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of the web lookup. For each hit it requests a conversion by MUSICRID, then
     * stores a SongBean whose path is the response text and whose title is cleaned from the hit's
     * NAME.
     */
    private static class FindMusicTask extends AsyncTask<SearchBean.AbslistBean, String, String> {

        private OnMusicListListener mListener;
        /**
         * Number of hits answered so far, errors included; it is compared with params.length to
         * spot the last callback. An AsyncTask runs only once, so the count starts at zero for
         * each search.
         */
        private int mAnswered;

        public FindMusicTask(OnMusicListListener listener) {
            mListener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(SearchBean.AbslistBean... params) {
            for (SearchBean.AbslistBean abslistBean : params) {
                // The response=url parameter asks for the link as plain text, and that text
                // becomes the song path later passed to MediaPlayer.setDataSource.
                String convertUrl = MyApp.getContext().getString(R.string.music_host) + "/anti.s?type=convert_url&rid=" + abslistBean.getMUSICRID() + "&format=aac|mp3&response=url";
                Log.d(TAG, convertUrl);
                OkHttpUtils.get().url(convertUrl).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        // A failed lookup still counts toward completion; the result is true only
                        // if at least one other hit was added.
                        if (++mAnswered == params.length) {
                            mListener.result(mSongWebList.size() > 0, mSongWebList);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        try {
                            // Removes &nbsp; entities and keeps the text before the first '('; for
                            // example, "Song&nbsp;(Live)" becomes "Song(Live)" and then "Song".
                            String name = abslistBean.getNAME().replace("&nbsp;", "");
                            String[] realName = name.split("\\(");
                            if (realName.length > 0) {
                                name = realName[0];
                            }
                            // Songs are added in the order the responses arrive, which can differ
                            // from the search order.
                            mSongWebList.add(new SongBean(null, abslistBean.getMUSICRID(), abslistBean.getARTIST(), name, response, 0, 0, false));
                            // The HTTP calls are asynchronous, so doInBackground returns "finish"
                            // as soon as they are queued. Completion is detected here instead: the
                            // listener fires once every search hit has been answered, failed
                            // lookups included (zero hits are answered in searchWebMusic).
                            if (++mAnswered == params.length) {
                                onProgressUpdate("finish");
                                mListener.result(true, mSongWebList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception while handling a hit reports false straight away, with
                            // the list built so far.
                            mListener.result(false, mSongWebList);
                        }
                    }
                });
            }
            return "finish";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "测试888：" + s);
        }
    }

    /**
     * The current play queue, which every playback method indexes with mNumPlay. It is replaced by
     * initData, the play entry points and web results, and it is null until one of them runs.
     */
    private static List<SongBean> songPlayList;

    public interface OnMusicListListener {
        void result(boolean result, List<SongBean> songList);
    }

    /**
     * Sets the queue without starting playback or changing mNumPlay, so the old index may exceed a
     * shorter new list until play is called.
     */
    public static void initData(List<SongBean> songList) {
        songPlayList = songList;
    }

    /**
     * Last state set: music_play, music_pause, music_stop or music_play_later. It starts empty, so
     * isPlaying and isPlayingLater return false before the first call, and its value goes into
     * most posted MusicBeans.
     */
    public static String playFlag = "";

    public static boolean isPlaying() {
        if (playFlag.equals("music_play")) {
            return true;
        }
        return false;
    }

    /**
     * pause() sets music_pause and posts that event first; the flag is then overwritten so that
     * isPlayingLater returns true, while the posted event still says music_pause.
     */
    public static void pauseLater() {
        pause();
        playFlag = "music_play_later";
    }

    public static boolean isPlayingLater() {
        if (playFlag.equals("music_play_later")) {
            return true;
        }
        return false;
    }

    /**
     * Toggles the current song's love flag, saves the row and starts a download. The download
     * starts on every toggle, whether the flag turned on or off, but downMusic returns at once for
     * local paths. The event carries the unchanged playFlag so listeners can refresh the song
     * details.
     */
    public static void love() {
        SongBean songBean = getSong();
        songBean.setIsLove(!songBean.getIsLove());
        SongBeanSqlUtil.getInstance().add(songBean);
        downMusic(songBean.getSong(), songBean.getPath(), new OnDownProgressListener() {
            @Override
            public void prgress(boolean isComplite, int pro, String path) {
                Log.d("IntentActivity", "音乐下载：" + pro + ":" + path);
            }
        });
        EventBus.getDefault().post(new MusicBean(playFlag, songBean.getSong(), songBean.getSinger(), "", songBean.getSongID()));
    }

    /**
     * Shows the current queue as a bottom menu built on the application context; tapping an entry
     * plays that index.
     */
    public static void showList() {
        List<SongBean> songList = getSongList();
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        for (SongBean songBean : songList) {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.music_play, songBean.getSong(), songBean.getSinger()));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                play(position);
                // This event adds to the one start() posts once the player is prepared, so a tap
                // produces two music_play events.
                EventBus.getDefault().post(new MusicBean("music_play", songList.get(position).getSong(), songList.get(position).getSinger(), "", songList.get(position).getSongID()));
            }
        }, true);
    }

    /**
     * Replaces the queue with the download-folder scan and plays the first entry; the announced
     * name is cut at the first dot, so "a.b.mp3" is announced as "a".
     */
    public static void playDownMusic(final OnIntentResult onIntentResult) {
        songPlayList = scanLoveMusic();
        if (songPlayList.size() > 0) {
            play(0);
            onIntentResult.result(true, "播放下载音乐：" + songPlayList.get(0).getSong().split("\\.")[0], "播放下载音乐：" + songPlayList.get(0).getSong().split("\\.")[0], null);
        } else {
            onIntentResult.result(false, "您还没下载过任何音乐哦！", "本地下载音乐为空！", null);
        }
    }

    /**
     * Queues the rows the table marks as loved and plays the first; an empty result reports false
     * without touching the player.
     */
    public static void playCollectMusic(final OnIntentResult onIntentResult) {
        songPlayList = SongBeanSqlUtil.getInstance().searchLove();
        if (songPlayList.size() > 0) {
            play(0);
            onIntentResult.result(true, "播放收藏音乐音乐：" + songPlayList.get(0).getSong().split("\\.")[0], "播放收藏音乐：" + songPlayList.get(0).getSong().split("\\.")[0], null);
        } else {
            onIntentResult.result(false, "您还没收藏过任何音乐哦！", "收藏音乐为空！", null);
        }
    }

    /**
     * Local matches from the table take priority, and only when none exist does it fall back to
     * the web search, which answers later on the HTTP callback. In the web branch the callback
     * runs before play(0), the reverse of the local branch.
     */
    public static void playMusic(String name, final OnIntentResult onIntentResult) {
        songPlayList = SongBeanSqlUtil.getInstance().search(name);
        if (songPlayList.size() > 0) {
            play(0);
            onIntentResult.result(true, "播放本地音乐：" + songPlayList.get(0).getSong().split("\\.")[0], "播放本地音乐：" + songPlayList.get(0).getSong().split("\\.")[0], null);
        } else {
            searchWebMusic(name, new OnMusicListListener() {
                @Override
                public void result(boolean result, List<SongBean> songBeanList) {
                    Log.d("MusicSDK", "songBeanList.size():" + songBeanList.size());
                    Log.d("MusicSDK", "songBeanList.size():" + new Gson().toJson(songBeanList));
                    // The queue becomes this search's mSongWebList object; the next search assigns
                    // a new list, so this queue keeps its contents.
                    songPlayList = songBeanList;
                    if (songPlayList.size() > 0) {
                        onIntentResult.result(true, "为您播放音乐：" + songPlayList.get(0).getSong(), "播放音乐：" + songPlayList.get(0).getSong(), null);
                        play(0);
                    } else {
                        onIntentResult.result(false, "找不到相关音乐", "找不到相关音乐:" + name, null);
                    }
                }
            });
        }
    }

    /**
     * Plays from the first row returned by searchAll; with an empty table it runs a web search for
     * a fixed keyword instead.
     */
    public static void playMusicRandom(final OnIntentResult onIntentResult) {
        songPlayList = SongBeanSqlUtil.getInstance().searchAll();
        if (songPlayList.size() > 0) {
            play(0);
            onIntentResult.result(true, "播放本地音乐：" + songPlayList.get(0).getSong(), "播放本地音乐：" + songPlayList.get(0).getSong(), null);
        } else {
            searchWebMusic("流行音乐", new OnMusicListListener() {
                @Override
                public void result(boolean result, List<SongBean> songBeanList) {
                    Log.d("MusicSDK", "songBeanList.size():" + songBeanList.size());
                    songPlayList = songBeanList;
                    if (songPlayList.size() > 0) {
                        onIntentResult.result(true, "为您播放音乐：" + songPlayList.get(0).getSong(), "播放音乐：" + songPlayList.get(0).getSong(), null);
                        play(0);
                    } else {
                        onIntentResult.result(false, "找不到相关音乐", "找不到相关音乐", null);
                    }
                }
            });
        }
    }

    /**
     * Needs a non-empty queue, because the finally block returns the entry at mNumPlay and get
     * throws otherwise. It loads the song's path, which is a file path or a URL, into the shared
     * player and prepares it asynchronously. Playback begins in the prepared listener through
     * start(), which posts the event, and the completion listener chains into next() so the queue
     * keeps advancing.
     */
    public static SongBean play(int num) {
        mNumPlay = num;
        playFlag = "music_play";
        try {
            // A negative index becomes 0.
            if (mNumPlay < 0) {
                mNumPlay = 0;
            }
            if (mNumPlay > songPlayList.size()) {
                mNumPlay = songPlayList.size() - 1;
            }
            // reset() returns the player to its idle state, which setDataSource requires once a
            // song has been loaded before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(songPlayList.get(mNumPlay).getPath());
            // The listeners are set after prepareAsync because the prepared callback is delivered
            // later through the player's event handler.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void
                onPrepared(MediaPlayer mp) {
                    start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On the last song, next() clamps to the same index, so the final song
                    // replays.
                    next();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return songPlayList.get(mNumPlay);
        }
    }

    /**
     * The event and the return value come from finally, so they happen even when
     * mediaPlayer.start() throws; a null or empty queue returns null.
     */
    public static SongBean start() {
        playFlag = "music_play";
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != songPlayList && songPlayList.size() > 0) {
                SongBean songBean = songPlayList.get(mNumPlay);
                EventBus.getDefault().post(new MusicBean(playFlag, songBean.getSong(), songBean.getSinger(), "", songBean.getSongID()));
                return songBean;
            } else {
                return null;
            }
        }
    }

    /**
     * Like start(), except the event is posted inside try, so a player error skips the event while
     * the song is still returned.
     */
    public static SongBean resume() {
        try {
            playFlag = "music_play";
            mediaPlayer.start();
            EventBus.getDefault().post(new MusicBean(playFlag, songPlayList.get(mNumPlay).getSong(), songPlayList.get(mNumPlay).getSinger(), "", songPlayList.get(mNumPlay).getSongID()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return null == songPlayList || songPlayList.isEmpty() ? null : songPlayList.get(mNumPlay);
        }
    }

    /**
     * Steps back one song but stops at 0, so on the first song it restarts that song. It posts an
     * event immediately with the current playFlag, and start() posts again once preparation
     * finishes.
     */
    public static SongBean pre() {
        try {
            mNumPlay = mNumPlay - 1;
            if (mNumPlay < 0) {
                mNumPlay = 0;
            }
            if (mNumPlay > songPlayList.size()) {
                mNumPlay = songPlayList.size() - 1;
            }
            play(mNumPlay);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null == songPlayList || songPlayList.isEmpty()) {
                return null;
            }
            SongBean songBean = songPlayList.get(mNumPlay);
            EventBus.getDefault().post(new MusicBean(playFlag, songBean.getSong(), songBean.getSinger(), "", songBean.getSongID()));
            return songBean;
        }
    }

    /**
     * Steps forward but stays on the last index, then plays; like pre(), it posts at once and
     * start() posts again later. The inner try in finally turns a null or empty queue into a null
     * return instead of an exception.
     */
    public static SongBean next() {
        try {
            mNumPlay = mNumPlay + 1;
            if (mNumPlay < 0) {
                mNumPlay = 0;
            }
            if (mNumPlay >= songPlayList.size()) {
                mNumPlay = songPlayList.size() - 1;
            }
            play(mNumPlay);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                SongBean songBean = songPlayList.get(mNumPlay);
                EventBus.getDefault().post(new MusicBean(playFlag, songBean.getSong(), songBean.getSinger(), "", songBean.getSongID()));
                return songBean;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Stops only if the player is playing, then posts an event with empty fields. A stopped
     * MediaPlayer must be prepared again, so play(), which resets the player, is the way to
     * restart.
     */
    public static SongBean stop() {
        playFlag = "music_stop";
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            EventBus.getDefault().post(new MusicBean(playFlag, "", "", "", ""));
            if (null == songPlayList) {
                return null;
            }
            return songPlayList.get(mNumPlay);
        }
    }

    /**
     * Sets music_pause even when nothing is playing; a null or empty queue returns null without
     * posting an event.
     */
    public static SongBean pause() {
        playFlag = "music_pause";
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null == songPlayList || songPlayList.isEmpty()) {
                return null;
            }
            SongBean songBean = songPlayList.get(mNumPlay);
            EventBus.getDefault().post(new MusicBean(playFlag, songBean.getSong(), songBean.getSinger(), "", songBean.getSongID()));
            return songBean;
        }
    }

    /**
     * Throws when the queue is null or mNumPlay is out of range; love() calls it directly.
     */
    public static SongBean getSong() {
        return songPlayList.get(mNumPlay);
    }

    public static List<SongBean> getSongList() {
        return songPlayList;
    }

    /**
     * Position is in milliseconds, as MediaPlayer.seekTo(int) takes it; any exception is printed
     * and ignored.
     */
    public static void seekTo(int seek) {
        try {
            mediaPlayer.seekTo(seek);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the native player and clears the field; no new player is created afterwards.
     */
    public static void release() {
        try {
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the player without changing playFlag or posting an event, unlike stop().
     */
    public static void cancle() {
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pro is a percentage from 0 to 100. isComplite is false only on failure, and path is empty
     * except in the final success call, which passes the saved file's absolute path.
     */
    public interface OnDownProgressListener {
        void prgress(boolean isComplite, int pro, String path);
    }

    /**
     * Saves a remote song as DownMusic/<name>.mp3 on external storage and reports progress,
     * failure and the saved path through the listener.
     */
    public static void downMusic(String name, String url, final OnDownProgressListener onDownProgressListener) {
        // A local file (already in the download folder or found by a storage scan) is not
        // downloaded, and in that case the listener is never called.
        if (url.contains("DownMusic") || !url.startsWith("http")) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/DownMusic");
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            // The target is resolved canonically and must stay under the DownMusic folder; for
            // example, a name with "../" that resolves outside it reports failure without sending
            // a request.
            String basePath = file.getCanonicalPath() + File.separator;
            String targetPath = new File(file, name + ".mp3").getCanonicalPath();
            if (!targetPath.startsWith(basePath)) {
                Log.d(TAG, "下载失败！");
                onDownProgressListener.prgress(false, 0, "");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            onDownProgressListener.prgress(false, 0, "");
            return;
        }
        // FileCallBack writes the response body into this folder under this file name.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DownMusic/", name + ".mp3") {
            @Override
            public void inProgress(float progress, long total) {
                try {
                    // progress is a fraction that is rounded to two decimals and then scaled, so
                    // 0.456 becomes 0.46 and then 46.
                    BigDecimal bigDecimal = new BigDecimal(progress).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
                    Log.d(TAG, "下载进度：" + bigDecimal.intValue() + "%");
                    onDownProgressListener.prgress(true, bigDecimal.intValue(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                try {
                    Log.d(TAG, "下载失败！");
                    onDownProgressListener.prgress(false, 0, "");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(File response) {
                onDownProgressListener.prgress(true, 100, response.getAbsolutePath());
            }
        });
    }
}
