/*
 * Builds a table of deposit conditions and works out each one's sum at end. The four inputs and
 * the capitalization spinner feed addCondition, which stores each condition's parsed values as its
 * row's tag. Calculate works every sum out again from those tags, and Graph passes all of them to
 * the host activity, which shows the graph in this fragment's place. The inflated view is kept on
 * the fragment, so the rows are still there after Back. Choosing spinner position 5 first asks for
 * a number of periods per year in a dialog.
 */
package com.dorvoza.depocalc;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Advanced deposit calculator: a table of deposit conditions, compared by their sums at end and
 * graphed one tab a condition.
 */
public class AdvancedCalculatorFragment extends Fragment
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * The host, cast when the view is first built. It must be a BasicActivity, which also opens
     * the graph.
     */
    BasicActivity activity;
    private EditText depositAmountInput;
    private EditText replenishmentInput;
    private EditText annualRateInput;
    private EditText termDepositInput;
    private Spinner capitalizationSpinner;

    TableLayout conditionsTable;
    Button calculateButton;
    Button graphButton;

    String[] capitalizationOptions;
    String otherPeriodText;
    String perYearText;

    /** Periods per year of the "other" option, set by AmountConfirmListener. */
    double compoundsPerYear;
    /**
     * While false, landing on position 5 opens no dialog. Selecting any other position sets it
     * back to true.
     */
    boolean showOtherPeriodDialog = true;

    /**
     * Kept across view rebuilds so that the table's rows outlive the graph screen. Every input,
     * table and button field points into this one view.
     */
    private ScrollView rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back from the graph shows the same table again, with its conditions
        if (rootView != null) {
            // The early return skips every lookup and listener setup below, so those fields must
            // still belong to this same cached view.
            return rootView;
        }
        rootView = (ScrollView) inflater.inflate(
                R.layout.fragment_advanced_calculator, container, false);
        activity = (BasicActivity) super.getActivity();

        depositAmountInput = (EditText) rootView.findViewById(R.id.deposit_amount);
        replenishmentInput = (EditText) rootView.findViewById(R.id.replenishment);
        annualRateInput = (EditText) rootView.findViewById(R.id.annual_rate);
        termDepositInput = (EditText) rootView.findViewById(R.id.term_deposit);
        conditionsTable = (TableLayout) rootView.findViewById(R.id.conditionsTable);
        calculateButton = (Button) rootView.findViewById(R.id.calculate);
        graphButton = (Button) rootView.findViewById(R.id.graph);

        perYearText = getString(R.string.per_year);
        otherPeriodText = getString(R.string.other_period);
        // Both calculators build their spinners from the same DepositCalculatorFragment call, and
        // index 5 is the one treated as "other" in both.
        capitalizationOptions = DepositCalculatorFragment.capitalizationOptions(this, otherPeriodText);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_table, capitalizationOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        capitalizationSpinner = (Spinner) rootView.findViewById(R.id.capitalization);
        capitalizationSpinner.setAdapter(spinnerArrayAdapter);
        capitalizationSpinner.setOnItemSelectedListener(this);

        rootView.findViewById(R.id.add).setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        graphButton.setOnClickListener(this);
        // Both buttons start disabled: addCondition enables Calculate, and Calculate enables
        // Graph.
        calculateButton.setEnabled(false);
        graphButton.setEnabled(false);
        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 5 is the "other" option. Both dialog listeners receive the spinner as parent.
        if (position != 5) {
            showOtherPeriodDialog = true;
        } else if (showOtherPeriodDialog) {
            /* If "other" is chosen, the number of periods per year is requested */
            EditText periodLengthInput = (EditText) activity.getLayoutInflater().inflate(R.layout.other_terms_dialog, null);
            // This is android.app.AlertDialog, not the support dialog BasicActivity uses.
            // DepositCalculatorTest.answerOtherPeriod finds it through ShadowAlertDialog, which
            // only sees this class.
            new AlertDialog.Builder(activity)
                    .setView(periodLengthInput)
                    .setTitle(getText(R.string.capitalization))
                    .setPositiveButton(getString(R.string.ok), new AmountConfirmListener(this, periodLengthInput, parent))
                    .setNegativeButton(getString(R.string.cancel), new CancelSelectionListener(this, parent))
                    .show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                addCondition();
                break;
            case R.id.calculate:
                // Each condition row keeps its values as its tag; its sixth cell shows the sum.
                for (int i = 2; i < conditionsTable.getChildCount(); i++) {
                    TableRow row = (TableRow) conditionsTable.getChildAt(i);
                    // The sum is worked out from the tag, not from the shown text. For example,
                    // 1000 at 12% with 4 periods a year over 2 years is 8 quarters at 3%: 1000 ×
                    // 1.03^8 ≈ 1266.77.
                    double sumAtEnd = DepositCalculatorFragment.sumAtEnd((double[]) row.getTag());
                    ((TextView) row.getChildAt(5)).setText(DepositCalculatorFragment.formatAmount(sumAtEnd));
                }
                graphButton.setEnabled(true);
                break;
            case R.id.graph:
                Bundle arguments = new Bundle();
                // One key per condition row, from COND_0 upward in table order, each mapped to
                // that row's value array. ENTERED_VALUES lists the keys in the same order, so the
                // graph gets the conditions in table order.
                String[] names = new String[conditionsTable.getChildCount() - 2];
                for (int i = 0; i < names.length; i++) {
                    names[i] = "COND_" + i;
                    arguments.putDoubleArray(names[i], (double[]) conditionsTable.getChildAt(i + 2).getTag());
                }
                arguments.putStringArray("ENTERED_VALUES", names);
                // showInfoGraph puts the graph in this fragment's container and adds the change to
                // the back stack, so Back brings this fragment and its cached view back.
                activity.showInfoGraph(this, arguments);
                break;
        }
    }

    /**
     * Appends a row for complete input, with its values as the row's tag; "other" takes
     * compoundsPerYear as its periods per year.
     */
    private void addCondition() {
        // When incomplete() reports a gap, nothing is added and Calculate keeps its state, as the
        // test with an empty rate shows.
        if (DepositCalculatorFragment.incomplete(depositAmountInput, replenishmentInput, annualRateInput, termDepositInput)) {
            return;
        }
        int position = capitalizationSpinner.getSelectedItemPosition();
        double[] values = DepositCalculatorFragment.values(depositAmountInput, replenishmentInput, annualRateInput,
                termDepositInput, position, position == 5 ? compoundsPerYear : 1);
        TableRow row = new TableRow(activity);
        // The tag is the only source of this row's numbers for Calculate and Graph. The cells
        // below only show the text as it was typed.
        row.setTag(values);
        // Cells 0 to 4 copy the inputs and the spinner's label. Cell 5 is the blank sum that
        // Calculate fills, and the Remove button lands at 6. Calculate relies on index 5.
        for (CharSequence text : new CharSequence[] {depositAmountInput.getText(), replenishmentInput.getText(),
                annualRateInput.getText(), termDepositInput.getText(),
                capitalizationSpinner.getSelectedItem().toString(), ""}) {
            TextView cell = new TextView(activity);
            cell.setText(text.toString());
            row.addView(cell);
        }
        Button removeButton = new Button(activity);
        removeButton.setText(R.string.remove);
        // RemoveRowListener gets the row itself, not an index, so removing one row leaves the
        // other rows' listeners pointing at the right rows.
        removeButton.setOnClickListener(new RemoveRowListener(this, row));
        row.addView(removeButton);
        conditionsTable.addView(row);
        calculateButton.setEnabled(true);
    }
}
