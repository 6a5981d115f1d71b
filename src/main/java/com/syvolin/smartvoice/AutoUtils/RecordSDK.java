// TODO(phase B)
package com.syvolin.smartvoice.AutoUtils;

import com.syvolin.smartvoice.Util.ToastUtil;

// Records the user's taps, swipes and keys into a new automation.
public class RecordSDK {
    private static final RecordSDK ourInstance = new RecordSDK();

    public static RecordSDK getInstance() {
        return ourInstance;
    }

    public void startRecord() {
        ToastUtil.warning("暂不支持录制动作！");
    }
}
