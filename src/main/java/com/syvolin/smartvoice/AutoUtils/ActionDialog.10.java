package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.KeyBordUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.View.TextConfigNumberPicker;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyTitleView;

/**
 * Bottom-sheet editors for a single DetailBean. The bean passed in is only read to prefill the
 * fields and is never changed here. Confirming builds a new bean and passes it to the listener
 * with true. Cancelling only dismisses and never calls the listener.
 */
public class ActionDialog {
    /*时间点*/
    public void buttomTime(DetailBean data, String title,
                           boolean showStartTime, String startTitle, boolean showEndTime,
                           boolean showTimeOut, final OnDetailBeanListener bcl) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_time_local);
        LinearLayout id_show_start_time = (LinearLayout) dialog.findViewById(R.id.id_show_start_time);
        id_show_start_time.setVisibility(showStartTime ? View.VISIBLE : View.GONE);
        ((MyTitleView) dialog.findViewById(R.id.id_show_start_time_title)).setTitle(startTitle);
        ((LinearLayout) dialog.findViewById(R.id.id_show_end_time)).setVisibility(showEndTime ? View.VISIBLE : View.GONE);

        final TextConfigNumberPicker hour_start = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_hour_start);
        final TextConfigNumberPicker min_start = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_min_start);
        final TextConfigNumberPicker second_start = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_second_start);
        final TextConfigNumberPicker hour_end = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_hour_end);
        final TextConfigNumberPicker min_end = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_min_end);
        final TextConfigNumberPicker second_end = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_second_end);
        // When the start section is hidden, the pickers are left unfilled even if data holds a
        // start time, and no start time is written on confirm.
        if (data != null && showStartTime) {
            // The stored start time must hold three colon-separated parts, hour:minute:second, or
            // indexing times[2] fails. onSureClick writes it back in the same three-part form, so
            // a saved value reopens cleanly.
            String[] times = data.getStartTime().split(":");
            hour_start.showValue(times[0]);
            min_start.showValue(times[1]);
            second_start.showValue(times[2]);
        } else if (showStartTime) {
            // With no saved bean, the pickers start at the current time, assumed to be returned as
            // hour:minute:second.
            String[] times = TimeUtils.getCurrentHour().split(":");
            hour_start.showValue(times[0]);
            min_start.showValue(times[1]);
            second_start.showValue(times[2]);
        }
        if (data != null && showEndTime) {
            String[] times = data.getEndTime().split(":");
            hour_end.showValue(times[0]);
            min_end.showValue(times[1]);
            second_end.showValue(times[2]);
        } else if (showEndTime) {
            String[] times = TimeUtils.getCurrentHour().split(":");
            hour_end.showValue(times[0]);
            min_end.showValue(times[1]);
            second_end.showValue(times[2]);
        }

        LinearLayout id_view_layout_timeout = (LinearLayout) dialog.findViewById(R.id.id_view_layout_timeout);
        id_view_layout_timeout.setVisibility(showTimeOut ? View.VISIBLE : View.GONE);
        final EditText view_timeout_edit = (EditText) dialog.findViewById(R.id.view_timeout_edit);
        if (data != null && showTimeOut) {
            fillValue(view_timeout_edit, data.getTimeout() + "");
        }

        //if else
        ActionAdapter ifActionAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, data);
        ActionAdapter elseActionAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, data);

        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setTitle(title);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                if (showTimeOut) {
                    // When the check reports an empty field, the dialog stays open so the value
                    // can be entered. Nothing is sent to the listener.
                    if (checkEmpty(view_timeout_edit))
                        return;
                }
                dialog.dismiss();

                // A fresh bean is built, and only the sections shown in this dialog are filled.
                // Hidden sections keep DetailBean's defaults, even if the bean passed in had
                // values. The if and else lists are always copied from their adapters.
                DetailBean bean = new DetailBean();
                if (showTimeOut) {
                    bean.setTimeout(getIntValue(view_timeout_edit));
                }
                if (showStartTime) {
                    bean.setStartTime(hour_start.getNowValue() + ":" + min_start.getNowValue() + ":" + second_start.getNowValue());
                }
                if (showEndTime) {
                    bean.setEndTime(hour_end.getNowValue() + ":" + min_end.getNowValue() + ":" + second_end.getNowValue());
                }
                bean.setActionBeanList(ifActionAdapter.getData());
                bean.setElseActionBeanList(elseActionAdapter.getData());

                bcl.result(true, bean);
            }
        });
    }

    /*弹框提示*/
    public void buttomTip(DetailBean data, final OnDetailBeanListener bcl) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_tip);
        final EditText text = (EditText) dialog.findViewById(R.id.text);
        if (data != null) {
            fillValue(text, data.getText() + "");
        }
        // The keyboard is opened straight away so the text can be typed without tapping the field
        // first.
        KeyBordUtils.openKeybord(MyApp.getContext(), text);
        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                InputMethodManager etc = (InputMethodManager) MyApp.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed before the empty check, so it is already gone when an
                // empty field keeps the dialog open.
                etc.hideSoftInputFromWindow(text.getWindowToken(), 0);
                if (checkEmpty(text))
                    return;
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                bean.setText(getStrValue(text));
                bcl.result(true, bean);
            }
        });
    }

    /*进度条*/
    public void buttomProgress(DetailBean data, String title, final String unit,
                               final OnDetailBeanListener bcl) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_progress);
        final TextView tvValue = (TextView) dialog.findViewById(R.id.id_value);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.id_seekbar);
        int progress = 50;
        if (data != null) {
            progress = data.getProgress();
        }
        tvValue.setText(progress + "%");
        tvValue.setTag(progress);
        // setProgress runs before the change listener is attached, so it does not fire for the
        // initial value. The tag is set by hand just above so that confirming without moving the
        // bar still finds an Integer to read.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the label uses the caller's unit. The initial label above always
                // uses "%".
                tvValue.setText(progress + unit);
                tvValue.setTag(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setTitle(title);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                // The tag, not the label text, is the source of the stored value. It always holds
                // an Integer, set at setup and on every change.
                bean.setProgress((Integer) tvValue.getTag());
                bcl.result(true, bean);
            }
        });
    }

    /**
     * Edits a message text and a log level chosen from four radio buttons. The button labels and
     * the hint are supplied by the caller.
     */
    public void buttomLogAndToast(DetailBean data, String title,
                                  String hint, String v, String w, String e, String s,
                                  final OnDetailBeanListener bcl) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_log);
        final EditText text = (EditText) dialog.findViewById(R.id.id_edit);
        text.setHint(hint);
        final RadioButton btV = (RadioButton) dialog.findViewById(R.id.id_log_v);
        final RadioButton btW = (RadioButton) dialog.findViewById(R.id.id_log_w);
        final RadioButton btE = (RadioButton) dialog.findViewById(R.id.id_log_e);
        final RadioButton btS = (RadioButton) dialog.findViewById(R.id.id_log_s);
        btV.setText(v);
        btW.setText(w);
        btE.setText(e);
        btS.setText(s);
        if (data != null) {
            text.setText(data.getText() + "");
            // Puts the cursor after the prefilled text.
            text.setSelection(data.getText().length());
            // Log levels map 0 to the first button, 1 to the second, 2 to the third and 3 to the
            // fourth. Any other stored value leaves all four unchecked.
            switch (data.getLogLevel()) {
                case 0: {
                    btV.setChecked(true);
                }
                break;
                case 1: {
                    btW.setChecked(true);
                }
                break;
                case 2: {
                    btE.setChecked(true);
                }
                break;
                case 3: {
                    btS.setChecked(true);
                }
                break;
            }
        }

        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setTitle(title);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                if (checkEmpty(text))
                    return;

                dialog.dismiss();
                DetailBean bean = new DetailBean();
                // With no button checked, the level falls back to 0. The checks run in order, so
                // if more than one were checked the last one would win.
                int logType = 0;
                if (btW.isChecked()) {
                    logType = 1;
                }
                if (btE.isChecked()) {
                    logType = 2;
                }
                if (btS.isChecked()) {
                    logType = 3;
                }
                bean.setText(getStrValue(text));
                bean.setLogLevel(logType);
                bcl.result(true, bean);
            }
        });
    }

    /*判断字符串对比方式*/
    public void buttomJudgeText(final DetailBean detailBean, final OnDetailBeanListener bcl) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_judge);
        final EditText textEdit = (EditText) dialog.findViewById(R.id.text);

        final CheckBox ocrCheckBox = (CheckBox) dialog.findViewById(R.id.text_ocr_checkbox);
        final LinearLayout limitLayout = (LinearLayout) dialog.findViewById(R.id.id_limit_value_layout);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.limit_spinner);
        final EditText limitEdit = (EditText) dialog.findViewById(R.id.limit_edit);
        final TextView rectValue = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView rectEdit = (TextView) dialog.findViewById(R.id.limit_rect_edit);
        rectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and other windows are hidden while the screen region is picked, so
                // they do not cover the screen. The callback below shows them again.
                hideAll();
                dialog.dismiss();
                Rect rect;
                if (detailBean != null) {
                    rect = detailBean.getRect();
                } else {
                    rect = (Rect) rectValue.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean b, Rect rect) {
                        showAll();
                        dialog.show();
                        // A null result clears the tag, which drops any earlier selection.
                        // Confirming afterwards then stores a null rectangle.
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
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0: {
                        limitLayout.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.GONE);
                        rectValue.setVisibility(View.VISIBLE);
                        rectEdit.setVisibility(View.VISIBLE);
                        // The label is rebuilt from the tag so it matches the rectangle last
                        // picked or restored.
                        Rect rect = (Rect) rectValue.getTag();
                        if (rect != null) {
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEdit.setText("重选");
                        } else {
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                        }
                    }
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        checkOcrVIP(dialog, ocrCheckBox);
        if (detailBean != null) {
            fillValue(limitEdit, detailBean.getViewLimitValue() + "");
            int type = detailBean.getViewLimitType();
            Rect rect = detailBean.getRect();
            if (rect != null) {
                // The tag must be set before spinner.setSelection below, because the selection
                // handler reads the rectangle from this tag to build its label.
                rectValue.setTag(rect);
                rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                rectEdit.setText("重选");
            } else {
                rectValue.setText("您还没选择区域哦");
                rectEdit.setText("选择");
            }
            // The selection listener is registered earlier so that restoring the saved type also
            // applies the matching layout visibility. Position 0 hides the limit row and position
            // 1 shows the rectangle picker. Other positions leave visibility as it was.
            spinner.setSelection(type);
            fillValue(textEdit, detailBean.getText() + "");
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        KeyBordUtils.openKeybord(MyApp.getContext(), textEdit);
        //if else
        ActionAdapter ifActionAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean);
        ActionAdapter elseActionAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean);
        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                InputMethodManager etc = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                etc.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
                // Only the main text is required here. The limit value may be left empty.
                if (checkEmpty(textEdit))
                    return;
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                bean.setViewLimitType(spinner.getSelectedItemPosition());
                bean.setViewLimitValue(limitEdit.getText().toString().trim() + "");
                // The rectangle and limit value are stored whatever spinner position is chosen,
                // including 0 where their row is hidden. A rectangle may be null here.
                bean.setRect((Rect) rectValue.getTag());
                bean.setText(getStrValue(textEdit));
                bean.setOCR(ocrCheckBox.isChecked());
                bean.setActionBeanList(ifActionAdapter.getData());
                bean.setElseActionBeanList(elseActionAdapter.getData());
                bcl.result(true, bean);
            }
        });
    }

    /*等待字符串出现*/
    public void buttomWaitext(final DetailBean detailBean, final OnDetailBeanListener bcl) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_wait);
        final EditText textEdit = (EditText) dialog.findViewById(R.id.text);

        final CheckBox ocrCheckBox = (CheckBox) dialog.findViewById(R.id.text_ocr_checkbox);
        final LinearLayout limitLayout = (LinearLayout) dialog.findViewById(R.id.id_limit_value_layout);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.limit_spinner);
        final EditText limitEdit = (EditText) dialog.findViewById(R.id.limit_edit);
        final TextView rectValue = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView rectEdit = (TextView) dialog.findViewById(R.id.limit_rect_edit);
        rectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                dialog.dismiss();
                Rect rect;
                if (detailBean != null) {
                    rect = detailBean.getRect();
                } else {
                    rect = (Rect) rectValue.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean b, Rect rect) {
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
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0: {
                        limitLayout.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.GONE);
                        rectValue.setVisibility(View.VISIBLE);
                        rectEdit.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) rectValue.getTag();
                        if (rect != null) {
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEdit.setText("重选");
                        } else {
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                        }
                    }
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        checkOcrVIP(dialog, ocrCheckBox);
        if (detailBean != null) {
            fillValue(limitEdit, detailBean.getViewLimitValue() + "");
            int type = detailBean.getViewLimitType();
            Rect rect = detailBean.getRect();
            if (rect != null) {
                rectValue.setTag(rect);
                rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                rectEdit.setText("重选");
            } else {
                rectValue.setText("您还没选择区域哦");
                rectEdit.setText("选择");
            }
            spinner.setSelection(type);
            fillValue(textEdit, detailBean.getText() + "");
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        KeyBordUtils.openKeybord(MyApp.getContext(), textEdit);
        final EditText editTimeout = (EditText) dialog.findViewById(R.id.view_timeout_edit);
        if (detailBean != null) {
            fillValue(editTimeout, detailBean.getTimeout() + "");
        }
        //if else
        ActionAdapter ifActionAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean);
        ActionAdapter elseActionAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean);

        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                InputMethodManager etc = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                etc.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
                // Both fields are checked together. If either is empty, the dialog stays open and
                // no bean is produced.
                if (checkEmpty(textEdit, editTimeout))
                    return;
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                // The timeout is always written, because this dialog always shows its field.
                bean.setTimeout(getIntValue(editTimeout));
                bean.setViewLimitType(spinner.getSelectedItemPosition());
                bean.setViewLimitValue(limitEdit.getText().toString().trim() + "");
                bean.setRect((Rect) rectValue.getTag());
                bean.setText(getStrValue(textEdit));
                bean.setOCR(ocrCheckBox.isChecked());
                bean.setActionBeanList(ifActionAdapter.getData());
                bean.setElseActionBeanList(elseActionAdapter.getData());
                bcl.result(true, bean);
            }
        });
    }
}
