/*
 * Reads and writes one coordinate-system definition in a fixed-layout binary file, keeping the
 * decoded values in a CoordinateSystemParameter and the protection settings in an EncryptParameter
 * held as instance state. LoadformFile resets both through initManage, checks the header marker
 * and, for an unprotected file, hands the 768-byte body to LoadData, which decodes every field by
 * fixed byte offset. Names ending in "er" are only remembered at load time; their content is read
 * later by unEncrypt, which routes them to unEncryptER and the CoordTfLib ER-file calls, while
 * other protected files are reopened and unscrambled there. SaveasFile stores the target name and
 * protection settings, and Save then writes a 256-byte header followed by a 768-byte body at the
 * same offsets LoadData reads. Equal compares the held definition with another within a fixed
 * tolerance.
 */
package com.garnovex.core.transform.compatible.cct;

import com.garnovex.coordtflib.CERFileHandle;
import com.garnovex.coordtflib.CEncryptHadle;
import com.garnovex.coordtflib.CoordTfLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Holds one definition and its protection settings at a time; every load, save and check method
 * reads or changes the three instance fields below, so one instance should not be shared between
 * unrelated files without reloading.
 */
public class CCoordinateSystemManage {

    /**
     * Size of each working buffer; only 256 bytes (header) plus 768 bytes (body) are ever written
     * or read, which together make up the 1024 bytes of a file.
     */
    static final int MAX_READ_DATA_FILE = 1024;
    static final int SEEK_SET = 0;
    /**
     * Name of the file last loaded or saved; LoadformFile stores it with one extra trailing 0
     * char, SaveasFile stores the plain characters, initManage clears it, and unEncrypt and
     * unEncryptER need it set because they reopen the file.
     */
    char[] m_pFileName = null;
    /**
     * Shared result object: LoadData and unEncryptER fill it, Save writes it out,
     * GetCoordinateSystemPar hands out this same reference, and SetCoordinateSystemPar replaces
     * it, so caller edits through the getter become what the next Save writes.
     */
    CoordinateSystemParameter m_CoordSystem = new CoordinateSystemParameter();
    /**
     * Protection settings; type 0 means a plain body, type 2 marks a file whose name ends in "er",
     * and any other non-zero type means the header carries the scrambled key, date and serial
     * fields checked by unEncrypt.
     */
    EncryptParameter mEncryptPar = new EncryptParameter();

