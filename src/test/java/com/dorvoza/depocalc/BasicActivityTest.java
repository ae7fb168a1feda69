/*
 * Checks BasicActivity under Robolectric: the start screen and the billing setup log, the unpaid
 * purchase path, and that the purchase and About dialogs close. Every menu click and dialog button
 * is followed by idling the main looper, so posted work such as fragment commits and dialog
 * callbacks runs before the asserts. The billing helper here answers at once, with setup
 * succeeding and every purchase unpaid, and the log checks rely on that.
 */
package com.dorvoza.depocalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest {

    /**
     * ShadowDialog's latest dialog is used, and cast to the v7 class, because the activity builds
     * support dialogs rather than android.app.AlertDialog ones.
     */
    private static AlertDialog openFromMenu(BasicActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsSimpleCalculatorAndSetsUpBilling() {
        BasicActivity activity = Robolectric.setupActivity(BasicActivity.class);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof DepositCalculatorFragment);
        Spinner capitalization = activity.findViewById(R.id.capitalization);
        // On start the spinner shows "at the end", and the term unit reads months.
        assertEquals("at the end", capitalization.getSelectedItem());
        assertEquals("months", ((TextView) activity.findViewById(R.id.term_string)).getText().toString());
        // The first log under "tag" comes from setup finishing, which the helper reports inside
        // onCreate itself.
        assertEquals("In-app Billing is set up OK", ShadowLog.getLogsForTag("tag").get(0).msg);
    }

    @Test
    public void purchaseEndsUnpaid() {
        BasicActivity activity = Robolectric.setupActivity(BasicActivity.class);

        // OK starts the purchase, and the helper's failure result leads to an error logged under
        // "Error" with the message "On Buying".
        click(openFromMenu(activity, R.id.buy), DialogInterface.BUTTON_POSITIVE);

        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Error").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertEquals("On Buying", logged.msg);
    }

    @Test
    public void purchaseCancelAndAboutCloseTheirDialogs() {
        BasicActivity activity = Robolectric.setupActivity(BasicActivity.class);

        AlertDialog purchase = openFromMenu(activity, R.id.buy);
        click(purchase, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(purchase.isShowing());
        // Cancel must not start a purchase, so nothing is logged under "Error".
        assertTrue(ShadowLog.getLogsForTag("Error").isEmpty());

        AlertDialog about = openFromMenu(activity, R.id.about);
        TextView message = about.findViewById(android.R.id.message);
        // The About message is the app name, a space and the package's version name.
        assertEquals("Deposit calculator 1.0", message.getText().toString());
        click(about, DialogInterface.BUTTON_POSITIVE);
        assertFalse(about.isShowing());
    }
}
