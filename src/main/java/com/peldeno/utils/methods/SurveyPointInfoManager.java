/*
 * Keeps one surveying station (a front station point and a back-sight point) in memory in the
 * shared static stationData, and persists it two ways: field by field in a private
 * SharedPreferences file, and as a whole in a Config.xml under the project config directory.
 * GetInstance must run first: it opens the preferences, rebuilds stationData from them, pushes the
 * values to the refresh manager's service and sets the location singleton's antenna height. Each
 * setter writes its preference key and mutates stationData in place. readXmlLayerConfig replaces
 * stationData from the XML, and writeXmlLayerConfig writes the current stationData, build type and
 * station time back out.
 */
package com.peldeno.utils.methods;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.peldeno.bean.StationData;
import com.peldeno.bean.SurveyData.BackSignPoint;
import com.peldeno.bean.SurveyData.SurveyFrontPoint;
import com.garnovex.location.SouthLocation;
import com.garnovex.project.ProjectManage;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * 测量的基本信息管理类
 */
public class SurveyPointInfoManager {
    /**
     * Shared by every static and instance method; the setters and writeXmlLayerConfig dereference
     * its points directly, so it must hold both a front and a back point before they run.
     */
    public static StationData stationData = null;
    /**
     * Volatile so the double-checked locking in GetInstance never hands out a reference before the
     * static fields set during creation are visible.
     */
    private static volatile SurveyPointInfoManager mSurveryPoint = null;
    // 前视点名称
    private static String mstPtName = "pt1";
    // 前视点编码
    private static String mstPtCode = "up";
    // 定向点名称
    private static String mstBackPtName = "backSign";
    // 定向点编码
    private static String mstBackPtCode = "back";
    // 定向类型
    private static int mnType = 0;
    // 记忆程序换文件类型
    private static boolean mbRereshFile = true;
    // 建站时间
    private static String stationTime = "null";

    private static XStream xStream;

    private float mdBackEast = 0;
    private static boolean isLeftFace = true;
    private double[] mdAngleHV = null;
    private double[] mdCoorAndDis = null;
    private static Context mContext;
    private static SharedPreferences mPreferences;

