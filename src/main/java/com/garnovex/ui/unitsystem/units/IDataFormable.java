/*
 * Contract for a text field that holds one kind of value, named by getTextDataType. It exposes the
 * raw text and focus state, the value in degrees, meters or square meters, the unit, digit and
 * label settings for display, and setters taking either text or a base-unit number.
 */
package com.garnovex.ui.unitsystem.units;

public interface IDataFormable {
    public TextDataType getTextDataType();

    boolean isEmpty();

    String getEditTextString();


    public void setStringText(String newText);

    public boolean isFocusing();

    //angle
    public double degreeValue();

    public String valueStr();

    public double value();

    //length
    public double lenValue();

    //area
    public double areaValue();

    public LengthUnitType getLenUnit();

    public int getLengthDigit();

    public boolean isShowLengthUnit();

    public AreaUnitType getAreaUnit();

    public int getAreaDigit();

    public boolean isShowAreaUnit();

    public com.garnovex.ui.unitsystem.units.AngleData.AngleStyle getAngleStyle();

    public int getAngleDigit();

    public com.garnovex.ui.unitsystem.units.AngleData.AngleType getAngleType();

    public void setAngle(AngleData angleData, boolean showAngleLabel);

    public void setValue(double newValue);

    public void setValue(String newText);

    public void setLenValue(String newText);

    public void setLenValue(double newMeter);

    public void setAreaValue(String text);

    public void setAreaValue(double sqMeter);
}
