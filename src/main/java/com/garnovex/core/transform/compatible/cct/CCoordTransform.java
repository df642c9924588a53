/*
 * Converts single points between geodetic (BLH), spatial Cartesian (XYZ) and projected plane (xyh)
 * coordinates, through a legacy-style API built on one reused CoordinateTransform. Parameter
 * setters keep the legacy parameter objects and copy their values at once into m_dstCrs through
 * the static helpers whose names end in 1; the source ellipsoid alone goes into m_srcCrs. The
 * projection type and projection data are static, so every instance shares them. Each conversion
 * method first pushes them into m_dstCrs with Old2NewInit, then sets source and destination on the
 * shared transform and applies them. It then transforms one Coordinate and writes the result to
 * element 0 of its output arrays.
 */
package com.garnovex.core.transform.compatible.cct;

import com.garnovex.coordtflib.SGCoordSysType;
import com.garnovex.core.transform.CoordinateReferenceSystem;
import com.garnovex.core.transform.CoordinateTransform;
import com.garnovex.core.transform.CoordinateTransformImp;
import com.garnovex.core.transform.CoordinateTransformUtil;
import com.garnovex.core.transform.Proj;

import org.locationtech.jts.geom.Coordinate;

/** 坐标转换 */
public class CCoordTransform  extends CoordinateTransformImp{
  
/**
 * Static, so one value serves every instance. The initial PT_NULL matches no parameter group in
 * Old2NewInit and falls to its default, which sets the Gauss type.
 */
protected static ProjectType m_ProjectType = ProjectType.PT_NULL;
/**
 * Static like the projection type; setDataProj replaces it for all instances, and Old2NewInit
 * reads it again on every conversion call.
 */
protected static DataProj m_pProjPar = new DataProj();//投影数据
	
/**
 * Each of these parameter fields holds the last object given to its setter. Its values are copied
 * into a CRS when set, so later edits to the object reach the CRS only if it is passed to the
 * setter again.
 */
private EllipsoidPar m_souceEllipsoid = new EllipsoidPar(); //源椭球参数
private EllipsoidPar m_destEllipsoid = new EllipsoidPar();//目标椭球参数
private TranParm m_sevenPar = new TranParm();//七参数
private TranParm4 m_fourPar = new TranParm4();//四参数
private CorrectParm m_correctPar = new CorrectParm();//校正参数
private FitParm m_hFitPar = new FitParm();//拟合参数
private VerBalanParm m_verBalanParm = new VerBalanParm();//垂直基准平差参数
/**
 * LoadGridFile refuses to store a grid file while this equals ECT_NULL.
 */
private ElvCalcType m_elvCaleType = ElvCalcType.valueOf(0);//高程异常计算方式
/**
 * Stays null until LoadGridFile is called while the height anomaly method is something other than
 * ECT_NULL.
 */
private String m_strElvModeFileName = null;//格网文件


/**
 * A copy of Proj.EPSG_4326, so SetSouceEllipsoidPar changes only this instance's source system.
 */
CoordinateReferenceSystem m_srcCrs = CoordinateTransformUtil.clone(Proj.EPSG_4326);
/**
 * Receives every parameter setter except the source ellipsoid, and gets the projection rewritten
 * by Old2NewInit before each conversion.
 */
CoordinateReferenceSystem m_dstCrs = new CoordinateReferenceSystem();
/**
 * A single transform object is reused by every conversion; each call sets its source and
 * destination again before transforming, so no call depends on what the previous one left.
 */
CoordinateTransform coordinateTransform = new CoordinateTransformImp();


/**
 * Always stores the path, even null. It only ever sets the geoid valid flag to true, for a
 * non-empty name, and never clears it, so an empty name leaves the earlier flag as it was.
 */
public static boolean LoadGridFile1(String fileName, CoordinateReferenceSystem crs)
{
	crs.getGeoid().setPath(fileName);
	if (fileName != null && !fileName.isEmpty())
	{
		crs.getGeoid().setValid(true);
	}
    // Returns true in every case, so callers cannot learn from it whether a file exists.
    return true;
}
/**
 * Copies the legacy projection data into crs in two passes. First, the block of DataProj that
 * matches the type's group is copied field by field into the projection. Then the switch maps the
 * legacy type to the new type code. Setters only overwrite the fields they name, so fields a group
 * does not touch keep values from earlier calls; for example, Lat1 set by a Lambert type stays
 * after switching to Gauss.
 */
public static void  Old2NewInit(ProjectType projectType, DataProj projData,  CoordinateReferenceSystem crs)
{
    // The Gauss, UTM, stereographic, dual stereographic and Cassini types all read the getDptm
    // block, and this group always turns on the EG start projection height algorithm.
    if (projectType == ProjectType.PT_GAUSS ||//高斯投影
        projectType == ProjectType.PT_UTM ||//UTM投影
        projectType == ProjectType.PT_STEREO_GRAPHIC || //球面投影
        projectType == ProjectType.PT_DUAL_STEREO ||//双球投影
        projectType == ProjectType.PT_CASSINI)//卡式投影
    {

    	crs.getProjection().setLat0( projData.getDptm().getDbBaseLat());
		crs.getProjection().setLon0( projData.getDptm().getDbCentMerd());
		crs.getProjection().setFalseEast( projData.getDptm().getDbE());
		crs.getProjection().setFalseNorth( projData.getDptm().getDbN());
		crs.getProjection().setProjectHeight( projData.getDptm().getDbPrjAlt());
		crs.getProjection().setAverageLat( projData.getDptm().getAvgLat());
		crs.getProjection().setUseEGStartProjHeightAlg( true);
		crs.getProjection().setK0( projData.getDptm().getDbScale());

    }
    else if (projectType == ProjectType.PT_MKT_TANG ||//墨卡托投影
        projectType == ProjectType.PT_MKT_CUT)
    {
        
		crs.getProjection().setFalseNorth(projData.getDpm().getDbN());
		crs.getProjection().setFalseEast( projData.getDpm().getDbE());
		crs.getProjection().setCuttingRadius( projData.getDpm().getDbCutLat());         
		crs.getProjection().setLon0( projData.getDpm().getDbCentMerd());
		crs.getProjection().setLat0( projData.getDpm().getDbBaseLat());
        
    }
    else if (projectType == ProjectType.PT_OBLIQUE_MERCATOR_TWO)//两点斜轴墨卡托投影
    {
        
		// The two-point oblique Mercator takes two defining points (Lat1/Lon1, Lat2/Lon2) and no
		// central meridian.
		crs.getProjection().setLat0( projData.getDpmt().getDbBaseLat());
		crs.getProjection().setFalseEast( projData.getDpmt().getDbE());
		crs.getProjection().setFalseNorth( projData.getDpmt().getDbN());
		crs.getProjection().setLat1( projData.getDpmt().getDbLat1());
		crs.getProjection().setLat2( projData.getDpmt().getDbLat2());
		crs.getProjection().setLon1( projData.getDpmt().getDbLon1());
		crs.getProjection().setLon2( projData.getDpmt().getDbLon2());
		crs.getProjection().setK0( projData.getDpmt().getDbScale());
    }
    else if (projectType == ProjectType.PT_OLIQUE_MERCATOR_RSO ||
        projectType == ProjectType.PT_CASSINI_TO_RSO ||
        projectType == ProjectType.PT_OLD_CASSINI)//马来西亚投影
    {
      
		// Three legacy types share the getDpmr block, with the azimuth going to alpha.
		crs.getProjection().setAlpha( projData.getDpmr().getDbAzimuth());
		crs.getProjection().setLat0( projData.getDpmr().getDbBaseLat());
		crs.getProjection().setLon0( projData.getDpmr().getDbCentMerd());
		crs.getProjection().setFalseEast( projData.getDpmr().getDbE());
		crs.getProjection().setFalseNorth( projData.getDpmr().getDbN());
		crs.getProjection().setK0( projData.getDpmr().getDbScale());
        
    }
    else if (projectType == ProjectType.PT_LAMBERT ||//兰勃特投影
        projectType == ProjectType.PT_LAMBERT_DUAL_LAT)
    {
       

		crs.getProjection().setLat0( projData.getDpl().getDbBaseLat());
		crs.getProjection().setLon0( projData.getDpl().getDbCentMerd());
		crs.getProjection().setFalseEast( projData.getDpl().getDbE());
		crs.getProjection().setFalseNorth( projData.getDpl().getDbN());
		crs.getProjection().setK0( projData.getDpl().getDbScale());
		crs.getProjection().setLat1( projData.getDpl().getDbStdParallel1());
		crs.getProjection().setLat2( projData.getDpl().getDbStdParallel2());
    }
    else if (projectType == ProjectType.PT_OBLIQUE_MERCATOR_HOTINE ||
        projectType == ProjectType.PT_OBLIQUE_MERCATOR)
    {
     

		// The Hotine and plain oblique Mercator types read getDpom; the bearing becomes the grid
		// angle and the centre latitude and longitude become Lat0 and Lon0.
		crs.getProjection().setAlpha( projData.getDpom().getDbAzimuth());
		crs.getProjection().setGridAngle( projData.getDpom().getDbBearing());
		crs.getProjection().setLat0( projData.getDpom().getDbCentLat());
		crs.getProjection().setLon0( projData.getDpom().getDbCentLng());
		crs.getProjection().setFalseEast( projData.getDpom().getDbE());
		crs.getProjection().setFalseNorth( projData.getDpom().getDbN());
		crs.getProjection().setK0( projData.getDpom().getDbScale());
        
    }

    // A null projectType gets through the comparisons above but makes this switch throw
    // NullPointerException, as a Java switch on a null enum does.
    switch (projectType)
    {
    case PT_GAUSS:
        crs.getProjection().setProjectType(CoordinateReferenceSystem.ProjectType.PT_GAUSS.value());
        break;
    case PT_UTM:
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_UTM.value());
        break;
    case PT_MKT_TANG:
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_MKT_TANG.value());
        break;
    case PT_MKT_CUT:
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_MKT_CUT.value());
        break;
    case PT_OLIQUE_MERCATOR_RSO:
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_OBLIQUE_MERCATOR_RSO.value());
        break;
    case PT_OBLIQUE_MERCATOR_TWO:
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_OBLIQUE_MERCATOR_TWO.value());
        break;
    case PT_STEREO_GRAPHIC:		//球面投影
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_STEREO_GRAPHIC.value());
        break;
    case PT_DUAL_STEREO:			//双球投影
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_DUAL_STEREO.value());
        break;
    case PT_LAMBERT:				//兰勃特投影
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_LAMBERT.value());
        break;
    case PT_LAMBERT_DUAL_LAT:	//兰勃特双纬线投影
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_LAMBERT_DUAL_LAT.value());
        break;
    // The 70 and 30 stereographic types sit in no parameter group above, so only their type code
    // changes and the projection fields keep whatever they held before.
    case PT_STEREO_GRAPHIC_70:	//球面投影
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_STEREO_GRAPHIC_70.value());
        break;
    case PT_STEREO_GRAPHIC_30:	//球面投影
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_STEREO_GRAPHIC_30.value());
        break;
    case PT_OBLIQUE_MERCATOR:		//斜轴墨卡托投影
        // The plain oblique Mercator and the Hotine variant both end up as the RSO type code, the
        // same as PT_OLIQUE_MERCATOR_RSO.
        crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_OBLIQUE_MERCATOR_RSO.value());
        break;
    case PT_OBLIQUE_MERCATOR_HOTINE:
    	crs.getProjection().setProjectType( CoordinateReferenceSystem.ProjectType.PT_OBLIQUE_MERCATOR_RSO.value());
        break;
    case PT_CASSINI://卡式投影
        crs.getProjection().setProjectType(CoordinateReferenceSystem.ProjectType.PT_CASSINI.value());
        break;
    // Both this type and PT_CASSINI_TO_RSO map to PT_MERCATOR_MALAYSIA, though all three Malaysian
    // types take their parameters from getDpmr.
    case PT_OLD_CASSINI: //马来西亚投影
    	crs.getProjection().setProjectType(CoordinateReferenceSystem.ProjectType.PT_MERCATOR_MALAYSIA.value());
        break;
    case PT_CASSINI_TO_RSO://马来西亚投影
    	crs.getProjection().setProjectType(CoordinateReferenceSystem.ProjectType.PT_MERCATOR_MALAYSIA.value());
        break;
    // Any type without its own case, including PT_NULL, is treated as Gauss.
    default :
    	crs.getProjection().setProjectType(CoordinateReferenceSystem.ProjectType.PT_GAUSS.value());
        break;
    }





	
}


