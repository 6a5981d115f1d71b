/*
 * Hosts the app's main screen: a ViewPager of four tab fragments under a TabLayout, plus buttons
 * for typed input, a quick list and voice input. onCreate looks up the views, builds the pager,
 * seeds first-launch data on a background thread and may post a wake-up start event. Voice input
 * runs through startListener, voiceMethod and audio, where the mIsListener flag switches between
 * starting and stopping recognition. Pausing, stopping or destroying the activity resets that flag
 * through stopListener. Typed messages go to the rest of the app as a VoiceSDKMsg on the default
 * EventBus.
 */
package com.syvolin.smartvoice.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.AutoUtils.Enum.BindEnum;
import com.syvolin.smartvoice.AutoUtils.ExecuteSDK;
import com.syvolin.smartvoice.Bean.EvenWakeUpBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceBean;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceSqlUtil;
import com.syvolin.smartvoice.Fragment.DesignFragment;
import com.syvolin.smartvoice.Fragment.FloatFragment;
import com.syvolin.smartvoice.Fragment.VoiceFragment;
import com.syvolin.smartvoice.Intent.IntentSDK;
import com.syvolin.smartvoice.Intent.MusicSDK;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ActivityUtil;
import com.syvolin.smartvoice.Util.BackgroundExecutor;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.DebugUtli;
import com.syvolin.smartvoice.Util.KeyBoardUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.RawUtils;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.PaySettingFragment;
import com.yideng168.voicelibrary.VoiceData;
import com.yideng168.voicelibrary.VoiceSDK;
import com.yideng168.voicelibrary.VoiceSDKMsg;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Main activity, and also the click listener for the keyboard, quick-list and float buttons that
 * initView registers.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    ViewPager mIdViewpager;
    RelativeLayout mIdVoiceLayout;
    private List<Fragment> mFragmentList;
    TabLayout mTabLayout;
    /**
     * True while recognition counts as running; audio sets it and stopListener clears it, so a
     * second tap on a voice button stops listening instead of restarting it.
     */
    private boolean mIsListener = false;
    private Intent mIntent;
    private Dialog mSendDialog;
    ImageView mIdFloatButton, mIdKeybord, mIdQuicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_main);
        // Views must be looked up first, because setPager and the listeners below use mTabLayout
        // and mIdViewpager.
        initView();
        setPager();

        initFirstData();
        initNotic();

        ExecuteSDK.getInstance().checkListener();

        // In non-debug builds the app exits unless YYSDK reports the right sign for
        // SignEnum.alijia2021.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
                MyApp.getInstance().exit();
            }
        }

        // Debug builds only: a long press on the tab bar opens zhimingDevActivity001.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mTabLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, zhimingDevActivity001.class);
                    return true;
                }
            });
        }
        // Only logs whether the platform reports a speech recognition service; the result changes
        // nothing here.
        Log.d(TAG, "是否支持语音识别：" + isSpeechRecognizerAvailable());
    }

    private boolean isSpeechRecognizerAvailable() {
        return SpeechRecognizer.isRecognitionAvailable(this);
    }


    private void initNotic() {
        // The wake-up start event is posted only when ADSDK.mIsGDT is false and auto wake-up is on
        // in VoiceData; the reminder notification is shown in every case.
        if (!ADSDK.mIsGDT) {
            if (VoiceData.getAutoWakeUp(this)) {
                EventBus.getDefault().post(new EvenWakeUpBean("start"));
            }
        }
        MyApp.getInstance().showRemindNotic();
    }

    private void initFirstData() {
        //第一次加载应用初始化数据
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (DataUtil.getFisrtData(MainActivity.this)) {
                    // First-launch defaults: float button size 30, a greeting saved as the first
                    // conversation entry, and the default float-click action.
                    YYFloatButton.setFloatViewSize(MyApp.getContext(), 30);
                    SaveVoiceSqlUtil.getInstance().add(new SaveVoiceBean(null, TimeUtils.createID(), "0", "主人您好：\n\n我是您的智能语音助理小奕，目前我已经内置了以下功能：播放音乐、备忘提醒、打开系统系统设置……\n特别说明下，小奕支持自定义动作哦，你可以象搭建积木一样自由组合动作，然后唤醒小奕进行触发哦！", TimeUtils.getCurrentTime(), ""), true);
                    initNormalData();
                    DataUtil.setFisrtData(MainActivity.this, false);
                    initNormalData();
                    RawUtils.getAllRawFile();
                }
            }
        });

        // Runs on the main thread on every onCreate, not only on the first launch, and only when
        // YYPerUtils reports SD storage.
        if (YYPerUtils.hasSD()) {
            MusicSDK.scanLoveMusic();
        }

    }

    /**
     * 初始化 ViewPager的适配器和TabLayout.
     */

    private void setPager() {
        // The order of this list fixes both the tab order and the titles from getPageTitle.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new VoiceFragment(this));
        mFragmentList.add(new DesignFragment(this));
        mFragmentList.add(new FloatFragment(this));
        mFragmentList.add(new PaySettingFragment(this));

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        MyPagerAdpater pagerAdpater = new MyPagerAdpater(getSupportFragmentManager());

        mIdViewpager.setAdapter(pagerAdpater);
        // A limit equal to the page count (4) keeps every page's fragment alive while switching
        // tabs, so none is rebuilt.
        mIdViewpager.setOffscreenPageLimit(mFragmentList.size());
        mTabLayout.setupWithViewPager(mIdViewpager);
        // Normal and selected states use the same colour, so the tab text does not mark the
        // current tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

        // All three callbacks are empty, so page changes trigger nothing here.
        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void upShow(boolean isUp) {
        Log.d(TAG, "isUp:" + isUp);
    }

    /**
     * 适配器
     */
    private class MyPagerAdpater extends FragmentStatePagerAdapter {
        public MyPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 to 2 have explicit titles; any other position, in practice 3 for
            // PaySettingFragment, falls through to the last title.
            switch (position) {
                case 0:
                    return "对话";
                case 1:
                    return "设计";
                case 2:
                    return "绑定";

            }
            return "我的";
        }

    }


    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mIdViewpager = (ViewPager) findViewById(R.id.id_viewpager);
        mIdKeybord = (ImageView) findViewById(R.id.id_keybord);
        mIdQuicker = (ImageView) findViewById(R.id.id_quicker);
        mIdVoiceLayout = (RelativeLayout) findViewById(R.id.id_voice_layout);
        mIdFloatButton = (ImageView) findViewById(R.id.id_float_button);
        // All three clicks are handled in onClick by view id.
        mIdKeybord.setOnClickListener(this);
        mIdQuicker.setOnClickListener(this);
        mIdFloatButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_keybord:
                //打开键盘回话
                mSendDialog = LayoutDialogUtil.createBottomDailog(this, R.layout.dialog_send_msg);
                final ImageView voice = (ImageView) mSendDialog.findViewById(R.id.id_edit_voice);
                final ImageView send = (ImageView) mSendDialog.findViewById(R.id.id_edit_send);
                final ImageView clear = (ImageView) mSendDialog.findViewById(R.id.id_edit_clear);
                final EditText edit = (EditText) mSendDialog.findViewById(R.id.id_edit);

                // Hides the soft keyboard whenever the dialog closes, however it was dismissed.
                mSendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        KeyBoardUtils.closeKeybord(MainActivity.this, edit);
                    }
                });

                edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean isFocus) {
                        Log.d(TAG, "setOnFocusChangeListenerb:" + isFocus);
                    }
                });


                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence chars, int start, int before, int count) {
                        // Keeps the latest text in mEditValue and shows the clear button only
                        // while there is text; typing "a" shows it, and deleting back to "" hides
                        // it again.
                        mEditValue = chars.toString();
                        if (TextUtils.isEmpty(mEditValue)) {
                            clear.setVisibility(View.GONE);
                        } else {
                            clear.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // Posted so that the keyboard opens only after the EditText is attached to the
                // dialog's window.
                edit.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyBoardUtils.openKeybord(MainActivity.this, edit);
                        edit.setText("");
                        edit.setFocusable(true);
                        edit.requestFocus();
                    }
                });

                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        edit.setText("");
                    }
                });

                //点击按钮切换到语音输入
                voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing first also closes the keyboard through the dismiss listener
                        // before recognition starts.
                        mSendDialog.dismiss();
                        startListener();   //进行语音识别

                    }
                });

                //点击按钮发送文字内容
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String message = edit.getText().toString();
                        // Only fully empty input is rejected; whitespace such as " " passes
                        // TextUtils.isEmpty and is sent.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil.warning("内容不能为空！");
                        } else {
                            mSendDialog.dismiss();
                            edit.setText("");
                            // The typed text is posted with code 1 for whichever EventBus
                            // subscribers handle VoiceSDKMsg.
                            EventBus.getDefault().post(new VoiceSDKMsg(1, message));
                            KeyBoardUtils.closeKeybord(MainActivity.this, edit);
                        }

                    }
                });
                break;
            case R.id.id_quicker:
                MyApp.getInstance().showQuickList(this);
                break;

            case R.id.id_float_button:
                startListener();
                break;
        }
    }


    private String mEditValue;

    /**
     * Entry point for voice input from the float button and the dialog's voice button; voiceMethod
     * runs only when YYPerUtils reports the permissions granted, and a refusal does nothing.
     */
    public void startListener() {
        YYPerUtils.audioThree(this, "使用语音转文字功能需要申请以下权限：\n\n1.录音权限，用于语音转文字；2.DEVICEID,软件内置讯飞SDK，可能会申请此权限；3.应用列表权限，用于匹配打开应用指令\n", new OnPerListener() {
            @Override
            public void result(boolean right, String msg) {
                if (right) {
                    voiceMethod();
                }
            }
        });

    }

    /**
     * Makes IntentSDK.initAPPData run once per activity instance, on the first voice request.
     */
    private boolean mIsInitApp = false;

    private void voiceMethod() {
        // With ADSDK.mIsGDT set, the recording permission must already be held, otherwise a
        // warning is shown; without that flag, audio runs straight away.
        if (ADSDK.mIsGDT) {
            if (YYPerUtils.hasAudio()) {
                audio();
            } else {
                ToastUtil.warning("请先手动打开录音权限！");
            }
        } else {
            audio();
        }
    }

    /**
     * Switches listening: when mIsListener is false it marks listening, shows click feedback,
     * stops any speech output and asks for recording permission before starting VoiceSDK; when it
     * is true it stops listening. initVoice runs on every call, before the check.
     */
    private void audio() {

        if (!mIsInitApp) {
            mIsInitApp = true;
            IntentSDK.initAPPData(MyApp.getContext());
        }

        MyApp.getInstance().initVoice();

        if (!mIsListener) {
            // Set before the permission result arrives, so a second tap while the request is
            // pending goes to stopListener.
            mIsListener = true;
            ClickUtils.showClick(this);
            MyApp.getInstance().stopSpeak();
            YYPerUtils.audioThree(this, "语音转文字需要申请录音权限哦！申请目的：用于将语音转换为文字内容", new OnPerListener() {
                @Override
                public void result(boolean right, String msg) {
                    if (right) {
                        VoiceSDK.getInstance().startListen(MainActivity.this);
                    } else {
                        // On refusal it warns and then opens the system app-details page for this
                        // package, so the permission can be granted by hand; mIsListener stays
                        // true on this path.
                        ToastUtil.warning("缺少必要权限");
                        //跳转到应用详情页手动开启权限
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }
            });


        } else {
            stopListener();
        }
    }

    /**
     * 停止语音识别。
     */

    public void stopListener() {
        // The flag is cleared before the SDK call, so it is reset even if stopListener throws;
        // exceptions are only printed.
        mIsListener = false;
        try {
            VoiceSDK.getInstance().stopListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops whenever the activity leaves the foreground; onStop and onDestroy repeat
        // the call.
        stopListener();

    }

    @Override
    public void onStop() {
        super.onStop();
        stopListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            stopListener();
            // Any exception from these two calls is printed, and destruction continues.
            EventBus.getDefault().unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //初始化悬浮动作按钮
    private void initNormalData() {
        // Default float-button click: the TOOL_AUTOLIST action, enabled, stored as Gson JSON under
        // the B_FLOAT_CLICK key.
        ActionBean actionBean = new ActionBean();
        actionBean.setActionType(ActionEnum.TOOL_AUTOLIST.toString());
        actionBean.setActionName(ActionEnum.TOOL_AUTOLIST.getActionName());
        actionBean.setEnable(true);
        DataUtil.setDirectData(this, BindEnum.B_FLOAT_CLICK.toString(), new Gson().toJson(actionBean));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The float button is shown on resume only when YYPerUtils.hasOp is true, the saved
            // show-float setting is on and the button is not already showing; errors are printed
            // and ignored.
            if (YYPerUtils.hasOp()) {
                if (DataUtil.getShowFlow(MyApp.getContext())) {
                    if (!YYFloatButton.isShowing()) {
                        YYFloatButton.show(MyApp.getContext());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides or restores the tab bar, float button and voice layout together; onKeyDown uses the
     * tab bar's visibility to tell whether they are hidden.
     */
    public void hideButtom(boolean ishide) {
        mTabLayout.setVisibility(ishide ? View.GONE : View.VISIBLE);
        mIdFloatButton.setVisibility(ishide ? View.GONE : View.VISIBLE);
        mIdVoiceLayout.setVisibility(ishide ? View.GONE : View.VISIBLE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //底部栏隐藏时，返回键恢复显示
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mTabLayout.getVisibility() == View.GONE) {
            hideButtom(false);
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the warning; it is 0 until then, so the first press
     * always warns.
     */
    private long mExitTime;

    public void exit() {
        try {
            // Two presses within 2000 ms finish the activity. A press at 10000 ms warns and stores
            // 10000; a press at 11500 gives 1500, which is not over 2000, so the activity
            // finishes; a press at 12500 would give 2500 and warn again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.warning(getString(R.string.c_more));
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
