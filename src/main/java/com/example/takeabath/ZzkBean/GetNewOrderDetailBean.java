/*
 * Adds nothing of its own: the constructor passes code, data and msg to GetOrderDetail1Bean in the
 * same order, so all fields and the nested DataBean come from there.
 */
package com.example.takeabath.ZzkBean;

import com.example.takeabath.Bean.GetOrderDetail1Bean;

/**
 * getCommentDetail, read by NewEvaluationDetails: the same JSON as Bean.GetOrderDetail1Bean, whose
 * fields and nested DataBean this name carries.
 */
public class GetNewOrderDetailBean extends GetOrderDetail1Bean {

    public GetNewOrderDetailBean(int code, DataBean data, String msg) {
        super(code, data, msg);
    }
}
