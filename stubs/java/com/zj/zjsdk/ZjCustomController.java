// Stand-in for the ZJ ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.zj.zjsdk;

import android.location.Location;

public class ZjCustomController {
    private static final ZjCustomController INSTANCE = new ZjCustomController();

    public interface Controller {
        Location getLocation();

        boolean canRecordAudio();

        boolean canReadBootId();

        boolean canReadLocation();

        boolean canReadInstalledPackages();

        String getImei();

        boolean canUseMacAddress();

        String getMacAddress();

        boolean canUseOaid();

        String getOaid();

        boolean canUseAndroidId();

        String getAndroidId();

        boolean canUseNetworkState();

        boolean canUsePhoneState();

        boolean canUseStoragePermission();
    }

    public static ZjCustomController getInstance() {
        return INSTANCE;
    }

    /**
     * The controller is dropped in this stub, so none of its permission checks or device values
     * are ever asked for, as the SDK would ask them.
     */
    public void setCustomController(Controller controller) {
    }
}
