/*
 * Starts ConfirmOrderTicketingActivity with the extras a ticket page passes, two of product 115
 * for a user with a 200.00 balance, and takes it from the visitor step to a paid order. Submitting
 * without visitors only shows a toast. The visitor page is stood in for by writing USER_INFO
 * through SPUtils and delivering a result, from which the activity takes the checked entries in
 * stored order. Paying from the balance then writes a paid order, tickets numbering two in all,
 * and the reduced balance.
 */
package com.example.takeabath.NewActivity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.example.takeabath.Backend;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
import com.example.takeabath.server.LocalServer;
import com.example.takeabath.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Confirming a ticket order: its visitors from SelectYouKeActivity, then the balance step. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTicketingActivityTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
    }

    @Test
    public void twoTicketsNameTwoVisitorsAndTheBalancePaysThem() {
        // The returned user object is read at the end for the balance left.
        JsonObject user = Orders.user("13800000001", "200.00", "", 0);
        // As StoreTicketingDetailsActivity opens it: 亲子乐园畅玩票 × 2, each naming a visitor.
        ConfirmOrderTicketingActivity confirm = Orders.start(ConfirmOrderTicketingActivity.class,
                Orders.intent(ConfirmOrderTicketingActivity.class, "pid", "115", "num", "2", "type", "0", "cid", "")).get();
        assertEquals("亲子乐园畅玩票", text(confirm, R.id.tv_title));
        assertEquals("x2", text(confirm, R.id.tv_num));
        // 138.00 is two at 69.00.
        assertEquals("138.00", text(confirm, R.id.tv_order_price));
        click(confirm.findViewById(R.id.bt_tj));
        // No visitor is chosen yet, so submitting is refused.
        assertEquals("请选择游客", ShadowToast.getTextOfLatestToast());

        click(confirm.findViewById(R.id.rl_youke));
        Intent visitors = next(confirm);
        assertEquals(SelectYouKeActivity.class.getName(), visitors.getComponent().getClassName());
        // uuinfo and num both carry the ticket count, 2.
        assertEquals("2", visitors.getStringExtra("uuinfo"));
        assertEquals("2", visitors.getStringExtra("num"));
        // There the user checks two visitors and confirms.
        SPUtils.put("USER_INFO", "[{\"name\":\"张三\",\"num\":\"210102199001011234\",\"check\":true},"
                + "{\"name\":\"王五\",\"num\":\"210102199303033456\",\"check\":false},"
                + "{\"name\":\"李四\",\"num\":\"210102199202022345\",\"check\":true}]");
        // 99 is the result code and the data is null, so the names must come from USER_INFO and
        // not from the result.
        shadowOf(confirm).receiveResult(visitors, 99, null);
        // Only the two checked entries are shown, joined with 、 in stored order.
        assertEquals("张三、李四", text(confirm, R.id.tv_youke));

        click(confirm.findViewById(R.id.bt_tj));
        assertEquals(NewPaySuccessActivity.class.getName(), next(confirm).getComponent().getClassName());
        // Paying writes type "1" to the xiantype preferences.
        assertEquals("1", confirm.getSharedPreferences("xiantype", Context.MODE_PRIVATE).getString("type", ""));
        JsonObject order = server.list("orders").get(0).getAsJsonObject();
        assertEquals("paid", order.get("state").getAsString());
        assertEquals("李四", order.getAsJsonArray("youke").get(1).getAsJsonObject().get("name").getAsString());
        // 200.00 − 138.00 = 62.00.
        assertEquals("62.00", user.get("gold").getAsString());
        // Summing num across rows gives 2 whether tickets are stored one per row or together in a
        // single row.
        int tickets = 0;
        for (JsonElement ticket : server.list("tickets")) {
            tickets += ticket.getAsJsonObject().get("num").getAsInt();
        }
        assertEquals(2, tickets);
    }
}
