package com.syvolin.smartvoice.AutoUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.locationlibrary.LocationUtil;
import com.syvolin.smartvoice.Activity.SearchLocationActivity;
import com.syvolin.smartvoice.AutoUtils.Bean.ExecuteDetailBean;
import com.syvolin.smartvoice.Bean.SaveLocationBean;
import com.syvolin.smartvoice.Bean.SQL.ExecuteBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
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
        LocationIn("到达"), LocationOut("离开");

        private final String name;

        GroupExecuteType(String name) {
            this.name = name;
        }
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

    // Chooses the type, the place (the current location, or home / company as SearchLocationActivity keeps them) and the range in metres.
    public void addExecuteMethod(Context context, ExecuteBean executeBean, OnExecuteListener listener) {
        GroupExecuteType[] types = GroupExecuteType.values();
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        for (GroupExecuteType type : types) {
            menuBeans.add(new LayoutDialogUtil.MenuBean(getExecuteImgByType(type.toString()), type.name + "某地", null));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(context, menuBeans, pos -> {
            if (pos < 0) {
                listener.result(false, executeBean);
            } else {
                chosePlace(context, types[pos], executeBean, listener);
            }
        }, false);
    }

    private void chosePlace(Context context, GroupExecuteType type, ExecuteBean executeBean, OnExecuteListener listener) {
        String[] names = {"家", "公司"}, keys = {"home", "company"};
        String[] places = {DataUtil.getLocationHome(context), DataUtil.getLocationCompany(context)};
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.location, "当前位置", null));
        for (int i = 0; i < 2; i++) {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.location, names[i],
                    TextUtils.isEmpty(places[i]) ? "未设置，点击设置" : new Gson().fromJson(places[i], SaveLocationBean.class).getDetail()));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(context, menuBeans, pos -> {
            if (pos < 0) {
                listener.result(false, executeBean);
            } else if (pos > 0 && TextUtils.isEmpty(places[pos - 1])) {
                ToastUtil.warning("请先设置" + names[pos - 1] + "的位置，再添加");
                Intent intent = new Intent(context, SearchLocationActivity.class);
                intent.putExtra("title", "设置" + names[pos - 1] + "的位置");
                intent.putExtra("type", keys[pos - 1]);
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                listener.result(false, executeBean);
            } else if (pos > 0) {
                SaveLocationBean place = new Gson().fromJson(places[pos - 1], SaveLocationBean.class);
                range(context, type, names[pos - 1], place.getLongitude(), place.getLatitude(), listener);
            } else {
                ToastUtil.info("正在定位…");
                LocationUtil.getLocation(context, (isOk, msg, bean) -> mHandler.post(() -> {
                    if (isOk) {
                        range(context, type, bean.getAddress(), bean.getLongitude(), bean.getLatitude(), listener);
                    } else {
                        ToastUtil.err(msg);
                        listener.result(false, executeBean);
                    }
                }));
            }
        }, false);
    }

    private void range(Context context, GroupExecuteType type, String place, double longitude, double latitude, OnExecuteListener listener) {
        LayoutDialogUtil.getInstance().edit(context, InputType.TYPE_CLASS_NUMBER, "触发范围(米)", "请输入范围", "500", text -> {
            String json = new Gson().toJson(new ExecuteDetailBean(longitude + "", latitude + "", MathUtils.getInt(text)));
            listener.result(true, new ExecuteBean(type.name + "：" + place, type.toString(), json, true));
        });
    }

    public interface OnExecuteListener {
        void result(boolean sure, ExecuteBean executeBean);
    }
}
