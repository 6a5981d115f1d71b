/*
 * Shows the static activity_share_know layout under a title bar whose back button finishes the
 * activity, while menu and title clicks do nothing.
 */
package com.syvolin.smartvoice.Share;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class ShareKnowActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    private LinearLayout mKnowLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_know);
        initView();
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

    //初始化
    private void initView(){
        // Both views are looked up after setContentView, which onCreate calls first; mIdTitleBar
        // must be set before onCreate attaches its listener.
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mKnowLayout = findViewById(R.id.know_layout);
    }
}
