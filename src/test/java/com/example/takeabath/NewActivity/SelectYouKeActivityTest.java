/*
 * Runs the visitor picker of a ticket order end to end. Each visitor is added by tapping add,
 * building AddYouKeInfoActivity from the intent the picker started and saving its form. The
 * picker's list is reread by pausing and resuming it. The test then edits a row, checks the count
 * rule on confirm, and reads the result code and the visitors stored under USER_INFO.
 */
package com.example.takeabath.NewActivity;

import static com.example.takeabath.Orders.click;
import static com.example.takeabath.Orders.next;
import static com.example.takeabath.Orders.row;
import static com.example.takeabath.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.takeabath.Backend;
import com.example.takeabath.Orders;
import com.example.takeabath.R;
import com.example.takeabath.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The visitors of a ticket order: added and edited on AddYouKeInfoActivity, exactly num picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectYouKeActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void visitorsAreAddedEditedAndExactlyTheTicketsNumberPicked() {
        // As ConfirmOrderTicketingActivity opens it for two tickets that each need a visitor.
        ActivityController<SelectYouKeActivity> controller = Robolectric.buildActivity(SelectYouKeActivity.class,
                Orders.intent(SelectYouKeActivity.class, "uuinfo", "2", "num", "2")).setup();
        SelectYouKeActivity select = controller.get();
        // An empty name and number: saving is refused with a toast, so no visitor is added.
        add(select, "", "");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        add(select, "张三", "210102199001011234");
        add(select, "李四", "210102199202022345");
        // A pause and resume, as on coming back from the form; only after it does the list show
        // the two saved visitors.
        controller.pause().resume();
        RecyclerView visitors = select.findViewById(R.id.rv_youke);
        assertEquals(2, visitors.getAdapter().getItemCount());

        click(row(visitors, 1).findViewById(R.id.iv_bianji));
        // The edit form is built from the intent that the pencil of row 1 started, and it opens
        // filled with that visitor.
        AddYouKeInfoActivity edit = Robolectric.buildActivity(AddYouKeInfoActivity.class, next(select)).setup().get();
        assertEquals("编辑游客", text(edit, R.id.tv_title));
        assertEquals("李四", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_num)).setText("210102199202029999");
        click(edit.findViewById(R.id.bt_baocun));
        controller.pause().resume();
        assertEquals(2, visitors.getAdapter().getItemCount());
        assertEquals("身份证：210102199202029999", text(row(visitors, 1), R.id.tv_num));

        // One checked visitor against num 2 is refused with 选择人数不匹配, and the picker stays open.
        click(row(visitors, 0).findViewById(R.id.iv_check));
        click(select.findViewById(R.id.bt_que_ding));
        assertEquals("选择人数不匹配", ShadowToast.getTextOfLatestToast());
        click(row(visitors, 1).findViewById(R.id.iv_check));
        click(select.findViewById(R.id.bt_que_ding));

        assertTrue(select.isFinishing());
        // Two checked visitors match num 2, so the picker finishes with result code 99.
        assertEquals(99, shadowOf(select).getResultCode());
        String saved = (String) SPUtils.get("USER_INFO", "");
        // The pattern checks order as well as flags: the first visitor and its check true come
        // before the second visitor and its check true.
        assertTrue(saved, saved.matches(".*张三.*\"check\":true.*李四.*\"check\":true.*"));
    }

    /** The add button, the two fields and save. */
    private static void add(SelectYouKeActivity select, String name, String num) {
        click(select.findViewById(R.id.bt_tianjia));
        Intent form = next(select);
        // The form is built from the started intent as the system would build it, so its title
        // tells add from edit.
        AddYouKeInfoActivity add = Robolectric.buildActivity(AddYouKeInfoActivity.class, form).setup().get();
        assertEquals("添加游客", text(add, R.id.tv_title));
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_num)).setText(num);
        click(add.findViewById(R.id.bt_baocun));
    }
}
