/*
 * Defines a fixed catalog of automation action types with one constant per action. Each constant
 * carries its group, a display name, an optional remark, a drawable resource id for its icon, an
 * accessibility flag, a VIP flag, an Android version value and a flag for whether a detail screen
 * applies. At class load each constant's arguments pass through the constructor into instance
 * fields, which callers read through the getters. Each constant is a single instance shared by the
 * whole process, so the setters change that shared state for every reader of the constant.
 */
package com.syvolin.smartvoice.AutoUtils.Enum;

import com.syvolin.smartvoice.R;

/**
 * values() returns the constants in the order they are declared here, and ordinal() follows the
 * same order, so inserting or moving a line shifts the ordinal of every constant after it;
 * renaming a constant identifier changes what name() returns and what valueOf() accepts.
 */
public enum ActionEnum {

    /**
     * 收藏模块
     */
    LOVE_ADD(GroupEnum.LOVE, "添加收藏", "", R.drawable.add_title, false, false, 26,true),

    /**
     * 自动化模块
     */
    AUTO_NAME(GroupEnum.AUTO, "自动化XX", "", R.drawable.auto_play, false, false, 26,false),
    /**
     * AUTO_ADD, LOVE_ADD and VIBRARY_ADD all reuse the add_title drawable, and several other
     * constants also share icons, so the drawable id cannot be used to tell one action from
     * another.
     */
    AUTO_ADD(GroupEnum.AUTO, "添加自动化", "", R.drawable.add_title, false, false, 26,false),

    /**
     * 动作模块
     */
    ACTION_CLICK_NORMAL(GroupEnum.ACTION, "点击此位置", "点击瞄准点所在坐标", R.drawable.click01, true, false, 26,true),
    /**
     * Every constant passes its arguments in the order group, name, remark, drawable, isAs, isVip,
     * AndroidOS, hasDetail; for example ACTION_CLICK_PLUS stores GroupEnum.ACTION, "点击某个坐标",
     * "可自由设置点击坐标", R.drawable.click01, true, false, 26 and true, and it shares click01 with
     * ACTION_CLICK_NORMAL.
     */
    ACTION_CLICK_PLUS(GroupEnum.ACTION, "点击某个坐标", "可自由设置点击坐标", R.drawable.click01, true, false, 26,true),
    ACTION_LONG_CLICK(GroupEnum.ACTION, "长按某个坐标", "可自由设置长按坐标,最长59秒", R.drawable.click02, true, false, 26,true),
    ACTION_SWIPE(GroupEnum.ACTION, "滑动", "", R.drawable.swipe_to, true, false, 26,true),
    ACTION_DRAP(GroupEnum.ACTION, "拖动", "", R.drawable.drap_to, true, false, 26,true),
    ACTION_VOLUME_ADD(GroupEnum.ACTION, "音量+", "", R.drawable.add_volume, true, false, 26,false),
    ACTION_VOLUME_DES(GroupEnum.ACTION, "音量-", "", R.drawable.cutdown_volume, true, false, 26,false),
    ACTION_BACK(GroupEnum.ACTION, "返回键", "", R.drawable.key_back, true, false, 26,false),
    ACTION_HOME(GroupEnum.ACTION, "Home键", "", R.drawable.key_home, true, false, 26,false),
    ACTION_RECENT(GroupEnum.ACTION, "任务键", "", R.drawable.key_task, true, false, 26,false),
    ACTION_POWER(GroupEnum.ACTION, "长按电源", "", R.drawable.key_power, true, false, 26,false),
    ACTION_NOTIC_DOWN(GroupEnum.ACTION, "下拉通知栏", "", R.drawable.notic_down, true, false, 26,false),
    ACTION_NOTIC_UP(GroupEnum.ACTION, "关闭通知栏", "", R.drawable.notic_up, true, false, 26,false),
    ACTION_CLEAR(GroupEnum.ACTION, "清除任务", "模拟打开最近任务——然后点击清除", R.drawable.clear, true, false, 26,false),
    /**
     * ACTION_SCREEN_ON and ACTION_SCREEN_LOCK are the only entries in the ACTION group that pass
     * isAs false; every other ACTION entry passes true.
     */
    ACTION_SCREEN_ON(GroupEnum.ACTION, "点亮屏幕", "", R.drawable.screen_ligth, false, false, 26,false),
    ACTION_SCREEN_LOCK(GroupEnum.ACTION, "模拟锁屏", "", R.drawable.file_lock, false, false, 26,false),
    ACTION_CLICK_RECT(GroupEnum.ACTION, "随机点击某个区域", "", R.drawable.click_bg_rect, true, false, 26,true),
    /**
     * ACTION_CLICK_POINTS, ACTION_SWIPE_PATH, ACTION_SWIPE_BIG and ACTION_SWIPE_SMALL are the only
     * four constants in the whole enum that pass isVip true; every other entry passes false.
     */
    ACTION_CLICK_POINTS(GroupEnum.ACTION, "同时点击多个点", "", R.drawable.click_bg_time, true, true, 26,true),
    ACTION_SWIPE_PATH(GroupEnum.ACTION, "根据某个路径滑动", "如：依次从A点——B点——C点滑动",
            R.drawable.swipe_path, true, true, 26,true),
    ACTION_SWIPE_BIG(GroupEnum.ACTION, "双手放大手势", "模拟双指放大手势", R.drawable.swipe_big, true, true, 26,true),
    ACTION_SWIPE_SMALL(GroupEnum.ACTION, "双手缩小手势", "模拟双指缩小手势", R.drawable.swipe_small, true, true, 26,true),

