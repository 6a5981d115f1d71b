package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.SetVibraryActivity;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.Adapter.SwitchActionAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import java.util.List;

/**
 * Builds the bottom-sheet editors for the "switch" and "while" logic steps. A step is handed back
 * through OnDetailBeanListener only when the user confirms.
 */
public class ActionDialog {

    /**
     * Comparison signs offered for "int" and "float" variables. The picker's value is an index
     * into this array, and the chosen string itself is kept in the picker's tag.
     */
    private String[] signArray = new String[]{
            ">", "=", "<", ">=", "<=", "!="
    };

    /**
     * Only equality signs are offered for "string" and "boolean" variables, so the picker range
     * here is 0..1.
     */
    private String[] signString = new String[]{
            "=", "!="
    };

    /**************************     逻辑开关    开始      **************************/

    /**
     * 逻辑:开关
     */
    public void buttomLogicSwitch(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        // A null detailBean opens an empty editor for a new step. A non-null one pre-fills the
        // dialog and must carry a VibraryBean in getVibrary01.
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_switch);
        TextView vibrary01View = dialog.findViewById(R.id.id_vibrary01);
        TextView chose01View = dialog.findViewById(R.id.id_chose01);

        if (detailBean != null) {
            VibraryBean data = (VibraryBean) detailBean.getVibrary01();
            vibrary01View.setText(data.getVibraryName());
            // The tag, not the displayed text, is what onSureClick reads back. Text and tag must
            // always be set together.
            vibrary01View.setTag(data);
        }

