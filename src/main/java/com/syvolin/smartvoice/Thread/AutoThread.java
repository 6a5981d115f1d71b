package com.syvolin.smartvoice.Thread;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.Bean.PointBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.MediaTypeBean;
import com.syvolin.smartvoice.Bean.ResloveViewBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBeanSqlUtil;
import com.syvolin.smartvoice.Bean.StartZxinTool;
import com.syvolin.smartvoice.Bean.TextUserName;
import com.syvolin.smartvoice.Bean.TopTipBean;
import com.syvolin.smartvoice.Intent.MusicSDK;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.LoopUtils;
import com.syvolin.smartvoice.Util.RandomUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum.*;

// Runs one automation (its repeat count) or one single action, acting on the screen through the accessibility
// service; posts the stop event (104) when it ends by itself.
public class AutoThread extends Thread {
    private static final String TAG = "AutoThread";
    private final AutoBean mAutoBean;
    private final ActionBean mActionBean;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext = MyApp.getContext();
    private final ActionAsSDK mAs = ActionAsSDK.getInstance();
    private final ActionNormalSDK mNormal = ActionNormalSDK.getInstance();
    private volatile boolean mStop;
    // The automation's round (from 0), for the text libraries; the actionID a goto jumps to.
    private int mRound;
    private String mGoto;

    private interface Check {
        boolean ok() throws InterruptedException;
    }

    public AutoThread(AutoBean autoBean, ActionBean actionBean) {
        mAutoBean = autoBean;
        mActionBean = actionBean;
    }

    public void pauseThread() {
        SDK.pause = true;
    }

    public synchronized void resumeThread() {
        SDK.pause = false;
        notifyAll();
    }

    public void stopThread() {
        mStop = true;
        interrupt();
    }

    @Override
    public void run() {
        try {
            if (mActionBean != null) {
                act(mActionBean);
            } else {
                List<ActionBean> list = mAutoBean.getActionList();
                SDK.allActionNum = list.size();
                post(new TopTipBean("正在执行：" + mAutoBean.getAutoName()));
                for (mRound = 0; mRound < Math.max(1, mAutoBean.getRepeatNum()) && !mStop; mRound++) {
                    runList(list, true);
                }
            }
        } catch (InterruptedException e) {
            return;
        }
        if (!mStop) {
            post(new DoAutoBean(104, null));
        }
    }

    // top: the automation's own list, whose step shows on the pause panel.
    private void runList(List<ActionBean> list, boolean top) throws InterruptedException {
        for (int i = 0; list != null && i < list.size() && !mStop; i++) {
            ActionBean action = list.get(i);
            if (top) {
                SDK.nowActionNum = i;
            }
            if (action.isEnable()) {
                rest(action.isMsUnit() ? action.getDelayTime() : action.getDelayTime() * 1000L);
                post(new TopTipBean("正在执行：" + action.getActionName()));
                act(action);
            }
            if (mGoto != null) {
                int j = list.size();
                while (--j >= 0 && !mGoto.equals(list.get(j).getActionID())) ;
                if (j < 0 && !top) {
                    return;
                }
                if (j >= 0) {
                    i = j - 1;
                }
                mGoto = null;
            }
        }
    }

    private void act(ActionBean action) throws InterruptedException {
        try {
            String json = action.getJsonDetail();
            doAction(ActionEnum.valueOf(action.getActionType()), TextUtils.isEmpty(json) ? new DetailBean() : new Gson().fromJson(json, DetailBean.class));
        } catch (RuntimeException e) {
            LogUtil.d(TAG, action.getActionType() + "：" + e);
        }
    }

