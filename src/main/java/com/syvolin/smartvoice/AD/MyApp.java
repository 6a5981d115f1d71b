/*
 * Acts as the process-wide application object: onCreate only records the instance and context and
 * subscribes to EventBus, while init(), which callers invoke on their own, opens the databases and
 * SDKs and wires the key, screen, call and floating-button listeners. Most behavior lives in
 * @Subscribe handlers that run on the main thread and react to beans posted from anywhere, such as
 * DoAutoBean codes 101 to 104, which start, pause, resume and stop an automation run on an
 * AutoThread. The static flags SDK.isRunning and SDK.pause are the state these handlers share:
 * they gate call pausing, timed stops, run tips and which pause-panel button shows. Other handlers
 * drive voice listening and wake-up, the music and reminder notifications, QR scanning and
 * screen-text copying.
 */
package com.syvolin.smartvoice.AD;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.google.gson.Gson;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.lmiot.floatviewsdklibrary.View.FloatView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvolin.intentsdklibrary.Bean.ClickAsButtonBean;
import com.syvolin.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.syvolin.intentsdklibrary.Bean.NowActivityNameBean;
import com.syvolin.intentsdklibrary.Bean.PhoneBeanSqlUtil;
import com.syvolin.intentsdklibrary.Bean.TopClickType;
import com.syvolin.intentsdklibrary.Bean.TopClickTypeBean;
import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.syvolin.intentsdklibrary.ClickViewBean;
import com.syvolin.intentsdklibrary.PathViewBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;
import com.syvolin.intentsdklibrary.SDK.FloatView.PathView;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.intentsdklibrary.ScreenTextBean;
import com.syvolin.intentsdklibrary.Utils.StateBarUtil;
import com.syvolin.smartvoice.Activity.SortAutoListActivity;
import com.syvolin.smartvoice.Adapter.AutoAdapter;
import com.syvolin.smartvoice.AutoUtils.BindActionUtil;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.AutoUtils.Enum.BindEnum;
import com.syvolin.smartvoice.Bean.AppBean;
import com.syvolin.smartvoice.Bean.ChangViewBean;
import com.syvolin.smartvoice.Bean.DelayEndTime;
import com.syvolin.smartvoice.Bean.DoActionBean;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.EvenWakeUpBean;
import com.syvolin.smartvoice.Bean.LoginDevSuccessBean;
import com.syvolin.smartvoice.Bean.MediaTypeBean;
import com.syvolin.smartvoice.Bean.MusicBean;
import com.syvolin.smartvoice.Bean.ResetBean;
import com.syvolin.smartvoice.Bean.ResloveViewBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.FriendBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.GroupBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.NoticBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemoteDevBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemoteGroupBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.SearchBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.ShareBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.SongBean;
import com.syvolin.smartvoice.Bean.SQL.SongBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.TalkBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.Bean.StartZxinTool;
import com.syvolin.smartvoice.Bean.TopTipBean;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.syvolin.smartvoice.Intent.IntentSDK;
import com.syvolin.smartvoice.Service.FrontNoticService;
import com.syvolin.smartvoice.Intent.MusicSDK;
import com.syvolin.smartvoice.Intent.RemindUtil;
import com.syvolin.smartvoice.Notic.NoticEnum;
import com.syvolin.smartvoice.Notic.NoticManager;
import com.syvolin.smartvoice.OCR.OCRSDK;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Thread.AutoThread;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.DpUtil;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.LoopUtils;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.syvolin.smartvoice.inteface.OnBasicListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yideng168.voicelibrary.VoiceData;
import com.yideng168.voicelibrary.VoiceSDK;
import com.yideng168.voicelibrary.VoiceSDKMsg;
import com.yideng168.voicelibrary.WakeUpSDK;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yynoticlibrary.YYNoticSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.ImgSDK.TrackSDK;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

/**
 * Static getContext, getInstance and the static showDialog read fields set in onCreate, so they
 * return or use null if reached before the application object exists.
 */
public class MyApp extends Application {


    /**
     * Guards the view, notification and permission SDK setup in init(), so a second init() call
     * skips it; everything else in init() runs again.
     */
    public boolean mHasSet;
    /**
     * Set true by every init() call, after the guarded block; this class only writes it.
     */
    public boolean mHasInit;
    /**
     * Activities registered through addActivity; exit() finishes each one. Adding the same
     * activity twice keeps two entries, and removeActivity drops only the first.
     */
    private List<Activity> activityList = new LinkedList();
    /**
     * The automation thread currently owned; startThread overwrites it and stopThread sets it back
     * to null, so pauseThread and resumeThread do nothing when no run exists.
     */
    private AutoThread mAutoThread;
    /**
     * Automation passed to the last startThread call; pauseAuto and resumeAuto put its name into
     * the panel text. Single-action runs from startAction store null here, so pausing or resuming
     * them posts no panel text.
     */
    private AutoBean mAutoBeanNow;
    private static final String TAG = "MyApp";
    /**
     * Cleared by stopAuto; no code in this class ever sets it to true.
     */
    public static boolean isRunAuto;
    private static MyApp instance;
    /**
     * Bound to the looper of the thread that constructs the application object.
     */
    private Handler mHandler=new Handler();
    /**
     * Application context stored in onCreate; getContext returns it, and most handlers pass it to
     * the SDKs.
     */
    private static Context mContext;
    /**
     * True when startAuto hid the floating button for the run, which tells stopAuto to bring it
     * back and to store the show-flow setting as true again. Only startAuto resets it to false.
     */
    private boolean mIsResumFloat;
    /**
     * Countdown for the timed stop from a DelayEndTime event; mTimeNum is the number of one-second
     * ticks the current task has run.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private int mTimeNum;
    /**
     * Pause panel view and its controls, bound by setFloatViewPause on each SHOW event. They are
     * null until the first SHOW, which is why the TopClickTypeBean handler checks each one before
     * use.
     */
    private View mPauseInflate;
    private TextView mPauseTip;
    private ImageView mPausePause;
    private ImageView mPauseResume;
    private ImageView mPauseExit;
    private TextView mPauseStep;
    /**
     * Quick-list bottom dialog; showQuickList and hideMenuDialog dismiss any existing one and drop
     * the reference, so at most one is held.
     */
    private Dialog mBottomDailog;
    private Intent mIntent;
    private TextView mTip;
    private Dialog mDialogDirect;
    /**
     * Created on the first MediaTypeBean event and reused afterwards, together with mAudioManager.
     */
    private Runtime mRuntime;
    private AudioManager mAudioManager;
    /**
     * The one reminder dialog shown at a time; a new reminder dismisses a showing one before
     * creating its own.
     */
    private static Dialog alarmDialog;
    /**
     * Guards VoiceSDK init; speak stays silent until initVoice has set it.
     */
    private boolean mHasInitVoice;
    // True while a run stands paused by a call (来电时暂停执行), so that the call's end resumes it.
    private boolean mCallPaused;
    /**
     * Speaker icon inside the voice float; speak starts its blink and stopSpeak clears it.
     */
    private ImageView mVoiceImg;


