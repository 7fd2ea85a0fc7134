package com.example.takeabath.Bean;

public class GetUserCommentBean {
}
