/*
 * Adds no fields or methods to GetSuccessEvaluationBean; its constructor forwards code, msg and
 * data to the parent in that same order.
 */
package com.example.takeabath.Bean;

import com.example.takeabath.ZzkBean.GetSuccessEvaluationBean;

import java.util.List;

/**
 * getLikeMixList, read by ShoppingCartFragment: the same JSON as ZzkBean.GetSuccessEvaluationBean,
 * whose fields and nested DataBean this name carries.
 */
public class GetLikeMixListBean extends GetSuccessEvaluationBean {

    public GetLikeMixListBean(int code, String msg, List<DataBean> data) {
        super(code, msg, data);
    }
}
