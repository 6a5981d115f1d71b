/*
 * Shows a category-filtered, paged list of shared files with a search box and a row of category
 * buttons. onCreateView binds the views and listeners, then clicks the "top" button so the first
 * load runs through the same onClick path as a user tap. Each category click or pull-to-refresh
 * clears mShareList and calls getData, which requests one page for mShareType and mPagerNUm and
 * appends the items not already in the list. Load-more calls getData again with the page number it
 * advanced. showMenu offers upload, own uploads and earning points, the last going through
 * addPoint, which shows an ad and then grants points.
 */
package com.syvolin.smartvoice.Share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.syvolin.smartvoice.Util.ActivityUtil;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "ShareFragment";
    /**
     * Set by the one-argument constructor; otherwise filled from the attached activity in
     * onCreateView.
     */
    private Context mContext;
    private View mView;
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
    NestedScrollView mIdNetscrollview;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    /**
     * Kept from onAttach so onCreateView has a context when the no-argument constructor was used.
     */
    Activity mActivity;
    /**
     * Category key sent with each request, either "top" or "0" to "9" as set in onClick; getData's
     * callback reads it again to drop responses for an earlier category.
     */
    private String mShareType;
    /**
     * Next page to request. It starts at 1, is advanced only after a full page of 10 or more items
     * arrives, and goes back to 1 whenever the list is emptied.
     */
    private int mPagerNUm = 1;
    /**
     * All items loaded so far for the current category. It is cleared on category change and on
     * refresh, and handed to every new ShareAdapter.
     */
    private List<FileBean> mShareList = new ArrayList<>();
    private Intent mIntent;
    private ShareAdapter mShareAdapter;

    /**
     * Public no-argument constructor lets the framework re-create the fragment; in that case
     * mContext stays null until onCreateView.
     */
    public ShareFragment(){}

    public ShareFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity(){
        return mActivity;
    }

    /**
     * Rebuilds the view on each call: a view kept from an earlier call is detached from its old
     * parent and dropped before a new one is inflated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            mView = null;
        }
        // Fallback for the no-argument constructor. It relies on onAttach, which the fragment
        // lifecycle runs before onCreateView.
        if(mContext == null){
            mContext = getMyActivity();
        }
        mView = View.inflate(mContext, R.layout.fragment_share, null);
        mBtSearchEdit = mView.findViewById(R.id.bt_search_edit);
        mBtSearchClear = mView.findViewById(R.id.bt_search_clear);
        mBtSearch = mView.findViewById(R.id.bt_search);
        mIdRemain = mView.findViewById(R.id.id_remain);
        mIdTop = mView.findViewById(R.id.id_top);
        mIdTool = mView.findViewById(R.id.id_tool);
        mIdLife = mView.findViewById(R.id.id_life);
        mIdWork = mView.findViewById(R.id.id_work);
        mIdGame = mView.findViewById(R.id.id_game);
        mIdRead = mView.findViewById(R.id.id_read);
        mIdVideo = mView.findViewById(R.id.id_video);
        mIdBuy = mView.findViewById(R.id.id_buy);
        mIdLocation = mView.findViewById(R.id.id_location);
        mIdMusic = mView.findViewById(R.id.id_music);
        mIdOther = mView.findViewById(R.id.id_other);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mIdNetscrollview = mView.findViewById(R.id.id_netscrollview);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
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
        // Listeners are registered only after all views are found, since setRresh uses
        // mRefreshLayout and setEdit uses mBtSearchEdit and mBtSearchClear.
        setRresh();
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20, 99);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        setEdit();
        // Runs onClick for R.id.id_top, which sets the "top" category, clears the list and sends
        // the first request. It comes last so the recycler view and refresh layout are set up
        // before any response arrives.
        mIdTop.performClick();
        return mView;
    }

    //输入框监听
    private void setEdit() {
        mBtSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while there is text. Typing "a" shows it, and
                // bt_search_clear setting "" hides it again through this same listener.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    mBtSearchClear.setVisibility(View.GONE);
                } else {
                    mBtSearchClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume99");
    }

    //增加选项
    private void showMenu() {
        // The list index of each entry is the pos passed to click: 0 upload, 1 own uploads, 2 earn
        // points. The third entry shows the current points from DataUtil.getShareFen as its
        // subtitle.
        List<LayoutDialogUtil.MenuBean> sList = new ArrayList<>();
        sList.add(new LayoutDialogUtil.MenuBean(R.drawable.share_up, "上传动作", null));
        sList.add(new LayoutDialogUtil.MenuBean(R.drawable.share_my, "我的上传", null));
        sList.add(new LayoutDialogUtil.MenuBean(R.drawable.share_fen,
                "赚取积分", "当前积分:" + DataUtil.getShareFen(MyApp.getContext())));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, sList, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                switch (pos) {
                    case 0:
                        // Opens the upload screen with an empty "autoID" extra, after resetting
                        // the shared static DataUtil.scriptBean to null.
                        mIntent = new Intent(mContext, ShareUploadActivity.class);
                        mIntent.putExtra("autoID", "");
                        DataUtil.scriptBean = null;
                        mContext.startActivity(mIntent);
                        break;
                    case 1:
                        ActivityUtil.skipActivity(mContext, ShareSelfActivity.class);
                        break;
                    case 2:
                        addPoint();
                        break;
                }
            }
        }, false);
    }

    //广告赚取积分
    private void addPoint() {
        // ADSDK shows an ad and reports back through result; all the points logic below runs
        // inside that callback.
        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isFinish) {
                // Members only, with a daily count keyed by TimeUtils.getAlarmTimeDay(). Example:
                // a stored count of 3 gives a success toast, saves 2 under today's key, adds 100
                // points on the server and refreshes the total. A count of 0 only shows the
                // over-limit warning, and non-members only see the membership warning.
                int sFreeNum = DataUtil.getFreePoint(TimeUtils.getAlarmTimeDay());
                LogUtil.d(TAG, "freeNum:" + sFreeNum);
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    if (sFreeNum > 0) {
                        ToastUtil.success("赚取积分成功！");
                        // The lowered count is saved before the server call and is not restored if
                        // addPoint fails.
                        sFreeNum--;
                        DataUtil.setFreePoint(TimeUtils.getAlarmTimeDay(), sFreeNum);
                        HttpUtilXYPro.getInstance().addPoint(mContext, 100, new OnBasicListener() {
                            @Override
                            public void result(boolean isSuccess, String result) {
                                // Once the add request returns, whatever its outcome, freshPoint
                                // re-reads the point total; its own result is ignored here.
                                HttpUtilXYPro.getInstance().freshPoint(mContext, new OnBasicListener() {
                                    @Override
                                    public void result(boolean isSuccess, String result) {//刷新积分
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //列表滑动刷新
    private void setRresh() {
        // Pull-to-refresh closes the spinner after 1000 ms no matter when the response comes.
        // Paging then restarts from page 1 on an emptied list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh(1000);
                mPagerNUm = 1;
                mShareList.clear();
                getData();
            }
        });
        // Load-more requests mPagerNUm, which getData already advanced after the last full page;
        // the new items are appended, not replaced.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(1000);
                getData();
            }
        });
    }

    //获取数据
    private void getData() {
        // An emptied list (a new category or a refresh) starts again at page 1.
        if (mShareList.isEmpty()) mPagerNUm = 1;
        // Snapshot of the category at request time, used for the comparison in the callback.
        final String shareType = mShareType;
        HttpUtilXYPro.getInstance().searchByType(mShareType, mPagerNUm, new HttpUtilXYPro.OnFileListener() {
            @Override
            public void result(boolean isSuccess, String message, List<FileBean> fileBeans) {
                // The response is dropped unless the views are bound and its category is still
                // the chosen one. A null result is treated as an empty page.
                if (mRefreshLayout != null && shareType.equals(mShareType)) {
                    if (fileBeans == null) {
                        fileBeans = new ArrayList<>();
                    }
                    // Ten items count as a full page. For example, page 1 with 10 items enables
                    // load-more and moves to page 2; a later page with 4 items disables load-more
                    // and leaves the page number unchanged.
                    if (fileBeans.size() >= 10) {
                        mRefreshLayout.setEnableLoadMore(true);
                        mPagerNUm++;
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    // File ids already in the list are collected so a page that overlaps earlier
                    // results adds only new items. With ids A and B present, a response of B and C
                    // appends only C.
                    Set<Object> set = new HashSet<>();
                    for (FileBean item : mShareList) {
                        set.add(item.getFile_id());
                    }
                    for (FileBean item : fileBeans) {
                        if (!set.contains(item.getFile_id())) {
                            mShareList.add(item);
                        }
                    }
                    showListView();
                }
            }
        });
    }

    //显示列表
    private void showListView() {
        try {
            // A new adapter over the same mShareList is set after every response. Any exception is
            // printed and swallowed so the fragment keeps running.
            mShareAdapter = new ShareAdapter(mContext, false, mShareList);
            mRecyclerView.setAdapter(mShareAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击事件
    @Override
    public void onClick(View sView) {
        // The category buttons differ only in the key they set. Each one clears the list first, so
        // getData starts again at page 1.
        switch (sView.getId()) {
            case R.id.bt_search_clear:
                mBtSearchEdit.setText("");
                break;
            case R.id.bt_search:
                // The search screen opens even with empty input. "keyword" is added only when the
                // trimmed text is non-empty, so "  " opens the screen without it.
                String sEdit = mBtSearchEdit.getText().toString().trim();
                mIntent = new Intent(mContext, SearchShareActivity.class);
                if (!TextUtils.isEmpty(sEdit)) {
                    mIntent.putExtra("keyword", sEdit);
                }
                mContext.startActivity(mIntent);
                break;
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
        }
    }
}
