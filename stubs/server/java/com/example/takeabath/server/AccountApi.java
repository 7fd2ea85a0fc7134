// Part of the local server (the stand-in for the app's backend): the account endpoints of the
// log-in, SMS, phone, invitation, settings, city and customer-service screens.
// Three outside services are not rebuilt, and the server answers for them from its state:
// - the SMS gateway: getSms draws a 6-digit code per request, keeps it in "smscodes" [phone, type,
//   code] and writes "sms <phone> <code>" to the server's log, where tests read it;
// - the carrier's one-tap check: "onepass" [token, accesscode, phone], the numbers the carrier
//   would confirm for a one-tap token (tests add them, as the carrier would know the SIM);
// - WeChat's log-in check: "wxcodes" [code, openid, nickname], the codes WeChat has handed out
//   (tests add them, as the WeChat app would). Carrier tokens and WeChat codes are used once.
// Users signed in with WeChat or QQ keep the openid (wxopenid, qqopenid) and have no phone until
// they bind one.
package com.example.takeabath.server;

import com.example.takeabath.server.LocalServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Locale;

import static com.example.takeabath.server.LocalServer.answer;
import static com.example.takeabath.server.LocalServer.fail;
import static com.example.takeabath.server.LocalServer.find;
import static com.example.takeabath.server.LocalServer.obj;
import static com.example.takeabath.server.LocalServer.ok;

