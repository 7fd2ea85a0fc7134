package com.open.ad.polyunion.bean;

public enum AdSource {
    CLOOOUD, BAIDU, BBS, BWT, MX, ZJ, JD, GDT, KUAISHOU, TAKU, WIND, TOUTIAO, TANX, QM, IFLY;
}
