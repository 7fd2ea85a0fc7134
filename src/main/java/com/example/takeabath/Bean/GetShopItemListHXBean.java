package com.example.takeabath.Bean;

public class GetShopItemListHXBean {

    public static class PricelistBean {
    }
}
