/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.peldeno.ui.activity.base;

public class MonitorParameterEvent {
}
