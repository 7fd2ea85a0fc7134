/*
 * Adds nothing of its own: the constructor takes code, msg, data but passes them on as code, data,
 * msg, so callers follow this class's order, not the parent's.
 */
package com.example.takeabath.ZzkBean;

import com.example.takeabath.Bean.GetOrderDetail1Bean;

/**
 * getCommentDetail, read by NewUserEvaluationDetails: the same JSON as Bean.GetOrderDetail1Bean,
 * whose fields and nested DataBean this name carries.
 */
public class GetUserEvaluationDeatilsBean extends GetOrderDetail1Bean {

    public GetUserEvaluationDeatilsBean(int code, String msg, DataBean data) {
        super(code, data, msg);
    }
}