//旧的转换到新的
public  static void OldCrstoNewCrs(CCoordTransform m_coordTrans, CoordinateReferenceSystem m_crs)
{
	
	// Copies the destination-side state of m_coordTrans into m_crs: ellipsoid, projection, the
	// four parameter sets and the geoid method and file. The source ellipsoid is not transferred.
	// Unlike LoadGridFile, the grid file name is applied here even when the method is ECT_NULL.
	SetEllipsoidPar1(m_coordTrans.GetDestEllipsoidPar(),m_crs);
	//用投影参数覆盖坐标系中的投影数据
	Old2NewInit(m_coordTrans.GetProjectType(),m_coordTrans.GetDataProj(),m_crs);
	 SetSevenPar1(m_coordTrans.GetSevenPar(),m_crs);
	 SetFourPar1(m_coordTrans.GetFourPar(),m_crs);
	 SetCorrectPar1(m_coordTrans.GetCorrectPar(),m_crs);
	 SetVerBalancingPar1(m_coordTrans.GetVerBalancingPar(),m_crs);
	 SetHeightFittingPar1(m_coordTrans.GetHeightFittingPar(),m_crs);
	 m_crs.getGeoid().setMethod(ElvCalcType.enumof(m_coordTrans.GetElvCalcType()));
	 LoadGridFile1(m_coordTrans.GetElvModeFileName(),m_crs);
}

