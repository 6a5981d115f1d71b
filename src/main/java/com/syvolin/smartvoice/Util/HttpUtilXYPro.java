/*
 * Sends each server call as an asynchronous JSON POST through one shared OkHttp client, and hands
 * the parsed code, msg and data back on the main thread. The private post method adds the device
 * and session identifiers to every body. The helpers map, list, string and basic turn argument
 * pairs into bodies, and turn the answer's data into lists, text or a two-argument callback.
 * regist saves the session ID that post reads on each later call, so calls made before it succeeds
 * send whatever ID DataUtil held. Results the app keeps, such as points and downloaded
 * automations, are written to DataUtil or the automation table before the listener runs.
 */
package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.XyProBean.Msg.SearchMsgListBeanRes;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.inteface.OnBasicListener;
import com.syvolin.smartvoice.wxapi.PhoneUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// Client of the maker's server (device sign-in, points, shared automations, comments) at ADSDK.HOST:
// POST HOST/xypro/<path> with a JSON object (dev_id and session_id added), answer {"code":0 (ok),"msg":..,"data":..}.
public class HttpUtilXYPro {
    /**
     * Eager singleton; its fields are final, so one instance serves every caller.
     */
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();
    /**
     * Runtime type of List<FileBean>, built once, because Gson needs the element type to build
     * FileBean objects rather than maps.
     */
    private static final Type FILES = new TypeToken<List<FileBean>>() {
    }.getType();
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * OkHttp runs its callbacks on its own worker threads, so each listener is posted through this
     * main-looper handler and can touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    public interface OnFileListener {
        void result(boolean isSuccess, String msg, List<FileBean> fileBeans);
    }

    public interface OnUploadListener {
        void result(boolean isSuccess, String msg, String response);
    }

    public interface OnMsgListListener {
        void result(boolean isSuccess, String msg, List<SearchMsgListBeanRes.DataBean> list);
    }

    public interface OnOffLine {
        void result(boolean isOnLine);
    }

    private interface OnRes {
        void result(boolean isSuccess, String msg, JsonElement data);
    }

