/*
 * Kinds of result passed to RegisterCodeListener, each tied to a fixed code number.
 */
package com.garnovex.register;

public enum  CodeType {
     COMPLETE(10),REGISTRATION_CODE(0),MACHINE_ID(1),ACTIVATION_TIP(3),CMCC(4),
    CONNECT_ERROR(7),CALLBACK_ERROR(8),ERROR(9),FORMAT_ERROR(11),SERVICE_TIPS(12),UPDATE_MSG(13),INFO_OK(14),REGI_ERROR(15);
    private int value = 0;
    private CodeType(int value) {
        this.value = value; }
}
