/*
 * Reads and writes the app's persisted settings, all stored in the private preferences file
 * "DataUtil", through typed helpers that give each key its own default. Every write goes through
 * put, which picks the editor method by runtime type and saves with apply. Because apply updates
 * the in-memory copy at once, a read right after a write in the same process sees the new value. A
 * few accessors take the application context from MyApp instead of a caller's context. The static
 * fields hold in-memory values shared across screens, and they are not persisted.
 */
package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;

import java.util.HashMap;
import java.util.Map;

// The app's settings, each kept in SharedPreferences under its own name.
public class DataUtil {
    /**
     * This and the next three fields live only as long as the process and are lost on restart.
     */
    public static FileBean scriptBean;
    /**
     * Starts at -1 until some code assigns a value.
     */
    public static int mInsertNum = -1;
    public static ActionBean mCopyAction;
    public static String OCRResult;

    /**
     * Every accessor reopens the file by name, and Android returns the same cached instance for a
     * given name, so repeated calls stay cheap.
     */
    private static SharedPreferences sp(Context c) {
        return c.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    private static boolean readBoolean(Context c, String k, boolean def) {
        return sp(c).getBoolean(k, def);
    }

    private static int readInt(Context c, String k, int def) {
        return sp(c).getInt(k, def);
    }

    /**
     * A missing key reads as an empty string, so callers must check for "" rather than null.
     */
    private static String readString(Context c, String k) {
        return sp(c).getString(k, "");
    }

    /**
     * Booleans and Integers are stored natively, and anything else, doubles included, is stored as
     * its String.valueOf text. For example, 31.25 is saved as "31.25", which is why getters of
     * other types must parse the text back, as GetLongtitude does.
     */
    private static void put(Context c, String k, Object v) {
        SharedPreferences.Editor e = sp(c).edit();
        if (v instanceof Boolean) e.putBoolean(k, (Boolean) v);
        else if (v instanceof Integer) e.putInt(k, (Integer) v);
        else e.putString(k, String.valueOf(v));
        // apply writes to disk asynchronously and reports no failure to the caller.
        e.apply();
    }

    /**
     * Parses the JSON object stored under k into a map, for example {"hi":"x"} gives one entry.
     * Gson returns null for the empty string of a missing key, and that case becomes an empty map.
     * Malformed JSON throws a JsonSyntaxException. The map is rebuilt on every call, so changing
     * it leaves the stored JSON unchanged.
     */
    private static Map<String, String> map(String k) {
        Map<String, String> m = new Gson().fromJson(readString(MyApp.getContext(), k), new TypeToken<HashMap<String, String>>() {}.getType());
        return m == null ? new HashMap<String, String>() : m;
    }

    /**
     * AutoBackEdit, ClickView, FisrtData and PauseCall default to true, and every other boolean
     * here defaults to false.
     */
    public static boolean getAutoBackEdit(Context c) { return readBoolean(c, "AutoBackEdit", true); }
    public static void setAutoBackEdit(Context c, boolean v) { put(c, "AutoBackEdit", v); }
    public static boolean getClickView(Context c) { return readBoolean(c, "ClickView", true); }
    public static void setClickView(Context c, boolean v) { put(c, "ClickView", v); }
    public static boolean getCloseAllVibrate(Context c) { return readBoolean(c, "CloseAllVibrate", false); }
    public static void setCloseAllVibrate(Context c, boolean v) { put(c, "CloseAllVibrate", v); }
    public static boolean getFisrtData(Context c) { return readBoolean(c, "FisrtData", true); }
    public static void setFisrtData(Context c, boolean v) { put(c, "FisrtData", v); }
    public static boolean getHideFloat(Context c) { return readBoolean(c, "HideFloat", false); }
    public static void setHideFloat(Context c, boolean v) { put(c, "HideFloat", v); }
    public static boolean getLockStop(Context c) { return readBoolean(c, "LockStop", false); }
    public static void setLockStop(Context c, boolean v) { put(c, "LockStop", v); }
    public static boolean getLoginByWx(Context c) { return readBoolean(c, "LoginByWx", false); }
    public static void setLoginByWx(Context c, boolean v) { put(c, "LoginByWx", v); }
    public static boolean getPauseCall(Context c) { return readBoolean(c, "PauseCall", true); }
    public static void setPauseCall(Context c, boolean v) { put(c, "PauseCall", v); }
    public static boolean getPowerSet(Context c) { return readBoolean(c, "PowerSet", false); }
    public static void setPowerSet(Context c, boolean v) { put(c, "PowerSet", v); }
    public static boolean getShowFlow(Context c) { return readBoolean(c, "ShowFlow", false); }
    public static void setShowFlow(Context c, boolean v) { put(c, "ShowFlow", v); }
    public static boolean getVip(Context c) { return readBoolean(c, "Vip", false); }
    public static void setVip(Context c, boolean v) { put(c, "Vip", v); }
    /**
     * UserHasRegist has only a setter in this class.
     */
    public static void setUserHasRegist(Context c, boolean v) { put(c, "UserHasRegist", v); }

    // Per action type: whether its usage tip was shown, whether it is in the favourites group.
    public static boolean getHasShowActionTip(Context c, String action) { return readBoolean(c, "HasShowActionTip" + action, false); }
    /**
     * The action name is appended to the key, so action "Call" is stored under
     * "HasShowActionTipCall", and each action gets its own flag.
     */
    public static void setHasShowActionTip(Context c, String action, boolean v) { put(c, "HasShowActionTip" + action, v); }
    public static boolean getLoveAction(Context c, String action) { return readBoolean(c, "LoveAction" + action, false); }
    public static void setLoveAction(Context c, String action, boolean v) { put(c, "LoveAction" + action, v); }

    // Default delay between actions, in seconds.
    public static int getNormalDelayTime(Context c) { return readInt(c, "NormalDelayTime", 1); }
    /**
     * NormalDelayTime and RunTip fall back to 1 while unset.
     */
    public static void setNormalDelayTime(Context c, int v) { put(c, "NormalDelayTime", v); }
    public static int getRunTip(Context c) { return readInt(c, "RunTip", 1); }
    public static void setRunTip(Context c, int v) { put(c, "RunTip", v); }
    /**
     * Falls back to 50 while unset.
     */
    public static int getFloatPoint(Context c) { return readInt(c, "FloatPoint", 50); }
    public static void setFloatPoint(Context c, int v) { put(c, "FloatPoint", v); }
    // The share market's point balance, as the server last reported it.
    public static int getShareFen(Context c) { return readInt(c, "ShareFen", 0); }
    /**
     * Stored as given; this class never adjusts the balance itself.
     */
    public static void setShareFen(Context c, int v) { put(c, "ShareFen", v); }
    // Points a VIP may still earn through ads on the given day.
    public static int getFreePoint(String day) { return readInt(MyApp.getContext(), "FreePoint" + day, 3); }
    public static void setFreePoint(String day, int v) { put(MyApp.getContext(), "FreePoint" + day, v); }

    // The action bound to a gesture, as ActionBean JSON; "" when none.
    public static String getDirectData(Context c, String key) { return readString(c, "DirectData" + key); }
    /**
     * The key is suffixed with the gesture key, and the JSON is stored as given without being
     * parsed, so an empty string reads back the same as no binding.
     */
    public static void setDirectData(Context c, String key, String json) { put(c, "DirectData" + key, json); }
    /**
     * Both locations are JSON strings that this class neither parses nor checks.
     */
    public static String getLocationHome(Context c) { return readString(c, "LocationHome"); }
    public static void setLocationHome(Context c, String json) { put(c, "LocationHome", json); }
    public static String getLocationCompany(Context c) { return readString(c, "LocationCompany"); }
    public static void setLocationCompany(Context c, String json) { put(c, "LocationCompany", json); }
    public static String getOffTime(Context c) { return readString(c, "OffTime"); }
    public static void setOffTime(Context c, String v) { put(c, "OffTime", v); }
    public static String getSessionID(Context c) { return readString(c, "SessionID"); }
    public static void setSessionID(Context c, String v) { put(c, "SessionID", v); }
    public static String getUpdateTechMsg(Context c) { return readString(c, "UpdateTechMsg"); }
    public static void setUpdateTechMsg(Context c, String v) { put(c, "UpdateTechMsg", v); }
    public static String getVoice(Context c) { return readString(c, "Voice"); }
    public static void setVoice(Context c, String v) { put(c, "Voice", v); }
    /**
     * StopAuto has only a getter in this class and reads "" while unset.
     */
    public static String getStopAuto(Context c) { return readString(c, "StopAuto"); }
    public static String getUserID(Context c) { return readString(c, "UserID"); }
    public static void setUserID(Context c, String v) { put(c, "UserID", v); }
    public static String getWxImg(Context c) { return readString(c, "WxImg"); }
    public static void setWxImg(Context c, String v) { put(c, "WxImg", v); }
    public static String getWxNickName(Context c) { return readString(c, "WxNickName"); }
    public static void setWxNickName(Context c, String v) { put(c, "WxNickName", v); }
    public static void setWxID(Context c, String v) { put(c, "WxID", v); }

    // Automations waiting for a notification or screen text, keyed by that text.
    public static Map<String, String> getNoticTextAutoList() { return map("NoticTextAutoList"); }
    /**
     * Uses the same parsing as getNoticTextAutoList, under its own key.
     */
    public static Map<String, String> getScreenTextAutoList() { return map("ScreenTextAutoList"); }

    // The last known position.
    public static double GetLongtitude() { return Double.parseDouble(sp(MyApp.getContext()).getString("Longtitude", "0")); }
    public static void SetLongtitude(double v) { put(MyApp.getContext(), "Longtitude", v); }
    /**
     * Both keys must stay strings, because writing them with putFloat would make getString throw a
     * ClassCastException.
     */
    public static double GetLatitude() { return Double.parseDouble(sp(MyApp.getContext()).getString("Latitude", "0")); }
    public static void setLatitude(double v) { put(MyApp.getContext(), "Latitude", v); }

    // Name of the start point in navigation links; the app stores no place name for the position.
    public static String GetLocationName() { return "我的位置"; }
}
