/*
 * Reacts to a new capitalization choice in the simple calculator by updating the term unit label
 * and then recalculating. For the last option it first opens a dialog that asks for the number of
 * periods per year. That dialog's OK and Cancel buttons are handled by OtherPeriodOkListener and
 * OtherPeriodCancelListener, which reach the fragment and the adapter through this listener's
 * fields.
 */
package com.dorvoza.depocalc;

import android.app.AlertDialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

class CapitalizationSelectedListener implements AdapterView.OnItemSelectedListener {
    final DepositCalculatorFragment fragment;
    final ArrayAdapter adapter;

    CapitalizationSelectedListener(DepositCalculatorFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow capitalizationOptions: 0 at the end, 1 monthly, 2 yearly, 3 quarterly,
        // 4 daily and 5 other. Positions 0 and 1 fall to the default, so their term is measured in
        // months.
        switch (position) {
            case 2:
                fragment.termLabel.setText(fragment.getString(R.string.years));
                break;
            case 3:
                fragment.termLabel.setText(fragment.getString(R.string.quarters));
                break;
            case 4:
                fragment.termLabel.setText(fragment.getString(R.string.days));
                break;
            case 5:
                /* If "other" is chosen, period length is requested */
                AlertDialog.Builder periodDialog = new AlertDialog.Builder(fragment.activity);
                LayoutInflater dialogLayoutInflater = fragment.activity.getLayoutInflater();
                final View dialogView = dialogLayoutInflater.inflate(R.layout.other_terms_dialog, null);
                periodDialog.setView(dialogView);
                periodDialog.setTitle(fragment.getText(R.string.capitalization));
                // The input is stored on the fragment so that OtherPeriodOkListener can read it
                // when OK is pressed.
                fragment.periodLengthInput = (EditText) dialogView.findViewById(R.id.period_length);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    // Manual setting of font color for dialog EditText
                    fragment.periodLengthInput.setTextColor(ContextCompat.getColor(fragment.activity, R.color.white));
                }
                periodDialog.setPositiveButton(
                        fragment.getString(R.string.ok),
                        new OtherPeriodOkListener(this)
                );
                periodDialog.setNegativeButton(
                        fragment.getString(R.string.cancel),
                        new OtherPeriodCancelListener(this)
                );
                AlertDialog otherPeriod = periodDialog.create();
                /* Keyboard pops up when dialog opens */
                otherPeriod.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                otherPeriod.show();
                break;
            default:
                fragment.termLabel.setText(fragment.getString(R.string.months));
        }
        // This also runs for position 5 while the dialog is still open, using whatever
        // compoundsPerYear the fragment already holds. The OK listener recalculates again once a
        // count is entered.
        fragment.recalculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
