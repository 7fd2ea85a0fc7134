// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves.
// Told the chosen index of each option list when the user confirms; unused lists give 0.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
