/*
 * Lists the songs saved in the database through SongBeanSqlUtil, reloading them on every resume so
 * songs downloaded in MusicDownActivity show up on return. Typing in the search box filters that
 * list by song or singer and highlights the typed text in red. Each row can play or pause through
 * MusicSDK, or be deleted, after confirmation, from both the database and storage. The adapter and
 * the text watcher share mSongList as the unfiltered source, mSearchName as the highlight text,
 * and mPlayPosition as the row showing the pause icon.
 */
package com.syvolin.smartvoice.Music;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.Bean.SQL.SongBean;
import com.syvolin.smartvoice.Bean.SQL.SongBeanSqlUtil;
import com.syvolin.smartvoice.Intent.MusicSDK;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.JumpActivityUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicListActivity extends BaseActivity implements View.OnClickListener {
    private MusicAdapter mMusicAdapter;
    private List<SongBean> mSongList;
    private Intent mIntent;
    private String mSearchName;
    /**
     * 999 marks that no row is playing; getView compares each row index with this value to choose
     * between the pause and play icons.
     */
    private int mPlayPosition = 999;
    private TitleBarView mIdTitleBar;
    TextView mIdAddBt;
    LinearLayout mIdEmptyLayout;
    EditText mIdSearchEdit;
    ImageView mIdClear;
    LinearLayout mIdSearchLayout;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        // initView must run before init and setFind, because both use view fields that only
        // initView assigns.
        initView();
        init();
        setFind();
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                //添加
                JumpActivityUtils.JumpToActivity(MusicListActivity.this, MusicDownActivity.class, false, true);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    public void showListView() {
        // mSongList always holds the full, unfiltered list; the search watcher builds its filtered
        // lists from it.
        mSongList = SongBeanSqlUtil.getInstance().searchAll();
        mIdTitleBar.setTitle("音乐列表：" + mSongList.size());
        if (mSongList.size() == 0) {
            mIdEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mIdEmptyLayout.setVisibility(View.GONE);
        }
        // A new adapter is built on each reload and shows the full list.
        mMusicAdapter = new MusicAdapter(mSongList);
        mIdListview.setAdapter(mMusicAdapter);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdAddBt = (TextView) findViewById(R.id.id_add_bt);
        mIdEmptyLayout = (LinearLayout) findViewById(R.id.id_empty_layout);
        mIdSearchEdit = (EditText) findViewById(R.id.id_search_edit);
        mIdClear = (ImageView) findViewById(R.id.id_clear);
        mIdSearchLayout = (LinearLayout) findViewById(R.id.id_search_layout);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdAddBt.setOnClickListener(this);
        mIdClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_add_bt:
                JumpActivityUtils.JumpToActivity(MusicListActivity.this, MusicDownActivity.class, false, true);
                break;
            case R.id.id_clear:
                mIdSearchEdit.setText("");
                break;
        }
    }

    private class MusicAdapter extends BaseAdapter {
        public MusicAdapter(List<SongBean> songBeans) {
            this.songList = songBeans;
        }

        List<SongBean> songList;

        @Override
        public int getCount() {
            return songList == null ? 0 : songList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(MusicListActivity.this, R.layout.item_music_listview, null);
            TextView mIdName = (TextView) convertView.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) convertView.findViewById(R.id.id_detail);
            ImageView mIdPlay = (ImageView) convertView.findViewById(R.id.id_play);
            ImageView mIdDel = (ImageView) convertView.findViewById(R.id.id_del);
            if (mPlayPosition == position) {
                mIdPlay.setImageResource(R.drawable.music_pause);
            } else {
                mIdPlay.setImageResource(R.drawable.music_play);
            }
            final SongBean songBean = songList.get(position);
            String song = songBean.getSong();
            // Only the ".mp3" text is removed from the displayed title; the stored song value is
            // left as is.
            song = song.replace(".mp3", "");
            // Appending an empty string turns a null singer into the text "null", so the replace
            // call below does not throw.
            String singer = songBean.getSinger() + "";
            if (TextUtils.isEmpty(mSearchName)) {
                mIdName.setText(song);
                mIdDetail.setText(singer);
            } else {
                // Every occurrence of the search text is wrapped in a red font tag and rendered by
                // Html.fromHtml. For example, searching "ab" in "abcab" gives two red spans. The
                // match is case-sensitive, like the filter in setFind.
                mIdName.setText(Html.fromHtml(song.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
                mIdDetail.setText(Html.fromHtml(singer.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            /*播放*/
            mIdPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //            再次点击当前项时，暂停播放并重置播放标记。
                    if (mPlayPosition == position) {
                        mPlayPosition = 999;
                        MusicSDK.pause();
                    } else {
                        mPlayPosition = position;
                        MusicSDK.initData(songList);
                        MusicSDK.play(mPlayPosition);
                    }
                    // A redraw is needed so the previously playing row switches back to the play
                    // icon.
                    notifyDataSetChanged();
                }
            });
            /*删除操作*/
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Del(songBean);
                }
            });
            return convertView;
        }

        /**
         * Besides swapping the list, this writes mSearchName, the field getView reads for
         * highlighting, and logs the list as JSON.
         */
        public void setData(List<SongBean> songBeans, String searchContent) {
            this.songList = songBeans;
            mSearchName = searchContent;
            Gson gson = new Gson();
            String s = gson.toJson(this.songList);
            Log.d("MusicAdapter", s);
            Log.d("MusicAdapter", mSearchName + "");
            notifyDataSetChanged();
        }
    }

    private void Del(final SongBean songBean) {
        LayoutDialogUtil.showSureDialog(this, true, "删除音乐", "是否删除音乐文件:" + songBean.getSong() + "?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isOk) {
                if (isOk) {
                    //删除操作
                    try {
                        // The database row is removed by song ID before the file. The file is
                        // deleted only if its path exists and is a regular file, so a path that
                        // names a directory is left alone.
                        SongBeanSqlUtil.getInstance().delBySondID(songBean.getSongID());
                        File file = new File(songBean.getPath());
                        if (file.exists()) {
                            if (file.isFile()) {
                                /*是文件*/
                                file.delete();
                            }
                        }
                        // Reloading from the database drops the deleted song from the list and
                        // updates the count in the title.
                        showListView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    //    搜索功能
    private void setFind() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Empty text hides the clear button and restores the full list
                // without highlighting.
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    if (mMusicAdapter != null) {
                        mMusicAdapter.setData(mSongList, null);
                    }
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<SongBean> findList = new ArrayList<>();
                    // The match is a case-sensitive substring test on song or singer. When
                    // mSongList is null or empty, the adapter is left unchanged.
                    if (mSongList != null && mSongList.size() > 0) {
                        for (SongBean commonBean : mSongList) {
                            if (commonBean.getSong().contains(mSearchName) || commonBean.getSinger().contains(mSearchName)) {
                                findList.add(commonBean);
                            }
                        }
                        if (mMusicAdapter != null) {
                            mMusicAdapter.setData(findList, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
