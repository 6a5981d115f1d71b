/*
 * Turns one line of user text into an action and a reply. resloveIntent first logs the text, then
 * tries a stored custom instruction, then a stored fixed reply, and only then the regex rules in
 * the intent table. findMathRegex narrows the regex matches to a single rule (rules without `*`
 * first, then the lowest level, then a menu for the user), and doMethod dispatches on that rule's
 * intent ID to searches, app control, calls, system settings, screenshots, text recognition, music
 * or location handling. Each outcome comes back through OnIntentResult, which resloveIntent uses
 * to log and speak the reply. Three static fields are shared: appBeanList is filled on a
 * background thread by initAPPData and must be loaded before app commands can succeed,
 * matchBeanList holds the candidates that a menu click indexes into, and intent is reused for
 * launched activities.
 */
package com.syvolin.smartvoice.Intent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.Bean.IntentBean;
import com.syvolin.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.syvolin.intentsdklibrary.Bean.PhoneBean;
import com.syvolin.intentsdklibrary.Bean.PhoneBeanSqlUtil;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.SDK.SDK;
import com.syvolin.intentsdklibrary.SDK.Search.SearchSDK;
import com.syvolin.intentsdklibrary.Utils.MathUtils;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.OcrResultActivity;
import com.syvolin.smartvoice.BaseWebview.ByWebViewActivity;
import com.syvolin.smartvoice.Bean.AppBean;
import com.syvolin.smartvoice.Bean.DoAutoBean;
import com.syvolin.smartvoice.Bean.MatchBean;
import com.syvolin.smartvoice.Bean.MsgResultBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceBean;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.SongBean;
import com.syvolin.smartvoice.Bean.SQL.SongBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.TalkBean;
import com.syvolin.smartvoice.Bean.SQL.TalkBeanSqlUtil;
import com.syvolin.smartvoice.Bean.StartZxinTool;
import com.syvolin.smartvoice.OCR.OCRSDK;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Remind.NoteListActivity;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.RandomUtil;
import com.syvolin.smartvoice.Util.StringUtils;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnIntentResult;
import com.syvolin.smartvoice.wxapi.PhoneUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and the class is never instantiated in the shown code, so all calls share
 * the same static fields, whichever thread or callback they come from.
 */
public class IntentSDK {
    //group ID
    public static final String GroupID_Remind="remind";
    /**
     * Group ID strings. doMethod never compares against them, because it dispatches only on intent
     * IDs, so these values matter only where group IDs are read.
     */
    public static final String GroupID_Hot="hot";
    public static final String GroupID_Search="search";
    public static final String GroupID_App="app";
    public static final String GroupID_Tool="tool";
    public static final String GroupID_Music="music";
    public static final String GroupID_System="system";
    public static final String GroupID_Location="location";
    //App
    public static final String APP_OPEN="app_open"; //open app
    /**
     * Each intent ID constant is compared with IntentBean.getIntentID() in doMethod. Its value
     * must match the ID stored with the rule in the intent table; if a value changes without the
     * stored rows changing too, that branch can no longer be reached.
     */
    public static final String APP_CLOSE="app_close"; //close app
    public static final String APP_MANAGER="app_manager"; //manage app
    public static final String APP_WX_SHOU="wx_shou"; //wechat receiving
    public static final String APP_WX_FU="wx_fu"; //wechat payment
    public static final String APP_WX_ZXING="wx_zxing"; //wechat scan
    public static final String APP_ZFB_SHOU="zfb_shou"; //Alipay receiving
    public static final String APP_ZFB_FU="zfb_fu"; //Alipay payment
    public static final String APP_ZFB_ZXING="zfb_zxing"; //Alipay scan
//Tools
    public static final String TOOL_CALL="tool_call"; //make a call
    public static final String TOOL_SHORTCUT="tool_shortcut"; //screenshot
    public static final String TOOL_ZXING="tool_zxing"; //scan
    public static final String TOOL_OCR="tool_ocr"; //character recognition
    public static final String TOOL_LANGUAGE="tool_language"; // translation
    //search
    public static final String SEARCH_BAIDU="search"; //BaiDu
    public static final String SEARCH_BAIKE="search_baike"; // BaiKe
    public static final String SEARCH_APP="search_app"; //search for the application
    public static final String SEARCH_DOUBAN="search_douban"; //Douban
    public static final String SEARCH_JINDON="search_jindon"; // jingdong
    public static final String SEARCH_TAOBAO="search_taobao"; // Taobao
    public static final String SEARCH_ZHIHU="search_zhihu"; //zhihu
    /**
     * These two IDs point to fixed pages. Their URL templates in doMethod have no %s, so the
     * spoken text does not change the address.
     */
    public static final String SEARCH_NEWS="search_new1"; //Baidu hot list
    public static final String SEARCH_REDIAN="search_new5"; // Weibo hot topics
    //remind
    public static final String REMIND_REMIND1="remind_ring1"; // reminder 1
    public static final String REMIND_REMIND2="remind_ring2"; // reminder 2
    public static final String REMIND_NOTE="remind_note";     //note
    //music
    public static final String MUSIC_PLAY="play_music"; //play music
    public static final String MUSIC_RANDOM="play_random"; //random music
    public static final String MUSIC_STOP="stop_music"; // stop music
    public static final String MUSIC_PAUSE="pause_music"; // pause music
    public static final String MUSIC_RESUME="resume_music"; //resume music
    public static final String MUSIC_PRE="pre_music"; //上一首
    public static final String MUSIC_NEXT="next_music"; //next
    public static final String MUSIC_DOWN="down_music"; //download
    public static final String MUSIC_COLLECT="collect_current"; // collection
    public static final String MUSIC_DOWN_PLAY="play_down_music"; // play downloaded songs
    public static final String MUSIC_COLLECT_PLAY="play_collect_music"; //play collection
    //system
    public static final String SYSTEM_BLUE_ON="open_blue"; // open bluetooth
    public static final String SYSTEM_BLUE_OFF="close_blue"; // off blue
    public static final String SYSTEM_WIFI_ON="open_wifi"; //turn on wifi
    public static final String SYSTEM_WIFI_OFF="close_wifi"; // turn off Wifi
    public static final String SYSTEM_DATA_ON="open_flow"; // open data
    public static final String SYSTEM_DATA_OFF="close_flow"; // shut down data
    public static final String SYSTEM_LIGHT_ON="open_light"; // open flashlight
    public static final String SYSTEM_LIGHT_OFF="close_light"; //shut down flashlight
    /**
     * Brightness values are clamped to 0..100 in doMethod, and MAX and MIN write exactly 100 and
     * 0.
     */
    public static final String SYSTEM_SCREEM_ADD="screen_add"; // brighten the screen
    public static final String SYSTEM_SCREEM_CUT="screen_cut"; // dim the screen
    public static final String SYSTEM_SCREEM_VALUE="screen_value"; // set screen brightness
    public static final String SYSTEM_SCREEM_MAX="screen_max"; // brightest screen
    public static final String SYSTEM_SCREEM_MIN="screen_min"; //darkest screen
    /**
     * Volume values are clamped between 0 and the maximum that SearchSDK reports. VALUE passes the
     * spoken number on without clamping it.
     */
    public static final String SYSTEM_VOLUME_ADD="voice_add"; //turn up the volume
    public static final String SYSTEM_VOLUME_CUT="voice_cut"; //turn down the volume
    public static final String SYSTEM_VOLUME_VALUE="voice_value"; //set the volume
    public static final String SYSTEM_VOLUME_MAX="voice_max"; // maximum volume
    public static final String SYSTEM_VOLUME_MIN="voice_min"; // minimum volume
    public static final String SYSTEM_VOLUME_QUEIT="voice_quiet"; // mute
    public static final String SYSTEM_SYSTEM="setting_open"; //Open Settings
    public static final String SYSTEM_DATE="setting_date"; // date setting
    public static final String SYSTEM_LANGUAGE="setting_language"; //Language Settings
    public static final String SYSTEM_PHONE="setting_detail"; //cell phone information
    public static final String SYSTEM_WIFI="setting_wifi"; //WIFI setup