/**
 * The legacy N offset becomes Dx and E becomes Dy, so x runs north in the new structure.
 */
public static  void SetCorrectPar1(CorrectParm sgrInfo,CoordinateReferenceSystem m_crs)
{
	
	m_crs.getCorrectParam().setValid(sgrInfo.getBValid());
	m_crs.getCorrectParam().setDx(sgrInfo.getDbN());
	m_crs.getCorrectParam().setDy(sgrInfo.getDbE());
	m_crs.getCorrectParam().setDh(sgrInfo.getDbH());
}

/**
 * The reciprocal flattening value from the legacy object is what goes into setF.
 */
public static  void SetEllipsoidPar1(EllipsoidPar sgrInfo,CoordinateReferenceSystem m_crs) 
{    
	m_crs.getEllipsoid().setA(sgrInfo.getDbA());
	m_crs.getEllipsoid().setF(sgrInfo.getDbReFlat());
	m_crs.getEllipsoid().setName(sgrInfo.getStrName());
}

/**
 * Same north-to-x convention as the correction parameters: N becomes Dx, OrgN becomes X0, and E
 * and OrgE go to the y fields.
 */
public static  void SetFourPar1(TranParm4 sgrInfo,CoordinateReferenceSystem m_crs)
{
	m_crs.getFourParam().setValid(sgrInfo.getBValid());
	m_crs.getFourParam().setDx(sgrInfo.getDbN());
	m_crs.getFourParam().setDy(sgrInfo.getDbE());
	m_crs.getFourParam().setK(sgrInfo.getDbScl());
	m_crs.getFourParam().setR(sgrInfo.getDbRot());
	m_crs.getFourParam().setX0(sgrInfo.getDbOrgN());
	m_crs.getFourParam().setY0(sgrInfo.getDbOrgE());
}

