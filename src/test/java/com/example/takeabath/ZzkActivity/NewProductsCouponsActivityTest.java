/*
 * Checks the list of goods a coupon applies to and where each row leads. A shop's coupon lists
 * that shop's ticket packages, and a row opens the ticket page. A platform coupon lists every item
 * in pages of ten, and a goods row opens the goods page. open passes two ids, cid and youhuiid; an
 * unknown cid ends in the server's message as a toast.
 */
package com.example.takeabath.ZzkActivity;

import static com.example.takeabath.Screens.click;
import static com.example.takeabath.Screens.row;
import static com.example.takeabath.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;
import com.example.takeabath.R;
import com.example.takeabath.Screens;
import com.example.takeabath.server.LocalServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods a coupon applies to, as the shop page opens it (the coupon and the user's copy of it). */
@RunWith(RobolectricTestRunner.class)
public class NewProductsCouponsActivityTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = Backend.reset();
        Backend.login("13800000020");
    }

    @Test
    public void listsTheCouponsGoodsAndOpensThem() {
        NewProductsCouponsActivity goods = open("2", "7");
        RecyclerView list = goods.findViewById(R.id.recycle_products_coupons);
        Backend.waitFor("the goods", () -> list.getAdapter() != null);

        // A shop's coupon: that shop's ticket packages.
        assertEquals(4, list.getAdapter().getItemCount());
        // The shop's first package, with its shop name and price.
        View first = row(list, 0);
        assertEquals("单人洗浴票", text(first, R.id.tv_new_products_title));
        assertEquals("汤泉雅居洗浴中心", text(first, R.id.tv_new_products_shopname));
        // The price is shown with two decimals.
        assertEquals("39.90", text(first, R.id.tv_new_products_price));
        click(first.findViewById(R.id.ll_bg));
        Intent ticket = Screens.started(goods);
        assertEquals(StoreTicketingDetailsActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket page gets the item's id as bid. Its cid is the youhuiid 7 this screen was
        // opened with, not the screen's own cid of 2.
        assertEquals("1", ticket.getStringExtra("bid"));
        assertEquals("7", ticket.getStringExtra("cid"));

        // A platform coupon: every item, page by page; goods open the goods page.
        NewProductsCouponsActivity all = open("1", "8");
        RecyclerView allList = all.findViewById(R.id.recycle_products_coupons);
        Backend.waitFor("the first page", () -> allList.getAdapter() != null && allList.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) all.findViewById(R.id.page_RefreshLayout)).autoLoadMore();
        // A second page of ten makes 20.
        Backend.waitFor("the second page", () -> allList.getAdapter().getItemCount() == 20);
        // Position 18 is the nineteenth item, whose bid is 19.
        int goodsRow = 18;
        // The row is scrolled to first so that it is laid out before its view is read.
        click(row(scrolled(allList, goodsRow), goodsRow).findViewById(R.id.ll_bg));
        Intent opened = Screens.started(all);
        assertEquals(NewCommodityDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("19", opened.getStringExtra("bid"));
    }

    @Test
    public void anUnknownCouponShowsTheServersMessage() {
        // No coupon has id 99.
        open("99", "1");
        Backend.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("优惠券不存在", ShadowToast.getTextOfLatestToast());
    }

    private NewProductsCouponsActivity open(String cid, String youhuiid) {
        return Screens.open(NewProductsCouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewProductsCouponsActivity.class)
                .putExtra("cid", cid).putExtra("youhuiid", youhuiid));
    }

    /**
     * Returns the list so that the scroll and the row read fit in one expression.
     */
    private static RecyclerView scrolled(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return list;
    }
}
