/*
 * Implements the simple deposit calculator screen. Each text change in the four inputs and each
 * capitalization change calls recalculate. recalculate checks the inputs with incomplete, packs
 * them with values into an eight-slot array, computes the final sum with sumAtEnd, and fills the
 * profit, final sum and rate labels. The array is then kept in results for the chart button.
 * compoundsPerYear is shared with the dialog listeners, which set it for the custom option before
 * recalculating.
 */
package com.dorvoza.depocalc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

/**
 * Simple deposit calculator
 */
public class DepositCalculatorFragment extends Fragment implements TextWatcher {

    BasicActivity activity;
    private EditText depositAmountInput;
    private EditText replenishmentInput;
    private EditText annualRateInput;
    private EditText termDepositInput;
    /**
     * Assigned by CapitalizationSelectedListener when it builds the custom-period dialog, and read
     * by OtherPeriodOkListener.
     */
    EditText periodLengthInput;

    private TextView profitLabel;
    private TextView sumAtEndLabel;
    TextView termLabel;
    private TextView interestRateLabel;
    private TextView effectiveRateLabel;

    private Button graphButton;

    /**
     * This is the backing array of the spinner's adapter. OtherPeriodOkListener rewrites slot 5 in
     * place and then notifies the adapter.
     */
    String[] capitalizationOptions;
    String otherPeriodText;
    String perYearText;

    /**
     * Holds the last array from values, assigned only after a finite sum. CalculateClickListener
     * passes it on to the infographic.
     */
    double[] results;

    Spinner capitalizationSpinner;
    /**
     * Holds the periods per year, starting at 1. values overwrites it for positions 1 to 4, and it
     * keeps the entered custom count for position 5.
     */
    double compoundsPerYear = 1;

    final void recalculate() {
        // Incomplete input clears every result label and disables the chart button.
        if (incomplete(depositAmountInput, replenishmentInput, annualRateInput, termDepositInput)) {
            profitLabel.setText("");
            sumAtEndLabel.setText("");
            interestRateLabel.setText("");
            effectiveRateLabel.setText("");
            graphButton.setEnabled(false);
            return;
        }
        /* Number of capitalization periods per year depending on the selected option */
        int capitalizationSelectedValue = capitalizationSpinner.getSelectedItemPosition();
        double[] calculated = values(depositAmountInput, replenishmentInput, annualRateInput, termDepositInput,
                capitalizationSelectedValue, compoundsPerYear);
        // Written back so that the preset counts 12, 1, 4 and 365 persist. For positions 0 and 5
        // the incoming value passes through unchanged.
        compoundsPerYear = calculated[7];
        double amountDouble = calculated[0];
        double replenishmentDouble = calculated[1];
        double termDepositDouble = calculated[2];
        double interestRatePerPeriod = calculated[5];
        double sumAtEndDouble = sumAtEnd(calculated), effectiveRateDouble, annualEffectiveRateDouble;
        // A very large input can overflow Math.pow to infinity, or leave infinity minus infinity,
        // which is NaN. Either way each label reads Infinity and results keeps its previous array.
        if (Double.isInfinite(sumAtEndDouble) || Double.isNaN(sumAtEndDouble)) {
            profitLabel.setText("Infinity");
            sumAtEndLabel.setText("Infinity");
            interestRateLabel.setText("Infinity");
            effectiveRateLabel.setText("Infinity");
            graphButton.setEnabled(false);
            return;
        }
        int termDepositInt = (int) termDepositDouble;
        // Replenishments before the last are the whole periods minus one, floored at 0, the same
        // count sumAtEnd uses. For example, a term of 12.7 gives 11.
        int periodsBeforeLast = (int) termDepositDouble - 1;
        double depositsCount = periodsBeforeLast >= 0 ? periodsBeforeLast : 0;
        // Profit subtracts everything paid in: the amount plus one replenishment per whole period.
        // For example, amount 1000, replenishment 100, term 12 and sum 2300 give 2300 - 1000 -
        // 1200 = 100.
        double profitDouble = sumAtEndDouble - amountDouble - termDepositInt * replenishmentDouble;
        // This is profit as a percent of the capital counted, which has one replenishment fewer
        // than profit subtracts. With no capital the division gives NaN or infinity, and the rate
        // is shown as 0.
        effectiveRateDouble = profitDouble / (depositsCount * replenishmentDouble + amountDouble) * 100;
        if (Double.isNaN(effectiveRateDouble) || Double.isInfinite(effectiveRateDouble)) {
            effectiveRateDouble = 0;
        }
        // Compounds the per-period rate over one year. For example, 12% monthly gives (1.01^12 -
        // 1) * 100 = 12.68.
        annualEffectiveRateDouble = (Math.pow((1 + interestRatePerPeriod), compoundsPerYear) - 1) * 100;

        String profit = formatAmount(profitDouble);
        String sumAtEnd = formatAmount(sumAtEndDouble);
        String interestRate = formatAmount(effectiveRateDouble);
        String effectiveRate = formatAmount(annualEffectiveRateDouble);

        profitLabel.setText(profit);
        sumAtEndLabel.setText(sumAtEnd);
        interestRateLabel.setText(interestRate);
        effectiveRateLabel.setText(effectiveRate);

        // InfographTabFragment reads these by index
        results = calculated;
        graphButton.setEnabled(true);
    }

