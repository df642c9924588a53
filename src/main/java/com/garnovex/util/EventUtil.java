/*
 * Wraps an untyped HashMap as an event payload; getMsg returns that same map.
 */
package com.garnovex.util;

import java.util.HashMap;

public class EventUtil {

    private HashMap msg;

    public EventUtil(HashMap map) {
        this.msg = map;
    }

    public HashMap getMsg() {
        return msg;
    }

}
