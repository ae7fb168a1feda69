/*
 * Shows one calculator fragment at a time in R.id.container and swaps in a graph on request.
 * onCreate adds the simple calculator only on a fresh start, then starts billing setup with a
 * listener. The options menu replaces the calculator, runs the purchase flow behind a confirmation
 * dialog, or shows the app name with the package's version name. A graph goes on the back stack,
 * and switching calculators pops it first.
 */
package com.dorvoza.depocalc;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dorvoza.depocalc.billing.BillingHelper;

/**
 * Hosts the calculators and the graph in one container; its options menu switches calculators and
 * offers the purchase and About.
 */
public class BasicActivity extends AppCompatActivity {

    /**
     * Created anew in every onCreate. The Buy dialog's OK button starts the purchase flow through
     * it.
     */
    BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        // A null state means a first start; otherwise the fragment manager brings back the
        // fragment that was shown.
        if (savedInstanceState == null) {
            showCalculator(new DepositCalculatorFragment());
        }
        billingHelper = new BillingHelper();
        billingHelper.startSetup(new BillingSetupListener(this));
    }

    private void showCalculator(Fragment calculator) {
        // Pops an open graph first, so that Back after a switch does not return to a graph of the
        // old calculator. The pop is queued ahead of the replace.
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, calculator).commit();
    }

    /**
     * Opens the graph of the given values in place of the fragment; Back returns to it.
     */
    void showInfoGraph(Fragment fragment, Bundle arguments) {
        // Replacing by the calling fragment's container id, with a back stack entry, lets Back
        // restore that same fragment instance. The advanced calculator's cached view keeps its
        // rows through this.
        InfographFragment infograph = new InfographFragment();
        infograph.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(fragment.getId(), infograph)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.basic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.simple_calculator:
                showCalculator(new DepositCalculatorFragment());
                return true;
            case R.id.advanced_calculator:
                showCalculator(new AdvancedCalculatorFragment());
                return true;
            case R.id.buy:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.buy)
                        .setPositiveButton(R.string.ok, (dialog, which) ->
                                billingHelper.launchPurchaseFlow(new PurchaseListener(this)))
                        .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                        .show();
                return true;
            case R.id.about:
                String version;
                try {
                    version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // With no package info, the About text is just the app name followed by a
                    // space.
                    version = "";
                }
                new AlertDialog.Builder(this)
                        .setTitle(R.string.about)
                        .setMessage(getString(R.string.app_name) + " " + version)
                        .setPositiveButton(R.string.ok, new EmptyDialogListener(this))
                        .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
