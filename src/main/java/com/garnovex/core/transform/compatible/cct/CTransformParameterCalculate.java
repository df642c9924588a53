/*
 * Fits a coordinate system from control points that pair WGS84 latitude, longitude and height with
 * known local north, east and height. The fit produces a seven-parameter datum shift, a planar
 * four-parameter fit and a height fit; the points and the fit settings can also be stored in a
 * binary file. CalculateParameter turns m_ConvertConfigPar into a library configuration and
 * projects from WGS84 geographic coordinates to the local projection built from
 * m_LocalCoordinateSystem. It then writes the results into m_CalculateCoordinateSystem. The
 * calculation uses the coordinate system and settings as they stand, so set them first through
 * SetCoordinateSystem, SetConvertConfigPar or LoadformFile. SaveasFile writes version 130, and
 * LoadformFile reads both 130 and 128 files.
 */
package com.garnovex.core.transform.compatible.cct;

import com.garnovex.coordtflib.CalcTransfParamHandle;
import com.garnovex.coordtflib.ConfigParam;
import com.garnovex.coordtflib.ControlCoordData;
import com.garnovex.coordtflib.CoordTfLib;
import com.garnovex.coordtflib.FitParam;
import com.garnovex.coordtflib.HeightFitMethod;
import com.garnovex.coordtflib.Param4;
import com.garnovex.coordtflib.Param7;
import com.garnovex.coordtflib.ProjHandle;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.CoordinateTransformUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Vector;

public class CTransformParameterCalculate {
    /**
     * Fit settings. SetConvertConfigPar replaces this object, and LoadformFile overwrites its
     * fields except BUse3, which loading always resets to false.
     */
    private ConvertConfigPar m_ConvertConfigPar = new ConvertConfigPar();
    private Vector<ControlCoordPar> m_ControlCoordArray = new Vector<>();
    private CoordinateSystemParameter m_LocalCoordinateSystem = new CoordinateSystemParameter();
    private CoordinateSystemParameter m_CalculateCoordinateSystem = new CoordinateSystemParameter();

    private static final int MAX_READ_DATA_FILE = 1024;

    public CTransformParameterCalculate() {

    }

    public boolean Add(ControlCoordPar par) {
        m_ControlCoordArray.add(par);
        return true;
    }

