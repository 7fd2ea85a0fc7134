/*
 * Adds no fields of its own. The constructor passes code, data and msg straight to the parent in
 * the same order.
 */
package com.example.takeabath.Bean;

/**
 * getIndexInfo, read by the old home tab: the same answer as GetIndexInfoBeanNewBean, whose nested
 * types (DataBean, ClasslistBean…) it shares.
 */
public class GetIndexInfoBean extends GetIndexInfoBeanNewBean {

    public GetIndexInfoBean(int code, DataBean data, String msg) {
        super(code, data, msg);
    }
}
