/*
 * Holds the numeric command codes and text commands used to talk to the instrument board. Each
 * group code sets one high byte, is combined with CMD_STCCP and a low sub-code, and its answer
 * code is one higher. The text commands end with a carriage return, and some carry a %d
 * placeholder to be filled before sending. All fields are static and not final, so any caller can
 * change them.
 */
package com.peldeno.boardaidl;

public class CommandConstantUtil {

    private static int CMD_STCCP = 0x10000000;

    /**
     * 电子信号
     */
    private static int CMD_EDM = 0x01000000;
    /**
     * 0x01000000 | 0x10000000 | 2 = 0x11000002; the matching answer code CMD_EDM_A is 0x11000003.
     */
    public static int CMD_EDM_R = (CMD_EDM | CMD_STCCP | 2);
    public static int CMD_EDM_A = (CMD_EDM_R + 1);
    public static String edm_MN = "M,0,%d\r"; //设置EDM测量模式
    public static String edm_M11 = "M,1,%d\r"; //设置EDM测量方式（ATR测量|单次测量）
    public static String edm_M2 = "M,2,0\r"; //停止EDM测量
    public static String edm_S2 = "S,2,%d\r"; //设置距离放样精度


    /**
     * 角度电编信号
     */
    private static int CMD_AGL = 0x02000000;
    public static int CMD_AGL_H_R = (CMD_AGL | CMD_STCCP | 2);
    public static int CMD_AGL_H_A = (CMD_AGL_H_R + 1);
    /**
     * Differs from the horizontal code only in the low sub-code 4, giving 0x12000004; agl_v_Ra has
     * the same text as agl_h_Ra, so the code is what tells the two reads apart.
     */
    public static int CMD_AGL_V_R = (CMD_AGL | CMD_STCCP | 4);
    public static int CMD_AGL_V_A = (CMD_AGL_V_R + 1);
    public static String agl_h_Ra = "R,a,\r"; // 读取水平角
    public static String agl_v_Ra = "R,a,\r"; // 读取垂直角
    public static String agl_Rt = "R,t,\r"; // 读取水平角百分度模式
    public static String agl_Rv = "R,v,\r";

    /**
     * 电子倾斜信号
     */
    private static int CMD_TILT = 0x03000000;
    /**
     * Shares sub-code 2 with other groups; the high byte 0x03 tells it apart, giving 0x13000002.
     */
    public static int CMD_TILT_R = (CMD_TILT | CMD_STCCP | 2);
    public static int CMD_TILT_A = (CMD_TILT_R + 1);
    public static String tilt_Rx = "R,x,\r"; //读取倾斜
    public static String tilt_Ry = "R,y,\r"; //读取倾斜
    public static String tilt_Rt = "R,t,\r";
    public static String tilt_Rv = "R,v,\r"; //读取版本

    /**
     * 激光信号
     */
    private static int CMD_LASER = 0x04000000;
    /**
     * Laser group with high byte 0x04, giving 0x14000002.
     */
    public static int CMD_LASER_R = (CMD_LASER | CMD_STCCP | 2);
    public static int CMD_LASER_A = (CMD_LASER_R + 1);
    public static String laser = "S,7,%d\r"; // 开关激光
    public static String survey_laser = "M,i,\r"; // 调用读取激光和照明状态接口
    public static String laser_center_on = "S,l,%d\r"; // 打开十字激光
    public static String laser_center_off = "S,l,0\r";//关闭十字激光
    /**
     * 照明
     */
    public static String ligth = "S,3,%d\r";

    /**
     * 控制命令信号
     */
    private static int CMD_CTRL = 0x05000000;
    public static int CMD_CTRL_R = (CMD_CTRL | CMD_STCCP | 2);
    public static int CMD_CTRL_A = (CMD_CTRL_R + 1);
    /**
     * Differs from ihtm_ta_sensor only by the missing trailing comma.
     */
    public static String ctrl_get_system_state = "R,s\r"; // 获取系统当前状态
    public static String ctrl_shutdown = "S,p,0\r"; // 仪器关机
    public static String ctrl_jump_to_bootloader = "S,p,1\r"; // 仪器进Bootloader

    /**
     * 传感器信号：读取IHTM ta传感器的值
     */
    public static String ihtm_ta_sensor = "R,s,\r";
    private static int CMD_SENSOR = 0x07000000;
    /**
     * Sensor group with high byte 0x07, giving 0x17000002.
     */
    public static int CMD_SENSOR_R = (CMD_SENSOR | CMD_STCCP | 2);
    public static int CMD_SENSOR_A = (CMD_SENSOR_R + 1);

    /*读取仪器版本*/
    public static String version = "R,v,\r";
    //当电子测距APD温度发生变化，需要调用下面的函数总线
    public static String apdTemp = "R,2,\r";
    //获取仪器固件类型
    public static String firmware_type = "R,f,0,\r";

    //关闭电源
    public static String close = "EF BE AD DE 02 00 00 15 00 00 00 00 53 2C 70 2C 73 0D 00 00 00 00 00 00"
            + " 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 06 00 00 00 3C 89 27 65 ED DA EB FE";

    //数据包标识头
    public static String commandHead = "EF BE AD DE";
    //数据包标识尾
    public static String commandEnd = "ED DA EB FE";

    /**
     * 自动锁定
     */
    public static String tilt_Rzx = "R,z,1,\r"; //竖盘倾斜x轴读取
    public static String tilt_Rzy = "R,z,2,\r"; //竖盘倾斜y轴读取
    public static String tilt_Szx = "S,z,1,00000000\r"; //竖盘倾斜X
    public static String tilt_Szy = "S,z,2,00000000\r"; //竖盘倾斜Y



    private static int CMD_NOTIFY = 0x06000000;


}
