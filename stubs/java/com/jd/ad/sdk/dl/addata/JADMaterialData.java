// Stand-in for the JD ad network SDK, which is not served: only the members that
// com.open.ad calls, with plain behaviour (no network traffic, no file access).

package com.jd.ad.sdk.dl.addata;

import java.util.ArrayList;
import java.util.List;

/** The material of an ad that opens a web page, titled after its slot id. */
public class JADMaterialData {
    private final String slotID;

    public JADMaterialData(String slotID) {
        this.slotID = slotID;
    }

    public String getTitle() {
        return "京东广告 " + slotID;
    }

    public String getDescription() {
        return "京东广告位 " + slotID;
    }

    public String getResource() {
        return "京东";
    }

    /**
     * Always empty here, so no image shows; real ad material lists image URLs.
     */
    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    public int getEventInteractionType() {
        return 1;
    }
}
