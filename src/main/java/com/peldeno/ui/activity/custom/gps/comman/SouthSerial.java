/*
 * Records differential data from the top device into a file that starts with a fixed binary
 * header. GetInstance creates the one shared object and registers a diff-data callback on its
 * first call. start makes the data directory, has onCreateFile fill the static
 * SerialPortFileWrite.dataSTHHead array, creates the file and writes the header, then raises
 * isStartRecord; from then on each callback chunk is appended. close closes the writer and lowers
 * the flag, so later chunks are dropped.
 */
package com.peldeno.ui.activity.custom.gps.comman;

import android.content.Context;
import android.widget.Toast;

import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.gnss.topdevice.TopDeviceManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.MediaScannerUtil;
import com.garnovex.util.StringUtil;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class SouthSerial {
    private static SouthSerial instance = null;
    private int mnFrequency = 1;
    private String strFileName = "";
    /**
     * Gate for the diff-data callback: true from the end of start until close.
     */
    private boolean isStartRecord = false;
    private Toast toast;



    /**
     * Synchronized so two first calls cannot both create an object and register two callbacks;
     * later calls ignore the Context.
     */
    public static synchronized SouthSerial GetInstance(Context context) {
        if( instance == null) {
            instance = new SouthSerial();
            instance.initReg(context);
        }
        return instance;
    }

    /**
     * Unlike close, this leaves isStartRecord unchanged, so callback chunks still go to
     * SerialPortFileWrite.Write.
     */
    public void closeFile()
    {
        SerialPortFileWrite.GetInstance().Close();
    }
    public void start(Context context)
    {
        // mkdir creates only the last directory level, so the parent of the data directory must
        // already exist.
        File file = new File(ProjectManage.GetInstance().GetDataDirectory());
        if (!file.exists()) {
            file.mkdir();
        }

        // The height string is the front station point's device height plus two fixed offsets;
        // onCreateFile converts it to millimetres.
        onCreateFile(ProjectManage.GetInstance().GetDataDirectory(),
                String.valueOf(SurveyPointInfoManager.getStationData().surveyFrontPoint.getDeviceHigh() + 0.035292 + 0.104), getStrFileName(),
                RegisterManage.GetInstance(null).getMachineID(),context);
        // The flag is raised only after the header is written, so callback data always follows the
        // header.
        isStartRecord = true;
    }
    public void close(Context context)
    {
        SerialPortFileWrite.GetInstance().Close();
        isStartRecord = false;
    }

    private void initReg(final Context context) {
        TopDeviceManage.GetInstance(null).setOnDiffDataCallback(new TopDeviceManage.OnDiffDataCallback() {
            @Override
            public void OnCallBack(byte[] bytesDiff, int lenth) {
                // Chunks that arrive while not recording are discarded, not buffered.
                if( isMbConnectSucced() )
                    SerialPortFileWrite.GetInstance().Write(bytesDiff,lenth);
            }

            @Override
            public void onType(int iStyle) {
            }
        });
    }

    // region 创建记录文件
    public boolean onCreateFile(String fileDirectory, String deviceHigh, String fileName,String strRegID,Context context) {
        // 供文件命名参考
        final Date date = new Date(System.currentTimeMillis());    // 当前时间
        // 文件时间
        final SimpleDateFormat dateFormatDay = new SimpleDateFormat("MMHHmmss");
        // Eight digits of month, hour, minute and second, used only when the plain file name
        // already exists.
        String datestrFile = dateFormatDay.format(date);

        double higth = 0;
        if(!deviceHigh.isEmpty())
           higth = Double.valueOf(deviceHigh)*1000;
        String filePath;
        filePath = fileDirectory + "/" + fileName + ".STH";
        final File myCaptureFile = new File(filePath);
        if (myCaptureFile.exists()) {
            filePath = fileDirectory + "/" + fileName + datestrFile + ".STH";
        }

        // The register ID bytes, in the default charset, are copied into the header starting at
        // offset 27.
        for(int i=0;i<strRegID.getBytes().length;i++) {
            SerialPortFileWrite.dataSTHHead[i + 27] = strRegID.getBytes()[i];
        }


        // Bytes 181 to 200 are zeroed first, so a shorter name leaves zero padding instead of the
        // previous file's name.
        for(int i=0;i<20;i++) {
            SerialPortFileWrite.dataSTHHead[i + 181] = 0;
        }
        String strPointName = PointManager.getInstance(null).getLastName();
        if( strPointName != null ) {
            for(int i=0;i<strPointName.getBytes().length;i++) {
                if(i<20){
                    SerialPortFileWrite.dataSTHHead[i + 181] = strPointName.getBytes()[i];
                }
            }
        }else{
            for(int i=0;i<strRegID.getBytes().length;i++) {
                if(i<20){
                    SerialPortFileWrite.dataSTHHead[i + 181] = strRegID.getBytes()[i];
                }
            }
        }

        // Millimetres are stored low byte first. For example, 1.5 gives 1500, so byte 105 = 1500 %
        // 256 = 220 and byte 106 = 1500 / 256 = 5.86, cast to 5. At 65536 or more, bytes 105, 106
        // and 145 keep their earlier values.
        if( higth < 65536 ) {
            SerialPortFileWrite.dataSTHHead[105] = (byte) (higth % 256);
            SerialPortFileWrite.dataSTHHead[106] = (byte) (higth / 256);
            SerialPortFileWrite.dataSTHHead[145] = 0;
        }

        SerialPortFileWrite.GetInstance().Create(filePath);

        SerialPortFileWrite.GetInstance().Write(SerialPortFileWrite.dataSTHHead,SerialPortFileWrite.dataSTHHead.length);

        final File file = new File(filePath);
        MediaScannerUtil.scanFile(context, file);

        return true;
    }
    public String getStrFileName(){
        // This getter falls back to the date; start() names the file through it.
        if( strFileName.isEmpty() )
           return StringUtil.getCurrentDataTime("yyyy_MM_dd");
        return strFileName;
    }
    /**
     * An empty name makes getStrFileName fall back to the date again.
     */
    public void setStrFileName(String strName){
        strFileName = strName;
    }

    public boolean isMbConnectSucced() {
        return isStartRecord;
    }

    public void toast(String strText)
    {
        // Does nothing while no Toast has been assigned; otherwise it reuses that one instance,
        // cancelling it before showing the new text.
        if(toast != null)
        {
            toast.cancel();
            toast.setText(strText);
            toast.show();
        }

    }
}