    /**
     * The context is used only on the first call, when the instance is created; later calls ignore
     * it and return the existing instance.
     */
    public static SurveyPointInfoManager GetInstance(Context context) {

        if (mSurveryPoint == null) {
            synchronized (SurveyPointInfoManager.class) {
                // Second check inside the lock so two threads racing past the first check build
                // the station only once.
                if (mSurveryPoint == null) {
                    SurveyPointInfoManager instance = new SurveyPointInfoManager();

                    mContext = context;
                    mPreferences = mContext.getSharedPreferences("Perference", Context.MODE_PRIVATE);
                    stationData = new StationData();
                    SurveyFrontPoint pointInfo = new SurveyFrontPoint();
                    BackSignPoint backPtInfo = new BackSignPoint();
                    pointInfo.pointName = mPreferences.getString("SurveryPtName", mstPtName);
                    pointInfo.pointCode = mPreferences.getString("SurveryPtCode", mstPtCode);
                    // Numbers are stored as strings, so a stored value that is not a valid decimal
                    // makes Double.valueOf throw here and aborts creation.
                    pointInfo.N = Double.valueOf(mPreferences.getString("SurveryPtNorth", "0"));
                    pointInfo.E = Double.valueOf(mPreferences.getString("SurveryPtEast", "0"));
                    pointInfo.Z = Double.valueOf(mPreferences.getString("SurveryPtHight", "0"));
                    pointInfo.deviceHigh = Double.valueOf(mPreferences.getString("SurveryDeviceHight", "0"));
                    // Both points read the same "SurveySide" key, so they always start with the
                    // same side value.
                    pointInfo.SurfaceUnit = mPreferences.getInt("SurveySide", 1);

                    backPtInfo.pointName = mPreferences.getString("SurveryBackPtName", mstBackPtName);
                    backPtInfo.pointCode = mPreferences.getString("SurveryBackPtCode", mstBackPtCode);
                    backPtInfo.N = Double.valueOf(mPreferences.getString("SurveryBackPtNorth", "0"));
                    backPtInfo.E = Double.valueOf(mPreferences.getString("SurveryBackPtEast", "0"));
                    backPtInfo.Z = Double.valueOf(mPreferences.getString("SurveryBackPtHight", "0"));
                    backPtInfo.targetHigh = Double.valueOf(mPreferences.getString("SurveryBackTargetHight", "0"));
                    backPtInfo.amuazimuth = Double.valueOf(mPreferences.getString("SurveryBackAzimuth", "0"));
                    backPtInfo.SurfaceUnit = mPreferences.getInt("SurveySide", 1);
                    stationData.setSurveyFrontPoint(pointInfo);
                    stationData.setBackSignPoint(backPtInfo);

                    // Hands the freshly loaded station, back sight, heights and azimuth to the
                    // refresh manager's service so it starts from the same state as stationData.
                    SurveyDataRefreshManager.getInstance(mContext).getServiceAIDL().setStationPoint(pointInfo);
                    SurveyDataRefreshManager.getInstance(mContext).getServiceAIDL().setBackSight(backPtInfo);
                    SurveyDataRefreshManager.getInstance(mContext).getServiceAIDL().setTargetHight(backPtInfo.targetHigh);
                    SurveyDataRefreshManager.getInstance(mContext).getServiceAIDL().setDeviceHight(pointInfo.deviceHigh);
                    SurveyDataRefreshManager.getInstance(mContext).getServiceAIDL().setAzimuth(backPtInfo.amuazimuth);

                    // Copies the loaded names and codes into the static fallbacks, which
                    // getConfigXml and getStationData use when they need defaults.
                    mstPtName = stationData.surveyFrontPoint.pointName;
                    mstPtCode = stationData.surveyFrontPoint.pointCode;
                    mstBackPtName = stationData.backSignPoint.pointName;
                    mstBackPtCode = stationData.backSignPoint.pointCode;
                    mnType = mPreferences.getInt("CurrentSelectBackType", 0);
                    mbRereshFile = mPreferences.getBoolean("refreshFile", true);
                    isLeftFace = mPreferences.getBoolean("isLeftFace", true);

                    SouthLocation.GetInstance().setMdAntennaH(stationData.surveyFrontPoint.deviceHigh);
                    // The instance is published last, after every static field is filled, so a
                    // caller that sees it non-null also sees loaded data.
                    mSurveryPoint = instance;
                }
            }
        }
        return mSurveryPoint;
    }

    /**
     * 是否记忆程序换文件
     *
     * @param rereshFile
     */
    public void readyreFreshData(boolean rereshFile) {
        // apply() writes asynchronously; the static flag is updated at once so clearSP sees the
        // new value immediately.
        SharedPreferences.Editor preferences = mPreferences.edit();
        preferences.putBoolean("refreshFile", rereshFile);
        mbRereshFile = rereshFile;
        preferences.apply();

    }

    public String getStationTime() {
        return stationTime;
    }

