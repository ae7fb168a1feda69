package com.dorvoza.depocalc;

import android.content.DialogInterface;
import android.widget.AdapterView;

class CancelSelectionListener implements DialogInterface.OnClickListener {
    final AdvancedCalculatorFragment activity;
    final AdapterView spinner;

    CancelSelectionListener(AdvancedCalculatorFragment activity, AdapterView spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling returns the spinner to position 0 and lets the other-period dialog show on a
        // later pick.
        spinner.setSelection(0);
        activity.showOtherPeriodDialog = true;
    }
}
