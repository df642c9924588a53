/*
 * Sends control requests to a GNSS component as Android broadcasts and keeps no state, so each
 * call stands alone. Every method builds a fresh Intent with a fixed action, adds extras where
 * data is needed, and calls sendBroadcast. The datalink and UHF setters format a text command that
 * starts with "#SIC,,SET," and ends in CR LF, and pass it to requestCommand, which carries it in
 * the "data_command" extra. Only settingCorsParmas limits delivery to one package.
 */
package com.peldeno.utils.sdk;

import android.content.Context;
import android.content.Intent;

import com.peldeno.utils.StringManage;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.Locale;

public class GnssControlManager {
    public static void changesetting(Context context){
        Intent intentRegister = new Intent();
        intentRegister.setAction("change_gga_fre");
        // The frequency setting is read from the shared program configuration at send time, so the
        // broadcast carries whatever value is stored when this is called.
        intentRegister.putExtra("parmas", ProgramConfigWrapper.GetInstance(context).getFrequencySetting());
        context.sendBroadcast(intentRegister);
    }

    /**
     * Sends cmdStr unchanged, so callers must supply the whole command line, including the
     * trailing CR LF that the setters below append.
     */
    public static void requestCommand(Context ctx, String cmdStr) {
        Intent intentSwitch = new Intent();
        intentSwitch.setAction("com.garnovex.gnss.command");
        intentSwitch.putExtra("data_command", cmdStr);
        ctx.sendBroadcast(intentSwitch);
    }

    public static void requestControl(Context context,String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    public static void openGnss(Context context) {
        Intent intentSwitchChange = new Intent();
        intentSwitchChange.setAction("com.garnovex.gnss.open");
        context.sendBroadcast(intentSwitchChange);
    }

    //获取固件版本
    public static void openGnssForVerion(Context context) {
        // Only the version request action is sent; no open action goes with it.
        Intent intent = new Intent();
        intent.setAction("action_get_version");
        context.sendBroadcast(intent);
    }

    public static void closeGnss(Context context) {
        Intent intentSwitchChange = new Intent();
        intentSwitchChange.setAction("com.garnovex.gnss.close");
        context.sendBroadcast(intentSwitchChange);
    }

    public static void autoConnectCors(Context context,boolean state){
        Intent intentRegister = new Intent();
        intentRegister.setAction("cors_auto_connect");
        // The boolean travels under the extra key "statue", and a receiver must read that exact
        // key.
        intentRegister.putExtra("statue",state);
        context.sendBroadcast(intentRegister);
    }

   public static void settingCorsParmas(Context context){
        Intent intentRegister = new Intent();
        intentRegister.setAction("setting_cors_parmas");
        // Setting the package means receivers in other packages do not get these NTRIP parameters.
        intentRegister.setPackage("com.garnovex.totalStationServer");
        // Slot order is fixed: IP, port, user name, password, mount point. The port is turned into
        // text, so 2101 becomes "2101".
        String[] parmas= new String[5];
        parmas[0] = ProgramConfigGNSS.GetInstance(context).GetNTRIPParaIP();
        parmas[1] = ProgramConfigGNSS.GetInstance(context).GetNTRIPParaPort() + "";
        parmas[2]= ProgramConfigGNSS.GetInstance(context).GetNTRIPParaUserName();
        parmas[3]= ProgramConfigGNSS.GetInstance(context).GetNTRIPParaPassword();
        parmas[4]= ProgramConfigGNSS.GetInstance(context).GetNTRIPParaMountPoint();
        intentRegister.putExtra("parmas",parmas);
        context.sendBroadcast(intentRegister);
    }

    public static void getTServerRegisteState(Context context){
        Intent intentRegister = new Intent();
        intentRegister.setAction("com.garnovex.register.state_request");
        context.sendBroadcast(intentRegister);
    }

    public static void switchDataLink(Context ctx, String strData) {
        //更改数据链
        String strValue = StringManage.GetInstance(ctx).GetPrimalString(strData);

        // This is an exact, case-sensitive match. Only "BLUETOOTH" is replaced by "EXT", and every
        // other value is sent as GetPrimalString returned it.
        if(strValue.compareTo("BLUETOOTH") == 0){
            strValue="EXT";
        }
        // With strValue "EXT" the command is "#SIC,,SET,DEVICE.CUR_DATALINK,EXT" followed by CR
        // LF.
        String strCmd = String.format("#SIC,,SET,DEVICE.CUR_DATALINK,%s\r\n", strValue);
        requestCommand(ctx, strCmd);
    }

    public static void setUhfCurProtocol(Context ctx, String strProtocol) {
        //更改数据链格式
        String strCmd = String.format("#SIC,,SET,UHF.PROTOCOL,%s\r\n", strProtocol);
        requestCommand(ctx, strCmd);
    }

    /**
     * Locale.ENGLISH keeps the channel number in ASCII digits whatever the device locale is.
     */
    public static void setUhfCurChannel(Context ctx, int nCurChannel) {
        //更改数据链channel
        String strCmd = String.format(Locale.ENGLISH, "#SIC,,SET,UHF.CUR_CHANNEL,%d\r\n", nCurChannel);
        requestCommand(ctx, strCmd);

    }

    /**
     * Sends channel and frequency as "channel|frequency" with three decimals, so channel 2 and
     * 463.125 give "UHF.CH_FREQUENCY,2|463.125". Locale.ENGLISH keeps the decimal point from
     * becoming a comma.
     */
    public static void setUhfCurChannelFrequency(Context ctx, int nCurChannel, double dFrequency) {
        //更改数据链频率
        String strCmd = String.format(Locale.ENGLISH, "#SIC,,SET,UHF.CH_FREQUENCY,%d|%.03f\r\n", nCurChannel, dFrequency);
        requestCommand(ctx, strCmd);

    }

    public static void setUhfBaudrateAir(Context ctx,int nBaudrate) {
        String strCmd = String.format(Locale.ENGLISH, "#SIC,,SET,UHF.BAUDRATE.AIR,%d\r\n", nBaudrate);
        requestCommand(ctx, strCmd);
    }

    /**
     * The power value is sent as text without any check.
     */
    public static void setUhfPower(Context ctx, String strPower) {
        String strCmd = String.format("#SIC,,SET,UHF.POWER,%s\r\n", strPower);
        requestCommand(ctx, strCmd);
    }
}
