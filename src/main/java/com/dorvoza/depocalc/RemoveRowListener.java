/*
 * Removes its condition row from the advanced calculator's table. Once two children remain, it
 * disables the calculate and graph buttons.
 */
package com.dorvoza.depocalc;

import android.view.View;
import android.widget.TableRow;

class RemoveRowListener implements View.OnClickListener {
    final AdvancedCalculatorFragment fragment;
    final TableRow row;

    RemoveRowListener(AdvancedCalculatorFragment fragment, TableRow row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        fragment.conditionsTable.removeView(row);
        if (fragment.conditionsTable.getChildCount() == 2) {
            fragment.calculateButton.setEnabled(false);
            fragment.graphButton.setEnabled(false);
        }
    }
}