/**
 * Copies the coefficients A0 to A5 as they are, with the fitting origin N going to X0 and E to Y0.
 */
public static  void SetHeightFittingPar1(FitParm sgrInfo, CoordinateReferenceSystem m_crs)
{
		m_crs.getFitParam().setValid(sgrInfo.getBValid());
		m_crs.getFitParam().setA0(sgrInfo.getDbA0());
		m_crs.getFitParam().setA1(sgrInfo.getDbA1());
		m_crs.getFitParam().setA2(sgrInfo.getDbA2());
		m_crs.getFitParam().setA3(sgrInfo.getDbA3());
		m_crs.getFitParam().setA4(sgrInfo.getDbA4());
		m_crs.getFitParam().setA5(sgrInfo.getDbA5());
		m_crs.getFitParam().setX0(sgrInfo.getDbN());
		m_crs.getFitParam().setY0(sgrInfo.getDbE());
}

/**
 * When valid, the seven parameters are copied with rotations and scale rescaled. When not, every
 * value except Type2 is zeroed, so an invalid set cannot leave stale shifts in the CRS.
 */
public static  void SetSevenPar1(TranParm sgrInfo, CoordinateReferenceSystem m_crs)
{
	if (sgrInfo.getBValid()) 
	{
		m_crs.getSevenParam().setValid(true);
		m_crs.getSevenParam().setType2(sgrInfo.getType2());
		m_crs.getSevenParam().setType(sgrInfo.getType());
		m_crs.getSevenParam().setDx(sgrInfo.getDbX());
		m_crs.getSevenParam().setDy(sgrInfo.getDbY());
		m_crs.getSevenParam().setDz(sgrInfo.getDbZ());
		// Each rotation is multiplied by 3600; for example, 0.0005 becomes 1.8.
		m_crs.getSevenParam().setRx(sgrInfo.getDbRotX() * 3600);
		m_crs.getSevenParam().setRy(sgrInfo.getDbRotY() * 3600);
		m_crs.getSevenParam().setRz(sgrInfo.getDbRotZ() * 3600);
		// The scale factor is stored as its deviation from 1 in parts per million; for example,
		// 1.0000025 gives (0.0000025) × 1000000 = 2.5.
		m_crs.getSevenParam().setK((sgrInfo.getDbScl() - 1.) * 1000000);
		// 类型为1时需要旋转中心
		if (sgrInfo.getType() == 1)
		{
			// The rotation centre is copied only for type 1; for other valid types, X0 to Z0 keep
			// whatever the CRS already held.
			m_crs.getSevenParam().setX0(sgrInfo.getX0());
			m_crs.getSevenParam().setY0(sgrInfo.getY0());
			m_crs.getSevenParam().setZ0(sgrInfo.getZ0());
		}
	}
	else 
	{
		// Type2 is still copied from the input even though the set is marked invalid.
		m_crs.getSevenParam().setValid(false);
		m_crs.getSevenParam().setType2(sgrInfo.getType2());
		m_crs.getSevenParam().setType(0);
		m_crs.getSevenParam().setDx(0);
		m_crs.getSevenParam().setDy(0);
		m_crs.getSevenParam().setDz(0);
		m_crs.getSevenParam().setRx(0);
		m_crs.getSevenParam().setRy(0);
		m_crs.getSevenParam().setRz(0);
		m_crs.getSevenParam().setK(0);
		m_crs.getSevenParam().setX0(0);
		m_crs.getSevenParam().setY0(0);
		m_crs.getSevenParam().setZ0(0);
	}
}

public static  void SetVerBalancingPar1(VerBalanParm sgrInfo,CoordinateReferenceSystem m_crs) 
{
	 
		// Copies all seven vertical balancing fields without checking the valid flag, so an
		// invalid set still carries its values into the CRS.
		m_crs.getVerBalanParm().setValid(sgrInfo.getBValid());
		m_crs.getVerBalanParm().setEastSlope(sgrInfo.getDbEastSlope());
		m_crs.getVerBalanParm().setNorthSlope(sgrInfo.getDbNorthSlope());
		m_crs.getVerBalanParm().setOrgE(sgrInfo.getDbOrgE());
		m_crs.getVerBalanParm().setOrgN(sgrInfo.getDbOrgN());
		m_crs.getVerBalanParm().setH(sgrInfo.getDbH());
		m_crs.getVerBalanParm().setMode(sgrInfo.getNMode());    
	}

