/*
 * Draws one option's growth as a line chart and a table from the eight-slot array built by
 * DepositCalculatorFragment.values. A loop walks from step 0 to the last whole period, computes
 * the balance at each step with the simple or compound formula, and adds one chart point per step.
 * For compound options it also adds a table row with the opening balance, the replenishment, the
 * interest and the closing balance. A final row gives the totals, and the left axis is scaled
 * between the starting amount and the final balance.
 */
package com.dorvoza.depocalc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Locale;

public class InfographTabFragment extends Fragment {

    /**
     * Uses the same format as DepositCalculatorFragment.formatAmount: two decimals with a dot.
     */
    private static String formatAmount(Double number) {
        return String.format(Locale.ENGLISH, "%.2f", number);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ScrollView rootView = (ScrollView) inflater.inflate(
                R.layout.tab_infograph, container, false);

        LineChart mChart;
        TableLayout tableConditions;

        FragmentActivity activity = super.getActivity();
        // Table text size: pixel dimension divided by screen density
        float tableTextSize = getResources().getDimension(R.dimen.TextSizeTable) / getResources().getDisplayMetrics().density;

        mChart = (LineChart) rootView.findViewById(R.id.chart);
        tableConditions = (TableLayout) rootView.findViewById(R.id.tableConditions);

        TextView periodValue;
        TextView depositValue;
        TextView replenishmentValue;
        TextView interestValue;
        TextView sumAtEndValue;
        double depositDouble, replenishmentDouble, termDepositDouble, annualRateDouble,
                capitalizationSelectedValue, interestRatePerPeriod, extra;

        TableRow tr;
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels, so each row gets 7 pixels above it.
        rowParams.setMargins(0, 7, 0, 0);

        double[] values = getArguments().getDoubleArray("ENTERED_VALUES");
        depositDouble = values[0];
        replenishmentDouble = values[1];
        termDepositDouble = values[2];
        annualRateDouble = values[3];
        capitalizationSelectedValue = values[4];
        interestRatePerPeriod = values[5];
        // When slot 6 is 1, the first replenishment arrives only after the first period, and
        // replenishment enters the compound formula multiplied by this value.
        extra = values[6];

        ArrayList<Entry> valsComp1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        double depositTotal = 0;
        // Counts one replenishment per whole period, so 100 over a term of 12.7 totals 1200.
        double replenishmentTotal = replenishmentDouble * (int) termDepositDouble;
        double sumAtEndDouble = 0;
        double depositsCount;
        double periodSumDouble;

        // For simple interest the final sum is computed up front. For compound options it starts
        // at 0 and is carried forward by the table rows, unless the term is under one period,
        // which keeps the amount.
        if (capitalizationSelectedValue == 0) {
            /* Only complete replenishment periods are counted */
            depositsCount = (int) ((extra == 1.0) ? (termDepositDouble - 1 >= 0 ? termDepositDouble - 1 : 0) : termDepositDouble);
            sumAtEndDouble = depositsCount * replenishmentDouble
                    + (1 + annualRateDouble / 100 * (termDepositDouble / 12)) * depositDouble;
            if ((extra == 1.0) && (termDepositDouble >= 1)) {
                sumAtEndDouble += replenishmentDouble;
            }
            depositTotal = depositDouble;
        } else if (termDepositDouble < 1) {
            sumAtEndDouble = depositDouble;
            depositTotal = depositDouble;
        }

        double totalTerm = termDepositDouble;
        // The counter drops by 1 from the full term to its fractional remainder, so termCount
        // steps 0, 1, 2 and so on. For example, a term of 3.5 gives steps 0 to 3 and stops at
        // -0.5.
        for (; termDepositDouble >= 0; termDepositDouble = termDepositDouble - 1) {
            double termCount = totalTerm - termDepositDouble;
            // Counts the deposits made before this step: one fewer than the step when slot 6 is 1,
            // floored at 0.
            depositsCount = (extra == 1.0) ? (termCount - 1 >= 0) ? termCount - 1 : 0 : termCount;

            if (capitalizationSelectedValue == 0) {
                // if deposit is shorter than one period, count it as the end of the first period
                if (totalTerm < 1) {
                    totalTerm = 1;
                    termDepositDouble = 1;
                }
                // Only the last pass, whose remainder is below 1, adds interest, and a fractional
                // remainder counts as one more month. For example, a term of 3.5 ends at step 4,
                // using 4/12 of the annual rate. Earlier points show only what has been paid in.
                if (termDepositDouble < 1) {
                    if (termDepositDouble > 0) {
                        termCount++;
                    }
                    periodSumDouble = (1 + annualRateDouble / 100 * (termCount / 12)) * depositDouble + (int) depositsCount * replenishmentDouble;
                } else {
                    periodSumDouble = (replenishmentDouble * depositsCount + depositDouble);
                }
                if ((extra == 1.0) && (termCount >= 1)) {
                    periodSumDouble += replenishmentDouble;
                }
            } else {
                // With a zero rate the annuity formula would divide by zero, so the balance is
                // just what has been paid in.
                if (annualRateDouble == 0) {
                    periodSumDouble = (replenishmentDouble * depositsCount + depositDouble);
                } else if ((totalTerm < 1) && (capitalizationSelectedValue != 5)) {
                    // Under one period the balance stays at the amount, except for option 5, whose
                    // term is already in periods.
                    periodSumDouble = depositDouble;
                } else {
                    // Uses the same annuity formula as sumAtEnd, with the step as exponent. For
                    // example, A 1000, R 100 and i 0.01 give 1000, 1110 and 1221.1 at steps 0, 1
                    // and 2.
                    periodSumDouble =
                            (replenishmentDouble * extra / interestRatePerPeriod + depositDouble) *
                                    Math.pow((1 + interestRatePerPeriod), termCount) -
                                    (replenishmentDouble * extra / interestRatePerPeriod);
                }
            }
            String period = Integer.toString((int) termCount);
            // Each Entry holds the balance and the step as its x index, matching the label added
            // to xVals at the same position.
            valsComp1.add(new Entry((float) periodSumDouble, (int) termCount));
            xVals.add(period);

            // A compound term under one period yields only the step-0 point, so a second point
            // with the same balance is placed at 1.
            if ((totalTerm < 1) && (capitalizationSelectedValue != 0)) {
                valsComp1.add(new Entry((float) periodSumDouble, 1));
                xVals.add("1");
            }
            // Rows are made only for compound options, and step 0 is skipped because its balance
            // is just the starting amount.
            if ((termCount != 0) && (capitalizationSelectedValue != 0)) {
                tr = new TableRow(activity);
                tr.setLayoutParams(rowParams);
                periodValue = new TextView(activity);
                periodValue.setTextSize(tableTextSize);
                periodValue.setText(period);
                periodValue.setGravity(Gravity.CENTER_HORIZONTAL);
                depositValue = new TextView(activity);
                depositValue.setTextSize(tableTextSize);
                // For a term of a period or more, the first row still finds 0 here, so the opening
                // balance and the deposit total start from the amount.
                if (sumAtEndDouble == 0) {
                    sumAtEndDouble = depositDouble;
                    depositTotal = depositDouble;
                }
                String depositCalc = formatAmount(sumAtEndDouble);
                depositValue.setText(depositCalc);
                depositValue.setGravity(Gravity.CENTER_HORIZONTAL);

                replenishmentValue = new TextView(activity);
                replenishmentValue.setTextSize(tableTextSize);
                String replenishmentCalc = formatAmount(replenishmentDouble);
                replenishmentValue.setText(replenishmentCalc);
                replenishmentValue.setGravity(Gravity.CENTER_HORIZONTAL);

                interestValue = new TextView(activity);
                interestValue.setTextSize(tableTextSize);
                // The period's interest is the closing balance minus the opening balance and the
                // replenishment. In the example above that is 1110 - 1000 - 100 = 10 at step 1.
                double interestCalcDouble = periodSumDouble - sumAtEndDouble - replenishmentDouble;
                String interestTableValue = formatAmount(interestCalcDouble);
                interestValue.setText(interestTableValue);
                interestValue.setGravity(Gravity.CENTER_HORIZONTAL);

                sumAtEndValue = new TextView(activity);
                sumAtEndValue.setTextSize(tableTextSize);
                String sumAtEndCalc = formatAmount(periodSumDouble);
                sumAtEndValue.setText(sumAtEndCalc);
                sumAtEndValue.setGravity(Gravity.CENTER_HORIZONTAL);

                tr.addView(periodValue);
                tr.addView(depositValue);
                tr.addView(replenishmentValue);
                tr.addView(interestValue);
                tr.addView(sumAtEndValue);
                tableConditions.addView(tr);
                // The closing balance becomes the next row's opening balance and, after the loop,
                // the final total.
                sumAtEndDouble = periodSumDouble;
            }
        }
        // Card for total sum start
        tr = new TableRow(activity);
        tr.setLayoutParams(rowParams);
        periodValue = new TextView(activity);
        periodValue.setTextSize(tableTextSize);
        periodValue.setText(R.string.total);
        periodValue.setGravity(Gravity.CENTER_HORIZONTAL);

        depositValue = new TextView(activity);
        depositValue.setTextSize(tableTextSize);
        depositValue.setText(formatAmount(depositTotal));
        depositValue.setGravity(Gravity.CENTER_HORIZONTAL);

        replenishmentValue = new TextView(activity);
        replenishmentValue.setTextSize(tableTextSize);
        replenishmentValue.setText(formatAmount(replenishmentTotal));
        replenishmentValue.setGravity(Gravity.CENTER_HORIZONTAL);

        interestValue = new TextView(activity);
        interestValue.setTextSize(tableTextSize);
        // Total interest is the final balance minus everything paid in. For example, 1221.1 - 1000
        // - 200 = 21.1 for A 1000 and R 100 over 2 periods.
        double interestCalcDouble = sumAtEndDouble - depositTotal - replenishmentTotal;
        interestValue.setText(formatAmount(interestCalcDouble));
        interestValue.setGravity(Gravity.CENTER_HORIZONTAL);

        sumAtEndValue = new TextView(activity);
        sumAtEndValue.setTextSize(tableTextSize);
        sumAtEndValue.setText(formatAmount(sumAtEndDouble));
        sumAtEndValue.setGravity(Gravity.CENTER_HORIZONTAL);

        tr.addView(periodValue);
        tr.addView(depositValue);
        tr.addView(replenishmentValue);
        tr.addView(interestValue);
        tr.addView(sumAtEndValue);
        tableConditions.addView(tr);
        // Card for total sum end

        LineDataSet amount1 = new LineDataSet(valsComp1, getString(R.string.sum_at_end));
        LineData data;
        amount1.setDrawCircles(false);
        amount1.setDrawValues(false);
        amount1.setColor(ContextCompat.getColor(activity, R.color.primaryGreen));
        data = new LineData(xVals, amount1);
        mChart.setDrawBorders(false);
        mChart.setData(data);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisRight().setEnabled(false);
        // The axis runs from 90% of the deposit total to 110% of the final balance instead of
        // starting at zero.
        mChart.getAxisLeft().setAxisMinValue((float) (depositTotal * 0.9));
        mChart.getAxisLeft().setAxisMaxValue((float) (sumAtEndDouble * 1.1));
        mChart.getAxisLeft().setStartAtZero(false);
        mChart.setDescription("");
        mChart.invalidate();
        mChart.notifyDataSetChanged();

        return rootView;
    }
}
