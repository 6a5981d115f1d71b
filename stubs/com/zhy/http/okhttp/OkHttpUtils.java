// Stand-in for okhttputils (com.zhy, pre-2.6 callback forms; not served by any registry): GET requests through okhttp3,
// callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String mUrl;

        public GetBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(mUrl).build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        @SuppressWarnings("unchecked")
        public void execute(final Callback callback) {
            CLIENT.newCall(mRequest).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        Object r = callback.parseNetworkResponse(response);
                        MAIN.post(() -> callback.onResponse(r));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(call, e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
