/*
 * Edits one automation: a name, repeat count, icon, optional execute condition and an ordered list
 * of actions, all saved together as one AutoBean record. onCreate binds the views, then init
 * either makes a new ID or loads the stored record for the "autoID" extra, keeping the ID in the
 * static ActionData.mNowAddAutoID. It then registers with EventBus. While the floating action view
 * is shown, picked actions arrive as ActionBean events and are appended to the list. A
 * SendMsgGetActionListBean event hands the current list to ActionDialog's listener. Saving and
 * deleting both act on the shared ID and then close the screen.
 */
package com.syvolin.smartvoice.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.AutoUtils.ActionData;
import com.syvolin.smartvoice.AutoUtils.ActionDialog;
import com.syvolin.smartvoice.AutoUtils.ExecuteSDK;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.ExecuteBean;
import com.syvolin.smartvoice.Bean.SendMsgGetActionListBean;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.CheckUtil;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.MathUtils;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAutoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddAutoActivity";
    TitleBarView mIdTitleBar;
    ImageView mIdDel;
    EditText mIdEditName;
    ImageView mIdEditNameClear;
    RoundedImageView mAutoIcon;
    EditText mIdEditRepeat;
    ImageView mIdExecuteImg;
    TextView mIdExecuteName;
    TextView mIdExecuteDetail;
    ImageView mIdExecuteEdit;
    ImageView mIdExecuteDel;
    LinearLayout mIdNowExecutLayout;
    TextView mIdAddExecute;
    LinearLayout mTopLayout;
    ImageView mIdFull;
    SwipeMenuRecyclerView mIdActionListview;
    TextView mIdAddAction;

    /**
     * Holds the actions being edited. init builds it once per screen through showListView, and
     * saveData reads its data as the final list to store.
     */
    private ActionAdapter mActionAdapter;
    /**
     * Null means the automation has no execute condition. freshExecuteView picks between the
     * condition card and the add button from this field alone.
     */
    private ExecuteBean mExecuteBean;
    /**
     * Encoded icon bitmap, or empty for no custom icon. When it is non-empty, the icon menu offers
     * a fourth "edit picture" entry.
     */
    private String mAutoIconString;
    /**
     * The record loaded when an existing ID is opened, or null for a new automation. saveData
     * copies from it the fields this screen does not edit.
     */
    private AutoBean mEditBean;
    /**
     * Tracks whether the top settings block is hidden. The id_full button flips it.
     */
    boolean isFull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_auto);
        // Views must be bound first, because init sets listeners and text on them straight away.
        initView();
        init();
        // Registration comes after init, so the adapter already exists when ActionBean or
        // list-request events are delivered.
        EventBus.getDefault().register(this);
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View iv) {
                // Leaving asks for confirmation first. On confirm, the floating action view is
                // removed along with the screen, the same way a save ends.
                LayoutDialogUtil.showSureDialog(AddAutoActivity.this, true, "温馨提示","您是否要退出本次编辑么？", true, true, "取消", "确定退出", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            FloatEnum.destroy(FloatEnum.actionView);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onTitleClick(View iv) {

            }

            @Override
            public void onMenuClick(View iv) {
                // The title bar menu button is the save action.
                saveData();
            }
        });
        //去掉编辑框的文字
        mIdEditNameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdEditName.setText("");
            }
        });
        //监听编辑框
        mIdEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the name has text, so it is hidden again once
                // the field is emptied by hand or by the button.
                if (TextUtils.isEmpty(s.toString())) {
                    mIdEditNameClear.setVisibility(View.GONE);
                } else {
                    mIdEditNameClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A missing or empty extra means a new automation. The ID is kept in a static field
        // because saveData and the delete button read it later, not a local.
        ActionData.mNowAddAutoID=getIntent().getStringExtra("autoID");
        if (TextUtils.isEmpty(ActionData.mNowAddAutoID)) {
            //新建
            ActionData.mNowAddAutoID= TimeUtils.createAutoID();
            mExecuteBean = null;
            showListView(new ArrayList<ActionBean>());
            // An optional "autoName" extra fills in the name, but only for new automations.
            String autoName = getIntent().getStringExtra("autoName");
            if (!TextUtils.isEmpty(autoName)) {
                mIdEditName.setText(autoName);
            }
            mAutoIconString = "";
            ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
        } else {
            // The loaded record is also kept in mEditBean, so that saving later can preserve its
            // group, flags, creation time and other fields not shown here.
            AutoBean autoBean = mEditBean = AutoBeanSqlUtil.getInstance().searchByID(ActionData.mNowAddAutoID);
            //设置界面
            mIdEditName.setText(autoBean.getAutoName());
            // The int repeat count is turned into text by concatenating it with an empty string.
            mIdEditRepeat.setText(autoBean.getRepeatNum() + "");
            mExecuteBean = autoBean.getExecuteBean();
            mAutoIconString = autoBean.getAutoIcon();
            ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
            showListView(autoBean.getActionList());
        }
        // Runs after either branch so the execute area matches mExecuteBean: the card for a loaded
        // condition, or the add button for none.
        freshExecuteView();
    }

    /**
     * Delivered on the main thread. The adapter's current list goes to ActionDialog's static
     * listener. If either the listener or the adapter is still null, the request is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendMsgGetActionListBean event) {
        if (ActionDialog.mOnActionListenerRes != null && mActionAdapter != null) {
            ActionDialog.mOnActionListenerRes.result(mActionAdapter.getData());
        }
    }
    /**
     * Each posted ActionBean is appended to the adapter through addBean. The event is dropped if
     * no adapter has been built yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionBean event) {
        if (mActionAdapter != null) {
            mActionAdapter.addBean(event);
        }
    }

    private void showListView(List<ActionBean> actionBeanList) {
        // A new adapter is made and attached on every call, replacing any earlier one, so later
        // reads in saveData see only this list.
        mActionAdapter = new ActionAdapter(mIdActionListview, actionBeanList);
        mIdActionListview.setAdapter(mActionAdapter);
    }

    /**
     * Shows exactly one of two states. Either the condition layout shows its name, detail and type
     * image, or only the "add execute" button is shown.
     */
    private void freshExecuteView() {
        if (mExecuteBean != null) {
            mIdNowExecutLayout.setVisibility(View.VISIBLE);
            mIdAddExecute.setVisibility(View.GONE);
            mIdExecuteName.setText(mExecuteBean.getName());
            String detailString=ExecuteSDK.getInstance().getShowDetail(mExecuteBean);
            // ExecuteSDK's detail string is parsed as HTML, so markup in it shows as styled text,
            // not literal tags.
            mIdExecuteDetail.setText(Html.fromHtml(detailString));
            Glide.with(MyApp.getContext()).load(ExecuteSDK.getInstance().getExecuteImgByType(mExecuteBean.getType())).into(mIdExecuteImg);
        } else {
            mIdNowExecutLayout.setVisibility(View.GONE);
            mIdAddExecute.setVisibility(View.VISIBLE);
        }
    }

    //拼装数据并保存
    private void saveData() {
        //列表
        List<ActionBean> actionBeanList = mActionAdapter.getData();
        //判断有没有
        if (actionBeanList.size() == 0) {
            // With no actions, nothing is stored and the screen stays open. The name and repeat
            // defaults below apply only once at least one action exists.
            ToastUtil.err("您还没添加动作哦！");
            return;
        }
        //自动化名字
        String autoNameString = mIdEditName.getText().toString();
        //重复次数
        String autoRepeate = mIdEditRepeat.getText().toString();

        if (TextUtils.isEmpty(autoNameString)) {
            // A blank name gets a default: the fixed prefix followed by the current time from
            // TimeUtils.getCurrentTime.
            autoNameString = "新自动化" + TimeUtils.getCurrentTime();
        }
        //为空时默认执行1次
        if (TextUtils.isEmpty(autoRepeate)) {
            autoRepeate = "1";
        }
        //次数处理
        int autoRepeat = MathUtils.getInt(autoRepeate);
        //只要有一个动作isAs为true，整体即为true
        boolean actionFront = false;
        // The loop stops at the first action whose isAs is true. For example, with three actions
        // where only the second is true, it sets actionFront after two checks and never looks at
        // the third.
        for (ActionBean actionBean : actionBeanList) {
            if (actionBean.isAs()) {
                actionFront = true;
                break;
            }
        }
        // The record reuses ActionData.mNowAddAutoID, so saving an opened automation writes it
        // back under its existing ID, with its group and flags.
        AutoBean edited = mEditBean;
        // A new record gets fixed defaults: group ID "666", quick true, top false, sort number -1,
        // enabled true, creation time now, and the user ID from the device IMEI. An edited record
        // keeps all of these from mEditBean, and only the name, icon, repeat count, actionFront,
        // execute condition and action list come from this screen.
        AutoBean autoBean = edited == null ? new AutoBean(null, ActionData.mNowAddAutoID, "", autoNameString, mAutoIconString, "", "666", "",autoRepeat,actionFront,true,false, TimeUtils.getCurrentTime(), PhoneUtil.getIMEI(MyApp.getContext()), "", -1, mExecuteBean, null,actionBeanList,true)
                : new AutoBean(null, ActionData.mNowAddAutoID, edited.getAutoType(), autoNameString, mAutoIconString, edited.getAutoDetail(), edited.getGroupID(), edited.getGroupName(), autoRepeat, actionFront, edited.getIsQuick(), edited.getIsTop(), edited.getCreateTime(), edited.getUserID(), edited.getUserName(), edited.getSortNum(), mExecuteBean, edited.getExtra(), actionBeanList, edited.getIsEnable());
        AutoBeanSqlUtil.getInstance().add(autoBean);
        ToastUtil.success("保存成功！");
        // The floating action view is removed after a save, since no more actions can be added
        // once the screen closes.
        FloatEnum.destroy(FloatEnum.actionView);
        finish();
    }


    /**
     * Binds every view by ID and routes clicks on seven of them to onClick. Name clearing and
     * title bar taps get their own listeners in init.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdDel = (ImageView) findViewById(R.id.id_del);
        mIdEditName = (EditText) findViewById(R.id.id_edit_name);
        mIdEditNameClear = (ImageView) findViewById(R.id.id_edit_name_clear);
        mAutoIcon = (RoundedImageView) findViewById(R.id.auto_icon);
        mIdEditRepeat = (EditText) findViewById(R.id.id_edit_repeat);
        mIdExecuteImg = (ImageView) findViewById(R.id.id_execute_img);
        mIdExecuteName = (TextView) findViewById(R.id.id_execute_name);
        mIdExecuteDetail = (TextView) findViewById(R.id.id_execute_detail);
        mIdExecuteEdit = (ImageView) findViewById(R.id.id_execute_edit);
        mIdExecuteDel = (ImageView) findViewById(R.id.id_execute_del);
        mIdNowExecutLayout = (LinearLayout) findViewById(R.id.id_now_execut_layout);
        mIdAddExecute = (TextView) findViewById(R.id.id_add_execute);
        mTopLayout = (LinearLayout) findViewById(R.id.top_layout);
        mIdFull = (ImageView) findViewById(R.id.id_full);
        mIdActionListview = (SwipeMenuRecyclerView) findViewById(R.id.id_action_listview);
        mIdAddAction = (TextView) findViewById(R.id.id_add_action);
        mIdDel.setOnClickListener(this);
        mAutoIcon.setOnClickListener(this);
        mIdExecuteEdit.setOnClickListener(this);
        mIdExecuteDel.setOnClickListener(this);
        mIdAddExecute.setOnClickListener(this);
        mIdFull.setOnClickListener(this);
        mIdAddAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID. Only the seven views registered in initView reach this method.
        switch (v.getId()) {
            case R.id.id_del:
                LayoutDialogUtil.showSureDialog(this, true, "温馨提示", "删除后不可恢复，您确定要删除吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            // Deletion goes through the shared ID from init, so it removes the
                            // stored record for the automation being edited.
                            AutoBeanSqlUtil.getInstance().delByID(ActionData.mNowAddAutoID);
                            ToastUtil.success("删除成功！");
                            finish();
                        }
                    }
                });
                break;
            case R.id.auto_icon:
                setAutoIcon();
                break;
            case R.id.id_add_execute:
            case R.id.id_execute_edit:
                //添加或者编辑该自动化的执行
                ExecuteSDK.getInstance().addExecuteMethod(MyApp.getContext(), mExecuteBean, new ExecuteSDK.OnExecuteListener() {
                    @Override
                    public void result(boolean sure, ExecuteBean executeBean) {
                        if (sure) {
                            mExecuteBean = executeBean;
                        }
                        freshExecuteView();
                    }
                });
                break;
            case R.id.id_execute_del:
                // Removing the condition only clears it in memory. The stored record changes only
                // when the automation is saved.
                mExecuteBean = null;
                freshExecuteView();
                break;
            case R.id.id_full:
                // The first tap hides the top settings block and turns the arrow 180 degrees,
                // leaving the action list more room. The next tap restores both.
                isFull = !isFull;
                if (isFull) {
                    mIdFull.setRotation(180);
                    mTopLayout.setVisibility(View.GONE);
                } else {
                    mIdFull.setRotation(0);
                    mTopLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_add_action:
                // The floating aiming view is shown only when CheckUtil.checkOp passes. Otherwise
                // the user is sent to the overlay permission settings and nothing is shown.
                if (CheckUtil.checkOp(MyApp.getContext())) {
                    ToastUtil.warning("请拖动瞄准图标，然后点击并选择动作！！");
                    FloatEnum.show(FloatEnum.actionView);
                } else {
                    ToastUtil.warning("请先打开悬浮权限！");
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(MyApp.getContext());
                }
                break;
        }
    }

    private void setAutoIcon() {
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        // The menu positions must match the switch below: 0 camera, 1 album, 2 app icon, and 3
        // edit picture. Entry 3 is added only when an icon already exists, so position 3 always
        // has a stored icon to decode.
        if (TextUtils.isEmpty(mAutoIconString)) {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
        } else {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "编辑图片", null));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(AddAutoActivity.this, menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // The camera opens only after the camera permission is granted. Photos go
                        // to resloveIcon, and a cancel leaves the icon unchanged.
                        YYPerUtils.cameraThree(AddAutoActivity.this, "相机权限申请目的：\n用于快速拍照，识别二维码内容", new OnPerListener() {
                            @Override
                            public void result(boolean result, String desc) {
                                if (result) {
                                    YYChoseSDK.getInstance(AddAutoActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            resloveIcon(isOriginal, photos);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 1:
                        //本地相册
                        YYPerUtils.sdMIThree(AddAutoActivity.this, "存储权限申请目的：\n用于选择本地图片、设置动作图标、设置头像", new OnPerListener() {
                            @Override
                            public void result(boolean result, String desc) {
                                if (result) {
                                    // Once storage permission is granted, the gallery picker
                                    // opens. Its result goes to the same resloveIcon path as the
                                    // camera.
                                    YYChoseSDK.getInstance(AddAutoActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            resloveIcon(isOriginal, photos);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 2:
                        YYSDK.getInstance().choseAPP(AddAutoActivity.this, "请选择一个图标", new YYSDK.OnAppChoseListener() {
                            @Override
                            public void result(boolean result, AppBean app) {
                                if (result) {
                                    // An app icon is drawn into a bitmap and encoded directly,
                                    // with no cropping or scaling, unlike the photo and edit
                                    // paths.
                                    Bitmap appBitmap = drawableToBitamp(app.getAppIcon());
                                    mAutoIconString = ImgUtil.bitmapToString(appBitmap);
                                    ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                                }
                            }
                        });
                        break;
                    case 3:
                        //编辑图片
                        Bitmap localBitmap = ImgUtil.stringToBitMap(mAutoIconString);
                        String path2 = ImgUtil.saveBitmpToAPPFileJPG(localBitmap, "temp");

                        YYCutSDK.getInstance(AddAutoActivity.this).cut(path2, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean success, String msg, Bitmap mBitmap) {
                                if (success) {
                                    // The cropped result is scaled to a width of 100 before
                                    // encoding, the same as for camera and gallery icons.
                                    Bitmap bitmap=ImgUtil.zoomImgWidth(mBitmap,100);
                                    mAutoIconString = ImgUtil.bitmapToString(bitmap);
                                    ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                                }
                            }
                        });
                        break;
                }
            }
        }, false);
    }

    private void resloveIcon(boolean isOriginal, List<Photo> photos) {
        // Only the first photo is used, original size or not; both pickers hand their result here.
        String path = photos.get(0).path;
        // The chosen photo is cropped to a square, scaled to a width of 100, encoded and shown. On
        // a failed crop the previous icon string stays.
        YYCutSDK.getInstance(AddAutoActivity.this).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean success, String msg, Bitmap bitmap) {
                if (success) {
                    Bitmap zoomBitmap = ImgUtil.zoomImgWidth(bitmap, 100);
                    mAutoIconString = ImgUtil.bitmapToString(zoomBitmap);
                    ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                }
            }
        });
    }

    /**
     * Renders a drawable at its intrinsic size. Opaque drawables use RGB_565 at 2 bytes per pixel,
     * and all others use ARGB_8888 at 4 bytes. For example, a 96 by 96 opaque icon takes 18,432
     * bytes instead of 36,864. Bitmap.createBitmap throws when either size is zero or less, as it
     * is for drawables with no intrinsic size.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the whole bitmap, or the drawable would draw into whatever area it
        // last had, not the full canvas.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
