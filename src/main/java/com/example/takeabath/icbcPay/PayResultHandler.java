/*
 * Subclasses a payment library's bank pay-result activity without adding behavior.
 */
package com.example.takeabath.icbcPay;

import com.fuiou.pay.lib.bank.activity.payresult.IcbcPayResultActivity;

public class PayResultHandler extends IcbcPayResultActivity {
}
