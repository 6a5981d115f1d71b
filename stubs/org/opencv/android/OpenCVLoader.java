// Stand-in for OpenCV's Android loader API (not served by any registry): no native library and no OpenCV Manager here,
// so initDebug answers false and initAsync reports INIT_FAILED through the callback, as the loader does when it cannot load.
package org.opencv.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenCVLoader {
    public static boolean initDebug() {
        return false;
    }

    public static void initAsync(String version, Context context, LoaderCallbackInterface callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onManagerConnected(LoaderCallbackInterface.INIT_FAILED));
    }
}
