/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * The chart's description text part; the app only turns it off.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
