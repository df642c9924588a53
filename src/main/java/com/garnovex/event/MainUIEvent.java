/*
 * Groups the main screen's event types as static nested classes. Each is a plain holder whose
 * values are set once in its constructor and read back through getters, with no behaviour of its
 * own. EventBus subscribers tell these types apart by class, so a type carries meaning even with
 * no fields, as AppRegisterOverDate shows. Several of them are built by MainUINotify. Fields are
 * package-private, so other classes in com.garnovex.event can still change them after
 * construction.
 */
package com.garnovex.event;

public class MainUIEvent {

    /**
     * Carries one code string, returned unchanged by getCode.
     */
    public static class refrashBoardCode {
        String code;

        public refrashBoardCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }
    }

    /**
     * Has no fields; posting it is the whole message.
     */
    public static class AppRegisterOverDate {
    }

    /**
     * Holds a prompt text and a day count; the constructor always overwrites the empty-string and
     * zero defaults.
     */
    public static class RegisterPromptEvent {
        String prompt = new String();
        int day = 0;
        public RegisterPromptEvent(String prompt, int day) {
            this.prompt = prompt;
            this.day = day;
        }
        public int getDay() {
            return day;
        }
        public String getPrompt() {
            return prompt;
        }
    }

    /**
     * Outcome flag plus a name, as posted by eventDeviceCurEquipment.
     */
    public static class DeviceCurEquipmentEvent {
        String name = new String();
        boolean is_success;
        public DeviceCurEquipmentEvent(boolean is_success, String name) {
            this.is_success = is_success;
            this.name = name;
        }
        public boolean getIsSuccess() {
            return is_success;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * Outcome flag plus a name, as posted by eventDeviceCurDataLink.
     */
    public static class DeviceCurDataLinkEvent {
        String name = new String();
        boolean is_success;
        public DeviceCurDataLinkEvent(boolean is_success, String name) {
            this.is_success = is_success;
            this.name = name;
        }
        public boolean getIsSuccess() {
            return is_success;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * Same shape as the two classes above; only the class differs, and that decides which
     * subscribers receive it.
     */
    public static class DeviceDataLinkChangedEvent {
        String name = new String();
        boolean is_success;
        public DeviceDataLinkChangedEvent(boolean is_success, String name) {
            this.is_success = is_success;
            this.name = name;
        }
        public boolean getIsSuccess() {
            return is_success;
        }
        public String getName() {
            return name;
        }
    }

    /**
     * Connection outcome with a version string; getConnectVersion returns whatever string was
     * passed, whatever the outcome flag.
     */
    public static class DeviceConnectResultStatus {
        String version = new String();
        boolean is_success;
        public DeviceConnectResultStatus(boolean is_success, String version) {
            this.is_success = is_success;
            this.version = version;
        }
        public String getConnectVersion() {
            return this.version;
        }
        public boolean getIsConnectSuccess() {
            return is_success;
        }
    }

    /**
     * Mask angle as an int, paired with a status flag read through getStatus.
     */
    public static class DeviceMaskAngleEvent {
        boolean success;
        int maskAngle;
        public DeviceMaskAngleEvent(boolean success, int maskAngle) {
            this.success = success;
            this.maskAngle = maskAngle;
        }
        public int getMaskAngle() {
            return maskAngle;
        }
        public boolean getStatus() {
            return success;
        }
    }

    /**
     * Posted by eventStaticCollectStart; the flag is its status argument.
     */
    public static class DeviceStaticCollectConnectEvent {
        boolean success;
        public DeviceStaticCollectConnectEvent(boolean success) {
            this.success = success;
        }
        public boolean getStatus() {
            return success;
        }
    }

    /**
     * Posted by eventStaticCollectStop; the flag is its status argument.
     */
    public static class DeviceStaticCollectDisconnectEvent {
        boolean success;
        public DeviceStaticCollectDisconnectEvent(boolean success) {
            this.success = success;
        }
        public boolean getStatus() {
            return success;
        }
    }

    public static class DeviceUploadStart {
        boolean is_success;
        public DeviceUploadStart(boolean is_success) {
            this.is_success = is_success;
        }
        public boolean getIsSuccess() {
            return is_success;
        }
    }

    public static class DeviceUploadEnd {
        boolean is_end;
        public DeviceUploadEnd(boolean is_end) {
            this.is_end = is_end;
        }
        public boolean getIsEnd() {
            return is_end;
        }
    }

    /**
     * Progress number and message text kept side by side; progress is not range-checked.
     */
    public static class DeviceUploadProgress {
        int progress;
        String mes;
        public DeviceUploadProgress(int progress, String mes) {
            this.progress = progress;
            this.mes = mes;
        }
        public String getMes() {
            return mes;
        }
        public int getProgress() {
            return progress;
        }
    }

    /**
     * isReset returns the constructor flag unchanged.
     */
    public static class DeviceReset {
        boolean is_end;
        public DeviceReset (boolean is_end) {
            this.is_end = is_end;
        }
        public boolean isReset() {
            return is_end;
        }
    }

    /**
     * getInfo returns the flag passed to the constructor.
     */
    public static class DeviceInfo {
        boolean is_end;
        public DeviceInfo (boolean is_end) {
            this.is_end = is_end;
        }
        public boolean getInfo() {
            return is_end;
        }
    }

    /**
     * Wraps one string, returned by getStrend.
     */
    public static class DeviceFinishComfirm {
        String strend;
        public DeviceFinishComfirm (String strend) {
            this.strend = strend;
        }

        public String getStrend() {
            return strend;
        }
    }

    public static class DeviceVer {
        String version;
        public DeviceVer (String version) {
            this.version = version;
        }
        public String getVersion() {
            return version;
        }
    }

    /**
     * Each constructor sets only one field. A Pack built from bytes returns null from getCommand,
     * and one built from a string returns null from getData. The array is stored as given, so
     * later changes by the sender show through getData.
     */
    public static class Pack {
        private byte[] data;
        private String command;

        public Pack(byte[] data) {
            this.data = data;
        }

        public Pack(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }

        public byte[] getData() {
            return data;
        }
    }

    /**
     * Keeps the caller's array itself rather than a copy.
     */
    public static class RefreshData {
        double[] data;

        public RefreshData(double[] data) {
            this.data = data;
        }

        public double[] getData() {
            return data;
        }
    }

    /**
     * getDeviceDisConnectResultStatus returns the isInitiative flag given to
     * eventDeviceDisConnectResult.
     */
    public static class DeviceDisConnectResultStatus {
        boolean mbInitiative = false;
        public DeviceDisConnectResultStatus(boolean mbInitiative) {
            this.mbInitiative = mbInitiative;
        }
        public boolean getDeviceDisConnectResultStatus() {
            return mbInitiative;
        }
    }
}