    /**
     * APP模块
     */
    APP_OPEN(GroupEnum.APP, "打开APP", "", R.drawable.app_open, false, false, 26,true),
    /**
     * APP_OPEN_NEW uses the same group, drawable and flags as APP_OPEN and differs only in its
     * name; every APP entry passes isAs false and hasDetail true.
     */
    APP_OPEN_NEW(GroupEnum.APP, "打开APP(重启)", "", R.drawable.app_open, false, false, 26,true),
    APP_CLOSE(GroupEnum.APP, "关闭APP", "", R.drawable.app_stop, false, false, 26,true),
    APP_UNINSTALL(GroupEnum.APP, "卸载APP", "", R.drawable.app_uninstall, false, false, 26,true),
    APP_MANAGER(GroupEnum.APP, "进入APP管理界面", "", R.drawable.app_manager, false, false, 26,true),

    /**
     * 控件模块
     */
    VIEW_ALL(GroupEnum.VIEW, "查看所有控件", "", R.drawable.v_all, true, false, 26,true),
    /**
     * Every VIEW entry passes the same flags: isAs true, isVip false, AndroidOS 26 and hasDetail
     * true.
     */
    VIEW_CLICK_ID(GroupEnum.VIEW, "点击某个ID", "", R.drawable.v_click, true, false, 26,true),
    VIEW_LONG_CLICK_ID(GroupEnum.VIEW, "长按某个ID", "", R.drawable.v_longclick, true, false, 26,true),
    VIEW_CLICK_ALL_ID(GroupEnum.VIEW, "遍历点击某个ID", "", R.drawable.v_click_all, true, false, 26,true),
    VIEW_INPUT(GroupEnum.VIEW, "控件输入文字", "", R.drawable.v_input, true, false, 26,true),
    VIEW_CHECKED(GroupEnum.VIEW, "控件开", "", R.drawable.v_checked, true, false, 26,true),
    VIEW_UNCHECKED(GroupEnum.VIEW, "控件关", "", R.drawable.v_uncheck, true, false, 26,true),
    VIEW_LISTVIEW(GroupEnum.VIEW, "列表遍历操控", "", R.drawable.v_list, true, false, 26,true),
    VIEW_FIND_TEXT(GroupEnum.VIEW, "判断控件文字", "", R.drawable.v_text, true, false, 26,true),
    VIEW_FIND_CHECK(GroupEnum.VIEW, "判断控件状态", "", R.drawable.v_state, true, false, 26,true),
    VIEW_FIND_PACKNAME(GroupEnum.VIEW, "判断当前包名", "", R.drawable.v_packname, true, false, 26,true),
    VIEW_FIND_ACTIVITY(GroupEnum.VIEW, "判断当前页面", "", R.drawable.v_avtivity, true, false, 26,true),
    /**
     * VIEW_WAIT_ID_CLICK and VIEW_WAIT_ID_IF share the v_id drawable and differ only in name and
     * remark, and the same drawable reuse happens for v_text and v_avtivity further down.
     */
    VIEW_WAIT_ID_CLICK(GroupEnum.VIEW, "等待并点击ID", "等待某个ID出现后马上点击，支持超时", R.drawable.v_id, true, false, 26,true),
    VIEW_WAIT_ID_IF(GroupEnum.VIEW, "等待ID出现并判断", "等待某个ID出现后，再执行多个动作，支持超时", R.drawable.v_id, true, false, 26,true),
    VIEW_WAIT_ID_TEXT(GroupEnum.VIEW, "等待ID的内容出现", "", R.drawable.v_text, true, false, 26,true),
    VIEW_WAIT_PACKNAME(GroupEnum.VIEW, "等待某个APP打开", "", R.drawable.v_avtivity, true, false, 26,true),
    VIEW_WAIT_ACTIVITY(GroupEnum.VIEW, "等待某个页面出现", "", R.drawable.v_avtivity, true, false, 26,true),

