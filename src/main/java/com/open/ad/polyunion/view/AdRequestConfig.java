package com.open.ad.polyunion.view;

public class AdRequestConfig {
    public static class Builder {
    }
}
