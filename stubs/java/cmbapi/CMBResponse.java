// Stand-in for the China Merchants Bank pay SDK (cmbapi), which no registry serves.
// How a payment ended: respCode 0 is paid, anything else is not.
package cmbapi;

public class CMBResponse {
    public int respCode;
    public String respMsg;

    public CMBResponse(int respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