    /**
     * 文字模块
     */
    TEXT_CLICK(GroupEnum.TEXT, "点击文字", "支持安卓原生文字和OCR识别文字", R.drawable.text_click, true, false, 26,true),
    TEXT_CLICK_ALL(GroupEnum.TEXT, "依次点击某个文字", "如果某个文字出现多次，则依次点击", R.drawable.text_all, true, false, 26,true),
    TEXT_INPUT(GroupEnum.TEXT, "输入文字", "", R.drawable.v_input, true, false, 26,true),
    TEXT_COPY_TO_VIBRARY(GroupEnum.TEXT, "复制文字到指定变量", "", R.drawable.text_copy, true, false, 26,true),
    TEXT_INPUT_VIBRARY(GroupEnum.TEXT, "输入指定变量文字", "", R.drawable.text_copy, true, false, 26,true),
    TEXT_IF(GroupEnum.TEXT, "判断文字", "", R.drawable.if_text, true, false, 26,true),
    TEXT_WAIT(GroupEnum.TEXT, "等待文字出现", "", R.drawable.text_wait, true, false, 26,true),
    TEXT_BIGGER(GroupEnum.TEXT, "数字大小比较", "", R.drawable.text_big, true, false, 26,true),
    TEXT_REGEX(GroupEnum.TEXT, "正则匹配", "", R.drawable.text_regex, true, false, 26,true),
    TEXT_INPUT_HTTP(GroupEnum.TEXT, "输入HTTP返回结果", "", R.drawable.http, true, false, 26,true),
    TEXT_INPUT_FROM(GroupEnum.TEXT, "输入文字（表单）", "", R.drawable.input_from, true, false, 26,true),
    /**
     * TEXT_INPUT_RANDOM_INT and TEXT_INPUT_RANDOM_STRING are the only TEXT entries that pass
     * hasDetail false; every other TEXT entry passes true.
     */
    TEXT_INPUT_RANDOM_INT(GroupEnum.TEXT, "输入6位随机数字", "", R.drawable.v_input_x, true, false, 26,false),
    TEXT_INPUT_RANDOM_STRING(GroupEnum.TEXT, "输入6位随机字母", "", R.drawable.v_input_x, true, false, 26,false),
    TEXT_INPUT_LIBRARY(GroupEnum.TEXT, "顺序文本库", "重复次数为n，则执行到第n次时，输入第n条内容",
            R.drawable.library, true, false, 26,true),
    TEXT_INPUT_LIBRARY_RANDOM(GroupEnum.TEXT, "随机文本库", "随机从文本库里面取一条内容输入",
            R.drawable.library, true, false, 26,true),
    TEXT_INPUT_LIBRARY_USERNAME(GroupEnum.TEXT, "输入文本库(账号密码)", "重复次数为n，则执行到第n次时，输入第n组账号密码",
            R.drawable.input_user, true, false, 26,true),

