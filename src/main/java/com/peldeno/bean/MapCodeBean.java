/*
 * Immutable holder of four strings: jCode, code, color and type. They are fixed in the constructor
 * and only readable. The getter for jCode is spelled getjCode.
 */
package com.peldeno.bean;

public class MapCodeBean {

    private final String jCode;
    private final String code;
    private final String color;
    private final String type;

    public MapCodeBean(String jCode, String code, String color, String type) {
        this.jCode = jCode;
        this.code = code;
        this.color = color;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public String getType() {
        return type;
    }

    public String getjCode() {
        return jCode;
    }
}
