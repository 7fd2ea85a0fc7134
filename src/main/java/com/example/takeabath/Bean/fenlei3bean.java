package com.example.takeabath.Bean;

public class fenlei3bean {

    public static class DataBean {
    }
}
