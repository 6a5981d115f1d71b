// Stand-in for okhttputils (com.zhy, pre-2.6 callback forms; not served by any registry): hands on to okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
