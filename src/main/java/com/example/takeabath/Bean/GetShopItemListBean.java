package com.example.takeabath.Bean;

public class GetShopItemListBean {

    public static class DataBean {
    }
}
