/*
 * Holds the radio-setting event types posted by NetConfigINRSNotify. Each nested class stores a
 * success flag, read through getStatus, together with one reported value.
 * DeviceRadioChannelFrequency is the exception and carries only a frequency.
 */
package com.garnovex.event;

public class NetConfigINRSEvent {
    /**
     * No status flag; the frequency double is passed through untouched.
     */
    public static class DeviceRadioChannelFrequency {
        double frequency;
        public DeviceRadioChannelFrequency(double frequency) {
            this.frequency = frequency;
        }
        public double getFrequency() {
            return frequency;
        }
    }

    /**
     * Mode is kept as free text; nothing here limits which strings are allowed.
     */
    public static class DeviceRadioRouteEvent {
        boolean success;
        String  mode;
        public DeviceRadioRouteEvent(boolean success, String mode) {
            this.success = success;
            this.mode = mode;
        }
        public String getMode() {
            return mode;
        }
        public boolean getStatus() {
            return success;
        }
    }

    /**
     * Carries only a success flag.
     */
    public static class DeviceRadioRepeaterEvent {
        boolean success;
        public DeviceRadioRepeaterEvent(boolean success) {
            this.success = success;
        }
        public boolean getStatus() {
            return success;
        }
    }

    public static class DeviceCurProtocolEvent {
        boolean success;
        String  curProtocol;
        public  DeviceCurProtocolEvent(boolean success, String curProtocol) {
            this.success = success;
            this.curProtocol = curProtocol;
        }
        public String getCurProtocol() {
            return curProtocol;
        }
        public boolean getStatus() {
            return success;
        }
    }

    /**
     * Air baud is an int passed through as given.
     */
    public static class DeviceAirBaudEvent {
        boolean success;
        int   airBaud;
        public DeviceAirBaudEvent(boolean success, int airBaud) {
            this.success = success;
            this.airBaud = airBaud;
        }
        public int getAirBaud() {
            return airBaud;
        }
        public boolean getStatus() {
            return success;
        }
    }

    /**
     * Power arrives as a string, not a number, so any parsing is left to the receiver.
     */
    public static class DevicePowerEvent {
        boolean success;
        String  power;
        public DevicePowerEvent(boolean success, String power) {
            this.success = success;
            this.power = power;
        }
        public String getPower() {
            return power;
        }
        public boolean getStatus() {
            return success;
        }
    }

    /**
     * getCurHannels returns the int stored in curhannels.
     */
    public static class DeviceCurChannelsEvent {
        boolean success;
        int   curhannels;
        public DeviceCurChannelsEvent(boolean success, int curhannels) {
            this.success = success;
            this.curhannels = curhannels;
        }
        public int getCurHannels() {
            return curhannels;
        }
        public boolean getStatus() {
            return success;
        }
    }
}
