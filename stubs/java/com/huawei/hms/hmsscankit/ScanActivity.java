// Stand-in for the Huawei scan kit (com.huawei.hms.hmsscankit), which no registry serves.
// The scanner page: without a camera it closes at once, cancelled, or with the result a test set
// through ScanUtil.setNextResult.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = ScanUtil.takeNextResult();
        if (value != null) {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT_EXTRA, new HmsScan(value)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
