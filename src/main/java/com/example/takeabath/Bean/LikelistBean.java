/*
 * Reuses GetLikeItemBean unchanged under a second name; the constructor just passes code, data and
 * msg to it.
 */
package com.example.takeabath.Bean;

import java.util.List;

/**
 * getLikeItem as MyOrderActivity reads it: the same answer as GetLikeItemBean, whose rows also
 * carry the shop card fields (score, distance, labels).
 */
public class LikelistBean extends GetLikeItemBean {

    public LikelistBean(int code, List<DataBean> data, String msg) {
        super(code, data, msg);
    }
}
