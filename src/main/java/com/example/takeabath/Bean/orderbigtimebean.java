/*
 * Pairs a title with a list of OrderTimeBean entries. Only the list has accessors, so the title is
 * set once through the constructor and never read back by this class.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * The bookable dates of one shop (ConfirmTheOrderActivity).
 */
public class orderbigtimebean {

    private String title;
    private List<OrderTimeBean> list;

    public orderbigtimebean(String title, List<OrderTimeBean> list) {
        this.title = title;
        this.list = list;
    }

    public List<OrderTimeBean> getList() {
        return list;
    }

    public void setList(List<OrderTimeBean> list) {
        this.list = list;
    }
}
