/*
 * The outer class has no members of its own and only nests DataBean. DataBean has private fields
 * and getters but no setters or constructor, so its values arrive by Gson filling fields whose
 * names match JSON keys such as comment_id and comment_msg.
 */
package com.syvolin.smartvoice.Bean.XyProBean.Msg;

/**
 * Holds DataBean, one comment of the share server's comment list (Gson).
 */
public class SearchMsgListBeanRes {
    public static class DataBean {
        private String comment_id;
        private String file_id;
        private String dev_id;
        private String comment_msg;
        private String comment_time;
        /**
         * These int fields stay 0 when the JSON has no matching key, and the String fields stay
         * null.
         */
        private int comment_start;
        private int comment_check_state;

        public String getComment_id() {
            return comment_id;
        }

        public String getFile_id() {
            return file_id;
        }

        public String getDev_id() {
            return dev_id;
        }

        public String getComment_msg() {
            return comment_msg;
        }

        public String getComment_time() {
            return comment_time;
        }

        public int getComment_start() {
            return comment_start;
        }

        public int getComment_check_state() {
            return comment_check_state;
        }
}
}
