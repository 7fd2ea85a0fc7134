/*
 * Adds no field or method: the constructor hands code, msg and data to GetHotExtensionBean in the
 * same order, so all accessors and the DataBean type come from there.
 */
package com.example.takeabath.ZzkBean;

import com.example.takeabath.Bean.GetHotExtensionBean;

import java.util.List;

/**
 * getHotExtension, read by NewSerachAactivity: the same JSON as Bean.GetHotExtensionBean, whose
 * fields and nested DataBean this name carries.
 */
public class GetNewHotExtensionBean extends GetHotExtensionBean {

    public GetNewHotExtensionBean(int code, String msg, List<DataBean> data) {
        super(code, msg, data);
    }
}
