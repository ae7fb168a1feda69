/* Part of the in-app billing stand-in: told the outcome of the helper's setup. */
package com.dorvoza.depocalc.billing;

public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
