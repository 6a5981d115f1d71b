// Stand-in for the maker's HTTP library (not served by any registry): only init is called; it keeps its arguments.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private Context mContext;
    private String mCheckVersion, mDeviceId;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context c, String checkVersion, String deviceId) {
        mContext = c.getApplicationContext();
        mCheckVersion = checkVersion;
        mDeviceId = deviceId;
    }
}