    /**
     * The body map is changed in place, and dev_id and session_id overwrite any keys of the same
     * name. The session ID is read anew on each call.
     */
    private void post(String path, Map<String, Object> body, OnRes onRes) {
        Context context = MyApp.getContext();
        body.put("dev_id", PhoneUtil.getIMEI(context));
        body.put("session_id", DataUtil.getSessionID(context));
        Request request = new Request.Builder().url(ADSDK.HOST + "/xypro/" + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), mGson.toJson(body))).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, such as no connection or a timeout, reports false with a
                // fixed network-error message and null data.
                mHandler.post(() -> onRes.result(false, "网络异常，请稍后再试！", null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // These defaults stand when the body is not a JSON object or has no code: the
                // listener then gets false, the server-error message and null data.
                boolean ok = false;
                String msg = "服务器异常！";
                JsonElement data = null;
                try {
                    JsonObject res = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A missing code throws here and keeps the defaults. Any nonzero code is a
                    // failure, but its msg and data are still passed on, and a missing msg becomes
                    // "".
                    ok = res.get("code").getAsInt() == 0;
                    msg = res.has("msg") ? res.get("msg").getAsString() : "";
                    data = res.get("data");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection whether or not parsing succeeded.
                    response.close();
                }
                // These are copied into effectively final locals because the lambda posted below
                // cannot capture variables that are reassigned.
                boolean isSuccess = ok;
                String message = msg;
                JsonElement result = data;
                mHandler.post(() -> onRes.result(isSuccess, message, result));
            }
        });
    }

    /**
     * Builds a body from alternating key and value arguments. For example, map("file_id", id,
     * "page", 2) gives {file_id=id, page=2}. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Never returns null: data that is absent, JSON null or mapped by Gson to null gives an empty
     * list, so listeners can iterate without checks.
     */
    private <T> List<T> list(JsonElement data, Type type) {
        List<T> list = data == null || data.isJsonNull() ? null : mGson.fromJson(data, type);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * A primitive gives its text (the number 123 gives "123"), an object or array gives its JSON
     * text, and absent or null data gives "".
     */
    private static String string(JsonElement data) {
        return data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    /**
     * Adapts a two-argument listener by dropping the answer's data.
     */
    private static OnRes basic(OnBasicListener listener) {
        return (isSuccess, msg, data) -> listener.result(isSuccess, msg);
    }

    // Registers this device ("phone") or WeChat user ("wx"); the answer's data is the session ID.
    public void regist(String type, OnBasicListener listener) {
        post("regist", map("regist_type", type, "dev_brand", PhoneUtil.getBrand(), "dev_model", PhoneUtil.getModel()), (isSuccess, msg, data) -> {
            if (isSuccess) {
                DataUtil.setSessionID(MyApp.getContext(), string(data));
                DataUtil.setUserHasRegist(MyApp.getContext(), true);
            }
            listener.result(isSuccess, msg);
        });
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        post("user/find", map(), (isSuccess, msg, data) -> {
            // onOffLine gets the request's success, so a network or server error counts as
            // offline; it runs before listener.
            onOffLine.result(isSuccess);
            listener.result(isSuccess, msg);
        });
    }

    // Uploads automations for sharing by QR code; the answer's data is the share ID.
    public void uploadAutoList(Context context, List<AutoBean> autoBeans, String type, OnUploadListener listener) {
        // The automation list is sent as one JSON string inside the JSON body.
        post("auto/upload", map("type", type, "data", mGson.toJson(autoBeans)), (isSuccess, msg, data) -> listener.result(isSuccess, msg, string(data)));
    }

    public void searchByType(String type, int page, OnFileListener listener) {
        post("share/list", map("file_type", type, "page", page), (isSuccess, msg, data) -> listener.result(isSuccess, msg, list(data, FILES)));
    }

    public void searchByName(String keyword, OnFileListener listener) {
        post("share/search", map("keyword", keyword), (isSuccess, msg, data) -> listener.result(isSuccess, msg, list(data, FILES)));
    }

    public void searchSelfShareFile(Context context, OnFileListener listener) {
        post("share/self", map(), (isSuccess, msg, data) -> listener.result(isSuccess, msg, list(data, FILES)));
    }

    // Shares a local automation; the file content is the automation's JSON. The icon is not published (icon_small shows).
    public void uploadShareFile(Context context, String autoID, String typeCode, String autoIcon, String note, String pwd, int fen, OnUploadListener listener) {
        // The lookup runs synchronously before any request, so an unknown ID reports failure at
        // once, with a null response, on the caller's thread.
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
        if (autoBean == null) {
            listener.result(false, "自动化不存在！", null);
            return;
        }
        // The shared name is the automation's name plus .tsm, and file_data carries the whole
        // stored row as JSON text.
        post("share/upload", map("auto_id", autoID, "file_name", autoBean.getAutoName() + ".tsm", "file_type", typeCode, "file_detail", note, "file_password", pwd, "file_point", fen, "file_data", mGson.toJson(autoBean)),
                (isSuccess, msg, data) -> listener.result(isSuccess, msg, string(data)));
    }

    public String getTypeName(String code) {
        String[] names = MyApp.getContext().getResources().getStringArray(R.array.share_types);
        try {
            // code is an index into share_types. A code that is not a number, or is negative or
            // out of range, falls back to the last entry: "2" gives entry 2, and "x" gives the
            // last one.
            return names[Integer.parseInt(code)];
        } catch (Exception e) {
            return names[names.length - 1];
        }
    }

    // Shown name of another device's user: the end of its ID.
    public String getUserName(String devID) {
        // For example, "A1B2C3D4" becomes 用户***C3D4. IDs of four characters or fewer are shown
        // whole, and null appears as 用户null.
        return devID == null || devID.length() <= 4 ? "用户" + devID : "用户***" + devID.substring(devID.length() - 4);
    }

    public void delShareFile(String fileID, OnBasicListener listener) {
        post("share/del", map("file_id", fileID), basic(listener));
    }

    // Downloads a shared automation (the server charges its points) and stores it; the answer's msg is its local autoID.
    public void downFile(Context context, String fileID, OnBasicListener listener) {
        post("share/down", map("file_id", fileID), (isSuccess, msg, data) -> {
            // The data is read as text and parsed as one AutoBean. A server failure passes the
            // server's message on, and a success with empty data gives the fixed download-failed
            // message.
            AutoBean autoBean = isSuccess ? mGson.fromJson(string(data), AutoBean.class) : null;
            if (autoBean == null) {
                listener.result(false, isSuccess ? "下载失败！" : msg);
                return;
            }
            // The id is set to null before add, so the database id from the sharer's row is not
            // kept. The success message is the local autoID, not text meant for display.
            autoBean.setId(null);
            AutoBeanSqlUtil.getInstance().add(autoBean);
            listener.result(true, autoBean.getAutoID());
        });
    }

    public void searchMsgList(String fileID, OnMsgListListener listener) {
        // The element type is built on each call, in the same way as FILES but for comment
        // entries.
        post("msg/list", map("file_id", fileID), (isSuccess, msg, data) -> listener.result(isSuccess, msg, list(data, new TypeToken<List<SearchMsgListBeanRes.DataBean>>() {
        }.getType())));
    }

    public void addMsg(Context context, String fileID, String msg, int stars, OnBasicListener listener) {
        post("msg/add", map("file_id", fileID, "comment_msg", msg, "comment_start", stars), basic(listener));
    }

    public void delMsg(String fileID, String commentID, OnBasicListener listener) {
        post("msg/del", map("file_id", fileID, "comment_id", commentID), basic(listener));
    }

    public void addPoint(Context context, int point, OnBasicListener listener) {
        post("point/add", map("point", point), basic(listener));
    }

    // Reads the user's share points into DataUtil.getShareFen; the answer's data is the points.
    public void freshPoint(Context context, OnBasicListener listener) {
        post("point/find", map(), (isSuccess, msg, data) -> {
            if (isSuccess) {
                // Points are stored only on success, after the data's text goes through
                // MathUtils.getInt.
                DataUtil.setShareFen(context, MathUtils.getInt(string(data)));
            }
            listener.result(isSuccess, msg);
        });
    }
}
