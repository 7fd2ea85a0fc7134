/*
 * Robolectric tests of RewardVideoActivity, opened as a user does from MainActivity's mine tab.
 * The LocalServer holds the ad platform's slot and channel setup and records the ad signals, ad
 * events, video tokens, daily task counters and points log. open() reaches the screen and waits
 * for the task figures. play() taps a task button, waits for the video token and lets the main
 * looper's clock run the video. exposure() and found() read server records under the server's
 * lock. The user starts with 120 points, so each gain can be read off the new total.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.takeabath.Backend;
import com.example.takeabath.Fragment.MineFragment;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** The points task: a reward video through the ad SDK, the points it gives, and when it cannot play. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        server = Backend.reset();
        user = Backend.login("13800000010");
        // 120 points, so a video's 10 shows as 130.
        user.addProperty("integral", 120);
    }

    @Test
    public void watchedVideoGivesThePointsAndShowsTheNewFigures() {
        RewardVideoActivity screen = open();
        assertEquals("120", text(screen, R.id.tv_reward_points));
        // Both counters start at zero because the server has no "videotasks" record for today.
        assertEquals("浏览完成立得10积分，已完成0/5", text(screen, R.id.tv_reward_video_info));
        assertEquals("下载完成立得20积分，已完成0/3", text(screen, R.id.tv_reward_download_info));

        // The slot's channels come from the platform; the best price (GDT's bid of 10.00 beats
        // the waterfall's 8.00, KS's bid misses its minimum) is shown and plays to its end:
        // reward, completion and close are reported under the video's token.
        play(screen, R.id.btn_reward_take_video, RewardVideoAD.VIDEO_MILLIS);
        // The signal the screen sent for the reward slot carries the app id the platform expects.
        assertEquals("YOUR_APP_ID", found("adsignals", "slotId", "YOUR_REWARD_VIDEO_SLOT_ID")
                .get("appId").getAsString());
        assertEquals("2", exposure().get("channel").getAsString());
        // The winning 10.00 bid is reported as 1000, in hundredths.
        assertEquals(1000, exposure().get("price").getAsInt());
        Backend.waitFor("the new figures", () -> text(screen, R.id.tv_reward_video_info).equals("浏览完成立得10积分，已完成1/5"));
        assertEquals("130", text(screen, R.id.tv_reward_points));
        // The server's user record itself was credited, not only the label.
        assertEquals(130, user.get("integral").getAsInt());
        // The points log (the mine tab's 积分明细) has them.
        JsonObject earned = server.list("intlog").get(0).getAsJsonObject();
        assertEquals("+10", earned.get("num").getAsString());
        assertEquals("看视频得积分", earned.get("title").getAsString());
        JsonObject token = server.list("videotokens").get(0).getAsJsonObject();
        // One report each for reward, completion and close, all under the same token, which is
        // marked rewarded.
        assertEquals(3, token.getAsJsonArray("reports").size());
        assertTrue(token.get("reward").getAsBoolean());
        // The ad was not tapped: no download task.
        assertEquals("下载完成立得20积分，已完成0/3", text(screen, R.id.tv_reward_download_info));
    }

    @Test
    public void tappedAdGivesTheDownloadTask() {
        RewardVideoActivity screen = open();
        // Zero play time: the video is still running when the ad is tapped below.
        play(screen, R.id.btn_reward_take_download, 0);
        // The network's ad covers the screen while it plays; the user taps it.
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The ad's view is added last to the content frame, on top of the screen.
        View ad = content.getChildAt(content.getChildCount() - 1);
        assertEquals("[广告]", Backend.texts(ad).toString());
        ad.performClick();
        // Lets the rest of the video run so the task ends and the ad closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAD.VIDEO_MILLIS));

        Backend.waitFor("the new figures", () -> text(screen, R.id.tv_reward_download_info).equals("下载完成立得20积分，已完成1/3"));
        // 150 is the starting 120 plus 30 gained, of which the click's 20 is logged below.
        assertEquals("150", text(screen, R.id.tv_reward_points));
        assertEquals("+20", found("intlog", "title", "点击广告得积分").get("num").getAsString());
        // Once the video ends the ad's view is gone from the content frame.
        assertFalse(Backend.texts(content).contains("广告"));
    }

    @Test
    public void bidsUnderTheirFloorLoseToTheWaterfall() {
        // GDT's floor is now above its bid of 10.00 (and KS's bid stays under its minimum).
        LocalServer.find(server.data.getAsJsonObject("adplatform").getAsJsonArray("slots").get(0).getAsJsonObject()
                .getAsJsonArray("channels"), "channel", "2").addProperty("bidFloor", 20);
        RewardVideoActivity screen = open();
        // The video runs for TTRewardVideoAd.VIDEO_MILLIS here.
        play(screen, R.id.btn_reward_take_video, TTRewardVideoAd.VIDEO_MILLIS);

        // With channel 2 under its floor, channel 3 is the one shown.
        assertEquals("3", exposure().get("channel").getAsString());
        Backend.waitFor("the new figures", () -> text(screen, R.id.tv_reward_video_info).equals("浏览完成立得10积分，已完成1/5"));
    }

    @Test
    public void slotWithoutChannelsFailsAndHoldsTheButtons() {
        // The platform has no network for the slot any more.
        server.data.getAsJsonObject("adplatform").getAsJsonArray("slots").get(0).getAsJsonObject()
                .add("channels", new JsonArray());
        RewardVideoActivity screen = open();
        screen.findViewById(R.id.btn_reward_take_video).performClick();
        // With no channel the load fails and the screen toasts 加载中，请稍等！.
        Backend.waitFor("the failure", () -> "加载中，请稍等！".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.GONE, screen.findViewById(R.id.loading_rl).getVisibility());
        // Both task buttons stay disabled after the failure, so the user can't tap again at once.
        assertFalse(screen.findViewById(R.id.btn_reward_take_video).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_reward_take_download).isEnabled());
        // No token is issued, so no points can be reported.
        assertEquals(0, server.list("videotokens").size());
        // After 10 seconds of looper time the video button is enabled again; the points are
        // unchanged at 120.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(screen.findViewById(R.id.btn_reward_take_video).isEnabled());
        assertEquals(120, user.get("integral").getAsInt());
    }

    @Test
    public void doneTaskPlaysNoVideo() {
        // A "videotasks" record for today with task 5 fills the daily video limit of 5.
        server.list("videotasks").add(LocalServer.obj("uid", user.get("id").getAsString(),
                "day", LocalDate.now().toString(), "task", 5, "down", 0));
        RewardVideoActivity screen = open();
        assertEquals("浏览完成立得10积分，已完成5/5", text(screen, R.id.tv_reward_video_info));
        // Counts the signals sent so far, to show that the tap below sends no new one.
        int signals = server.list("adsignals").size();

        screen.findViewById(R.id.btn_reward_take_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A full task only toasts; no ad is requested.
        assertEquals("任务已经完成", ShadowToast.getTextOfLatestToast());
        assertEquals(signals, server.list("adsignals").size());
    }

    /**
     * Opens the screen as a user does: the mine tab's "积分任务" (MainActivity has started the ad
     * SDK), and waits for the task figures.
     */
    private static RewardVideoActivity open() {
        // Starts MainActivity through MainActivityTest's helper, then finds the mine tab's control
        // list.
        MainActivity main = MainActivityTest.start("4", true);
        ViewGroup control = MainActivityTest.tab(main, MineFragment.class).getView().findViewById(R.id.rv_mine_control);
        for (int i = 0; i < control.getChildCount(); i++) {
            // The 积分任务 entry is found by its text, not by its position in the list.
            if (Backend.texts(control.getChildAt(i)).contains("积分任务")) {
                control.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Skips every intent started before RewardVideoActivity, including ones with no component.
        while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(RewardVideoActivity.class.getName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        RewardVideoActivity screen = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        // The screen is ready once the video info has text, which comes from the server.
        Backend.waitFor("the task figures", () -> text(screen, R.id.tv_reward_video_info).length() > 0);
        return screen;
    }

    /**
     * Taps the task's button; once the ad shows and the screen holds the video's token, lets the
     * video play for the given time.
     */
    private void play(RewardVideoActivity screen, int button, long videoMillis) {
        screen.findViewById(button).performClick();
        // One token issued and no OkHttp call still running, so the token request and its
        // callbacks have finished.
        Backend.waitFor("the video's token", () -> server.list("videotokens").size() == 1
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs the main-looper work that shows the ad and hides the loading panel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_rl).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(videoMillis));
    }

    /** The params of the shown ad's exposure event, once it reached the platform. */
    private JsonObject exposure() {
        // Events reach the server asynchronously, so wait until the exposure event has arrived.
        Backend.waitFor("the exposure event", () -> found("adevents", "eventid", "ad_#_#_adexpose") != null);
        return found("adevents", "eventid", "ad_#_#_adexpose").getAsJsonObject("params");
    }

    /** The first record of a server list with the field's value (read under the server's lock). */
    private JsonObject found(String list, String field, String value) {
        synchronized (server) {
            // LocalServer.find returns null when no record matches, which exposure() waits on.
            return LocalServer.find(server.list(list), field, value);
        }
    }

    private static String text(RewardVideoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
