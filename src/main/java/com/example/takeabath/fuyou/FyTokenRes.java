package com.example.takeabath.fuyou;

/**
 * Plain holder for the order token reply; every field is public and may be null if the reply omits
 * it.
 */
public class FyTokenRes {
    public String mchnt_cd;    //商户代码
    public String order_date;  //订单日期
    public String order_id;    //订单号
    public String order_token; //令牌
}
