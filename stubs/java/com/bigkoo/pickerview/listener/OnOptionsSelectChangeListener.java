// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves.
// Told the current indexes whenever the user turns an option list.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
