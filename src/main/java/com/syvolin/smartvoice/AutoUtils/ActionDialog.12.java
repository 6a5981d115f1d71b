package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnActionBeanListener;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom dialogs that edit one automation step as a DetailBean. Each Sure click hands a
 * new DetailBean to the listener, never the one passed in.
 */
public class ActionDialog {

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object. The delayed
     * dialog.show() calls run on that thread.
     */
    private Handler mHandler=new Handler();
    /**
     * Nesting depth of the current dialog. Nested action pickers always get mNowLevel+1.
     */
    private int    mNowLevel=1;//当前弹窗层级

    //找到该控件
    public void buttomViewClickID(DetailBean detailBean,boolean yn,boolean showLimitLayout,NoteInfoViewSDK.FindViewType notetype,int pressValue,boolean repeatyn,
                                  boolean inputyn,String inputTitle,String inputHint,int inputType,  boolean btyn    , boolean showTimeout ,
                                  boolean showIf, String ifTitle, boolean showElse, String elseTitle,
                                  OnDetailBeanListener onDetailBeanListener) {
        // Each boolean flag controls three things: whether a section is visible, whether it is
        // prefilled from detailBean, and whether it is checked and saved on Sure.
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_view);
        LinearLayout layout=dialog.findViewById(R.id.id_view_layout_find);
        layout.setVisibility(yn ? View.VISIBLE : View.GONE);
        LinearLayout layoutRect=dialog.findViewById(R.id.id_limit_layout);
        layoutRect.setVisibility(showLimitLayout ? View.VISIBLE : View.GONE);
        EditText editID = dialog.findViewById(R.id.view_id);
        TextView buttonID = dialog.findViewById(R.id.view_id_edit);

