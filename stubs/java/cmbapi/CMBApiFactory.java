// Stand-in for the China Merchants Bank pay SDK (cmbapi), which no registry serves.
package cmbapi;

import android.content.Context;

public final class CMBApiFactory {

    private CMBApiFactory() {
    }

    public static CMBApi createCMBAPI(Context context, String appId) {
        return new CMBApi();
    }
}
