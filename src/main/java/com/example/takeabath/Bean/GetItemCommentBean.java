/*
 * Adds no fields of its own. The constructor takes data before msg but passes msg before data to
 * the parent, so swapping the two in the super call would not compile.
 */
package com.example.takeabath.Bean;

import com.example.takeabath.ZzkBean.GetNewGoodsEvaluateBean;

import java.util.List;

/**
 * getItemComment, read by CommodityEvaluationActivity: the same JSON as
 * ZzkBean.GetNewGoodsEvaluateBean, whose fields and nested DataBean this name carries.
 */
public class GetItemCommentBean extends GetNewGoodsEvaluateBean {

    public GetItemCommentBean(int code, List<DataBean> data, String msg) {
        super(code, msg, data);
    }
}
