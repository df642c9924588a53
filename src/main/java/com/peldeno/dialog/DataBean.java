/*
 * Holds a named point record as strings: name, type, code, inCode, time and the N, E and Z
 * coordinates. It can be built empty, from two codes, from a name and a coordinate array, or from
 * an eight-item string list. getBean flattens it back into a list, and getNEZ parses the
 * coordinates as doubles.
 */
package com.peldeno.dialog;

import java.util.ArrayList;

/**
 * @ClassName DataBean
 */
public class DataBean {
    public String name="";
    public String type="";
    public String code="";
    public String inCode="";
    /**
     * Coordinates default to "0", so getNEZ on an object built without them returns zeros.
     */
    public String N="0";
    public String E="0";
    public String Z="0";
    public String time="";

    public DataBean(){

    }

    public DataBean(String code, String inCode){
        this.code=code;
        this.inCode=inCode;
    }


    /**
     * point must hold at least three values, read as N, E and Z; for example, 1.5 is stored as
     * "1.5".
     */
    public DataBean(String name, String code, double[] point){
        this.name=name;
        this.code=code;
        this.N=String.valueOf(point[0]);
        this.E=String.valueOf(point[1]);
        this.Z=String.valueOf(point[2]);
    }

    /**
     * Reads indices 0 to 7 as name, type, code, N, E, Z, time and inCode. A shorter list throws
     * IndexOutOfBoundsException.
     */
    public DataBean(ArrayList<String> list){
        this.name=list.get(0);
        this.type=list.get(1);
        this.code=list.get(2);
        this.N=list.get(3);
        this.E=list.get(4);
        this.Z=list.get(5);
        this.time=list.get(6);
        this.inCode=list.get(7);
    }

    /**
     * Writes the fields in this order: name, type, code, time, N, E, Z, inCode.
     */
    public ArrayList<String> getBean(){
        ArrayList<String> list = new ArrayList<>();
        list.add(this.name);
        list.add(this.type);
        list.add(this.code);
        list.add(this.time);
        list.add(this.N);
        list.add(this.E);
        list.add(this.Z);
        list.add(this.inCode);
        return list;
    }

    public String getName(){
        return name;
    }

    public String getType(){
        return type;
    }

    public String getcode(){
        return code;
    }

    public String getTime(){
        return time;
    }

    public String getN(){
        return this.N;
    }

    public String getE(){
        return this.E;
    }

    public String getZ(){
        return this.Z;
    }

    /**
     * Throws NumberFormatException if any coordinate text is not a number.
     */
    public double[] getNEZ(){
        return new double[]{
            Double.parseDouble(N), Double.parseDouble(E), Double.parseDouble(Z)
        };
    }

    public String getInCode(){
        return inCode;
    }
}
