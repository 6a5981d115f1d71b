/*
 * Static helpers for the automation screens, none of which hold state. They open the editor with
 * the right intent flags, reduce an action's stored JSON detail to a one-line remark, join
 * automation names, show a QR code and share it as an image, and compare a shared file's device ID
 * with this device's.
 */
package com.syvolin.smartvoice.AutoUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ZxindSDK.ZxingSdk;
import com.google.gson.Gson;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.AddAutoActivity;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoUtils {

    // Opens the automation editor: autoID edits a stored automation, otherwise a new one named autoName.
    public static void gotAddActionActivity(Context context, String autoID, String autoName) {
        // Both extras are put even when null, so the editor receives null for a missing value.
        Intent intent = new Intent(context, AddAutoActivity.class);
        intent.putExtra("autoID", autoID);
        intent.putExtra("autoName", autoName);
        if (autoID == null && autoName == null) {
            // Back to an editor that is already open (e.g. from the floating action view) instead of a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // The user's note, else a short summary of the action's detail.
    public static String getRemark(ActionBean actionBean) {
        // The first non-empty source wins, in this order: the user's note, then app name, text,
        // view ID, rect and point; if none is set the result is "".
        if (!TextUtils.isEmpty(actionBean.getActionRemark())) {
            return actionBean.getActionRemark();
        }
        String json = actionBean.getJsonDetail();
        // An empty detail string skips parsing; Gson can still return null, for example for the
        // text "null", which the next check handles.
        DetailBean d = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, DetailBean.class);
        if (d == null) {
            return "";
        }
        if (!TextUtils.isEmpty(d.getAppName())) {
            return d.getAppName();
        }
        if (!TextUtils.isEmpty(d.getText())) {
            return d.getText();
        }
        if (!TextUtils.isEmpty(d.getViewID())) {
            return d.getViewID();
        }
        if (d.getRect() != null) {
            return "区域：" + d.getRect().toShortString();
        }
        // A point at (0,0) counts as unset, since int fields missing from the JSON stay 0. For
        // example, pointX0 = 120 and pointY0 = 0 still shows "坐标：(120,0)".
        if (d.getPointX0() != 0 || d.getPointY0() != 0) {
            return "坐标：(" + d.getPointX0() + "," + d.getPointY0() + ")";
        }
        return "";
    }

    /**
     * "、" is inserted only between names, so A, B, C gives "A、B、C" and an empty list gives "".
     */
    public static String findName(List<AutoBean> autoBeans) {
        StringBuilder name = new StringBuilder();
        for (AutoBean autoBean : autoBeans) {
            name.append(name.length() > 0 ? "、" : "").append(autoBean.getAutoName());
        }
        return name.toString();
    }

    // Shows a QR code of an uploaded automation list; sure shares the code as an image.
    public static void showAutoZxing(Context context, String title, String name, String type, String id) {
        Dialog dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_zxing_user);
        ImageView img = dialog.findViewById(R.id.id_img);
        View layout = dialog.findViewById(R.id.id_code_layout);
        // The QR payload is the JSON of these three keys; a HashMap does not fix their order in
        // that JSON.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        map.put("name", name);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        // If ZxingSdk returns null, the image view keeps whatever its layout set.
        Bitmap code = ZxingSdk.createQRCode(new Gson().toJson(map), 500, logo);
        if (code != null) {
            img.setImageBitmap(code);
        }
        dialog.setTitle(title);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The shared picture is the whole code layout rendered to a bitmap, not just the
                // QR image. It is saved under a name built from type and id, so the same list
                // always gets the same file name.
                String path = ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.viewToBitmap(layout), type + id);
                MyApp.getInstance().shareImg(context, path);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // A shared file is the user's own when it was uploaded from this device ID.
    public static boolean isSelfData(FileBean fileBean) {
        // Compares this device's ID from PhoneUtil with the file's dev_id; because equals is
        // called on the local value, a null dev_id gives false.
        return PhoneUtil.getIMEI(MyApp.getContext()).equals(fileBean.getDev_id());
    }
}
