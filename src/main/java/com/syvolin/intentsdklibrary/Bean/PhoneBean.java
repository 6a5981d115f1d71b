package com.syvolin.intentsdklibrary.Bean;

/**
 * A contact (name and number), row of PHONE_BEAN.
 */
public class PhoneBean {
    private Long id;
    private String userName;
    private String phoneNum;

    public PhoneBean(Long id, String userName, String phoneNum) {
        this.id = id;
        this.userName = userName;
        this.phoneNum = phoneNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