    /**
     * 图片模块
     */
    IMG_CLICK(GroupEnum.IMG, "点击图片", "", R.drawable.img_click, true, false, 26,true),
    /**
     * Every IMG entry passes isAs true, isVip false and hasDetail true; IMG_DRAP shares the
     * drap_to drawable with ACTION_DRAP.
     */
    IMG_CLICK_ALL(GroupEnum.IMG, "点击所有图片", "", R.drawable.img_all, true, false, 26,true),
    IMG_DRAP(GroupEnum.IMG, "拖动某个图片", "", R.drawable.drap_to, true, false, 26,true),
    IMG_IF(GroupEnum.IMG, "判断图片", "", R.drawable.img_if, true, false, 26,true),
    IMG_WAIT(GroupEnum.IMG, "等待图片出现", "", R.drawable.img_wait, true, false, 26,true),
    IMG_COLOR_IF(GroupEnum.IMG, "判断颜色", "", R.drawable.color_if, true, false, 26,true),
    IMG_COLOR_WAIT(GroupEnum.IMG, "等待颜色出现", "", R.drawable.color_if, true, false, 26,true),

    /**
     * 时间模块
     */
    TIME_LOCAL(GroupEnum.TIME, "判断手机时间", "", R.drawable.time_phone_if, true, false, 26,true),
    /**
     * The four TIME entries all pass isAs true, isVip false and hasDetail true.
     */
    TIME_LOCAL_WAIT(GroupEnum.TIME, "等待手机时间", "", R.drawable.time_phone_wait, true, false, 26,true),
    TIME_BEIJIN(GroupEnum.TIME, "判断北京时间", "", R.drawable.time_beijin_if, true, false, 26,true),
    TIME_BEIJIN_WAIT(GroupEnum.TIME, "等待北京时间", "", R.drawable.time_beijin_wait, true, false, 26,true),

    /**
     * 逻辑模块
     */
    LOGIC_BRANK(GroupEnum.LOGIC, "空白指令", "", R.drawable.empty_action, true, false, 26,false),
    /**
     * In the LOGIC group LOGIC_BRANK, LOGIC_PAUSE, LOGIC_RESUME and LOGIC_STOP pass hasDetail
     * false, and the rest pass true; LOGIC_FOR and LOGIC_FOR_RANDOM share the logic_for drawable.
     */
    LOGIC_DELAY(GroupEnum.LOGIC, "随机延时", "", R.drawable.random_time, true, false, 26,true),
    LOGIC_PAUSE(GroupEnum.LOGIC, "暂停自动化", "", R.drawable.auto_pause, true, false, 26,false),
    LOGIC_RESUME(GroupEnum.LOGIC, "恢复自动化", "", R.drawable.auto_resume, true, false, 26,false),
    LOGIC_STOP(GroupEnum.LOGIC, "停止自动化", "", R.drawable.auto_stop, true, false, 26,false),
    LOGIC_IF(GroupEnum.LOGIC, "if 语句", "", R.drawable.logic_if, true, false, 26,true),
    LOGIC_FOR(GroupEnum.LOGIC, "for语句", "按顺序执行多个动作n次，支持break", R.drawable.logic_for,
            true, false, 26,true),
    LOGIC_FOR_RANDOM(GroupEnum.LOGIC, "for 语句随机版", "随机执行多个动作其中一个",
            R.drawable.logic_for, true, false, 26,true),
    LOGIC_WHILE(GroupEnum.LOGIC, "while 语句 ", "", R.drawable.logic_while, true, false, 26,true),
    LOGIC_SWITCH(GroupEnum.LOGIC, "switch 语句", "", R.drawable.logic_switch,
            true, false, 26,true),
    LOGIC_GOTO(GroupEnum.LOGIC, "goto 语句", "", R.drawable.goto_icon, true, false, 26,true),

    /**
     * 变量模块
     */
    VIBRARY_SET(GroupEnum.VIBRARY, "设置变量", "修改变量为某个值", R.drawable.vibrary_set, false, false, 26,true),
    VIBRARY_SET_RECT(GroupEnum.VIBRARY, "将区域文字设置到变量", "获取区域文字，并设置到变量", R.drawable.vibrary_set, false, false, 26,true),
    /**
     * VIBRARY_SET_HTTP is the only VIBRARY entry that passes isAs true, and VIBRARY_ADD is the
     * only one that passes hasDetail false; five of the entries share the vibrary_set drawable.
     */
    VIBRARY_SET_HTTP(GroupEnum.VIBRARY, "将网络返回结果设置到变量", "获取网络返回结果，并设置到变量",
            R.drawable.vibrary_set, true, false, 26,true),
    VIBRARY_SET_ADD1(GroupEnum.VIBRARY, "变量+1", "适用于整型变量", R.drawable.vibrary_set, false, false, 26,true),
    VIBRARY_SET_DES1(GroupEnum.VIBRARY, "变量-1", "适用于整型变量", R.drawable.vibrary_set, false, false, 26,true),
    VIBRARY_SET_FAN(GroupEnum.VIBRARY, "变量取反", "适用于布尔变量", R.drawable.vibrary_set, false, false, 26,true),
    VIBRARY_JUDGE(GroupEnum.VIBRARY, "两个变量比较", "", R.drawable.vibrary_equal, false, false, 26,true),
    VIBRARY_ADD(GroupEnum.VIBRARY, "管理我的变量", "", R.drawable.add_title, false, false, 26,false),

