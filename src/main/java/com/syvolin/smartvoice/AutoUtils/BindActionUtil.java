package com.syvolin.smartvoice.AutoUtils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.smartvoice.AutoUtils.Enum.BindEnum;
import com.syvolin.smartvoice.Bean.DoActionBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;

public class BindActionUtil {

    // Runs the action bound to this place (MyApp starts it); an unbound place does nothing.
    public static void resloveAction(Context context, BindEnum bindEnum) {
        String json = DataUtil.getDirectData(context, bindEnum.toString());
        if (TextUtils.isEmpty(json)) {
            return;
        }
        EventBus.getDefault().post(new DoActionBean(new Gson().fromJson(json, ActionBean.class)));
    }
}
