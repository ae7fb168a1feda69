/*
 * A dialog button handler that does nothing on click. The stored activity is not used.
 */
package com.dorvoza.depocalc;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final BasicActivity activity;

    EmptyDialogListener(BasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