    public boolean CalculateParameter() {
        CalcTransfParamHandle handle = CoordTfLib.CreateTransfParam();
        ConfigParam config_param = new ConfigParam();

        // Maps the stored convert type to the library type: 0 to 1, 1 to 2 and 2 to 0, while any
        // other value gets 1, as with case 0.
        switch (m_ConvertConfigPar.getNConvertType()) {
            case 0:
                config_param.setType(1);
                break;
            case 1:
                config_param.setType(2);
                break;
            case 2:
                config_param.setType(0);
                break;
            default:
                config_param.setType(1);
                break;
        }

        // Height fit method by index: 0 average, 1 plane, 2 surface, 3 auto and 4 HFM_VERADJ.
        // Unknown values fall back to auto.
        switch (m_ConvertConfigPar.getNNiheType()) {
            case 0:
                config_param.setHeightFitMethod(HeightFitMethod.HFM_AVERAGE);
                break;
            case 1:
                config_param.setHeightFitMethod(HeightFitMethod.HFM_PLANE);
                break;
            case 2:
                config_param.setHeightFitMethod(HeightFitMethod.HFM_SURFACE);
                break;
            case 3:
                config_param.setHeightFitMethod(HeightFitMethod.HFM_AUTO);
                break;
            case 4:
                config_param.setHeightFitMethod(HeightFitMethod.HFM_VERADJ);
                break;
            default:
                config_param.setHeightFitMethod(HeightFitMethod.HFM_AUTO);
                break;
        }

        config_param.setBUseEGStar3(m_ConvertConfigPar.getBUse3());
        config_param.setLimitH(m_ConvertConfigPar.getDLimitH());
        config_param.setLimitV(m_ConvertConfigPar.getDLimitV());
        CoordTfLib.SetConfigParam(handle, config_param);

        //初始化源(或目标)坐标系统、投影、参数，参数名称是固定的
        ProjHandle ctpProjectionFrom = CoordTfLib.InitializeProj("+proj=longlat +datum=WGS84 +towgs84=0,0,0,0,0,0,0");
        CoordinateReferenceSystem crs = new CoordinateReferenceSystem();
        crs.getEllipsoid().setName(m_LocalCoordinateSystem.getEllipPar().getStrName());
        crs.getEllipsoid().setA(m_LocalCoordinateSystem.getEllipPar().getDbA());
        crs.getEllipsoid().setF(m_LocalCoordinateSystem.getEllipPar().getDbReFlat());

        // Fills crs with the local projection from the stored projection type and parameters. The
        // target definition string is built from crs, so this call must come first.
        CCoordTransform.Old2NewInit(m_LocalCoordinateSystem.getNProjType(), m_LocalCoordinateSystem.getProjPar(), crs);

        //初始化目标系统和投影
        ProjHandle ctpProjectionTo = CoordTfLib.InitializeProj(CoordinateTransformUtil.getProjDefine(crs.getEllipsoid(), crs.getProjection()) + "+towgs84=0,0,0,0,0,0,0");

        ControlCoordPar[] parKKKArray = new ControlCoordPar[1];
        ControlCoordData coordData = new ControlCoordData();
        ControlCoordPar tempController = new ControlCoordPar();
        // Each latitude and longitude in degrees is formatted to 17 decimals, multiplied as a
        // BigDecimal by π/180 and turned back into a double. For example, 30.5 becomes
        // 30.50000000000000000 × 0.0174532925… ≈ 0.5323254 radians.
        DecimalFormat formatDouble = new DecimalFormat("#.00000000000000000");
        double[] dsourceB = new double[m_ControlCoordArray.size()];
        double[] dsourceL = new double[m_ControlCoordArray.size()];

       BigDecimal bigfactor = new BigDecimal(Math.PI / 180);
       BigDecimal fromFactor = new BigDecimal(0.0);
       BigDecimal toFactor = new BigDecimal(0.0);
        for (int i = 0; i < m_ControlCoordArray.size(); i++) {
            GetAt(i, parKKKArray);
            tempController = parKKKArray[0];
            fromFactor= new BigDecimal(formatDouble.format(tempController.getDSourceB()));
            toFactor= new BigDecimal(formatDouble.format(tempController.getDSourceL()));
            double fromBValue = fromFactor.multiply(bigfactor).doubleValue();
            double fromLValue = toFactor.multiply(bigfactor).doubleValue();
            dsourceB[i] = fromBValue;
            dsourceL[i] = fromLValue;
            // Library X takes the known north and Y the known east, and the plane and height use
            // flags are passed on as UseH and UseV.
            coordData.setName(tempController.getStrName());
            coordData.setX(tempController.getDKnownN());
            coordData.setY(tempController.getDKnownE());
            coordData.setNormalH(tempController.getDKnownH());
            coordData.setB(fromBValue);
            coordData.setL(fromLValue);
            coordData.setGeodeticH(tempController.getDSourceH());

            coordData.setHRms(tempController.getDHrms());
            coordData.setVRms(tempController.getDVrms());
            coordData.setUseH(tempController.getBUsePlane());
            coordData.setUseV(tempController.getBUseHeight());
            CoordTfLib.AddControlCoord(handle, coordData);
        }
        boolean bCalculate = true;
        Param7 param7 = new Param7();
        Param4 param4 = new Param4();
        FitParam fitparam = new FitParam();
        // On success, the seven, four and fit parameters are read from the handle. On failure,
        // these objects keep the values they were constructed with, and those values are still
        // written below.
        if (CoordTfLib.CalculateTransfParam(handle, ctpProjectionFrom, ctpProjectionTo)) {
            param7 = com.garnovex.coordtflib.CoordTfLib.GetTransfParam7(handle);
            param4 = com.garnovex.coordtflib.CoordTfLib.GetTransfParam4(handle);
            fitparam = com.garnovex.coordtflib.CoordTfLib.GetTransfFitParam(handle);
            bCalculate = true;
             } else {
            bCalculate = false;
        }
        // Released once the results are read, whatever the outcome.
        CoordTfLib.DeleteTransfParam(handle);
        // Assigns the local system object itself, so every setting below also changes
        // m_LocalCoordinateSystem and the object that was given to SetCoordinateSystem.
        m_CalculateCoordinateSystem=m_LocalCoordinateSystem;
        m_CalculateCoordinateSystem.getSevenPar().setBValid(true);
        m_CalculateCoordinateSystem.getSevenPar().setType(0);

        if (m_ConvertConfigPar.getBUse3()) {
            m_CalculateCoordinateSystem.getSevenPar().setType2(1);
        } else {
            m_CalculateCoordinateSystem.getSevenPar().setType2(0);
        }
        // Rotations are divided by 3600 (seconds to degrees), so 7.2 becomes 0.002. The scale
        // below is K/1e6 + 1, so a K of -3 gives 0.999997.
        m_CalculateCoordinateSystem.getSevenPar().setDbRotX(param7.getRx() / 3600.0);
        m_CalculateCoordinateSystem.getSevenPar().setDbRotY(param7.getRy() / 3600.0);
        m_CalculateCoordinateSystem.getSevenPar().setDbRotZ(param7.getRz() / 3600.0);

        m_CalculateCoordinateSystem.getSevenPar().setDbX(param7.getDx());
        m_CalculateCoordinateSystem.getSevenPar().setDbY(param7.getDy());
        m_CalculateCoordinateSystem.getSevenPar().setDbZ(param7.getDz());

        m_CalculateCoordinateSystem.getSevenPar().setDbScl(param7.getK() / 1e6 + 1);

        //平面拟合四参数
        m_CalculateCoordinateSystem.getFourPar().setBValid(true);
        // The library's y is east and x is north, matching how the control points were passed in,
        // so Dy goes to E and Dx goes to N.
        m_CalculateCoordinateSystem.getFourPar().setDbE(param4.getDy());
        m_CalculateCoordinateSystem.getFourPar().setDbN(param4.getDx());
        m_CalculateCoordinateSystem.getFourPar().setDbRot(param4.getR());
        m_CalculateCoordinateSystem.getFourPar().setDbScl(param4.getK());

        // Methods other than 4 store the polynomial terms A0-A5 and their origin. Method 4 fills
        // VerBalanPar instead: A0 as the height, A1 as the north slope, A2 as the east slope, and
        // Dx/Dy as the origin.
        if (m_ConvertConfigPar.getNNiheType() != 4) {
            //高程拟合多项式
            m_CalculateCoordinateSystem.getHFitPar().setBValid(true);
            m_CalculateCoordinateSystem.getHFitPar().setDbA0(fitparam.getA0());
            m_CalculateCoordinateSystem.getHFitPar().setDbA1(fitparam.getA1());
            m_CalculateCoordinateSystem.getHFitPar().setDbA2(fitparam.getA2());
            m_CalculateCoordinateSystem.getHFitPar().setDbA3(fitparam.getA3());
            m_CalculateCoordinateSystem.getHFitPar().setDbA4(fitparam.getA4());
            m_CalculateCoordinateSystem.getHFitPar().setDbA5(fitparam.getA5());
            m_CalculateCoordinateSystem.getHFitPar().setDbE(fitparam.getDy());
            m_CalculateCoordinateSystem.getHFitPar().setDbN(fitparam.getDx());
        } else {
            //高程拟合固定改正数
            m_CalculateCoordinateSystem.getVerBalanPar().setBValid(true);
            m_CalculateCoordinateSystem.getVerBalanPar().setNMode(0);
            m_CalculateCoordinateSystem.getVerBalanPar().setDbEastSlope(fitparam.getA2());
            m_CalculateCoordinateSystem.getVerBalanPar().setDbNorthSlope(fitparam.getA1());
            m_CalculateCoordinateSystem.getVerBalanPar().setDbOrgE(fitparam.getDy());
            m_CalculateCoordinateSystem.getVerBalanPar().setDbOrgN(fitparam.getDx());
            m_CalculateCoordinateSystem.getVerBalanPar().setDbH(fitparam.getA0());
        }
        return bCalculate;
    }

