/*
 * Records differential data received from the instrument into an .STH file. start builds a header
 * with instrument height, machine ID and point name, creates the file, and turns recording on. The
 * callback registered in initReg appends each received block only while recording is on. close
 * ends recording, while closeFile closes the file but leaves the flag set. GNSSTimer reads that
 * flag to skip its auto-shutdown. State lives in one lazily created instance and in the static
 * header array of SerialPortFileWrite, which every onCreateFile call rewrites in place.
 */
package com.peldeno.utils.gnss;

import android.content.Context;
import android.widget.Toast;

import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.connect.TopDeviceManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.MediaScannerUtil;
import com.garnovex.util.StringUtil;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class SouthSerial {

    private String strFileName = "";
    private static SouthSerial instance;
    private Toast toast;

    private boolean isStartRecord = false;
    private int mnFrequency=1;
    /**
     * Synchronized lazy creation, so the data callback is registered once, on first use.
     */
    public	static synchronized SouthSerial GetInstance(Context context){
        if(instance==null){
            instance=new SouthSerial();
            instance.initReg(context);
        }
        return instance;
    }

    private  void initReg(final Context context)
    {
        TopDeviceManage.GetInstance(null).setOnDiffDataCallback(new TopDeviceManage.OnDiffDataCallback() {
            @Override
            public void OnCallBack(byte[] data, int size) {
                // Blocks that arrive while recording is off are dropped.
                if(isMbConnectSucced()){
                    SerialPortFileWrite.GetInstance().Write(data,size);
                }
            }

            @Override
            public void onType(int i) {

            }
        });

    }

    public void close(Context context){
        SerialPortFileWrite.GetInstance().Close();
        isStartRecord = false;
    }

    public void closeFile(){
        SerialPortFileWrite.GetInstance().Close();
    }

    /**
     * With no name set, this falls back to the current date in yyyy_MM_dd form, so recordings made
     * on the same day share a base name until onCreateFile adds a time suffix.
     */
    public String getStrFileName() {
        String filename = "";
        if (strFileName.isEmpty()){
            filename = StringUtil.getCurrentDataTime("yyyy_MM_dd");
        }else{
            filename = strFileName;
        }
        return filename;
    }

    public boolean isMbConnectSucced() {
        return isStartRecord;
    }

    public boolean onCreateFile(String filePath,String instrumentHigh,
                                 String rtkFileName,String strInstrument,
                                 Context context) {

        Date date = new Date(System.currentTimeMillis());
        // Month, hour, minute and second, appended to the base name only when the plain file name
        // already exists.
        String name = new SimpleDateFormat("MMHHmmss").format(date);
        String strHead = filePath + "/" + rtkFileName + ".STH";
        StringBuilder builder = new StringBuilder(strHead);
        File file = new File(builder.toString());
        if(file.exists()){
            strHead = filePath + "/" + rtkFileName + name + ".STH";
        }

        double corr;
        if(instrumentHigh.isEmpty())
        {

            corr =0;
        }
        else{
            // The height string is parsed and scaled by 1000. An empty string gives 0, and a
            // non-numeric one throws NumberFormatException.
            corr =1000.0 * Double.valueOf(instrumentHigh);
        }
        double corrL;
        corrL = corr;
        byte GPSInstrumentHigh[] = new byte[2];
        // Splits the value into two bytes, low byte first. For 1639.292, the low byte is 1639.292
        // % 256 = 103.292, cast to 103, and the high byte is 1639.292 / 256 = 6.4, cast to 6.
        GPSInstrumentHigh[0] = (byte) (corrL%256.0);
        GPSInstrumentHigh[1] = (byte) (corrL/256.0);

        // Uses the platform default charset; the bytes are copied into the header from offset 27
        // onward.
        byte[] bUserName=strInstrument.getBytes();
        for(int i=0;i<bUserName.length;i++){
            SerialPortFileWrite.dataSTHHead[i+11+16]=bUserName[i];
        }

        // point name field holds at most 20 bytes; it is cleared first so a shorter name leaves
        // no bytes of an earlier one
        for (int i = 0; i < 20; i++) {
            SerialPortFileWrite.dataSTHHead[i + 181] = 0;
        }
        String frontPointName = PointManager.getInstance(null).getLastName();
        // With no last point name, the instrument string is used instead. Both branches write into
        // the 20 bytes at offset 181 and stop after 20.
        if(frontPointName != null) {
            byte[] GPSFname1 = frontPointName.getBytes();
            for (int i = 0; i < GPSFname1.length; i++) {
                if( i < 20 ) {
                    SerialPortFileWrite.dataSTHHead[i + 181] = GPSFname1[i];
                }
            }
        }
        else
        {
            for(int i =0;i< bUserName.length;i++){
                if( i < 20 ) {
                    SerialPortFileWrite.dataSTHHead[i + 20 + 161] = bUserName[i];
                }
            }
        }

        // The height bytes are written only when the scaled value fits in two bytes, i.e. below
        // 65536 (65.536 before scaling). Otherwise those offsets keep whatever the shared header
        // already held.
        if(corrL < 65536.0){
            SerialPortFileWrite.dataSTHHead[95+10] = GPSInstrumentHigh[0];
            SerialPortFileWrite.dataSTHHead[96+10] = GPSInstrumentHigh[1];
            SerialPortFileWrite.dataSTHHead[135+10] = 0;
        }

        // The header is written right after creation, so received data follows it in the file.
        SerialPortFileWrite.GetInstance().Create(strHead);
        SerialPortFileWrite.GetInstance().Write(SerialPortFileWrite.dataSTHHead, SerialPortFileWrite.dataSTHHead.length);

        File savefile = new File(strHead);
        MediaScannerUtil.scanFile(context, savefile);
        return true;
    }

    public void setStrFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public void start(Context context){

        File path = new File(ProjectManage.GetInstance().GetDataDirectory());
        if (!path.exists()) {
            path.mkdir();
        }
        // Device height plus two fixed offsets. For example, 1.5 becomes about 1.639292, which
        // onCreateFile then scales to roughly 1639.
        double height = SurveyPointInfoManager.getStationData().surveyFrontPoint.getDeviceHigh();
        String strInstrumentHeight = String.valueOf(height + 0.035292 + 0.104);
        String strName = RegisterManage.GetInstance(null).getMachineID();
         onCreateFile(ProjectManage.GetInstance().GetDataDirectory(),
                strInstrumentHeight, getStrFileName(), strName, context);
        // The flag is set only after the file and header exist, so the callback never writes
        // before the header.
        isStartRecord = true;
    }

    public void toast(String content){
        if (toast != null){
            toast.cancel();
            toast.setText(content);
            toast.show();
        }
    }
}