        Spinner spinner = dialog.findViewById(R.id.limit_spinner);
        LinearLayout limitLayout = dialog.findViewById(R.id.id_limit_value_layout);
        EditText limitEdit = dialog.findViewById(R.id.limit_edit);
        TextView rectValue = dialog.findViewById(R.id.limit_rect_value);
        TextView rectEdit  = dialog.findViewById(R.id.limit_rect_edit);
        //目标控件TextView点击
        buttonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed while the view picker runs and shown again in its
                // callback.
                dialog.dismiss();
                NoteInfoViewSDK.getInstance().chose(MyApp.getContext(), notetype, new NoteInfoViewSDK.OnChoseViewListener() {
                    @Override
                    public void result(ViewBean viewBean, String error) {
                        // When no view is found, the dialog comes back only 2000 ms after the
                        // warning toast. When a view is found, it comes back at once.
                        if (viewBean == null) {
                            ToastUtil.warning("目标控件为0！");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.show();
                                }
                            }, 2000);
                        } else {
                            dialog.show();
                            editID.setText(viewBean.getViewID());
                        }
                    }
                });
            }
        });
        //位置信息
        rectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAll();
                dialog.dismiss();
                Rect rect;
                if (detailBean != null) {
                    rect = detailBean.getRect();//原始值
                } else {
                    rect = (Rect) rectValue.getTag();
                }
                // The picker is given null as its starting area. The local rect above is not
                // passed to it.
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean b, Rect rect) {
                        showAll();
                        dialog.show();
                        if (rect != null) {
                            // Shown as left,top,right,bottom. For example, Rect(10,20,300,400)
                            // reads "(10,20,300,400)".
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")") ;
                            rectEdit.setText("重选");
                            rectValue.setTag(rect);
                        } else {
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                            // A cancelled or empty pick clears the tag, so a later Sure saves a
                            // null Rect even if an area was set before.
                            rectValue.setTag(null);
                        }
                    }
                });
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                switch (position) {
                    case 0:
                        limitLayout.setVisibility(View.GONE);
                        break;
                    case 1: {
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.VISIBLE);
                        rectValue.setVisibility(View.GONE);
                        rectEdit.setVisibility(View.GONE);
                        limitEdit.setHint("请输入控件文字");
                        limitEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    break;
                    case 2:
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.GONE);
                        rectValue.setVisibility(View.VISIBLE);
                        rectEdit.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) rectValue.getTag();
                        if (rect!=null){
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")") ;
                            rectEdit.setText("重选");
                        }else {
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                        }
                        break;
                    case 3: {
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.VISIBLE);
                        rectValue.setVisibility(View.GONE);
                        rectEdit.setVisibility(View.GONE);
                        limitEdit.setHint("请输入为第几个控件");
                        // The index limit takes a number, and the decimal flag also allows a
                        // fraction point.
                        limitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    }
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Existing values are prefilled only when the find section is shown.
        if (detailBean!=null&&yn) {
            // If the getter returns null, the string concatenation yields the text "null".
            String viewLimitValue = detailBean.getViewLimitValue()+"";
            fillValue(limitEdit,viewLimitValue);

            // The same null-to-"null" conversion applies to the view ID.
            String viewid = detailBean.getViewID()+"";
            fillValue(editID,viewid);

            int viewLimitType = detailBean.getViewLimitType();
            Rect rect = detailBean.getRect();
            if (rect!=null){
                // The tag is only set when a Rect exists. Otherwise it keeps its earlier value.
                rectValue.setTag(rect);
                rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")") ;
                rectEdit.setText("重选");
            }else {
                rectValue.setText("您还没选择区域哦");
                rectEdit.setText("选择");
            }
            // Runs after the tag and text are set. The spinner listener for position 2 reads the
            // Rect back from the tag, so setting the selection first would show the empty-area
            // text.
            spinner.setSelection(viewLimitType);
        }
        //判断要不要显示坐标定位布局
        LinearLayout layoutPoint=dialog.findViewById(R.id.id_view_layout_point);
        layoutPoint.setVisibility(repeatyn ? View.VISIBLE : View.GONE);
        EditText editRepeat=dialog.findViewById(R.id.edit_repeat);
        EditText editPress=dialog.findViewById(R.id.edit_press);
        EditText offset_x=dialog.findViewById(R.id.offset_x);
        EditText offset_y=dialog.findViewById(R.id.offset_y);
        // pressValue is the default press time. A stored duration replaces it when editing an
        // existing step with the repeat section shown.
        editPress.setText(pressValue + "");
        if (detailBean!=null&&repeatyn){
            fillValue(editRepeat,detailBean.getRepeat()+"");
            fillValue(editPress,detailBean.getDruation()+"");
            fillValue(offset_x,detailBean.getOffsetX()+"");
            fillValue(offset_y,detailBean.getOffsetY()+"");
        }

        //判断要不要显示内容布局
        LinearLayout layoutInput=dialog.findViewById(R.id.id_view_layout_input);
        layoutInput.setVisibility(inputyn ? View.VISIBLE : View.GONE);
        MyTitleView titleView=dialog.findViewById(R.id.id_view_layout_input_title);
        EditText editInput=dialog.findViewById(R.id.view_input_edit);
        titleView.setTitle(inputTitle);
        editInput.setHint(inputHint);
        editInput.setInputType(inputType);
        if (detailBean!=null&&inputyn){
            fillValue(editInput,detailBean.getText());
        }
        //判断要不要显示是否勾选
        LinearLayout layoutBt=dialog.findViewById(R.id.id_view_layout_state);
        layoutBt.setVisibility(btyn ? View.VISIBLE : View.GONE);
        RadioButton open=dialog.findViewById(R.id.id_bt_open);
        RadioButton close=dialog.findViewById(R.id.id_bt_close);
        // Without a detailBean, neither radio button is set by this code.
        if (detailBean!=null&&btyn){
            if (detailBean.isChecked()){
                open.setChecked(true);
            }else {
                close.setChecked(true);
            }
        }
        //判断要不要显示超时布局
        LinearLayout layoutTimeout=dialog.findViewById(R.id.id_view_layout_timeout);
        // The timeout field reuses the hint and input type given for the content field.
        layoutTimeout.setVisibility(showTimeout ? View.VISIBLE : View.GONE);
        EditText editTimeout=dialog.findViewById(R.id.view_timeout_edit);
        titleView.setTitle(inputTitle);
        editTimeout.setHint(inputHint);
        editTimeout.setInputType(inputType);
        if (detailBean!=null&&showTimeout){
            fillValue(editTimeout,detailBean.getTimeout()+"");
        }


        //判断是否显示IF模块
        LinearLayout llIf=dialog.findViewById(R.id.id_view_layout_if_action);
        llIf.setVisibility(showIf ? View.VISIBLE : View.GONE);
        MyTitleView titleIf=dialog.findViewById(R.id.id_view_layout_if_action_title);
        SwipeMenuRecyclerView listIf=dialog.findViewById(R.id.id_if_listview);
        TextView addIf=dialog.findViewById(R.id.id_add_if);
        titleIf.setTitle(ifTitle);

        List<ActionBean> actionBeanListIf=new ArrayList<>();
        if (detailBean!=null&&showIf){
            // The adapter gets the list from detailBean itself. No copy is made here.
            actionBeanListIf=detailBean.getActionBeanList();
        }
        ActionAdapter adapter=new ActionAdapter(listIf,actionBeanListIf);
        listIf.setAdapter(adapter);
        // A final alias, so the click listener can reach the adapter.
        final ActionAdapter ifActionAdapter = adapter;
        addIf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Nested pickers run one level deeper than this dialog.
                choseAction(MyApp.getContext(), mNowLevel+1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean!=null){
                            ifActionAdapter.addBean(actionBean);
                            // After an action is added, the dialog reopens only when
                            // getAutoBackEdit is true. A null result always reopens it.
                            if (DataUtil.getAutoBackEdit(MyApp.getContext()))
                            dialog.show();
                        }else {
                            dialog.show();
                        }
                    }
                });
            }
        });

        //判断是否显示else模块
        LinearLayout llElse=dialog.findViewById(R.id.id_view_layout_else_action);
        llElse.setVisibility(showElse? View.VISIBLE : View.GONE);
        MyTitleView titleElse=dialog.findViewById(R.id.id_view_layout_else_action_title);
        titleElse.setTitle(elseTitle);
        SwipeMenuRecyclerView listElse=dialog.findViewById(R.id.id_else_listview);
        TextView addElse=dialog.findViewById(R.id.id_add_else);
        List<ActionBean> actionBeanListElse=new ArrayList<>();
        if (detailBean!=null&&showElse){
            actionBeanListElse=detailBean.getElseActionBeanList();
        }
        final ActionAdapter elseActionAdapter =new ActionAdapter(listElse,actionBeanListElse);
        listElse.setAdapter(elseActionAdapter);
        addElse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                choseAction(MyApp.getContext(), mNowLevel+1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean!=null){
                            elseActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext()))
                            dialog.show();
                        }else {
                            dialog.show();
                        }
                    }
                });
            }
        });
        MyButtomView myButtomView=dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }
            @Override
            public void onSureClick(View view) {
                // Sections are checked in a fixed order: ID, repeat, input, timeout. Only sections
                // whose flag is set are checked. The first empty field returns early and leaves
                // the dialog open.
                if (yn){
                    if (checkEmpty(editID)){
                        return;
                    }
                }
                if (repeatyn){
                    if(checkEmpty(editRepeat,offset_x,offset_y,editPress)){
                        return;
                    }
                }
                if (inputyn){
                    if(checkEmpty(editInput)){
                        return;
                    }
                }
                if (showTimeout){
                    if (checkEmpty(editTimeout)){
                        return;
                    }
                }
                dialog.dismiss();
                // Only fields of sections enabled by the flags are written. Fields of hidden
                // sections keep whatever DetailBean starts with.
                DetailBean detailBean=new DetailBean();
                if (yn){
                    detailBean.setViewID(getStrValue(editID));
                    // The spinner position is stored as the limit type: 0 none, 1 text, 2 area, 3
                    // index. Reordering the spinner entries changes the meaning of saved steps.
                    detailBean.setViewLimitType(spinner.getSelectedItemPosition());
                    detailBean.setViewLimitValue(limitEdit.getText().toString().trim()+"");
                    // The tag of rectValue is the only store for the chosen area. It is null when
                    // no area was picked or the last pick was cancelled.
                    detailBean.setRect((Rect) rectValue.getTag());
                }
                if (repeatyn){
                    detailBean.setRepeat(getIntValue(editRepeat));
                    detailBean.setDruation(getIntValue(editPress));
                    detailBean.setOffsetX(getIntValue(offset_x));
                    detailBean.setOffsetY(getIntValue(offset_y));
                }
                if (inputyn){
                    detailBean.setText(getStrValue(editInput));
                }
                if (showTimeout){
                    detailBean.setTimeout(getIntValue(editTimeout));
                }
                if (showIf){
                    detailBean.setActionBeanList(ifActionAdapter.getData());
                }
                if (showElse){
                    detailBean.setElseActionBeanList(elseActionAdapter.getData());
                }
                if (btyn){
                    // Anything other than "open" being checked, including neither button, saves
                    // false.
                    if (open.isChecked()){
                        detailBean.setChecked(true);
                    }else {
                        detailBean.setChecked(false);
                    }
                }
                // The listener is only called on Sure, always with true. Cancel calls nothing.
                onDetailBeanListener.result(true,detailBean);
            }
        });

    }
    //查找控件并设置条件动作
    public void buttomViewClickIDAll(DetailBean detailBean,NoteInfoViewSDK.FindViewType notetype,
                                     OnDetailBeanListener onDetailBeanListener) {
        // Variant with every section fixed: the find section, the limit controls and one IF list.
        // All of them are always prefilled, validated and saved.
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_view_all);
        LinearLayout layout=dialog.findViewById(R.id.id_view_layout_find);
        EditText editID = dialog.findViewById(R.id.view_id);
        TextView buttonID = dialog.findViewById(R.id.view_id_edit);

        Spinner spinner = dialog.findViewById(R.id.limit_spinner);
        LinearLayout limitLayout = dialog.findViewById(R.id.id_limit_value_layout);
        EditText limitEdit = dialog.findViewById(R.id.limit_edit);
        TextView rectValue = dialog.findViewById(R.id.limit_rect_value);
        TextView rectEdit = dialog.findViewById(R.id.limit_rect_edit);
        buttonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NoteInfoViewSDK.getInstance().chose(MyApp.getContext(), notetype, new NoteInfoViewSDK.OnChoseViewListener() {
                    @Override
                    public void result(ViewBean viewBean, String error) {
                        if (viewBean == null) {
                            ToastUtil.warning("目标控件为0！");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.show();
                                }
                            }, 2000);
                        } else {
                            dialog.show();
                            editID.setText(viewBean.getViewID());
                        }
                    }
                });
            }
        });
        //位置信息
        rectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAll();
                dialog.dismiss();
                Rect rect;
                if (detailBean != null) {
                    rect = detailBean.getRect();//原始值
                } else {
                    rect = (Rect) rectValue.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean b, Rect rect) {
                        showAll();
                        dialog.show();
                        if (rect != null) {
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")") ;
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Only positions 0 to 2 are handled here. Any other position leaves the limit
                // layout as it was.
                switch (position) {
                    case 0:
                        limitLayout.setVisibility(View.GONE);
                        break;
                    case 1: {
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.VISIBLE);
                        rectValue.setVisibility(View.GONE);
                        rectEdit.setVisibility(View.GONE);
                        limitEdit.setHint("请输入控件文字");
                        limitEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    break;
                    case 2:
                        limitLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.GONE);
                        rectValue.setVisibility(View.VISIBLE);
                        rectEdit.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) rectValue.getTag();
                        if (rect!=null){
                            rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")") ;
                            rectEdit.setText("重选");
                        }else {
                            rectValue.setText("您还没选择区域哦");
                            rectEdit.setText("选择");
                        }
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Prefill here does not depend on any flag; a non-null detailBean is enough.
        if (detailBean!=null) {
            String viewLimitValue = detailBean.getViewLimitValue()+"";
            fillValue(limitEdit,viewLimitValue);

            String viewid = detailBean.getViewID()+"";
            fillValue(editID,viewid);

            int viewLimitType = detailBean.getViewLimitType();
            Rect rect = detailBean.getRect();
            if (rect!=null){
                rectValue.setTag(rect);
                rectValue.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")") ;
                rectEdit.setText("重选");
            }else {
                rectValue.setText("您还没选择区域哦");
                rectEdit.setText("选择");
            }
            spinner.setSelection(viewLimitType);
        }

        //IF模块
        LinearLayout llIf=dialog.findViewById(R.id.id_view_layout_if_action);
        MyTitleView titleIf=dialog.findViewById(R.id.id_view_layout_if_action_title);
        SwipeMenuRecyclerView listIf=dialog.findViewById(R.id.id_if_listview);
        TextView addIf=dialog.findViewById(R.id.id_add_if);

        List<ActionBean> actionBeanListIf=new ArrayList<>();
        if (detailBean!=null){
            actionBeanListIf=detailBean.getActionBeanList();
        }
        ActionAdapter adapter=new ActionAdapter(listIf,actionBeanListIf);
        listIf.setAdapter(adapter);
        final ActionAdapter ifActionAdapter = adapter;
        addIf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                choseAction(MyApp.getContext(), mNowLevel+1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean!=null){
                            ifActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext()))
                                dialog.show();
                        }else {
                            dialog.show();
                        }
                    }
                });
            }
        });

        MyButtomView myButtomView=dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }
            @Override
            public void onSureClick(View view) {
                    // Only the view ID is required. The limit value and the area may be empty.
                    if (checkEmpty(editID)){
                        return;
                    }
                dialog.dismiss();
                DetailBean  detailBean=new DetailBean();
                    detailBean.setViewID(getStrValue(editID));
                    detailBean.setViewLimitType(spinner.getSelectedItemPosition());
                    detailBean.setViewLimitValue(limitEdit.getText().toString().trim()+"");
                    detailBean.setRect((Rect) rectValue.getTag());

                    // The IF list is always saved, even when it is empty.
                    detailBean.setActionBeanList(ifActionAdapter.getData());
                onDetailBeanListener.result(true,detailBean);
            }
        });

    }

}