    /**
     * Returns null until init() has created the API object.
     */
    public IWXAPI getApi() {
        return api;
    }

    private IWXAPI api;

    // Signs in with this device; there is no WeChat sign-in, so LoginWxSuccessBean is never posted.
    public void loginMethod(Context context) {
        // The context parameter is not used; the registration result arrives on the listener.
        HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {
                    EventBus.getDefault().post(new LoginDevSuccessBean());
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    // True while no one is signed in.
    public boolean checkLogin(Context context) {
        // Delegates entirely to the pay SDK singleton.
        return YYPaySDK.getInstance().checkLogin(context);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // EventBus requires the registered object to declare at least one @Subscribe method; the
        // handlers below satisfy that, and this class never unregisters them, so they stay live
        // for the life of the process.
        EventBus.getDefault().register(this);

    }




    /**
     * Every call reopens the database helpers, reinstalls the listeners, recreates the API object
     * and starts the foreground service again; only the first SDK block and initVoice are guarded
     * against repeats.
     */
    public void init() {

        if (!mHasSet) {
            mHasSet = true;
            YYSDK.getInstance().init(MyApp.this);
            YYNoticSDK.getInstance().init(MyApp.this);
            YYPerUtils.initContext(getContext());
        }
        mHasInit = true;


        // Each table helper receives the application context here; showQuickList, showDialog,
        // showRemindNotic and showMusicNotic query these helpers and so expect init() to have run
        // first.
        AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        GroupBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        NoticBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        VibraryBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        SaveVoiceSqlUtil.getInstance().initDbHelp(getApplicationContext());
        AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        FriendBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());

        IntentBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        PhoneBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        PhoneBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());

        SongBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        ShareBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        RemindBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        RemoteDevBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        RemoteGroupBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        SearchBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        TalkBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());

        // Installs the VM policy early in setup, before the listeners and SDKs that follow.
        reslovePorvideFile();


        // When the packed libraries are missing, OpenCV loading finishes later through
        // mLoaderCallback, and nothing here waits on it.
        LoadOpenCV();
        // Screen size is captured once here and not refreshed elsewhere in this class.
        setWidthAndHeight();

        // Creates the API object that getApi returns and registers the app id with it; the same id
        // string goes to both calls.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        // Key, screen and call listeners; each call of init() installs them again.
        setListenr();


        YYNoticSDK.getInstance().init(getContext());

        OCRSDK.getInstance().init();


        listenFloatButton();


        // The HTTP SDK is given the version-check value from ADSDK and the device id from
        // PhoneUtil.
        YYHttpSDK.getInstance().init(getContext(),
                ADSDK.nowCheckVersion,
                PhoneUtil.getIMEI(getContext()));

