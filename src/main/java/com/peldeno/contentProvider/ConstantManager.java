/*
 * Shared constants for the instrument code: unit factors and display suffixes, int codes for
 * settings held in Parmas, string command codes, and a fixed-point angle scale in which lC090 is
 * 3240000 units. Groups reuse the same small ints, so a value only has meaning next to the field
 * it belongs to.
 */
package com.peldeno.contentProvider;

public class ConstantManager {
	/**
	 * Truncated at 14 decimals, so it differs slightly from Math.PI; results that mix the two will
	 * not match exactly.
	 */
	public static final double dPI = 3.14159265358979;
	/**
	 * Feet per metre for the US survey foot (3937/1200); dIntFt below is the international foot,
	 * 1/0.3048.
	 */
	public static final double dUsFt = 3.2808333333333;
	public static final double dIntFt = 3.2808398950131;
	/**
	 * NaN never equals itself, so test with Double.isNaN rather than comparing with == dNan.
	 */
	public static final double dNan = Double.NaN;
	public static final int dAbsDistance = 100000000;
	public static final int dAbsTargetHigh = 10000;
	/**
	 * 1.296E7 + 1 is exactly 12960001.0, so the cast gives 12960001, one more than lC360; no value
	 * from 0 to lC360 equals it.
	 */
	public static final int lNan = (int) (1.296E7 + 1);
	/**
	 * The international and American suffixes differ only in letter case ("Ft" against "ft"), so
	 * compare them case-sensitively.
	 */
	public static final String mstrDistance_Internet_Feet = "Ft";
	public static final String mstrDistance_Internet_Inch = "Fi";
	public static final String mstrDistance_Amer_Feet = "ft";
	public static final String mstrDistance_Amer_Inch = "fi";
	public static final String mstrDistance_Meter = "m";
	/**
	 * These marks, like the temperature marks below, are non-ASCII, so the source must be compiled
	 * with its own encoding or they come out garbled.
	 */
	public static final String mstrAngle_Degree = "°";
	public static final String mstrAngle_Miniue = "′";
	public static final String mstrAngle_Second = "″";
	public static final String mstrPressUnit_hPa = "hPa";
	public static final String mstrPressUnit_mbar = "mbar";
	public static final String mstrPressUnit_mmHg = "mmHg";
	public static final String mstrPressUnit_inHg = "inHg";
	public static final String mstrTempUnit_C = "℃";
	public static final String mstrTempUnit_F = "℉";
	public static final double dRadius = 6.372e6;
	/**
	 * Factors from hPa to mmHg and to inHg: 1013.25 hPa × 0.750062 ≈ 760.0 mmHg, and × 0.02953 ≈
	 * 29.92 inHg.
	 */
	public static final double dKmmHg = 0.750062;
	public static final double dKinHg = 0.02953;
	public static final double dMinDist = 0.05;
	public static final double dMaxDist = 9000;
	public static final int month = 9;
	public static final int day = 14;
	public static final int year = 2041;

