// TODO(phase B)
package com.syvolin.smartvoice.Util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.intentsdklibrary.Bean.IntentBean;
import com.syvolin.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.syvolin.smartvoice.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

// Built-in data shipped as raw resources.
public class RawUtils {

    // The bundled voice rules (IntentBean JSON array, res/raw/smartvoice); "" while the app has none.
    public static String getRawSmartVoice() {
        Context context = MyApp.getContext();
        int id = context.getResources().getIdentifier("smartvoice", "raw", context.getPackageName());
        if (id == 0) {
            return "";
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // First run: fills the voice-rule table from the bundled rules.
    public static void getAllRawFile() {
        List<IntentBean> list = new Gson().fromJson(getRawSmartVoice(), new TypeToken<List<IntentBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            IntentBeanSqlUtil.getInstance().delAll();
            IntentBeanSqlUtil.getInstance().addList(list);
        }
    }
}
