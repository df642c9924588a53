/*
 * Central static store and helper set for the measuring app. It holds shared state: the parameter
 * object p, the raw and input point lists, and the connection and model flags. Its helpers read p
 * to label units, parse user input into metres or decimal degrees, and format angles and
 * distances. Instrument commands go through TServiceAIDLBoardControlManager only after
 * isAllowControlTS checks registration, with a prompt when no instrument is connected; measurement
 * records are written through PointManager and then uploaded to the cloud provider or reported to
 * TrainingResultManager in training mode. Most angle helpers work in units of 36000 per degree,
 * and judgeMachineType must run before the keyboard flags are read.
 */
package com.peldeno.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.GsonBuilder;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.iml.AttributeDaoIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.ICloudServerProvider;
import com.garnovex.location.SouthLocation;
import com.garnovex.register.RegisterManage;
import com.garnovex.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关变量常量设置。
 */
public class ControlGlobalConstant {

    /**
     * Build.DISPLAY prefix that switches the model checks to machine-ID prefixes. The plus prefix
     * below begins with the same text, so a plus boot also passes every startsWith test on this
     * one.
     */
    public static final String new_boot_system = "CT2-B";

    /**
     * Prefix tested by judgeMachineType; only boots that start with it can get the full-keyboard
     * or laser-down flags.
     */
    public static final String new_plus_system = "CT2-Bplus";


    public static final int ACTION_ACL_CONNECTED = 2;

    public static final int ACTION_ACL_DISCONNECTED = 3;

    public static final int BOND_BONDED = 4;

    public static final String EXTRA_HAS_LIST = "hasList";

    public static final String EXTRA_DATA = "extra_data";

    public static final String EXTRA_STAKEOUT = "extra_stakeout";

    public static final String entry_to_map_type = "Current_Operator";

    public static final int STATE_ON = 0;

    public static final int STATE_OFF = 1;

    public static InstViewModel instViewModel;

    public static final String DataFileImportActivity_EXTRA_FILE_TYPE_LIST = "extra_file_type_list";
    public static final String DataFileImportActivity_EXTRA_CURRENT_PATH = "extra_crrent_path";
    public static final String DataFileImportActivity_EXTRA_IMPORT_FILE_PATH = "extra_import_file_path";

    public static final String DataExportActivity_EXTRA_EXPORT_PATH = "extra_export_path";
    public static final String DataExportActivity_EXTRA_EXPORT_FILE_NAME = "extra_export_fileName";

    public static final String file_provider_path = "com_garnovex_ui_fileprovider";

    public static String CollectPointActivity_EXTRA_BEAN = "pointBean";

    public static String CollectGnssFragment_EXTRA_BEAN = "gnssPointBean";

    //记录输入点
    public static ArrayList<SurveyData.PointStruct> mInputPointList = new ArrayList<SurveyData.PointStruct>();
    //用于记录对应的RAW
    public static ArrayList<SurveyData.RawStruct> mSurveyPointList = new ArrayList<SurveyData.RawStruct>();

    /**
     * Survey-point lists kept beside the two raw and input lists; reClearList empties all four
     * together.
     */
    public static ArrayList<SurveyData.SurveyPoint> mMultiInputPointList = new ArrayList<SurveyData.SurveyPoint>();
    //用于记录对应的RAW
    public static ArrayList<SurveyData.SurveyPoint> mMultiSurveyPointList = new ArrayList<SurveyData.SurveyPoint>();

    //全站仪连接状态
    public static boolean mbConnectTotalStation = false;

    //确认测量时保存坐标
    public static String strN = null;
    /**
     * strN, strE and strZ start as null, so any reader must handle the case where no measurement
     * has been confirmed yet.
     */
    public static String strE = null;
    public static String strZ = null;

    /**
     * Distance tolerance used by both stakeout tip methods for types 0 to 2: an offset whose
     * magnitude is not greater than this shows the stop tip. The angle tolerance on the next line
     * plays the same role for type 3.
     */
    public static double mnStakeoutRange = 0.001;
    public static double mnStakeoutAngleRange = 20f;

    //测量参数
    private static String strAutoPtStartCode = "";  //自动递增点号名参数

    /**
     * Shared parameter object read by the unit, parse and display helpers here. It starts null, so
     * it must be assigned before any of them runs, or they throw NullPointerException.
     */
    public static Parmas p = null;     //全局软件参数

    public static final String versionNeed = "2.00.240626";    //程序现支持的参数版本

    public static final int POINT_STAKEOUT = 0x00;      //坐标放样

    public static final int ANGLE_DISTANCE_STAKEOUT = 0x01;        //极坐标放样

    public static final int LINE_STAKEOUT = 0x02;        //直线放样

    public static final int LINE_DIRECTION_STAKEOUT = 0x03;        //定线放样

    public static final int ROAD_STAKEOUT = 0x04;        //线路放样

    public static final int ROAD_SECTOR_STAKEOUT = 0x05;        //断面放样

    public static final int ROAD_STAKEOUT_POINT = 0x06;        //线路放样点

    public static final int TUNNEL_STAKEOUT_POINT = 0x07;        //隧道放样点

    public static final int BRIDGE_PIER_STAKEOUT_POINT = 0x08;        //桥梁墩台放样点

    public static final int SIDE_SLOPE_STAKEOUT_POINT = 0x09;        //边坡放样点

    public static final int CURRENT_SELECT_TYPE_CURVE_STAKEOUT = 0x09;       //曲线放样

    public static final int CURRENT_SELECT_TYPE_ROAD_STAKEOUT = 10;       //路线放样

    public static final int REFERENCE_LINE_STAKEOUT = 10;       //基线放样

    public static final int REFERENCE_ARC_POINT = 11;       //基圆点

    public static final int CURRENT_SELECT_TYPE_ANGLE_STAKEOUT = 11;      //角度放样

    public static final int BRIDGE_SLOPE_STAKEOUT = 12;      //桥梁边坡放样点

    public static final int CURRENT_SELECT_TYPE_LINE_STAKEOUT = 8;        //直线放样

    public static final int BACK_CALCULATE_STAKEOUT = 13;        //坝体高程后方交会放样

    public static final int CULVERT_STAKEOUT_POINT = 14;        //涵洞放样点

    public static final int ROAD_STAKEOUT_HOLE = 15;        //公路洞样

    public static final int ROAD_STAKEOUT_OVERCUT =16;     //公路超挖

    public static final int RELEVANCE_POINT_STAKEOUT = 20;        //连点关联放样

    public static final int CAD_STAKEOUT_POINT = 17;        //CAD放样点

    public static final int CAD_STAKEOUT_START_END_POINT = 18;        //CAD放样起始点

    public static final int CAD_STAKEOUT_LINE = 19;        //CAD放样线

    public static final int CURRENT_SELECT_TYPE_NORMAL_MEASURE = 0x00;       //普通测量

    public static final int CURRENT_SELECT_TYPE_REMOTEHEIGHT_MEASURE = 0x01;     //遥高测量

    public static final int CURRENT_SELECT_TYPE_DISTANCE_ECCENTRICITY_MEASURE = 0x03;   //距离偏心

    public static final int CURRENT_SELECT_TYPE_OPPOSITE_SIDE_MEASURE = 0x02;    //对边测量

    public static final int CURRENT_SELECT_TYPE_LINE_ECCENTRICITY_MEASURE = 0x04;   //直线偏心

    public static final int CURRENT_SELECT_TYPE_PLANE_ECCENTRICITY_MEASURE = 0x05;   //平面偏心

    public static final int CURRENT_SELECT_TYPE_CYLINDER_ECCENTRICITY_MEASURE = 0x06;   //圆柱

    public static final int CURRENT_SELECT_TYPE_POINT_STAKEOUT = 0x07;          //点放样

    public static final int DIALOG_ENTRY_TYPE_SETTING_STAKEOUT_POINT = 15;          //跳转放样

    public static final int DIALOG_ENTRY_TYPE_INPUT_CODE = 18;

    public static double dMin = -9999.999;
    public static double dMax = 9999.999;

    public static final int DIALOG_ENTRY_TYPE_SETTING_ANGLE = 0x0C;          //跳转角度


    public static final int DIALOG_ENTRY_TYPE_SETTING_BACKSIGN = 0x0D;          //跳转后视

    public static final int DIALOG_ENTRY_TYPE_SETTING_FACTORY = 0x0E;          //跳转加常数

    public static final int DIALOG_ENTRY_TYPE_SETTING_ANGLE_DISTANCE = 16;          //跳转极坐标放样

    public static final int DIALOG_ENTRY_TYPE_SETTING_ECCENTRICITY = 17;          //跳转偏心放样

    public static final int DIALOG_ENTRY_TYPE_EQUI_DISTANCE = 19;          //跳转等距放样

    public static String path = "sys/devices/platform/pinctrl/mt_gpio";

    /**
     * Arrow glyphs for the stakeout tips. Each direction label is paired with the opposite-facing
     * glyph, for example the left label with →.
     */
    private static String right = " → ";
    private static String left = " ← ";
    private static String front = " ↙ ";
    private static String back = " ↗ ";
    private static String fill = " ↑ ";
    private static String dug = " ↓ ";
    public static final String stop = " ■ ";

