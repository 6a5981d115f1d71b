/*
 * Read-only record of one shared file from the share server. It has no constructor arguments or
 * setters, so Gson fills its private fields from JSON keys spelled exactly like the field names,
 * and callers only read through getters.
 */
package com.syvolin.smartvoice.Bean.XyProBean.Upload;

/**
 * A shared automation on the share server (Gson, snake_case like the server's JSON).
 */
public class FileBean {
    private String file_id;
    private String file_name;
    private String file_type;
    private String file_detail;
    private String file_img_url;
    private String file_password;
    /**
     * file_point, file_check_state, file_down_num and file_comment_num stay 0 when the JSON lacks
     * their key. The String fields stay null in that case.
     */
    private int file_point;
    private String dev_id;
    private String file_time;
    private int file_check_state;
    private int file_down_num;
    private int file_comment_num;

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFile_detail() {
        return file_detail;
    }

    public String getFile_img_url() {
        return file_img_url;
    }

    public String getFile_password() {
        return file_password;
    }

    public int getFile_point() {
        return file_point;
    }

    public String getDev_id() {
        return dev_id;
    }

    public String getFile_time() {
        return file_time;
    }

    public int getFile_check_state() {
        return file_check_state;
    }

    public int getFile_down_num() {
        return file_down_num;
    }

    public int getFile_comment_num() {
        return file_comment_num;
    }
}
