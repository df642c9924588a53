/*
 * Carries four correction error values and two flags saying whether the view and the bulb display
 * may be refreshed, all set once in the constructor and exposed only through getters.
 */
package com.peldeno.event;

public class CorrectGroupEvent {

    private double indexError;
    private double bulbHError;
    private double bulbVError;
    private double viewError;

    private boolean canRefreshView;
    private boolean canRefreshBulb;

    public CorrectGroupEvent(double indexError, double bulbHError, double bulbVError, double viewError, boolean canRefreshView, boolean canRefreshBulb) {
        this.indexError = indexError;
        this.bulbHError = bulbHError;
        this.bulbVError = bulbVError;
        this.viewError = viewError;
        this.canRefreshView = canRefreshView;
        this.canRefreshBulb = canRefreshBulb;
    }

    public boolean canRefreshBulb() {
        return canRefreshBulb;
    }

    public boolean canRefreshView() {
        return canRefreshView;
    }

    public double getBulbHError() {
        return bulbHError;
    }

    public double getBulbVError() {
        return bulbVError;
    }

    public double getIndexError() {
        return indexError;
    }

    public double getViewError() {
        return viewError;
    }

    /**
     * The nested classes hold no fields, so only their type can tell them apart.
     */
    public static class CorrectGroupEvent0{
    }

    public static class CorrectGroupEvent1{
    }


}
