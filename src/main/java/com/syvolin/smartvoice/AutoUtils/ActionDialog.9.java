package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.SetVibraryActivity;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.Adapter.ColorAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom-sheet editors for loop and color-match actions and hands each result to the
 * caller as a new DetailBean. Results are reported only on confirm; cancel reports nothing.
 */
public class ActionDialog {

    /**
     * Comparison signs offered for "int" and "float" variables. The picker index maps straight
     * into this array, so order matters once a sign has been picked.
     */
    private String[] signArray = new String[]{">", "=", "<", ">=", "<=", "!="};
    /**
     * Comparison signs offered for "string" and "boolean" variables, which only support equality
     * tests.
     */
    private String[] signString = new String[]{"=", "!="};

    /**
     * Opens the loop editor: a repeat count, a list of inner actions, and an optional break
     * condition that compares variable 1 with variable 2 using a chosen sign. A null detailBean00
     * opens an empty editor with the break condition off.
     */
    public void buttomLogicFor(final DetailBean detailBean00, OnDetailBeanListener onDetailBeanListener) {

        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_for);
        final EditText editRepeat = (EditText) dialog.findViewById(R.id.edit_num);
        if (detailBean00 != null) {
            editRepeat.setText(detailBean00.getRepeat() + "");
        }
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.id_checkbox_break);
        final LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.id_break_layout);
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        final TextView choose01 = (TextView) dialog.findViewById(R.id.id_chose01);
        final TextView vibrary02 = (TextView) dialog.findViewById(R.id.id_vibrary02);
        final TextView choose02 = (TextView) dialog.findViewById(R.id.id_chose02);

        final NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.id_picker_num);


        // Only shows or hides the condition area. Whatever was chosen there stays in the tags and
        // is simply ignored on confirm while unchecked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Restores a saved break condition. The picker, the sign and the variable tags are filled
        // only when both saved variables are present.
        if (detailBean00 != null) {
            if (detailBean00.isHasBreak()) {
                checkBox.setChecked(true);
                layout.setVisibility(View.VISIBLE);
                VibraryBean bean01 = detailBean00.getVibrary01();
                VibraryBean bean02 = detailBean00.getVibrary02();
                if (bean01 != null && bean02 != null) {
                    String sign = detailBean00.getVibrarySign();
                    vibrary01.setText(bean01.getVibraryName());
                    vibrary01.setTag(bean01);
                    vibrary02.setText(bean02.getVibraryName());
                    vibrary02.setTag(bean02);

                    // The sign list follows variable 1's type. A type other than the four listed
                    // leaves the picker unconfigured and its tag null.
                    switch (bean01.getVibraryType()) {
                        case "string":
                        case "boolean":
                            numberPicker.setDisplayedValues(signString);
                            numberPicker.setMaxValue(signString.length - 1);
                            numberPicker.setMinValue(0);
                            numberPicker.setWrapSelectorWheel(false);
                            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                            // The tag, not the picker value, is what confirm reads. If the saved
                            // sign is not in the list, the tag stays null and confirm later asks
                            // for a sign.
                            for (int i = 0; i < signString.length; i++) {
                                if (signString[i].equals(sign)) {
                                    numberPicker.setValue(i);
                                    numberPicker.setTag(signString[i]);
                                }
                            }

                            // Keeps the tag in step with the wheel. Without this, confirm would
                            // save the sign loaded at open time.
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
                            numberPicker.setWrapSelectorWheel(false);
                            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                            for (int i = 0; i < signArray.length; i++) {
                                if (signArray[i].equals(sign)) {
                                    numberPicker.setValue(i);
                                    numberPicker.setTag(signArray[i]);
                                }
                            }

                            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                    numberPicker.setTag(signArray[newVal]);
                                }
                            });
                            break;
                    }
                }
            } else {
                checkBox.setChecked(false);
                layout.setVisibility(View.GONE);
            }

        } else {
            checkBox.setChecked(false);
            layout.setVisibility(View.GONE);
        }
        // The editor is dismissed while the chooser is open and re-shown from the chooser's
        // callback. On the empty-list path it stays dismissed.
        choose01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Variable 2, if already chosen, narrows the candidates for variable 1 through
                // searchByChoseID.
                VibraryBean chose = (VibraryBean) vibrary02.getTag();


                List<VibraryBean> beanList = VibraryBeanSqlUtil.getInstance().searchAll();
                if (chose != null) {
                    beanList = VibraryBeanSqlUtil.getInstance().searchByChoseID(chose.getVibraryID());
                }
                // With no candidates, the user is sent to create a variable instead of seeing an
                // empty chooser.
                if (beanList.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent01 = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not an activity.
                    intent01.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent01);
                    return;
                }


                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), beanList, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isSure, VibraryBean bean01) {
                        // Re-shown whether or not the user confirmed a choice.
                        dialog.show();
                        if (isSure) {
                            vibrary01.setText(bean01.getVibraryName());
                            vibrary01.setTag(bean01);
                            // Picking a variable resets the sign to the first entry of the new
                            // list. A previously chosen sign is not carried over.
                            numberPicker.setValue(0);
                            switch (bean01.getVibraryType()) {
                                case "string":
                                case "boolean":
                                    numberPicker.setDisplayedValues(signString);
                                    numberPicker.setMaxValue(signString.length - 1);
                                    numberPicker.setMinValue(0);
                                    numberPicker.setWrapSelectorWheel(false);
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signString[0]);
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
                                    numberPicker.setWrapSelectorWheel(false);
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signArray[0]);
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

        // Mirror of choose01 with the roles swapped. Here the sign list follows variable 2's type,
        // so the last variable picked decides which signs are offered.
        choose02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Variable 1, if already chosen, narrows the candidates for variable 2.
                VibraryBean chose = (VibraryBean) vibrary01.getTag();


                List<VibraryBean> beanList = VibraryBeanSqlUtil.getInstance().searchAll();
                if (chose != null) {
                    beanList = VibraryBeanSqlUtil.getInstance().searchByChoseID(chose.getVibraryID());
                }
                if (beanList.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent01 = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    intent01.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent01);
                    return;
                }


                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), beanList, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isSure, VibraryBean bean01) {
                        dialog.show();
                        if (isSure) {
                            vibrary02.setText(bean01.getVibraryName());
                            vibrary02.setTag(bean01);
                            numberPicker.setValue(0);
                            switch (bean01.getVibraryType()) {
                                case "string":
                                case "boolean":
                                    numberPicker.setDisplayedValues(signString);
                                    numberPicker.setMaxValue(signString.length - 1);
                                    numberPicker.setMinValue(0);
                                    numberPicker.setWrapSelectorWheel(false);
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signString[0]);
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
                                    numberPicker.setWrapSelectorWheel(false);
                                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                                    numberPicker.setValue(0);
                                    numberPicker.setTag(signArray[0]);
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
        // Prefills the inner action list from detailBean00. Its current contents are saved on
        // confirm.
        final ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean00);
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);

        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {

                DetailBean detailBean = new DetailBean();
                if (checkBox.isChecked()) {
                    detailBean.setHasBreak(true);
                    VibraryBean bean01 = (VibraryBean) vibrary01.getTag();
                    VibraryBean bean02 = (VibraryBean) vibrary02.getTag();

                    // Read before validation. It holds the last value set by a value-change
                    // listener or a reset.
                    String sign = (String) numberPicker.getTag();
                    // Each failed check returns with the editor still open, so the user can
                    // correct it without losing input.
                    if (bean01 == null) {
                        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                        return;
                    }
                    if (bean02 == null) {
                        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量2不能为空!");
                        return;
                    }

                    // Both variables must share a type string. Only then does the sign list chosen
                    // for one of them fit the other.
                    if (!bean01.getVibraryType().equals(bean02.getVibraryType())) {
                        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1和变量2类型需要一致!");
                        return;
                    }
                    if (TextUtils.isEmpty(sign)) {
                        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "判断符号不能为空!");
                        return;
                    }

                    detailBean.setVibrary01(bean01);
                    detailBean.setVibrary02(bean02);
                    detailBean.setVibrarySign(sign);


                } else {
                    // No variables or sign are stored when the break is off, even if some were
                    // chosen.
                    detailBean.setHasBreak(false);

                }
                // The returned bean is always new; detailBean00 is never changed here.
                dialog.dismiss();
                detailBean.setRepeat(getIntValue(editRepeat));
                detailBean.setActionBeanList(ifAdapter.getData());

                onDetailBeanListener.result(true, detailBean);
            }
        });


    }


    /**
     * Created when ActionDialog is constructed, so it posts to that thread's Looper. The picker
     * callback below assumes that thread is the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Opens the color-match editor: a list of hex colors, a match limit (none, screen area or
     * image index), an optional timeout, and if/else action lists.
     */
    public void buttomColor(final DetailBean detailBean00, final boolean hasTimeOut, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_color);
        ImageView img = (ImageView) dialog.findViewById(R.id.id_img);
        MyListView myListView = (MyListView) dialog.findViewById(R.id.id_color_listview);
        // Starts empty when there is no saved bean.
        List<String> stringList = new ArrayList<>();
        if (detailBean00 != null) {
            stringList = detailBean00.getStringList();
        }

        final ColorAdapter adapter = new ColorAdapter(MyApp.getContext(), stringList);
        // Color picking needs the screen clear, so the editor and the floating action view are
        // hidden first.
        adapter.setOnGetColorAction(new ColorAdapter.OnGetColorAction() {
            @Override
            public void result(boolean isOpen) {
                if (isOpen) {
                    dialog.dismiss();
                    FloatEnum.hide(FloatEnum.actionView);
                    // Waits 300 ms so the dismiss and hide can take effect before picking starts.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YYScreenCutSDK.getInstance().pickColor(MyApp.getContext(), new YYScreenCutSDK.OnColorPickListener() {
                                @Override
                                public void result(boolean isSuccess, int errorCode, int colorInt, String hexColorString) {
                                    // Editor and floating view come back on every outcome. Only a
                                    // non-empty hex string is added to the list.
                                    dialog.show();
                                    FloatEnum.show(FloatEnum.actionView);
                                    if (!TextUtils.isEmpty(hexColorString)) {
                                        adapter.addText(hexColorString);
                                    }
                                }
                            });
                        }
                    }, 300);
                }
            }
        });
        myListView.setAdapter(adapter);


        final LinearLayout limitValueLayout = (LinearLayout) dialog.findViewById(R.id.id_limit_value_layout);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.limit_spinner);
        final EditText limitEdit = (EditText) dialog.findViewById(R.id.limit_edit);
        final TextView limitRectValue = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView limitRectEdit = (TextView) dialog.findViewById(R.id.limit_rect_edit);


        // The rect tag is set before the spinner selection, so the area branch can show the saved
        // area.
        if (detailBean00 != null) {
            fillValue(limitEdit, detailBean00.getViewLimitValue() + "");
            int index = detailBean00.getViewLimitType();
            Rect r = detailBean00.getRect();
            if (r != null) {
                // The tag is the only source of the area saved on confirm. The text only displays
                // it.
                limitRectValue.setTag(r);
                limitRectValue.setText("(" + r.left + "," + r.top + "," + r.right + "," + r.bottom + ")");
                limitRectEdit.setText("重选");
            } else {
                limitRectValue.setText("您还没选择区域哦");
                limitRectEdit.setText("选择");
            }
            spinner.setSelection(index);
        }
        limitRectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                dialog.dismiss();
                Rect rect = detailBean00 != null ? detailBean00.getRect() : (Rect) limitRectValue.getTag();
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean isSuccess, Rect rectResult) {
                        showAll();
                        dialog.show();
                        // A null result clears the tag, so cancelling a reselect also drops the
                        // earlier area.
                        if (rectResult != null) {
                            limitRectValue.setText("(" + rectResult.left + "," + rectResult.top + "," + rectResult.right + "," + rectResult.bottom + ")");
                            limitRectEdit.setText("重选");
                            limitRectValue.setTag(rectResult);
                        } else {
                            limitRectValue.setText("您还没选择区域哦");
                            limitRectEdit.setText("选择");
                            limitRectValue.setTag(null);
                        }
                    }
                });


            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions: 0 = no limit, 1 = limit to a screen area, 2 = limit by image
                // index entered in limitEdit.
                switch (position) {
                    case 0:
                        limitValueLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        limitValueLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.GONE);
                        limitRectValue.setVisibility(View.VISIBLE);
                        limitRectEdit.setVisibility(View.VISIBLE);


                        // Redraws from the tag so switching back to the area mode shows the
                        // current area.
                        Rect rect_tag = (Rect) limitRectValue.getTag();

                        if (rect_tag != null) {
                            limitRectValue.setText("(" + rect_tag.left + "," + rect_tag.top + "," + rect_tag.right + "," + rect_tag.bottom + ")");
                            limitRectEdit.setText("重选");
                        } else {
                            limitRectValue.setText("您还没选择区域哦");
                            limitRectEdit.setText("选择");
                        }


                        break;
                    case 2:
                        limitValueLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.VISIBLE);
                        limitRectValue.setVisibility(View.GONE);
                        limitRectEdit.setVisibility(View.GONE);
                        limitEdit.setHint("请输入为第几个图片");
                        // Numeric keyboard; the text is still saved as a string.
                        limitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        LinearLayout timeoutlayout = (LinearLayout) dialog.findViewById(R.id.id_view_layout_timeout);

        // The timeout row exists only when the caller asks for it.
        timeoutlayout.setVisibility(hasTimeOut ? View.VISIBLE : View.GONE);
        final EditText editTimeout = (EditText) dialog.findViewById(R.id.view_timeout_edit);
        // Fills the field only when the timeout row is shown.
        if (detailBean00 != null && hasTimeOut) {
            fillValue(editTimeout, detailBean00.getTimeout() + "");
        }
        final ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean00);
        // Else actions exist only in this editor, not in the loop editor.
        final ActionAdapter elseAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean00);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // An empty timeout blocks confirm only when the timeout row is shown.
                if (hasTimeOut) {
                    if (checkEmpty(editTimeout)) {
                        return;
                    }
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                // The limit type, limit text and rect are all saved whatever mode is selected.
                // Readers must use the type to decide which one applies.
                detailBean.setViewLimitType(spinner.getSelectedItemPosition());
                detailBean.setViewLimitValue(limitEdit.getText().toString().trim() + "");
                Rect rect = (Rect) limitRectValue.getTag();

                detailBean.setRect(rect);
                // Without a timeout row, setTimeout is not called and the bean keeps its default.
                if (hasTimeOut) {
                    detailBean.setTimeout(getIntValue(editTimeout));
                }
                detailBean.setStringList(adapter.getList());
                detailBean.setActionBeanList(ifAdapter.getData());
                detailBean.setElseActionBeanList(elseAdapter.getData());
                onDetailBeanListener.result(true, detailBean);
            }
        });

    }


}
