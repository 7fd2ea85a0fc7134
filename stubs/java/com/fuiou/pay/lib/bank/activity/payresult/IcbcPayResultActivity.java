// Stand-in for the Fuiou pay SDK (com.fuiou.pay), which no registry serves.
// The page that the bank app returns to after an ICBC payment. No bank payment is made through the
// stand-in, so the page has no result to read and closes at once.
package com.fuiou.pay.lib.bank.activity.payresult;

import android.app.Activity;
import android.os.Bundle;

public class IcbcPayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
