package com.example.takeabath.ZzkBean;

public class GetNewPeopleWelfareBean {

    public static class DataBean {

        public static class CouponlistBean {
        }

        public static class LikelistBean {
        }
    }
}
