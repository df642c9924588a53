/*
 * Singleton that turns text read from the receiver into EventBus events and cached values. Pasice
 * appends each read to one shared buffer and posts that buffer as a String for raw display. It
 * then looks for upgrade acknowledgements, @SIC reply lines or [APP_VER] lines, and
 * ParseSicBackCommand stores the app version and serial number that the two getters return.
 * Parsing is serialized on the instance, and the buffer is dropped when it has no recognized
 * marker or grows past 1024 characters. verifyRawDataHeader checks binary frames, and isMessyCode
 * filters garbled short lines.
 */
package com.peldeno.firmware;

import android.util.Log;

import com.garnovex.gnss.glue.MainUIEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 升级命令(SIC)解析
 */

public class FirmwareParseSICCommand {
    /**
     * Holds uppercase text across calls so a reply split over several reads can still be matched;
     * only touched inside synchronized (this).
     */
    private String recieve= "";
    private static final String TAG="PasiceSICCommand";
    /**
     * Fixed six-byte frame header compared by verifyRawDataHeader.
     */
    private final Byte[] standerHeader = new Byte[]{(byte)0xAA,0x44,0x12,0x1C,(byte)0x8F,0x03};
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FirmwareParseSICCommand pasic=null;

    private String mStrRTKAppVer="";
    private String mStrCurrentEquipment="";

    public static FirmwareParseSICCommand getInstance(){
        if(pasic==null){
            synchronized (FirmwareParseSICCommand.class){
                if (pasic==null){
                    pasic= new FirmwareParseSICCommand();
                }
            }
        }
        return pasic;

    }
    public void Pasice(final byte[] in_buffer, int begin, int length) {
        synchronized (this) {

            if (in_buffer == null)
                return;
            // The read is decoded with the platform default charset and uppercased in the English
            // locale, so all later matching is against uppercase text.
            recieve += new String(in_buffer, begin, length).toUpperCase(Locale.ENGLISH);
            // Posted before parsing, so the raw view sees the whole buffer each time, including
            // text removed below.
            EventBus.getDefault().post(recieve);
            if (recieve.contains("@SIC")) {
                // Drops everything before the first @SIC.
                recieve = recieve.substring(recieve.indexOf("@SIC"));
                // Each of these three acknowledgements clears the whole buffer once matched.
                if (recieve.contains("DEVICE.INFO,OK")) {
                    EventBus.getDefault().post(new MainUIEvent.DeviceInfo(true));
                    recieve = "";
                } else if (recieve.contains("DEVICE.UPDATE.BEGIN,OK")) {
                    EventBus.getDefault().post(new MainUIEvent.DeviceUploadStart(true));
                    recieve = "";
                } else if (recieve.contains("DEVICE.UPDATE.END,OK")) {
                    EventBus.getDefault().post(new MainUIEvent.DeviceUploadEnd(true));
                    recieve = "";
                } else {
                    // Otherwise each CRLF-separated line is handled on its own; only a parsed line
                    // is removed, so a line cut off mid-read stays to be completed by the next
                    // read.
                    String[] res = recieve.split("\r\n");
                    for (final String temp : res) {
                        String checkTemp = temp.toUpperCase();
                        // A line without @SIC that is shorter than 30 characters and contains
                        // garbled characters is removed from the buffer.
                        if (checkTemp.contains("@SIC"))
                            checkTemp = checkTemp.substring(checkTemp.indexOf("@SIC"));
                        else if (checkTemp.length() < 30 && isMessyCode(checkTemp)) {
                            recieve = recieve.replace(temp, "");
                        }
                        // 带*的语句，只解析*之前的部分
                        if (checkTemp.startsWith("@SIC") && checkTemp.contains("*")) {
                            checkTemp = checkTemp.substring(checkTemp.indexOf("@SIC"), checkTemp.indexOf("*"));
                            // A return of 0 means the line had enough fields; -1 leaves it in the
                            // buffer for another attempt.
                            int iret = ParseSicBackCommand(checkTemp);
                            if (0 == iret) {
                                // Removal needs the trailing CRLF to match, so a last line not yet
                                // ended by CRLF stays in the buffer.
                                recieve = recieve.replace(temp + "\r\n", "");
                            }
                        } else if (checkTemp.startsWith("@SIC") && ParseSicBackCommand(checkTemp) == 0) {
                            recieve = recieve.replace(temp + "\r\n", "");
                        }
                    }
                }
            } else if (recieve.contains("[APP_VER]")) {
                Log.d(TAG, "Pasice: " + recieve);
                String[] res = recieve.split("\r\n");
                for (final String temp : res) {
                    if (temp.contains("[APP_VER]")) {
                        // The field after the first = becomes the version; a line with no = is
                        // skipped.
                        final String[] parts = temp.split("=");
                        if (parts.length < 2)
                            continue;
                        mStrRTKAppVer = parts[1];
                        EventBus.getDefault().post(new MainUIEvent.DeviceVer( parts[1]));//显示固件版本
                    }
                }
                recieve = "";
            } else{
                // Text with neither marker is discarded at once, so only buffers containing @SIC
                // carry over to the next call.
                recieve="";
            }

            // Upper bound keeps unparsed @SIC text from growing without limit.
            if (recieve.length() > 1024)
                recieve = "";


        }
    }

