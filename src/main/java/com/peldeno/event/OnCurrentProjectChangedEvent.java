/*
 * Has no fields or methods; only its type carries the message.
 */
package com.peldeno.event;

public class OnCurrentProjectChangedEvent {

}
