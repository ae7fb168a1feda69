/*
 * Opens the infographic for the simple calculator's current results, packed as a single named
 * option.
 */
package com.dorvoza.depocalc;

import android.os.Bundle;
import android.view.View;

class CalculateClickListener implements View.OnClickListener {
    final DepositCalculatorFragment fragment;

    CalculateClickListener(DepositCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = new Bundle();
        // The string array lists the keys of the double arrays, and a single key gives a single
        // tab.
        arguments.putStringArray("ENTERED_VALUES", new String[]{"COND_0"});
        arguments.putDoubleArray("COND_0", fragment.results);
        fragment.activity.showInfoGraph(fragment, arguments);
    }
}
