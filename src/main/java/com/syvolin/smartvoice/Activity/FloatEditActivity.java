package com.syvolin.smartvoice.Activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.ActionDialog;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

// Binds one action to a place (extras "title" and "bindEnum", the BindEnum name that keys the binding).
public class FloatEditActivity extends ListScreenActivity {

    private String key() {
        return getIntent().getStringExtra("bindEnum");
    }

    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        String json = DataUtil.getDirectData(this, key());
        if (TextUtils.isEmpty(json)) {
            rows.add("还没有绑定动作，请点击右上角选择动作");
        } else {
            ActionBean actionBean = new Gson().fromJson(json, ActionBean.class);
            rows.add("已绑定：" + actionBean.getActionName() + "\n" + AutoUtils.getRemark(actionBean));
            rows.add("清除绑定");
        }
        return rows;
    }

    @Override
    protected String menuText() {
        return "选择动作";
    }

    @Override
    protected void onMenu() {
        ActionDialog.getInstance().choseAction(MyApp.getContext(), 1, actionBean -> {
            if (actionBean != null) {
                ActionDialog.getInstance().hide();
                DataUtil.setDirectData(this, key(), new Gson().toJson(actionBean));
                ToastUtil.success("绑定成功！");
                refresh();
            }
        });
    }

    @Override
    protected void onItem(int position) {
        if (position == 1) {
            DataUtil.setDirectData(this, key(), "");
            ToastUtil.success("删除成功！");
            refresh();
        }
    }
}
