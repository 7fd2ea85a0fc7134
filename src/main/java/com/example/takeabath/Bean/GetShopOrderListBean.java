package com.example.takeabath.Bean;

public class GetShopOrderListBean {

    public static class ItemlistBean {
    }
}
