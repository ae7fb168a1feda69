/*
 * Logs under the tag "tag" whether in-app billing setup reported success. It changes no state and
 * does not use the activity it keeps.
 */
package com.dorvoza.depocalc;

import android.util.Log;

class BillingSetupListener implements com.dorvoza.depocalc.billing.OnSetupFinishedListener {
    final BasicActivity activity;

    BillingSetupListener(BasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(com.dorvoza.depocalc.billing.BillingResult result) {
        if (!result.isSuccess()) {
            // There was a problem.
            Log.d("tag", "In-app Billing setup failed: " + result);
        } else {
            // IAB OK!
            Log.d("tag", "In-app Billing is set up OK");
        }
    }
}