    private void doAction(ActionEnum type, DetailBean d) throws InterruptedException {
        AccessibilityNodeInfo n;
        List<Rect> img;
        List<String> texts = d.getStringList();
        VibraryBean v = d.getVibrary01();
        Rect r = d.getRect();
        int x = d.getPointX0(), y = d.getPointY0(), dur = Math.max(1, d.getDruation());
        switch (type) {
            case AUTO_NAME:
                AutoBean auto = AutoBeanSqlUtil.getInstance().searchByID(d.getAutoID());
                for (int i = auto == null ? 0 : Math.max(1, auto.getRepeatNum()); i > 0 && !mStop; i--) {
                    runList(auto.getActionList(), false);
                }
                break;
            case ACTION_CLICK_NORMAL:
            case ACTION_CLICK_PLUS:
            case ACTION_LONG_CLICK:
                touch(new Rect(x, y, x, y), d);
                break;
            case ACTION_CLICK_RECT:
                touch(r, d);
                break;
            case ACTION_SWIPE:
            case ACTION_DRAP:
                for (int i = Math.max(1, d.getRepeat()); i > 0 && !mStop; i--) {
                    mAs.gesture(dur, line(x + d.getOffsetX(), y + d.getOffsetY(), d.getPointX1() + d.getOffsetX(), d.getPointY1() + d.getOffsetY()));
                    rest(dur + 100);
                }
                break;
            case ACTION_CLICK_POINTS:
            case ACTION_SWIPE_PATH:
                List<PointBean> ps = d.getPointBeanList();
                int[] xy = new int[ps.size() * 2];
                Path p = new Path();
                for (int i = 0; i < ps.size(); i++) {
                    xy[2 * i] = ps.get(i).getX();
                    xy[2 * i + 1] = ps.get(i).getY();
                    if (i == 0) {
                        p.moveTo(xy[0], xy[1]);
                    } else {
                        p.lineTo(xy[2 * i], xy[2 * i + 1]);
                    }
                }
                if (type == ACTION_CLICK_POINTS) {
                    dur = Math.max(dur, 100);
                    mAs.tap(dur, xy);
                } else {
                    mAs.gesture(dur, p);
                }
                rest(dur + 100);
                break;
            case ACTION_SWIPE_BIG:
            case ACTION_SWIPE_SMALL:
                int cx = r.centerX(), cy = r.centerY();
                boolean big = type == ACTION_SWIPE_BIG;
                mAs.gesture(500, big ? line(cx - 10, cy - 10, r.left, r.top) : line(r.left, r.top, cx - 10, cy - 10),
                        big ? line(cx + 10, cy + 10, r.right, r.bottom) : line(r.right, r.bottom, cx + 10, cy + 10));
                rest(600);
                break;
            case ACTION_VOLUME_ADD:
            case ACTION_VOLUME_DES:
                post(new MediaTypeBean(type == ACTION_VOLUME_ADD ? MediaTypeBean.MediaType.volume_up : MediaTypeBean.MediaType.volume_down));
                break;
            case ACTION_BACK:
                mAs.globalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case ACTION_HOME:
                mAs.globalAction(AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case ACTION_RECENT:
            case ACTION_CLEAR:
                mAs.globalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                if (type == ACTION_CLEAR) {
                    rest(1000);
                    n = first(find(null, "清除", 0, d));
                    if (n != null) {
                        mAs.clickNode(n, false);
                    }
                }
                break;
            case ACTION_POWER:
                mAs.globalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                break;
            case ACTION_NOTIC_DOWN:
                mAs.globalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case ACTION_NOTIC_UP:
                mNormal.closeNotification(mContext);
                break;
            case ACTION_SCREEN_ON:
                mNormal.wakeUp(mContext);
                break;
            case ACTION_SCREEN_LOCK:
                mAs.globalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                break;
            case APP_OPEN:
                mNormal.openAPP(mContext, d.getPackName(), true);
                break;
            case APP_OPEN_NEW:
                mNormal.closeAPP(mContext, d.getPackName());
                mNormal.openAPP(mContext, d.getPackName(), false);
                break;
            case APP_CLOSE:
                mNormal.closeAPP(mContext, d.getPackName());
                break;
            case APP_UNINSTALL:
                mNormal.uninstallAPP(mContext, d.getPackName());
                break;
            case APP_MANAGER:
                mNormal.gotoSelfSettingByPackName(mContext, d.getPackName());
                break;
            case VIEW_CLICK_ID:
            case VIEW_LONG_CLICK_ID:
            case VIEW_WAIT_ID_CLICK:
            case VIEW_WAIT_ID_IF:
                boolean found = waitFor(d.getTimeout(), () -> !view(d).isEmpty());
                if (found && type != VIEW_WAIT_ID_IF) {
                    click(first(view(d)), d, type == VIEW_LONG_CLICK_ID);
                }
                branch(found, d);
                break;
            case VIEW_CLICK_ALL_ID:
                for (AccessibilityNodeInfo e : view(d)) {
                    if (mStop) {
                        break;
                    }
                    mAs.clickNode(e, false);
                    runList(d.getActionBeanList(), false);
                }
                break;
            case VIEW_INPUT:
                n = first(view(d));
                branch(n != null && mAs.setText(n, d.getText()), d);
                break;
            case VIEW_CHECKED:
            case VIEW_UNCHECKED:
                n = first(view(d));
                if (n != null && n.isChecked() != (type == VIEW_CHECKED)) {
                    mAs.clickNode(n, false);
                }
                branch(n != null, d);
                break;
            case VIEW_FIND_CHECK:
                n = first(view(d));
                branch(n != null && n.isChecked() == d.isChecked(), d);
                break;
            case VIEW_FIND_TEXT:
            case VIEW_WAIT_ID_TEXT:
                branch(waitFor(d.getTimeout(), () -> {
                    AccessibilityNodeInfo e = first(view(d));
                    return e != null && TextUtils.equals(e.getText(), d.getText());
                }), d);
                break;
            case VIEW_FIND_PACKNAME:
            case VIEW_FIND_ACTIVITY:
            case VIEW_WAIT_PACKNAME:
            case VIEW_WAIT_ACTIVITY:
                boolean pack = type == VIEW_FIND_PACKNAME || type == VIEW_WAIT_PACKNAME;
                branch(waitFor(d.getTimeout(), () -> {
                    AccessibilityNodeInfo root = ActionAsSDK.root();
                    CharSequence now = pack ? (root == null ? null : root.getPackageName()) : ActionAsSDK.nowActivity;
                    return now != null && now.toString().contains(d.getText());
                }), d);
                break;
            case VIEW_LISTVIEW:
                n = first(view(d));
                for (int i = 0, j = 0, k = toInt(d.getText()); n != null && i < k && !mStop; i++, j++) {
                    if (j >= n.getChildCount()) {
                        if (!n.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)) {
                            break;
                        }
                        rest(500);
                        n.refresh();
                        j = 0;
                    }
                    AccessibilityNodeInfo item = n.getChild(j);
                    if (item != null) {
                        mAs.clickNode(item, false);
                    }
                    runList(d.getActionBeanList(), false);
                }
                break;
            case TEXT_CLICK:
                if (d.isOCR()) {
                    if (r != null && areaText(d).contains(d.getText())) {
                        touch(new Rect(r.centerX(), r.centerY(), r.centerX(), r.centerY()), d);
                    }
                } else if ((n = first(text(d))) != null) {
                    click(n, d, false);
                }
                break;
            case TEXT_CLICK_ALL:
                for (AccessibilityNodeInfo e : text(d)) {
                    if (mStop) {
                        break;
                    }
                    mAs.clickNode(e, false);
                    rest(300);
                }
                break;
            case TEXT_IF:
            case TEXT_WAIT:
                branch(waitFor(d.getTimeout(), () -> d.isOCR() ? areaText(d).contains(d.getText()) : !text(d).isEmpty()), d);
                break;
            case TEXT_BIGGER:
                Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(areaText(d));
                branch(m.find() && judge(m.group(), d.getBigNum(), d.getBigSign()), d);
                break;
            case TEXT_REGEX:
                branch(Pattern.compile(d.getRegex()).matcher(areaText(d)).find(), d);
                break;
            case TEXT_INPUT:
                input(d.getText(), d.isCover(), d.getValue());
                break;
            case TEXT_INPUT_VIBRARY:
                input(value(v), d.isCover(), d.getValue());
                break;
            case TEXT_INPUT_HTTP:
                input(http(d.getText(), d.isPost()), d.isCover(), d.getValue());
                break;
            case TEXT_INPUT_RANDOM_INT:
            case TEXT_INPUT_RANDOM_STRING:
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    sb.append((char) (type == TEXT_INPUT_RANDOM_INT ? '0' + RandomUtil.getRandomNum(0, 9) : 'a' + RandomUtil.getRandomNum(0, 25)));
                }
                input(sb.toString(), true, 0);
                break;
            case TEXT_INPUT_FROM:
                for (int i = 0; i < texts.size(); i++) {
                    input(texts.get(i), true, i + 1);
                }
                break;
            case TEXT_INPUT_LIBRARY:
            case TEXT_INPUT_LIBRARY_RANDOM:
                input(texts.get(type == TEXT_INPUT_LIBRARY ? mRound % texts.size() : RandomUtil.getRandomNum(0, texts.size() - 1)), true, 0);
                break;
            case TEXT_INPUT_LIBRARY_USERNAME:
                TextUserName u = d.getUserNameList().get(mRound % d.getUserNameList().size());
                input(u.getUserName(), true, 1);
                input(u.getPassword(), true, 2);
                break;
            case TEXT_COPY_TO_VIBRARY:
            case VIBRARY_SET_RECT:
                setVar(v, areaText(d));
                break;
            case IMG_CLICK:
                if (!(img = findImg(d)).isEmpty()) {
                    touch(new Rect(img.get(0).centerX(), img.get(0).centerY(), img.get(0).centerX(), img.get(0).centerY()), d);
                }
                break;
            case IMG_CLICK_ALL:
                for (Rect e : findImg(d)) {
                    mAs.tap(50, e.centerX(), e.centerY());
                    rest(300);
                }
                break;
            case IMG_DRAP:
                if (!(img = findImg(d)).isEmpty()) {
                    mAs.gesture(1000, line(img.get(0).centerX(), img.get(0).centerY(), x, y));
                    rest(1100);
                }
                break;
            case IMG_IF:
            case IMG_WAIT:
                branch(waitFor(d.getTimeout(), () -> !findImg(d).isEmpty()), d);
                break;
            case IMG_COLOR_IF:
            case IMG_COLOR_WAIT:
                branch(waitFor(d.getTimeout(), () -> colors(d)), d);
                break;
            case TIME_LOCAL:
            case TIME_BEIJIN:
                int now = secs(type == TIME_BEIJIN), start = secs(d.getStartTime()), end = secs(d.getEndTime());
                branch(start <= end ? now >= start && now <= end : now >= start || now <= end, d);
                break;
            case TIME_LOCAL_WAIT:
            case TIME_BEIJIN_WAIT:
                branch(waitFor(d.getTimeout(), () -> secs(type == TIME_BEIJIN_WAIT) >= secs(d.getStartTime())), d);
                break;
            case LOGIC_DELAY:
                rest(RandomUtil.getRandomNum(d.getMinNum(), Math.max(d.getMinNum(), d.getMaxNum())) * 1000L);
                break;
            case LOGIC_PAUSE:
                SDK.pause = true;
                post(new DoAutoBean(102, null));
                break;
            case LOGIC_RESUME:
                post(new DoAutoBean(103, null));
                break;
            case LOGIC_STOP:
                mStop = true;
                post(new DoAutoBean(104, null));
                break;
            case LOGIC_IF:
            case VIBRARY_JUDGE:
                branch(judge(d), d);
                break;
            case LOGIC_FOR:
            case LOGIC_FOR_RANDOM:
                List<ActionBean> body = d.getActionBeanList();
                for (int i = 0; i < d.getRepeat() && !mStop && mGoto == null && !(d.isHasBreak() && judge(d)) && !body.isEmpty(); i++) {
                    runList(type == LOGIC_FOR ? body : Collections.singletonList(body.get(RandomUtil.getRandomNum(0, body.size() - 1))), false);
                }
                break;
            case LOGIC_WHILE:
                while (!mStop && mGoto == null && judge(d)) {
                    runList(d.getActionBeanList(), false);
                }
                break;
            case LOGIC_SWITCH:
                List<ActionBean> hit = new ArrayList<>();
                for (ActionBean c : d.getActionBeanList()) {
                    if (TextUtils.equals(c.getCaseValue(), value(v))) {
                        hit.add(c);
                    }
                }
                runList(hit.isEmpty() ? d.getElseActionBeanList() : hit, false);
                break;
            case LOGIC_GOTO:
                mGoto = d.getGotoAction().getActionID();
                break;
            case VIBRARY_SET:
                setVar(v, d.getText());
                break;
            case VIBRARY_SET_HTTP:
                setVar(v, http(d.getText(), d.isPost()));
                break;
            case VIBRARY_SET_ADD1:
            case VIBRARY_SET_DES1:
                setVar(v, String.valueOf(toInt(value(v)) + (type == VIBRARY_SET_ADD1 ? 1 : -1)));
                break;
            case VIBRARY_SET_FAN:
                setVar(v, String.valueOf(!Boolean.parseBoolean(value(v))));
                break;
            case TOOL_AUTOLIST:
                mHandler.post(() -> MyApp.getInstance().showQuickList(mContext));
                break;
            case TOOL_VIEW:
                post(new ResloveViewBean(true));
                break;
            case TOOL_SHORTCUT_SYSTEM:
                mAs.globalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                break;
            case TOOL_SHORTCUT_APP:
            case TOOL_SHORTCUT_APP_SHARE:
                Bitmap shot = screen(null);
                String path = shot == null ? "" : ImgUtil.saveBitmpToAPPFileJPG(shot, TimeUtils.createID());
                if (type == TOOL_SHORTCUT_APP_SHARE) {
                    mHandler.post(() -> MyApp.getInstance().shareImg(mContext, path));
                } else if (TextUtils.isEmpty(path)) {
                    ToastUtil.err("截图失败！");
                } else {
                    ToastUtil.success("截图已保存：" + path);
                }
                break;
            case TOOL_COPY_RECT_ONE:
            case TOOL_COPY_FULL:
                String copy = type == TOOL_COPY_FULL ? TextUtils.join("\n", mAs.findAllText()) : areaText(d);
                if (TextUtils.isEmpty(copy)) {
                    ToastUtil.err("文字内容为空！");
                } else {
                    mHandler.post(() -> mNormal.setCopyText(mContext, copy));
                    ToastUtil.success("复制到剪切板成功");
                }
                break;
            case TOOL_COPY_RECT_RAMDON:
                post(TOOL_COPY_RECT_RAMDON);
                break;
            case TOOL_QQ:
                mNormal.openUrlScheme(mContext, "mqqwpa://im/chat?chat_type=wpa&uin=" + d.getText());
                break;
            case TOOL_CALL:
                mNormal.call(mContext, d.getText());
                break;
            case TOOL_SYS_INTENT:
                mNormal.openIntent(mContext, d.getText());
                break;
            case TOOL_URL_SCHEME:
            case TOOL_WEB:
                mNormal.openUrlScheme(mContext, type == TOOL_WEB && !d.getText().contains("://") ? "http://" + d.getText() : d.getText());
                break;
            case TOOL_ZXING_RESLOVE:
                post(new StartZxinTool(true));
                break;
            case TOOL_WX_SAO:
                mNormal.toolWxZxing(mContext);
                break;
            case TOOL_ZFB_SAO:
                mNormal.openZfbZxing(mContext);
                break;
            case TOOL_ZFB_SHOU:
                mNormal.openZfbShou(mContext);
                break;
            case TOOL_ZFB_FU:
                mNormal.toolZfbCode(mContext);
                break;
            case TOOL_MUSIC_PLAY:
                mHandler.post(MusicSDK::start);
                break;
            case TOOL_MUSIC_PAUSE:
                mHandler.post(MusicSDK::pause);
                break;
            case TOOL_MUSIC_PRE:
                mHandler.post(MusicSDK::pre);
                break;
            case TOOL_MUSIC_NEXT:
                mHandler.post(MusicSDK::next);
                break;
            case SYSTEM_WIFI:
                mNormal.controlWifi(mContext, d.isOpen());
                break;
            case SYSTEM_BLUE:
                mNormal.controlBlueTooth(mContext, d.isOpen());
                break;
            case SYSTEM_LIGHT:
                mNormal.controlLight(mContext, d.isOpen());
                break;
            case SYSTEM_GPS:
                ActionNormalSDK.gotoSetGPS(mContext);
                break;
            case SYSTEM_GPRS:
                mNormal.controlFlow(mContext, d.isOpen());
                break;
            case SYSTEM_FLY:
            case SYSTEM_GOTO_FLY:
                mNormal.openIntent(mContext, Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                break;
            case SYSTEM_NFC:
                mNormal.openIntent(mContext, Settings.ACTION_NFC_SETTINGS);
                break;
            case SYSTEM_NOTC:
                if (d.isOpen()) {
                    mAs.globalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                } else {
                    mNormal.closeNotification(mContext);
                }
                break;
            case SYSTEM_VOLUME_NUM:
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                mNormal.controlVolume(mContext, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * d.getProgress() / 100);
                break;
            case SYSTEM_SCREEN_NUM:
                try {
                    ActionNormalSDK.setScreenNum(mContext, d.getProgress());
                } catch (SecurityException e) {
                    mNormal.gotoSystemPermissionSetting(mContext);
                }
                break;
            case SYSTEM_MODEL_QUEIT:
            case SYSTEM_MODEL_VIBRARY:
            case SYSTEM_MODEL_STANDER:
                try {
                    ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(type == SYSTEM_MODEL_QUEIT
                            ? AudioManager.RINGER_MODE_SILENT : type == SYSTEM_MODEL_VIBRARY ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
                } catch (SecurityException e) {
                    mNormal.openIntent(mContext, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                }
                break;
            case SYSTEM_GOTO_SETTING:
                mNormal.gotoSystemSetting(mContext);
                break;
            case SYSTEM_GOTO_WIFI:
                mNormal.gotoSetingWifi(mContext);
                break;
            case SYSTEM_GOTO_DEV:
                mNormal.openIntent(mContext, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                break;
            case SYSTEM_GOTO_TF:
                mNormal.openIntent(mContext, Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                break;
            case SYSTEM_GOTO_APP:
                mNormal.openIntent(mContext, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                break;
            case SYSTEM_GOTO_AS:
                mNormal.gotoAsSetting(mContext);
                break;
            case TIP_LOG:
                Log.println(new int[]{Log.VERBOSE, Log.WARN, Log.ERROR, Log.INFO}[d.getLogLevel() & 3], TAG, d.getText());
                break;
            case TIP_TOAST:
                if (d.getLogLevel() == 1) {
                    ToastUtil.warning(d.getText());
                } else if (d.getLogLevel() == 2) {
                    ToastUtil.err(d.getText());
                } else if (d.getLogLevel() == 3) {
                    ToastUtil.success(d.getText());
                } else {
                    ToastUtil.info(d.getText());
                }
                break;
            case TIP_DIALOG_SURE:
                boolean[] sure = new boolean[1];
                CountDownLatch answered = new CountDownLatch(1);
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", d.getText(), false, false, "取消", "确定", ok -> {
                    sure[0] = ok;
                    answered.countDown();
                });
                answered.await();
                branch(sure[0], d);
                break;
            case TIP_SPEAK:
                mHandler.post(() -> MyApp.getInstance().speak(d.getText()));
                break;
            case TIP_RING:
            case TIP_ALARM:
                Ringtone ring = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(type == TIP_RING ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_ALARM));
                try {
                    if (ring != null) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            ring.setLooping(true);
                        }
                        ring.play();
                    }
                    for (long until = System.currentTimeMillis() + d.getProgress() * 1000L; System.currentTimeMillis() < until && !mStop; ) {
                        if (type == TIP_ALARM) {
                            flash(1);
                        } else {
                            rest(300);
                        }
                    }
                } finally {
                    if (ring != null) {
                        ring.stop();
                    }
                }
                break;
            case TIP_VIBRARY:
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && !DataUtil.getCloseAllVibrate(mContext)) {
                    try {
                        vibrator.vibrate(d.getProgress() * 1000L);
                        rest(d.getProgress() * 1000L);
                    } finally {
                        vibrator.cancel();
                    }
                }
                break;
            case TIP_LED:
                flash(d.getProgress());
                break;
            default:
                LogUtil.d(TAG, "不支持的动作：" + type);
                break;
        }
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // Waits out the delay, then holds while paused; a stop interrupts both.
    private void rest(long ms) throws InterruptedException {
        if (ms > 0) {
            Thread.sleep(ms);
        }
        synchronized (this) {
            while (SDK.pause && !mStop) {
                wait(200);
            }
        }
    }

