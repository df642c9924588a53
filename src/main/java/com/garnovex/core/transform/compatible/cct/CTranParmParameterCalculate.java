/*
 * Estimates a seven-parameter transformation from pairs of source and target XYZ control points,
 * and stores those points in a fixed-layout binary file. Points are kept in m_ControlCoordArray
 * and changed through Add, SetAt, RemaveAt or LoadformFile. CalculateParameter passes every stored
 * pair to CoordTfLib and, on success, writes the result into m_TranParm. The file has a 256-byte
 * header followed by one 128-byte record per point, and SaveasFile and LoadformFile use the same
 * offsets.
 */
package com.garnovex.core.transform.compatible.cct;

import com.garnovex.coordtflib.CoordTfLib;
import com.garnovex.coordtflib.Param7;
import com.garnovex.coordtflib.Param7Handle;
import com.garnovex.coordtflib.XYZ2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Vector;

public class CTranParmParameterCalculate {
    private static final int MAX_READ_DATA_FILE = 1024;
    /**
     * Control points in insertion order. Indices used by GetAt, SetAt and RemaveAt refer to this
     * order and shift down after a removal.
     */
    Vector<TranParmControlCoordPar> m_ControlCoordArray = new Vector<TranParmControlCoordPar>();
    /**
     * Filled only when CalculateParameter succeeds; a failed run leaves the earlier values in
     * place.
     */
    TranParm m_TranParm = new TranParm();

    public boolean Add(TranParmControlCoordPar controlCoordPar) {
        m_ControlCoordArray.add(controlCoordPar);
        return true;
    }

    public boolean CalculateParameter() {
        Param7Handle handle = CoordTfLib.CreateParam7();
        Param7 resultParam7 = new Param7();
        boolean bSuccess = true;

        TranParmControlCoordPar tempController = null;
        XYZ2 controllerxyz = new XYZ2();
        // Each stored pair is passed in list order, with the source coordinates going to Sx/Sy/Sz
        // and the target coordinates to Tx/Ty/Tz.
        for (int i = 0; i < m_ControlCoordArray.size(); i++) {
            TranParmControlCoordPar[] parKKKArray = new TranParmControlCoordPar[1];
            GetAt(i, parKKKArray);
            tempController = parKKKArray[0];
            controllerxyz.setSx(tempController.getDSourceX());
            controllerxyz.setSy(tempController.getDSourceY());
            controllerxyz.setSz(tempController.getDSourceZ());

            controllerxyz.setTx(tempController.getDTargetX());
            controllerxyz.setTy(tempController.getDTargetY());
            controllerxyz.setTz(tempController.getDTargetZ());

            CoordTfLib.Add2XYZ(handle, controllerxyz);
        }

        // The library reports success with 0. Any other code leaves m_TranParm untouched and makes
        // the method return false.
        if (CoordTfLib.Calculate7Param(handle, resultParam7) == 0) {
            m_TranParm.setDbX(resultParam7.getDx());
            m_TranParm.setDbY(resultParam7.getDy());
            m_TranParm.setDbZ(resultParam7.getDz());

            // Rotations are divided by 3600, taking seconds to degrees; for example, 1.8 becomes
            // 0.0005.
            m_TranParm.setDbRotX(resultParam7.getRx() / 3600.0);
            m_TranParm.setDbRotY(resultParam7.getRy() / 3600.0);
            m_TranParm.setDbRotZ(resultParam7.getRz() / 3600.0);

            // Turns the parts-per-million scale into a factor: a K of 2.5 gives 2.5 / 1E6 + 1 =
            // 1.0000025.
            m_TranParm.setDbScl(resultParam7.getK() / 1E6 + 1);
        } else {
            bSuccess = false;
        }

        return bSuccess;

    }

    /**
     * Hands the point back through slot 0 of the caller's array, which must have at least one
     * element. An index outside 0..size-1 returns false and leaves the array unchanged.
     */
    public boolean GetAt(int nIndex, TranParmControlCoordPar[] controlCoordPar) {
        if ((nIndex < 0) || (nIndex >= m_ControlCoordArray.size())) {
            return false;
        }
        controlCoordPar[0] = m_ControlCoordArray.get(nIndex);
        return true;
    }

    public TranParm GetCalculateResult() {

        return null;
    }

    public int GetSize() {
        return m_ControlCoordArray.size();
    }

