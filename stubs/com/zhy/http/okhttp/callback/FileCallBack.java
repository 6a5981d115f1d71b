// Stand-in for okhttputils (com.zhy, pre-2.6 callback forms; not served by any registry): saves the body to dir/name,
// reporting progress (0..1) on the main thread.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String mDir, mName;

    public FileCallBack(String destFileDir, String destFileName) {
        mDir = destFileDir;
        mName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(mDir);
        dir.mkdirs();
        File file = new File(dir, mName);
        long total = response.body().contentLength(), sum = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                float p = total > 0 ? sum * 1f / total : 0;
                // Posts progress only when the whole percent changes and never for an unknown
                // length; okhttputils posts after every read.
                if (total > 0 && (int) (p * 100) != last) {
                    last = (int) (p * 100);
                    OkHttpUtils.MAIN.post(() -> inProgress(p, total));
                }
            }
        }
        return file;
    }
}
