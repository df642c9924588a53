/*
 * Integer type codes for survey points and records, grouped by range: 0–5 for station setup modes,
 * 1000–1002 for setup and backsight measurement points, 2000–2012 for measurement kinds, 2100–2101
 * and 2200 for GNSS and angle-only work, 3000–3017 for stakeout kinds, and 9000 by itself. Every
 * value is distinct, so a code alone identifies its type.
 */
package com.peldeno.utils;

public class SurveyPointType {

    public static final int type_station = 0;//测站点
    /**
     * The 0–5 setup codes overlap no other range, so type_backsign (1) and type_backsign_point
     * (1001) remain different codes.
     */
    public static final int type_backsign = 1;//后视已知测站点
    public static final int type_backsign_angle = 2;//后视角度定向
    public static final int type_resection = 3;//自由设站
    public static final int type_freedom_station = 4;//自由测站
    public static final int type_any_site_station = 5;//任意测站

    public static final int type_station_point = 1000;//设站测量点
    public static final int type_backsign_point = 1001;//后视测量点
    public static final int type_backsign_point_survey = 1002;//后视测量

    public static final int type_point_stakeout = 3000;//点放样
    /**
     * Measurement codes in the 2000 range and stakeout codes in the 3000 range are declared out of
     * numeric order here and below, so check the whole class for a free value before adding one.
     */
    public static final int type_distance_eccentricity = 2004;//单边偏心测量
    public static final int type_line_eccentricity = 2005;//这条直线偏心测量
    public static final int type_plane_eccentricity = 2006;//平面偏心测量
    public static final int type_cylinder_survey = 2007;//圆柱测量
    public static final int type_culvert_stakeout = 3012;//涵洞测量
    public static final int type_line_direction_stakeout = 3013;//直接方向距离放样
    public static final int type_reference_line_stakeout = 3014;//参考线方向放样
    public static final int type_conical_slope_stakeout = 3016;//圆锥坡放样
    public static final int type_reference_arc_stakeout = 3015;//参考圆弧方向放样
    public static final int type_only_angle = 2200;//只测角定向
    public static final int type_control_point=2101;//GNSS控制点测量
    /**
     * 9000 lies outside every other range used in this class.
     */
    public static final int cus_type_relevance_point=9000;
    public static final int type_known_point=2008;//已知点测量
    public static final int type_bridge_stakeout=3008;//桥梁放样
    public static final int type_calculate_point=2002;//计算点测量
    public static final int type_tunnel_stakeout=3007;//隧道放样
    public static final int type_gnss_point=2100;//gnss测量
    public static final int type_stakeout2_point=2009;
    public static final int type_survey_Station_point=2011;//设站点测量
    public static final int type_survey_basign_point=2010;//基准点测量
    public static final int type_pole_high_survey=2012;//杆高测量

    public static final int type_angle_stakeout=3004;//角度放样
    public static final int type_hole_stakeout=3010;//洞室放样
    public static final int type_road_stakeout=3003;
    public static final int type_slop_stakeout=3006;//边坡放样
    public static final int type_inport_point=2003;
    public static final int type_curve_stakeout=3002;
    public static final int type_back_calculation_stakeout=3009;
    public static final int type_sector_stakeout=3005;
    public static final int type_tunnel_cal=3017;
    public static final int type_tunnel_analyse_stakeout=3011;

    /**
     * 2000, 2001 and 3001 are the lowest codes of the measurement and stakeout ranges, although
     * they are declared last.
     */
    public static final int type_normal_survey = 2000;
    public static final int type_input_point = 2001;
    public static final int type_line_stakeout = 3001;
}