        /** 点击选择 **/
        chose01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is hidden while the variable chooser is open, and the chooser's
                // result callback shows it again.
                dialog.dismiss();
                List<VibraryBean> allData = VibraryBeanSqlUtil.getInstance().searchAll();
                // With no variables stored, the user is sent to create one. This dialog is not
                // shown again on this path, so unsaved edits in it are lost.
                if (allData.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                    return;
                }

                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), allData, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isOK, VibraryBean vibraryBean) {
                        // The editor is re-shown on both confirm and cancel. Only a confirmed
                        // choice replaces variable 1.
                        dialog.show();
                        if (isOK) {
                            vibrary01View.setText(vibraryBean.getVibraryName());
                            vibrary01View.setTag(vibraryBean);
                        }
                    }
                });
            }
        });

        /** IF动作 **/
        SwitchActionAdapter ifListAdapter = setIfListSwitch(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean);

        /** ELSE动作 **/
        ActionAdapter elseListAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean);

        /** 确认点击 **/
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                // This is null until a variable is chosen or pre-filled, which is why the check
                // below is the only required field for a switch step.
                VibraryBean vibraryBean01 = (VibraryBean) vibrary01View.getTag();
                if (vibraryBean01 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                    return;
                }
                dialog.dismiss();

                // A fresh DetailBean is built instead of editing the one passed in. This local
                // shadows the method parameter.
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean01);
                detailBean.setActionBeanList(ifListAdapter.getData());//IF
                detailBean.setElseActionBeanList(elseListAdapter.getData());//ELSE

                // The listener is reached only from here, so it never receives false. Cancelling
                // just closes the dialog.
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    /**************************     逻辑开关    结束      **************************/


    /**************************     逻辑循环      **************************/

    /**
     * 逻辑:循环     编辑
     */
    public void buttomLogicWhile(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        // Edits a loop step made of two variables, a comparison sign and a single action list with
        // no else branch.
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_while);
        TextView vibrary01View = dialog.findViewById(R.id.id_vibrary01);
        TextView chose01View = dialog.findViewById(R.id.id_chose01);
        TextView vibrary02View = dialog.findViewById(R.id.id_vibrary02);
        TextView chose02View = dialog.findViewById(R.id.id_chose02);

        NumberPicker numberPicker = dialog.findViewById(R.id.id_picker_num);


        if (detailBean != null) {
            VibraryBean data01 = (VibraryBean) detailBean.getVibrary01();
            VibraryBean data02 = (VibraryBean) detailBean.getVibrary02();
            String sign = detailBean.getVibrarySign();

            // A pre-filled step must hold both variables, or these calls fail.
            vibrary01View.setText(data01.getVibraryName());
            vibrary01View.setTag(data01);

            vibrary02View.setText(data02.getVibraryName());
            vibrary02View.setTag(data02);

            // The picker is configured only for the four known types. Any other type leaves its
            // tag null, and confirming is then refused as "sign empty".
            switch (data01.getVibraryType()) {
                case "int":
                case "float":
                    numberPicker.setDisplayedValues(signArray);
                    numberPicker.setMaxValue(signArray.length - 1);
                    numberPicker.setMinValue(0);
                    numberPicker.setWrapSelectorWheel(false);//禁止循环
                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止键盘弹出
                    // This restores the saved sign by matching its string. If no entry matches,
                    // the tag stays null and the user must scroll once before confirming.
                    for (int i = 0; i < signArray.length; i++) {
                        if (signArray[i].equals(sign)) {
                            numberPicker.setValue(i);
                            // setValue does not fire the change listener, so the tag has to be set
                            // here by hand.
                            numberPicker.setTag(signArray[i]);
                        }
                    }
                    //改变事件 ,上下滚动事件
                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            //当滚动停止之后执行的动作
                            numberPicker.setTag(signArray[newVal]);
                        }
                    });
                    break;
                case "string":
                case "boolean":
                    numberPicker.setDisplayedValues(signString);
                    numberPicker.setMaxValue(signString.length - 1);
                    numberPicker.setMinValue(0);
                    numberPicker.setWrapSelectorWheel(false);//禁止循环
                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止键盘弹出
                    for (int i = 0; i < signString.length; i++) {
                        if (signString[i].equals(sign)) {
                            numberPicker.setValue(i);
                            numberPicker.setTag(signString[i]);
                        }
                    }
                    //改变事件 ,上下滚动事件
                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            //当滚动停止之后执行的动作
                            numberPicker.setTag(signString[newVal]);
                        }
                    });
                    break;
            }
        }

        /** 点击选择1 **/
        chose01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The list for variable 1 is narrowed with searchByChoseID using variable 2's ID
                // once variable 2 is set. Otherwise every variable is offered.
                VibraryBean lastVibraryBean = (VibraryBean) vibrary02View.getTag();
                List<VibraryBean> allData;
                if (lastVibraryBean != null) {
                    allData = VibraryBeanSqlUtil.getInstance().searchByChoseID(lastVibraryBean.getVibraryID());
                } else {
                    allData = VibraryBeanSqlUtil.getInstance().searchAll();
                }
                if (allData.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                    return;
                }

                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), allData, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isOK, VibraryBean vibraryBean) {
                        dialog.show();
                        if (isOK) {
                            vibrary01View.setText(vibraryBean.getVibraryName());
                            vibrary01View.setTag(vibraryBean);

                            // The value is reset to 0 before the displayed array changes, so the
                            // current index exists in both the 6-entry and the 2-entry arrays.
                            numberPicker.setValue(0);
                            // Choosing a variable always resets the sign to the first entry for
                            // its type. Switching int to string, for example, turns ">=" into "=".
                            switch (vibraryBean.getVibraryType()) {
                                case "string":
                                case "boolean":
                                    numberPicker.setDisplayedValues(signString);
                                    numberPicker.setMaxValue(signString.length - 1);
                                    numberPicker.setMinValue(0);
                                    numberPicker.setWrapSelectorWheel(false);//禁止循环
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止键盘弹出
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signString[0]);
                                    //改变事件 ,上下滚动事件
                                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            numberPicker.setTag(signString[newVal]);
                                        }
                                    });
                                    break;
                                case "int":
                                case "float":
                                    numberPicker.setDisplayedValues(signArray);
                                    numberPicker.setMaxValue(signArray.length - 1);
                                    numberPicker.setMinValue(0);
                                    numberPicker.setWrapSelectorWheel(false);//禁止循环
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止键盘弹出
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signArray[0]);
                                    //改变事件 ,上下滚动事件
                                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            numberPicker.setTag(signArray[newVal]);
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
            }
        });

        /** 点击选择2 **/
        chose02View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


                // This mirrors the variable 1 chooser, with the list narrowed by variable 1's ID.
                VibraryBean lastVibraryBean = (VibraryBean) vibrary01View.getTag();
                List<VibraryBean> allData;
                if (lastVibraryBean != null) {
                    allData = VibraryBeanSqlUtil.getInstance().searchByChoseID(lastVibraryBean.getVibraryID());
                } else {
                    allData = VibraryBeanSqlUtil.getInstance().searchAll();
                }
                if (allData.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                    return;
                }

                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), allData, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isOK, VibraryBean vibraryBean) {
                        dialog.show();
                        if (isOK) {
                            vibrary02View.setText(vibraryBean.getVibraryName());
                            vibrary02View.setTag(vibraryBean);

                            // The sign list follows whichever variable was chosen last. Both
                            // variables must be the same type, which is checked on confirm.
                            numberPicker.setValue(0);
                            switch (vibraryBean.getVibraryType()) {
                                case "string":
                                case "boolean":
                                    numberPicker.setDisplayedValues(signString);
                                    numberPicker.setMaxValue(signString.length - 1);
                                    numberPicker.setMinValue(0);
                                    numberPicker.setWrapSelectorWheel(false);//禁止循环
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止键盘弹出
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signString[0]);
                                    //改变事件 ,上下滚动事件
                                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            numberPicker.setTag(signString[newVal]);
                                        }
                                    });
                                    break;
                                case "int":
                                case "float":
                                    numberPicker.setDisplayedValues(signArray);
                                    numberPicker.setMaxValue(signArray.length - 1);
                                    numberPicker.setMinValue(0);
                                    numberPicker.setWrapSelectorWheel(false);//禁止循环
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止键盘弹出
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signArray[0]);
                                    //改变事件 ,上下滚动事件
                                    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                            numberPicker.setTag(signArray[newVal]);
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
            }
        });

        /** 动作 **/
        ActionAdapter ifListAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean);

        /** 确认点击 **/
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                VibraryBean vibraryBean01 = (VibraryBean) vibrary01View.getTag();
                VibraryBean vibraryBean02 = (VibraryBean) vibrary02View.getTag();
                // This is the sign string kept in the tag, not the picker index.
                String sign = (String) numberPicker.getTag();

                if (vibraryBean01 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                    return;
                }
                if (vibraryBean02 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量2不能为空!");
                    return;
                }
                // Types are compared as strings. Mixing, say, "int" with "float" is rejected even
                // though both use the same sign list.
                if (!vibraryBean01.getVibraryType().equals(vibraryBean02.getVibraryType())) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1和变量2类型需要一致!");
                    return;
                }
                // The sign is null when the picker was never configured for a known type or the
                // saved sign was not found.
                if (TextUtils.isEmpty(sign)) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "判断符号不能为空!");
                    return;
                }


                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean01);
                detailBean.setVibrary02(vibraryBean02);
                detailBean.setVibrarySign(sign);
                // A loop step carries only this list. The else list of a switch step is left unset
                // here.
                detailBean.setActionBeanList(ifListAdapter.getData());

                onDetailBeanListener.result(true, detailBean);
            }
        });

    }

    /**************************     逻辑循环    结束      **************************/

}
