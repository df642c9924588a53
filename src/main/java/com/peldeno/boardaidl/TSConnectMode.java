/*
 * Two connection modes: a serial port or an AIDL binding.
 */
package com.peldeno.boardaidl;

public enum  TSConnectMode {
    SerialPort,
    Aidl,
}
