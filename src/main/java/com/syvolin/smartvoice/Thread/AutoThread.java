// TODO(phase B)
package com.syvolin.smartvoice.Thread;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.StartZxinTool;
import com.syvolin.smartvoice.Intent.MusicSDK;
import com.syvolin.smartvoice.Util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Random;

// Runs one automation (repeatNum times) or one single action; posts the stop event (104) when done.
public class AutoThread extends Thread {
    private final AutoBean mAutoBean;
    private final ActionBean mActionBean;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mStop;

    public AutoThread(AutoBean autoBean, ActionBean actionBean) {
        mAutoBean = autoBean;
        mActionBean = actionBean;
    }

    public void pauseThread() {
        SDK.pause = true;
    }

    public synchronized void resumeThread() {
        SDK.pause = false;
        notifyAll();
    }

    public void stopThread() {
        mStop = true;
        interrupt();
    }

    @Override
    public void run() {
        try {
            if (mActionBean != null) {
                doAction(mActionBean);
            } else {
                List<ActionBean> list = mAutoBean.getActionList();
                SDK.allActionNum = list.size();
                for (int r = Math.max(1, mAutoBean.getRepeatNum()); r > 0 && !mStop; r--) {
                    runList(list, true);
                }
            }
        } catch (InterruptedException e) {
            return;
        }
        if (!mStop) {
            EventBus.getDefault().post(new DoAutoBean(104, null));
        }
    }

    private void runList(List<ActionBean> list, boolean count) throws InterruptedException {
        for (int i = 0; i < list.size() && !mStop; i++) {
            ActionBean actionBean = list.get(i);
            if (count) {
                SDK.nowActionNum = i + 1;
            }
            if (!actionBean.isEnable()) {
                continue;
            }
            Thread.sleep(actionBean.isMsUnit() ? actionBean.getDelayTime() : actionBean.getDelayTime() * 1000L);
            waitPause();
            doAction(actionBean);
        }
    }

    private synchronized void waitPause() throws InterruptedException {
        while (SDK.pause && !mStop) {
            wait(500);
        }
    }

    private void doAction(ActionBean actionBean) throws InterruptedException {
        String json = actionBean.getJsonDetail();
        DetailBean d = TextUtils.isEmpty(json) ? new DetailBean() : new Gson().fromJson(json, DetailBean.class);
        switch (ActionEnum.valueOf(actionBean.getActionType())) {
            case AUTO_NAME:
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(d.getAutoID());
                if (autoBean != null) {
                    runList(autoBean.getActionList(), false);
                }
                break;
            case LOGIC_DELAY:
                Thread.sleep((d.getMinNum() + new Random().nextInt(Math.max(1, d.getMaxNum() - d.getMinNum() + 1))) * 1000L);
                break;
            case LOGIC_PAUSE:
                EventBus.getDefault().post(new DoAutoBean(102, null));
                break;
            case LOGIC_STOP:
                mStop = true;
                EventBus.getDefault().post(new DoAutoBean(104, null));
                break;
            case TIP_TOAST:
                toast(d.getLogLevel(), d.getText());
                break;
            case TIP_SPEAK:
                main(() -> MyApp.getInstance().speak(d.getText()));
                break;
            case TOOL_AUTOLIST:
                main(() -> MyApp.getInstance().showQuickList(MyApp.getContext()));
                break;
            case TOOL_COPY_RECT_RAMDON:
                EventBus.getDefault().post(ActionEnum.TOOL_COPY_RECT_RAMDON);
                break;
            case TOOL_ZXING_RESLOVE:
                EventBus.getDefault().post(new StartZxinTool(true));
                break;
            case TOOL_MUSIC_PLAY:
                main(MusicSDK::start);
                break;
            case TOOL_MUSIC_PAUSE:
                main(MusicSDK::pause);
                break;
            case TOOL_MUSIC_PRE:
                main(MusicSDK::pre);
                break;
            case TOOL_MUSIC_NEXT:
                main(MusicSDK::next);
                break;
            default:
                break;
        }
    }

    private void toast(int level, String text) {
        main(() -> {
            if (level == 1) {
                ToastUtil.warning(text);
            } else if (level == 2) {
                ToastUtil.err(text);
            } else if (level == 3) {
                ToastUtil.success(text);
            } else {
                ToastUtil.info(text);
            }
        });
    }

    private void main(Runnable runnable) {
        mHandler.post(runnable);
    }
}