/**
 *　设置投影方式
 * @param type 投影方式
 */
public static void setProjectType(ProjectType type) {
    // Static, so the change applies to every instance, and it reaches m_dstCrs on the next
    // conversion call or setCrsProjectInfo.
    m_ProjectType = type;
}

/**
 * 大地坐标转换(源到目标)
 */
public void BLHtoBLH(double dn, double de, double h,
		double[] dLat, double[] dL, double[] dH) {
	// Re-applying the static projection here is what makes changes from setProjectType or
	// setDataProj take effect without any other call.
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	// Both systems are set before applyCoordSystem, and this is repeated on every call because
	// xyhtoxyh and xyhtoxyh_2 leave a different source system on the shared transform.
	coordinateTransform.applyCoordSystem();

	
	Coordinate coord = new Coordinate();
	// Longitude (de) goes in x and latitude (dn) in y, the order the transform expects for BLH.
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);
	coordinateTransform.transform(TransformMethod.SRC2DST,
	                SGCoordSysType.SG_BLH, SGCoordSysType.SG_BLH, coord);
	
	// The transform writes its result into the same Coordinate, so y is read back as latitude and
	// x as longitude.
	dLat[0] = coord.y;
	dL[0] = coord.x;
	dH[0] = coord.z;
	
}

/**
 * 大地坐标转换(目标到源)
 */
public void BLHtoBLH_2(double dn, double de, double h,
		double[] dLat, double[] dL, double[] dH) {
	// Same setup as BLHtoBLH, but the direction is DST2SRC, so the input is taken in the
	// destination system.
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();

	
	Coordinate coord = new Coordinate();
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);
	coordinateTransform.transform(TransformMethod.DST2SRC,
	                SGCoordSysType.SG_BLH, SGCoordSysType.SG_BLH, coord);
	
	dLat[0] = coord.y;
	dL[0] = coord.x;
	dH[0] = coord.z;
	
}

public void BLHtoXYZ(double dLat, double dL, double dH, double[] x, double[] y,
		double[] z) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	// Latitude goes in y and longitude in x; the Cartesian result comes back as x, y, z without
	// swapping.
	Coordinate coord = new Coordinate();
	coord.setX(dL);
	coord.setY(dLat);
	coord.setZ(dH);

	coordinateTransform.transform(TransformMethod.SRC2DST,
                SGCoordSysType.SG_BLH, SGCoordSysType.SG_XYZ, coord);
	
	x[0] = coord.x;
	y[0] = coord.y;
	z[0] = coord.z;
	
}

public void BLHtoXYZ_2(double dLat, double dL, double dH, double[] x, double[] y,
		double[] z) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(dL);
	coord.setY(dLat);
	coord.setZ(dH);

	// Passes DST2SRC, converting from BLH to XYZ in the opposite direction to BLHtoXYZ.
	coordinateTransform.transform(TransformMethod.DST2SRC,
                SGCoordSysType.SG_BLH, SGCoordSysType.SG_XYZ, coord);
	
	x[0] = coord.x;
	y[0] = coord.y;
	z[0] = coord.z;
	
}

public void BLHtoxyh(double dLat, double dL, double dH, double[] n, double[] e,
		double[] h) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(dL);
	coord.setY(dLat);
	coord.setZ(dH);

	coordinateTransform.transform(TransformMethod.SRC2DST,
  SGCoordSysType.SG_BLH, SGCoordSysType.SG_XYH, coord); 
	
	// Plane results follow the same axis order: y holds north and x holds east.
	n[0] = coord.y;
	e[0] = coord.x;
	h[0] = coord.z;
	
}

public void BLHtoxyh_2(double dLat, double dL, double dH, double[] n, double[] e,
		double[] h) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(dL);
	coord.setY(dLat);
	coord.setZ(dH);

	// This variant passes TransformMethod.DST2DST rather than the DST2SRC used by the other _2
	// methods.
	coordinateTransform.transform(TransformMethod.DST2DST,
  SGCoordSysType.SG_BLH, SGCoordSysType.SG_XYH, coord); 
	
	n[0] = coord.y;
	e[0] = coord.x;
	h[0] = coord.z;
	
}

/**
 *  获取校正参数
 */
public CorrectParm GetCorrectPar() {
    // This and the other getters return the stored object itself, not a copy; editing it does not
    // reach m_dstCrs until it is passed back to the matching setter.
    return m_correctPar;
}

/**
 * 得到投影参数
 */
public DataProj GetDataProj() {
    // Returns the static projection data shared by all instances.
    return m_pProjPar;
}

/**
 *  得到目标椭球参数
 */
public EllipsoidPar GetDestEllipsoidPar() {
    return m_destEllipsoid;
}

/**
 *  获取高程异常计算方式
 */
public ElvCalcType GetElvCalcType() {
    return m_elvCaleType;
}

/**
 * 　获取格网文件名称
 * @return 格网文件名称
 */
