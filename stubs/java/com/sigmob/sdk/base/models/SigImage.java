// Stand-in for the Sigmob (WIND) ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.sigmob.sdk.base.models;

public class SigImage {
    private final String imageUrl;

    public SigImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
