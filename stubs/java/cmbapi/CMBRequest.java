// Stand-in for the China Merchants Bank pay SDK (cmbapi), which no registry serves.
// A payment request to hand to the bank's app (or its H5 page).
package cmbapi;

public class CMBRequest {
    public String requestData;
    public String CMBJumpAppUrl;
    public String CMBH5Url;
    public String method;
    public boolean isShowNavigationBar;
}
