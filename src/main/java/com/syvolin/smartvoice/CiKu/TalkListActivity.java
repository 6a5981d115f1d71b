/*
 * Shows every saved talk entry from the database in a list with a live text filter, and lets the
 * user add, edit or delete entries. onCreate binds the views and installs the listeners. onResume
 * then reloads the full list from TalkBeanSqlUtil and builds a fresh adapter, so changes made in
 * AddTalkActivity appear when the user comes back. The search listener hands the adapter either
 * the full list or a filtered copy. The adapter's setData also writes the activity's mSearchName,
 * which getView reads to decide whether to highlight matches.
 */
package com.syvolin.smartvoice.CiKu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.Bean.SQL.TalkBean;
import com.syvolin.smartvoice.Bean.SQL.TalkBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class TalkListActivity extends BaseActivity {

    private static final String TAG = "TalkListActivity";
    TitleBarView mIdTitleBar;
    TextView mIdAdd;
    LinearLayout mIdEmpty;
    MySearchView mIdSearchView;
    ListView mIdListview;
    private Intent mIntent;
    /**
     * Full list as loaded from the database. It is replaced on each onResume and shrunk when an
     * entry is deleted, while the adapter may hold only a filtered subset of it.
     */
    private List<TalkBean> mTalkBeanList;
    private MyAdatper mMyAdatper;
    /**
     * Current filter text, shared with the adapter. Null or empty means no filter and plain names;
     * otherwise the matching substrings in each name are drawn in red.
     */
    private String mSearchName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_list);
        initView();
        init();
    }

    private void init() {
        //搜索框监听
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String s) {
                mSearchName = s;
                // An empty query restores the full list and clears the highlight by passing null
                // as the search text.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mMyAdatper != null) {
                        mMyAdatper.setData(mTalkBeanList,null);
                    }
                } else {
                    // Keeps the entries whose name contains the query as a case-sensitive
                    // substring, so query "ab" keeps "cab" and "abc" but not "AB". When the full
                    // list is null or empty, the adapter is left unchanged and keeps showing what
                    // it showed before.
                    List<TalkBean> mList = new ArrayList<>();
                    if (mTalkBeanList != null && mTalkBeanList.size() > 0) {
                        for (TalkBean data : mTalkBeanList) {
                            if (data.getTalkName().contains(mSearchName) || data.equals(mSearchName)) {
                                mList.add(data);
                            }
                        }
                        if (mMyAdatper != null) {
                            mMyAdatper.setData(mList,mSearchName);
                        }
                    }
                }
            }

            @Override
            public void onclick(String s) {

            }
        });
        // Back in the title bar closes the screen; taps on the menu and the title do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Builds a new adapter over the freshly loaded list instead of updating the old one, so the
     * rows match the database after returning from another screen.
     */
    private void showListView() {
        mTalkBeanList = TalkBeanSqlUtil.getInstance().searchAll();
        mMyAdatper = new MyAdatper(mTalkBeanList);
        mIdListview.setAdapter(mMyAdatper);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdAdd = (TextView) findViewById(R.id.id_add);
        mIdEmpty = (LinearLayout) findViewById(R.id.id_empty);
        mIdSearchView = (MySearchView) findViewById(R.id.id_search_view);
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }

    /**
     * Keeps a reference to the list it is given rather than a copy of its own, so removing a row
     * in the delete handler shrinks the caller's list too.
     */
    private class MyAdatper extends BaseAdapter {
        private List<TalkBean> mList;

        public MyAdatper(List<TalkBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // The extra row is the add button. With 3 entries there are 4 rows and position 3 is
            // the add row; with no entries only the add row appears.
            return mList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView = View.inflate(TalkListActivity.this, R.layout.item_ciku_all, null);
            LinearLayout mIdMain = (LinearLayout) mView.findViewById(R.id.id_main);
            TextView mIdAddTalk = (TextView) mView.findViewById(R.id.id_add_talk);
            TextView mIdName = (TextView) mView.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) mView.findViewById(R.id.id_detail);
            ImageView mIdEdit = (ImageView) mView.findViewById(R.id.id_edit);
            ImageView mIdDel = (ImageView) mView.findViewById(R.id.id_del);
            // A position equal to the list size is the trailing add row. It hides the entry layout
            // and opens AddTalkActivity with no extras, unlike the edit button, which passes the
            // name.
            if(position==mList.size()){
                mIdAddTalk.setVisibility(View.VISIBLE);
                mIdMain.setVisibility(View.GONE);
                mIdAddTalk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIntent = new Intent(TalkListActivity.this,AddTalkActivity.class);
                        startActivity(mIntent);
                    }
                });

            }else {
                final TalkBean talkBean = mList.get(position);
                mIdAddTalk.setVisibility(View.GONE);
                mIdMain.setVisibility(View.VISIBLE);
                String name =  talkBean.getTalkName();
                if(TextUtils.isEmpty(mSearchName)){
                    mIdName.setText(name);
                }else {
                    // Wraps every occurrence of the query in a red font tag and renders the result
                    // as HTML. For example, name "hello" with query "l" becomes "he<font
                    // color='#FF0000'>l</font><font color='#FF0000'>l</font>o", so both l's show
                    // red.
                    String nameNew = name.replace(mSearchName,"<font color='#FF0000'>"+mSearchName+"</font>");
                    mIdName.setText(Html.fromHtml(nameNew));
                }
                List<String> mResList = talkBean.getResList();
                // Joins the response strings with commas and no trailing comma: ["hi","yo"] gives
                // "hi,yo", a single item gives just that item, and an empty list leaves the detail
                // text blank.
                StringBuffer mStringBuffer = new StringBuffer();
                for (int i = 0; i < mResList.size(); i++) {
                    mStringBuffer.append(mResList.get(i));
                    if (i != mResList.size() - 1) {
                        mStringBuffer.append(",");
                    }
                }
                mIdDetail.setText(mStringBuffer.toString());
                mIdDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing is removed until the confirm dialog reports true; cancelling
                        // leaves both lists and the database unchanged.
                        LayoutDialogUtil.showSureDialog(TalkListActivity.this, true, "温馨提示", "删除后不可恢复，您确定要删除吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean result) {
                                if (result) {
                                    // The bean is removed from whichever list the adapter holds
                                    // right now, which is either the full list or the filtered
                                    // one, and from the full list too. It is then deleted from the
                                    // database using its talk name as the key.
                                    mList.remove(position);
                                    mTalkBeanList.remove(talkBean);
                                    TalkBeanSqlUtil.getInstance().delByID(talkBean.getTalkName());
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }
                });
                mIdEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mIntent = new Intent(TalkListActivity.this, AddTalkActivity.class);
                        // The talk name goes in the "talkName" extra, the same value used as the
                        // delete key, so AddTalkActivity can find the entry to edit.
                        mIntent.putExtra("talkName", talkBean.getTalkName());
                        startActivity(mIntent);
                    }
                });

            }
            return mView;
        }

        /**
         * Swaps the list the rows are bound from, sets the activity-wide search text used for
         * highlighting, then redraws. Passing null turns highlighting off.
         */
        public void setData(List<TalkBean> mList,String mSearchName) {
            this.mList = mList;
            TalkListActivity.this.mSearchName = mSearchName;
            notifyDataSetChanged();
        }
    }
}
