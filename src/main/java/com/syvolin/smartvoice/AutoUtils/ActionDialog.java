/*
 * Drives a nested action picker and the bottom-sheet forms that configure each picked automation
 * step, all through one shared object. choseAction shows the picker for a level from 1 to 5 and
 * stores that level's OnActionBeanListener. A tapped action either returns at once or opens a form
 * through choseActionType, which stores an OnDetailBeanListener for the level. Each form hands a
 * new DetailBean to setReult; returnData then wraps it as JSON inside an ActionBean, and result00
 * delivers that to the level's listener and steps mNowLevel down. Forms that hold action lists
 * reopen the picker at mNowLevel + 1, which is how levels nest.
 */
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
import android.graphics.Rect;
import android.text.InputType;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.syvolin.smartvoice.Bean.ResloveViewBean;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import org.greenrobot.eventbus.EventBus;
import android.util.Log;
import android.view.MotionEvent;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.StateBarUtil;
import com.syvolin.smartvoice.View.ChosePathView;
import com.syvolin.smartvoice.View.PointChoseView;
import com.syvolin.smartvoice.View.PointView;
import com.syvolin.smartvoice.View.SwipeView;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.syvolin.smartvoice.Activity.SetVibraryActivity;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.Util.LoopUtils;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.syvolin.smartvoice.Adapter.FormAdapter;
import com.syvolin.smartvoice.Util.FileUtils;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyviewsdklibrary.View.MyListView;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.Adapter.UserNameAdapter;
import com.syvolin.smartvoice.Bean.TextUserName;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import com.syvolin.smartvoice.Adapter.ChoseGotoActionAdapter;
import com.syvolin.smartvoice.Adapter.RemoteItemAdapter;
import com.syvolin.smartvoice.Bean.SQL.RemoteDevBean;
import com.syvolin.smartvoice.Bean.SendMsgGetActionListBean;
import com.syvolin.smartvoice.Adapter.SwitchActionAdapter;
import com.syvolin.smartvoice.Adapter.ColorAdapter;
import android.widget.SeekBar;
import com.syvolin.smartvoice.View.TextConfigNumberPicker;
import android.os.Build;
import android.view.WindowManager;
import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import android.text.Html;
import android.widget.BaseAdapter;
import com.syvolin.smartvoice.Activity.SetLoveActivity;

/**
 * All picker state lives in one instance: the current level, one listener slot per level for
 * actions and another for details, the single picker dialog and the search text. The picker and
 * every form read and write these same fields, so any pickers opened from anywhere share them, and
 * a change to one slot or to mNowLevel affects whichever form is waiting on that level.
 */
public class ActionDialog {
    private static final String TAG = "ActionDialog";
    /**
     * Created when the class is first loaded; the constructor is private, so getInstance always
     * returns this object and no second set of levels or slots can exist.
     */
    private static final ActionDialog ourInstance = new ActionDialog();

    public static ActionDialog getInstance() {
        return ourInstance;
    }

    /**
     * Picker title. GropupAdapter writes the group name plus the level number into it, and
     * choseAction rewrites its digits when the dialog is reused for another level.
     */
    private TextView mTitle;
    private ImageView mBtBack;
    private AppCompatCheckBox mCheckBack;
    private ListView mListView;
    /**
     * Left-hand column of groups, filled once with every GroupEnum value when the dialog is first
     * built and never rebuilt afterwards.
     */
    private ListView mGroupListView;
    /**
     * Rows of the selected group as built by showListView; clearing the search text puts this list
     * back into the adapter instead of rebuilding it.
     */
    private List<ChoseActionBean> mChoseActionBeanList;
    /**
     * The one picker dialog. It is null until the first choseAction and again after reset; hide
     * and dismiss keep the reference, so later calls reuse the views and the listeners wired the
     * first time.
     */
    private Dialog mActionDialog;
    private ChoseActionAdapter mChoseActionAdapter;
    private EditText mSearchEdit;
    /**
     * Current search text, shared by the action search, the app search and both adapters, which
     * read it in getView to colour matches; each adapter's setData also overwrites it, so the last
     * search typed anywhere decides the highlight.
     */
    private String mSearchName;
    /**
     * Installed apps as last delivered by LoopUtils.getAllAPP. It stays null until that callback
     * runs, and the app search filters nothing while it is null or empty.
     */
    private List<AppBean> mAllAPPList;
    private RelativeLayout mTopLayout, mSearchLayout;
    private AppAdapter mAppAdapter;
    private ActionBean mGotoAction;
    private Intent mIntent;
    /**
     * Group whose actions are listed. GropupAdapter highlights the row equal to it and replaces it
     * when another row is tapped.
     */
    private GroupEnum mGrouBeanChose;
    /**
     * Coordinate label inside the point overlay, refreshed on every move of the PointView and
     * reassigned each time addPointView runs.
     */
    private TextView mLocation;
    /**
     * Points chosen in the multi-point overlay. addPointListView starts it empty and the
     * PointChoseView listener replaces it with the view's whole list on each change.
     */
    private List<PointBean> mPointBeanList;
    /**
     * Comparison signs offered for int and float variables. A NumberPicker value is an index into
     * this array, and buttomTextBigger hard-codes the same order in its two switches, so
     * reordering the entries here makes its displayed sign and its saved sign differ.
     */
    private String[] signArray = {">", "=", "<", ">=", "<=", "!="};
    /**
     * Signs offered when the compared variables are strings or booleans: only equal and not equal,
     * at indexes 0 and 1.
     */
    private String[] signString = {"=", "!="};
    /**
     * Nesting level the picker and forms are working at. choseAction and choseActionType set it,
     * setReult restores it from mBackLevel, and result00 lowers it by one after delivering a
     * picked action.
     */
    private int mNowLevel;
    /**
     * Handler() without arguments binds to the Looper of the thread running the constructor, which
     * is the thread that first loads this class. It posts the delayed null result, the delayed
     * form reopen after a failed view pick and the delayed colour pick.
     */
    private Handler mHandler = new Handler();

    /**
     * Level 1 is the outermost picker; result00 and setReult use the level-1 slots until a deeper
     * level is set.
     */
    private ActionDialog() {
        mNowLevel = 1;
    }

