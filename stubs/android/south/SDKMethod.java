// Stand-in for android.south.SDKMethod (the handset maker's device SDK, not available here): the
// handset's serial number is the system property device.sn that the host sets (empty when it sets
// none); it reports no product id (an empty string).
package android.south;

public class SDKMethod {

    public SDKMethod() {
    }

    /** The handset's serial number, as the host gives it. */
    public String getSN() {
        return System.getProperty("device.sn", "");
    }

    /** The handset's product id; none here. */
    public String getPID() {
        return "";
    }
}
