/*
 * Keeps one decoder for the whole process, set up once when the singleton is built, and turns a
 * stored function number and software version into a register code through that decoder. The
 * decoder reports back through the listener field. Register callbacks are logged, and when their
 * mode is below 10 the last saved code is also read back and logged.
 */
package com.garnovex.register;

import android.util.Log;

import com.garnovex.southdecodegnss.CGnssDecoderJava;
import com.garnovex.southdecodegnss.GnssOutputListener;
import com.garnovex.southdecodegnss._EnhancedSolPosition;
import com.garnovex.southdecodegnss._NMEA0183Data;
import com.garnovex.southdecodegnss._RegisterCode;
import com.garnovex.southdecodegnss._RegisterNetCode;
import com.garnovex.southdecodegnss._RegisterSet;
import com.garnovex.southdecodegnss.zGPST;

public class CGnssDecoderManage {
    /**
     * Volatile so that a thread taking the unlocked fast path in GetInstance sees a fully built
     * instance, not one still being constructed.
     */
    private static volatile CGnssDecoderManage manage=null;
    private CGnssDecoderJava decoderJava=null;
    /**
     * Stays -1 until setFunctionInfo runs, so an early getSysSaveCode sends a language of -1*100 =
     * -100.
     */
    private int functionNumber=-1;
    private String softawreVer="";
    public static CGnssDecoderManage GetInstance()
    {
        if(manage ==null)
        {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a decoder.
            synchronized (CGnssDecoderManage.class) {
                if(manage==null)
                    manage = new CGnssDecoderManage();
            }
        }
        return manage;
    }

    public void setFunctionInfo(int number,String softawreVer)
    {
        functionNumber=number;
        this.softawreVer=softawreVer;
    }

    public int getFunctionNumber()
    {
        return functionNumber;
    }

    /**
     * Each call builds a fresh set and a fresh code object, and the decoder fills the code from
     * the set; for example, function number 3 becomes language 300. Call setFunctionInfo first, or
     * the defaults of -1 and an empty version are sent.
     */
    public _RegisterCode getSysSaveCode()
    {
        _RegisterSet set = new _RegisterSet();
        set.setLanguage(functionNumber*100);
        set.setSoftawreVer(softawreVer);
        _RegisterCode code = new _RegisterCode();
        decoderJava.SetRegisterSet(set,code);
        return code;
    }

    /**
     * Passes the decoder's int result back unchanged; its meaning is set by the decoder.
     */
    public int setSysSaveCode(String code)
    {
        return  decoderJava.GetRegisterCode(code);
    }

    /**
     * 构造函数
     */
    private CGnssDecoderManage()
    {
        decoderJava = new CGnssDecoderJava();
        byte[] pw = new byte[20];
        pw[0] = 0;
        pw[5] = 0;
        decoderJava.SetPsxPassword(pw, 99);
        // Field initializers run before the constructor body, so gnssOutputListener is already
        // non-null when it is registered here.
        decoderJava.setGnssOutputListener(gnssOutputListener);
        decoderJava.SetDecoderNmea0183(1, 98); //设置输出协议
    }

    GnssOutputListener gnssOutputListener=new GnssOutputListener() {
        @Override
        public void OnGnssEnhancedSolCallBack(zGPST zpst, _EnhancedSolPosition gga) {
            Log.i("Show",gga.getM_BaseStationID()+"");
        }

        @Override
        public void OnGnssLocationCallBack(_NMEA0183Data nd) {

        }
        @Override
        public void OnRegisterCallBack(_RegisterNetCode rn) {
            Log.i("Show",rn.getPrompt()+" "+rn.getDOC());
            _RegisterCode lastSave = new _RegisterCode();
            // Only modes below 10 read the last saved code; other modes only log the prompt and
            // document above.
            if(rn.getMode()<10) {
                decoderJava.GetRegisterLastCode(lastSave); ///读取上组授时码
                Log.i("Show",lastSave.getMode()+" JSH "+lastSave.getJSH()+" PID "+lastSave.getPID()+"  "+lastSave.getM_Lic_Date()+"  "+lastSave.getM_Last_Date());
            }
        }
    };
}
