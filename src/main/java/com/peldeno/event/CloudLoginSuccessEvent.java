package com.peldeno.event;

/**
 * Has no fields, so the type alone says that the cloud login succeeded.
 */
public class CloudLoginSuccessEvent {
}