final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(LocalServer s) {
        s.route("bathapi/User/getSms", r -> getSms(s, r));
        s.route("bathapi/User/phoneLogin", r -> phoneLogin(s, r));
        s.route("bathapi/User/setUserPhone", r -> setUserPhone(s, r));
        s.route("bathapi/login/incheck", r -> oneTapLogin(s, r));
        s.route("bathapi/User/wxLogin", r -> wxLogin(s, r));
        s.route("bathapi/User/qqLogin", r -> qqLogin(s, r));
        s.route("bathapi/user/setInner", r -> setInner(s, r));
        s.route("bathapi/login/useroff", r -> userOff(s, r));
        s.route("bathapi/Index/getHotCity", r -> hotCity(s));
        s.route("bathapi/Index/getKefuInfo", r -> kefuInfo(s));
    }

    // ---- SMS ----

    /** type 1: a log-in code; type 0: a code to bind the phone to the account uid. */
    private static Object getSms(LocalServer s, Request r) {
        String phone = r.get("phone");
        String type = r.get("type");
        if (r.get("ticket").isEmpty() || r.get("randstr").isEmpty()) {
            return fail("请先完成安全验证");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        JsonObject owner = find(s.list("users"), "phone", phone);
        if (type.equals("0") && owner != null) {
            return fail(owner.get("id").getAsString().equals(r.get("uid")) ? "该手机号已是当前绑定的手机号" : "该手机号已绑定其他账号");
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        removeCode(s, phone, type, null);
        s.list("smscodes").add(obj("phone", phone, "type", type, "code", code));
        s.log("sms " + phone + " " + code);
        return ok("");
    }

    /** Removes the phone's code of that type (only if it is the given one, when one is given). */
    private static boolean removeCode(LocalServer s, String phone, String type, String code) {
        for (Iterator<JsonElement> it = s.list("smscodes").iterator(); it.hasNext(); ) {
            JsonObject sent = it.next().getAsJsonObject();
            if (sent.get("phone").getAsString().equals(phone) && sent.get("type").getAsString().equals(type)
                    && (code == null || sent.get("code").getAsString().equals(code))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static Object phoneLogin(LocalServer s, Request r) {
        if (!removeCode(s, r.get("phone"), "1", r.get("code"))) {
            return fail("验证码错误");
        }
        return ok(loginData(s, s.user(r.get("phone")), "userid"));
    }

    /** Binds the phone (its code of type 0) to the account uid. */
    private static Object setUserPhone(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("请先登录");
        }
        if (find(s.list("users"), "phone", r.get("phone")) != null) {
            return fail("该手机号已绑定其他账号");
        }
        if (!removeCode(s, r.get("phone"), "0", r.get("code"))) {
            return fail("验证码错误");
        }
        user.addProperty("phone", r.get("phone"));
        return ok(loginData(s, user, "userid"));
    }

    // ---- one-tap, WeChat, QQ ----

    private static Object oneTapLogin(LocalServer s, Request r) {
        for (Iterator<JsonElement> it = s.list("onepass").iterator(); it.hasNext(); ) {
            JsonObject known = it.next().getAsJsonObject();
            if (known.get("token").getAsString().equals(r.get("token"))
                    && known.get("accesscode").getAsString().equals(r.get("accessToken"))) {
                it.remove();
                return ok(loginData(s, s.user(known.get("phone").getAsString()), "userid"));
            }
        }
        return fail("一键登录失败，请使用其他方式登录");
    }

    /** A WeChat code that WeChat does not know (or that was used) is refused; data keeps the bean's shape. */
    private static Object wxLogin(LocalServer s, Request r) {
        JsonObject issued = find(s.list("wxcodes"), "code", r.get("code"));
        if (issued == null) {
            return answer("0", "微信授权已失效，请重新授权", obj("userid", "", "phone", "", "nickname", "", "headimg", ""));
        }
        s.list("wxcodes").remove(issued);
        JsonObject user = socialUser(s, "wxopenid", issued.get("openid").getAsString(), issued.get("nickname").getAsString());
        return ok(loginData(s, user, "userid"));
    }

    private static Object qqLogin(LocalServer s, Request r) {
        return ok(loginData(s, socialUser(s, "qqopenid", r.get("openid"), r.get("nickname")), "uid"));
    }

    /** The user of a WeChat or QQ account, made on its first log-in without a phone. */
    private static JsonObject socialUser(LocalServer s, String field, String openid, String nickname) {
        JsonObject user = find(s.list("users"), field, openid);
        if (user == null) {
            // A new user as LocalServer.user makes them, under a placeholder phone that is then cleared.
            user = s.user(field + ":" + openid);
            user.addProperty("phone", "");
            user.addProperty(field, openid);
            user.addProperty("nickname", nickname);
        }
        return user;
    }

    /** data of the log-in answers: the user id (under the name the screen's bean reads) and profile. */
    private static JsonObject loginData(LocalServer s, JsonObject user, String idName) {
        return obj(idName, user.get("id").getAsString(), "phone", user.get("phone").getAsString(),
                "nickname", user.get("nickname").getAsString(), "headimg", s.url(user.get("headimg").getAsString()));
    }

    // ---- invitation, account ----

    /**
     * Binds the inviter whose invitation code this is; once per user, never one's own code. data is
     * never empty: the screen shows the answer only when it is not.
     */
    private static Object setInner(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        JsonObject inviter = r.get("code").isEmpty() ? null : find(s.list("users"), "code", r.get("code"));
        if (user == null) {
            return answer("0", "请先登录", new JsonObject());
        }
        if (inviter == null) {
            return answer("0", "邀请码不存在", new JsonObject());
        }
        if (inviter == user) {
            return answer("0", "不能绑定自己的邀请码", new JsonObject());
        }
        if (user.get("inner").getAsInt() != 0) {
            return answer("0", "您已绑定过邀请人", new JsonObject());
        }
        user.addProperty("inner", inviter.get("id").getAsInt());
        return ok(obj("nickname", inviter.get("nickname")));
    }

    /** Deletes the account. */
    private static Object userOff(LocalServer s, Request r) {
        JsonObject user = s.byId("users", r.get("uid"));
        if (user == null) {
            return fail("用户不存在");
        }
        s.list("users").remove(user);
        return answer("1", "账号已注销", "");
    }

    // ---- city, customer service ----

    private static Object hotCity(LocalServer s) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : s.list("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("hot").getAsInt() == 1) {
                rows.add(obj("name", city.get("name")));
            }
        }
        return ok(rows);
    }

    private static Object kefuInfo(LocalServer s) {
        JsonObject kefu = s.data.getAsJsonObject("kefu");
        return ok(obj("phone", kefu.get("phone"), "wechat", kefu.get("wechat"), "worktime", kefu.get("time")));
    }
}
