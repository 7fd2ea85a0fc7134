/*
 * Holds the ten String values of one pay order, with no code or msg envelope around them. No
 * constructor is declared, so an instance starts with every field null and is filled through the
 * setters.
 */
package com.example.takeabath.Bean;

/**
 * MakeOrder with UnionPay (type 11/12): "data" handed to the Fuiou pay SDK (OrderPaymentActivity).
 */
public class YsfBean {

    private String mchnt_cd;
    private String orderDate;
    /**
     * The amount is a String, so any arithmetic or comparison needs explicit parsing by the
     * caller; nothing here checks its format.
     */
    private String orderAmt;
    private String orderId;
    private String backNotifyUrl;
    private String goodsName;
    private String goodsDetail;
    /**
     * Start and end times are stored independently; nothing here checks that the end follows the
     * start.
     */
    private String orderTmStart;
    private String orderTmEnd;
    /**
     * This name is snake case like mchnt_cd, so its accessors are getOrder_token and
     * setOrder_token rather than camel case.
     */
    private String order_token;

    public String getMchnt_cd() {
        return mchnt_cd;
    }

    public void setMchnt_cd(String mchnt_cd) {
        this.mchnt_cd = mchnt_cd;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBackNotifyUrl() {
        return backNotifyUrl;
    }

    public void setBackNotifyUrl(String backNotifyUrl) {
        this.backNotifyUrl = backNotifyUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public String getOrderTmStart() {
        return orderTmStart;
    }

    public void setOrderTmStart(String orderTmStart) {
        this.orderTmStart = orderTmStart;
    }

    public String getOrderTmEnd() {
        return orderTmEnd;
    }

    public void setOrderTmEnd(String orderTmEnd) {
        this.orderTmEnd = orderTmEnd;
    }

    public String getOrder_token() {
        return order_token;
    }

    public void setOrder_token(String order_token) {
        this.order_token = order_token;
    }
}