    /**
     * Returns strAutoPtStartCode as held; GetNextPtName neither reads nor updates it.
     */
    public static String GetLastPtCode() {
        return strAutoPtStartCode;
    }

    private static boolean isNewPlusBoot;
    private static boolean isFullKeyboard;
    private static boolean isLaserDown;
    private static boolean isCustomFullKeyboard;

    /**
     * True only after setIsSuperRobot(true). While it is set, isRobot reports true whatever the
     * machine ID is.
     */
    public static boolean isSuperRobot() {
        return superRobot;
    }


    //复制原始观测数据
    public static SurveyData.RawStruct copyFromSurveyPoint(SurveyData.RawStruct data) {
        // Only these eight fields are copied into a new object, so an entry stored by setRectList
        // does not follow later field assignments on the caller's object.
        SurveyData.RawStruct point = new SurveyData.RawStruct();
        point.bFlag = data.bFlag;
        point.sd = data.sd;
        point.cI = data.cI;
        point.Prism = data.Prism;
        point.iResID = data.iResID;
        point.id = data.id;
        point.ha = data.ha;
        point.va = data.va;
        return point;
    }

    public static SurveyData.PointStruct copyFromInputPoint(SurveyData.PointStruct inputData) {
        // Same field-by-field copy for an input point: name, code, resource id and the N, E and Z
        // coordinates.
        SurveyData.PointStruct point = new SurveyData.PointStruct();
        point.Pt = inputData.Pt;
        point.Cd = inputData.Cd;
        point.iResID = inputData.iResID;
        point.N = inputData.N;
        point.E = inputData.E;
        point.Z = inputData.Z;
        return point;
    }

    //将测量点的角度、距离及坐标依次放入列表
    public static ArrayList combineData(SurveyData.SurveyPoint surveyPoint) {
        // Readers index into this list, so the order is fixed: Ha in degrees, Hd, Vd, Sd, Va in
        // degrees, then N, E and Z. Angles are held at 36000 units per degree, so an Ha of 3240000
        // becomes 90.0. A null point gives an empty list, not null.
        ArrayList<Double> data = new ArrayList<>();
        if (surveyPoint != null) {
            data.add(surveyPoint.Ha / 36000);
            data.add(surveyPoint.Hd);
            data.add(surveyPoint.Vd);
            data.add(surveyPoint.Sd);
            data.add(surveyPoint.Va / 36000);
            data.add(surveyPoint.N);
            data.add(surveyPoint.E);
            data.add(surveyPoint.Z);
        }
        return data;
    }

    /**
     * Appends both copies in one call, so a raw observation and its input point sit at the same
     * index in mSurveyPointList and mInputPointList.
     */
    public static void setRectList(SurveyData.RawStruct r, SurveyData.PointStruct p) {
        mSurveyPointList.add(copyFromSurveyPoint(r));
        mInputPointList.add(copyFromInputPoint(p));
    }

    /**
     * Clears all four static lists at once, so pairs from an earlier set cannot mix with a new
     * one.
     */
    public static void reClearList() {
        mSurveyPointList.clear();
        mInputPointList.clear();
        mMultiInputPointList.clear();
        mMultiSurveyPointList.clear();
    }

    //更新点号
    public static String GetNextPtName(String strPtName) {
        // Delegates to CommonFunction.GetNextName with a step of 1 and adds no formatting of its
        // own.
        return CommonFunction.GetNextName(strPtName, 1);
    }

    //设置控件的文本属性
    public static void setTextParams(TextView textView, Context context) {
        // Marquee scrolling only runs on a single-line, focusable view, which is why both are set
        // here; the text then repeats up to six times. Width and height come from dimension
        // resources and are truncated to int.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(6);
        textView.setFocusable(true);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        textView.setTextColor(context.getResources().getColor(R.color.color_black));
        Resources resources = context.getResources();
        Drawable textViewBackground = resources.getDrawable(R.drawable.skin_popupwindow_gray_frame);

        textView.setBackground(textViewBackground);
        textView.setWidth((int) resources.getDimension(R.dimen.drwer_width));//设置宽度，int类型
        textView.setHeight((int) resources.getDimension(R.dimen.popupmenu_sigal_contain_high));
    }

    /**
     * Sizes the list to show every row without scrolling. Each row is built and measured with an
     * unspecified spec. For example, 3 rows of 40px with a 2px divider give 124. The new height is
     * set through the layout params.
     */
    public static void ReCalListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for each position,
            // so the cost grows with the adapter count.
            View listViewItem = listAdapter.getView(i, null, listView);
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one of them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public static String getDistanceUnit() {
        // Maps the unit code to a label: 0 gives m, 1 ft, 2 Ft, 3 fi and 4 Fi; any other code
        // gives an empty string. Codes 3 and 4 are also the ones that StringToDouble parses
        // through lenghtStringToDouble.
        int nUnit = p.DistanceUnit;
        if (nUnit == 0) {
            return "m";
        } else if (nUnit == 1) {
            return "ft";
        } else if (nUnit == 2) {
            return "Ft";
        } else if (nUnit == 3) {
            return "fi";
        } else if (nUnit == 4) {
            return "Fi";
        }
        return "";
    }

    public static boolean isBootCT2_B() {
        // Build.DISPLAY is the firmware display string. Because this is a prefix test, both CT2-B
        // and CT2-Bplus boots return true.
        String boot = Build.DISPLAY;
        return boot.startsWith(new_boot_system) ? true : false;
    }

    /**
     * 获取气压单位
     */
    public static String getPressUnit() {
        // 0 gives hPa, 1 mmHg and 2 inHg; any other code returns an empty label.
        int nUnit = p.AtmosphericUint;
        if (nUnit == 0) {
            return "hPa";
        } else if (nUnit == 1) {
            return "mmHg";
        } else if (nUnit == 2) {
            return "inHg";
        }
        return "";
    }

    /**
     * 获取角度单位
     */
    public static String getAngleUnit() {
        // 0 gives Deg, 1 Gon and 2 Mil. Code 3, which other methods treat as degree-minute-second
        // text, gets an empty label like any unknown code.
        int nUnit = p.AngleUnit;
        if (nUnit == 1) {
            return "Gon";
        } else if (nUnit == 2) {
            return "Mil";
        } else {
            if (nUnit == 0) {
                return "Deg";
            }
        }
        return "";
    }

    /**
     * 获取竖直角单位，坡度显示时无单位
     */
    public static String getVerticalAngleUnit() {
        // VaState 3 shows vertical angles as a percentage slope (see verticalAngleDisplay), so no
        // angle unit is returned. Otherwise the mapping is the same as getAngleUnit.
        if (p.VaState == 3) {
            return "";
        }
        int nUnit = p.AngleUnit;
        if (nUnit == 1) {
            return "Gon";
        } else if (nUnit == 2) {
            return "Mil";
        } else if (nUnit == 0) {
            return "Deg";
        }
        return "";
    }

    /**
     * 获取面积单位
     */
    public static String getAreaUnit() {
        // The area label follows the distance unit: 0 gives square metres, 1 or 2 square feet, 3
        // or 4 square inches; other codes return empty.
        int nUnit = p.DistanceUnit;
        if (nUnit == 0) {
            return "㎡";
        } else if (nUnit == 1 || nUnit == 2) {
            return "sq.ft";
        } else if (nUnit == 3 || nUnit == 4) {
            return "sq.in";
        }
        return "";
    }

    /**
     * Reads the static flag in this class. The command methods below consult
     * TSManager.connectTotalStationStatue() instead.
     */
    public static boolean getConnectTotalStationStatue() {
        return mbConnectTotalStation;
    }

    public static void setConnectTotalStationStatue(boolean mbConnectTotalStation) {
        ControlGlobalConstant.mbConnectTotalStation = mbConnectTotalStation;
    }