    // Checks every half second until true or timeout seconds have passed (0: checks once).
    private boolean waitFor(int timeout, Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout * 1000L;
        while (!check.ok()) {
            if (mStop || System.currentTimeMillis() >= end) {
                return false;
            }
            rest(500);
        }
        return true;
    }

    private void branch(boolean yes, DetailBean d) throws InterruptedException {
        runList(yes ? d.getActionBeanList() : d.getElseActionBeanList(), false);
    }

    private static Path line(int x0, int y0, int x1, int y1) {
        Path p = new Path();
        p.moveTo(x0, y0);
        p.lineTo(x1, y1);
        return p;
    }

    // repeat touches at a point of the area (a random one) moved by the offset, each pressed druation ms.
    private void touch(Rect area, DetailBean d) throws InterruptedException {
        for (int i = Math.max(1, d.getRepeat()); i > 0 && !mStop; i--) {
            mAs.tap(Math.max(1, d.getDruation()), RandomUtil.getRandomNum(area.left, area.right) + d.getOffsetX(), RandomUtil.getRandomNum(area.top, area.bottom) + d.getOffsetY());
            rest(d.getDruation() + 100);
        }
    }

    // Clicks a found node repeat times; with an offset or a press longer than a tap, touches the screen there instead.
    private void click(AccessibilityNodeInfo n, DetailBean d, boolean longClick) throws InterruptedException {
        Rect b = bounds(n);
        if (!longClick && (d.getOffsetX() != 0 || d.getOffsetY() != 0 || d.getDruation() > 100)) {
            touch(new Rect(b.centerX(), b.centerY(), b.centerX(), b.centerY()), d);
            return;
        }
        for (int i = Math.max(1, d.getRepeat()); i > 0 && !mStop; i--) {
            mAs.clickNode(n, longClick);
            rest(100);
        }
    }

