// Part of the local server (the stand-in for the app's backend): the points task of
// RewardVideoActivity (reached from the mine tab's "积分任务"): the day's task figures, a token per
// reward video, and the video's reports, which give the points.
//
// The model: data.json "videotask" {task_integral, task_total, down_integral, down_total}: the
// points of one watched video / one clicked (downloaded) ad and how many count a day. Runtime
// lists: videotasks [uid, day, task, down] (the day's counts), videotokens [token, uid, reward,
// click, reports []]. A report (auto) 2 (rewarded) counts the video task once per token, a report
// 3 (ad clicked) the download task once per token, each while the day's count is below its total;
// 1 (played to the end) and 4 (closed) are only kept. The points are booked with
// LocalServer.points(): the user's balance and earned total, and the points log (intlog).
package com.example.takeabath.server;

import com.example.takeabath.server.LocalServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.UUID;

import static com.example.takeabath.server.LocalServer.fail;
import static com.example.takeabath.server.LocalServer.obj;
import static com.example.takeabath.server.LocalServer.ok;

final class PointsTaskApi {
    private PointsTaskApi() {
    }

    static void register(LocalServer s) {
        s.route("bathapi/Videos/getTask", r -> task(s, r));
        s.route("bathapi/Videos/getToken", r -> token(s, r));
        s.route("bathapi/Videos/setVideos", r -> report(s, r));
    }

    /** The user's points and the day's task figures. */
    private static Object task(LocalServer s, Request r) {
        JsonObject user = user(s, r);
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject rules = s.data.getAsJsonObject("videotask");
        JsonObject today = today(s, user);
        return ok(obj("integral", user.get("integral").getAsInt(),
                "task_integral", rules.get("task_integral"), "task", today.get("task"), "task_total", rules.get("task_total"),
                "down_integral", rules.get("down_integral"), "down", today.get("down"), "down_total", rules.get("down_total")));
    }

    /** A new token for the user's next video. */
    private static Object token(LocalServer s, Request r) {
        JsonObject user = user(s, r);
        if (user == null) {
            return fail("用户不存在");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        s.list("videotokens").add(obj("token", token, "uid", user.get("id").getAsString(), "reward", false,
                "click", false, "reports", new int[0]));
        return ok(obj("token", token));
    }

    /** A video report under the token header; the reward and the click give the points. */
    private static Object report(LocalServer s, Request r) {
        JsonObject user = user(s, r);
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject token = LocalServer.find(s.list("videotokens"), "token", r.headers.getOrDefault("token", ""));
        if (token == null || !token.get("uid").getAsString().equals(user.get("id").getAsString())) {
            return fail("token无效");
        }
        int auto = body(r).has("auto") ? body(r).get("auto").getAsInt() : 0;
        token.getAsJsonArray("reports").add(auto);
        JsonObject rules = s.data.getAsJsonObject("videotask");
        if (auto == 2) {
            grant(s, user, token, "reward", "task", rules.get("task_integral").getAsInt(), rules.get("task_total").getAsInt());
        } else if (auto == 3) {
            grant(s, user, token, "click", "down", rules.get("down_integral").getAsInt(), rules.get("down_total").getAsInt());
        }
        return ok(obj("integral", user.get("integral").getAsInt()));
    }

    /** Counts the task once per token, while the day's count is below the total, and books the points. */
    private static void grant(LocalServer s, JsonObject user, JsonObject token, String flag, String count, int points, int total) {
        JsonObject today = today(s, user);
        if (token.get(flag).getAsBoolean() || today.get(count).getAsInt() >= total) {
            return;
        }
        token.addProperty(flag, true);
        today.addProperty(count, today.get(count).getAsInt() + 1);
        s.points(user, points, flag.equals("reward") ? "看视频得积分" : "点击广告得积分");
    }

    private static JsonObject today(LocalServer s, JsonObject user) {
        String uid = user.get("id").getAsString();
        String day = LocalDate.now().toString();
        for (JsonElement element : s.list("videotasks")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("uid").getAsString().equals(uid) && record.get("day").getAsString().equals(day)) {
                return record;
            }
        }
        JsonObject record = obj("uid", uid, "day", day, "task", 0, "down", 0);
        s.list("videotasks").add(record);
        return record;
    }

    /** The user of the JSON body's uid (RewardVideoActivity posts AdRewardPostBean as text). */
    private static JsonObject user(LocalServer s, Request r) {
        JsonObject body = body(r);
        return body.has("uid") && !body.get("uid").isJsonNull() ? s.byId("users", body.get("uid").getAsString()) : null;
    }

    private static JsonObject body(Request r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }
}
