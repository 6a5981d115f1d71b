package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.SetVibraryActivity;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.AppBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.KeyBordUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LoopUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom dialogs that edit one action's parameters. Each confirm reports a new
 * DetailBean through OnDetailBeanListener with true, and only the fields that action uses are set.
 */
public class ActionDialog {

    public void buttomSwipe(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_swipe);
        final EditText swipeX0 = (EditText) dialog.findViewById(R.id.swipex0);
        final EditText swipeY0 = (EditText) dialog.findViewById(R.id.swipey0);
        final EditText swipeX1 = (EditText) dialog.findViewById(R.id.swipex1);
        final EditText swipeY1 = (EditText) dialog.findViewById(R.id.swipey1);
        final EditText swipeRepeat = (EditText) dialog.findViewById(R.id.swipe_repeat);
        final EditText swipeTime = (EditText) dialog.findViewById(R.id.swipe_time);
        final EditText swipeOffsetX = (EditText) dialog.findViewById(R.id.swipe_offset_x);
        final EditText swipeOffsetY = (EditText) dialog.findViewById(R.id.swipe_offset_y);

        final TextView choseView = (TextView) dialog.findViewById(R.id.id_chose);
        if (detailBean != null) {
            fillValue(swipeX0, detailBean.getPointX0() + "");
            fillValue(swipeY0, detailBean.getPointY0() + "");
            fillValue(swipeX1, detailBean.getPointX1() + "");
            fillValue(swipeY1, detailBean.getPointY1() + "");
            fillValue(swipeRepeat, detailBean.getRepeat() + "");
            fillValue(swipeTime, detailBean.getDruation() + "");
            fillValue(swipeOffsetX, detailBean.getOffsetX() + "");
            fillValue(swipeOffsetY, detailBean.getOffsetY() + "");
        }
        choseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is hidden rather than dismissed, so the same instance and its fields
                // survive while the swipe is picked on screen. The callback shows it again and
                // overwrites all four coordinates.
                dialog.hide();
                addSwipeView(
                        getIntValue(swipeX0),
                        getIntValue(swipeY0),
                        getIntValue(swipeX1),
                        getIntValue(swipeY1),
                        new OnSwipListener() {
                            @Override
                            public void result(int pointX0, int pointY0, int pointX1, int pointY1) {
                                dialog.show();
                                swipeX0.setText(pointX0 + "");
                                swipeY0.setText(pointY0 + "");
                                swipeX1.setText(pointX1 + "");
                                swipeY1.setText(pointY1 + "");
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
                // The dialog closes before the empty check. If any field is empty, the user sees
                // no dialog and the listener is never called.
                dialog.dismiss();
                if (checkEmpty(swipeX0, swipeY0, swipeX1, swipeY1, swipeRepeat, swipeTime, swipeOffsetX, swipeOffsetY)) {
                    return;
                }
                // A fresh bean is built on every confirm, and it shadows the parameter. Callers
                // receive the new object, not the one they passed in.
                DetailBean detailBean = new DetailBean();
                detailBean.setPointX0(getIntValue(swipeX0));
                detailBean.setPointY0(getIntValue(swipeY0));
                detailBean.setPointX1(getIntValue(swipeX1));
                detailBean.setPointY1(getIntValue(swipeY1));
                detailBean.setRepeat(getIntValue(swipeRepeat));
                detailBean.setDruation(getIntValue(swipeTime));
                detailBean.setOffsetX(getIntValue(swipeOffsetX));
                detailBean.setOffsetY(getIntValue(swipeOffsetY));
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    /**
     * This state lives on the ActionDialog instance, not on the dialog. Two app pickers opened
     * from the same instance share the loaded list, the adapter and the search term.
     */
    private List<AppBean> mAllAPPList;
    private String mSearchName;
    private AppAdapter mAppAdapter;

    public void buttomChoseAPP(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {

        final Dialog dialog = LayoutDialogUtil.createBottomDailogMatchParent(MyApp.getContext(), R.layout.dialog_buttom_edit_app);
        final TextView idWaiting = (TextView) dialog.findViewById(R.id.id_waiting);
        final GridView gridView = (GridView) dialog.findViewById(R.id.id_gridview);
        final EditText searchNameEdit = (EditText) dialog.findViewById(R.id.id_search_edit);
        final ImageView clearImage = (ImageView) dialog.findViewById(R.id.id_clear);

        // The grid stays hidden until LoopUtils.getAllAPP delivers the app list. Searching and
        // tapping apps only take effect after that callback has built the adapter.
        idWaiting.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);


        LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
            @Override
            public void result(List<AppBean> appBeans) {
                idWaiting.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                mAllAPPList = appBeans;
                mAppAdapter = new AppAdapter(appBeans, new OnAppChoseListener() {
                    @Override
                    public void result(AppBean appBean) {
                        dialog.dismiss();
                        // The result holds only the package and app name. The detailBean passed in
                        // is not updated.
                        DetailBean detailBean = new DetailBean();
                        detailBean.setPackName(appBean.getPackageName());
                        detailBean.setAppName(appBean.getAppName());
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                gridView.setAdapter(mAppAdapter);
            }
        });

        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchNameEdit.setText("");
            }
        });
        searchNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering is a case-sensitive substring match on the app name over the full
                // list. An empty query restores the full list with no highlight term. A query
                // typed before the list has loaded changes nothing, because both the list and the
                // adapter are still null.
                mSearchName = charSequence.toString();
                if (TextUtils.isEmpty(mSearchName)){
                    clearImage.setVisibility(View.GONE);
                    if (mAppAdapter!=null){
                        mAppAdapter.setData(mAllAPPList,null);
                    }
                }else{
                    clearImage.setVisibility(View.VISIBLE);
                    List<AppBean> appBeans = new ArrayList<>();
                    if (mAllAPPList!=null&&mAllAPPList.size()>0){
                        for (AppBean appBean:mAllAPPList){
                            if (appBean.getAppName().contains(mSearchName)){
                                appBeans.add(appBean);
                            }
                        }
                        if (mAppAdapter!=null){
                            mAppAdapter.setData(appBeans,mSearchName);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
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

            }
        });

    }

    /**
     * showLimit adds the region or index limit rows, and IsShowPoint adds the repeat, time and
     * offset rows. Only the main text field is required in every case.
     */
    public void buttomText(DetailBean detailBean, final boolean showLimit, final boolean IsShowPoint, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text);
        final EditText editText = (EditText) dialog.findViewById(R.id.text);
        final CheckBox ocrCheckBox = (CheckBox) dialog.findViewById(R.id.text_ocr_checkbox);
        final EditText textRepeat = (EditText) dialog.findViewById(R.id.text_repeat);
        final EditText textTime = (EditText) dialog.findViewById(R.id.text_time);
        final EditText textOffsetX = (EditText) dialog.findViewById(R.id.text_offset_x);
        final EditText textOffsetY = (EditText) dialog.findViewById(R.id.text_offset_y);
        final LinearLayout showPointLayout = (LinearLayout) dialog.findViewById(R.id.id_showpoint_layout);
        final LinearLayout textlimitlayout = (LinearLayout) dialog.findViewById(R.id.id_limit_layout);
        final LinearLayout limitLayout = (LinearLayout) dialog.findViewById(R.id.id_limit_value_layout);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.limit_spinner);
        final EditText limitEdit = (EditText) dialog.findViewById(R.id.limit_edit);
        final TextView rectValue = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView rectEdit = (TextView) dialog.findViewById(R.id.limit_rect_edit);

