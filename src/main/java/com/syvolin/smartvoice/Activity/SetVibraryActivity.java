/*
 * Shows every stored variable as "name（type）= value". The menu runs a chain of three dialogs
 * (name, then type, then initial value) that ends in a database insert, and a row tap asks for
 * confirmation before deleting by ID. mList is reloaded each time rows runs, and onItem indexes
 * into it.
 */
package com.syvolin.smartvoice.Activity;

import android.text.InputType;

import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

// The variables used by the VIBRARY_* and logic actions: add (name, type, value) and delete.
public class SetVibraryActivity extends ListScreenActivity {
    /**
     * Parallel arrays: TYPE_NAMES[i] is the label shown in the type menu and TYPES[i] is the value
     * stored, so both must keep the same order and length.
     */
    private static final String[] TYPES = {"string", "int", "float", "boolean"};
    private static final String[] TYPE_NAMES = {"文字", "整数", "小数", "布尔"};
    private List<VibraryBean> mList;

    @Override
    protected String title() {
        return "我的变量";
    }

    @Override
    protected List<String> rows() {
        // Replaced on every call, so the positions passed to onItem match the rows last built.
        mList = VibraryBeanSqlUtil.getInstance().searchAll();
        List<String> rows = new ArrayList<>();
        for (VibraryBean bean : mList) {
            rows.add(bean.getVibraryName() + "（" + bean.getVibraryType() + "）= " + bean.getVibraryValue());
        }
        return rows;
    }

    @Override
    protected String menuText() {
        return "添加";
    }

    @Override
    protected void onMenu() {
        LayoutDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "添加变量", "请输入变量名称", "", name -> {
            // A name already found in the database is refused with a warning before any further
            // dialog opens.
            if (VibraryBeanSqlUtil.getInstance().searchByName(name) != null) {
                ToastUtil.warning("变量名称已存在！");
                return;
            }
            List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
            for (String typeName : TYPE_NAMES) {
                menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.vibrary_set, typeName, null));
            }
            LayoutDialogUtil.getInstance().buttomMenuDialog(this, menuBeans, pos -> {
                // A negative position is treated as the menu closing without a choice, and nothing
                // is saved.
                if (pos < 0) {
                    return;
                }
                LayoutDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "变量初始值", "请输入初始值", "", value -> {
                    // pos indexes TYPES in the same order as the menu built from TYPE_NAMES; for
                    // example, the second entry stores "int". The initial value is stored as the
                    // text typed, and the new row gets a fresh ID from TimeUtils and the current
                    // time.
                    VibraryBeanSqlUtil.getInstance().add(new VibraryBean(null, TimeUtils.createID(), name, TYPES[pos], value, TimeUtils.getCurrentTime(), ""));
                    ToastUtil.success("添加成功！");
                    refresh();
                });
            }, false);
        });
    }

    @Override
    protected void onItem(int position) {
        VibraryBean bean = mList.get(position);
        LayoutDialogUtil.showSureDialog(this, true, "温馨提示", "您确定要删除变量" + bean.getVibraryName() + "吗？", true, true, "取消", "确定", isSure -> {
            if (isSure) {
                // Deletes by the bean's ID rather than its name, then rebuilds the list.
                VibraryBeanSqlUtil.getInstance().delByID(bean.getVibraryID());
                refresh();
            }
        });
    }
}
