/*
 * Handles the OK button of the advanced calculator's custom-period dialog by reading the entered
 * periods per year into the fragment's compoundsPerYear. A non-zero count is shown as the text of
 * the spinner's last option on a fresh adapter. A zero count instead returns the spinner to its
 * first option and sets showOtherPeriodDialog back to true.
 */
package com.dorvoza.depocalc;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

class AmountConfirmListener implements DialogInterface.OnClickListener {
    final AdvancedCalculatorFragment fragment;
    final EditText periodLengthInput;
    final AdapterView spinner;

    AmountConfirmListener(AdvancedCalculatorFragment fragment, EditText periodLengthInput, AdapterView spinner) {
        this.fragment = fragment;
        this.periodLengthInput = periodLengthInput;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String enteredPeriod = periodLengthInput.getText().toString();
        // Empty text and a lone "." leave the fragment and the spinner untouched. Any other text
        // is parsed, and Double.parseDouble throws NumberFormatException for text it rejects.
        if (!enteredPeriod.equals("") & !enteredPeriod.equals(".")) {
            fragment.showOtherPeriodDialog = false;
            fragment.compoundsPerYear = Double.parseDouble(enteredPeriod);
            if (fragment.compoundsPerYear == 0.0) {
                spinner.setSelection(0);
                fragment.showOtherPeriodDialog = true;
            } else {
                // copy original array of periods to avoid extra text accumulation in parent adapter
                String[] parentOptions = fragment.capitalizationOptions.clone();
                // Index 5 of the copy gets the entered periods, e.g. "6" becomes otherPeriodText +
                // ", 6 " + perYearText.
                parentOptions[5] = fragment.otherPeriodText + ", " + enteredPeriod + " " + fragment.perYearText;
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        fragment.activity,
                        R.layout.spinner_item_table,
                        parentOptions);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // The listener only keeps an AdapterView, so it must be built with a Spinner for
                // this cast to work.
                Spinner capitalizationSpinner = (Spinner) spinner;
                capitalizationSpinner.setAdapter(spinnerArrayAdapter);
                // The second argument animates the change, and index 5 is the option rewritten
                // above.
                capitalizationSpinner.setSelection(5,true);
            }
        }
    }
}
