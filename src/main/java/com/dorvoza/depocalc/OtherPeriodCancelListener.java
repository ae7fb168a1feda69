/*
 * Handles cancelling the simple calculator's custom-period dialog by selecting the spinner's first
 * option.
 */
package com.dorvoza.depocalc;

import android.content.DialogInterface;

class OtherPeriodCancelListener implements DialogInterface.OnClickListener {
    final CapitalizationSelectedListener parent;

    OtherPeriodCancelListener(CapitalizationSelectedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.capitalizationSpinner.setSelection(0);
    }
}
