/*
 * Handles cancelling the advanced calculator's custom-period dialog by returning the spinner to
 * its first option and setting showOtherPeriodDialog back to true.
 */
package com.dorvoza.depocalc;

import android.content.DialogInterface;
import android.widget.AdapterView;

class CancelSelectionListener implements DialogInterface.OnClickListener {
    final AdvancedCalculatorFragment fragment;
    final AdapterView spinner;

    CancelSelectionListener(AdvancedCalculatorFragment fragment, AdapterView spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        spinner.setSelection(0);
        fragment.showOtherPeriodDialog = true;
    }
}
