/*
 * Holds one list entry: a name, an optional type, and flags for whether the type is shown, whether
 * the entry shows as selected and whether it has been clicked. The first constructor sets the name
 * and type with selection off, and the second sets only the name and the selection state.
 */
package com.peldeno.modulemonitor.bean;

public class LearnDSLVBean {

    private String beanName;
    private final String beanType;
    private boolean isItemClick = false;
    private boolean isShowSelected;
    private final boolean isShowType;

    public LearnDSLVBean(String beanName, String beanType, boolean isShowType){
        this.beanName = beanName;
        this.beanType = beanType;
        this.isShowType = isShowType;
        this.isShowSelected = false;
    }

    /**
     * Leaves the type as an empty string that is never shown; both fields are final, so this
     * cannot change later.
     */
    public LearnDSLVBean(boolean isShowSelected , String beanName){
        this.beanName = beanName;
        this.beanType = "";
        this.isShowType = false;
        this.isShowSelected = isShowSelected;
    }

    public String getBeanName() {
        return beanName;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public String getBeanType() {
        return beanType;
    }

    public boolean isItemClick() {
        return isItemClick;
    }

    public void setItemClick(boolean itemClick) {
        isItemClick = itemClick;
    }

    public boolean isShowSelected() {
        return isShowSelected;
    }

    public void setShowSelected(boolean isClick) {
        this.isShowSelected = isClick;
    }

    public boolean isShowType() {
        return isShowType;
    }
}
