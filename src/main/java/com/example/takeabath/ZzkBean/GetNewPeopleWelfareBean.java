/*
 * Adds nothing of its own: the constructor passes code, data and msg to GetServerCouponBean in the
 * same order, so all fields and the nested DataBean are inherited.
 */
package com.example.takeabath.ZzkBean;

import com.example.takeabath.Bean.GetServerCouponBean;

/**
 * getServerCoupon, read by NewPeopleWelfareActivity: the same JSON as Bean.GetServerCouponBean,
 * whose fields and nested DataBean this name carries.
 */
public class GetNewPeopleWelfareBean extends GetServerCouponBean {

    public GetNewPeopleWelfareBean(int code, DataBean data, String msg) {
        super(code, data, msg);
    }
}