public String GetElvModeFileName() {
    // Null until LoadGridFile has accepted a name.
    return m_strElvModeFileName;
}

/**
 * 获取四参数
 * @return 四参数
 */
public TranParm4 GetFourPar() {
    return m_fourPar;
}

public FitParm GetHeightFittingPar() {
    return m_hFitPar;
}
/**
 * 　获取投影方式
 * @return 投影方式
 */
public ProjectType GetProjectType() {
    // Reads the static field, so every instance reports the same type.
    return m_ProjectType;
}

/**
 *  获取七参数
 */
public TranParm GetSevenPar() {
    return m_sevenPar;
}
/**
 * 　获取源始椭球参数
 */
public EllipsoidPar GetSouceEllipsoidPar() {
    // SetSouceEllipsoidPar writes into this same object, so a reference obtained earlier sees
    // later values.
    return m_souceEllipsoid;
}

/**
 *  获取垂直基准平移参数
 */
public VerBalanParm GetVerBalancingPar() {
    return m_verBalanParm;
}



/**
 *  载入格网文件
 * @param strFileName　格网文件名称
 * @return 载入结果
 */
public boolean LoadGridFile(String strFileName) {
    /* 高程异常计算方式为无时不载入格网文件 */
    if ((m_elvCaleType == ElvCalcType.ECT_NULL)) {
        // With no height anomaly method, neither the name nor the CRS geoid is touched, so
        // SetElvCalcType must be called before this for the file to be kept.
        return false;
    } else {
        m_strElvModeFileName = strFileName;
    }
    // Past the ECT_NULL check the result is always true, since LoadGridFile1 never returns
    // anything else.
    return LoadGridFile1(strFileName,m_dstCrs);
}


/**
 * 设置校正参数
 */
public void SetCorrectPar(CorrectParm par) {
	m_correctPar = par;
	 // The values are copied into m_dstCrs now, and the reference is also kept for GetCorrectPar
	 // and OldCrstoNewCrs.
	 SetCorrectPar1(m_correctPar,m_dstCrs);
	
}

/**
 * 设置目标椭球参数
 */
public void SetDestEllipsoidPar(double dbA, double dbReFlat, String strName) {
    // Writes into the existing object rather than replacing it, then copies the values into the
    // destination CRS.
    m_destEllipsoid.setDbA(dbA);
    m_destEllipsoid.setDbReFlat(dbReFlat);
    m_destEllipsoid.setStrName(strName);
    SetEllipsoidPar1(m_destEllipsoid, m_dstCrs);
}

/**
 * 设置高程异常计算方式
 */
public void SetElvCalcType(ElvCalcType type) {
    m_elvCaleType = type;
    // The CRS geoid method is updated at once and does not wait for the next conversion.
    m_dstCrs.getGeoid().setMethod(ElvCalcType.enumof(m_elvCaleType));
}
/**
 * 设置四参数
 */
public void SetFourPar(TranParm4 par) {
	 m_fourPar = par;
     SetFourPar1(m_fourPar,m_dstCrs);
	
}

/**
 * 设置高程拟合参数
 * @param par
 */
public void SetHeightFittingPar(FitParm par) {
	m_hFitPar=par;
	 SetHeightFittingPar1(m_hFitPar,m_dstCrs);
}

/**
 * 设置七参数
 * @param par
 */
public void SetSevenPar(TranParm par) {
	m_sevenPar = par;
	// SetSevenPar1 rescales rotations and scale while copying, so m_sevenPar keeps the legacy
	// units and the CRS gets the converted ones.
	SetSevenPar1(m_sevenPar,m_dstCrs);
}

/**
 * 　设置源始椭球参数
 */
public void SetSouceEllipsoidPar(double dbA, double dbReFlat, String strName) {
    m_souceEllipsoid.setDbA(dbA);
    m_souceEllipsoid.setDbReFlat(dbReFlat);
    m_souceEllipsoid.setStrName(strName);
    // The ellipsoid is the only parameter this class ever sets on the source CRS.
    SetEllipsoidPar1(m_souceEllipsoid,m_srcCrs);
}

/**
 *  设置垂直基准平移参数
 */
public void SetVerBalancingPar(VerBalanParm par) {
	m_verBalanParm = par;
    // Like the other parameter setters, this targets only the destination CRS.
    SetVerBalancingPar1(m_verBalanParm,m_dstCrs);
}



/**
 * 空间直角坐标转大地坐标(源到目标)
 */
public void XYZtoBLH(double x, double y, double z, double[] dLat, double[] dL,
		double[] dH) {

	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();

	
	Coordinate coord = new Coordinate();
	coord.setX(x);
	// Cartesian input goes in as x, y, z with no axis swap, unlike the BLH and plane inputs.
	coord.setY(y);
	coord.setZ(z);

	coordinateTransform.transform(TransformMethod.SRC2DST,
	                SGCoordSysType.SG_XYZ, SGCoordSysType.SG_BLH, coord);
	
	// Latitude is read from y and longitude from x, the same as BLHtoBLH.
	dLat[0] = coord.y;
	dL[0] = coord.x;
	dH[0] = coord.z;
	
}

