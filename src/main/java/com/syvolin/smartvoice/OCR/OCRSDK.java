/*
 * Runs text recognition on an image file through the Baidu OCR SDK, with a per-day usage limit for
 * users who are not VIP. init() requests the SDK access token and only logs the outcome;
 * startOCR() then either recognises directly when ADSDK.mIsGDT is set, or raises today's counter
 * and sends non-VIP users to the membership prompt once five uses have been counted. The daily
 * count is written to private preferences keyed by day and, when external storage is present, also
 * to a JSON NumBean file. Reads use that file alone when storage is present, and preferences
 * otherwise. Recognised lines are joined with newlines and passed to the caller's
 * OnORCResultListener, while errors go to a toast.
 */
package com.syvolin.smartvoice.OCR;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**************************************************************
 *  包名： com.syvolin.smartvoice.OCR
 *  描述： OCR
 ***************************************************************/
public class OCRSDK {
    private static final String TAG = "OCRSDK";


    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**********************************************
     * 方法名： init
     * 功能： 初始化
     **********************************************/
    public void init() {
        // Token acquisition is asynchronous and its result is only logged; nothing here waits for
        // it or retries it.
        OCR.getInstance(MyApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                LogUtil.d(TAG, "获取token成功");
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                LogUtil.d(TAG, "获取token失败");
            }
        }, MyApp.getContext());
    }


    /**********************************************
     * 方法名： startOCR
     * 功能： 开始OCR识别
     **********************************************/
    public void startOCR(Context mContext, String picPath, OnORCResultListener onORCResultListener) {
        // When mIsGDT is set, recognition runs with no count and no VIP check.
        if (ADSDK.mIsGDT) {
            resloveMethod(mContext, picPath, onORCResultListener);
        } else {
            // The count is read before it is raised, and it is raised even when this call is then
            // refused.
            int accountingNum = getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay());
            setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), accountingNum + 1);

            // VIP users always pass, and others pass while the stored count is below 5. For
            // example, the sixth call of the day reads 5, stores 6 and stops at checkVIP; the
            // inner test only repeats the VIP check.
            if (YYPaySDK.getVip(MyApp.getContext()) ? true : accountingNum >= 5) {
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(mContext, "此功能需要会员才可以支持哦！");
                    return;
                }
            }

            resloveMethod(mContext, picPath, onORCResultListener);
        }
    }

    private void resloveMethod(Context mContext, String picPath, OnORCResultListener onORCResultListener) {
        try {
            File src = new File(picPath);
            // A missing path is created as an empty file rather than rejected, so no exception is
            // raised here for it.
            if (!src.exists()) {
                src.createNewFile();
            }
            // Declared final so the anonymous listener can append to it; each call gets its own
            // buffer.
            final StringBuffer sb = new StringBuffer();

            // 通用文字识别参数设置
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(src);

            // 调用通用文字识别服务
            OCR.getInstance(mContext).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Each word entry becomes one line: entries "A" and "B" give "A\nB\n", with a
                    // trailing newline, and an empty list gives an empty string.
                    for (WordSimple wordSimple : result.getWordList()) {
                        // wordSimple不包含位置信息
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }
                    String resultStr = sb.toString();
                    // A null listener is allowed, in which case the text is discarded.
                    if (onORCResultListener != null) {
                        onORCResultListener.result(resultStr);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    LogUtil.d(TAG, "onResult: 文字识别失败：" + error.getMessage());
                    ToastUtil.err(error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("识别错误：" + e.getMessage());
        }
    }

    /**********************************************
     * 方法名： getAccountingNum
     * 功能： 获取每天使用次数
     **********************************************/
    public static int getAccountingNum(Context mContext, String time) {
        int num = 0;
        if (YYPerUtils.hasSD()) {
            // The count file is <external storage>/AndroidData/<appFlag>ocr.jar and holds one
            // NumBean as JSON; if it is absent, the count is 0.
            File file1 = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "ocr.jar");
            if (file1.exists()) {
                NumBean numBean = new Gson().fromJson(getFileString(file1), NumBean.class);//本地保存的时间
                // A stored count from another day is ignored, so the first call of a new day
                // starts from 0; this branch compares against today's date and never uses the time
                // argument.
                if (numBean.getDay().equals(TimeUtils.getAlarmTimeDay())) {
                    num = numBean.getNum();
                }
                LogUtil.d(TAG, "num0000:" + num);
            }
        } else {
            // Without external storage, the count is read from key "setAccountingNum" plus the
            // time argument in "DataUtil_1", with a default of 0.
            num = mContext.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE).getInt("setAccountingNum" + time, 0);
        }
        return num;
    }

    /**********************************************
     * 方法名： setAccountingNum
     * 功能： 设置每天使用次数
     **********************************************/
    public static void setAccountingNum(Context mContext, String time, int num) {
        // Preferences are always written; when storage is present the file is also rewritten,
        // using today's date rather than the time argument.
        mContext.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE).edit().putInt("setAccountingNum" + time, num).commit();
        if (YYPerUtils.hasSD()) {
            saveOCRNum(TimeUtils.getAlarmTimeDay(), num);
        }
    }

    /**
     * Overwrites the whole file with a single NumBean, so the file only ever holds one day's
     * count.
     */
    public static void saveOCRNum(String time, int num) {
        try {
            NumBean numBean = new NumBean(time, num);
            String json = new Gson().toJson(numBean);
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "ocr.jar");
            if (!file1.exists()) {
                File file1Par = new File(file1.getParent());
                file1Par.mkdirs();
                file1.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file1);
            fos.write(json.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins lines with no separator, which fits single-line JSON. It returns null for a missing
     * file and an empty string for an empty file; if reading fails partway, it returns whatever
     * was read before the failure.
     */
    public static String getFileString(File file) {
        String ret = "";
        if (file.exists()) {
            InputStream pipeIs = null;
            BufferedReader pipeBr = null;
            try {
                pipeIs = new FileInputStream(file);
                pipeBr = new BufferedReader(new InputStreamReader(pipeIs));
                String tmp = "";
                while ((tmp = pipeBr.readLine()) != null) {
                    ret = ret + tmp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (pipeBr != null) {
                        pipeBr.close();
                    }
                    if (pipeIs != null) {
                        pipeIs.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            return null;
        }
        return ret;
    }

    /**********************************************
     * 接口名： OnORCResultListener
     * 功能： 识别结果回调
     **********************************************/
    public interface OnORCResultListener {
        /**
         * Receives the newline-joined recognised text, and is called only when recognition
         * succeeds.
         */
        public void result(String result);
    }
}
