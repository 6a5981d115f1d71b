package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;

public class ActionDialog {

    /**
     * Order matters: the index of each sign here is the picker value, and the two switches in
     * buttomTextBigger map signs to these same positions, so all three must change together.
     */
    private String[] signArray = {">", "=", "<", ">=", "<=", "!="};

    /**
     * 编辑文本正则表达式
     */
    public void buttomTextRegex(final DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_regex);
        final CheckBox ocrCheckBox = dialog.findViewById(R.id.text_ocr_checkbox);
        checkOcrVIP(dialog, ocrCheckBox);
        if (detailBean != null) {
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        final TextView rectValue = dialog.findViewById(R.id.limit_rect_value);
        final TextView rectEdit = dialog.findViewById(R.id.limit_rect_edit);
        rectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides other views and this dialog so the region can be drawn over the bare
                // screen. The result callback shows both again.
                hideAll();
                dialog.dismiss();

                Rect r1;
                if (detailBean != null) {
                    r1 = detailBean.getRect();
                } else {
                    r1 = (Rect) rectValue.getTag();
                }

                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean isCancel, Rect rect) {
                        showAll();
                        dialog.show();
                        if (rect != null) {
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEdit.setText("重选");
                            // The tag holds the chosen Rect and is what onSureClick saves. A null
                            // result from the picker clears any earlier region.
                            rectValue.setTag(rect);
                        } else {
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                            rectValue.setTag(null);
                        }
                    }
                });
            }
        });
        checkOcrVIP(dialog, ocrCheckBox);
        if (detailBean != null) {
            Rect rect = detailBean.getRect();
            if (rect != null) {
                // Preloads the stored region into the tag, so saving without choosing again keeps
                // it.
                rectValue.setTag(rect);
                rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                rectEdit.setText("重选");
            } else {
                rectValue.setText("您还没选择区域哦");
                rectEdit.setText("选择");
            }
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        final EditText editRegex = dialog.findViewById(R.id.view_regex_edit);
        if (detailBean != null) {
            // String concatenation turns a null regex into the text "null".
            fillValue(editRegex, detailBean.getRegex() + "");
        }

        // The if and else action lists start from the lists in detailBean, and their adapters'
        // current data is saved on confirm.
        final ActionAdapter ifActionAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean);
        final ActionAdapter elseActionAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean);

        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // A blank or whitespace-only regex keeps the dialog open and shows a warning
                // instead of saving.
                if (checkEmpty(editRegex)) {
                    return;
                }
                dialog.dismiss();

                // A new bean is built and passed to the listener. The passed-in detailBean is not
                // changed here.
                DetailBean detail = new DetailBean();
                detail.setRegex(getStrValue(editRegex));
                detail.setRect((Rect) rectValue.getTag());
                detail.setOCR(ocrCheckBox.isChecked());
                detail.setActionBeanList(ifActionAdapter.getData());
                detail.setElseActionBeanList(elseActionAdapter.getData());

                onDetailBeanListener.result(true, detail);
            }
        });
    }

    /**
     * 编辑分支,某个文本大于某个数值
     */
    public void buttomTextBigger(final DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_bigger);
        final CheckBox ocrCheckBox = dialog.findViewById(R.id.text_ocr_checkbox);

        final TextView rectValue = dialog.findViewById(R.id.limit_rect_value);
        final TextView rectEdit = dialog.findViewById(R.id.limit_rect_edit);
        rectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                dialog.dismiss();
                Rect r1;
                if (detailBean != null) {
                    r1 = detailBean.getRect();
                } else {
                    r1 = (Rect) rectValue.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean isCancel, Rect rect) {
                        showAll();
                        dialog.show();
                        if (rect != null) {
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEdit.setText("重选");
                            rectValue.setTag(rect);
                        } else {
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                            rectValue.setTag(null);
                        }
                    }
                });
            }
        });
        checkOcrVIP(dialog, ocrCheckBox);
        if (detailBean != null) {
            Rect rect = detailBean.getRect();
            if (rect != null) {
                rectValue.setTag(rect);
                rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                rectEdit.setText("重选");
            } else {
                rectValue.setText("您还没选择区域哦");
                rectEdit.setText("选择");
            }
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        if (detailBean != null) {
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        final NumberPicker signPicker = dialog.findViewById(R.id.id_picker_sign);
        signPicker.setDisplayedValues(signArray);
        signPicker.setMaxValue(signArray.length - 1);
        signPicker.setMinValue(0);
        // The wheel stops at ">" and "!=" instead of wrapping around.
        signPicker.setWrapSelectorWheel(false);
        // Blocks focus on the picker's inner text field, so no keyboard opens and a sign can only
        // be picked by scrolling.
        signPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (detailBean != null) {
            String bigSign = detailBean.getBigSign();
            // The picker's tag holds the chosen sign and is what onSureClick saves. It changes
            // only when the wheel moves, so an untouched picker keeps the stored sign.
            signPicker.setTag(bigSign);
            // Turns the stored sign back into its position in signArray, for example "<=" to 4. A
            // sign not in the list leaves the picker at its current value, while the tag still
            // keeps the stored sign.
            switch (bigSign) {
                case ">":
                    signPicker.setValue(0);
                    break;
                case "=":
                    signPicker.setValue(1);
                    break;
                case "<":
                    signPicker.setValue(2);
                    break;
                case ">=":
                    signPicker.setValue(3);
                    break;
                case "<=":
                    signPicker.setValue(4);
                    break;
                case "!=":
                    signPicker.setValue(5);
                    break;
            }
        }
        signPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reverse of the switch above: a picker value becomes its signArray entry and is
                // kept in the tag.
                switch (newVal) {
                    case 0:
                        signPicker.setTag(">");
                        break;
                    case 1:
                        signPicker.setTag("=");
                        break;
                    case 2:
                        signPicker.setTag("<");
                        break;
                    case 3:
                        signPicker.setTag(">=");
                        break;
                    case 4:
                        signPicker.setTag("<=");
                        break;
                    case 5:
                        signPicker.setTag("!=");
                        break;
                }
            }
        });
        checkOcrVIP(dialog, ocrCheckBox);
        final EditText editBig = dialog.findViewById(R.id.text_judge);
        if (detailBean != null) {
            fillValue(editBig, detailBean.getBigNum() + "");
        }

        final ActionAdapter ifActionAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean);
        final ActionAdapter elseActionAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean);

        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                if (checkEmpty(editBig)) {
                    return;
                }
                dialog.dismiss();
                DetailBean detail = new DetailBean();
                detail.setBigNum(getStrValue(editBig));
                detail.setBigSign((String) signPicker.getTag());
                detail.setRect((Rect) rectValue.getTag());

                detail.setOCR(ocrCheckBox.isChecked());

                detail.setActionBeanList(ifActionAdapter.getData());
                detail.setElseActionBeanList(elseActionAdapter.getData());

                onDetailBeanListener.result(true, detail);
            }
        });
    }

    private void fillValue(EditText et, String str) {
        et.setText("" + str);
    }

    private String getStrValue(EditText et) {
        // Trimmed, to match checkEmpty, which also ignores surrounding whitespace.
        return et.getText().toString().trim();
    }

    /**
     * Returns 0 when the text is not a whole number. The text is not trimmed, so "12a" and " 5"
     * both give 0.
     */
    private int getIntValue(EditText et) {
        int i = 0;
        try {
            i = Integer.parseInt(et.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Stops at the first blank field and shows a single warning. Text made only of spaces counts
     * as blank.
     */
    private boolean checkEmpty(EditText... et) {
        for (EditText editText : et) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "内容不能为空!");
                return true;
            }
        }
        return false;
    }


    /**
     * Number dialog for an x/y pair. INX and INY prefill the fields when they are not empty, and
     * method gets the two values on confirm.
     */
    public void editXY(final Context context, int layoutId, String INX, String INY, EditMethodXY method) {
        final Dialog dialog = LayoutDialogUtil.createSysDailog(context, layoutId);

        final EditText editTextX = dialog.findViewById(R.id.editText_x);
        final EditText editTextY = dialog.findViewById(R.id.editText_y);
        if (!TextUtils.isEmpty(INX)) {
            editTextX.setText(INX);
            // Puts the cursor after the prefilled text.
            editTextX.setSelection(INX.length());
        }
        if (!TextUtils.isEmpty(INY)) {
            editTextY.setText(INY);
            editTextY.setSelection(INY.length());
        }

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  //始终显示软键盘
        // An application context has no activity window to attach to, so the dialog must be an
        // overlay window. TYPE_APPLICATION_OVERLAY replaced TYPE_SYSTEM_ALERT from Android O.
        // Either one needs the draw-over-other-apps permission.
        if (context instanceof MyApp) {//TYPE_APPLICATION_OVERLAY表示应用绘制在其他应用程序之上的窗口,低版本用TYPE_SYSTEM_ALERT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // The dialog closes before the check, so an empty field ends with a toast and the
                // dialog gone. This differs from the regex and number dialogs, which stay open.
                dialog.dismiss();
                String editX = editTextX.getText().toString();
                String editY = editTextY.getText().toString();
                if (TextUtils.isEmpty(editX) || TextUtils.isEmpty(editY)) {
                    ToastUtil.warning(context.getString(R.string.nepty));
                    return;
                }
                // The callback is optional. With a null method the entered values are dropped.
                if (method != null) {
                    method.edit(Integer.parseInt(editX), Integer.parseInt(editY));
                }
            }
        });
    }

    /**
     * Receives the x and y entered in editXY, already parsed to int.
     */
    public interface EditMethodXY {
        void edit(int x, int y);
    }

}
