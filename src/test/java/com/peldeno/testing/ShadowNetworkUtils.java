package com.peldeno.testing;

import com.blankj.utilcode.util.NetworkUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for the reachability check of utilcode's NetworkUtils: on the host the
 * library would look up a public name and ping a fixed public address; here the answer is the
 * device's connectivity state (the host's network info), so the tests reach only 127.0.0.1.
 */
@Implements(NetworkUtils.class)
public class ShadowNetworkUtils {

    @Implementation
    protected static boolean isAvailable() {
        return NetworkUtils.isConnected();
    }

    @Implementation
    protected static boolean isAvailableByPing(String ip) {
        return NetworkUtils.isConnected();
    }

    @Implementation
    protected static boolean isAvailableByDns(String domain) {
        return NetworkUtils.isConnected();
    }
}