    /**
     * True when the inputs are incomplete or non-positive: no rate or term, neither amount nor
     * replenishment, a lone "." or a rate or term of 0 or less.
     */
    static boolean incomplete(EditText depositAmountInput, EditText replenishmentInput,
                              EditText annualRateInput, EditText termDepositInput) {
        // The emptiness and "." checks come first, so the parseDouble calls at the end are reached
        // only for other text.
        return annualRateInput.length() == 0 || termDepositInput.length() == 0 ||
                (depositAmountInput.length() == 0 && replenishmentInput.length() == 0) ||
                (annualRateInput.getText().toString().equals(".")) || (termDepositInput.getText().toString().equals(".")) ||
                (Double.parseDouble(termDepositInput.getText().toString()) <= 0.0) || Double.parseDouble(annualRateInput.getText().toString()) <= 0.0;
    }

    /**
     * The values of complete inputs, in the order that results keeps them. compoundsPerYear is
     * kept for position 0 and is the periods per year of position 5; index 7 holds the one in use.
     */
    static double[] values(EditText depositAmountInput, EditText replenishmentInput, EditText annualRateInput,
                           EditText termDepositInput, int capitalizationSelectedValue, double compoundsPerYear) {
        // Amount and replenishment count as 0 when empty or "."; incomplete() guarantees at
        // least one is non-empty.
        double amountDouble = depositAmountInput.length() > 0 & !depositAmountInput.getText().toString().equals(".") ?
                Double.parseDouble(depositAmountInput.getText().toString()) : 0;
        double replenishmentDouble = replenishmentInput.length() > 0 & !replenishmentInput.getText().toString().equals(".") ?
                Double.parseDouble(replenishmentInput.getText().toString()) : 0;
        double annualRateDouble = Double.parseDouble(annualRateInput.getText().toString());
        double termDepositDouble = Double.parseDouble(termDepositInput.getText().toString());
        // Positions 1 to 4 fix the periods per year, and position 0 keeps the incoming count.
        switch (capitalizationSelectedValue) {
            case 1:
                compoundsPerYear = 12;
                break;
            case 2:
                compoundsPerYear = 1;
                break;
            case 3:
                compoundsPerYear = 4;
                break;
            case 4:
                compoundsPerYear = 365;
                break;
            // The custom term is read in years. For example, 2 at 6 per year becomes 12 periods.
            case 5:
                // convert the term into capitalization periods
                termDepositDouble = termDepositDouble * compoundsPerYear;
                break;
            default:
                break;
        }
        // For example, 12% with the monthly option gives 12 / 100 / 12 = 0.01 per period.
        double interestRatePerPeriod = annualRateDouble / 100 / compoundsPerYear;
        double[] results = new double[8];
        results[0] = amountDouble;
        results[1] = replenishmentDouble;
        results[2] = termDepositDouble;
        results[3] = annualRateDouble;
        results[4] = capitalizationSelectedValue;
        results[5] = interestRatePerPeriod;
        // Slot 6 is 1 here. InfographTabFragment uses it as a multiplier on replenishment and to
        // decide how deposits are counted.
        results[6] = 1;
        results[7] = compoundsPerYear;
        return results;
    }

