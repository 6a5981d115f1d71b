/*
 * Carries one group row between GroupBeanDao and GroupBeanSqlUtil; the fields keep the column
 * order _id, GROUP_ID, GROUP_NAME, SORT_NUM, CREATE_TIME, REMARK.
 */
package com.syvolin.smartvoice.Bean.SQL;

/**
 * An automation group, row of GROUP_BEAN keyed by the UNIQUE groupID.
 */
public class GroupBean {
    /**
     * Null until the row is inserted; GroupBeanDao.updateKeyAfterInsert then stores the SQLite row
     * id here.
     */
    private Long id;
    private String groupID;
    private String groupName;
    /**
     * Primitive, so it is always written and its column is NOT NULL; GroupBeanSqlUtil.searchAll
     * orders by id, not by this.
     */
    private int sortNum;
    private String createTime;
    private String remark;

    public GroupBean(Long id, String groupID, String groupName, int sortNum, String createTime, String remark) {
        this.id = id;
        this.groupID = groupID;
        this.groupName = groupName;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }
}
