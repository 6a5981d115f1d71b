/*
 * Write-only holder for QR code content: it has setters and no getters, so its values are read
 * only by serializing it to JSON, which uses the field names as keys.
 */
package com.syvolin.smartvoice.Bean;

/**
 * The content of the user's QR code, as JSON.
 */
public class ZxingBean {
    private String type;
    private String userBrand;
    private String userModel;
    private String userID;

    public void setType(String type) {
        this.type = type;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
