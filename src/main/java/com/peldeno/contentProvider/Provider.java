/*
 * Declares the authority, content URI, table name and key strings used to address the Parmas
 * content provider. ParmasColumns mixes column names for stored settings with keys for actions
 * such as power, calibration and survey commands. All are plain case-sensitive strings, so callers
 * must pass them exactly as written here.
 */
package com.peldeno.contentProvider;

import android.net.Uri;
import android.provider.BaseColumns;

public class Provider {
	//内容提供者授权
	public static final String AUTHORITY = "com.garnovex.totalStationServer";
	
		//表结构
	public static final class ParmasColumns implements BaseColumns {
	/** The content:// style URL for the parmas table */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/Parmas");
	/**
	 * Sorts the newest rows first by the _id column inherited from BaseColumns; TABLE_NAME matches
	 * the last segment of CONTENT_URI.
	 */
	public static final String DEFAULT_SORT_ORDER = "_id desc";
	public static final String TABLE_NAME = "Parmas";
	
	/** 仪器，ID**/
	public static final String ID_FILED = "ID_Filed";
	/** 仪器，EDM模式**/
	public static final String EDM = "EDM";
	/** 仪器，持续测量是否停止测量**/
	public static final String SURVEY_STOP = "Survey_Stop";
	/** 仪器，停止测量**/
	public static final String STOP_SURVEY = "Stop_Survey";
	/** 仪器，测量速度**/
	public static final String SURVEY_TIME = "SurveyTime";
	/** 仪器，测量次数**/
	public static final String AVERAGE = "Average";
	/**
	 * Some key strings differ from the matching Parmas field names (SurveyBeep for
	 * SurveyBeepSwitch, Quadrant for QuadrantSwitch, Correct_Index for CorrectIndex), so keys and
	 * fields cannot be paired by name alone.
	 */
	public static final String CROSSLIGHT = "CrossLight";
	public static final String TEMP_UNIT = "TemperatureUnit";
	public static final String DIST_LEAST = "DistanceLeast";
	public static final String ANGLE_LEAST = "AngleLeast";
	public static final String ANGLE_UNIT = "AngleUnit";
	public static final String INCH_UNIT = "InchUnit";
	public static final String SURVEY_BEEP = "SurveyBeep";
	public static final String GRIDSWITCH = "GridSwitch";
	public static final String RANGENHANCE = "RangEnhance";
	public static final String QUADRANT = "Quadrant";
	public static final String COMPENSATE_STATE = "CompensateState";
	public static final String CORRECT_INDEX = "Correct_Index";
	public static final String CORRECT_HORIZONTAL_INDEX = "Correct_Horizontal_Index";
	/**
	 * The value ends in lower-case "index", unlike Correct_Index above; because keys are
	 * case-sensitive, copy it exactly.
	 */
	public static final String CORRECT_VIEV_INDEX = "Correct_View_index";
	public static final String VERTICAL_COMPENSATE_CORRECT = "Vertical_Compensate_Correct";
	public static final String HORIZONTAL_COMPENSATE_CORRECT = "Horizontal_Compensate_Correct";
	public static final String HORIZONTAL_ANGLE_STATUE = "Horizontal_Angle_Statue";
	public static final String SURVEY_MODE = "SurveyMode";
	public static final String DIST_UNIT = "DistanceUnit";
	public static final String Va_STATE = "VaState";
	public static final String LASERDOWNSETTING = "LaserDownSetting";
	public static final String LASERSETTING = "LaserSetting";	
	/**
	 * Switching on and off uses two separate keys rather than one column that holds a value.
	 */
	public static final String AUTO_COLLIMATION_ON = "Auto_Collimation_On";
	public static final String AUTO_COLLIMATION_OFF = "Auto_Collimation_Off";
	public static final String LASERINDICATION = "LaserIndication";
	public static final String GUIDING_LIGHT  = "GuidingLight";
	public static final String LASERCENTERIN = "LaserCentering";
	public static final String ATR_UP_POWER = "atrUpPower";
	public static final String ATR_DOWN_POWER = "atrDownPower";
	public static final String ATR_WINDOW_WIDTH = "atrWindowWidth";
	public static final String ATR_WINDOW_HEIGHT = "atrWindowHeight";
	public static final String ATR_CHANGE = "atrChange";
	public static final String COORDINATE_ORDER = "Coordinate_Order";
	public static final String ATMOSPHERIC_UNIT = "AtmosphericUint";
	public static final String PLUS_WITH_PRIMES = "Plus_with_prime";
	public static final String MULTI_WITH_PRIMES = "Multi_with_prime";
	public static final String PLUS_WITH_NO_PRIMES = "Plus_with_no_prime";
	public static final String MULTI_WITH_NO_PRIMES = "Multi_with_no_prime";
	public static final String PLUS_WITH_REFLECT = "Plus_with_reflect";	//反射体
	public static final String MULTI_WITH_REFLECT = "Multi_with_reflect";
	public static final String USE_CORRECT = "Use_Correct";
	public static final String SURVEY_ANGLE = "Survey_Angle";//仪器-测量角度
	public static final String ELEVATION = "Elevation";

