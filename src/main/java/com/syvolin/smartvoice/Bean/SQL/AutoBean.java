package com.syvolin.smartvoice.Bean.SQL;

import java.util.List;

/**
 * An automation, row of AUTO_BEAN keyed by the UNIQUE autoID; also exported and shared as Gson JSON.
 * isQuick puts it in the quick list; groupID "666" is the default group.
 */
public class AutoBean {
    private Long id;
    private String autoID;
    private String autoType;
    private String autoName;
    private String autoIcon;
    private String autoDetail;
    private String groupID;
    private String groupName;
    private int repeatNum;
    private boolean isAs;
    private boolean isQuick;
    private boolean isTop;
    private String createTime;
    private String userID;
    private String userName;
    private int sortNum;
    private ExecuteBean executeBean;
    private String extra;
    private List<ActionBean> actionList;
    private boolean isEnable;

    public AutoBean(Long id, String autoID, String autoType, String autoName, String autoIcon, String autoDetail,
                    String groupID, String groupName, int repeatNum, boolean isAs, boolean isQuick, boolean isTop,
                    String createTime, String userID, String userName, int sortNum, ExecuteBean executeBean,
                    String extra, List<ActionBean> actionList, boolean isEnable) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.autoIcon = autoIcon;
        this.autoDetail = autoDetail;
        this.groupID = groupID;
        this.groupName = groupName;
        this.repeatNum = repeatNum;
        this.isAs = isAs;
        this.isQuick = isQuick;
        this.isTop = isTop;
        this.createTime = createTime;
        this.userID = userID;
        this.userName = userName;
        this.sortNum = sortNum;
        this.executeBean = executeBean;
        this.extra = extra;
        this.actionList = actionList;
        this.isEnable = isEnable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return autoID;
    }

    public String getAutoType() {
        return autoType;
    }

    public String getAutoName() {
        return autoName;
    }

    public String getAutoIcon() {
        return autoIcon;
    }

    public String getAutoDetail() {
        return autoDetail;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public boolean getIsAs() {
        return isAs;
    }

    public boolean getIsQuick() {
        return isQuick;
    }

    public void setIsQuick(boolean isQuick) {
        this.isQuick = isQuick;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public ExecuteBean getExecuteBean() {
        return executeBean;
    }

    public String getExtra() {
        return extra;
    }

    public List<ActionBean> getActionList() {
        return actionList;
    }

    public boolean getIsEnable() {
        return isEnable;
    }
}
