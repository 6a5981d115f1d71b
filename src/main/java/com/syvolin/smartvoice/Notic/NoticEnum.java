/*
 * Enumerates notification kinds, each pairing a display label with the integer that NoticManager
 * uses as the notification id; the constant's name, not this id, keys its stored on/off flag.
 */
package com.syvolin.smartvoice.Notic;

/**
 * ************************************************************
 *  包名： com.syvolin.smartvoice.Notic
 *  描述： 通知类型
 * **************************************************************
 */
public enum NoticEnum {

    WakeNotic("语音唤醒通知", 6001),
    RemindNotic("提醒通知", 6002),
    MusicNotic("音乐通知", 6003),
    FloatNotic("悬浮球通知", 6004),
    ShakeNotic("摇一摇通知", 6005);

    private String name;
    private int noticID;

    NoticEnum(String name, int noticID) {
        this.name = name;
        this.noticID = noticID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNoticID() {
        return noticID;
    }

    /**
     * Enum constants are shared singletons, so changing an id after show() makes hide() cancel a
     * different id than the one posted.
     */
    public void setNoticID(int noticID) {
        this.noticID = noticID;
    }
}
