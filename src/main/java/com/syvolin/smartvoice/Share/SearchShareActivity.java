package com.syvolin.smartvoice.Share;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Share.Adapter.ShareAdapter;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

// Shared automations whose name contains the "keyword" extra (all when it is missing).
public class SearchShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_self);
        String keyword = getIntent().getStringExtra("keyword");
        String name = keyword == null ? "" : keyword;
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle("搜索：" + name);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        View empty = findViewById(R.id.id_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HttpUtilXYPro.getInstance().searchByName(name, (isSuccess, msg, fileBeans) -> {
            if (!isSuccess) {
                ToastUtil.err(msg);
            }
            empty.setVisibility(fileBeans.size() == 0 ? View.VISIBLE : View.GONE);
            ShareAdapter adapter = new ShareAdapter(this, false, fileBeans);
            recyclerView.setAdapter(adapter);
            adapter.setData(fileBeans, name);
        });
    }
}
