package com.syvolin.smartvoice.Activity;

import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;

import java.util.Arrays;
import java.util.List;

// Developer screen of debug builds (long press on the tab bar): the device's IDs and settings.
public class zhimingDevActivity001 extends ListScreenActivity {

    @Override
    protected String title() {
        return "开发者";
    }

    @Override
    protected List<String> rows() {
        return Arrays.asList("设备ID：" + PhoneUtil.getIMEI(this), "SessionID：" + DataUtil.getSessionID(this),
                "服务器：" + ADSDK.HOST, "屏幕：" + MyApp.mWidth + "x" + MyApp.mHeight);
    }
}
