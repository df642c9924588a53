// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served
// here): the chart's description text. The app only hands over a switched-off one, so no text is
// kept and none is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public Description() {
    }
}
