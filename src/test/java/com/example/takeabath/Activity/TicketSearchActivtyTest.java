/*
 * Robolectric tests for the shared search screen, opened with a type from "0" to "6" that decides
 * which list screen it returns to. search starts the screen with the same extras a list screen
 * would pass. Each way of leaving is then checked by assertBackTo, which drains the looper and
 * takes the next started intent. That intent must name the type's list class and carry the
 * expected title, and it must carry type1 for the types that filter. The history tests also check
 * that an entered term comes back as a tag the next time the screen opens.
 */
package com.example.takeabath.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.example.takeabath.Backend;
import com.example.takeabath.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The shared search screen: each search type goes back to its own list with the search term. */
@RunWith(RobolectricTestRunner.class)
public class TicketSearchActivtyTest {
    /** The list screen of each search type, "0" to "6". */
    private static final Class<?>[] LISTS = {TicketingListActivity.class, MyProductsActivity.class,
            MyMerchantOrderActivity.class, CashbackDetailsActivity.class, WriteOffDetailsActivity.class,
            MyOrderActivity.class, StoreListActivity.class};

    @Before
    public void setUp() {
        // The reset also clears the stored history from earlier tests, so the tags seen are only
        // those made here.
        Backend.reset();
    }

    @Test
    public void enterGoesBackToTheListOfEachTypeWithTheTerm() {
        // Loops over every type, so each of the seven list classes is checked in turn.
        for (int type = 0; type < LISTS.length; type++) {
            TicketSearchActivty search = search(type);
            ((EditText) search.findViewById(R.id.et_ticket_ss)).setText("温泉");
            // The search is triggered by the Enter key on the field; there is no search button.
            search.findViewById(R.id.et_ticket_ss).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

            assertBackTo(search, type, "温泉");
        }
    }

    @Test
    public void cancelBackAndAHistoryTagGoBackToTheListOfEachType() {
        for (int type = 0; type < LISTS.length; type++) {
            TicketSearchActivty cancelled = search(type);
            cancelled.findViewById(R.id.tv_ticket_qvxiao).performClick();
            // Cancel returns to the list with an empty title, so the list shows everything.
            assertBackTo(cancelled, type, "");
            TicketSearchActivty back = search(type);
            // The back key behaves like Cancel.
            back.onBackPressed();
            assertBackTo(back, type, "");

            // A term searched before is offered again as a tag.
            TicketSearchActivty first = search(type);
            ((EditText) first.findViewById(R.id.et_ticket_ss)).setText("汗蒸" + type);
            first.findViewById(R.id.et_ticket_ss).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            TicketSearchActivty again = search(type);
            TagFlowLayout tags = again.findViewById(R.id.lx1_ticket_FlowLayout);
            // The history layout only becomes visible when there is history to show.
            assertEquals(View.VISIBLE, tags.getVisibility());
            tag(tags, "汗蒸" + type).performClick();
            assertBackTo(again, type, "汗蒸" + type);
        }

        // A term searched twice is kept once.
        for (int i = 0; i < 2; i++) {
            TicketSearchActivty search = search(1);
            ((EditText) search.findViewById(R.id.et_ticket_ss)).setText("足疗");
            search.findViewById(R.id.et_ticket_ss).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        TagFlowLayout tags = search(1).findViewById(R.id.lx1_ticket_FlowLayout);
        // Entering 足疗 twice leaves a single tag, so repeated terms are not stored twice.
        assertEquals(1, Collections.frequency(Backend.texts(tags), "足疗"));
    }

    /** Opens the search as the list of the type does (the shop list and my orders pass their filter as type1). */
    private static TicketSearchActivty search(int type) {
        // Every type gets type1 "13", even though only the types that need it pass it on.
        return Merchant.start(TicketSearchActivty.class, "type", String.valueOf(type), "type1", "13", "name", "搜索");
    }

    private static View tag(TagFlowLayout tags, String term) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (Backend.texts(tags.getChildAt(i)).contains(term)) {
                return tags.getChildAt(i);
            }
        }
        // Fails the test with the missing term instead of returning null.
        throw new AssertionError("no tag " + term);
    }

    private static void assertBackTo(TicketSearchActivty search, int type, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each check reads the intent
        // from its own action.
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(LISTS[type].getName(), list.getComponent().getClassName());
        assertEquals(title, list.getStringExtra("title"));
        // Types 5 and 6, my orders and the shop list, must pass type1 on to their list.
        if (type >= 5) {
            assertEquals("13", list.getStringExtra("type1"));
        }
        // The search screen always finishes after starting the list, so it never stays on the back
        // stack.
        assertTrue(search.isFinishing());
    }
}
