/*
 * Builds bid requests as JSON objects and reads bid responses out of JSON. On the request side,
 * each builder writes keys into its own JSONObject through MessageBuilder.put; nested messages are
 * embedded as objects, and build() snapshots the builder through a text round trip.
 * BidRequest.toByteArray then yields the UTF-8 text. On the response side, BidResponse.parseFrom
 * parses the bytes once, and every getter wraps or reads part of that tree on each call, so chains
 * like getSeatBid().getBidList() need no null checks.
 */
package com.open.ad.cloooud.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the Cloooud SSP's generated protocol classes, which are not in the tree (only the
 * callers are): the bid request that AdUtil2.requestBid builds and the bid response it parses.
 * The field numbers of the original wire format cannot be recovered, so this version speaks the
 * plainest reversible form, the one the ad platform's stand-in answers: a UTF-8 JSON object whose
 * keys are the field names below (camelCase, as in the accessors), enums as their numbers and
 * repeated fields as arrays. Like generated messages, the getters never return null: a missing
 * string reads "", a missing number 0, a missing message an empty one.
 */
public final class YunMobi {

    /**
     * Shared by toByteArray and parseFrom, so both directions use the same encoding.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private YunMobi() {
    }

    /** Base of the request builders: every setter writes one key of the JSON object. */
    abstract static class MessageBuilder<B extends MessageBuilder<B>> {
        /**
         * Owned by one builder. Writing the same key twice keeps the later value, because
         * JSONObject.put replaces it.
         */
        final JSONObject json = new JSONObject();

