/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.garnovex.event;

public class ProjectOpenEvent {
}
