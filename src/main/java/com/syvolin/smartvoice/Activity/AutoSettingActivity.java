/*
 * Settings screen for how automations run. Each switch writes its new state straight into DataUtil
 * as soon as it is toggled, and showAllData reads every stored value back into the views on each
 * resume. The three radio buttons store a run-tip mode of 1, 2 or 3 through onClick, and the delay
 * row opens a numeric prompt. The title bar menu offers a reset that writes a fixed set of
 * defaults, redraws the screen from storage and posts a ChangViewBean event on the default
 * EventBus. Turning the battery switch on also sends the user to the system battery-optimization
 * request.
 */
package com.syvolin.smartvoice.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.ChangViewBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;

public class AutoSettingActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    MyNameDetailView mIdBatterLayout;
    RadioButton mIdBt1;
    RadioButton mIdBt2;
    RadioButton mIdBt3;


    MyNameDetailView mIdDelaytimeLayout;
    TextView mIdDelaytime;
    MyNameDetailView mIdFloatHideLayout;
    MyNameDetailView mIdShowClickviewLayout;
    MyNameDetailView mIdLockLayout;
    MyNameDetailView mIdCallLayout;
    MyNameDetailView mIdCloseAllvibrateLayout;

    private static final String TAG = "AutoSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_setting);

        // initView must run first, because it finds every view that init and setSwitch attach
        // listeners to.
        initView();
        init();
        // Listeners are attached here once; the checked states themselves are filled in later by
        // onResume.
        setSwitch();

    }

    private void init(){

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                showResetDialog();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the stored values on every resume, not only in onCreate, brings the switches
        // back in line with DataUtil after the user returns from the system battery screen.
        showAllData();
    }

    private void setSwitch(){

        //电池管理
        mIdBatterLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {

                // The flag is stored whichever way the switch moves, but only switching it on
                // opens the system screen.
                DataUtil.setPowerSet(MyApp.getContext(),checked);

                if (checked){
                    gotoPowerSet();
                }
            }
        });

        //关闭所有震动
        mIdCloseAllvibrateLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                DataUtil.setCloseAllVibrate(AutoSettingActivity.this,checked);
            }
        });


        //关闭悬浮球
        mIdFloatHideLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                DataUtil.setHideFloat(AutoSettingActivity.this,checked);
            }
        });

        //锁屏暂停
        mIdLockLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                DataUtil.setLockStop(AutoSettingActivity.this,checked);
            }
        });
        //通话暂停
        mIdCallLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                DataUtil.setPauseCall(AutoSettingActivity.this,checked);

            }
        });
        //显示点击区域
        mIdShowClickviewLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked) {
                DataUtil.setClickView(AutoSettingActivity.this,checked);

            }
        });


        //默认动作延时
        mIdDelaytimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                // The prompt is prefilled with the stored delay in seconds and accepts digits and
                // a decimal point.
                LayoutDialogUtil.getInstance().edit(AutoSettingActivity.this, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "默认延时", "单位秒",
                        DataUtil.getNormalDelayTime(MyApp.getContext())+"", new LayoutDialogUtil.EditMethod() {

                            @Override
                            public void edit(String results) {

                                try {

                                    // parseInt accepts only whole numbers: "3" stores 3 and shows
                                    // "3秒", while "1.5" or an empty entry throws, is caught below,
                                    // and leaves both the stored delay and the label unchanged.
                                    DataUtil.setNormalDelayTime(MyApp.getContext(),Integer.parseInt(results));

                                    // The label is rebuilt from the stored value rather than from
                                    // results, so it shows what DataUtil now holds.
                                    mIdDelaytime.setText(DataUtil.getNormalDelayTime(MyApp.getContext())+"秒");

                                } catch (NumberFormatException e) {

                                    e.printStackTrace();

                                }

                            }
                        });
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });


    }
    private void showAllData() {

        mIdDelaytime.setText(DataUtil.getNormalDelayTime(MyApp.getContext())+"秒");

        mIdBatterLayout.setChecked(DataUtil.getPowerSet(MyApp.getContext()));

        mIdCloseAllvibrateLayout.setChecked(DataUtil.getCloseAllVibrate(this));

        mIdFloatHideLayout.setChecked(DataUtil.getHideFloat(this));

        mIdLockLayout.setChecked(DataUtil.getLockStop(this));

        mIdCallLayout.setChecked(DataUtil.getPauseCall(this));

        mIdShowClickviewLayout.setChecked(DataUtil.getClickView(this));

        // Only modes 1 to 3 select a button; any other stored value leaves the radio buttons as
        // they were.
        switch (DataUtil.getRunTip(this)){

            case 1:
                mIdBt1.setChecked(true);
                break;
            case 2:
                mIdBt2.setChecked(true);
                break;
            case 3:
                mIdBt3.setChecked(true);
                break;
        }

    }

    /**
     * Asks the system to exempt this package from battery optimization, naming it by a "package:"
     * URI built from its own package name; a failure to start that screen is caught and only
     * printed, and the stored flag stays on.
     */
    public void gotoPowerSet() {

        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only on Android M (API 23) or later when the package is already exempt; older
     * versions and any exception both yield false.
     */
    public boolean isIgnoringBatteryOptimizations(){

        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                //  判断当前APP是否有加入电池优化的白名单
                if(hasIgnored) {
                    return true;
                }else{
                    return  false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    private void showResetDialog(){

        // Nothing is reset unless the user presses the confirm button; cancelling leaves all
        // stored settings as they are.
        LayoutDialogUtil.showSureDialog(this,true,"温馨提示","您是否要恢复默认设置?",true,true,"取消","确定重置",new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean sure) {

                if (sure){

                    // resetData has to finish writing before showAllData reads the values back, or
                    // the screen would show the old settings.
                    resetData();
                    showAllData();
                }

            }
        });

    }

    //重置设置
    private void resetData(){

        // Defaults written here: delay 1 second, close-all-vibrate off, hide-float off, run-tip
        // mode 1, lock-stop off, pause-call on, click view on and a float point value of 50. The
        // battery flag is not part of the reset.
        DataUtil.setNormalDelayTime(MyApp.getContext(),1);

        DataUtil.setCloseAllVibrate(this,false);

        DataUtil.setHideFloat(this,false);

        DataUtil.setRunTip(this,1);

        DataUtil.setLockStop(this,false);

        DataUtil.setPauseCall(this,true);

        DataUtil.setClickView(this,true);

        DataUtil.setFloatPoint(this,50);

        // Posted after all writes, so any subscriber reacting to "actionView" reads the new
        // defaults.
        EventBus.getDefault().post(new ChangViewBean("actionView"));
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdBatterLayout = findViewById(R.id.id_batter_layout);
        mIdBt1 = findViewById(R.id.id_bt1);
        mIdBt2 = findViewById(R.id.id_bt2);
        mIdBt3 = findViewById(R.id.id_bt3);
        mIdDelaytimeLayout = findViewById(R.id.id_delaytime_layout);
        mIdDelaytime = findViewById(R.id.id_delaytime);
        mIdFloatHideLayout = findViewById(R.id.id_float_hide_layout);
        mIdShowClickviewLayout = findViewById(R.id.id_show_clickview_layout);
        mIdLockLayout = findViewById(R.id.id_lock_layout);
        mIdCallLayout = findViewById(R.id.id_call_layout);
        mIdCloseAllvibrateLayout = findViewById(R.id.id_close_allvibrate_layout);

        // The activity itself handles all three radio clicks in onClick.
        mIdBt1.setOnClickListener(this);
        mIdBt2.setOnClickListener(this);
        mIdBt3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A value is saved only when the clicked button ends up checked, so each tap stores that
        // button's mode: 1, 2 or 3.
        switch (v.getId()){
            case R.id.id_bt1:

                if (mIdBt1.isChecked()){
                    DataUtil.setRunTip(this, 1);
                }
                break;
            case R.id.id_bt2:
                if (mIdBt2.isChecked()){
                    DataUtil.setRunTip(this, 2);
                }
                break;
            case R.id.id_bt3:
                if (mIdBt3.isChecked()){
                    DataUtil.setRunTip(this, 3);
                }
                break;
        }
    }

}
