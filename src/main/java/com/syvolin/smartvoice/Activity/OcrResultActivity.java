/*
 * Shows the shared OCR text from DataUtil.OCRResult in an editable field under a title bar whose
 * menu copies the text. The field is refilled on every onResume, so edits are lost when the user
 * returns to this screen, and the copy takes whatever the field holds at that moment.
 */
package com.syvolin.smartvoice.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.StateBarUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class OcrResultActivity extends AppCompatActivity {
    TitleBarView mIdTitleBar;
    EditText mIdResult;
    ScrollView mIdResultLayout ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // Copies the current field contents, so user edits are included, but leading and
                // trailing whitespace is trimmed first.
                String result =  mIdResult.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(OcrResultActivity.this,result);
                ToastUtil.success("复制成功！");

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume rather than once in onCreate, so a newer OCRResult shows when
        // the user returns.
        mIdResult.setText(DataUtil.OCRResult);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdResult = (EditText) findViewById(R.id.id_result);
        mIdResultLayout = (ScrollView) findViewById(R.id.id_result_layout);

    }
}
