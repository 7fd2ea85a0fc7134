// Stand-in for the Huawei scan kit (com.huawei.hms.hmsscankit), which no registry serves. The
// camera scanner is a device that is not rebuilt: startScan opens ScanActivity, which returns at
// once to the caller's onActivityResult with RESULT_CANCELED, as when the user backs out of the
// scanner. ScanActivity must be declared in the manifest.
//
// For tests: ScanUtil.setNextResult(text) makes the next scan return RESULT_OK with an HmsScan of
// that text under the extra "SCAN_RESULT"; it is used once.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    static final String RESULT_EXTRA = "SCAN_RESULT";
    private static String nextResult;

    public static synchronized void setNextResult(String originalValue) {
        nextResult = originalValue;
    }

    static synchronized String takeNextResult() {
        String result = nextResult;
        nextResult = null;
        return result;
    }

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }
}
