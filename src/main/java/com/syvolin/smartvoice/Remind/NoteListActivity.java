package com.syvolin.smartvoice.Remind;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.Activity.ListScreenActivity;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Notes saved by voice ("帮我记下…", RemindBean type "note"), newest first; a tap copies or deletes one.
public class NoteListActivity extends ListScreenActivity {
    private final List<RemindBean> mNotes = new ArrayList<>();

    @Override
    protected String title() {
        return "备忘录";
    }

    @Override
    protected List<String> rows() {
        mNotes.clear();
        List<String> rows = new ArrayList<>();
        for (RemindBean bean : RemindBeanSqlUtil.getInstance().searchAllType()) {
            if ("note".equals(bean.getType())) {
                mNotes.add(0, bean);
                rows.add(0, bean.getTimer() + "\n" + bean.getRemindDetail());
            }
        }
        return rows;
    }

    @Override
    protected void onItem(int position) {
        RemindBean bean = mNotes.get(position);
        LayoutDialogUtil.getInstance().buttomMenuDialog(this, Arrays.asList(new LayoutDialogUtil.MenuBean(R.drawable.talk_copy, "复制", null),
                new LayoutDialogUtil.MenuBean(R.drawable.talk_delete, "删除", null)), item -> {
            if (item == 0) {
                ActionNormalSDK.getInstance().setCopyText(this, bean.getRemindDetail());
                ToastUtil.success("已复制到剪切板！");
            } else if (item == 1) {
                RemindBeanSqlUtil.getInstance().del(bean);
                refresh();
            }
        }, true);
    }
}
