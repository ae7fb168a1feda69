/*
 * Stand-in for the store's in-app billing, which can't be had here. Setup succeeds, and it answers
 * unpaid: every purchase finishes with a failure result and no Purchase.
 */
package com.dorvoza.depocalc.billing;

public class BillingHelper {
    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(true, "Setup successful (billing stand-in)"));
    }

    public void launchPurchaseFlow(OnPurchaseFinishedListener listener) {
        listener.onPurchaseFinished(new BillingResult(false, "Not paid (billing stand-in)"), null);
    }
}
