// TODO(phase B)
package com.syvolin.smartvoice.AutoUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;

import com.google.gson.Gson;
import com.syvolin.locationlibrary.LocationUtil;
import com.syvolin.smartvoice.AutoUtils.Bean.ExecuteDetailBean;
import com.syvolin.smartvoice.Bean.SQL.ExecuteBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.MathUtils;
import com.syvolin.smartvoice.Util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

// Triggers ("执行条件") that start an automation by themselves.
public class ExecuteSDK {
    private static final ExecuteSDK ourInstance = new ExecuteSDK();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ExecuteSDK getInstance() {
        return ourInstance;
    }

    // Stored as ExecuteBean.type (toString()); the order is the chooser's.
    public enum GroupExecuteType {
        LocationIn, LocationOut
    }

    // Starts the watchers of the stored triggers.
    public void checkListener() {
        LocatonTimeUtil.checkStartTime();
    }

    // HTML text of a trigger's settings.
    public String getShowDetail(ExecuteBean executeBean) {
        ExecuteDetailBean d = new Gson().fromJson(executeBean.getJson(), ExecuteDetailBean.class);
        if (d == null) {
            return "";
        }
        return "经纬度：" + d.getLongitude() + "," + d.getLatitude() + "<br>范围：<font color='#FF0000'>" + d.getDistance() + "</font>米";
    }

    public int getExecuteImgByType(String type) {
        return R.drawable.location;
    }

    // Chooses arriving at / leaving the current position and the range in metres.
    public void addExecuteMethod(Context context, ExecuteBean executeBean, OnExecuteListener listener) {
        String[] names = {"到达", "离开"};
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        for (String name : names) {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.location, name + "当前位置", null));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(context, menuBeans, pos -> {
            if (pos < 0) {
                listener.result(false, executeBean);
                return;
            }
            ToastUtil.info("正在定位…");
            LocationUtil.getLocation(context, (isOk, msg, bean) -> mHandler.post(() -> {
                if (!isOk) {
                    ToastUtil.err(msg);
                    listener.result(false, executeBean);
                    return;
                }
                LayoutDialogUtil.getInstance().edit(context, InputType.TYPE_CLASS_NUMBER, "触发范围(米)", "请输入范围", "500", text -> {
                    String json = new Gson().toJson(new ExecuteDetailBean(bean.getLongitude() + "", bean.getLatitude() + "", MathUtils.getInt(text)));
                    listener.result(true, new ExecuteBean(names[pos] + "：" + bean.getAddress(), GroupExecuteType.values()[pos].toString(), json, true));
                });
            }));
        }, false);
    }

    public interface OnExecuteListener {
        void result(boolean sure, ExecuteBean executeBean);
    }
}
