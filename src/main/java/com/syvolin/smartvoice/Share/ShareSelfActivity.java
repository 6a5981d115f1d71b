/*
 * Lists the files returned by searchSelfShareFile, with pull-to-refresh. onCreate sets up the list
 * and the refresh listener, and getSelfShare fetches the files on every onResume and on each
 * refresh. A successful result goes to showListView, which builds a new ShareAdapter and shows the
 * empty label when nothing came back. A failure shows the returned message as an error toast.
 */
package com.syvolin.smartvoice.Share;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Share.Adapter.ShareAdapter;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class ShareSelfActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    TextView mIdEmpty;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_self);
        initView();
        setTitle();
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20, 99);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        // The refresh listener is registered after the recycler view is configured; the first load
        // comes from onResume, not from here.
        setRresh();
    }

    //列表滑动刷新
    private void setRresh(){
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the indicator after 2000 ms no matter when the response arrives.
                refreshLayout.finishRefresh(2000);
                getSelfShare(ShareSelfActivity.this);
            }
        });
    }

    /**
     * Reloads each time the activity comes to the foreground, including right after onCreate, so
     * the list is fetched again after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSelfShare(this);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void getSelfShare(Context context) {
        HttpUtilXYPro.getInstance().searchSelfShareFile(context, new HttpUtilXYPro.OnFileListener() {
            @Override
            public void result(boolean isSuccess, String message, List<FileBean> fileBeans) {
                // On failure the list already shown is left unchanged and only the message is
                // toasted.
                if (isSuccess) {
                    showListView(fileBeans);
                } else {
                    ToastUtil.err(message);
                }
            }
        });
    }

    private void showListView(List<FileBean> fileBeans) {
        // The empty label is shown for an empty result and hidden otherwise. The adapter is still
        // replaced, so an empty result also clears the old rows.
        if (fileBeans.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        // Passes true as ShareAdapter's second argument, where ShareFragment passes false.
        ShareAdapter sShareAdapter = new ShareAdapter(this, true, fileBeans);
        mRecyclerView.setAdapter(sShareAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //初始化
    private void initView(){
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }
}
