package com.syvolin.smartvoice.AutoUtils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsService;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.FloatView.FloatEnum;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

// Records the user's taps and long presses in other apps (the accessibility service's click events, at the
// centre of the view touched, with the time between them) into a new automation; the "录制中" float ends it.
public class RecordSDK {
    private static final RecordSDK ourInstance = new RecordSDK();
    private static final int CLICKS = AccessibilityEvent.TYPE_VIEW_CLICKED | AccessibilityEvent.TYPE_VIEW_LONG_CLICKED;
    private List<ActionBean> mActionBeans;
    private String mAutoID;
    private long mLastTime;

    public static RecordSDK getInstance() {
        return ourInstance;
    }

    public void startRecord() {
        Context context = MyApp.getContext();
        if (!ActionAsSDK.getInstance().checkAs(context)) {
            ToastUtil.warning("请先开启无障碍！");
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(context);
            return;
        }
        AccessibilityServiceInfo info = ActionAsService.sService.getServiceInfo();
        if (info != null) {
            info.eventTypes |= CLICKS;
            ActionAsService.sService.setServiceInfo(info);
        }
        mActionBeans = new ArrayList<>();
        mAutoID = TimeUtils.createAutoID();
        mLastTime = SystemClock.uptimeMillis();
        EvenSDK.mOnAsEventListener = this::record;
        FloatEnum.recordView.setOnViewClickListener((tag, view) -> stopRecord());
        FloatEnum.show(FloatEnum.recordView);
        ToastUtil.success("开始录制，点击“录制中”结束");
    }

    private void record(AccessibilityEvent event) {
        AccessibilityNodeInfo node = event.getSource();
        if ((event.getEventType() & CLICKS) == 0 || node == null || MyApp.getContext().getPackageName().equals(event.getPackageName() + "")) {
            return;
        }
        boolean click = event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED;
        ActionEnum actionEnum = click ? ActionEnum.ACTION_CLICK_PLUS : ActionEnum.ACTION_LONG_CLICK;
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        DetailBean detailBean = new DetailBean();
        detailBean.setPointX0(rect.centerX());
        detailBean.setPointY0(rect.centerY());
        detailBean.setRepeat(1);
        detailBean.setDruation(click ? 50 : 2000);
        long now = SystemClock.uptimeMillis();
        mActionBeans.add(new ActionBean(TimeUtils.createActionID(), actionEnum.toString(), actionEnum.getActionName(), "", mAutoID,
                (int) (now - mLastTime), true, mActionBeans.size(), TimeUtils.getCurrentTime(), true, actionEnum.isAs(), new Gson().toJson(detailBean), ""));
        mLastTime = now;
    }

    private void stopRecord() {
        EvenSDK.mOnAsEventListener = null;
        FloatEnum.destroy(FloatEnum.recordView);
        if (mActionBeans.isEmpty()) {
            ToastUtil.warning("没有录制到动作！");
            return;
        }
        Context context = MyApp.getContext();
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, mAutoID, "", "录制的动作" + TimeUtils.getCurrentTime(), "", "", "666", "", 1, true, true, false,
                TimeUtils.getCurrentTime(), PhoneUtil.getIMEI(context), "", -1, null, null, mActionBeans, true));
        ToastUtil.success("录制完成：" + mActionBeans.size() + "个动作");
        AutoUtils.gotAddActionActivity(context, mAutoID, null);
    }
}
