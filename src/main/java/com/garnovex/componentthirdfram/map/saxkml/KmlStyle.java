/*
 * Holds one KML Style element as strings, found by id when an icon is chosen for a geometry.
 */
package com.garnovex.componentthirdfram.map.saxkml;

public class KmlStyle {
    /**
     * Taken from the Style element's id attribute. getIcon compares it with a placemark's style
     * id, or with the style id of a style-map pair.
     */
    private String id;
    /**
     * Text of the href element. It is used as a file path as it stands, or relative to the
     * handler's icon directory when the style is reached through a style map.
     */
    private String icon;
    private String iconColor;
    private String iconScale;
    private String labelColor;
    private String labelScale;

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getIconScale() {
        return iconScale;
    }

    public String getId() {
        return id;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelScale() {
        return labelScale;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setIconScale(String iconScale) {
        this.iconScale = iconScale;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelScale(String labelScale) {
        this.labelScale = labelScale;
    }

}
