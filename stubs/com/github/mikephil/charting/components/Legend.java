// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served here):
// the app only switches the legend off, so only the on/off switch of ComponentBase is kept and no
// legend is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