    /**
     * 实用工具模块
     */
    TOOL_AUTOLIST(GroupEnum.TOOL, "显示自动化列表", "", R.drawable.list01, true, false, 26,false),
    TOOL_VIEW(GroupEnum.TOOL, "布局控件查看", "", R.drawable.v_all, true, false, 26,false),
    TOOL_SHORTCUT_SYSTEM(GroupEnum.TOOL, "系统截图", "", R.drawable.icon_shortcut, false, false, 26,false),
    TOOL_SHORTCUT_APP(GroupEnum.TOOL, "软件截图", "", R.drawable.icon_shortcut_app, false, false, 26,false),
    TOOL_SHORTCUT_APP_SHARE(GroupEnum.TOOL, "软件截图(分享)", "截图完成弹出分享界面",
            R.drawable.icon_shortcut_app, false, false, 26,false),
    /**
     * TOOL_COPY_RECT_ONE and TOOL_COPY_RECT_RAMDON share the group, drawable and isAs value and
     * differ in hasDetail, which is true for the first and false for the second.
     */
    TOOL_COPY_RECT_ONE(GroupEnum.TOOL, "复制指定区域文字到剪切板", "", R.drawable.text_copy, false, false, 26,true),
    TOOL_COPY_RECT_RAMDON(GroupEnum.TOOL, "复制任意区域文字到剪切板", "", R.drawable.text_copy, false, false, 26,false),
    TOOL_COPY_FULL(GroupEnum.TOOL, "复制全屏文字到剪切板", "", R.drawable.text_copy, true, false, 26,false),
    TOOL_QQ(GroupEnum.TOOL, "指定qq聊天", "", R.drawable.set_qq, false, false, 26,true),
    TOOL_CALL(GroupEnum.TOOL, "打电话", "", R.drawable.kuai_call, false, false, 26,true),
    TOOL_SYS_INTENT(GroupEnum.TOOL, "打开Intent", "如打开系统设置界面", R.drawable.intent01, false, false, 26,true),
    TOOL_URL_SCHEME(GroupEnum.TOOL, "打开URL Scheme", "", R.drawable.url_scheme, false, false, 26,true),
    TOOL_WEB(GroupEnum.TOOL, "打开网页", "", R.drawable.web, false, false, 26,true),
    TOOL_ZXING_RESLOVE(GroupEnum.TOOL, "识别二维码", "", R.drawable.tool_zxing, false, false, 26,false),


    TOOL_WX_SAO(GroupEnum.TOOL, "微信扫一扫", "", R.drawable.wx01, false, false, 26,false),
    /**
     * TOOL_WX_SHOU and TOOL_WX_FU pass isAs true, while TOOL_WX_SAO and the three ZFB entries
     * below pass false.
     */
    TOOL_WX_SHOU(GroupEnum.TOOL, "微信收钱", "", R.drawable.pay_wx, true, false, 26,false),
    TOOL_WX_FU(GroupEnum.TOOL, "微信付钱", "", R.drawable.wx_fu, true, false, 26,false),


    TOOL_ZFB_SAO(GroupEnum.TOOL, "支付宝扫一扫", "", R.drawable.zfb_01, false, false, 26,false),
    TOOL_ZFB_SHOU(GroupEnum.TOOL, "支付宝收钱", "", R.drawable.zfb_03, false, false, 26,false),
    TOOL_ZFB_FU(GroupEnum.TOOL, "支付宝付钱", "", R.drawable.zfb_02, false, false, 26,false),