        showPointLayout.setVisibility(IsShowPoint ? View.VISIBLE : View.GONE);
        textlimitlayout.setVisibility(showLimit ? View.VISIBLE : View.GONE);

        // Each prefill block is gated by the flag that shows its section. Values for a hidden
        // section are neither loaded nor saved.
        if (detailBean != null && showLimit) {
            fillValue(limitEdit, detailBean.getViewLimitValue() + "");
            int type = detailBean.getViewLimitType();
            Rect rect = detailBean.getRect();
            if (rect != null) {
                // The tag of rectValue holds the current region. The spinner callback, the region
                // picker and the confirm button all read or write it, and its text is only a
                // display of that tag.
                rectValue.setTag(rect);
                rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                rectEdit.setText("重选");
            } else {
                rectValue.setText("您还没选择区域哦");
                rectEdit.setText("选择");
            }
            spinner.setSelection(type);
        }

        rectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed and the other overlays are hidden before the screen-cut
                // picker starts. Both come back in its callback, whether or not a region was
                // chosen.
                hideAll();
                dialog.dismiss();
                // The value picked here is not passed to getRectData. The region shown after the
                // callback comes only from the rect the callback delivers, and a null result
                // clears the tag.
                Rect rect = detailBean!=null?detailBean.getRect():(Rect) rectValue.getTag();
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null , new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean isChose, Rect rect) {
                        showAll();
                        dialog.show();
                        if (rect!=null){
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEdit.setText("重选");
                            rectValue.setTag(rect);
                        }else{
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions map to limit modes. 0 means no limit, 1 means a screen region
                // held in the rectValue tag, and 2 means a numeric index typed into limitEdit.
                switch (position) {
                    case 0:
                        limitLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.GONE);
                        rectValue.setVisibility(View.VISIBLE);
                        rectEdit.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) rectValue.getTag();
                        if (rect!=null){
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEdit.setText("重选");
                        }else{
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                        }
                        break;
                    case 2:
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.VISIBLE);
                        rectValue.setVisibility(View.GONE);
                        rectEdit.setVisibility(View.GONE);
                        limitEdit.setHint("请输入为第几个文字");
                        // The decimal flag is combined with the number class, so a fractional
                        // entry is accepted here even though the hint asks for a position.
                        limitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        checkOcrVIP(dialog, ocrCheckBox);

        if (detailBean != null && IsShowPoint) {
            fillValue(editText, detailBean.getText() + "");
            // setChecked does not fire the OnClickListener set in checkOcrVIP. A stored OCR flag
            // is therefore shown as it is, and only a user click goes through the VIP check.
            ocrCheckBox.setChecked(detailBean.isOCR());
            fillValue(textRepeat, detailBean.getRepeat() + "");
            fillValue(textTime, detailBean.getDruation() + "");
            fillValue(textOffsetX, detailBean.getOffsetX() + "");
            fillValue(textOffsetY, detailBean.getOffsetY() + "");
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
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // Validation runs before dismiss, so an empty field leaves the dialog open for
                // correction. The repeat, time and offset fields are checked only when they are
                // shown.
                if (checkEmpty(
                        editText
                )) {
                    return;
                }
                if (IsShowPoint && checkEmpty(textRepeat, textTime, textOffsetX, textOffsetY)) {
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                // All three limit values are saved whenever the limit section is shown, whatever
                // the spinner position is. The limit text is stored trimmed, as a string.
                if (showLimit) {
                    detailBean.setViewLimitType(spinner.getSelectedItemPosition());
                    detailBean.setViewLimitValue(limitEdit.getText().toString().trim() + "");
                    detailBean.setRect((Rect) rectValue.getTag());
                }
                detailBean.setText(getStrValue(editText));
                detailBean.setOCR(ocrCheckBox.isChecked());
                if (IsShowPoint) {
                    detailBean.setRepeat(getIntValue(textRepeat));
                    detailBean.setDruation(getIntValue(textTime));
                    detailBean.setOffsetX(getIntValue(textOffsetX));
                    detailBean.setOffsetY(getIntValue(textOffsetY));
                }
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    /**
     * The check runs on click, after the box has already toggled. For a non-VIP user it unticks
     * the box again and shows the membership prompt, so a non-VIP click never leaves the box
     * checked.
     */
    private void checkOcrVIP(final Dialog dialog, final CheckBox ocrCheckBox) {
        ocrCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    ocrCheckBox.setChecked(false);
                    YYPaySDK.checkVIP(MyApp.getContext(), "此功能需要会员才可以支持哦！");
                }
            }
        });
    }

    public void buttomVibrarySet(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_vibrary_set);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_text);
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        final TextView choseButton01 = (TextView) dialog.findViewById(R.id.id_chose01);


        if (detailBean != null) {
            fillValue(editText, detailBean.getText() + "");
        }
        // When a bean is given, it must carry a variable, because its name is read without a null
        // check.
        if (detailBean != null) {
            VibraryBean vibraryBean00 = detailBean.getVibrary01();
            vibrary01.setText(vibraryBean00.getVibraryName());
            vibrary01.setTag(vibraryBean00);
        }

        choseButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the variable lookup. When no variables exist, it is not
                // reopened, and the user is sent to SetVibraryActivity instead.
                dialog.dismiss();
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchAll();
                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                    // MyApp.getContext() rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                } else {
                    LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeans, new LayoutDialogUtil.OnVibraryListener() {
                        @Override
                        public void result(boolean isChoseVibrary, VibraryBean vibraryBean) {
                            // The dialog is reshown whether or not a variable was picked. The
                            // stored variable changes only on an actual choice.
                            dialog.show();
                            if (isChoseVibrary) {
                                vibrary01.setText(vibraryBean.getVibraryName());
                                vibrary01.setTag(vibraryBean);
                            }
                        }
                    });
                }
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
                if (checkEmpty(editText)) {
                    return;
                }
                // The vibrary01 tag is the only source of the chosen variable. If it is missing, a
                // toast is shown and the dialog stays open.
                VibraryBean vibraryBean00 = (VibraryBean) vibrary01.getTag();
                if (vibraryBean00 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量不能为空!");
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean00);
                detailBean.setText(getStrValue(editText));
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    public void buttomVibrarySetHttp(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_vibrary_set_http);
        final EditText editText = (EditText) dialog.findViewById(R.id.text);
        final RadioButton bt1 = (RadioButton) dialog.findViewById(R.id.id_bt1);
        final RadioButton bt2 = (RadioButton) dialog.findViewById(R.id.id_bt2);


        if (detailBean != null) {
            fillValue(editText, detailBean.getText() + "");
            bt1.setChecked(!detailBean.isPost());
            bt2.setChecked(detailBean.isPost());
        }
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        final TextView choseButton01 = (TextView) dialog.findViewById(R.id.id_chose01);


        // When a bean is given, it must carry a variable, because its name is read without a null
        // check.
        if (detailBean != null) {
            VibraryBean vibraryBean00 = detailBean.getVibrary01();
            vibrary01.setText(vibraryBean00.getVibraryName());
            vibrary01.setTag(vibraryBean00);
        }

        choseButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the variable lookup. When no variables exist, it is not
                // reopened, and the user is sent to SetVibraryActivity instead.
                dialog.dismiss();
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchAll();
                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                    // MyApp.getContext() rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                } else {
                    LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeans, new LayoutDialogUtil.OnVibraryListener() {
                        @Override
                        public void result(boolean isChoseVibrary, VibraryBean vibraryBean) {
                            dialog.show();
                            if (isChoseVibrary) {
                                vibrary01.setText(vibraryBean.getVibraryName());
                                vibrary01.setTag(vibraryBean);
                            }
                        }
                    });
                }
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
                if (checkEmpty(editText)) {
                    return;
                }
                // The vibrary01 tag is the only source of the chosen variable. If it is missing, a
                // toast is shown and the dialog stays open.
                VibraryBean vibraryBean00 = (VibraryBean) vibrary01.getTag();
                if (vibraryBean00 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量不能为空!");
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean00);
                detailBean.setText(getStrValue(editText));
                // Neither radio button being checked also yields POST, because only bt1 marks the
                // non-POST choice. With bt1 unchecked and bt2 unchecked, setPost receives true.
                detailBean.setPost(!bt1.isChecked());
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    public interface OnAppChoseListener {
        void result(AppBean appBean);
    }

    /**
     * Coordinates arrive in start-then-end order: x0, y0, x1, y1.
     */
    public interface OnSwipListener {
        void result(int pointX0, int pointY0, int pointX1, int pointY1);
    }

}
