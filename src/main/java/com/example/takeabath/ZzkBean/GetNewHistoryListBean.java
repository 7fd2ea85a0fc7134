package com.example.takeabath.ZzkBean;

public class GetNewHistoryListBean {
}
