/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * The app only tests entries with instanceof against this type; it draws no candle charts.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    /**
     * The library's CandleEntry has no (x, y) constructor.
     */
    public CandleEntry(float x, float y) {
        super(x, y);
    }
}
