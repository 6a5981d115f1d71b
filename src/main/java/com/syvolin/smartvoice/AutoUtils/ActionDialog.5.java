package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.SetVibraryActivity;
import com.syvolin.smartvoice.Adapter.FormAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.Util.KeyBordUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyListView;

import java.util.ArrayList;
import java.util.List;

// This file is one section of the ActionDialog class. It holds the methods that build and
// show the bottom dialogs for editing vibrary, text, rectangle, file and form entries, and
// it passes the user's choices back through a listener. The members used here, declared
// elsewhere in the class, are:
//   public void hideAll()
//   public void showAll()
//   private void checkOcrVIP(Dialog dialog, CheckBox ocrCheckBox)
//   private void fillValue(EditText text, String s)
//   private String getStrValue(EditText text)
//   private int getIntValue(EditText text)
//   private boolean checkEmpty(EditText... texts)
public class ActionDialog {

    /**
     * This dialog picks one variable of type vibraryTyp. Sure is refused until a variable is
     * chosen.
     */
    public void buttomVibrarySetAdd1(final DetailBean detailBean, String title, String vibraryTyp, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_vibrary_add1);
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        TextView vibrary_chose01 = (TextView) dialog.findViewById(R.id.id_chose01);
        // When detailBean is given it must carry a vibrary, because its name is read without a
        // null check.
        if (detailBean != null) {
            VibraryBean vibraryBean = detailBean.getVibrary01();
            vibrary01.setText(vibraryBean.getVibraryName());
            vibrary01.setTag(vibraryBean);
        }
        vibrary_chose01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog is dismissed before the picker opens, and only the picker's
                // callback shows it again. When no variable matches, the method returns without
                // re-showing it, so the edit is abandoned and the user lands in SetVibraryActivity
                // instead.
                dialog.dismiss();
                // Only variables of vibraryTyp are offered. An empty result sends the user to
                // create one.
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchByType(vibraryTyp);

                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("没有满足类型的变量，请先添加一个！");
                    Intent intent1 = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    // The activity is started from the application context rather than an
                    // Activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent1);
                    return;
                }

                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeans, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isSuccess, VibraryBean vibraryBean) {
                        // The dialog is shown again before isSuccess is checked, so a cancelled
                        // pick still returns the user to the edit dialog with the previous choice
                        // kept.
                        dialog.show();
                        if (isSuccess) {
                            vibrary01.setText(vibraryBean.getVibraryName());
                            vibrary01.setTag(vibraryBean);
                        }
                    }
                });
            }
        });

        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setTitle(title);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // The tag holds the chosen VibraryBean and the text is only its label. Sure is
                // blocked until a bean has been set, either from detailBean or from the picker.
                VibraryBean vibraryBean = (VibraryBean) vibrary01.getTag();
                if (vibraryBean == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn,
                            "变量不能为空!");
                    return;
                }
                dialog.dismiss();
                // The result is a fresh DetailBean and the passed-in one is never changed. Fields
                // not set here keep DetailBean's defaults.
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean);
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    /**
     * This dialog edits a copy-text entry: an optional variable, an optional screen rect and an
     * OCR flag. isShowVibrary decides whether a variable is shown and required.
     */
    public void buttomCopyText(final DetailBean detailBean, boolean isShowVibrary, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_copy);
        final CheckBox ocrCheckBox = (CheckBox) dialog.findViewById(R.id.text_ocr_checkbox);
        LinearLayout vibraryLayout = (LinearLayout) dialog.findViewById(R.id.id_vibrary_layout);
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        if (isShowVibrary) {
            vibraryLayout.setVisibility(View.VISIBLE);
            // This has the same precondition as the other dialogs: a given detailBean must carry a
            // vibrary.
            if (detailBean != null) {
                VibraryBean vibraryBean = detailBean.getVibrary01();
                vibrary01.setText(vibraryBean.getVibraryName());
                vibrary01.setTag(vibraryBean);
            }
        } else {
            vibraryLayout.setVisibility(View.GONE);
        }
        TextView vibrary_chose01 = (TextView) dialog.findViewById(R.id.id_chose01);
        vibrary_chose01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Every variable is offered here, with no type filter.
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchAll();

                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent1 = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent1);
                    return;
                }

                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeans, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isSuccess, VibraryBean vibraryBean) {
                        dialog.show();
                        if (isSuccess) {
                            vibrary01.setText(vibraryBean.getVibraryName());
                            vibrary01.setTag(vibraryBean);
                        }
                    }
                });
            }
        });

        final TextView limitRectValue = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView limitRectEdit = (TextView) dialog.findViewById(R.id.limit_rect_edit);

        limitRectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                dialog.dismiss();
                Rect rect2;
                if (detailBean != null) {
                    rect2 = detailBean.getRect();
                } else {
                    rect2 = (Rect) limitRectValue.getTag();
                }
                YYScreenCutSDK.getInstance()
                        .getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                            @Override
                            public void result(boolean isSuccess, Rect rect) {
                                // showAll() and dialog.show() run on every result, whether or not
                                // a rect came back, which balances the hideAll() and dismiss()
                                // done before the screen cut.
                                showAll();
                                dialog.show();
                                // A null rect clears the tag as well as the label. Sure then saves
                                // no rect, even if one had been chosen or loaded before.
                                if (rect != null) {
                                    limitRectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                                    limitRectEdit.setText("重选");
                                    limitRectValue.setTag(rect);
                                } else {
                                    limitRectValue.setText("您还没选择区域哦");
                                    limitRectEdit.setText("选择");
                                    limitRectValue.setTag(null);
                                }
                            }
                        });
            }
        });
        // checkOcrVIP runs before the saved OCR flag is applied to the checkbox.
        checkOcrVIP(dialog, ocrCheckBox);
        // Without detailBean, the rect label keeps its layout text and the tag stays null until a
        // rect is picked.
        if (detailBean != null) {
            Rect rect = detailBean.getRect();
            if (rect != null) {
                limitRectValue.setTag(rect);
                limitRectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                limitRectEdit.setText("重选");
            } else {
                limitRectValue.setText("您还没选择区域哦");
                limitRectEdit.setText("选择");
            }
            ocrCheckBox.setChecked(detailBean.isOCR());
        }

        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                VibraryBean vibraryBean = (VibraryBean) vibrary01.getTag();
                // A variable is required only when its row is shown. With isShowVibrary false, the
                // hidden row's tag is ignored and vibrary01 is left unset.
                if (isShowVibrary && vibraryBean == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn,
                            "变量1不能为空!");
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                if (isShowVibrary) {
                    detailBean.setVibrary01(vibraryBean);
                }
                // The rect is null when no area has been chosen.
                detailBean.setRect((Rect) limitRectValue.getTag());
                detailBean.setOCR(ocrCheckBox.isChecked());
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }


    /**
     * This dialog edits a text input entry with a cover flag and a number. The keyboard opens on
     * the text field straight away.
     */
    public void buttomInput(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input);
        final EditText editText = dialog.findViewById(R.id.text);
        final CheckBox cover_checkbox = (CheckBox) dialog.findViewById(R.id.text_cover_checkbox);
        final EditText input_num = (EditText) dialog.findViewById(R.id.input_num);

        if (detailBean != null) {
            // String concatenation turns the stored values into text, so a value of 5 is filled as
            // "5".
            fillValue(editText, detailBean.getText() + "");
            cover_checkbox.setChecked(detailBean.isCover());
            fillValue(input_num, detailBean.getValue() + "");
        }
        KeyBordUtils.openKeybord(MyApp.getContext(), editText);
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // 强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(MyApp.getContext().INPUT_METHOD_SERVICE);
                // The keyboard is hidden before validation, so it also goes away when checkEmpty
                // stops the save.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                // Only the text field is required. input_num is read with getIntValue without an
                // emptiness check here.
                if (checkEmpty(editText))
                    return;

                dialog.dismiss();
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setText(getStrValue(editText));
                detailBean1.setCover(cover_checkbox.isChecked());
                detailBean1.setValue(getIntValue(input_num));
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

    /**
     * This dialog works like buttomInput but takes a chosen variable instead of typed text. The
     * variable is required.
     */
    public void buttomInputVibrary(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input_vibrary);
        final CheckBox cover_checkbox = (CheckBox) dialog.findViewById(R.id.text_cover_checkbox);
        final EditText input_num = (EditText) dialog.findViewById(R.id.input_num);

        if (detailBean != null) {
            cover_checkbox.setChecked(detailBean.isCover());
            fillValue(input_num, detailBean.getValue() + "");
        }

        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        TextView vibrary_chose01 = (TextView) dialog.findViewById(R.id.id_chose01);
        // A given detailBean must carry a vibrary here too.
        if (detailBean != null) {
            VibraryBean vibraryBean = detailBean.getVibrary01();
            vibrary01.setText(vibraryBean.getVibraryName());
            vibrary01.setTag(vibraryBean);
        }
        vibrary_chose01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchAll();

                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent1 = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent1);
                    return;
                }

                LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeans, new LayoutDialogUtil.OnVibraryListener() {
                    @Override
                    public void result(boolean isSuccess, VibraryBean vibraryBean) {
                        dialog.show();
                        if (isSuccess) {
                            vibrary01.setText(vibraryBean.getVibraryName());
                            vibrary01.setTag(vibraryBean);
                        }
                    }
                });
            }
        });

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                VibraryBean vibraryBean = (VibraryBean) vibrary01.getTag();
                if (vibraryBean == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn,
                            "变量1不能为空!");
                    return;
                }

                dialog.dismiss();
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setVibrary01(vibraryBean);
                detailBean1.setCover(cover_checkbox.isChecked());
                detailBean1.setValue(getIntValue(input_num));
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }


    /**
     * Without detailBean the editor starts empty. The result carries only the text.
     */
    public void buttomToolText(DetailBean detailBean, String title, int lines, String hintStr, final OnDetailBeanListener onDetailBeanListener) {
        String text = "";
        if (detailBean != null)
            text = detailBean.getText();
        LayoutDialogUtil.getInstance().edit(MyApp.getContext(), lines, title, hintStr, text, new LayoutDialogUtil.EditMethod() {
            @Override
            public void edit(String text) {
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setText(text);
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

    public void buttomToolTwo(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        String text = "";
        String msg = "";
        if (detailBean != null) {
            text = detailBean.getText();
            msg = detailBean.getMsg();
        }
        // The first field's result is stored as text and the second as msg.
        LayoutDialogUtil.getInstance().editTwo(MyApp.getContext(), "发送信息", "请输入手机号码", "请输入发送内容",
                text, msg, 3, 1, new LayoutDialogUtil.EditUserNameMethod() {
                    @Override
                    public void edit(String userName, String pwd) {
                        DetailBean detailBean1 = new DetailBean();
                        detailBean1.setText(userName);
                        detailBean1.setMsg(pwd);
                        onDetailBeanListener.result(true, detailBean1);
                    }
                });
    }


    /**
     * The editor starts with the saved text and the cursor at its end. detail is shown as the
     * explanatory line.
     */
    public void buttomFile(DetailBean detailBean, String title, int lines, String textHint, String detail, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_file_and_folder);
        final EditText editText = dialog.findViewById(R.id.editText);
        TextView detailTV = (TextView) dialog.findViewById(R.id.id_detail);
        String text = "";
        if (detailBean != null) { text = detailBean.getText(); }
        editText.setText(text);
        // The cursor is placed after the last character, so a saved text of "abc" puts it at index
        // 3.
        editText.setSelection(text.length());
        detailTV.setText(detail);
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                if (checkEmpty(editText))
                    return;
                dialog.dismiss();
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setText(getStrValue(editText));
                onDetailBeanListener.result(true, detailBean1);
            }
        });

    }

    /**
     * This dialog edits a request entry: the text, a post flag chosen by the radio buttons, a
     * cover flag and a number. Only the text is required.
     */
    public void buttomInputHttp(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input_http);
        final EditText editText = dialog.findViewById(R.id.text);
        final RadioButton bt1 = dialog.findViewById(R.id.id_bt1);
        final RadioButton bt2 = dialog.findViewById(R.id.id_bt2);
        final CheckBox cover_checkbox = (CheckBox) dialog.findViewById(R.id.text_cover_checkbox);
        final EditText input_num = (EditText) dialog.findViewById(R.id.input_num);
        if (detailBean != null) {
            fillValue(editText, detailBean.getText() + "");
            cover_checkbox.setChecked(detailBean.isCover());
            // The two radio buttons mirror one flag: isPost false checks bt1 and isPost true
            // checks bt2.
            bt1.setChecked(!detailBean.isPost());
            bt2.setChecked(detailBean.isPost());
            fillValue(input_num, detailBean.getValue() + "");
        }
        KeyBordUtils.openKeybord(MyApp.getContext(), editText);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {

                if (checkEmpty(editText))
                    return;

                dialog.dismiss();
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setText(getStrValue(editText));
                // The post flag is taken from bt1 alone. bt1 checked gives false, and any other
                // state, including neither button checked, gives true.
                detailBean1.setPost(!bt1.isChecked());
                detailBean1.setCover(cover_checkbox.isChecked());
                detailBean1.setValue(getIntValue(input_num));
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

    /**
     * This dialog edits a list of strings. Rows come from detailBean, typed entries or a txt file,
     * and Sure accepts the list even when it is empty.
     */
    public void buttomInputForm(final DetailBean detailBean, String title, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input_form);
        final MyListView listView = dialog.findViewById(R.id.id_listview);
        final TextView addTextT = dialog.findViewById(R.id.add_text);
        final TextView addTextXls = dialog.findViewById(R.id.input_txt);
        // Without detailBean the adapter starts from an empty list.
        List<String> stringList = new ArrayList<>();
        if (detailBean != null) {
            stringList = detailBean.getStringList();
        }

        final FormAdapter formAdapter = new FormAdapter(MyApp.getContext(), stringList);
        listView.setAdapter(formAdapter);
        addTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutDialogUtil.getInstance().edit(MyApp.getContext(), 1,
                        "添加文字", "请输入", "", new LayoutDialogUtil.EditMethod() {
                            @Override
                            public void edit(String text) {
                                // Each typed entry is added as one row, and the dialog stays open.
                                formAdapter.addText(text);
                            }
                        });
            }
        });
        addTextXls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form dialog is dismissed while the file picker is open and shown again on
                // every result. A failed pick reports its message and changes no rows.
                dialog.dismiss();
                YYPickSDK.getInstance(MyApp.getContext()).choseFile("txt", 1, true, new YYPickSDK.OnPickListener() {
                    @Override
                    public void result(boolean isSuccess, String msg, final List<String> data) {
                        dialog.show();
                        if (isSuccess) {
                            // Only the first picked file is read, even if the picker returns more
                            // than one.
                            if (data != null && data.size() > 0) {
                                String str = FileUtils.ReadTxtFile(data.get(0));
                                // Lines are split on "\n" only, and Java's split drops trailing
                                // empty strings. "a\nb\n" gives ["a", "b"], while a CRLF file
                                // leaves "\r" at the end of each entry.
                                String[] strs = str.split("\\n");
                                List<String> stringList1 = new ArrayList<>();
                                if (strs.length > 0) {
                                    for (String s : strs) {
                                        stringList1.add(s);
                                    }
                                }
                                formAdapter.addTextList(stringList1);
                                formAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.err(msg);
                        }
                    }
                });
            }
        });

        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setTitle(title);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                dialog.dismiss();
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setStringList(formAdapter.getList());
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

}
