package com.example.takeabath.Bean;

/**
 * Element type of two coupon lists that ConfirmTheOrderActivity declares and never fills.
 */
public class CouponBean {
}
