package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.SetVibraryActivity;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.Adapter.ChoseGotoActionAdapter;
import com.syvolin.smartvoice.Adapter.RemoteItemAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemoteDevBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SendMsgGetActionListBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActionDialog {
    public static OnActionListenerRes mOnActionListenerRes;


    /**
     * Operators offered for int and float variables. The picker index maps directly into this
     * array.
     */
    private String[] signArray = {">", "=", "<", ">=", "<=", "!="};
    /**
     * Operators offered for string and boolean variables, limited to equality tests.
     */
    private String[] signString = {"=", "!="};

    /**
     * Edits an if/else comparison of two variables. Confirm reports a new DetailBean with
     * result(true, …). Cancel only dismisses and never calls the listener.
     */
    public void buttomLogicIf(DetailBean bean, String title, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_if);
        TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        TextView choose01 = (TextView) dialog.findViewById(R.id.id_chose01);
        TextView vibrary02 = (TextView) dialog.findViewById(R.id.id_vibrary02);
        TextView choose02 = (TextView) dialog.findViewById(R.id.id_chose02);
        NumberPicker picker01 = (NumberPicker) dialog.findViewById(R.id.id_picker_num);
        if (bean != null) {
            VibraryBean vibrary01Bean = bean.getVibrary01();
            VibraryBean vibrary02Bean = bean.getVibrary02();
            String vibrarySign = bean.getVibrarySign();
            vibrary01.setText(vibrary01Bean.getVibraryName());
            vibrary01.setTag(vibrary01Bean);
            vibrary02.setText(vibrary02Bean.getVibraryName());
            vibrary02.setTag(vibrary02Bean);
            // The operator set follows the type of variable 1. Numeric types get all six
            // comparisons, string and boolean only "=" and "!=". Any other type leaves the picker
            // unconfigured with a null tag. A non-null bean is expected to carry both variables.
            switch (vibrary01Bean.getVibraryType()) {
                case "int":
                case "float":
                    picker01.setDisplayedValues(signArray);
                    picker01.setMaxValue(signArray.length - 1);
                    picker01.setMinValue(0);
                    picker01.setWrapSelectorWheel(false);
                    picker01.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//禁止弹出输入法
                    for (int i = 0; i < signArray.length; i++) {
                        if (signArray[i].equals(vibrarySign)) {
                            picker01.setValue(i);
                            // The picker's tag, not its index, holds the chosen operator, and
                            // onSureClick reads only the tag. If the stored sign is in neither
                            // array, the tag stays null and confirming is refused with the
                            // empty-sign warning.
                            picker01.setTag(signArray[i]);
                        }
                    }
                    // The listener is replaced together with the displayed values so the tag
                    // always comes from the array currently shown.
                    picker01.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            picker.setTag(signArray[newVal]);
                        }
                    });
                    break;
                case "string":
                case "boolean":
                    picker01.setDisplayedValues(signString);
                    picker01.setMaxValue(signString.length - 1);
                    picker01.setMinValue(0);
                    picker01.setWrapSelectorWheel(false);
                    picker01.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//禁止弹出输入法
                    for (int i = 0; i < signString.length; i++) {
                        if (signString[i].equals(vibrarySign)) {
                            picker01.setValue(i);
                            picker01.setTag(signString[i]);
                        }
                    }
                    picker01.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            picker.setTag(signString[newVal]);
                        }
                    });
                    break;
            }
        }
        choose01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog is dismissed while the chooser is open and shown again in the
                // callback with its views and tags intact. On the empty-list path it stays
                // dismissed and the user is sent to create a variable instead.
                dialog.dismiss();
                VibraryBean choseVibraryBean = (VibraryBean) vibrary02.getTag();
                List<VibraryBean> vibraryBeansList = VibraryBeanSqlUtil.getInstance().searchAll();
                if (choseVibraryBean != null) {
                    //不能选择一样的
                    vibraryBeansList = VibraryBeanSqlUtil.getInstance().searchByChoseID(choseVibraryBean.getVibraryID());
                }
                if (vibraryBeansList.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                    return;
                }
                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeansList, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean flag, VibraryBean bean1) {
                        dialog.show();
                        if (flag) {
                            vibrary01.setText(bean1.getVibraryName());
                            vibrary01.setTag(bean1);
                            // Resetting to index 0 before the displayed values are swapped keeps
                            // the current index inside both arrays. When going from the six
                            // operators to the two equality ones, a stale index of 2 to 5 would
                            // point past the shorter array.
                            picker01.setValue(0);
                            switch (bean1.getVibraryType()) {
                                case "int":
                                case "float":
                                    picker01.setDisplayedValues(signArray);
                                    picker01.setMaxValue(signArray.length - 1);
                                    picker01.setMinValue(0);
                                    picker01.setWrapSelectorWheel(false);
                                    picker01.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//禁止弹出输入法
                                    picker01.setValue(0);
                                    // Picking a new variable 1 resets the operator to the first
                                    // entry of its set, ">" for numbers and "=" otherwise.
                                    picker01.setTag(signArray[0]);
                                    picker01.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            picker.setTag(signArray[newVal]);
                                        }
                                    });
                                    break;
                                case "string":
                                case "boolean":
                                    picker01.setDisplayedValues(signString);
                                    picker01.setMaxValue(signString.length - 1);
                                    picker01.setMinValue(0);
                                    picker01.setWrapSelectorWheel(false);
                                    picker01.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//禁止弹出输入法
                                    picker01.setValue(0);
                                    picker01.setTag(signString[0]);
                                    picker01.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            picker.setTag(signString[newVal]);
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
            }
        });
        choose02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                VibraryBean choseVibraryBean = (VibraryBean) vibrary01.getTag();
                List<VibraryBean> vibraryBeansList = VibraryBeanSqlUtil.getInstance().searchAll();
                if (choseVibraryBean != null) {
                    //不能选择一样的
                    vibraryBeansList = VibraryBeanSqlUtil.getInstance().searchByChoseID(choseVibraryBean.getVibraryID());
                }
                if (vibraryBeansList.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                    return;
                }
                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeansList, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean flag, VibraryBean bean1) {
                        dialog.show();
                        if (flag) {
                            vibrary02.setText(bean1.getVibraryName());
                            vibrary02.setTag(bean1);
                            // Resetting to index 0 before the displayed values are swapped keeps
                            // the current index inside both arrays. When going from six operators
                            // to two, a stale index above 1 would point past the shorter array.
                            picker01.setValue(0);
                            switch (bean1.getVibraryType()) {
                                case "int":
                                case "float":
                                    picker01.setDisplayedValues(signArray);
                                    picker01.setMaxValue(signArray.length - 1);
                                    picker01.setMinValue(0);
                                    picker01.setWrapSelectorWheel(false);
                                    picker01.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//禁止弹出输入法
                                    picker01.setValue(0);
                                    // The operator set follows whichever variable was chosen last.
                                    // onSureClick requires both types to match, so the set fits
                                    // both once confirmed.
                                    picker01.setTag(signArray[0]);
                                    picker01.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            picker.setTag(signArray[newVal]);
                                        }
                                    });
                                    break;
                                case "string":
                                case "boolean":
                                    picker01.setDisplayedValues(signString);
                                    picker01.setMaxValue(signString.length - 1);
                                    picker01.setMinValue(0);
                                    picker01.setWrapSelectorWheel(false);
                                    picker01.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//禁止弹出输入法
                                    picker01.setValue(0);
                                    picker01.setTag(signString[0]);
                                    picker01.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            picker.setTag(signString[newVal]);
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
            }
        });
        ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, bean);
        ActionAdapter elseAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, bean);
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setTitle(title);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View view) {
                VibraryBean vibrary01Bean = (VibraryBean) vibrary01.getTag();
                VibraryBean vibrary02Bean = (VibraryBean) vibrary02.getTag();
                String sing = (String) picker01.getTag();
                if (vibrary01Bean == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                    return;
                }
                if (vibrary02Bean == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量2不能为空!");
                    return;
                }
                // The check order is variable 1, variable 2, matching types, then sign. Only the
                // first failing check is shown and the dialog stays open.
                if (!vibrary01Bean.getVibraryType().equals(vibrary02Bean.getVibraryType())) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1和变量2类型需要一致!");
                    return;
                }
                if (TextUtils.isEmpty(sing)) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "判断符号不能为空!");
                    return;
                }
                dialog.dismiss();
                // A new DetailBean is always built rather than editing the one passed in. The if
                // and else action lists are taken from their adapters at confirm time.
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibrary01Bean);
                detailBean.setVibrary02(vibrary02Bean);
                detailBean.setVibrarySign(sing);
                detailBean.setActionBeanList(ifAdapter.getData());
                detailBean.setElseActionBeanList(elseAdapter.getData());
                onDetailBeanListener.result(true, detailBean);
            }

            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits a list of remote devices and, only when showAndAddAuto is true, one automation linked
     * to them. A null bean starts with an empty device list.
     */
    public void buttomRemoteDev(DetailBean bean, String title, boolean showAndAddAuto, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_remote);
        List<RemoteDevBean> remoteDevBeanList = new ArrayList<>();
        if (bean != null) {
            remoteDevBeanList = bean.getRemoteDevBeanList();
        }
        MyListView myListView = (MyListView) dialog.findViewById(R.id.id_dev_listview);
        TextView addDev = (TextView) dialog.findViewById(R.id.id_add_dev);
        RemoteItemAdapter adapter = new RemoteItemAdapter(MyApp.getContext(), remoteDevBeanList);
        myListView.setAdapter(adapter);
        addDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() keeps the dialog so it can be shown again with the same adapter once the
                // chooser returns.
                dialog.hide();
                // 9999 is the selection limit passed to the device chooser.
                LayoutDialogUtil.getInstance().choseRemoteDevList(MyApp.getContext(), "请选择要导入的设备", null, 9999, new LayoutDialogUtil.onRemoveDevListListener() {
                    @Override
                    public void result(List<RemoteDevBean> remoteDevBeans) {
                        // A null result means there was nothing to import. An empty selection
                        // leaves the current list unchanged and a non-empty one is passed to the
                        // adapter.
                        if (remoteDevBeans == null) {
                            ToastUtil.warning("无设备可以导入,请先添加！");
                            dialog.show();
                        } else {
                            dialog.show();
                            if (remoteDevBeans.size() > 0) {
                                adapter.setData(remoteDevBeans);
                            }
                        }
                    }
                });
            }
        });
        LinearLayout chose_auto_layout = (LinearLayout) dialog.findViewById(R.id.chose_auto_layout);
        if (showAndAddAuto) {
            chose_auto_layout.setVisibility(View.VISIBLE);
        } else {
            chose_auto_layout.setVisibility(View.GONE);
        }
        TextView autoNameView = (TextView) dialog.findViewById(R.id.action_name);
        TextView choseActionView = (TextView) dialog.findViewById(R.id.action_chose);
        if (bean != null && bean.getRemoteAutoBean() != null) {
            AutoBean autoBean = bean.getRemoteAutoBean();
            // The chosen AutoBean is kept in the view's tag, and onSureClick reads it back from
            // there.
            autoNameView.setTag(autoBean);
            autoNameView.setText(autoBean.getAutoName());
        }
        choseActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit of 1 means one automation at most. Only the first returned bean is
                // used, and an empty result keeps the previous choice.
                LayoutDialogUtil.getInstance().choseAutoList(MyApp.getContext(), "请选择一个自动化", AutoBeanSqlUtil.getInstance().searchAll(), 1, new LayoutDialogUtil.onAutoListListener() {
                    @Override
                    public void result(List<AutoBean> beans) {
                        if (beans.size() > 0) {
                            AutoBean autoBean = beans.get(0);
                            autoNameView.setTag(autoBean);
                            autoNameView.setText(autoBean.getAutoName());
                        }
                    }
                });
            }
        });
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setTitle(title);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View view) {
                List<RemoteDevBean> beanList = adapter.getList();
                // At least one device is required in every mode. An automation is required only
                // when the automation row is visible.
                if (beanList.size() == 0) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "请至少选择一个设备！");
                    return;
                }
                DetailBean detailBean = new DetailBean();
                detailBean.setRemoteDevBeanList(beanList);
                if (showAndAddAuto) {
                    AutoBean autoBean = (AutoBean) autoNameView.getTag();
                    if (autoBean == null) {
                        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "请先选择一个自动化！");
                        return;
                    }
                    detailBean.setRemoteAutoBean(autoBean);
                }
                dialog.dismiss();
                onDetailBeanListener.result(true, detailBean);
            }

            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits a prompt text with if and else action lists. A null bean starts with an empty field.
     */
    public void buttomDialogSure(DetailBean bean, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_dialog_sure);
        EditText editText = (EditText) dialog.findViewById(R.id.id_edit);
        if (bean != null) {
            editText.setText(bean.getText());
            // Places the cursor after the existing text.
            editText.setSelection(bean.getText().length());
        }

        ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, bean);
        ActionAdapter elseAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, bean);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View view) {
                // If checkEmpty returns true the dialog stays open and the listener is not called.
                if (checkEmpty(editText)) return;
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setText(getStrValue(editText));
                detailBean.setActionBeanList(ifAdapter.getData());
                detailBean.setElseActionBeanList(elseAdapter.getData());
                onDetailBeanListener.result(true, detailBean);
            }

            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Chooses the action to jump to. The list is filled asynchronously through
     * mOnActionListenerRes.
     */
    public void buttomLogicGoto(DetailBean bean, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_goto);
        ListView listView = (ListView) dialog.findViewById(R.id.id_listivew);
        ActionBean currentActionBean = null;
        if (bean != null) {
            currentActionBean = bean.getGotoAction();
        }

        // Passes the previously chosen goto target, or null when creating a new goto.
        ChoseGotoActionAdapter adapter = new ChoseGotoActionAdapter(null, currentActionBean);
        listView.setAdapter(adapter);
        // The listener lives in a static field so the reply to the EventBus request below can
        // reach this dialog's adapter. It is assigned before the post so a reply delivered during
        // post() already finds it. Only the most recently opened goto dialog receives the list.
        mOnActionListenerRes = new OnActionListenerRes() {
            @Override
            public void result(List<ActionBean> actionBeanList) {
                adapter.setData(actionBeanList);
            }
        };
        // Until a reply arrives the adapter was built with null data, so the list stays empty.
        EventBus.getDefault().post(new SendMsgGetActionListBean("sendToGetActionList"));

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View v) {
                // Confirming is refused until the adapter reports a chosen action.
                ActionBean action = adapter.getChoseActionBean();
                if (action == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "请先选择一个动作！");
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setGotoAction(action);
                onDetailBeanListener.result(true, detailBean);
            }

            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Callback that delivers the action list requested by buttomLogicGoto.
     */
    public interface OnActionListenerRes {
        void result(List<ActionBean> actionBeanList);
    }
}
