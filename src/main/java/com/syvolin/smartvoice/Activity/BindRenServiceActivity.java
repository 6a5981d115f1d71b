/*
 * Has no layout of its own: on creation it runs BindActionUtil's B_SHORTCUT action with the
 * application context and closes at once.
 */
package com.syvolin.smartvoice.Activity;

import android.os.Bundle;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.BindActionUtil;
import com.syvolin.smartvoice.AutoUtils.Enum.BindEnum;

public class BindRenServiceActivity extends BaseActivity {

    private boolean mFlag=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If resloveAction throws, the exception is only printed and finish is skipped, so
            // this empty activity stays open.
            BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_SHORTCUT);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
