/*
 * Holds one user's registration details as nineteen plain text fields: a device description, the
 * registration type, the app the account is bound to, contact identifiers, and the user's name,
 * password and image link. Each field is written and read only through its own setter and getter,
 * with no checks, defaults or conversion, so any field that is never set stays null.
 */
package com.syvolin.smartvoice.Bean.XyProBean.User;

/**
 * Mutable and unsynchronized, so an instance shared between threads needs outside coordination.
 */
public class RegistBean {
        /**
         * The device fields are all Strings, so sizes and versions are kept exactly as the
         * supplied text and are never parsed here.
         */
        private String dev_id;
        private String dev_type;
        private String dev_brand;
        private String dev_model;
        private String dev_os;
        private String dev_size;
        /**
         * The registration type is free text; this class checks it against no set of allowed
         * values.
         */
        private String regist_type;
        /**
         * The bind_ fields record the app and channel linked to the account. They are independent
         * of each other, and any subset may be left null.
         */
        private String bind_app_name;
        private String bind_pack_name;
        private String bind_app_version;
        private String bind_app_store;
        private String bind_admin_id;
        private String bind_admin_name;
        private String bind_phone;
        private String bind_wx_id;
        private String bind_email;
        /**
         * The user name and image link are plain text; the link is not validated as a URL here.
         */
        private String user_name;
        /**
         * The password is stored and returned exactly as passed to the setter, with no hashing or
         * masking in this class.
         */
        private String user_password;
        private String user_img_url;


        /**
         * Accessor names keep the underscored field names, so getDev_id and setDev_id pair with
         * dev_id. Renaming a field without its accessors breaks that pairing for any code that
         * relies on the names.
         */
        public String getDev_id() {
                return dev_id;
        }

        public void setDev_id(String dev_id) {
                this.dev_id = dev_id;
        }

        public String getDev_type() {
                return dev_type;
        }

        public void setDev_type(String dev_type) {
                this.dev_type = dev_type;
        }

        public String getDev_brand() {
                return dev_brand;
        }

        public void setDev_brand(String dev_brand) {
                this.dev_brand = dev_brand;
        }

        public String getDev_model() {
                return dev_model;
        }

        public void setDev_model(String dev_model) {
                this.dev_model = dev_model;
        }

        public String getDev_os() {
                return dev_os;
        }

        public void setDev_os(String dev_os) {
                this.dev_os = dev_os;
        }

        public String getDev_size() {
                return dev_size;
        }

        public void setDev_size(String dev_size) {
                this.dev_size = dev_size;
        }

        public String getRegist_type() {
                return regist_type;
        }

        public void setRegist_type(String regist_type) {
                this.regist_type = regist_type;
        }

        public String getBind_app_name() {
                return bind_app_name;
        }

        public void setBind_app_name(String bind_app_name) {
                this.bind_app_name = bind_app_name;
        }

        public String getBind_pack_name() {
                return bind_pack_name;
        }

        public void setBind_pack_name(String bind_pack_name) {
                this.bind_pack_name = bind_pack_name;
        }

        public String getBind_app_version() {
                return bind_app_version;
        }

        public void setBind_app_version(String bind_app_version) {
                this.bind_app_version = bind_app_version;
        }

        public String getBind_app_store() {
                return bind_app_store;
        }

        public void setBind_app_store(String bind_app_store) {
                this.bind_app_store = bind_app_store;
        }

        public String getBind_admin_id() {
                return bind_admin_id;
        }

        public void setBind_admin_id(String bind_admin_id) {
                this.bind_admin_id = bind_admin_id;
        }

        public String getBind_admin_name() {
                return bind_admin_name;
        }

        public void setBind_admin_name(String bind_admin_name) {
                this.bind_admin_name = bind_admin_name;
        }

        public String getBind_phone() {
                return bind_phone;
        }

        public void setBind_phone(String bind_phone) {
                this.bind_phone = bind_phone;
        }

        public String getBind_wx_id() {
                return bind_wx_id;
        }

        public void setBind_wx_id(String bind_wx_id) {
                this.bind_wx_id = bind_wx_id;
        }

        public String getBind_email() {
                return bind_email;
        }

        public void setBind_email(String bind_email) {
                this.bind_email = bind_email;
        }

        public String getUser_name() {
                return user_name;
        }

        public void setUser_name(String user_name) {
                this.user_name = user_name;
        }

        public String getUser_password() {
                return user_password;
        }

        public void setUser_password(String user_password) {
                this.user_password = user_password;
        }

        public String getUser_img_url() {
                return user_img_url;
        }

        public void setUser_img_url(String user_img_url) {
                this.user_img_url = user_img_url;
        }
}