    /**
     * The sum at end of values in the order of results.
     */
    static double sumAtEnd(double[] results) {
        double amountDouble = results[0];
        double replenishmentDouble = results[1];
        double termDepositDouble = results[2];
        double annualRateDouble = results[3];
        int capitalizationSelectedValue = (int) results[4];
        double interestRatePerPeriod = results[5];
        int termDepositInt = (int) termDepositDouble;
        int periodsBeforeLast = (int) termDepositDouble - 1;
        double depositsCount = periodsBeforeLast >= 0 ? periodsBeforeLast : 0;
        double sumAtEndDouble;
        // Position 0 is simple interest: the amount grows linearly with the term taken in months,
        // and replenishments earn nothing. For example, 1000 at 12% for 6 months with 100 each
        // gives 1060 + 5 * 100 + 100 = 1660.
        if (capitalizationSelectedValue == 0) {
            // section for simple percentages
            sumAtEndDouble = (1 + annualRateDouble / 100 * (termDepositDouble / 12)) * amountDouble +
                    replenishmentDouble * depositsCount;
            // The last replenishment is added only once a full month has passed, so a term of 0.5
            // adds none.
            if (termDepositDouble >= 1) {
                sumAtEndDouble += replenishmentDouble;
            }

        } else if ((termDepositDouble < 1) && (capitalizationSelectedValue != 5)) {
            // term shorter than one capitalization period
            sumAtEndDouble = amountDouble;
        } else {
            // compound interest with replenishment each period
            sumAtEndDouble = (replenishmentDouble * 1 / interestRatePerPeriod + amountDouble) *
                    Math.pow(1 + interestRatePerPeriod, termDepositInt) -
                    replenishmentDouble * 1 / interestRatePerPeriod;
        }
        // The compound branch gives (R / i + A) * (1 + i)^n - R / i, with n the whole periods.
        // That is the amount compounded plus one replenishment at the end of each period. For
        // example, A 1000, R 100, i 0.01 and n 2 give 11000 * 1.0201 - 10000 = 1221.1. A term
        // under one period returns the amount, except for option 5, whose term is already in
        // periods.
        return sumAtEndDouble;
    }

    /**
     * Locale.ENGLISH gives a dot and two decimals on any device. For example, 1221.1 becomes
     * "1221.10".
     */
    public static String formatAmount(Double number) {
        return String.format(Locale.ENGLISH, "%.2f", number);
    }

    /**
     * The capitalization options, shared with AdvancedCalculatorFragment.
     */
    static String[] capitalizationOptions(Fragment fragment, String otherPeriodText) {
        // The order fixes the position codes that values and the listeners switch on, and the last
        // entry is the custom option.
        return new String[] {
                fragment.getString(R.string.attheend),
                fragment.getString(R.string.everymonth),
                fragment.getString(R.string.everyyear),
                fragment.getString(R.string.everyquarter),
                fragment.getString(R.string.everyday),
                otherPeriodText
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView rootView = (ScrollView) inflater.inflate(
                R.layout.fragment_deposit_calculator, container, false);
        // The host activity must be a BasicActivity, or this cast throws ClassCastException.
        activity = (BasicActivity) super.getActivity();

        depositAmountInput = (EditText) rootView.findViewById(R.id.deposit_amount);
        replenishmentInput = (EditText) rootView.findViewById(R.id.replenishment);
        annualRateInput = (EditText) rootView.findViewById(R.id.annual_rate);
        termDepositInput = (EditText) rootView.findViewById(R.id.term_deposit);

        profitLabel = (TextView) rootView.findViewById(R.id.profit_calc);
        sumAtEndLabel = (TextView) rootView.findViewById(R.id.sum_at_end_calc);
        termLabel = (TextView) rootView.findViewById(R.id.term_string);
        interestRateLabel = (TextView) rootView.findViewById(R.id.interest_rate_calc);
        effectiveRateLabel = (TextView) rootView.findViewById(R.id.effective_rate_calc);
        graphButton = (Button) rootView.findViewById(R.id.graph);

        perYearText = getString(R.string.per_year);
        otherPeriodText = getString(R.string.other_period);

        // The same array backs the adapter, so rewriting its last slot changes the spinner text
        // once the adapter is notified.
        capitalizationOptions = capitalizationOptions(this, otherPeriodText);
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_comfy, capitalizationOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        capitalizationSpinner = (Spinner) rootView.findViewById(R.id.capitalization);
        capitalizationSpinner.setAdapter(spinnerArrayAdapter);
        capitalizationSpinner.setOnItemSelectedListener(new CapitalizationSelectedListener(this, spinnerArrayAdapter));

        // The fragment watches all four inputs itself, and only onTextChanged acts on a change.
        depositAmountInput.addTextChangedListener(this);
        replenishmentInput.addTextChangedListener(this);
        annualRateInput.addTextChangedListener(this);
        termDepositInput.addTextChangedListener(this);
        // The button stays disabled until recalculate reaches a finite result.
        graphButton.setEnabled(false);
        graphButton.setOnClickListener(new CalculateClickListener(this));
        return rootView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        recalculate();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