/**
 * 空间直角坐标转大地坐标(目标到源)
 */
public void XYZtoBLH_2(double x, double y, double z, double[] dLat, double[] dL,
		double[] dH) {

	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();

	
	Coordinate coord = new Coordinate();
	coord.setX(x);
	coord.setY(y);
	coord.setZ(z);

	coordinateTransform.transform(TransformMethod.DST2SRC,
	                SGCoordSysType.SG_XYZ, SGCoordSysType.SG_BLH, coord);
	
	dLat[0] = coord.y;
	dL[0] = coord.x;
	dH[0] = coord.z;
	
}

/**
 * 空间直角坐标转换(源到目标)
 */
public void XYZtoXYZ(double x, double y, double h, double[] dqx,
		double[] dy, double[] dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);

	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(x);
	coord.setY(y);
	coord.setZ(h);

	// Cartesian to Cartesian from source to destination; the output arrays receive x, y, z in
	// order.
	coordinateTransform.transform(TransformMethod.SRC2DST,
                SGCoordSysType.SG_XYZ, SGCoordSysType.SG_XYZ, coord);
	
	dqx[0] = coord.x;
	dy[0] = coord.y;
	dH[0] = coord.z;
	
}

/**
 * 空间直角坐标转换(目标到源)
 */
public void XYZtoXYZ_2(double x, double y, double h, double[] dqx,
		double[] dy, double[] dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);

	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(x);
	coord.setY(y);
	coord.setZ(h);

	// The same conversion as XYZtoXYZ, run from destination to source.
	coordinateTransform.transform(TransformMethod.DST2SRC,
                SGCoordSysType.SG_XYZ, SGCoordSysType.SG_XYZ, coord);
	
	dqx[0] = coord.x;
	dy[0] = coord.y;
	dH[0] = coord.z;
	
}

/**
 * 空间直角坐标转平面坐标(源到目标)
 */
public void XYZtoxyh(double x, double y, double h, double[] n,
		double[] e, double[] dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(x);
	coord.setY(y);
	coord.setZ(h);

	coordinateTransform.transform(TransformMethod.SRC2DST,
                SGCoordSysType.SG_XYZ, SGCoordSysType.SG_XYH, coord);
	
	// North comes back in y and east in x.
	n[0] = coord.y;
	e[0] = coord.x;
	dH[0] = coord.z;
	
}

/**
 * 空间直角坐标转平面坐标
 */
public void XYZtoxyh_2(double x, double y, double h, double[] n,
		double[] e, double[] dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(x);
	coord.setY(y);
	coord.setZ(h);

	// Passes TransformMethod.DST2DST, unlike XYZtoxyh, which passes SRC2DST.
	coordinateTransform.transform(TransformMethod.DST2DST,
                SGCoordSysType.SG_XYZ, SGCoordSysType.SG_XYH, coord);
	
	n[0] = coord.y;
	e[0] = coord.x;
	dH[0] = coord.z;
	
}

public CoordinateReferenceSystem getM_dstCrs() {
	// Returns the live destination CRS. Changes to its projection are overwritten by Old2NewInit
	// on the next conversion, while its other parameters persist.
	return m_dstCrs;
}

public void setCrsProjectInfo() {
	// Pushes the static projection into m_dstCrs without converting a point, for callers that read
	// the CRS directly through getM_dstCrs.
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
}

/**
 * 设置投影的数据
 * @param pProjData 投影的数据
 */
public void setDataProj(DataProj pProjData) {
	// Assigns the static field, so every instance picks up this data on its next conversion.
	m_pProjPar = pProjData;
}
/**
 * 平面坐标转大地坐标
 */
public void xyhtoBLH(double dn, double de, double h,
		double[] dLat, double[] dL, double[] dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();

	
	Coordinate coord = new Coordinate();
	// East goes into x and north into y, the plane order used throughout.
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);
	// Passes TransformMethod.DST2DST for plane to BLH.
	coordinateTransform.transform(TransformMethod.DST2DST,
  SGCoordSysType.SG_XYH, SGCoordSysType.SG_BLH, coord);
	
	dLat[0] = coord.y;
	dL[0] = coord.x;
	dH[0] = coord.z;
	
}

/**
 * 平面坐标转大地坐标(目标到源)
 */
public void xyhtoBLH_2(double dn, double de, double h,
		double[] dLat, double[] dLon, double[] dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();

	
	Coordinate coord = new Coordinate();
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);
	
	// Plane coordinates are taken in the destination system and returned as BLH in the source
	// system.
	coordinateTransform.transform(TransformMethod.DST2SRC,
  SGCoordSysType.SG_XYH, SGCoordSysType.SG_BLH, coord);
	
	
	
	dLat[0] = coord.y;
	dLon[0] = coord.x;
	dH[0] = coord.z;
}

public void xyhtoXYZ(double dn, double de, double h,
		double[] dqx,double[] dy,double[]dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);

	// Passes DST2DST; the output arrays receive x, y, z without swapping.
	coordinateTransform.transform(TransformMethod.DST2DST,
	                SGCoordSysType.SG_XYH, SGCoordSysType.SG_XYZ, coord);

	
	dqx[0] = coord.x;
	dy[0] = coord.y;
	dH[0] = coord.z;
}

