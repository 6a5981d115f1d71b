/*
 * Lists the rows returned by AutoBeanSqlUtil.searchAll in a single-column list and rebuilds that
 * list each time the screen resumes. onCreate binds the views, wires the title bar and adds a
 * spacing decoration once. The back button closes the screen, and the menu button opens the
 * add-action screen through AutoUtils with two null arguments. Because onResume always runs after
 * onCreate and again on each return, the list picks up rows added on that screen.
 */
package com.syvolin.smartvoice.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Adapter.AutoAdapterSort;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DpUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

/**
 * 排序列表
 */
public class SortAutoListActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_list);
        // initView must run first, because setTitle and setDrag dereference the view fields it
        // assigns.
        initView();
        setTitle();
        setDrag();
    }


    private void setTitle(){
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                AutoUtils.gotAddActionActivity(SortAutoListActivity.this,null,null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume rather than once in onCreate, so edits made on
        // other screens show up when the user returns.
        showListView();
    }

    private void setDrag() {
        // The decoration is added only here, in onCreate; adding it in showListView would stack
        // one more set of spacing on every resume.
        DefaultItemDecoration grid_divider = new DefaultItemDecoration(getResources().getColor(R.color.translate), DpUtil.dip2px(MyApp.getContext(), 10),DpUtil.dip2px(MyApp.getContext(),10), 99);
        mRecyclerView.addItemDecoration(grid_divider);
        mRecyclerView.setFocusable(false);
    }

    public void showListView(){

        List<AutoBean> list=AutoBeanSqlUtil.getInstance().searchAll();
        // Each call builds a new adapter from a fresh query and replaces the previous one, so
        // nothing from an earlier adapter carries over.
        AutoAdapterSort mAdapter=new AutoAdapterSort(this,mRecyclerView,list);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recyclerView);
    }
}
