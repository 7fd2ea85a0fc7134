// Stand-in for the Fuiou pay SDK (com.fuiou.pay), which no registry serves.
// The order that a payment is for, as the merchant's server signed it.
package com.fuiou.pay.sdk;

public class FUPayParamModel {
    public String mchntCd;
    public String orderDate;
    public String orderAmt;
    public String orderId;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String orderTmStart;
    public String orderTmEnd;
    public String order_token;
    public String appScheme;
}