    /**
     * One static Intent is reused by the note and web-search branches. It is overwritten on each
     * use and only read right after it is built.
     */
    private static Intent intent;

    /**
     * Entry point for one user utterance. The order of the checks is the priority order: an exact
     * custom instruction beats a fixed reply, and both beat the regex rules. Each check returns as
     * soon as it handles the text, so the user gets at most one reply.
     */
    public static void resloveIntent(String str) {
        Log.d(TAG, "输入内容："+str);

        // Stores the raw user text with speaker tag VOICE_USER before any matching, so the log
        // holds it even if matching throws. App replies are stored with the last flag true, user
        // text with false.
        SaveVoiceSqlUtil.getInstance().add(new SaveVoiceBean(null,TimeUtils.createID(),VOICE_USER,str,TimeUtils.getCurrentTime(),""),false);

        //Custom instructions take precedence
        AutoBean bean = AutoBeanSqlUtil.getInstance().searchByName(str);
        // searchByName looks up a stored custom instruction for the whole text. On a hit the
        // instruction is not run here: it is posted on EventBus inside a DoAutoBean for a
        // subscriber to run, and only a confirmation is logged and spoken.
        if (bean!=null){
            // The code 101 is passed to DoAutoBean exactly as is, and the subscriber decides what
            // it means.
            EventBus.getDefault().post(new DoAutoBean(101,bean));
            SaveVoiceSqlUtil.getInstance().add(new SaveVoiceBean(null,TimeUtils.createID(),VOICE_APP,"执行自定义指令："+str,TimeUtils.getCurrentTime(),""),true);
            MyApp.getInstance().speak("正在执行："+bean.getAutoName());
            return;
        }
        //Fixed dialogue
        TalkBean talkBean = TalkBeanSqlUtil.getInstance().searchByID(str);
        // A fixed dialogue row keyed by the exact text holds several possible replies. One is
        // picked at random, so the same input can give different answers from one time to the
        // next.
        if (talkBean!=null){
            List<String> resList = talkBean.getResList();
            // The index range given to RandomUtil runs from 0 to size-1. For 3 replies that is
            // 0..2, which covers every stored reply.
            String random = resList.get(RandomUtil.getRandomNum(0,resList.size()-1));
            SaveVoiceSqlUtil.getInstance().add(new SaveVoiceBean(null,TimeUtils.createID(),VOICE_APP,random,TimeUtils.getCurrentTime(),""), true);
            //broadcast
            MyApp.getInstance().speak(random);
            return;
        }


        //Match the local intention
        findMathRegex(str, new OnIntentResult() {
            @Override
            public void result(boolean isOk, String msg, String showResult, MsgResultBean bean) {
                // Every reply from the regex path ends here. showResult and the serialised
                // MsgResultBean (JSON "null" when none) go to the log, while msg is what gets
                // spoken, so the two texts can differ.
                SaveVoiceSqlUtil.getInstance().add(new SaveVoiceBean(null,TimeUtils.createID(),VOICE_APP,showResult,TimeUtils.getCurrentTime(),new Gson().toJson(bean)),true);
                //broadcast
                MyApp.getInstance().speak(msg);
            }
        });
    }

