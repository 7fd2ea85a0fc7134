// Part of the local server: a plain stand-in for the ad platform that the ad SDK (com.open.ad) talks
// to (QmSettings' hosts, reached through the setting takeabath.adserver), which is an outside ad
// service and cannot be reached here. It answers the SDK's config request ("signal") with the
// channels of the requested app and slot, and keeps the event and material uploads. It speaks the
// SDK's encodings: the config reply and the upload bodies are Base64 of JSON (BytesCodec,
// CryptoUtils).
//
// The model (data.json "adplatform"):
// - apps [appId, name, settleRate, networks [channel, appId, appKey, appSecret]]: the ad networks
//   (channel = the SDK's AdSource code) that the app has accounts with.
// - slots [appId, slotId, totalTime, biddingTime (s), channels [channel, slotId, bidding 0/1,
//   bidFloor, minEcpm, price (yuan per thousand), ...]]: a slot's networks. Bidding channels go to
//   bidding[] (bid type 2, settle type 1: the network's own price must reach bidFloor and minEcpm);
//   the others go to the adSlot[] waterfall at their fixed price.
// - runtime lists: adsignals [appId, slotId, searchId, type, price] (the config requests),
//   adevents [appId, sid, eventid, params, ts] (the events of the "log" uploads), admaterials
//   (the "upload" records as sent).
package com.example.takeabath.server;

import com.example.takeabath.server.LocalServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.example.takeabath.server.LocalServer.obj;

final class AdPlatformApi {
    /** The fields of a slot's channel record that the answer passes on as they are. */
    private static final String[] CHANNEL_FIELDS = {"bidFloor", "minEcpm", "priority", "expire", "timeout",
            "bidTimeout", "adCount", "renderType", "adType", "adStyle"};

    private AdPlatformApi() {
    }

    static void register(LocalServer s) {
        s.route("jvhe_data/appconfig/signal", r -> signal(s, r));
        s.route("jvhe_log/log", r -> log(s, r));
        s.route("jvhe_log/upload", r -> upload(s, r));
    }

    /**
     * The channels of the app's slot (all the app's networks, without a slot, when no slot is
     * named: the SDK's start-up), as Base64 of the JSON that Util.httpGetDspInfo reads.
     */
    private static Object signal(LocalServer s, Request r) {
        String appId = r.get("appId");
        String slotId = r.get("slotId");
        s.list("adsignals").add(obj("appId", appId, "slotId", slotId, "searchId", r.get("searchId"),
                "type", r.getInt("type", 0), "price", r.getInt("price", 0)));
        JsonObject app = LocalServer.find(platform(s, "apps"), "appId", appId);
        JsonObject reply;
        if (app == null) {
            reply = obj("code", 1, "searchId", r.get("searchId"), "msg", "应用不存在");
        } else {
            JsonArray bidding = new JsonArray();
            JsonArray waterfall = new JsonArray();
            JsonObject slot = slotId.isEmpty() ? null : slot(s, appId, slotId);
            JsonObject flow = obj("biddingTime", 2, "totalTime", 5, "isCache", 1, "adNum", 1, "parallelNum", 2,
                    "reservePrice", 0, "adxAppend", 0, "shake", 0, "shakeLevel", 1);
            if (slotId.isEmpty()) {
                for (JsonElement network : app.getAsJsonArray("networks")) {
                    waterfall.add(channel(network.getAsJsonObject(), new JsonObject()));
                }
            } else if (slot != null) {
                flow.add("totalTime", slot.get("totalTime"));
                flow.add("biddingTime", slot.get("biddingTime"));
                for (JsonElement element : slot.getAsJsonArray("channels")) {
                    JsonObject record = element.getAsJsonObject();
                    JsonObject network = LocalServer.find(app.getAsJsonArray("networks"), "channel",
                            record.get("channel").getAsString());
                    if (network != null) {
                        boolean bid = record.has("bidding") && record.get("bidding").getAsInt() == 1;
                        (bid ? bidding : waterfall).add(channel(network, record));
                    }
                }
            }
            JsonObject data = obj("slotId", slotId, "appId", appId, "settleRate", app.get("settleRate"),
                    "dspErrCode", bidding.size() + waterfall.size() == 0 ? "40006" : "",
                    "waterfallFlow", flow, "slotConfig", obj("adSlotType", 0, "groupId", 0, "groupType", 0),
                    "bidding", bidding, "adSlot", waterfall);
            reply = obj("code", 0, "searchId", r.get("searchId"), "jdaiLink", "", "data", data);
        }
        return Base64.getEncoder().encodeToString(LocalServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** One channel as AdChannelConfig.AdChannel reads it: the network's account and the slot's record. */
    private static JsonObject channel(JsonObject network, JsonObject record) {
        boolean bid = record.has("bidding") && record.get("bidding").getAsInt() == 1;
        JsonObject channel = obj("channel", network.get("channel"), "appId", network.get("appId"),
                "appKey", network.has("appKey") ? network.get("appKey") : "",
                "appSecret", network.has("appSecret") ? network.get("appSecret") : "",
                "slotId", record.has("slotId") ? record.get("slotId") : "",
                "price", record.has("price") ? record.get("price") : 0,
                "bidType", bid ? 2 : 0, "settleType", bid ? 1 : 0);
        for (String field : CHANNEL_FIELDS) {
            if (record.has(field)) {
                channel.add(field, record.get(field));
            }
        }
        return channel;
    }

    /** The event batch of AdEventTracker.uploadEvents: each event is kept with its params parsed. */
    private static Object log(LocalServer s, Request r) {
        JsonObject batch = decode(r);
        for (JsonElement element : batch.getAsJsonArray("envents")) {
            JsonObject event = element.getAsJsonObject();
            JsonElement params = event.get("params");
            s.list("adevents").add(obj("appId", batch.get("appId"), "sid", batch.get("sid"),
                    "eventid", event.get("eventid"),
                    "params", params == null || params.isJsonNull() ? new JsonObject() : JsonParser.parseString(params.getAsString()),
                    "ts", event.get("ts")));
        }
        return obj("code", 0);
    }

    /** A shown ad's material record (AdEventTracker.uploadMaterial). */
    private static Object upload(LocalServer s, Request r) {
        s.list("admaterials").add(decode(r));
        return obj("code", 0);
    }

    private static JsonObject decode(Request r) {
        return JsonParser.parseString(new String(Base64.getDecoder().decode(new String(r.body, StandardCharsets.UTF_8).trim()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonArray platform(LocalServer s, String list) {
        return s.data.getAsJsonObject("adplatform").getAsJsonArray(list);
    }

    private static JsonObject slot(LocalServer s, String appId, String slotId) {
        for (JsonElement element : platform(s, "slots")) {
            JsonObject slot = element.getAsJsonObject();
            if (slot.get("appId").getAsString().equals(appId) && slot.get("slotId").getAsString().equals(slotId)) {
                return slot;
            }
        }
        return null;
    }
}
