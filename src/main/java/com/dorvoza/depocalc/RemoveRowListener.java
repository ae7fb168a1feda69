package com.dorvoza.depocalc;

import android.view.View;
import android.widget.TableRow;

class RemoveRowListener implements View.OnClickListener {
    final AdvancedCalculatorFragment activity;
    final TableRow row;

    RemoveRowListener(AdvancedCalculatorFragment activity, TableRow row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        activity.conditionsTable.removeView(row);
        // Two remaining children disable both the calculate and graph buttons; any other count
        // leaves them as they are.
        if (activity.conditionsTable.getChildCount() == 2) {
            activity.calculateButton.setEnabled(false);
            activity.graphButton.setEnabled(false);
        }
    }
}