    /**
     * Picks one rule for the text and runs it, or hands off to free chat when no rule matches. The
     * candidate list is stored in the static matchBeanList because the menu callback reads it
     * later, after this method has returned.
     */
    public static void findMathRegex(String str, OnIntentResult onIntentResult) {
        //Search for matching rules
        matchBeanList = findIntentList(str);
        // Logs the full candidate list as JSON, even though the label only mentions its size.
        Log.d(TAG,"匹配结果：matchBeanList.size():"+new Gson().toJson(matchBeanList));
        // When no rule matches, the text goes to TalkSDK along with the device IMEI, and TalkSDK
        // answers through the same callback.
        if (matchBeanList.size() == 0) {
            //Free dialogue=>Synthesized voice
            TalkSDK.talk(PhoneUtil.getIMEI(MyApp.getContext()),str,onIntentResult);
        } else if (matchBeanList.size() > 1) {
            //exclude the asterisk
            List<MatchBean> specificMatchList = new ArrayList<>();
            // A rule whose regex contains `*` counts as generic. For example, with three matches
            // of which two use `*`, only the third is kept and then runs directly. If every match
            // uses `*`, the list stays as it was.
            for (MatchBean match:matchBeanList){
                if (!match.getIntentBean().getRegex().contains("*"))
                    specificMatchList.add(match);
            }
            // Replaces the static list only when some specific rule survived, so the list never
            // becomes empty here.
            if (specificMatchList.size()>0)
                matchBeanList = specificMatchList;

            // Filtering can leave exactly one rule. It runs at once, without level ranking or a
            // menu.
            if (matchBeanList.size() == 1){
                doMethod(matchBeanList.get(0),onIntentResult);
                return;
            }

            // findTopBean sorts matchBeanList in place, so the menu below shows the candidates in
            // ascending level order.
            MatchBean top = findTopBean(matchBeanList);
            if (top!=null){//priority
                doMethod(top,onIntentResult);
            }else {
                //list selection
                MyApp.getInstance().speak("请选择一个选项");
                // The menu entries are built in the same order as matchBeanList, so the clicked
                // index maps straight back to the MatchBean.
                List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
                for (MatchBean bean : matchBeanList) {
                    menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.jian, bean.getIntentBean().getIntentName(), null));
                }
                // The dialog is shown from the application context. The last argument is passed as
                // false, exactly as in the app menus below.
                LayoutDialogUtil.getInstance().buttomMenuDialog(
                        MyApp.getContext(),
                        menuBeans,
                        new LayoutDialogUtil.OnMenuClickListener() {
                            @Override
                            public void click(int i) {
                                // An index of -1 ends the handling and runs no rule.
                                if (i == -1)
                                    return;
                                // Reads the static field at click time, not a copy. Another
                                // findMathRegex call made before the click would replace the list
                                // that this index points into.
                                MatchBean matchBean = matchBeanList.get(i);
                                doMethod(matchBean, onIntentResult);
                            }
                        },
                        false);
            }
        } else {
            //Only one rule matched
            doMethod(matchBeanList.get(0),onIntentResult);
        }
    }

    //The rule with the lowest level wins; null when the lowest levels tie
    private static MatchBean findTopBean(List<MatchBean> beanList) {
        // Sorts ascending by level, so the smallest level comes first. The list always has at
        // least two entries here, because callers with one entry return earlier.
        Collections.sort(beanList, new Comparator<MatchBean>() {
            @Override
            public int compare(MatchBean bean, MatchBean t1) {
                if (bean.getIntentBean().getLevel() > t1.getIntentBean().getLevel()) {
                    return 1;
                } else if (bean.getIntentBean().getLevel() == t1.getIntentBean().getLevel()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // The first entry wins only when its level is strictly lower than the second's. For levels
        // [3,1,2], sorting gives [1,2,3] and the level-1 rule is returned. For [2,1,1], sorting
        // gives [1,1,2], the tie returns null, and the user chooses from a menu.
        if (beanList.get(0).getIntentBean().getLevel() < beanList.get(1).getIntentBean().getLevel()) {
            return beanList.get(0);
        }
        return null;
    }

    /**
     * Tests the text against every stored rule and keeps each one that matches. Order follows
     * searchAll, and duplicates come only from duplicate rows.
     */
    public static List<MatchBean> findIntentList(String str) {
        List<MatchBean> matchBeanList = new ArrayList<>();
        for (IntentBean intentbean : IntentBeanSqlUtil.getInstance().searchAll()) {
            // Compiles each rule's pattern, so a stored pattern that is not valid throws
            // PatternSyntaxException. No catch stands between this line and findMathRegex or
            // resloveIntent.
            String match = match(str, intentbean);
            // Both null (no match) and "" (an empty match) are skipped, so a rule that can match
            // only an empty string never becomes a candidate.
            if (TextUtils.isEmpty(match))
                continue;
            // MatchBean keeps the rule, the full input and the matched substring. doMethod works
            // on the substring, not on the whole input.
            matchBeanList.add(new MatchBean(intentbean,str,match));
        }
        return matchBeanList;
    }

    /**
     * Returns group 0 of the first find, or null when there is none. For example, regex "open .*"
     * on "please open camera" returns "open camera". Matching is a search that need not start at
     * the beginning of the text, and the pattern is compiled again on every call.
     */
    public static String match(String str, IntentBean bean) {
        // 匹配的模式
        Pattern pattern = Pattern.compile(bean.getRegex());
        // The while loop returns in its first pass, so only the first match counts and any later
        // matches are ignored.
        Matcher m = pattern.matcher(str);
        String mathStr = "";// group 0
        // find() scans from the start of the text, so the leftmost match is the one returned.
        while (m.find()) {
            mathStr = m.group(0);// 匹配整个表达式的子字符串
            return mathStr;
        }
        // null, not "", means no match. findIntentList treats both the same way.
        return null;
    }

    /**
     * The installed-app list. It stays null until initAPPData's thread assigns it, and the app
     * branches report failure while it is null or empty.
     */
    private static List<AppBean> appBeanList;
    /**
     * Get all phone apps
     * @param ctx
     */
    public static void initAPPData(Context ctx){
        // Loading runs on a new thread, so this call returns at once and app commands spoken right
        // after start-up may find the list null or only partly filled.
        new Thread(){
            @Override
            public void run() {
                // A new empty list is published before it is filled. Readers on other threads may
                // see it partly filled until the loop ends.
                appBeanList = new ArrayList<>();
                // Copies each library AppBean into the app's own AppBean with name, package,
                // version name, version code and icon. The ctx argument is not used, and MyApp's
                // context is used instead.
                List<com.youyi.yyviewsdklibrary.Bean.AppBean> appList = YYSDK.getAllApp(MyApp.getContext());
                for (com.youyi.yyviewsdklibrary.Bean.AppBean appY:appList){
                    AppBean app= new AppBean(
                            appY.getAppName(),
                            appY.getPackageName(),
                            appY.getVersionName(),
                            appY.getVersionCode(),
                            appY.getAppIcon());
                    appBeanList.add(app);
                }
            }
        }.start();
    }

    /**
     * Reports on a background thread that the phone number data is ready
     * @param ctx
     */

    public static void initPhoneNumData(Context ctx,OnPhoneListener onPhoneListener){
        // No data is loaded here. The listener is simply called with true on a new thread, so the
        // caller's next steps run off the calling thread and read whatever PhoneBeanSqlUtil
        // already holds.
        new Thread(){
            @Override
            public void run() {
                onPhoneListener.result(true);
            }
        }.start();
    }

    /**
     * The candidates from the last findMathRegex call, shared with the menu callback that reads
     * them later.
     */
    private static List<MatchBean> matchBeanList;

    /**
     * The callback that initPhoneNumData calls when it is done.
     */
    public interface OnPhoneListener{
        void result(boolean isOk);
    }

    /**
     * Wait for and match according to the text
     *
     * @param str
     */
    private static boolean waitAndClickTextRight(String str, int maxCount) {
        // Polls the screen text once per second, up to maxCount times. With maxCount 3 that means
        // about 3 seconds of waiting, plus 1 more second before the click. It blocks the calling
        // thread the whole time.
        int count = 0;
        while (count < maxCount) {
            try {
                // Stops at once with false when SDK.isRunning is false, so nothing is clicked
                // unless that flag is set.
                if (!SDK.isRunning)
                    return false;
                List<String> allText = ActionAsSDK.getInstance().findAllText();
                // Only an exact match counts: findAllText must return str as a whole string, not
                // as part of a longer text.
                if (allText.contains(str)) {
                    //match successfully, return
                    Thread.sleep(1000);
                    // Waits a second after the text shows up before clicking, then clicks the
                    // first occurrence (index 0) through clickTextRightNum.
                    ActionAsSDK.getInstance().clickTextRightNum(str, 0);
                    return true;
                } else {
                    //Continue to wait
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // An exception still uses up one attempt, because count is increased after the
                // catch, and in that case no sleep happens.
                e.printStackTrace();
            }
            count++;
        }
        return false;
    }
    /**
     * The same as waitAndClickTextRight, with the same timing and limits, but it clicks through
     * clickTextNum instead of clickTextRightNum.
     */
    private static boolean waitAndClickTextNormal(String str, int maxCount) {
        int count = 0;
        while (count < maxCount) {
            try {
                if (!SDK.isRunning)
                    return false;
                List<String> allText = ActionAsSDK.getInstance().findAllText();
                if (allText.contains(str)) {
                    //match successfully, return
                    Thread.sleep(1000);
                    ActionAsSDK.getInstance().clickTextNum(str, 0);
                    return true;
                } else {
                    //Continue to wait
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            count++;
        }
        return false;
    }

    /**
     * Requests phone permission and dials on success. Either way the callback gets isOk true, so
     * the caller learns the outcome from the message and not from the flag.
     */
    private static void requetCall(OnIntentResult onIntentResult,String callNum){
        YYPerUtils.callThree(MyApp.getContext(), "电话权限申请目的\n：用于实现快速呼叫指定号码", new OnPerListener() {
            @Override
            public void result(boolean isOk, String msg) {
                // The reply is sent before the call starts, so the spoken confirmation comes
                // first.
                if (isOk){
                    onIntentResult.result(true,"呼叫号码："+callNum,"呼叫号码："+callNum,null);
                    ActionNormalSDK.getInstance().call(MyApp.getContext(),callNum);
                }else {
                    // On denial nothing is dialled. The user gets both a spoken message and an
                    // error toast.
                    onIntentResult.result(true,"请先开启电话权限！","请先开启电话权限",null);
                    ToastUtil.err("缺少电话权限！");
                }
            }
        });
    }

    /**
     * Dispatches on the rule's intent ID through one if/else chain, and at most one branch runs.
     * Any exception thrown synchronously in a branch is caught at the end and printed, and then no
     * result is reported. For example, a volume value with no digits ends with no reply at all.
     */
    private static void doMethod(MatchBean bean, OnIntentResult onIntentResult){
        try {
            // IDs are compared with equals against the constants above. An ID that matches no
            // branch and does not start with "location_" does nothing and reports nothing.
            String regexID = bean.getIntentBean().getIntentID();
//      remind
            if (regexID.equals(REMIND_NOTE)){
                //keep notes
                String replaceMethod = StringUtils.replaceMethod(bean.getMatchStr(), "帮我记下","帮我记一下");
                // Saves the matched text, with its phrases replaced by replaceMethod, as a
                // RemindBean of type "note" with the current time. The reply is sent before the
                // note list opens.
                RemindBeanSqlUtil.getInstance().add(new RemindBean(null,TimeUtils.createID(),"note",TimeUtils.getCurrentTime(),replaceMethod,false));
                onIntentResult.result(true,"已为你保存到备忘！","保存内容:"+replaceMethod,null);
                //Start activity
                intent = new Intent(MyApp.getContext(), NoteListActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // and not from an Activity. CLEAR_TOP reuses an existing note list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyApp.getContext().startActivity(intent);
            }   else if (regexID.equals(REMIND_REMIND1) || regexID.equals(REMIND_REMIND2)){
                // The reply only asks the user to confirm. RemindUtil gets the raw matched text
                // and handles the actual reminder.
                onIntentResult.result(true,"请确认提醒内容",  "请确认提醒内容",null);
                RemindUtil.Remind(MyApp.getContext(),bean.getMatchStr());
                return;
            }

//            search
            else if (regexID.equals(SEARCH_BAIDU)){
                // Every web search goes through urlMethod with a %s template. The extra strings
                // are the phrases stripped from the matched text before it replaces %s.
                String replace = "https://m.baidu.com/s?word=%s";
                urlMethod(bean,onIntentResult,replace,"百度一下", "百度");
                return;
            }else if (regexID.equals(SEARCH_BAIKE)){
                String replace = "https://baike.baidu.com/item/%s";
                urlMethod(bean,onIntentResult,replace,"百科一下");
                return;
            }
            else if (regexID.equals(SEARCH_TAOBAO)){
                // Uses the installed shopping app when its package is present, putting the
                // stripped query into a URL scheme. Otherwise it falls back to the web template.
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.taobao.taobao")){
                    String replace = StringUtils.replaceMethod(bean.getMatchStr(), "淘宝搜索");
                    onIntentResult.result(true,"已为您找到以下结果","直接打开淘宝app搜索："+replace,null);
                    // The query is added to the scheme URL exactly as spoken, with no encoding in
                    // this code.
                    ActionNormalSDK.getInstance().openUrlScheme(MyApp.getContext(),"taobao://s.taobao.com/search?q="+replace);
                }else {
                    String replace = "https://s.taobao.com/search?q=%s";
                    urlMethod(bean,onIntentResult,replace,"淘宝搜索");
                    return;
                }
            }
            else if (regexID.equals(SEARCH_JINDON)){
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.jingdong.app.mall")){
                    String replace = StringUtils.replaceMethod(bean.getMatchStr(), "京东搜索");
                    onIntentResult.result(true,"已为您找到以下结果","直接打开京东app搜索："+replace,null);
                    //Jump to the jingdong specified activity
                    Intent intent= new Intent();
                    // Starts a named activity inside the installed app and passes the query in the
                    // "keyWord" extra. This depends on that class name existing in the installed
                    // version.
                    intent.setClassName("com.jingdong.app.mall", "com.jd.lib.search.view.Activity.ProductListActivity");
                    intent.putExtra("keyWord",replace);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                }else {
                    String replace = "https://search.jd.com/Search?keyword=%s&enc=utf-8";
                    urlMethod(bean,onIntentResult,replace,"京东搜索");
                    return;
                }
            }else if (regexID.equals(SEARCH_DOUBAN)){
                String replace = "https://m.douban.com/search/?query=%s";
                urlMethod(bean,onIntentResult,replace,"豆瓣搜索");
                return;
            }
            else if (regexID.equals(SEARCH_ZHIHU)){
                String replace = "https://www.zhihu.com/search?type=content&q=%s";
                urlMethod(bean,onIntentResult,replace,"知乎搜索");
                return;
            }
            else if (regexID.equals(SEARCH_APP)){
                // Asks the app market to search for the stripped name. This branch reports its
                // result after the action, unlike most others.
                String replace = StringUtils.replaceMethod(bean.getMatchStr(), "搜索应用");
                ActionNormalSDK.getInstance().searchMarketAPPByAPPName(MyApp.getContext(),replace);
                onIntentResult.result(true,"已为您找到以下结果","通过应用市场搜索app："+replace,null);
            }
            else if (regexID.equals(SEARCH_NEWS)){
                // A fixed page with no %s: the empty phrase list and the template leave the URL
                // unchanged.
                String replace = "http://top.baidu.com/";
                urlMethod(bean,onIntentResult,replace,"");
                return;
            }
            else if (regexID.equals(SEARCH_REDIAN)){
                String replace = "https://s.weibo.com/top/summary";
                urlMethod(bean,onIntentResult,replace,"");
                return;
            }

//            tool
            else if (regexID.equals(TOOL_ZXING)){
                // The scanner is not opened here. A StartZxinTool event is posted for a
                // subscriber.
                EventBus.getDefault().post(new StartZxinTool(true));
            }
            else if (regexID.equals(TOOL_SHORTCUT)){
                // Takes a full screenshot asynchronously. Nothing is reported when it fails, and
                // on success the image is saved under a new ID and then shared.
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isOk,Bitmap bitmap) {
                        // The reply is sent only inside the success path, so a failed capture ends
                        // silently.
                        if (isOk){
                            //get the location for saving pictures
                            String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap,TimeUtils.createID());
                            //share the saved picture
                            onIntentResult.result(true,"已为您执行：系统截图","执行系统截图成功",null);
                            MyApp.getInstance().shareImg(MyApp.getContext(),imgPath);
                        }
                    }
                });
            }
            else if (regexID.equals(TOOL_LANGUAGE)){
                String replace = "http://m.youdao.com/dict?q=%s";
                urlMethod(bean,onIntentResult,replace,"翻译文字");
                return;
            }
            else if (regexID.equals(TOOL_OCR)){
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isOk,Bitmap bitmap) {
                        if (isOk){
                            //get the location for saving pictures
                            String imgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap,TimeUtils.createID());
                            //character recognition
                            try {
                                // Screenshots the screen, saves it and runs OCR on the saved file.
                                // An exception from starting OCR is caught here and ends the
                                // command with no reply.
                                OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                                    @Override
                                    public void result(String result) {
                                        Log.d("文字识别结果：",result);
                                        ToastUtil.success("识别成功！");
                                        //open the interface
                                        Intent intent = new Intent(MyApp.getInstance(), OcrResultActivity.class);
                                        // The recognised text goes through the static
                                        // DataUtil.OCRResult, not an intent extra, so it must be
                                        // set before OcrResultActivity starts and reads it.
                                        DataUtil.OCRResult = result;
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        MyApp.getContext().startActivity(intent);
                                        onIntentResult.result(true,"文字识别成功","文字识别成功",null);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            else if (regexID.equals(TOOL_CALL)){
                // callee is the matched text after the call trigger phrases go through
                // replaceMethod; it is used for both the contact name and the number.
                String callee = StringUtils.replaceMethod(bean.getMatchStr(), "呼叫", "打电话给", "打电话", "给");
                // For example, if the matched text holds only a trigger phrase followed by digits,
                // callee ends up as the digits, and findIntNum below pulls them out.
                Log.d("ToolUtils","callee:"+callee);
                // The table is empty: ask for permission and load the contacts first.
                if (PhoneBeanSqlUtil.getInstance().searchAll().size()==0){
                    // Asks for phone permission before the contacts are read. Without it, only a
                    // number spoken directly can be called.
                    YYPerUtils.callThree(MyApp.getContext(), "电话权限申请目的\n：用于实现快速呼叫指定号码", new OnPerListener() {
                        @Override
                        public void result(boolean isOk, String msg) {

                            if (isOk){
                                // initPhoneNumData only calls back with true on another thread, so
                                // this search reads the same table that was just found empty
                                // unless something else has filled it in the meantime.
                                initPhoneNumData(MyApp.getContext(), new OnPhoneListener() {
                                    @Override
                                    public void result(boolean isOk) {
                                        //Match a contact by name, otherwise call the spoken number
                                        if (isOk){
                                            List<PhoneBean> phoneBeans = PhoneBeanSqlUtil.getInstance().searchAll();
                                            PhoneBean matchOne = null;
                                            for (PhoneBean pBean:phoneBeans){
                                                // The first contact whose name appears anywhere
                                                // inside callee wins, so the table order decides
                                                // between names that overlap.
                                                if (callee.contains(pBean.getUserName())||
                                                        callee.equals(pBean.getUserName())){
                                                    matchOne = pBean;
                                                    break;
                                                }
                                            }
                                            if (matchOne==null){
                                                //find numerical numbers
                                                String num = MathUtils.findIntNum(callee);
                                                // With no contact and no digits, the command ends
                                                // with a message and nothing is dialled.
                                                if (TextUtils.isEmpty(num)){
                                                    onIntentResult.result(true,"找不到该联系人！","无法识别联系人："+callee,null);
                                                    return;
                                                }
                                                requetCall(onIntentResult,num);
                                            }else {
                                                requetCall(onIntentResult,matchOne.getPhoneNum());
                                            }
                                        }
                                    }
                                });
                            }else {
                                // Permission was denied, so contacts are skipped and only digits
                                // found in callee can be called. requetCall will ask for
                                // permission again.
                                String num = MathUtils.findIntNum(callee);
                                if (TextUtils.isEmpty(num)){
                                    onIntentResult.result(true,"无法识别该号码！","无法识别号码："+callee,null);
                                }else {
                                    requetCall(onIntentResult,num);
                                }
                            }
                        }
                    });
                }else {
                    // Contacts are already stored: match a name as above, otherwise call the
                    // spoken number. requetCall asks for phone permission before dialling.
                    PhoneBean matchOne = null;
                    // The first contact in table order whose name appears inside callee is used.
                    for (PhoneBean pBean:PhoneBeanSqlUtil.getInstance().searchAll()){
                        if (callee.contains(pBean.getUserName())){
                            matchOne = pBean;
                            break;
                        }
                    }
                    // A matched contact's stored number is used in preference to any digits in the
                    // spoken text.
                    String num = matchOne==null?MathUtils.findIntNum(callee):matchOne.getPhoneNum();
                    if (TextUtils.isEmpty(num)){
                        onIntentResult.result(true,"找不到该联系人！","无法识别联系人："+callee,null);
                    }else {
                        requetCall(onIntentResult,num);
                    }
                }
            }

//            application
            else if (regexID.equals(APP_OPEN)){
                // The app name as spoken, after replaceMethod removes the open phrase.
                String appName = StringUtils.replaceMethod(bean.getMatchStr(), "打开");
                // appBeanList is null until initAPPData has run and empty if no apps came back. In
                // both cases the command fails at once with isOk false.
                if (appBeanList==null||appBeanList.size()<=0){
                    onIntentResult.result(false,"无法打开:"+appName,"无法打开应用:"+appName,null);
                    return;
                }
                // With exactly one installed app in the list, that app opens whatever name was
                // spoken.
                if (appBeanList.size() == 1) {//Only one app
                    AppBean appBean = appBeanList.get(0);
                    ActionNormalSDK.getInstance().openAPP(MyApp.getContext(),appBean.getPackageName(),true);
                    onIntentResult.result(true,"正在打开:"+appBean.getAppName(),"打开应用:"+appBean.getAppName(),null);
                    return;
                }else {
                    //Find the unique match by name
                    AppBean oneMatch = findOneMatch(appBeanList, appName);
                    // Opens the app only when exactly one app label equals the spoken name. Zero
                    // or several equal labels fall through to the menu.
                    if (oneMatch!=null){
                        ActionNormalSDK.getInstance().openAPP(MyApp.getContext(),oneMatch.getPackageName(),true);
                        onIntentResult.result(true,"正在打开:"+oneMatch.getAppName(),"打开应用:"+oneMatch.getAppName(),null);
                        return;
                    }
                    //no unique match, list selection
                    MyApp.getInstance().speak("请选择一个应用");
                    // The menu lists every installed app in appBeanList order, not just near
                    // matches, so the clicked index maps straight into appBeanList.
                    List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
                    for (AppBean pp : appBeanList) {
                        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.jian,pp.getAppName(),pp.getPackageName()));
                    }
                    LayoutDialogUtil.getInstance().buttomMenuDialog(
                            MyApp.getContext(),
                            menuBeans,
                            new LayoutDialogUtil.OnMenuClickListener() {
                                @Override
                                public void click(int i) {
                                    //Open the app
                                    if (i==-1)
                                        return;
                                    // Reads appBeanList at click time. If initAPPData reloads it
                                    // while the menu is open, the index may point to a different
                                    // app.
                                    AppBean appBean = appBeanList.get(i);
                                    ActionNormalSDK.getInstance().openAPP(MyApp.getContext(),appBean.getPackageName(),true);
                                    onIntentResult.result(true,"正在打开:"+appBean.getAppName(),"打开应用:"+appBean.getAppName(),null);
                                }
                            },
                            false);
                }
            }
            else if (regexID.equals(APP_CLOSE)){
                // The app name as spoken, after replaceMethod removes the close phrase.
                String appName = StringUtils.replaceMethod(bean.getMatchStr(), "关闭");
                // The same rules as opening: nothing is loaded, so it fails at once with isOk
                // false.
                if (appBeanList==null||appBeanList.size()<=0){
                    onIntentResult.result(false,"无法关闭:"+appName,"无法关闭应用:"+appName,null);
                    return;
                }
                // With a single app in the list it is the target whatever the name. The stop
                // sequence below is repeated in the unique-match and menu paths.
                if (appBeanList.size()==1){
                    AppBean appBean = appBeanList.get(0);
                    //go directly to the application settings page
                    try {
                        // Opens the app's own settings page, then drives it by clicking on-screen
                        // texts through ActionAsSDK.
                        ActionNormalSDK.getInstance().gotoSelfSettingByPackName(MyApp.getContext(),appBean.getPackageName());
                        // The 1.5-second pause gives the settings page time to appear before
                        // clicking. The calls that follow do not check whether each text was
                        // found.
                        Thread.sleep(1500);
                        //force stop
                        ActionAsSDK.getInstance().clickTextRight("强行停止");
                        // Several texts are tried in turn, since which of them is on screen
                        // depends on the system settings page, and a further 1-second pause lets
                        // the confirmation dialog appear.
                        ActionAsSDK.getInstance().clickTextRight("结束运行");
                        Thread.sleep(1000);
                        ActionAsSDK.getInstance().clickTextRight("强行停止");
                        // The last click confirms the stop dialog.
                        ActionAsSDK.getInstance().clickTextRight("确定");
                        onIntentResult.result(true,"正在关闭:"+appBean.getAppName(),"关闭应用:"+appBean.getAppName(),null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    onIntentResult.result(true,"正在关闭:"+appBean.getAppName(),"关闭应用:"+appBean.getAppName(),null);
                    return;
                }
                //Find the unique match by name
                AppBean oneMatch = findOneMatch(appBeanList, appName);
                // Closes only on an exact, unique label match. Otherwise the full app menu is
                // shown, just as for opening.
                if (oneMatch!=null){
                    try {
                        //go directly to the application settings page
                        ActionNormalSDK.getInstance().gotoSelfSettingByPackName(MyApp.getContext(),oneMatch.getPackageName());
                        Thread.sleep(1500);
                        //force stop
                        ActionAsSDK.getInstance().clickTextRight("强行停止");
                        ActionAsSDK.getInstance().clickTextRight("结束运行");
                        Thread.sleep(1000);
                        ActionAsSDK.getInstance().clickTextRight("强行停止");
                        ActionAsSDK.getInstance().clickTextRight("确定");
                        onIntentResult.result(true,"正在关闭:"+oneMatch.getAppName(),"关闭应用:"+oneMatch.getAppName(),null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                //no unique match, list selection
                MyApp.getInstance().speak("请选择一个应用");
                List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
                for (AppBean pp : appBeanList) {
                    menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.jian,pp.getAppName(),pp.getPackageName()));
                }
                LayoutDialogUtil.getInstance().buttomMenuDialog(
                        MyApp.getContext(),
                        menuBeans,
                        new LayoutDialogUtil.OnMenuClickListener() {
                            @Override
                            public void click(int i) {
                                if (i==-1)
                                    return;
                                try {
                                    // Runs the same stop sequence, including its sleeps, on
                                    // whatever thread delivers the menu click.
                                    AppBean appBean = appBeanList.get(i);
                                    //go directly to the application settings page
                                    ActionNormalSDK.getInstance().gotoSelfSettingByPackName(MyApp.getContext(),appBean.getPackageName());
                                    Thread.sleep(1500);
                                    //force stop
                                    ActionAsSDK.getInstance().clickTextRight("强行停止");
                                    ActionAsSDK.getInstance().clickTextRight("结束运行");
                                    Thread.sleep(1000);
                                    ActionAsSDK.getInstance().clickTextRight("强行停止");
                                    ActionAsSDK.getInstance().clickTextRight("确定");
                                    onIntentResult.result(true,"正在关闭:"+appBean.getAppName(),"关闭应用:"+appBean.getAppName(),null);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        false);
            }
            else if (regexID.equals(APP_MANAGER)){
                // The app name as spoken, after replaceMethod removes both phrases.
                String appName = StringUtils.replaceMethod(bean.getMatchStr(), "打开", "管理");
                // Opens the app's settings page only. Unlike closing, nothing is clicked.
                if (appBeanList==null||appBeanList.size()<=0){
                    onIntentResult.result(false,"无法打开应用管理:"+appName,"无法打开应用管理:"+appName,null);
                    return;
                }
                // A single-app list goes straight to that app's settings page.
                if (appBeanList.size()==1){
                    AppBean appBean = appBeanList.get(0);
                    //Go directly to the application settings page
                    ActionNormalSDK.getInstance().gotoSelfSettingByPackName(MyApp.getContext(),appBean.getPackageName());
                    onIntentResult.result(true,"正在打开:"+appBean.getAppName()+"管理界面","打开应用管理:"+appBean.getAppName(),null);
                    return;
                }
                //Find the unique match by name
                AppBean oneMatch = findOneMatch(appBeanList, appName);
                if (oneMatch!=null){
                    //Go directly to the application settings page
                    ActionNormalSDK.getInstance().gotoSelfSettingByPackName(MyApp.getContext(),oneMatch.getPackageName());
                    onIntentResult.result(true,"正在打开:"+oneMatch.getAppName()+"管理界面","打开应用管理:"+oneMatch.getAppName(),null);
                    return;
                }
                //no unique match, list selection
                MyApp.getInstance().speak("请选择一个应用");
                List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
                for (AppBean pp : appBeanList) {
                    menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.jian,pp.getAppName(),pp.getPackageName()));
                }
                LayoutDialogUtil.getInstance().buttomMenuDialog(
                        MyApp.getContext(),
                        menuBeans,
                        new LayoutDialogUtil.OnMenuClickListener() {
                            @Override
                            public void click(int i) {
                                if (i==-1)
                                    return;
                                AppBean appBean = appBeanList.get(i);
                                //Go directly to the application settings page
                                ActionNormalSDK.getInstance().gotoSelfSettingByPackName(MyApp.getContext(),appBean.getPackageName());
                                onIntentResult.result(true,"正在打开:"+appBean.getAppName()+"管理界面","打开应用管理:"+appBean.getAppName(),null);
                            }
                        },
                        false);
            }
            else if (regexID.equals(APP_WX_FU)){
                // Runs only when the messaging app's package is installed. The reply is sent
                // first, then the app opens and the UI is stepped through.
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.tencent.mm")){
                    onIntentResult.result(true,"已为您执行：微信付款码","执行：微信付款码",null);
                    ActionNormalSDK.getInstance().openAPP(MyApp.getContext(),"com.tencent.mm",true);
                    // Each step waits up to 3 polls for its text. Return values are ignored, so
                    // later steps still run (and wait) even when an earlier text never appeared,
                    // and each step ends at once if SDK.isRunning is false.
                    waitAndClickTextRight("微信",3);
                    waitAndClickTextRight("我",3);
                    waitAndClickTextRight("支付",3);
                    waitAndClickTextRight("收付款",3);
                }else {
                    onIntentResult.result(true,"您还没安装微信哦","您还没安装微信哦",null);
                }
            }
            else if (regexID.equals(APP_WX_SHOU)){
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.tencent.mm")){
                    onIntentResult.result(true,"已为您执行：微信收款码","执行：微信收款码",null);
                    ActionNormalSDK.getInstance().openAPP(MyApp.getContext(),"com.tencent.mm",true);
                    waitAndClickTextRight("微信",3);
                    waitAndClickTextRight("我",3);
                    waitAndClickTextRight("支付",3);
                    waitAndClickTextRight("收付款",3);
                    waitAndClickTextRight("二维码收款",3);
                }else {
                    onIntentResult.result(true,"您还没安装微信哦","您还没安装微信哦",null);
                }
            }
            else if (regexID.equals(APP_WX_ZXING)){
                // Scan, payment-code and receive-code actions for the two payment apps are handed
                // whole to ActionNormalSDK once the package check passes.
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.tencent.mm")){
                    onIntentResult.result(true,"已为您执行：微信扫一扫","执行：微信扫一扫",null);
                    ActionNormalSDK.getInstance().toolWxZxing(MyApp.getContext());
                }else {
                    onIntentResult.result(true,"您还没安装微信哦","您还没安装微信哦",null);
                }
            }
            else if (regexID.equals(APP_ZFB_FU)){
                // The package check guards each payment-app action. When the app is missing, a
                // spoken notice is the only result.
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.eg.android.AlipayGphone")){
                    onIntentResult.result(true,"已为您执行：支付宝付款码","显示支付宝付款码",null);
                    ActionNormalSDK.getInstance().toolZfbCode(MyApp.getContext());
                }else {
                    onIntentResult.result(true,"您还没安装支付宝哦","您还没安装支付宝哦",null);
                }
            }
            else if (regexID.equals(APP_ZFB_SHOU)){
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.eg.android.AlipayGphone")){
                    onIntentResult.result(true,"已为您执行：支付宝收款码","显示支付宝收款码",null);
                    ActionNormalSDK.getInstance().openZfbShou(MyApp.getContext());
                }else {
                    onIntentResult.result(true,"您还没安装支付宝哦","您还没安装支付宝哦",null);
                }
            }
            else if (regexID.equals(APP_ZFB_ZXING)){
                if (ActionNormalSDK.checkPackName(MyApp.getContext(),"com.eg.android.AlipayGphone")){
                    onIntentResult.result(true,"已为您执行：支付宝扫一扫","执行：支付宝扫一扫",null);
                    ActionNormalSDK.getInstance().openZfbZxing(MyApp.getContext());
                }else {
                    onIntentResult.result(true,"您还没安装支付宝哦","您还没安装支付宝哦",null);
                }
            }



//            system
            else if (regexID.equals(SYSTEM_BLUE_ON)){
                // Radio, data and flashlight toggles report first and then call ActionNormalSDK
                // with true to switch on or false to switch off.
                onIntentResult.result(true,"正在打开蓝牙","正在打开蓝牙",null);
                ActionNormalSDK.getInstance().controlBlueTooth(MyApp.getContext(), true);
            }
            else if (regexID.equals(SYSTEM_BLUE_OFF)){
                onIntentResult.result(true,"正在关闭蓝牙","正在关闭蓝牙",null);
                ActionNormalSDK.getInstance().controlBlueTooth(MyApp.getContext(), false);
            }
            else if (regexID.equals(SYSTEM_WIFI_ON)){
                onIntentResult.result(true,"正在打开wifi","正在打开wifi",null);
                ActionNormalSDK.getInstance().controlWifi(MyApp.getContext(), true);
            }
            else if (regexID.equals(SYSTEM_WIFI_OFF)){
                onIntentResult.result(true,"正在关闭wifi","正在关闭wifi",null);
                ActionNormalSDK.getInstance().controlWifi(MyApp.getContext(), false);
            }
            else if (regexID.equals(SYSTEM_DATA_ON)){
                onIntentResult.result(true,"正在打开数据","正在打开数据",null);
                ActionNormalSDK.getInstance().controlFlow(MyApp.getContext(), true);
            }
            else if (regexID.equals(SYSTEM_DATA_OFF)){
                onIntentResult.result(true,"正在关闭数据","正在关闭数据",null);
                ActionNormalSDK.getInstance().controlFlow(MyApp.getContext(), false);
            }
            else if (regexID.equals(SYSTEM_LIGHT_ON)){
                onIntentResult.result(true,"正在打开手电筒","正在打开手电筒",null);
                ActionNormalSDK.getInstance().controlLight(MyApp.getContext(), true);
            }
            else if (regexID.equals(SYSTEM_LIGHT_OFF)){
                onIntentResult.result(true,"正在关闭手电筒","正在关闭手电筒",null);
                ActionNormalSDK.getInstance().controlLight(MyApp.getContext(), false);
            }
            else if (regexID.equals(SYSTEM_SCREEM_ADD)){
                // Without the system-setting permission, the user is sent to the permission screen
                // and brightness is left unchanged. The same guard opens each brightness branch.
                if (!YYPerUtils.hasSystemSetting()){
                    ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                    onIntentResult.result(true,"请先打开系统设置权限","请先打开系统设置权限",null);
                }else {
                    // Brightness changes by one step of the 0..100 value passed to setScreenNum.
                    int num = SearchSDK.getInstance().getSystemBrightness(MyApp.getContext());
                    int i=num+1;
                    // Clamped at 100: 99 becomes 100, and 100 becomes 101, which is capped back to
                    // 100.
                    if (i>=100)i=100;
                    ActionNormalSDK.setScreenNum(MyApp.getContext(),i);
                    onIntentResult.result(true,"屏幕亮点","屏幕亮点："+i,null);
                }
            }
            else if (regexID.equals(SYSTEM_SCREEM_CUT)){
                if (!YYPerUtils.hasSystemSetting()){
                    ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                    onIntentResult.result(true,"请先打开系统设置权限","请先打开系统设置权限",null);
                }else {
                    int num = SearchSDK.getInstance().getSystemBrightness(MyApp.getContext());
                    int j=num-1;
                    // Clamped at 0: 0 becomes -1, which is raised back to 0.
                    if (j<=0)j=0;
                    ActionNormalSDK.setScreenNum(MyApp.getContext(),j);
                    onIntentResult.result(true,"屏幕暗点","屏幕暗点："+j,null);
                }
            }
            else if (regexID.equals(SYSTEM_SCREEM_VALUE)){
                if (!YYPerUtils.hasSystemSetting()){
                    ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                    onIntentResult.result(true,"请先打开系统设置权限","请先打开系统设置权限",null);
                }else {
                    try {
                        // Takes the digits from the matched text. When there are none, or they
                        // overflow an int, parseInt throws, and the local catch reports the
                        // failure with isOk false.
                        String s = MathUtils.findIntNum(bean.getMatchStr());
                        // The spoken value is passed on without clamping, so values above 100
                        // reach setScreenNum as they are.
                        ActionNormalSDK.setScreenNum(MyApp.getContext(),Integer.parseInt(s));
                        onIntentResult.result(true,"正在为您设置屏幕亮度","设置屏幕亮度：" + s,null);
                    }catch (Exception e){
                        e.printStackTrace();
                        onIntentResult.result(false,"屏幕亮度设置失败","屏幕亮度设置失败",null);
                    }

                }
            }
            else if (regexID.equals(SYSTEM_SCREEM_MAX)){
                if (!YYPerUtils.hasSystemSetting()){
                    ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                    onIntentResult.result(true,"请先打开系统设置权限","请先打开系统设置权限",null);
                }else {
                    // MAX and MIN write the ends of the 0..100 range directly, without reading the
                    // current value.
                    ActionNormalSDK.setScreenNum(MyApp.getContext(),100);
                    onIntentResult.result(true,"已为您设置最亮","设置屏幕最亮",null);
                }
            }
            else if (regexID.equals(SYSTEM_SCREEM_MIN)){
                if (!YYPerUtils.hasSystemSetting()){
                    ActionNormalSDK.getInstance().gotoSystemPermissionSetting(MyApp.getContext());
                    onIntentResult.result(true,"请先打开系统设置权限","请先打开系统设置权限",null);
                }else {
                    ActionNormalSDK.setScreenNum(MyApp.getContext(),0);
                    onIntentResult.result(true,"已为您设置最暗","设置屏幕最暗",null);
                }
            }
            else if (regexID.equals(SYSTEM_VOLUME_ADD)){
                //Increase the volume
                int num = SearchSDK.getInstance().getCurrentVolume(MyApp.getContext());
                // Volume goes up one step and stops at the maximum: with a current value of 15 and
                // a maximum of 15, it stays at 15.
                int max = SearchSDK.getInstance().getMaxVolume(MyApp.getContext());
                int i=num+1;
                // Caps at max, so a value already at the maximum stays there.
                i = i<max?i:max;
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(),i);
                onIntentResult.result(true,"音量大点","音量大点："+i,null);
            }
            else if (SYSTEM_VOLUME_CUT.equals(regexID)) {
                //turn down the volume
                int volume = SearchSDK.getInstance().getCurrentVolume(MyApp.getContext());
                volume=volume-1;
                // Floors at 0, so a volume of 0 stays at 0.
                volume=volume<=0?0:volume;
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(),volume);
                onIntentResult.result(true,"音量小点","音量小点："+volume,null);
            }
            else if (SYSTEM_VOLUME_VALUE.equals(regexID)) {
                // There is no local catch here. No digits, or an int overflow, throws to
                // doMethod's outer catch, so nothing is set and nothing is reported.
                String s = MathUtils.findIntNum(bean.getMatchStr());
                // The spoken number is passed on without clamping to the device maximum.
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(),Integer.parseInt(s));
                onIntentResult.result(true,"正在为您设置音量","设置音量："+s,null);
            }
            else if (SYSTEM_VOLUME_MAX.equals(regexID)) {
                //maximum volume
                int max = SearchSDK.getInstance().getMaxVolume(MyApp.getContext());
                // Minimum and mute both set 0, so they differ only in the reply text.
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(),max);
                onIntentResult.result(true,"音量最大","音量最大",null);
            }
            else if (SYSTEM_VOLUME_MIN.equals(regexID)) {
                //Minimum volume
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(),0);
                onIntentResult.result(true,"音量最小","音量最小",null);
            }
            else if (SYSTEM_VOLUME_QUEIT.equals(regexID)) {
                //mute
                ActionNormalSDK.getInstance().controlVolume(MyApp.getContext(),0);
                onIntentResult.result(true,"静音","静音",null);
            }
            else if (SYSTEM_SYSTEM.equals(regexID)) {
                // Settings
                ActionNormalSDK.getInstance().gotoSystemSetting(MyApp.getContext());
                // Each settings branch opens a system screen through ActionNormalSDK and then
                // reports a fixed message.
                onIntentResult.result(true,"进入系统设置","进入系统设置",null);
            }
            else if (SYSTEM_DATE.equals(regexID)) {
                //date setting
                ActionNormalSDK.getInstance().gotoSettingDate(MyApp.getContext());
                onIntentResult.result(true,"进入日期设置","进入日期设置",null);
            }
            else if (regexID.equals(SYSTEM_LANGUAGE)){
                //language setting
                ActionNormalSDK.getInstance().gotoSettingLanguage(MyApp.getContext());
                onIntentResult.result(true,"进入语言设置","进入语言设置",null);
            }
            else if (regexID.equals(SYSTEM_PHONE)){
                //mobile phone information.
                ActionNormalSDK.getInstance().gotoSettingPhoneInfo(MyApp.getContext());
                onIntentResult.result(true,"进入手机信息","进入手机信息",null);
            }
            else if (regexID.equals(SYSTEM_WIFI)){
                //WIFI setting
                ActionNormalSDK.getInstance().gotoSetingWifi(MyApp.getContext());
                onIntentResult.result(true,"进入网络设置","进入网络设置",null);
            }