	public static final String SETTING_AZIMUTH = "Setting_Azimuth";
	/** 含有角度输入，支持两次定向*/
	public static final String SETTING_AZIMUTH_WITH_ANGLE = "Setting_Azimuth_WITH_ANGLE";
	public static final String SETTING_AZIMUTH1 = "Setting_Azimuth1";
	/**
	 * Both values spell "settting" with three t's, so use the constants rather than retyping the
	 * strings.
	 */
	public static final String RESECTION_SETTING_AZIMUTE = "Resection_settting_Azimute";
	public static final String RESECTION_SETTING_LAST_ANGLE = "Resection_settting_last_Angle";
	/** 测量命令*/
	public static final String SURVEY_COMMAND = "Survey_Command";
	public static final String HJ_LASER_DIS_SURVEY = "HJ_Laser_Dis_Survey";
	public static final String SURVEY_DISTANCE_ONLY = "Survey_Distance_Only";//只测量距离
	public static final String ROBOT_MODE = "Robot_mode";
	public static final String ROBOT_ATR_UNLOCK = "Robot_atr_unlock";
	
	/**
	 * The lower-case "fScale" and "fGrid" differ from the Parmas fields FScale and FGrid.
	 */
	public static final String FSCALE = "fScale";
	public static final String FGRID = "fGrid";
	public static final String ICORRECTION = "ICorrection";
	/**
	 * These four keys match their Parmas field names exactly: ITemp, IPress, IPpm and IPsm.
	 */
	public static final String ITEMP = "ITemp";
	public static final String IPRESS = "IPress";
	public static final String IPPM = "IPpm";
	public static final String IPSM = "IPsm";
	//丢失目标后动作
	public static final String LOST_OPERATE = "lost_operate";
	//丢失目标后等待的时间，单位秒
	public static final String LOST_WAIT_TIME = "lost_wait_time";
	//前后视转换
	public static final String ID_CHANGE = "ID_Change";
	
	/**
	 * The calibration, power and prism-constant keys name actions, and none of them matches a
	 * Parmas field.
	 */
	public static final String ENTER_CALIBRATION_MODE = "enterCalibrationMode";
	public static final String WRITE_CALIBRATION_PARAMETER = "writeCalibrationParameter";
	public static final String GET_CALIBRATION_PARAMETER = "getCalibrationParameter";
	public static final String POWER_ON = "powerOn";
	public static final String POWER_OFF = "powerOff";
	public static final String PRISM_CONSTANT_CHANGE = "prismConstantChange";
	/** 亮度*/
	public static final String BRIGHTNESSVALUE = "BrightnessValue";
	}
}
