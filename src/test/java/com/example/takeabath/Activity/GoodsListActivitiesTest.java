/*
 * Drives the goods-list screens under Robolectric and checks what they show and start: item
 * counts, first titles, sort orders, the switch to rows, load-more paging, the recommendations
 * shown when a search finds nothing, and the item or shop screens a tap opens. Each test begins
 * from the state set in setUp, opens a screen through Browse and then polls with Browse.waitFor,
 * because a list fills only after its answer arrives and a plain assert right after a tap could
 * read the old data. The goods and title helpers serve every screen that uses ss_tv_RV, while
 * channelList and channelTitle serve the goods channel, whose rows hold nested lists under the
 * same id.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Browse;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.PhysicalGoodsActivity;
import com.example.takeabath.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods lists: ProductListActiviyt (a category or a title, sort, grid or rows, load more, the
 * recommendations), a shop's goods (AllProductsActivity), the good-value goods, the goods
 * channel, the "new every day" page and the shop list it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivitiesTest {

    @Before
    public void setUp() {
        // Every test starts from this reset and the same city, and all the expected counts, titles
        // and nearest-first order below are tied to that starting state.
        Backend.reset();
        Browse.locate("沈阳");
    }

    @Test
    public void categoryLinkListsItsGoodsAndLoadsMore() {
        // This link opens ProductListActiviyt on a category whose first page holds 10 goods.
        ProductListActiviyt list = Browse.open(Browse.link("2", "1"));
        RecyclerView goods = goods(list);
        assertEquals(10, goods.getAdapter().getItemCount());
        assertEquals("单人洗浴票", title(goods, 0));

        ((SmartRefreshLayout) list.findViewById(R.id.ss_tv_smart)).autoLoadMore();
        // Paging appends rather than replaces. The 10 goods of the first page plus 2 more make 12,
        // and the last new one sits at index 11.
        Browse.waitFor("page 2", () -> goods(list).getAdapter().getItemCount() == 12);
        assertEquals("温泉SPA套餐", title(goods(list), 11));

        // A row's ll_item starts the old item page, which takes the id under Shop_id rather than
        // bid.
        Browse.row(goods(list), 0).findViewById(R.id.ll_item).performClick();
        Intent item = Browse.started(list);
        assertEquals(CommodityDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1", item.getStringExtra("Shop_id"));
    }

    @Test
    public void priceSortGoesUpThenDownAndRowsToggle() {
        ProductListActiviyt list = Browse.open(Browse.link("2", "5"));
        assertEquals("洗澡去沐浴露", title(goods(list), 0));

        // The first price tap sorts ascending and a second tap reverses it. The waits are needed
        // because the first title changes only once the reordered list arrives.
        Browse.click(list.findViewById(R.id.tv_jiage));
        Browse.waitFor("price up", () -> title(goods(list), 0).equals("洗护旅行套装"));
        Browse.click(list.findViewById(R.id.tv_jiage));
        Browse.waitFor("price down", () -> title(goods(list), 0).equals("竹纤维浴巾"));

        // The grid adapter is kept so the wait below can tell the rows layout has arrived as a
        // different adapter object.
        RecyclerView.Adapter grid = goods(list).getAdapter();
        Browse.click(list.findViewById(R.id.iv_type));
        Browse.waitFor("the rows", () -> goods(list).getAdapter() != grid);
        // The rows adapter is recognised only by its class name containing heng, and it shows the
        // same 3 goods.
        assertTrue(goods(list).getAdapter().getClass().getSimpleName().contains("heng"));
        assertEquals(3, goods(list).getAdapter().getItemCount());
    }

    @Test
    public void titleWithoutResultsShowsTheRecommendationsOnce() {
        // A title with an empty classid searches by title. 桑拿 finds nothing, so the hint rl_tishi1
        // shows and the list falls back to 6 recommendations.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActiviyt.class)
                .putExtra("title", "桑拿").putExtra("classid", "");
        ProductListActiviyt list = Browse.open(intent);
        RecyclerView goods = goods(list);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_tishi1).getVisibility());
        assertEquals(6, goods.getAdapter().getItemCount());

        RecyclerView.Adapter before = goods.getAdapter();
        Browse.click(list.findViewById(R.id.tv_xiaoliang));
        // Sorting by sales builds a new adapter, and the count stays at 6, so the recommendations
        // are not added a second time.
        Browse.waitFor("sorted again", () -> goods.getAdapter() != before);
        assertEquals(6, goods(list).getAdapter().getItemCount());
    }

    @Test
    public void shopGoodsSortBySales() {
        // oid picks the shop whose goods are listed. Shop 2 has 3 goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllProductsActivity.class).putExtra("oid", "2");
        AllProductsActivity shop = Browse.open(intent);
        Browse.waitFor("the goods", () -> goods(shop).getAdapter().getItemCount() == 3);
        assertEquals("温泉单人票", title(goods(shop), 0));

        Browse.click(shop.findViewById(R.id.tv_jiage));
        // Both ends of the 3 are checked, because the first title alone would also match the
        // unsorted order.
        Browse.waitFor("price up", () -> title(goods(shop), 0).equals("温泉单人票") && title(goods(shop), 2).equals("温泉年卡"));
        Browse.click(shop.findViewById(R.id.tv_xiaoliang));
        Browse.waitFor("best selling", () -> title(goods(shop), 1).equals("温泉+客房套票"));
    }

    @Test
    public void goodValueTabsAndAKeywordWithoutResults() {
        // This link opens GoodValueGoodsActivity with 3 goods in its grid.
        GoodValueGoodsActivity value = Browse.open(Browse.link("9", ""));
        RecyclerView grid = value.findViewById(R.id.xc_RecyclerView);
        Browse.waitFor("the goods", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);

        RecyclerView tabs = value.findViewById(R.id.new_every_RecyclerView);
        // Tab 2 of the category strip filters the grid down to 1 good.
        Browse.click(Browse.row(tabs, 2).findViewById(R.id.fl_ll));   // 休闲零食
        Browse.waitFor("the snacks", () -> grid.getAdapter().getItemCount() == 1);

        // Back from the search screen with a keyword that finds nothing: the hint and best sellers.
        RuntimeEnvironment.getApplication().getSharedPreferences("disc_sousuo", Context.MODE_PRIVATE).edit()
                .putString("title", "桑拿").commit();
        // onStart is called directly so the screen reads the disc_sousuo title just written, as it
        // would on returning from search. commit, unlike apply, writes before it returns, so the
        // value is there for this read.
        value.onStart();
        Browse.waitFor("the hint", () -> value.findViewById(R.id.rl_tishi1).getVisibility() == View.VISIBLE);
        // With no match, the grid shows the 3 best sellers alongside the hint.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void goodsChannelSortsAndOpensAnItem() {
        // This link opens the goods channel, PhysicalGoodsActivity.
        PhysicalGoodsActivity channel = Browse.open(Browse.link("18", ""));
        RecyclerView list = channelList(channel);
        Browse.waitFor("the goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        RecyclerView.Adapter before = list.getAdapter();
        // rl_fenlei3 sorts by price ascending and replaces the list's adapter, which is what the
        // wait watches for.
        Browse.click(channel.findViewById(R.id.rl_fenlei3));
        Browse.waitFor("price up", () -> list.getAdapter() != before);
        assertEquals("洗护旅行套装", channelTitle(channel, 0));
        // A channel row opens the new item page, which takes the id under bid, here 21.
        Browse.row(list, 0).findViewById(R.id.ll_sp).performClick();
        Intent item = Browse.started(channel);
        assertEquals(NewCommodityDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("21", item.getStringExtra("bid"));
    }

    /**
     * This covers the case where the hot goods arrive while the activity has only been created.
     * The adapter is set before any layout, and each card must still end up a third of the strip
     * once the screen is visible.
     */
    @Test
    public void goodsChannelsHotCardsAreAThirdOfTheStripWhenTheAnswerComesFirst() {
        // The answer is in before the screen is first laid out.
        ActivityController<PhysicalGoodsActivity> controller = Robolectric.buildActivity(PhysicalGoodsActivity.class,
                Browse.link("18", "")).create();
        RecyclerView strip = controller.get().findViewById(R.id.class_heng_RecyclerView);
        // The wait runs after create() alone, so the answer is in before start, resume and the
        // first layout.
        Browse.waitFor("the hot goods", () -> strip.getAdapter() != null);
        controller.start().postCreate(null).resume().visible();
        Browse.waitFor("the strip laid out", () -> strip.getChildCount() == 3);

        assertTrue(strip.getWidth() > 0);
        // Integer division sets the expected width: a strip 1080 wide gives cards 360 wide.
        assertEquals(strip.getWidth() / 3, strip.getChildAt(0).getWidth());
    }

    @Test
    public void newEveryDayStripLoadMoreCategoriesAndShops() {
        NewEveryDay page = Browse.open(new Intent(RuntimeEnvironment.getApplication(), NewEveryDay.class));
        RecyclerView strip = page.findViewById(R.id.mr_recyclerView);
        Browse.waitFor("the page", () -> strip.getAdapter() != null);

        // The strip shows today's new items, more of them than banners, four across; the fourth
        // opens its item.
        Browse.waitFor("the strip laid out", () -> strip.getChildCount() > 0);
        // Cards in the new-items strip are a quarter of its width, for example 270 of 1080.
        assertEquals(strip.getWidth() / 4, strip.getChildAt(0).getWidth());
        // The fourth card, at index 3, opens the old item page for Shop_id 8.
        Browse.row(strip, 3).findViewById(R.id.iv_mr).performClick();
        Intent item = Browse.started(page);
        assertEquals(CommodityDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("8", item.getStringExtra("Shop_id"));

        // Load more keeps the first page and adds the next.
        RecyclerView grid = page.findViewById(R.id.every_sp_RecyclerView);
        // The count and first title of the first page are recorded so load more can be shown to
        // append rather than replace.
        int firstPage = grid.getAdapter().getItemCount();
        String first = ((TextView) Browse.row(grid, 0).findViewById(R.id.like_recler_title)).getText().toString();
        ((SmartRefreshLayout) page.findViewById(R.id.page_RefreshLayout)).autoLoadMore();
        Browse.waitFor("the next page", () -> grid.getAdapter().getItemCount() > firstPage);
        assertEquals(first, ((TextView) Browse.row(grid, 0).findViewById(R.id.like_recler_title)).getText().toString());

        // Tab 1 (美食) filters the grid to 2 goods. The wait also allows for the adapter being
        // briefly null during the reload.
        Browse.click(Browse.row(page.findViewById(R.id.new_every_RecyclerView), 1).findViewById(R.id.fl_ll));   // 美食
        Browse.waitFor("the food", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);

        // every_sp only shows a "coming soon" toast and starts nothing.
        Browse.click(page.findViewById(R.id.every_sp));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        Browse.click(page.findViewById(R.id.every_sh));
        // every_sh starts StoreListActivity, and that started intent is then opened as a screen of
        // its own.
        StoreListActivity shops = Browse.open(Browse.started(page));
        RecyclerView rows = shops.findViewById(R.id.shop_RecyclerView);
        // The list holds 5 shops, sorted by distance from the city set in setUp.
        Browse.waitFor("the shops", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // Nearest first.
        assertEquals("暖阳汗蒸馆", ((TextView) Browse.row(rows, 0).findViewById(R.id.tv_shop_name)).getText().toString());
    }

    /**
     * Waits until ss_tv_RV has an adapter with at least one item, so callers can read rows right
     * away. A list that stays empty keeps this wait from passing.
     */
    private static RecyclerView goods(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.ss_tv_RV);
        Browse.waitFor("the goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        View row = Browse.row(list, position);
        View title = row.findViewById(R.id.ss_recler_title);
        // Grid rows carry ss_recler_title and the rows layout carries tv_title. The title is read
        // from whichever of the two the row has.
        return ((TextView) (title != null ? title : row.findViewById(R.id.tv_title))).getText().toString();
    }

    /** The channel's goods list (its rows hold label lists under the same id). */
    private static RecyclerView channelList(Activity channel) {
        // Browse.outside picks the outer list among the views that share this id, instead of
        // taking whichever one findViewById reaches.
        return (RecyclerView) Browse.outside(channel.getWindow().getDecorView(), R.id.class_liebiao_RecyclerView);
    }

    private static String channelTitle(Activity channel, int position) {
        RecyclerView list = channelList(channel);
        // Channel rows show their title in tv_num_title, not in the ids that title() reads.
        return ((TextView) Browse.row(list, position).findViewById(R.id.tv_num_title)).getText().toString();
    }
}