    /**
     * The four music entries pass the same flags: isAs false, isVip false, AndroidOS 26 and
     * hasDetail false.
     */
    TOOL_MUSIC_PLAY(GroupEnum.TOOL, "播放音乐", "", R.drawable.music_play, false, false, 26,false),
    TOOL_MUSIC_PAUSE(GroupEnum.TOOL, "音乐暂停", "", R.drawable.music_pause, false, false, 26,false),
    TOOL_MUSIC_PRE(GroupEnum.TOOL, "播放上一曲", "", R.drawable.music_pre, false, false, 26,false),
    TOOL_MUSIC_NEXT(GroupEnum.TOOL, "播放下一曲", "", R.drawable.music_next, false, false, 26,false),

    /**
     * 系统配置模块
     */
    SYSTEM_WIFI(GroupEnum.SYSTEM, "wifi控制", "", R.drawable.setting_wifi, false, false, 26,true),
    /**
     * Every SYSTEM entry passes isAs false; the entries from SYSTEM_WIFI through SYSTEM_SCREEN_NUM
     * pass hasDetail true, and the entries from SYSTEM_MODEL_QUEIT through SYSTEM_GOTO_AS pass
     * false.
     */
    SYSTEM_BLUE(GroupEnum.SYSTEM, "蓝牙控制", "", R.drawable.setting_blue, false, false, 26,true),
    SYSTEM_LIGHT(GroupEnum.SYSTEM, "手电控制", "", R.drawable.setting_led, false, false, 26,true),
    SYSTEM_GPS(GroupEnum.SYSTEM, "GPS控制", "", R.drawable.setting_gps, false, false, 26,true),
    SYSTEM_GPRS(GroupEnum.SYSTEM, "移动数据", "", R.drawable.setting_gprs, false, false, 26,true),
    SYSTEM_FLY(GroupEnum.SYSTEM, "飞行模式", "", R.drawable.setting_fly, false, false, 26,true),
    SYSTEM_NFC(GroupEnum.SYSTEM, "NFC控制", "", R.drawable.setting_nfc, false, false, 26,true),
    SYSTEM_NOTC(GroupEnum.SYSTEM, "通知栏", "", R.drawable.key_notic, false, false, 26,true),
    SYSTEM_VOLUME_NUM(GroupEnum.SYSTEM, "音量大小", "", R.drawable.set_volume, false, false, 26,true),
    SYSTEM_SCREEN_NUM(GroupEnum.SYSTEM, "屏幕亮度", "", R.drawable.screen_ligth, false, false, 26,true),


    SYSTEM_MODEL_QUEIT(GroupEnum.SYSTEM, "静音模式", "", R.drawable.setting_queit, false, false, 26,false),
    SYSTEM_MODEL_VIBRARY(GroupEnum.SYSTEM, "振动模式", "", R.drawable.setting_vibrate, false, false,
            26,false),
    SYSTEM_MODEL_STANDER(GroupEnum.SYSTEM, "标准模式", "", R.drawable.setting_standard, false, false,
            26,false),

    SYSTEM_GOTO_SETTING(GroupEnum.SYSTEM, "进入系统设置", "", R.drawable.setting_setting, false, false,
            26,false),
    SYSTEM_GOTO_WIFI(GroupEnum.SYSTEM, "进入wifi管理页面", "", R.drawable.setting_set_wifi,
            false, false, 26,false),
    /**
     * SYSTEM_GOTO_FLY reuses the setting_fly drawable of SYSTEM_FLY, and SYSTEM_SCREEN_NUM reuses
     * screen_ligth with ACTION_SCREEN_ON.
     */
    SYSTEM_GOTO_FLY(GroupEnum.SYSTEM, "进入飞行模式设置", "", R.drawable.setting_fly, false, false, 26,false),
    SYSTEM_GOTO_DEV(GroupEnum.SYSTEM, "进入开发者模式", "", R.drawable.setting_dev, false, false, 26,false),
    SYSTEM_GOTO_TF(GroupEnum.SYSTEM, "进入存储管理", "", R.drawable.setting_save, false, false,
            26,false),
    SYSTEM_GOTO_APP(GroupEnum.SYSTEM, "进入应用管理类", "", R.drawable.setting_app, false, false, 26,false),
    SYSTEM_GOTO_AS(GroupEnum.SYSTEM, "进入无障碍设置", "", R.drawable.setting_as, false, false, 26,false),

