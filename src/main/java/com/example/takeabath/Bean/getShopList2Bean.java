package com.example.takeabath.Bean;

public class getShopList2Bean {
}
