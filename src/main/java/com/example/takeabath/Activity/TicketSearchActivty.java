/*
 * Runs a search screen shared by several list screens, with the "type" extra ("0" to "6") choosing
 * both the list screen to return to and which search-history bucket in HistorySearchUtil to use. A
 * query is entered with Enter or by tapping a history tag, and that launches the chosen screen
 * with a "title" extra and closes this one. Cancel, the back arrow and system back do the same
 * with an empty title. Types "5" and "6" also pass on the "type1" extra. onCreate reads the
 * extras, setView binds the views and listeners, and getHistoryList fills histotyList and rebuilds
 * the tag layout, which Tag2Adapter renders.
 */
package com.example.takeabath.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;
import com.example.takeabath.tool.HistorySearchUtil;
import com.example.takeabath.tool.MyTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TicketSearchActivty extends AppCompatActivity {
    private RelativeLayout rl_ticket_fanhui;
    private MyTextView tv_bioati;
    private MyTextView tv_ticket_qvxiao;
    private MyTextView tv_ticket_lishi;

    private ImageView ss_ticket_del;
    private LayoutInflater mInflater;
    /**
     * Holds the history entries for the current type. It is cleared and refilled in place by
     * getHistoryList, and the same instance is read by the adapter and by the tag click listener,
     * so positions in the layout match indexes here.
     */
    private ArrayList<String> histotyList = new ArrayList<>();
    /**
     * Every handler calls type.equals, so the "type" extra must be present. A value outside "0" to
     * "6" matches no branch, and then the buttons and Enter do nothing.
     */
    private String type;
    /**
     * Sent on only to the destinations for types "5" and "6". Other types ignore it.
     */
    private String type1;
    private TagFlowLayout lx1_ticket_FlowLayout;
    private EditText et_ticket_ss;
    private Tag2Adapter mAdapter;
    /**
     * Shown as the screen heading in setView.
     */
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_search_activty);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light status bar flag needs API 23 or later. It asks the system for dark status bar
        // icons over a light background.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        type1 = intent.getStringExtra("type1");
        name = intent.getStringExtra("name");
        // setView must run before getHistoryList, because it binds the flow layout, the delete
        // icon and the history label, and sets mInflater, all of which getHistoryList and the
        // adapter use.
        setView();
        getHistoryList();
    }

    private void setView() {
        // Kept in a field so Tag2Adapter can inflate one tag view per history entry.
        mInflater = LayoutInflater.from(this);
        rl_ticket_fanhui = findViewById(R.id.rl_ticket_fanhui);
        tv_bioati = findViewById(R.id.tv_bioati);
        tv_bioati.setText(name);
        et_ticket_ss = findViewById(R.id.et_ticket_ss);
        tv_ticket_qvxiao = findViewById(R.id.tv_ticket_qvxiao);
        tv_ticket_lishi = findViewById(R.id.tv_ticket_lishi);
        ss_ticket_del = findViewById(R.id.ss_ticket_del);
        lx1_ticket_FlowLayout = (TagFlowLayout) findViewById(R.id.lx1_ticket_FlowLayout);

        // Cancel opens the destination for this type with an empty title, so it shows its
        // unfiltered list, and then closes this screen. Example: type "2" opens
        // MyMerchantOrderActivity with title "".
        tv_ticket_qvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, TicketingListActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("1")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, MyProductsActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("2")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, MyMerchantOrderActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("3")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, CashbackDetailsActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("4")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, WriteOffDetailsActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("5")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, MyOrderActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("type1", type1);
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("6")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, StoreListActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("type1", type1);
                    startActivityForResult(intent1, 6);
                    finish();
                }
            }
        });
        // The back arrow has exactly the same branches as cancel: an empty title, type1 only for
        // "5" and "6", and then finish.
        rl_ticket_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, TicketingListActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("1")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, MyProductsActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("2")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, MyMerchantOrderActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("3")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, CashbackDetailsActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("4")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, WriteOffDetailsActivity.class);
                    intent1.putExtra("title", "");
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("5")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, MyOrderActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("type1", type1);
                    startActivityForResult(intent1, 6);
                    finish();
                } else if (type.equals("6")) {
                    Intent intent1 = new Intent(TicketSearchActivty.this, StoreListActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("type1", type1);
                    startActivityForResult(intent1, 6);
                    finish();
                }
            }
        });
        // Draws the cancel and history labels in a synthetic bold through their Paint, not through
        // a bold typeface.
        tv_ticket_qvxiao.getPaint().setFakeBoldText(true);
        tv_ticket_lishi.getPaint().setFakeBoldText(true);


        et_ticket_ss.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so the matching key up does not start
                // a second search.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The destination gets the field's current text as its title before anything
                    // below clears the field. Example: typing "abc" and pressing Enter with type
                    // "0" opens TicketingListActivity with title "abc".
                    if (type.equals("0")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, TicketingListActivity.class);
                        intent1.putExtra("title", et_ticket_ss.getText().toString());
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("1")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, MyProductsActivity.class);
                        intent1.putExtra("title", et_ticket_ss.getText().toString());
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("2")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, MyMerchantOrderActivity.class);
                        intent1.putExtra("title", et_ticket_ss.getText().toString());
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("3")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, CashbackDetailsActivity.class);
                        intent1.putExtra("title", et_ticket_ss.getText().toString());
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("4")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, WriteOffDetailsActivity.class);
                        intent1.putExtra("title", et_ticket_ss.getText().toString());
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("5")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, MyOrderActivity.class);
                        intent1.putExtra("title", et_ticket_ss.getText().toString());
                        intent1.putExtra("type1", type1);
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("6")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, StoreListActivity.class);
                        intent1.putExtra("title", et_ticket_ss.getText().toString());
                        intent1.putExtra("type1", type1);
                        startActivityForResult(intent1, 6);
                        finish();
                    }

                    // Hides the soft keyboard that is attached to the search field's window.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_ticket_ss.getWindowToken(), 0);
                    // Empty queries are not saved to history, although the search above has still
                    // launched with an empty title.
                    if (!et_ticket_ss.getText().toString().equals("")) {
                        // Each type writes to its own history bucket, so searches on one list
                        // screen never show up in another type's history. After saving,
                        // getHistoryList reloads so the new entry appears.
                        if (type.equals("0")) {
                            HistorySearchUtil.getInstance(TicketSearchActivty.this).putNewSearchJILU(et_ticket_ss.getText().toString());
                            getHistoryList();
                        } else if (type.equals("1")) {
                            HistorySearchUtil.getInstance(TicketSearchActivty.this).putNewSearchSHSS(et_ticket_ss.getText().toString());
                            getHistoryList();
                        } else if (type.equals("2")) {
                            HistorySearchUtil.getInstance(TicketSearchActivty.this).putNewSearchSHDD(et_ticket_ss.getText().toString());
                            getHistoryList();
                        } else if (type.equals("3")) {
                            HistorySearchUtil.getInstance(TicketSearchActivty.this).putNewSearchSHMX(et_ticket_ss.getText().toString());
                            getHistoryList();
                        } else if (type.equals("4")) {
                            HistorySearchUtil.getInstance(TicketSearchActivty.this).putNewSearchSHSP(et_ticket_ss.getText().toString());
                            getHistoryList();
                        } else if (type.equals("5")) {
                            HistorySearchUtil.getInstance(TicketSearchActivty.this).putNewSearchSPDD(et_ticket_ss.getText().toString());
                            getHistoryList();
                        }else if (type.equals("6")) {
                            HistorySearchUtil.getInstance(TicketSearchActivty.this).putNewSearchMDSS(et_ticket_ss.getText().toString());
                            getHistoryList();
                        }
                    }
                    // The field is cleared only after both the intent and the history save have
                    // read its text. Moving this earlier would send and store an empty string.
                    et_ticket_ss.setText("");
                    // Returning false leaves the key event unconsumed, so the EditText's own
                    // handling of Enter still runs.
                    return false;
                }
                return false;
            }
        });

        // The delete icon clears every history entry for the current type only. The reload then
        // finds an empty list and hides the history section.
        ss_ticket_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("0")) {
                    HistorySearchUtil.getInstance(TicketSearchActivty.this).deleteAllHistorySearchJILU();
                    getHistoryList();
                } else if (type.equals("1")) {
                    HistorySearchUtil.getInstance(TicketSearchActivty.this).deleteAllHistorySearchSHSS();
                    getHistoryList();
                } else if (type.equals("2")) {
                    HistorySearchUtil.getInstance(TicketSearchActivty.this).deleteAllHistorySearchSHDD();
                    getHistoryList();
                } else if (type.equals("3")) {
                    HistorySearchUtil.getInstance(TicketSearchActivty.this).deleteAllHistorySearchSHMX();
                    getHistoryList();
                } else if (type.equals("4")) {
                    HistorySearchUtil.getInstance(TicketSearchActivty.this).deleteAllHistorySearchSHSP();
                    getHistoryList();
                }else if (type.equals("5")) {
                    HistorySearchUtil.getInstance(TicketSearchActivty.this).deleteAllHistorySearchSPDD();
                    getHistoryList();
                }else if (type.equals("6")) {
                    HistorySearchUtil.getInstance(TicketSearchActivty.this).deleteAllHistorySearchMDSS();
                    getHistoryList();
                }
            }
        });

    }


    /**
     * System back follows the same branches as cancel and the back arrow. super.onBackPressed is
     * not called, so for a type outside "0" to "6" pressing back leaves the screen open.
     */
    @Override
    public void onBackPressed() {
        if (type.equals("0")) {
            Intent intent1 = new Intent(TicketSearchActivty.this, TicketingListActivity.class);
            intent1.putExtra("title", "");
            startActivityForResult(intent1, 6);
            finish();
        } else if (type.equals("1")) {
            Intent intent1 = new Intent(TicketSearchActivty.this, MyProductsActivity.class);
            intent1.putExtra("title", "");
            startActivityForResult(intent1, 6);
            finish();
        } else if (type.equals("2")) {
            Intent intent1 = new Intent(TicketSearchActivty.this, MyMerchantOrderActivity.class);
            intent1.putExtra("title", "");
            startActivityForResult(intent1, 6);
            finish();
        } else if (type.equals("3")) {
            Intent intent1 = new Intent(TicketSearchActivty.this, CashbackDetailsActivity.class);
            intent1.putExtra("title", "");
            startActivityForResult(intent1, 6);
            finish();
        } else if (type.equals("4")) {
            Intent intent1 = new Intent(TicketSearchActivty.this, WriteOffDetailsActivity.class);
            intent1.putExtra("title", "");
            startActivityForResult(intent1, 6);
            finish();
        } else if (type.equals("5")) {
            Intent intent1 = new Intent(TicketSearchActivty.this, MyOrderActivity.class);
            intent1.putExtra("title", "");
            intent1.putExtra("type1", type1);
            startActivityForResult(intent1, 6);
            finish();
        }else if (type.equals("6")) {
            Intent intent1 = new Intent(TicketSearchActivty.this, StoreListActivity.class);
            intent1.putExtra("title", "");
            intent1.putExtra("type1", type1);
            startActivityForResult(intent1, 6);
            finish();
        }

    }

    /**
     * Reloads the history for the current type into histotyList and either hides the history
     * section or rebuilds the tags. It runs once at startup and again after every save or delete.
     */
    private void getHistoryList() {
        // Clearing first keeps repeated reloads from adding the same entries again.
        histotyList.clear();
        if (type.equals("0")) {
            histotyList.addAll(HistorySearchUtil.getInstance(this).queryHistorySearchListJILU());
        } else if (type.equals("1")) {
            histotyList.addAll(HistorySearchUtil.getInstance(this).queryHistorySearchListSHSS());
        } else if (type.equals("2")) {
            histotyList.addAll(HistorySearchUtil.getInstance(this).queryHistorySearchListSHDD());
        } else if (type.equals("3")) {
            histotyList.addAll(HistorySearchUtil.getInstance(this).queryHistorySearchListSHMX());
        } else if (type.equals("4")) {
            histotyList.addAll(HistorySearchUtil.getInstance(this).queryHistorySearchListSHSP());
        }else if (type.equals("5")) {
            histotyList.addAll(HistorySearchUtil.getInstance(this).queryHistorySearchListSPDD());
        }else if (type.equals("6")) {
            histotyList.addAll(HistorySearchUtil.getInstance(this).queryHistorySearchListMDSS());
        }
        // With no entries, the tag layout, the delete icon and the "history" label are all hidden,
        // so an empty heading never shows.
        if (histotyList.size() == 0) {
            lx1_ticket_FlowLayout.setVisibility(View.GONE);
            ss_ticket_del.setVisibility(View.GONE);
            tv_ticket_lishi.setVisibility(View.GONE);
        } else {
            lx1_ticket_FlowLayout.setVisibility(View.VISIBLE);
            ss_ticket_del.setVisibility(View.VISIBLE);
            tv_ticket_lishi.setVisibility(View.VISIBLE);
            lx1_ticket_FlowLayout.getSelectedList();
            // A new adapter is made on each reload over the same list, so the layout redraws all
            // its tags from the current contents.
            mAdapter = new Tag2Adapter(histotyList);
            lx1_ticket_FlowLayout.setAdapter(mAdapter);

            // The click listener is set again on every reload that finds entries. The newest
            // listener replaces the earlier one, and it reads histotyList at click time.
            lx1_ticket_FlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tapped entry becomes the title. Example: with entries ["a", "b"],
                    // tapping position 1 on type "4" opens WriteOffDetailsActivity with title "b".
                    if (type.equals("0")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, TicketingListActivity.class);
                        intent1.putExtra("title", histotyList.get(position));
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("1")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, MyProductsActivity.class);
                        intent1.putExtra("title", histotyList.get(position));
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("2")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, MyMerchantOrderActivity.class);
                        intent1.putExtra("title", histotyList.get(position));
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("3")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, CashbackDetailsActivity.class);
                        intent1.putExtra("title", histotyList.get(position));
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("4")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, WriteOffDetailsActivity.class);
                        intent1.putExtra("title", histotyList.get(position));
                        startActivityForResult(intent1, 6);
                        finish();
                    } else if (type.equals("5")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, MyOrderActivity.class);
                        intent1.putExtra("title", histotyList.get(position));
                        intent1.putExtra("type1", type1);
                        startActivityForResult(intent1, 6);
                        finish();
                    }else if (type.equals("6")) {
                        Intent intent1 = new Intent(TicketSearchActivty.this, StoreListActivity.class);
                        intent1.putExtra("title", histotyList.get(position));
                        intent1.putExtra("type1", type1);
                        startActivityForResult(intent1, 6);
                        finish();
                    }
                    // Returning true tells the layout the click was handled.
                    return true;
                }
            });
        }
    }

    /**
     * Renders one tag per history entry. It ignores the item object the layout passes in and reads
     * histotyList by position, which is only correct because the adapter is built from that same
     * list.
     */
    private class Tag2Adapter extends TagAdapter {
        public Tag2Adapter(List datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // Inflates with the flow layout as parent so the layout params apply, but does not
            // attach the view, because the TagFlowLayout adds the returned view itself.
            MyTextView tv = (MyTextView) mInflater.inflate(R.layout.shape_ls_ss, lx1_ticket_FlowLayout, false);
            // Appending "" turns the entry into a String for the label.
            tv.setText(histotyList.get(position) + "");
            return tv;
        }
    }

}
