/*
 * Mutable holder for one custom reply: the phrase, a full-match flag, a creation time string, a
 * sort number and the list of reply texts. It has one full constructor and a getter and setter per
 * field.
 */
package com.syvolin.smartvoice.Bean.SQL;

import java.util.List;

/**
 * A custom reply, row of TALK_BEAN (TalkBeanDao): talkName is the phrase, resList the replies.
 */
public class TalkBean {
    private Long id;
    private String talkName;
    private boolean isFullMatch;
    private String createTime;
    private int sortNum;
    /**
     * The list passed to the constructor or setResList is stored as is, and getResList returns
     * that same object, so changes made through the returned list change this bean.
     */
    private List<String> resList;

    public TalkBean(Long id, String talkName, boolean isFullMatch, String createTime, int sortNum,
                    List<String> resList) {
        this.id = id;
        this.talkName = talkName;
        this.isFullMatch = isFullMatch;
        this.createTime = createTime;
        this.sortNum = sortNum;
        this.resList = resList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTalkName() {
        return talkName;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public boolean getIsFullMatch() {
        return isFullMatch;
    }

    public void setIsFullMatch(boolean isFullMatch) {
        this.isFullMatch = isFullMatch;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public List<String> getResList() {
        return resList;
    }

    public void setResList(List<String> resList) {
        this.resList = resList;
    }
}
