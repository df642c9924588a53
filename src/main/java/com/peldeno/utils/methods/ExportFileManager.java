package com.peldeno.utils.methods;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.southmapcode.MapCodePoint;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;
import com.garnovex.southcxxlib.utility.CWriterFile;
import com.garnovex.southdxflib.CDxfWriter;
import com.garnovex.util.StringUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.MalformedInputException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.sf.Point;

public class ExportFileManager {

    private byte[] bytes;
    @SuppressLint("StaticFieldLeak")
    private volatile static ExportFileManager mExportfile = null;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private String strTextString;
    private final int[] counts = new int[2];
    private final int[] tempCounts = new int[2];

    public static ExportFileManager Instance(Context context) {
        if (mExportfile == null) {
            synchronized (ExportFileManager.class) {
                if (mExportfile == null) {
                    mExportfile = new ExportFileManager();
                    mContext = context;
                }
            }
        }
        return mExportfile;
    }

    private String SkinVerticalAngleDisplay(double val, int mDisplayState)
    {
        String s;
        double dAngle = BaseCalculateManager.getInstance().verticalAngleTransform(val * 36000.0, mDisplayState);
        dAngle = dAngle / 36000.0;
        s = showAngleText(dAngle);
        switch(mDisplayState)
        {
            case 0 :
                break;
            case 1 :
                break;
            case 2 :
                break;
            case 3 :
                return String.format(Locale.ENGLISH, "%.2f", dAngle * 36000.0);
            default :
                break;
        }

        return s;
    }

