/*
 * Decodes checksummed packets of space-separated hex tokens into angle, distance, tilt and sensor
 * readings, and builds a slash-separated report of the corrected distance and angles from them.
 * analysisData stores the parameter set and hands each string to dataConversion. dataConversion
 * frames and verifies the packet, then dispatches on the command word to a process_* method. Those
 * methods turn ASCII hex digits into integers through the asci_Trans family and store them in the
 * original* fields, which persist between calls. Once both angles and both tilt values have been
 * set, analysisData computes the distance with calculateDistance and the angles with analysisAngle
 * and calculateAngle. analysisData must run before a distance packet arrives, because process_dis
 * reads parmas.
 */
package com.peldeno.boardaidl;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.utils.AudioPlayerManager;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.StringToAscii;
import com.garnovex.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AndroidTotalAnalysisManager {

    /**
     * One instance is reused for every packet and overwritten field by field in dataConversion, so
     * it holds only the most recently parsed frame.
     */
    private Pack_data pack_data = new Pack_data();
    /**
     * Each int field is built from four hex tokens taken in reverse order, little-endian; datas
     * holds the 32 payload tokens unconverted.
     */
    public static class Pack_data {
        int cmd;//命令
        int cmd_data;//命令数据
        String[] datas;//数据内容
        int dataLength;//数据长度
        int check;//CHECK
    }

    private double distance;
    private int apdTemp;
    private int version;

    public int getTileNum() {
        return tileNum;
    }

    public int getTileVersion() {
        return tileVersion;
    }

    private int tileNum;
    private int tileVersion;
    /**
     * -1 means "not received yet"; analysisData reports nothing until all four angle and tilt
     * fields differ from it.
     */
    private int originalHorizontalAngle = -1;
    private int originalVerticalAngle = -1;
    /**
     * Reset to -1 after each report, so a report without a fresh distance packet carries distance
     * 0.0.
     */
    private int originalDistance = -1;
    private int originalTileX = -1;
    private int originalTileY = -1;
    /**
     * Reusable buffer for the 48 tokens that follow the four leading tokens of a frame.
     */
    private String[] spiltCutDatas = new String[48];
    /**
     * Scratch array, reassigned several times while one frame is parsed; pack_data.datas keeps the
     * 32-token payload reference.
     */
    private String[] datas = null;
    /**
     * Set from the digits of an 'A' distance packet and cleared by a successful '0' distance
     * packet.
     */
    private int distanceError = 0;
    /**
     * Starts at 1013.0 and is replaced by a sensor packet; analysisAngle prints the constant
     * 1013.0 rather than this field.
     */
    private double apdPress = 1013.0;
    private Parmas parmas;
    private Context mContext = null;
    private Toast toast;
    /**
     * Holds the last smoothed distance; a null value means no measurement has been averaged yet.
     */
    private ObservableField<Double> distances = new ObservableField<>();
    /**
     * Expected checksum as eight uppercase hex digits, recomputed on each dataConversion call.
     */
    private String strTemp = "";

    public AndroidTotalAnalysisManager() {
    }

    public AndroidTotalAnalysisManager(Context context) {
        mContext = context;
    }

    /**
     * The mask stops sign extension, so (byte) -1 gives "ff", and a single digit is zero-padded,
     * e.g. 0x0A gives "0a".
     */
    public String toHexString(byte b) {
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }

    /**
     * Every byte, including the last, is followed by a space; iLen must not exceed bytes.length.
     */
    public String ByteToHexString(byte[] bytes, int iLen) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < iLen; i++) {
            buf.append(toHexString(bytes[i]).toUpperCase() + " ");
        }
        return buf.toString();
    }

    /**
     * Only an 's' selector yields output, "s" followed by the decimal value of the whole token
     * array; any other selector returns an empty string.
     */
    public String process_crl(String[] datas, int nLen) {
        String realData = "";
        char chTemp = (char) Integer.parseInt(datas[0], 16);
        switch (chTemp) {
            case 's':
                realData = "s" + asci_Trans(datas, nLen);
                break;
            default:
                break;
        }
        return realData;
    }

    public int getApdTemp() {
        return apdTemp;
    }

    /**
     * The first token selects the reading; the remaining tokens up to nLen-2 are ASCII hex digits,
     * and the last token is not decoded.
     */
    public void process_dis(String[] datas, int nLen) {
        int distanetemp = 0;
        char chTemp = (char) Integer.parseInt(datas[0], 16);
        switch (chTemp) {
            case '0':
                // parmas is assigned in analysisData, so it is null if this runs before
                // analysisData has been called.
                if (parmas.SurveyBeepSwitch == 1){
                    AudioPlayerManager.getInstance(null).playDistanceSound();
                }
                // Decoding starts at index 0, so the selector '0' itself contributes a leading
                // zero nibble and does not change the value.
                originalDistance = asci_TransDis(datas, 0, nLen);
                distanceError = 0;
                break;
            case 'T':
                apdTemp = asci_TransDis(datas, 1, nLen);
                break;
            case 'V':
                version = asci_TransVersion(datas, 1, nLen);
                break;
            // Error packet: each digit token becomes one hex character, and the string is parsed
            // as decimal, e.g. tokens '1','2' give 12.
            case 'A':
                originalDistance = 0;
                String slen = "";
                for (int i = 1; i < nLen - 1; i++) {
                    distanetemp = Integer.parseInt(datas[i], 16);
                    if (distanetemp > 0x39) {
                        distanetemp -= 0x37;
                    } else {
                        distanetemp -= 0x30;
                    }
                    slen += Integer.toHexString(distanetemp);
                }
                distanceError = Integer.valueOf(slen);
            default:
                break;
        }
    }

    /**
     * Handles 'a' packets by skipping three tokens (the selector and two more) and decoding the
     * rest as a little-endian number; 'v' and 't' are decoded but their results are dropped.
     */
    void process_agl_h(String[] datas, int nLen) {
        char chTemp = (char) Integer.parseInt(datas[0], 16);
        switch (chTemp) {
            case 'a':
                // temp has datas.length-3 entries, and nLen-3 of them are decoded, so nLen must
                // not exceed datas.length.
                String[] temp = new String[datas.length - 3];
                System.arraycopy(datas, 3, temp, 0, datas.length - 3);
                originalHorizontalAngle = asci_Trans(temp, nLen - 3);
                break;
            case 'v':
                asci_Trans(datas, nLen);
                break;
            case 't':
                asci_Trans(datas, nLen);
                break;
            default:
                break;
        }
    }

    /**
     * Mirror of process_agl_h for the vertical circle: an 'a' packet sets originalVerticalAngle
     * from the tokens after the first three.
     */
    void process_agl_v(String[] datas, int nLen) {
        char chTemp = (char) Integer.parseInt(datas[0], 16);
        switch (chTemp) {
            case 'a':
                String[] temp = new String[datas.length - 3];
                System.arraycopy(datas, 3, temp, 0, datas.length - 3);
                originalVerticalAngle = asci_Trans(temp, nLen - 3);
                break;
            case 'v':
                asci_Trans(datas, nLen);
                break;
            case 't':
                asci_Trans(datas, nLen);
                break;
            default:
                break;
        }
    }

    /**
     * Reads ASCII hex digit pairs from index nLen-2 down to 0, so the last pair becomes the most
     * significant byte, e.g. '0','1','A','B',CR (nLen 5) gives "ab01" = 43777.
     */
    public int asci_Trans(String[] str, int nLen) {
        int temp = 0;
        int i = 0;
        String slen = "";
        for (i = nLen - 2; i >= 0; i--) {
            // The post-decrement makes str[i] the low nibble and str[i-1] the high nibble of the
            // same byte.
            temp = Integer.parseInt(str[i--], 16);
            // Converts an ASCII code to a digit value: 'A' (0x41) minus 0x37 gives 10, and '7'
            // (0x37) minus 0x30 gives 7.
            if (temp > 0x39) {
                temp -= 0x37;
            } else {
                temp -= 0x30;
            }
            String scircle = Integer.toHexString(temp);
            // With an odd digit count the lowest-index digit has no partner, so it is padded with
            // a leading zero nibble.
            if (i >= 0) {
                temp = Integer.parseInt(str[i], 16);
                if (temp > 0x39) {
                    temp -= 0x37;
                } else {
                    temp -= 0x30;
                }
                slen += Integer.toHexString(temp) + scircle;
            } else {
                slen += "0" + scircle;
            }
        }
        // A leading "ff" (lowercase from toHexString) marks a negative value; the result is
        // -(n+1), where n is the base-2 value that the StringUtil helpers return.
        if (slen.startsWith("ff")) {
            int binary = Integer.valueOf(StringUtil.
                    BinaryToNegation(StringUtil.hexStringToBinary(slen)), 2);
            return -(binary + 1);
        } else {
            return Integer.parseInt(slen, 16);
        }
    }

    /**
     * Unlike asci_Trans, digits are appended in index order without byte swapping, e.g.
     * '0','0','1','2' gives 0x0012 = 18.
     */
    public int asci_TransDis(String[] str, int nBeginPos, int nLen) {
        int temp = 0;
        int i = 0;
        String slen = "";
        for (i = nBeginPos; i < nLen - 1; i++) {
            temp = Integer.parseInt(str[i], 16);
            if (temp > 0x39) {
                temp -= 0x37;
            } else {
                temp -= 0x30;
            }
            String scircle = Integer.toHexString(temp);
            slen += scircle;
        }

        if (slen.startsWith("ff")) {
            int binary = Integer.valueOf(StringUtil.
                    BinaryToNegation(StringUtil.hexStringToBinary(slen)), 2);
            return -(binary + 1);
        } else {
            return Integer.parseInt(slen, 16);
        }
    }

    /**
     * Same pair-reversed decoding as asci_Trans, but it stops at index 1, so when nLen-2 is even,
     * index 0 is read as the high nibble of the final pair.
     */
    public int asci_TransTile(String[] str, int nLen) {
        // For a short frame with these marker tokens, the character in token 2 is written to the
        // compensator log file; the numeric parse only tests it and its outcome is discarded.
        if ((str[0].compareTo("74") == 0) && (str[1].compareTo("30") == 0)
                && (str[3].compareTo("0D") == 0)) {
            try {
                Double.parseDouble(StringToAscii.asciiToString(str[2]));
            } catch (Exception ex) {

            }
            saveLog("补偿器类型", StringToAscii.asciiToString(str[2]));
        }
        int temp = 0;
        int i = 0;
        String slen = "";
        // With nLen capped at 10, the pairs are (7,8), (5,6), (3,4), (1,2), i.e. four
        // little-endian bytes, e.g. '1' then seven '0' digits give "00000010" = 16.
        for (i = nLen - 2; i >= 1; i--) {
            temp = Integer.parseInt(str[i--], 16);
            if (temp > 0x39) {
                temp -= 0x37;
            } else {
                temp -= 0x30;
            }
            String scircle = Integer.toHexString(temp);
            temp = Integer.parseInt(str[i], 16);
            if (temp > 0x39) {
                temp -= 0x37;
            } else {
                temp -= 0x30;
            }
            slen += Integer.toHexString(temp) + scircle;
        }

        if (slen.startsWith("ff")) {
            int binary = Integer.valueOf(StringUtil.
                    BinaryToNegation(StringUtil.hexStringToBinary(slen)), 2);
            return -(binary + 1);
        } else {
            return Integer.parseInt(slen, 16);
        }
    }

    /**
     * Concatenates the digit values as in asci_TransDis but parses the result as decimal, so each
     * digit must be 0-9.
     */
    public int asci_TransVersion(String[] str, int nBeginPos, int nLen) {
        int temp = 0;
        int i = 0;
        String slen = "";
        for (i = nBeginPos; i < nLen - 1; i++) {
            temp = Integer.parseInt(str[i], 16);
            if (temp > 0x39) {
                temp -= 0x37;
            } else {
                temp -= 0x30;
            }
            String scircle = Integer.toHexString(temp);
            slen += scircle;
        }
        return Integer.parseInt(slen);
    }

    /**
     * Frames of at least 18 tokens may first update firmware type or sensor status flags;
     * afterwards every frame is decoded by its selector character.
     */
    public void process_tilt(String[] datas, int nLen) {
        if (nLen >= 18) {
            if ((datas[0].compareTo("66") == 0)
                    && (datas[17].compareTo("0D") == 0)) {
                if (datas[6].compareTo("32") == 0) {
                    SharedPreferencesWrapper.GetInstance(mContext).setFirmwareType(true);//新固件
                } else {
                    SharedPreferencesWrapper.GetInstance(mContext).setFirmwareType(false);//旧固件
                }
            } else {
                // The status digit acts as two bits: 2 or 3 turns the IHTM flag on, and 1 or 3
                // turns the TA flag on, so 3 sets both and 0 clears both.
                if ((datas[0].compareTo("73") == 0)
                        && ((datas[2].compareTo("66") == 0) || (datas[2].compareTo("46") == 0))
                        && (datas[3].compareTo("0D") == 0)) {
                    int iStatus = Integer.parseInt(StringToAscii.asciiToString(datas[1]));
                    if ((iStatus == 2) || (iStatus == 3)) {
                        SharedPreferencesWrapper.GetInstance(mContext).setIHTMStatus(true);//IHTM激活状态
                    } else {
                        SharedPreferencesWrapper.GetInstance(mContext).setIHTMStatus(false);//IHTM未激活状态
                    }
                    if ((iStatus == 1) || (iStatus == 3)) {
                        SharedPreferencesWrapper.GetInstance(mContext).setTASensorStatus(true);//TA激活状态
                    } else {
                        SharedPreferencesWrapper.GetInstance(mContext).setTASensorStatus(false);//TA未激活状态
                    }
                }
            }
        }
        StringBuilder strTemp = new StringBuilder();
        for (String data : datas) {
            strTemp.append(data);
        }
        // Caps the decoded span at tokens 1..8, which are eight ASCII hex digits for
        // asci_TransTile.
        if (nLen > 10) {
            nLen = 10;
        }
        char chTemp = (char) Integer.parseInt(datas[0], 16);
        switch (chTemp) {
            case 'x':
                originalTileX = asci_TransTile(datas, nLen);
                // Tilt X and Y are stored with their sign reversed; analysisAngle later multiplies
                // them by 10.
                originalTileX = originalTileX * (-1);
                break;
            case 'y':
                originalTileY = asci_TransTile(datas, nLen);
                originalTileY = originalTileY * (-1);
                break;
            case 't':
                tileNum = asci_TransTile(datas, nLen);
                break;
            case 'v':
                tileVersion = asci_TransTile(datas, nLen);
                break;
            default:
                break;
        }
    }

    /**
     * Expects text containing commandHead, with tokens separated by single spaces: four leading
     * tokens, 48 frame tokens, and then at least four more, since 56 are required.
     */
    public void dataConversion(String data) {
        // The instance monitor covers every write to pack_data, spiltCutDatas and the decoded
        // reading fields, but analysisData reads those fields after the lock has been released.
        synchronized (AndroidTotalAnalysisManager.this) {
            // The hash covers the text after the head and one separator up to the final 24
            // characters. Input shorter than commandHead.length() + 25 is ignored.
            if (data.length() < CommandConstantUtil.commandHead.length() + 25) {
                return;
            }
            // bkdr_hash runs over the text between the head plus its separator and the last 24
            // characters, and the result is formatted as eight uppercase hex digits for the
            // comparison with the check word.
            strTemp = String.format("%08X", StringToAscii.
                    bkdr_hash(data.substring(CommandConstantUtil.commandHead.
                            length() + 1, data.length() - 24)));
            if (data.toUpperCase().contains(CommandConstantUtil.commandHead)) {
                String[] datas = data.split(" ");
                if (datas.length >= 56) {
                    // Frame layout in tokens: 0-3 command, 4-7 command data, 8-39 payload, 40-43
                    // payload length, 44-47 check word.
                    System.arraycopy(datas, 4, spiltCutDatas, 0, 48);
                    // Tokens are reversed before parsing, so "10 00 00 00" becomes 0x00000010 =
                    // 16.
                    pack_data.cmd = Integer.
                            parseInt(String.format("%s%s%s%s", spiltCutDatas[3],
                                    spiltCutDatas[2],
                                    spiltCutDatas[1],
                                    spiltCutDatas[0]), 16);
                    this.datas = new String[4];
                    System.arraycopy(spiltCutDatas, 4, this.datas, 0, 4);
                    pack_data.cmd_data = Integer
                            .parseInt(String.format("%s%s%s%s",
                                    this.datas[3],
                                    this.datas[2],
                                    this.datas[1],
                                    this.datas[0]), 16);
                    this.datas = new String[32];
                    System.arraycopy(spiltCutDatas, 8, this.datas, 0, 32);
                    pack_data.datas = this.datas;
                    this.datas = new String[4];
                    System.arraycopy(spiltCutDatas, 40, this.datas, 0, 4);
                    // dataLength becomes nLen for the process_* methods, which index payload
                    // tokens from it, so it must stay within the 32 payload tokens.
                    pack_data.dataLength = Integer.
                            parseInt(String.format("%s%s%s%s",
                                    this.datas[3],
                                    this.datas[2],
                                    this.datas[1],
                                    this.datas[0]), 16);
                    pack_data.check = Integer.
                            parseInt(String.format("%s%s%s%s",
                                    spiltCutDatas[spiltCutDatas.length - 1],
                                    spiltCutDatas[spiltCutDatas.length - 2],
                                    spiltCutDatas[spiltCutDatas.length - 3],
                                    spiltCutDatas[spiltCutDatas.length - 4]), 16);

                    // Frames whose check word differs from the hash are dropped silently, and no
                    // field changes.
                    if (pack_data.check == Integer.parseInt(strTemp, 16)) {
                        {
                            if (pack_data.cmd == CommandConstantUtil.CMD_AGL_H_A) {
                                try {
                                    process_agl_h(pack_data.datas, pack_data.dataLength);
                                } catch (Exception ex) {
                                    Log.e("an", "catch H :" + ex.toString());
                                }
                            } else if (pack_data.cmd == CommandConstantUtil.CMD_AGL_V_A) {
                                try {
                                    process_agl_v(pack_data.datas, pack_data.dataLength);
                                } catch (Exception ex) {
                                    Log.e("an", "catch V :" + ex.toString());
                                }
                            } else if (pack_data.cmd == CommandConstantUtil.CMD_EDM_A) {
                                process_dis(pack_data.datas, pack_data.dataLength);
                            } else if (pack_data.cmd == CommandConstantUtil.CMD_TILT_A) {
                                try {
                                    process_tilt(pack_data.datas, pack_data.dataLength);
                                } catch (Exception ex) {
                                    Log.e("an", "catch TILT :" + ex.toString());
                                }
                            } else if (pack_data.cmd == CommandConstantUtil.CMD_SENSOR_A) {
                                // Sensor frame: tokens 1-8 and 10-17 each hold eight ASCII hex
                                // digits, and tokens 0, 9 and 18 must match fixed markers.
                                if ((pack_data.datas[0].compareTo("74") == 0)
                                        && (pack_data.datas[9].compareTo("70") == 0)
                                        && (pack_data.datas[18].compareTo("0D") == 0)) {
                                    this.datas = new String[8];
                                    System.arraycopy(pack_data.datas, 1, this.datas, 0, 8);
                                    for (int i = 0; i < 8; i++) {
                                        this.datas[i] = StringToAscii.asciiToString(this.datas[i]);
                                    }
                                    // Digit pairs are reordered 67 45 23 01, which reads four
                                    // little-endian bytes, e.g. "E8030000" becomes "000003E8" =
                                    // 1000.
                                    apdTemp = Integer.parseInt(String.format("%s%s%s%s%s%s%s%s",
                                            this.datas[6], this.datas[7], this.datas[4], this.datas[5],
                                            this.datas[2], this.datas[3], this.datas[0], this.datas[1]), 16);
                                    this.datas = new String[8];
                                    System.arraycopy(pack_data.datas, 10, this.datas, 0, 8);
                                    for (int i = 0; i < 8; i++) {
                                        this.datas[i] = StringToAscii.asciiToString(this.datas[i]);
                                    }
                                    // Same decoding, then divided by ten, so "E8030000" gives
                                    // 100.0.
                                    apdPress = Integer.parseInt(String.format("%s%s%s%s%s%s%s%s",
                                            this.datas[6], this.datas[7], this.datas[4], this.datas[5],
                                            this.datas[2], this.datas[3], this.datas[0], this.datas[1]), 16) / 10.0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string until both angles and both tilt values have been received, and
     * afterwards one report per call, whether or not this call's packet changed anything.
     */
    public String analysisData(String str, Parmas parmlocl) {
        parmas = parmlocl;
        String reportStr = "";
        dataConversion(str);
        if ((originalTileX != -1) && (originalTileY != -1) &&
                (originalHorizontalAngle != -1) && (originalVerticalAngle != -1)) {
            double[] p = new double[6];
            // The raw reading is divided by 10000, e.g. 123456 becomes 12.3456 before the
            // constants are applied.
            p[0] = (double) originalDistance / 10000.0;
            p[1] = parmlocl.IPpm * 10.0F;
            p[2] = parmlocl.MultipleConstance * 10.0;
            p[3] = parmlocl.PlusConstance * 10.0;
            p[4] = parmlocl.IPsm * 10.0F;
            p[5] = parmlocl.EDM;
            distance = calculateDistance(p);

            // No distance packet has arrived since the last report, so 0.0 is reported instead of
            // the computed value.
            if (originalDistance == -1) {
                distance = 0.0;
            }
            if (originalDistance == Double.NaN) {
                reportStr = "NaN" + "/" + distanceError +
                        "/0.0/0.0/0/0/0/" + "41";
                originalDistance = -1;
            } else {
                // In survey mode 0, each new nonzero distance is averaged with the previous
                // smoothed one and stored, e.g. 10.0 after 10.2 gives 10.1.
                if ((parmlocl.SurveyMode == 0) && (distance != 0.0)) {
                    if (distances.get() != null) {
                        distance = (distances.get() + distance) / 2;
                    }
                    distances.set(distance);
                }
                // Seven placeholder fields follow the distance, then the angle fields from
                // analysisAngle.
                reportStr = String.valueOf(distance) +
                        "/0.0/0.0/0.0/0/0/0/0";
                reportStr = reportStr + "/" + analysisAngle(parmlocl);
                // Consumes the distance reading, so a following report without a new packet shows
                // 0.0.
                originalDistance = -1;
            }
        }
        return reportStr;
    }

    /**
     * Output order: V/H formatted, face, raw V, raw H, tilt X*10, tilt Y*10, apdTemp/10, fixed
     * pressure, 0, 0.
     */
    public String analysisAngle(Parmas parms) {
        BaseCalculateManager baseCalculateManager = new BaseCalculateManager();
        double[] p = new double[13];
        p[0] = originalHorizontalAngle;
        // Tilt values are multiplied by 10 to reach the angle unit used by calculateAngle, where
        // 12960000 = 360 × 36000 is a full circle.
        p[1] = originalTileY * 10;
        p[2] = parms.CorrectViewIndex;
        p[3] = parms.CorrectHorizontalIndex;
        p[4] = parms.HorizontalCompensateCorrect;
        p[5] = originalVerticalAngle;
        p[6] = parms.CorrectIndex;
        p[7] = originalTileX * 10;
        p[8] = parms.VerticalCompensateCorrect;
        p[9] = parms.CompensateState;
        p[10] = parms.UseCorrect;
        p[11] = parms.QuadrantSwitch;
        p[12] = SurveyPointInfoManager.GetInstance(null).getHaConst();
        double[] result = calculateAngle(p);
        String strH = baseCalculateManager.anglePrintf(result[0], 3, 2);
        String strV = baseCalculateManager.anglePrintf(result[1], 3, 2);

        String resultStr = strV + "/" + strH + "/" + result[2] + "/" +
                originalVerticalAngle + "/" + originalHorizontalAngle + "/" + p[7] + "/" +
                p[1] + "/" + apdTemp / 10.0 + "/" + 1013.0 + "/0/0";//温度除以10，气压使用固定值

        return resultStr;
    }

    //计算角度
    private double[] calculateAngle(double[] p) {
        // Returns {horizontal, vertical, face}; the angles are normalised to [0, 12960000), and
        // the face is 1 or 2.
        double[] angle = new double[3];
        double V2, Q, Q1, angleTemp, presentAngle = 0;

        int model = (int) p[9];
        double compensate_x = p[7];
        double compensate_y = p[8];
        double agl_equ = p[1];
        double agl_v = p[4];
        boolean dualAxisCompensate = false;

        // p[7] and p[8] serve as the X tilt and its correction, p[1] and p[4] as the Y tilt and
        // its correction, and p[9] selects the compensation model.
        dualAxisCompensate = getTilt(model, compensate_x, compensate_y, agl_equ, agl_v);
        //水平度盘读数
        angleTemp = p[0];

        //垂直角
        V2 = p[5] + p[6];
        // With model 0, getTilt always returns true, but this test leaves V2 without tilt
        // correction.
        if ((model != 0) && dualAxisCompensate) {
            V2 = V2 - (compensate_x - compensate_y);
        }
        // Loops rather than a single step, since index and tilt corrections could push V2 more
        // than one turn out of range.
        while (V2 >= 12960000) {
            V2 -= 12960000;
        }
        while (V2 < 0) {
            V2 += 12960000;
        }
        angle[1] = V2;

        // Converts to degrees and moves the value out of the 72-108 and 252-288 bands away from 90
        // and 270, where tan and 1/cos grow without bound; e.g. V2 = 3240000 (90°) becomes 108.
        presentAngle = V2 / 36000.0;
        if ((presentAngle > 72) && (presentAngle < 90)) {
            presentAngle = 72;
        }
        if ((presentAngle >= 90) && (presentAngle < 108)) {
            presentAngle = 108;
        }
        if ((presentAngle > 252) && (presentAngle <= 270)) {
            presentAngle = 252;
        }
        if ((presentAngle > 270) && (presentAngle < 288)) {
            presentAngle = 288;
        }

        // Model 2 only: applies the Y tilt, less its correction, to the horizontal angle, scaled
        // by tan of the clamped vertical angle.
        if ((model == 2) && dualAxisCompensate) {
            angleTemp += (agl_equ - agl_v) * Math.tan(presentAngle / 180 * 3.14159265358979);
        }

        // Collimation uses 1/cos and trunnion axis uses tan of the clamped angle; these
        // corrections are applied only when UseCorrect is 1.
        if (p[10] == 1) {
            angleTemp = angleTemp + p[2] / Math.cos(presentAngle / 180 * 3.14159265358979);
            angleTemp = angleTemp + p[3] * Math.tan(presentAngle / 180 * 3.14159265358979);
        }
        // Single-step wrap, so this assumes the corrections move the angle by less than one turn.
        if (angleTemp >= 12960000) {
            angleTemp -= 12960000;
        }
        if (angleTemp < 0) {
            angleTemp += 12960000;
        }
        // Subtracts the horizontal angle constant from SurveyPointInfoManager before the final
        // wrap.
        angleTemp = angleTemp - p[12];
        while (angleTemp >= 12960000) {
            angleTemp -= 12960000;
        }
        while (angleTemp < 0) {
            angleTemp += 12960000;
        }
        angle[0] = angleTemp;
        // Face 1 when V2 is below 90° or above 270°, otherwise face 2.
        if ((V2 < 3240000) || (V2 > 9720000)) {
            angle[2] = 1;
        } else {
            angle[2] = 2;
        }

        // Q1 is the distance to the nearest multiple of 90°; values past 85° fold to the gap up to
        // the next line, e.g. 3235000 gives 5000.
        if (p[11] == 1) {
            Q = angle[0];
            //到最近象限线的偏差
            Q1 = Q % 3240000;
            if (Q1 > 3060000) {
                Q1 = 3240000 - Q1;
            }
            // Below 150 units (15 arcseconds) the sound stops; below 0.5° it plays continuously;
            // below 4.5° it plays at intervals; beyond that it stops.
            if (Q1 < 150) {
                AudioPlayerManager.getInstance(null).stopPlay();
            } else if (Q1 < 18000) {
                AudioPlayerManager.getInstance(null).startPlay();
            } else if (Q1 < 162000) {
                AudioPlayerManager.getInstance(null).startInvervalPlay();
            } else {
                AudioPlayerManager.getInstance(null).stopPlay();
            }
        } else {
            AudioPlayerManager.getInstance(null).closePlayer();
        }

        return angle;
    }

    /**
     * Starts true for every model; models other than 0 are disabled when the Y tilt differs from
     * its correction by more than 2400, and model 2 additionally when X differs from its
     * correction by more than 2400.
     */
    private boolean getTilt(int model, double compensate_x,
                            double compensate_y, double agl_equ, double agl_v) {
        boolean dualAxisCompensate = false;
        switch (model) {
            case 0:
                dualAxisCompensate = true;
                break;
            case 1:
                compensate_x = 0;
                dualAxisCompensate = true;
                break;
            case 2:
                dualAxisCompensate = true;
                break;
            default:
                dualAxisCompensate = true;
                break;
        }
        if (model != 0) {
            if (Math.abs(agl_equ - agl_v) > 2400) {
                dualAxisCompensate = false;
            }
            if ((model == 2) && dualAxisCompensate) {
                if (Math.abs(compensate_x - compensate_y) > 2400) {
                    dualAxisCompensate = false;
                }
            }
        }

        return dualAxisCompensate;
    }

    //计算距离
    private double calculateDistance(double[] p) {
        // Readings outside (0, 9000] yield 0. Otherwise the ppm terms scale the value and the
        // constants are added after dividing by 1000, e.g. 12.3456 with IPpm 10, and IPsm -30
        // under EDM 2, gives 12.3457234 - 0.03 = 12.3157234.
        double distance = 0;
        if ((p[0] <= 0) || (p[0] > 9000)) {
            distance = 0;
        } else {
            p[0] = p[0] + p[0] * (p[1] / 10 + p[2] / 10) / 1000000;

            // The IPsm term is applied only when EDM equals 2.
            if (p[5] != 2) {
                p[4] = 0;
            }
            p[0] = p[0] + (p[3] / 10 + p[4] / 10) / 1000;
            distance = p[0];
        }

        return distance;
    }

    private void saveLog(String str, String content) {
        // The file sits in a fixed Log folder on external storage; createNewFile throws if that
        // folder does not exist, and the exception is only printed.
        String path = Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_serial/Log";
        File destDir = new File(path);
        File logFile = new File(destDir, "compensatorR.txt");
        BufferedWriter writer = null;
        try {
            // Deleting before writing leaves the file holding only the most recent entry, even
            // though the stream is opened in append mode.
            if (logFile.exists()) {
                logFile.delete();
            }
            logFile.createNewFile();
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str1 = formatter.format(curDate);
            writer.write(str1 + "   " + str + ":" + content + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
