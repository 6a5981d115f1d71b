package com.syvolin.smartvoice.Music;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.Bean.NewBean.SearchBean;
import com.syvolin.smartvoice.Bean.SQL.SongBean;
import com.syvolin.smartvoice.Bean.SQL.SongBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;

public class MusicDownActivity extends BaseActivity implements View.OnClickListener {
    EditText mIdSearchEdit;
    TextView mIdSearch;
    TextView mIdDetail;
    ImageView mIdAllCheck;
    TextView mIdAllText;
    TextView mIdDownload;
    LinearLayout mIdCheckboxLayout;
    ListView mIdListview;
    private Map<String, String> checkMap = new TreeMap<>();
    private int mPageNum = 1;
    private String mSearcName;
    private int mTotal;
    private int mAllPage;
    private boolean mCheckAllFlag = false;
    private MusicAdapter mMusicAdapter;
    private static final String TAG = "MusicDownActivity";
    private Map<String, Integer> mProgressMap = new TreeMap<>();
    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_down);
        initView();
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
                Intent intent = new Intent(MusicDownActivity.this,MusicListActivity.class);
                startActivity(intent);
            }
        });
    }

    private class MusicAdapter extends BaseAdapter {
        public MusicAdapter(List<SearchBean.AbslistBean> infoList) {
            this.infoList = infoList;
        }

        List<SearchBean.AbslistBean> infoList;

        @Override
        public int getCount() {
            return infoList == null ? 0 : infoList.size() + 1;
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
            convertView = View.inflate(MusicDownActivity.this, R.layout.item_music, null);
            LinearLayout mIdMain = (LinearLayout) convertView.findViewById(R.id.id_main);
            LinearLayout mIdMoreLayout = (LinearLayout) convertView.findViewById(R.id.id_more_layout);
            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.id_progress);
            TextView mIdMore = (TextView) convertView.findViewById(R.id.id_more);  //加载更多
            ImageView mIdCheck = (ImageView) convertView.findViewById(R.id.id_check);
            TextView mIdSong = (TextView) convertView.findViewById(R.id.id_song);
            TextView mIdSinger = (TextView) convertView.findViewById(R.id.id_singer);
            TextView mIdfilesize = (TextView) convertView.findViewById(R.id.id_filesize);
            if (position == infoList.size()) {
                //   加载更多
                mIdMain.setVisibility(View.GONE);
                mIdMoreLayout.setVisibility(View.VISIBLE);
                mIdMore.setText("点击加载更多" + infoList.size() + "/" + mTotal);

            } else {
                mIdMain.setVisibility(View.VISIBLE);
                mIdMoreLayout.setVisibility(View.GONE);
                final SearchBean.AbslistBean infoBean = infoList.get(position);
                mIdSong.setText(getSongName(infoBean));
                mIdSinger.setText(infoBean.getARTIST());
                if (checkMap.containsKey(infoBean.getMUSICRID())) {
                    mIdCheck.setImageResource(R.drawable.checked);
                } else {
                    mIdCheck.setImageResource(R.drawable.unchecked);
                }
                /*下载进度*/
                String musicRid = infoBean.getMUSICRID().toLowerCase();
                if (mProgressMap.containsKey(musicRid)) {
                    //存在
                    progressBar.setVisibility(View.VISIBLE);

                    mIdfilesize.setTextColor(getResources().getColor(R.color.colorAccent));
                    Integer progress = mProgressMap.get(musicRid);
                    progressBar.setProgress(progress);
                    mIdfilesize.setText("进度：" + progress + "%");
                    if (progress == 100) {
                        /*下载完成*/
                        mIdCheck.setImageResource(R.drawable.unchecked);
                        progressBar.setVisibility(View.GONE);
                        mIdfilesize.setText("下载完成");
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    mIdfilesize.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkMap.containsKey(infoBean.getMUSICRID())) {
                            checkMap.remove(infoBean.getMUSICRID());
                        } else {
                            String key = infoBean.getMUSICRID();
                            String value = infoBean.getARTIST() + "#" + getSongName(infoBean);
                            checkMap.put(key, value);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            mIdMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPageNum <= mAllPage) {
                        mPageNum++;
                        searchAPI();
                    } else {
                        ToastUtil.warning("当前已经是最后一页");
                    }
                }
            });
            return convertView;
        }

        public void addData(List<SearchBean.AbslistBean> abslist) {
            infoList.addAll(abslist);
            notifyDataSetChanged();
        }

        public void setAll() {
            //全选
            if (mCheckAllFlag) {
                if (infoList.size() > 0) {
                    for (SearchBean.AbslistBean infoBean : infoList) {
                        String key = infoBean.getMUSICRID();
                        String value = infoBean.getARTIST() + "#" + getSongName(infoBean);
                        checkMap.put(key, value);
                    }
                }
            } else {
                checkMap.clear();
            }
            notifyDataSetChanged();
        }

        public void update(String s) {
            String[] split = s.split("#");
            String musicID = split[0];
            Integer progress = Integer.parseInt(split[1]);
            mProgressMap.put(musicID.toLowerCase(), progress);
            notifyDataSetChanged();
        }
    }

    private void downMethod() {
        if (checkMap.size() == 0) {
            ToastUtil.warning("您还没选择");
        } else {
            MusicDownBean[] musicDownBeans = new MusicDownBean[checkMap.size()];
            Set<Map.Entry<String, String>> entries = checkMap.entrySet();
            int i = 0;
            for (Map.Entry<String, String> entry : entries) {
                musicDownBeans[i] = new MusicDownBean(entry.getKey(), entry.getValue());
                i++;
            }
            new DownLoadTask().execute(musicDownBeans);
        }
    }

    private class DownLoadTask extends AsyncTask<MusicDownBean, String, String> {
        @Override
        protected String doInBackground(MusicDownBean... musicDownBeans) {
            for (final MusicDownBean downBean : musicDownBeans) {
                String convertUrl = getString(R.string.music_host) + "/anti.s?type=convert_url&rid=" + downBean.getMusicID() + "&format=aac|mp3&response=url";
                OkHttpUtils.get()
                        .url(convertUrl)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    String musicUrl = response;
                                    String musicName = downBean.getMusicName();
                                    if (!TextUtils.isEmpty(musicUrl)) {
                                        OkHttpUtils.get()
                                                .url(musicUrl)
                                                .build()
                                                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DownMusic/", toFileName(musicName) + ".mp3") {
                                                    @Override
                                                    public void inProgress(float progress, long total) {
                                                        try {
                                                            BigDecimal bigDecimal = new BigDecimal(progress).setScale(2, BigDecimal.ROUND_HALF_UP);
                                                            BigDecimal bigDecimal1 = new BigDecimal(100);
                                                            BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                                                            Log.d(TAG, "下载进度：" + multiply.intValue() + "%");
                                                            int intValue = multiply.intValue();
                                                            DownLoadTask.this.onProgressUpdate(new String[]{downBean.getMusicID() + "#" + intValue});
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e) {
                                                        try {
                                                            Log.d(TAG, "下载失败！");
                                                        } catch (Exception ee) {
                                                            ee.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onResponse(File response) {
                                                        try {
                                                            String songName = downBean.getMusicName();
                                                            String[] split = downBean.getMusicName().split("#");
                                                            if (split.length > 0) {
                                                                songName = split[1];
                                                            }
                                                            String singer = split[0];
                                                            SongBean sb = new SongBean(null,
                                                                    downBean.getMusicID(),
                                                                    singer,
                                                                    songName,
                                                                    response.getAbsolutePath(),
                                                                    0,
                                                                    0L,
                                                                    false);
                                                            SongBeanSqlUtil.getInstance().add(sb);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            mMusicAdapter.update(values[0]);
        }
    }

    private void startSearch() {
        String search = mIdSearchEdit.getText().toString().trim();
        mSearcName = search;
        mPageNum = 1;
        if (TextUtils.isEmpty(search)) {
            ToastUtil.warning("搜索内容不能为空");
        } else {
            searchAPI();
        }
    }

    private void searchAPI() {
        String searchUrl = getString(R.string.music_host) + "/r.s?all=" + mSearcName + "&ft=music&itemset=web_2013&client=kt&pn=" + (mPageNum - 1) + "&rn=20&rformat=json&encoding=utf8";
        OkHttpUtils.get()
                .url(searchUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            mIdSearchEdit.setText("");
                            Gson gson = new Gson();
                            SearchBean searchBean = gson.fromJson(response, SearchBean.class);
                            showListView(searchBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showListView(SearchBean searchBean) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mIdSearchEdit.getWindowToken(), 0);
        if (mPageNum == 1) {
            mTotal = searchBean.getAbslist().size();
            mAllPage = mTotal / 20;
            if (mTotal == 0) {
                //为空
                mIdDetail.setVisibility(View.VISIBLE);
                mIdCheckboxLayout.setVisibility(View.GONE);
            } else {
                mIdDetail.setVisibility(View.GONE);
                mIdCheckboxLayout.setVisibility(View.VISIBLE);
                List<SearchBean.AbslistBean> abslist = searchBean.getAbslist();
                mMusicAdapter = new MusicAdapter(abslist);
                mIdListview.setAdapter(mMusicAdapter);
            }
        } else {
            List<SearchBean.AbslistBean> abslist = searchBean.getAbslist();
            mMusicAdapter.addData(abslist);
        }
    }

    private void initView() {
        mIdSearchEdit = (EditText) findViewById(R.id.id_search_edit);
        mIdSearch = (TextView) findViewById(R.id.id_search);
        mIdDetail = (TextView) findViewById(R.id.id_detail);
        mIdAllCheck = (ImageView) findViewById(R.id.id_all_check);
        mIdAllText = (TextView) findViewById(R.id.id_all_text);
        mIdDownload = (TextView) findViewById(R.id.id_download);
        mIdCheckboxLayout = (LinearLayout) findViewById(R.id.id_checkbox_layout);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdSearch.setOnClickListener(this);
        mIdAllCheck.setOnClickListener(this);
        mIdDownload.setOnClickListener(this);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_search:
                //搜索
                startSearch();
                break;
            case R.id.id_all_check:
                //全选按钮
                mCheckAllFlag = !mCheckAllFlag;
                mIdAllText.setText(mCheckAllFlag ? "反选" : "全选");
                mMusicAdapter.setAll();
                mIdAllCheck.setImageResource(mCheckAllFlag ? R.drawable.checked : R.drawable.unchecked);
                break;
            case R.id.id_download:
                downMethod();
                break;
        }
    }

    private static String toFileName(String name) {
        return name == null ? "" : name.replaceAll("[/\\\\\\u0000]", "_");
    }

    private String getSongName(SearchBean.AbslistBean infoBean) {
        String name = infoBean.getNAME().replace("&nbsp;", "");
        String[] split = name.split("\\(");
        if (split.length > 0) {
            name = split[0];
        }
        return name;
    }
}
