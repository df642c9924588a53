/*
 * Polygon shape, entity type 2. Its outer ring is the inherited vertex list, and its holes are
 * IntestineRing lists that are created on demand. getGeometry writes both as WKT, with each vertex
 * as N then E, and parses the text with JTS, so geometry X is north and Y is east. Area,
 * perimeter, point tests, rectangle selection and label placement all run on that parsed geometry.
 * Label placement also needs Close to have marked the shape closed.
 */
package com.garnovex.draw;

import com.garnovex.basiccommon.CommonFunction;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.util.ArrayList;
import java.util.List;

public class DrawPolygonObject extends DrawObject {
	private boolean m_bColse;
	// 内环点序列
	private List<IntestineRing> mIntestineRingArray = null;
	
	/**
	 * Holds one hole's vertices. getPointString closes the ring at output time by repeating the
	 * first vertex.
	 */
	public class IntestineRing
	{
		private List<DrawNode> PtArray = new ArrayList<DrawNode>();
		
		public double[] GetSerialCoord(){
			int iCount =  PtArray.size();
			
			double[] pCoord =new double[iCount*2]; 
	
			for (int i = 0; i < iCount && i < PtArray.size(); i++) {
				DrawNode drawNode = PtArray.get(i);
				
				if (drawNode == null) {
					continue;
				}
				
				pCoord[i*2]   = drawNode.dCoordN;
				pCoord[i*2+1] = drawNode.dCoordE;			
			}
			
			return pCoord;
		}
		public void	addPoint(DrawNode drawNode){
			PtArray.add(drawNode);
		}
		public void clear(){
			PtArray.clear();
		}

		public String getPointString(){
			String  strCoord ="(";
			for (int j = 0; j < PtArray.size(); j++) {		 
				 strCoord+=Double.toString(PtArray.get(j).dCoordN);
				 strCoord+=" ";
				 strCoord+=Double.toString(PtArray.get(j).dCoordE);
				 strCoord+=",";
			}
			 // The ring must hold at least one point, or get(0) throws.
			 strCoord+=Double.toString(PtArray.get(0).dCoordN);
			 strCoord+=" ";
			 strCoord+=Double.toString(PtArray.get(0).dCoordE);
			 strCoord+=")";
			return strCoord;
		};
		public List<DrawNode> getPtArray() {
			return PtArray;
		}
		
	}
	
	public DrawPolygonObject(int idn)
	{
		super(idn);
		m_nEntityType = 2;	
		m_bColse =false;
	}
	// 求扫描线与边界各交点的中点
	private double GetCenter(double dY,Boolean bGetCenterX)
	{
		// Walks every edge, wrapping the last vertex to the first. When bGetCenterX is true, N is
		// the result axis and E the scan axis; otherwise the two swap. Returns the midpoint of the
		// outermost crossings, or 0 if no edge reaches dY.
		double	dPointX1,dPointY1;
		double	dRet,dCoordX,dCoordY;
		double	dMaxX = 0.0,dMinX = 0.0;
		boolean	bIsFirst = true;
		dRet = 0.0f;

		for (int j = 0; j < m_PtArray.size(); j++) {
			if (bGetCenterX){
				dCoordX = m_PtArray.get(j).dCoordN;
				dCoordY = m_PtArray.get(j).dCoordE;
				dPointX1 = m_PtArray.get((j+1)%m_PtArray.size()).dCoordN;
				dPointY1 = m_PtArray.get((j+1)%m_PtArray.size()).dCoordE;
			}
			else
			{
				dCoordX = m_PtArray.get(j).dCoordE;
				dCoordY = m_PtArray.get(j).dCoordN;
				dPointX1 = m_PtArray.get(((j+1)%m_PtArray.size())).dCoordE;
				dPointY1 = m_PtArray.get(((j+1)%m_PtArray.size())).dCoordN;
			}

			// An edge counts when its ends lie on opposite sides of dY or on it. For example, for
			// the square (0,0), (10,0), (10,10), (0,10) with dY = 5, the edges cross at 10 and at
			// 0, giving 5.
			if ((dCoordY - dY)*(dPointY1 - dY) <= 1.0e-10)	// 两端点位于扫描线两侧或其上
			{	///点在线上与点在交点上是一样的.
				if (Math.abs(dCoordX - dPointX1) < 1.0E-8){
					dRet = dCoordX;
				}
				else
				{
					dRet=(dCoordX +(dY - dCoordY)*(dPointX1 - dCoordX)
					/(dPointY1 - dCoordY));
				}

				if (bIsFirst){
					bIsFirst = false;
					dMaxX = dRet;
					dMinX = dRet;
				}
				else
				{
					dMaxX = Math.max(dMaxX,dRet);
					dMinX = Math.min(dMinX,dRet);
				}
			}
		}
		return (dMaxX + dMinX)/2;
	}
	// 获取最长的对象
	private Geometry getMaxLength(Geometry[] geoList){
		// Looks at each part of every non-null geometry, so a multi-part cut competes through its
		// single longest piece. Returns null when no part has positive length.
		Geometry geoObj = null;
		double dMaxLength = 0.0f;
		for(int i = 0;i < geoList.length;i ++){
			Geometry tempGeo = geoList[i];
			if(tempGeo != null){
				for(int j = 0;j < tempGeo.getNumGeometries();j++){
					Geometry subGeo = tempGeo.getGeometryN(j);
					if(subGeo.getLength() > dMaxLength){
						dMaxLength = subGeo.getLength();
						geoObj = subGeo;
					}
				}
			}			
		}
		
		return geoObj;
	}
	