    /**
     * Decodes a 768-byte body whose offsets start at 0; the last field read ends at byte 602, so
     * the buffer must hold at least that many bytes. It returns false only for a null buffer and
     * otherwise true, without checking any value it reads.
     */
    private boolean LoadData(byte[] pszBuffer) {
        if (pszBuffer != null) {
            // The name is cleared before decoding so that a name from an earlier load cannot
            // survive when Common.getChars reports nothing for the 64-byte field.
            m_CoordSystem.setStrName("");
            byte[] buffItem = new byte[64];
            // Names occupy fixed 64-byte slots at 0 and 64; Save copies at most 63 bytes into
            // each, so the final byte of a slot it writes stays 0.
            System.arraycopy(pszBuffer, 0, buffItem, 0, 64);
            char[] sTemp = Common.getChars(buffItem);
            if (sTemp != null)
                m_CoordSystem.setStrName(Common.getName(buffItem));

            m_CoordSystem.getEllipPar().setStrName("");

            // The same 64-byte scratch array is reused for the ellipsoid name slot that starts at
            // offset 64.
            System.arraycopy(pszBuffer, 64, buffItem, 0, 64);
            sTemp = Common.getChars(buffItem);
            if (sTemp != null)
                m_CoordSystem.getEllipPar().setStrName(Common.getName(buffItem));

            //椭球
            m_CoordSystem.getEllipPar().setDbA(Common.getDouble(pszBuffer, 128));
            // Doubles are 8 bytes each, so the two ellipsoid values fill 128..143 and byte 144
            // starts the single-byte flag area.
            m_CoordSystem.getEllipPar().setDbReFlat(Common.getDouble(pszBuffer, 136));

            // Byte 154 says how byte 144 was stored: Save always writes 1 there and stores
            // ProjectType.Typeof directly, so its files read back unchanged; when 154 is 0 the
            // stored code is one lower than the ProjectType code, e.g. a stored 4 becomes
            // ProjectType.valueOf(5).
            if (pszBuffer[154] == 0)
                m_CoordSystem.setNProjType(ProjectType.valueOf(pszBuffer[144] + 1));
            else
                m_CoordSystem.setNProjType(ProjectType.valueOf(pszBuffer[144]));

            //七参数模型mod
            m_CoordSystem.getSevenPar().setBValid(pszBuffer[145] == 1);
            //四参数模型mode
            m_CoordSystem.getFourPar().setBValid(pszBuffer[146] == 1);
            //基准点模型mode
            m_CoordSystem.getCorrectPar().setBValid(pszBuffer[147] == 1);
            //测区拟合模型mode
            m_CoordSystem.getHFitPar().setBValid(pszBuffer[148] == 1);
            //当地平面转换模型mode
            m_CoordSystem.getVerBalanPar().setBValid(pszBuffer[149] == 1);

            //高程参数信息
            //计算高程模型
            m_CoordSystem.setElvCalcType(ElvCalcType.valueOf(pszBuffer[150]));
            // Like the validity flags at 145..149, which count as set only when the byte is
            // exactly 1, this byte is read as a signed Java byte, so stored values 128..255 arrive
            // as -128..-1.
            m_CoordSystem.setNSourceEllipsoidType(pszBuffer[151]);

            //七参数
            m_CoordSystem.getSevenPar().setDbX(Common.getDouble(pszBuffer, 256));
            // The seven doubles fill 256..311; bytes 312..319 are skipped before the
            // four-parameter group begins at 320.
            m_CoordSystem.getSevenPar().setDbY(Common.getDouble(pszBuffer, 264));
            m_CoordSystem.getSevenPar().setDbZ(Common.getDouble(pszBuffer, 272));
            m_CoordSystem.getSevenPar().setDbRotX(Common.getDouble(pszBuffer, 280));
            m_CoordSystem.getSevenPar().setDbRotY(Common.getDouble(pszBuffer, 288));
            m_CoordSystem.getSevenPar().setDbRotZ(Common.getDouble(pszBuffer, 296));
            m_CoordSystem.getSevenPar().setDbScl(Common.getDouble(pszBuffer, 304));

            //四参数
            m_CoordSystem.getFourPar().setDbN(Common.getDouble(pszBuffer, 320));
            // Six doubles fill 320..367, directly followed by the correction group at 368.
            m_CoordSystem.getFourPar().setDbE(Common.getDouble(pszBuffer, 328));
            m_CoordSystem.getFourPar().setDbRot(Common.getDouble(pszBuffer, 336));
            m_CoordSystem.getFourPar().setDbScl(Common.getDouble(pszBuffer, 344));
            m_CoordSystem.getFourPar().setDbOrgN(Common.getDouble(pszBuffer, 352));
            m_CoordSystem.getFourPar().setDbOrgE(Common.getDouble(pszBuffer, 360));

            //投影参数
            //高斯投影    TM投影    UTM投影
            m_CoordSystem.getProjPar().getDptm().setDbN(Common.getDouble(pszBuffer, 160));
            // Every projection group below reads the same area 160..223 with its own meaning for
            // each slot; offset 192, for example, becomes the Dptm scale, the Dpm cut latitude,
            // the Dpmt Lat1, the Dpmr azimuth, the Dpl first standard parallel and the Dpom
            // azimuth, and only the group matching the projection type holds meaningful values.
            m_CoordSystem.getProjPar().getDptm().setDbE(Common.getDouble(pszBuffer, 168));
            m_CoordSystem.getProjPar().getDptm().setDbCentMerd(Common.getDouble(pszBuffer, 176));
            m_CoordSystem.getProjPar().getDptm().setDbBaseLat(Common.getDouble(pszBuffer, 184));
            m_CoordSystem.getProjPar().getDptm().setDbScale(Common.getDouble(pszBuffer, 192));
            m_CoordSystem.getProjPar().getDptm().setDbPrjAlt(Common.getDouble(pszBuffer, 200));
            m_CoordSystem.getProjPar().getDptm().setAvgLat(Common.getDouble(pszBuffer, 208));

            //平面摩卡托(投影)
            m_CoordSystem.getProjPar().getDpm().setDbN(Common.getDouble(pszBuffer, 160));
            m_CoordSystem.getProjPar().getDpm().setDbE(Common.getDouble(pszBuffer, 168));
            m_CoordSystem.getProjPar().getDpm().setDbCentMerd(Common.getDouble(pszBuffer, 176));
            m_CoordSystem.getProjPar().getDpm().setDbBaseLat(Common.getDouble(pszBuffer, 184));
            // The Dpm group uses just five slots, 160..199; the remaining bytes of the area are
            // not read into it.
            m_CoordSystem.getProjPar().getDpm().setDbCutLat(Common.getDouble(pszBuffer, 192));

            //墨卡托(投影)
            m_CoordSystem.getProjPar().getDpmt().setDbN(Common.getDouble(pszBuffer, 160));
            m_CoordSystem.getProjPar().getDpmt().setDbE(Common.getDouble(pszBuffer, 168));
            // Dpmt has no central-meridian slot: 176 holds its base latitude, the two lon/lat
            // pairs follow, and its scale at 216 is the only projection value that reaches the
            // last slot 216..223.
            m_CoordSystem.getProjPar().getDpmt().setDbBaseLat(Common.getDouble(pszBuffer, 176));
            m_CoordSystem.getProjPar().getDpmt().setDbLon1(Common.getDouble(pszBuffer, 184));
            m_CoordSystem.getProjPar().getDpmt().setDbLat1(Common.getDouble(pszBuffer, 192));
            m_CoordSystem.getProjPar().getDpmt().setDbLon2(Common.getDouble(pszBuffer, 200));
            m_CoordSystem.getProjPar().getDpmt().setDbLat2(Common.getDouble(pszBuffer, 208));
            m_CoordSystem.getProjPar().getDpmt().setDbScale(Common.getDouble(pszBuffer, 216));
            // The Dpmr group reuses 160..207, with the azimuth taking the slot that Dptm uses for
            // scale.
            m_CoordSystem.getProjPar().getDpmr().setDbN(Common.getDouble(pszBuffer, 160));
            m_CoordSystem.getProjPar().getDpmr().setDbE(Common.getDouble(pszBuffer, 168));
            m_CoordSystem.getProjPar().getDpmr().setDbCentMerd(Common.getDouble(pszBuffer, 176));
            m_CoordSystem.getProjPar().getDpmr().setDbBaseLat(Common.getDouble(pszBuffer, 184));
            m_CoordSystem.getProjPar().getDpmr().setDbAzimuth(Common.getDouble(pszBuffer, 192));
            m_CoordSystem.getProjPar().getDpmr().setDbScale(Common.getDouble(pszBuffer, 200));
            //兰勃特投影
            m_CoordSystem.getProjPar().getDpl().setDbN(Common.getDouble(pszBuffer, 160));
            m_CoordSystem.getProjPar().getDpl().setDbE(Common.getDouble(pszBuffer, 168));
            m_CoordSystem.getProjPar().getDpl().setDbCentMerd(Common.getDouble(pszBuffer, 176));
            m_CoordSystem.getProjPar().getDpl().setDbBaseLat(Common.getDouble(pszBuffer, 184));
            m_CoordSystem.getProjPar().getDpl().setDbStdParallel1(Common.getDouble(pszBuffer, 192));
            m_CoordSystem.getProjPar().getDpl().setDbStdParallel2(Common.getDouble(pszBuffer, 200));
            m_CoordSystem.getProjPar().getDpl().setDbScale(Common.getDouble(pszBuffer, 208));
            //斜轴墨卡托投影
            m_CoordSystem.getProjPar().getDpom().setDbN(Common.getDouble(pszBuffer, 160));
            m_CoordSystem.getProjPar().getDpom().setDbE(Common.getDouble(pszBuffer, 168));
            // Dpom names its 176 and 184 slots as centre longitude and latitude instead of central
            // meridian and base latitude.
            m_CoordSystem.getProjPar().getDpom().setDbCentLng(Common.getDouble(pszBuffer, 176));
            m_CoordSystem.getProjPar().getDpom().setDbCentLat(Common.getDouble(pszBuffer, 184));
            m_CoordSystem.getProjPar().getDpom().setDbAzimuth(Common.getDouble(pszBuffer, 192));
            m_CoordSystem.getProjPar().getDpom().setDbBearing(Common.getDouble(pszBuffer, 200));
            m_CoordSystem.getProjPar().getDpom().setDbScale(Common.getDouble(pszBuffer, 208));
            //文件自带角度单位处理   0为弧度,1为度
            if (pszBuffer[155] == 0) {
                // Byte 155 equal to 0 means the file stores angles in radians; only the group that
                // matches the projection code (compared after the +1 adjustment above) is
                // converted to degrees, e.g. a central meridian of 1.98968 rad becomes 1.98968 *
                // 180 / PI = 114.0 degrees.
                if (m_CoordSystem.getNProjType() == ProjectType.valueOf(1) || (m_CoordSystem.getNProjType() == ProjectType.valueOf(2) || (m_CoordSystem.getNProjType() == ProjectType.valueOf(7)) || (m_CoordSystem.getNProjType() == ProjectType.valueOf(8)))) {
                    double dbCenterL = m_CoordSystem.getProjPar().getDptm().getDbCentMerd();
                    double dbCenterB = m_CoordSystem.getProjPar().getDptm().getDbBaseLat();

                    m_CoordSystem.getProjPar().getDptm().setDbCentMerd((dbCenterL * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDptm().setDbBaseLat(dbCenterB * (180.0 / Math.PI));
                } else if (m_CoordSystem.getNProjType() == ProjectType.valueOf(3) || (m_CoordSystem.getNProjType() == ProjectType.valueOf(4))) {
                    // Codes 3 and 4 both use the Dpm group, so its central meridian and base
                    // latitude are converted.
                    double dbCenterL, dbCenterB;
                    dbCenterL = m_CoordSystem.getProjPar().getDpm().getDbCentMerd();
                    dbCenterB = m_CoordSystem.getProjPar().getDpm().getDbBaseLat();
                    m_CoordSystem.getProjPar().getDpm().setDbCentMerd((dbCenterL * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpm().setDbBaseLat((dbCenterB * (180.0 / Math.PI)));
                } else if (m_CoordSystem.getNProjType() == ProjectType.valueOf(5)) {
                    // Code 5 also converts the azimuth, since that Dpmr value is an angle as well.
                    double dbCenterL = m_CoordSystem.getProjPar().getDpmr().getDbCentMerd();
                    double dbCenterB = m_CoordSystem.getProjPar().getDpmr().getDbBaseLat();
                    double dbAreaAngle = m_CoordSystem.getProjPar().getDpmr().getDbAzimuth();

                    m_CoordSystem.getProjPar().getDpmr().setDbCentMerd((dbCenterL * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpmr().setDbBaseLat((dbCenterB * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpmr().setDbAzimuth((dbAreaAngle * (180.0 / Math.PI)));
                } else if (m_CoordSystem.getNProjType() == ProjectType.valueOf(6)) {
                    // Code 6 converts the base latitude and both lon/lat pairs of Dpmt; its scale
                    // at 216 is not an angle and stays as read.
                    double dbAreaLat = 0.0;
                    double dbCenterL = 0.0;
                    double dbCenterB = 0.0;
                    double dbOriginalL = 0.0;
                    double dbOriginalB = 0.0;
                    dbAreaLat = m_CoordSystem.getProjPar().getDpmt().getDbBaseLat();
                    dbCenterL = m_CoordSystem.getProjPar().getDpmt().getDbLon1();
                    dbCenterB = m_CoordSystem.getProjPar().getDpmt().getDbLat1();
                    dbOriginalL = m_CoordSystem.getProjPar().getDpmt().getDbLon2();
                    dbOriginalB = m_CoordSystem.getProjPar().getDpmt().getDbLat2();

                    m_CoordSystem.getProjPar().getDpmt().setDbBaseLat((dbAreaLat * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpmt().setDbLon1((dbCenterL * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpmt().setDbLat1((dbCenterB * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpmt().setDbLon2((dbOriginalL * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpmt().setDbLat2((dbOriginalB * (180.0 / Math.PI)));
                } else if (m_CoordSystem.getNProjType() == ProjectType.valueOf(9)) {
                    // Code 9 converts the Dpl centre longitude, centre latitude and both standard
                    // parallels, leaving the false offsets and scale alone.
                    double dbCentLon;
                    double dbCentLat;
                    double dbStdLat1;
                    double dbStdLat2;
                    dbCentLon = m_CoordSystem.getProjPar().getDpl().getDbCentMerd();
                    dbCentLat = m_CoordSystem.getProjPar().getDpl().getDbBaseLat();
                    dbStdLat1 = m_CoordSystem.getProjPar().getDpl().getDbStdParallel1();
                    dbStdLat2 = m_CoordSystem.getProjPar().getDpl().getDbStdParallel2();

                    m_CoordSystem.getProjPar().getDpl().setDbCentMerd((dbCentLon * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpl().setDbBaseLat((dbCentLat * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpl().setDbStdParallel1((dbStdLat1 * (180.0 / Math.PI)));
                    m_CoordSystem.getProjPar().getDpl().setDbStdParallel2((dbStdLat2 * (180.0 / Math.PI)));
                }
                // The rotations are converted whatever the projection code, including codes with
                // no matching branch above; e.g. a seven-parameter rotation of 4.8481e-6 rad
                // becomes about 0.000278 degrees.
                double dbRotX, dbRotY, dbRotZ;
                double dbRot;
                // Dividing by PI and then multiplying by 180 gives the same degree value as the
                // multiplication by 180/PI used for the projection angles.
                dbRotX = m_CoordSystem.getSevenPar().getDbRotX() / Math.PI * 180.0;
                dbRotY = m_CoordSystem.getSevenPar().getDbRotY() / Math.PI * 180.0;
                dbRotZ = m_CoordSystem.getSevenPar().getDbRotZ() / Math.PI * 180.0;
                dbRot = m_CoordSystem.getFourPar().getDbRot() / Math.PI * 180.0;

                m_CoordSystem.getSevenPar().setDbRotX(dbRotX);
                m_CoordSystem.getSevenPar().setDbRotY(dbRotY);
                m_CoordSystem.getSevenPar().setDbRotZ(dbRotZ);
                m_CoordSystem.getFourPar().setDbRot(dbRot);

            }
            //附加参数
            m_CoordSystem.getCorrectPar().setDbN(Common.getDouble(pszBuffer, 368));
            // Three correction doubles fill 368..391; bytes 392..399 are skipped before the
            // fitting group.
            m_CoordSystem.getCorrectPar().setDbE(Common.getDouble(pszBuffer, 376));
            m_CoordSystem.getCorrectPar().setDbH(Common.getDouble(pszBuffer, 384));

            //似大地水准面参数
            m_CoordSystem.getHFitPar().setDbA0(Common.getDouble(pszBuffer, 400));
            // Eight doubles fill 400..463: six coefficients followed by two origin values.
            m_CoordSystem.getHFitPar().setDbA1(Common.getDouble(pszBuffer, 408));
            m_CoordSystem.getHFitPar().setDbA2(Common.getDouble(pszBuffer, 416));
            m_CoordSystem.getHFitPar().setDbA3(Common.getDouble(pszBuffer, 424));
            m_CoordSystem.getHFitPar().setDbA4(Common.getDouble(pszBuffer, 432));
            m_CoordSystem.getHFitPar().setDbA5(Common.getDouble(pszBuffer, 440));
            m_CoordSystem.getHFitPar().setDbN(Common.getDouble(pszBuffer, 448));
            m_CoordSystem.getHFitPar().setDbE(Common.getDouble(pszBuffer, 456));

            //当地平面转换参数
            m_CoordSystem.getVerBalanPar().setNMode(Common.getInt(pszBuffer, 464));
            // The mode is a 4-byte int at 464, bytes 468..471 are skipped, and the five doubles
            // fill 472..511.
            m_CoordSystem.getVerBalanPar().setDbOrgN(Common.getDouble(pszBuffer, 472));
            m_CoordSystem.getVerBalanPar().setDbOrgE(Common.getDouble(pszBuffer, 480));
            m_CoordSystem.getVerBalanPar().setDbH(Common.getDouble(pszBuffer, 488));
            m_CoordSystem.getVerBalanPar().setDbNorthSlope(Common.getDouble(pszBuffer, 496));
            m_CoordSystem.getVerBalanPar().setDbEastSlope(Common.getDouble(pszBuffer, 504));

            //高程模型文件名
            byte[] temp = new byte[64];
            // The elevation-model file name takes the 64-byte slot 512..575; unlike the two names
            // above it is not cleared first, so it keeps the empty name initManage set whenever
            // Common.getChars reports nothing.
            System.arraycopy(pszBuffer, 512, temp, 0, 64);
            char[] buff = Common.getChars(temp);
            if (buff != null) {
                m_CoordSystem.setStrElvModeFileName(Common.getName(temp));
            }

            // Byte 576 is skipped; the type byte sits at 577 and the three doubles that follow are
            // unaligned, filling 578..601.
            m_CoordSystem.getSevenPar().setType(pszBuffer[577]);
            m_CoordSystem.getSevenPar().setX0(Common.getDouble(pszBuffer, 578));
            m_CoordSystem.getSevenPar().setY0(Common.getDouble(pszBuffer, 586));
            m_CoordSystem.getSevenPar().setZ0(Common.getDouble(pszBuffer, 594));

            // Reached for any non-null buffer, whatever the bytes contain.
            return true;
        } else {
            return false;
        }
    }

    //保存坐标系文件
    private boolean Save() throws IOException {
        // FileOutputStream creates or truncates the target; if opening fails the IOException
        // leaves before the try block, so there is no stream to close.
        File file = new File(String.valueOf(m_pFileName));
        OutputStream fileData = new FileOutputStream(file);
        try {

        // One buffer serves both writes: the header goes first from offset 0, starting with a
        // 24-byte marker that LoadformFile compares on its first 20 bytes, and after it is written
        // the buffer is cleared and reused for the body.
        byte[] pszwriteBuffer = new byte[MAX_READ_DATA_FILE];


        //文件头标志
        System.arraycopy(Common.getByteArray("SOUTHGNSSCOORDSYSTEM1101".toCharArray()), 0, pszwriteBuffer, 0, 24);

        //保存加密信息
        CEncryptHadle cry = CoordTfLib.CreateECT();
        // Without protection the header is only the marker followed by zeros; byte 32 then stays
        // 0, which makes LoadformFile parse the body straight away.
        if (mEncryptPar.getNEncryptType() != 0) {
            // The protection type is narrowed to one byte at offset 32, where LoadformFile reads
            // it back.
            pszwriteBuffer[32] = (byte) mEncryptPar.getNEncryptType();
            pszwriteBuffer[33] = mEncryptPar.getBBindSN() ? (byte) 1 : (byte) 0;
            pszwriteBuffer[34] = mEncryptPar.getBEditBindSN() ? (byte) 1 : (byte) 0;

            //加密密钥
            char[] strKeyTemp = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
            // The fixed check string is 36 characters, so its scrambled form occupies header bytes
            // 40..75.
            final int STR_CRYPT_LEN = strKeyTemp.length;
            // The stored key is set on the handle before any transform, so every later DecryptImp
            // call in Save, including the one for the body, uses this key.
            CoordTfLib.SetKeyImp(cry, mEncryptPar.getStrKey());
            char[] buffStrKeyTemp = CoordTfLib.DecryptImp(cry, strKeyTemp.toString(), STR_CRYPT_LEN).toCharArray();
            // unEncrypt later reads these same 36 bytes back through UnDecryptImp with the
            // caller's password as key.
            System.arraycopy(Common.getByteArray(buffStrKeyTemp), 0, pszwriteBuffer, 40, STR_CRYPT_LEN);

            //Date
            int nDateLen = mEncryptPar.getStrLimitDate().length();
            // The limit text is copied at offset 80 at its own length; the field is 16 bytes, so
            // text longer than 16 characters runs on into the serial area at 96.
            System.arraycopy(Common.getByteArray(mEncryptPar.getStrLimitDate().toCharArray()), 0, pszwriteBuffer, 80, nDateLen);
            final int STR_CRYPT_DATE_LEN = 16;
            byte[] Date = new byte[STR_CRYPT_DATE_LEN];
            if (mEncryptPar.getNEncryptType() != 0) {
                // The 16 date bytes at 80..95 are transformed and written back in place.
                System.arraycopy(pszwriteBuffer, 80, Date, 0, STR_CRYPT_DATE_LEN);
                buffStrKeyTemp = CoordTfLib.DecryptImp(cry, Common.getChars(Date).toString(), STR_CRYPT_DATE_LEN).toCharArray();
                System.arraycopy(buffStrKeyTemp, 0, pszwriteBuffer, 80, STR_CRYPT_DATE_LEN);
            }

            //绑定序列号
            if (mEncryptPar.getBBindSN()) {
                // The bound serial uses the 32-byte slot 96..127, transformed in place the same
                // way as the date.
                int nSNLen = mEncryptPar.getStrSN().length();
                final int STR_CRYPT_SN_LEN = 32;
                byte[] strsn = new byte[STR_CRYPT_SN_LEN];
                System.arraycopy(mEncryptPar.getStrSN(), 0, pszwriteBuffer, 96, nSNLen);

                System.arraycopy(pszwriteBuffer, 96, strsn, 0, STR_CRYPT_SN_LEN);
                System.arraycopy(CoordTfLib.DecryptImp(cry, strsn.toString(), STR_CRYPT_SN_LEN), 0, pszwriteBuffer, 96, STR_CRYPT_SN_LEN);
            }

            //允许编制绑定序列号
            if (mEncryptPar.bEditBindSN) {
                // The edit serial uses the 40-byte slot 128..167, the last field covered by the
                // checksum.
                int nEditSNLen = mEncryptPar.getStrEditSN().length();
                final int STR_CRYPT_EDIT_SN_LEN = 40;
                byte[] strEditsn = new byte[STR_CRYPT_EDIT_SN_LEN];

                System.arraycopy(mEncryptPar.getStrEditSN(), 0, pszwriteBuffer, 128, nEditSNLen);

                System.arraycopy(pszwriteBuffer, 128, strEditsn, 0, STR_CRYPT_EDIT_SN_LEN);
                System.arraycopy(CoordTfLib.DecryptImp(cry, strEditsn.toString(), STR_CRYPT_EDIT_SN_LEN), 0, pszwriteBuffer, 128, STR_CRYPT_EDIT_SN_LEN);
            }

            // The checksum covers the 136 bytes 32..167, which hold every protection field, so it
            // has to be computed after all of them are in place; its 4-byte result at 168..171 is
            // what unEncrypt recomputes and compares before trying the password.
            final int STR_CRC_LEN = 136;
            byte[] strcrc = new byte[STR_CRC_LEN];
            System.arraycopy(pszwriteBuffer, 32, strcrc, 0, STR_CRC_LEN);
            final int STR_CRC_RISULT_LEN = 4;
            System.arraycopy(CoordTfLib.GetCRCImp(cry, strcrc.toString(), STR_CRC_LEN), 0, pszwriteBuffer, 168, STR_CRC_RISULT_LEN);
        }
        // Exactly 256 header bytes are written, protected or not, so the body always starts at
        // file offset 256.
        fileData.write(pszwriteBuffer, 0, 256);
        // Clearing stops header bytes leaking into the body, whose offsets start again at 0 to
        // match LoadData.
        Arrays.fill(pszwriteBuffer, (byte) 0);

        //基准名称
        char[] szName = m_CoordSystem.getStrName().toCharArray();
        // Copying at most 63 bytes keeps byte 63 of the slot 0; a 70-character name is cut to its
        // first 63.
        System.arraycopy(Common.getByteArray(szName), 0, pszwriteBuffer, 0, Math.min(63, szName.length));

        //椭球名称
        char[] szEllipsName = m_CoordSystem.getEllipPar().getStrName().toCharArray();
        // The ellipsoid name gets the same 63-byte cap in the slot at 64.
        System.arraycopy(Common.getByteArray(szEllipsName), 0, pszwriteBuffer, 64, Math.min(63, szEllipsName.length));

        //椭球参数
        System.arraycopy(Common.getByteArray(m_CoordSystem.getEllipPar().getDbA()), 0, pszwriteBuffer, 128, 8);
        // Each double is written as the 8 bytes Common.getByteArray yields, at the offsets
        // LoadData reads with Common.getDouble.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getEllipPar().getDbReFlat()), 0, pszwriteBuffer, 136, 8);

        //投影模型
        pszwriteBuffer[144] = (byte) ProjectType.Typeof(m_CoordSystem.getNProjType());

        //七参数模型mode
        pszwriteBuffer[145] = m_CoordSystem.getSevenPar().getBValid() ? (byte) 1 : (byte) 0;
        //四参数模型mode
        pszwriteBuffer[146] = m_CoordSystem.getFourPar().getBValid() ? (byte) 1 : (byte) 0;
        //基准点模型mode
        pszwriteBuffer[147] = m_CoordSystem.getCorrectPar().getBValid() ? (byte) 1 : (byte) 0;
        //测区拟合模型mode
        pszwriteBuffer[148] = m_CoordSystem.getHFitPar().getBValid() ? (byte) 1 : (byte) 0;
        //当地平面转换模型mode
        pszwriteBuffer[149] = m_CoordSystem.getVerBalanPar().getBValid() ? (byte) 1 : (byte) 0;

        //计算高程模型
        pszwriteBuffer[150] = (byte) ElvCalcType.typeOf(m_CoordSystem.getElvCalcType());

        //源椭球类型
        pszwriteBuffer[151] = (byte) m_CoordSystem.getNSourceEllipsoidType();

        //投影模型按原值保存
        pszwriteBuffer[154] = 1;
        //角度单位   0为弧度,1为度
        pszwriteBuffer[155] = 1;

        //投影参数N(Z)E 中央子午线经度			     高斯投影		TM投影		UTM 投影
        ProjectType nType = m_CoordSystem.getNProjType();
        // Only the group matching the projection type is written into 160..223; any type not named
        // in these branches falls to the last branch and is written as a Dpom group.
        if (nType == ProjectType.PT_GAUSS || nType == ProjectType.PT_UTM || nType == ProjectType.PT_STEREO_GRAPHIC
                || nType == ProjectType.PT_DUAL_STEREO || nType == ProjectType.PT_CASSINI) {
        // The Dptm branch covers five types and writes six doubles, 160..207.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDptm().getDbN()), 0, pszwriteBuffer, 160, 8);
        // Only the group that CCoordTransform.Old2NewInit reads for the projection type is written
        // into the 160..223 area that LoadData reads all groups from.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDptm().getDbE()), 0, pszwriteBuffer, 168, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDptm().getDbCentMerd()), 0, pszwriteBuffer, 176, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDptm().getDbBaseLat()), 0, pszwriteBuffer, 184, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDptm().getDbScale()), 0, pszwriteBuffer, 192, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDptm().getDbPrjAlt()), 0, pszwriteBuffer, 200, 8);

        } else if (nType == ProjectType.PT_MKT_TANG || nType == ProjectType.PT_MKT_CUT) {
        //平面摩卡托(投影)
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpm().getDbN()), 0, pszwriteBuffer, 160, 8);
        // The Dpm group writes five doubles, 160..199.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpm().getDbE()), 0, pszwriteBuffer, 168, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpm().getDbCentMerd()), 0, pszwriteBuffer, 176, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpm().getDbBaseLat()), 0, pszwriteBuffer, 184, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpm().getDbCutLat()), 0, pszwriteBuffer, 192, 8);

        } else if (nType == ProjectType.PT_OBLIQUE_MERCATOR_TWO) {
        //墨卡托(投影)
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbN()), 0, pszwriteBuffer, 160, 8);
        // Dpmt is the only group that fills the whole area up to 223, ending with its scale at
        // 216.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbE()), 0, pszwriteBuffer, 168, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbBaseLat()), 0, pszwriteBuffer, 176, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbLon1()), 0, pszwriteBuffer, 184, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbLat1()), 0, pszwriteBuffer, 192, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbLon2()), 0, pszwriteBuffer, 200, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbLat2()), 0, pszwriteBuffer, 208, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmt().getDbScale()), 0, pszwriteBuffer, 216, 8);

        } else if (nType == ProjectType.PT_OLIQUE_MERCATOR_RSO || nType == ProjectType.PT_OLD_CASSINI
                || nType == ProjectType.PT_CASSINI_TO_RSO) {
        // Three types share the Dpmr layout, six doubles at 160..207.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmr().getDbN()), 0, pszwriteBuffer, 160, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmr().getDbE()), 0, pszwriteBuffer, 168, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmr().getDbCentMerd()), 0, pszwriteBuffer, 176, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmr().getDbBaseLat()), 0, pszwriteBuffer, 184, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmr().getDbAzimuth()), 0, pszwriteBuffer, 192, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpmr().getDbScale()), 0, pszwriteBuffer, 200, 8);

        } else if (nType == ProjectType.PT_LAMBERT || nType == ProjectType.PT_LAMBERT_DUAL_LAT) {
        //兰勃特投影
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpl().getDbN()), 0, pszwriteBuffer, 160, 8);
        // Both Lambert types write seven doubles, 160..215.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpl().getDbE()), 0, pszwriteBuffer, 168, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpl().getDbCentMerd()), 0, pszwriteBuffer, 176, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpl().getDbBaseLat()), 0, pszwriteBuffer, 184, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpl().getDbStdParallel1()), 0, pszwriteBuffer, 192, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpl().getDbStdParallel2()), 0, pszwriteBuffer, 200, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpl().getDbScale()), 0, pszwriteBuffer, 208, 8);

        } else {
        //斜轴墨卡托投影
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpom().getDbN()), 0, pszwriteBuffer, 160, 8);
        // Default branch for every other type: the seven Dpom doubles at 160..215.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpom().getDbE()), 0, pszwriteBuffer, 168, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpom().getDbCentLng()), 0, pszwriteBuffer, 176, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpom().getDbCentLat()), 0, pszwriteBuffer, 184, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpom().getDbAzimuth()), 0, pszwriteBuffer, 192, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpom().getDbBearing()), 0, pszwriteBuffer, 200, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getProjPar().getDpom().getDbScale()), 0, pszwriteBuffer, 208, 8);
        }

        //七参数
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getDbX()), 0, pszwriteBuffer, 256, 8);
        // Angles are written as held in degrees; byte 155 set to 1 above makes LoadData skip its
        // radian conversion when reading them back.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getDbY()), 0, pszwriteBuffer, 264, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getDbZ()), 0, pszwriteBuffer, 272, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getDbRotX()), 0, pszwriteBuffer, 280, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getDbRotY()), 0, pszwriteBuffer, 288, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getDbRotZ()), 0, pszwriteBuffer, 296, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getDbScl()), 0, pszwriteBuffer, 304, 8);

        //四参数
        System.arraycopy(Common.getByteArray(m_CoordSystem.getFourPar().getDbN()), 0, pszwriteBuffer, 320, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getFourPar().getDbE()), 0, pszwriteBuffer, 328, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getFourPar().getDbRot()), 0, pszwriteBuffer, 336, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getFourPar().getDbScl()), 0, pszwriteBuffer, 344, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getFourPar().getDbOrgN()), 0, pszwriteBuffer, 352, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getFourPar().getDbOrgE()), 0, pszwriteBuffer, 360, 8);

        //附加参数
        System.arraycopy(Common.getByteArray(m_CoordSystem.getCorrectPar().getDbN()), 0, pszwriteBuffer, 368, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getCorrectPar().getDbE()), 0, pszwriteBuffer, 376, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getCorrectPar().getDbH()), 0, pszwriteBuffer, 384, 8);

        //似大地水准面参数
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbA0()), 0, pszwriteBuffer, 400, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbA1()), 0, pszwriteBuffer, 408, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbA2()), 0, pszwriteBuffer, 416, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbA3()), 0, pszwriteBuffer, 424, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbA4()), 0, pszwriteBuffer, 432, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbA5()), 0, pszwriteBuffer, 440, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbN()), 0, pszwriteBuffer, 448, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getHFitPar().getDbE()), 0, pszwriteBuffer, 456, 8);

        //当地平面转换参数
        System.arraycopy(Common.getByteArray(m_CoordSystem.getVerBalanPar().getNMode()), 0, pszwriteBuffer, 464, 4);
        // The mode was written as a 4-byte int at 464; the doubles resume at 472, leaving 468..471
        // zero.
        System.arraycopy(Common.getByteArray(m_CoordSystem.getVerBalanPar().getDbOrgN()), 0, pszwriteBuffer, 472, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getVerBalanPar().getDbOrgE()), 0, pszwriteBuffer, 480, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getVerBalanPar().getDbH()), 0, pszwriteBuffer, 488, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getVerBalanPar().getDbNorthSlope()), 0, pszwriteBuffer, 496, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getVerBalanPar().getDbEastSlope()), 0, pszwriteBuffer, 504, 8);

        //高程模型文件名
        char[] Temp = m_CoordSystem.getStrElvModeFileName().toCharArray();
        // The elevation-model name is capped at 63 bytes, as the two names are.
        System.arraycopy(Common.getByteArray(Temp), 0, pszwriteBuffer, 512, Temp.length > 63 ? 63 : Temp.length);

        // The type is narrowed to a single byte at 577, the byte LoadData reads back.
        pszwriteBuffer[577] = (byte) m_CoordSystem.getSevenPar().getType();
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getX0()), 0, pszwriteBuffer, 578, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getY0()), 0, pszwriteBuffer, 586, 8);
        System.arraycopy(Common.getByteArray(m_CoordSystem.getSevenPar().getZ0()), 0, pszwriteBuffer, 594, 8);

        //加密数据写入
        if (mEncryptPar.nEncryptType != 0) {
            // When protection is on, all 6 * 128 = 768 body bytes go through DecryptImp with the
            // key set earlier, replacing the plain body before it is written.
            final int STR_DATA_LEN = 6 * 128;
            char[] strResult;
            strResult = CoordTfLib.DecryptImp(cry, pszwriteBuffer.toString(), STR_DATA_LEN).toCharArray();
            System.arraycopy(Common.getByteArray(strResult), 0, pszwriteBuffer, 0, STR_DATA_LEN);
        }
        // Header 256 plus body 768 gives the 1024 bytes LoadformFile and unEncrypt expect.
        fileData.write(pszwriteBuffer, 0, 6 * 128);
        // Success is always true; write failures surface only as IOException.
        return true;
        } finally {
            // Runs on success and on any exception thrown inside the try block.
            fileData.close();
        }

    }


    /**
     * Reads an "er" file through the CoordTfLib ER calls into the held definition; it returns
     * false when no file name is stored, the file cannot be opened with the password, or the
     * stored key differs from the password, and otherwise true.
     */
    private boolean unEncryptER(String password) {
        CERFileHandle cer = CoordTfLib.CreateER();
        // m_pFileName is only set here after LoadformFile has recognised the name, so calling this
        // first returns false.
        if (m_pFileName == null || !CoordTfLib.OpenERFileImp(cer, m_pFileName.toString(), password))
            return false;

        // This entry is read before the key check, so it is requested even when the password later
        // turns out wrong.
        CoordTfLib.ReadDataImp1(cer, "Extend Par", "Compatible_Instrument_Star3", mEncryptPar.strMobile3);

        //读加密密钥
        CoordTfLib.ReadDataImp1(cer, "EncryptParameter", "EncryptPar_strKey", mEncryptPar.strKey);

        //判断解密密钥
        if (mEncryptPar.getStrKey().length() != password.length() || !mEncryptPar.getStrKey().equals(password))
            return false;

        // Each slot is reset to 0 before its read so that a missing entry cannot inherit the
        // previous field; with all three missing the limit text becomes "0-0-0".
        int y = 0, m = 0, d = 0;
        int[] n_iret1 = new int[1];

        //读取Date年
        CoordTfLib.ReadDataImp3(cer, "EncryptParameter", "EncryptPar_Date_nYear", n_iret1);
        y = n_iret1[0];
        //Date月
        n_iret1[0] = 0;
        CoordTfLib.ReadDataImp3(cer, "EncryptParameter", "EncryptPar_Date_nMonth", n_iret1);
        m = n_iret1[0];
        //读Date日
        n_iret1[0] = 0;
        CoordTfLib.ReadDataImp3(cer, "EncryptParameter", "EncryptPar_Date_nDay", n_iret1);
        d = n_iret1[0];

        //保存Date信息
        String strDate = String.format("%d-%d-%d", y, m, d);
        // The parts are not zero-padded, so a month of 3 prints as "3", not "03".
        mEncryptPar.setStrLimitDate(strDate);

        //读取序列号
        //绑定序列号mode
        mEncryptPar.bBindSN = true;
        // Files of this kind are always treated as bound to a serial, so isUseable then passes
        // only for the serial read here.
        CoordTfLib.ReadDataImp1(cer, "EncryptParameter", "EncryptPar_strSN", mEncryptPar.strSN);

        //允许编制绑定序列号
        mEncryptPar.bEditBindSN = true;
        // Editing is always bound too, so isEditable afterwards passes only for this fixed edit
        // serial.
        mEncryptPar.strEditSN = "FFFFFFFF";

        // One slot is shared by both reads, so the value from the second entry replaces the first
        // and only it decides the projection type; if neither is written the slot stays 0, giving
        // ProjectType.valueOf(1).
        int[] n_iret = new int[1];

        CoordTfLib.ReadDataImp3(cer, "TouYin Par", "nCoord", n_iret);
        CoordTfLib.ReadDataImp3(cer, "TouYin Par", "nTouYin", n_iret);

        // The same +1 shift LoadData applies when byte 154 is 0.
        m_CoordSystem.setNProjType(ProjectType.valueOf(n_iret[0] + 1));
        boolean[] bValid = new boolean[1];
        // Each slot is seeded with the current value, so if a read leaves the slot untouched the
        // field keeps the value it had.
        bValid[0] = m_CoordSystem.getFourPar().getBValid();
        CoordTfLib.ReadDataImp2(cer, "TouYin Par", "nDifang", bValid);
        m_CoordSystem.getFourPar().setBValid(bValid[0]);
        bValid[0] = m_CoordSystem.getSevenPar().getBValid();
        CoordTfLib.ReadDataImp2(cer, "TouYin Par", "nSevenPar", bValid);
        m_CoordSystem.getSevenPar().setBValid(bValid[0]);

        double[] pValua = new double[1];

        //A
        pValua[0] = m_CoordSystem.getEllipPar().getDbA();
        // The ellipsoid values come from the projection section of the file.
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szdDa", pValua);
        m_CoordSystem.getEllipPar().setDbA(pValua[0]);

        //F
        pValua[0] = m_CoordSystem.getEllipPar().getDbReFlat();
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szdDf", pValua);
        m_CoordSystem.getEllipPar().setDbReFlat(pValua[0]);

        double[] szTouyin = new double[1];
        // Whatever the projection type, all projection values from this file are stored in the
        // Dptm group.
        szTouyin[0] = m_CoordSystem.getProjPar().getDptm().getDbCentMerd();
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szdCenter", szTouyin);
        m_CoordSystem.getProjPar().getDptm().setDbCentMerd(szTouyin[0]);

        szTouyin[0] = m_CoordSystem.getProjPar().getDptm().getDbN();
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szlTx", szTouyin);
        m_CoordSystem.getProjPar().getDptm().setDbN(szTouyin[0]);

        szTouyin[0] = m_CoordSystem.getProjPar().getDptm().getDbE();
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szlTy", szTouyin);
        m_CoordSystem.getProjPar().getDptm().setDbE(szTouyin[0]);

        szTouyin[0] = m_CoordSystem.getProjPar().getDptm().getDbScale();
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szdTk", szTouyin);
        m_CoordSystem.getProjPar().getDptm().setDbScale(szTouyin[0]);

        szTouyin[0] = m_CoordSystem.getProjPar().getDptm().getDbPrjAlt();
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szdTHigh", szTouyin);
        m_CoordSystem.getProjPar().getDptm().setDbPrjAlt(szTouyin[0]);

        szTouyin[0] = m_CoordSystem.getProjPar().getDptm().getDbBaseLat();
        CoordTfLib.ReadDataImp5(cer, "TouYin Par", "ProjectLat", szTouyin);
        m_CoordSystem.getProjPar().getDptm().setDbBaseLat(szTouyin[0]);

        // This slot starts at 0 and is not seeded; the base latitude is replaced only when the
        // read reports success, so this entry wins over the one read just above.
        double[] dValue = new double[1];
        if(CoordTfLib.ReadDataImp5(cer, "TouYin Par", "szdTlon", dValue))
            m_CoordSystem.getProjPar().getDptm().setDbBaseLat(dValue[0]);

        //七参数模型

        double[] szSevenPar = new double[1];
        szSevenPar[0] = m_CoordSystem.getSevenPar().getDbX();
        // The seven values come from their own section, with rotations and scale in the file's
        // units until converted below.
        CoordTfLib.ReadDataImp5(cer, "Seven Par", "szddx", szSevenPar);
        m_CoordSystem.getSevenPar().setDbX(szSevenPar[0]);

        szSevenPar[0] = m_CoordSystem.getSevenPar().getDbY();
        CoordTfLib.ReadDataImp5(cer, "Seven Par", "szddy", szSevenPar);
        m_CoordSystem.getSevenPar().setDbY(szSevenPar[0]);

        szSevenPar[0] = m_CoordSystem.getSevenPar().getDbZ();
        CoordTfLib.ReadDataImp5(cer, "Seven Par", "szddz", szSevenPar);
        m_CoordSystem.getSevenPar().setDbZ(szSevenPar[0]);

        szSevenPar[0] = m_CoordSystem.getSevenPar().getDbRotX();
        CoordTfLib.ReadDataImp5(cer, "Seven Par", "szdWx", szSevenPar);
        m_CoordSystem.getSevenPar().setDbRotX(szSevenPar[0]);

        szSevenPar[0] = m_CoordSystem.getSevenPar().getDbRotY();
        CoordTfLib.ReadDataImp5(cer, "Seven Par", "szdWy", szSevenPar);
        m_CoordSystem.getSevenPar().setDbRotY(szSevenPar[0]);

        szSevenPar[0] = m_CoordSystem.getSevenPar().getDbRotZ();
        CoordTfLib.ReadDataImp5(cer, "Seven Par", "szdWz", szSevenPar);
        m_CoordSystem.getSevenPar().setDbRotZ(szSevenPar[0]);

        szSevenPar[0] = m_CoordSystem.getSevenPar().getDbScl();
        CoordTfLib.ReadDataImp5(cer, "Seven Par", "szddK", szSevenPar);
        m_CoordSystem.getSevenPar().setDbScl(szSevenPar[0]);

        //角度转换
        double dbTemp = m_CoordSystem.getSevenPar().getDbRotX() * 180.0 / Math.PI;
        // File rotations are radians; e.g. 4.8481e-6 rad becomes about 0.000278 degrees, matching
        // the degree units LoadData produces and Save writes.
        m_CoordSystem.getSevenPar().setDbRotX(dbTemp);

        dbTemp = m_CoordSystem.getSevenPar().getDbRotY() * 180.0 / Math.PI;
        m_CoordSystem.getSevenPar().setDbRotY(dbTemp);

        dbTemp = m_CoordSystem.getSevenPar().getDbRotZ() * 180.0 / Math.PI;
        m_CoordSystem.getSevenPar().setDbRotZ(dbTemp);

        // The file holds the scale as a difference from 1, so 2.5e-6 becomes 1.0000025, the full
        // factor that LoadData reads directly.
        dbTemp = m_CoordSystem.getSevenPar().getDbScl() + 1.0;
        m_CoordSystem.getSevenPar().setDbScl(dbTemp);

        //四参数
        double[] szFourPar = new double[1];

        szFourPar[0] = m_CoordSystem.getFourPar().getDbN();
        // The four values come from their own section; the rotation is converted to degrees once
        // read.
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdCx1", szFourPar);
        m_CoordSystem.getFourPar().setDbN(szFourPar[0]);

        szFourPar[0] = m_CoordSystem.getFourPar().getDbE();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdCy1", szFourPar);
        m_CoordSystem.getFourPar().setDbE(szFourPar[0]);

        szFourPar[0] = m_CoordSystem.getFourPar().getDbRot();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdCa1", szFourPar);
        m_CoordSystem.getFourPar().setDbRot(szFourPar[0]);

        szFourPar[0] = m_CoordSystem.getFourPar().getDbScl();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdCk1", szFourPar);
        m_CoordSystem.getFourPar().setDbScl(szFourPar[0]);

        // Same radian-to-degree step as for the seven-parameter rotations.
        dbTemp = m_CoordSystem.getFourPar().getDbRot() * 180.0 / Math.PI;
        m_CoordSystem.getFourPar().setDbRot(dbTemp);

        szFourPar[0] = m_CoordSystem.getFourPar().getDbOrgN();
        // The plane origin of the four-parameter model is read after the rotation conversion; its
        // values need no unit change.
        CoordTfLib.ReadDataImp5(cer, "Four Par", "dPlaneOrgx", szFourPar);
        m_CoordSystem.getFourPar().setDbOrgN(szFourPar[0]);

        szFourPar[0] = m_CoordSystem.getFourPar().getDbOrgE();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "dPlaneOrgy", szFourPar);
        m_CoordSystem.getFourPar().setDbOrgE(szFourPar[0]);

        //似大地水准面
        double[] szNihePlane = new double[1];

        // The fitting model's valid flag and coefficients are read from the four-parameter
        // section, not from a section of their own.
        bValid[0] = m_CoordSystem.getHFitPar().getBValid();
        CoordTfLib.ReadDataImp2(cer, "Four Par", "nNiheMode", bValid);
        m_CoordSystem.getHFitPar().setBValid(bValid[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbA0();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheA0", szNihePlane);
        m_CoordSystem.getHFitPar().setDbA0(szNihePlane[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbA1();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheA1", szNihePlane);
        m_CoordSystem.getHFitPar().setDbA1(szNihePlane[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbA2();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheA2", szNihePlane);
        m_CoordSystem.getHFitPar().setDbA2(szNihePlane[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbA3();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheA3", szNihePlane);
        m_CoordSystem.getHFitPar().setDbA3(szNihePlane[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbA4();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheA4", szNihePlane);
        m_CoordSystem.getHFitPar().setDbA4(szNihePlane[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbA5();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheA5", szNihePlane);
        m_CoordSystem.getHFitPar().setDbA5(szNihePlane[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbN();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheX0", szNihePlane);
        m_CoordSystem.getHFitPar().setDbN(szNihePlane[0]);

        szNihePlane[0] = m_CoordSystem.getHFitPar().getDbE();
        CoordTfLib.ReadDataImp5(cer, "Four Par", "szdNiheY0", szNihePlane);
        m_CoordSystem.getHFitPar().setDbE(szNihePlane[0]);

        //附加基准点
        double[] szCorrectionPar = new double[1];

        szCorrectionPar[0] = m_CoordSystem.getCorrectPar().getDbN();
        // The correction offsets come from the base-coordinate section.
        CoordTfLib.ReadDataImp5(cer, "Base Coordinate", "szdCorrectionX", szCorrectionPar);
        m_CoordSystem.getCorrectPar().setDbN(szCorrectionPar[0]);

        szCorrectionPar[0] = m_CoordSystem.getCorrectPar().getDbE();
        CoordTfLib.ReadDataImp5(cer, "Base Coordinate", "szdCorrectionY", szCorrectionPar);
        m_CoordSystem.getCorrectPar().setDbE(szCorrectionPar[0]);

        szCorrectionPar[0] = m_CoordSystem.getCorrectPar().getDbH();
        CoordTfLib.ReadDataImp5(cer, "Base Coordinate", "szdCorrectionH", szCorrectionPar);
        m_CoordSystem.getCorrectPar().setDbH(szCorrectionPar[0]);


        //附加工参数是否有效
        if ((Math.abs(m_CoordSystem.getCorrectPar().getDbN()) + Math.abs(m_CoordSystem.getCorrectPar().getDbE())
                + Math.abs(m_CoordSystem.getCorrectPar().getDbH())) > 1e-3) {
            // The valid flag is inferred from the values: e.g. 0.0005 + 0.0004 + 0.0002 = 0.0011
            // exceeds 1e-3 and sets it; this code only ever sets it true, never clears it.
            m_CoordSystem.getCorrectPar().setBValid(true);
        }

        //当地平面转换模型
        double[] szVerBalanPar = new double[1];

        // The shared boolean and int slots are reseeded from the current fields before each reuse.
        bValid[0] = m_CoordSystem.getVerBalanPar().getBValid();
        CoordTfLib.ReadDataImp2(cer, "VerCalPar", "VerParbUsed", bValid);
        m_CoordSystem.getVerBalanPar().setBValid(bValid[0]);

        n_iret[0] = m_CoordSystem.getVerBalanPar().getNMode();
        CoordTfLib.ReadDataImp3(cer, "VerCalPar", "nVerMode", n_iret);
        m_CoordSystem.getVerBalanPar().setNMode(n_iret[0]);

        szVerBalanPar[0] = m_CoordSystem.getVerBalanPar().getDbOrgN();
        CoordTfLib.ReadDataImp5(cer, "VerCalPar", "dVerOrgx", szVerBalanPar);
        m_CoordSystem.getVerBalanPar().setDbOrgN(szVerBalanPar[0]);

        szVerBalanPar[0] = m_CoordSystem.getVerBalanPar().getDbOrgE();
        CoordTfLib.ReadDataImp5(cer, "VerCalPar", "dVerOrgy", szVerBalanPar);
        m_CoordSystem.getVerBalanPar().setDbOrgE(szVerBalanPar[0]);

        szVerBalanPar[0] = m_CoordSystem.getVerBalanPar().getDbH();
        CoordTfLib.ReadDataImp5(cer, "VerCalPar", "dVerAdd", szVerBalanPar);
        m_CoordSystem.getVerBalanPar().setDbH(szVerBalanPar[0]);

        szVerBalanPar[0] = m_CoordSystem.getVerBalanPar().getDbNorthSlope();
        CoordTfLib.ReadDataImp5(cer, "VerCalPar", "dVerNorthSlope", szVerBalanPar);
        m_CoordSystem.getVerBalanPar().setDbNorthSlope(szVerBalanPar[0]);

        szVerBalanPar[0] = m_CoordSystem.getVerBalanPar().getDbEastSlope();
        CoordTfLib.ReadDataImp5(cer, "VerCalPar", "dVerEastSlope", szVerBalanPar);
        m_CoordSystem.getVerBalanPar().setDbEastSlope(szVerBalanPar[0]);

        //当地平面转换模型有效
        if (m_CoordSystem.getVerBalanPar().getBValid()) {
            // Only a valid model has its slopes scaled down by one million, e.g. 12.5 becomes
            // 0.0000125; an invalid one keeps the raw values.
            double dbTempN = m_CoordSystem.getVerBalanPar().getDbNorthSlope() / 1000000.0;
            m_CoordSystem.getVerBalanPar().setDbNorthSlope(dbTempN);

            dbTempN = m_CoordSystem.getVerBalanPar().getDbEastSlope() / 1000000.0;
            m_CoordSystem.getVerBalanPar().setDbEastSlope(dbTempN);
        }

        // Reaching here means the key matched; the results of the individual reads are not
        // checked.
        return true;

    }

    /**
     * Compares names exactly, ellipsoid values within 1e-5, the projection type by identity, the
     * five validity flags, and the seven-parameter values when that model is valid; projection,
     * four-parameter, correction, fitting and local-plane values are not compared.
     */
    public boolean Equal(CoordinateSystemParameter otherCoordSystemPar) {
        //坐标系名称
        if (!m_CoordSystem.getStrName().equals(otherCoordSystemPar.getStrName()))
            return false;

        //投影椭球
        if (!m_CoordSystem.getEllipPar().getStrName().equals(otherCoordSystemPar.getEllipPar().getStrName()))
            return false;

        // A difference above 1e-5 fails, e.g. two values that differ by 0.00002.
        if (Math.abs(m_CoordSystem.getEllipPar().getDbA() - otherCoordSystemPar.getEllipPar().getDbA()) > 1e-5)
            return false;

        if (Math.abs(m_CoordSystem.getEllipPar().getDbReFlat() - otherCoordSystemPar.getEllipPar().getDbReFlat()) > 1e-5)
            return false;

        //投影坐标系
        if (m_CoordSystem.getNProjType() != otherCoordSystemPar.getNProjType())
            return false;

        //基础模型有效性
        if ((((m_CoordSystem.getSevenPar().getBValid() == otherCoordSystemPar.getSevenPar().getBValid())
                && (m_CoordSystem.getFourPar().getBValid() == otherCoordSystemPar.getFourPar().getBValid()))
                && (m_CoordSystem.getCorrectPar().getBValid() == otherCoordSystemPar.getCorrectPar().getBValid()))
                && (m_CoordSystem.getHFitPar().getBValid() == otherCoordSystemPar.getHFitPar().getBValid())
        ) {
            // Reached only when the first four flags match; a differing fifth flag still fails.
            if (m_CoordSystem.getVerBalanPar().getBValid() != otherCoordSystemPar.getVerBalanPar().getBValid())
                return false;
        } else
            return false;

        //七参数
        if (m_CoordSystem.getSevenPar().getBValid()) {
            // The flags already matched above, so both sides have a valid seven-parameter model
            // whenever this block runs.
            if ((Math.abs(m_CoordSystem.getSevenPar().getX0() - otherCoordSystemPar.getSevenPar().getX0()) > 1e-5))
                return false;
            if (Math.abs(m_CoordSystem.getSevenPar().getY0() - otherCoordSystemPar.getSevenPar().getY0()) > 1e-5)
                return false;
            if (Math.abs(m_CoordSystem.getSevenPar().getZ0() - otherCoordSystemPar.getSevenPar().getZ0()) > 1e-5)
                return false;
            if (Math.abs(m_CoordSystem.getSevenPar().getDbX() - otherCoordSystemPar.getSevenPar().getDbX()) > 1e-5)
                return false;
            if (Math.abs(m_CoordSystem.getSevenPar().getDbY() - otherCoordSystemPar.getSevenPar().getDbY()) > 1e-5)
                return false;
            if (Math.abs(m_CoordSystem.getSevenPar().getDbZ() - otherCoordSystemPar.getSevenPar().getDbZ()) > 1e-5)
                return false;

            if (Math.abs(m_CoordSystem.getSevenPar().getDbRotX() - otherCoordSystemPar.getSevenPar().getDbRotX()) > 1e-5)
                return false;

            if (Math.abs(m_CoordSystem.getSevenPar().getDbRotY() - otherCoordSystemPar.getSevenPar().getDbRotY()) > 1e-5)
                return false;

            if (Math.abs(m_CoordSystem.getSevenPar().getDbRotZ() - otherCoordSystemPar.getSevenPar().getDbRotZ()) > 1e-5)
                return false;

            if (Math.abs(m_CoordSystem.getSevenPar().getDbScl() - otherCoordSystemPar.getSevenPar().getDbScl()) > 1e-5)
                return false;
        }
        // True once every check above has passed.
        return true;
    }

    public CoordinateSystemParameter GetCoordinateSystemPar(){
        // Returns the held object itself, so changes made through it change what Save writes.
        return m_CoordSystem;
    }

    public EncryptParameter GetEncryptParameter(){
        // Returns the held object itself; note that SaveasFile replaces it with the object it is
        // given.
        return mEncryptPar;
    }

    /**
     * Resets to defaults, then either remembers an "er" file for unEncrypt or validates the header
     * and, for an unprotected file, decodes the body at once; it returns false only on a header
     * mismatch, and opening or read failures throw IOException.
     */
    public boolean LoadformFile(String pFileName) throws IOException {
        initManage();
        int len = pFileName.length();
        if (len > 3) {
            // The suffix test is per character and case-insensitive and needs no dot, so any name
            // longer than 3 characters ending in "er", "Er", "eR" or "ER" takes this path, e.g.
            // "paper".
            if (((pFileName.charAt(len - 2) == 'e') || (pFileName.charAt(len - 2) == 'E'))
                    && ((pFileName.charAt(len - 1) == 'r') || (pFileName.charAt(len - 1) == 'R'))) {
                mEncryptPar.setNEncryptType(2);
                // The name is kept with one extra trailing 0 char, and no file is opened; the body
                // is read later by unEncrypt.
                m_pFileName = new char[pFileName.length() + 1];
                System.arraycopy(pFileName.toCharArray(), 0, m_pFileName, 0, pFileName.length());
                m_pFileName[pFileName.length()] = 0;

                return true;
            }
        }

        // A missing file throws FileNotFoundException to the caller, leaving the defaults set by
        // initManage.
        InputStream fileData = new FileInputStream(pFileName);
        byte[] pszwriteBuffer = new byte[MAX_READ_DATA_FILE];
        int readordersize = 256;

        // Reads the 256-byte header into the start of the buffer.
        fileData.read(pszwriteBuffer, 0, readordersize);

        // 256 - 236 = 20 bytes are compared, so only the first 20 characters of the marker Save
        // writes are checked.
        byte[] temp = new byte[readordersize - 236];
        System.arraycopy(pszwriteBuffer, 0, temp, 0, 20);

        // On mismatch the stream is closed and m_pFileName stays null, so a later unEncrypt cannot
        // reopen the file.
        if (!new String(temp).equals("SOUTHGNSSCOORDSYSTEM")) {//验证文件标志
            fileData.close();
            return false;
        }
        // The type byte at 32 decides whether the body can be parsed now.
        mEncryptPar.setNEncryptType(pszwriteBuffer[32]);

        // Protected bodies are left unread here; the definition keeps the defaults until unEncrypt
        // reopens the file by name.
        if (mEncryptPar.getNEncryptType() == 0) {
            pszwriteBuffer = new byte[MAX_READ_DATA_FILE];
            // A fresh buffer puts the body at offset 0, matching the body-relative offsets
            // LoadData uses.
            fileData.read(pszwriteBuffer, 0, 768);
            // The buffer is never null here, so LoadData always decodes it.
            LoadData(pszwriteBuffer);
        }

        fileData.close();

        // The name is stored only after the header passed, with the same trailing 0 char as the
        // "er" path.
        m_pFileName = new char[pFileName.length() + 1];
        System.arraycopy(pFileName.toCharArray(), 0, m_pFileName, 0, pFileName.length());
        m_pFileName[pFileName.length() ] = 0;
        return true;
    }
    /**
     * Saves without protection, using a fresh settings object with type 0 and empty key and serial
     * fields.
     */
    public boolean SaveasFile(String  pFileName) throws IOException {
        EncryptParameter encryparam=new EncryptParameter();
        encryparam.setNEncryptType(0);
        encryparam.setStrKey("");
        encryparam.setBBindSN(false);
        encryparam.setStrSN("");
        encryparam.setBEditBindSN(false);
        encryparam.setStrEditSN("");

        return SaveasFile(pFileName, encryparam);
    }
    /**
     * Stores the caller's object itself, so later loads write into it and the caller's later
     * changes are saved.
     */
    public boolean SetCoordinateSystemPar(CoordinateSystemParameter coordinateSystemPar)
    {
        m_CoordSystem=coordinateSystemPar;
        return true;
    }

    /**
     * Restores the default definition in place on the existing objects, then clears the file name
     * and protection settings; fields it does not set, such as the validity flags and the other
     * projection groups, keep their earlier values.
     */
    public void initManage() {
        m_CoordSystem.setStrName("CGCS2000");

        //椭球参数
        m_CoordSystem.getEllipPar().setStrName("CGCS2000");
        m_CoordSystem.getEllipPar().setDbReFlat(298.257222101);
        m_CoordSystem.getEllipPar().setDbA(6378137);
        //投影参数
        m_CoordSystem.setNProjType(ProjectType.PT_GAUSS);
        // The default Dptm group has an easting of 500000, a central meridian of 114.0 and scale
        // 1.0.
        m_CoordSystem.getProjPar().getDptm().setDbE(500000);
        m_CoordSystem.getProjPar().getDptm().setDbCentMerd(114.0);
        m_CoordSystem.getProjPar().getDptm().setDbScale(1.0);

        //七参数
        m_CoordSystem.getSevenPar().setDbScl(1.0);
        //四参数
        m_CoordSystem.getFourPar().setDbScl(1.0);
        m_CoordSystem.getSevenPar().setDbScl(1.0);

        m_CoordSystem.setStrElvModeFileName("");
        m_CoordSystem.setNSourceEllipsoidType(0);

        // Clearing the name means unEncrypt and unEncryptER need a new successful LoadformFile
        // before they can reopen a file.
        if (m_pFileName != null) {
            m_pFileName = null;
        }
        //加密参数
        mEncryptPar.setNEncryptType(0);
        mEncryptPar.setStrKey("");
        mEncryptPar.setBBindSN(false);
        mEncryptPar.setStrSN("");
        mEncryptPar.setBEditBindSN(false);
        mEncryptPar.setStrEditSN("");
        mEncryptPar.setStrMobile3("");


    }

    /**
     * True when editing is not bound to a serial or the given serial equals the stored edit serial
     * exactly; a null argument passes only in the unbound case.
     */
    public boolean isEditable(String  strSN)
    {
        if ((!mEncryptPar.getBEditBindSN())
                || (mEncryptPar.getStrEditSN().equals(strSN))) {
            return true;
        }
        return false;
    }
    /**
     * Any non-zero type, including the type 2 set for "er" names, counts as protected.
     */
    public boolean isEncrypt()
    {
        if(mEncryptPar.getNEncryptType()!=0)
            return true;
        return false;
    }
    /**
     * True when use is not bound to a serial or the given serial equals the stored one exactly.
     */
    public boolean isUseable( String strSN)
    {
        if ((!mEncryptPar.getBBindSN())
                || mEncryptPar.getStrSN().equals(strSN)) {
            return true;
        }
        return false;
    }
    /**
     * Returns true at once for an unprotected definition, sends type 2 to unEncryptER, and
     * otherwise reopens the file stored by LoadformFile, checks the header checksum and password,
     * recovers the protection fields and decodes the body.
     */
    public boolean unEncrypt(String  strPassWord) throws IOException {
        if(isEncrypt()==false)
            return true;

        if(mEncryptPar.nEncryptType==2)
        {
            return unEncryptER(strPassWord);
        }
        else {

            // Needs m_pFileName from LoadformFile; if it was never set, String.valueOf fails on
            // the null array.
            InputStream fileData = new FileInputStream(String.valueOf(m_pFileName));
            byte[] pszwriteBuffer = new byte[MAX_READ_DATA_FILE];
            int readordersize = 256;

            // Reads the same 256-byte header Save wrote.
            fileData.read(pszwriteBuffer, 0, readordersize);

            char[] sBuff = new char[readordersize - 236];
            System.arraycopy(pszwriteBuffer, 0, sBuff, 0, 20);
            //验证文件标志
            if (sBuff.equals("SOUTHGNSSCOORDSYSTEM"))
            {
                fileData.close();
                return false;
            }

            char[] buffStrKeyTemp;

            // A handle of its own; the key is set on it only after the checksum passes.
            CEncryptHadle cry = CoordTfLib.CreateECT();

            //校验CRC
            int m_CRCValue = Common.getInt(pszwriteBuffer,168);
            // Same 136 bytes 32..167 that Save checksummed; a mismatch returns false before the
            // password is used, whatever the password is.
            char[] strcrc = new char[136];
            System.arraycopy(pszwriteBuffer, 32, strcrc, 0, 136);
            if (m_CRCValue != CoordTfLib.GetCRCImp(cry, strcrc.toString(), 136)) {
                fileData.close();
                return false;
            }
            // As with the other flags, only a byte of exactly 1 sets the binding.
            mEncryptPar.setBBindSN((pszwriteBuffer[33] == 1) ? true : false);
            mEncryptPar.setBEditBindSN((pszwriteBuffer[34] == 1) ? true : false);

            //解密密钥
            char[] strKeyTemp = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
            final int STR_CRYPT_LEN = strKeyTemp.length;
            // The caller's password becomes the key for every UnDecryptImp call below, mirroring
            // the stored key Save set before its transforms.
            CoordTfLib.SetKeyImp(cry, strPassWord);

            char[] strCrypt = new char[STR_CRYPT_LEN];
            // The 36 check bytes at 40..75 that Save produced from the fixed check string.
            System.arraycopy(pszwriteBuffer, 40, strCrypt, 0, STR_CRYPT_LEN);

            buffStrKeyTemp = CoordTfLib.UnDecryptImp(cry, strCrypt.toString(), STR_CRYPT_LEN).toCharArray();

            if (!(buffStrKeyTemp.equals(strKeyTemp))) {
                fileData.close();
                return false;
            }


            //时效期
            final int STR_CRYPT_DATE_LEN = 16;
            char[] DateCrypt = new char[STR_CRYPT_DATE_LEN];
            // The 16 date bytes at 80..95.
            System.arraycopy(pszwriteBuffer, 80, DateCrypt, 0, STR_CRYPT_DATE_LEN);

            buffStrKeyTemp = CoordTfLib.UnDecryptImp(cry, DateCrypt.toString(), STR_CRYPT_DATE_LEN).toCharArray();
            mEncryptPar.setStrLimitDate(buffStrKeyTemp.toString());

            //绑定序列号
            if (mEncryptPar.getBBindSN()) {

                final int STR_CRYPT_SN_LEN = 32;
                char[] snCrypt = new char[STR_CRYPT_SN_LEN];
                // The serial slot 96..127 is read only when byte 33 said the file is bound.
                System.arraycopy(pszwriteBuffer, 96, snCrypt, 0, STR_CRYPT_SN_LEN);

                buffStrKeyTemp = CoordTfLib.UnDecryptImp(cry, snCrypt.toString(), STR_CRYPT_SN_LEN).toCharArray();
                mEncryptPar.setStrSN(buffStrKeyTemp.toString());
            }

            //允许编制绑定序列号
            if (mEncryptPar.getBEditBindSN()) {

                final int STR_CRYPT_EDIT_SN_LEN = 40;
                char[] snEditCrypt = new char[STR_CRYPT_EDIT_SN_LEN];
                // The edit-serial slot 128..167 is read only when byte 34 allowed it.
                System.arraycopy(pszwriteBuffer, 128, snEditCrypt, 0, STR_CRYPT_EDIT_SN_LEN);

                buffStrKeyTemp = CoordTfLib.UnDecryptImp(cry, snEditCrypt.toString(), STR_CRYPT_EDIT_SN_LEN).toCharArray();
                mEncryptPar.setStrEditSN(buffStrKeyTemp.toString());
            }

            pszwriteBuffer = new byte[MAX_READ_DATA_FILE];
            fileData.read(pszwriteBuffer, readordersize, 768);

            strcrc = new char[3 * 256];
            System.arraycopy(pszwriteBuffer, 0, strcrc, 0, 768);

            // The 768-byte body, the counterpart of the block Save transforms with DecryptImp,
            // goes through UnDecryptImp before LoadData decodes it.
            buffStrKeyTemp = CoordTfLib.UnDecryptImp(cry, strcrc.toString(), 768).toCharArray();

            LoadData(Common.getByteArray(buffStrKeyTemp));
            // The stream is closed only after decoding; the early returns above close it
            // themselves.
            fileData.close();
        }


        // True once all the checks above have passed.
        return true;

    }


    /**
     * Replaces the stored file name and adopts the given settings object itself before writing, so
     * afterwards isEncrypt, isUseable and isEditable reflect these settings.
     */
    public boolean SaveasFile(String  pFileName,EncryptParameter encryparam) throws IOException {

        if (m_pFileName != null) {
            m_pFileName = null;
        }
        m_pFileName = new char[pFileName.length() + 1];
        m_pFileName = pFileName.toCharArray();
        mEncryptPar = encryparam;
        return Save();
    }
}
