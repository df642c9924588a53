/*
 * Kinds of value a formatted text field holds, each with an integer code; fromType maps a code
 * back and falls back to Normal for an unknown code such as 7.
 */
package com.garnovex.ui.unitsystem.units;

public enum TextDataType {
    Normal(0), Angle(1), Length(2), Area(3);

    private final  int type;

    TextDataType(int type){
        this.type = type;
    }

    public static TextDataType fromType(int type){
        TextDataType ret = TextDataType.Normal;

        for(TextDataType e : TextDataType.values()){
            if(e.getType() == type){
                ret = e;
                break;
            }
        }
        return ret;
    }

    public int getType() {
        return type;
    }
}
