package com.syvolin.smartvoice.Bean;

/**
 * An account (name and password) for the input-text action.
 */
public class TextUserName {
    private final String userName;
    private final String password;

    public TextUserName(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