    /**
     * Every TIP entry passes isAs false, isVip false, AndroidOS 26 and hasDetail true.
     */
    TIP_LOG(GroupEnum.TIP, "Log日志", "", R.drawable.log, false, false, 26,true),
    TIP_TOAST(GroupEnum.TIP, "Toast提示", "", R.drawable.tip_tip, false, false, 26,true),
    TIP_DIALOG_SURE(GroupEnum.TIP, "对话框", "", R.drawable.dialog_sure, false, false, 26,true),
    TIP_SPEAK(GroupEnum.TIP, "手机播报", "", R.drawable.speak, false, false, 26,true),
    TIP_RING(GroupEnum.TIP, "提示铃声", "", R.drawable.auto_ring, false, false, 26,true),
    TIP_VIBRARY(GroupEnum.TIP, "手机振动", "", R.drawable.phone_vibrate, false, false, 26,true),
    TIP_LED(GroupEnum.TIP, "手电筒闪烁", "", R.drawable.quicker, false, false, 26,true),
    TIP_ALARM(GroupEnum.TIP, "手机声光报警", "", R.drawable.alarm, false, false, 26,true),

    /**
     * The DEV entries follow the same flag pattern as TIP, and DEV_CLEAR reuses the clear drawable
     * of ACTION_CLEAR.
     */
    DEV_RUN(GroupEnum.DEV, "远程设备_执行动作", "", R.drawable.remote_run, false, false, 26,true),
    DEV_STOP(GroupEnum.DEV, "远程设备_停止动作", "", R.drawable.remote_stop, false, false,
            26,true),
    DEV_LOCK(GroupEnum.DEV, "远程设备_锁屏", "", R.drawable.s_lock, false, false, 26,true),
    DEV_CLEAR(GroupEnum.DEV, "远程设备_清除任务", "", R.drawable.clear, false, false, 26,true),


    /**
     * This lone semicolon ends the constant list, and it is required because fields and a
     * constructor follow in the enum body.
     */
    ;






    //动作所属分组
    private GroupEnum groupType;
    //动作名字
    private String actionName;
    //动作备注
    private String actionRemark;
    //动作图标
    private int actionImg;
    //是否是无障碍
    private boolean isAs;
    //是否vip
    private boolean isVip;
    //安卓系统版本限制
    private int AndroidOS;
    /**
     * 是否需要显示详情界面
     */
    private boolean hasDetail;

    /**
     * 枚举构造函数
     */
    ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg,
               boolean isAs, boolean isVip, int AndroidOS, boolean hasDetail) {
        // Each argument is stored exactly as given with no checks, so a null name or remark would
        // be kept; an enum constructor is implicitly private, so only the constants declared above
        // call it.
        this.groupType = groupType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        // Every constant passes 26 here, and nothing in this enum compares the value against the
        // running system version.
        this.AndroidOS = AndroidOS;
        this.hasDetail = hasDetail;
    }

    /**
     * Like every getter below, it returns the current field value, which is the declared argument
     * unless a setter has replaced it.
     */
    public GroupEnum getGroupType() {
        return groupType;
    }

    /**
     * Reassigning the group changes what every later caller of getGroupType sees for this
     * constant, because the constant is one shared instance; it does not change where the constant
     * sits in values().
     */
    public void setGroupType(GroupEnum groupType) {
        this.groupType = groupType;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * This overwrites only the display name field; name() still returns the constant identifier,
     * so valueOf lookups keep working after this call.
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    /**
     * The accessor pair for the accessibility flag is isAs and setAs; setAs writes the same isAs
     * field that isAs reads.
     */
    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    /**
     * With the declared values this returns true for only four constants, the multi-point and path
     * or pinch gestures, unless setVip has changed a flag.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * With the declared values this returns 26 for every constant, unless setAndroidOS has stored
     * another number.
     */
    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    /**
     * The getter is named isHasDetail because it adds the is prefix to the field name hasDetail.
     */
    public boolean isHasDetail() {
        return hasDetail;
    }

    /**
     * Like the other setters, this overwrites the declared value for the rest of the process,
     * since nothing in this enum restores the original constructor argument.
     */
    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
