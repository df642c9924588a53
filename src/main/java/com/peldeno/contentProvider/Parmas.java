package com.peldeno.contentProvider;

/**
 * Mutable record for one Parmas row, with public fields and no checks. Apart from RobotMode, every
 * field starts at the Java default: 0, 0.0, or null for ID_FILED.
 */
public class Parmas {
	public String ID_FILED;		//两个款式仪器区分字段主键
	public int RangEnhance;		//增强模式
	public int SurveyTime;		//测量速度
	public int Average;			//测量次数
	public int Survey_Stop;		//持续测量是否停止测量
	public int BrightnessValue;	//亮度
	public int GridSwitch;		//格网开关
	public double PlusConstance;	//有棱镜加常数
	public double MultipleConstance;//有棱镜乘常数  
	public double PlusConstanceN;	//无棱镜加常数
	public double MultipleConstanceN;//无棱镜乘常数
	public double PlusConstanceR;	//反射贴片加常数
	public double MultipleConstanceR;//反射贴片乘常数
	public double PlusConstanceP;	//指定棱镜加常数
	public double MultipleConstanceP;//指定棱镜乘常数
	public double CorrectHorizontalIndex;//0801
	public double CorrectIndex;	//0802
	public double CorrectViewIndex; //0803
	public int SurveyMode;		//测量模式
	public int DistanceUnit;	//距离单位
	public int AngleUnit;		//角度单位
	public int InchUnit;		//Inch单位
	public int Coordinate_Order;//坐标次序
	public int TemperatureUnit;	//摄氏，华氏温度转换
	public int AtmosphericUint;	//压强大气压单位
	public int EDM;//0390
	public int LaserSetting;	//目标项设置
	public int LaserDownSetting;
	public int DistanceLeast;	//距离最小显示单位
	public int AngleLeast;		//角度最小显示单位
	public int HorizontalAngleStatue;//水平角设置
	public int QuadrantSwitch;	//象限角计算设置
	public int VaState;			//照准差设置
	/**
	 * The centering and light flags hold ConstantManager.ON or OFF; resetDevice writes OFF to all
	 * four.
	 */
	public int LaserCentering;	//对中
	public int LaserIndication;	//激光指示0310-->00：关 01 ：开
	public int SurveyBeepSwitch;	//测量音控制
	/**
	 * -1, ordinary mode, is not among the listed 0–2 values but is the constructor default and the
	 * value resetDevice restores.
	 */
	public int RobotMode;			//机器人模式0630-->0:机器人跟踪     1:机器人锁定      2：激活机器人遥控抓捕目标点；
	public int CrossLight;			//十字丝指示
	public int GuidingLight;		//导向指示0331-->00：关 01 ：开
	public double VerticalCompensateCorrect;//剩余0806
	public double HorizontalCompensateCorrect;//剩余0807
	public int CompensateState;     //倾斜补偿状态
	public int lost_operate;		//丢失目标操作
	public int lost_wait_time;		//丢失目标后等待的时间，单位秒
	public double UseCorrect;		//使用修正
    public int ID_Change;			//前后视转换
	public float FScale;			//格网比例尺
	public float FGrid;				//格网常数比例
	public float ICorrection;		//修正数(mm)
	
	public Parmas(){
		/**robot -1 普通模式
		 * 0：机器人跟踪模式 
		 * 1：机器人锁定模式 
		 * 2：远程遥控（激活机器人，抓捕目标点）模式。
		 * 显示不同的界面：-1显示普通界面
		 * 2显示遥控抓捕目标点界面
		 * 0、1显示 跟踪锁定界面
		 **/
		RobotMode = -1;
	}
	/** 温度*/
	public float ITemp;
	/** 气压*/
	public float IPress;
	/** 大气改正数*/
	public float IPpm;
	/** 棱镜常数改正数*/
	public float IPsm;
	/** 高程*/
	public float IElev;
	
	public double atrWindowW;//贴片搜索框宽度，默认为0；
	public double atrWindowH;//贴片搜索框高度，默认为0；
}
