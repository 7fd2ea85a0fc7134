package com.example.takeabath.ZzkBean;

public class GetNewOrderDetailBean {

    public static class DataBean {
    }
}
