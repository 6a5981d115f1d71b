package com.syvolin.smartvoice.AutoUtils;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.SDK.Search.SearchSDK;
import com.syvolin.locationlibrary.LocationUtil;
import com.syvolin.locationlibrary.NowLocationBean;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Bean.ExecuteDetailBean;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.ExecuteBean;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Location-triggered automations. One shared static timer polls the position every minute and
 * posts an event for each automation whose place the device has just entered or left.
 */
public class LocatonTimeUtil {
    private final static String TAG = "LocatonTimeUtil";

    private static Timer timer = null;
    private static TimerTask timerTask = null;
    // Whether the device was within the range of each location automation (by autoID) at its last check.
    private static final Map<String, Boolean> mInsideMap = new HashMap<>();

    /**
     * 位置自动化：到地点开启/关闭
     * 每隔1分钟定位一次
     */
    public static void checkStartTime() {
        // Both maps are rebuilt from the database on every call. Only enabled automations of type
        // LocationIn or LocationOut are watched, keyed by their parsed detail bean.
        final Map<ExecuteDetailBean, AutoBean> mInMap = new HashMap<>();
        final Map<ExecuteDetailBean, AutoBean> mOutMap = new HashMap<>();
        List<AutoBean> beanList = AutoBeanSqlUtil.getInstance().searchAll();
        if (beanList.size() > 0) {
            for (AutoBean bean : beanList) {
                ExecuteBean executeBean = bean.getExecuteBean();
                if (executeBean != null) {
                    if (executeBean.isEnable()) {
                        if (executeBean.getType().equals(ExecuteSDK.GroupExecuteType.LocationIn.toString())) {
                            String json = executeBean.getJson();
                            ExecuteDetailBean detailBean = new Gson().fromJson(json, ExecuteDetailBean.class);
                            mInMap.put(detailBean, bean);
                        } else if (executeBean.getType().equals(ExecuteSDK.GroupExecuteType.LocationOut.toString())) {
                            String json = executeBean.getJson();
                            ExecuteDetailBean detailBean = new Gson().fromJson(json, ExecuteDetailBean.class);
                            mOutMap.put(detailBean, bean);
                        }
                    }
                }
            }
        }

        // With nothing to watch, any running timer is stopped, so disabling the last location
        // automation ends polling.
        if (mInMap.size() <= 0 && mOutMap.size() <= 0) {
            cancelTimer();
        } else {
            if (YYPerUtils.hasLocaton()) {
                startTimerAlarm(mInMap, mOutMap);
            } else {
                // Without permission a notice is shown. Both buttons lead to the permission
                // request, because isSure is not checked. Once permission is granted the timer
                // starts even while GPS is off, after sending the user to the GPS settings.
                LayoutDialogUtil.showSureDialog(MyApp.getContext(), true, "温馨提示", "您设置了位置触发，需要申请定位权限才可以正常获取使用！",
                        true, true, "取消", "我已了解", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {
                                YYPerUtils.location(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String msg) {
                                        if(isSuccess){
                                            boolean isOpen = SearchSDK.getInstance().getGPSState(MyApp.getContext());
                                            if (!isOpen) {
                                                ToastUtil.err("请先打开GPS开关！");
                                                ActionNormalSDK.getInstance().gotoSettingGPS(MyApp.getContext());
                                            }
                                            startTimerAlarm(mInMap,mOutMap);
                                        }
                                    }
                                });
                            }
                        });
            }
        }
    }

    private static void startTimerAlarm(final Map<ExecuteDetailBean, AutoBean> mInMap, final Map<ExecuteDetailBean, AutoBean> mOutMap) {
        // Cancelling first keeps at most one timer alive. The new task watches only the maps
        // passed to this call.
        cancelTimer();

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //定位
                LocationUtil.getLocation(MyApp.getContext(), new LocationUtil.OnLocationListener() {
                    @Override
                    public void result(boolean isSuccess, String strInfo, NowLocationBean locationBean) {
                        if (isSuccess) {
                            // The fix is stored before the distances are computed, and the
                            // distances read it back from DataUtil. The search screen also centres
                            // on this position.
                            DataUtil.SetLongtitude(locationBean.getLongitude());
                            DataUtil.setLatitude(locationBean.getLatitude());

                            if (mInMap.size() > 0) {
                                Iterator<Map.Entry<ExecuteDetailBean, AutoBean>> it = mInMap.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry<ExecuteDetailBean, AutoBean> entry = it.next();
                                    ExecuteDetailBean detailBean = entry.getKey();
                                    int distance = detailBean.getDistance();
                                    double nowDistance = LocationUtil.getDistance(
                                            DataUtil.GetLongtitude(),
                                            DataUtil.GetLatitude(),
                                            Double.parseDouble(detailBean.getLongitude()),
                                            Double.parseDouble(detailBean.getLatitude()));
                                    // LocationIn fires when the current point comes within the
                                    // configured distance of the target: once on arrival, not again
                                    // while the device stays there.
                                    boolean wasInside = Boolean.TRUE.equals(mInsideMap.put(entry.getValue().getAutoID(), nowDistance <= distance));
                                    if (nowDistance <= distance && !wasInside) {
                                        EventBus.getDefault().post(new DoAutoBean(101, entry.getValue()));
                                    }
                                }
                            }
                            if (mOutMap.size() > 0) {
                                Iterator<Map.Entry<ExecuteDetailBean, AutoBean>> it = mOutMap.entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry<ExecuteDetailBean, AutoBean> entry = it.next();
                                    ExecuteDetailBean detailBean = entry.getKey();
                                    int distance = detailBean.getDistance();
                                    double nowDistance = LocationUtil.getDistance(
                                            DataUtil.GetLongtitude(),
                                            DataUtil.GetLatitude(),
                                            Double.parseDouble(detailBean.getLongitude()),
                                            Double.parseDouble(detailBean.getLatitude()));
                                    // LocationOut fires when the current point gets to or beyond
                                    // the configured distance after being within it: once on
                                    // leaving. Both directions post the same code, 101.
                                    boolean wasInside = Boolean.TRUE.equals(mInsideMap.put(entry.getValue().getAutoID(), nowDistance < distance));
                                    if (nowDistance >= distance && wasInside) {
                                        EventBus.getDefault().post(new DoAutoBean(101, entry.getValue()));
                                    }
                                }
                            }
                        } else {
                            ToastUtil.err("定位失败！");
                        }
                    }
                });
            }
        };

        // The first check runs one minute after start, then every 60,000 ms.
        timer.schedule(timerTask, 60 * 1000, 60 * 1000);
    }

    /**
     * Both fields are nulled so the next startTimerAlarm creates fresh objects. A cancelled Timer
     * cannot be scheduled again.
     */
    private static void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