	/** 仪器模式：角度模式 */
	public static final int MODE_ANGLE = 0;
	/** 仪器模式：距离模式 */
	public static final int MODE_DIST = 1;
	/** 仪器模式：坐标模式 */
	public static final int MODE_COORD = 2;
	/**
	 * A second group that reuses 0–2, the same values as MODE_ANGLE, MODE_DIST and MODE_COORD.
	 */
	public static final int MODE_SD = 0;
	public static final int MODE_HD = 1;
	public static final int MODE_VD = 2;
	/** TrackOn（自动跟踪） */
	public static final int TRACK = 5;
	/** 单位：左角 */
	public static final int LEFT_ANGLE = 1;
	/** 单位：右角 */
	public static final int RIGHT_ANGLE = 0;
	/** 显示切换：开 */
	public static final int ON = 1;
	/** 显示切换：关 */
	public static final int OFF = 0;
	/** 粗精切换：精测本次 */
	public static final int FINES = 0;
	/** 粗精切换：精测连续 */
	public static final int FINEN = 1;
	/**
	 * Fine codes are 0–2 and coarse codes 3–5 in the same order, so each coarse code is its fine
	 * counterpart plus 3.
	 */
	public static final int FINER = 2;
	/** 粗精切换：粗测本次 */
	public static final int COARSES = 3;
	/** 粗精切换：粗测连续 */
	public static final int COARSEN = 4;
	public static final int COARSER = 5;
	/** 最小测距单位：0.1mm */
	public static final int MINDIST01 = 2;
	/** 最小测距单位：1mm */
	public static final int MINDIST1 = 1;
	/** 最小显示单位：0.1' */
	public static final int LMINANGLE01 = 2;
	/** 最小显示单位：1'' */
	public static final int MINANGLE1 = 1;
	/** 最小显示单位：10'' */
	public static final int MINANGLE10 = 3;
	/** 最小显示单位：5'' */
	public static final int MINANGLE5 = 0;
	/** 测距单位：米 */
	public static final int DIST_METER = 0;
	/** 测距单位：国际英尺 */
	public static final int DIST_FEET = 1;
	/** 测距单位：英寸 */
	public static final int DIST_INCH = 2;
	/** 角度单位：度 */
	public static final int ANGLE_DEG = 0;
	/** 角度单位：gon */
	public static final int ANGLE_GON = 1;
	/** 角度单位：毫角 */
	public static final int ANGLE_MIL = 2;
	/** 角度单位：度，分，秒 */
	public static final int ANGLE_DEG_2 = 3;
	/** 英尺单位：国际英尺 */
	public static final int FEET_INTER = 0;
	/** 英尺单位：美国英尺 */
	public static final int FEET_USA = 1;
	/** 坐标显示次序：北东天 */
	public static final int COORDINATE_ORDER_NEZ = 0;
	/** 坐标显示次序：东北天 */
	public static final int COORDINATE_ORDER_ENZ = 1;
	/**
	 * Same values as COORDINATE_ORDER_NEZ and COORDINATE_ORDER_ENZ.
	 */
	public static final int NEZ = 0;
	public static final int ENZ = 1;
	/** 摄氏度 */
	public static final int TEMP_C = 0;
	/** 华氏度 */
	public static final int TEMP_F = 1;
	/** 气压单位：HPa */
	public static final int PRESS_HPA = 0;
	/** 气压单位：mmHg */
	public static final int PRESS_MMHG = 1;
	/** 气压单位：inHg */
	public static final int PRESS_INHG = 2;
	/** 竖直度盘归零 */
	public static final int ZENITH_ZERO = 0;
	/**
	 * Pairs with ZENITH_ZERO as the two choices for the vertical zero.
	 */
	public static final int LEVEL_ZERO = 1;
	/** 右侧度盘 */
	public static final int SIDE_HR = 1;
	/** 左侧度盘 */
	public static final int SIDE_HL = 0;
	/** 象限角：关 */
	public static final int QUADRANT_OFF = 0;
	/** 象限角：开 */
	public static final int QUADRANT_ON = 1;
	/** 一级补偿 */
	public static final int CMPS = 2;
	/** 梯度倾角补偿器 */
	public static final int GRADIENT = 3;
	/** 倾角补偿：关 */
	public static final int TILT_OFF = 0;
	/**
	 * Fills 1 and 2 between TILT_OFF and CMPS; D_AXIS shares the value 2 with CMPS.
	 */
	public static final int S_AXIS = 1;
	public static final int D_AXIS = 2;
	/** 数据位：7 */
	public static final int DATA_BIT_7 = 1;
	/** 数据位：8 */
	public static final int DATA_BIT_8 = 0;
	/** 校验：无 */
	public static final int PARITY_NONE = 0;
	/** 校验：奇 */
	public static final int PARITY_ODD = 1;
	/** 校验：偶 */
	public static final int PARITY_EVEN = 2;
	/** 停止位：1位 */
	public static final int STOP_BIT_1 = 0;
	/** 停止位：2位 */
	public static final int STOP_BIT_2 = 1;
	/** 波特率：1200 */
	public static final int BOUT_1200 = 0;
	/** 波特率：2400 */
	public static final int BOUT_2400 = 1;
	/** 波特率：4800 */
	public static final int BOUT_4800 = 2;
	/** 波特率：9600 */
	public static final int BOUT_9600 = 3;
	/** 波特率：19200 */
	public static final int BOUT_19200 = 4;
	/** 波特率：38400 */
	public static final int BOUT_38400 = 5;
	/** 波特率：57600 */
	public static final int BOUT_57600 = 6;
	/** 波特率：115200 */
	public static final int BOUT_115200 = 7;

