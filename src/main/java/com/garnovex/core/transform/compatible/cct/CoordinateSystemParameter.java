/*
 * Gathers everything that describes one coordinate system: the ellipsoid, the projection type and
 * its parameters, the seven- and four-parameter transforms, the correction, fit and vertical
 * balance parameters, and the height calculation method with its file name. The constructor fills
 * every field with a fresh default object, so getters return non-null values until a setter is
 * given null. Getters hand out the held objects themselves, so editing a returned object changes
 * this parameter set.
 */
package com.garnovex.core.transform.compatible.cct;

/*
 * 坐标系统参数
 */
public class CoordinateSystemParameter {

	private int nSourceEllipsoidType;	//0-WGS1984;	1-国家2000;	2-北京1954;		3-西安1980 4-自定义 5-克拉索夫斯基 
	private String strName ;			//坐标系统名称
	private EllipsoidPar ellipPar ;		//椭球参数
	private ProjectType    nProjectType;//PT_GAUSS	PT_UTM	PT_MKT	PT_LAMBERT	PT_UTM_TWO	PT_MKTRSO	PT_OLIQUE_MERCATOR_RSO
	private DataProj projPar ;			//投影参数
	private TranParm sevenPar;		    //七参数
	private TranParm4 fourPar;          //四参数
	private CorrectParm correctPar;     //附加改正参数
	private FitParm hFitPar;       //拟合参数
	private VerBalanParm verBalanPar;   //垂直平差参数
	private ElvCalcType elvCalcType;    //计算似大地水准面的方法 ECT_BILINEAR ECT_QUADRATIC ECT_SPLINE ECT_WEIGHT_SP
	private String strElvModeFileName;  //似大地水准面的方法的文件名称
	/**
	 * Defaults are ellipsoid type 0, an EllipsoidPar with its own defaults, Gauss projection,
	 * bilinear height calculation, and empty strings for both names.
	 */
	public CoordinateSystemParameter() {
		
		this.nSourceEllipsoidType = 0;
		this.strName = "";
		this.ellipPar = new EllipsoidPar();
		this.nProjectType = ProjectType.PT_GAUSS;
		this.projPar = new DataProj();
		this.sevenPar =new TranParm() ;
		this.fourPar =new TranParm4() ;
		this.correctPar=new CorrectParm();
		this.hFitPar =new FitParm();
		this.verBalanPar=new VerBalanParm();
		this.elvCalcType=ElvCalcType.ECT_BILINEAR;
		this.strElvModeFileName = "";
	}
	public CorrectParm getCorrectPar() {
		return correctPar;
	}
	public EllipsoidPar getEllipPar() {
		return ellipPar;
	}
	public ElvCalcType getElvCalcType() {
		return elvCalcType;
	}
	public TranParm4 getFourPar() {
		return fourPar;
	}
	public FitParm getHFitPar() {
		return hFitPar;
	}
	/**
	 * The getter and setter say NProjType while the field is nProjectType; both refer to the same
	 * value.
	 */
	public ProjectType getNProjType() {
		return nProjectType;
	}
	public int getNSourceEllipsoidType() {
		return nSourceEllipsoidType;
	}
	public DataProj getProjPar() {
		return projPar;
	}
	public TranParm getSevenPar() {
		return sevenPar;
	}
	public String getStrElvModeFileName() {
		return strElvModeFileName;
	}
	public String getStrName() {
		return strName;
	}
	public VerBalanParm getVerBalanPar() {
		return verBalanPar;
	}
	public void setCorrectPar(CorrectParm correctPar) {
		this.correctPar = correctPar;
	}
	public void setEllipPar(EllipsoidPar ellipPar) {
		this.ellipPar = ellipPar;
	}
	public void setElvCalcType(ElvCalcType elvCalcType) {
		this.elvCalcType = elvCalcType;
	}
	public void setFourPar(TranParm4 fourPar) {
		this.fourPar = fourPar;
	}
	public void setHFitPar(FitParm hFitPar) {
		this.hFitPar = hFitPar;
	}
	public void setNProjType(ProjectType nProjType) {
		this.nProjectType = nProjType;
	}
	/**
	 * Accepts any int; the codes listed beside the field are not checked here.
	 */
	public void setNSourceEllipsoidType(int nSourceEllipsoidType) {
		this.nSourceEllipsoidType = nSourceEllipsoidType;
	}
	public void setProjPar(DataProj projPar) {
		this.projPar = projPar;
	}
	public void setSevenPar(TranParm sevenPar) {
		this.sevenPar = sevenPar;
	}
	public void setStrElvModeFileName(String strElvModeFileName) {
		this.strElvModeFileName = strElvModeFileName;
	}
	public void setStrName(String strName) {
		this.strName = strName;
	}
	public void setVerBalanPar(VerBalanParm verBalanPar) {
		this.verBalanPar = verBalanPar;
	}
}
