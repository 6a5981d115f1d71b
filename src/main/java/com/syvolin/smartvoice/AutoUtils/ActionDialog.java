package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.Bean.PointBean;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Bean.ChoseActionBean;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.AutoUtils.Enum.GroupEnum;
import com.syvolin.smartvoice.Bean.AppBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.KeyBordUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnActionBeanListener;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Single shared chooser for picking an action, with up to five nested picks. The dialog is built
 * once and reused until reset() drops it. Each nesting level keeps its own pending listener, so an
 * inner pick does not overwrite the callback of the level that opened it.
 */
public class ActionDialog {
    private static final String TAG = "ActionDialog";
    private static final ActionDialog ourInstance = new ActionDialog();

    public static ActionDialog getInstance() {
        return ourInstance;
    }

    private TextView mTitle;
    private ImageView mBtBack;
    private AppCompatCheckBox mCheckBack;
    private ListView mListView;
    private ListView mGroupListView;
    private List<ChoseActionBean> mChoseActionBeanList;
    private Dialog mActionDialog;
    private ChoseActionAdapter mChoseActionAdapter;
    private EditText mSearchEdit;
    private String mSearchName;
    private List<AppBean> mAllAPPList;
    private RelativeLayout mTopLayout, mSearchLayout;
    private AppAdapter mAppAdapter;
    private ActionBean mGotoAction;
    private Intent mIntent;
    private GroupEnum mGrouBeanChose;
    private TextView mLocation;
    private List<PointBean> mPointBeanList;
    private String[] signArray = {">", "=", "<", ">=", "<=", "!="};
    private String[] signString = {"=", "!="};
    private int mNowLevel;
    /**
     * Handler() binds to the Looper of the thread that builds the singleton, so the first
     * getInstance() call must come from a thread that has one, normally the main thread.
     */
    private Handler mHandler = new Handler();

    private ActionDialog() {
        mNowLevel = 1;
    }

    public boolean show() {
        if(mActionDialog != null && !mActionDialog.isShowing()) {
            mActionDialog.show();
            return true;
        }
        return false;
    }