    public int ExportFileOriginalData(String path, List<ContentValues> pointDataList, List<List<Integer>> pointIDList,
                                      boolean isHideCoordinate) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);

        List<Object> typeList = new ArrayList<>();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                typeList.add(pointDataList.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }


        strTextString = projectMessage();
        try {
            bytes = strTextString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = null;
        }
        if (bytes != null && bytes.length > 0) {
            file.Write(bytes, bytes.length);
        }

        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0), listID.get(1));
                String operateStr = "";
                strTextString = "";
                Object type = typeList.get(i);

                switch (type.hashCode()) {
                    case SurveyPointType.type_station_point: //测站点
                        operateStr = stationPoint(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_backsign_point:
                    case SurveyPointType.type_backsign_point_survey: //后视点
                        operateStr = backSignPoint(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                    case SurveyPointType.type_pole_high_survey:
                        operateStr = surveyPoint(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_input_point:
                    case SurveyPointType.type_calculate_point:
                    case SurveyPointType.type_inport_point:
                    case SurveyPointType.type_gnss_point:
                    case SurveyPointType.type_control_point:
                        operateStr = tapInputPoint(type, pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_point_stakeout:
                    case SurveyPointType.type_line_stakeout:
                    case SurveyPointType.type_curve_stakeout:
                    case SurveyPointType.type_road_stakeout:
                    case SurveyPointType.type_angle_stakeout:
                    case SurveyPointType.type_sector_stakeout:
                    case SurveyPointType.type_slop_stakeout:
                    case SurveyPointType.type_tunnel_stakeout:
                    case SurveyPointType.type_bridge_stakeout:
                    case SurveyPointType.type_back_calculation_stakeout:
                    case SurveyPointType.type_hole_stakeout:
                    case SurveyPointType.type_tunnel_analyse_stakeout:
                    case SurveyPointType.type_culvert_stakeout:
                    case SurveyPointType.type_line_direction_stakeout:
                    case SurveyPointType.type_reference_line_stakeout:
                    case SurveyPointType.type_reference_arc_stakeout:
                    case SurveyPointType.type_conical_slope_stakeout: //放样点
                        operateStr = stakeout(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_only_angle: //角度测量点
                        operateStr = angle(pointData[0], isHideCoordinate);
                        break;

                    default:
                        break;
                }
                if (!operateStr.isEmpty()) {
                    strTextString += operateStr + "\r\n";
                    try {
                        bytes = strTextString.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        bytes = null;
                    }
                    if (bytes != null && bytes.length > 0) {
                        file.Write(bytes, bytes.length);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        file.CloseFile();
        return 0;
    }

    public int ExportFileOriginalData(String path, List<ContentValues> pointDataList, List<List<Integer>> pointIDList,
                                      boolean isHideCoordinate, boolean hasHeader, ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);

        List<Object> typeList = new ArrayList<>();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                typeList.add(pointDataList.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }

        if (hasHeader) {
            strTextString = projectMessage();
            try {
                bytes = strTextString.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = null;
            }
            if (bytes != null && bytes.length > 0) {
                file.Write(bytes, bytes.length);
            }
        }

        counts[0] = 0;
        counts[1] = pointIDList.size();
        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0), listID.get(1));
                String operateStr = "";
                strTextString = "";
                Object type = typeList.get(i);

                switch (type.hashCode()) {
                    case SurveyPointType.type_station_point: //测站点
                        operateStr = stationPoint(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_backsign_point:
                    case SurveyPointType.type_backsign_point_survey: //后视点
                        operateStr = backSignPoint(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                    case SurveyPointType.type_pole_high_survey:
                        operateStr = surveyPoint(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_input_point:
                    case SurveyPointType.type_calculate_point:
                    case SurveyPointType.type_inport_point:
                    case SurveyPointType.type_gnss_point:
                    case SurveyPointType.type_control_point:
                        operateStr = tapInputPoint(type, pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_stakeout2_point:
                    case SurveyPointType.type_point_stakeout:
                    case SurveyPointType.type_line_stakeout:
                    case SurveyPointType.type_curve_stakeout:
                    case SurveyPointType.type_road_stakeout:
                    case SurveyPointType.type_angle_stakeout:
                    case SurveyPointType.type_sector_stakeout:
                    case SurveyPointType.type_slop_stakeout:
                    case SurveyPointType.type_tunnel_stakeout:
                    case SurveyPointType.type_bridge_stakeout:
                    case SurveyPointType.type_back_calculation_stakeout:
                    case SurveyPointType.type_hole_stakeout:
                    case SurveyPointType.type_tunnel_analyse_stakeout:
                    case SurveyPointType.type_culvert_stakeout:
                    case SurveyPointType.type_line_direction_stakeout:
                    case SurveyPointType.type_reference_line_stakeout:
                    case SurveyPointType.type_reference_arc_stakeout:
                    case SurveyPointType.type_conical_slope_stakeout: //放样点
                        operateStr = stakeout(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_only_angle: //角度测量点
                        operateStr = angle(pointData[0], isHideCoordinate);
                        break;

                    default:
                        break;
                }
                if (!operateStr.isEmpty()) {
                    strTextString += operateStr + "\r\n";
                    try {
                        bytes = strTextString.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        bytes = null;
                    }
                    if (bytes != null && bytes.length > 0 && file.Write(bytes, bytes.length)) {
                        counts[0] += 1;
                    }
                }
                if (listener == null) {
                    continue;
                }
            } catch (Exception ignored) {
                continue;
            }
            listener.onProgress(i, counts[1]);
        }
        file.CloseFile();
        return 0;
    }

    public int ExportFileCoordinateData(String path, List<List<Integer>> pointIDList,
                                        ArrayList<Integer> order) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        strTextString = projectCoordinateMessage();
        try {
            bytes = strTextString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = null;
        }
        if (bytes != null && bytes.length > 0) {
            file.Write(bytes, bytes.length);
        }
        SurveyManager.geoPackage.getConnection().getDb().getDb().beginTransaction();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                List<Integer> listID = pointIDList.get(i);
                ContentValues pointData;
                try {
                    pointData = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                            listID.get(1));
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                strTextString = "";
                String pointStr = adpaptiveCoordinate(pointData, order);
                if (!pointStr.isEmpty()) {
                    strTextString += pointStr + "\r\n";
                    try {
                        bytes = strTextString.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        bytes = null;
                    }
                    if (bytes != null && bytes.length > 0) {
                        file.Write(bytes, bytes.length);
                    }
                }
            }
            SurveyManager.geoPackage.getConnection().getDb().getDb().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            file.CloseFile();
            SurveyManager.geoPackage.getConnection().getDb().getDb().endTransaction();
        }
        return 0;
    }

    public int ExportFileCoordinateData(String path, List<List<Integer>> pointIDList, boolean hasHeader,
                                        ArrayList<Integer> order, ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        if (hasHeader) {
            strTextString = projectCoordinateMessage();
            try {
                bytes = strTextString.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = null;
            }
            if (bytes != null && bytes.length > 0) {
                file.Write(bytes, bytes.length);
            }
        }
        SurveyManager.geoPackage.getConnection().getDb().getDb().beginTransaction();
        try {
            counts[0] = 0;
            counts[1] = pointIDList.size();
            for (int i = 0; i < pointIDList.size(); i++) {
                List<Integer> listID = pointIDList.get(i);
                try {
                    ContentValues pointData = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                            listID.get(1));

                    strTextString = "";
                    String pointStr = adpaptiveCoordinate(pointData, order);
                    if (!pointStr.isEmpty()) {
                        strTextString += pointStr + "\r\n";
                        try {
                            bytes = strTextString.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            bytes = null;
                        }
                        if (bytes != null && bytes.length > 0 && file.Write(bytes, bytes.length)) {
                            counts[0] += 1;
                        }
                    }
                    if (listener != null) {
                        listener.onProgress(i, counts[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SurveyManager.geoPackage.getConnection().getDb().getDb().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            file.CloseFile();
            SurveyManager.geoPackage.getConnection().getDb().getDb().endTransaction();
        }
        return 0;
    }

    public int exporNCNCoordinateData(String path, List<List<Integer>> pointIDList, ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        SurveyManager.geoPackage.getConnection().getDb().getDb().beginTransaction();
        try {
            counts[0] = 0;
            counts[1] = pointIDList.size();

            for (int i = 0; i < pointIDList.size(); i++) {
                List<Integer> listID = pointIDList.get(i);
                ContentValues pointData;
                try {
                    pointData = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                            listID.get(1));
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                strTextString = "";
                ArrayList<Integer> values = new ArrayList<Integer>();
                values.add(0);
                values.add(3);
                values.add(2);
                values.add(4);
                values.add(1);
                String pointStr = adpaptiveCoordinateNCN(pointData, values);
                if (!pointStr.isEmpty()) {
                    strTextString += pointStr + "\r\n";
                    try {
                        bytes = strTextString.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        bytes = null;
                    }
                    if (bytes != null && bytes.length > 0) {
                        if (file.Write(bytes, bytes.length)) {
                            counts[0] += 1;
                        }
                    }
                }
                if (listener != null) {
                    listener.onProgress(i, counts[1]);
                }
            }
            SurveyManager.geoPackage.getConnection().getDb().getDb().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            file.CloseFile();
            SurveyManager.geoPackage.getConnection().getDb().getDb().endTransaction();
        }
        return 0;
    }

    public int ExporGeomax_Data(String path, List<ContentValues> pDatas, List<List<Integer>> pointIDList,
                                ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        List<Object> types = new ArrayList<>();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                types.add(pDatas.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }
        Parmas p = ControlGlobalConstant.p;

        StringBuilder sb = new StringBuilder();
        sb.append("0, " + "GeoMax IDX format conversion for LSS").append("\n");
        sb.append("0, " + "XYZ 2012, QRS 2014").append("\n");
        sb.append("\n");
        sb.append("1, " + "DMS, VASD, METRES").append("\n");
        sb.append("\n");
        counts[0] = 0;
        counts[1] = pointIDList.size();
        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));
                strTextString = "";
                switch (types.get(i).hashCode()) {
                    case SurveyPointType.type_station_point: { //测站点
                        sb.append(String.format(Locale.ENGLISH, "0, " + "New setup at station: %s with RO at: %s\n",
                                PointManager.getInstance(null).getPointName(pointData[0]), PointManager.getInstance
                                        (null).getPointCode(pointData[0])));
                        String mOraHAStr = BaseCalculateManager.getInstance().anglePrintf(PointManager.
                                getInstance(mContext).getHA(pointData[0]) * 36000.0, 3, 1).replace("°", ".").replace
                                ("′", ".").replace("″", "");
                        sb.append(String.format(Locale.ENGLISH, "3, %s, %s, %s, %s\n\n",
                                PointManager.getInstance(null).getPointName(pointData[0]),
                                PointManager.getInstance(null).getPointCode(pointData[0]),
                                mOraHAStr, String.format(Locale.ENGLISH, "%.3f", PointManager.getInstance(null).getDeviceHigh((pointData[0])))));
                        counts[0] += 1;
                        break;
                    }
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_pole_high_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey: {
                        String HAStr = BaseCalculateManager.getInstance().anglePrintf(PointManager.getInstance(null).getHA(pointData[0]) * 36000.0, 3, 1).replace
                                ("°", ".").replace("′", ".").replace("″", "");
                        double dAngle = PointManager.getInstance(null).getVA(pointData[0]);
                        dAngle = BaseCalculateManager.getInstance().verticalAngleTransform(dAngle * 36000.0, p.VaState);
                        dAngle = dAngle / 36000.0;
                        String VAStr = BaseCalculateManager.getInstance().anglePrintf(dAngle * 36000.0, 3, 1).replace("°", ".").replace("′", ".").replace("″", "");
                        double SD = PointManager.getInstance(null).getSD(pointData[0]);
                        sb.append(String.format(Locale.ENGLISH, "5, %s, %s, %s, %.3f, %.3f, %s\n", PointManager.getInstance(null).getPointName(pointData[0]), HAStr, VAStr, SD, PointManager.getInstance
                                (null).getTargetHigh(pointData[0]), PointManager.getInstance(null).getPointCode(pointData[0])));
                        counts[0] += 1;
                    }
                    break;
                    default:
                        break;
                }
                if (listener != null) {
                    listener.onProgress(i, counts[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sb.append("\n9\n");  //文件末尾加入1个换行和"9"
        file.Write(sb.toString());

        file.CloseFile();
        return 0;
    }

    public int ExportGSI(String path, List<ContentValues> pDatas, List<List<Integer>> pointIDList,
                         ExportProgressListener listener) {

        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        List<Object> types = new ArrayList<>();
        Parmas p = ControlGlobalConstant.p;
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                types.add(pDatas.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }

        counts[0] = 0;
        counts[1] = pointIDList.size();

        String angleUnit;
        switch (p.AngleUnit) {
            case 0:
                angleUnit = "3";//度
                break;
            case 1:
                angleUnit = "2";//梯度
                break;
            case 2:
                angleUnit = "5";//密位
                break;
            default:
                angleUnit = "4";//度分秒
                break;
        }

        String distUnit;
        switch (p.DistanceUnit) {
            case 0:
                distUnit = "0";
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                distUnit = "1";
                break;
            default:
                distUnit = "0";
                break;
        }

        for (int i = 0; i < pointIDList.size(); i++) {

            try {
                StringBuilder sb = new StringBuilder();
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));
                switch (types.get(i).hashCode()) {
                    case SurveyPointType.type_station_point: {  //测站点，先单独写入测站行，再写入后视行
                        StringBuilder station = new StringBuilder();
                        station.append("*41....+0000000000OCUPAR").append(" ");
                        String name = PointManager.getInstance(mContext).getPointName(pointData[0]);
                        int heights = 16 - name.length();
                        station.append("42....+").append(heights > 0 ? String.format(Locale.ENGLISH, "%0" + heights + "d", 0) : ""
                        ).append(name).append(" ");
                        station.append("43....+0000000000000000 44....+0000000000000000").append(" ");
                        double east = meterToOtherLeica(PointManager.getInstance(mContext).getY(pointData[0]),
                                p.DistanceUnit);
                        station.append("84..").append("0").append(distUnit).
                                append(east < 0 ? "-" : "+").append(returnGSIData(east)).append(" ");

                        double north = meterToOtherLeica(PointManager.getInstance(mContext).getX(pointData[0]),
                                p.DistanceUnit);
                        station.append("85..").append("0").append(distUnit).
                                append(north < 0 ? "-" : "+").append(returnGSIData(north)).append(" ");

                        double z = meterToOtherLeica(PointManager.getInstance(mContext).getZ(pointData[0]),
                                p.DistanceUnit);
                        station.append("86..").append("0").append(distUnit).
                                append(z < 0 ? "-" : "+").append(returnGSIData(z)).append(" ");

                        double ih = meterToOtherLeica(PointManager.getInstance(mContext).getDeviceHigh(pointData[0]),
                                p.DistanceUnit);
                        station.append("88..").append("1").append(distUnit).
                                append(ih < 0 ? "-" : "+").append(returnGSIData(ih)).append("\r\n");
                        String stationStr = station.toString();
                        try {
                            bytes = stationStr.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            bytes = null;
                        }
                        if (bytes != null && bytes.length > 0) {
                            file.Write(bytes, bytes.length);
                        }

                        sb.append("41....+00000000000000RE").append(" ");
                        String backName = pointData[0].getAsString("B_Point_name");
                        int backHeight = 16 - backName.length();
                        if (backHeight > 0) {
                            backName = String.format(Locale.ENGLISH, "%0" + backHeight + "d", 0) + backName;
                        }
                        sb.append("42....+").append(backName).append(" ");
                        sb.append("43....+0000000000000000 44....+0000000000000000").append("\r\n");
                        break;
                    }
                    default:
                        break;
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_pole_high_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                    case SurveyPointType.type_point_stakeout:
                    case SurveyPointType.type_line_stakeout:
                    case SurveyPointType.type_curve_stakeout:
                    case SurveyPointType.type_road_stakeout:
                    case SurveyPointType.type_angle_stakeout:
                    case SurveyPointType.type_sector_stakeout:
                    case SurveyPointType.type_slop_stakeout:
                    case SurveyPointType.type_tunnel_stakeout:
                    case SurveyPointType.type_bridge_stakeout:
                    case SurveyPointType.type_back_calculation_stakeout:
                    case SurveyPointType.type_hole_stakeout:
                    case SurveyPointType.type_tunnel_analyse_stakeout:
                    case SurveyPointType.type_culvert_stakeout:
                    case SurveyPointType.type_line_direction_stakeout:
                    case SurveyPointType.type_reference_line_stakeout:
                    case SurveyPointType.type_reference_arc_stakeout:
                    case SurveyPointType.type_conical_slope_stakeout:
                        String pName = PointManager.getInstance(mContext).getPointName(pointData[0]);
                        int pHeight = 16 - pName.length();
                        StringBuilder pStr = new StringBuilder();
                        for (int kk = 0; kk < pHeight; kk++) {
                            pStr.append("0");
                        }
                        sb.append("*11").append(String.format(Locale.ENGLISH, "%04d", i))
                                .append("+").append(pStr)
                                .append(pName).append(" ");
                        double mineHA = PointManager.getInstance(mContext).getHA(pointData[0]);
                        mineHA = degreeToOther(36000.0 * mineHA, p.AngleUnit);
                        sb.append("21.").append("30").append(angleUnit).append("+")
                                .append(returnGISAngle(16, mineHA, p.AngleUnit)).append(" ");

                        double dAngle = PointManager.getInstance(mContext).getVA(pointData[0]);
                        dAngle = degreeToOther(BaseCalculateManager.getInstance().verticalAngleTransform(dAngle * 36000.0,
                                p.VaState) / 36000.0 * 36000.0, p.AngleUnit);
                        sb.append("22.").append("30").append(angleUnit).append("+")
                                .append(returnGISAngle(16, dAngle, p.AngleUnit)).append(" ");

                        double SD = PointManager.getInstance(mContext).getSD(pointData[0]);
                        SD = meterToOtherLeica(SD, p.DistanceUnit);
                        sb.append("31..").append("0").append(distUnit).append("+")
                                .append(returnGSIData(SD)).append(" ");

                        double orEast = meterToOtherLeica(PointManager.getInstance(mContext).getY(pointData[0]),
                                p.DistanceUnit);
                        sb.append("81..").append("0").append(distUnit)
                                .append(orEast < 0 ? "-" : "+").append(returnGSIData(orEast)).append(" ");

                        double orNorth = meterToOtherLeica(PointManager.getInstance(mContext).getX(pointData[0]),
                                p.DistanceUnit);
                        sb.append("82..").append("0").append(distUnit)
                                .append(orNorth < 0 ? "-" : "+").append(returnGSIData(orNorth)).append(" ");

                        double orZ = meterToOtherLeica(PointManager.getInstance(mContext).getZ(pointData[0]),
                                p.DistanceUnit);
                        sb.append("83..").append("0").append(distUnit)
                                .append(orZ < 0 ? "-" : "+").append(returnGSIData(orZ)).append(" ");

                        double oih = meterToOtherLeica(PointManager.getInstance(mContext).getTargetHigh(pointData[0]),
                                p.DistanceUnit);
                        sb.append("87..").append("0").append(distUnit)
                                .append(oih < 0 ? "-" : "+").append(returnGSIData(oih));
                        sb.append("\r\n");
                        break;
                }
                String pointStr = sb.toString();
                try {
                    bytes = pointStr.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bytes = null;
                }
                if (bytes != null && bytes.length > 0) {
                    file.Write(bytes, bytes.length);
                    counts[0] += 1;
                }
                if (listener != null) {
                    listener.onProgress(i, counts[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int ExportGSI8(String path, List<ContentValues> pDatas, List<List<Integer>> pointIDList, ExportProgressListener listener) {

        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        List<Object> types = new ArrayList<>();
        Parmas p = ControlGlobalConstant.p;
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                types.add(pDatas.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }

        counts[0] = 0;
        counts[1] = pointIDList.size();

        String angleUnit;
        switch (p.AngleUnit) {
            case 0:
                angleUnit = "3";//度
                break;
            case 1:
                angleUnit = "2";//梯度
                break;
            case 2:
                angleUnit = "5";//密位
                break;
            default:
                angleUnit = "4";//度分秒
                break;
        }

        String distUnit;
        switch (p.DistanceUnit) {
            case 0:
                distUnit = "0";
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                distUnit = "1";
                break;
            default:
                distUnit = "0";
                break;
        }
        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                StringBuilder sb = new StringBuilder();
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));
                switch (types.get(i).hashCode()) {
                    case SurveyPointType.type_station_point: {  //测站点，先单独写入测站行，再写入后视行
                        StringBuilder station = new StringBuilder();
                        station.append("41....+00OCUPAR").append(" ");
                        String name = PointManager.getInstance(mContext).getPointName(pointData[0]);
                        if (name.length() >= 8) {
                            name = name.substring(0, 8);
                        }
                        int heights = 8 - name.length();
                        String strNumber = "";
                        if (heights > 0) {
                            strNumber = String.format(Locale.ENGLISH, "%0" + heights + "d", 0);
                        }
                        station.append("42....+").append(strNumber).append(name).append(" ");
                        station.append("43....+00000000 44....+00000000").append(" ");
                        double east = meterToOtherLeica(PointManager.getInstance(mContext).getY(pointData[0]),
                                p.DistanceUnit);
                        station.append("84..").append("1").append(distUnit).
                                append(east < 0 ? "-" : "+").append(returnGSIData8(east)).append(" ");

                        double north = meterToOtherLeica(PointManager.getInstance(mContext).getX(pointData[0]),
                                p.DistanceUnit);
                        station.append("85..").append("1").append(distUnit).
                                append(north < 0 ? "-" : "+").append(returnGSIData8(north)).append(" ");

                        double z = meterToOtherLeica(PointManager.getInstance(mContext).getZ(pointData[0]),
                                p.DistanceUnit);
                        station.append("86..").append("1").append(distUnit).
                                append(z < 0 ? "-" : "+").append(returnGSIData8(z)).append(" ");

                        double ih = meterToOtherLeica(PointManager.getInstance(mContext).getDeviceHigh(pointData[0]),
                                p.DistanceUnit);
                        station.append("88..").append("1").append(distUnit).
                                append(ih < 0 ? "-" : "+").append(returnGSIData8(ih)).append("\r\n");
                        String stationStr = station.toString();
                        try {
                            bytes = stationStr.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            bytes = null;
                        }
                        if (bytes != null && bytes.length > 0) {
                            file.Write(bytes, bytes.length);
                        }

                        sb.append("41....+000000RE").append(" ");
                        String backName = pointData[0].getAsString("B_Point_name");
                        if (backName.length() >= 8) {
                            backName = backName.substring(0, 8);
                        }
                        int backHeight = 8 - backName.length();
                        if (backHeight > 0) {
                            backName = String.format(Locale.ENGLISH, "%0" + backHeight + "d", 0) + backName;
                        }
                        sb.append("42....+").append(backName).append(" ");
                        sb.append("43....+00000000 44....+00000000").append("\r\n");
                        break;
                    }
                    default:
                        break;
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_pole_high_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                    case SurveyPointType.type_point_stakeout:
                    case SurveyPointType.type_line_stakeout:
                    case SurveyPointType.type_curve_stakeout:
                    case SurveyPointType.type_road_stakeout:
                    case SurveyPointType.type_angle_stakeout:
                    case SurveyPointType.type_sector_stakeout:
                    case SurveyPointType.type_slop_stakeout:
                    case SurveyPointType.type_tunnel_stakeout:
                    case SurveyPointType.type_bridge_stakeout:
                    case SurveyPointType.type_back_calculation_stakeout:
                    case SurveyPointType.type_hole_stakeout:
                    case SurveyPointType.type_tunnel_analyse_stakeout:
                    case SurveyPointType.type_culvert_stakeout:
                    case SurveyPointType.type_line_direction_stakeout:
                    case SurveyPointType.type_reference_line_stakeout:
                    case SurveyPointType.type_reference_arc_stakeout:
                    case SurveyPointType.type_conical_slope_stakeout:
                        String pName = PointManager.getInstance(mContext).getPointName(pointData[0]);
                        if (pName.length() >= 8) {
                            pName = pName.substring(0, 8);
                        }
                        int pHeight = 8 - pName.length();
                        StringBuilder pStr = new StringBuilder();
                        for (int kk = 0; kk < pHeight; kk++) {
                            pStr.append("0");
                        }
                        sb.append("11").append(String.format(Locale.ENGLISH, "%04d", i))
                                .append("+").append(pStr)
                                .append(pName).append(" ");
                        double mineHA = PointManager.getInstance(mContext).getHA(pointData[0]);
                        mineHA = degreeToOther(36000.0 * mineHA, p.AngleUnit);
                        sb.append("21.").append("30").append(angleUnit).append("+")
                                .append(returnGISAngle(8, mineHA, p.AngleUnit)).append(" ");

                        double dAngle = PointManager.getInstance(mContext).getVA(pointData[0]);
                        dAngle = degreeToOther(BaseCalculateManager.getInstance().verticalAngleTransform(dAngle * 36000.0,
                                p.VaState) / 36000.0 * 36000.0, p.AngleUnit);
                        sb.append("22.").append("30").append(angleUnit).append("+")
                                .append(returnGISAngle(8, dAngle, p.AngleUnit)).append(" ");

                        double SD = PointManager.getInstance(mContext).getSD(pointData[0]);
                        SD = meterToOtherLeica(SD, p.DistanceUnit);
                        sb.append("31..").append("0").append(distUnit).append("+")
                                .append(returnGSIData8(SD)).append(" ");

                        double orEast = meterToOtherLeica(PointManager.getInstance(mContext).getY(pointData[0]),
                                p.DistanceUnit);
                        sb.append("81..").append("0").append(distUnit)
                                .append(orEast < 0 ? "-" : "+").append(returnGSIData8(orEast)).append(" ");

                        double orNorth = meterToOtherLeica(PointManager.getInstance(mContext).getX(pointData[0]),
                                p.DistanceUnit);
                        sb.append("82..").append("0").append(distUnit)
                                .append(orNorth < 0 ? "-" : "+").append(returnGSIData8(orNorth)).append(" ");

                        double orZ = meterToOtherLeica(PointManager.getInstance(mContext).getZ(pointData[0]),
                                p.DistanceUnit);
                        sb.append("83..").append("0").append(distUnit)
                                .append(orZ < 0 ? "-" : "+").append(returnGSIData8(orZ)).append(" ");

                        double oih = meterToOtherLeica(PointManager.getInstance(mContext).getTargetHigh(pointData[0]),
                                p.DistanceUnit);
                        sb.append("87..").append("0").append(distUnit)
                                .append(oih < 0 ? "-" : "+").append(returnGSIData8(oih));
                        sb.append("\r\n");
                        break;
                }
                String pointStr = sb.toString();

                try {
                    bytes = pointStr.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    bytes = null;
                }
                if (bytes != null && bytes.length > 0) {
                    file.Write(bytes, bytes.length);
                    counts[0] += 1;
                }
                if (listener != null) {
                    listener.onProgress(i, counts[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int ExportNTS_300Data(String path, List<ContentValues> pDatas, List<List<Integer>> pointIDList,
                                 ExportProgressListener listener) {
        File file = new File(path);
        DataOutputStream outputStream;
        try {
            outputStream = new DataOutputStream(new FileOutputStream(file, false));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        List<Object> types = new ArrayList<>();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                types.add(pDatas.get(i).get("Type"));
            }
        } catch (Exception e) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
            new File(path).delete();
            return 1;
        }
        Parmas p = ControlGlobalConstant.p;
        StringBuilder sb = new StringBuilder();
        counts[0] = 0;
        counts[1] = pointIDList.size();
        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));
                strTextString = "";
                switch (types.get(i).hashCode()) {
                    case SurveyPointType.type_station_point: { //测站点
                        sb.append(String.format(Locale.ENGLISH, "_'%s_(%s_)%.03f",
                                PointManager.getInstance(null).getPointName(pointData[0]),
                                PointManager.getInstance(null).getPointCode(pointData[0]),
                                PointManager.getInstance(null).getDeviceHigh(pointData[0])));
                        counts[0] += 1;
                        break;
                    }
                    case SurveyPointType.type_only_angle: { //角度测量点
                        double ha = PointManager.getInstance(null).getHA(pointData[0]);
                        double va = PointManager.getInstance(null).getVA(pointData[0]);
                        String angleStr = String.format(Locale.ENGLISH, "_%s_ %c%s%c%s",
                                PointManager.getInstance(null).getPointName(pointData[0]), '<',
                                BaseCalculateManager.getInstance().getStrDegreeFromDecimalDegree(va, 4, 8, 0), '+',
                                BaseCalculateManager.getInstance().getStrDegreeFromDecimalDegree(ha, 4, 8, 0));
                        if (p.CompensateState == 0) {
                            angleStr = angleStr + "+****";
                        } else {
                            angleStr = angleStr + compensateText(p);
                        }
                        angleStr = angleStr + "d";
                        sb.append(angleStr + Meas300End(angleStr,
                                PointManager.getInstance(null).getPointCode(pointData[0]),
                                PointManager.getInstance(null).getTargetHigh(pointData[0])));
                        counts[0] += 1;
                        break;
                    }
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_pole_high_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey: {
                        double ha = PointManager.getInstance(null).getHA(pointData[0]);
                        double va = PointManager.getInstance(null).getVA(pointData[0]);
                        double hd = PointManager.getInstance(null).getHD(pointData[0]);
                        double vd = PointManager.getInstance(null).getVD(pointData[0]);
                        String angleStr = String.format(Locale.ENGLISH, "_+%s_ %c%s%c%s",
                                PointManager.getInstance(null).getPointName(pointData[0]), '<',
                                BaseCalculateManager.getInstance().getStrDegreeFromDecimalDegree(va, 4, 8, 0), '+',
                                BaseCalculateManager.getInstance().getStrDegreeFromDecimalDegree(ha, 4, 8, 0));
                        if (p.CompensateState != 0) {
                            angleStr = angleStr + compensateText(p);
                        } else {
                            angleStr = angleStr + "+****";
                        }
                        angleStr = angleStr + "d";
                        sb.append(angleStr + Meas300End(angleStr,
                                PointManager.getInstance(null).getPointCode(pointData[0]),
                                PointManager.getInstance(null).getTargetHigh(pointData[0])));
                        String ppm = (p.IPpm < 0.0F ? "-" : "+")
                                + String.format(Locale.ENGLISH, "%02d", (int) Math.abs(p.IPpm));
                        String psm = (p.IPsm < 0.0F ? "-" : "+")
                                + String.format(Locale.ENGLISH, "%02d", (int) Math.abs(p.IPsm));
                        String distanceStr = String.format(Locale.ENGLISH, "_+%s_ %c%s%c%s%c%s%c%s%s%s%s",
                                PointManager.getInstance(null).getPointName(pointData[0]), 'R',
                                returnNTS300Data(p.DistanceLeast, hd), 'm',
                                BaseCalculateManager.getInstance().getStrDegreeFromDecimalDegree(va, 4, 8, 0), '+',
                                BaseCalculateManager.getInstance().getStrDegreeFromDecimalDegree(ha, 4, 8, 0), 'd',
                                returnNTS300Data(p.DistanceLeast, vd),
                                p.CompensateState != 0 ? "t00" : "*00", ppm, psm);
                        sb.append(distanceStr + Meas300End(distanceStr,
                                PointManager.getInstance(null).getPointCode(pointData[0]),
                                PointManager.getInstance(null).getTargetHigh(pointData[0])));
                        counts[0] += 1;
                        break;
                    }
                    default:
                        break;
                }
                if (listener != null) {
                    listener.onProgress(i, counts[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 每128个字符组成一个数据块：STX + 数据 + 块序号 + 异或校验 + ETX + 回车换行，最后一块再加EOT
        char[] data = sb.toString().toCharArray();
        int blockCount = data.length / 128;
        if (data.length % 128 > 0) {
            blockCount++;
        }
        int blockIndex = 0;
        int sequence = 0;
        while (blockIndex < blockCount) {
            if (sequence == 10) {
                sequence = 0;
            }
            char[] block = new char[136];
            int lastIndex = blockCount - 1;
            if (blockIndex == lastIndex) {
                block = new char[139];
            }
            Arrays.fill(block, ' ');
            int offset = blockIndex * 128;
            System.arraycopy(data, offset, block, 1, data.length - offset > 128 ? 128 : data.length - offset);
            block[0] = '\u0002';
            block[129] = String.valueOf(sequence).toCharArray()[0];
            int checksum = 0;
            for (int k = 0; k < 130; k++) {
                checksum ^= block[k];
            }
            char[] checksumChars = String.format(Locale.ENGLISH, "%03d", checksum).toCharArray();
            block[130] = checksumChars[0];
            block[131] = checksumChars[1];
            block[132] = checksumChars[2];
            block[133] = '\u0003';
            block[134] = '\r';
            block[135] = '\n';
            if (blockIndex == lastIndex) {
                block[136] = '\u0004';
                block[137] = '\r';
                block[138] = '\n';
            }
            try {
                outputStream.writeBytes(new String(block));
                blockIndex++;
                sequence++;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            outputStream.close();
            return 0;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // 补偿器横轴改正值，格式为 符号+分′秒″
    private String compensateText(Parmas p) {
        double d = SurveyDataRefreshManager.getInstance(null).angleData.getValue()[7]
                - p.HorizontalCompensateCorrect;
        int seconds = (int) (ControlGlobalConstant.secondToDegreed(d) * 3600.0);
        int minute = seconds / 60;
        int second = seconds - minute * 60;
        char sign = d > 0.0 ? '+' : '-';
        return String.format(Locale.ENGLISH, "%c%02d", sign, minute) + "\u2032"
                + String.format(Locale.ENGLISH, "%02d", second) + "\u2033";
    }

    public int ExportNiConRawData(String path, List<ContentValues> pDatas, List<List<Integer>> pointIDList,
                                  ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        List<Object> types = new ArrayList<>();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                types.add(pDatas.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }
        Parmas p = ControlGlobalConstant.p;
        StringBuilder sb = new StringBuilder();
        sb.append("CO,").append("Examplesoft Raw data").append("\r\n");
        sb.append("CO,").append(ProjectManage.GetInstance().GetProjectName()).append("\r\n");
        sb.append("CO,").append("Description:").append(ProjectManage.GetInstance().getRemark()).append("\r\n");
        sb.append("CO,").append("Client:").append("\r\n");
        sb.append("CO,").append("Comments:").append("\r\n");
        sb.append("CO,").append("Downloaded ").append(ProjectManage.GetInstance().getCreateTime()).append("\r\n");
        sb.append("CO,").append("Software: Pre-install version:22.01.26").append("\r\n");
        sb.append("CO,").append("Instrument:").append(RegisterManage.GetInstance(mContext).getMachineID()).append("\r\n");
        sb.append("CO,").append("Dist Units:")
                .append(p.DistanceUnit == 0 ? "Metres" : ControlGlobalConstant.getDistanceUnit()).append("\r\n");
        sb.append("CO,").append("Angle Units:")
                .append(ControlGlobalConstant.getAngleUnit().isEmpty() ? "DDDMMSS" : ControlGlobalConstant.getAngleUnit())
                .append("\r\n");
        sb.append("CO,").append("Zero azimuth:").append("North").append("\r\n");
        String vaModel;
        switch (p.VaState) {
            case 0:
                vaModel = "H0";
                break;
            case 1:
                vaModel = "Zenith";
                break;
            case 2:
                vaModel = "V";
                break;
            default:
                vaModel = "Slop";
                break;
        }
        sb.append("CO,").append("VA:").append(vaModel).append("\r\n");
        String N = mContext.getString(R.string.N);
        String E = mContext.getString(R.string.E);
        String Z = mContext.getString(R.string.Z);
        String orderStr;
        if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
            orderStr = N + E + Z;
        } else {
            orderStr = E + N + Z;
        }
        sb.append("CO,").append("Coord Order:").append(orderStr).append("\r\n");
        sb.append("CO,").append("HA Raw data:").append(SurveyPointInfoManager.GetInstance(mContext).getAzimuth())
                .append("\r\n");
        sb.append("CO,").append("Projection correction:OFF").append("\r\n");
        sb.append("CO,").append("C&R correction:OFF").append("\r\n");
        sb.append("CO,").append("Tilt Correction:").append(p.CompensateState == 0 ? "OFF" : "ON").append("\r\n");
        sb.append("CO,").append(ProjectManage.GetInstance().GetProjectName()).append(" <JOB> Created ")
                .append(ProjectManage.GetInstance().getCreateTime()).append("\r\n");
        strTextString = sb.toString();
        try {
            bytes = strTextString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = null;
        }
        if (bytes != null && bytes.length > 0) {
            file.Write(bytes, bytes.length);
        }

        counts[0] = 0;
        counts[1] = pointIDList.size();
        // 测量数据先缓存，在文件末尾写入；坐标点直接写入
        StringBuffer measureBuffer = new StringBuffer();
        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));
                strTextString = "";
                String pointStr;
                boolean writeDirectly = false;
                switch (types.get(i).hashCode()) {
                    case SurveyPointType.type_station_point:
                        pointStr = stationPointNicon(pointData[0]);
                        break;
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_pole_high_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                        pointStr = surveyPointNicon(pointData[0]);
                        break;
                    case SurveyPointType.type_input_point:
                    case SurveyPointType.type_inport_point: {
                        String mpStr = "MP," + PointManager.getInstance(mContext).getPointName(pointData[0]) + ",,";
                        Point point = PointManager.getInstance(mContext).getGeometry(pointData[0]);
                        if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
                            mpStr = mpStr + ControlGlobalConstant.showDistanceText(point.getX()) + ","
                                    + ControlGlobalConstant.showDistanceText(point.getY()) + ","
                                    + ControlGlobalConstant.showDistanceText(point.getZ()) + ",";
                        } else {
                            mpStr = mpStr + ControlGlobalConstant.showDistanceText(point.getY()) + ","
                                    + ControlGlobalConstant.showDistanceText(point.getX()) + ","
                                    + ControlGlobalConstant.showDistanceText(point.getZ()) + ",";
                        }
                        pointStr = mpStr + PointManager.getInstance(mContext).getPointCode(pointData[0]);
                        writeDirectly = true;
                        break;
                    }
                    case SurveyPointType.type_point_stakeout:
                    case SurveyPointType.type_line_stakeout:
                    case SurveyPointType.type_curve_stakeout:
                    case SurveyPointType.type_road_stakeout:
                    case SurveyPointType.type_angle_stakeout:
                    case SurveyPointType.type_sector_stakeout:
                    case SurveyPointType.type_slop_stakeout:
                    case SurveyPointType.type_tunnel_stakeout:
                    case SurveyPointType.type_bridge_stakeout:
                    case SurveyPointType.type_back_calculation_stakeout:
                    case SurveyPointType.type_hole_stakeout:
                    case SurveyPointType.type_tunnel_analyse_stakeout:
                    case SurveyPointType.type_culvert_stakeout:
                    case SurveyPointType.type_line_direction_stakeout:
                    case SurveyPointType.type_reference_line_stakeout:
                    case SurveyPointType.type_reference_arc_stakeout:
                    case SurveyPointType.type_conical_slope_stakeout:
                        pointStr = stakeoutNicon(pointData[0]);
                        break;
                    default:
                        pointStr = "";
                        break;
                }
                if (!pointStr.isEmpty()) {
                    strTextString = pointStr + "\r\n";
                    try {
                        bytes = strTextString.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        bytes = null;
                    }
                    if (bytes != null && bytes.length > 0) {
                        if (writeDirectly) {
                            file.Write(bytes, bytes.length);
                        } else {
                            measureBuffer.append(strTextString);
                        }
                        counts[0] += 1;
                    }
                    if (listener != null) {
                        listener.onProgress(counts[0], counts[1]);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        String footer = "CO,Temp:" + p.ITemp + " CPress:" + p.IPress + "hPa Prism:" + p.IPsm + "mm "
                + ProjectManage.GetInstance().getCreateTime() + "\r\n";
        try {
            strTextString = footer;
            bytes = footer.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = null;
        }
        if (bytes != null && bytes.length > 0) {
            file.Write(bytes, bytes.length);
        }
        if (measureBuffer.length() != 0) {
            try {
                bytes = measureBuffer.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = null;
            }
            if (bytes != null && bytes.length > 0) {
                file.Write(bytes, bytes.length);
            }
        }
        file.CloseFile();
        return 0;
    }

    String Meas300End(String data, String code, double targetHigh) {
        char[] chars = data.toCharArray();
        int checksum = 0;
        for (int i = 0; i < chars.length; i++) {
            checksum ^= chars[i];
        }
        return String.format(Locale.ENGLISH, "%03d", checksum) + "_*" + code + "_," + targetHigh;
    }

    public double StringToDouble(String value) {
        if (value.isEmpty()) {
            return 0.0;
        }
        int unit = ControlGlobalConstant.p.DistanceUnit;
        double d = unit != 3 && unit != 4 ? Double.parseDouble(value)
                : BaseCalculateManager.getInstance().lenghtStringToDouble(value);
        return BaseCalculateManager.getInstance().otherToMeter(d, ControlGlobalConstant.p.DistanceUnit);
    }

    public int ExportFileGtsOriginalData(String path, List<ContentValues> tempPointList, List<List<Integer>> pointIDList,
                                         boolean isHideCoordinate) {

        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        List<Object> typeList = new ArrayList<>();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                typeList.add(tempPointList.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }
        //工程基本信息
        strTextString = projectGstMessage();
        try {
            bytes = strTextString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = null;
        }
        if (bytes != null && bytes.length > 0) {
            file.Write(bytes, bytes.length);
        }

        counts[0] = 0;
        counts[1] = pointIDList.size();
        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));
                String pointStr;
                strTextString = "";
                switch (typeList.get(i).hashCode()) {
                    case 2:
                        pointStr = gstBackSignAngle(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_station_point:
                        pointStr = gstStationPoint(pointData[0]);
                        break;
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                    case SurveyPointType.type_pole_high_survey:
                        pointStr = gstSurveyPoint(pointData[0]);
                        break;
                    case SurveyPointType.type_only_angle:
                        pointStr = gstAngle(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_input_point:
                    case SurveyPointType.type_calculate_point:
                    case SurveyPointType.type_inport_point:
                    case SurveyPointType.type_gnss_point:
                    case SurveyPointType.type_control_point:
                        pointStr = gstTapInputPoint(pointData[0]);
                        break;
                    case SurveyPointType.type_point_stakeout:
                    case SurveyPointType.type_line_stakeout:
                    case SurveyPointType.type_curve_stakeout:
                    case SurveyPointType.type_road_stakeout:
                    case SurveyPointType.type_angle_stakeout:
                    case SurveyPointType.type_sector_stakeout:
                    case SurveyPointType.type_slop_stakeout:
                    case SurveyPointType.type_tunnel_stakeout:
                    case SurveyPointType.type_bridge_stakeout:
                    case SurveyPointType.type_back_calculation_stakeout:
                    case SurveyPointType.type_hole_stakeout:
                    case SurveyPointType.type_tunnel_analyse_stakeout:
                    case SurveyPointType.type_culvert_stakeout:
                    case SurveyPointType.type_line_direction_stakeout:
                    case SurveyPointType.type_reference_line_stakeout:
                    case SurveyPointType.type_reference_arc_stakeout:
                    case SurveyPointType.type_conical_slope_stakeout:
                        pointStr = gstStakeout(pointData[0]);
                        break;
                    default:
                        pointStr = "";
                        break;
                }

                if (!pointStr.isEmpty()) {
                    strTextString += pointStr + "\r\n";
                    bytes = strTextString.getBytes();
                    if (bytes != null && bytes.length > 0) {
                        if (file.Write(bytes, bytes.length)) {
                            counts[0] += 1;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int ExportFileGtsOriginalData(String path, List<ContentValues> tempPointList, List<List<Integer>> pointIDList,
                                         boolean isHideCoordinate, ExportProgressListener listener) {

        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        List<Object> typeList = new ArrayList<>();
        try {
            for (int i = 0; i < pointIDList.size(); i++) {
                typeList.add(tempPointList.get(i).get("Type"));
            }
        } catch (Exception e) {
            file.CloseFile();
            new File(path).delete();
            return 1;
        }
        //工程基本信息
        strTextString = projectGstMessage();
        try {
            bytes = strTextString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = null;
        }
        if (bytes != null && bytes.length > 0) {
            file.Write(bytes, bytes.length);
        }

        counts[0] = 0;
        counts[1] = pointIDList.size();
        tempCounts[0] = 0;
        tempCounts[1] = pointIDList.size();
        for (int i = 0; i < pointIDList.size(); i++) {
            try {
                List<Integer> listID = pointIDList.get(i);
                ContentValues[] pointData = new ContentValues[1];
                pointData[0] = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));
                String pointStr;
                strTextString = "";
                switch (typeList.get(i).hashCode()) {
                    case 2:
                        counts[0] += 1;
                        pointStr = gstBackSignAngle(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_station_point:
                        counts[0] += 1;
                        pointStr = gstStationPoint(pointData[0]);
                        break;
                    case SurveyPointType.type_normal_survey:
                    case SurveyPointType.type_pole_high_survey:
                        counts[0] += 1;
                        pointStr = gstSurveyPoint(pointData[0]);
                        break;
                    case SurveyPointType.type_only_angle:
                        counts[0] += 1;
                        pointStr = gstAngle(pointData[0], isHideCoordinate);
                        break;
                    case SurveyPointType.type_distance_eccentricity:
                    case SurveyPointType.type_line_eccentricity:
                    case SurveyPointType.type_plane_eccentricity:
                    case SurveyPointType.type_cylinder_survey:
                        counts[0] += 1;
                        pointStr = gstSurveyPoint(pointData[0]);
                        break;
                    case SurveyPointType.type_point_stakeout:
                    case SurveyPointType.type_line_stakeout:
                    case SurveyPointType.type_curve_stakeout:
                    case SurveyPointType.type_road_stakeout:
                    case SurveyPointType.type_angle_stakeout:
                    case SurveyPointType.type_sector_stakeout:
                    case SurveyPointType.type_slop_stakeout:
                    case SurveyPointType.type_tunnel_stakeout:
                    case SurveyPointType.type_bridge_stakeout:
                    case SurveyPointType.type_back_calculation_stakeout:
                    case SurveyPointType.type_hole_stakeout:
                    case SurveyPointType.type_tunnel_analyse_stakeout:
                    case SurveyPointType.type_culvert_stakeout:
                    case SurveyPointType.type_line_direction_stakeout:
                    case SurveyPointType.type_reference_line_stakeout:
                    case SurveyPointType.type_reference_arc_stakeout:
                    case SurveyPointType.type_conical_slope_stakeout:
                        counts[0] += 1;
                        pointStr = gstStakeout(pointData[0]);
                        break;
                    default:
                        counts[1] -= 1;
                        pointStr = "";
                        break;
                }

                if (!pointStr.isEmpty()) {
                    strTextString += pointStr + "\r\n";
                    bytes = strTextString.getBytes();
                    if (bytes != null && bytes.length > 0) {
                        if (file.Write(bytes, bytes.length)) {
                            tempCounts[0] += 1;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onProgress(i, tempCounts[1]);
            }
        }
        file.CloseFile();
        return 0;
    }

    public boolean exportFileMapCodePoints(String path, List<MapCodePoint> mapPoints, List<Integer> exportList
            , ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(path);
        counts[0] = 0;
        counts[1] = exportList.size();
        for (int i = 0; i < exportList.size(); ++i) {
            try {
                MapCodePoint mapPoint = mapPoints.get(exportList.get(i));
                String strData = mapPoint.getPointName() + ","
                        + mapPoint.getMapCode() + ","
                        + mapPoint.getN() + ","
                        + mapPoint.getE() + ","
                        + mapPoint.getZ()
                        + "\r\n";
                bytes = strData.getBytes(StandardCharsets.UTF_8);
                if (bytes != null && bytes.length > 0) {
                    file.Write(bytes, bytes.length);
                    counts[0] += 1;
                }
                if (listener == null) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }
            listener.onProgress(i, counts[1]);
        }
        file.CloseFile();
        return true;
    }

    public int ExportTunnelData(Context context, String filePath) {
        List<ContentValues> pointDataList = PointManager.getInstance(context).getPointList();
        List<ContentValues> exportData = new ArrayList<>();
        for (int i = 0; i < pointDataList.size(); i++) {
            if (PointManager.getInstance(context).getType(pointDataList.get(i)) == SurveyPointType.type_tunnel_cal) {
                exportData.add(pointDataList.get(i));
            }
        }

        if (exportData.size() <= 0) {
            return -1;
        }
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        try {
            String orderStr = createTunnelOrderHead() + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        for (ContentValues item : exportData) {
            String fullStr = convertLTunnelToString(context, item) + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                file.Write(strArray, strArray.length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int exportCsv(String filePath, List<ContentValues> pDatas, ArrayList<Integer> coordinateOrder) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        try {
            String orderStr = createOrderHead(coordinateOrder) + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        for (ContentValues item : pDatas) {
            String fullStr = convertCoordinateToString(item, coordinateOrder) + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                file.Write(strArray, strArray.length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int exportCsv(String filePath, List<ContentValues> pDatas, ArrayList<Integer> coordinateOrder
            , ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        try {
            String orderStr = createOrderHead(coordinateOrder) + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        counts[0] = 0;
        counts[1] = pDatas.size();
        for (int i = 0; i < pDatas.size(); ++i) {
            ContentValues contentValues = pDatas.get(i);
            String fullStr = convertCoordinateToString(contentValues, coordinateOrder) + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                if (file.Write(strArray, strArray.length)) {
                    counts[0] += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onProgress(i, counts[1]);
            }
        }
        file.CloseFile();
        return 0;
    }

    public int exportDat(String filePath, List<ContentValues> pDatas, ArrayList<Integer> coordinateOrder) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);

        try {
            String orderStr = createOrderHead(coordinateOrder) + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        for (ContentValues item : pDatas) {
            String fullStr = convertCoordinateToString(item, coordinateOrder) + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                file.Write(strArray, strArray.length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int exportDat(String filePath, List<ContentValues> pDatas, ArrayList<Integer> coordinateOrder
            , ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);

        try {
            String orderStr = createOrderHead(coordinateOrder) + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        counts[0] = 0;
        counts[1] = pDatas.size();
        for (int i = 0; i < pDatas.size(); ++i) {
            ContentValues item = pDatas.get(i);
            String fullStr = convertCoordinateToString(item, coordinateOrder) + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                if (file.Write(strArray, strArray.length)) {
                    counts[0] += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onProgress(i, counts[1]);
            }
        }
        file.CloseFile();
        return 0;
    }

    /*
     * 系统不同数据，转换单位不同
     */
    double meterToOtherLeica(double meter, int Unit) {
        if (Unit == 0)  //m
        {
            return meter;
        } else {   //其他单位Ft
            return meter * 3.2808333333333;
        }
    }

    //将以0.1秒为单位的角度转换为全局角度单位的值
    private double degreeToOther(double degree, int AngleUnit) {
        double angle = 0;
        switch (AngleUnit) {
            case 0: { // 度
                angle = degree / 36000.0;
            }
            break;
            case 1:  // GON
                angle = degree / 100000.0 * 3.0864197530864197;
                break;
            case 2: // MIL
                angle = degree / 1000.0 * 0.49382716049382713;
                break;
            case 3: // DMS
            {
                double degree_converted = degree / 10.0;
                int d_degree = (int) (degree_converted / 3600.0);
                degree_converted = degree_converted - 3600 * d_degree;
                int d_minute = (int) (degree_converted / 60.0);
                degree_converted = degree_converted - 60 * d_minute;

                String str = String.format("%d.%02d%02d", d_degree, d_minute, (int) degree_converted);
                angle = Double.parseDouble(str);
            }
            break;
        }
        return angle;
    }

    /*
     * 系统不同数据，转换角度不同
     */
    private String returnGISAngle(int iHeight, double x, int nAngleUnit) {
        String resultStr = "";
        int x1 = 0;
        switch (nAngleUnit) {
            case 0:   //度
            case 1:   //gon
                x1 = (int) (x * 100000);
                break;
            case 2:   // MIL
                x1 = (int) (x * 1000);
                break;
            case 3: {   // DMS
                String degreephase = String.format(Locale.ENGLISH, "%.4f", x) + "0";
                degreephase = degreephase.replace(".", "");
                x1 = Integer.parseInt(degreephase);
                break;
            }
        }

        if (iHeight == 8) {
            resultStr = String.format(Locale.ENGLISH, "%08d", x1);
        } else {
            resultStr = String.format(Locale.ENGLISH, "%016d", x1);
        }

        return resultStr;
    }

    /*
     * 系统不同数据，转换距离不同
     */
    private String returnGSIData(double x) {

        double peakTemp = Math.abs(x);
        String resultStr = "";
        String tempStr = String.format(Locale.ENGLISH, "%.3f", peakTemp);
        tempStr = tempStr.replaceAll(",", ".");
        String[] strArray = tempStr.split("\\.");
        if (strArray.length >= 2) {
            int height = 16 - strArray[1].length();
            resultStr = String.format(Locale.ENGLISH, "%0" + height + "d%s", Integer.parseInt(strArray[0]), strArray[1]);
        } else {
            int height = 16 - strArray[0].length();
            resultStr = String.format(Locale.ENGLISH, "%0" + height + "d", Integer.parseInt(strArray[0]));
        }

        return resultStr;
    }

    /*
     * 系统不同数据，转换距离不同
     */
    private String returnGSIData8(double x) {
        double peakTemp = Math.abs(x);
        String resultStr = "";
        String tempStr = String.format("%.3f", peakTemp);
        tempStr = tempStr.replaceAll(",", ".");
        String[] strArray = tempStr.split("\\.");
        if (strArray[0].length() >= 8) {
            return strArray[0].substring(0, 8);
        }
        if (strArray.length >= 2) {
            int height = 8 - strArray[1].length();
            resultStr = String.format(Locale.ENGLISH, "%0" + height + "d%s", Integer.parseInt(strArray[0]), strArray[1]);
        } else {
            int height = 8 - strArray[0].length();
            resultStr = String.format(Locale.ENGLISH, "%0" + height + "d", Integer.parseInt(strArray[0]));
        }
        resultStr = resultStr.replaceAll(",", "");
        return resultStr;
    }

    private String returnNTS300Data(int distanceLeast, double value) {
        String sign = value < 0.0 ? "-" : "+";
        String[] strArray = String.format(Locale.ENGLISH, "%.03f", Math.abs(value)).split("\\.");
        String digits = strArray[0] + strArray[1];
        String format = sign + "%0" + (8 - digits.length()) + "d%s";
        return String.format(Locale.ENGLISH, format, 0, digits);
    }

    public int ImportCoordinateData(String path, ArrayList<Integer> coordinateOrder, ExportProgressListener listener) {
        File file = new File(path);
        InputStreamReader isr = null;
        try {
            counts[0] = 0;
            counts[1] = IOFileManage.getFileLineNum(path);
            isr = new InputStreamReader(new FileInputStream(file), getTextFileCharset(path));
            BufferedReader br = new BufferedReader(isr);
            String[] line = new String[1];
            line[0] = br.readLine();
            // 跳过文件开头的工程信息行
            int index = -1;
            int validRows = 0;
            while (line[0] != null) {
                if (index < validRows) {
                    if (line[0].startsWith("JOB \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("DATE \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("NAME \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("INST \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("UNITS \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("ORDER \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    index++;
                    continue;
                }
                break;
            }

            if (validRows == 0 || validRows == 6) {
                try {
                    if (validRows == 6) {
                        validRows -= 6;
                        counts[1] -= 6;
                    }
                    SurveyManager.geoPackage.getConnection().getDb().getDb().beginTransaction();
                    while (line[0] != null) {
                        String[] str = line[0].split(",");
                        if ((coordinateOrder.get(coordinateOrder.size() - 1) == 1
                                || coordinateOrder.get(coordinateOrder.size() - 1) == 0) && str.length == 4) {
                            str = new String[]{str[0], str[1], str[2], str[3], ""};
                        }
                        if (str.length <= 4) {
                            line[0] = br.readLine();
                            continue;
                        }
                        String[] strPointName = new String[1];
                        String[] strPointCode = new String[1];
                        String[] strPointX = new String[1];
                        String[] strPointY = new String[1];
                        String[] strPointZ = new String[1];
                        for (int i = 0; i < coordinateOrder.size(); i++) {
                            switch (coordinateOrder.get(i)) {
                                case 0:
                                    strPointName[0] = str[i];
                                    break;
                                case 1:
                                    strPointCode[0] = str[i];
                                    break;
                                case 2:
                                    strPointX[0] = str[i];
                                    break;
                                case 3:
                                    strPointY[0] = str[i];
                                    break;
                                case 4:
                                    strPointZ[0] = str[i];
                                    break;
                            }
                        }

                        if (StringUtil.isNumeric(strPointX[0].trim())
                                && StringUtil.isNumeric(strPointY[0].trim())
                                && StringUtil.isNumeric(strPointZ[0].trim())) {
                            PointManager.getInstance(null).savePointInfoToSurveyTable(strPointName[0],
                                    strPointCode[0], strPointCode[0], SurveyPointType.type_inport_point,
                                    StringToDouble(strPointX[0]), StringToDouble(strPointY[0]),
                                    StringToDouble(strPointZ[0]));
                            counts[0] = ++validRows;
                        }
                        line[0] = br.readLine();
                        if (listener != null) {
                            listener.onProgress(validRows, counts[1]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                } finally {
                    br.close();
                    isr.close();
                    SurveyManager.geoPackage.getConnection().getDb().getDb().setTransactionSuccessful();
                    SurveyManager.geoPackage.getConnection().getDb().getDb().endTransaction();
                }
            } else {
                br.close();
                isr.close();
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException ignored) {
                }
            }
            return 1;
        }
        return 0;
    }

    public int ImportCoordinateData(String path, ArrayList<Integer> coordinateOrder) {
        File file = new File(path);
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String[] line = new String[1];
            line[0] = br.readLine();
            // 跳过文件开头的工程信息行
            int index = -1;
            int validRows = 0;
            while (line[0] != null) {
                if (index < validRows) {
                    if (line[0].startsWith("JOB \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("DATE \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("NAME \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("INST \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("UNITS \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    if (line[0].startsWith("ORDER \t")) {
                        line[0] = br.readLine();
                        validRows++;
                    }
                    index++;
                    continue;
                }
                break;
            }

            if (validRows == 0 || validRows == 6) {
                try {
                    SurveyManager.geoPackage.getConnection().getDb().getDb().beginTransaction();
                    while (line[0] != null) {
                        String[] str = line[0].split(",");
                        if ((coordinateOrder.get(coordinateOrder.size() - 1) == 1
                                || coordinateOrder.get(coordinateOrder.size() - 1) == 0) && str.length == 4) {
                            str = new String[]{str[0], str[1], str[2], str[3], ""};
                        }
                        if (str.length <= 4) {
                            line[0] = br.readLine();
                            continue;
                        }
                        String[] strPointName = new String[1];
                        String[] strPointCode = new String[1];
                        String[] strPointX = new String[1];
                        String[] strPointY = new String[1];
                        String[] strPointZ = new String[1];
                        for (int i = 0; i < coordinateOrder.size(); i++) {
                            switch (coordinateOrder.get(i)) {
                                case 0:
                                    strPointName[0] = str[i];
                                    break;
                                case 1:
                                    strPointCode[0] = str[i];
                                    break;
                                case 2:
                                    strPointX[0] = str[i];
                                    break;
                                case 3:
                                    strPointY[0] = str[i];
                                    break;
                                case 4:
                                    strPointZ[0] = str[i];
                                    break;
                            }
                        }

                        if (StringUtil.isNumeric(strPointX[0].trim())
                                && StringUtil.isNumeric(strPointY[0].trim())
                                && StringUtil.isNumeric(strPointZ[0].trim())) {
                            PointManager.getInstance(null).savePointInfoToSurveyTable(strPointName[0],
                                    strPointCode[0], strPointCode[0], SurveyPointType.type_inport_point,
                                    StringToDouble(strPointX[0]), StringToDouble(strPointY[0]), StringToDouble(strPointZ[0]));
                        }
                        line[0] = br.readLine();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                } finally {
                    br.close();
                    isr.close();
                    SurveyManager.geoPackage.getConnection().getDb().getDb().setTransactionSuccessful();
                    SurveyManager.geoPackage.getConnection().getDb().getDb().endTransaction();
                }
            } else {
                br.close();
                isr.close();
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException ignored) {
                }
            }
            return 1;
        }
        return 0;
    }

    public int ImportNCNCoordinateData(String path, ExportProgressListener listener) {
        File file = new File(path);
        try {
            counts[0] = 0;
            counts[1] = IOFileManage.getFileLineNum(path);
            InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String[] line = new String[1];
            line[0] = br.readLine();
            try {
                SurveyManager.geoPackage.getConnection().getDb().getDb().beginTransaction();
                int index = 0;
                while (line[0] != null) {
                    String[] str = line[0].split(" ");
                    if (str.length == 4) {
                        str = new String[]{str[0], str[1], str[2], str[3], ""};
                    }
                    if (str.length > 4) {
                        // 每行顺序：点名 E N Z 编码
                        String[] strPointName = new String[1];
                        String[] strPointCode = new String[1];
                        String[] strPointX = new String[1];
                        String[] strPointY = new String[1];
                        String[] strPointZ = new String[1];
                        for (int i = 0; i < str.length; i++) {
                            switch (i) {
                                case 0:
                                    strPointName[0] = str[i];
                                    break;
                                case 1:
                                    strPointY[0] = str[i];
                                    break;
                                case 2:
                                    strPointX[0] = str[i];
                                    break;
                                case 3:
                                    strPointZ[0] = str[i];
                                    break;
                                case 4:
                                    strPointCode[0] = str[i];
                                    break;
                            }
                        }

                        if (StringUtil.isNumeric(strPointX[0].trim())
                                && StringUtil.isNumeric(strPointY[0].trim())
                                && StringUtil.isNumeric(strPointZ[0].trim())) {
                            PointManager.getInstance(null).savePointInfoToSurveyTable(strPointName[0],
                                    strPointCode[0], strPointCode[0], SurveyPointType.type_inport_point,
                                    StringToDouble(strPointX[0]), StringToDouble(strPointY[0]), StringToDouble(strPointZ[0]));
                            counts[0] = ++index;
                        }
                    } else {
                        return 2;
                    }
                    line[0] = br.readLine();
                    if (listener != null) {
                        listener.onProgress(index, counts[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            } finally {
                br.close();
                isr.close();
                SurveyManager.geoPackage.getConnection().getDb().getDb().setTransactionSuccessful();
                SurveyManager.geoPackage.getConnection().getDb().getDb().endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    public int exportGTS7Coord(String filePath, List<ContentValues> pDatas) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        for (ContentValues item : pDatas) {
            StringBuilder sb = new StringBuilder();
            Point point = PointManager.getInstance(mContext).getGeometry(item);
            if (Double.isNaN(point.getX())
                    && Double.isNaN(point.getY())
                    && Double.isNaN(point.getZ())) {
                file.CloseFile();
                return 1;
            }
            sb.append(PointManager.getInstance(mContext).getPointName(item)).append(",");          //点名/PT
            sb.append(String.format(Locale.ENGLISH, "%.3f", point.getX())).append(",");   //x/N
            sb.append(String.format(Locale.ENGLISH, "%.3f", point.getY())).append(",");   //y/E
            sb.append(String.format(Locale.ENGLISH, "%.3f", point.getZ())).append("");           //z/Z
            String fullStr = sb.toString() + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                file.Write(strArray, strArray.length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int exportGTS7Coord(String filePath, List<ContentValues> pDatas, ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        counts[0] = 0;
        counts[1] = pDatas.size();
        for (int i = 0; i < pDatas.size(); ++i) {
            ContentValues item = pDatas.get(i);
            StringBuilder sb = new StringBuilder();
            Point point = PointManager.getInstance(mContext).getGeometry(item);
            if (Double.isNaN(point.getX())
                    && Double.isNaN(point.getY())
                    && Double.isNaN(point.getZ())) {
                file.CloseFile();
                return 1;
            }
            sb.append(PointManager.getInstance(mContext).getPointName(item)).append(",");          //点名/PT
            sb.append(String.format(Locale.ENGLISH, "%.3f", point.getX())).append(",");   //x/N
            sb.append(String.format(Locale.ENGLISH, "%.3f", point.getY())).append(",");   //y/E
            sb.append(String.format(Locale.ENGLISH, "%.3f", point.getZ())).append("");           //z/Z
            String fullStr = sb.toString() + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                if (file.Write(strArray, strArray.length)) {
                    counts[0] += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onProgress(i, counts[1]);
            }
        }
        file.CloseFile();
        return 0;
    }

    private String getTextFileCharset(String path) {
        String charset = Charset.defaultCharset().displayName();
        String[] testCharset = new String[]{"US-ASCII", "UTF-8", "GB2312", "BIG5", "GBK", "GB18030",
                "UTF-16BE", "UTF-16LE", "UTF-16", "UNICODE"};
        for (int i = 0; i < testCharset.length; i++) {
            String item = testCharset[i];
            CharsetDecoder decoder = Charset.forName(item).newDecoder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path),
                    decoder))) {
                while (reader.readLine() != null) {
                }
                Log.d("TAG", "getTextFileCharset: is " + item + ",break");
                charset = item;
                break;
            } catch (MalformedInputException ex) {
                Log.d("TAG", "getTextFileCharset: not " + item + ",continue");
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        }
        Log.e("TAG", "getTextFileCharset: " + charset);
        return charset;
    }

    public interface ExportProgressListener {
        void onProgress(int progress, int totalSize);
    }

    public int[] getCounts() {
        return counts;
    }

    private String extractUnit() {
        Parmas para = ControlGlobalConstant.p;
        StringBuilder strBuild = new StringBuilder();
        String N = mContext.getString(R.string.N);
        String E = mContext.getString(R.string.E);
        String Z = mContext.getString(R.string.Z);
        String orderStr;
        if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
            orderStr = N + E + Z;
        } else {
            orderStr = E + N + Z;
        }
        String vaModel;
        switch (para.VaState) {
            case 0:
                vaModel = "H";  //H
                break;
            case 1:
                vaModel = "Z";  //Z
                break;
            case 2:
                vaModel = "V";  //V
                break;
            default:
                vaModel = "Slop";  //S
                break;
        }
        String distanceUnit = ControlGlobalConstant.getDistanceUnit();
        distanceUnit = distanceUnit.compareTo("m") == 0 ? "M" : distanceUnit;
        String angleUnit;
        switch (para.AngleUnit) {
            case 0:
                angleUnit = "DEG";
                break;
            case 1:
                angleUnit = "GON";
                break;
            case 2:
                angleUnit = "MIL";
                break;
            default:
                angleUnit = "DMS";
                break;
        }
        String tempUnit;
        if (para.TemperatureUnit == 0) {
            tempUnit = "C";
        } else {
            tempUnit = "F";
        }

        strBuild = strBuild.append("ORDER \t").append(orderStr).append("\r\n")
                .append("VAMODE \t").append(vaModel).append("\r\n")
                .append("L/R \t").append(para.HorizontalAngleStatue == 0 ? "R" : "L").append("\r\n")
                .append("UNITS \t").append(distanceUnit).append(",").append(angleUnit).append(",")
                .append(tempUnit).append(",").append(ControlGlobalConstant.getPressUnit()).append("\r\n")
                .append("SCALE \t").append(para.FGrid).append(",").append(para.FScale).append(",").append(para.IElev)
                .append(",").append("\r\n")
                .append("ATMOS \t").append(para.ITemp).append(",").append(para.IPress).append("\r\n");
        return strBuild.toString();
    }

    private String projectMessage() {
        StringBuilder siteInfo = new StringBuilder();
        siteInfo.append("JOB \t").append(ProjectManage.GetInstance().GetProjectName()).append(",")
                .append(ProjectManage.GetInstance().getRemark()).append("\r\n")
                .append("DATE \t").append(ProjectManage.GetInstance().getCreateTime()).append("\r\n")
                .append("NAME \t").append(ProjectManage.GetInstance().getOperator()).append("\r\n")
                .append("INST \t").append(RegisterManage.GetInstance(mContext).getMachineID()).append("\r\n")
                .append(extractUnit());
        return siteInfo.toString();
    }

    private String projectGstMessage() {
        Parmas para = ControlGlobalConstant.p;
        String dUnit = ControlGlobalConstant.getDistanceUnit();
        String aUnit = ControlGlobalConstant.getAngleUnit();
        if (aUnit.compareTo("") == 0) {
            aUnit = "dms";
        }
        String time = ProjectManage.GetInstance().getCreateTime();
        String[] timeArray = time.split(" ");
        String date = "";
        String dateTime = "";
        if (timeArray.length == 1) {
            date = timeArray[0];
        } else if (timeArray.length > 1) {
            date = timeArray[0];
            dateTime = timeArray[1];
        }
        StringBuilder sb = new StringBuilder();
        sb.append("GTS-600 v3.1 \r\n");
        sb.append("JOB ").append(ProjectManage.GetInstance().GetProjectName()).append(",")
                .append(ProjectManage.GetInstance().getRemark()).append("\r\n");
        sb.append("DATE ").append(date).append(",").append(dateTime).append("\r\n");
        sb.append("NAME ").append(ProjectManage.GetInstance().getOperator()).append("\r\n");
        sb.append("INST ").append(RegisterManage.GetInstance(mContext).getMachineID()).append("\r\n");
        sb.append("UNITS ").append(dUnit).append(",").append(aUnit).append("\r\n");
        sb.append("SCALE ").append(para.FGrid).append(",").append(para.FScale).append(",").append(para.IElev).append("\r\n");
        sb.append("ATMOS \t").append(para.ITemp).append(",").append(para.IPress).append("\r\n");
        return sb.toString();
    }

    //项目信息
    private String projectCoordinateMessage() {
        String unit = ControlGlobalConstant.getDistanceUnit();
        unit = unit.compareTo("m") == 0 ? "M" : unit;
        StringBuilder siteInfo = new StringBuilder();
        siteInfo.append("JOB \t").append(ProjectManage.GetInstance().GetProjectDirectory()).append("/")
                .append(ProjectManage.GetInstance().GetProjectName()).append(",")
                .append(ProjectManage.GetInstance().getRemark()).append("\r\n")
                .append("DATE \t").append(ProjectManage.GetInstance().getCreateTime()).append("\r\n")
                .append("NAME \t").append(ProjectManage.GetInstance().getOperator()).append("\r\n")
                .append("INST \t").append(RegisterManage.GetInstance(mContext).getMachineID()).append("\r\n")
                .append("UNITS \t").append(unit).append("\r\n");

        String order = (SharedPreferencesWrapper.GetInstance(null).getOrder());
        String tempORDER = order.substring(order.indexOf("：") + 1);
        String orderSub = tempORDER.substring(tempORDER.indexOf(":") + 1);
        String[] orderArray = orderSub.split("、");
        StringBuilder gsiBuffer = new StringBuilder();
        String gNorth = mContext.getResources().getString(R.string.N);
        String gEast = mContext.getResources().getString(R.string.E);
        String gHeight = mContext.getResources().getString(R.string.Z);
        String strPtCode = "CODE";

        if (orderArray[0].compareTo("") == 0) {
            gsiBuffer.append("PT,");
            gsiBuffer.append(strPtCode).append(",");
            gsiBuffer.append(gEast).append(",");
            gsiBuffer.append(gNorth).append(",");
            gsiBuffer.append(gHeight);
        }

        for (int i = 0; i < orderArray.length; i++) {
            if (StringUtil.isPointNameTranslate(orderArray[i])) {
                String strPtNum = "PT";
                gsiBuffer.append(strPtNum);
            } else if (StringUtil.isPointCodeTranslate(orderArray[i])) {
                gsiBuffer.append(strPtCode);
            } else if (StringUtil.isPointNTranslate(orderArray[i])) {
                gsiBuffer.append(gNorth);
            } else if (StringUtil.isPointETranslate(orderArray[i])) {
                gsiBuffer.append(gEast);
            } else if (orderArray[i].compareTo(mContext.getResources().getString(R.string.Z)) == 0) {
                gsiBuffer.append(gHeight);
            }
            if (i != orderArray.length - 1) {
                gsiBuffer.append(",");
            }
        }
        siteInfo.append("ORDER \t").append(gsiBuffer).append("\r\n");
        return siteInfo.toString();
    }

    private String gstAngle(ContentValues pointData, boolean isHideCoordinate) {
        StringBuilder sb = new StringBuilder();
        sb.append("SS ").append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData))).append(",");
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        sb.append("\r\nHV ");
        sb.append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        return sb.toString();
    }

    private String gstBackSignAngle(ContentValues pointData, boolean isHideCoordinate) {
        return "BKB ," + CommonFunction.getStrDegreeFromDecimalDegree(
                PointManager.getInstance(mContext).getTargetHigh(pointData), 3, 10);
    }

    private String gstBackSignPoint(ContentValues pointData) {
        int fid = PointManager.getInstance(mContext).getFID(pointData);
        ArrayList stationList = ((IDatabaseService) ARouter.getInstance().build("/Server/StationServer").navigation())
                .query(String.format(Locale.ENGLISH, "%s like %d and %s like %d", "StationID", fid,
                        "StationType", 2));
        if (stationList.size() > 0) {
            return "BKB null," + CommonFunction.getStrDegreeFromDecimalDegree(Double.parseDouble(
                    (String) ((AttributesRow) stationList.get(0)).getValue("BackSignAngle")), 3, 10);
        }
        return "BKB " + pointData.get("B_Point_name") + ","
                + CommonFunction.getStrDegreeFromDecimalDegree(
                PointManager.getInstance(mContext).getTargetHigh(pointData), 3, 10);
    }

    private String gstStakeout(ContentValues pointData) {
        StringBuilder sb = new StringBuilder();
        sb.append("SS ").append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData))).append(",");
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        sb.append("\r\nSD ");
        sb.append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getSD(pointData)));
        return sb.toString();
    }

    private String gstStationPoint(ContentValues pointData) {
        StringBuilder sb = new StringBuilder();
        sb.append("STN ").append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getDeviceHigh(pointData))).append(",");
        String backName = pointData.getAsString("B_Point_name");
        if (backName != null && backName.compareTo("") != 0) {
            Point point = PointManager.getInstance(mContext).getGeometry(pointData);
            sb.append("\r\nXYZ ");
            sb.append(ControlGlobalConstant.showDistanceText(point.getX())).append(",");
            sb.append(ControlGlobalConstant.showDistanceText(point.getY())).append(",");
            sb.append(ControlGlobalConstant.showDistanceText(point.getZ()));
            sb.append("\r\nBKB ");
            sb.append(backName).append(",");
            sb.append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
            sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
            sb.append("\r\nBS ");
            sb.append(backName).append(",");
            sb.append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData)));
        }
        return sb.toString();
    }

    private String gstSurveyPoint(ContentValues pointData) {
        StringBuilder sb = new StringBuilder();
        sb.append("SS ").append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData))).append(",");
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        sb.append("\r\nSD ");
        sb.append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getSD(pointData)));
        return sb.toString();
    }

    private String gstTapInputPoint(ContentValues pointData) {
        return "SS " + PointManager.getInstance(mContext).getPointName(pointData) + ",0.000,null";
    }

    @SuppressLint("SimpleDateFormat")
    private String surveyPoint(ContentValues pointData, boolean isHideCoordinate) {

        StringBuilder sb = new StringBuilder();
        sb.append("SS \t");        //测量碎部点法向码
        sb.append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");         //点名
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        if (!isHideCoordinate) {
            sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData)));
        }
        sb.append(",").append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getHD(pointData)));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getVD(pointData))));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getSD(pointData))));
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (!isHideCoordinate) {
            // 是否北东天显示
            if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            } else {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            }
        }
        sb.append(",").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData))));
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String surveyPointNicon(ContentValues pointData) {

        StringBuilder sb = new StringBuilder();
        sb.append("SS").append(",");        //测量碎部点法向码
        sb.append(PointManager.getInstance(mContext).getPointName(pointData));      //点名
        sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData)));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getSD(pointData))));
        sb.append(",").append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        sb.append(",").append(new SimpleDateFormat("HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData))));
        sb.append(",").append(PointManager.getInstance(mContext).getPointCode(pointData));
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String stakeout(ContentValues pointData, boolean isHideCoordinate) {
        StringBuilder sb = new StringBuilder();
        sb.append("SO \t");  //放样点法向码
        sb.append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");     //点名
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        if (!isHideCoordinate) {
            sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData)));
        }
        sb.append(",").append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getHD(pointData))));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getVD(pointData))));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getSD(pointData))));
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (!isHideCoordinate) {
            // 是否北东天显示
            if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            } else {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            }
        }
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getDN(pointData))));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getDE(pointData))));
        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getDZ(pointData))));
        sb.append(",").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData))));
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String stakeoutNicon(ContentValues pointData) {
        StringBuilder sb = new StringBuilder();
        sb.append("SO").append(",,,,").append(ControlGlobalConstant.showDistanceText
                (PointManager.getInstance(mContext).getTargetHigh(pointData)));

        sb.append(",").append(ControlGlobalConstant.showDistanceText((PointManager.getInstance(mContext).getSD(pointData))));
        sb.append(",").append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        sb.append(",").append(new SimpleDateFormat("HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData))));
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String angle(ContentValues pointData, boolean isHideCoordinate) {
        StringBuilder sb = new StringBuilder();
        sb.append("ANG \t");  //角度测量点法向码
        sb.append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        if (!isHideCoordinate) {
            sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData)));
        }
        sb.append(",").append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        sb.append(",").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData))));
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String stationPoint(ContentValues pointData, boolean isHideCoordinate) {
        StringBuilder sb = new StringBuilder();
        sb.append("ST \t");  //测站法向码
        sb.append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getDeviceHigh(pointData)));
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (!isHideCoordinate) {
            if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            } else {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            }
        }
        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData)));
        sb.append(",").append(timeStr);
        sb.append("\r\n");
        sb.append("BKB \t");
        sb.append(pointData.get("B_Point_name")).append(","); //后视点名
        sb.append(pointData.get("B_Code")); //后视点编码
        if (!isHideCoordinate) {
            sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData)));
        }
        double azimuth = PointManager.getInstance(mContext).getHA(pointData);
        if (azimuth == 1.2960001E7) {
            sb.append(",");
        } else {
            sb.append(",").append(showAngleText(azimuth)); //仪器定向方位角
        }
        double vaAngle = PointManager.getInstance(mContext).getVA(pointData);
        if (vaAngle == 1.2960001E7) {
            sb.append(",");
        } else {
            sb.append(",").append(showAngleText(vaAngle));
        }
        sb.append(",").append(timeStr);
        return sb.toString();
    }

    private String stationPointNicon(ContentValues pointData) {
        StringBuilder sb = new StringBuilder();
        String bPointName = pointData.getAsString("B_Point_name");
        sb.append("ST").append(",").append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(",").append(bPointName);
        sb.append(",,").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getDeviceHigh(pointData)));
        sb.append(",");
        double azimuth = PointManager.getInstance(mContext).getHA(pointData);
        if (azimuth == 1.2960001E7) {
            sb.append(",,");
        } else {
            sb.append(",").append(showAngleText(azimuth)).append(","); //仪器定向方位角
        }
        azimuth = PointManager.getInstance(mContext).getHA(pointData);
        if (azimuth == 1.2960001E7) {
            sb.append(",");
        } else {
            sb.append(",").append(showAngleText(azimuth)); //仪器定向方位角
        }
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String backSignPoint(ContentValues pointData, boolean isHideCoordinate) {
        StringBuilder sb = new StringBuilder();
        sb.append("BS \t");  //后视点法向码
        sb.append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        if (!isHideCoordinate) {
            sb.append(",").append(ControlGlobalConstant.showDistanceText(PointManager.getInstance(mContext).getTargetHigh(pointData))); //棱镜高
        }
        sb.append(",").append(showAngleText(ControlGlobalConstant.transAngleLeft(PointManager.getInstance(mContext).getHA(pointData))));
        sb.append(",").append(SkinVerticalAngleDisplay(PointManager.getInstance(mContext).getVA(pointData), ControlGlobalConstant.p.VaState));
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (!isHideCoordinate) {
            // 是否北东天显示
            if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            } else {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            }
        }
        sb.append(",").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData))));
        return sb.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String tapInputPoint(Object type, ContentValues pointData, boolean isHideCoordinate) {
        StringBuilder sb = new StringBuilder();
        String typeName;
        switch (type.hashCode()) {
            case SurveyPointType.type_input_point:
                typeName = "MP \t";
                break;
            case SurveyPointType.type_calculate_point:
                typeName = "CC \t";
                break;
            case SurveyPointType.type_inport_point:
                typeName = "UP \t";
                break;
            case SurveyPointType.type_gnss_point:
            case SurveyPointType.type_control_point:
                typeName = "GPS \t";
                break;
            default:
                typeName = "";
                break;
        }
        sb.append(typeName);
        sb.append(PointManager.getInstance(mContext).getPointName(pointData)).append(",");
        sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (!isHideCoordinate) {
            // 是否北东天显示
            if (ProgramConfigWrapper.GetInstance(mContext).getCoordinateOrder() == 0) {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            } else {
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getY()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getX()));
                sb.append(",").append(ControlGlobalConstant.showDistanceText(point.getZ()));
            }
        }
        sb.append(",").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData))));
        return sb.toString();
    }

    public String showAngleText(double Value) {
        Parmas para = ControlGlobalConstant.p;
        return AnglePrintf(Value * 36000, para.AngleUnit, para.AngleLeast);
    }

    public String AnglePrintf(double a, int nAngleUnit, int displayMod) {
        String angle = "";

        if (Math.abs(a) >= 1.2960001E7) {
            return angle;
        }

        double dTemp = BaseCalculateManager.getInstance().degreeToOther(a, nAngleUnit);
        switch (nAngleUnit) {
            case 0: {  //度
                switch (displayMod) {
                    case 0:
                        dTemp = dTemp / 36000.0;
                        angle = String.format(Locale.ENGLISH, "%.04f", dTemp);
                        String strLastAngle = angle.substring(angle.length() - 1);
                        int temp = Integer.parseInt(strLastAngle);
                        strLastAngle = angle.substring(0, angle.length() - 1);
                        if (temp < 5) {
                            angle = strLastAngle + "0";
                        } else {
                            angle = strLastAngle + "5";
                        }
                        break;
                    case 1:
                        dTemp = dTemp / 36000.0;
                        angle = String.format(Locale.ENGLISH, "%.04f", dTemp);
                        break;
                    case 2:
                        dTemp = dTemp / 36000.0;
                        angle = String.format(Locale.ENGLISH, "%.05f", dTemp);
                        break;
                    default:
                }
            }
            break;
            case 1: {    // GON
                switch (displayMod) {
                    case 0:
                        angle = String.format(Locale.ENGLISH, "%.04f", dTemp);
                        String strLastAngle = angle.substring(angle.length() - 1);
                        int temp = Integer.parseInt(strLastAngle);
                        strLastAngle = angle.substring(0, angle.length() - 1);
                        if (temp < 5) {
                            angle = strLastAngle + "0";
                        } else {
                            angle = strLastAngle + "5";
                        }
                        break;
                    case 1:
                        angle = String.format(Locale.ENGLISH, "%.04f", dTemp);
                        break;
                    case 2:
                        angle = String.format(Locale.ENGLISH, "%.05f", dTemp);
                        break;
                    default:
                }
            }
            break;
            case 2: {   // MIL
                switch (displayMod) {
                    case 0:
                        angle = String.format(Locale.ENGLISH, "%.02f", dTemp);
                        String strLastAngle = angle.substring(angle.length() - 1);
                        int temp = Integer.parseInt(strLastAngle);
                        strLastAngle = angle.substring(0, angle.length() - 1);
                        if (temp < 5) {
                            angle = strLastAngle + "0";
                        } else {
                            angle = strLastAngle + "5";
                        }
                        break;
                    case 1:
                        angle = String.format(Locale.ENGLISH, "%.02f", dTemp);
                        break;
                    case 2:
                        angle = String.format(Locale.ENGLISH, "%.03f", dTemp);
                        break;
                    default:
                }
            }
            break;
            case 3: {   // DMS
                double dtTempChange = dTemp;
                int nCurSeconds = (int) Math.abs(dtTempChange);
                int lDegree = nCurSeconds / 3600 / 10;
                int lMinute = (nCurSeconds - 3600 * 10 * lDegree) / 60 / 10;
                int lSecond = Integer.parseInt(BigDecimal.valueOf(Math.abs(dtTempChange)).setScale(0,
                        BigDecimal.ROUND_HALF_UP).toString()) - 3600 * 10 * lDegree - 60 * 10 * lMinute;

                if (displayMod == 0 || displayMod == 1) {
                    if (lSecond % 10 >= 5) {
                        lSecond += 10;
                    }
                }
                switch (displayMod) {
                    case 0:  //十秒级别
                        lSecond = (short) (lSecond / 10.0 / 5.0) * 5;
                        if (lSecond >= 60) {
                            lSecond -= 60;
                            lMinute += 1;
                        }
                        break;
                    case 1:  //秒级别
                        lSecond = lSecond / 10;
                        if (lSecond >= 60) {
                            lSecond -= 60;
                            lMinute += 1;
                        }
                        break;
                    default:  //0.1秒级别
                        if (lSecond >= 600) {
                            lSecond -= 600;
                            lMinute += 1;
                        }
                }
                if (lMinute >= 60) {
                    lMinute -= 60;
                    lDegree += 1;
                }
                if (lDegree >= 360) {
                    lDegree -= 360;
                }
                if (displayMod == 2) {
                    if (dTemp < 0) {
                        angle = "-" + String.format(Locale.ENGLISH, "%03d", lDegree) + "."
                                + String.format(Locale.ENGLISH, "%02d", lMinute)
                                + String.format(Locale.ENGLISH, "%02d", lSecond / 10) + lSecond % 10;
                    } else {
                        angle = String.format(Locale.ENGLISH, "%03d", lDegree) + "."
                                + String.format(Locale.ENGLISH, "%02d", lMinute)
                                + String.format(Locale.ENGLISH, "%02d", lSecond / 10) + lSecond % 10;
                    }
                } else {
                    if (dTemp < 0) {
                        angle = "-" + String.format(Locale.ENGLISH, "%03d", lDegree) + "."
                                + String.format(Locale.ENGLISH, "%02d", lMinute)
                                + String.format(Locale.ENGLISH, "%02d", lSecond);
                    } else {
                        angle = String.format(Locale.ENGLISH, "%03d", lDegree) + "."
                                + String.format(Locale.ENGLISH, "%02d", lMinute)
                                + String.format(Locale.ENGLISH, "%02d", lSecond);
                    }
                }
            }
            break;

        }
        return angle;
    }

    public int exportDxf(String filePath, List<ContentValues> pDatas) {
        double[] minX = new double[]{pDatas.isEmpty() ? 0.0 : (double) pDatas.get(0).get("geo_x")};
        double[] minY = new double[]{pDatas.isEmpty() ? 0.0 : (double) pDatas.get(0).get("geo_y")};
        double[] maxX = new double[]{minX[0]};
        double[] maxY = new double[]{minY[0]};

        for (int i = 0; i < pDatas.size(); i++) {
            double geo_x = (double) pDatas.get(i).get("geo_x");
            double geo_y = (double) pDatas.get(i).get("geo_y");
            minX[0] = Math.min(minX[0], geo_x);
            minY[0] = Math.min(minY[0], geo_y);
            maxX[0] = Math.max(maxX[0], geo_x);
            maxY[0] = Math.max(maxY[0], geo_y);
        }
        if (maxX[0] - minX[0] < 0.01) {
            minX[0] -= 1;
            maxX[0] += 1;
        }
        if (maxY[0] - minY[0] < 0.01) {
            minY[0] -= 1;
            maxY[0] += 1;
        }

        CDxfWriter cdxf = new CDxfWriter(filePath, minX[0], minY[0], maxX[0], maxY[0]);
        int layerNum = 2;
        cdxf.WriterTableLayers(layerNum);
        String laysName = "Layer0";
        cdxf.AddTableLayer(laysName, Color.BLACK);
        laysName = "Layer1";
        cdxf.AddTableLayer(laysName, Color.RED);
        cdxf.EndTableLayers();

        cdxf.WriterSectionEntities();

        for (int i = 0; i < pDatas.size(); i++) {
            String layerName;
            ContentValues pointData = pDatas.get(i);
            double geo_x = (double) pointData.get("geo_x");
            double geo_y = (double) pointData.get("geo_y");
            double geo_z;

            geo_z = (double) pointData.get("geo_z");
            layerName = "Layer0";
            cdxf.WriterPoint(layerName, geo_x, geo_y, geo_z);

            String ptnumber = (String) pointData.get("PointName");
            try {
                bytes = ptnumber.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = null;
            }
            if (bytes != null && bytes.length > 0) {
                geo_x = (double) pointData.get("geo_x");
                geo_y = (double) pointData.get("geo_y");
                geo_z = (double) pointData.get("geo_z");
                layerName = "Layer1";
                cdxf.WriteMText(layerName, geo_x, geo_y, geo_z, 0.5, bytes.length, bytes, bytes.length);
            }
        }

        cdxf.EndSectionEntities();
        cdxf.EndWriter();
        return 0;
    }

    public int exportDxf(String filePath, List<ContentValues> pDatas, ExportProgressListener listener) {
        return exportDxf(filePath, pDatas, new ArrayList<>(), listener);
    }

    public int exportDxf(String filePath, List<ContentValues> pDatas, Collection<SurveyData.SurveyLine> lines,
                         ExportProgressListener listener) {
        double[] minX = new double[]{pDatas.isEmpty() ? 0.0 : (double) pDatas.get(0).get("geo_x")};
        double[] minY = new double[]{pDatas.isEmpty() ? 0.0 : (double) pDatas.get(0).get("geo_y")};
        double[] maxX = new double[]{minX[0]};
        double[] maxY = new double[]{minY[0]};

        for (int i = 0; i < pDatas.size(); i++) {
            double geo_x = (double) pDatas.get(i).get("geo_x");
            double geo_y = (double) pDatas.get(i).get("geo_y");
            minX[0] = Math.min(minX[0], geo_x);
            minY[0] = Math.min(minY[0], geo_y);
            maxX[0] = Math.max(maxX[0], geo_x);
            maxY[0] = Math.max(maxY[0], geo_y);
        }
        if (maxX[0] - minX[0] < 0.01) {
            minX[0] -= 1;
            maxX[0] += 1;
        }
        if (maxY[0] - minY[0] < 0.01) {
            minY[0] -= 1;
            maxY[0] += 1;
        }

        CDxfWriter cdxf = new CDxfWriter(filePath, minX[0], minY[0], maxX[0], maxY[0]);
        int layerNum = 2;
        cdxf.WriterTableLayers(layerNum);
        String laysName = "Layer0";
        cdxf.AddTableLayer(laysName, Color.BLACK);
        laysName = "Layer1";
        cdxf.AddTableLayer(laysName, Color.RED);
        if (lines != null && lines.size() > 0) {
            String lines0 = "Line";
            cdxf.AddTableLayer(lines0, Color.BLACK);
        }
        cdxf.EndTableLayers();

        cdxf.WriterSectionEntities();
        counts[0] = 0;
        counts[1] = pDatas.size() + lines.size();
        for (int i = 0; i < pDatas.size(); i++) {
            String layerName;
            ContentValues pointData = pDatas.get(i);
            double geo_x = (double) pointData.get("geo_x");
            double geo_y = (double) pointData.get("geo_y");
            double geo_z;

            geo_z = (double) pointData.get("geo_z");
            layerName = "Layer0";
            cdxf.WriterPoint(layerName, geo_x, geo_y, geo_z);

            String ptnumber = (String) pointData.get("PointName");
            try {
                bytes = ptnumber.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = null;
            }
            if (bytes != null && bytes.length > 0) {
                geo_x = (double) pointData.get("geo_x");
                geo_y = (double) pointData.get("geo_y");
                geo_z = (double) pointData.get("geo_z");
                layerName = "Layer1";
                cdxf.WriteMText(layerName, geo_x, geo_y, geo_z, 0.5, bytes.length, bytes, bytes.length);
                counts[0] += 1;
            }
            if (listener != null) {
                listener.onProgress(i, counts[1]);
            }
        }
        for (SurveyData.SurveyLine line : lines) {
            List<Point> points = line.getPoints();
            String lineName = "Line";
            cdxf.WritePolyline(lineName, points.size(), false);
            for (Point point : points) {
                cdxf.WriteLineVertex(point.getX(), point.getY(), point.getZ() == null ? 0.0 : point.getZ().doubleValue());
            }
            cdxf.EndPolyline();
            if (listener != null) {
                listener.onProgress(counts[0]++, counts[1]);
            }
        }
        cdxf.EndSectionEntities();
        cdxf.EndWriter();
        return 0;
    }

    /*
        LAL格式导出为数据中的数据
     */
    public int ExportFileLALData(String filePath, List<AttributesRow> pDatas) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        try {
            String orderStr = createLALOrderHead() + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        counts[0] = 0;
        counts[1] = pDatas.size();
        for (AttributesRow item : pDatas) {
            String fullStr = convertLALToString(item) + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                file.Write(strArray, strArray.length);
                counts[0] += 1;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        file.CloseFile();
        return 0;
    }

    public int ExportFileLALData(String filePath, List<AttributesRow> pDatas, ExportProgressListener listener) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        try {
            String orderStr = createLALOrderHead() + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        counts[0] = 0;
        counts[1] = pDatas.size();
        for (int i = 0; i < pDatas.size(); ++i) {
            String fullStr = convertLALToString(pDatas.get(i)) + "\r\n";
            try {
                byte[] strArray = fullStr.getBytes("UTF-8");
                if (file.Write(strArray, strArray.length)) {
                    counts[0] += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onProgress(i, counts[1]);
            }
        }
        file.CloseFile();
        return 0;
    }

    /*
        导出CHW格式数据
    */
    @SuppressLint("SimpleDateFormat")
    public int ExportGNSSDataCHW(String filePath, List<List<Integer>> selectPointID) {
        CWriterFile file = new CWriterFile();
        file.CreateFile(filePath);
        try {
            String orderStr = createLALOrderHead() + "\r\n";
            byte[] strArray = orderStr.getBytes("UTF-8");
            file.Write(strArray, strArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < selectPointID.size(); i++) {
            List<Integer> listID = selectPointID.get(i);
            ContentValues pointData;
            try {
                pointData = PointManager.getInstance(null).getPointDataDetails(listID.get(0),
                        listID.get(1));

            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            strTextString = "";
            if (PointManager.getInstance(mContext).getType(pointData) != SurveyPointType.type_only_angle) {
                Point geometry = PointManager.getInstance(mContext).getGeometry(pointData);
                double[] p = new double[1];
                double[] l = new double[1];
                double[] h = new double[1];
                ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(geometry.getX(), geometry.getY(),
                        geometry.getZ(), p, l, h);
                String createTime = PointManager.getInstance(mContext).getPointName(pointData) + ",";
                createTime += PointManager.getInstance(mContext).getPointCode(pointData) + ",";
                createTime += String.format(Locale.ENGLISH, "%.7f", l[0]) + ",";
                createTime += String.format(Locale.ENGLISH, "%.7f", p[0]) + ",";
                createTime += String.format(Locale.ENGLISH, "%.7f", h[0]) + ",";
                createTime += String.format(Locale.ENGLISH, "%.3f", geometry.getX()) + ",";
                createTime += String.format(Locale.ENGLISH, "%.3f", geometry.getY()) + ",";
                createTime += String.format(Locale.ENGLISH, "%.3f", geometry.getZ()) + ",";
                createTime += new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(Long.parseLong(PointManager.getInstance(mContext).getDateTime(pointData)));
                if (!createTime.isEmpty()) {
                    strTextString += createTime + "\r\n";
                    try {
                        bytes = strTextString.getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        bytes = null;
                    }
                    if (bytes != null && bytes.length > 0) {
                        file.Write(bytes, bytes.length);
                    }
                }
            }
        }
        file.CloseFile();
        return 0;
    }

    private String convertCoordinateToString(ContentValues pointData, ArrayList<Integer> coordinateOrder) {
        StringBuilder sb = new StringBuilder();
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (Double.isNaN(point.getX())
                && Double.isNaN(point.getY())
                && Double.isNaN(point.getZ())) {
            return "";
        }
        for (int i = 0; i < coordinateOrder.size(); ++i) {
            int order = coordinateOrder.get(i);
            switch (order) {
                case 0:
                    sb.append(PointManager.getInstance(mContext).getPointName(pointData));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 1:
                    sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 2:
                    sb.append(String.format(Locale.ENGLISH, "%.3f", point.getX()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 3:
                    sb.append(String.format(Locale.ENGLISH, "%.3f", point.getY()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 4:
                    sb.append(String.format(Locale.ENGLISH, "%.3f", point.getZ()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
            }

        }
        return sb.toString();
    }

    private String adpaptiveCoordinate(ContentValues pointData, ArrayList<Integer> coordinateOrder) {
        StringBuilder sb = new StringBuilder();
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (Double.isNaN(point.getX())
                && Double.isNaN(point.getY())
                && Double.isNaN(point.getZ())) {
            return "";
        }
        for (int i = 0; i < coordinateOrder.size(); ++i) {
            int order = coordinateOrder.get(i);
            switch (order) {
                case 0:
                    sb.append(PointManager.getInstance(mContext).getPointName(pointData));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 1:
                    sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 2:
                    sb.append(ControlGlobalConstant.showDistanceText(point.getX()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 3:
                    sb.append(ControlGlobalConstant.showDistanceText(point.getY()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
                case 4:
                    sb.append(ControlGlobalConstant.showDistanceText(point.getZ()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(",");
                    }
                    break;
            }

        }
        return sb.toString();
    }

    private String adpaptiveCoordinateNCN(ContentValues pointData, ArrayList<Integer> coordinateOrder) {
        StringBuilder sb = new StringBuilder();
        Point point = PointManager.getInstance(mContext).getGeometry(pointData);
        if (Double.isNaN(point.getX())
                && Double.isNaN(point.getY())
                && Double.isNaN(point.getZ())) {
            return "";
        }
        for (int i = 0; i < coordinateOrder.size(); ++i) {
            int order = coordinateOrder.get(i);
            switch (order) {
                case 0:
                    sb.append(PointManager.getInstance(mContext).getPointName(pointData));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(" ");
                    }
                    break;
                case 1:
                    sb.append(PointManager.getInstance(mContext).getPointCode(pointData));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(" ");
                    }
                    break;
                case 2:
                    sb.append(ControlGlobalConstant.showDistanceText(point.getX()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(" ");
                    }
                    break;
                case 3:
                    sb.append(ControlGlobalConstant.showDistanceText(point.getY()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(" ");
                    }
                    break;
                case 4:
                    sb.append(ControlGlobalConstant.showDistanceText(point.getZ()));
                    if (i != coordinateOrder.size() - 1) {
                        sb.append(" ");
                    }
                    break;
            }

        }
        return sb.toString();
    }

    private String createTunnelOrderHead() {
        StringBuilder orderString = new StringBuilder();
        orderString.append(mContext.getString(R.string.pointName)).append(",");
        orderString.append(mContext.getString(R.string.mileage_title0)).append(",");
        orderString.append(mContext.getString(R.string.deviation_in_tunnel0)).append(",");
        orderString.append(mContext.getString(R.string.elevation_design0)).append(",");
        orderString.append(mContext.getString(R.string.OverbreakValue0)).append(",");
        orderString.append(mContext.getString(R.string.HorizontalShift0)).append(",");
        orderString.append(mContext.getString(R.string.VerticalShift0)).append(",");
        orderString.append(mContext.getString(R.string.TunnelCoordinateX0)).append(",");
        orderString.append(mContext.getString(R.string.TunnelCoordinateY0)).append(",");
        orderString.append(mContext.getString(R.string.time));
        return orderString.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String convertLTunnelToString(Context context, ContentValues contentValues) {
        int fid = contentValues.getAsInteger("FID");
        int type = contentValues.getAsInteger("Type");
        ContentValues pointData = PointManager.getInstance(context).getPointDataDetails(fid, type);
        StringBuilder fullStr = new StringBuilder();
        fullStr.append(pointData.getAsString("PointName")).append(",");
        fullStr.append(pointData.getAsDouble("tunnel_mileage")).append(",");
        fullStr.append(pointData.getAsDouble("tunnel_deviation")).append(",");
        fullStr.append(pointData.getAsDouble("tunnel_elevation_design")).append(",");
        fullStr.append(pointData.getAsDouble("tunnel_value")).append(",");
        fullStr.append(pointData.getAsDouble("tunnel_H_shift")).append(",");
        fullStr.append(pointData.getAsDouble("tunnel_V_shift")).append(",");
        fullStr.append(pointData.getAsDouble("tunnelX")).append(",");
        fullStr.append(pointData.getAsDouble("tunnelY")).append(",");
        SimpleDateFormat myFormatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        myFormatter2.setTimeZone(TimeZone.getDefault());
        fullStr.append(myFormatter2.format(Long.parseLong(PointManager.getInstance(context).getDateTime(pointData))));
        return fullStr.toString();
    }

    private String createLALOrderHead() {
        StringBuilder orderString = new StringBuilder();
        orderString.append(mContext.getString(R.string.pointName)).append(",");
        orderString.append(mContext.getString(R.string.pointCode)).append(",");
        orderString.append(mContext.getString(R.string.longitude)).append(",");
        orderString.append(mContext.getString(R.string.latitude)).append(",");
        orderString.append(mContext.getString(R.string.altitude)).append(",");
        orderString.append(mContext.getString(R.string.N)).append(",");
        orderString.append(mContext.getString(R.string.E)).append(",");
        orderString.append(mContext.getString(R.string.Z)).append(",");
        orderString.append(mContext.getString(R.string.time));
        return orderString.toString();
    }

    private String createOrderHead(ArrayList<Integer> order) {
        StringBuilder orderString = new StringBuilder();
        for (int i = 0; i < order.size(); ++i) {
            int orderItem = order.get(i);
            switch (orderItem) {
                case 0:
                    orderString.append(mContext.getString(R.string.pointName));
                    if (i != order.size() - 1) {
                        orderString.append(",");
                    }
                    break;
                case 1:
                    orderString.append(mContext.getString(R.string.pointCode));
                    if (i != order.size() - 1) {
                        orderString.append(",");
                    }
                    break;
                case 2:
                    orderString.append(mContext.getString(R.string.N));
                    if (i != order.size() - 1) {
                        orderString.append(",");
                    }
                    break;
                case 3:
                    orderString.append(mContext.getString(R.string.E));
                    if (i != order.size() - 1) {
                        orderString.append(",");
                    }
                    break;
                case 4:
                    orderString.append(mContext.getString(R.string.Z));
                    if (i != order.size() - 1) {
                        orderString.append(",");
                    }
                    break;
            }
        }
        return orderString.toString();
    }

    @SuppressLint("SimpleDateFormat")
    private String convertLALToString(AttributesRow attributesRow) {
        StringBuilder fullStr = new StringBuilder();
        fullStr.append(attributesRow.getValue("PointName")).append(",");
        fullStr.append(attributesRow.getValue("Code")).append(",");
        fullStr.append(String.format(Locale.ENGLISH, "%.7f", attributesRow.getValue("Longitude"))).append(",");
        fullStr.append(String.format(Locale.ENGLISH, "%.7f", attributesRow.getValue("Latitude"))).append(",");
        fullStr.append(String.format(Locale.ENGLISH, "%.7f", attributesRow.getValue("Altitude"))).append(",");
        fullStr.append(String.format(Locale.ENGLISH, "%.4f", attributesRow.getValue("North"))).append(",");
        fullStr.append(String.format(Locale.ENGLISH, "%.4f", attributesRow.getValue("East"))).append(",");
        fullStr.append(String.format(Locale.ENGLISH, "%.4f", attributesRow.getValue("High"))).append(",");
        SimpleDateFormat myFormatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fullStr.append(myFormatter2.format(Long.parseLong((String) attributesRow.getValue("UTCTime"))));
        return fullStr.toString();
    }

}
