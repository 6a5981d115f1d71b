package com.syvolin.smartvoice.Util;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.AppBean;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LoopUtils {
    public interface OnAppListListener {
        void result(List<AppBean> appBeans);
    }

    public static OnAppListListener mOnAppListListener;

    // The launchable apps, read off the main thread. The list goes out as an EventBus event, which
    // MyApp hands to mOnAppListListener on the main thread.
    public static void getAllAPP(OnAppListListener listener) {
        mOnAppListListener = listener;
        BackgroundExecutor.execute(() -> {
            List<AppBean> list = new ArrayList<>();
            for (com.youyi.yyviewsdklibrary.Bean.AppBean app : YYSDK.getAllApp(MyApp.getContext())) {
                list.add(new AppBean(app.getAppName(), app.getPackageName(), app.getVersionName(), app.getVersionCode(), app.getAppIcon()));
            }
            EventBus.getDefault().post(list);
        });
    }

    // The text in the image, one line per recognised line; "" when nothing was recognised. Waits
    // for the OCR service (at most a minute). The request is made from a thread without a Looper,
    // so that the answer does not depend on the calling thread, which may be the main one.
    public static String BaiDuOCR(String imgPath) {
        final String[] text = {""};
        final CountDownLatch done = new CountDownLatch(1);
        final GeneralBasicParams params = new GeneralBasicParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(imgPath));
        new Thread(() -> OCR.getInstance(MyApp.getContext()).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple w : result.getWordList()) sb.append(w.getWords()).append("\n");
                text[0] = sb.toString().trim();
                done.countDown();
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.d("LoopUtils", "BaiDuOCR: " + error.getMessage());
                done.countDown();
            }
        })).start();
        try {
            done.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        return text[0];
    }
}
