/*
 * Checks the consumption screen against orders written straight into the local server. Only orders
 * past payment count, and the list pages ten at a time with the newest first. A row opens that
 * order's line detail. The header total sums allprice over the counted orders. The pull-to-refresh
 * test adds an order after the first load to show that refreshing reloads both the list and the
 * total. The order helper writes each order in the shape the server serves, with its number
 * derived from the id.
 */
package com.example.takeabath.Activity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.row;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My consumption from the mine tab: the paid orders page by page, and one order's lines. */
@RunWith(RobolectricTestRunner.class)
public class MyConsumeActivityTest {
    private LocalServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        server = Backend.reset();
        user = Backend.login("13800000021");
        // Sets the registration time on the logged-in user so the header's 注册时间 line has a known
        // value.
        user.addProperty("regtime", "2024-12-01 09:30");
    }

    @Test
    public void listsPaidOrdersPageByPageAndOpensOne() {
        // Order 1 costs 2 × 39.90 + 1 × 49.00 = 128.80 and has the latest pay time, so it sorts to
        // the top.
        order(1, "paid", "2025-02-01 10:00", "[{\"itemid\":19,\"pid\":122,\"num\":2,\"price\":\"39.90\"},"
                + "{\"itemid\":20,\"pid\":124,\"num\":1,\"price\":\"49.00\"}]", "128.80");
        // Ten more orders, ids 2 to 11, alternate between done and shipped. Each costs 39.90, and
        // all are older than order 1.
        for (int i = 2; i <= 11; i++) {
            order(i, i % 2 == 0 ? "done" : "shipped", String.format("2025-01-%02d 10:00", i), "[{\"itemid\":1,\"pid\":101,\"num\":1,\"price\":\"39.90\"}]", "39.90");
        }
        // The unpaid and cancelled orders are left out of both the list and the total.
        order(12, "unpaid", "2025-03-01 10:00", "[{\"itemid\":1,\"pid\":101,\"num\":1,\"price\":\"39.90\"}]", "39.90");
        order(13, "cancelled", "2025-03-02 10:00", "[{\"itemid\":1,\"pid\":101,\"num\":1,\"price\":\"39.90\"}]", "39.90");
        MyConsumeActivity consume = Screens.open(MyConsumeActivity.class, Screens.fromMineTab(R.id.ll_mine_price));
        RecyclerView list = consume.findViewById(R.id.rv_consume);
        Backend.waitFor("the orders", () -> list.getAdapter().getItemCount() > 0);

        assertEquals("注册时间：2024-12-01 09:30", text(consume, R.id.tv_consume_time));
        // 128.80 + 10 × 39.90 = 527.80 over the eleven counted orders; orders 12 and 13 add
        // nothing.
        assertEquals("总消费：527.80元", text(consume, R.id.tv_consume_total));
        // Eleven orders qualify but the first page holds ten; the eleventh arrives with the
        // load-more below.
        assertEquals(10, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("XZQ0001", text(newest, R.id.tv_consume_orderno));
        // The count sums num over the order's lines: 2 + 1 = 3.
        assertEquals("数量：3", text(newest, R.id.tv_consume_count));
        assertEquals("总计：128.80", text(newest, R.id.tv_consume_total));
        SmartRefreshLayout refresh = consume.findViewById(R.id.srl_consume);
        refresh.autoLoadMore();
        // autoLoadMore starts the next-page request as a pull-up would, and it adds the one
        // remaining order.
        Backend.waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);

        // Row 0 is still order 1, so the detail shows its two lines.
        click(row(list, 0));
        ConsumeDetailActivity detail = Screens.next(consume, ConsumeDetailActivity.class);
        RecyclerView lines = detail.findViewById(R.id.rv_consume_detail);
        Backend.waitFor("the lines", () -> lines.getAdapter().getItemCount() == 2);
        assertEquals("订单号：XZQ0001", text(detail, R.id.tv_consume_orderno));
        assertEquals("消费金额：128.80元", text(detail, R.id.tv_consume_detail_price));
        View line = row(lines, 0);
        // The seeded line carries only pid 122 and no name, so this name comes from the server's
        // product data. The price and the ×2 come from the line itself.
        assertEquals("洗澡去沐浴露", text(line, R.id.tv_consume_name));
        assertEquals("￥39.90", text(line, R.id.tv_consume_price));
        assertEquals("×2", text(line, R.id.tv_consume_count));
    }

    @Test
    public void pullingDownReloadsTheFirstPage() {
        order(1, "paid", "2025-02-01 10:00", "[{\"itemid\":1,\"pid\":101,\"num\":1,\"price\":\"39.90\"}]", "39.90");
        MyConsumeActivity consume = Screens.open(MyConsumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyConsumeActivity.class));
        RecyclerView list = consume.findViewById(R.id.rv_consume);
        Backend.waitFor("the order", () -> list.getAdapter().getItemCount() == 1);
        // This order is added after the first load, so only a reload can show it.
        order(2, "paid", "2025-02-02 10:00", "[{\"itemid\":2,\"pid\":103,\"num\":1,\"price\":\"99.00\"}]", "99.00");

        ((SmartRefreshLayout) consume.findViewById(R.id.srl_consume)).autoRefresh();
        // The new order was paid later, so after the refresh it lands at row 0 and the total
        // becomes 39.90 + 99.00 = 138.90.
        Backend.waitFor("the new order", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("XZQ0002", text(row(list, 0), R.id.tv_consume_orderno));
        assertEquals("总消费：138.90元", text(consume, R.id.tv_consume_total));
    }

    private void order(int id, String state, String paytime, String lines, String allprice) {
        // The order number is "XZQ" plus the id padded to four digits, so id 1 gives XZQ0001. The
        // pay time doubles as the order time, and lines is parsed from JSON text into an array.
        server.list("orders").add(LocalServer.obj("id", id, "onum", String.format("XZQ%04d", id), "uid", user.get("id"),
                "lines", JsonParser.parseString(lines), "allprice", allprice, "state", state,
                "otime", paytime, "paytime", paytime, "payname", "微信"));
    }
}
