/*
 * Shows a paged, category-filtered list of shared files fetched through HttpUtilXYPro. It also
 * offers pull-to-refresh, load-more, a search box that hands off to SearchShareActivity, and a
 * title-bar menu for uploading, viewing one's own uploads and earning points by watching an ad.
 * Category buttons set mShareType, empty mShareList and call getData; the response callback
 * appends de-duplicated results to mShareList, and showListView rebinds the RecyclerView to it.
 * mPagerNUm, mShareType and mShareList are shared by the click handlers, the refresh listeners and
 * the asynchronous callback. onCreate must bind every view before any listener runs, and it ends
 * by clicking the top category to load the first page.
 */
package com.syvolin.smartvoice.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.inteface.OnBasicListener;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Share.Adapter.ShareAdapter;
import com.syvolin.smartvoice.Share.SearchShareActivity;
import com.syvolin.smartvoice.Share.ShareSelfActivity;
import com.syvolin.smartvoice.Share.ShareUploadActivity;
import com.syvolin.smartvoice.Util.ActivityUtil;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ShareStoreActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ShareFragment";
    EditText mBtSearchEdit;
    ImageView mBtSearchClear;
    TextView mBtSearch;
    LinearLayout mIdRemain;
    RadioButton mIdTop;
    RadioButton mIdTool;
    RadioButton mIdLife;
    RadioButton mIdWork;
    RadioButton mIdGame;
    RadioButton mIdRead;
    RadioButton mIdVideo;
    RadioButton mIdBuy;
    RadioButton mIdLocation;
    RadioButton mIdMusic;
    RadioButton mIdOther;
    RecyclerView mRecyclerView;
    TitleBarView mIdTitleBar;
    NestedScrollView mIdNetscrollview;
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * Next page number to request from searchByType. It starts at 1 and advances only when a
     * response holds 10 or more items.
     */
    private int mPagerNUm = 1;
    /**
     * Category key sent to searchByType, either "top" or "0" to "9". It stays null until the first
     * category click, so getData must not run before mIdTop.performClick in onCreate.
     */
    private String mShareType;
    /**
     * Holds every item loaded so far for the current category, across pages. It is handed to
     * ShareAdapter directly, and clearing it makes getData restart paging at page 1.
     */
    private List<FileBean> mShareList = new ArrayList<>();
    private ShareAdapter mShareAdapter;
    /**
     * Reused for each screen launched from the menu or the search button; a new Intent is built
     * each time before use.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_share);

        // Must run first, because every later call dereferences the view fields that initView
        // fills.
        initView();
        init();
        setRresh();
        //设置RecyclerView的item间距
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), ViewGroup.LayoutParams.MATCH_PARENT, 20, 99);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        setEdit();
        // Runs onClick for id_top: it sets mShareType to "top", empties the list and sends the
        // first request. It comes last so the refresh listeners and the layout manager are already
        // in place when the data arrives.
        mIdTop.performClick();
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
            @Override
            public void onTitleClick(View view){
            }
            @Override
            public void onMenuClick(View view){
                showMenu();
            }
        });
    }

    private void setEdit() {
        mBtSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds at least one character, and hides
                // again once it is emptied, including by the clear button itself.
                if (TextUtils.isEmpty(s.toString())) {
                    mBtSearchClear.setVisibility(View.GONE);
                } else {
                    mBtSearchClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume99");
    }

    private void showMenu(){
        List<LayoutDialogUtil.MenuBean> menuBeans=new ArrayList<>();
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.share_up,"上传动作",null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.share_my,"我的上传",null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.share_fen,"赚取积分",null));
        // The point balance is read once, when the menu opens, so the label is not updated while
        // the dialog is showing.
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.share_fen,"我的积分:"+DataUtil.getShareFen(MyApp.getContext()),null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(ShareStoreActivity.this, menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                // pos follows the order in which menuBeans were added: upload, my uploads, earn
                // points, current points.
                switch (pos) {
                    case 0:
                        mIntent = new Intent(ShareStoreActivity.this, ShareUploadActivity.class);
                        mIntent.putExtra("autoID","");
                        // The static DataUtil.scriptBean is reset and an empty autoID is passed
                        // before ShareUploadActivity is opened.
                        DataUtil.scriptBean = null;
                        startActivity(mIntent);
                        break;
                    case 1:
                        ActivityUtil.skipActivity(ShareStoreActivity.this, ShareSelfActivity.class);
                        break;
                    case 2:
                    // Tapping the earn entry and tapping the balance entry both start the same
                    // ad-for-points flow.
                    case 3:
                        addPoint();
                        break;
                    default:
                        break;
                }
            }
        }, false);
    }
//看广告赚积分
    private void addPoint() {
        ADSDK.getInstance().showAD(ShareStoreActivity.this, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isSucc) {
                // The remaining free tries are stored per day, keyed by
                // TimeUtils.getAlarmTimeDay(). For example, with 3 tries left, the counter is
                // saved as 2 and 100 points are added; at 0, only the limit warning appears.
                int freeNum = DataUtil.getFreePoint(TimeUtils.getAlarmTimeDay());
                LogUtil.d(TAG, "freeNum:" + freeNum);
                boolean vip = YYPaySDK.getVip(MyApp.getContext());
                // The isSucc flag from the ad callback is not checked; only VIP status and the
                // daily counter decide the outcome.
                if (vip) {
                    if (freeNum > 0) {
                        ToastUtil.success("赚取积分成功！");
                        freeNum--;
                        // The decremented counter is saved before the network call, so a try is
                        // used up even if addPoint fails.
                        DataUtil.setFreePoint(TimeUtils.getAlarmTimeDay(), freeNum);
                        HttpUtilXYPro.getInstance().addPoint(ShareStoreActivity.this, 100, new OnBasicListener() {
                            @Override
                            public void result(boolean isSucc, String msg) {
                                // The balance is refreshed whatever the outcome reported by
                                // addPoint, and both callbacks ignore their results.
                                HttpUtilXYPro.getInstance().freshPoint(ShareStoreActivity.this, new OnBasicListener() {
                                    @Override
                                    public void result(boolean isSucc, String msg) {
                                    }
                                });

                            }
                        });
                    } else {
                        ToastUtil.warning("今天赚积分次数已超，请明天再试！");
                    }
                } else {
                    ToastUtil.warning("请开通会员再赚积分！");
                }
            }
        });
    }

    private void setRresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // This only closes the refresh spinner after 1000 ms; it does not wait for the
                // request to finish.
                mRefreshLayout.finishRefresh(1000);
                mPagerNUm = 1;
                // Emptying the list also makes getData start from page 1, so a refresh reloads the
                // category from the top.
                mShareList.clear();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests mPagerNUm, which the previous full-page response has already advanced.
                // Load-more is only enabled after such a response.
                mRefreshLayout.finishLoadMore(1000);
                getData();
            }
        });
    }

    private void getData() {
        // An emptied list (a new category or a refresh) starts again at page 1.
        if (mShareList.isEmpty()) mPagerNUm = 1;
        // This final copy remembers which category the request was made for. The callback compares
        // it with the current mShareType.
        final String shareType = mShareType;
        HttpUtilXYPro.getInstance().searchByType(mShareType, mPagerNUm, new HttpUtilXYPro.OnFileListener() {
            @Override
            public void result(boolean isSuc, String msg, List<FileBean> list) {
                // If mRefreshLayout is null, or another category was chosen meanwhile, when the
                // response arrives, the response is dropped.
                if (mRefreshLayout != null && shareType.equals(mShareType)) {
                    if (list == null) {
                        // A null list is treated as an empty page, which disables load-more and
                        // leaves the list unchanged.
                        list = new ArrayList<>();
                    }
                    // A page of 10 or more items is taken to mean more pages may follow. For
                    // example, 10 items on page 1 set mPagerNUm to 2 and enable load-more; 7 items
                    // disable load-more and leave mPagerNUm unchanged.
                    if (list.size() >= 10) {
                        mRefreshLayout.setEnableLoadMore(true);
                        mPagerNUm = mPagerNUm + 1;
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // Items whose file_id is already in the list are skipped. This keeps rows from
                    // repeating when a page is fetched twice, for example when a refresh overlaps
                    // a load-more.
                    Set<String> idSet = new HashSet<>();
                    for (FileBean fileBean : mShareList
                    ) {
                        idSet.add(fileBean.getFile_id());
                    }
                    for (FileBean fileBean : list
                    ) {
                        if (!idSet.contains(fileBean.getFile_id())) {
                            mShareList.add(fileBean);
                        }
                    }
                    showListView();
                }
            }
        });
    }

    private void showListView() {
        try {
            // A new adapter is built over the whole list on every response, so all rows are
            // re-bound. Any exception during setup is only printed.
            mShareAdapter = new ShareAdapter(ShareStoreActivity.this, false, mShareList);
            mRecyclerView.setAdapter(mShareAdapter);
            // Nested scrolling is turned off so that the list scrolls together with its enclosing
            // NestedScrollView.
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mBtSearchEdit = (EditText) findViewById(R.id.bt_search_edit);
        mBtSearchClear = (ImageView) findViewById(R.id.bt_search_clear);
        mBtSearch = (TextView) findViewById(R.id.bt_search);
        mIdRemain = (LinearLayout) findViewById(R.id.id_remain);
        mIdTop = (RadioButton) findViewById(R.id.id_top);
        mIdTool = (RadioButton) findViewById(R.id.id_tool);
        mIdLife = (RadioButton) findViewById(R.id.id_life);
        mIdWork = (RadioButton) findViewById(R.id.id_work);
        mIdGame = (RadioButton) findViewById(R.id.id_game);
        mIdRead = (RadioButton) findViewById(R.id.id_read);
        mIdVideo = (RadioButton) findViewById(R.id.id_video);
        mIdBuy = (RadioButton) findViewById(R.id.id_buy);
        mIdLocation = (RadioButton) findViewById(R.id.id_location);
        mIdMusic = (RadioButton) findViewById(R.id.id_music);
        mIdOther = (RadioButton) findViewById(R.id.id_other);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mIdNetscrollview = (NestedScrollView) findViewById(R.id.id_netscrollview);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Every category button and both search controls are routed to onClick through this
        // activity.
        mBtSearch.setOnClickListener(this);
        mBtSearchClear.setOnClickListener(this);
        mIdTop.setOnClickListener(this);
        mIdTool.setOnClickListener(this);
        mIdLife.setOnClickListener(this);
        mIdWork.setOnClickListener(this);
        mIdGame.setOnClickListener(this);
        mIdRead.setOnClickListener(this);
        mIdVideo.setOnClickListener(this);
        mIdBuy.setOnClickListener(this);
        mIdLocation.setOnClickListener(this);
        mIdMusic.setOnClickListener(this);
        mIdOther.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each category button sets its own type key, empties the list and fetches page 1 of that
        // category. A request still in flight for the old category is dropped when it returns,
        // because of the check in getData.
        switch (v.getId()) {
            case R.id.id_top:
                mShareType = "top";
                mShareList.clear();
                getData();
                break;
            case R.id.id_tool:
                mShareType = "0";
                mShareList.clear();
                getData();
                break;
            case R.id.id_life:
                mShareType = "1";
                mShareList.clear();
                getData();
                break;
            case R.id.id_work:
                mShareType = "2";
                mShareList.clear();
                getData();
                break;
            case R.id.id_game:
                mShareType = "3";
                mShareList.clear();
                getData();
                break;
            case R.id.id_read:
                mShareType = "4";
                mShareList.clear();
                getData();
                break;
            case R.id.id_video:
                mShareType = "5";
                mShareList.clear();
                getData();
                break;
            case R.id.id_buy:
                mShareType = "6";
                mShareList.clear();
                getData();
                break;
            case R.id.id_location:
                mShareType = "7";
                mShareList.clear();
                getData();
                break;
            case R.id.id_music:
                mShareType = "8";
                mShareList.clear();
                getData();
                break;
            case R.id.id_other:
                mShareType = "9";
                mShareList.clear();
                getData();
                break;
            case R.id.bt_search_clear:
                // Emptying the text also hides this clear button, through the TextWatcher set up
                // in setEdit.
                mBtSearchEdit.setText("");
                break;
            case R.id.bt_search:
                String serchWord = mBtSearchEdit.getText().toString().trim();
                mIntent = new Intent(ShareStoreActivity.this, SearchShareActivity.class);
                // The keyword extra is attached only when the trimmed text is non-empty; otherwise
                // SearchShareActivity opens without one.
                if (!TextUtils.isEmpty(serchWord)) {
                    mIntent.putExtra("keyword", serchWord);
                }
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

}