    /**
     * Shows the picker only when it exists and is hidden; the return value tells the caller
     * whether this call made it visible.
     */
    public boolean show() {
        if(mActionDialog != null && !mActionDialog.isShowing()) {
            mActionDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Dismisses without delivering any result, so the listener slot for the current level stays
     * filled.
     */
    public void hide() {
        if(mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
    }

    /**
     * Same checks and effect as hide. The rectangle pickers call it before a screen capture and
     * showAll afterwards, so the picker is out of the way while the region is drawn.
     */
    public void hideAll() {
        if(mActionDialog != null && mActionDialog.isShowing()) {
            mActionDialog.dismiss();
        }
    }

    /**
     * Counterpart of hideAll; does nothing while the picker was never built or is already visible.
     */
    public void showAll() {
        if(mActionDialog != null && !mActionDialog.isShowing()) {
            mActionDialog.show();
        }
    }

    /**
     * Drops the picker dialog so the next choseAction inflates and wires a new one. mNowLevel and
     * the listener slots keep their values.
     */
    public void reset() {
        if(mActionDialog != null) {
            if(mActionDialog.isShowing()) {
                mActionDialog.dismiss();
            }
            mActionDialog = null;
        }
    }

    /**
     * Repeat timer for the arrow buttons of the point overlay. stopTimer cancels and clears both
     * fields, and setTouch calls it before creating a new pair, so at most one timer is pending.
     */
    private TimerTask mTask;
    private Timer mTimer;

    /**
     * Static callback for the goto form: buttomLogicGoto sets it before posting its EventBus
     * request, and whatever answers that request hands the action list to it. Each new goto form
     * replaces the previous callback.
     */
    public static OnActionListenerRes mOnActionListenerRes;

    /**
     * Receives the list of actions a goto step may jump to.
     */
    public interface OnActionListenerRes {
        public void result(List<ActionBean> actionList);
    }

    /**
     * One picker listener per nesting level. choseAction fills the slot of the level it opens;
     * result00 calls the slot of mNowLevel once and then clears it.
     */
    private OnActionBeanListener mActionBeanLevel01;
    private OnActionBeanListener mActionBeanLevel02;
    private OnActionBeanListener mActionBeanLevel03;
    private OnActionBeanListener mActionBeanLevel04;
    private OnActionBeanListener mActionBeanLevel05;

    /**
     * Registers the listener for nowLevel and makes that level current. On first use the dialog is
     * built (createBottomDailog shows it); later calls show it again and renumber the title.
     */
    public void choseAction(Context context, int nowLevel, OnActionBeanListener listener) {
        // Anything deeper than level 5 is refused. No slot stores listener, and after one second
        // result00(null) runs against the unchanged mNowLevel, so the null goes to whatever
        // listener that level already holds rather than to listener.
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
        // Set before the slot so that result00, returnData and choseActionType all work on this
        // level from now on. A level of 0 or below still becomes current, but no slot takes the
        // listener.
        mNowLevel = nowLevel;
        switch (nowLevel) {
            case 1:
                mActionBeanLevel01 = listener;
                break;
            case 2:
                mActionBeanLevel02 = listener;
                break;
            case 3:
                mActionBeanLevel03 = listener;
                break;
            case 4:
                mActionBeanLevel04 = listener;
                break;
            case 5:
                mActionBeanLevel05 = listener;
                break;
        }
        // Only the first call, or the first after reset, inflates the layout and attaches
        // listeners; the else branch below just shows the existing dialog and retitles it.
        if(mActionDialog == null) {
            mActionDialog = LayoutDialogUtil.createBottomDailog(context,R.layout.dialog_add_action);

            // Groups appear in GroupEnum declaration order, and the first one becomes the initial
            // selection further down.
            GroupEnum[] ges = GroupEnum.values();
            List<GroupEnum> groupList = new ArrayList<>();
            for(GroupEnum ge : ges) {
                groupList.add(ge);
            }
            // The back key and taps outside do not close the picker; only the cancel icon, which
            // delivers nothing, or the sure text, which delivers null, leave it.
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
            // Clearing the text goes through the watcher below, which restores the group list and
            // hides this icon.
            mIdSearchClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchEdit.setText("");
                }
            });
            // Live search: every keystroke rebuilds the match list from the whole ActionEnum,
            // independent of the selected group.
            mSearchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stored before the adapter renders, because ChoseActionAdapter.getView reads
                    // mSearchName to colour the match.
                    mSearchName = s.toString();
                    if (TextUtils.isEmpty(mSearchName)) {
                        mIdSearchClear.setVisibility(View.GONE);
                        if (mChoseActionAdapter != null) {
                            mChoseActionAdapter.setData(mChoseActionBeanList, null);
                        }
                    } else {
                        mIdSearchClear.setVisibility(View.VISIBLE);
                        // Matching is a case-insensitive substring test: typing "ab" matches a
                        // name "xAbc". Constants of every group are searched, while the saved
                        // automation rows from showListView never appear here, since they come
                        // from the database rather than from the enum.
                        List<ChoseActionBean> mSearchList = new ArrayList<>();
                        ActionEnum[] aes = ActionEnum.values();
                        for (ActionEnum ae : aes) {
                            String name = mSearchName.toLowerCase();
                            String actionName = ae.getActionName().toLowerCase();
                            if (actionName.contains(name) || actionName.equals(name)) {
                                ChoseActionBean choseActionBean = new ChoseActionBean(ae.getGroupType(), ae, ae.getActionName(), ae.getActionRemark(), ae.getActionImg(), ae.isAs(), ae.isVip(), ae.getAndroidOS(), ae.isHasDetail());
                                mSearchList.add(choseActionBean);
                            }
                        }
                        if (mChoseActionAdapter != null) {
                            // setData stores the query again in mSearchName and redraws; rows of
                            // add constants whose names match render as their add buttons.
                            mChoseActionAdapter.setData(mSearchList, mSearchName);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Opening search empties the query first, so the list returns to the selected group
            // before any new text is typed.
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.GONE);
                    mSearchLayout.setVisibility(View.VISIBLE);
                    // The keyboard is opened with the application context, since the picker has no
                    // activity of its own here.
                    KeyBordUtils.openKeybord(MyApp.getContext(), mSearchEdit);
                }
            });
            // Leaving search restores the group list through the watcher and closes the keyboard.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                    KeyBordUtils.closeKeybord(mSearchEdit);
                }
            });

            // The list is filled before the group adapter is set, so the first group's actions are
            // visible immediately and its row renders highlighted.
            mGrouBeanChose = groupList.get(0);
            showListView(mGrouBeanChose);

            mGroupListView.setAdapter(new GropupAdapter(groupList));
            // The cancel icon only hides: no listener is called, so the level's slot keeps its
            // listener and mNowLevel is unchanged until something else delivers.
            mBtBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            // Persisted option read by every list form's add handler: when set, the form reopens
            // after a picked action is added; when clear, it reopens only after a null result.
            mCheckBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));
            mCheckBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Written at once on each toggle, so forms already open read the new value the
                // next time an action returns.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DataUtil.setAutoBackEdit(MyApp.getContext(), isChecked);
                }
            });
            // Sure hands null to the current level. The add handlers treat null as nothing picked
            // and reopen their form, and result00 steps the level down by one.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is hidden before the null result runs the parent's add handler.
                    hide();
                    result00(null);
                }
            });
        } else {
            // Reuse path: the dialog keeps its selected group and list from the last time it was
            // open.
            mActionDialog.show();
            // Show the current nesting level in the title
            String title = mTitle.getText().toString();
            // Each digit 1 to 5 is replaced in turn by mNowLevel, so a title ending in level 2
            // shown at level 3 ends in 3. Any other digit from 1 to 5 in the title text, such as
            // one inside a group name, is rewritten the same way.
            title = title.replaceAll("1", mNowLevel + "").replaceAll("2", mNowLevel + "").replaceAll("3", mNowLevel + "").replaceAll("4", mNowLevel + "").replaceAll("5", mNowLevel + "");
            mTitle.setText(title);
        }
    }

    /**
     * Rebuilds the action rows for one group and installs a new adapter. Extra rows come first,
     * favourites for LOVE and saved automations for AUTO; then every enum constant whose group is
     * groupType is appended, except AUTO_NAME.
     */
    private void showListView(GroupEnum groupType) {
        mChoseActionBeanList = new ArrayList<>();
        ActionEnum[] aes = ActionEnum.values();
        switch (groupType) {
            case LOVE:
                for (ActionEnum ae : aes) {
                    // A constant counts as a favourite when DataUtil reports a flag stored under
                    // its toString() name; favourites from every group are listed.
                    if (DataUtil.getLoveAction(MyApp.getContext(), ae.toString())) {
                        ChoseActionBean choseActionBean = new ChoseActionBean(ae.getGroupType(), ae, ae.getActionName(), ae.getActionRemark(), ae.getActionImg(),
                                ae.isAs(), ae.isVip(), ae.getAndroidOS(), ae.isHasDetail());
                        mChoseActionBeanList.add(choseActionBean);
                    }
                }
                break;

            case AUTO:
                // Every saved automation becomes a row of type AUTO_NAME. searchAll must return a
                // list, never null, since size() is called on it directly.
                List<AutoBean> autoList = AutoBeanSqlUtil.getInstance().searchAll();
                if (autoList.size() > 0) {
                    for (AutoBean autoBean: autoList) {
                        // The automation ID sits in the remark slot, and returnData reads
                        // getActionRemark back as that ID. The row is marked VIP, so non-VIP users
                        // get the pay prompt, and has no detail, so a tap returns it at once.
                        ChoseActionBean choseActionBean = new ChoseActionBean(groupType, ActionEnum.AUTO_NAME, autoBean.getAutoName(),
                                autoBean.getAutoID(), R.drawable.auto_play, false, true, 26, false);
                        mChoseActionBeanList.add(choseActionBean);
                    }
                }
                break;
        }
        for (ActionEnum ae : aes) {
            if (ae.getGroupType() == groupType) {
                // AUTO_NAME is skipped because its rows come from the database above, one per
                // automation.
                if (ae != ActionEnum.AUTO_NAME) {
                    ChoseActionBean choseActionBean = new ChoseActionBean(ae.getGroupType(), ae, ae.getActionName(), ae.getActionRemark(), ae.getActionImg(),
                            ae.isAs(), ae.isVip(), ae.getAndroidOS(), ae.isHasDetail());
                    mChoseActionBeanList.add(choseActionBean);
                }
            }
        }
        // A fresh adapter per group; search later swaps its list through setData instead of
        // creating another adapter.
        mChoseActionAdapter = new ChoseActionAdapter(mChoseActionBeanList);
        mListView.setAdapter(mChoseActionAdapter);
    }

    /**
     * Turns a pick into the level's result. A cancelled form sends null down; a confirmed one
     * produces a new ActionBean whose remark is the DetailBean as JSON, or an empty string when
     * the action has no detail.
     */
    private void returnData(boolean isSure, DetailBean detailBean, ChoseActionBean choseActionBean) {
        if (isSure) {
            ToastUtil.success("添加成功！");
            // Gson writes the bean's fields as JSON; an action without a form stores an empty
            // string instead.
            String remark = detailBean != null ? new Gson().toJson(detailBean) : "";
            // Automation rows carry their ID in the remark slot (see showListView), so the JSON
            // remark is rebuilt to hold only that ID. Example: a row whose remark is abc yields a
            // DetailBean whose autoID is abc.
            if (choseActionBean.getActionType() == ActionEnum.AUTO_NAME) {
                DetailBean autoDetailBean = new DetailBean();
                autoDetailBean.setAutoID(choseActionBean.getActionRemark());
                remark = new Gson().toJson(autoDetailBean);
                // Logs the JSON bound to the automation row, using TAG.
                LogUtil.d(TAG, "绑定动作：" + remark);
            }
            // A new ID and timestamp are generated for every confirmed pick; the enum's toString()
            // is stored as the type, and the default delay comes from the user's setting at the
            // time of the pick.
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
            // Any result that is not confirmed collapses to null, which the add handlers take as
            // nothing chosen.
            result00(null);
        }
    }

    /**
     * Delivers to the slot of mNowLevel, clears that slot so a second delivery for the level is
     * dropped, then lowers mNowLevel by one. Example: at level 3 the level-3 listener runs, then
     * mNowLevel becomes 2. Level 1 stays 1, and a level outside 1 to 5 delivers nothing.
     */
    private void result00(ActionBean actionBean) {
        // The step down runs after the callback returns, so a level the callback itself set is
        // then replaced by the fixed value of its case.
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

    /**
     * One detail listener per level, filled by choseActionType and called once by setReult.
     */
    private OnDetailBeanListener mOnDetailBeanLevel01;
    private OnDetailBeanListener mOnDetailBeanLevel02;
    private OnDetailBeanListener mOnDetailBeanLevel03;
    private OnDetailBeanListener mOnDetailBeanLevel04;
    private OnDetailBeanListener mOnDetailBeanLevel05;

    // The level that was current when each level's editor opened.
    private final int[] mBackLevel = new int[7];

    /**
     * Same per-level delivery as result00, but for detail listeners; mNowLevel goes back to the
     * level that was current when the editor opened.
     */
    private void setReult(boolean isSure, DetailBean detailBean) {
        // mNowLevel is restored before the listener runs, so the returnData and result00 it
        // triggers see the right level. Example: a form opened from the level-2 picker stored
        // mBackLevel[2] = 2; on Sure result00 delivers to the level-2 picker listener and drops to
        // 1. Editing a listed step at level 1 used level 2 with mBackLevel[2] = 1, so the level
        // returns to 1. An empty slot leaves mNowLevel untouched.
        switch (mNowLevel) {
            case 1:
                if (mOnDetailBeanLevel01 != null) {
                    mNowLevel = mBackLevel[1];
                    mOnDetailBeanLevel01.result(isSure, detailBean);
                    mOnDetailBeanLevel01 = null;
                }
                break;
            case 2:
                if (mOnDetailBeanLevel02 != null) {
                    mNowLevel = mBackLevel[2];
                    mOnDetailBeanLevel02.result(isSure, detailBean);
                    mOnDetailBeanLevel02 = null;
                }
                break;
            case 3:
                if (mOnDetailBeanLevel03 != null) {
                    mNowLevel = mBackLevel[3];
                    mOnDetailBeanLevel03.result(isSure, detailBean);
                    mOnDetailBeanLevel03 = null;
                }
                break;
            case 4:
                if (mOnDetailBeanLevel04 != null) {
                    mNowLevel = mBackLevel[4];
                    mOnDetailBeanLevel04.result(isSure, detailBean);
                    mOnDetailBeanLevel04 = null;
                }
                break;
            case 5:
                if (mOnDetailBeanLevel05 != null) {
                    mNowLevel = mBackLevel[5];
                    mOnDetailBeanLevel05.result(isSure, detailBean);
                    mOnDetailBeanLevel05 = null;
                }
                break;
        }
    }

    /**
     * @param level 表示从哪层监听
     */
    public void choseActionType(ActionEnum actionEnum, DetailBean detailBean,int level, OnDetailBeanListener listener){
        // Only levels 1 to 5 store the listener; any other level stores nothing and leaves all
        // slots as they were. The second switch keys on actionEnum.ordinal(), so every case number
        // depends on the declaration order of ActionEnum. Inserting, removing or reordering a
        // constant sends actions to the wrong editor. The inner switches match by name, so after
        // such a shift they fall through to their default values. An ordinal with no case opens
        // nothing and never calls setReult from here. A null actionEnum throws on ordinal().
        // Editing a listed action (a bean is given) opens one level above the open pickers and
        // editors, and setReult delivers to the level stored here.
        if (detailBean != null) level = mNowLevel + 1;
        // A level below 0 or above 6 throws here, before any slot is chosen; level 6, reached when
        // editing from level 5, is recorded but matches no slot below.
        mBackLevel[level] = mNowLevel;
        // Made current so setReult later picks the slot stored next.
        mNowLevel = level;
        switch (level){
            case 1:
                this.mOnDetailBeanLevel01 = listener;
                break;
            case 2:
                this.mOnDetailBeanLevel02 = listener;
                break;
            case 3:
                this.mOnDetailBeanLevel03 = listener;
                break;
            case 4:
                this.mOnDetailBeanLevel04 = listener;
                break;
            case 5:
                this.mOnDetailBeanLevel05 = listener;
                break;
        }

        // 按动作枚举的序号分派
        switch (actionEnum.ordinal()){
            //输入文字
            case 48:
                // The form callbacks in this switch pass true: forms call their listener only from
                // Sure, so a cancelled form never reaches setReult, and its slot and mNowLevel
                // stay as set above.
                buttomInput(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //输入用户名
            case 61:
                buttomInputUserName(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 46:
            case 47:
                // true only for TEXT_CLICK, and it is passed as both showLimit and IsShowPoint, so
                // the other action of this pair gets a form with just the text and OCR fields.
                boolean hasTextClick = false;
                switch (actionEnum){
                    case TEXT_CLICK:
                        hasTextClick = true;
                        break;
                }
                // buttomText fills the fields from the stored bean when one was given, so editing
                // shows the saved values.
                buttomText(detailBean, hasTextClick, hasTextClick, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 49:
                // true shows the variable section and makes a variable mandatory on Sure.
                buttomCopyText(detailBean, true, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 50:
                // The chosen variable, the overwrite box and the count form the result; no text is
                // typed here.
                buttomInputVibrary(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 51:
                // Text comparison form whose if and else lists come back inside the bean.
                buttomJudgeText(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 52:
                // Same fields as the comparison form plus a required timeout.
                buttomWaitext(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 53:
                // Compares recognised text against a number with a sign from signArray.
                buttomTextBigger(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 54:
                // Regex form; only the pattern is required.
                buttomTextRegex(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 55:
                // Network text form with GET or POST, overwrite box and count.
                buttomInputHttp(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //控件相关操作
            case 30:
            case 31:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
                // Defaults give a form with every optional section hidden, a plain text keyboard
                // and a search over all views; each case below switches on only the sections its
                // action needs. An ordinal listed here whose constant has no case below opens that
                // bare form.
                boolean showFind = false;
                boolean showLimit = false;
                // ALL lets the view picker offer any view; the cases narrow it to views with an
                // ID, a checked state, an input or a list.
                NoteInfoViewSDK.FindViewType findViewType = NoteInfoViewSDK.FindViewType.ALL;
                String actionDescription1 = "";
                String actionDescription2 = "";
                String inputText = "请输入";
                String inputHint = "请输入";
                boolean showPoint = false;
                boolean hasInputConent = false;
                boolean showState = false;
                boolean showElse = false;
                boolean showIf = false;
                boolean showTimeout = false;
                // Keyboard for the content field; only the list case switches it to digits.
                int inputType = InputType.TYPE_CLASS_TEXT;
                switch (actionEnum){
                    // Click by ID: view search by ID, the range limit and the repeat, press-time
                    // and offset fields.
                    case VIEW_CLICK_ID:
                        showFind = true;
                        showLimit = true;
                        showPoint = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    // Same as the click case without the repeat section; the longer press time is
                    // set after this switch.
                    case VIEW_LONG_CLICK_ID:
                        showFind = true;
                        showLimit = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    // Waits for a view ID: adds a timeout and both action lists, labelled as found
                    // and timed out.
                    case VIEW_WAIT_ID_IF:
                        showFind = true;
                        showLimit = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        showTimeout = true;
                        showIf = true;
                        showElse = true;
                        actionDescription1 = "目标ID出现后要执行的动作列表";
                        actionDescription2 = "等待超时后要执行的动作列表";
                        break;
                    // Wait and click: the click case plus a timeout, with no action lists.
                    case VIEW_WAIT_ID_CLICK:
                        showFind = true;
                        showLimit = true;
                        showPoint = true;
                        showTimeout = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    // Waits until a view's content equals typed text, so the content section is
                    // added to the wait form.
                    case VIEW_WAIT_ID_TEXT:
                        showFind = true;
                        showLimit = true;
                        showTimeout = true;
                        showIf = true;
                        showElse = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        actionDescription1 = "目标ID的内容出现后要执行的动作列表";
                        actionDescription2 = "等待超时后要执行的动作列表";
                        hasInputConent = true;
                        inputText = "要等待ID的内容为";
                        inputHint = "请输入等待ID的内容为";
                        break;
                    // Text check on a view: no range limit, but both action lists and the content
                    // field.
                    case VIEW_FIND_TEXT:
                        showFind = true;
                        hasInputConent = true;
                        showIf = true;
                        showElse = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_ID;
                        inputText = "如果控件文字为";
                        inputHint = "请输入控件文字";
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    case VIEW_FIND_PACKNAME:
                    case VIEW_FIND_ACTIVITY:
                        // These two cases leave findViewType at ALL and showFind at false: the page or
                        // package name is typed in, not picked from the screen.
                        showLimit = true;
                        hasInputConent = true;
                        showIf = true;
                        showElse = true;
                        inputText = "要判断的页面";
                        inputHint = "请输入判断的页面";
                        // Same form as the page check, with labels asking for a package name
                        // instead.
                        if (actionEnum == ActionEnum.VIEW_FIND_PACKNAME){
                            inputText = "要判断的包名";
                            inputHint = "请输入判断的包名";
                        }
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    // Checked-state test: only views that can be checked are offered, and the
                    // open/close radio pair picks the state to test.
                    case VIEW_FIND_CHECK:
                        showFind = true;
                        showState = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_CHECK;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    // Types text into a picked input view; the content section holds the text.
                    case VIEW_INPUT:
                        showFind = true;
                        showLimit = true;
                        hasInputConent = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_INPUT;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        inputText = "要输入的内容";
                        inputHint = "请输入内容";
                        break;
                    // Waits for an app or page typed by name, so no view search; the labels
                    // default to a package and are switched for the page variant.
                    case VIEW_WAIT_PACKNAME:
                    case VIEW_WAIT_ACTIVITY:
                        showLimit = true;
                        hasInputConent = true;
                        showTimeout = true;
                        showIf = true;
                        showElse = true;
                        inputText = "要等待的APP包名";
                        inputHint = "请输入等待的APP包名";
                        actionDescription1 = "目标APP打开后要执行的动作列表";
                        actionDescription2 = "等待超时后要执行的动作列表";
                        // Page variant: only the input labels and the first list title change; the
                        // timeout title stays the shared one.
                        if (actionEnum == ActionEnum.VIEW_WAIT_ACTIVITY){
                            inputText = "要等待的页面名称";
                            inputHint = "请输入等待的页面名称";
                            actionDescription1 = "目标页面打开后要执行的动作列表";
                        }
                        break;
                    case VIEW_LISTVIEW:
                        // Item count is numeric, so the keyboard is switched to digits. Only the
                        // per-item list is shown; the second description is set but the else list
                        // stays hidden.
                        inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        showFind = true;
                        hasInputConent = true;
                        showIf = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_LISTVIEW;
                        inputText = "要遍历的条目数量";
                        inputHint = "请输入遍历的条目数量";
                        actionDescription1 = "每一条目要执行的动作列表";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                    // Set and clear checkbox share one form; the action type alone tells them
                    // apart when the step runs.
                    case VIEW_CHECKED:
                    case VIEW_UNCHECKED:
                        showFind = true;
                        showLimit = true;
                        findViewType = NoteInfoViewSDK.FindViewType.HAS_CHECK;
                        actionDescription1 = "请选择满足条件后要执行的动作";
                        actionDescription2 = "请选择不满足后要执行的动作";
                        break;
                }

                // Press time pre-filled in the form: 50 ms by default, 2000 ms for a long click. A
                // stored duration in an edited bean replaces it.
                int longTime = 50;
                switch (actionEnum){
                    //长按指定控件
                    case VIEW_LONG_CLICK_ID:
                        // Only the long click changes it; every other view action keeps 50.
                        longTime = 2000;
                        break;
                }

                // Arguments are positional: showFind, showLimit, the filter, press time, showPoint
                // as the repeat section, the content flag, label, hint and keyboard, showState,
                // showTimeout, showIf with its title, then showElse with its title.
                buttomViewClickID(detailBean, showFind, showLimit, findViewType,
                        longTime , showPoint, hasInputConent, inputText, inputHint, inputType,
                        showState, showTimeout, showIf, actionDescription1, showElse, actionDescription2, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSure, DetailBean detailBean) {
                                setReult(true, detailBean);
                            }
                        });

                break;
            case 32:
                // Find-all form with a fixed ID filter; it has an if list but no else list.
                buttomViewClickIDAll(detailBean, NoteInfoViewSDK.FindViewType.HAS_ID, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //时间比较
            case 69:
            case 70:
            case 71:
            case 72:
                String timeTitle = "";
                // All four time actions show the start time. Only the two plain time actions also
                // show the end time, and only the two wait actions the timeout.
                boolean showStartTime = false;
                boolean showEndTime = false;
                boolean showWaitTimeout = false;
                switch (actionEnum){
                    case TIME_BEIJIN_WAIT:
                    case TIME_LOCAL_WAIT:
                        timeTitle = "设置等待到达的时间";
                        showStartTime = true;
                        showWaitTimeout = true;
                        break;
                    case TIME_LOCAL:
                    case TIME_BEIJIN:
                        timeTitle = "设置时间起点";
                        showEndTime = true;
                        showStartTime = true;
                        break;
                }
                // The action's own name titles the dialog, while timeTitle labels the start-time
                // section.
                buttomTime(detailBean, actionEnum.getActionName(), showStartTime, timeTitle, showEndTime, showWaitTimeout,
                        new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSure, DetailBean detailBean) {
                                setReult(true, detailBean);
                            }
                        });
                break;
            //选择APP
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                // null is passed, so the app picker shows no earlier choice; the tapped app's
                // package name and label form the new bean.
                buttomChoseAPP(null, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //划分手机屏幕范围
            case 22:
            case 23:
                // The tip dialog runs only when adding, with no bean, and only while the tip for
                // this action was not marked as shown; otherwise the capture starts directly.
                if (detailBean == null && !DataUtil.getHasShowActionTip(MyApp.getContext(), actionEnum.toString())){
                    LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "操作指令", "请拖动选择您要放大或缩小的区域，然后点击完成即可", false, false,
                            "不再提示", "我已了解", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isCheck) {
                                    // When the dialog reports isCheck false, the tip is marked as
                                    // shown for this action, so later adds go straight to the
                                    // capture.
                                    if (!isCheck){
                                        DataUtil.setHasShowActionTip(MyApp.getContext(), actionEnum.toString(), true);
                                    }

                                    if (detailBean != null){
                                        detailBean.getRect();
                                    }

                                    // The captured rectangle, possibly null, becomes the whole
                                    // result; this path does not hide the picker first, unlike the
                                    // else branch.
                                    YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                                        @Override
                                        public void result(boolean isSure, Rect rect) {
                                            // The bean holds only the rectangle; every other field
                                            // keeps DetailBean's defaults.
                                            DetailBean returnDetailBean = new DetailBean();
                                            returnDetailBean.setRect(rect);
                                            setReult(true, returnDetailBean);
                                        }
                                    });
                                }
                            });
                }else {
                    if (detailBean != null){
                        detailBean.getRect();
                    }

                    // The picker is hidden for the capture and shown again before the result is
                    // delivered.
                    hideAll();

                    YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                        @Override
                        public void result(boolean isSure, Rect rect) {
                            // showAll runs before setReult, so the picker is visible again when
                            // the level's listener runs.
                            showAll();
                            DetailBean returnDetailBean = new DetailBean();
                            returnDetailBean.setRect(rect);
                            setReult(true, returnDetailBean);
                        }
                    });
                }
                break;
            //显示所有可见控件
            case 29:
                // First-time tip as above; either way the request to display all visible views
                // goes out on EventBus and no result is delivered from here, so the detail slot
                // stored above stays filled.
                if (detailBean == null && !DataUtil.getHasShowActionTip(MyApp.getContext(), actionEnum.toString())){
                    LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "操作指引", "1.点击确定后将会显示所有可见控件;\n\n2.点击任一控件可以查看到具体属性;\n\n3.点击手机返回按钮可以退出;", false, false,
                            "不再提示", "我已了解", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isCheck) {
                                    if (!isCheck){
                                        DataUtil.setHasShowActionTip(MyApp.getContext(), actionEnum.toString(), true);
                                    }
                                    EventBus.getDefault().post(new ResloveViewBean(true));
                                }
                            });
                }else {
                    EventBus.getDefault().post(new ResloveViewBean(true));
                }
                break;
            //点击屏幕点设置
            case 4:
            case 5:
                // Press time used when editing an existing point: 2000 ms for ACTION_LONG_CLICK,
                // 50 ms otherwise.
                int time = 2000;

                switch (actionEnum){
                    case ACTION_LONG_CLICK:
                        break;
                    default:
                        time = 50;
                        break;
                }

                // Editing opens the point form with the stored values; adding goes straight to the
                // overlay without any form.
                if (detailBean != null){
                    buttomPoint(detailBean, time, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            setReult(true, detailBean);
                        }
                    });
                }else {
                    // A new point comes from the overlay with repeat 1; its duration is 50 ms only
                    // for ACTION_CLICK_PLUS and 2000 ms for every other action in this case,
                    // independent of time above.
                    addPointView(0, 0, new OnPointListener() {
                        @Override
                        public void result(int pointX0, int pointY0) {
                            DetailBean returnDetail = new DetailBean();
                            returnDetail.setPointX0(pointX0);
                            returnDetail.setPointY0(pointY0);
                            returnDetail.setRepeat(1);
                            if (actionEnum.equals(ActionEnum.ACTION_CLICK_PLUS)){
                                returnDetail.setDruation(50);
                            }else {
                                returnDetail.setDruation(2000);
                            }
                            setReult(true, returnDetail);
                        }
                    });
                }
                break;
            //区域设置
            case 19:
                // Region tap form: a rectangle, a repeat count and a press time.
                buttomPointRect(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //多点设置
            case 20:
                if (detailBean == null){
                    // A new set of points is first placed on the overlay, then reviewed in the
                    // list form; only the list form's Sure delivers the result.
                    addPointListView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            // The overlay's points go straight into the list form as its starting
                            // bean.
                            buttomPointList(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSure, DetailBean detailBean) {
                                    setReult(true, detailBean);
                                }
                            });
                        }
                    });
                    // addPointListView already showed the overlay; this second call runs after its
                    // listeners are wired.
                    FloatEnum.show(FloatEnum.pointListView);
                }else {
                    // Editing skips the overlay and opens the list form with the stored points.
                    buttomPointList(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            setReult(true, detailBean);
                        }
                    });
                }

                break;
            //路径设置
            case 21:
                // Path form on an overlay; a stored bean pre-loads its points and duration.
                addPathView(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //滑屏操作
            case 6:
            case 7:
                // Swipe actions go through swip, which adds the overlay step for a new swipe.
                swip(detailBean);
                break;
            case 3:
                if (detailBean != null){
                    buttomPoint(detailBean, 50, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSure, DetailBean detailBean) {
                            setReult(true, detailBean);
                        }
                    });
                }else {
                    // A new plain tap needs no form: it uses the centre of the action float view,
                    // one repeat, 50 ms and no offset.
                    DetailBean returnDetail = new DetailBean();
                    // The centre is looked up by the float view's name, once for X and once for Y.
                    returnDetail.setPointX0(YYFloatViewSDK.getInstance().getCenter(FloatEnum.actionView.toString()).getX());
                    returnDetail.setPointY0(YYFloatViewSDK.getInstance().getCenter(FloatEnum.actionView.toString()).getY());
                    returnDetail.setRepeat(1);
                    returnDetail.setDruation(50);
                    returnDetail.setOffsetX(0);
                    returnDetail.setOffsetY(0);
                    setReult(true, returnDetail);
                }
                break;
            //打开WiFi
            case 116:
                // The switch menus pass their own flag on: a dismissed menu reports false, which
                // returnData turns into a null result, while either menu row reports true with
                // isOpen set on the bean.
                buttomSwitch("打开wifi", "关闭wifi", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开手机数据
            case 120:
                buttomSwitch("打开数据", "关闭数据", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开飞行模式
            case 121:
                buttomSwitch("打开飞行模式", "关闭飞行模式", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开GPS信号
            case 119:
                buttomSwitch("打开GPS", "关闭GPS", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开NFC
            case 122:
                buttomSwitch("打开NFC", "关闭NFC", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开通知栏
            case 123:
                buttomSwitch("打开通知栏", "关闭通知栏", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开手电筒
            case 118:
                buttomSwitch("打开手电筒", "关闭手电筒", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            //打开蓝牙
            case 117:
                buttomSwitch("打开蓝牙", "关闭蓝牙", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOpen, DetailBean detailBean) {
                        setReult(isOpen, detailBean);
                    }
                });
                break;
            case 97:
                // Copy form without the variable section, so no variable is required.
                buttomCopyText(detailBean, false, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            case 85:
                buttomCopyText(detailBean, true, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //快捷输入库设置
            case 84:
                // Assigns typed text to a chosen variable; both are required.
                buttomVibrarySet(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //设置快捷输入库选择规则
            case 87:
            case 88:
            case 89:
                // The action name titles the form; setValueType limits the variable list to that
                // type, int by default and boolean for VIBRARY_SET_FAN.
                String setTitle = actionEnum.getActionName();
                String setValueType = "int";
                switch (actionEnum){
                    case VIBRARY_SET_FAN:
                        setValueType = "boolean";
                        break;
                }
                // Only the chosen variable is returned; the form has no other fields.
                buttomVibrarySetAdd1(detailBean, setTitle,setValueType, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //添加网络库
            case 86:
                // Network library form: typed text, a GET or POST choice and a variable, all but
                // the method required.
                buttomVibrarySetHttp(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //从快捷库中输入
            case 56:
            case 59:
            case 60:
                // Default title for the form-attribute action; the ordered and random library
                // actions override it. All three share one list form.
                String libraryTitle = "表单属性";
                switch (actionEnum){
                    case TEXT_INPUT_LIBRARY:
                        libraryTitle = "顺序文本库";
                        break;
                    case TEXT_INPUT_LIBRARY_RANDOM:
                        libraryTitle = "随机文本库";
                        break;
                }
                // The list form returns every entry; which entry a run uses is left to the step's
                // type.
                buttomInputForm(detailBean, libraryTitle, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //图片相关操作
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
                // Flags map positionally onto buttomImg: hasImgClick shows the repeat and offset
                // fields, hasImgDrag the target point, hasCorrentUncorrect both action lists with
                // these labels, hasImgWhile the timeout. Any other image action in this case gets
                // none of them.
                String imgTitle = actionEnum.getActionName();
                String correctStr = "";
                String unCorrectStr = "";
                boolean hasImgClick = false;
                boolean hasImgDrag = false;
                boolean hasCorrentUncorrect = false;
                boolean hasImgWhile = false;
                switch (actionEnum){
                    case IMG_CLICK:
                        hasImgClick = true;
                        break;
                    case IMG_DRAP:
                        hasImgDrag = true;
                        break;
                    case IMG_IF:
                        hasCorrentUncorrect = true;
                        correctStr = "条件满足后要执行的动作";
                        unCorrectStr = "条件不满足要执行的动作";
                        break;
                    case IMG_WAIT:
                        hasCorrentUncorrect = true;
                        hasImgWhile = true;
                        correctStr = "发现目标图片后要执行的动作";
                        unCorrectStr = "超时后要执行的动作";
                        break;
                }
                // The action's name titles the image form for every variant.
                buttomImg(detailBean, imgTitle, hasImgClick, hasImgDrag, hasCorrentUncorrect, correctStr, unCorrectStr, hasImgWhile, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //远程设备
            case 144:
            case 145:
            case 146:
            case 147:
                // Only DEV_RUN shows the automation chooser, and then Sure requires an automation.
                String devTitle = actionEnum.getActionName();
                boolean hasWaitDeal = false;
                switch (actionEnum){
                    case DEV_RUN:
                        hasWaitDeal = true;
                        break;
                }

                // The device list is required for every remote action.
                buttomRemoteDev(detailBean, devTitle, hasWaitDeal, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //颜色相关操作
            case 67:
            case 68:
                // Only IMG_COLOR_WAIT shows and requires the timeout.
                boolean hasColorWait = false;
                switch (actionEnum){
                    case IMG_COLOR_WAIT:
                        hasColorWait = true;
                        break;
                }

                // The colour list and both action lists come back in the bean.
                buttomColor(detailBean, hasColorWait, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //设置音量、亮度、提示时长
            case 124:
            case 125:
            case 140:
            case 141:
            case 142:
            case 143:
                // Volume is the default title; each tip action replaces title and unit. The unit
                // is appended to the value label once the bar moves.
                String title = "设置音量大小";
                String unitStr = "";

                switch (actionEnum){
                    case SYSTEM_VOLUME_NUM:
                        unitStr = "%";
                        break;
                    case SYSTEM_SCREEN_NUM:
                        title = "设置屏幕亮度";
                        unitStr = "%";
                        break;
                    case TIP_RING:
                        title = "设置铃声提示时间";
                        unitStr = "秒";
                        break;
                    case TIP_VIBRARY:
                        title = "设置手机震动时间";
                        unitStr = "秒";
                        break;
                    case TIP_LED:
                        title = "设置手机闪烁次数";
                        unitStr = "次";
                        break;
                    case TIP_ALARM:
                        title = "设置声光报警时间";
                        unitStr = "秒";
                        break;
                }
                // The slider result is a single integer stored as progress.
                buttomProgress(detailBean, title, unitStr, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        // buttomProgress only calls back from Sure, so isSure is true here too.
                        setReult(isSure, detailBean);
                    }
                });
                break;

            //log日志 Toast
            case 136:
            case 137:
                // The log and toast actions share one form; these strings label its four radio
                // buttons, whose order gives the stored level 0 to 3.
                String dialogTitle = "";
                String inputStr = "";
                String chosVStr = "";
                String chosWStr = "";
                String chosEStr = "";
                String chosSStr = "";

                switch (actionEnum){
                    case TIP_LOG:
                        dialogTitle = "Log日志";
                        inputStr = "请输入要记录的日志信息";
                        chosVStr = "Log.v：普通日志";
                        chosWStr = "Log.w：警告日志";
                        chosEStr = "Log.e：错误日志";
                        chosSStr = "Log.s：成功日志";

                        break;
                    case TIP_TOAST:
                        dialogTitle = "Toast提醒";
                        inputStr = "请输入要提醒的内容";
                        chosVStr = "普通提醒";
                        chosWStr = "警告提醒";
                        chosEStr = "错误提醒";
                        chosSStr = "成功提醒";
                        break;
                }

                // The form returns the text and the level; the action type tells log from toast.
                buttomLogAndToast(detailBean, dialogTitle, inputStr, chosVStr, chosWStr, chosEStr, chosSStr,
                        new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSure, DetailBean detailBean) {
                                setReult(true, detailBean);
                            }
                        });
                break;

            //打开URL Scheme、拨打电话、QQ、语音播报、系统指令
            case 100:
            case 101:
            case 102:
            case 103:
            case 139:

                String inputFormTitle = actionEnum.getActionName();
                // Hint and keyboard depend on the tool: digits for QQ numbers, a phone keyboard
                // for calls, plain text otherwise.
                String inputFormHint = "请输入";
                // Any tool not listed below gets a plain text keyboard with the generic hint.
                int inputFromType = InputType.TYPE_CLASS_TEXT;
                switch (actionEnum){
                    case TOOL_QQ:
                        inputFormHint = "请输入QQ号码";
                        inputFromType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL;
                        break;
                    case TOOL_URL_SCHEME:
                        inputFormHint = "请输入URL Scheme";
                        break;
                    case TOOL_SYS_INTENT:
                        inputFormHint = "请输入intent";
                        break;
                    case TOOL_CALL:
                        inputFormHint = "请输入手机号码";
                        inputFromType = InputType.TYPE_CLASS_PHONE;
                        break;
                    case TIP_SPEAK:
                        inputFormHint = "请输入要播报的内容";
                        break;
                }
                // One text field titled with the action's name; the confirmed text is the whole
                // result.
                buttomToolText(detailBean, inputFormTitle, inputFromType, inputFormHint, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //跳转到指定网页
            case 104:
                buttomToolText(detailBean, actionEnum.getActionName(), InputType.TYPE_CLASS_TEXT, "请输入要打开的网页", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //if条件判断
            case 78:
                // The if form serves both if checks and two-variable comparisons; only the title
                // differs.
                buttomLogicIf(detailBean, "if条件判断", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //比较两个变量
            case 90:
                // Same form and same result fields as the if check above.
                buttomLogicIf(detailBean, "比较两个变量", new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //for循环逻辑单元
            case 79:
            case 80:
                // Both loop actions share the for form.
                buttomLogicFor(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //while循环判断逻辑单元
            case 81:
                // While form: two variables, a sign and one action list.
                buttomLogicWhile(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //switch多逻辑判断逻辑单元
            case 82:
                // Switch form: one variable, a switch list and an else list.
                buttomLogicSwitch(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
            //跳转逻辑单元
            case 83:
                // Jump form; its list of targets arrives asynchronously through EventBus.
                buttomLogicGoto(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //弹出提示框判断
            case 138:
                // Confirmation form: a message and two action lists.
                buttomDialogSure(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;

            //设置时间区间，获取随机时间
            case 74:
                // Random time range: two integers entered as minimum and maximum.
                buttomRandomTime(detailBean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSure, DetailBean detailBean) {
                        setReult(true, detailBean);
                    }
                });
                break;
        }
    }

    /**
     * Shows the single-point overlay at (x, y) and reports the chosen point through
     * onPointListener. The reported Y adds the status bar height to the overlay's coordinate: with
     * a 72-pixel bar, a point drawn at y = 500 is labelled and reported as 572. Cancel bypasses
     * onPointListener and hands false straight to setReult, ending the pick for the current level.
     */
    private void addPointView(int x, int y, final OnPointListener onPointListener) {
        try {
            // Shown before the lookups below, which read their views from the overlay's view.
            FloatEnum.show(FloatEnum.pointPlusView);
            View view = FloatEnum.pointPlusView.getView();
            TextView cancel = (TextView) view.findViewById(R.id.id_cancel);
            TextView sure = (TextView) view.findViewById(R.id.id_sure);
            mLocation = (TextView) view.findViewById(R.id.id_location);
            ImageView left = (ImageView) view.findViewById(R.id.id_left);
            ImageView right = (ImageView) view.findViewById(R.id.id_right);
            ImageView up = (ImageView) view.findViewById(R.id.id_up);
            ImageView down = (ImageView) view.findViewById(R.id.id_down);
            final PointView pointView = (PointView) view.findViewById(R.id.id_pointview);
            pointView.setLocation(x, y);
            // Keeps the label in step with the marker, using the same status-bar offset as the
            // final result.
            pointView.setOnLocationListener(new PointView.onLocationListener() {
                @Override
                public void result(int pointX, int pointY) {
                    int deviceY;
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        //竖屏
                        deviceY = pointY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        deviceY = pointY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    // Label text reads X=value,Y=value, with Y already shifted.
                    mLocation.setText("X=" + pointX + ",Y=" + deviceY);
                }
            });

            // Each arrow nudges the marker while held, via setTouch.
            setTouch(left, "left", pointView);
            setTouch(right, "right", pointView);
            setTouch(up, "up", pointView);
            setTouch(down, "down", pointView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes the overlay and sends false to the level's detail listener,
                    // which returnData turns into a null result.
                    FloatEnum.hide(FloatEnum.pointPlusView);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Short vibration as feedback, then the overlay closes before the result goes
                    // out.
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.pointPlusView);
                    // The marker's centre is the picked point; only its Y is shifted below.
                    int pointX = pointView.getCententX();
                    int pointY = pointView.getCententY();
                    int deviceY;
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        //竖屏
                        deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }else{
                        deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }

                    // A null listener closes the overlay without reporting anything.
                    if (onPointListener != null) {
                        onPointListener.result(pointX, deviceY);
                    }
                }
            });
            // Shown again after wiring; any exception in the setup is only printed, and then no
            // result is delivered.
            FloatEnum.show(FloatEnum.pointPlusView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Press-and-hold for an arrow: ACTION_DOWN moves once at once, then a Timer moves again every
     * 20 ms until ACTION_UP. Holding for one second gives about 51 moves. Returning true consumes
     * every touch event, and only ACTION_UP stops the repeat.
     */
    private void setTouch(final View text, final String textTip, final PointView pointView) {
        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pointView.change(textTip);
                        // Any earlier timer is cancelled first, so two timers never move the
                        // marker together.
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own thread, not the main thread.
                                pointView.change(textTip);
                            }
                        };
                        // First repeat after 20 ms, then every 20 ms.
                        mTimer.schedule(mTask, 20, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                        stopTimer();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Cancels task and timer and clears both fields; does nothing when neither is set, and any
     * exception is only printed.
     */
    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-point overlay: the user taps points, the counter and hint follow the list, and Sure
     * converts each point to screen coordinates before handing the list on. Cancel sends false
     * straight to setReult.
     */
    private void addPointListView(final OnDetailBeanListener onDetailBeanListener) {
        try {
            // Starts empty, so Sure before any tap returns an empty list.
            mPointBeanList = new ArrayList<>();
            FloatEnum.show(FloatEnum.pointListView);
            View view = FloatEnum.pointListView.getView();
            TextView cancel = (TextView) view.findViewById(R.id.id_cancel);
            TextView sure = (TextView) view.findViewById(R.id.id_sure);
            final TextView tip = (TextView) view.findViewById(R.id.id_tip);
            final TextView num = (TextView) view.findViewById(R.id.id_num);
            ImageView des = (ImageView) view.findViewById(R.id.id_des);
            ImageView reset = (ImageView) view.findViewById(R.id.id_reset);
            final PointChoseView pointView = (PointChoseView) view.findViewById(R.id.id_pointchoseview);
            pointView.setOnPointListListener(new PointChoseView.onPointListListener() {
                @Override
                public void result(List<PointBean> pointBeans) {
                    // The view hands over its whole list; the hint shows only while it is empty.
                    mPointBeanList = pointBeans;
                    if (mPointBeanList.size() > 0) {
                        tip.setVisibility(View.GONE);
                    } else {
                        tip.setVisibility(View.VISIBLE);
                    }
                    // Counter shows the current number of points.
                    num.setText(mPointBeanList.size() + "");
                }
            });

            des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes one point from the view, which then reports the shorter list through
                    // the listener.
                    pointView.desPoint();
                }
            });
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every point; the listener then shows the hint again.
                    pointView.resetPoint();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel ends the pick with false for the current level.
                    FloatEnum.hide(FloatEnum.pointListView);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.pointListView);
                    // Each Y gains the status bar height, as in addPointView; X is unchanged.
                    // Example: (100, 400) with a 72-pixel bar becomes (100, 472).
                    List<PointBean> pointBeans=new ArrayList<>();
                    for(PointBean pointBean:mPointBeanList){
                        int pointX=pointBean.getX();
                        int pointY=pointBean.getY();
                        int deviceY;
                        if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                            //竖屏
                            deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        }else{
                            deviceY=pointY+StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        }
                        pointBeans.add(new PointBean(pointX,deviceY));
                    }
                    DetailBean detailBean=new DetailBean();
                    detailBean.setPointBeanList(pointBeans);
                    // Only the converted list goes into the bean; the listener receives true.
                    onDetailBeanListener.result(true, detailBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path overlay: the user draws a path whose point list and duration come back from
     * ChosePathView. Sure shifts every Y by the status bar height and reports the points with the
     * duration; Cancel sends false to setReult.
     */
    private void addPathView(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        try {
            FloatEnum.show(FloatEnum.pathPlus);
            View view = FloatEnum.pathPlus.getView();
            final TextView tip = (TextView) view.findViewById(R.id.id_tip);
            final TextView time = (TextView) view.findViewById(R.id.id_time);
            TextView cancel = (TextView) view.findViewById(R.id.id_cancel);
            TextView sure = (TextView) view.findViewById(R.id.id_sure);
            ImageView reset = (ImageView) view.findViewById(R.id.id_reset);
            final ChosePathView pathView = (ChosePathView) view.findViewById(R.id.id_path_view);
            // Editing starts from the stored points and duration, with the empty-path hint hidden.
            if (detailBean != null) {
                tip.setVisibility(View.GONE);
                pathView.setPointList(detailBean.getPointBeanList());
                pathView.setDuration(detailBean.getDruation());
                time.setText(detailBean.getDruation() + "");
            }
            pathView.setOnPathListener(new ChosePathView.onPathListener() {
                @Override
                public void result(List<PointBean> pointBeans, int duration) {
                    // A null or empty path shows the hint and clears the duration label; otherwise
                    // the label shows the duration.
                    if (pointBeans == null) {
                        tip.setVisibility(View.VISIBLE);
                        time.setText("");
                    } else {
                        if (pointBeans.size() == 0) {
                            tip.setVisibility(View.VISIBLE);
                            time.setText("");
                        } else {
                            tip.setVisibility(View.GONE);
                            time.setText(duration + "");
                        }
                    }

                }
            });
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tip.setVisibility(View.VISIBLE);
                    // Reset shows the hint at once and clears the drawn path.
                    pathView.resetPath();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FloatEnum.hide(FloatEnum.pathPlus);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.pathPlus);
                    List<PointBean> pointBeans = pathView.getPointList();
                    List<PointBean> newList = new ArrayList<>();
                    for (PointBean pointBean : pointBeans) {
                        Log.d("ActionDialog", "beangetY():" +pointBean.getY());
                        int x = pointBean.getX();
                        // Same status-bar shift as the point overlays; the log lines print Y
                        // before and after it.
                        int y = pointBean.getY() + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                        Log.d("ActionDialog", "beangetY():" + y);
                        PointBean pointBean1 = new PointBean(x, y);
                        newList.add(pointBean1);
                    }
                    DetailBean detailBean1 = new DetailBean();
                    detailBean1.setPointBeanList(newList);
                    // The duration is read from the view at Sure, not from the label.
                    detailBean1.setDruation(pathView.getDuration());
                    onDetailBeanListener.result(true, detailBean1);
                }
            });
            FloatEnum.show(FloatEnum.pathPlus);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swipe overlay with start (x0, y0) and end (x1, y1). Each arrow click moves one step through
     * setClick, with no repeat while held. Sure adds the status bar height to both Y values before
     * reporting; Cancel sends false to setReult.
     */
    private void addSwipeView(int x0, int y0, int x1, int y1, final OnSwipListener onSwipListener) {
        try {
            FloatEnum.show(FloatEnum.swipPlus);
            View swipView = FloatEnum.swipPlus.getView();
            TextView cancel = (TextView) swipView.findViewById(R.id.id_cancel);
            TextView sure = (TextView) swipView.findViewById(R.id.id_sure);
            ImageView left = (ImageView) swipView.findViewById(R.id.id_left);
            ImageView right = (ImageView) swipView.findViewById(R.id.id_right);
            ImageView up = (ImageView) swipView.findViewById(R.id.id_up);
            ImageView down = (ImageView) swipView.findViewById(R.id.id_down);
            final SwipeView swipeView = (SwipeView) swipView.findViewById(R.id.id_swipe_view);

            // Start and end are placed before the arrows are wired.
            swipeView.setData(x0, y0, x1, y1);
            setClick(left, "left", swipeView);
            setClick(right, "right", swipeView);
            setClick(up, "up", swipeView);
            setClick(down, "down", swipeView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FloatEnum.hide(FloatEnum.swipPlus);
                    setReult(false, null);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    FloatEnum.hide(FloatEnum.swipPlus);
                    int beginX = swipeView.getCententX0();
                    int endX = swipeView.getCententX1();
                    int beginY = swipeView.getCententY0();
                    int endY = swipeView.getCententY1();

                    // Example: a start at y = 300 and an end at y = 900 with a 72-pixel bar report
                    // 372 and 972.
                    int deviceY0 = beginY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    int deviceY1 = endY + StateBarUtil.getStatusBarHeight(MyApp.getContext());
                    onSwipListener.result(beginX, deviceY0, endX, deviceY1);
                }
            });
            FloatEnum.show(FloatEnum.swipPlus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One change per click, unlike setTouch on the point overlay, which repeats while held.
     */
    private void setClick(ImageView text, final String textTip, final SwipeView swipeView) {
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeView.change(textTip);
            }
        });
    }
    /**
     * A new swipe is first placed on the overlay, then opened in the swipe form with repeat 1 and
     * 300 ms; an existing one opens the form directly. Either way the form's result goes to
     * setReult as confirmed.
     */
    private void swip(DetailBean detailBean){
        if (detailBean == null) {
            //添加
            addSwipeView(0, 0, 0, 0, new OnSwipListener() {
                @Override
                public void result(int x0, int y0, int x1, int y1) {
                    //设置默认数据
                    //滑动距离300ms
                    //点击1次
                    DetailBean detailBean = new DetailBean();
                    detailBean.setPointX0(x0);
                    detailBean.setPointY0(y0);
                    detailBean.setPointX1(x1);
                    detailBean.setPointY1(y1);
                    detailBean.setRepeat(1);
                    // These defaults show in the form and can be changed before Sure.
                    detailBean.setDruation(300);
                    buttomSwipe(detailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean hasSet, DetailBean bean) {
                            setReult(true, bean);
                        }
                    });
                }
            });
        } else {
            buttomSwipe(detailBean, new OnDetailBeanListener() {
                @Override
                public void result(boolean hasSet, DetailBean bean) {
                    setReult(true, bean);
                }
            });
        }
    }

    /**
     * Two integer fields, both required; text that is not a whole number is stored as 0 (see
     * getIntValue).
     */
    public void buttomRandomTime(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_random_time);
        final EditText min = (EditText) dialog.findViewById(R.id.edit_min);
        final EditText max = (EditText) dialog.findViewById(R.id.edit_max);
        if (detailBean != null) {
            // Stored bounds are shown as text, so editing starts from the saved range.
            fillValue(min, detailBean.getMinNum() + "");
            fillValue(max, detailBean.getMaxNum() + "");
        }

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // Both fields must be non-blank before the dialog closes.
                if (checkEmpty(min, max)) {
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setMinNum(getIntValue(min));
                detailBean.setMaxNum(getIntValue(max));
                onDetailBeanListener.result(true, detailBean);

            }
        });
    }

    /**
     * Point tap form. rate pre-fills the press time only for a new point; a stored bean fills all
     * six fields instead. The choose link closes the form, opens the overlay at the typed position
     * and reopens the form with the picked coordinates.
     */
    public void buttomPoint(DetailBean detailBean, final int rate, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_point);
        final EditText edit_point_x = (EditText) dialog.findViewById(R.id.point_x);
        final EditText edit_point_y = (EditText) dialog.findViewById(R.id.point_y);
        final EditText edit_repeat = (EditText) dialog.findViewById(R.id.edit_repeat);
        final EditText edit_press = (EditText) dialog.findViewById(R.id.edit_press);
        final EditText offset_x = (EditText) dialog.findViewById(R.id.offset_x);
        final EditText offset_y = (EditText) dialog.findViewById(R.id.offset_y);
        TextView chosePoint = (TextView) dialog.findViewById(R.id.chose_point);
        if (detailBean != null) {
            fillValue(edit_point_x, detailBean.getPointX0() + "");
            fillValue(edit_point_y, detailBean.getPointY0() + "");
            fillValue(edit_repeat, detailBean.getRepeat() + "");
            fillValue(edit_press, detailBean.getDruation() + "");
            fillValue(offset_x, detailBean.getOffsetX() + "");
            fillValue(offset_y, detailBean.getOffsetY() + "");
        } else {
            //默认值
            edit_press.setText(rate + "");
        }

        chosePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Blank or non-numeric fields start the overlay at 0. If the overlay is cancelled,
                // this form stays closed and the level receives false from addPointView.
                addPointView(getIntValue(edit_point_x), getIntValue(edit_point_y), new OnPointListener() {
                    @Override
                    public void result(int pointX, int pointY) {
                        // Only a confirmed overlay point reopens the form and overwrites both
                        // coordinates.
                        dialog.show();
                        edit_point_x.setText(pointX + "");
                        edit_point_y.setText(pointY + "");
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
                // All six fields must be non-blank; numbers are then parsed with the 0 fallback.
                if (checkEmpty(edit_point_x, edit_point_y, edit_repeat,
                        offset_x, offset_y, edit_press)) {
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setPointX0(getIntValue(edit_point_x));
                detailBean.setPointY0(getIntValue(edit_point_y));
                detailBean.setRepeat(getIntValue(edit_repeat));
                detailBean.setDruation(getIntValue(edit_press));
                detailBean.setOffsetX(getIntValue(offset_x));
                detailBean.setOffsetY(getIntValue(offset_y));
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    /**
     * Editable list of points. Add closes the list, asks for X and Y in editXY and reopens the
     * list with the new point appended; only a confirmed XY entry reopens it. Sure reports the
     * adapter's list as it stands, which may be empty.
     */
    public void buttomPointList(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener){
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_pointlist);
        ListView listView = (ListView) dialog.findViewById(R.id.id_listview);
        TextView add = (TextView) dialog.findViewById(R.id.id_add);
        List<PointBean> pointBeanList=new ArrayList<>();
        if(detailBean!=null){
            // A stored bean's list becomes the adapter's list, so row edits change its PointBean
            // objects.
            pointBeanList=detailBean.getPointBeanList();
        }
        final PointListAdapter pointListAdapter = new PointListAdapter(pointBeanList);
        listView.setAdapter(pointListAdapter);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Empty strings as starting values leave both XY fields blank.
                editXY(MyApp.getContext(), R.layout.dialog_editxy_layout, "", "", new EditMethodXY() {
                    @Override
                    public void edit(int targetX, int targetY) {
                        // Reopened before the point is appended, so the new row appears in the
                        // visible list.
                        dialog.show();
                        pointListAdapter.addPoint(new PointBean(targetX, targetY));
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
                dialog.dismiss();
                // The list is taken as it stands, with every edit made in the rows.
                List<PointBean> pointBeanList = pointListAdapter.getPointList();
                DetailBean detailBean = new DetailBean();
                detailBean.setPointBeanList(pointBeanList);
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    /**
     * Region tap form: a rectangle chosen on screen plus repeat and press time. The rectangle
     * lives in the tag of limitRectValue; Sure stores that tag, which is null when no region was
     * chosen.
     */
    public void buttomPointRect(final DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener){
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_point_rect);
        final TextView limitRectValue = (TextView) dialog.findViewById(R.id.limit_rect_value);
        final TextView limitRectEdit = (TextView) dialog.findViewById(R.id.limit_rect_edit);
        limitRectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker and this form are hidden so the whole screen is free for the capture;
                // both reappear in the callback.
                hideAll();
                dialog.dismiss();
                Rect rect=null;
                if(detailBean!=null){
                    rect=detailBean.getRect();
                }else{
                    // Without a stored bean the current tag is the starting rectangle.
                    rect= (Rect) limitRectValue.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean success, Rect rect) {
                        // The picker and form return whatever the capture result.
                        showAll();
                        dialog.show();
                        if(rect!=null){
                            // The label shows left, top, right and bottom, e.g. (0,200,1080,900);
                            // the button then reads as re-select.
                            String newRectStr="("+rect.left+","+rect.top+","+rect.right+","+rect.bottom+")";
                            limitRectValue.setText(newRectStr);
                            limitRectEdit.setText("重选");
                            limitRectValue.setTag(rect);
                        }else{
                            String newRectStr="您还没选择区域哦";
                            limitRectValue.setText(newRectStr);
                            limitRectEdit.setText("选择");
                            limitRectValue.setTag(null);
                        }
                    }
                });

            }
        });

        // Restores the stored rectangle into the tag, so Sure keeps it unless a new one is chosen.
        if(detailBean!=null){
            Rect rect=detailBean.getRect();
            if(rect!=null){
                limitRectValue.setTag(rect);
                String rectStr="("+rect.left+","+rect.top+","+rect.right+","+rect.bottom+")";
                limitRectValue.setText(rectStr);
                limitRectEdit.setText("重选");
            }else{
                String newRectStr="您还没选择区域哦";
                limitRectValue.setText(newRectStr);
                limitRectEdit.setText("选择");
            }
        }


        final EditText repeat = (EditText) dialog.findViewById(R.id.edit_repeat);
        final EditText press = (EditText) dialog.findViewById(R.id.edit_press);
        if(detailBean!=null){
            fillValue(repeat, detailBean.getRepeat() + "");
            fillValue(press, detailBean.getDruation() + "");
        }

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // Repeat and press time are required; the region is optional.
                if(checkEmpty(repeat, press)){
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                // The tag, not the label text, is what gets saved.
                detailBean.setRect((Rect) limitRectValue.getTag());
                detailBean.setRepeat(getIntValue(repeat));
                detailBean.setDruation(getIntValue(press));
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }




    /**
     * Swipe overlay result: start and end points in screen coordinates.
     */
    public interface OnSwipListener {
        void result(int beginX, int beginY, int endX, int endY);
    }

    /**
     * Point overlay result in screen coordinates.
     */
    public interface OnPointListener {
        void result(int pointX, int pointY);
    }

    /**
     * Swipe form with start, end, repeat, duration and offsets. The choose link hides, rather than
     * dismisses, the form, opens the overlay at the typed points and refills the four coordinates
     * when the overlay confirms; every field is required on Sure.
     */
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
                // hide keeps the dialog for the show call in the overlay callback.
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
                // All eight fields must be non-blank before the bean is built.
                if (checkEmpty(swipeX0, swipeY0, swipeX1, swipeY1, swipeRepeat, swipeTime, swipeOffsetX, swipeOffsetY)) {
                    return;
                }
                dialog.dismiss();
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
     * Grid of installed apps with a name filter. The grid stays hidden behind a waiting text until
     * LoopUtils delivers the list; tapping an app closes the dialog and reports its package name
     * and label. The sure button does nothing, so an app tap is the only way to produce a result.
     */
    public void buttomChoseAPP(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {

        final Dialog dialog = LayoutDialogUtil.createBottomDailogMatchParent(MyApp.getContext(), R.layout.dialog_buttom_edit_app);
        final TextView idWaiting = (TextView) dialog.findViewById(R.id.id_waiting);
        final GridView gridView = (GridView) dialog.findViewById(R.id.id_gridview);
        final EditText searchNameEdit = (EditText) dialog.findViewById(R.id.id_search_edit);
        final ImageView clearImage = (ImageView) dialog.findViewById(R.id.id_clear);

        // Waiting text shows until the app list arrives.
        idWaiting.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);


        LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
            @Override
            public void result(List<AppBean> appBeans) {
                idWaiting.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // Kept in mAllAPPList so the search below can filter it without reloading.
                mAllAPPList = appBeans;
                mAppAdapter = new AppAdapter(appBeans, new OnAppChoseListener() {
                    @Override
                    public void result(AppBean appBean) {
                        // A tap closes the grid before reporting, so the result never comes from
                        // an open dialog.
                        dialog.dismiss();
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
                // The filter is a case-sensitive substring test on the app label, unlike the
                // lowercase action search. It does nothing while the list has not loaded.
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

            // Sure has no effect in this form.
            @Override
            public void onSureClick(View view) {

            }
        });

    }

    /**
     * Text action form. showLimit reveals the range limit (none, region or index), IsShowPoint the
     * repeat, press and offset fields; the text is always required and the point fields only when
     * shown.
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

        // Visibility is set from the flags before any value is filled.
        showPointLayout.setVisibility(IsShowPoint ? View.VISIBLE : View.GONE);
        textlimitlayout.setVisibility(showLimit ? View.VISIBLE : View.GONE);

        // Stored limit values are restored only when the limit section is visible.
        if (detailBean != null && showLimit) {
            fillValue(limitEdit, detailBean.getViewLimitValue() + "");
            int type = detailBean.getViewLimitType();
            Rect rect = detailBean.getRect();
            if (rect != null) {
                // The tag carries the rectangle to Sure; the label only mirrors it.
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
                // Both the picker and this form are hidden during the capture.
                hideAll();
                dialog.dismiss();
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
                // Position 0 hides the limit value; 1 shows the region chooser with the current
                // rectangle; 2 asks for an index with a numeric keyboard.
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
                        // Index input accepts digits and a decimal point.
                        limitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Non-VIP users cannot tick the OCR box.
        checkOcrVIP(dialog, ocrCheckBox);

        if (detailBean != null) {
            fillValue(editText, detailBean.getText() + "");
            // The OCR box takes the stored state even for non-VIP users; checkOcrVIP reacts only
            // to clicks.
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        if (detailBean != null && IsShowPoint) {
            fillValue(textRepeat, detailBean.getRepeat() + "");
            fillValue(textTime, detailBean.getDruation() + "");
            fillValue(textOffsetX, detailBean.getOffsetX() + "");
            fillValue(textOffsetY, detailBean.getOffsetY() + "");
        }
        // The keyboard opens on the text field as the form appears.
        KeyBordUtils.openKeybord(MyApp.getContext(), editText);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // The keyboard is hidden before validation, so it closes even when the check below
                // fails.
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                if (checkEmpty(
                        editText
                )) {
                    return;
                }
                // Point fields are required only when their section is visible.
                if (IsShowPoint && checkEmpty(textRepeat, textTime, textOffsetX, textOffsetY)) {
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                // Limit fields go into the bean only when their section was shown; otherwise they
                // keep DetailBean's defaults.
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
     * Each click on the OCR box re-checks VIP status; for non-VIP users the tick is undone and the
     * pay prompt appears.
     */
    private void checkOcrVIP(final Dialog dialog, final CheckBox ocrCheckBox) {
        ocrCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VIP users keep whatever state the click gave the box.
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    ocrCheckBox.setChecked(false);
                    YYPaySDK.checkVIP(MyApp.getContext(), "此功能需要会员才可以支持哦！");
                }
            }
        });
    }

    /**
     * Variable assignment form: typed text plus one variable, both required. A non-null bean must
     * carry a variable, since its name is read without a check.
     */
    public void buttomVibrarySet(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_vibrary_set);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_text);
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        final TextView choseButton01 = (TextView) dialog.findViewById(R.id.id_chose01);


        if (detailBean != null) {
            fillValue(editText, detailBean.getText() + "");
        }
        if (detailBean != null) {
            VibraryBean vibraryBean00 = detailBean.getVibrary01();
            vibrary01.setText(vibraryBean00.getVibraryName());
            vibrary01.setTag(vibraryBean00);
        }

        choseButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no variables at all, the form stays closed and the variable manager opens;
                // NEW_TASK is needed because the start uses the application context.
                dialog.dismiss();
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchAll();
                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                } else {
                    LayoutDialogUtil.getInstance().choseVibrary(MyApp.getContext(), vibraryBeans, new LayoutDialogUtil.OnVibraryListener() {
                        @Override
                        public void result(boolean isChoseVibrary, VibraryBean vibraryBean) {
                            dialog.show();
                            // A cancelled choice reopens the form and keeps the previous variable.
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
                // The chosen variable is read from the tag; the label only shows its name.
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

    /**
     * Like buttomVibrarySet, plus a GET/POST choice held by two radio buttons.
     */
    public void buttomVibrarySetHttp(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_vibrary_set_http);
        final EditText editText = (EditText) dialog.findViewById(R.id.text);
        final RadioButton bt1 = (RadioButton) dialog.findViewById(R.id.id_bt1);
        final RadioButton bt2 = (RadioButton) dialog.findViewById(R.id.id_bt2);


        if (detailBean != null) {
            fillValue(editText, detailBean.getText() + "");
            // The stored flag ticks exactly one of the two buttons.
            bt1.setChecked(!detailBean.isPost());
            bt2.setChecked(detailBean.isPost());
        }
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        final TextView choseButton01 = (TextView) dialog.findViewById(R.id.id_chose01);


        if (detailBean != null) {
            VibraryBean vibraryBean00 = detailBean.getVibrary01();
            vibrary01.setText(vibraryBean00.getVibraryName());
            vibrary01.setTag(vibraryBean00);
        }

        choseButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchAll();
                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("请先添加一个变量！");
                    Intent intent = new Intent(MyApp.getContext(), SetVibraryActivity.class);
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
                VibraryBean vibraryBean00 = (VibraryBean) vibrary01.getTag();
                if (vibraryBean00 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量不能为空!");
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean00);
                detailBean.setText(getStrValue(editText));
                // POST is stored as the negation of the first button, so the second button need
                // not be read.
                detailBean.setPost(!bt1.isChecked());
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    public interface OnAppChoseListener {
        void result(AppBean appBean);
    }

    /**
     * Single-variable form for the library rule actions; only variables of type vibraryTyp are
     * offered, and one is required.
     */
    public void buttomVibrarySetAdd1(final DetailBean detailBean, String title, String vibraryTyp, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_vibrary_add1);
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        TextView vibrary_chose01 = (TextView) dialog.findViewById(R.id.id_chose01);
        if (detailBean != null) {
            // A non-null bean must carry a variable, as its name is read directly.
            VibraryBean vibraryBean = detailBean.getVibrary01();
            vibrary01.setText(vibraryBean.getVibraryName());
            vibrary01.setTag(vibraryBean);
        }
        vibrary_chose01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Filtered by type; with none of that type the variable manager opens and the form
                // stays closed.
                List<VibraryBean> vibraryBeans = VibraryBeanSqlUtil.getInstance().searchByType(vibraryTyp);

                if (vibraryBeans.size() == 0) {
                    ToastUtil.warning("没有满足类型的变量，请先添加一个！");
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

        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        // Title comes from the caller, the action's name.
        myButtomView.setTitle(title);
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
                            "变量不能为空!");
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean);
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }

    /**
     * Copy-text form: optional variable section, region limit and OCR. The variable is required
     * only when isShowVibrary is true; the region may stay empty.
     */
    public void buttomCopyText(final DetailBean detailBean, boolean isShowVibrary, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_copy);
        final CheckBox ocrCheckBox = (CheckBox) dialog.findViewById(R.id.text_ocr_checkbox);
        LinearLayout vibraryLayout = (LinearLayout) dialog.findViewById(R.id.id_vibrary_layout);
        final TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        // The stored variable is restored only when the section is shown.
        if (isShowVibrary) {
            vibraryLayout.setVisibility(View.VISIBLE);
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
                // The picker and form are hidden while the region is drawn and return in the
                // callback.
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
                                showAll();
                                dialog.show();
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
        // The region and OCR state of a stored bean are restored after the listeners are attached.
        checkOcrVIP(dialog, ocrCheckBox);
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
                // With the variable section hidden, a null tag is accepted and no variable is
                // stored.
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
                // Region and OCR are stored in every variant.
                detailBean.setRect((Rect) limitRectValue.getTag());
                detailBean.setOCR(ocrCheckBox.isChecked());
                onDetailBeanListener.result(true, detailBean);
            }
        });
    }


    /**
     * Typed-text form: the text is required, the overwrite box is optional and the count falls
     * back to 0 when blank.
     */
    public void buttomInput(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input);
        final EditText editText = dialog.findViewById(R.id.text);
        final CheckBox cover_checkbox = (CheckBox) dialog.findViewById(R.id.text_cover_checkbox);
        final EditText input_num = (EditText) dialog.findViewById(R.id.input_num);

        if (detailBean != null) {
            fillValue(editText, detailBean.getText() + "");
            cover_checkbox.setChecked(detailBean.isCover());
            fillValue(input_num, detailBean.getValue() + "");
        }
        // Keyboard opens on the text field as the form appears.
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
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard closes before validation, even when the text is blank.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                if (checkEmpty(editText))
                    return;

                dialog.dismiss();
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setText(getStrValue(editText));
                detailBean1.setCover(cover_checkbox.isChecked());
                // Count parsed with the 0 fallback of getIntValue.
                detailBean1.setValue(getIntValue(input_num));
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

    /**
     * Like buttomInput, but the text comes from a chosen variable, which is required.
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
                // Without a chosen variable the form stays open with a warning.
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
     * One-field form built by LayoutDialogUtil.edit, with the given title, hint and keyboard;
     * whatever text it reports is stored as the bean's text.
     */
    public void buttomToolText(DetailBean detailBean, String title, int inputType, String hintStr, final OnDetailBeanListener onDetailBeanListener) {
        String text = "";
        if (detailBean != null)
            text = detailBean.getText();
        // A stored text is shown as the starting value.
        LayoutDialogUtil.getInstance().edit(MyApp.getContext(), inputType, title, hintStr, text, new LayoutDialogUtil.EditMethod() {
            @Override
            public void edit(String text) {
                DetailBean detailBean1 = new DetailBean();
                detailBean1.setText(text);
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

    /**
     * Two-field form for a phone number and a message; the first value is stored as text, the
     * second as msg.
     */
    public void buttomToolTwo(DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        String text = "";
        String msg = "";
        if (detailBean != null) {
            text = detailBean.getText();
            msg = detailBean.getMsg();
        }
        LayoutDialogUtil.getInstance().editTwo(MyApp.getContext(), "发送信息", "请输入手机号码", "请输入发送内容",
                text, msg, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT, new LayoutDialogUtil.EditUserNameMethod() {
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
     * Single text form; the stored text is restored with the cursor at its end, and Sure requires
     * non-blank text. The detail string is shown under the field.
     */
    public void buttomFile(DetailBean detailBean, String title, int lines, String textHint, String detail, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_file_and_folder);
        final EditText editText = dialog.findViewById(R.id.editText);
        TextView detailTV = (TextView) dialog.findViewById(R.id.id_detail);
        String text = "";
        if (detailBean != null) { text = detailBean.getText(); }
        // Cursor placed after the last character of the restored text.
        editText.setText(text);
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
     * Network text form: text required, GET or POST, overwrite box and a count that falls back to
     * 0.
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
                // POST is the negation of the first button, as in buttomVibrarySetHttp.
                detailBean1.setPost(!bt1.isChecked());
                detailBean1.setCover(cover_checkbox.isChecked());
                detailBean1.setValue(getIntValue(input_num));
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

    /**
     * List of text entries, filled by typing one at a time or by importing a .txt file; Sure
     * stores the list as it stands, with no minimum size.
     */
    public void buttomInputForm(final DetailBean detailBean, String title, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input_form);
        final MyListView listView = dialog.findViewById(R.id.id_listview);
        final TextView addTextT = dialog.findViewById(R.id.add_text);
        final TextView addTextXls = dialog.findViewById(R.id.input_txt);
        List<String> stringList = new ArrayList<>();
        if (detailBean != null) {
            stringList = detailBean.getStringList();
        }

        // A stored bean's list becomes the adapter's starting list.
        final FormAdapter formAdapter = new FormAdapter(MyApp.getContext(), stringList);
        listView.setAdapter(formAdapter);
        addTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding typed text keeps the form open and appends one entry.
                LayoutDialogUtil.getInstance().edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT,
                        "添加文字", "请输入", "", new LayoutDialogUtil.EditMethod() {
                            @Override
                            public void edit(String text) {
                                formAdapter.addText(text);
                            }
                        });
            }
        });
        addTextXls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form closes for the file chooser and reopens in its callback, whether or not
                // a file was picked.
                dialog.dismiss();
                YYPickSDK.getInstance(MyApp.getContext()).choseFile("txt", 1, true, new YYPickSDK.OnPickListener() {
                    @Override
                    public void result(boolean isSuccess, String msg, final List<String> data) {
                        dialog.show();
                        if (isSuccess) {
                            if (data != null && data.size() > 0) {
                                // Each line becomes one entry: a file whose text is a, line break,
                                // b, line break gives the two entries a and b, because split drops
                                // trailing empty strings. Lines that ended in a carriage return
                                // keep it.
                                String str = FileUtils.ReadTxtFile(data.get(0));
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
                            // A failed pick shows the chooser's message; the list is unchanged.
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
                // Whatever the adapter holds at Sure is stored, possibly nothing.
                detailBean1.setStringList(formAdapter.getList());
                onDetailBeanListener.result(true, detailBean1);
            }
        });
    }

    //弹出输入账号密码的列表框
    public void buttomInputUserName(DetailBean detailBean, OnDetailBeanListener listener) {
        // Account list: entries of user name and password, typed in pairs or imported from a .txt
        // file, one entry per line. Sure stores the list without a minimum size.
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input_username);
        MyListView listView = dialog.findViewById(R.id.id_listview);
        TextView addTextView = dialog.findViewById(R.id.add_text);
        TextView inputTxt = dialog.findViewById(R.id.input_txt);
        List<TextUserName> textUserNames = new ArrayList<>();
        if (detailBean != null) {
            textUserNames = detailBean.getUserNameList();
        }
        // The stored list seeds the adapter.
        UserNameAdapter adapter = new UserNameAdapter(MyApp.getContext(), textUserNames);
        listView.setAdapter(adapter);
        addTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A typed pair is appended without closing this form.
                LayoutDialogUtil.getInstance().editTwo(MyApp.getContext(), "添加账号密码", "请输入账号", "请输入密码", "", "", InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_TEXT, new LayoutDialogUtil.EditUserNameMethod() {
                    public void edit(String editStr1, String editStr2) {
                        adapter.addText(editStr1, editStr2);
                    }
                });
            }
        });
        inputTxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes for the file chooser; every callback path shows it again.
                dialog.dismiss();
                YYPickSDK.getInstance(MyApp.getContext()).choseFile("txt", 1, true, new YYPickSDK.OnPickListener() {
                    public void result(boolean result, String info, List<String> datas) {
                        dialog.show();
                        if (result) {
                            if (datas != null) {
                                if (datas.size() > 0) {
                                    String content = FileUtils.ReadTxtFile(datas.get(0));
                                    String[] strArray = content.split("\\n");
                                    List<String> textList = new ArrayList<>();
                                    if (strArray.length > 0) {
                                        for (String str : strArray) {
                                            textList.add(str);
                                        }
                                    }
                                    List<TextUserName> textUserNames = new ArrayList<>();
                                    for (String str : textList) {
                                        // A line splits on #: exactly two parts give name and
                                        // password, as in u1#p1. Anything else keeps the whole
                                        // line as the name with an empty password, so a#b#c stays
                                        // a#b#c and u1# stays u1#, since its split drops the empty
                                        // trailing part and leaves one.
                                        if (str.contains("#")) {
                                            String[] strings = str.split("#");
                                            if (strings.length == 2) {
                                                textUserNames.add(new TextUserName(strings[0], strings[1]));
                                            } else {
                                                textUserNames.add(new TextUserName(str, ""));
                                            }
                                        } else {
                                            textUserNames.add(new TextUserName(str, ""));
                                        }
                                    }
                                    // Imported pairs are appended to the existing entries.
                                    adapter.addTextList(textUserNames);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtil.err(info);
                        }
                    }
                });
            }
        });
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener(){
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            public void onSureClick(View view) {
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                // The adapter's list as it stands is the result.
                bean.setUserNameList(adapter.getList());
                listener.result(true, bean);
            }
        });
    }

    /**
     * Two-row menu: position 0 reports open, 1 reports closed, both as confirmed; -1 reports not
     * confirmed with an empty bean.
     */
    private void buttomSwitch(String open, String close, OnDetailBeanListener onDetailBeanListener) {
        List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
        menuList.add(new LayoutDialogUtil.MenuBean(0, open, null));
        menuList.add(new LayoutDialogUtil.MenuBean(0, close, null));
        LayoutDialogUtil.getInstance().buttomMenuListDialog(MyApp.getContext(), menuList, new LayoutDialogUtil.OnMenuClickListener() {
            public void click(int position) {
                DetailBean detailBean = new DetailBean();
                switch (position) {
                    case -1:
                        // Dismissal still passes a bean, but with false, so setReult ends the pick
                        // with null.
                        onDetailBeanListener.result(false, detailBean);
                        break;
                    case 0:
                        detailBean.setOpen(true);
                        onDetailBeanListener.result(true, detailBean);
                        break;
                    case 1:
                        detailBean.setOpen(false);
                        onDetailBeanListener.result(true, detailBean);
                        break;
                }
            }
        }, false);
    }

    /**
     * Image action form. The image itself is kept as a string in the tag of likeView, while
     * likeView's text is the similarity value. Flags choose the sections: hasOffest the repeat and
     * offset fields, showViewPort the target point, showIfElse the two action lists, showTimeout
     * the timeout.
     */
    public void buttomImg(DetailBean openbean,String dialogTilte,boolean hasOffest,boolean showViewPort,boolean showIfElse,String ifTitle,String elseTitle, boolean showTimeout,OnDetailBeanListener listener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_img);
        ImageView imageView = dialog.findViewById(R.id.id_img);
        TextView editImgId = dialog.findViewById(R.id.id_img_edit);
        EditText likeView = dialog.findViewById(R.id.img_like);
        if (openbean != null) {
            // The stored image string goes into the tag; it is what Sure saves back.
            likeView.setTag(openbean.getImgString());
            Bitmap bitmap = ImgUtil.stringToBitMap(openbean.getImgString());
            // Caching is turned off so the view shows exactly the bitmap decoded here.
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter();
            Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
        }
        LinearLayout pointLayout = dialog.findViewById(R.id.id_point_layout);
        // Repeat and offset fields follow hasOffest.
        if (hasOffest) {
            pointLayout.setVisibility(View.VISIBLE);
        } else {
            pointLayout.setVisibility(View.GONE);
        }
        EditText repeatView = dialog.findViewById(R.id.img_repeat);
        EditText timeView = dialog.findViewById(R.id.img_time);
        EditText offsetXView = dialog.findViewById(R.id.img_offset_x);
        EditText offsetYView = dialog.findViewById(R.id.img_offset_y);
        LinearLayout limitLayout = dialog.findViewById(R.id.id_limit_value_layout);
        Spinner spinner = dialog.findViewById(R.id.limit_spinner);
        EditText limitValueView = dialog.findViewById(R.id.limit_edit);
        TextView rectView = dialog.findViewById(R.id.limit_rect_value);
        TextView rectEditView = dialog.findViewById(R.id.limit_rect_edit);
        // Stored limit values and rectangle are restored in every variant.
        if (openbean != null){
            fillValue(limitValueView,openbean.getViewLimitValue()+"");
            int location = openbean.getViewLimitType();
            Rect rect = openbean.getRect();
            if (rect != null){
                rectView.setTag(rect);
                rectView.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                rectEditView.setText("重选");
            }else{
                rectView.setText("您还没选择区域哦");
                rectEditView.setText("选择");
            }
            spinner.setSelection(location);
        }
        rectEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker and form are hidden while the region is drawn.
                hideAll();
                dialog.dismiss();
                Rect baseRect = null;
                if (openbean != null){
                    baseRect = openbean.getRect();
                }else{
                    baseRect = (Rect) rectView.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean result, Rect rect) {
                        showAll();
                        dialog.show();
                        if (rect != null) {
                            rectView.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEditView.setText("重选");
                            rectView.setTag(rect);
                        } else {
                            rectView.setText("您还没选择区域哦");
                            rectEditView.setText("选择");
                            rectView.setTag(null);
                        }
                    }
                });
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only two limit types here: 0 hides the limit, 1 shows the region chooser.
                switch (i){
                    case 0:
                        limitLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        limitLayout.setVisibility(View.VISIBLE);
                        limitValueView.setVisibility(View.GONE);
                        rectView.setVisibility(View.VISIBLE);
                        rectEditView.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) rectView.getTag();
                        if (rect != null) {
                            rectView.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEditView.setText("重选");
                        } else {
                            rectView.setText("您还没选择区域哦");
                            rectEditView.setText("选择");
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Target point section follows showViewPort.
        LinearLayout dragLayout = dialog.findViewById(R.id.id_drap_layout);
        if (showViewPort) {
            dragLayout.setVisibility(View.VISIBLE);
        } else {
            dragLayout.setVisibility(View.GONE);
        }
        EditText viewX = dialog.findViewById(R.id.img_target_x);
        EditText viewY = dialog.findViewById(R.id.img_target_y);
        TextView setTargetView = dialog.findViewById(R.id.img_target_edit);
        // Stored target coordinates are restored only when the section is shown.
        if (openbean != null && showViewPort) {
            fillValue(viewX, openbean.getPointX0() + "");
            fillValue(viewY, openbean.getPointY0() + "");
        }
        setTargetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dragging target: picked on the point overlay, then written back into the two
                // fields.
                addPointView(getIntValue(viewX), getIntValue(viewY), new OnPointListener() {
                    @Override
                    public void result(int x, int y) {
                        dialog.show();
                        viewX.setText(x + "");
                        viewY.setText(y + "");
                    }
                });
            }
        });
        // Timeout section follows showTimeout.
        LinearLayout timeoutLayout = dialog.findViewById(R.id.id_view_layout_timeout);
        if (showTimeout){
            timeoutLayout.setVisibility(View.VISIBLE);
        }else{
            timeoutLayout.setVisibility(View.GONE);
        }
        EditText timeoutEdit = dialog.findViewById(R.id.view_timeout_edit);
        if (openbean != null && showTimeout) {
            fillValue(timeoutEdit, openbean.getTimeout() + "");
        }
        // Both action lists follow showIfElse together.
        LinearLayout ifLayout = dialog.findViewById(R.id.id_view_layout_if_action);
        LinearLayout elseLayout = dialog.findViewById(R.id.id_view_layout_else_action);
        if (showIfElse){
            ifLayout.setVisibility(View.VISIBLE);
            elseLayout.setVisibility(View.VISIBLE);
        }else{
            ifLayout.setVisibility(View.GONE);
            elseLayout.setVisibility(View.GONE);
        }
        // List titles come from the caller, e.g. found and timed out for a wait.
        MyTitleView myTitleViewIf = dialog.findViewById(R.id.id_view_layout_if_action_title);
        MyTitleView myTitleViewElse = dialog.findViewById(R.id.id_view_layout_else_action_title);
        myTitleViewIf.setTitle(ifTitle);
        myTitleViewElse.setTitle(elseTitle);
        // Both lists start from the stored bean and pick new actions one level deeper.
        ActionAdapter ifAdapter = setIfList(dialog,R.id.id_if_listview,R.id.id_add_if,openbean);
        ActionAdapter elseAdapter = setElseList(dialog,R.id.id_else_listview,R.id.id_add_else,openbean);
        editImgId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard closes before the menu appears.
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(likeView.getWindowToken(), 0);
                dialog.dismiss();
                // Screenshot and album are always offered; editing appears only when an image is
                // already held. Any dismissal of the menu (-1) simply reopens the form.
                List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                final String imgToString = (String) likeView.getTag();
                if (TextUtils.isEmpty(imgToString)) {
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "获取截图", null));
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.icon_shortcut, "选择相册", null));
                } else {
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "获取截图", null));
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.icon_shortcut, "选择相册", null));
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "编辑图片", null));
                }
                LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuList, new LayoutDialogUtil.OnMenuClickListener() {
                    public void click(int position) {
                        switch (position) {
                            case -1:
                                dialog.show();
                                break;
                            case 0:
                                // Screenshot: the user cuts a rectangle of the screen, and a
                                // successful cut replaces the held image.
                                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                                    @Override
                                    public void result(boolean result, Bitmap bitmap) {
                                        dialog.show();
                                        // A failed or cancelled cut reopens the form and keeps the
                                        // previous image.
                                        if (!result) return;
                                        String bitmapString = ImgUtil.bitmapToString(bitmap);
                                        likeView.setTag(bitmapString);
                                        RequestOptions options = new RequestOptions()
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .fitCenter();
                                        Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
                                    }
                                });
                                break;
                            case 1:
                                // The album needs storage permission; a refusal reopens the form.
                                YYPerUtils.sdMIThree(MyApp.getContext(), "存储权限申请目的：\n用于选择本地图片、设置动作图标、设置头像", new OnPerListener() {
                                    @Override
                                    public void result(boolean result, String info) {
                                        if (result) {
                                            boolean canCrop = false;
                                            int maxNum = 1;
                                            // One photo, no crop in the chooser; the chosen file
                                            // then goes through the rectangle cutter, whose result
                                            // replaces the image.
                                            YYChoseSDK.getInstance(MyApp.getContext()).chosePic(canCrop, maxNum, new YYChoseSDK.OnSelectListener() {
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginalImg) {
                                                    // The chooser's result list is read at index 0, the
                                                    // single photo allowed above.
                                                    String srcPath = photos.get(0).path;
                                                    YYCutSDK.getInstance(MyApp.getContext()).cut(srcPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                                        public void result(boolean result, String srcPath, Bitmap bitmap) {
                                                            dialog.show();
                                                            if (result) {
                                                                try {
                                                                    String bitmapString = ImgUtil.bitmapToString(bitmap);
                                                                    likeView.setTag(bitmapString);
                                                                    RequestOptions options = new RequestOptions()
                                                                            .skipMemoryCache(true)
                                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                                            .fitCenter();
                                                                    Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                                public void onCancel() {
                                                    dialog.show();
                                                }
                                            });
                                        } else {
                                            dialog.show();
                                        }
                                    }
                                });
                                break;
                            case 2:
                                // Editing saves the held image as a temporary JPG so the cutter
                                // can open it from a path.
                                String tempImgPath = ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.stringToBitMap(imgToString), "temp");
                                LogUtil.d("ActionDialog","tempImgPath:"+tempImgPath);
                                YYCutSDK.getInstance(MyApp.getContext()).cut(tempImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                    public void result(boolean result, String srcPath, Bitmap bitmap) {
                                        dialog.show();
                                        if (result) {
                                            String bitmapString = ImgUtil.bitmapToString(bitmap);
                                            likeView.setTag(bitmapString);
                                            RequestOptions options = new RequestOptions()
                                                    .skipMemoryCache(true)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .fitCenter();
                                            Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                }, false);
            }
        });
        if (openbean != null) {
            // Stored numbers fill the fields after all listeners are in place.
            fillValue(likeView, openbean.getPicLike() + "");
            fillValue(repeatView, openbean.getRepeat() + "");
            fillValue(timeView, openbean.getDruation() + "");
            fillValue(offsetXView, openbean.getOffsetX() + "");
            fillValue(offsetYView, openbean.getOffsetY() + "");
        }
        // Keyboard opens on the similarity field.
        KeyBordUtils.openKeybord(MyApp.getContext(), likeView);
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setTitle(dialogTilte);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            public void onSureClick(View view) {
                // The similarity value is always required, the other sections only when shown. The
                // image itself is not checked, and a missing one is stored as an empty string.
                if (checkEmpty(likeView)) {
                    return;
                }
                if (hasOffest) {
                    if (checkEmpty(repeatView, timeView, offsetXView, offsetYView)) {
                        return;
                    }
                }
                if (showViewPort){
                    if (checkEmpty(viewX, viewY)) {
                        return;
                    }
                }
                if (showTimeout){
                    if (checkEmpty(timeoutEdit)) {
                        return;
                    }
                }
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                final String imgToString = (String) likeView.getTag();
                bean.setImgString(imgToString == null ? "" : imgToString);
                // Limit type, value and region are stored whatever the flags; target, point
                // fields, timeout and lists only when their section is visible.
                bean.setPicLike(getIntValue(likeView));
                int viewPositon = spinner.getSelectedItemPosition();
                bean.setViewLimitType(viewPositon);
                bean.setViewLimitValue(""+limitValueView.getText().toString().trim());
                bean.setRect((Rect) rectView.getTag());
                if (showViewPort){
                    bean.setPointX0(getIntValue(viewX));
                    bean.setPointY0(getIntValue(viewY));
                }
                if (hasOffest) {
                    bean.setRepeat(getIntValue(repeatView));
                    bean.setDruation(getIntValue(timeView));
                    bean.setOffsetX(getIntValue(offsetXView));
                    bean.setOffsetY(getIntValue(offsetYView));
                }
                if (showTimeout){
                    bean.setTimeout(getIntValue(timeoutEdit));
                }
                if (showIfElse){
                    // Lists come back only when they were visible; otherwise they keep
                    // DetailBean's defaults.
                    bean.setActionBeanList(ifAdapter.getData());
                    bean.setElseActionBeanList(elseAdapter.getData());
                }
                listener.result(true, bean);
            }
        });
    }

    /**
     * Compares two variables with a sign and holds if and else action lists. The sign picker's tag
     * carries the chosen sign string. Sure requires both variables, matching types and a sign.
     */
    public void buttomLogicIf(DetailBean bean, String title, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_if);
        TextView vibrary01 = (TextView) dialog.findViewById(R.id.id_vibrary01);
        TextView choose01 = (TextView) dialog.findViewById(R.id.id_chose01);
        TextView vibrary02 = (TextView) dialog.findViewById(R.id.id_vibrary02);
        TextView choose02 = (TextView) dialog.findViewById(R.id.id_chose02);
        NumberPicker picker01 = (NumberPicker) dialog.findViewById(R.id.id_picker_num);
        // A non-null bean must carry both variables, as their names are read directly.
        if (bean != null) {
            VibraryBean vibrary01Bean = bean.getVibrary01();
            VibraryBean vibrary02Bean = bean.getVibrary02();
            String vibrarySign = bean.getVibrarySign();
            vibrary01.setText(vibrary01Bean.getVibraryName());
            vibrary01.setTag(vibrary01Bean);
            vibrary02.setText(vibrary02Bean.getVibraryName());
            vibrary02.setTag(vibrary02Bean);
            // The sign set follows the first variable's type: six signs for numbers, equal and not
            // equal for strings and booleans. Example: an int variable stored with <= sets the
            // picker to 4 and the tag to <=. A stored sign missing from the set leaves the tag
            // empty until the wheel moves.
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
                            picker01.setTag(signArray[i]);
                        }
                    }
                    // Every wheel move writes the new sign into the tag, which is what Sure reads.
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
                dialog.dismiss();
                VibraryBean choseVibraryBean = (VibraryBean) vibrary02.getTag();
                List<VibraryBean> vibraryBeansList = VibraryBeanSqlUtil.getInstance().searchAll();
                if (choseVibraryBean != null) {
                    //不能选择一样的
                    vibraryBeansList = VibraryBeanSqlUtil.getInstance().searchByChoseID(choseVibraryBean.getVibraryID());
                }
                // No candidate left opens the variable manager and keeps the form closed.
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
                            vibrary01.setText(bean1.getVibraryName());
                            vibrary01.setTag(bean1);
                            // The wheel returns to 0 before the sign set is swapped, so its value
                            // lies inside both the six-entry and the two-entry range.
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
        // Both lists start from the stored bean and pick new actions one level deeper.
        ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, bean);
        ActionAdapter elseAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, bean);
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setTitle(title);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View view) {
                VibraryBean vibrary01Bean = (VibraryBean) vibrary01.getTag();
                VibraryBean vibrary02Bean = (VibraryBean) vibrary02.getTag();
                // The sign is read from the tag, never from the wheel's index.
                String sing = (String) picker01.getTag();
                if (vibrary01Bean == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                    return;
                }
                if (vibrary02Bean == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量2不能为空!");
                    return;
                }
                // Types are compared as strings, so int and float count as different.
                if (!vibrary01Bean.getVibraryType().equals(vibrary02Bean.getVibraryType())) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1和变量2类型需要一致!");
                    return;
                }
                if (TextUtils.isEmpty(sing)) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "判断符号不能为空!");
                    return;
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibrary01Bean);
                detailBean.setVibrary02(vibrary02Bean);
                detailBean.setVibrarySign(sing);
                // Both lists are always stored, even when empty.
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
     * Remote device form: a list imported from the saved devices and, for the run action, one
     * automation. Sure needs at least one device, plus the automation when showAndAddAuto is true.
     */
    public void buttomRemoteDev(DetailBean bean, String title, boolean showAndAddAuto, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_remote);
        List<RemoteDevBean> remoteDevBeanList = new ArrayList<>();
        if (bean != null) {
            remoteDevBeanList = bean.getRemoteDevBeanList();
        }
        // A stored bean's device list seeds the adapter.
        MyListView myListView = (MyListView) dialog.findViewById(R.id.id_dev_listview);
        TextView addDev = (TextView) dialog.findViewById(R.id.id_add_dev);
        RemoteItemAdapter adapter = new RemoteItemAdapter(MyApp.getContext(), remoteDevBeanList);
        myListView.setAdapter(adapter);
        addDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog for reuse; it is shown again in every branch of the
                // callback.
                dialog.hide();
                LayoutDialogUtil.getInstance().choseRemoteDevList(MyApp.getContext(), "请选择要导入的设备", null, 9999, new LayoutDialogUtil.onRemoveDevListListener() {
                    @Override
                    public void result(List<RemoteDevBean> remoteDevBeans) {
                        // null means no device can be imported; a non-empty result replaces the
                        // whole list, and an empty one leaves it as it was.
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
        // The automation row follows showAndAddAuto.
        if (showAndAddAuto) {
            chose_auto_layout.setVisibility(View.VISIBLE);
        } else {
            chose_auto_layout.setVisibility(View.GONE);
        }
        TextView autoNameView = (TextView) dialog.findViewById(R.id.action_name);
        TextView choseActionView = (TextView) dialog.findViewById(R.id.action_chose);
        // A stored automation is restored into the label's tag, which Sure reads.
        if (bean != null && bean.getRemoteAutoBean() != null) {
            AutoBean autoBean = bean.getRemoteAutoBean();
            autoNameView.setTag(autoBean);
            autoNameView.setText(autoBean.getAutoName());
        }
        choseActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single choice with a limit of 1; only the first returned automation is used.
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
                // The form closes only after every check has passed.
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
     * Confirmation dialog step: a message, required, plus if and else action lists.
     */
    public void buttomDialogSure(DetailBean bean, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_dialog_sure);
        EditText editText = (EditText) dialog.findViewById(R.id.id_edit);
        if (bean != null) {
            // A non-null bean must carry text; the cursor goes after its last character.
            editText.setText(bean.getText());
            editText.setSelection(bean.getText().length());
        }

        ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, bean);
        ActionAdapter elseAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, bean);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View view) {
                // A blank message keeps the form open with a warning.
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
     * Jump target chooser. The adapter starts empty and gets the action list through the static
     * callback; a step without a chosen target cannot be confirmed.
     */
    public void buttomLogicGoto(DetailBean bean, OnDetailBeanListener onDetailBeanListener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_goto);
        ListView listView = (ListView) dialog.findViewById(R.id.id_listivew);
        ActionBean currentActionBean = null;
        if (bean != null) {
            currentActionBean = bean.getGotoAction();
        }

        // The stored target is passed in so the adapter can mark it once the list arrives.
        ChoseGotoActionAdapter adapter = new ChoseGotoActionAdapter(null, currentActionBean);
        listView.setAdapter(adapter);
        // The callback is stored before the request is posted, so an answer delivered during post
        // already finds it.
        mOnActionListenerRes = new OnActionListenerRes() {
            @Override
            public void result(List<ActionBean> actionBeanList) {
                adapter.setData(actionBeanList);
            }
        };
        // The request goes to every EventBus subscriber of SendMsgGetActionListBean.
        EventBus.getDefault().post(new SendMsgGetActionListBean("sendToGetActionList"));

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View v) {
                // The adapter reports the currently marked action, or null.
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

    /**************************     逻辑开关    开始      **************************/

    /**
     * 逻辑:开关
     */
    public void buttomLogicSwitch(DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        // Switch-logic form: one variable, an if list built on SwitchActionAdapter and a plain
        // else list; only the variable is required.
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_switch);
        TextView vibrary01View = dialog.findViewById(R.id.id_vibrary01);
        TextView chose01View = dialog.findViewById(R.id.id_chose01);

        // A non-null bean must carry a variable, as its name is read directly.
        if (detailBean != null) {
            VibraryBean data = detailBean.getVibrary01();
            vibrary01View.setText(data.getVibraryName());
            vibrary01View.setTag(data);
        }

        /** 点击选择 **/
        chose01View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // All variables are offered, with no type filter.
                List<VibraryBean> allData = VibraryBeanSqlUtil.getInstance().searchAll();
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
                // The variable is read from the tag set by the chooser.
                VibraryBean vibraryBean01 = (VibraryBean) vibrary01View.getTag();
                if (vibraryBean01 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                    return;
                }
                dialog.dismiss();

                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean01);
                detailBean.setActionBeanList(ifListAdapter.getData());//IF
                detailBean.setElseActionBeanList(elseListAdapter.getData());//ELSE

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
        // While-loop form: two variables, a sign and one action list, with no else list. Sure
        // checks the same conditions as the if form.
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_while);
        TextView vibrary01View = dialog.findViewById(R.id.id_vibrary01);
        TextView chose01View = dialog.findViewById(R.id.id_chose01);
        TextView vibrary02View = dialog.findViewById(R.id.id_vibrary02);
        TextView chose02View = dialog.findViewById(R.id.id_chose02);

        NumberPicker numberPicker = dialog.findViewById(R.id.id_picker_num);


        // A non-null bean must carry both variables.
        if (detailBean != null) {
            VibraryBean data01 = detailBean.getVibrary01();
            VibraryBean data02 = detailBean.getVibrary02();
            String sign = detailBean.getVibrarySign();

            vibrary01View.setText(data01.getVibraryName());
            vibrary01View.setTag(data01);

            vibrary02View.setText(data02.getVibraryName());
            vibrary02View.setTag(data02);

            switch (data01.getVibraryType()) {
                case "int":
                case "float":
                    numberPicker.setDisplayedValues(signArray);
                    numberPicker.setMaxValue(signArray.length - 1);
                    numberPicker.setMinValue(0);
                    numberPicker.setWrapSelectorWheel(false);//禁止循环
                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止键盘弹出
                    for (int i = 0; i < signArray.length; i++) {
                        if (signArray[i].equals(sign)) {
                            numberPicker.setValue(i);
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

                // The first variable's candidates exclude the one already chosen as second, and
                // the second choice below does the reverse.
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

                            // Reset to 0 before the sign set changes, as in buttomLogicIf.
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

        /** 点击选择2 **/
        chose02View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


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
                // Both variables and the sign are read from tags.
                VibraryBean vibraryBean01 = (VibraryBean) vibrary01View.getTag();
                VibraryBean vibraryBean02 = (VibraryBean) vibrary02View.getTag();
                String sign = (String) numberPicker.getTag();

                if (vibraryBean01 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                    return;
                }
                if (vibraryBean02 == null) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量2不能为空!");
                    return;
                }
                // Types must match exactly as strings.
                if (!vibraryBean01.getVibraryType().equals(vibraryBean02.getVibraryType())) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1和变量2类型需要一致!");
                    return;
                }
                if (TextUtils.isEmpty(sign)) {
                    LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "判断符号不能为空!");
                    return;
                }


                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setVibrary01(vibraryBean01);
                detailBean.setVibrary02(vibraryBean02);
                detailBean.setVibrarySign(sign);
                // Only the one action list is stored.
                detailBean.setActionBeanList(ifListAdapter.getData());

                onDetailBeanListener.result(true, detailBean);
            }
        });

    }

    /**************************     逻辑循环    结束      **************************/



    public void buttomLogicFor(final DetailBean detailBean00, OnDetailBeanListener onDetailBeanListener) {

        // For-loop form: a repeat count, an optional break condition comparing two variables, and
        // one action list. The condition fields are checked only when the break box is ticked.
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_logic_for);
        final EditText editRepeat = (EditText) dialog.findViewById(R.id.edit_num);
        // The stored count is restored as text.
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


        // The condition section follows the box on every change.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        if (detailBean00 != null) {
            if (detailBean00.isHasBreak()) {
                checkBox.setChecked(true);
                layout.setVisibility(View.VISIBLE);
                VibraryBean bean01 = detailBean00.getVibrary01();
                VibraryBean bean02 = detailBean00.getVibrary02();
                // A stored break with a missing variable ticks the box but leaves the condition
                // fields empty.
                if (bean01 != null && bean02 != null) {
                    String sign = detailBean00.getVibrarySign();
                    vibrary01.setText(bean01.getVibraryName());
                    vibrary01.setTag(bean01);
                    vibrary02.setText(bean02.getVibraryName());
                    vibrary02.setTag(bean02);

                    switch (bean01.getVibraryType()) {
                        case "string":
                        case "boolean":
                            numberPicker.setDisplayedValues(signString);
                            numberPicker.setMaxValue(signString.length - 1);
                            numberPicker.setMinValue(0);
                            numberPicker.setWrapSelectorWheel(false);
                            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                            for (int i = 0; i < signString.length; i++) {
                                if (signString[i].equals(sign)) {
                                    numberPicker.setValue(i);
                                    numberPicker.setTag(signString[i]);
                                }
                            }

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
        choose01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                VibraryBean chose = (VibraryBean) vibrary02.getTag();


                // Candidates exclude the variable chosen in the other slot.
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
                            vibrary01.setText(bean01.getVibraryName());
                            vibrary01.setTag(bean01);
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

        choose02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
        // The action list starts from the stored bean and picks one level deeper.
        final ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean00);
        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);

        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {

                // The bean is built before validation, but only handed on once the checks pass.
                DetailBean detailBean = new DetailBean();
                // An unticked box stores no variables or sign.
                if (checkBox.isChecked()) {
                    detailBean.setHasBreak(true);
                    VibraryBean bean01 = (VibraryBean) vibrary01.getTag();
                    VibraryBean bean02 = (VibraryBean) vibrary02.getTag();

                    String sign = (String) numberPicker.getTag();
                    if (bean01 == null) {
                        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量1不能为空!");
                        return;
                    }
                    if (bean02 == null) {
                        LayoutDialogUtil.topToast(LayoutDialogUtil.MyToastType.warn, "变量2不能为空!");
                        return;
                    }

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
                    detailBean.setHasBreak(false);

                }
                dialog.dismiss();
                // The count is not checked for blank; blank or non-numeric text is stored as 0.
                detailBean.setRepeat(getIntValue(editRepeat));
                detailBean.setActionBeanList(ifAdapter.getData());

                onDetailBeanListener.result(true, detailBean);
            }
        });


    }

    /**
     * Colour form: a list of hex colours picked from the screen, a limit type, an optional timeout
     * and if/else lists.
     */
    public void buttomColor(final DetailBean detailBean00, final boolean hasTimeOut, final OnDetailBeanListener onDetailBeanListener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_color);
        ImageView img = (ImageView) dialog.findViewById(R.id.id_img);
        MyListView myListView = (MyListView) dialog.findViewById(R.id.id_color_listview);
        List<String> stringList = new ArrayList<>();
        // A stored bean's colour list seeds the adapter.
        if (detailBean00 != null) {
            stringList = detailBean00.getStringList();
        }

        final ColorAdapter adapter = new ColorAdapter(MyApp.getContext(), stringList);
        // The adapter asks for a new colour through this callback; only isOpen true starts the
        // picker.
        adapter.setOnGetColorAction(new ColorAdapter.OnGetColorAction() {
            @Override
            public void result(boolean isOpen) {
                if (isOpen) {
                    // The form and the action float view are hidden, and the screen picker starts
                    // 300 ms later, after those calls.
                    dialog.dismiss();
                    FloatEnum.hide(FloatEnum.actionView);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YYScreenCutSDK.getInstance().pickColor(MyApp.getContext(), new YYScreenCutSDK.OnColorPickListener() {
                                @Override
                                public void result(boolean isSuccess, int errorCode, int colorInt, String hexColorString) {
                                    dialog.show();
                                    FloatEnum.show(FloatEnum.actionView);
                                    // Only a non-empty hex string is added; the form and float
                                    // view return either way.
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


        // Stored limit and rectangle are restored unconditionally.
        if (detailBean00 != null) {
            fillValue(limitEdit, detailBean00.getViewLimitValue() + "");
            int index = detailBean00.getViewLimitType();
            Rect r = detailBean00.getRect();
            if (r != null) {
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
                // 0 hides the limit, 1 shows the region chooser, 2 asks for an image index.
                switch (position) {
                    case 0:
                        limitValueLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        limitValueLayout.setVisibility(View.VISIBLE);
                        limitEdit.setVisibility(View.GONE);
                        limitRectValue.setVisibility(View.VISIBLE);
                        limitRectEdit.setVisibility(View.VISIBLE);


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
                        limitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        LinearLayout timeoutlayout = (LinearLayout) dialog.findViewById(R.id.id_view_layout_timeout);

        timeoutlayout.setVisibility(hasTimeOut ? View.VISIBLE : View.GONE);
        final EditText editTimeout = (EditText) dialog.findViewById(R.id.view_timeout_edit);
        if (detailBean00 != null && hasTimeOut) {
            fillValue(editTimeout, detailBean00.getTimeout() + "");
        }
        // Both lists start from the stored bean and pick one level deeper.
        final ActionAdapter ifAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean00);
        final ActionAdapter elseAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean00);

        MyButtomView myButtomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // Only the timeout is checked; the colour list may be empty.
                if (hasTimeOut) {
                    if (checkEmpty(editTimeout)) {
                        return;
                    }
                }
                dialog.dismiss();
                DetailBean detailBean = new DetailBean();
                detailBean.setViewLimitType(spinner.getSelectedItemPosition());
                detailBean.setViewLimitValue(limitEdit.getText().toString().trim() + "");
                Rect rect = (Rect) limitRectValue.getTag();

                detailBean.setRect(rect);
                if (hasTimeOut) {
                    detailBean.setTimeout(getIntValue(editTimeout));
                }
                // The adapter's list as it stands is stored.
                detailBean.setStringList(adapter.getList());
                detailBean.setActionBeanList(ifAdapter.getData());
                detailBean.setElseActionBeanList(elseAdapter.getData());
                onDetailBeanListener.result(true, detailBean);
            }
        });

    }
    /*时间点*/
    public void buttomTime(DetailBean data, String title,
                           boolean showStartTime, String startTitle, boolean showEndTime,
                           boolean showTimeOut, final OnDetailBeanListener bcl) {
        // Time form. Stored times are split on ':' into hour, minute and second, so a stored
        // 08:30:00 sets the pickers to 08, 30 and 00; a new step starts from
        // TimeUtils.getCurrentHour, which must have the same three parts. Sure joins the picker
        // values with ':' again.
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
        // A stored start time must have three colon-separated parts when the section is shown.
        if (data != null && showStartTime) {
            String[] times = data.getStartTime().split(":");
            hour_start.showValue(times[0]);
            min_start.showValue(times[1]);
            second_start.showValue(times[2]);
        } else if (showStartTime) {
            String[] times = TimeUtils.getCurrentHour().split(":");
            hour_start.showValue(times[0]);
            min_start.showValue(times[1]);
            second_start.showValue(times[2]);
        }
        // Same rule for the end time.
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

        // Timeout section follows showTimeOut.
        LinearLayout id_view_layout_timeout = (LinearLayout) dialog.findViewById(R.id.id_view_layout_timeout);
        id_view_layout_timeout.setVisibility(showTimeOut ? View.VISIBLE : View.GONE);
        final EditText view_timeout_edit = (EditText) dialog.findViewById(R.id.view_timeout_edit);
        if (data != null && showTimeOut) {
            fillValue(view_timeout_edit, data.getTimeout() + "");
        }

        //if else
        ActionAdapter ifActionAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, data);
        // Both lists start from the stored bean.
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
                // Only the timeout is validated; the time pickers always hold a value.
                if (showTimeOut) {
                    if (checkEmpty(view_timeout_edit))
                        return;
                }
                dialog.dismiss();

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
                // Both lists are stored in every variant.
                bean.setActionBeanList(ifActionAdapter.getData());
                bean.setElseActionBeanList(elseActionAdapter.getData());

                bcl.result(true, bean);
            }
        });
    }

    /*弹框提示*/
    public void buttomTip(DetailBean data, final OnDetailBeanListener bcl) {
        // Plain message form; the text is required.
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_tip);
        final EditText text = (EditText) dialog.findViewById(R.id.text);
        if (data != null) {
            fillValue(text, data.getText() + "");
        }
        // Keyboard opens on the text field.
        KeyBordUtils.openKeybord(MyApp.getContext(), text);
        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                InputMethodManager imm = (InputMethodManager) MyApp.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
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
        // Slider starting at 50 or the stored progress. The tag holds the integer, which Sure
        // stores; the first label ends in %, later labels use unit.
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                R.layout.dialog_buttom_edit_progress);
        final TextView tvValue = (TextView) dialog.findViewById(R.id.id_value);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.id_seekbar);
        int progress = 50;
        if (data != null) {
            progress = data.getProgress();
        }
        tvValue.setText(progress + "%");
        // The tag holds an Integer, so the cast at Sure always sees a number.
        tvValue.setTag(progress);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                // The tag's integer is the whole result.
                bean.setProgress((Integer) tvValue.getTag());
                bcl.result(true, bean);
            }
        });
    }

    /**
     * Log/toast form: text plus one of four levels. A stored level 0 to 3 selects V, W, E or S;
     * any other stored level ticks nothing.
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
        // A non-null bean must carry text, as its length is read.
        if (data != null) {
            text.setText(data.getText() + "");
            text.setSelection(data.getText().length());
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
                // Later buttons win: with none of W, E or S checked the level is 0, and with E
                // checked it is 2.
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
        // Text comparison form with limit (none or region), OCR, text and if/else lists; the text
        // is required.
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
                // Only positions 0 and 1 are handled here: none, or region.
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
            // The stored limit type selects the spinner row.
            spinner.setSelection(type);
            fillValue(textEdit, detailBean.getText() + "");
            ocrCheckBox.setChecked(detailBean.isOCR());
        }
        KeyBordUtils.openKeybord(MyApp.getContext(), textEdit);
        //if else
        ActionAdapter ifActionAdapter = setIfList(dialog, R.id.id_if_listview, R.id.id_add_if, detailBean);
        // Both lists start from the stored bean.
        ActionAdapter elseActionAdapter = setElseList(dialog, R.id.id_else_listview, R.id.id_add_else, detailBean);
        MyButtomView buttomView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Keyboard closed before validation.
                imm.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
                if (checkEmpty(textEdit))
                    return;
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                // Limit, region, text, OCR and both lists are all stored.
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

    /*等待字符串出现*/
    public void buttomWaitext(final DetailBean detailBean, final OnDetailBeanListener bcl) {
        // Wait-for-text form: the same fields as buttomJudgeText plus a timeout; both text and
        // timeout are required.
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
        // The timeout field is always shown and restored.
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
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
                if (checkEmpty(textEdit, editTimeout))
                    return;
                dialog.dismiss();
                DetailBean bean = new DetailBean();
                // Timeout parsed with the 0 fallback.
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

    /**
     * 编辑文本正则表达式
     */
    public void buttomTextRegex(final DetailBean detailBean, final OnDetailBeanListener onDetailBeanListener) {
        // Regex form: the pattern is required; region and OCR are optional, and there is no limit
        // spinner.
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
        // Stored pattern restored as text.
        final EditText editRegex = dialog.findViewById(R.id.view_regex_edit);
        if (detailBean != null) {
            fillValue(editRegex, detailBean.getRegex() + "");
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
                if (checkEmpty(editRegex)) {
                    return;
                }
                dialog.dismiss();

                DetailBean detail = new DetailBean();
                // Pattern stored trimmed.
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
        // Numeric comparison on recognised text: a sign, a value and if/else lists. The value is
        // kept as a string, and only it is required.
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
        // Sign wheel over signArray; row index and sign are tied by the switches below.
        final NumberPicker signPicker = dialog.findViewById(R.id.id_picker_sign);
        signPicker.setDisplayedValues(signArray);
        signPicker.setMaxValue(signArray.length - 1);
        signPicker.setMinValue(0);
        signPicker.setWrapSelectorWheel(false);
        signPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The tag defaults to > so a form left untouched saves that sign.
        signPicker.setTag(signArray[0]);
        if (detailBean != null && detailBean.getBigSign() != null) {
            String bigSign = detailBean.getBigSign();
            signPicker.setTag(bigSign);
            // Stored signs select the matching row in signArray order. An unknown stored sign
            // keeps the tag but leaves the wheel at row 0.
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
        // Each row writes its sign into the tag, the value Sure stores.
        signPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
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
        // Stored value restored as text.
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
                // Value stored as trimmed text, not as a number.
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

    /**
     * Puts str into the field; callers build str with + "", so a null value shows as the text
     * null.
     */
    private void fillValue(EditText et, String str) {
        et.setText("" + str);
    }

    /**
     * Trimmed text of a field.
     */
    private String getStrValue(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Parses the untrimmed text; blank, padded or non-numeric text returns 0, e.g. "12" gives 12,
     * while " 12" or "1.5" gives 0.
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
     * Stops at the first blank field, counting whitespace-only text as blank, and shows one
     * warning; returns false only when every field has text.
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
     * Two-number dialog. With an application context the window is typed as an overlay so it can
     * show outside an activity. Sure dismisses first, then warns and stops if either field is
     * empty.
     */
    public void editXY(final Context context, int layoutId, String INX, String INY, EditMethodXY method) {
        final Dialog dialog = LayoutDialogUtil.createSysDailog(context, layoutId);

        final EditText editTextX = dialog.findViewById(R.id.editText_x);
        final EditText editTextY = dialog.findViewById(R.id.editText_y);
        // Non-empty starting values are filled with the cursor at their end.
        if (!TextUtils.isEmpty(INX)) {
            editTextX.setText(INX);
            editTextX.setSelection(INX.length());
        }
        if (!TextUtils.isEmpty(INY)) {
            editTextY.setText(INY);
            editTextY.setSelection(INY.length());
        }

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  //始终显示软键盘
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
                // Dismissed before validation, so an empty field ends the dialog with a warning
                // instead of keeping it open.
                dialog.dismiss();
                String editX = editTextX.getText().toString();
                String editY = editTextY.getText().toString();
                if (TextUtils.isEmpty(editX) || TextUtils.isEmpty(editY)) {
                    ToastUtil.warning(context.getString(R.string.nepty));
                    return;
                }
                // A null callback makes Sure only close the dialog.
                if (method != null) {
                    method.edit(Integer.parseInt(editX), Integer.parseInt(editY));
                }
            }
        });
    }

    /**
     * Receives the two parsed integers from editXY.
     */
    public interface EditMethodXY {
        void edit(int x, int y);
    }
    /**
     * Builds the bottom dialogs that edit one automation step as a DetailBean. Each Sure click hands a
     * new DetailBean to the listener, never the one passed in.
     *///当前弹窗层级

    //找到该控件
    public void buttomViewClickID(DetailBean detailBean,boolean yn,boolean showLimitLayout,NoteInfoViewSDK.FindViewType notetype,int pressValue,boolean repeatyn,
                                  boolean inputyn,String inputTitle,String inputHint,int inputType,  boolean btyn    , boolean showTimeout ,
                                  boolean showIf, String ifTitle, boolean showElse, String elseTitle,
                                  OnDetailBeanListener onDetailBeanListener) {
        // View action form. The flags show or hide each section: yn the view search,
        // showLimitLayout the limit, repeatyn the point fields, inputyn the content field, btyn
        // the checked state, and showTimeout, showIf and showElse the timeout and lists. Only
        // visible sections are validated and saved.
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
                // View picker: a null view shows a warning and reopens the form after two seconds;
                // otherwise the view's ID fills the field.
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
                // The picker and form are hidden while the region is drawn.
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
                // This form's limit types differ from buttomText's: 0 none, 1 view text, 2 region,
                // 3 index. The same stored number means different limits in different forms.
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
                        limitEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    }
                    break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // View and limit values are restored only when the search section is shown.
        if (detailBean!=null&&yn) {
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
        //判断要不要显示坐标定位布局
        LinearLayout layoutPoint=dialog.findViewById(R.id.id_view_layout_point);
        // Point fields follow repeatyn.
        layoutPoint.setVisibility(repeatyn ? View.VISIBLE : View.GONE);
        EditText editRepeat=dialog.findViewById(R.id.edit_repeat);
        EditText editPress=dialog.findViewById(R.id.edit_press);
        EditText offset_x=dialog.findViewById(R.id.offset_x);
        EditText offset_y=dialog.findViewById(R.id.offset_y);
        // Default press time first; a stored duration then replaces it.
        editPress.setText(pressValue + "");
        if (detailBean!=null&&repeatyn){
            fillValue(editRepeat,detailBean.getRepeat()+"");
            fillValue(editPress,detailBean.getDruation()+"");
            fillValue(offset_x,detailBean.getOffsetX()+"");
            fillValue(offset_y,detailBean.getOffsetY()+"");
        }

        //判断要不要显示内容布局
        LinearLayout layoutInput=dialog.findViewById(R.id.id_view_layout_input);
        // Content field follows inputyn, with the caller's label, hint and keyboard.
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
        // Open/close state follows btyn.
        layoutBt.setVisibility(btyn ? View.VISIBLE : View.GONE);
        RadioButton open=dialog.findViewById(R.id.id_bt_open);
        RadioButton close=dialog.findViewById(R.id.id_bt_close);
        if (detailBean!=null&&btyn){
            // A stored state ticks one of the pair; a new form ticks neither.
            if (detailBean.isChecked()){
                open.setChecked(true);
            }else {
                close.setChecked(true);
            }
        }
        //判断要不要显示超时布局
        LinearLayout layoutTimeout=dialog.findViewById(R.id.id_view_layout_timeout);
        layoutTimeout.setVisibility(showTimeout ? View.VISIBLE : View.GONE);
        EditText editTimeout=dialog.findViewById(R.id.view_timeout_edit);
        // The timeout field borrows the content field's hint and keyboard type.
        titleView.setTitle(inputTitle);
        editTimeout.setHint(inputHint);
        editTimeout.setInputType(inputType);
        if (detailBean!=null&&showTimeout){
            fillValue(editTimeout,detailBean.getTimeout()+"");
        }


        //判断是否显示IF模块
        LinearLayout llIf=dialog.findViewById(R.id.id_view_layout_if_action);
        // If list follows showIf and is titled by ifTitle.
        llIf.setVisibility(showIf ? View.VISIBLE : View.GONE);
        MyTitleView titleIf=dialog.findViewById(R.id.id_view_layout_if_action_title);
        SwipeMenuRecyclerView listIf=dialog.findViewById(R.id.id_if_listview);
        TextView addIf=dialog.findViewById(R.id.id_add_if);
        titleIf.setTitle(ifTitle);

        // The stored if list is used only when the list is shown.
        List<ActionBean> actionBeanListIf=new ArrayList<>();
        if (detailBean!=null&&showIf){
            actionBeanListIf=detailBean.getActionBeanList();
        }
        ActionAdapter adapter=new ActionAdapter(listIf,actionBeanListIf);
        listIf.setAdapter(adapter);
        final ActionAdapter ifActionAdapter = adapter;
        addIf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Nested pick one level deeper; the result decides whether this form reopens, as
                // in setIfList.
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

        //判断是否显示else模块
        LinearLayout llElse=dialog.findViewById(R.id.id_view_layout_else_action);
        // Else list follows showElse.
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
                // Validation order: ID, point fields, content, timeout; the first blank stops with
                // one warning.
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
                // Only visible sections contribute fields to the new bean.
                DetailBean detailBean=new DetailBean();
                if (yn){
                    detailBean.setViewID(getStrValue(editID));
                    detailBean.setViewLimitType(spinner.getSelectedItemPosition());
                    detailBean.setViewLimitValue(limitEdit.getText().toString().trim()+"");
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
                // State stored only when the section is shown: open ticked means true.
                if (btyn){
                    if (open.isChecked()){
                        detailBean.setChecked(true);
                    }else {
                        detailBean.setChecked(false);
                    }
                }
                onDetailBeanListener.result(true,detailBean);
            }
        });

    }
    //查找控件并设置条件动作
    public void buttomViewClickIDAll(DetailBean detailBean,NoteInfoViewSDK.FindViewType notetype,
                                     OnDetailBeanListener onDetailBeanListener) {
        // Find-all form: the view search, a limit of none, text or region, and one action list.
        // Only the ID is required.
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
        // 0 none, 1 view text, 2 region; there is no index type in this form.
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

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Every stored value is restored, as all sections are always visible here.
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

        // The stored if list seeds the adapter.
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
                    // Only the ID is required before the bean is built.
                    if (checkEmpty(editID)){
                        return;
                    }
                dialog.dismiss();
                DetailBean  detailBean=new DetailBean();
                    detailBean.setViewID(getStrValue(editID));
                    detailBean.setViewLimitType(spinner.getSelectedItemPosition());
                    detailBean.setViewLimitValue(limitEdit.getText().toString().trim()+"");
                    detailBean.setRect((Rect) rectValue.getTag());

                    detailBean.setActionBeanList(ifActionAdapter.getData());
                onDetailBeanListener.result(true,detailBean);
            }
        });

    }



    /**
     * Group column adapter: one freshly inflated row per position, highlighted when its group is
     * mGrouBeanChose.
     */
    private class GropupAdapter extends BaseAdapter {

        List<GroupEnum> mList;

        public GropupAdapter(List<GroupEnum> groupEnumList) {
            mList = groupEnumList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View info_view = View.inflate(MyApp.getContext(), R.layout.item_grouptype, null);
            TextView id_name = info_view.findViewById(R.id.id_name);
            View id_view = info_view.findViewById(R.id.id_view);
            GroupEnum groupEnum = mList.get(position);
            id_name.setText(groupEnum.getGroupName());
            // The selected row gets a white background, accent text and its marker.
            if (mGrouBeanChose == groupEnum) {
                id_view.setVisibility(View.VISIBLE);
                id_name.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
                id_name.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
            } else {
                id_view.setVisibility(View.INVISIBLE);
                id_name.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.maincolor));
                id_name.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_color));
            }
            info_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A group tap leaves search mode, selects the group, retitles the picker with
                    // the group name and current level, and rebuilds the action list.
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                    mGrouBeanChose = groupEnum;
                    mTitle.setText(groupEnum.getGroupName() + "(第" + mNowLevel + "层)");
                    notifyDataSetChanged();
                    showListView(groupEnum);
                }
            });
            return info_view;
        }
    }

    /**
     * Action rows. The three add constants render as buttons that open a management screen and
     * hide the picker; every other row shows icon, name and remark and opens the step on tap.
     */
    private class ChoseActionAdapter extends BaseAdapter {

        List<ChoseActionBean> mList;

        public ChoseActionAdapter(List<ChoseActionBean> actionBeans) {
            mList = actionBeans;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View info_view;
            info_view = View.inflate(MyApp.getContext(), R.layout.item_grouptype_action, null);
            LinearLayout id_main_layout;
            id_main_layout = info_view.findViewById(R.id.id_main_layout);
            TextView id_name, id_detail, id_add;
            id_name = info_view.findViewById(R.id.id_name);
            id_detail = info_view.findViewById(R.id.id_detail);
            ImageView id_img = info_view.findViewById(R.id.id_img);
            id_add = info_view.findViewById(R.id.id_add);

            ChoseActionBean choseActionBean = mList.get(position);
            final ActionEnum actionTypeNew = choseActionBean.getActionType();
            // A row without a type renders as the blank inflated layout with no click handler.
            if (actionTypeNew != null) {
                switch (actionTypeNew) {
                    case LOVE_ADD:
                        id_main_layout.setVisibility(View.GONE);
                        id_add.setVisibility(View.VISIBLE);
                        id_add.setText("+添加收藏");
                        id_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent gotLove = new Intent(MyApp.getContext(), SetLoveActivity.class);
                                gotLove.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(gotLove);
                                // Hides the picker without delivering a result.
                                hide();
                            }
                        });
                        break;
                    case AUTO_ADD:
                        id_main_layout.setVisibility(View.GONE);
                        id_add.setVisibility(View.VISIBLE);
                        id_add.setText("+添加自动化");
                        id_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoUtils.gotAddActionActivity(MyApp.getContext(), null, null);
                                hide();
                            }
                        });
                        break;
                    case VIBRARY_ADD:
                        id_main_layout.setVisibility(View.GONE);
                        id_add.setVisibility(View.VISIBLE);
                        id_add.setText("+管理我的变量");
                        id_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent gotLove = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                                gotLove.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(gotLove);
                                hide();
                            }
                        });
                        break;
                    default:
                        // Normal row: the add button is hidden and the full layout shown.
                        id_main_layout.setVisibility(View.VISIBLE);
                        id_add.setVisibility(View.GONE);

                        // Background cycles through 16 drawables by position: row 17 gives 17 % 16
                        // = 1 and uses cbg2.
                        switch (position % 16) {
                            case 0:
                                id_img.setBackgroundResource(R.drawable.cbg1);
                                break;
                            case 1:
                                id_img.setBackgroundResource(R.drawable.cbg2);
                                break;
                            case 2:
                                id_img.setBackgroundResource(R.drawable.cbg3);
                                break;
                            case 3:
                                id_img.setBackgroundResource(R.drawable.cbg4);
                                break;
                            case 4:
                                id_img.setBackgroundResource(R.drawable.cbg5);
                                break;
                            case 5:
                                id_img.setBackgroundResource(R.drawable.cbg6);
                                break;
                            case 6:
                                id_img.setBackgroundResource(R.drawable.cbg7);
                                break;
                            case 7:
                                id_img.setBackgroundResource(R.drawable.cbg8);
                                break;
                            case 8:
                                id_img.setBackgroundResource(R.drawable.cbg9);
                                break;
                            case 9:
                                id_img.setBackgroundResource(R.drawable.cbg10);
                                break;
                            case 10:
                                id_img.setBackgroundResource(R.drawable.cbg11);
                                break;
                            case 11:
                                id_img.setBackgroundResource(R.drawable.cbg12);
                                break;
                            case 12:
                                id_img.setBackgroundResource(R.drawable.cbg13);
                                break;
                            case 13:
                                id_img.setBackgroundResource(R.drawable.cbg14);
                                break;
                            case 14:
                                id_img.setBackgroundResource(R.drawable.cbg15);
                                break;
                            default:
                                id_img.setBackgroundResource(R.drawable.cbg16);
                                break;
                        }

                        // The stored image value is turned into an Integer and loaded by Glide as
                        // a resource.
                        Glide.with(MyApp.getContext()).load(Integer.valueOf(choseActionBean.getActionImg())).into(id_img);
                        String mName = choseActionBean.getActionName();
                        // With a query active, every occurrence of it in the name is wrapped in
                        // red font markup.
                        if (TextUtils.isEmpty(mSearchName)) {
                            id_name.setText(mName);
                        } else {
                            // The replace is case-sensitive while the search matched
                            // case-insensitively, so a query differing only in case finds the row
                            // without colouring it.
                            id_name.setText(Html.fromHtml(mName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
                        }

                        String mRemark = choseActionBean.getActionRemark();
                        // The remark line shows only when there is a remark.
                        if (TextUtils.isEmpty(mRemark)) {
                            id_detail.setVisibility(View.GONE);
                        } else {
                            id_detail.setVisibility(View.VISIBLE);
                            id_detail.setText(mRemark);
                        }

                        info_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // VIP-only rows close the picker and show the pay prompt for
                                // non-VIP users. Otherwise a row with details hides the picker and
                                // opens its form at the current level; one without returns at
                                // once.
                                if (choseActionBean.isVip() && !YYPaySDK.getVip(MyApp.getContext())) {
                                    mActionDialog.dismiss();
                                    YYPaySDK.checkVIP(MyApp.getContext(), "此功能需要会员才可以支持哦！");
                                } else {
                                    if (choseActionBean.isHasDetail()) {
                                        hide();
                                        choseActionType(actionTypeNew, null, mNowLevel, new OnDetailBeanListener() {
                                            @Override
                                            public void result(boolean isSuccess, DetailBean bean) {
                                                returnData(isSuccess, bean, choseActionBean);
                                            }
                                        });
                                    } else {
                                        // No form: the action is confirmed immediately with an
                                        // empty remark.
                                        returnData(true, null, choseActionBean);
                                    }
                                }
                            }
                        });
                        break;
                }
            }
            return info_view;
        }

        /**
         * Replaces the rows and the shared search text, then redraws.
         */
        public void setData(List<ChoseActionBean> actionBeans, String searchColor) {
            mList = actionBeans;
            mSearchName = searchColor;
            notifyDataSetChanged();
        }
    }

    /**
     * Editable point rows; typed coordinates are written back into the PointBean objects as they
     * change.
     */
    private class PointListAdapter extends BaseAdapter {
        List<PointBean> mList;

        public PointListAdapter(List<PointBean> pointBeans) {
            mList = pointBeans;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.item_point_manager, null);
            TextView name = view.findViewById(R.id.id_name);
            EditText x = view.findViewById(R.id.id_edit_x);
            EditText y = view.findViewById(R.id.id_edit_y);
            ImageView delete = view.findViewById(R.id.id_del);
            // Rows are numbered from 1 for display.
            name.setText("位置" + (position + 1));
            PointBean pointBean = mList.get(position);
            x.setText("" + pointBean.getX());
            y.setText("" + pointBean.getY());

            x.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String res = s.toString().trim();
                        // Text that is not a whole number, such as blank or a lone minus, is
                        // ignored and the previous value stays.
                        int xInt = Integer.parseInt(res);
                        pointBean.setX(xInt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            y.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String res = s.toString().trim();
                        int yInt = Integer.parseInt(res);
                        pointBean.setY(yInt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when the row was built; the redraw rebuilds
                    // every row with current positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        /**
         * Returns the adapter's own list, including edits and removals.
         */
        public List<PointBean> getPointList() {
            return mList;
        }

        public void addPoint(PointBean pointBean) {
            mList.add(pointBean);
            notifyDataSetChanged();
        }
    }

    /**
     * App grid adapter; a tap reports the app to the listener given at construction.
     */
    private class AppAdapter extends BaseAdapter {

        List<AppBean> mList;
        OnAppChoseListener mOnAppChoseListener;

        public AppAdapter(List<AppBean> appBeans, OnAppChoseListener onAppChoseListener) {
            mList = appBeans;
            mOnAppChoseListener = onAppChoseListener;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            View view;
            view = View.inflate(MyApp.getContext(), R.layout.item_app, null);
            ImageView icon = view.findViewById(R.id.id_icon);
            TextView name = view.findViewById(R.id.id_name);
            AppBean appBean = mList.get(i);
            icon.setImageDrawable(appBean.getAppIcon());
            String mName = appBean.getAppName();
            if (TextUtils.isEmpty(mSearchName)) {
                name.setText(mName);
            } else {
                name.setText(Html.fromHtml(mName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the AppBean of the tapped row.
                    mOnAppChoseListener.result(appBean);
                }
            });
            return view;
        }

        /**
         * Replaces the rows and the shared search text, then redraws.
         */
        public void setData(List<AppBean> appBeans, String searchName) {
            mList = appBeans;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }

    private void reslove(String recordFileName) {


    }

    /**
     * Same as setIfList, but the list uses SwitchActionAdapter.
     */
    private SwitchActionAdapter setIfListSwitch(Dialog ifAutoDialog, int id, int add, DetailBean detailBean) {
        SwipeMenuRecyclerView actionList = ifAutoDialog.findViewById(id);
        TextView ifAdd = ifAutoDialog.findViewById(add);
        List<ActionBean> mList;
        if (detailBean == null) {
            mList = new ArrayList<>();
        } else {
            mList = detailBean.getActionBeanList();
        }
        SwitchActionAdapter ifActionAdapter = new SwitchActionAdapter(actionList, mList);
        actionList.setAdapter(ifActionAdapter);

        ifAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ifAutoDialog.dismiss();
                // The picker opens one level deeper than the current one.
                choseAction(MyApp.getContext(), mNowLevel + 1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean != null) {
                            ifActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                                ifAutoDialog.show();
                            }
                        } else {
                            ifAutoDialog.show();
                        }
                    }
                });
            }
        });
        return ifActionAdapter;
    }

    /**
     * Binds an action list to a dialog. Add dismisses the dialog and opens the picker one level
     * deeper; a picked action is appended and the dialog reopens only when the auto-back option is
     * on, while a null result always reopens it. Example: from a form at level 1 the picker opens
     * at level 2.
     */
    private ActionAdapter setIfList(Dialog ifAutoDialog, int id, int add, DetailBean detailBean) {
        SwipeMenuRecyclerView actionList = ifAutoDialog.findViewById(id);
        TextView ifAdd = ifAutoDialog.findViewById(add);
        List<ActionBean> mList;
        // No bean means a new empty list; otherwise the stored if list is used.
        if (detailBean == null) {
            mList = new ArrayList<>();
        } else {
            mList = detailBean.getActionBeanList();
        }
        ActionAdapter ifActionAdapter = new ActionAdapter(actionList, mList);
        actionList.setAdapter(ifActionAdapter);

        ifAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed first so the picker is the only visible dialog.
                ifAutoDialog.dismiss();

                choseAction(MyApp.getContext(), mNowLevel + 1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean != null) {
                            ifActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                                ifAutoDialog.show();
                            }
                        } else {
                            ifAutoDialog.show();
                        }
                    }
                });
            }
        });
        return ifActionAdapter;

    }

    /**
     * Else counterpart of setIfList, reading getElseActionBeanList.
     */
    private ActionAdapter setElseList(Dialog ifAutoDialog, int id, int add, DetailBean detailBean) {
        SwipeMenuRecyclerView elseActionList = ifAutoDialog.findViewById(id);
        TextView elseAdd = ifAutoDialog.findViewById(add);
        List<ActionBean> mList;
        // No bean means a new empty list; otherwise the stored else list is used.
        if (detailBean == null) {
            mList = new ArrayList<>();
        } else {
            mList = detailBean.getElseActionBeanList();
        }
        ActionAdapter elseActionAdapter = new ActionAdapter(elseActionList, mList);
        elseActionList.setAdapter(elseActionAdapter);

        elseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ifAutoDialog.dismiss();

                choseAction(MyApp.getContext(), mNowLevel + 1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean != null) {
                            elseActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                                ifAutoDialog.show();
                            }
                        } else {
                            ifAutoDialog.show();
                        }
                    }
                });
            }
        });
        return elseActionAdapter;
    }}