    public void hide() {
        if(mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
    }

    public void hideAll() {
        if(mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
    }

    public void showAll() {
        if(mActionDialog != null && !mActionDialog.isShowing()) {
            mActionDialog.show();
        }
    }

    public void reset() {
        if(mActionDialog != null) {
            if(mActionDialog.isShowing()) {
                mActionDialog.dismiss();
            }
            mActionDialog = null;
        }
    }

    private TimerTask mTask;
    private Timer mTimer;

    public static OnActionListenerRes mOnActionListenerRes;

    public interface OnActionListenerRes {
        public void result(List<ActionBean> actionList);
    }

    private OnActionBeanListener mActionBeanLevel01;
    private OnActionBeanListener mActionBeanLevel02;
    private OnActionBeanListener mActionBeanLevel03;
    private OnActionBeanListener mActionBeanLevel04;
    private OnActionBeanListener mActionBeanLevel05;

    /**
     * Registers the listener for nowLevel and makes that level current. On first use the dialog is
     * only built, not shown; the caller shows it through show(). Later calls show it at once and
     * renumber the title.
     */
    public void choseAction(Context context, int nowLevel, OnActionBeanListener actionBeanLevel05) {
        // Levels above 5 are refused. mNowLevel is left unchanged, so after the 1 s delay the null
        // result goes to the listener of the level that was current before this call.
        if(nowLevel > 5) {
            LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "目前最多只能嵌套5层动作！");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    result00(null);
                }
            }, 1000);
            return;
        }
        mNowLevel = nowLevel;
        switch (nowLevel) {
            case 1:
                mActionBeanLevel01 = actionBeanLevel05;
                break;
            case 2:
                mActionBeanLevel02 = actionBeanLevel05;
                break;
            case 3:
                mActionBeanLevel03 = actionBeanLevel05;
                break;
            case 4:
                mActionBeanLevel04 = actionBeanLevel05;
                break;
            case 5:
                mActionBeanLevel05 = actionBeanLevel05;
                break;
        }
        if(mActionDialog == null) {
            mActionDialog = LayoutDialogUtil.createBottomDailog(context,R.layout.dialog_add_action);

            GroupEnum[] ges = GroupEnum.values();
            List<GroupEnum> groupList = new ArrayList<>();
            for(GroupEnum ge : ges) {
                groupList.add(ge);
            }
            // Back key and outside taps cannot close the dialog. It closes only through the cancel
            // icon or the confirm button.
            mActionDialog.setCancelable(false);
            mTitle = (TextView) mActionDialog.findViewById(R.id.bt_title);
            mBtBack = (ImageView) mActionDialog.findViewById(R.id.id_cancel);
            mCheckBack = (AppCompatCheckBox) mActionDialog.findViewById(R.id.id_check_back);
            mGroupListView = (ListView) mActionDialog.findViewById(R.id.id_group_listview);
            mListView = (ListView) mActionDialog.findViewById(R.id.id_listview);
            TextView sure = (TextView) mActionDialog.findViewById(R.id.tv_sure);
            mSearchEdit = (EditText) mActionDialog.findViewById(R.id.id_search_edit);
            ImageView back = (ImageView) mActionDialog.findViewById(R.id.id_search_back);
            ImageView search = (ImageView) mActionDialog.findViewById(R.id.id_search);
            ImageView mIdSearchClear = (ImageView) mActionDialog.findViewById(R.id.id_search_clear);
            mTopLayout = (RelativeLayout) mActionDialog.findViewById(R.id.id_top_layout);
            mSearchLayout = (RelativeLayout) mActionDialog.findViewById(R.id.id_search_layout);
            mIdSearchClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchEdit.setText("");
                }
            });
            mSearchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mSearchName = s.toString();
                    if (TextUtils.isEmpty(mSearchName)) {
                        mIdSearchClear.setVisibility(View.GONE);
                        if (mChoseActionAdapter != null) {
                            // An empty query restores the list of the group last shown.
                            mChoseActionAdapter.setData(mChoseActionBeanList, null);
                        }
                    } else {
                        mIdSearchClear.setVisibility(View.VISIBLE);
                        // Search runs over every ActionEnum value, whatever its group, so saved
                        // autos loaded from the database never appear in results. The match is a
                        // case-insensitive substring test, and contains() already covers equals().
                        List<ChoseActionBean> mSearchList = new ArrayList<>();
                        ActionEnum[] aes = ActionEnum.values();
                        for (ActionEnum ae : aes) {
                            String name = mSearchName.toLowerCase();
                            String appName = ae.getActionName().toLowerCase();
                            if (appName.contains(name) || appName.equals(name)) {
                                ChoseActionBean choseActionBean = new ChoseActionBean(ae.getGroupType(), ae, ae.getActionName(), ae.getActionRemark(), ae.getActionImg(), ae.isAs(), ae.isVip(), ae.getAndroidOS(), ae.isHasDetail());
                                mSearchList.add(choseActionBean);
                            }
                        }
                        if (mChoseActionAdapter != null) {
                            mChoseActionAdapter.setData(mSearchList, mSearchName);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires onTextChanged with an empty query, which puts back
                    // the full group list before the layouts swap.
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    KeyBordUtils.openKeybord(MyApp.getContext(), mSearchEdit);
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                    KeyBordUtils.closeKeybord(mSearchEdit);
                }
            });

            // The first group is selected on creation, so GroupEnum must have at least one value.
            mGrouBeanChose = groupList.get(0);
            showListView(mGrouBeanChose);

            mGroupListView.setAdapter(new GropupAdapter(groupList));
            mBtBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes without delivering a result, so the listener of the current level
                    // stays pending.
                    hide();
                }
            });
            mCheckBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));
            mCheckBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Saved at each toggle, so the choice carries over to the next time the dialog
                    // is built.
                    DataUtil.setAutoBackEdit(MyApp.getContext(), isChecked);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm delivers null to the current level, meaning no action was chosen,
                    // and steps the level down one.
                    hide();
                    result00(null);
                }
            });
        } else {
            mActionDialog.show();
            // Show the current nesting level in the title
            String title = mTitle.getText().toString();
            // Every digit from 1 to 5 in the title becomes the current level. For example, "2" at
            // level 3 turns into "3". Any other 1 to 5 digits in the title text are rewritten as
            // well.
            title = title.replaceAll("1", mNowLevel + "").replaceAll("2", mNowLevel + "").replaceAll("3", mNowLevel + "").replaceAll("4", mNowLevel + "").replaceAll("5", mNowLevel + "");
            mTitle.setText(title);
        }
    }

    /**
     * Rebuilds the list and adapter for one group. LOVE first lists the actions marked as
     * favourite, and AUTO first lists each saved auto. The group's own enum actions, except
     * AUTO_NAME, are then appended.
     */
    private void showListView(GroupEnum groupType) {
        mChoseActionBeanList = new ArrayList<>();
        ActionEnum[] aes = ActionEnum.values();
        switch (groupType) {
            case LOVE:
                for (ActionEnum ae : aes) {
                    if (DataUtil.getLoveAction(MyApp.getContext(), ae.toString())) {
                        ChoseActionBean choseActionBean = new ChoseActionBean(ae.getGroupType(), ae, ae.getActionName(), ae.getActionRemark(), ae.getActionImg(),
                                ae.isAs(), ae.isVip(), ae.getAndroidOS(), ae.isHasDetail());
                        mChoseActionBeanList.add(choseActionBean);
                    }
                }
                break;

            case AUTO:
                List<AutoBean> autoList = AutoBeanSqlUtil.getInstance().searchAll();
                if (autoList.size() > 0) {
                    for (AutoBean autoBean: autoList) {
                        // Each saved auto becomes an AUTO_NAME entry whose remark field holds the
                        // auto ID. returnData reads the ID back from that field.
                        ChoseActionBean choseActionBean = new ChoseActionBean(groupType, ActionEnum.AUTO_NAME, autoBean.getAutoName(),
                                autoBean.getAutoID(), R.drawable.auto_play, false, true, 26, false);
                        mChoseActionBeanList.add(choseActionBean);
                    }
                }
                break;
        }
        for (ActionEnum ae : aes) {
            if (ae.getGroupType() == groupType) {
                if (ae != ActionEnum.AUTO_NAME) {
                    ChoseActionBean choseActionBean = new ChoseActionBean(ae.getGroupType(), ae, ae.getActionName(), ae.getActionRemark(), ae.getActionImg(),
                            ae.isAs(), ae.isVip(), ae.getAndroidOS(), ae.isHasDetail());
                    mChoseActionBeanList.add(choseActionBean);
                }
            }
        }
        mChoseActionAdapter = new ChoseActionAdapter(mChoseActionBeanList);
        mListView.setAdapter(mChoseActionAdapter);
    }

    /**
     * On confirm, builds the new ActionBean and passes it to the current level. Otherwise null is
     * passed. The remark is the detail bean as JSON, or "" when there is none.
     */
    private void returnData(boolean isSure, DetailBean detailBean, ChoseActionBean choseActionBean) {
        if (isSure) {
            ToastUtil.success("添加成功！");
            String remark = detailBean != null ? new Gson().toJson(detailBean) : "";
            // For a saved auto, the remark is replaced by JSON of a DetailBean that carries only
            // the auto ID.
            if (choseActionBean.getActionType() == ActionEnum.AUTO_NAME) {
                DetailBean autoDetailBean = new DetailBean();
                autoDetailBean.setAutoID(choseActionBean.getActionRemark());
                remark = new Gson().toJson(autoDetailBean);
                LogUtil.d(TAG, "绑定动作：" + remark);
            }
            result00(new ActionBean(
                    TimeUtils.createActionID(),
                    choseActionBean.getActionType().toString(),
                    choseActionBean.getActionName(),
                    "",
                    ActionData.mNowAddAutoID,
                    DataUtil.getNormalDelayTime(MyApp.getContext()),
                    false,
                    0,
                    TimeUtils.getCurrentTime(),
                    true,
                    choseActionBean.isAs(),
                    remark,
                    ""));
        }
        else {
            result00(null);
        }
    }

    /**
     * Delivers the result to the listener of the current level and clears that listener, so each
     * registration gets at most one result. The level then steps down one. Level 1 stays at 1.
     */
    private void result00(ActionBean actionBean) {
        switch (mNowLevel) {
            case 1:
                if (mActionBeanLevel01 != null) {
                    mActionBeanLevel01.result(actionBean);
                    mActionBeanLevel01 = null;
                }
                break;
            case 2:
                if (mActionBeanLevel02 != null) {
                    mActionBeanLevel02.result(actionBean);
                    mActionBeanLevel02 = null;
                }
                mNowLevel = 1;
                break;
            case 3:
                if (mActionBeanLevel03 != null) {
                    mActionBeanLevel03.result(actionBean);
                    mActionBeanLevel03 = null;
                }
                mNowLevel = 2;
                break;
            case 4:
                if (mActionBeanLevel04 != null) {
                    mActionBeanLevel04.result(actionBean);
                    mActionBeanLevel04 = null;
                }
                mNowLevel = 3;
                break;
            case 5:
                if (mActionBeanLevel05 != null) {
                    mActionBeanLevel05.result(actionBean);
                    mActionBeanLevel05 = null;
                }
                mNowLevel = 4;
                break;
        }
    }

    private OnDetailBeanListener mOnDetailBeanLevel01;
    private OnDetailBeanListener mOnDetailBeanLevel02;
    private OnDetailBeanListener mOnDetailBeanLevel03;
    private OnDetailBeanListener mOnDetailBeanLevel04;
    private OnDetailBeanListener mOnDetailBeanLevel05;

    /**
     * Same per-level delivery as result00, but for detail listeners, and mNowLevel is not changed.
     */
    private void setReult(boolean isSure, DetailBean detailBean) {
        switch (mNowLevel) {
            case 1:
                if (mOnDetailBeanLevel01 != null) {
                    mOnDetailBeanLevel01.result(isSure, detailBean);
                    mOnDetailBeanLevel01 = null;
                }
                break;
            case 2:
                if (mOnDetailBeanLevel02 != null) {
                    mOnDetailBeanLevel02.result(isSure, detailBean);
                    mOnDetailBeanLevel02 = null;
                }
                break;
            case 3:
                if (mOnDetailBeanLevel03 != null) {
                    mOnDetailBeanLevel03.result(isSure, detailBean);
                    mOnDetailBeanLevel03 = null;
                }
                break;
            case 4:
                if (mOnDetailBeanLevel04 != null) {
                    mOnDetailBeanLevel04.result(isSure, detailBean);
                    mOnDetailBeanLevel04 = null;
                }
                break;
            case 5:
                if (mOnDetailBeanLevel05 != null) {
                    mOnDetailBeanLevel05.result(isSure, detailBean);
                    mOnDetailBeanLevel05 = null;
                }
                break;
        }
    }
}
