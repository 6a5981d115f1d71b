package com.syvolin.smartvoice.Activity;

import com.syvolin.smartvoice.Util.ToastUtil;

import java.util.Arrays;
import java.util.List;

// The VIP offer. Billing is a plain stand-in: no payment is possible, so VIP stays off.
public class PayVIPActivity extends ListScreenActivity {

    @Override
    protected String title() {
        return "开通会员";
    }

    @Override
    protected List<String> rows() {
        return Arrays.asList("会员可使用多点点击、路径滑动、双指缩放等高级动作", "会员可不限数量地创建、录制、备份和恢复自动化",
                "会员可不限次数地识别文字");
    }

    @Override
    protected String menuText() {
        return "立即开通";
    }

    @Override
    protected void onMenu() {
        ToastUtil.warning("暂不支持支付！");
    }
}
