/*
 * Settings screen for the voice features. It opens the word-list screen and the VoiceSDK settings,
 * offers a shortcut-key picker, and has toggles for the wake notification and voice wake-up.
 * onResume syncs both toggles and the key label from stored values in VoiceData, NoticManager and
 * DataUtil, so they match the latest state on each visit. The wake-up toggle does not start or
 * stop anything itself; it posts an EvenWakeUpBean "start" or "stop" over EventBus and leaves the
 * work to subscribers. The key picker reads the key already assigned to stopping and refuses to
 * give that same key to the voice shortcut.
 */
package com.syvolin.smartvoice.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.EvenWakeUpBean;
import com.syvolin.smartvoice.CiKu.TalkListActivity;
import com.syvolin.smartvoice.Notic.NoticEnum;
import com.syvolin.smartvoice.Notic.NoticManager;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ActivityUtil;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.yideng168.voicelibrary.VoiceData;
import com.yideng168.voicelibrary.VoiceSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceSettingViewActivity extends AppCompatActivity {
    TitleBarView mIdTitleBar;
    MyNameDetailView mIdCikuLayout;
    MyNameDetailView mIdWakeUpLayout;
    MyNameDetailView mIdNoticLayout;
    MyNameDetailView mIdKeyLayout;
    MyNameDetailView mIdBtVoice;
    /**
     * This holds the stop key as read when the picker dialog opens. The click callback compares
     * against this snapshot and does not read the value again.
     */
    private String mStopAutoValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_setting);
        // initView must come before setTitle and setClick, which attach listeners to the views it
        // looks up.
        initView();
        setTitle();
        setClick();
    }

    private void setClick() {
        mIdCikuLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(VoiceSettingViewActivity.this, TalkListActivity.class);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });


        mIdBtVoice.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                VoiceSDK.getInstance().setting(VoiceSettingViewActivity.this);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdKeyLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                choseDialog();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
        mIdNoticLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isCheck) {
                // onResume reads this toggle back from NoticManager.getNoticValue, so it stays in
                // step only as far as show and hide update that stored value.
                if (isCheck) {
                    NoticManager.getInstance().show(NoticEnum.WakeNotic);
                } else {
                    NoticManager.getInstance().hide(NoticEnum.WakeNotic);
                }

            }
        });
        mIdWakeUpLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isCheck) {
                if (isCheck) {
                    // Turning wake-up on first asks for record-audio permission with a reason
                    // text. If it is granted, "start" is posted. If it is denied, an error toast
                    // is shown and "stop" is posted, so subscribers end up stopped even though the
                    // switch was just checked.
                    YYPerUtils.audioThree(VoiceSettingViewActivity.this, "语音唤醒需要申请录音权限哦！申请目的：用于识别语音唤醒词", new OnPerListener() {
                        @Override
                        public void result(boolean success, String msg) {
                            if (success) {
                                EventBus.getDefault().post(new EvenWakeUpBean("start"));
                            } else {
                                ToastUtil.err("语音唤醒需要录音授权哦！");
                                EventBus.getDefault().post(new EvenWakeUpBean("stop"));
                            }
                        }
                    });
                } else {
                    // Turning wake-up off posts "stop" at once, with no permission check.
                    EventBus.getDefault().post(new EvenWakeUpBean("stop"));

                }
            }
        });

    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    @Override

    protected void onResume() {
        super.onResume();
        // The checked states are read again on every resume, so a value changed elsewhere, such as
        // wake-up left off after a denied permission, is shown here.
        mIdWakeUpLayout.setChecked(VoiceData.getAutoWakeUp(this));
        mIdNoticLayout.setChecked(NoticManager.getNoticValue(MyApp.getContext(), NoticEnum.WakeNotic));
        showSetData();
    }

    private void showSetData() {
        //获取当前设置的快捷按键值
        String voice = DataUtil.getVoice(this);
        // The stored key name is mapped to its label, and any other value falls to v06. That
        // includes the empty string that the "no shortcut" option writes. DataUtil.getVoice must
        // not return null, because a switch on a null String throws NullPointerException.
        switch (voice) {
            case "addVolumeLongPress":
                mIdKeyLayout.setDetail(getString(R.string.v01));
                break;
            case "cutDownVolumeLongPress":
                mIdKeyLayout.setDetail(getString(R.string.v02));
                break;
            case "homeKeyLongPress":
                mIdKeyLayout.setDetail(getString(R.string.v03));
                break;
            case "backKeyLongPress":
                mIdKeyLayout.setDetail(getString(R.string.v04));
                break;
            case "recentKeyLongPress":
                mIdKeyLayout.setDetail(getString(R.string.v05));
                break;
            default:
                mIdKeyLayout.setDetail(getString(R.string.v06));
                break;
        }
    }

    private void choseDialog() {
        // The switch below needs a non-null value as well. Reading it here, at open time, fixes
        // the stop key used by every check in this dialog.
        mStopAutoValue = DataUtil.getStopAuto(this);
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        // An empty string means the row gets no marker. Only the row whose key matches the stop
        // key gets the u_stop detail text; for example, with "homeKeyLongPress" stored, only the
        // home row shows it.
        String up = "";
        String down = "";
        String back = "";
        String task = "";
        String home = "";
        switch (mStopAutoValue) {
            case "cutDownVolumeLongPress":
                down = getString(R.string.u_stop);
                break;
            case "addVolumeLongPress":
                up = getString(R.string.u_stop);
                break;
            case "homeKeyLongPress":
                home = getString(R.string.u_stop);
                break;
            case "recentKeyLongPress":
                task = getString(R.string.u_stop);
                break;
            case "backKeyLongPress":
                back = getString(R.string.u_stop);
                break;
        }
        // The order in which rows are added defines the positions handled in click: 0 home, 1
        // back, 2 task (recent), 3 volume up, 4 volume down, 5 none. Reordering these lines means
        // changing the cases to match.
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.s_home, "长按主页键", home));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.s_back, "长按返回键", back));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.s_menu, "长按任务键", task));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.s_volume_add, "长按音量加", up));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.s_volume_dec, "长按音量减", down));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.s_none, "不用快捷键",""));
        LayoutDialogUtil.getInstance().buttomMenuDialog(this, list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                // For a key row, if that key is already the stop key, a warning is shown and the
                // voice key stays as it was. Otherwise the key name is stored and the label is
                // refreshed. Example: with stop = "backKeyLongPress", position 1 warns with us07,
                // while position 0 stores "homeKeyLongPress" and the label becomes v03.
                switch (pos) {
                    case 0:
                        if (mStopAutoValue.equals("homeKeyLongPress")) {
                            // The home row warns with ki3, while the other key rows use us07.
                            ToastUtil.warning(getString(R.string.ki3));
                        } else {
                            DataUtil.setVoice(VoiceSettingViewActivity.this, "homeKeyLongPress");
                            showSetData();
                        }
                        break;
                    case 1:
                        if (mStopAutoValue.equals("backKeyLongPress")) {
                            ToastUtil.warning(getString(R.string.us07));
                        } else {
                            DataUtil.setVoice(VoiceSettingViewActivity.this, "backKeyLongPress");
                            showSetData();
                        }
                        break;
                    case 2:
                        if (mStopAutoValue.equals("recentKeyLongPress")) {
                            ToastUtil.warning(getString(R.string.us07));
                        } else {
                            DataUtil.setVoice(VoiceSettingViewActivity.this, "recentKeyLongPress");
                            showSetData();
                        }
                        break;
                    case 3:
                        if (mStopAutoValue.equals("addVolumeLongPress")) {
                            ToastUtil.warning(getString(R.string.us07));
                        } else {
                            DataUtil.setVoice(VoiceSettingViewActivity.this, "addVolumeLongPress");
                            showSetData();
                        }
                        break;
                    case 4:
                        if (mStopAutoValue.equals("cutDownVolumeLongPress")) {
                            ToastUtil.warning(getString(R.string.us07));

                        } else {
                            DataUtil.setVoice(VoiceSettingViewActivity.this, "cutDownVolumeLongPress");
                            showSetData();
                        }
                        break;
                    case 5:
                        // "No shortcut" stores an empty string, which showSetData shows through
                        // its default v06 label. No conflict check is needed here because no key
                        // is assigned.
                        DataUtil.setVoice(VoiceSettingViewActivity.this, "");
                        showSetData();
                        break;
                }
            }
        }, false);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdCikuLayout = (MyNameDetailView) findViewById(R.id.id_ciku_layout);
        mIdWakeUpLayout = (MyNameDetailView) findViewById(R.id.id_wake_up_layout);
        mIdNoticLayout = (MyNameDetailView) findViewById(R.id.id_notic_layout);
        mIdBtVoice = (MyNameDetailView) findViewById(R.id.id_bt_voice);
        mIdKeyLayout = (MyNameDetailView) findViewById(R.id.id_key_layout);
    }
}