    /**
     * Hands the point back through slot 0 of the caller's array. An index outside the range
     * returns false and leaves the array as it was.
     */
    public boolean GetAt(int nIndex, ControlCoordPar[] parKKKArray) {
        if ((nIndex < 0) || (nIndex >= m_ControlCoordArray.size())) {
            return false;
        }
        parKKKArray[0] = m_ControlCoordArray.get(nIndex);
        return true;
    }

    public CoordinateSystemParameter GetCalculateCoordinateSystem() {
        return m_CalculateCoordinateSystem;
    }

    public ConvertConfigPar GetConvertConfigPar() {
        return m_ConvertConfigPar;
    }

    public int GetSize() {
        return m_ControlCoordArray.size();
    }

    public boolean LoadformFile(String strFileName) throws IOException {
        InputStream stream = new FileInputStream(strFileName);
        try {
            byte[] buffer = new byte[MAX_READ_DATA_FILE];

            // Only the 256-byte header is read here. Its first 20 bytes are widened to chars one
            // byte at a time and must begin with the signature.
            stream.read(buffer, 0, 256);
            char[] HeadBuffer = new char[20];
            for (int k = 0; k < HeadBuffer.length; k++) {
                HeadBuffer[k] = (char) (buffer[k] & 0xFF);
            }

            char[] strName = "GARNOVEXControlPar".toCharArray();
            if (!new String(HeadBuffer).startsWith(new String(strName))) {

                stream.close();
                return false;
            }
            //判断版本号
            int nVer = Common.getInt(buffer, 32);
            // The version also sets how many bytes each record takes: 130-byte records carry a
            // second name at offset 98, while 128-byte records do not.
            if (nVer != 128 && nVer != 130) {

                return false;
            }
            //获取控制点个数
            int byteNum = buffer[36] & 0xFF;
            // Settings sit in header bytes 40-43, with the limit doubles at 44 and 52. BUse3 is
            // not stored in the file and is set to false.
            m_ConvertConfigPar.setNConvertType(buffer[40]);
            m_ConvertConfigPar.setNNiheType(buffer[41]);
            m_ConvertConfigPar.setNAssigeType(buffer[42]);
            m_ConvertConfigPar.setBUseAssign(buffer[43] == 1);
            m_ConvertConfigPar.setBUse3(false);
            m_ConvertConfigPar.setDLimitH(Common.getDouble(buffer, 44));
            m_ConvertConfigPar.setDLimitV(Common.getDouble(buffer, 52));
            // 读坐标变换控制点的定义
            m_ControlCoordArray.clear();

            // 读取控制点坐标
            buffer = new byte[MAX_READ_DATA_FILE];
            ControlCoordPar lcoordPat = new ControlCoordPar();
            byte[] byteName;
            for (int i = 0; i < byteNum; i++) {
                lcoordPat = new ControlCoordPar();
                // Record layout: name in bytes 0-30, known N/E/H at 32, 40 and 48, source B/L/H at
                // 56, 64 and 72, Hrms at 80, Vrms at 88, and the plane and height flags at 96 and
                // 97, where only the value 1 counts as true.
                stream.read(buffer, 0, nVer);
                byteName = new byte[32];//ASSISC码字符的字符最大数31+一个字符结束符
                System.arraycopy(buffer, 0, byteName, 0, 31);
                lcoordPat.setStrName(Common.getName(byteName));
                lcoordPat.setDKnownN(Common.getDouble(buffer, 32));
                lcoordPat.setDKnownE(Common.getDouble(buffer, 40));
                lcoordPat.setDKnownH(Common.getDouble(buffer, 48));
                lcoordPat.setDSourceB(Common.getDouble(buffer, 56));
                lcoordPat.setDSourceL(Common.getDouble(buffer, 64));
                lcoordPat.setDSourceH(Common.getDouble(buffer, 72));
                lcoordPat.setDHrms(Common.getDouble(buffer, 80));
                lcoordPat.setDVrms(Common.getDouble(buffer, 88));

                lcoordPat.setBUsePlane(buffer[96] == 1);
                lcoordPat.setBUseHeight(buffer[97] == 1);
                if (nVer == 130) {
                    byteName = new byte[32];//ASSISC码字符的字符最大数31+一个字符结束符
                    System.arraycopy(buffer, 98, byteName, 0, 31);
                    lcoordPat.setStrNameBLH(Common.getName(byteName));
                }
                m_ControlCoordArray.add(lcoordPat);
            }

            stream.close();
            return true;
        } finally {
            stream.close();
        }
    }


