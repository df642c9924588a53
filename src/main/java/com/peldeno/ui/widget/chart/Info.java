/*
 * Mutable holder for a mileage value and two flags, both flags defaulting to true until the
 * constructor sets them. The fields are public and are also exposed through plain getters and
 * setters.
 */
package com.peldeno.ui.widget.chart;

public class Info {
    public double mileag = 0;
    public boolean  isLeftHave = true;
    public boolean isRightHave = true;

    public Info(double mileag, boolean isLeftHave, boolean isRightHave){
        this.mileag = mileag ;
        this.isLeftHave = isLeftHave;
        this.isRightHave = isRightHave;
    }

    public double getMileag(){
        return this.mileag ;
    }
    public  boolean isLeftHave(){
        return this.isLeftHave ;
    }

    public boolean isRightHave(){
        return this.isRightHave ;
    }

    public void setLeftHave( boolean leftHave ){
        this.isLeftHave = leftHave ;
    }
    public void setMileag( double mileag ){
        this.mileag = mileag ;
    }

    public void setRightHave( boolean rightHave ){
        this.isRightHave = rightHave ;
    }


}
