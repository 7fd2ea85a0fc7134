/*
 * Holds one download's metadata and converts it to and from JSON. The click-info constructor reads
 * the URL lists from durl, iurl and aurl, reads the name fields from package_name and title, and
 * stamps the current time. toJson writes the record back under curl, filepath, starttime,
 * downloadid, pkgname, appname and the three array keys. The JSON constructor reads exactly those
 * keys, so it round-trips toJson output but not click info.
 */
package com.open.ad.polyunion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRecord {
    public String contentUrl;
    public String filePath;
    public long startTime;
    public long downloadId;
    public JSONArray downloadUrls = null;
    public JSONArray imageUrls = null;
    public JSONArray adUrls = null;
    public String packageName ;
    public String title ;

    public JSONArray getAdUrls() {
        return adUrls;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Neither constructor sets these and toJson does not write them, so after a round trip they
     * are 0 and null unless a caller assigns them.
     */
    public int state ;
    public String extra;


    public DownloadRecord(String contentUrl, JSONObject clickInfo, String filePath, long downloadId) {
        this.contentUrl = contentUrl;
        this.filePath = filePath;
        this.startTime = System.currentTimeMillis();
        this.downloadId = downloadId;
        // A parse failure stops the block partway. For example, a malformed iurl leaves imageUrls,
        // adUrls, packageName and title all null, while downloadUrls is already set.
        try {
            // Each list is read as text and reparsed, so a missing key gives an empty array rather
            // than null.
            downloadUrls = new JSONArray(clickInfo.optString("durl","[]"));
            imageUrls = new JSONArray(clickInfo.optString("iurl","[]"));
            adUrls = new JSONArray(clickInfo.optString("aurl","[]"));
            packageName = clickInfo.optString("package_name","");
            title = clickInfo.optString("title","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public float getDownloadId() {
        return downloadId;
    }

    public JSONArray getDownloadUrls() {
        return downloadUrls;
    }

    public String getFilePath() {
        return filePath;
    }

    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("curl", contentUrl)
                    .put("filepath", filePath)
                    .put("starttime",startTime)
                    .put("downloadid",downloadId)
                    .put("pkgname",packageName)
                    .put("appname",title)
                    .put("durl",downloadUrls).put("iurl",imageUrls)
                    .put("aurl",adUrls);

        } catch (JSONException e) {
           e.printStackTrace();
        }
        return ret;
    }

    public JSONArray getImageUrls() {
        return imageUrls;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * A null json leaves every field at its default: null strings and arrays, and 0 for the times.
     * The arrays that toJson stored come back through optString as their JSON text and are parsed
     * again here.
     */
    public DownloadRecord(JSONObject json) {
        if(null != json) {
            contentUrl = json.optString("curl","");
            filePath = json.optString("filepath","");
            startTime = json.optLong("starttime",0);
            downloadId = json.optLong("downloadid",0);
            try {
                downloadUrls = new JSONArray(json.optString("durl","[]"));
                imageUrls = new JSONArray(json.optString("iurl","[]"));
                adUrls = new JSONArray(json.optString("aurl","[]"));
                packageName = json.optString("pkgname","");
                title = json.optString("appname","");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
