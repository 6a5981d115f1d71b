// Stand-in for Baidu's cloud OCR SDK (a vendor AAR, not served by any registry): recognition is handed on to the local
// tesseract (chi_sim+eng) off the main thread, one WordSimple per non-empty output line; results come back on the caller's looper thread (directly when the caller has none).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OCR {
    private static OCR sInstance;

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) sInstance = new OCR();
        return sInstance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // Calls the listener at once, on the calling thread, with an empty token; Baidu's SDK gets
        // the token from its server and reports it later.
        listener.onResult(new AccessToken());
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        Looper looper = Looper.myLooper();
        Handler back = looper == null ? null : new Handler(looper);
        new Thread(() -> {
            try {
                List<String> cmd = new ArrayList<>(Arrays.asList("tesseract", params.getImageFile().getAbsolutePath(), "stdout", "-l", "chi_sim+eng"));
                if (params.isDetectDirection()) cmd.addAll(Arrays.asList("--psm", "1"));
                Process p = new ProcessBuilder(cmd).start();
                List<WordSimple> words = new ArrayList<>();
                BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = out.readLine()) != null; ) if (!line.trim().isEmpty()) words.add(new WordSimple(line.trim()));
                StringBuilder err = new StringBuilder();
                BufferedReader er = new BufferedReader(new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8));
                for (String line; (line = er.readLine()) != null; ) err.append(line).append('\n');
                if (p.waitFor() != 0) throw new Exception(err.toString().trim());
                post(back, () -> listener.onResult(new GeneralResult(words)));
            } catch (Exception e) {
                post(back, () -> listener.onError(new OCRError("文字识别失败：" + e.getMessage())));
            }
        }).start();
    }

    private static void post(Handler back, Runnable r) {
        if (back == null) r.run(); else back.post(r);
    }
}
