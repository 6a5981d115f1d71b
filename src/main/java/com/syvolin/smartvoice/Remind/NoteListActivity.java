// TODO(phase B)
package com.syvolin.smartvoice.Remind;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.Activity.ListScreenActivity;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

// Notes saved by voice ("帮我记下…", RemindBean type "note"), newest first; a tap copies one.
public class NoteListActivity extends ListScreenActivity {
    private final List<String> mNotes = new ArrayList<>();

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
                mNotes.add(0, bean.getRemindDetail());
                rows.add(0, bean.getTimer() + "\n" + bean.getRemindDetail());
            }
        }
        return rows;
    }

    @Override
    protected void onItem(int position) {
        ActionNormalSDK.getInstance().setCopyText(this, mNotes.get(position));
        ToastUtil.success("已复制到剪切板！");
    }
}
