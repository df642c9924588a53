/*
 * Empty marker event posted on EventBus after an outline model is saved.
 */
package com.peldeno.moduletunnel.bean;

public class EventBusMessage {
}
