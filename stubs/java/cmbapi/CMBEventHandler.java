// Stand-in for the China Merchants Bank pay SDK (cmbapi), which no registry serves.
// Told the outcome of a payment.
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse cmbResponse);
}
