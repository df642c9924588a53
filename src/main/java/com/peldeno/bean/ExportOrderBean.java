/*
 * Pairs an order name with a clicked flag that callers can change later through setClick.
 */
package com.peldeno.bean;

public class ExportOrderBean {
    private String orderName;
    private boolean isClick;

    public ExportOrderBean(String orderName, boolean isClick){
        this.orderName = orderName;
        this.isClick = isClick;
    }

    public String getOrderName() {
        return orderName;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Returns only the name, so anything that renders this object through toString shows the bare
     * order name.
     */
    @Override
    public String toString() {
        return orderName;
    }
}
