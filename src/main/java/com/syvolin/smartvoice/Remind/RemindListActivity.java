package com.syvolin.smartvoice.Remind;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.ListScreenActivity;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Intent.RemindUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;

import java.util.ArrayList;
import java.util.List;

// Pending reminders, earliest first; a tap deletes one.
public class RemindListActivity extends ListScreenActivity {
    private List<RemindBean> mList;

    @Override
    protected String title() {
        return "提醒列表";
    }

    @Override
    protected List<String> rows() {
        mList = RemindUtil.filterAndSortList(RemindBeanSqlUtil.getInstance().searchAllRemindFalse());
        List<String> rows = new ArrayList<>();
        for (RemindBean bean : mList) {
            rows.add(bean.getTimer() + "\n" + bean.getRemindDetail());
        }
        return rows;
    }

    @Override
    protected void onItem(int position) {
        RemindBean bean = mList.get(position);
        LayoutDialogUtil.showSureDialog(this, true, "温馨提示", "是否删除该提醒？", true, true, "取消", "删除", isSure -> {
            if (isSure) {
                RemindBeanSqlUtil.getInstance().del(bean);
                MyApp.getInstance().showRemindNotic();
                refresh();
            }
        });
    }
}
