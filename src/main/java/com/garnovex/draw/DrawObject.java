/*
 * Base for drawable shapes. It holds an ordered list of DrawNode vertices, each read as a north
 * value (dCoordN) and an east value (dCoordE), plus a name, a record number and an entity type
 * that subclasses set. Subclasses build their geometry, label position and hit tests from this
 * list.
 */
package com.garnovex.draw;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.List;

// 所有形状对象的基类
public abstract class DrawObject {
	protected int	m_idOfRecord;	// 编号
	protected int	m_nEntityType;	// 图形类型
	/**
	 * Starts true on construction and is set again by AddPoint, InsertPoint, RemovePoint and
	 * SetPoint; nothing in this class sets it back to false.
	 */
	protected boolean  m_bChange;	// 数据是否已经有更改
	
	protected Point mPoint = null;
	
	// 绘制对象的点序列
	List<DrawNode> m_PtArray = new ArrayList<DrawNode>();			 //点
	// 第一个里程值
	public String firstMileage = "";
	
	protected String	m_strName;		// 对象的名称
	public DrawObject(int idn){
		m_strName = "";
		m_idOfRecord = idn;
		m_nEntityType = -1;
		m_bChange		   = true;
	}
	
	// 获取几何形状
	public abstract Geometry getGeometry();
	
	public void AddPoint(DrawNode pCoord)
	{
		m_bChange = true;
		m_PtArray.add(pCoord);
	}
	// 闭合线段与面
	public void Close(Boolean bIsRingLine){
		
	}
	// 判断对象是否闭合
	public boolean IsClose(){
		return false;
	}
	public void ClearPt(){
		m_PtArray.clear();
	}
	public String GetName() {
		return m_strName;
	}
	// 获取序列坐标数据
	public double[] GetSerialCoord(){
		int iCount =  m_PtArray.size();
		
		// Layout is N0, E0, N1, E1, and so on. A null node leaves its pair at 0.0, so the length
		// is always twice the vertex count.
		double[] pCoord =new double[iCount*2]; 

		for (int i = 0; i < iCount && i < m_PtArray.size(); i++) {
			DrawNode drawNode = m_PtArray.get(i);
			
			if (drawNode == null) {
				continue;
			}
			
			pCoord[i*2]   = drawNode.dCoordN;
			pCoord[i*2+1] = drawNode.dCoordE;			
		}
		
		return pCoord;
	}
	public int GetSize() {
		return m_PtArray.size();
	}
	// 在该形状中添加一个内环点
	public void AddRingPoint(int ringNum,DrawNode pCoord) {
		
	}
	// 判断是否是有效的对象 
	public abstract boolean IsValidObject();
	// 在该对象上插入一个点
	public boolean InsertPoint(int ptNum, DrawNode pCoord)
	{
		m_bChange = true;
		// ptNum may run from 0 to GetSize() inclusive. Outside that range ArrayList.add throws,
		// whereas RemovePoint and SetPoint return false.
		m_PtArray.add(ptNum, pCoord);
		return true;
	}
	// 在该对象上删除一个点
	public boolean RemovePoint(int ptNum)
	{
		if (ptNum >= 0 && ptNum < GetSize()){
			m_bChange = true;
			m_PtArray.remove(ptNum);
		}
		else{
			return	false;
		}
		return true;
	}
	// 删除重合的相邻点与共线的中间点
	public void RemoveSpilthPoint(){
		// 过滤与下一点重合的点
		if(m_PtArray.size() <= 1){
			return;
		}
		// The first pass compares each vertex with the next, wrapping the last to the first. Two
		// vertices count as one when |dN| + |dE| is below 0.0001.
		for(int index = 0;index < m_PtArray.size() && m_PtArray.size() > 1;index ++){
			int lCount = m_PtArray.size();
			double X1 = m_PtArray.get(index).dCoordN;
			double X2 = m_PtArray.get((index + 1) % lCount).dCoordN;
			double Y1 = m_PtArray.get(index).dCoordE;
			double Y2 = m_PtArray.get((index + 1) % lCount).dCoordE;
			
			if(Math.abs(X1 - X2) + Math.abs(Y1 - Y2) < 0.0001){
				// When the current vertex has id >= 0, it stays and the next vertex is dropped.
				// When the id is negative, or the last vertex matches the first, the current
				// vertex is dropped.
				if(m_PtArray.get(index).id >= 0 && index + 1 != lCount){
					RemovePoint(index + 1);
				}else{
					RemovePoint(index);
				}
				
				// Steps back so the loop resumes before the removal: from index 3 it continues at
				// 2, from 1 it rechecks 1, and from 0 it rechecks 0.
				if(--index > 0){
					index = index - 1;
				}
			}
		}
		
		// 删除三点共线时的中间点
		for(int index = 0;index < m_PtArray.size() && m_PtArray.size() > 2;index ++){
			int lCount = m_PtArray.size();
			double X1 = m_PtArray.get(index).dCoordN;
			double X2 = m_PtArray.get((index + 1) % lCount).dCoordN;
			double X3 = m_PtArray.get((index + 2) % lCount).dCoordN;
			double Y1 = m_PtArray.get(index).dCoordE;
			double Y2 = m_PtArray.get((index + 1) % lCount).dCoordE;
			double Y3 = m_PtArray.get((index + 2) % lCount).dCoordE;
			
			// The middle of three consecutive vertices (wrapping around) is dropped when this
			// absolute cross product is under 1e-6. For example, (0,0), (1,1), (2,2) gives 0, so
			// (1,1) is removed.
			if(Math.abs((X1 - X2) * (Y2 - Y3) - (X2 - X3) * (Y1 - Y2)) < 0.000001){
				RemovePoint((index + 1) % lCount);
				if(--index > 0){
					index = index - 1;
				}
			}
		}
	}
	public void SetName(String sName) {
		m_strName = sName;
	}
	// 设置该对象的一个点
	public boolean SetPoint(int ptNum, DrawNode pCoord)
	{
		if (ptNum >= 0 && ptNum < GetSize()){
			m_bChange = true;
			m_PtArray.set(ptNum,pCoord);
		}
		else{
			return	false;
		}
		return true;
	}
	// 计算文本的位置
	public abstract boolean GetDrawTextPos(double[] dCoordN,double[] dCoordE);
	// 获取该形状的周长与面积
	public abstract boolean GetLengthAndArea(double[] dLength,double[] dArea);

	public abstract boolean IsPointInRing(double dCoordN, double dCoordE,boolean bIsPtInPolyLen);

	public abstract boolean IsSelectObject(Geometry RectRgn);

	public String getFirstMileage() {
		return firstMileage;
	}

	public List<DrawNode> getM_PtArray() {
		return m_PtArray;
	}

	public void setFirstMileage(String firstMileage) {
		this.firstMileage = firstMileage;
	}


}
