/*
 * Logs an error when an in-app purchase reports failure. The purchase and the stored activity are
 * not used.
 */
package com.dorvoza.depocalc;

import android.util.Log;

class PurchaseListener implements com.dorvoza.depocalc.billing.OnPurchaseFinishedListener {
    final BasicActivity activity;

    PurchaseListener(BasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(com.dorvoza.depocalc.billing.BillingResult result, com.dorvoza.depocalc.billing.Purchase purchase) {
        if (result.isFailure()) {
            Log.e("Error", "On Buying");
        }
    }
}