public void xyhtoXYZ_2(double dn, double de, double h,
		double[] dqx,double[] dy,double[]dH) {
	Old2NewInit(m_ProjectType, m_pProjPar,m_dstCrs);
	
	coordinateTransform.setSrcCrs(m_srcCrs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);

	// Passes DST2SRC, taking plane input in the destination system.
	coordinateTransform.transform(TransformMethod.DST2SRC,
                SGCoordSysType.SG_XYH, SGCoordSysType.SG_XYZ, coord);
	
	
	
	dqx[0] = coord.x;
	dy[0] = coord.y;
	dH[0] = coord.z;
}

public void xyhtoxyh(double dn, double de, double h,
		double[] n,double[] e,double[] dH
		)
{
	
	// The projection is applied before cloning so that the copy carries the current projection
	// too.
	Old2NewInit(m_ProjectType, m_pProjPar, m_dstCrs);
	
	// crs is a separate copy of m_dstCrs, so the switches below affect only the source end of the
	// transform. m_dstCrs keeps its flags after this call.
	CoordinateReferenceSystem crs = CoordinateTransformUtil.clone(m_dstCrs);
	
	// 关闭目标坐标系中的平面校正、四参数、高程拟合和垂直平差
	crs.getCorrectParam().setValid(false);
	crs.getFourParam().setValid(false);
	crs.getFitParam().setValid(false);
	crs.getVerBalanParm().setValid(false);

	// Source is the stripped copy and destination the full m_dstCrs, so the conversion differs
	// only by the four parameter sets switched off above. The transform keeps this source until
	// the next call sets it again.
	coordinateTransform.setSrcCrs(crs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);
	coordinateTransform.transform(TransformMethod.SRC2DST,
                SGCoordSysType.SG_XYH, SGCoordSysType.SG_XYH, coord);

	
	
	// North comes back in y and east in x, matching the input order.
	n[0] = coord.y;
	e[0] = coord.x;
	dH[0] = coord.z;
	
}

public void xyhtoxyh_2(double dn, double de, double h,
		double[] n,double[] e,double[] dH
		)
{
	
	// Builds the same stripped copy as xyhtoxyh and uses the same source and destination, then
	// runs the transform in the reverse direction.
	Old2NewInit(m_ProjectType, m_pProjPar, m_dstCrs);
	
	// crs is a separate copy of m_dstCrs here too, so m_dstCrs keeps these flags after the call
	// returns.
	CoordinateReferenceSystem crs = CoordinateTransformUtil.clone(m_dstCrs);
	crs.getCorrectParam().setValid(false);
	crs.getFourParam().setValid(false);
	crs.getFitParam().setValid(false);
	crs.getVerBalanParm().setValid(false);

	coordinateTransform.setSrcCrs(crs);
	coordinateTransform.setDstCrs(m_dstCrs);
	coordinateTransform.applyCoordSystem();
	
	Coordinate coord = new Coordinate();
	coord.setX(de);
	coord.setY(dn);
	coord.setZ(h);
	
	// With DST2SRC, input is taken in the full m_dstCrs and returned in the copy without
	// correction, four-parameter, fitting or vertical balancing steps.
	coordinateTransform.transform(TransformMethod.DST2SRC,
                SGCoordSysType.SG_XYH, SGCoordSysType.SG_XYH, coord);
	
	n[0] = coord.y;
	e[0] = coord.x;
	dH[0] = coord.z;
}



/**
 * 设置目标椭球参数
 * @param par 目标椭球参数
 */
public void SetDestEllipsoidPar(EllipsoidPar par) {
	// Only the values are copied, into m_destEllipsoid; par itself is not kept.
	SetDestEllipsoidPar(par.getDbA(), par.getDbReFlat(), par.getStrName());
}
/**
 * 设置源始椭球参数
 * @param par 源始椭球参数
 */
public void SetSouceEllipsoidPar(EllipsoidPar par) {
	// Only the values are copied, into m_souceEllipsoid, and from there into m_srcCrs.
	SetSouceEllipsoidPar(par.getDbA(), par.getDbReFlat(), par.getStrName());
}

public void SetGridFile(double dlon1, double dlat1, double dlon2, double dlat2, double dgrid_to_x, double dgrid_to_y, int nCols, int nRows, double nzero_value, float[] fGeoid) {
	
}

/**
 * 设置参数文件目录
 * The folder the projection's parameter files are read from; the stereographic 30 and 70 types
 * override this, since they take none.
 */
public void setParameterFilePath(String fileName) {
	// Only stores the path.
	m_strParameterFilePath = fileName;
}

/**
 * 初始化
 * The base types take everything from their setters; the stereographic 30 and 70 types override
 * this to fix their projection type.
 */
public void initManage() {
}

/**
 * Written only by setParameterFilePath.
 */
private String m_strParameterFilePath = null;//参数文件目录

}
