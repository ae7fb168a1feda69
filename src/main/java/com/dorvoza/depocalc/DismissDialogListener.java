/*
 * A dialog button handler that only dismisses its dialog. The stored activity is not used.
 */
package com.dorvoza.depocalc;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BasicActivity activity;

    DismissDialogListener(BasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
