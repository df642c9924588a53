// Stand-in for android.south.SDKMethod (the handset maker's device SDK, not available here): this
// host is not such a handset, so it reports no serial number and no product id (empty strings).
package android.south;

public class SDKMethod {

    public SDKMethod() {
    }

    /** The handset's serial number; none here. */
    public String getSN() {
        return "";
    }

    /** The handset's product id; none here. */
    public String getPID() {
        return "";
    }
}