    public boolean LoadformFile(String strFileName) throws IOException {
        InputStream stream = new FileInputStream(strFileName);
        byte[] buffer = new byte[MAX_READ_DATA_FILE];

        // Only the 256-byte header is read here. Bytes 0-19 must equal the signature exactly, the
        // int at offset 32 is the version, and byte 36 is the point count (0-255).
        stream.read(buffer, 0, 256);
        byte[] HeadBuffer = new byte[20];
        System.arraycopy(buffer, 0, HeadBuffer, 0, 20);

        byte[] strName = "SOUTHGNSSControlPar7".getBytes();
        if (!Arrays.equals(HeadBuffer, strName)) {

            stream.close();
            return false;
        }
        //判断版本号
        int nVer = Common.getInt(buffer, 32);
        // Any version other than 128 closes the stream and returns false without touching the
        // stored points.
        if (nVer != 128) {

            stream.close();
            return false;
        }
        //获取控制点个数
        int byteNum = buffer[36] & 0xFF;

        // 读坐标变换控制点的定义
        m_ControlCoordArray.clear();

        // 读取控制点坐标
        buffer = new byte[MAX_READ_DATA_FILE];
        TranParmControlCoordPar temppar = new TranParmControlCoordPar();
        // Each 128-byte record holds the name in bytes 0-30, then doubles: source X/Y/Z at 32, 40
        // and 48, target X/Y/Z at 56, 64 and 72, and Hrms at 80. Because the list was cleared
        // above, a load replaces all points.
        for (int i = 0; i < byteNum; i++) {
            stream.read(buffer, 0, 128);
            temppar = new TranParmControlCoordPar();

            byte[] byteName = new byte[32];//ASSISC码字符的字符最大数31+一个字符结束符
            System.arraycopy(buffer, 0, byteName, 0, 31);
            // trim also removes the trailing zero bytes of the 32-byte array, since they fall at
            // or below the space character.
            temppar.setStrName(new String(byteName).trim());
            temppar.setDSourceX(Common.getDouble(buffer, 32));
            temppar.setDSourceY(Common.getDouble(buffer, 40));
            temppar.setDSourceZ(Common.getDouble(buffer, 48));
            temppar.setDTargetX(Common.getDouble(buffer, 56));
            temppar.setDTargetY(Common.getDouble(buffer, 64));
            temppar.setDTargetZ(Common.getDouble(buffer, 72));
            temppar.setDHrms(Common.getDouble(buffer, 80));
            m_ControlCoordArray.add(temppar);
        }

        stream.close();
        return true;
    }

    public boolean RemaveAt(int nIndex) {
        if ((nIndex < 0) || (nIndex >= m_ControlCoordArray.size())) {
            return false;
        }
        // indexOf of the first element is 0, as it matches itself, so this removes the entry at
        // nIndex and later entries move down one place.
        m_ControlCoordArray.remove(m_ControlCoordArray.indexOf(m_ControlCoordArray.firstElement()) + nIndex);
        return true;
    }

    public void RemoveAll() {
        m_ControlCoordArray.clear();
    }

    public boolean SaveasFile(String strFileName) throws IOException {
        File file = new File(strFileName);
        OutputStream stream = new FileOutputStream(file);
        try {
        int nWrite;

        // 写文件头
        byte[] byteWriteBuffer = new byte[MAX_READ_DATA_FILE];
        // Fills bytes 0-23, whose first 20 bytes match the signature LoadformFile checks, and puts
        // version 128 at offset 32.
        System.arraycopy("SOUTHGNSSControlPar71001".getBytes(), 0, byteWriteBuffer, 0, 24);
        System.arraycopy(Common.getByteArray(128), 0, byteWriteBuffer, 32, 4);
        // The size is stored in one byte, so it wraps modulo 256. For example, 300 points are
        // recorded as 44; LoadformFile reads the byte unsigned, so 200 points load back as 200.
        byteWriteBuffer[36] = (byte) m_ControlCoordArray.size();
        stream.write(byteWriteBuffer, 0, 256);

        // 写控制点
        TranParmControlCoordPar temppar = new TranParmControlCoordPar();
        int nIndex = 0;
        for (nIndex = 0; nIndex < m_ControlCoordArray.size(); nIndex++) {
            byteWriteBuffer = new byte[MAX_READ_DATA_FILE];



            temppar = m_ControlCoordArray.get(nIndex);

            byte[] byteName = Common.getByteArray(temppar.getStrName().toCharArray());
            // At most 31 name bytes are copied, so byte 31 stays zero as a terminator and longer
            // names are cut.
            System.arraycopy(byteName, 0, byteWriteBuffer, 0, Math.min(31, byteName.length));
            System.arraycopy(Common.getByteArray(temppar.getDSourceX()), 0, byteWriteBuffer, 32, 8);
            System.arraycopy(Common.getByteArray(temppar.getDSourceY()), 0, byteWriteBuffer, 40, 8);
            System.arraycopy(Common.getByteArray(temppar.getDSourceZ()), 0, byteWriteBuffer, 48, 8);

            System.arraycopy(Common.getByteArray(temppar.getDTargetX()), 0, byteWriteBuffer, 56, 8);
            System.arraycopy(Common.getByteArray(temppar.getDTargetY()), 0, byteWriteBuffer, 64, 8);
            System.arraycopy(Common.getByteArray(temppar.getDTargetZ()), 0, byteWriteBuffer, 72, 8);

            System.arraycopy(Common.getByteArray(temppar.getDHrms()), 0, byteWriteBuffer, 80, 8);
            nWrite = 128;
            stream.write(byteWriteBuffer, 0, nWrite);
        }

        return true;
        } finally {
            stream.close();
        }
    }

    /**
     * Replaces an entry in place. An index outside the current range returns false, and the list
     * never grows here.
     */
    public boolean SetAt(int nIndex, TranParmControlCoordPar controlCoordPar) {
        if ((nIndex < 0) || (nIndex >= m_ControlCoordArray.size())) {
            return false;
        }
        m_ControlCoordArray.set(nIndex, controlCoordPar);
        return true;
    }
}
