package com.syvolin.smartvoice.Util;

import com.syvolin.intentsdklibrary.Bean.IntentBean;
import com.syvolin.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.R;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

// Built-in data shipped as raw resources.
public class RawUtils {

    // The bundled skills table (res/raw/smartvoice.json, a JSON array of IntentBean; the server serves it as /smartvoice.txt).
    public static String getRawSmartVoice() {
        try (InputStream in = MyApp.getContext().getResources().openRawResource(R.raw.smartvoice)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }

    // First run: fills the skills table from the bundled file.
    public static void getAllRawFile() {
        List<IntentBean> list = new ArrayGson().fromJsonList(getRawSmartVoice(), IntentBean.class);
        if (list != null) {
            IntentBeanSqlUtil.getInstance().delAll();
            IntentBeanSqlUtil.getInstance().addList(list);
        }
    }
}
