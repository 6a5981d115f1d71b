package com.syvolin.smartvoice.Activity;

import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.util.Arrays;
import java.util.List;

// The permissions automations need, with their state; a tap opens the matching settings page.
public class PermissionSetting extends ListScreenActivity {

    @Override
    protected String title() {
        return "权限设置";
    }

    @Override
    protected List<String> rows() {
        return Arrays.asList("无障碍服务：" + state(ActionAsSDK.getInstance().checkAs(this)),
                "悬浮窗权限：" + state(YYPerUtils.hasOp()),
                "后台弹出界面权限：" + state(YYPerUtils.hasBgOp()));
    }

    private static String state(boolean on) {
        return on ? "已开启" : "未开启，点击开启";
    }

    @Override
    protected void onItem(int position) {
        if (position == 0) {
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(this);
        } else if (position == 1) {
            YYPerUtils.openOp();
        } else {
            ActionNormalSDK.getInstance().gotoSelfSettingByPackName(this, getPackageName());
        }
    }
}
