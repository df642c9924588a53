/*
 * Declares the contract for converting single coordinates between a source and a destination
 * coordinate system, along with the value types it uses. A caller fills two CoordSystem objects,
 * hands them to setSrcCoordSystem and setDstCoordSystem, and calls applyCoordSystem, which is the
 * order the factory uses. It then calls transform with a Coord and treats a non-zero return code
 * as an error that getError turns into text. Loading the native library is tied to class
 * initialization through JniLibInit.
 */
package com.garnovex.core.coordtransform;

import com.garnovex.coordtflib.Ellipsoid;
import com.garnovex.coordtflib.FitParam;
import com.garnovex.coordtflib.Param3;
import com.garnovex.coordtflib.Param4;
import com.garnovex.coordtflib.Param7;
import com.garnovex.coordtflib.SGCoordSysType;

public interface CoordTransform {

	enum TransformMethod
	{
		SRC2SRC,
		SRC2DST,
		DST2SRC,
		DST2DST,
	};

	enum  ProjectType
	{
		PT_0,
		PT_1,
		PT_2,
		PT_3,
		PT_4,
		PT_5,
		PT_6,
		PT_7,
		PT_8,
		PT_9,
		PT_10,
		PT_11,
		PT_12,
	}

	/**
	 * Calling the empty init forces this class to initialize, so its static block runs once. A
	 * load failure is printed and swallowed, not rethrown.
	 */
	static class JniLibInit {
		static {
			try {
				System.loadLibrary("CoordTfLib");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		public static void init(){
		}
	}

	class Coord
	{
		public Coord(double x, double y, double z)
		{
			this.x = x;
			this.y = y;
			this.z = z;
		}
		public double x;
		public double y;
		public double z;
	};

	public static class ProjectParam{
		public ProjectType projectType = ProjectType.PT_0;
		public double lon0 = 0;
		public double lat0 = 0;

		public double falseEast  = 500000;
		public double falseNorth  = 0;
		public double k0  = 1;
		public double projectHeight  = 0;
		/**
		 * Used only for PT_3, where getProjDefine derives +lat_ts from it.
		 */
		public double cuttingRadius  = 0;

		public double lat1  = 0;
		public double lat2  = 0;

		public double lon1  = 0;
		public double lon2  = 0;
		public double alpha  = 0;
	};

	public static class CoordSystem{
		public Ellipsoid ellipsoid = new Ellipsoid();
		public ProjectParam projectParam  = new ProjectParam();

		public Param7 param7  = new Param7();
		public Param4 param4  = new Param4();
		public Param3 param3  = new Param3();

		public String gridFile  = new String();
		public FitParam fitParam  = new FitParam();

		static {
			JniLibInit.init();
		}

		{
			ellipsoid.setA(6378137);
			ellipsoid.setB(6356752.3142);
			param7.setDx(0);
			param7.setDy(0);
			param7.setDz(0);
			param7.setRx(0);
			param7.setRy(0);
			param7.setRz(0);
			param7.setK(0);

			param4.setDx(0);
			param4.setDy(0);
			param4.setR(0);
			param4.setK(1);

			param3.setDx(0);
			param3.setDy(0);
			param3.setDh(0);

			fitParam.setA0(0);
			fitParam.setA1(0);
			fitParam.setA2(0);
			fitParam.setA3(0);
			fitParam.setA4(0);
			fitParam.setA5(0);
			fitParam.setDx(0);
			fitParam.setDy(0);
		};
	};


	public void	setSrcCoordSystem(CoordSystem srcCoordSystem );

	public void setDstCoordSystem(CoordSystem dstCoordSystem);

	public boolean applyCoordSystem();

	public int transform(TransformMethod method,SGCoordSysType sourceType,
                      SGCoordSysType targetType,Coord coor);

	public String getError(int code);

}
