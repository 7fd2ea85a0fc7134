/*
 * Groups one shop's points options, a float all and a list of IntegralBean entries, built in one
 * constructor call.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * The points options of one shop; all = points still free (ConfirmTheOrderActivity).
 */
public class IntegralBigBean {

    /**
     * Shopid and shopname have no getters, so outside this class only all and list can be read or
     * changed.
     */
    private String shopid;
    private String shopname;
    private float all;
    private List<IntegralBean> list;

    public IntegralBigBean(String shopid, String shopname, float all, List<IntegralBean> list) {
        this.shopid = shopid;
        this.shopname = shopname;
        this.all = all;
        this.list = list;
    }

    public float getAll() {
        return all;
    }

    public void setAll(float all) {
        this.all = all;
    }

    public List<IntegralBean> getList() {
        return list;
    }

    public void setList(List<IntegralBean> list) {
        this.list = list;
    }
}