	/** 激光指示1分钟 */
	public static final int LASER_1MIN = 1;
	/** 激光指示5分钟 */
	public static final int LASER_5MIN = 2;
	/** 激光指示长亮 */
	public static final int LASER_ALWAYS = 3;
	/** 激光指示30s */
	public static final int LASER_30S = 0;
	/**
	 * Numeric order is not duration order: 30 s is 0, then 1 min, 5 min and always-on are 1–3, and
	 * this code is 4.
	 */
	public static final int LASER_0 = 4;


	/** 激光对中 */
	public static final String LASERCENTERIN_ON = "7001";
	/**
	 * Command codes are strings, so leading zeros as in "0310" are kept; ON and OFF differ only in
	 * the last digit.
	 */
	public static final String LASERCENTERIN_OFF = "7002";
	/** 激光指示 */
	public static final String LASERINDICATION = "0310";
	/** 快速测量 */
	public static final String SURVEY_QUICKLY = "0450";
	/** 快速测量（单次）*/
	public static final String SURVEY_QUICKLY_ONCE = "0430";
	/** 跟踪测量 */
	public static final String SURVEY_FOLLOW = "0470";
	/** 十字丝指示 */
	public static final String CROSSLIGHT = "0330";
	/** EDM测量模式设置 */
	public static final String EDM = "0390";
	/**
	 * Its text sits one above LASERINDICATION's "0310", but it is a separate command and is
	 * matched as a string, not a number.
	 */
	public static final String AUTO_COLLIMATION = "0311";
	/** 目标类型：无棱镜 */
	public static final int AIM_NON_P = 0;
	/** 目标类型：棱镜 */
	public static final int AIM_PRISM = 2;
	/** 目标类型：反射片 */
	public static final int AIM_SHEET = 1;
	/** 前后视转换：关 */
	public static final int ID_CHANGE_OFF = 0;
	/** 前后视转换：开 */
	public static final int ID_CHANGE_ON = 1;

	/** 成功 */
	public static final int SURVEY_RETRUEN_SUCCESS = 1;
	/** 失败 */
	public static final int SURVEY_RETRUEN_FAILE = 0;

	/** 静音 */
	public static final int SURVEY_BEEP_OFF = 0;
	/** 正常 */
	public static final int SURVEY_BEEP_ON = 1;

	/** 亮度等级 */
	public static final int BRIGHTNESSVALUE_1 = 0;
	/**
	 * Brightness levels 1–4 are stored as 0–3, so the level number is the value plus one; 4 means
	 * closed.
	 */
	public static final int BRIGHTNESSVALUE_2 = 1;
	public static final int BRIGHTNESSVALUE_3 = 2;
	public static final int BRIGHTNESSVALUE_4 = 3;
	public static final int BRIGHTNESSVALUE_CLOSE = 4;

	/** 机器人转动角度换算常数 */
	public static final double robotDiffRotateConstant = 2.0464197530864197;

	/**
	 * Double copies of the int scale: d180 equals lC180 (6480000) and d001 equals lC01 (36000).
	 */
	public static final double d180 = 3240000d * 2;
	public static final double d001 = 36000;
	/**
	 * dGen is 10/9 and dMil is 160/9, the ratios of gon per degree (400/360) and mil per degree
	 * (6400/360), both written truncated.
	 */
	public static final double dGen = 1.11111111111111;
	public static final double dMil = 17.7777777777777;

	/**
	 * Every lC angle here is a multiple of lC090 = 3240000: lC180 is 6480000, lC360 is 12960000,
	 * lC045 is 1620000, lC270 is 9720000 and lC540 is 16200000.
	 */
	public static final int lC180 = (int) (3240000d * 2);
	public static final int lC360 = (int) (3240000d * 4);
	public static final int lC045 = 3240000 / 2;
	public static final int lC150 = 3240000 * 5 / 3;
	public static final int lC270 = 3240000 * 3;
	public static final int lC085 = 3240000 * 17 / 18;
	public static final int lC540 = 3240000 * 5;
	public static final int lC090 = 3240000;
	/**
	 * lC01 is 60 × lC001 (36000 = 60 × 600), and 90 × lC01 gives lC090.
	 */
	public static final int lC001 = 600;
	public static final int lC01 = 36000;

}