        /**
         * B is the concrete builder, so the unchecked cast lets every setter return its own type
         * for chaining. A null value is stored as "", so the key stays present; JSONObject.put
         * would otherwise remove the key. org.json rejects NaN and infinite numbers, and that
         * JSONException comes out as an IllegalArgumentException carrying the key.
         */
        @SuppressWarnings("unchecked")
        final B put(String key, Object value) {
            try {
                json.put(key, value == null ? "" : value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(key, e);
            }
            return (B) this;
        }

        /**
         * Serializes and reparses, so the result shares no nested object or array with this
         * builder, and later setter calls leave it unchanged. Reparsing text the builder produced
         * itself is not expected to fail, hence the unchecked exception.
         */
        final JSONObject copy() {
            try {
                return new JSONObject(json.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Base of the response messages: read-only views on the parsed JSON object. */
    abstract static class Message {
        final JSONObject json;

        Message(JSONObject json) {
            // Never null after construction: an absent sub-message becomes an empty object, whose
            // getters all return defaults.
            this.json = json == null ? new JSONObject() : json;
        }

        /**
         * optString converts non-string values to text, so a numeric field of 42 reads as "42".
         */
        final String str(String key) {
            return json.optString(key, "");
        }

        /**
         * optInt converts where it can: a string "12" and the number 12.9 both read as 12, and
         * anything else reads as 0.
         */
        final int num(String key) {
            return json.optInt(key, 0);
        }

        final JSONObject obj(String key) {
            // May return null; every caller passes the result straight to a Message constructor,
            // which swaps in an empty object.
            return json.optJSONObject(key);
        }

        final List<String> strings(String key) {
            // A missing key or a non-array value gives an empty list. Non-string elements are
            // converted to text. The list is read-only and rebuilt on every call.
            JSONArray array = json.optJSONArray(key);
            List<String> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.optString(i));
            }
            return Collections.unmodifiableList(list);
        }
    }

    // ---------------------------------------------------------------- enums

    public enum BidRequestImpDeviceType {
        /**
         * setDeviceType writes these numbers, not the ordinals; here the two happen to coincide.
         */
        BidRequestImpDeviceType_Unknown(0),
        BidRequestImpDeviceType_Phone(1),
        BidRequestImpDeviceType_Pad(2);

        private final int number;

        BidRequestImpDeviceType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum BidRequestImpDeviceOsType {
        /**
         * setOsType sends the number, for example Android as 1.
         */
        BidRequestImpDeviceOsType_Unknown(0),
        BidRequestImpDeviceOsType_Android(1),
        BidRequestImpDeviceOsType_Ios(2);

        private final int number;

        BidRequestImpDeviceOsType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum BidRequestImpDeviceGpsType {
        /**
         * setType on the geo builder writes these numbers under "type".
         */
        BidRequestImpDeviceGpsType_Unknown(0),
        BidRequestImpDeviceGpsType_Gps(1);

        private final int number;

        BidRequestImpDeviceGpsType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /** What a click on the ad does: 0 opens the landing page, 1 downloads an app. */
    public enum BidResponseBidAction {
        /**
         * Only 0 and 1 come from a response as named actions; every other value maps to
         * UNRECOGNIZED.
         */
        BidResponseBidAction_Landing(0),
        BidResponseBidAction_Download(1),
        UNRECOGNIZED(-1);

        private final int number;

        BidResponseBidAction(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        static BidResponseBidAction forNumber(int number) {
            // Linear search over values(). For example, 1 gives Download and 7 gives UNRECOGNIZED.
            for (BidResponseBidAction action : values()) {
                if (action.number == number) {
                    return action;
                }
            }
            return UNRECOGNIZED;
        }
    }

    // ---------------------------------------------------------------- request

    public static final class BidRequest {
        /**
         * A snapshot taken by build(); nothing in this class changes it afterwards.
         */
        private final JSONObject json;

        private BidRequest(JSONObject json) {
            this.json = json;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            // Serializes on each call, so two calls return equal but separate arrays.
            return json.toString().getBytes(UTF_8);
        }

        public static final class Builder extends MessageBuilder<Builder> {
            /**
             * put stores this same array under "imp", so edits to it show through the JSON. Each
             * method still puts it again so that the key exists after the first impression.
             */
            private final JSONArray imps = new JSONArray();

            public Builder setId(String id) {
                return put("id", id);
            }

            public Builder setTimestamp(long timestamp) {
                return put("timestamp", timestamp);
            }

            public Builder setTest(int test) {
                return put("test", test);
            }

            /** Appends one impression to the repeated "imp" field. */
            public Builder addImp(BidRequestImp.Builder imp) {
                // The impression builder is copied, so changing it after addImp leaves the request
                // alone. Two addImp calls give an imp array of length 2.
                imps.put(imp.copy());
                return put("imp", imps);
            }

            /** Replaces the impressions with this one. */
            public Builder setImp(BidRequestImp imp) {
                // Empties the array in place rather than replacing it, so the object under "imp"
                // stays the one this builder edits.
                while (imps.length() > 0) {
                    imps.remove(0);
                }
                // Inserts the built message's own object rather than a copy; build() still
                // snapshots the whole request, so the BidRequest does not share it.
                imps.put(imp.json);
                return put("imp", imps);
            }

            public Builder setApp(BidRequestApp app) {
                // A nested message becomes a JSON object under its key. Calling setApp twice keeps
                // only the second app.
                return put("app", app.json);
            }

            public Builder setDevice(BidRequestDevice device) {
                return put("device", device.json);
            }

            /** setUser and setUserInfo fill the same "user" field. */
            public Builder setUser(BidRequestUserInfo.Builder user) {
                // setUser and setUserInfo both write "user", so whichever is called last wins. The
                // builder form is copied at the time of this call.
                return put("user", user.copy());
            }

            public Builder setUserInfo(BidRequestUserInfo user) {
                return put("user", user.json);
            }

            public BidRequest build() {
                // Snapshots the builder, so the BidRequest is unaffected by further setter calls
                // on the same builder.
                return new BidRequest(copy());
            }
        }
    }

    public static final class BidRequestImp {
        /**
         * Package-visible so that BidRequest.Builder.setImp can embed it.
         */
        final JSONObject json;

        private BidRequestImp(JSONObject json) {
            this.json = json;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setImpId(String impId) {
                // Each setter writes one key named as in its accessor. A null string is sent as
                // "", not left out.
                return put("impId", impId);
            }

            public Builder setSlotId(String slotId) {
                return put("slotId", slotId);
            }

            public Builder setAdType(int adType) {
                return put("adType", adType);
            }

            public Builder setBidType(int bidType) {
                return put("bidType", bidType);
            }

            public Builder setBidFloor(int bidFloor) {
                // Sent as the int given; this class applies no unit conversion or lower bound.
                return put("bidFloor", bidFloor);
            }

            public Builder setWidth(int width) {
                // Width and height are sent as passed. NativeAdLoader passes pixels, or 0 when it
                // has no slot size.
                return put("width", width);
            }

            public Builder setHeight(int height) {
                return put("height", height);
            }

            public Builder setScreenWidth(int screenWidth) {
                return put("screenWidth", screenWidth);
            }

            public Builder setScreenHeight(int screenHeight) {
                return put("screenHeight", screenHeight);
            }

            public Builder setMimes(String mimes) {
                // A single string field; this builder neither splits nor validates it.
                return put("mimes", mimes);
            }

            public Builder setPosition(int position) {
                return put("position", position);
            }

            public Builder setSecure(int secure) {
                return put("secure", secure);
            }

            public Builder setCurrency(String currency) {
                return put("currency", currency);
            }

            public Builder setFullScreen(int fullScreen) {
                // Flags such as fullScreen and the support fields are plain ints; nothing here
                // restricts them to 0 or 1.
                return put("fullScreen", fullScreen);
            }

            public Builder setDeeplinkSupport(int deeplinkSupport) {
                return put("deeplinkSupport", deeplinkSupport);
            }

            public Builder setDownloadSupport(int downloadSupport) {
                return put("downloadSupport", downloadSupport);
            }

            public Builder setVideoSupport(int videoSupport) {
                return put("videoSupport", videoSupport);
            }

            public Builder setMinDuration(int minDuration) {
                // The duration bounds are independent keys; no check here keeps minDuration at or
                // below maxDuration.
                return put("minDuration", minDuration);
            }

            public Builder setMaxDuration(int maxDuration) {
                return put("maxDuration", maxDuration);
            }

            public Builder setVideoProtocol(int videoProtocol) {
                return put("videoProtocol", videoProtocol);
            }

            public Builder setPlaybackMethod(int playbackMethod) {
                return put("playbackMethod", playbackMethod);
            }

            public Builder setTitleLength(int titleLength) {
                return put("titleLength", titleLength);
            }

            public Builder setDescLength(int descLength) {
                return put("descLength", descLength);
            }

            public BidRequestImp build() {
                // Build before calling setImp; addImp takes the builder itself instead.
                return new BidRequestImp(copy());
            }
        }
    }

    public static final class BidRequestApp {
        final JSONObject json;

        private BidRequestApp(JSONObject json) {
            this.json = json;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setName(String name) {
                // All app fields are strings, and a null one reaches the request as an empty
                // string.
                return put("name", name);
            }

            public Builder setVersion(String version) {
                return put("version", version);
            }

            public Builder setSdkVersion(String sdkVersion) {
                return put("sdkVersion", sdkVersion);
            }

            public Builder setPackageName(String packageName) {
                return put("packageName", packageName);
            }

            public Builder setAppId(String appId) {
                return put("appId", appId);
            }

            public Builder setChannel(String channel) {
                return put("channel", channel);
            }

            public BidRequestApp build() {
                // setApp embeds the object built here.
                return new BidRequestApp(copy());
            }
        }
    }

    public static final class BidRequestUserInfo {
        final JSONObject json;

        private BidRequestUserInfo(JSONObject json) {
            this.json = json;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setUserId(String userId) {
                return put("userId", userId);
            }

            public Builder setGender(int gender) {
                // gender, age and yob are independent keys; nothing derives one from another.
                return put("gender", gender);
            }

            public Builder setAge(int age) {
                return put("age", age);
            }

            public Builder setYob(int yob) {
                return put("yob", yob);
            }

            public Builder setKeywords(String keywords) {
                return put("keywords", keywords);
            }

            public BidRequestUserInfo build() {
                return new BidRequestUserInfo(copy());
            }
        }
    }

    public static final class BidRequestDevice {
        final JSONObject json;

        private BidRequestDevice(JSONObject json) {
            this.json = json;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setDeviceType(BidRequestImpDeviceType deviceType) {
                // Enums are written as their numbers, for example Pad as 2. A null enum throws
                // NullPointerException here, before put runs.
                return put("deviceType", deviceType.getNumber());
            }

            public Builder setOsType(BidRequestImpDeviceOsType osType) {
                return put("osType", osType.getNumber());
            }

            public Builder setOsVersion(String osVersion) {
                return put("osVersion", osVersion);
            }

            public Builder setOsVersionName(String osVersionName) {
                return put("osVersionName", osVersionName);
            }

            public Builder setOsBuild(String osBuild) {
                return put("osBuild", osBuild);
            }

            public Builder setApiLevel(String apiLevel) {
                // apiLevel is a String field, unlike ppi and orientation, which are sent as ints.
                return put("apiLevel", apiLevel);
            }

            public Builder setRomVersion(String romVersion) {
                return put("romVersion", romVersion);
            }

            public Builder setUserAgent(String userAgent) {
                return put("userAgent", userAgent);
            }

            public Builder setManufacturer(String manufacturer) {
                return put("manufacturer", manufacturer);
            }

            public Builder setBrand(String brand) {
                return put("brand", brand);
            }

            public Builder setModel(String model) {
                return put("model", model);
            }

            public Builder setAndroidId(String androidId) {
                // Identifier fields and their hashed forms are separate keys; this builder
                // computes no hash itself.
                return put("androidId", androidId);
            }

            public Builder setImei(String imei) {
                return put("imei", imei);
            }

            public Builder setImeiMd5(String imeiMd5) {
                return put("imeiMd5", imeiMd5);
            }

            public Builder setImeiSha1(String imeiSha1) {
                return put("imeiSha1", imeiSha1);
            }

            public Builder setImsi(String imsi) {
                return put("imsi", imsi);
            }

            public Builder setOaid(String oaid) {
                return put("oaid", oaid);
            }

            public Builder setOaidMd5(String oaidMd5) {
                return put("oaidMd5", oaidMd5);
            }

            public Builder setMac(String mac) {
                return put("mac", mac);
            }

            public Builder setMacMd5(String macMd5) {
                return put("macMd5", macMd5);
            }

            public Builder setSerial(String serial) {
                return put("serial", serial);
            }

            public Builder setCarrier(String carrier) {
                return put("carrier", carrier);
            }

            public Builder setCarrierName(String carrierName) {
                return put("carrierName", carrierName);
            }

            public Builder setOperator(String operator) {
                return put("operator", operator);
            }

            public Builder setCountry(String country) {
                return put("country", country);
            }

            public Builder setLanguage(String language) {
                return put("language", language);
            }

            public Builder setScreenSize(float screenSize) {
                // The float is widened to double, which exposes its binary value: 6.1f is sent as
                // 6.099999904632568. A NaN value makes put throw.
                return put("screenSize", (double) screenSize);
            }

            public Builder setPpi(int ppi) {
                return put("ppi", ppi);
            }

            public Builder setXdpi(String xdpi) {
                return put("xdpi", xdpi);
            }

            public Builder setDensity(String density) {
                return put("density", density);
            }

            public Builder setDensityDpi(String densityDpi) {
                return put("densityDpi", densityDpi);
            }

            public Builder setOrientation(int orientation) {
                return put("orientation", orientation);
            }

            public Builder setMemory(String memory) {
                return put("memory", memory);
            }

            public Builder setBatteryLevel(int batteryLevel) {
                // Sent as the int given; no range is enforced.
                return put("batteryLevel", batteryLevel);
            }

            public Builder setWifiSsid(String wifiSsid) {
                return put("wifiSsid", wifiSsid);
            }

            public Builder setWifiBssid(String wifiBssid) {
                return put("wifiBssid", wifiBssid);
            }

            public Builder setWifiMac(String wifiMac) {
                return put("wifiMac", wifiMac);
            }

            public Builder setBootTime(long bootTime) {
                // bootTime and both timestamps are passed as JSON numbers, with no unit
                // conversion.
                return put("bootTime", bootTime);
            }

            public Builder setTimestamp(long timestamp) {
                return put("timestamp", timestamp);
            }

            public Builder setGeo(BidRequestDeviceGeo geo) {
                // Embeds the geo message's object; build() then copies the whole device, so the
                // device does not share it.
                return put("geo", geo.json);
            }

            public BidRequestDevice build() {
                return new BidRequestDevice(copy());
            }
        }
    }

    public static final class BidRequestDeviceGeo {
        final JSONObject json;

        private BidRequestDeviceGeo(JSONObject json) {
            this.json = json;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends MessageBuilder<Builder> {
            public Builder setType(BidRequestImpDeviceGpsType type) {
                // A null type throws NullPointerException before anything is written.
                return put("type", type.getNumber());
            }

            public Builder setLatitude(float latitude) {
                // Widened like screenSize, so the sent coordinate carries only float precision,
                // about seven significant digits.
                return put("latitude", (double) latitude);
            }

            public Builder setLongitude(float longitude) {
                return put("longitude", (double) longitude);
            }

            public Builder setTimestamp(long timestamp) {
                return put("timestamp", timestamp);
            }

            public Builder setCountry(String country) {
                return put("country", country);
            }

            public Builder setProvince(String province) {
                return put("province", province);
            }

            public Builder setRegion(String region) {
                return put("region", region);
            }

            public Builder setCity(String city) {
                return put("city", city);
            }

            public BidRequestDeviceGeo build() {
                // setGeo on the device builder embeds the object built here.
                return new BidRequestDeviceGeo(copy());
            }
        }
    }

    // ---------------------------------------------------------------- response

    public static final class BidResponse extends Message {
        private BidResponse(JSONObject json) {
            super(json);
        }

        public static BidResponse parseFrom(byte[] data) throws IOException {
            try {
                // Text that is not a JSON object, an array included, fails with IOException. The
                // bytes are decoded as UTF-8.
                return new BidResponse(new JSONObject(new String(data, UTF_8)));
            } catch (JSONException e) {
                throw new IOException("not a bid response", e);
            }
        }

        public String getBidId() {
            return str("bidId");
        }

        public String getMessage() {
            return str("message");
        }

        public BidResponseSeatBid getSeatBid() {
            // Builds a new wrapper on each call over the same parsed object. A missing seatBid
            // reads as an empty one with no bids.
            return new BidResponseSeatBid(obj("seatBid"));
        }
    }

    public static final class BidResponseSeatBid extends Message {
        private BidResponseSeatBid(JSONObject json) {
            super(json);
        }

        public List<BidResponseBid> getBidList() {
            // Elements that are not objects become empty bids rather than being skipped, so the
            // list length always equals the array length.
            JSONArray array = json.optJSONArray("bid");
            List<BidResponseBid> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new BidResponseBid(array.optJSONObject(i)));
            }
            return Collections.unmodifiableList(list);
        }
    }

    public static final class BidResponseBid extends Message {
        private BidResponseBid(JSONObject json) {
            super(json);
        }

        public String getId() {
            return str("id");
        }

        public String getImpId() {
            return str("impId");
        }

        /** In hundredths of the currency unit (fen per thousand impressions). */
        public int getPrice() {
            return num("price");
        }

        public String getTitle() {
            return str("title");
        }

        public String getDesc() {
            return str("desc");
        }

        public String getLogo() {
            return str("logo");
        }

        public String getLanding() {
            return str("landing");
        }

        public String getNurl() {
            return str("nurl");
        }

        public String getLurl() {
            return str("lurl");
        }

        public BidResponseBidAction getAction() {
            // A missing action reads 0 and maps to Landing. Action 2 gives UNRECOGNIZED, while
            // getActionValue still returns 2.
            return BidResponseBidAction.forNumber(getActionValue());
        }

        public int getActionValue() {
            return num("action");
        }

        public int getIsgdt() {
            return num("isgdt");
        }

        public String getAppDownLoadUrl() {
            return str("appDownLoadUrl");
        }

        public List<BidResponseBidImage> getImagesList() {
            JSONArray array = json.optJSONArray("images");
            List<BidResponseBidImage> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new BidResponseBidImage(array.optJSONObject(i)));
            }
            return Collections.unmodifiableList(list);
        }

        public int getImagesCount() {
            // Counts the raw array without building wrappers. Non-object elements are counted too,
            // matching getImagesList.
            JSONArray array = json.optJSONArray("images");
            return array == null ? 0 : array.length();
        }

        public BidResponseBidImage getImages(int index) {
            // Builds the whole list on each call, so an index outside 0..getImagesCount()-1 throws
            // IndexOutOfBoundsException.
            return getImagesList().get(index);
        }

        public List<String> getImageUrlListList() {
            // Read from its own key; these plain URL strings are not merged with the image objects
            // of getImagesList.
            return strings("imageUrlList");
        }

        public BidResponseBidVideo getVideo() {
            // A missing video reads as an empty one, so getUrl() gives "" and getDuration() gives
            // 0.
            return new BidResponseBidVideo(obj("video"));
        }

        public BidResponseBidApp getApp() {
            // A missing app reads as an empty one, so getApp().getDownUrl() gives "" rather than
            // throwing.
            return new BidResponseBidApp(obj("app"));
        }

        public List<BidResponseBidTrackings> getTrackingsList() {
            // Entries that are not objects read as event 0 with no URLs.
            JSONArray array = json.optJSONArray("trackings");
            List<BidResponseBidTrackings> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new BidResponseBidTrackings(array.optJSONObject(i)));
            }
            return Collections.unmodifiableList(list);
        }
    }

    public static final class BidResponseBidImage extends Message {
        private BidResponseBidImage(JSONObject json) {
            super(json);
        }

        public String getUrl() {
            return str("url");
        }

        public int getWidth() {
            return num("width");
        }

        public int getHeight() {
            return num("height");
        }
    }

    public static final class BidResponseBidVideo extends Message {
        private BidResponseBidVideo(JSONObject json) {
            super(json);
        }

        public String getUrl() {
            return str("url");
        }

        public String getCoverUrl() {
            return str("coverUrl");
        }

        public String getEndCoverUrl() {
            return str("endCoverUrl");
        }

        /** In seconds. */
        public int getDuration() {
            return num("duration");
        }
    }

    public static final class BidResponseBidApp extends Message {
        private BidResponseBidApp(JSONObject json) {
            super(json);
        }

        public String getBundle() {
            return str("bundle");
        }

        public String getName() {
            return str("name");
        }

        public String getVersion() {
            return str("version");
        }

        public String getDeveloper() {
            return str("developer");
        }

        public String getPrivatePolicy() {
            return str("privatePolicy");
        }

        public String getPrivatePolicyLink() {
            return str("privatePolicyLink");
        }

        public String getPermissionsLink() {
            return str("permissionsLink");
        }

        public String getIconUrl() {
            return str("iconUrl");
        }

        public String getDownUrl() {
            return str("downUrl");
        }

        public String getIntroLink() {
            return str("introLink");
        }
    }

    /**
     * Tracking URLs for one event: 10 impression, 11 click, 100 video start, 101-103 the quartiles,
     * 104 complete, 110 pause, 113 left before the end.
     */
    public static final class BidResponseBidTrackings extends Message {
        private BidResponseBidTrackings(JSONObject json) {
            super(json);
        }

        public int getEvent() {
            // Reads 0 when absent, which matches none of the event codes above.
            return num("event");
        }

        public List<String> getUrlsList() {
            // Read-only. An entry without urls gives an empty list, so callers can loop over it
            // without a check.
            return strings("urls");
        }
    }
}
