/*
 * Stand-in for the system SDK of the maker's field handhelds (android.south.SDKMethod), through
 * which the firmware reports the handheld's serial number and product id. This host is no such
 * handheld: both are empty, so RegisterManage falls back to its other machine-id sources.
 */
package android.south;

public class SDKMethod {
    public SDKMethod() {
    }

    /**
     * The handheld serial number; empty when the device has none.
     */
    public String getSN() {
        return "";
    }

    /**
     * The handheld product id; empty when the device has none.
     */
    public String getPID() {
        return "";
    }
}
