package com.syvolin.smartvoice.Bean.SQL;

/**
 * One step of an automation; stored as JSON in AutoBean's action list. actionType is an ActionEnum name,
 * jsonDetail the DetailBean JSON, caseValue the value a switch case matches.
 */
public class ActionBean {
    private String actionID;
    private String actionType;
    private String actionName;
    private String actionRemark;
    private String autoID;
    private int delayTime;
    private boolean msUnit;
    private int sortNum;
    private String createTime;
    private boolean enable;
    private boolean isAs;
    private String jsonDetail;
    private String caseValue;

    public ActionBean() {
    }

    public ActionBean(String actionID, String actionType, String actionName, String actionRemark, String autoID,
                      int delayTime, boolean msUnit, int sortNum, String createTime, boolean enable, boolean isAs,
                      String jsonDetail, String caseValue) {
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.autoID = autoID;
        this.delayTime = delayTime;
        this.msUnit = msUnit;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.enable = enable;
        this.isAs = isAs;
        this.jsonDetail = jsonDetail;
        this.caseValue = caseValue;
    }

    public String getActionID() {
        return actionID;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public String getAutoID() {
        return autoID;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isMsUnit() {
        return msUnit;
    }

    public void setMsUnit(boolean msUnit) {
        this.msUnit = msUnit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAs() {
        return isAs;
    }

    public String getJsonDetail() {
        return jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }

    public String getCaseValue() {
        return caseValue;
    }

    public void setCaseValue(String caseValue) {
        this.caseValue = caseValue;
    }
}
