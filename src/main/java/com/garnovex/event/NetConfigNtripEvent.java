/*
 * Event types for an NTRIP connection: one for its work parameters, one for accept-point lists,
 * and three that carry only the success of login, connect and disconnect. Values are set in each
 * constructor and read through getters, and the success flag of each type is read through
 * getStatus.
 */
package com.garnovex.event;

import java.util.ArrayList;

public class NetConfigNtripEvent {
    public static class DeviceNTRIPWorkParaEvent {
        boolean success;
        String mode;
        String ip;
        int    port;
        String userName;
        String passWord;
        String acceptPoint;
        /**
         * Stores the seven arguments as given without checking them, so an empty ip or a port of 0
         * passes straight through.
         */
        public DeviceNTRIPWorkParaEvent(boolean success, String mode, String ip, int port, String userName, String passWord, String acceptPoint) {
            this.success = success;
            this.mode = mode;
            this.ip = ip;
            this.port = port;
            this.userName = userName;
            this.passWord = passWord;
            this.acceptPoint = acceptPoint;
        }
        public String getAcceptPoint() {
            return acceptPoint;
        }

        public String getIp() {
           return ip;
        }

        public String getMode() {
            return mode;
        }

        public String getPassWord() {
            return passWord;
        }

        public int getPort() {
            return port;
        }

        public boolean getStatus() {
            return success;
        }
        public String getUserName() {
            return userName;
        }
    }
    /**
     * end is stored as given but read back inverted: getRunning returns true while end is false.
     */
    public static class DeviceNTRIPAcceptPointEvent {
        boolean success;
        boolean end;
        ArrayList<String> list_data;
        /**
         * Keeps the caller's list itself, so later changes to it show through getListData.
         */
        public DeviceNTRIPAcceptPointEvent(boolean success, boolean end, ArrayList<String> list_data) {
            this.success = success;
            this.end = end;
            this.list_data = list_data;
        }

        public ArrayList<String> getListData() {
            return list_data;
        }
        public boolean getRunning() {
            return !end;
        }
        public boolean getStatus() {
            return success;
        }
    }

    public static class DeviceNTRIPConnectEvent {
        boolean success;
        public DeviceNTRIPConnectEvent(boolean success) {
            this.success = success;
        }
        public boolean getStatus() {
            return success;
        }
    }

    public static class DeviceNTRIPDisConnectEvent {
        boolean success;
        public DeviceNTRIPDisConnectEvent(boolean success) {
            this.success = success;
        }
        public boolean getStatus() {
            return success;
        }
    }

    /**
     * Carries only a success flag, like the connect and disconnect events above.
     */
    public static class DeviceNTRIPLogInEvent {
        boolean success;
        public DeviceNTRIPLogInEvent(boolean success) {
            this.success = success;
        }
        public boolean getStatus() {
            return success;
        }
    }
}