        YYPaySDK.getInstance().init(getContext());
        IntentSDK.initAPPData(this);
        initVoice();
        // On Android 8 and later this uses startForegroundService, which obliges the service to
        // call startForeground soon after starting or the system stops the app; on earlier
        // releases it is a plain startService.
        ContextCompat.startForegroundService(this, new Intent(this, FrontNoticService.class));

    }

    /**
     * Public so it can run apart from init(); the flag lets only the first call reach
     * VoiceSDK.init.
     */
    public void initVoice() {
        if (!mHasInitVoice) {
            mHasInitVoice = true;
            VoiceSDK.getInstance().init(getApplicationContext());
        }
    }

    /**
     * Any exception from ADSDK init is printed and swallowed, so a failure never reaches the
     * caller.
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs the key listener first, then the screen and call listeners; the three do not depend
     * on each other.
     */
    private void setListenr() {
        setKeyListner();
        setScreenListener();
        setCallListener();

    }

    /**
     * Only the four volume events reach BindActionUtil; other keys, such as HOME_LONG when it is
     * not the wake key, are ignored.
     */
    private void setKeyListner() {

        EvenSDK.getInstance().setOnKeyClickListener(new EvenSDK.OnKeyEnumListener() {
            @Override
            public void onResult(EvenSDK.KeyEnum key) {
                // The long press chosen in 快捷键唤醒 starts listening in place of its binding.
                if (key == wakeKey(DataUtil.getVoice(MyApp.getContext()))) {
                    wakeUp();
                    return;
                }

                switch (key) {

                    case VOLUME_ADD:
                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_VOLUME_ADD);
                        break;
                    case VOLUME_ADD_LONG:

                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_VOLUME_ADD_LONG);
                        break;
                    case VOLUME_DES:

                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_VOLUME_DES);
                        break;

                    case VOLUME_DES_LONG:

                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_VOLUME_DES_LONG);
                        break;



                }


            }
        });

    }

    /**
     * Maps the stored 快捷键唤醒 choice to a key. Example: "backKeyLongPress" yields BACK_LONG, so a
     * long back press wakes listening; any string not listed yields null.
     */
    private static EvenSDK.KeyEnum wakeKey(String voice) {
        switch (voice) {
            case "addVolumeLongPress":
                return EvenSDK.KeyEnum.VOLUME_ADD_LONG;
            case "cutDownVolumeLongPress":
                return EvenSDK.KeyEnum.VOLUME_DES_LONG;
            case "homeKeyLongPress":
                return EvenSDK.KeyEnum.HOME_LONG;
            case "backKeyLongPress":
                return EvenSDK.KeyEnum.BACK_LONG;
            case "recentKeyLongPress":
                return EvenSDK.KeyEnum.RECENT_LONG;
            default:
                return null;
        }
    }

    // With 来电时暂停执行 on, a call that rings or is answered pauses the run (102) and its end resumes it (103)
    // if that run is still going and paused.
    // Android 12 and later refuse call states to an app without READ_PHONE_STATE: there calls change nothing.
    private void setCallListener() {
        try {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String number) {
                    // The !SDK.pause test keeps a run the user already paused from being marked as
                    // call-paused, so the end of the call will not resume a pause the user chose.
                    if (state != TelephonyManager.CALL_STATE_IDLE && DataUtil.getPauseCall(MyApp.getContext()) && SDK.isRunning && !SDK.pause) {
                        mCallPaused = true;
                        EventBus.getDefault().post(new DoAutoBean(102, null));
                    } else if (state == TelephonyManager.CALL_STATE_IDLE && mCallPaused) {
                        // Cleared before the check, so a call that ends after a manual stop or
                        // resume posts nothing and leaves no stale flag for the next call.
                        mCallPaused = false;
                        if (SDK.isRunning && SDK.pause) {
                            EventBus.getDefault().post(new DoAutoBean(103, null));
                        }
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogUtil.d(TAG, "来电监听未开启：" + e.getMessage());
        }
    }

    private void setScreenListener() {
        // Only SCREEN_OFF is handled; with the lock-stop setting on it posts code 104, and the
        // stop handler runs its steps even when nothing is running.
        EvenSDK.getInstance().setOnScreenListener(getContext(), new EvenSDK.OnScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType screenType) {
                switch (screenType) {


                    case SCREEN_OFF:
                        if (DataUtil.getLockStop(MyApp.getContext())) {
                            EventBus.getDefault().post(new DoAutoBean(104, null));
                        }
                        break;
                }

            }
        });
    }

    /**
     * Scans the running processes for this pid and returns its name, or an empty string when none
     * matches.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }


    /**
     * Pixel size of the default display, set only by setWidthAndHeight, so both keep the
     * orientation the screen had when init() last ran.
     */
    public static int mWidth;
    public static int mHeight;

    private void setWidthAndHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();

    }


    /**
     * Logs on success and hands every other status to the base class's default handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    LogUtil.d(TAG, "OpenCV loaded successfully");
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };

    private void LoadOpenCV() {
        // initDebug looks for OpenCV libraries packed with the app; when that fails, initAsync
        // asks the separately installed manager for version 3.0.0 and reports through
        // mLoaderCallback later. On success the callback is invoked directly, so both paths end in
        // the same handler.
        if (!OpenCVLoader.initDebug()) {
            // Handle initialization error
            OpenCVLoader.initAsync("3.0.0", this, mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }


    /**
     * Null before onCreate; handlers reach shared state through it, as with
     * getInstance().stopThread().
     */
    public static MyApp getInstance() {
        return instance;
    }

    //添加到list集合
    public void addActivity(Activity activity) {
        // No duplicate check is made, and the LinkedList is not synchronized.
        activityList.add(activity);
    }

    //删除list集合
    public void removeActivity(Activity activity) {
        // LinkedList.remove drops the first equal entry and returns false when the activity is
        // absent, so an unknown activity is simply ignored.
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //这里对应finish操作
    //遍历所有Activity并finish
    public void exit() {

        // Finishes every registered activity and tears down the notification SDK before
        // System.exit(0) ends the process, so code after a call to exit() never runs unless an
        // exception is thrown first.
        try {
            for (Activity activity : activityList) {
                activity.finish();

            }
            YYNoticSDK.getInstance().destroy();
            for (Activity activity : activityList) {
                activity.finish();

            }
            YYNoticSDK.getInstance().destroy();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces mAutoThread without stopping the previous thread, so callers call stopThread first,
     * as startAuto and startAction do. In those callers exactly one argument is non-null: an
     * automation or a single action.
     */
    public void startThread(AutoBean lastList, ActionBean actionBean) {

        mAutoBeanNow = lastList;
        mAutoThread = new AutoThread(lastList, actionBean);
        mAutoThread.start();


    }


    public void pauseThread() {

        if (mAutoThread != null) {

            mAutoThread.pauseThread();

        }
    }

    public void resumeThread() {

        if (mAutoThread != null) {

            mAutoThread.resumeThread();

        }
    }


    /**
     * The finally clears the reference even if AutoThread.stopThread throws, so the next
     * startThread never finds a stale thread.
     */
    public void stopThread() {
        try {


            if (mAutoThread != null) {

                mAutoThread.stopThread();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAutoThread = null;

        }
    }

    //设置parse的URI(file://   xxxxxx)  格式的文件
    private void reslovePorvideFile() {

        // Installs a VM policy built from a fresh builder with no detection or penalty options
        // set.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.detectFileUriExposure();
        }

    }


    /**
     * 进行重置id的回调
     *
     * @param resetBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean resetBean) {


        // Confirming calls exit(), which ends the process; the dialog text asks the user to start
        // the app again by hand, and cancelling leaves the app running.
        LayoutDialogUtil.showSureDialog(getContext(), true,
                "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～",
                true, true,
                "取消", "重启APP",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean confirm) {
                        if (confirm) {
                            MyApp.getInstance().exit();
                        }
                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean changViewBean) {

        // Resizes the action floating view to a square whose side comes from getFloatPointWidth,
        // then shows it.
        YYFloatViewSDK.getInstance().
                updateSizeAndshow(FloatEnum.actionView.toString(),
                        getFloatPointWidth(),
                        getFloatPointWidth());

    }

    /**
     * The side grows with the float-size setting: 20 dp plus 30 percent of it, with integer
     * division. Example: setting 50 gives 30*50/100 = 15, so 35 dp; setting 33 gives 990/100 = 9,
     * so 29 dp; setting 0 gives 20 dp. DpUtil then converts the result to pixels.
     */
    private int getFloatPointWidth() {
        int COUNT = 30;
        int float_size = DataUtil.getFloatPoint(getContext());
        int count_new = COUNT * float_size / 100;//30*SIZE/100
        int add_num = count_new + 20;// 20+30*SIZE/100
        return DpUtil.dip2px(getContext(), add_num);

    }


    /**
     * 实例化一个该悬浮窗口
     */
    private void setFloatViewPause() {
        // Called on every SHOW event, so it rebinds fresh listeners to whatever view
        // FloatEnum.pause returns. Click and long press on each button do the same work; the
        // button swap here is repeated by the event handler, which also covers events from other
        // sources.
        try {
            mPauseInflate = FloatEnum.pause.getView();
            mPausePause = mPauseInflate.findViewById(R.id.id_pause);
            mPauseResume = mPauseInflate.findViewById(R.id.id_play);
            mPauseExit = mPauseInflate.findViewById(R.id.id_exit);
            mPauseTip = mPauseInflate.findViewById(R.id.id_tip);
            mPauseStep = mPauseInflate.findViewById(R.id.id_step);
            mPausePause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ClickUtils.onlyVibrate(getContext());

                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    // The event returns to onMessageEvent(TopClickTypeBean) on the main thread,
                    // which calls pauseAuto; pauseAuto then posts SHOW to refresh the panel text.
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));

                }

            });
            mPausePause.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    ClickUtils.onlyVibrate(getContext());
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                    // Returning true consumes the long press, so Android does not also deliver a
                    // click on release.
                    return true;
                }

            });
            mPauseResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ClickUtils.onlyVibrate(getContext());

                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                }

            });
            mPauseResume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    ClickUtils.onlyVibrate(getContext());
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                    return true;
                }

            });
            mPauseExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ClickUtils.onlyVibrate(getContext());
                    // EXIT hides the panel and calls stopAuto through the same handler.
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));

                }

            });

            mPauseExit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    ClickUtils.onlyVibrate(getContext());
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnActionViewLongClickListener {

        void result(int x, int y);

    }




    /**
     * Maps the five floating-button gestures to their BindEnum actions; any other mode is ignored.
     */
    private void listenFloatButton() {


        // Only while DataUtil.getFisrtData returns true is the floating button color set, with the
        // value 9.
        if (DataUtil.getFisrtData(getContext())) YYFloatButton.setFloatViewColor(getContext(),9);


        YYFloatButton.setOnDirectListener(new YYFloatButton.OnDirectListener() {
            @Override
            public void result(FloatView.Mode mode) {

                switch (mode) {


                    case LEFT:
                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_FLOAT_LEFT);
                        break;


                    case RIGHT:
                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_FLOAT_RIGHT);
                        break;


                    case UP:

                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_FLOAT_UP);

                        break;


                    case DOWN:
                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_FLOAT_DOWN);
                        break;


                    case CLICK:
                        BindActionUtil.resloveAction(MyApp.getContext(), BindEnum.B_FLOAT_CLICK);
                        break;



                }

            }
        });

    }


    /**
     * EventBus matches on the erased List type, so any List posted on the bus lands here whatever
     * its elements; with no LoopUtils listener set, the list is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> modleList) {

        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(modleList);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopTipBean topTipBean) {


        // Run-tip setting: 1 shows the tip on the pause panel, 2 shows it as a toast, and any
        // other value shows nothing. Both cases act only while SDK.isRunning is true.
        int type = DataUtil.getRunTip(this);
        switch (type) {


            case 1:
                if (SDK.isRunning) {

                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, topTipBean.getTip()));
                }
                break;
            case 2:

                if (SDK.isRunning) {

                    ToastUtil.info(topTipBean.getTip());
                }


                break;

        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean clickTypeBean) {


        switch (clickTypeBean.getTopClickType()) {

            case PAUSE:


                // The view updates sit in try so that pauseAuto in finally runs even if touching
                // the panel throws; RESUME and EXIT follow the same pattern.
                try {
                    if (mPausePause != null) {

                        mPausePause.setVisibility(View.GONE);
                    }
                    if (mPauseResume != null) {

                        mPauseResume.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {

                    pauseAuto();

                }


                break;
            case RESUME:


                try {

                    if (mPauseResume != null) {

                        mPauseResume.setVisibility(View.GONE);
                    }
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    resumeAuto();

                }


                break;
            case EXIT:


                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    stopAuto();

                }
                break;
            case SHOW:

                // Shows the pause float, then rebinds its controls before filling them, so the
                // buttons, tip and step counter always refer to the current view.
                FloatEnum.show(FloatEnum.pause);

                setFloatViewPause();
                try {

                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.VISIBLE);
                    }


                    // The button choice follows SDK.pause: a running run offers pause, and a
                    // paused run offers resume.
                    if (!SDK.pause) {
                        if (mPauseResume != null) {

                            mPauseResume.setVisibility(View.GONE);
                        }
                        if (mPausePause != null) {

                            mPausePause.setVisibility(View.VISIBLE);
                        }
                    } else {

                        if (mPauseResume != null) {

                            mPauseResume.setVisibility(View.VISIBLE);
                        }
                        if (mPausePause != null) {

                            mPausePause.setVisibility(View.GONE);
                        }

                    }
                    if (mPauseTip != null) {

                        mPauseTip.setText(clickTypeBean.getMsg());
                    }
                    if (mPauseStep != null) {

                        // One is added to nowActionNum for display, and the display is capped at
                        // the total. Example: nowActionNum 2 of 5 shows （3/5）; nowActionNum 4 or
                        // more shows （5/5）.
                        int now = SDK.nowActionNum + 1;
                        int all = SDK.allActionNum;
                        if (now >= all) {

                            mPauseStep.setText("（" + all + "/" + all + "）");
                        } else {

                            mPauseStep.setText("（" + now + "/" + all + "）");

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }


                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoAutoBean doAutoBean) {


        // Codes: 101 start, 102 pause, 103 resume, 104 stop; other codes are ignored. The call
        // listener, the screen listener and the delay timer also post codes from 102 to 104.
        switch (doAutoBean.getType()) {


            case 101:
                startAuto(doAutoBean);


                break;
            case 102:

                pauseAuto();
                break;
            case 103:
                resumeAuto();
                break;
            case 104:
                stopAuto();
                break;
        }

    }

    /**
     * Clears both run flags first, fires ClickUtils.Click once for each non-empty
     * notification-text or screen-text map, stops the thread, hides the pause panel, restores the
     * floating button if startAuto hid it, and ends any track recording. An exception at any step
     * skips the steps after it; the catch only prints it.
     */
    private void stopAuto() {
        try {

            SDK.pause = false;
            SDK.isRunning = false;
            Map<String, String> noticMap = DataUtil.getNoticTextAutoList();
            Map<String, String> screenMap = DataUtil.getScreenTextAutoList();

            // With both maps non-empty, ClickUtils.Click runs twice; with both empty or null, it
            // does not run.
            if (noticMap != null && noticMap.size() > 0) {
                ClickUtils.Click(this);
            }
            if (screenMap != null && screenMap.size() > 0) {

                ClickUtils.Click(this);
            }

            getInstance().stopThread();
            isRunAuto = false;
            LogUtil.d(TAG, "结束自动化");
            FloatEnum.hide(FloatEnum.pause);
            if (mIsResumFloat) {
                DataUtil.setShowFlow(mContext,true);
                YYFloatButton.show(getContext());

            }


            // The recording is discarded with a callback that ignores its result.
            if (TrackSDK.getInstance().isRecording()) {
                TrackSDK.getInstance().destroyRecording(new TrackSDK.OnDestroyRecordListener() {
                    @Override
                    public void result(boolean isSuc, String msg) {

                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoActionBean doActionBean) {
        startAction(doActionBean.getActionBean());
    }

    /**
     * Single-action counterpart of startAuto: it checks accessibility only when this action needs
     * it, skips the VIP check and the float hiding, and passes a null automation to startThread.
     */
    private void startAction(ActionBean actionBean) {


        // Without the accessibility service the user is warned and sent to its settings, and no
        // run state changes; the action is not kept for later.
        if (actionBean.isAs()) {
            if (!ActionAsSDK.getInstance().checkAs(getContext())) {
                ToastUtil.warning("请先开启无障碍！");
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
                return;
            }
        }
        // Same order as startAuto: clear pause, stop any old thread, init ActionAsSDK, and mark
        // the run as running before the new thread starts.
        SDK.pause = false;
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;
        startThread(null, actionBean);
    }

    /**
     * Gates the run on accessibility and then on VIP status, returning early with a prompt if
     * either fails and before touching any run state; only after both pass is the old thread
     * stopped and a new one started.
     */
    private void startAuto(DoAutoBean doAutoBean) {

        LogUtil.d(TAG, "开始自动化");
        AutoBean autoBean = doAutoBean.getAutoBean();

        // Accessibility is checked before VIP, so a user missing both sees only the accessibility
        // prompt first.
        if (checkAsAction(autoBean)) {
            if (!ActionAsSDK.getInstance().checkAs(getContext())) {
                ToastUtil.warning("请先开启无障碍！");
                ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
                return;
            }
        }
        // Only automations containing a VIP action need VIP status; YYPaySDK.checkVIP receives the
        // message to show.
        if (checkVIPAction(autoBean)) {

            boolean isVIP = YYPaySDK.getVip(getContext());
            if (!isVIP) {
                YYPaySDK.checkVIP(mContext, "部分动作需要VIP才可以执行哦！");
                return;

            }
        }
            //检查是否有关闭悬浮流程且有关闭悬浮球的选项
        mIsResumFloat = false;
        // The floating button is hidden only when both the show-flow and hide-float settings are
        // on; mIsResumFloat records this so stopAuto restores it.
        if (DataUtil.getShowFlow(mContext) && DataUtil.getHideFloat(getContext())) {
            mIsResumFloat = true;
            DataUtil.setShowFlow(mContext,false);
            YYFloatButton.hide();
        }

        SDK.pause = false;
        // startThread overwrites mAutoThread without stopping it, so the previous run is stopped
        // here first.
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        SDK.isRunning = true;

        ActionNormalSDK.getInstance().wakeUp(this);

        startThread(autoBean, null);


    }


    /**
     * Returns true at the first action whose ActionEnum needs accessibility; an empty list returns
     * false. ActionEnum.valueOf throws IllegalArgumentException for a type string with no matching
     * constant and NullPointerException for null, so such an action ends startAuto with an
     * exception rather than being skipped.
     */
    private boolean checkAsAction(AutoBean autoBean) {

        List<ActionBean> actionBeanList = autoBean.getActionList();


        for (ActionBean actionBean : actionBeanList) {
            ActionEnum actionEnum = ActionEnum.valueOf(actionBean.getActionType());
            if (actionEnum != null) {
                if (actionEnum.isAs()) {
                    return true;
                }

            }
        }

        return false;


    }


    /**
     * Same scan as checkAsAction but testing isVip, with the same valueOf exceptions.
     */
    private boolean checkVIPAction(AutoBean autoBean) {

        List<ActionBean> actionBeanList = autoBean.getActionList();


        for (ActionBean actionBean : actionBeanList) {
            ActionEnum actionEnum = ActionEnum.valueOf(actionBean.getActionType());
            if (actionEnum != null) {
                if (actionEnum.isVip()) {
                    return true;
                }

            }
        }

        return false;


    }

    /**
     * Clears SDK.pause before resuming the thread; for automations it then posts SHOW, which
     * brings the pause panel into view with the resume text even if the panel was hidden.
     */
    private void resumeAuto() {


        SDK.pause = false;
        LogUtil.d(TAG, "恢复自动化");
        getInstance().resumeThread();
        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "恢复执行：" + mAutoBeanNow.getAutoName()));
        }
    }

    private void pauseAuto() {

        // Set before the thread is paused, so the SHOW posted below sees SDK.pause as true and
        // offers the resume button.
        SDK.pause = true;

        LogUtil.d(TAG, "暂停自动化");
        getInstance().pauseThread();

        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "暂停中：" + mAutoBeanNow.getAutoName()));

        }

    }


    /**
     * 处理自动化定时停止任务
     *
     * @param delayEndTime
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DelayEndTime delayEndTime) {


        // Cancels any earlier countdown, so only the latest DelayEndTime counts, and restarts the
        // tick count at zero.
        stopTimer();
        mTimeNum = 0;
        int hour = delayEndTime.getHour();
        int min = delayEndTime.getMin();
        int second = delayEndTime.getSecond();

        // Total seconds until the stop. Example: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723, so the
        // stop is posted on the 3723rd tick; all zeros gives 0, which stops at the first tick, one
        // second in.
        int timeAll = hour * 60 * 60 + min * 60 + second;
        ToastUtil.info("将在：" + hour + "小时" + min + "分" + second + "秒后停止");

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's own thread; the posted DoAutoBean still reaches its handler
                // on the main thread because that handler uses ThreadMode.MAIN.
                mTimeNum++;

                // The task keeps running after the target: until the next DelayEndTime or
                // stopTimer, every later tick posts 104 again whenever SDK.isRunning is true.
                if (mTimeNum >= timeAll) {

                    if (SDK.isRunning) {

                        EventBus.getDefault().post(new DoAutoBean(104, null));
                    }
                }

            }
        };


        // The first tick comes after one second and then one every second with fixed delay, so the
        // count measures ticks and can drift behind wall time.
        mTimer.schedule(mTimerTask, 1000, 1000);


    }


    private void stopTimer() {


        // Cancelling the Timer ends its thread, and a cancelled Timer cannot schedule again, so
        // each DelayEndTime builds a new one.
        if (mTimerTask != null)

        {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null)

        {
            mTimer.cancel();
            mTimer = null;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickViewBean clickViewBean) {

        // With the click-view setting on, a circle float is centered on the click point; with it
        // off, the event is ignored.
        boolean showAction = DataUtil.getClickView(this);
        if (showAction) {


            FloatEnum.showCenter(FloatEnum.circleView, clickViewBean.getX(), clickViewBean.getY());


        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean pathViewBean) {


        boolean showAction = DataUtil.getClickView(this);


        if (showAction) {

            // Draws the traced gesture path on the path float, but only when the click-view
            // setting is on.
            PathView pathView = (PathView) FloatEnum.pathView.getView();

            Path path = pathViewBean.getPath();
            ActionNormalSDK mActionUtils = ActionNormalSDK.getInstance();

            boolean isPort = mActionUtils.isScreenPortrait(getContext());

            if (isPort) {

                // Path.offset moves the bean's own path in place, up by the status bar height in
                // either orientation. Example: a status bar of 72 px moves a point at y = 500 to y
                // = 428.
                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * -1);

            } else {

                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * -1);


            }

            // The shifted path is handed to the view, and the float is then updated with that
            // view.
            pathView.setPath(path);


            FloatEnum.updateView(FloatEnum.pathView, pathView);


        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenTextBean screenTextBean) {

        // Forwards the text to the listener EvenSDK holds; with none set, the event is dropped.
        if (EvenSDK.mOnScreenTextListener != null) {

            EvenSDK.mOnScreenTextListener.onResult(screenTextBean);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowActivityNameBean nowActivityNameBean) {

        // Forwards the activity name the same way and drops it when no listener is set.
        if (EvenSDK.mOnActivityNameListener != null) {

            EvenSDK.mOnActivityNameListener.onResult(nowActivityNameBean);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResloveViewBean resloveViewBean) {


        // Without the accessibility service, shows step-by-step instructions and returns; the
        // steps differ by the phone maker string from YYPerUtils, with an extra 已下载的服务 level on
        // the first branch.
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {


            if (YYPerUtils.getPhoneCompany().equals("xiaomi")) {

                LayoutDialogUtil.showSureDialog(getContext(),
                        true, "请先开启无障碍", "请按以下步骤开启:\n\n" +
                                "无障碍 > 已下载的服务 > Quicker > 把开关打开\n\n" +
                                "注：如果一直提示无法开启，请重启一次手机！",
                        true, false,
                        "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {

                                if (confirm) {
                                    ToastUtil.warning("请找到：已下载的服务");
                                    ActionNormalSDK.getInstance().gotoAsSetting(getContext());

                                }
                            }
                        });
            } else {
                LayoutDialogUtil.showSureDialog(getContext(),
                        true, "请先开启无障碍", "请按以下步骤开启:\n\n" +
                                "无障碍 > Quicker > 把开关打开\n\n" +
                                "注：如果一直提示无法开启，请重启一次手机！",
                        true, false,
                        "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {

                                if (confirm) {
                                    ToastUtil.warning("找到小奕语音助手，然后打开！");
                                    ActionNormalSDK.getInstance().gotoAsSetting(getContext());

                                }
                            }
                        });


            }


            // Returns whichever dialog was chosen; the view chooser below runs only with
            // accessibility on.
            return;
        }

        // Starts the view chooser over all view types; the result callback is empty, so the choice
        // is not handled here.
        NoteInfoViewSDK.getInstance().chose(getContext(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
            @Override
            public void result(ViewBean viewBean, String action) {

            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickAsButtonBean clickAsButtonBean) {

        // The accessibility button runs its bound action through the same BindActionUtil path as
        // keys and floating gestures.
        BindActionUtil.resloveAction(getContext(), BindEnum.B_AS_BUTTOM);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaTypeBean mediaTypeBean) {


        if (mRuntime == null) {

            mRuntime = Runtime.getRuntime();
        }

        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }


        try {

            // play, pause, next and pre each run an input keyevent shell command with its own key
            // code; the two volume cases step the music stream by one with the system volume UI
            // shown. Any other media type does nothing.
            switch (mediaTypeBean.getMediaType()) {

                case paly:
                    // Runtime.exec returns once the process starts; it is not waited on and its
                    // output is not read, so a failing command reports nothing here. Only an
                    // IOException from starting it is caught.
                    mRuntime.exec("input keyevent 126");
                    break;

                case pause:
                    mRuntime.exec("input keyevent 85");
                    break;
                case next:


                    mRuntime.exec("input keyevent 87");
                    break;
                case pre:
                    mRuntime.exec("input keyevent 88");
                    break;


                case volume_up:

                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                    break;

                case volume_down:
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Drops the reference after dismissing, so the next showQuickList builds a new dialog.
     */
    public void hideMenuDialog() {

        if (mBottomDailog != null) {

            if (mBottomDailog.isShowing()) {
                mBottomDailog.dismiss();
            }
            mBottomDailog = null;

        }
    }


    public void showQuickList(Context context) {
        // Any previous dialog is dismissed first, so two quick lists never stack.
        if (mBottomDailog != null) {

            if (mBottomDailog.isShowing()) {
                mBottomDailog.dismiss();
            }
            mBottomDailog = null;

        }
        mBottomDailog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_menu);

        MyButtomView buttomView = mBottomDailog.findViewById(R.id.id_mybuttonview);
        LinearLayout linearLayout = mBottomDailog.findViewById(R.id.id_main_layout);
        SwipeMenuRecyclerView swipeMenuRecyclerView = mBottomDailog.findViewById(R.id.id_gridview);
        TextView cancelText = mBottomDailog.findViewById(R.id.id_cancel);

        // Loads the automations marked as quick entries to fill the list.
        List<AutoBean> quickerList = AutoBeanSqlUtil.getInstance().searchAllQuicker();
        Log.d("MyApp", "quickerList.size():" + quickerList.size());


        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {

                mBottomDailog.dismiss();

            }

            @Override
            public void onSureClick(View v) {

                mBottomDailog.dismiss();
                // The intent is built from the application context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context;
                // CLEAR_TOP brings an existing instance to the top instead of stacking another.
                mIntent = new Intent(mContext, SortAutoListActivity.class);


                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(mIntent);


            }
        });


        // Taps on the main layout or on the cancel text close the dialog.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
            }
        });


        swipeMenuRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, DpUtil.dip2px(getContext(), 10), DpUtil.dip2px(getContext(), 10), 99));

        // A grid of one column lays the items out as a single vertical list.
        swipeMenuRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        AutoAdapter mAutoAdapter = new AutoAdapter(getContext(), swipeMenuRecyclerView, quickerList);
        swipeMenuRecyclerView.setAdapter(mAutoAdapter);


    }


    public void shareImg(Context context, String path) {

        try {


            // An empty or null path shows the failure toast and returns.
            if (TextUtils.isEmpty(path)) {

                ToastUtil.err("分享失败！");
                return;

            }

            Uri uri = Uri.fromFile(new File(path));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            } else {

                uri = Uri.fromFile(new File(path));

            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");

            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flags are set on the share intent and again on the chooser that wraps it.
            if (context instanceof MyApp) {
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            }

            shareIntent = Intent.createChooser(shareIntent, "分享到");
            if (context instanceof MyApp) {

                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Exceptions, such as FileProvider's IllegalArgumentException for a path outside its
            // configured roots, are printed, and no share screen appears.
            context.startActivity(shareIntent);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemindBean remindBean) {

        showDialog(remindBean);


    }

    /**
     * Static so the event handler can call it without an instance; it plays the alarm sound,
     * flashes the LED, then replaces any showing reminder dialog with a new system dialog.
     */
    private static void showDialog(final RemindBean remindBean) {


        ClickUtils.alarmVioce(getContext());
        ActionNormalSDK.getInstance().shakeLED(getContext());

        if (alarmDialog != null && alarmDialog.isShowing()) {
            alarmDialog.dismiss();
            alarmDialog = null;
        }
        alarmDialog = LayoutDialogUtil.createSysDailog(getContext(), R.layout.dialog_remind_sure);


        // Not cancelable, so back presses and outside taps do nothing and only the sure button
        // ends the alarm.
        alarmDialog.setCancelable(false);
        TextView remindText = (TextView) alarmDialog.findViewById(R.id.id_remind);
        TextView dateText = (TextView) alarmDialog.findViewById(R.id.id_data);
        TextView sureText = (TextView) alarmDialog.findViewById(R.id.id_sure);

        remindText.setText(remindBean.getRemindDetail());
        dateText.setText("时间:" + remindBean.getTimer());
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the reminder as done and stores it, refreshes the reminder notification
                // from the updated table, stops the sound, then dismisses whatever dialog
                // alarmDialog holds at that moment.
                remindBean.setHasRemind(true);
                RemindBeanSqlUtil.getInstance().add(remindBean);

                getInstance().showRemindNotic();

                ClickUtils.stopAlarmVioce();

                alarmDialog.dismiss();


            }
        });

    }


    /**
     * Shows the reminder notification while any reminder not yet marked as done survives
     * RemindUtil.filterAndSortList, and hides it once none do.
     */
    public void showRemindNotic() {
        List<RemindBean> allBean =
                RemindUtil.filterAndSortList(
                        RemindBeanSqlUtil.getInstance().searchAllRemindFalse());
        if (allBean.size() > 0) {


            NoticManager.getInstance().show(NoticEnum.RemindNotic);


        } else {
            NoticManager.getInstance().hide(NoticEnum.RemindNotic);


        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicBean musicBean) {


        String type = musicBean.getPlayFlag();


        // Six play-state flags refresh the music notification; music_cancel removes it by its id
        // through the system NotificationManager; any other flag is ignored.
        switch (type) {


            case "music_next":
            case "music_pre":
            case "music_pause":
            case "music_play":
            case "music_love":
            case "music_stop":

                showMusicNotic(musicBean);

                break;


            case "music_cancel":

                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(2388);


                break;


        }

    }

    private void showMusicNotic(MusicBean musicBean) {

        // Shows the notification first, then updates its views in place by notification id.
        NoticManager.getInstance().show(NoticEnum.MusicNotic);

        Log.d("MyApp", "显示通知1111：" + new Gson().toJson(musicBean));
        String playFlag = musicBean.getPlayFlag();
        String songName = musicBean.getSongName();
        String singer = musicBean.getSinger();
        String imgUrl = musicBean.getImgUrl();
        String songID = musicBean.getSongID();


        // The love icon is red only when a song id is given, the song is in the table and its
        // isLove is true; every other case shows the plain icon.
        if (!TextUtils.isEmpty(songID)) {

            SongBean songBean = SongBeanSqlUtil.getInstance().searchBySondID(songID);
            if (songBean != null) {

                if (songBean.isLove) {
                    YYNoticSDK.getInstance().setImageViewResource(NoticEnum.MusicNotic.getNoticID(),
                            R.id.id_love,
                            R.drawable.music_love_red);
                } else {
                    YYNoticSDK.getInstance().setImageViewResource(NoticEnum.MusicNotic.getNoticID(),
                            R.id.id_love,
                            R.drawable.music_love);
                }
            } else {
                YYNoticSDK.getInstance().setImageViewResource(NoticEnum.MusicNotic.getNoticID(), R.id.id_love,
                        R.drawable.music_love);

            }

        } else {
            YYNoticSDK.getInstance().setImageViewResource(NoticEnum.MusicNotic.getNoticID(), R.id.id_love,
                    R.drawable.music_love);
        }


        YYNoticSDK.getInstance().setTextViewText(NoticEnum.MusicNotic.getNoticID(), R.id.id_name, songName);
        YYNoticSDK.getInstance().setTextViewText(NoticEnum.MusicNotic.getNoticID(), R.id.id_detail, singer);


        // next, pre and play show the pause button; pause and stop show the play button;
        // music_list and music_love leave both buttons as they were.
        switch (playFlag) {

            case "music_list":


                break;

            case "music_next":

                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_play, View.GONE);
                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_pause, View.VISIBLE);

                break;

            case "music_pre":

                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_play, View.GONE);
                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_pause, View.VISIBLE);


                break;


            case "music_play":

                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_play, View.GONE);
                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_pause, View.VISIBLE);
                break;


            case "music_stop":
            case "music_pause":
                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_play, View.VISIBLE);
                YYNoticSDK.getInstance().setViewVisibility(NoticEnum.MusicNotic.getNoticID(),
                        R.id.id_pause, View.GONE);
                break;


        }


    }


    /**
     * Nothing is spoken for empty text or before initVoice; text longer than 15 characters also
     * shows the voice float with a blinking speaker icon. Example: a 16-character reply shows the
     * float, a 15-character one does not.
     */
    public void speak(String string) {


        if (!TextUtils.isEmpty(string)) {


            if (mHasInitVoice) {

                VoiceSDK.getInstance().startSpeak(getContext(), string);
                if (string.length() > 15) {
                    FloatEnum.show(FloatEnum.voice);
                    mVoiceImg = FloatEnum.voice.getView().findViewById(R.id.id_speak);
                    if (mVoiceImg != null) {


                        // The blink fades opacity from 0.1 to full over 1000 ms and restarts
                        // endlessly until stopSpeak clears it.
                        if (mVoiceImg.getVisibility() == View.VISIBLE) {
                            //创建一个闪烁的透明度动画
                            final AlphaAnimation blinkAnim = new AlphaAnimation(0.1f, 1.0f);
//                                动画总的执行时间，毫秒为单位
                            blinkAnim.setDuration(1000);
//                               动画重复执行的次数
                            blinkAnim.setRepeatCount(Animation.INFINITE);
//                              定义动画的重复模式
                            blinkAnim.setRepeatMode(Animation.RESTART);
                            //设置动画
                            mVoiceImg.setAnimation(blinkAnim);
                            blinkAnim.start();

                        }


                    }
                }
            }
        }
    }


    /**
     * Stops speech, clears the blink and hides the voice float whether or not speak showed it.
     */
    public void stopSpeak() {


        VoiceSDK.getInstance().stopSpeak();
        if (mVoiceImg != null) {

            mVoiceImg.clearAnimation();
        }
        FloatEnum.hide(FloatEnum.voice);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartZxinTool startZxinTool) {


        // A non-empty scan result opens a dialog whose confirm button copies it to the clipboard;
        // an empty result shows an error toast.
        ZxingSdk.getInstance(getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
            @Override
            public void result(final String result) {


                if (!TextUtils.isEmpty(result)) {

                    LayoutDialogUtil.showSureDialog(getContext(), true, "识别结果", result,
                            true, true, "返回", "复制结果",
                            new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean confirm) {


                                    if (confirm) {
                                        ActionNormalSDK.getInstance().setCopyText(getContext(), result);
                                        ToastUtil.success("复制成功！");
                                    }

                                }
                            });

                } else {
                    ToastUtil.err("二维码识别错误！");
                }


            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenWakeUpBean evenWakeUpBean) {
        // Vibrates for every value; "start" stores the wake-up setting as on and starts wake-up,
        // "stop" stores it as off and stops the engine, and any other value only vibrates.
        ClickUtils.onlyVibrate(getContext());

        switch (evenWakeUpBean.getValue()) {

            case "start":

                VoiceData.setAutoWakeUp(getContext(), true);
                initVoiceWakeUp();

                break;

            case "stop":

                VoiceData.setAutoWakeUp(getContext(), false);
                stopVoiceWakeUP();

                break;

        }

    }

    public void initVoiceWakeUp() {


        // Wake-up starts only after the audio permission is granted: then the wake notification
        // shows and the engine is set up. When reached from the start event, the saved setting is
        // already on, and a refusal does not turn it off.
        YYPerUtils.audioThree(getContext(), "您开启了语音唤醒功能，请先打开录音权限"
                , new OnPerListener() {
                    @Override
                    public void result(boolean isOpne, String perName) {


                        if (isOpne) {


                            NoticManager.getInstance().show(NoticEnum.WakeNotic);
                            initBaiDuWakeUp();


                        } else {
                            ToastUtil.err("您还没授权麦克风权限，暂时无法语音唤醒哦！");
                        }
                    }
                });

    }


    private void initBaiDuWakeUp() {


        WakeUpSDK.getInstance().initVoiceWakeUp(getContext(),
                new WakeUpSDK.onWakeupListener() {
            @Override
            public void onEvent(String name, String param, byte[] data,
                                int offset, int length) {


                // Builds a log line from the event name plus its params, or plus the data length
                // when params are empty.
                String logTxt = "name: " + name;


                if (param != null && !param.isEmpty()) {
                    logTxt += " ;params :" + param;
                } else if (data != null) {
                    logTxt += " ;data length=" + data.length;
                }


                Log.d("SpeakActivity", "语音唤醒结果wakeup："+logTxt);
                // A line containing either wake phrase starts listening. A recorder failure turns
                // the saved setting off, so the startVoiceWakeUP call after it does nothing,
                // because that method checks the same setting.
                if (logTxt.contains("小奕小奕") || logTxt.contains("小奕同学")) {
                    wakeUp();

                } else if (logTxt.contains("Recorder open failed")) {
                    Log.d("MyApp", "initVoiceWakeUp004");
                    ToastUtil.err("语音唤醒开启失败！");
                    VoiceData.setAutoWakeUp(getContext(), false);


                    startVoiceWakeUP();

                }


            }
        });
        // Starts listening for the wake phrase right after setup, again only if the saved setting
        // is on.
        startVoiceWakeUP();

    }


    private void wakeUp() {
        // Without the permission YYPerUtils.hasOp checks, the user is sent to the floating-window
        // permission screen and no listening starts.
        boolean isOp = YYPerUtils.hasOp();
        if (isOp) {
            ClickUtils.showClick(getContext());
            // The wake engine and any speech stop before VoiceSDK starts listening;
            // startVoiceWakeUP, which the type 4 voice message calls, turns the engine back on.
            stopVoiceWakeUP();
            getInstance().stopSpeak();
            VoiceSDK.getInstance().startListen(getContext());
        } else {

            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(getContext());
            ToastUtil.warning("请先开启权限！");
        }
    }

    public void startVoiceWakeUP() {
        try {
            LogUtil.d(TAG, "WakeUpUtil, 启动唤醒");
            // Starts the engine only when the saved wake-up setting is on; exceptions are printed
            // and swallowed.
            if (VoiceData.getAutoWakeUp(this)) {
                WakeUpSDK.getInstance().startVoiceWakeUP();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopVoiceWakeUP() {
        try {
            LogUtil.d(TAG, "WakeUpUtil, 停止唤醒");
            // Stops the engine whatever the saved setting is.
            WakeUpSDK.getInstance().stopVoiceWakeUP();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceSDK(VoiceSDKMsg voiceSDKMsg) {

        String msg = voiceSDKMsg.getValue();

        // Types: 1 carries recognized text, 2 stops speech, 3 and 4 form a pair around listening,
        // and 5 carries an error message; other types are ignored.
        switch (voiceSDKMsg.getType()) {

            case 1:


                // Empty recognized text gets a spoken prompt; anything else goes to
                // IntentSDK.resloveIntent.
                if (TextUtils.isEmpty(msg)) {
                    MyApp.getInstance().speak("您好像没有说话哦！");
                } else {
                    IntentSDK.resloveIntent(msg);

                }


                break;


            case 2:

                MyApp.getInstance().stopSpeak();
                break;


            case 3:

                stopVoiceWakeUP();
                MyApp.getInstance().stopSpeak();
                // Music paused here with pauseLater is what type 4 looks for through
                // isPlayingLater before it calls resume.
                if (MusicSDK.isPlaying()) {

                    MusicSDK.pauseLater();
                }


                break;
            case 4:

                startVoiceWakeUP();
                if (MusicSDK.isPlayingLater()) {
                    MusicSDK.resume();

                }


                break;
            case 5:
                ToastUtil.err(voiceSDKMsg.getValue());
                break;


        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ActionEnum actionEnum) {


        switch (actionEnum) {


            // Lets the user cut a screen rectangle, saves it as a JPG named by TimeUtils.createID,
            // runs LoopUtils.BaiDuOCR on the saved file, and copies any text found to the
            // clipboard; empty text shows an error toast instead. Other ActionEnum values posted
            // to the bus are ignored.
            case TOOL_COPY_RECT_RAMDON:

                YYScreenCutSDK.getInstance().cutRect(getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bitmap) {

                        String saveImgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());

                        String text = LoopUtils.BaiDuOCR(saveImgPath);

                        if (!TextUtils.isEmpty(text)) {

                            ActionNormalSDK.getInstance().setCopyText(getContext(), text);
                            YYSDK.toast(YYSDK.YToastEnum.success, "复制到剪切板成功");

                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "文字内容为空！");

                        }


                    }
                });


                break;
        }

    }


}
