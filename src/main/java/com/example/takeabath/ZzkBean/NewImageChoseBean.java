/*
 * Holds a single String url, set by the constructor or by setUrl; nothing checks that it is
 * non-null or names an existing file.
 */
package com.example.takeabath.ZzkBean;

/**
 * One picked photo's file path in the review form (NewProductReviews).
 */
public class NewImageChoseBean {

    private String url;

    public NewImageChoseBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
