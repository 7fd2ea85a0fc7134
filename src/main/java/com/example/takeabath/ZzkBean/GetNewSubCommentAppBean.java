/*
 * Wraps code, msg and a DataBean whose only content is the int cid; the three top fields come in
 * through the constructor or the setters.
 */
package com.example.takeabath.ZzkBean;

/**
 * subCommentApp: the id of the review just posted (NewProductReviews).
 */
public class GetNewSubCommentAppBean {

    private int code;
    private String msg;
    private DataBean data;

    public GetNewSubCommentAppBean(int code, String msg, DataBean data) {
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
         * 0 when never set, so a missing id cannot be told apart from id 0; getData itself may
         * return null and needs checking before getCid is called.
         */
        private int cid;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }
}
