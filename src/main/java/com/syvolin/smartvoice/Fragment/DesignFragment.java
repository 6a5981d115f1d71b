/*
 * Lists the saved automations from AutoBeanSqlUtil in a one-column RecyclerView and adds search,
 * multi-select actions (delete, share as a file, upload for a QR code) and backup or restore
 * through .tsm JSON files. onCreateView binds the views and listeners and registers for EventBus,
 * and onDestroyView unregisters. onResume and ChangeAutoBean events rebuild the list through
 * showListView. The mShowBottom flag holds selection mode: adapter selection callbacks set it,
 * while cancel, back and delete clear it. Each change is then pushed by showButtomView to the
 * adapter, MainActivity and the layouts.
 */
package com.syvolin.smartvoice.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.AutoSettingActivity;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.Activity.PermissionSetting;
import com.syvolin.smartvoice.Adapter.AutoAdapter;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.AutoUtils.RecordSDK;
import com.syvolin.smartvoice.Bean.ChangeAutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DpUtil;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.Util.ZipUtilOld;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesignFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private Activity mActivity;
    MyButtomView mIdMyButtomview;
    RoundedImageView mImgUserLogo;
    ImageView mIdAutoSearch;
    RelativeLayout mIdTopImgLayout;
    LinearLayout mIdPermissionDialogLayout;
    LinearLayout mIdAddActionLayout;
    LinearLayout mIdAddRecordLayout;
    LinearLayout mIdAddSettingLayout;
    LinearLayout mIdSaveLayout;
    LinearLayout mIdMinLayout;
    ImageView mIdSearchBack;
    MySearchView mIdMySearchView;
    LinearLayout mIdSearchlayout;
    private SwipeMenuRecyclerView mIdGridview;
    private List<AutoBean> mAutoBeanList;
    private AutoAdapter mAutoAdapter;
    TextView mIdAdd;
    LinearLayout mIdEmpty;
    LinearLayout mButtomDel;
    LinearLayout mButtomZxing;
    LinearLayout mButtomShare;
    LinearLayout mIdButtomLayout;
    private Intent mIntent;
    private String mGroupIDChose;
    /**
     * True while selection mode is on. Every write in this class is followed by showButtomView,
     * which applies it to the views.
     */
    private boolean mShowBottom;

    public DesignFragment() {
    }

    /**
     * mContext is set by this constructor, or in onCreateView to the attached activity when the
     * system recreated the fragment with the no-argument one. It is used for adapters, dialogs and
     * intents, and is cast to MainActivity when toggling the bottom bar.
     */
    public DesignFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so onCreateView has a context when the no-argument constructor was used.
        mActivity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes the permission banner each time the fragment becomes the visible page, on top
        // of the check done in onResume.
        super.setUserVisibleHint(isVisibleToUser);
        //判断Fragment是否可见
        if (isVisibleToUser) {
            checkPermission();
        }
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment built with the no-argument constructor has no mContext yet, so the attached
        // activity is used instead.
        if (mContext == null) mContext = getMyActivity();
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_design, null);
        mIdMyButtomview = view.findViewById(R.id.id_my_buttomview);
        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdAutoSearch = view.findViewById(R.id.id_auto_search);
        mIdTopImgLayout = view.findViewById(R.id.id_top_img_layout);
        mIdPermissionDialogLayout = view.findViewById(R.id.id_permission_dialog_layout);
        mIdAddActionLayout = view.findViewById(R.id.id_add_action_layout);
        mIdAddRecordLayout = view.findViewById(R.id.id_add_record_layout);
        mIdAddSettingLayout = view.findViewById(R.id.id_add_setting_layout);
        mIdSaveLayout = view.findViewById(R.id.id_save_layout);
        mIdMinLayout = view.findViewById(R.id.id_min_layout);
        mIdSearchBack = view.findViewById(R.id.id_search_back);
        mIdMySearchView = view.findViewById(R.id.id_my_search_view);
        mIdSearchlayout = view.findViewById(R.id.id_searchlayout);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdAdd = view.findViewById(R.id.id_add);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mButtomDel = view.findViewById(R.id.buttom_del);
        mButtomZxing = view.findViewById(R.id.buttom_zxing);
        mButtomShare = view.findViewById(R.id.buttom_share);
        mIdButtomLayout = view.findViewById(R.id.id_buttom_layout);

        //添加监听
        mIdAutoSearch.setOnClickListener(this);
        mIdPermissionDialogLayout.setOnClickListener(this);
        mIdAddActionLayout.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
        mIdAddRecordLayout.setOnClickListener(this);
        mIdAddSettingLayout.setOnClickListener(this);
        mIdSaveLayout.setOnClickListener(this);
        mIdSearchBack.setOnClickListener(this);
        mButtomDel.setOnClickListener(this);
        mButtomZxing.setOnClickListener(this);
        mButtomShare.setOnClickListener(this);
        // EventBus throws if the same subscriber registers twice, so the guard keeps a recreated
        // view from registering again before onDestroyView has run.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //分割线
        DefaultItemDecoration dividerHeight = new DefaultItemDecoration(Color.TRANSPARENT,
                DpUtil.dip2px(MyApp.getContext(), 10),
                DpUtil.dip2px(MyApp.getContext(), 10),
                0x63);
        // Adds transparent 10dp gaps between the list items.
        mIdGridview.addItemDecoration(dividerHeight);


        // Hooks live filtering to the search box; the listener reads mAutoAdapter at call time, so
        // it follows each adapter that showListView creates.
        setSearchView();

        return view;
    }

    /**
     * 搜索监听
     */
    private void setSearchView() {
        if (mIdMySearchView != null) {
            mIdMySearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
                @Override
                public void change(String str) {
                    // An empty query restores every record and passes an empty string with it; any
                    // other text queries by name and passes that text to the adapter along with
                    // the results.
                    if (TextUtils.isEmpty(str)) {
                        if (mAutoAdapter != null) {
                            mAutoAdapter.setData(AutoBeanSqlUtil.getInstance().searchAll(), "");
                        }
                    } else {
                        if (mAutoAdapter != null) {
                            mAutoAdapter.setData(AutoBeanSqlUtil.getInstance().searchByNameList(str), str);
                        }
                    }
                }

                @Override
                public void onclick(String str) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt before selection mode is reset, so the new adapter is the one that
        // receives setChoseFlag(false).
        checkPermission();
        //显示列表
        showListView();
        //按钮框
        mShowBottom = false;
        showButtomView();
        //监听返回键
        listenerBack();
        // Turns off nested scrolling so the list scrolls together with its parent.
        mIdGridview.setNestedScrollingEnabled(false);
    }

    /**
     * 监听返回键
     */
    private void listenerBack() {
        // The root view must be focusable and focused to receive key events through the listener
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the selection bar is visible, and then it just
                // leaves selection mode. Returning false in every other case lets the activity
                // handle back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mIdButtomLayout.getVisibility() == View.VISIBLE) {
                        mShowBottom = false;
                        showButtomView();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 显示按钮菜单栏
     */
    public void showButtomView() {
        // Does nothing unless the fragment is visible. If mContext is not a MainActivity, the cast
        // throws a ClassCastException, which the catch absorbs.
        try {
            if (isVisible()) {
                if (mAutoAdapter != null)
                    mAutoAdapter.setChoseFlag(mShowBottom);
                ((MainActivity) mContext).hideButtom(mShowBottom);             //触发主页的消息
                // In selection mode the bar and its action row show while the top image and min
                // layouts hide; otherwise the reverse. The search layout is closed in both cases.
                mIdMyButtomview.setVisibility(mShowBottom ? View.VISIBLE : View.GONE);
                mIdButtomLayout.setVisibility(mShowBottom ? View.VISIBLE : View.GONE);
                mIdSearchlayout.setVisibility(View.GONE);
                mIdTopImgLayout.setVisibility(mShowBottom ? View.GONE : View.VISIBLE);
                mIdMinLayout.setVisibility(mShowBottom ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // The banner is hidden only when all three checks pass; if any one fails it is shown, and
        // tapping it opens PermissionSetting.
        boolean hasAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean hasOp = YYPerUtils.hasOp();
        boolean hasBgOp = YYPerUtils.hasBgOp();
        if (hasAs && hasOp && hasBgOp) {
            mIdPermissionDialogLayout.setVisibility(View.GONE);
        } else {
            mIdPermissionDialogLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeAutoBean event) {
        // Delivered on the main thread because showListView touches views.
        showListView();
    }

    /**
     * 显示列表
     */
    private void showListView() {
        try {
            // A new adapter is built on every call, so any checked items and select-all state are
            // dropped each time the list refreshes.
            mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            Log.d("DesignFragment", "mAutoBeanListsize():" + mAutoBeanList.size());
            // With no records, the empty view replaces the list and the search icon is hidden,
            // since there is nothing to search.
            if (mAutoBeanList.size() == 0) {
                mIdEmpty.setVisibility(View.VISIBLE);
                mIdAutoSearch.setVisibility(View.GONE);
                mIdGridview.setVisibility(View.GONE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
                mIdAutoSearch.setVisibility(View.VISIBLE);
                mIdGridview.setVisibility(View.VISIBLE);
                //适配器
                mAutoAdapter = new AutoAdapter(mContext, mIdGridview, mAutoBeanList);
                //配置recyclerview显示数据
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
                mIdGridview.setLayoutManager(layoutManager);

                mIdGridview.setAdapter(mAutoAdapter);
                //选择监听
                mAutoAdapter.setOnChoseItemListener(new AutoAdapter.OnChoseItemListener() {
                    @Override
                    public void relsult(Set<String> set) {
                        if (set.size() > 0) {
                            mShowBottom = true;
                            showButtomView();
                            mIdButtomLayout.setEnabled(true);
                            mIdMyButtomview.setTitle("已选择" + set.size() + "个项目");
                        } else {
                            mIdButtomLayout.setEnabled(false);
                            mIdMyButtomview.setTitle("请选择一个项目");
                        }
                    }
                });
                //管理栏监听
                mIdMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // Leaving selection mode also rebuilds the list so that every checkbox is
                        // cleared, then rechecks permissions.
                        mShowBottom = false;
                        showButtomView();
                        showListView();
                        checkPermission();
                    }

                    @Override
                    public void onSureClick(View view) {
                        //全选
                        if (mAutoAdapter.getCheckAll()) {
                            mAutoAdapter.setCheckAll(false);
                            mIdMyButtomview.setTvSure("全选");
                        } else {
                            mAutoAdapter.setCheckAll(true);
                            mIdMyButtomview.setTvSure("反选");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制方法
     */
    private void recordMethod() {
        // Asks for confirmation first. On confirm, recording starts directly when ADSDK.mIsGDT is
        // set; otherwise it needs VIP, and non-VIP users get the VIP prompt instead.
        YYSDK.getInstance().showSure(mContext, "温馨提示", "支持录制以下动作：\n点击、滑动、长按、Home键、Back键、Menu键\n\n注：录制动作需要打开无障碍和悬浮权限，且录制不能太快！", "返回", "开始录制", true, false, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (ADSDK.mIsGDT) {         //广点通，直接录制
                    RecordSDK.getInstance().startRecord();
                } else {
                    if (YYPaySDK.getVip(MyApp.getContext())) {
                        RecordSDK.getInstance().startRecord();
                    } else {
                        YYPaySDK.checkVIP(mContext, "录制动作需要会员才可以支持哦！");
                    }
                }
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so a destroyed view gets no more list
        // events; the next onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示输入法
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        // Requests focus before asking the input method service to show the keyboard for it.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * 隐藏输入法
     */
    protected void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // Delete, share and QR each return early with a warning when nothing is selected; they
        // read the selection from the current mAutoAdapter.
        switch (view.getId()) {
            case R.id.buttom_del:          //删除按钮
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个自动化！");
                    return;
                }
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "删除后，将无法恢复哦！\n您确定要删除这" + mAutoAdapter.getChoseSet().size() + "个自动化吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            // Deletes every selected ID, then rebuilds the list and leaves
                            // selection mode so the bar does not point at removed items.
                            AutoBeanSqlUtil.getInstance().delByIDSet(mAutoAdapter.getChoseSet());
                            ToastUtil.success("删除成功！");
                            showListView();
                            mShowBottom = false;
                            showButtomView();
                        }
                    }
                });
                break;
            case R.id.buttom_share:        //分享按钮
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个自动化！");
                    return;
                }
                Set<String> sets = mAutoAdapter.getChoseSet();
                List<AutoBean> autoBeans = new ArrayList<>();
                for (String id : sets) {
                    autoBeans.add(AutoBeanSqlUtil.getInstance().searchByID(id));
                }
                // Looks up each selected ID and writes the list as one JSON array to the app file
                // 自动化文件.tsm, then shares that file.
                String filePath = FileUtils.saveAPPFile("自动化文件.tsm", new Gson().toJson(autoBeans));
                // 分享文件
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(filePath));
                } else {
                    uri = Uri.fromFile(new File(filePath));
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");
                // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK,
                // so the flags are added only when mContext is the MyApp application.
                if (mContext instanceof MyApp) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                mContext.startActivity(Intent.createChooser(intent, "分享自动化文件"));
                break;
            case R.id.buttom_zxing:        //二维码
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个自动化！");
                    return;
                }
                Set<String> setsZxing = mAutoAdapter.getChoseSet();
                List<AutoBean> autoBeansZxing = new ArrayList<>();
                for (String id : setsZxing) {
                    autoBeansZxing.add(AutoBeanSqlUtil.getInstance().searchByID(id));
                }
                // The name is taken from the selected list before upload. The loading dialog is
                // hidden in the callback on both outcomes, and only a successful upload shows the
                // QR code for the returned id under type "autolist".
                LoadingDialog.show(mContext, LoadingDialog.DialogType.CENTER, true, "");
                final String name = AutoUtils.findName(autoBeansZxing);
                HttpUtilXYPro.getInstance().uploadAutoList(mContext, autoBeansZxing, "autolist", new HttpUtilXYPro.OnUploadListener() {
                    @Override
                    public void result(boolean ok, String msg, String id) {
                        LoadingDialog.hidden();
                        if (ok) {
                            AutoUtils.showAutoZxing(mContext,"分享多个自动化", name, "autolist", id);
                        } else {
                            ToastUtil.warning(msg);
                        }
                    }
                });
                break;
            case R.id.id_save_layout:

                saveMenu();
                break;
            case R.id.id_add_action_layout:          //添加指令
            case R.id.id_add:          //添加指令

                // Free users may keep up to 2 automations: with 2 saved the add goes ahead, but
                // with 3 or more non-VIP users get the VIP prompt and nothing is opened.
                if(AutoBeanSqlUtil.getInstance().searchAll().size()>=3){
                    if (YYPaySDK.getVip(MyApp.getContext())) {
                        //无
                    }else{
                        YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
                        return;
                    }
                }
                // Opens the add screen with no existing automation (null) and the current group
                // ID.
                AutoUtils.gotAddActionActivity(mContext, null, mGroupIDChose);
                break;
            case R.id.id_add_record_layout:          //录制动作
                recordMethod();
                break;
            case R.id.id_add_setting_layout:          //设置
                mIntent = new Intent(mContext, AutoSettingActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.id_auto_search:          //自动搜索
                // Search replaces the top image and min layouts and opens the keyboard;
                // id_search_back reverses all of this.
                mIdSearchlayout.setVisibility(View.VISIBLE);
                mIdTopImgLayout.setVisibility(View.GONE);
                mIdMinLayout.setVisibility(View.GONE);
                mIdMySearchView.openKeyBoard(true);
                break;
            case R.id.id_permission_dialog_layout:          //权限设置
                mIntent = new Intent(mContext, PermissionSetting.class);
                mIntent.putExtra("autoID", "");
                mContext.startActivity(mIntent);
                break;
            case R.id.id_search_back:          //关闭搜索
                // Clears the query before hiding the bar.
                mIdMySearchView.setText("");
                mIdMySearchView.openKeyBoard(false);
                mIdSearchlayout.setVisibility(View.GONE);
                mIdTopImgLayout.setVisibility(View.VISIBLE);
                mIdMinLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 保存菜单
     */
    private void saveMenu() {
        // Two bottom-menu entries: index 0 backs up to a folder and index 1 restores a backup.
        // Both need VIP, and non-VIP users see the prompt and stop there.
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.back_save, "备份到文件夹", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.back_reset, "恢复指定备份", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                switch (index) {
                    case 0:
                        if (YYPaySDK.getVip(MyApp.getContext())) {
                            //无
                        }else{
                            YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
                            return;
                        }
                        // A folder is picked first, and its path is only used on success; a failed
                        // pick shows the picker's message.
                        YYPickSDK.getInstance(mContext).choseFolder(new YYPickSDK.OnFolderListener() {
                            @Override
                            public void result(boolean ok, String msg, String path) {
                                if (ok) {
                                    zipFileData(path);
                                } else {
                                    ToastUtil.err(msg);
                                }
                            }
                        });
                        break;
                    case 1:
                        if (YYPaySDK.getVip(MyApp.getContext())) {
                            //无
                        }else{
                            YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
                            return;
                        }
                        backFileData();
                        break;
                }
            }
        }, false);
    }

    /**
     * 备份数据到文件夹
     */
    private void zipFileData(String path) {
        try {
            //先退出压缩进程
            ZipUtilOld.setStopZipFlag(true);
            ZipUtilOld.setStopZipFlag(false);
            // The chosen folder and the backup file's parent are created when missing, because
            // createNewFile throws IOException if the parent does not exist.
            File file = new File(path);             //文件夹
            if (!file.exists()) {
                file.mkdirs();
            }
            // TimeUtils.createID() is appended to the file name, so each backup gets its own file
            // in the folder.
            File file2 = new File(file, "小奕语音助手备份文件" + TimeUtils.createID() + ".tsm"); //备份文件
            if (!file2.exists()) {
                new File(file2.getParent()).mkdirs();
                file2.createNewFile();
            }
            //开始保存 自动化数据
            List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchAll();
            // Writes every stored automation as one JSON array, the same format that backFileData
            // parses. An IOException from any step shows the failure toast instead of the success
            // one.
            FileUtils.saveStringToFile(new Gson().toJson(autoBeans), file2);
            ToastUtil.success("备份成功：" + file2.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.err("备份失败！");
        }
    }

    /**
     * 恢复备份数据
     */
    private void backFileData() {
        // Lets the user pick one .tsm file. A null or empty path list does nothing, and a failed
        // pick shows the picker's message.
        YYPickSDK.getInstance(mContext).choseFile("tsm", 1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean ok, String msg, final List<String> paths) {
                if (ok) {
                    if (paths != null && paths.size() > 0) {
                        final String filePath = paths.get(0);
                        // Reading, parsing and inserting run on a new thread so file and database
                        // work stay off the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                String content = FileUtils.readFileToString(new File(filePath));
                                ArrayList<AutoBean> autoBeans = new ArrayGson().fromJsonList(content, AutoBean.class);
                                // A null result from parsing counts as failure; otherwise the
                                // parsed records are passed to addList and stored alongside the
                                // existing ones.
                                if (autoBeans != null) {
                                    AutoBeanSqlUtil.getInstance().addList(autoBeans);
                                    ToastUtil.success("数据恢复成功");
                                } else {
                                    ToastUtil.err("数据恢复失败");
                                }
                            }
                        }.start();
                    }
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

}
