/*
 * Checks the simple calculator, which BasicActivity shows on start, under Robolectric. Results
 * follow the inputs with no button press: enter sets the four fields and the result views are read
 * at once. choose idles the main looper so that the spinner's selection callback runs.
 * answerOtherPeriod is shared with AdvancedCalculatorTest for the dialog that position 5 opens.
 * The cases cover each capitalization and the term unit it selects, incomplete and overflowing
 * input, the other-period dialog, and the graph with its period table.
 */
package com.dorvoza.depocalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepositCalculatorTest {

    private BasicActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(BasicActivity.class);
    }

    private void enter(String amount, String replenishment, String rate, String term) {
        ((EditText) activity.findViewById(R.id.deposit_amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.replenishment)).setText(replenishment);
        ((EditText) activity.findViewById(R.id.annual_rate)).setText(rate);
        ((EditText) activity.findViewById(R.id.term_deposit)).setText(term);
    }

    private void choose(int position) {
        ((Spinner) activity.findViewById(R.id.capitalization)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless a dialog is showing, so it also checks that selecting position 5 opened one.
     * The count goes into period_length, then the chosen button is clicked and the looper idled.
     */
    static void answerOtherPeriod(String perYear, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.period_length)).setText(perYear);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monthlyCalculationFillsResults() {
        // Position 1 is monthly: 1000 × 1.01^12 ≈ 1126.83. That gives a profit of 126.83, or
        // 12.68% on 1000 over one year, for both rates.
        choose(1);
        enter("1000", "", "12", "12");

        assertEquals("126.83", text(R.id.profit_calc));
        assertEquals("1126.83", text(R.id.sum_at_end_calc));
        assertEquals("12.68", text(R.id.interest_rate_calc));
        assertEquals("12.68", text(R.id.effective_rate_calc));
        assertTrue(activity.findViewById(R.id.graph).isEnabled());
    }

    @Test
    public void termUnitAndPeriodsFollowTheChoice() {
        // The default, position 0, adds simple interest on the deposit alone: 1000 + 6 × 100 +
        // 1000 × 12% × 6/12 = 1660.00.
        enter("1000", "100", "12", "6");
        assertEquals("1660.00", text(R.id.sum_at_end_calc));

        // Each row holds a position, its term unit and the sum for a term of 6. Years give 1000 ×
        // 1.12^6 ≈ 1973.82, quarters give 1000 × 1.03^6 ≈ 1194.05, and days give 1000 × (1 +
        // 0.12/365)^6 ≈ 1001.97.
        String[][] expected = {
                {"2", "years", "1973.82"}, {"3", "quarters", "1194.05"}, {"4", "days", "1001.97"}};
        enter("1000", "", "12", "6");
        for (String[] row : expected) {
            choose(Integer.parseInt(row[0]));
            assertEquals(row[1], text(R.id.term_string));
            assertEquals(row[2], text(R.id.sum_at_end_calc));
        }
        // Going back to monthly brings back months as the unit.
        choose(1);
        assertEquals("months", text(R.id.term_string));
    }

    @Test
    public void incompleteOrOverflowingInputClearsResults() {
        choose(1);
        enter("1000", "", "12", "12");
        ((EditText) activity.findViewById(R.id.annual_rate)).setText("");
        // Emptying one field clears the results and disables Graph.
        assertEquals("", text(R.id.sum_at_end_calc));
        assertFalse(activity.findViewById(R.id.graph).isEnabled());

        // A bare dot as the term, or an empty amount, clears the results as well.
        enter("1000", "", "12", ".");
        assertEquals("", text(R.id.profit_calc));
        enter("", "", "12", "12");
        assertEquals("", text(R.id.profit_calc));

        // A term under one period earns nothing
        enter("1000", "", "12", "0.5");
        assertEquals("1000.00", text(R.id.sum_at_end_calc));

        // At 100000% a year, monthly, the factor is 1 + 1000/12 ≈ 84.3 for each of 1000 months.
        // That overflows a double, so the text shows Infinity and Graph stays disabled.
        enter("1000", "", "100000", "1000");
        assertEquals("Infinity", text(R.id.sum_at_end_calc));
        assertFalse(activity.findViewById(R.id.graph).isEnabled());
    }

    @Test
    public void otherPeriodAppliesTheEnteredPeriodsPerYear() {
        // Two years at 6 periods a year is 12 periods at 2%: 1000 × 1.02^12 ≈ 1268.24. The "other"
        // choice counts the term in years.
        enter("1000", "", "12", "2");
        choose(5);
        answerOtherPeriod("6", DialogInterface.BUTTON_POSITIVE);

        Spinner capitalization = activity.findViewById(R.id.capitalization);
        assertEquals("other, 6 per year", capitalization.getSelectedItem());
        assertEquals("years", text(R.id.term_string));
        assertEquals("1268.24", text(R.id.sum_at_end_calc));
    }

    @Test
    public void otherPeriodZeroOrCancelReturnsToFirstOption() {
        Spinner capitalization = activity.findViewById(R.id.capitalization);
        choose(5);
        answerOtherPeriod("0", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, capitalization.getSelectedItemPosition());

        choose(5);
        answerOtherPeriod("6", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, capitalization.getSelectedItemPosition());
        // After falling back to position 0, the term unit reads months again.
        assertEquals("months", text(R.id.term_string));
    }

    @Test
    public void graphShowsBalanceLineAndPeriodTable() {
        choose(1);
        enter("1000", "", "12", "12");
        activity.findViewById(R.id.graph).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A graph of a single condition has no tabs.
        assertEquals(View.GONE, activity.findViewById(R.id.sliding_tabs).getVisibility());
        TableLayout table = activity.findViewById(R.id.tableConditions);
        // 12 monthly rows plus the Total row. Cell 4 of the total holds the sum at end.
        assertEquals(13, table.getChildCount());
        TableRow total = (TableRow) table.getChildAt(12);
        assertEquals("Total", ((TextView) total.getChildAt(0)).getText().toString());
        assertEquals("1126.83", ((TextView) total.getChildAt(4)).getText().toString());
        LineChart chart = activity.findViewById(R.id.chart);
        // Thirteen x labels, 0 to 12: the starting point plus one for each month. The last point
        // is the sum at end.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"),
                chart.getData().getXVals());
        List<Entry> points = chart.getData().getDataSetByIndex(0).getYVals();
        assertEquals(1126.83f, points.get(12).getVal(), 0.01f);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back restores the calculator with its results still shown.
        assertEquals("1126.83", text(R.id.sum_at_end_calc));
        // A second graph shows the new values
        ((EditText) activity.findViewById(R.id.deposit_amount)).setText("2000");
        // With the amount doubled, the new graph's total is 2000 × 1.01^12 ≈ 2253.65, so each
        // graph is built from the current inputs.
        activity.findViewById(R.id.graph).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        table = activity.findViewById(R.id.tableConditions);
        assertEquals("2253.65", ((TextView) ((TableRow) table.getChildAt(12)).getChildAt(4)).getText().toString());
    }

    @Test
    public void simpleInterestGraphShowsOnlyTheTotalRow() {
        enter("1000", "100", "12", "6");
        activity.findViewById(R.id.graph).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TableLayout table = activity.findViewById(R.id.tableConditions);
        // Position 0 has no periods, so the table holds only the total row. Cell 2 is the 600.00
        // of replenishments, and cell 4 is the 1660.00 sum.
        assertEquals(1, table.getChildCount());
        TableRow total = (TableRow) table.getChildAt(0);
        assertEquals("600.00", ((TextView) total.getChildAt(2)).getText().toString());
        assertEquals("1660.00", ((TextView) total.getChildAt(4)).getText().toString());
    }
}