	// 当前点是否在该多边形内
	private boolean pointInPolygon(Polygon polygon,double dCoordX,double dCoordY)
	{	
		Geometry geoTemp = null;
		
		GeometryFactory pGeomFactory = new GeometryFactory();
		
		// X is dCoordX and Y is dCoordY, which matches the N-then-E order used by getGeometry.
		Point point = pGeomFactory.createPoint(new Coordinate(dCoordX,dCoordY));
		
		geoTemp = polygon.intersection(point);
		
		// The result depends on the intersection's geometry type; a null intersection counts as
		// outside.
		if(geoTemp != null){
			if(geoTemp.getGeometryType() == "Point")
				return true;
			else 
				return false;
		}
			
		return false;
	}
	/**
	 * 在内环序列中插入点
	 */
	@Override
	public void AddRingPoint(int ringNum,DrawNode pCoord) {
		if(mIntestineRingArray == null){
			mIntestineRingArray = new ArrayList<IntestineRing>();
		}
		IntestineRing drawNodeArray = null;
		// Appends to an existing ring. A ringNum equal to the ring count starts a new ring, and
		// any other value is ignored. For example, with two rings, ringNum 2 opens a third and
		// ringNum 5 does nothing.
		if(ringNum >=0 && ringNum < mIntestineRingArray.size()){
			 drawNodeArray =  mIntestineRingArray.get(ringNum);
		}
		if(drawNodeArray == null && ringNum == mIntestineRingArray.size()){
			drawNodeArray =  new IntestineRing();
			mIntestineRingArray.add(drawNodeArray);
		}else if(drawNodeArray == null){
			return;
		}
		
		drawNodeArray.addPoint(pCoord);
	}
	// 清除内外环的所有点
	@Override
	public void ClearPt(){
		m_PtArray.clear();
		
		if(mIntestineRingArray != null){
			mIntestineRingArray.clear();
		}
	}
	// 修改是否闭合标志
	@Override
	public void Close(Boolean bIsRingLine){
		m_bColse = true;
		
		// With fewer than two vertices the shape stays open, so GetDrawTextPos returns false.
		if(m_PtArray.size() < 2){
			m_bColse = false;
		}
	}
	// 规划中心点的位置
	@Override
	public boolean GetDrawTextPos(double[] dCoordN, double[] dCoordE) {
		if(!m_bColse){
			return false;
		}
		if(m_PtArray.size() < 3){
			return false;
		}
		
		// Three or more vertices make getGeometry emit POLYGON text. The label point is also kept
		// in mPoint.
		Polygon geo = (Polygon)getGeometry();				
		mPoint = LookForLabelPoint(geo);
		
		dCoordN[0] = mPoint.getX();
		dCoordE[0] = mPoint.getY();
		
		return true;
	}
	// 获取周长与面积
	@Override
	public boolean GetLengthAndArea(double[] dLength, double[] dArea) {
		// Outputs are zeroed first, so both false returns leave 0 in them.
		dLength[0] = 0.0f;
		dArea[0] = 0.0f;
		if(GetSize() < 3){
			return false;
		}
		
		Polygon geoPolygon = (Polygon) getGeometry();
		if(geoPolygon == null){
			return false;
		}
		
		// JTS includes hole rings in the length and subtracts holes from the area.
		dLength[0] = geoPolygon.getLength();
		dArea[0] = geoPolygon.getArea();
		return true;
	}
	@Override
	public Geometry getGeometry() {
		GeometryFactory pGeomFactory = new GeometryFactory();
		WKTReader pWKTReader = new WKTReader(
				pGeomFactory);
		
		 String  strCoord ="POLYGON((";
		// One vertex gives POINT and two give LINESTRING, which is why the callers that cast to
		// Polygon first check for three or more vertices.
		if(m_PtArray.size() == 1){
			 strCoord ="POINT(";
		}else if(m_PtArray.size() == 2){
			strCoord ="LINESTRING(";
		}
		for (int j = 0; j < m_PtArray.size(); j++) {
			if(j != 0)
				strCoord+=",";
			
			 strCoord+=Double.toString(m_PtArray.get(j).dCoordN);
			 strCoord+=" ";
			 strCoord+=Double.toString(m_PtArray.get(j).dCoordE);
		}
		// Only the polygon form is closed by repeating the first vertex and has the hole rings
		// appended, each in its own parentheses.
		if(m_PtArray.size() > 2){
			 strCoord+=",";
			 strCoord+=Double.toString(m_PtArray.get(0).dCoordN);
			 strCoord+=" ";
			 strCoord+=Double.toString(m_PtArray.get(0).dCoordE);
			 strCoord+=")";
			
			 if(mIntestineRingArray != null){
				 for(int ringIndex = 0;ringIndex < mIntestineRingArray.size();ringIndex ++){
					 IntestineRing pRing = mIntestineRingArray.get(ringIndex);	
					 strCoord+=",";
					 strCoord+=pRing.getPointString();
				 }
			 }
			 
		}
		 strCoord+=")";
		
						
		Geometry pPolygon = null;
		// A WKT parse failure is caught, and null is returned.
		try {
			pPolygon = pWKTReader.read(strCoord);
		} catch (ParseException e) {
		}
		
		return pPolygon;
	}
	// 判断点是否在该对象内
	@Override
	public boolean IsPointInRing(double dCoordN, double dCoordE,
			boolean bIsPtInPolyLen) {
		if(m_PtArray.size() < 3)
			return false;
		
		Polygon geoPolygon = (Polygon) getGeometry();
		if(geoPolygon == null){
			return false;
		}
		
		// When bIsPtInPolyLen is false, an inside point that CommonFunction.GetPointInLine reports
		// on an outer edge is rejected. When it is true, an outside point on an outer edge is
		// accepted. Only outer-ring edges are tested, including the closing edge.
		if(pointInPolygon(geoPolygon,dCoordN,dCoordE)){			
			if(bIsPtInPolyLen == false){
				for(int index = 0;index < m_PtArray.size();index ++){					
					if(CommonFunction.GetPointInLine(m_PtArray.get(index).dCoordN,m_PtArray.get(index).dCoordE,
							m_PtArray.get((index + 1) % m_PtArray.size()).dCoordN,
							m_PtArray.get((index + 1) % m_PtArray.size()).dCoordE,dCoordN,dCoordE)){
						return false;
					}
				}
			}
			return true;
		}else{
			if(bIsPtInPolyLen){
				for(int index = 0;index < m_PtArray.size();index ++){					
					if(CommonFunction.GetPointInLine(m_PtArray.get(index).dCoordN,m_PtArray.get(index).dCoordE,
							m_PtArray.get((index + 1) % m_PtArray.size()).dCoordN,
							m_PtArray.get((index + 1) % m_PtArray.size()).dCoordE,dCoordN,dCoordE)){
						return true;
					}
				}
			}
		}		
		return false;
	}
	// 判断是否选中该对象
	@Override
	public boolean IsSelectObject(Geometry RectRgn) {
		if(m_PtArray.size() < 3)
			return false;
		
		Polygon geoPolygon = (Polygon) getGeometry();
		if(geoPolygon == null){
			return false;
		}
		
		// JTS intersects is also true when the shapes only touch, so a touching rectangle selects
		// the polygon too.
		if(RectRgn.intersects(geoPolygon)){
			return true;
		}

		return false;
	}
	// 判断是否是有效的面
	@Override
	public boolean IsValidObject() {
		if (m_PtArray.size() >2)
		{
			return	true;	// 是有效的
		}
		else
		{
			return	false;
		}
	}
	public List<IntestineRing> getIntestineRingArray() {
		// Created lazily. The returned list is live, so rings added through it are written out by
		// getGeometry.
		if(mIntestineRingArray == null){
			mIntestineRingArray = new ArrayList<IntestineRing>();
		}
		
		return mIntestineRingArray;
	}
	/**
	 * 面对象的中心点求取
	 * @param inPolygon
	 * @return
	 */
	public  Point LookForLabelPoint(Polygon inPolygon){ 
		
		GeometryFactory pGeometryFactory = new GeometryFactory();

		 Point pointPolygon = inPolygon.getCentroid();//添加图形点中心
		 
		 double dX = 0,dY = 0;
		 // Keeps the centroid when the polygon contains it. Otherwise, as with a U shape whose
		 // centroid falls in the notch, the polygon is cut by four lines spanning its bounding
		 // box: horizontal and vertical through the centroid, and both diagonals.
		 if(inPolygon.contains(pointPolygon)){
			 dX = pointPolygon.getX();
			 dY = pointPolygon.getY();
		 }else{	
			//计算扫描点 
			double xMin = inPolygon.getEnvelopeInternal().getMinX(); 
			double yMin = inPolygon.getEnvelopeInternal().getMinY(); 
			double xMax = inPolygon.getEnvelopeInternal().getMaxX(); 
			double yMax = inPolygon.getEnvelopeInternal().getMaxY(); 
			
			Coordinate[] coords1=new Coordinate[2];		
			coords1[0]=new Coordinate(xMin, pointPolygon.getY()); 
			coords1[1]=new Coordinate(xMax, pointPolygon.getY());
			
			Coordinate[] coords2=new Coordinate[2];		
			coords2[0]=new Coordinate(pointPolygon.getX(), yMin); 
			coords2[1]=new Coordinate(pointPolygon.getX(), yMax);
				
			Coordinate[] coords3=new Coordinate[2];		
			coords3[0]=new Coordinate(xMin, yMin); 
			coords3[1]=new Coordinate(xMax, yMax);
							
			Coordinate[] coords4=new Coordinate[2];		
			coords4[0]=new Coordinate(xMin, yMax); 
			coords4[1]=new Coordinate(xMax, yMin);
			
			LineString crossLine1= pGeometryFactory.createLineString(coords1); 
			LineString crossLine2= pGeometryFactory.createLineString(coords2); 
			
			LineString crossLine3= pGeometryFactory.createLineString(coords3); 
			LineString crossLine4= pGeometryFactory.createLineString(coords4);
				
			Geometry interGeometry1 = null;
			Geometry interGeometry2 = null;
			Geometry interGeometry3 = null;
			Geometry interGeometry4 = null;
			Geometry pMainGeo = null;
			
			try {
				interGeometry1 = inPolygon.intersection(crossLine1);
					
				interGeometry2 = inPolygon.intersection(crossLine2);
					
				interGeometry3 = inPolygon.intersection(crossLine3);
					
				interGeometry4 = inPolygon.intersection(crossLine4);
				
				// The longest piece from all four cuts wins, and its centroid becomes the label
				// point.
				pMainGeo = getMaxLength(new Geometry[]{interGeometry1,interGeometry2,interGeometry3,interGeometry4});
			} catch (Exception e) {
				
			}
			
			// If the cuts throw or give no piece of positive length, the point stays at (0, 0).
			if(pMainGeo != null){
				dX = pMainGeo.getCentroid().getX();
				dY = pMainGeo.getCentroid().getY();
			}
		}

		return pGeometryFactory.createPoint(new Coordinate(dX, dY));
	}
}