    private static Rect bounds(AccessibilityNodeInfo n) {
        Rect r = new Rect();
        n.getBoundsInScreen(r);
        return r;
    }

    private static AccessibilityNodeInfo first(List<AccessibilityNodeInfo> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // Nodes with the view id (any without one) whose text holds text (when given), then the limit: 1 the text is
    // viewLimitValue, 2 the centre lies in the area, 3 only the viewLimitValue-th one.
    private List<AccessibilityNodeInfo> find(String id, String text, int limit, DetailBean d) {
        List<AccessibilityNodeInfo> out = new ArrayList<>();
        for (AccessibilityNodeInfo n : mAs.allNodes()) {
            String t = n.getText() == null ? null : n.getText().toString();
            Rect b = bounds(n);
            if ((id == null || id.equals(n.getViewIdResourceName())) && (text == null || t != null && t.contains(text))
                    && (limit != 1 || TextUtils.equals(t, d.getViewLimitValue())) && (limit != 2 || d.getRect() != null && d.getRect().contains(b.centerX(), b.centerY()))) {
                out.add(n);
            }
        }
        int k = toInt(d.getViewLimitValue()) - 1;
        return limit != 3 ? out : k >= 0 && k < out.size() ? Collections.singletonList(out.get(k)) : new ArrayList<>();
    }

    private List<AccessibilityNodeInfo> view(DetailBean d) {
        return find(d.getViewID(), null, d.getViewLimitType(), d);
    }

    // Text limits count 0 none, 1 area, 2 index.
    private List<AccessibilityNodeInfo> text(DetailBean d) {
        return find(null, d.getText(), d.getViewLimitType() == 0 ? 0 : d.getViewLimitType() + 1, d);
    }

    // Types into the index-th input field (from 1), else the focused or first one; adds to its text unless cover.
    private void input(String text, boolean cover, int index) {
        List<AccessibilityNodeInfo> fields = new ArrayList<>();
        AccessibilityNodeInfo n = null;
        for (AccessibilityNodeInfo e : mAs.allNodes()) {
            if (e.isEditable()) {
                fields.add(e);
                n = n == null && e.isFocused() ? e : n;
            }
        }
        n = index > 0 ? (index <= fields.size() ? fields.get(index - 1) : null) : n != null ? n : first(fields);
        if (n != null && text != null) {
            mAs.setText(n, !cover && n.getText() != null && (Build.VERSION.SDK_INT < 26 || !n.isShowingHintText()) ? n.getText() + text : text);
        }
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // A capture of the screen, cut to the area when one is given; null when none can be made.
    private Bitmap screen(Rect area) throws InterruptedException {
        Bitmap[] shot = new Bitmap[1];
        CountDownLatch done = new CountDownLatch(1);
        YYScreenCutSDK.getInstance().cutFull(mContext, (ok, b) -> {
            shot[0] = b;
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        Rect in = area == null ? null : new Rect(area);
        if (shot[0] == null || in == null) {
            return shot[0];
        }
        return in.intersect(0, 0, shot[0].getWidth(), shot[0].getHeight()) ? Bitmap.createBitmap(shot[0], in.left, in.top, in.width(), in.height()) : null;
    }

    // The area's text (the whole screen without one): by OCR over a capture, else its nodes' texts.
    private String areaText(DetailBean d) throws InterruptedException {
        if (d.isOCR()) {
            Bitmap b = screen(d.getRect());
            return b == null ? "" : LoopUtils.BaiDuOCR(ImgUtil.saveBitmpToAPPFileJPG(b, TimeUtils.createID()));
        }
        StringBuilder sb = new StringBuilder();
        for (AccessibilityNodeInfo n : mAs.allNodes()) {
            Rect b = bounds(n);
            if (n.getText() != null && (d.getRect() == null || d.getRect().contains(b.centerX(), b.centerY()))) {
                sb.append(n.getText()).append('\n');
            }
        }
        return sb.toString().trim();
    }

    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    // Where the image shows on the screen (in the area for limit 1; only the n-th place for limit 2): a pixel
    // search over a grid of the image's points, of which picLike percent must match.
    private List<Rect> findImg(DetailBean d) throws InterruptedException {
        List<Rect> out = new ArrayList<>();
        Bitmap img = ImgUtil.stringToBitMap(d.getImgString());
        Rect area = d.getViewLimitType() == 1 ? d.getRect() : null;
        Bitmap s = screen(area);
        if (img == null || s == null) {
            return out;
        }
        int w = img.getWidth(), h = img.getHeight(), sw = s.getWidth(), step = Math.max(1, Math.min(w, h) / 8);
        int[] px = pixels(s);
        List<int[]> pts = new ArrayList<>();
        for (int j = 0; j < h; j += step) {
            for (int i = 0; i < w; i += step) {
                pts.add(new int[]{i, j, img.getPixel(i, j)});
            }
        }
        int miss = pts.size() * (100 - Math.min(100, d.getPicLike())) / 100;
        for (int y = 0; y + h <= s.getHeight(); y++) {
            for (int x = 0; x + w <= sw; x++) {
                int m = 0;
                for (int k = 0; k < pts.size() && m <= miss; k++) {
                    int[] p = pts.get(k);
                    m += near(px[(y + p[1]) * sw + x + p[0]], p[2]) ? 0 : 1;
                }
                if (m <= miss) {
                    Rect r = new Rect(x, y, x + w, y + h);
                    r.offset(area == null ? 0 : area.left, area == null ? 0 : area.top);
                    boolean apart = true;
                    for (int k = 0; k < out.size() && apart; k++) {
                        apart = !Rect.intersects(out.get(k), r);
                    }
                    if (apart) {
                        out.add(r);
                    }
                }
            }
        }
        int k = toInt(d.getViewLimitValue()) - 1;
        return d.getViewLimitType() != 2 ? out : k >= 0 && k < out.size() ? Collections.singletonList(out.get(k)) : new ArrayList<>();
    }

    // Every colour of the list shows in the area (the whole screen without one).
    private boolean colors(DetailBean d) throws InterruptedException {
        Bitmap s = screen(d.getViewLimitType() == 1 ? d.getRect() : null);
        if (s == null) {
            return false;
        }
        int[] px = pixels(s);
        for (String c : d.getStringList()) {
            int want = Color.parseColor(c), i = 0;
            while (i < px.length && !near(px[i], want)) {
                i++;
            }
            if (i == px.length) {
                return false;
            }
        }
        return true;
    }

    private static String value(VibraryBean v) {
        VibraryBean now = VibraryBeanSqlUtil.getInstance().searchByID(v.getVibraryID());
        return (now != null ? now : v).getVibraryValue();
    }

    private static void setVar(VibraryBean v, String value) {
        VibraryBean now = VibraryBeanSqlUtil.getInstance().searchByID(v.getVibraryID());
        if (now != null) {
            now.setVibraryValue(value);
            VibraryBeanSqlUtil.getInstance().update(now);
        }
    }

    private static boolean judge(DetailBean d) {
        return judge(value(d.getVibrary01()), value(d.getVibrary02()), d.getVibrarySign());
    }

    // x sign y: numbers by value, other texts by = and != only.
    private static boolean judge(String x, String y, String sign) {
        int c;
        try {
            c = Double.compare(Double.parseDouble(x.trim()), Double.parseDouble(y.trim()));
        } catch (RuntimeException e) {
            c = TextUtils.equals(x, y) ? 0 : 2;
        }
        switch (String.valueOf(sign)) {
            case ">":
                return c == 1;
            case "<":
                return c == -1;
            case ">=":
                return c == 1 || c == 0;
            case "<=":
                return c == -1 || c == 0;
            case "!=":
                return c != 0;
            default:
                return c == 0;
        }
    }

    private static String http(String url, boolean post) {
        try {
            Request.Builder b = new Request.Builder().url(url);
            if (post) {
                b.post(RequestBody.create(null, new byte[0]));
            }
            return new OkHttpClient().newCall(b.build()).execute().body().string();
        } catch (Exception e) {
            return "";
        }
    }

    // Seconds since midnight, by the phone's clock or Beijing time, or of a stored "h:m:s".
    private static int secs(boolean beijing) {
        Calendar c = Calendar.getInstance(beijing ? TimeZone.getTimeZone("GMT+8") : TimeZone.getDefault());
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    private static int secs(String hms) {
        String[] t = hms.split(":");
        return Integer.parseInt(t[0].trim()) * 3600 + Integer.parseInt(t[1].trim()) * 60 + Integer.parseInt(t[2].trim());
    }

    private void flash(int times) throws InterruptedException {
        try {
            for (int i = 0; i < times && !mStop; i++) {
                mNormal.controlLight(mContext, true);
                rest(300);
                mNormal.controlLight(mContext, false);
                rest(300);
            }
        } finally {
            mNormal.controlLight(mContext, false);
        }
    }
}
