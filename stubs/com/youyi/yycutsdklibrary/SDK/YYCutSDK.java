// Stand-in for the maker's image-cut library (not served by any registry): crops the image file to the shape,
// a centred square for Squar, the whole image for Rect, and hands back the Bitmap.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {
    public enum CutShape {Squar, Rect}

    public interface OnYYCutListener {
        void result(boolean success, String msg, Bitmap bitmap);
    }

    private static final YYCutSDK INSTANCE = new YYCutSDK();

    public static YYCutSDK getInstance(Context c) {
        return INSTANCE;
    }

    public void cut(String path, boolean b, CutShape shape, OnYYCutListener l) {
        Bitmap bm = path == null ? null : BitmapFactory.decodeFile(path);
        if (bm == null) {
            l.result(false, "图片读取失败", null);
            return;
        }
        if (shape == CutShape.Squar) {
            int n = Math.min(bm.getWidth(), bm.getHeight());
            bm = Bitmap.createBitmap(bm, (bm.getWidth() - n) / 2, (bm.getHeight() - n) / 2, n, n);
        }
        l.result(true, path, bm);
    }
}
