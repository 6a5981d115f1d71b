/*
 * A mutable holder for every setting any action type may use: numbers, strings, flags, a Rect,
 * point lists, nested action lists, variables, remote devices and an automation. Each field has a
 * plain getter and setter with no checks. AutoUtils.getRemark reads it with Gson, so any field
 * absent from the stored JSON keeps its Java default: 0 for ints, false for booleans and null for
 * everything else.
 */
package com.syvolin.smartvoice.AutoUtils.Bean;

import android.graphics.Rect;

import com.syvolin.intentsdklibrary.Bean.PointBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.RemoteDevBean;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.Bean.TextUserName;

import java.util.List;

/**
 * The settings of one action, kept as JSON in ActionBean.jsonDetail; which fields count depends on the action type.
 */
public class DetailBean {
    /**
     * getRemark shows (pointX0, pointY0) as the action's coordinates and treats (0,0) as no point
     * set, because 0 is also the value of a missing field.
     */
    private int pointX0;
    private int pointY0;
    private int pointX1;
    private int pointY1;
    private int repeat;
    private int druation;
    private int offsetX;
    private int offsetY;
    private int minNum;
    private int maxNum;
    private int value;
    private int viewLimitType;
    private int picLike;
    private int timeout;
    private int progress;
    private int logLevel;
    /**
     * getRemark shows this text when the note and the app name are empty.
     */
    private String text;
    private String msg;
    private String regex;
    private String bigNum;
    private String bigSign;
    /**
     * getRemark shows the view ID when the note, app name and text are all empty.
     */
    private String viewID;
    private String viewLimitValue;
    private String imgString;
    private String startTime;
    private String endTime;
    private String packName;
    /**
     * After the user's note, the app name is getRemark's first choice for the summary.
     */
    private String appName;
    private String autoID;
    private String vibrarySign;
    /**
     * The boolean flags read as false when absent, so detail JSON saved without a flag behaves as
     * if that flag were off.
     */
    private boolean cover;
    private boolean post;
    private boolean OCR;
    private boolean hasBreak;
    private boolean checked;
    private boolean open;
    /**
     * Gson stores the Rect as its four int fields. getRemark prints it with toShortString; for
     * example, left 10, top 20, right 110, bottom 220 gives "[10,20][110,220]". A null Rect is
     * skipped there.
     */
    private Rect rect;
    private List<PointBean> pointBeanList;
    /**
     * The nested ActionBean lists let one detail hold whole sequences of actions, and each of
     * those carries its own jsonDetail string, so details nest as JSON text inside JSON.
     */
    private List<ActionBean> actionBeanList;
    private List<ActionBean> elseActionBeanList;
    /**
     * Stored as a full ActionBean. After a JSON round trip it is a new object, so it can be
     * matched to a live action only by a value such as actionID, as ChoseGotoActionAdapter does,
     * not by identity.
     */
    private ActionBean gotoAction;
    private List<String> stringList;
    /**
     * Holds the same TextUserName pairs that UserNameAdapter lists.
     */
    private List<TextUserName> userNameList;
    /**
     * A whole VibraryBean is embedded, not only its ID, so the JSON keeps the variable's fields as
     * they were when the detail was saved.
     */
    private VibraryBean vibrary01;
    private VibraryBean vibrary02;
    /**
     * The same element type that RemoteItemAdapter lists.
     */
    private List<RemoteDevBean> remoteDevBeanList;
    /**
     * A full AutoBean embedded in the JSON, kept as it was when the detail was saved.
     */
    private AutoBean remoteAutoBean;

    public int getPointX0() {
        return pointX0;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public int getPointY0() {
        return pointY0;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public int getPointY1() {
        return pointY1;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getDruation() {
        return druation;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getViewLimitType() {
        return viewLimitType;
    }

    public void setViewLimitType(int viewLimitType) {
        this.viewLimitType = viewLimitType;
    }

    public int getPicLike() {
        return picLike;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getBigNum() {
        return bigNum;
    }

    public void setBigNum(String bigNum) {
        this.bigNum = bigNum;
    }

    public String getBigSign() {
        return bigSign;
    }

    public void setBigSign(String bigSign) {
        this.bigSign = bigSign;
    }

    public String getViewID() {
        return viewID;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

    public String getViewLimitValue() {
        return viewLimitValue;
    }

    public void setViewLimitValue(String viewLimitValue) {
        this.viewLimitValue = viewLimitValue;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getVibrarySign() {
        return vibrarySign;
    }

    public void setVibrarySign(String vibrarySign) {
        this.vibrarySign = vibrarySign;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isOCR() {
        return OCR;
    }

    public void setOCR(boolean OCR) {
        this.OCR = OCR;
    }

    public boolean isHasBreak() {
        return hasBreak;
    }

    public void setHasBreak(boolean hasBreak) {
        this.hasBreak = hasBreak;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Returns the stored Rect itself, so changing the returned object changes this bean's value.
     */
    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * Like the other list getters, this returns the live list, or null when the JSON had no such
     * field.
     */
    public List<PointBean> getPointBeanList() {
        return pointBeanList;
    }

    public void setPointBeanList(List<PointBean> pointBeanList) {
        this.pointBeanList = pointBeanList;
    }

    public List<ActionBean> getActionBeanList() {
        return actionBeanList;
    }

    public void setActionBeanList(List<ActionBean> actionBeanList) {
        this.actionBeanList = actionBeanList;
    }

    public List<ActionBean> getElseActionBeanList() {
        return elseActionBeanList;
    }

    public void setElseActionBeanList(List<ActionBean> elseActionBeanList) {
        this.elseActionBeanList = elseActionBeanList;
    }

    public ActionBean getGotoAction() {
        return gotoAction;
    }

    public void setGotoAction(ActionBean gotoAction) {
        this.gotoAction = gotoAction;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public List<TextUserName> getUserNameList() {
        return userNameList;
    }

    public void setUserNameList(List<TextUserName> userNameList) {
        this.userNameList = userNameList;
    }

    public VibraryBean getVibrary01() {
        return vibrary01;
    }

    public void setVibrary01(VibraryBean vibrary01) {
        this.vibrary01 = vibrary01;
    }

    public VibraryBean getVibrary02() {
        return vibrary02;
    }

    public void setVibrary02(VibraryBean vibrary02) {
        this.vibrary02 = vibrary02;
    }

    public List<RemoteDevBean> getRemoteDevBeanList() {
        return remoteDevBeanList;
    }

    public void setRemoteDevBeanList(List<RemoteDevBean> remoteDevBeanList) {
        this.remoteDevBeanList = remoteDevBeanList;
    }

    public AutoBean getRemoteAutoBean() {
        return remoteAutoBean;
    }

    public void setRemoteAutoBean(AutoBean remoteAutoBean) {
        this.remoteAutoBean = remoteAutoBean;
    }
}
