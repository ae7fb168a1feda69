package com.dorvoza.depocalc;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

class AmountConfirmListener implements DialogInterface.OnClickListener {
    final AdvancedCalculatorFragment activity;
    final EditText amountInput;
    final AdapterView spinner;

    AmountConfirmListener(AdvancedCalculatorFragment activity, EditText amountInput, AdapterView spinner) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String amount = amountInput.getText().toString();
        // Empty text or a lone "." would make parseDouble throw, so both leave every field and the
        // spinner untouched.
        if (!amount.equals("") & !amount.equals(".")) {
            activity.showOtherPeriodDialog = false;
            activity.amountValue = Double.parseDouble(amount);
            // Zero is rejected: the spinner returns to position 0 and the other-period dialog may
            // show again.
            if (activity.amountValue == 0.0) {
                spinner.setSelection(0);
                activity.showOtherPeriodDialog = true;
            } else {
                // copy original array of periods to avoid extra text accumulation in parent adapter
                String[] parentOptions = activity.capitalizationOptions.clone();
                // Index 5 of the copy gets the entered amount, e.g. "6" becomes otherPeriodLabel +
                // ", 6 " + perYearLabel.
                parentOptions[5] = activity.otherPeriodLabel + ", " + amount + " " + activity.perYearLabel;
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        activity.activity,
                        R.layout.spinner_item_table,
                        parentOptions);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Spinner capitalizationSpinner = (Spinner) spinner;
                capitalizationSpinner.setAdapter(spinnerArrayAdapter);
                capitalizationSpinner.setSelection(5,true);
            }
        }
    }
}
