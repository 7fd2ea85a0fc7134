/*
 * Adds nothing of its own: the constructor passes num, time, title and type straight to
 * GetIntLogBean in that same order.
 */
package com.example.takeabath.ZzkBean;

import com.example.takeabath.Bean.GetIntLogBean;

/**
 * getIntLog, read by NewMyIntegral: the same record as Bean.GetIntLogBean, whose fields this name
 * carries.
 */
public class GetNewIntLogBean extends GetIntLogBean {

    public GetNewIntLogBean(String num, String time, String title, int type) {
        super(num, time, title, type);
    }
}
