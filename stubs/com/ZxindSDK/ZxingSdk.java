// Stand-in for the maker's QR library (not served by any registry): QR codes made with zxing core; camera scanning is a device,
// so startScan is a plain stand-in that reports no result.
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class ZxingSdk {
    private static ZxingSdk sInstance;

    public interface OnZxingResultListener {
        void result(String result);
    }

    public static ZxingSdk getInstance(Context context) {
        if (sInstance == null) sInstance = new ZxingSdk();
        return sInstance;
    }

    public void startScan(boolean flag, OnZxingResultListener listener) {
    }

    public static Bitmap createQRCode(String text, int size, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] px = new int[size * size];
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++) px[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            b.setPixels(px, 0, size, 0, 0, size, size);
            if (logo != null) {
                int l = size / 5, o = (size - l) / 2;
                new Canvas(b).drawBitmap(logo, null, new Rect(o, o, o + l, o + l), null);
            }
            return b;
        } catch (Exception e) {
            return null;
        }
    }
}
