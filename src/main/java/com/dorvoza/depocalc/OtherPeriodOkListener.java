/*
 * Handles OK in the simple calculator's custom-period dialog. It stores the entered periods per
 * year on the fragment, recalculates, and writes the count into the spinner's last option.
 */
package com.dorvoza.depocalc;

import android.content.DialogInterface;

class OtherPeriodOkListener implements DialogInterface.OnClickListener {
    final CapitalizationSelectedListener parent;

    OtherPeriodOkListener(CapitalizationSelectedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String enteredPeriod = parent.fragment.periodLengthInput.getText().toString();
        if (!enteredPeriod.equals("") & !enteredPeriod.equals(".")) {
            parent.fragment.compoundsPerYear = Double.parseDouble(enteredPeriod);
            // A zero count resets the spinner to its first option and returns before the term
            // label is changed.
            if (parent.fragment.compoundsPerYear == 0.0) {
                parent.fragment.capitalizationSpinner.setSelection(0);
                return;
            } else {
                parent.fragment.recalculate();
                // The label is rewritten in the shared options array, and notifyDataSetChanged
                // redraws the spinner.
                parent.fragment.capitalizationOptions[5] = parent.fragment.otherPeriodText + ", " + enteredPeriod + " " + parent.fragment.perYearText;
                parent.adapter.notifyDataSetChanged();
            }
        }
        // This is also reached for empty or "." text, and in every such case the term is read in
        // years.
        parent.fragment.termLabel.setText(parent.fragment.getString(R.string.years));
    }
}
