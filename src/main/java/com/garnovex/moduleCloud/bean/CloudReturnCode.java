/*
 * Generic reply holder with four string status fields and a payload of type T.
 */
package com.garnovex.moduleCloud.bean;

public class CloudReturnCode<T> {
    public String code;
    public T data;
    public String errorCode;
    public String info;
    public String msg;
}
