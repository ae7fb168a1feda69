/* Part of the in-app billing stand-in: told the outcome of a purchase, with no Purchase when unpaid. */
package com.dorvoza.depocalc.billing;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