//            music
            else if (regexID.equals(MUSIC_PLAY)){
                // The song query is the matched text with the listed request phrases removed by
                // replaceMethod. MusicSDK reports its own result through the callback.
                String songQuery = StringUtils.replaceMethod(bean.getMatchStr(), "我想听", "播放", "来一首", "来首", "放一首");
                // Random, downloaded and collected playback are all passed to MusicSDK along with
                // the callback, so the reply comes from MusicSDK.
                MusicSDK.playMusic(songQuery,onIntentResult);
            }
            else if (regexID.equals(MUSIC_RANDOM)){
                MusicSDK.playMusicRandom(onIntentResult);
            }
            else if (regexID.equals(MUSIC_STOP)){
                // The stop, pause, resume, next and previous branches send their fixed reply only
                // when a callback was supplied.
                MusicSDK.stop();
                if (onIntentResult!=null)
                    onIntentResult.result(true,"音乐已停止","音乐停止成功",null);
            }
            else if (regexID.equals(MUSIC_PAUSE)){
                MusicSDK.pause();
                if (onIntentResult!=null)
                    onIntentResult.result(true,"音乐已暂停","音乐暂停成功",null);
            }
            else if (regexID.equals(MUSIC_RESUME)){
                MusicSDK.resume();
                if (onIntentResult!=null)
                    onIntentResult.result(true,"音乐已恢复","音乐恢复成功",null);
            }
            else if (regexID.equals(MUSIC_NEXT)){
                MusicSDK.next();
                if (onIntentResult!=null)
                    onIntentResult.result(true,"播放下一曲","播放下一曲成功",null);
            }
            else if (regexID.equals(MUSIC_PRE)){
                MusicSDK.pre();
                if (onIntentResult!=null)
                    onIntentResult.result(true,"播放上一曲","播放上一曲成功",null);
            }
            else if (regexID.equals(MUSIC_DOWN)){
                // Works on the song returned by MusicSDK.getSong(). If there is none, the method
                // call throws and doMethod's catch ends the command silently.
                SongBean song = MusicSDK.getSong();
                // Progress updates are ignored. The reply below is sent right away, before the
                // download finishes or fails.
                MusicSDK.downMusic(song.getSong(), song.getPath(), new MusicSDK.OnDownProgressListener() {
                    @Override
                    public void prgress(boolean finished, int currentProgress, String msg) {
                    }
                });
                // The reply names the song whose download was started.
                if (onIntentResult!=null)
                    onIntentResult.result(true,"正为您下载："+song.getSong(),"下载音乐:\n"+song.getSong(),null);
            }
            else if (MUSIC_COLLECT.equals(regexID)) {
                //collection
                SongBean song = MusicSDK.getSong();
                // Toggles the flag, so a second collect command on the same song clears it, while
                // the reply text stays the same.
                song.setIsLove(!song.getIsLove());
                // Saves the song with its new flag through SongBeanSqlUtil.
                SongBeanSqlUtil.getInstance().add(song);
                if (onIntentResult!=null)
                    onIntentResult.result(true,"已为您收藏："+song.getSong(),"收藏音乐:\n"+song.getSong(),null);
            }else if (MUSIC_DOWN_PLAY.equals(regexID)) {
                //Play downloaded songs
                MusicSDK.playDownMusic(onIntentResult);
            }else if (MUSIC_COLLECT_PLAY.equals(regexID)) {
                //Play the collection
                MusicSDK.playCollectMusic(onIntentResult);
            }else if (regexID.startsWith("location_")) {
                // Every ID that starts with "location_" goes to LocationSDK, so new location
                // intents need no branch of their own here.
                LocationSDK.method(bean, onIntentResult);
            }
        }catch (Exception e){
            // Only exceptions thrown synchronously in a branch land here. Errors inside
            // asynchronous callbacks are handled, or not, where they occur.
            e.printStackTrace();
        }
    }

    /**
     * Returns an app only when exactly one app's label equals the text exactly, including case.
     * For example, two apps both labelled "Notes" give null, and the caller then shows the menu.
     */
    private static AppBean findOneMatch(List<AppBean> appBeanList,String str){
        //Find the unique match by name
        List<AppBean> oneMatchList = new ArrayList<>();
        for (AppBean pp : appBeanList) {
            // The comparison is plain equals, so extra words or spaces in the spoken name prevent
            // a match.
            if (str.equals(pp.getAppName())){
                oneMatchList.add(pp);
            }
        }
        // Zero matches and duplicate labels both give null.
        if (oneMatchList.size()==1){
            return oneMatchList.get(0);
        }
        return null;
    }

    /**
     * Builds a search URL from a template and opens it in the in-app web view. backStr lists the
     * trigger phrases to strip from the matched text, and an empty string leaves it unchanged.
     */
    private static void urlMethod(MatchBean bean, OnIntentResult onIntentResult, String replace, String... backStr){
        // The text that remains after replaceMethod becomes the search term.
        String replace1 = StringUtils.replaceMethod(bean.getMatchStr(), backStr);
        // String.replace swaps every "%s" in the template. Templates without one keep their fixed
        // URL, and the term is inserted as is, with no encoding in this method.
        replace = replace.replace("%s", replace1);
        // The URL travels in the MsgResultBean, which resloveIntent's callback serialises into the
        // stored reply.
        MsgResultBean msgResultBean = new MsgResultBean();
        msgResultBean.setUrl(replace);
        onIntentResult.result(true,"已为您找到以下结果","搜索结果:"+replace,msgResultBean);
        //open the webpage
        intent = new Intent(MyApp.getContext(), ByWebViewActivity.class);
        // ByWebViewActivity reads the "title" and "url" extras.
        intent.putExtra("title","查找结果");
        intent.putExtra("url",replace);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TOP
        // reuses an existing web view activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MyApp.getContext().startActivity(intent);
    }

    /**
     * The log tag used by resloveIntent and findMathRegex.
     */
    private static final String TAG="IntentSDK";
    /**
     * Speaker tags for SaveVoiceBean: app replies are stored with VOICE_APP and user input with
     * VOICE_USER.
     */
    public static final String VOICE_APP="0";
    public static final String VOICE_USER="1";

}
