/* Stand-in for MPAndroidChart's XAxis (2.x API): nothing is drawn, so its settings are ignored. */
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
