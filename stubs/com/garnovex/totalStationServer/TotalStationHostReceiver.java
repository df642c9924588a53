/*
 * Stand-in for the broadcast answers of the total-station host app. The program asks the host for
 * its registration state (com.garnovex.register.state_request, GnssControlManager
 * .getTServerRegisteState) and whether it has a temperature/pressure sensor
 * (com.garnovex.queryTempSensor). Registration stays in force: the host always answers that it is
 * not registered (state 0), which the program shows as an unregistered device; it has no sensor.
 */
package com.garnovex.totalStationServer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldeno.utils.sdk.Const;

public class TotalStationHostReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (Const.action_ts_register_state_request.equals(intent.getAction())) {
            Intent answer = new Intent(Const.action_ts_register);
            answer.putExtra(Const.ts_register_state, 0);
            context.sendBroadcast(answer);
        } else if (Const.action_query_temp_sensor.equals(intent.getAction())) {
            Intent answer = new Intent(Const.action_temp_sensor);
            answer.putExtra(Const.const_temp_sensor, false);
            context.sendBroadcast(answer);
        }
    }
}
