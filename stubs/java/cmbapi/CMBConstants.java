// Stand-in for the China Merchants Bank pay SDK (cmbapi), which no registry serves.
package cmbapi;

public final class CMBConstants {
    public static final String TAG = "CMBApi";

    private CMBConstants() {
    }
}
