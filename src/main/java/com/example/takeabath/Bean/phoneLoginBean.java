/*
 * Holds the reply of a sign-in: a status code, a message and a DataBean with the user's id, phone,
 * nickname and head image. The nested shape matches wxLoginBean field for field. qqloginBean names
 * the id uid instead, so parsing one reply into the other bean by field name leaves the id null.
 */
package com.example.takeabath.Bean;

/**
 * login and the SMS-code login: the signed-in user (LoginActivity, SMSverificationActivity).
 */
public class phoneLoginBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data; read it only after checking code.
     */
    private DataBean data;

    public phoneLoginBean(int code, String msg, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The user id is held as text, not a number, so compare it as a string.
         */
        private String userid;
        private String phone;
        private String nickname;
        private String headimg;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