    /**
     * Returns -1 for fewer than 3 fields, or fewer than 5 for SET and GET replies, and 0
     * otherwise, including for replies it does not act on.
     */
    private int ParseSicBackCommand(String cmdTemp) {

        String ANSWER_OK = "OK";


        // 判断返回结果是否正确
        String[] command = cmdTemp.split(",");
        if (command.length < 3)
            return -1;

        if (command[0].compareTo("@SIC") == 0) { // 判断是否为SIC开头语句
            // 返回结果分析
            if (command[2].compareTo("SET") == 0) { // SET命令的返回
                // #SIC,sn,SET,sic_item,result
                if (command.length < 5)
                    return -1;
            } else if (command[2].compareTo("GET") == 0) { // GET命令的返回
                // #SIC,sn,GET,sic_item,result,data
                if (command.length < 5)
                    return -1;
                // A GET reply with no data field is padded to six entries with empty data; e.g.
                // @SIC,1,GET,DEVICE.INFO.SN,OK stores an empty serial number.
                if (command.length == 5) {
                    String[] newCommand = new String[6];
                    System.arraycopy(command, 0, newCommand, 0, command.length);
                    command = newCommand;
                    command[5] = "";

                }
                // A reply counts as successful when its result field contains OK anywhere.
                boolean isSuccess = command[4].contains(ANSWER_OK);

                if (command[3].compareTo("DEVICE.INFO.APP_VER") == 0) {

                    if (isSuccess) {
                        mStrRTKAppVer = command[5];

                        EventBus.getDefault().post(new MainUIEvent.DeviceVer(mStrRTKAppVer));
                    }
                } else if (command[3].compareTo("DEVICE.INFO.SN") == 0) {

                    if (isSuccess) {
                        mStrCurrentEquipment = command[5];
                    }

                    // Posted for every SN reply; after a failed reply it carries the last stored
                    // serial number.
                    EventBus.getDefault().post(new MainUIEvent.DeviceCurEquipmentEvent(isSuccess, mStrCurrentEquipment));
                }
            }
        }

        return 0;
    }

    public String getmStrRTKAppVer() {
        return mStrRTKAppVer;
    }

    public String getmStrCurrentEquipment() {
        return mStrCurrentEquipment;
    }

    /**
     * Copies the first six bytes and compares each with the header, unboxing the Byte values;
     * copyOfRange pads a shorter buffer with zeros rather than throwing.
     */
    public boolean verifyRawDataHeader(byte[] buffer){
        try{
            final byte[] header=Arrays.copyOfRange(buffer,0,standerHeader.length);
            //对比header是否符合标准
            for (int index=0;index<header.length;index++){
                if (header[index]!=standerHeader[index]){
                    return false;
                }
            }

        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "verifyRawDataHeader: " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Returns true when, after whitespace and Unicode punctuation are removed, any character is
     * not a letter or digit, not an asterisk and not in U+4E00 to U+9FA5; e.g. AB$1 is garbled
     * because $ is a symbol, not punctuation, while A,B is not.
     */
    public boolean isMessyCode(final String str) {

        final String[] strs=str.split("\r\n");
        if (strs==null || strs.length<= 0){
            return false;
        }

        for(int i=0;i<strs.length;i++){
            // Alternatives match runs of whitespace, tabs, CR or LF, so replaceAll below strips
            // them all.
            final String regEx = "\\s*|\t*|\r*|\n*";
            final Pattern p = Pattern.compile(regEx);
            final Matcher m = p.matcher(str.trim());
            String result=m.replaceAll("");
            //去除标点符号
            result = result.replaceAll("\\p{P}", "").trim();

            int iarray = 0;
            char[] ch = null;
            if (result != null) {
                ch = result.toCharArray();
                iarray = ch.length;
            }

            // 有非数字字母
            for (int i1 = 0; i1 < iarray; i1++) {
                if (!Character.isLetterOrDigit(ch[i1])
                        && ("" + ch[i1]).compareTo("*") != 0
                        && !("" + ch[i1]).matches("[\u4E00-\u9FA5]+"))
                    return true;
            }
        }


        return false;
    }
}
