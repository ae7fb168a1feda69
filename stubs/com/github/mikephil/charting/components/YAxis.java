/* Stand-in for MPAndroidChart's YAxis (2.x API): nothing is drawn, so its settings are ignored. */
package com.github.mikephil.charting.components;

public class YAxis {
    public void setEnabled(boolean enabled) {
    }

    public void setAxisMinValue(float min) {
    }

    public void setAxisMaxValue(float max) {
    }

    public void setStartAtZero(boolean startAtZero) {
    }
}