    public static void changeSetting(TServiceAIDLBoardControlManager TSManager, String controlCode) {
        // Every command must first pass the registration gate. The powerOn code is sent even when
        // no instrument is connected; every other code needs an active connection. When
        // disconnected, the connect prompt appears only outside demo mode, while isCloseSoftware
        // is false, and when the location service is not connected either.
        if (isAllowControlTS()) {
            if (TSManager != null) {
                if (controlCode.compareTo("powerOn") == 0) {
                    TSManager.setCurrentChange(1, controlCode);
                } else {
                    if (TSManager.connectTotalStationStatue()) {
                        TSManager.setCurrentChange(1, controlCode);
                    } else if (!ProgramConfigWrapper.GetInstance(TSManager.getApplicationContext()).isDemoing() && !isCloseSoftware) {
                        if (!LocationManagerUtil.GetInstance(null).isConnectService()) {
                            Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.pleaseConnectTS), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else {
            // Registration-expired message; the command is not sent.
            Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    public static void changeSettingWithParam(TServiceAIDLBoardControlManager TSManager, String controlCode, int[] params) {
        // Same gate and prompt rules as changeSetting, but with no powerOn exception: the code and
        // its int parameters go out only over an active connection.
        if (isAllowControlTS()) {
            if (TSManager != null) {
                if (TSManager.connectTotalStationStatue()) {
                    TSManager.setCurrentChangeWithParam(controlCode, params);
                } else if (!ProgramConfigWrapper.GetInstance(TSManager.getApplicationContext()).isDemoing() && !isCloseSoftware) {
                    if (!LocationManagerUtil.GetInstance(null).isConnectService()) {
                        Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.pleaseConnectTS), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    public static void readyOnlySurveyPoint(TServiceAIDLBoardControlManager TSManager) {
        // Sends the distance-only survey command without a connection check, so no connect prompt
        // can appear here.
        if (isAllowControlTS()) {
            if (TSManager != null) {
                TSManager.setCurrentChange(1, "Survey_Distance_Only");
            }
        } else {
            Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    public static void readySurveyPoint(TServiceAIDLBoardControlManager TSManager) {
        // Sends the full survey command; like readyOnlySurveyPoint, it skips the connection check
        // and the prompt.
        if (isAllowControlTS()) {
            if (TSManager != null) {
                TSManager.setCurrentChange(1, "Survey_Command");
            }
        } else {
            Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    public static void stopSurveyPoint(TServiceAIDLBoardControlManager TSManager) {
        // Stop is sent only over an active connection; otherwise the same prompt rules as
        // changeSetting apply.
        if (isAllowControlTS()) {
            if (TSManager != null) {
                if (TSManager.connectTotalStationStatue()) {
                    TSManager.setCurrentChange(1, "Stop_Survey");
                } else if (!ProgramConfigWrapper.GetInstance(TSManager.getApplicationContext()).isDemoing() && !isCloseSoftware) {
                    if (!LocationManagerUtil.GetInstance(null).isConnectService()) {
                        Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.pleaseConnectTS), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(TSManager.getApplicationContext(), TSManager.getApplicationContext().getResources().getString(R.string.RegisterDialogOverTime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * (度.分.秒,秒)转换成(度.小数)
     */
    public static double secondToDegreed(double angle) {
        // Angles here are held at 36000 units per degree, so 3240000 becomes 90.0; DegreedTosecond
        // is the inverse.
        return angle / 36000;
    }

    public static double DegreedTosecond(double angle) {
        return angle * 36000;
    }

    public static double StringToDouble(@Nullable EditText dEdit) {
        // A null field yields 0.0 without reading p.
        if (dEdit == null) {
            return 0.0;
        }
        Double dTmp = 0.0;
        try {
            // An empty field falls back to its hint, so a value shown only as a placeholder still
            // counts. Units 3 and 4 parse the text through lenghtStringToDouble; for other units a
            // missing hint is first set to "0" so that parsing succeeds.
            if (dEdit.getText().toString().isEmpty()) {
                if (p.DistanceUnit == 3 || p.DistanceUnit == 4) {
                    dTmp = BaseCalculateManager.getInstance().lenghtStringToDouble(dEdit.getHint().toString());
                } else {
                    if (dEdit.getHint() == null || dEdit.getHint().toString().isEmpty()) {
                        dEdit.setHint("0");
                    }
                    dTmp = Double.valueOf(dEdit.getHint().toString());
                }
            } else {
                if (p.DistanceUnit == 3 || p.DistanceUnit == 4) {
                    dTmp = BaseCalculateManager.getInstance().lenghtStringToDouble(dEdit.getText().toString());
                } else {
                    dTmp = Double.valueOf(dEdit.getText().toString());
                }
            }
            // Whatever the source, the parsed number is converted from the current distance unit
            // to metres.
            dTmp = BaseCalculateManager.getInstance().otherToMeter(dTmp, p.DistanceUnit);
        } catch (Exception e) {
            // Any failure gives 0.0, including unparsable text or a missing hint under units 3 and
            // 4.
            dTmp = 0.0;
            if(e!=null){
                e.toString();
            }
        }
        return dTmp;
    }

    public static double StringToDouble1(String str) {
        // Unlike the EditText version, there is no hint fallback. Empty text returns 0 directly; a
        // null or unparsable string lands in the catch, and the method returns the initial 0.0.
        Double dTmp = 0.0;
        try {
            if (str.length() <= 0 || str.compareTo("") == 0) {
                return 0;
            } else {
                if (p.DistanceUnit == 3 || p.DistanceUnit == 4) {
                    dTmp = Double.valueOf(BaseCalculateManager.getInstance().lenghtStringToDouble(str));
                } else {
                    dTmp = Double.valueOf(str);
                }
            }
            dTmp = BaseCalculateManager.getInstance().otherToMeter(dTmp, p.DistanceUnit);
        } catch (Exception e) {
            if(e!=null){
                e.toString();
            }
        }
        return dTmp;
    }

    public static double StringToDouble(String haHint) {
        // Plain parse with no unit conversion; null or unparsable text leaves 0.
        double dCompassHa = 0;
        try {
            dCompassHa = Double.parseDouble(haHint);
        } catch (Exception e) {

        }
        return dCompassHa;
    }

    public static double StringToDoubleWithHint(String etxt, String hint) {
        // Null or empty text falls back to the hint, which is parsed unguarded, so an unparsable
        // hint throws NumberFormatException. Non-empty text goes through StringToDouble(String),
        // which yields 0 on failure.
        double dbStr = 0;
        if (etxt == null) {
            dbStr = Double.parseDouble(hint);
        } else if (etxt.isEmpty()) {
            dbStr = Double.parseDouble(hint);
        } else {
            dbStr = StringToDouble(etxt);
        }
        return dbStr;
    }

    public static double stringToTransAngle(String strAngle, boolean reverse) {
        // Parses angle text to decimal degrees. With reverse set, angles from 0 to 90 become 90
        // minus the angle and all others 450 minus it: 30 gives 60, and 120 gives 330. Empty text
        // gives 0, and only NumberFormatException is caught.
        double dAngleTmp = 0;
        try {
            if (strAngle.length() > 0) {
                dAngleTmp = CommonFunction.getDecimalDegreeFromStrDegree(strAngle, 1);
                if (reverse) {
                    double dRadis = 0;
                    if (dAngleTmp >= 0 && dAngleTmp <= 90) {
                        dRadis = 90;
                    } else {
                        dRadis = 360 + 90;
                    }
                    dAngleTmp = dRadis - dAngleTmp;
                }
            }
        } catch (NumberFormatException e) {
        }
        return dAngleTmp;

    }

    //度分秒 转换为 度（非自定义格式）
    public static double stringToTransAngle(String strAngle) {
        // Unit 3 reads degree-minute-second text. Other units parse a plain number, convert it
        // through otherToDegree into 36000-per-degree units and divide back to degrees. Empty text
        // gives 0, while unparsable text in the plain-number path throws NumberFormatException.
        double dAngleTmp = 0;
        if (strAngle.length() > 0) {
            if (p.AngleUnit == 3) {
                dAngleTmp = CommonFunction.getDecimalDegreeFromStrDegree(strAngle, 1);
            } else {
                dAngleTmp = secondToDegreed(BaseCalculateManager.getInstance().otherToDegree(Double.valueOf(strAngle), p.AngleUnit));
            }
        }
        return dAngleTmp;
    }

    public static double transAngle(String strAngle) {
        // Same as stringToTransAngle(String), except the plain-number path skips unit conversion
        // and returns the number as typed.
        double dAngleTmp = 0;
        if (strAngle.length() > 0) {
            if (p.AngleUnit == 3) {
                dAngleTmp = CommonFunction.getDecimalDegreeFromStrDegree(strAngle, 1);
            } else {
                dAngleTmp = Double.valueOf(strAngle);
            }
        }
        return dAngleTmp;
    }

    //根据左右向适应角度
    public static double transAngleLeft(double dAngle) {
        // Status 0 is right-handed and returns the angle unchanged; any other status mirrors it,
        // so 30 becomes 330, and 0 becomes 360.
        if (p.HorizontalAngleStatue == 0) {
            return dAngle;
        } else {
            return 360-dAngle;
        }
    }

    public static String textDegreeShow() {
        // Placeholder text for the degree-minute-second format: AngleLeast 0 or 1 gives whole
        // seconds, 2 gives tenths. Any other unit or AngleLeast value returns an empty string.
        if (p.AngleUnit == 3) {
            if (p.AngleLeast == 1 || p.AngleLeast == 0) {
                return "000°00′00″";
            } else if (p.AngleLeast == 2) {
                return "000°00′00.0″";
            }
        }
        return "";
    }

    public static String textDegreeShow2() {
        // Same templates as textDegreeShow, but every other case falls back to 0.000 instead of an
        // empty string.
        if (p.AngleUnit == 3) {
            if (p.AngleLeast == 1 || p.AngleLeast == 0) {
                return "000°00′00″";
            } else if (p.AngleLeast == 2) {
                return "000°00′00.0″";
            }
        }
        return "0.000";
    }

    public static String textDegreeShowDiff() {
        // Signed degree-minute-second template with six decimals of seconds; empty for other
        // units.
        if (p.AngleUnit == 3) {
            return "+000°00′00.000000″";
        }
        return "";
    }

    public static String textDegreeShowRd() {
        // Signed degree-minute-second template with four decimals of seconds; empty for other
        // units.
        if (p.AngleUnit == 3) {
            return "+000°00′00.0000″";
        }
        return "";
    }

    /**
     * 水平角显示
     */
    public static String horizontalAngleDisplay(double dAngle) {
        // The label follows the handedness flag: HR for status 0, HL otherwise. The value is
        // mirrored by transAngleLeft before formatting, so label and number stay consistent.
        String strTmp = "";
        if (p.HorizontalAngleStatue == 0) {     //右向角
            strTmp = "HR : ";
        } else {
            strTmp = "HL : ";
        }
        double dTmp = transAngleLeft(dAngle);
        String strValue = showAngleText(dTmp);
        return CommonFunction.GetValueString(strTmp, strValue, getAngleUnit());
    }

    /**
     * 竖直角显示
     */
    public static String verticalAngleDisplay(double dAngle) {
        // Scales degrees to 36000-per-degree units for verticalAngleTransform with the current
        // VaState, then scales back to degrees. For VaState 3, the transformed value is printed
        // with two decimals and a percent sign in the default locale; other states use
        // showAngleText plus the angle unit.
        double dTmp = dAngle * 36000;
        dTmp = BaseCalculateManager.getInstance().verticalAngleTransform(dTmp, p.VaState) / 36000;
        String strValue = "VA : ";
        String strTmp = showAngleText(dTmp);
        if (p.VaState == 3) {
            String fTmpResult = String.format("%.2f%s", dTmp * 36000, "%");
            return CommonFunction.GetValueString(strValue, fTmpResult);
        }
        return CommonFunction.GetValueString(strValue, strTmp, getAngleUnit());
    }

    /*
     * 自定义微皮肤写法竖直角显示
     */
    public static String SkinVerticalAngleDisplay(double dAngle) {
        // Same conversion as verticalAngleDisplay, without the VA label or unit.
        double dTmp = dAngle * 36000;
        dTmp = BaseCalculateManager.getInstance().verticalAngleTransform(dTmp, p.VaState) / 36000;
        String strTmp = showAngleText(dTmp);
        if (p.VaState == 3) {
            String fTmpResult = String.format("%.2f%s", dTmp * 36000, "%");
            return fTmpResult;
        }
        return strTmp;
    }

    /**
     * 坡度显示
     */
    public static String SkinVerticalAngleDisplay(double dAngle, int VaStatue) {
        // Takes the vertical mode from the caller instead of p.VaState. The percentage string uses
        // Locale.ENGLISH, so if verticalAngleTransform returns 12.5 the text is 12.50% with a dot
        // on any device.
        double dTmp = dAngle * 36000;
        dTmp = BaseCalculateManager.getInstance().verticalAngleTransform(dTmp, VaStatue) / 36000;
        String strTmp = showAngleText(dTmp);
        if (VaStatue == 3) {
            String fTmpResult = String.format(Locale.ENGLISH,"%.2f%s", dTmp * 36000, "%");
            return fTmpResult;
        }
        return strTmp;
    }

    /**
     * 竖直角显示,添加负号处理
     */
    public static String skinVerticalAngleDisplay(double dAngle, boolean needMinus) {
        // NaN is reported as the text NAN instead of being formatted.
        if (Double.isNaN(dAngle)) {
            return "NAN";
        }
        // The sign is taken here and only the magnitude is transformed and printed, so -0.5 is
        // formatted as 0.5 and then gains a leading minus.
        boolean isNagetive = (dAngle < 0);
        //不取整，最为精确
        double dTmp =  Math.abs(dAngle) * 36000;
        //格式化
        dTmp = BaseCalculateManager.getInstance().verticalAngleTransform(dTmp, needMinus ? 1 : 0);
        // The transform mode is 1 when needMinus is set and 0 otherwise. The custom printer is
        // used whether or not isMsmtCustom is on.
        String strTmp = BaseCalculateManager.getInstance().anglePrintfCustom(dTmp, p.AngleUnit, p.AngleLeast);
        return isNagetive ? ("-" + strTmp) : strTmp;
    }



    /**
     * 显示距离
     */
    public static String showDistanceText(double dDistance) {
        // Formats a metre value with the distance unit and precision from p; NaN becomes NAN.
        if (Double.isNaN(dDistance)) {
            return "NAN";
        }
        return BaseCalculateManager.getInstance().distanceDisplay(dDistance, p.DistanceUnit, p.DistanceLeast);
    }

    public static String getTempUnit() {
        // 0 gives Celsius, 1 Fahrenheit; any other code returns empty.
        int nUnit = p.TemperatureUnit;
        if (nUnit == 0) {
            return "℃";
        } else if (nUnit == 1) {
            return "℉";
        }
        return "";
    }

    public static String formatNum(double avga) {
        // Locale.ENGLISH keeps a dot separator whatever the device locale: 3.14159 gives 3.14.
        return String.format(Locale.ENGLISH, "%.2f", avga);
    }

    //角度显示
    public static String showAngleText(double dAngle) {
        // Input is decimal degrees, and both printers expect 36000-per-degree units, hence the
        // multiplication. isMsmtCustom selects the custom printer over the standard one.
        if (Double.isNaN(dAngle)) {
            return "NAN";
        }
        if (!ProgramConfigWrapper.GetInstance(null).isMsmtCustom()) {
            return BaseCalculateManager.getInstance().anglePrintf(dAngle * 36000, p.AngleUnit, p.AngleLeast);
        } else {
            return BaseCalculateManager.getInstance().anglePrintfCustom(dAngle * 36000, p.AngleUnit, p.AngleLeast);
        }

    }

    /*
     *显示角度差重新处理
     */
    public static String showAngleforDif(double dAngle) {
        // In degree-minute-second mode a plus sign is added for values of zero or more, and the
        // seconds carry ten decimals. Other units print the raw number with twelve decimals and no
        // unit conversion.
        if (p.AngleUnit == 3) {
            return String.format(Locale.ENGLISH, "%s%s", (dAngle >= 0 ? "+" : ""), CommonFunction.getStrDegreeFromDecimalDegree(dAngle, 1, 10, true));
        }
        return String.format(Locale.ENGLISH, "%.12f", dAngle);
    }

    /*
     *显示角度差重新处理 (度分秒格式下保留8位小数)
     */
    public static String showAngleforRd(double dAngle) {
        // Degree-minute-second mode prints eight decimals of seconds through degreeShow; other
        // units use the standard printer with the precision from p.
        if (p.AngleUnit == 3) {
            return CommonFunction.degreeShow(dAngle, 1, 8, true);
        }
        return BaseCalculateManager.getInstance().anglePrintf(dAngle * 36000, p.AngleUnit, p.AngleLeast);
    }

    /**
     * 显示经纬度，保留十位小数点
     */
    public static String showLALText(double dLal) {
        // Formats latitude or longitude as degree-minute-second text with ten decimals,
        // independent of the angle unit in p.
        return CommonFunction.getStrDegreeFromDecimalDegree(dLal, 1, 10, true);
    }

    public static String showAngle2(double dAngle) {
        // Same conversion and ten decimals as showLALText, through the three-argument overload.
        return CommonFunction.getStrDegreeFromDecimalDegree(dAngle, 1, 10);
    }

    /**
     * 显示角度，带自定义位数
     */
    public static String showAngleText(double dAngle, int unit, int count) {
        // Unit and precision come from the caller, so p is not read; NaN still gives NAN.
        if (Double.isNaN(dAngle)) {
            return "NAN";
        }
        if (!ProgramConfigWrapper.GetInstance(null).isMsmtCustom()) {
            return BaseCalculateManager.getInstance().anglePrintf(dAngle * 36000, unit, count);
        }
        return BaseCalculateManager.getInstance().anglePrintfCustom(dAngle * 36000, unit, count);
    }

    public static String showDistanceText(double dDistance, int unit, int count) {
        // Caller-chosen unit and precision; p is not read.
        if (Double.isNaN(dDistance)) {
            return "NAN";
        }
        return BaseCalculateManager.getInstance().distanceDisplay(dDistance, unit, count);
    }

    /**
     * Set only through setIsSuperRobot; it forces isRobot to true on either boot family.
     */
    private static boolean superRobot = false;

    public static void setIsSuperRobot(boolean b) {
        superRobot = b;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 truncates to 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isOnScreenOpening = false;

    public static boolean demoTips(Context context) {
        // Shows the demo toast and returns the same flag, so a caller can show the notice and stop
        // in one call, for example if (demoTips(ctx)) return;.
        if (ProgramConfigWrapper.GetInstance(context).isDemoing()) {
            Toast.makeText(context, context.getResources().getString(R.string.demo_tips), Toast.LENGTH_SHORT).show();
        }
        return ProgramConfigWrapper.GetInstance(context).isDemoing();
    }

    public static boolean isKeLiDa() {
        // On CT2-B boots, including plus boots, the model comes from a machine-ID prefix. On other
        // boots it comes from the text after the last dot of Build.DISPLAY, so a display ending in
        // .CT5012 returns true. With no dot, lastIndexOf gives -1 and the whole string is
        // compared.
        String boot = Build.DISPLAY;
        if (boot.startsWith(new_boot_system)) {
            String agreeID = RegisterManage.GetInstance(null).getMachineID();
            return agreeID.startsWith("KQ51") || agreeID.startsWith("KQ52")
                    || agreeID.startsWith("KT52") || agreeID.startsWith("KQ62") || agreeID.startsWith("KQ72");
        } else {
            String boot1 = boot.substring(boot.lastIndexOf(".") + 1);
            return boot1.compareTo("CT5012") == 0;
        }
    }

    public static boolean isRuiDe() {
        // Same two-path test as isKeLiDa, with its own ID prefixes and the display suffix CT5022.
        String boot = Build.DISPLAY;
        if (boot.startsWith(new_boot_system)) {
            String agreeID = RegisterManage.GetInstance(null).getMachineID();
            return agreeID.startsWith("RQ51") || agreeID.startsWith("RQ52")
                    || agreeID.startsWith("RT52") || agreeID.startsWith("RQ62") || agreeID.startsWith("RQ72");
        } else {
            String boot1 = boot.substring(boot.lastIndexOf(".") + 1);
            return boot1.compareTo("CT5022") == 0;
        }
    }

    public static boolean isMix() {
        // Same two-path test, with two ID prefixes on CT2-B boots and the suffix CT5052 otherwise.
        String boot = Build.DISPLAY;
        if (boot.startsWith(new_boot_system)) {
            String agreeID = RegisterManage.GetInstance(null).getMachineID();
            return agreeID.startsWith("NQ46") || agreeID.startsWith("NQ45");
        } else {
            String boot1 = boot.substring(boot.lastIndexOf(".") + 1);
            return boot1.compareTo("CT5052") == 0;
        }
    }

    public static boolean isTianYv() {
        // Same two-path test; on other boots the suffix after the last dot must equal CT5042.
        String boot = Build.DISPLAY;
        if (boot.startsWith(new_boot_system)) {
            String agreeID = RegisterManage.GetInstance(null).getMachineID();
            return agreeID.startsWith("CQ51") || agreeID.startsWith("CQ52") || agreeID.startsWith("CQ62") || agreeID.startsWith("CQ72");
        } else {
            String boot1 = boot.substring(boot.lastIndexOf(".") + 1);
            return boot1.compareTo("CT5042") == 0;
        }
    }

    public static boolean isSanDing() {
        // Same two-path test; on other boots the suffix after the last dot must equal CT5032.
        String boot = Build.DISPLAY;
        if (boot.startsWith(new_boot_system)) {
            String agreeID = RegisterManage.GetInstance(null).getMachineID();
            return agreeID.startsWith("DQ51") || agreeID.startsWith("DQ52")
                    || agreeID.startsWith("DT52") || agreeID.startsWith("DQ62") || agreeID.startsWith("DQ72");
        } else {
            String boot1 = boot.substring(boot.lastIndexOf(".") + 1);
            return boot1.compareTo("CT5032") == 0;
        }
    }

    //是否是国内设备
    public static boolean isSouthDomestic() {
        // On CT2-B boots a foreign device is excluded first; then the ID prefix list applies, and
        // any device that isRobot accepts also counts. Other boots compare the display suffix with
        // CT5002.
        String boot = Build.DISPLAY;
        if (boot.startsWith(new_boot_system)) {
            if (isForeign()) {
                return false;
            } else {
                String agreeID = RegisterManage.GetInstance(null).getMachineID();
                return agreeID.startsWith("SQ51") || agreeID.startsWith("SQ52") || agreeID.startsWith("ST52") || agreeID.startsWith("SQ62") || agreeID.startsWith("SQ72") || isRobot(null);
            }
        } else {
            String boot1 = boot.substring(boot.lastIndexOf(".") + 1);
            return boot1.compareTo("CT5002") == 0;
        }
    }

    //是否是智能旋转设备
    public static boolean isRobot(Context context) {
        // The machine ID is read on both paths, but only CT2-B boots test it; other boots match
        // any display starting with CT3. The superRobot flag makes either path true.
        String boot = Build.DISPLAY;
        String agreeID = RegisterManage.GetInstance(context).getMachineID();
        if (boot.startsWith(new_boot_system)) {
            return agreeID.startsWith("ST59") || agreeID.startsWith("TT59") || agreeID.startsWith("HT59") || agreeID.startsWith("KT59") || agreeID.startsWith("ST91") || agreeID.startsWith("TT43") || agreeID.startsWith("ST43") || agreeID.startsWith("SQ59") || superRobot;
        } else {
            return boot.startsWith("CT3") || superRobot;
        }
    }

    //是否是海外设备
    public static boolean isForeign() {
        // Takes the display suffix after the last dot and returns true when it ends in CT5006 or
        // when its last character is 3. charAt needs a non-empty suffix, so a display ending in a
        // dot throws StringIndexOutOfBoundsException.
        String boot = Build.DISPLAY;
        String boot1 = boot.substring(boot.lastIndexOf(".") + 1);
        char c = boot1.charAt(boot1.length() - 1);
        if (boot1.endsWith("CT5006")) {
            return true;
        }
        return c == '3' ? true : false;
    }

    /**
     * 是否属于本品牌设备（国内或海外）
     */
    public static boolean isSouthDevice() {
        // True for either classification; each side reads Build.DISPLAY again.
        return isSouthDomestic() || ControlGlobalConstant.isForeign();
    }

    //是否是需要授权的设备
    public static boolean isNeedRegister() {
        // The third and fourth characters of the machine ID decide case 51: an ID starting with
        // SQ72 yields 72, and 72 means no registration is needed. An ID shorter than four
        // characters throws here. Identifiers 50, 52 and 53 never need registration, and any other
        // identifier always does.
        RegisterManage.GetInstance(null).IsOverRegisterDate();
        String agreeID = RegisterManage.GetInstance(null).getMachineID();
        String deviceId = agreeID.substring(2, 4);
        switch (ControlDataSourceGlobalUtil.app_identifier) {
            case 50:
            case 53:
                return false;
            case 51:
                return !deviceId.startsWith("72");
            case 52:
                return false;
            default:
                return true;
        }
    }

    public static boolean isAllowControlTS() {
        // An empty machine ID denies control before any substring call. For identifier 51, a 72 in
        // the third and fourth characters allows control; otherwise control lasts until the
        // registration date passes. Identifiers 50, 52 and 53 always allow it.
        RegisterManage.GetInstance(null).IsOverRegisterDate();
        String agreeID = RegisterManage.GetInstance(null).getMachineID();
        if (agreeID.isEmpty()) {
            return false;
        }
        String deviceId = agreeID.substring(2, 4);
        switch (ControlDataSourceGlobalUtil.app_identifier) {
            case 51:
                if (deviceId.startsWith("72")) {
                    return true;
                } else if (RegisterManage.GetInstance(null).IsOverRegisterDate()) {
                    return false;
                } else {
                    return true;
                }
            case 52:
            case 53:
            case 50:
                return true;
            // Case -1 allows control only while the location service is connected; otherwise it
            // falls through to default and returns false.
            case -1:
                if (LocationManagerUtil.GetInstance(null).isConnectService()) {
                    return true;
                }
            default:
                return false;
        }
    }


    /**
     * Stays false until judgeMachineType has run; the same holds for isFullKeyboard and
     * isIsCustomFullKeyboard.
     */
    public static boolean isIsLaserDown() {
        return isLaserDown;
    }

    public static boolean isFullKeyboard() {
        return isFullKeyboard;
    }

    public static void judgeMachineType(Context context) {
        // This is the only place in this class that sets the keyboard and laser flags, so it must
        // run before they are read. Each call recomputes all three from Build.DISPLAY and the
        // machine ID.
        String boot = Build.DISPLAY;
        isNewPlusBoot = boot.startsWith(new_plus_system);
        String agreeID = RegisterManage.GetInstance(context).getMachineID();
        // Each pattern is a four-character prefix, any three characters, then a two-character
        // code: an ID of SQ62 followed by abc and E0 matches SQ62.{3}E0.*. matches() requires the
        // whole ID to fit, which the trailing .* allows. Only CT2-Bplus boots can qualify.
        isFullKeyboard = isNewPlusBoot &&
                (agreeID.matches("SQ62.{3}E0.*") || agreeID.matches("SQ62.{3}E2.*")
                        || agreeID.matches("SQ62.{3}E5.*")
                        || agreeID.matches("SQ51.{3}SB.*") || agreeID.matches("SQ51.{3}SC.*")
                        || agreeID.matches("SQ51.{3}SD.*") || agreeID.matches("SQ63.{3}SF.*")
                        || agreeID.matches("SQ53.{3}SG.*") || agreeID.matches("SQ62.{3}SJ.*"));
        // The laser-down pattern SQ62.{3}SJ.* also appears in the full-keyboard list, so
        // laser-down implies full keyboard.
        isLaserDown = isNewPlusBoot && agreeID.matches("SQ62.{3}SJ.*");
        // A custom full keyboard also needs the display string to end in CT5012.
        isCustomFullKeyboard = isFullKeyboard && boot.endsWith("CT5012");

        //定制全键盘下重置F4快捷键
        if (isFullKeyboard && isCustomFullKeyboard && ProgramConfigWrapper.GetInstance(context).getKeyF4() == 5) {
            // On a custom full keyboard, an F4 binding of 5 is replaced with -1 in the stored
            // configuration, not just in a flag.
            ProgramConfigWrapper.GetInstance(context).setKeyF4(-1);
        }
    }

    public static boolean isIsCustomFullKeyboard() {
        return isCustomFullKeyboard;
    }

    public static boolean is1sTotalStation(Context context) {
        // Tests six ID prefixes. No ID can pass both this and is2sTotalStation, because their
        // third and fourth characters differ (51 against 52).
        String agreeID = RegisterManage.GetInstance(context).getMachineID();
        return agreeID.startsWith("ST51") || agreeID.startsWith("SQ51")
                || agreeID.startsWith("KQ51") || agreeID.startsWith("RT51")
                || agreeID.startsWith("DQ51") || agreeID.startsWith("CT51");
    }

    public static boolean is2sTotalStation(Context context) {
        // Mirror of is1sTotalStation with 52 in place of 51.
        String agreeID = RegisterManage.GetInstance(context).getMachineID();
        return agreeID.startsWith("ST52") || agreeID.startsWith("SQ52")
                || agreeID.startsWith("KQ52") || agreeID.startsWith("RT52")
                || agreeID.startsWith("DQ52") || agreeID.startsWith("CT52");
    }

    /***
     * 获取当前的时间
     */
    public static String getCurrentTime() {
        {
            // Time comes from the UTC clock of the location singleton, not the device clock, and
            // is rendered in GMT+08 whatever the device time zone is. A new formatter per call
            // means no SimpleDateFormat instance is shared, since that class is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String timestr = sdf.format(SouthLocation.GetInstance().getUtcTime());

            return timestr;
        }
    }

    public static String getCurrentTimeMil() {
        // Same clock and zone as getCurrentTime, with milliseconds added.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String timestr = sdf.format(SouthLocation.GetInstance().getUtcTime());

        return timestr;
    }

    public static String getStakeoutTipsString(Context context, int type, double value) {
        // Type selects the axis: 0 is left/right, 1 front/back and 2 fill/dig, all against
        // mnStakeoutRange; 3 is left/right against mnStakeoutAngleRange. The test is strict, so a
        // magnitude equal to the tolerance still shows Stop. Any other type returns an empty
        // string.
        String tips = "";
        if (type == 0) {
            if (Math.abs(value) > mnStakeoutRange) {
                // A negative offset takes the first label of each pair: -0.05 on type 0 gives the
                // left text, then the → glyph, then the " : " separator.
                if (value < 0) {
                    tips = context.getResources().getString(R.string.left) + right + " : ";//左右
                } else {
                    tips = context.getResources().getString(R.string.right) + left + " : ";//左右
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop + " : ";
            }
        } else if (type == 1) {
            if (Math.abs(value) > mnStakeoutRange) {
                if (value < 0) {
                    // Front pairs with the ↓ glyph and back with ↑.
                    tips = context.getResources().getString(R.string.front) + dug + " : ";//前后
                } else {
                    tips = context.getResources().getString(R.string.back) + fill + " : ";//前后
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop + " : ";
            }
        } else if (type == 2) {
            if (Math.abs(value) > mnStakeoutRange) {
                if (value < 0) {
                    // A negative value means fill, shown with ↑; a positive value means dig, shown
                    // with ↓.
                    tips = context.getResources().getString(R.string.fill) + fill + " : ";//填挖
                } else {
                    tips = context.getResources().getString(R.string.dug) + dug + " : ";//填挖
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop + " : ";
            }
        } else if (type == 3) {
            if (Math.abs(value) > mnStakeoutAngleRange) {
                if (value < 0) {
                    tips = context.getResources().getString(R.string.left) + right + " : ";//左右
                } else {
                    tips = context.getResources().getString(R.string.right) + left + " : ";//左右
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop + " : ";
            }
        }
        return tips;
    }

    public static String getStakeoutTipsStringSkin(Context context, int type, double value) {
        // Same rules and glyphs as getStakeoutTipsString, without the trailing " : " separator.
        String tips = "";
        if (type == 0) {
            if (Math.abs(value) > mnStakeoutRange) {
                if (value < 0) {
                    tips = context.getResources().getString(R.string.left) + right;//左右
                } else {
                    tips = context.getResources().getString(R.string.right) + left;//左右
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop;
            }
        } else if (type == 1) {
            if (Math.abs(value) > mnStakeoutRange) {
                if (value < 0) {
                    tips = context.getResources().getString(R.string.front) + dug;//前后
                } else {
                    tips = context.getResources().getString(R.string.back) + fill;//前后
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop;
            }
        } else if (type == 2) {
            if (Math.abs(value) > mnStakeoutRange) {
                if (value < 0) {
                    tips = context.getResources().getString(R.string.fill) + fill;//填挖
                } else {
                    tips = context.getResources().getString(R.string.dug) + dug;//填挖
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop;
            }
        } else if (type == 3) {
            if (Math.abs(value) > mnStakeoutAngleRange) {
                if (value < 0) {
                    tips = context.getResources().getString(R.string.left) + right;//左右
                } else {
                    tips = context.getResources().getString(R.string.right) + left;//左右
                }
            } else {
                tips = context.getResources().getString(R.string.Stop) + stop;
            }
        }
        return tips;
    }

    /**
     * Read by the command methods: while it is true, the connect prompt is suppressed.
     */
    public static boolean isCloseSoftware = false;
    public static boolean isOnlyIntersection = true;

    //按里程格式生成点名，如 K1+234.567
    public static String getPointNameByMileageUnit(int unit, double mileage) {
        // Unit 1 adds a leading plus sign; any other unit adds nothing.
        String strPre;
        if (unit == 1) {
            strPre = "+";
        } else {
            strPre = "";
        }
        // The distance is formatted first, so the unit and precision in p shape the name. An empty
        // result returns an empty name, and a negative value moves its minus sign into the prefix.
        String strDistance = showDistanceText(mileage);
        if (strDistance.equals("")) {
            return "";
        }
        if (strDistance.substring(0, 1).equals("-")) {
            strDistance = strDistance.substring(1);
            strPre = strPre + "-";
        }
        // Assumes the formatted text has a dot followed by at least three digits, because every
        // branch copies up to dotIndex + 4; fewer digits throw. With four or more whole digits,
        // 1234.568 gives K1+234.568. One digit pads to K0+005.000, two digits give K0+012.345, and
        // three digits follow K0+ as they are.
        int dotIndex = strDistance.indexOf(".");
        if (strDistance.substring(0, dotIndex).length() >= 4) {
            int kmIndex = dotIndex - 3;
            return String.format("%s%s%s%s%s", strPre, "K", strDistance.substring(0, kmIndex), "+", strDistance.substring(kmIndex, dotIndex + 4));
        }
        if (strDistance.substring(0, dotIndex).length() == 1) {
            return String.format("%s%s%s", strPre, "K0+00", strDistance.substring(0, dotIndex + 4));
        }
        if (strDistance.substring(0, dotIndex).length() == 2) {
            return String.format("%s%s%s", strPre, "K0+0", strDistance.substring(0, dotIndex + 4));
        }
        return String.format("%s%s%s", strPre, "K0+", strDistance.substring(0, dotIndex + 4));
    }

    //超长点号处理方法
    public static String reCombineMileageName(String strPre, double ptNameNum) {
        // Splits the whole part into groups of three digits joined by plus signs: 1234567.890 with
        // prefix 5 gives k1+234+567.890.
        String str3 = "";
        String strDistance = ControlGlobalConstant.showDistanceText(ptNameNum);
        try {
            // A numeric prefix is replaced by lower-case k. A non-numeric prefix makes valueOf
            // throw, and it is then kept as given.
            int nResult = Integer.valueOf(strPre);
            strPre = "k";
        } catch (Exception e) {
        }
        String ending = "";
        // A zero fraction is dropped entirely, so 1200.000 becomes 1200 before grouping. A
        // non-zero fraction is kept with its dot in ending.
        if (strDistance.contains(".")) {
            if (Double.valueOf(strDistance.substring(strDistance.indexOf(".") + 1, strDistance.length())) != 0) {
                ending = strDistance.substring(strDistance.indexOf("."), strDistance.length());
                strDistance = strDistance.substring(0, strDistance.indexOf("."));

            } else {
                strDistance = strDistance.substring(0, strDistance.indexOf("."));
            }
        }
        // Three or fewer whole digits are used without splitting.
        if (strDistance.length() > 3 && strDistance.length() != 3) {
            //计算总循环次数
            int loopNum = strDistance.length() / 3;
            //计算余下的位数
            int lastKeepNum = strDistance.length() % 3;
            // Groups are built from the right: for 1234567, i = 0 takes 567 and i = 1 takes 234,
            // giving 234+567. The leftover leading digit (length % 3, here 1) is then put in front
            // with another plus.
            for (int i = 0; i < loopNum; i++) {
                if (i == 0) {
                    str3 = strDistance.substring(strDistance.length() - (i + 1) * 3, strDistance.length() - i * 3);
                } else {
                    str3 = strDistance.substring(strDistance.length() - (i + 1) * 3, strDistance.length() - i * 3) + "+" + str3;
                }
            }
            if (lastKeepNum > 0) {
                strDistance = strPre + strDistance.substring(0, lastKeepNum) + "+" + str3 + ending;
            } else {
                strDistance = strPre + str3 + ending;
            }
        } else {
            strDistance = strPre + strDistance + ending;
        }
        return strDistance;
    }

    /**
     * Convenience overload that always requests the cloud upload.
     */
    public static void saveData(SurveyData.SurveyPoint rawData, int type) {
        saveData(rawData, type, true);
    }

    //存储测量记录
    public static void saveData(SurveyData.SurveyPoint rawData, int type, boolean isCloudSave) {
        // A NaN slope distance marks an angle-only shot: coordinates and distances are stored as
        // NaN, while both angles are still saved after conversion to degrees.
        if (Double.isNaN(rawData.Sd)) {
            PointManager.getInstance(null).savePointInfoToSurveyTable(rawData.pointName, rawData.pointCode, rawData.description, type, Double.NaN, Double.NaN, Double.NaN);
            PointManager.getInstance(null).savePointInfoToTSurveyTable(ControlGlobalConstant.secondToDegreed(rawData.Ha), ControlGlobalConstant.secondToDegreed(rawData.Va), Double.NaN, Double.NaN, Double.NaN);
        }
        // With a valid distance, both tables receive the measured coordinates together with the
        // Hd, Vd and Sd values.
        if (!Double.isNaN(rawData.Sd)) {
            PointManager.getInstance(null).savePointInfoToSurveyTable(rawData.pointName, rawData.pointCode, rawData.description, type, rawData.N, rawData.E, rawData.Z);

            PointManager.getInstance(null).savePointInfoToTSurveyTable(ControlGlobalConstant.secondToDegreed(rawData.Ha), ControlGlobalConstant.secondToDegreed(rawData.Va), rawData.Hd, rawData.Vd, rawData.Sd);
        }
        // Angle-only records, and calls with isCloudSave false, stay local.
        if (!isCloudSave || type == SurveyPointType.type_only_angle)
            return;
        // These assignments change the caller's object before it is serialised. Gson with
        // serializeNulls writes null fields too, so after GsonUtils turns the JSON back into a
        // HashMap, the upload map carries every field, nulls included.
        rawData.type = type;
        rawData.createTime = String.valueOf(SouthLocation.GetInstance().getUtcTime());
        ICloudServerProvider mCloudProvider = ImlProviderCreator.getCloudServerProvider();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        String pointJson = gsonBuilder.create().toJson(rawData);
        mCloudProvider.uploadPointToCurrentTask(GsonUtils.fromJson(pointJson, HashMap.class), false);
    }

    //存储测量记录，培训模式下同时上传测量结果
    public static void saveData(Context context, SurveyData.SurveyPoint rawData, int type) {
        // Same local storage as the three-argument saveData. In training mode, an angle-only shot
        // is also reported through TrainingResultManager under the angle-measurement label, with
        // angles in degrees and a timestamp from StringUtil.
        if (Double.isNaN(rawData.Sd)) {
            PointManager.getInstance(null).savePointInfoToSurveyTable(rawData.pointName, rawData.pointCode, rawData.description, type, Double.NaN, Double.NaN, Double.NaN);
            PointManager.getInstance(null).savePointInfoToTSurveyTable(ControlGlobalConstant.secondToDegreed(rawData.Ha), ControlGlobalConstant.secondToDegreed(rawData.Va), Double.NaN, Double.NaN, Double.NaN);
            if (ProgramConfigWrapper.GetInstance(context).isTrain()) {
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                keys.add("ha");
                values.add("" + secondToDegreed(rawData.getHa()));
                keys.add("va");
                values.add("" + secondToDegreed(rawData.getVa()));
                keys.add("pointType");
                values.add("" + type);
                keys.add("pointName");
                values.add(rawData.getPointName());
                keys.add("pointCode");
                values.add("" + rawData.pointCode);
                keys.add("targetHigh");
                values.add("" + SurveyPointInfoManager.GetInstance(context).getSurveryBackTargetHeight());
                keys.add("createTime");
                values.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
                TrainingResultManager.getInstance(context).tellUploadSettingChange(context, "角度测量", keys, values);
            }
        }
        if (!Double.isNaN(rawData.Sd)) {
            PointManager.getInstance(null).savePointInfoToSurveyTable(rawData.pointName, rawData.pointCode, rawData.description, type, rawData.N, rawData.E, rawData.Z);
            PointManager.getInstance(null).savePointInfoToTSurveyTable(ControlGlobalConstant.secondToDegreed(rawData.Ha), ControlGlobalConstant.secondToDegreed(rawData.Va), rawData.Hd, rawData.Vd, rawData.Sd);
            // In training mode, a point-stakeout record returns here, which also skips the cloud
            // upload below. An empty task id skips only the training report.
            if (ProgramConfigWrapper.GetInstance(context).isTrain()) {
                if (type == SurveyPointType.type_point_stakeout) {
                    return;
                }
                String taskId = ProgramConfigWrapper.GetInstance(context).getTaskId();
                if (taskId.compareTo("") != 0) {
                    JSONObject result = new JSONObject();
                    try {
                        // Unlike the angle-only report, ha and va are sent as stored, still at
                        // 36000 units per degree.
                        result.put("N", "" + rawData.getN());
                        result.put("E", "" + rawData.getE());
                        result.put("Z", "" + rawData.getZ());
                        result.put("hd", "" + rawData.getHd());
                        result.put("vd", "" + rawData.getVd());
                        result.put("sd", "" + rawData.getSd());
                        result.put("ha", "" + rawData.getHa());
                        result.put("va", "" + rawData.getVa());
                        result.put("pointType", "" + type);
                        result.put("pointName", rawData.getPointName());
                        result.put("pointCode", "" + rawData.pointCode);
                        result.put("targetHigh", "" + SurveyPointInfoManager.GetInstance(context).getSurveryBackTargetHeight());
                        result.put("deviceHigh", "" + SurveyPointInfoManager.GetInstance(context).getSurveryDeviceHeight());
                        result.put("createTime", StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
                        String resultJson = result.toString();
                        // The JSON text is wrapped in a request body typed multipart/form-data and
                        // passed to logUpdate together with the task id.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), resultJson);
                        TrainingResultManager.getInstance(context).logUpdate("距离/坐标测量", body, taskId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The cloud upload follows the three-argument saveData, but there is no opt-out flag:
        // every type except angle-only is uploaded, unless the training branch has already
        // returned.
        if (type != SurveyPointType.type_only_angle) {
            rawData.type = type;
            rawData.createTime = String.valueOf(SouthLocation.GetInstance().getUtcTime());
            ICloudServerProvider mCloudProvider = ImlProviderCreator.getCloudServerProvider();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            String pointJson = gsonBuilder.create().toJson(rawData);
            mCloudProvider.uploadPointToCurrentTask(GsonUtils.fromJson(pointJson, HashMap.class), false);
        }
    }

    /***
     * 保存测站数据
     */
    public static void saveStationData(ContentValues contentValues,long surveyID) {
        // Builds the upload map from the ContentValues columns PointName, Code, N, E, Z and Type.
        // The Type cast needs a present Integer value; otherwise unboxing throws.
        HashMap<String, Object> stationData = new HashMap<>();
        stationData.put("FID",surveyID);
        stationData.put("pointName", contentValues.get("PointName"));
        stationData.put("pointCode", contentValues.get("Code"));
        stationData.put("N", contentValues.get("N"));
        stationData.put("E", contentValues.get("E"));
        stationData.put("Z", contentValues.get("Z"));
        int nPointType = (Integer) contentValues.get("Type");
        String pointName = (String) stationData.get("pointName");
        // A backsight point whose name is present but empty is not uploaded; a null name does not
        // stop the upload.
        if (nPointType == SurveyPointType.type_backsign_point && pointName != null && pointName.isEmpty()) {
            return;
        }
        stationData.put("type", nPointType);
        // The StationID column is sent as the creation time.
        stationData.put("createTime", contentValues.get("StationID"));

        ICloudServerProvider mCloudProvider = ImlProviderCreator.getCloudServerProvider();
        // No upload happens when no cloud provider is available.
        if (mCloudProvider != null) {
            mCloudProvider.uploadPointToCurrentTask(stationData, true);
        }
    }

    public static long getId(ContentValues value) {
        // Station points are keyed by their ID column and every other type by FID. getAsInteger
        // returns null for a missing key, and unboxing that into the long throws.
        long id = -1;
        int nPointType = PointManager.getInstance(null).getType(value);
        if (nPointType == SurveyPointType.type_station_point) {
            id = value.getAsInteger("ID");
        } else {
            id = value.getAsInteger("FID");
        }
        return id;
    }


    /***
     * 删除小数末尾连续的0
     */
    public static String removLastZero(String dataStr) {
        // Only plain unsigned decimals such as 1.500 are trimmed; anything else, including
        // negatives and integers, is returned unchanged.
        if (!dataStr.matches("\\d+\\.\\d+$")) {
            return dataStr;
        }
        int dataLen = dataStr.length();

        String result = dataStr;
        if (dataLen < 2) {
            return dataStr;
        } else {
            String dataEnd = "";
            int lastposition = dataLen;
            // Scans back from the end while the character is 0. For 1.500 the loop stops at i = 3
            // on the 5, so the result is 1.5. The regex guarantees a dot, so the scan always stops
            // before i reaches 0.
            for (int i = dataLen; i >= 0; i--) {
                lastposition = i;
                dataEnd = dataStr.substring(i - 1, i);
                System.out.println();
                if (!dataEnd.equals("0")) {
                    break;
                }
            }
            result = dataStr.substring(0, lastposition);
        }
        return result;
    }

    public static void showRangeOver(View view, Context context, EditText input, double dRange) {
        // Reads the field through the view by id, in metres after unit conversion, and compares
        // its magnitude: with dRange 10, an entry of 12 or -12 is rejected and the field is reset
        // to its hint.
        double dLevelOffset = Math.abs(StringToDouble(view, input.getId()));
        if (dLevelOffset > dRange) {
            Toast.makeText(context, context.getResources().getString(R.string.DistanceInputInvalit), Toast.LENGTH_SHORT).show();
            try {
                input.setText(input.getHint().toString());
            } catch (NullPointerException e) {
                // A field with no hint makes getHint().toString() throw, so the text falls back to
                // 0.
                input.setText("0");
                e.printStackTrace();
            }
        }
    }

    public static double StringToDouble(View view, int resource) {
        // A missing view or a view that is not an EditText lands in the catch, and the result is
        // 0.0 through the null-EditText path.
        try {
            EditText mInp = (EditText) view.findViewById(resource);
            return StringToDouble(mInp);
        } catch (Exception e) {
            return StringToDouble((EditText) null);
        }
    }

    //快捷编码转换为编码
    public static String updateJCodeToCode(String code) {
        // Runs only when the quick-code option is on and the code is not empty. The code server is
        // fetched through ARouter by its path and cast to AttributeDaoIml.
        if (ProgramConfigWrapper.GetInstance(null).isQuickJCode() && !code.isEmpty()) {
            AttributeDaoIml codeServer = (AttributeDaoIml) ARouter.getInstance().build("/Server/CodeServer").navigation();
            // Doubling single quotes keeps the value inside the SQL string literal. The match uses
            // LIKE, so % and _ in the input act as wildcards. The second column of the first
            // matching row replaces the code; with no match, the input comes back unchanged.
            String escapedCode = code.replace("'", "''");
            Cursor cursor = codeServer.rawQuery(String.format("select * from %s where %s like '%s'", "CodeTable", "JCode", escapedCode));
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    code = cursor.getString(1);
                }
                cursor.close();
            }
        }
        return code;
    }

    public static double degree360trans(double degree) {
        // Folds an angle into the range from 0 to below 360: -30 becomes 330, -400 becomes 320
        // after two additions, 400 becomes 40, 800 becomes 80, and 720 reduces to 360, which is
        // returned as 0. Only inputs from -720 to 1080 end up in range.
        if (degree < 0) {
            degree += 360;
            if (degree < 0) {
                degree += 360;
            }
        } else {
            if (degree - 360 > 360) {
                degree -= 720;
            } else if (degree > 360) {
                degree -= 360;
            }
        }
        if (degree == 360) {
            return 0;
        }
        return degree;
    }

    /***
     * 计算偏心非直点的方位角、竖直角
     */
    public static double[] calMonitorAngle(double targetN, double targetE, double targetZ) {
        //两点坐标及仪器高、目标高
        SurveyData.SurveyFrontPoint stationFrontPoint = SurveyPointInfoManager.getStationData().surveyFrontPoint;
        // The station comes from the shared front-point data in SurveyPointInfoManager, so that
        // data must be set before this is called.
        double stationN = stationFrontPoint.N;
        double stationE = stationFrontPoint.E;
        double stationZ = stationFrontPoint.Z;
        //方位角

        BaseCalculateManager manager = new BaseCalculateManager();
        // The azimuth comes back in 36000-per-degree units and is divided down to degrees.
        double xjAngle = manager.azimuthCalculate(stationN, stationE, targetN, targetE);
        xjAngle /= 36000;
        //测站点仪高
        double instrumentHeight = SurveyPointInfoManager.GetInstance(null).getSurveryDeviceHeight();
        //目标点高程加目标高
        double targetHeight = (targetZ + SurveyPointInfoManager.GetInstance(null).getSurveryBackTargetHeight());
        // zdh is the target elevation plus the target height, minus the instrument height; it is
        // then compared with the station Z.
        double zdh = targetHeight - instrumentHeight;
        //计算平距
        double pingJu = Math.sqrt(Math.pow(stationN - targetN, 2) + Math.pow(stationE - targetE, 2));
        //竖直角
        double sjj = Math.abs(zdh - stationZ) / pingJu;
        // Gives the elevation magnitude in degrees from rise over horizontal distance: station Z
        // 10 and zdh 12 at 20 m apart give atan(0.1), about 5.71. A target below the station maps
        // to 360 minus the angle. Zero rise over zero distance gives NaN, and 270 is used; a
        // non-zero rise over zero distance gives infinity, and atan returns 90.
        double xj2 = Math.toDegrees(Math.atan(sjj));
        if (Double.isNaN(xj2)) {
            xj2 = 270;
        } else {
            if (zdh < stationZ) {
                xj2 = 360 - xj2;
            }
        }
        // Index 0 holds the azimuth and index 1 the vertical angle, both in degrees.
        double[] angles = new double[2];
        angles[0] = xjAngle;
        angles[1] = xj2;
        return angles;
    }

    //计算圆曲线上某一点的角度
    public static double calculateStakeoutPointDegree(SurveyData.SurveyPoint surveyPoint, double nDegree) {
        // Azimuth from the surveyed station's north and east to the point, in 36000-per-degree
        // units. nDegree is scaled the same way before the azimuth is subtracted, so the result
        // stays in those units: nDegree 90 with azimuth 1800000 gives 1440000.
        BaseCalculateManager manager = BaseCalculateManager.getInstance();
        double nAzimuth = manager.azimuthCalculate(SurveyPointInfoManager.GetInstance(null).getSurveryPtNorth(),
                SurveyPointInfoManager.GetInstance(null).getSurveryPtEast(), surveyPoint.N, surveyPoint.E);
        double RadiusAngle = ControlGlobalConstant.DegreedTosecond(nDegree);
        return RadiusAngle - nAzimuth;
    }

    //切换镜面的方法
    public static void controlSwitchSuface(double shanghuHa, double shanghuVa) {
        // Computes the opposite-face position: the horizontal angle moves by 180 and the vertical
        // becomes 180 minus itself, each wrapped by adding 360 when negative. Ha 30 gives 210, and
        // Va 90 gives 90.
        int count = 2;
        double[] aobj = new double[2];
        double dHa = shanghuHa - 180;
        if (dHa < 0) {
            dHa += 360;
        }
        double dVa = 180 - shanghuVa;
        if (dVa < 0) {
            dVa += 360;
        }
        // A vertical angle strictly between 0 and 180 needs two moves: first to 270 vertical, then
        // to the mirrored vertical. Any other input takes one move, straight to the mirrored
        // vertical, or to 270 when the input is exactly 270.
        if (shanghuVa > 0 && shanghuVa < 180) {
            aobj[0] = 270;
            aobj[1] = dVa;

        } else {
            if (shanghuVa == 270) {
                aobj[0] = 270;
            } else {
                aobj[0] = dVa;
            }
            count = 1;
        }
        // The first rotation is sent at once; after the decrement, count holds how many moves
        // remain.
        TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(dHa, aobj[0]);
        //剩余的转动次数
        count--;
        // Lambdas can only capture effectively final locals, hence these copies.
        int finalCount = count;
        double finalDHa = dHa;
        double[] finalAobj = aobj;
        // On arrival (event type 1), the second move to the mirrored vertical is sent only in the
        // two-move case. Example: Ha 30, Va 90 first goes to (210, 270), then on arrival to (210,
        // 90).
        TServiceAIDLBoardControlManager.getInstance(null).setOnRotateListener(eventTSMeasureType -> {
            if (eventTSMeasureType == 1) {  //仪器到达指定位置
                if (finalCount == 1) {
                    TServiceAIDLBoardControlManager.getInstance(null).gotoHaAndVa(finalDHa, finalAobj[1]);
                }
            }
        });
    }

}
