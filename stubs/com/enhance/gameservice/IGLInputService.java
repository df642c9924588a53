// Stand-in for com.enhance.gameservice.IGLInputService (the AIDL interface of a device game
// service, not available here): the code names it only to build the bind intent; no service
// answers it on this host.
package com.enhance.gameservice;

import android.os.IInterface;

public interface IGLInputService extends IInterface {
}