    /**
     * Writes at most 31 bytes of the name, so the field keeps a closing zero; a null name leaves
     * the field zero.
     */
    private static void nameToBytes(String name, byte[] buffer, int offset) {
        if (name == null) {
            return;
        }
        byte[] bytes = Common.getByteArray(name.toCharArray());
        System.arraycopy(bytes, 0, buffer, offset, Math.min(31, bytes.length));
    }

    public boolean RemaveAt(int nIndex) {
        if ((nIndex < 0) || (nIndex >= m_ControlCoordArray.size())) {

            return false;
        }
        // indexOf of the first element is 0, since it matches itself, so the entry at nIndex is
        // removed and later ones shift down.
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
            // The header string fills bytes 0-22 and begins with the signature LoadformFile
            // checks. Version 130 at offset 32 tells a reader to expect 130-byte records.
            System.arraycopy("GARNOVEXControlPar 1001".getBytes(), 0, byteWriteBuffer, 0, 23);
            System.arraycopy(Common.getByteArray(130), 0, byteWriteBuffer, 32, 4);
            // The count and the settings bytes are narrowed by a cast, so a value above 255 keeps
            // only its low eight bits.
            byteWriteBuffer[36] = (byte) m_ControlCoordArray.size();

            byteWriteBuffer[40] = (byte) m_ConvertConfigPar.getNConvertType();
            byteWriteBuffer[41] = (byte) m_ConvertConfigPar.getNNiheType();
            byteWriteBuffer[42] = (byte) m_ConvertConfigPar.getNAssigeType();
            byteWriteBuffer[43] = (byte) (m_ConvertConfigPar.getBUseAssign() ? 1 : 0);
            System.arraycopy(Common.getByteArray(m_ConvertConfigPar.getDLimitH()), 0, byteWriteBuffer, 44, 8);
            System.arraycopy(Common.getByteArray(m_ConvertConfigPar.getDLimitV()), 0, byteWriteBuffer, 52, 8);

            stream.write(byteWriteBuffer, 0, 256);

            // 写控制点
            ControlCoordPar temppar = new ControlCoordPar();
            int nIndex = 0;
            for (nIndex = 0; nIndex < m_ControlCoordArray.size(); nIndex++) {
                byteWriteBuffer = new byte[MAX_READ_DATA_FILE];
                temppar = m_ControlCoordArray.get(nIndex);

                nameToBytes(temppar.getStrName(), byteWriteBuffer, 0);
                System.arraycopy(Common.getByteArray(temppar.getDKnownN()), 0, byteWriteBuffer, 32, 8);
                System.arraycopy(Common.getByteArray(temppar.getDKnownE()), 0, byteWriteBuffer, 40, 8);
                System.arraycopy(Common.getByteArray(temppar.getDKnownH()), 0, byteWriteBuffer, 48, 8);

                System.arraycopy(Common.getByteArray(temppar.getDSourceB()), 0, byteWriteBuffer, 56, 8);
                System.arraycopy(Common.getByteArray(temppar.getDSourceL()), 0, byteWriteBuffer, 64, 8);
                System.arraycopy(Common.getByteArray(temppar.getDSourceH()), 0, byteWriteBuffer, 72, 8);

                System.arraycopy(Common.getByteArray(temppar.getDHrms()), 0, byteWriteBuffer, 80, 8);
                System.arraycopy(Common.getByteArray(temppar.getDVrms()), 0, byteWriteBuffer, 88, 8);
                byteWriteBuffer[96] = (byte) (temppar.getBUsePlane() ? 1 : 0);
                byteWriteBuffer[97] = (byte) (temppar.getBUseHeight() ? 1 : 0);

                // The second name occupies bytes 98-128, so byte 129 stays zero, and a null name
                // leaves the whole field zero.
                nameToBytes(temppar.getStrNameBLH(), byteWriteBuffer, 98);
                nWrite = 130;
                stream.write(byteWriteBuffer, 0, nWrite);
            }

            stream.close();

            return true;
        } finally {
            stream.close();
        }

    }

    public boolean SetAt(int nIndex, ControlCoordPar controlCoordPar) {
        if ((nIndex < 0) || (nIndex >= m_ControlCoordArray.size())) {
            return false;
        }
        m_ControlCoordArray.set(nIndex, controlCoordPar);
        return true;
    }

    /**
     * Keeps the caller's object by reference, so later changes to it affect the next calculation
     * and save.
     */
    public void SetConvertConfigPar(ConvertConfigPar convertConfigPar) {
        m_ConvertConfigPar = convertConfigPar;
    }

    /**
     * Both the input and the result fields now refer to this object, so CalculateParameter writes
     * its results into the caller's instance.
     */
    public void SetCoordinateSystem(CoordinateSystemParameter CoordinateSystem) {
        m_LocalCoordinateSystem = CoordinateSystem;
        m_CalculateCoordinateSystem = CoordinateSystem;

    }

    // converts an angle in ddd.mmss form to radians
    double Dms2Rad(double val) {
        int iDeg, iMin;
        double dMin, dSec;
        // Splits ddd.mmss by truncation: 30.3045 gives 30 degrees, then dMin 30.45 and so 30
        // minutes, then dSec of about 45, i.e. 30.5125° ≈ 0.532544 rad. Truncation goes toward
        // zero, so a negative input gives all-negative parts.
        iDeg = (int) val;
        dMin = val * 100 - iDeg * 100;
        iMin = (int) dMin;
        dSec = val * 10000 - iDeg * 10000 - iMin * 100;
        return (iDeg *Math.PI / 180 + iMin *Math.PI / 180 / 60 + dSec *Math.PI / 180 / 3600);
    }

}
