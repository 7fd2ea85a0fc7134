/*
 * Opens BathCoinActivity for a logged-in user with 88.00 coins and drives the package choice and
 * both payment routes against the LocalServer. openCoins() starts it with pd_log "2" and, unless
 * told not to, waits until the total reads ¥50.00, the first package's price, which shows that the
 * packages have loaded. Each recharge writes a goldorders row whose rid is the package and whose
 * type is the route. The unpaid Alipay answer leaves the balance as it was and leads to the failed
 * result page. Without WeChat installed, only a toast appears and nothing is started.
 */
package com.example.takeabath.NewActivity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.ZzkActivity.NewRechargeSuccessfulActivity;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Bath coins from the mine tab: the balance and the packages, and a recharge through Alipay or
 * WeChat. Billing is not rebuilt: the served Alipay SDK answers unpaid and WeChat is not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class BathCoinActivityTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        server = Backend.reset();
        // Every test pays as this user; the balance is set on the returned object before any
        // screen opens.
        user = Backend.login("13800000014");
        // A string, shown as is in the balance view.
        user.addProperty("gold", "88.00");
    }

    @Test
    public void showsTheBalanceAndThePackagesFromTheMineTab() {
        // The mine tab's card entry starts BathCoinActivity.
        Intent opened = Screens.fromMineTab(R.id.ll_mine_card);
        assertEquals(BathCoinActivity.class.getName(), opened.getComponent().getClassName());
        BathCoinActivity coin = Screens.open(BathCoinActivity.class, opened);
        // The balance loads asynchronously, so the assertions wait until it reads 88.00.
        Backend.waitFor("the packages", () -> text(coin, R.id.tv_user_gold).equals("88.00"));

        // Name and phone come from the logged-in user.
        assertEquals("用户0014", text(coin, R.id.tv_user_nickname));
        assertEquals("(13800000014)", text(coin, R.id.tv_user_phone));
        assertEquals("50", text(coin, R.id.tv_usernum50));
        assertEquals("¥100.00", text(coin, R.id.tv_usernum_youhui100));
        assertEquals("230", text(coin, R.id.tv_usernum200));
        // Only the packages with a bonus carry a badge.
        assertEquals(View.GONE, coin.findViewById(R.id.bt_youhui50).getVisibility());
        assertEquals("送10洗澡币", text(coin, R.id.bt_youhui100));
        // The first package is chosen until another is tapped.
        assertEquals("¥50.00", text(coin, R.id.tv_heji));
        // Tapping another package moves the total to that package's price.
        click(coin.findViewById(R.id.ll_youhui_200));
        assertEquals("¥200.00", text(coin, R.id.tv_heji));
    }

    @Test
    public void alipayLeftUnpaidShowsTheFailedRecharge() {
        BathCoinActivity coin = openCoins();
        // Package 100 with Alipay.
        click(coin.findViewById(R.id.ll_youhui_100));
        click(coin.findViewById(R.id.rl_zfb));
        click(coin.findViewById(R.id.bt_zhifu));
        // Paying runs asynchronously; a started activity marks its end.
        Backend.waitFor("the result page", () -> shadowOf(coin).peekNextStartedActivity() != null);

        JsonObject order = server.list("goldorders").get(0).getAsJsonObject();
        // rid 2 is the second package and type 1 is Alipay; the WeChat test gets rid 1 and type 2.
        assertEquals(2, order.get("rid").getAsInt());
        assertEquals(1, order.get("type").getAsInt());
        assertEquals("unpaid", order.get("state").getAsString());
        // An unpaid order leaves the balance unchanged.
        assertEquals("88.00", user.get("gold").getAsString());

        NewRechargeSuccessfulActivity result = Screens.next(coin, NewRechargeSuccessfulActivity.class);
        // The result page gets paytype "0" and the package price as text.
        assertEquals("0", result.getIntent().getStringExtra("paytype"));
        assertEquals("100.00", result.getIntent().getStringExtra("payprice"));
        assertEquals("充值失败", text(result, R.id.tv_title));
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_recharge_fail).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rl_recharge_success).getVisibility());
        RecyclerView recommended = result.findViewById(R.id.recycle_recommend);
        Backend.waitFor("the recommendations", () -> recommended.getAdapter() != null);
        assertTrue(recommended.getAdapter().getItemCount() > 0);

        // Back from a failed recharge returns to the packages, to try again.
        click(result.findViewById(R.id.bt_recharge_fail_back));
        // Back closes only the result page, so the packages stay open.
        assertTrue(result.isFinishing());
        assertFalse(coin.isFinishing());
    }

    @Test
    public void weChatWithoutTheAppAsksToInstallIt() {
        BathCoinActivity coin = openCoins();
        // Untouched, the screen pays for the first package through WeChat, as the row below shows.
        click(coin.findViewById(R.id.bt_zhifu));
        Backend.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请安装最新版本微信", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.list("goldorders").get(0).getAsJsonObject();
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(1, order.get("rid").getAsInt());
        // Nothing is started without the app.
        assertNull(shadowOf(coin).peekNextStartedActivity());
    }

    @Test
    public void unknownUserGetsTheServersMessage() {
        // A userid the server does not know, written before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("logInfo", 0).edit().putString("userid", "404").commit();
        // The packages never load for this user, so waiting for ¥50.00 would never end.
        openCoins(false);
        Backend.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private BathCoinActivity openCoins() {
        return openCoins(true);
    }

    private BathCoinActivity openCoins(boolean loaded) {
        BathCoinActivity coin = Screens.open(BathCoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BathCoinActivity.class).putExtra("pd_log", "2"));
        if (loaded) {
            Backend.waitFor("the packages", () -> text(coin, R.id.tv_heji).equals("¥50.00"));
        }
        return coin;
    }
}