    /**
     * Formats an epoch-millisecond value with the pattern "yyyy-MM-dd HH:mm:ss" in the device's
     * default time zone and keeps it as the station time that writeXmlLayerConfig stores.
     */
    public void setStationTimeMonitor(long timems) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        timeFormat.setTimeZone(tz);
        stationTime = timeFormat.format(timems);
    }

    /**
     * Same formatting as setStationTimeMonitor, but the milliseconds come from the location
     * singleton's UTC time instead of the caller.
     */
    public void setStationTime() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tz = TimeZone.getDefault();
        timeFormat.setTimeZone(tz);
        long timems = SouthLocation.GetInstance().getUtcTime();
        stationTime = timeFormat.format(timems);
    }

    /**
     * 获取建站高程
     *
     * @return
     */

    public double getStationHigh() {
        // Returns 0 when stationData has not been created yet.
        double dhight = 0;
        if (stationData != null)
            dhight = stationData.hight;
        return dhight;
    }

    /**
     * set建站高程
     *
     * @param dHight
     */
    public void setStationHigh(double dHight) {
        // Silently does nothing when stationData is null; the height is held only in memory and is
        // not written to preferences or the XML here.
        if (stationData != null)
            stationData.hight = dHight;
    }

    public boolean isIsLeftFace() {
        return isLeftFace;
    }

    /**
     * Updates the static flag and persists it under "isLeftFace", which GetInstance reads back on
     * the next start.
     */
    public void setIsLeftFace(boolean isleftFace) {
        isLeftFace = isleftFace;
        SharedPreferences.Editor preferences = mPreferences.edit();
        preferences.putBoolean("isLeftFace", isleftFace);
        preferences.apply();
    }

    /**
     * 获取存在配置文件中的建站点
     *
     * @return
     */
    public static File getConfigXml() {
        String configName = "Config.xml";
        File configFile;
        // The path comes from the project manager's current config directory, so switching project
        // changes which file is used.
        String strFilepath = ProjectManage.GetInstance().GetProjectConfigDirectory() + "/" + configName;

        configFile = new File(strFilepath);
        // On a missing file, creates it empty, replaces stationData with zeroed points named from
        // the static fallbacks, and writes it. writeXmlLayerConfig calls back into this method,
        // but by then the file exists, so the recursion stops after one level.
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
                stationData = new StationData();
                SurveyFrontPoint frontPt = new SurveyFrontPoint();
                frontPt.pointName = mstPtName;
                frontPt.pointCode = mstPtCode;
                frontPt.N = 0;
                frontPt.E = 0;
                frontPt.Z = 0;
                frontPt.deviceHigh = 0;
                frontPt.SurfaceUnit = 1;
                BackSignPoint backSignPoint = new BackSignPoint();
                backSignPoint.pointName = mstBackPtName;
                backSignPoint.pointCode = mstBackPtCode;
                backSignPoint.N = 0;
                backSignPoint.E = 0;
                backSignPoint.Z = 0;
                backSignPoint.targetHigh = 0;
                backSignPoint.amuazimuth = 0;
                backSignPoint.SurfaceUnit = (1);
                stationData.setSurveyFrontPoint(frontPt);
                stationData.setBackSignPoint(backSignPoint);
                writeXmlLayerConfig();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return configFile;
    }

    /**
     * 获取全局测站信息
     *
     * @return
     */
    public static StationData getStationData() {

        // Rebuilds stationData from preferences only when it is null, using the same keys and
        // defaults as GetInstance; mPreferences must already be set by GetInstance.
        if (stationData == null) {
            stationData = new StationData();
            SurveyFrontPoint pointInfo = new SurveyFrontPoint();
            BackSignPoint backPtInfo = new BackSignPoint();
            pointInfo.pointName = mPreferences.getString("SurveryPtName", mstPtName);
            pointInfo.pointCode = mPreferences.getString("SurveryPtCode", mstPtCode);
            pointInfo.N = Double.valueOf(mPreferences.getString("SurveryPtNorth", "0"));
            pointInfo.E = Double.valueOf(mPreferences.getString("SurveryPtEast", "0"));
            pointInfo.Z = Double.valueOf(mPreferences.getString("SurveryPtHight", "0"));
            pointInfo.deviceHigh = Double.valueOf(mPreferences.getString("SurveryDeviceHight", "0"));
            pointInfo.SurfaceUnit = mPreferences.getInt("SurveySide", 1);

            backPtInfo.pointName = mPreferences.getString("SurveryBackPtName", mstBackPtName);
            backPtInfo.pointCode = mPreferences.getString("SurveryBackPtCode", mstBackPtCode);
            backPtInfo.N = Double.valueOf(mPreferences.getString("SurveryBackPtNorth", "0"));
            backPtInfo.E = Double.valueOf(mPreferences.getString("SurveryBackPtEast", "0"));
            backPtInfo.Z = Double.valueOf(mPreferences.getString("SurveryBackPtHight", "0"));
            backPtInfo.targetHigh = Double.valueOf(mPreferences.getString("SurveryBackTargetHight", "0"));
            backPtInfo.amuazimuth = Double.valueOf(mPreferences.getString("SurveryBackAzimuth", "0"));
            backPtInfo.SurfaceUnit = mPreferences.getInt("SurveySide", 1);
            stationData.setSurveyFrontPoint(pointInfo);
            stationData.setBackSignPoint(backPtInfo);
        }
        return stationData;
    }

    /**
     * The name and code getters return the static fields, while the coordinate getters below
     * re-read preferences, so neither necessarily matches stationData after readXmlLayerConfig
     * replaced it.
     */
    public String getSurveryBackPtCode() {
        return mstBackPtCode;
    }

    public String getSurveryBackPtName() {
        return mstBackPtName;
    }

    public double getSurveryBackPtEast() {
        return Double.valueOf(mPreferences.getString("SurveryBackPtEast", "0"));
    }

    public double getSurveryBackPtHight() {
        return Double.valueOf(mPreferences.getString("SurveryBackPtHight", "0"));
    }

    public double getSurveryBackPtNorth() {
        return Double.valueOf(mPreferences.getString("SurveryBackPtNorth", "0"));
    }

    public double getSurveryBackTargetHeight() {
        // Returns 0 instead of failing when GetInstance has not yet opened the preferences.
        if (mPreferences == null)
            return 0;
        return Double.valueOf(mPreferences.getString("SurveryBackTargetHight", "0"));
    }

    public double getSurveryDeviceHeight() {
        // Returns the stored device height and, as a side effect, sets the location singleton's
        // antenna height from stationData's front point.
        double height = Double.valueOf(mPreferences.getString("SurveryDeviceHight", "0"));
        SouthLocation.GetInstance().setMdAntennaH(stationData.surveyFrontPoint.deviceHigh);
        return height;
    }

    public double getSurveryPHight() {
        return Double.valueOf(mPreferences.getString("SurveryPtHight", "0"));
    }

    public String getSurveryPtCode() {
        return mstPtCode;
    }

    public double getSurveryPtEast() {
        return Double.valueOf(mPreferences.getString("SurveryPtEast", "0"));
    }

    public String getSurveryPtName() {
        return mstPtName;
    }

    public double getSurveryPtNorth() {
        return Double.valueOf(mPreferences.getString("SurveryPtNorth", "0"));
    }

    /**
     * Like every setter below, writes one preference key and mutates stationData's point in place,
     * so stationData must be non-null; the XML is not rewritten.
     */
    public void setSurveryBackPtCode(String mstSurveryBackPtCode) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryBackPtCode", mstSurveryBackPtCode);
        mstBackPtCode = mstSurveryBackPtCode;
        stationData.backSignPoint.pointCode = mstBackPtCode;
        localSharedPreferences.apply();
    }

    public void setSurveryBackPtName(String mstSurveryBackPtName) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryBackPtName", mstSurveryBackPtName);
        mstBackPtName = mstSurveryBackPtName;
        stationData.backSignPoint.pointName = mstBackPtName;
        localSharedPreferences.apply();
    }

    public void setSurveryBackPtEast(double mdSurveryBackPtEast) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryBackPtEast", String.valueOf(mdSurveryBackPtEast));
        localSharedPreferences.apply();
        stationData.backSignPoint.E = mdSurveryBackPtEast;
    }

    public void setSurveryBackPtHight(double mdSurveryBackPtHight) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryBackPtHight", String.valueOf(mdSurveryBackPtHight));
        localSharedPreferences.apply();
        stationData.backSignPoint.Z = mdSurveryBackPtHight;
    }

    public void setSurveryBackPtNorth(double mdSurveryBackPtNorth) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryBackPtNorth", String.valueOf(mdSurveryBackPtNorth));
        localSharedPreferences.apply();
        stationData.backSignPoint.N = mdSurveryBackPtNorth;
    }

    public void setSurveryBackTargetHeight(double mdSurveryBackTargetHeight) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryBackTargetHight", String.valueOf(mdSurveryBackTargetHeight));
        localSharedPreferences.apply();
        stationData.backSignPoint.targetHigh = mdSurveryBackTargetHeight;
    }

    /**
     * Also pushes the new height to the location singleton as its antenna height, keeping it in
     * step with stationData.
     */
    public void setSurveryDeviceHeight(double mdSurveryDeviceHeight) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryDeviceHight", String.valueOf(mdSurveryDeviceHeight));
        localSharedPreferences.apply();
        stationData.surveyFrontPoint.deviceHigh = (mdSurveryDeviceHeight);
        SouthLocation.GetInstance().setMdAntennaH(stationData.surveyFrontPoint.deviceHigh);
    }

    public void setSurveryPtCode(String mstSurveryPtCode) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryPtCode", mstSurveryPtCode);
        mstPtCode = mstSurveryPtCode;
        stationData.surveyFrontPoint.pointCode = mstPtCode;
        localSharedPreferences.apply();
    }

    public void setSurveryPtName(String mstSurveryPtName) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryPtName", mstSurveryPtName);
        mstPtName = mstSurveryPtName;
        stationData.surveyFrontPoint.pointName = mstPtName;
        localSharedPreferences.apply();
    }

    public void setSurveryPtEast(double mdSurveryPtEast) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryPtEast", String.valueOf(mdSurveryPtEast));
        localSharedPreferences.apply();
        stationData.surveyFrontPoint.E = mdSurveryPtEast;
    }

    public void setSurveryPtHight(double mdSurveryPtHight) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryPtHight", String.valueOf(mdSurveryPtHight));
        localSharedPreferences.apply();
        stationData.surveyFrontPoint.Z = mdSurveryPtHight;
    }

    public void setSurveryPtNorth(double mdSurveryPtNorth) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryPtNorth", String.valueOf(mdSurveryPtNorth));
        localSharedPreferences.apply();
        stationData.surveyFrontPoint.N = mdSurveryPtNorth;
    }


    public double getAzimuth() {
        return Double.valueOf(mPreferences.getString("SurveryBackAzimuth", "0"));
    }

    public void setAzimuth(double dazimuth) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putString("SurveryBackAzimuth", String.valueOf(dazimuth));
        localSharedPreferences.apply();
        stationData.backSignPoint.amuazimuth = dazimuth;
    }

    public int getSurveySide() {
        return mPreferences.getInt("SurveySide", 1);
    }

    /**
     * One side value is stored and applied to both the front and the back point.
     */
    public void setSurveySide(int surveySide) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putInt("SurveySide", surveySide);
        localSharedPreferences.apply();
        stationData.surveyFrontPoint.SurfaceUnit = surveySide;
        stationData.backSignPoint.SurfaceUnit = surveySide;
    }

    public int getBuildStationType() {
        return mnType;
    }

    /**
     * Changes the type in memory only; setCurrentSelectBackType also persists it under
     * "CurrentSelectBackType".
     */
    public void setBuildStationType(int mBuldType) {
        mnType = mBuldType;
    }

    public int getCurrentSelectBackType() {
        return mPreferences.getInt("CurrentSelectBackType", 0);
    }

    public void setCurrentSelectBackType(int CurrentSelectBackType) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("CurrentSelectBackType", CurrentSelectBackType);
        mnType = CurrentSelectBackType;
        editor.apply();
    }

    /**
     * Clears every key in the preferences file, not only the station keys, and only when the
     * refresh flag is true; the static fields and stationData keep their current values.
     */
    public void clearSP() {
        if (mbRereshFile == true) {
            mPreferences.edit().clear().apply();
        }
    }

    public int getHaConst() {
        return mPreferences.getInt("HaConst", 0);
    }

    public void setHaconst(int mHaconst) {
        SharedPreferences.Editor localSharedPreferences = mPreferences.edit();
        localSharedPreferences.putInt("HaConst", mHaconst);
        localSharedPreferences.apply();
    }

    /**
     * 读取配置文件
     */
    public static void readXmlLayerConfig() {
        // Disallowing DOCTYPE stops the parser from loading external entities; parsers without
        // that feature throw, which is ignored so parsing still proceeds.
        DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
        DocumentBuilder domBuilder = null;

        Document doc = null;

        // 禁止DOCTYPE，防止外部实体注入；解析器不支持时忽略
        try {
            domfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
        }

        // If no builder can be made, the method returns and leaves stationData as it was.
        try {
            domBuilder = domfac.newDocumentBuilder();
        } catch (Exception e) {
            return;
        }

        // getConfigXml may first create and write a fresh file, so a missing config ends up parsed
        // as freshly written defaults.
        File configFile = getConfigXml();
        try {
            doc = domBuilder.parse(configFile);
        } catch (Exception e) {//xml文件出错或者不存在并未新建
            e.printStackTrace();
            stationData = new StationData();

            SurveyFrontPoint frontPt = new SurveyFrontPoint();
            BackSignPoint backSignPoint = new BackSignPoint();

            frontPt.pointName = "FrontStation";
            frontPt.pointCode = "fronCode";
            frontPt.N = 0;
            frontPt.E = 0;
            frontPt.Z = 0;
            frontPt.deviceHigh = 0;
            frontPt.SurfaceUnit=1;

            backSignPoint.pointName = "BackSign";
            backSignPoint.pointCode = "baskSignCode";
            backSignPoint.N = 0;
            backSignPoint.E = 0;
            backSignPoint.Z = 0;
            backSignPoint.targetHigh = 0;
            backSignPoint.amuazimuth = 0;
            backSignPoint.SurfaceUnit=1;


            stationData.setSurveyFrontPoint(frontPt);
            stationData.setBackSignPoint(backSignPoint);
            return;
        }

        Element root = doc.getDocumentElement();
        // Items are matched by position: index 0 fills the front point and every later index fills
        // the back point, so with more than two items the last one wins.
        NodeList dropins = root.getElementsByTagName("Item");

        stationData = new StationData();

        SurveyFrontPoint frontPt = new SurveyFrontPoint();
        BackSignPoint backSignPoint = new BackSignPoint();

        for (int i = 0; i < dropins.getLength(); i++) {
            Element childNode = (Element) dropins.item(i);
            // PointName, N, E, Z, High and SurfaceUnit must contain text when present; only
            // PointCode and buildStationTime check for an empty element before reading it.
            NodeList childPointName = childNode.getElementsByTagName("PointName");
            if (childPointName.getLength() == 1) {
                Text valueText = (Text) childPointName.item(0).getFirstChild();
                if (0 == i) {
                    frontPt.pointName = valueText.getNodeValue();
                } else {
                    backSignPoint.pointName = valueText.getNodeValue();

                }
            } else {
                if (0 == i) {
                    frontPt.pointName = "FrontStation";
                } else {
                    backSignPoint.pointName = "BackSign";
                }
            }

            NodeList childPointCode = childNode.getElementsByTagName("PointCode");
            if (childPointCode.getLength() == 1) {
                Text valueText = (Text) childPointCode.item(0).getFirstChild();
                if (valueText != null) {
                    if (0 == i) {
                        frontPt.pointCode = valueText.getNodeValue();
                    } else {
                        backSignPoint.pointCode = valueText.getNodeValue();
                    }
                } else {
                    if (0 == i) {
                        frontPt.pointCode = "fronCode";
                    } else {
                        backSignPoint.pointCode = "baskSignCode";
                    }
                }
            }

            NodeList childN = childNode.getElementsByTagName("N");
            if (childN.getLength() == 1) {
                Text valueText = (Text) childN.item(0).getFirstChild();
                if (0 == i) {
                    frontPt.N = Double.valueOf(valueText.getNodeValue());
                } else {
                    backSignPoint.N = Double.valueOf(valueText.getNodeValue());
                }
            } else {
                if (0 == i) {
                    frontPt.N = 0;
                } else {
                    backSignPoint.N = 0;
                }
            }

            NodeList childE = childNode.getElementsByTagName("E");
            if (childE.getLength() == 1) {
                Text valueText = (Text) childE.item(0).getFirstChild();
                if (0 == i) {
                    frontPt.E = Double.valueOf(valueText.getNodeValue());
                } else {
                    backSignPoint.E = Double.valueOf(valueText.getNodeValue());
                }
            } else {
                if (0 == i) {
                    frontPt.E = 0;
                } else {
                    backSignPoint.E = 0;
                }
            }

            NodeList childZ = childNode.getElementsByTagName("Z");
            if (childZ.getLength() == 1) {
                Text valueText = (Text) childZ.item(0).getFirstChild();
                if (0 == i) {
                    frontPt.Z = Double.valueOf(valueText.getNodeValue());
                } else {
                    backSignPoint.Z = Double.valueOf(valueText.getNodeValue());
                }
            } else {
                if (0 == i) {
                    frontPt.Z = 0;
                } else {
                    backSignPoint.Z = 0;
                }
            }

            // High carries the device height for the front item and the target height for the back
            // item, and defaults to 1 when the tag is absent.
            NodeList childDeviceHigh = childNode.getElementsByTagName("High");
            if (childDeviceHigh.getLength() == 1) {
                Text valueText = (Text) childDeviceHigh.item(0).getFirstChild();
                if (0 == i) {
                    frontPt.deviceHigh = Double.valueOf(valueText.getNodeValue());
                } else {
                    backSignPoint.targetHigh = Double.valueOf(valueText.getNodeValue());
                }
            } else {
                if (0 == i) {
                    frontPt.deviceHigh = 1;
                } else {
                    backSignPoint.targetHigh = 1;
                }
            }

            NodeList childSurfaceUnit = childNode.getElementsByTagName("SurfaceUnit");
            if (childSurfaceUnit.getLength() == 1) {
                Text valueText = (Text) childSurfaceUnit.item(0).getFirstChild();
                if (0 == i) {
                    frontPt.SurfaceUnit = Integer.valueOf(valueText.getNodeValue());
                } else {
                    backSignPoint.SurfaceUnit = Integer.valueOf(valueText.getNodeValue());
                }
            } else {
                if (0 == i) {
                    frontPt.SurfaceUnit = 1;
                } else {
                    backSignPoint.SurfaceUnit = 1;
                }
            }

            // Every item writes the back point's azimuth, so the last item's value is kept;
            // writeXmlLayerConfig stores "0" in the front item and the real azimuth in the back
            // item.
            NodeList childamuazimuth = childNode.getElementsByTagName("amuazimuth");
            if (childamuazimuth.getLength() == 1) {
                Text valueText = (Text) childamuazimuth.item(0).getFirstChild();
                backSignPoint.amuazimuth = Double.valueOf(valueText.getNodeValue());
            } else {
                backSignPoint.amuazimuth = 0;
            }

            // Type and time are read from each item and overwrite the statics, so the last item
            // decides both values.
            NodeList childTYPE = childNode.getElementsByTagName("buildStationType");
            if (childTYPE.getLength() == 1) {
                Text valueText = (Text) childTYPE.item(0).getFirstChild();
                mnType = Integer.valueOf(valueText.getNodeValue());
            } else {
                mnType = 0;
            }
            NodeList childTime = childNode.getElementsByTagName("buildStationTime");
            if (childTime.getLength() == 1) {
                Text valueText = (Text) childTime.item(0).getFirstChild();
                if (valueText != null){
                    stationTime = valueText.getNodeValue();
                }
                else {
                    stationTime = "null";
                }
            } else {
                stationTime = "null";
            }
        }
        // A parsed file with no Item elements still yields a StationData whose two points keep
        // their constructor values.
        stationData.setSurveyFrontPoint(frontPt);
        stationData.setBackSignPoint(backSignPoint);
    }

    /**
     * 写入配置文件
     */
    public static void writeXmlLayerConfig() {
        // Resolving the file first may, when it is missing, run getConfigXml's default seeding and
        // a nested write before this write replaces it.
        File configFile = getConfigXml();

        DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
        DocumentBuilder domBuilder = null;

        try {
            domBuilder = domfac.newDocumentBuilder();
        } catch (Exception e) {
            return;
        }

        Document doc = domBuilder.newDocument();
        // Layout: a ConfigManage root holding an Edition/Var element with a fixed version text,
        // then exactly two Item elements, front first and back second, matching the index rule in
        // readXmlLayerConfig.
        Element root = doc.createElement("ConfigManage");
        doc.appendChild(root);

        Element edition = doc.createElement("Edition");
        root.appendChild(edition);

        Element version = doc.createElement("Var");
        edition.appendChild(version);
        String strVersion = "1.1.0.1";
        version.appendChild(doc.createTextNode(strVersion));

        // The loop reads both stationData points directly, so each must be non-null.
        for (int i = 0; i < 2; i++) {
            Element itemNode = doc.createElement("Item");
            root.appendChild(itemNode);

            Element pointName = doc.createElement("PointName");
            itemNode.appendChild(pointName);
            if (i == 0) {
                // Empty or null names and codes are replaced with the same default text that
                // readXmlLayerConfig uses, so a written file never holds empty name or code
                // elements.
                if (!TextUtils.isEmpty(stationData.surveyFrontPoint.pointName)) {
                    pointName.appendChild(doc.createTextNode(stationData.surveyFrontPoint.pointName));
                } else {
                    pointName.appendChild(doc.createTextNode("FrontStation"));
                }

            } else {
                if (!TextUtils.isEmpty(stationData.backSignPoint.pointName)) {
                    pointName.appendChild(doc.createTextNode(stationData.backSignPoint.pointName));
                } else {
                    pointName.appendChild(doc.createTextNode("BackSign"));
                }
            }

            Element pointCode = doc.createElement("PointCode");
            itemNode.appendChild(pointCode);
            if (i == 0) {
                if (!TextUtils.isEmpty(stationData.surveyFrontPoint.pointCode)) {
                    pointCode.appendChild(doc.createTextNode(stationData.surveyFrontPoint.pointCode));
                } else {
                    pointCode.appendChild(doc.createTextNode("fronCode"));
                }
            } else {
                if (!TextUtils.isEmpty(stationData.backSignPoint.pointCode)) {
                    pointCode.appendChild(doc.createTextNode(stationData.backSignPoint.pointCode));
                } else {
                    pointCode.appendChild(doc.createTextNode("baskSignCode"));
                }
            }

            Element pointN = doc.createElement("N");
            itemNode.appendChild(pointN);
            if (i == 0) {
                // Doubles are written with String.valueOf, which readXmlLayerConfig parses back
                // with Double.valueOf without loss.
                pointN.appendChild(doc.createTextNode(String.valueOf(stationData.surveyFrontPoint.N)));
            } else {
                pointN.appendChild(doc.createTextNode(String.valueOf(stationData.backSignPoint.N)));
            }

            Element pointE = doc.createElement("E");
            itemNode.appendChild(pointE);
            if (i == 0) {
                pointE.appendChild(doc.createTextNode(String.valueOf(stationData.surveyFrontPoint.E)));
            } else {
                pointE.appendChild(doc.createTextNode(String.valueOf(stationData.backSignPoint.E)));
            }

            Element pointZ = doc.createElement("Z");
            itemNode.appendChild(pointZ);
            if (i == 0) {
                pointZ.appendChild(doc.createTextNode(String.valueOf(stationData.surveyFrontPoint.Z)));
            } else {
                pointZ.appendChild(doc.createTextNode(String.valueOf(stationData.backSignPoint.Z)));
            }

            Element pointHigh = doc.createElement("High");
            itemNode.appendChild(pointHigh);

            if (i == 0) {
                pointHigh.appendChild(doc.createTextNode(String.valueOf(stationData.surveyFrontPoint.deviceHigh)));
            } else {
                pointHigh.appendChild(doc.createTextNode(String.valueOf(stationData.backSignPoint.targetHigh)));
            }

            Element pointSurfaceUnit = doc.createElement("SurfaceUnit");
            itemNode.appendChild(pointSurfaceUnit);

            if (i == 0) {
                pointSurfaceUnit.appendChild(doc.createTextNode(String.valueOf(stationData.surveyFrontPoint.SurfaceUnit)));
            } else {
                pointSurfaceUnit.appendChild(doc.createTextNode(String.valueOf(stationData.backSignPoint.SurfaceUnit)));
            }

            Element pointPrjName = doc.createElement("amuazimuth");
            itemNode.appendChild(pointPrjName);
            if (i == 0) {
                pointPrjName.appendChild(doc.createTextNode("0"));
            } else {
                pointPrjName.appendChild(doc.createTextNode(String.valueOf(stationData.backSignPoint.amuazimuth)));
            }

            Element buildStationTYPE = doc.createElement("buildStationType");
            itemNode.appendChild(buildStationTYPE);

            // Both items get the same type and time, so it does not matter which one the reader
            // keeps last.
            buildStationTYPE.appendChild(doc.createTextNode(mnType + ""));
            Element buildStationTime = doc.createElement("buildStationTime");
            itemNode.appendChild(buildStationTime);
            // An unset time is written as the literal text "null", which the reader stores back
            // unchanged.
            buildStationTime.appendChild(doc.createTextNode(stationTime));

        }

        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer;
        try {
            transformer = tf.newTransformer();
            // Indented output only; no encoding is set, so the transformer writes its default.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // try-with-resources closes the stream even when the transform fails; all failures are
            // only printed.
            try (FileOutputStream out = new FileOutputStream(configFile.getAbsolutePath())) {
                transformer.transform(new DOMSource(doc), new StreamResult(out));
            }
        } catch (TransformerFactoryConfigurationError | IOException
                | TransformerException e) {
            e.printStackTrace();
        }

    }

}
