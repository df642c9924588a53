/*
 * Accumulates text received from the serial port and recognises device replies in it. Pasice
 * appends each chunk, upper-cased, to a shared string and posts the whole accumulated string on
 * EventBus. It then handles either @SIC reply lines or [APP_VER] lines, posting MainUIEvent events
 * and updating the stored version and serial values. Handled replies are removed from the buffer,
 * and the buffer is emptied once it passes 1024 characters. verifyRawDataHeader separately checks
 * a byte array against a fixed six-byte header.
 */
package com.garnovex.moudleCollect.firmware;

import android.util.Log;

import com.garnovex.event.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirmwareParseSICCommand {
    private static final String TAG = "PasiceSICCommand";

    private static volatile FirmwareParseSICCommand pasic;

    private final  Byte[] standerHeader = {(byte) 0xAA ,(byte) 0x44 , (byte) 0x12, (byte) 0x1C , (byte) 0x8F , (byte) 0x03};

    private String mStrRTKAppVer = "";
    private String mStrCurrentEquipment = "";
    private String recieve = "";



    public static FirmwareParseSICCommand getInstance() {
        if (pasic == null) {
            synchronized (FirmwareParseSICCommand.class) {
                if (pasic == null) {
                    pasic = new FirmwareParseSICCommand();
                }
            }
        }
        return pasic;
    }
    /**
     * This is synchronized because it changes the shared buffer, and the serial read thread calls
     * it.
     */
    public synchronized void Pasice(byte[] bData, int begin, int count){
        if (bData == null){
            return;
        }
        // Bytes are decoded with the platform default charset. Upper-casing with Locale.ENGLISH
        // lets the upper-case markers below match replies sent in either case.
        recieve = recieve + new String(bData,begin,count).toUpperCase(Locale.ENGLISH);
        EventBus.getDefault().post(recieve);
        if (recieve.contains("@SIC")){
            recieve = recieve.substring(recieve.indexOf("@SIC"));
            // The OK replies for device info and for update begin and end empty the whole buffer,
            // including anything received after them.
            if (recieve.contains("DEVICE.INFO,OK")){
                recieve ="";
                EventBus.getDefault().post(new MainUIEvent.DeviceInfo(true));
            }else if(recieve.contains("DEVICE.UPDATE.BEGIN,OK")){
                recieve ="";
                EventBus.getDefault().post(new MainUIEvent.DeviceUploadStart(true));
            }else if(recieve.contains("DEVICE.UPDATE.END,OK")){
                recieve ="";
                EventBus.getDefault().post(new MainUIEvent.DeviceUploadEnd(true));
            }else {
                // Lines are handled one at a time. A short line flagged by isMessyCode is cut from
                // the buffer. An @SIC line containing '*' is parsed only up to the '*'; one
                // without '*' is parsed only once a CRLF follows it in the buffer, so a partial
                // line waits for the next chunk. A line is removed when ParseSicBackCommand
                // returns 0.
                for (String str:recieve.split("\r\n")){
                    String tmp = str.toUpperCase();
                    if (tmp.contains("@SIC")){
                        tmp = tmp.substring(tmp.indexOf("@SIC"));
                    }else if (tmp.length() < 30 && isMessyCode(tmp)){
                        recieve = recieve.replace(str,"");
                    }
                    if (tmp.startsWith("@SIC") && tmp.contains("*")){
                        if (ParseSicBackCommand(tmp.substring(tmp.indexOf("@SIC"),tmp.indexOf("*"))) == 0){
                            recieve = recieve.replace(str + "\r\n","");
                        }
                    }else if (tmp.startsWith("@SIC") && recieve.contains(str + "\r\n")){
                        if (ParseSicBackCommand(tmp) == 0){
                            recieve = recieve.replace(str + "\r\n","");
                        }
                    }
                }
            }
        }else if(recieve.contains("[APP_VER]")){
            Log.d(TAG, "Pasice: "+recieve);
            // Each "[APP_VER]=value" line sets the version to the text between the first and
            // second '='. The buffer is then emptied.
            for (String str:recieve.split("\r\n")){
                if (str.contains("[APP_VER]") && str.split("=").length > 1){
                    mStrRTKAppVer = str.split("=")[1];
                    EventBus.getDefault().post(new MainUIEvent.DeviceVer(str.split("=")[1]));

                }
            }
            recieve = "";
        }else {
            // Text that contains neither "@SIC" nor "[APP_VER]" is discarded at once rather than
            // kept for later chunks.
            recieve = "";
        }

        if (recieve.length() > 1024){
            recieve = "";
        }

    }

    public String getmStrRTKAppVer() {
        return mStrRTKAppVer;
    }

    public String getmStrCurrentEquipment() {
        return mStrCurrentEquipment;
    }

    private int ParseSicBackCommand(String strInput){
        String[] strSplitKeys = strInput.split(",");
        int nSplitNum = strSplitKeys.length;
        if (nSplitNum < 3){
            return -1;
        }
        if (strSplitKeys[0].compareTo("@SIC") == 0){
            if(strSplitKeys[2].compareTo("SET") == 0){
                if (nSplitNum < 5){
                    return -1;
                }
            }else if (strSplitKeys[2].compareTo("GET") == 0){
                if (nSplitNum < 5){
                    return -1;
                }
                if (nSplitNum == 5){
                    String[] strSplitKeys_New = new String[6];
                    System.arraycopy(strSplitKeys,0,strSplitKeys_New,0,strSplitKeys.length);
                    strSplitKeys = strSplitKeys_New;
                    strSplitKeys[5] = "";
                }
                boolean bSuccess = false;
                String strStatus = strSplitKeys[4];
                if(strStatus.contains("OK")){
                    bSuccess = true;
                }else{
                    bSuccess = false;
                }
                if (strSplitKeys[3].compareTo("DEVICE.INFO.APP_VER") == 0) {
                    if (bSuccess){
                        mStrRTKAppVer = strSplitKeys[5];
                        EventBus.getDefault().post(new MainUIEvent.DeviceVer(mStrRTKAppVer));
                    }
                } else if(strSplitKeys[3].compareTo("DEVICE.INFO.SN") == 0){ //当前设备信息
                    if (bSuccess){
                        mStrCurrentEquipment = strSplitKeys[5];
                    }
                    EventBus.getDefault().post(new MainUIEvent.DeviceCurEquipmentEvent(bSuccess,mStrCurrentEquipment));
                }
            }
        }
        return 0;
    }

    /**
     * Removes whitespace and Unicode punctuation, then returns true at the first remaining
     * character that is not a letter, a digit, '*' or in U+4E00–U+9FA5. For example, "AB$1" is
     * flagged because of '$', while "" and "A-B" are not.
     */
    public boolean isMessyCode(String strName) {
        String[] strvalue = strName.split("\r\n");
        if (strvalue.length > 0){
            for (int i = 0; i < strvalue.length; i++) {
                Pattern p = Pattern.compile("\\s*|\t*|\r*|\n*");
                Matcher m = p.matcher(strName.trim());
                String after = m.replaceAll("");
                String temp = after.replaceAll("\\p{P}", "");
                temp = temp.trim();
                char[] ch = temp.toCharArray();
                //这里的确定不是中英文数字的正则可以根据实际调整
                int length = (ch != null) ? ch.length : 0;
                for (int j = 0; j < length; j++) {
                    char c = ch[j];
                    if (!Character.isLetterOrDigit(c)) {
                        String str = "" + ch[j];
                        if (str.compareTo("*") != 0 && !str.matches("[\u4E00-\u9FA5]+")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean verifyRawDataHeader(byte[] rawData) {
        try {
            // 比较要截取的头是不是标准头
            byte[] findData = Arrays.copyOfRange(rawData, 0,  standerHeader.length);
            for (int i = 0; i < findData.length; i++) {
                if (findData[i] != standerHeader[i]){
                    return false;
                }
            }
        }catch (IndexOutOfBoundsException e){
            Log.w(TAG, "verifyRawDataHeader: "+e.getMessage() );
            return false;
        }
        return true;
    }

}
