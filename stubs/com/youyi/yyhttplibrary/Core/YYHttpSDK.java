// Stand-in for the maker's HTTP library (not served by any registry): only init is called; nothing here needs its arguments.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context c, String checkVersion, String deviceId) {
    }
}
