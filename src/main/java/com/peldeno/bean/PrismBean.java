/*
 * Describes a prism by name, constant, type, creator and selection state. It keeps a derived
 * leicaConstant string. The constructors and setConstant recompute that string from the constant,
 * while setLeicaConstant replaces it directly, so the two can disagree until setConstant runs
 * again.
 */
package com.peldeno.bean;

import java.util.Locale;

public class PrismBean {

    private String name;
    private float constant;
    private String leicaConstant;
    private int type;
    private String creator;

    private boolean isSelected;

    public PrismBean(String name, float constant, int type, String creator) {
        this.name = name;
        this.constant = constant;
        // Multiplies the constant by 1000, adds 34.4 and formats to one decimal. Locale.ENGLISH
        // keeps the decimal point a dot. For example, constant 0 gives "34.4", and 0.01 gives 10 +
        // 34.4, which is "44.4".
        leicaConstant = String.format(Locale.ENGLISH, "%.01f", constant * 1000 + 34.4);
        this.type = type;
        this.creator = creator;

    }

    public PrismBean(String name, float constant, int type, String creator, boolean isSelected) {
        this.name = name;
        this.constant = constant;
        leicaConstant = String.format(Locale.ENGLISH, "%.01f", constant * 1000 + 34.4);
        this.type = type;
        this.creator = creator;
        this.isSelected = isSelected;

    }

    /**
     * Copies every field, including the stored leicaConstant text rather than recomputing it. The
     * copy therefore also keeps any value set through setLeicaConstant.
     */
    public PrismBean(PrismBean prismBean) {
        this.name = prismBean.name;
        this.constant = prismBean.constant;
        this.leicaConstant = prismBean.leicaConstant;
        this.type = prismBean.type;
        this.creator = prismBean.creator;
        this.isSelected = prismBean.isSelected;
    }

    public float getConstant() {
        return constant;
    }

    public String getCreator() {
        return creator;
    }

    public String getLeicaConstant() {
        return leicaConstant;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Stores the constant and rebuilds leicaConstant with the same formula as the constructors, so
     * the two stay in step.
     */
    public void setConstant(float constant) {
        this.constant = constant;
        leicaConstant = String.format(Locale.ENGLISH, "%.01f", constant * 1000 + 34.4);
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Overwrites the derived text without changing constant.
     */
    public void setLeicaConstant(String leicaConstant) {
        this.leicaConstant = leicaConstant;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
