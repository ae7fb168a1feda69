/*
 * Drives the advanced calculator through Robolectric. Setup opens it from the options menu, choose
 * sets the capitalization spinner, and add fills the four inputs before pressing Add. After any
 * selection or click that posts work, idle runs the main looper so that the spinner callback, the
 * other-period dialog and fragment transactions take effect. The dialog is answered with
 * DepositCalculatorTest's helper. Because the table's first two children are not conditions, the
 * first condition is row 2.
 */
package com.dorvoza.depocalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedCalculatorTest {

    private BasicActivity activity;
    private TableLayout conditions;
    private Spinner capitalization;

    @Before
    public void openAdvancedCalculator() {
        activity = Robolectric.setupActivity(BasicActivity.class);
        shadowOf(activity).clickMenuItem(R.id.advanced_calculator);
        idle();
        conditions = activity.findViewById(R.id.conditionsTable);
        capitalization = activity.findViewById(R.id.capitalization);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(int position) {
        capitalization.setSelection(position);
        idle();
    }

    private void add(String amount, String replenishment, String rate, String term) {
        ((EditText) activity.findViewById(R.id.deposit_amount)).setText(amount);
        ((EditText) activity.findViewById(R.id.replenishment)).setText(replenishment);
        ((EditText) activity.findViewById(R.id.annual_rate)).setText(rate);
        ((EditText) activity.findViewById(R.id.term_deposit)).setText(term);
        activity.findViewById(R.id.add).performClick();
    }

    private String cell(int row, int column) {
        return ((TextView) ((TableRow) conditions.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void comparesCalculatesAndGraphsConditions() {
        // The rows are, in order: monthly for 12 months, "other" at 4 a year for 2 years, and
        // position 0 with a 100 replenishment for 6 months.
        choose(1);
        add("1000", "", "12", "12");
        choose(5);
        DepositCalculatorTest.answerOtherPeriod("4", DialogInterface.BUTTON_POSITIVE);
        add("1000", "", "12", "2");
        choose(0);
        add("1000", "100", "12", "6");
        // Cell 4 of the second condition shows the spinner's label, which now includes the entered
        // count.
        assertEquals("other, 4 per year", cell(3, 4));

        ((TableRow) conditions.getChildAt(2)).getChildAt(6).performClick();
        // The click above pressed child 6, the first row's Remove button, so the "other" row moves
        // up to row 2 and the position-0 row to row 3.
        activity.findViewById(R.id.calculate).performClick();
        // 8 quarters at 3% gives 1000 × 1.03^8 ≈ 1266.77. The position-0 row gives 1000 + 6 × 100
        // + 1000 × 12% × 6/12 = 1660.00.
        assertEquals("1266.77", cell(2, 5));
        assertEquals("1660.00", cell(3, 5));

        activity.findViewById(R.id.graph).performClick();
        idle();
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // There is one tab for each remaining condition, named in table order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Option 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Option 2", tabs.getTabAt(1).getText().toString());
        // The first tab is the compound condition: 8 quarters and its total row
        TableLayout firstTable = activity.findViewById(R.id.tableConditions);
        assertEquals(9, firstTable.getChildCount());

        activity.onBackPressed();
        idle();
        // Back restores the same cached view, so both rows are still there: 2 leading children
        // plus 2 conditions.
        assertEquals(4, conditions.getChildCount());
        ((TableRow) conditions.getChildAt(3)).getChildAt(6).performClick();
        // Removing one of two rows leaves Calculate enabled; removing the last one disables both
        // Calculate and Graph.
        assertTrue(activity.findViewById(R.id.calculate).isEnabled());
        ((TableRow) conditions.getChildAt(2)).getChildAt(6).performClick();
        assertFalse(activity.findViewById(R.id.calculate).isEnabled());
        assertFalse(activity.findViewById(R.id.graph).isEnabled());
    }

    @Test
    public void incompleteConditionIsNotAdded() {
        // An empty rate makes the condition incomplete, so no row is added and the table keeps
        // only its two leading children.
        add("1000", "", "", "12");
        assertEquals(2, conditions.getChildCount());
        assertFalse(activity.findViewById(R.id.calculate).isEnabled());
    }

    @Test
    public void otherPeriodZeroOrCancelReturnsToFirstOption() {
        // A count of 0 and a Cancel end the same way: the spinner falls back to position 0.
        choose(5);
        DepositCalculatorTest.answerOtherPeriod("0", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, capitalization.getSelectedItemPosition());

        choose(5);
        DepositCalculatorTest.answerOtherPeriod("4", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, capitalization.getSelectedItemPosition());
    }
}
