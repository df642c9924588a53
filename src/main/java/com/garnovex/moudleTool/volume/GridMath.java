/*
 * Computes cut-and-fill earthwork volumes over triangulated elevation points with JTS geometry.
 * Point lists are deduplicated in x,y and Delaunay-triangulated by getTriangles. For each
 * triangle, the vertex heights above a reference go to getVolumeFromTriangle, which splits the
 * prism volume into a positive and a negative part, while count_triangle_area adds 3D surface
 * area. The reference is either one flat elevation or a second point set. With a second set, both
 * meshes are overlaid, clipped to a sampling outline and re-triangulated, and getZ interpolates
 * every vertex height from each mesh.
 */
package com.garnovex.moudleTool.volume;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import com.vividsolutions.jts.triangulate.DelaunayTriangulationBuilder;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class GridMath {
	
	/**
	 * One default factory, shared by every method that builds points, polygons or triangulations.
	 */
	GeometryFactory geoFactory=new GeometryFactory();
	/**
	 * 求得三角形的挖方和填方，及总体积
	 * v1域基准面的高差
	 * v2域基准面的高差
	 * v3域基准面的高差
	 */
	private double[] getVolumeFromTriangle(Coordinate c1,
			Coordinate c2,
			Coordinate c3,
			double area,
			double[] base){
		// Signed height of each vertex above its own base value, so the base may differ per
		// vertex.
		double v1 = c1.z-base[0];
		double v2 = c2.z-base[1];
		double v3 = c3.z-base[2];
		// Prism volume: mean height times planar area; it keeps its sign.
		double v = (v1+v2+v3)*area/3;
		double vT = 0;
		double vW = 0;
		// Zero heights count on either side, so a triangle lying entirely on the base takes this
		// first branch.
		if(v1>=0 && v2>=0 && v3>=0){
			vT = v;
			vW = 0;
		}
		else if(v1<=0 && v2<=0 && v3<=0){
			vT = 0;
			vW = v;
		}
		else{
			double[] vs = new double[] {v1,v2,v3};
			// The product is positive only with exactly one positive height. Example: heights
			// 3,-1,-1 and area 6 give v=2. Sorted descending they are 3,-1,-1, so
			// vT=9/16*6*3/3=3.375 and vW=2-3.375=-1.375.
			if(v1*v2*v3>0){//二负一正
				vs = bubble(vs, -1);
				// Volume of the corner tetrahedron above zero: area*h^3/(3*(h-a)*(h-b)), where h
				// is the lone height of its sign.
				vT=vs[0]*vs[0]/((vs[1]-vs[0])*(vs[2]-vs[0]))*area*vs[0]/3;
				vW=v-vT;
			}
			else{//二正一负
				// Also reached when the product is zero with mixed signs; ascending order puts the
				// lone negative height first.
				vs = bubble(vs, 1);
				vW=vs[0]*vs[0]/((vs[1]-vs[0])*(vs[2]-vs[0]))*area*vs[0]/3;
				vT = v-vW;
			}
		}

		// Order: total, positive part, negative part.
		return new double[]{v,vT,vW};
	}

	/**
	 * 判断三个点是否构成有效三角形（不共线），缺失的高程取另两点的平均值
	 */
	private boolean isValid(Coordinate c1,Coordinate c2,Coordinate c3){
		// Fills in order c1, c2, c3, so a later fill may use an earlier one. With two or more NaN
		// heights, a NaN remains and the check below fails.
		if(Double.isNaN(c1.z)){
			c1.z = (c2.z+c3.z)/2;
		}
		if(Double.isNaN(c2.z)){
			c2.z = (c1.z+c3.z)/2;
		}
		if(Double.isNaN(c3.z)){
			c3.z = (c1.z+c2.z)/2;
		}
		if(Double.isNaN(c1.z) || Double.isNaN(c2.z) || Double.isNaN(c3.z)){
			return false;
		}
		double[] dis = new double[]{
			Math.sqrt(Math.pow(c1.x - c2.x, 2) + Math.pow(c1.y - c2.y, 2)),
			Math.sqrt(Math.pow(c1.x - c3.x, 2) + Math.pow(c1.y - c3.y, 2)),
			Math.sqrt(Math.pow(c3.x - c2.x, 2) + Math.pow(c3.y - c2.y, 2))
		};
		// Triangle inequality on x,y distances; equality means collinear or repeated points, which
		// are rejected.
		if(dis[0] + dis[1]<=dis[2] || dis[0] + dis[2]<=dis[1] || dis[1] + dis[2]<=dis[0]){
			return false;
		}
		return true;
	}

	/**
	 * 求两个三角形域相交部分的顶点
	 * @return 相交区域的顶点
	 */
	@SuppressWarnings("unchecked")
	private List<Coordinate> tinIntersection(Geometry tin1,Geometry tin2){
		List<Coordinate> coords = new LinkedList<Coordinate>();
		// Checks every pair of triangles, so the cost grows with the product of the triangle
		// counts.
		for(int i=0;i<tin1.getNumGeometries();i++){
			Geometry tri1 = (Polygon) tin1.getGeometryN(i);
			for(int j=0;j<tin2.getNumGeometries();j++){
				Geometry tri2 = (Polygon) tin2.getGeometryN(j);
				if(tri1 == null || tri2 == null){
					continue;
				}
				if(tri1.intersects(tri2)){
					// Includes each intersection ring's closing duplicate; callers deduplicate the
					// result.
					Coordinate[] cs = tri1.intersection(tri2).getCoordinates();
					for(Coordinate c:cs){
						coords.add(c);
					}
				}
			}
		}
		return coords;
	}

	double[] bubble(double[] sss){
		// Default is ascending.
		return bubble(sss,1);
	}
	
	/**
	 * 计算挖方体积、填方体积和总体积，以及地表面积。
	 * @param coors 坐标点
	 * @param base 基准面
	 */
	public  double[] calculateTriangular(List coors,double base){
		// Triangulates in the plane; vertex z values feed only the heights and surface area.
		GeometryCollection tin = (GeometryCollection)getTriangles(coors);
		double v = 0;
		double vT = 0;
		double vW = 0;
		double s = 0;
		for (int i = 0; i < tin.getNumGeometries(); i++) {
			Polygon tri = (Polygon)tin.getGeometryN(i);
			double area = tri.getArea();
			// A closed triangle ring has four coordinates, the last repeating the first.
			Coordinate v1 = tri.getCoordinates()[0];
			Coordinate v2 = tri.getCoordinates()[1];
			Coordinate v3 = tri.getCoordinates()[2];
			if(isValid(v1, v2, v3)){
				double[] ss = getVolumeFromTriangle(v1, v2, v3, area, new double[]{base,base,base});
				v += ss[0];
				vT += ss[1];
				vW += ss[2];
				// s sums the sloped 3D area, not the planar area.
				s+=count_triangle_area(v1, v2, v3);
			}
		}
		return new double[]{v,vT,vW,s};
	}

	/**
	 * 计算三角形的面积
	 */
	double count_triangle_area(Coordinate c1, Coordinate c2, Coordinate c3){
		// Heron's formula on 3D edge lengths; for example, edges 3,4,5 give p=6 and area
		// sqrt(6*3*2*1)=6.
		double[] dis = new double[]{
				Math.sqrt(Math.pow(c1.x - c2.x, 2) + Math.pow(c1.y - c2.y, 2) + Math.pow(c1.z - c2.z, 2)),//L1
				Math.sqrt(Math.pow(c1.x - c3.x, 2) + Math.pow(c1.y - c3.y, 2) + Math.pow(c1.z - c3.z, 2)),
				Math.sqrt(Math.pow(c3.x - c2.x, 2) + Math.pow(c3.y - c2.y, 2) + Math.pow(c3.z - c2.z, 2))
		};
		// Degenerate triangles contribute zero area.
		if(dis[0] + dis[1]<=dis[2] || dis[0] + dis[2]<=dis[1] || dis[1] + dis[2]<=dis[0]){
			return 0;
		}
			

		double p=(dis[0]+dis[1]+dis[2])/2;
		return Math.sqrt(p*(p-dis[0])*(p-dis[1])*(p-dis[2]));
	}
	
	/**
	 * 去掉重复点
	 */
	List<Coordinate> extractUniquePoints(List<Coordinate> coors){
		// A null list is returned as null, which calculateTriangular uses to detect a missing
		// sample.
		if(coors == null){
			return coors;
		}
		List<Coordinate> coords = new LinkedList<Coordinate>();
		for(int i=0;i<coors.size();i++){
			coords.add((Coordinate)coors.get(i).clone());
		}
		Coordinate[] coords_array = new Coordinate[coords.size()];
		coords.toArray(coords_array);
		// Coordinate order is by x then y, so duplicates become neighbours. CoordinateList without
		// repeats then keeps the first of each run of equal x,y and drops the rest, whatever their
		// z.
		Arrays.sort(coords_array);
		CoordinateList cl = new CoordinateList(coords_array,false);
		coords.clear();
		for(int i=0;i<cl.size();i++){
			coords.add((Coordinate)cl.getCoordinate(i).clone());
		}
		return coords;
	}
	
	
	/**
	 * 获得三角形域
	 */
	public Geometry getTriangles(List<Coordinate> coords){
        Coordinate[] coordsA = new Coordinate[coords.size()];
        coords.toArray(coordsA);
        // Builds one Delaunay triangulation over all points.
        MultiPoint mdp = geoFactory.createMultiPoint(coordsA);
        DelaunayTriangulationBuilder t =  new DelaunayTriangulationBuilder();
        t.setSites(mdp);

        Geometry tri_collection = t.getTriangles(geoFactory);
        return tri_collection;
    }
	
	/**
	 * 计算体积，三维点
	 * @param tin 三角形域
	 * @param base 基准面
	 */
	public double[] getVolume(GeometryCollection tin,double base){
		Geometry gc = tin;
		StringBuilder sb = new StringBuilder();
		double v = 0;
		double vT = 0;
		double vW = 0;
		double s = 0;
		// Same per-triangle steps as calculateTriangular, over a triangulation supplied by the
		// caller.
		for (int i = 0; i < gc.getNumGeometries(); i++) {
			Geometry g = gc.getGeometryN(i);
			Polygon tri = (Polygon)g;
			Coordinate v1 = tri.getCoordinates()[0];
			Coordinate v2 = tri.getCoordinates()[1];
			Coordinate v3 = tri.getCoordinates()[2];
			boolean valid = isValid(v1, v2, v3);
			sb.append(i);
			sb.append(";").append(g.toString()).append(";").append(valid?1:0).append("\r\n");
			if(valid){
				double area = tri.getArea();
				double[] ss = getVolumeFromTriangle(v1, v2, v3, area, new double[]{base,base,base});
				v += ss[0];
				vT += ss[1];
				vW += ss[2];
				s+=count_triangle_area(v1, v2, v3);
			}
		}
		return new double[]{v,vT,vW,s};
	}
	
	
	
	/**
	 * 通过三角形的坐标和x,y求z
	 * @param point 待求高程的点，结果写入其z
	 */
	void getZ(Coordinate c1, Coordinate c2, Coordinate c3,Coordinate point){
		// Near-zero twice-area means a degenerate triangle; point.z is then left unchanged.
		if(Math.abs((c2.x-c1.x)*(c3.y-c1.y)-(c3.x-c1.x)*(c2.y-c1.y))<1e-7){
			return;
		}
		
		// k and m are the barycentric weights of c2 and c3. Example: c1(0,0,0), c2(1,0,10),
		// c3(0,1,20) and point (0.25,0.25) give k=m=0.25 and z=0.5*0+2.5+5=7.5.
		double k = ((point.x-c1.x)*(c3.y-c1.y)-(point.y-c1.y)*(c3.x-c1.x))/
					((c3.y-c1.y)*(c2.x-c1.x)-(c3.x-c1.x)*(c2.y-c1.y));
		
		double m = ((point.y-c1.y)*(c2.x-c1.x)-(point.x-c1.x)*(c2.y-c1.y))/
				((c3.y-c1.y)*(c2.x-c1.x)-(c3.x-c1.x)*(c2.y-c1.y));
		
		point.z = (1-m-k)*c1.z+k*c2.z+m*c3.z;
	}
	
	/**
	 * 冒泡排序，原地交换
	 * @param asc 大于0为升序，否则为降序
	 */
	double[] bubble(double[] array, int asc) {
		// Each element is compared with every earlier one and swapped when out of order; the array
		// is changed in place.
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < i; j++) {
				if (asc > 0) {
					if (array[i] < array[j]) {
						// Swaps the two values using sums and differences, with no temporary
						// variable.
						array[i] += array[j];
						array[j] = array[i] - array[j];
						array[i] = array[i] - array[j];
					}
				} else {
					if (array[i] > array[j]) {
						array[i] += array[j];
						array[j] = array[i] - array[j];
						array[i] = array[i] - array[j];
					}
				}
			}
		}
		return array;
	}
	
	/**
	 * 计算两幅tin的土方量
	 * @param tin1 第一幅tin的点
	 * @param tin2 第二幅tin的点
	 * @param sample 采样范围点，为null时取点数较少的tin
	 */
	@SuppressWarnings("unchecked")
	public double[] calculateTriangular(List tin1, List tin2, List sample){
		double v = 0;
		double vT = 0;
		double vW = 0;
		double s = 0;
		double allS = 0;
		try{
			tin1 = extractUniquePoints(tin1);
			tin2 = extractUniquePoints(tin2);
			// A triangulation needs at least three distinct points.
			if(tin1 == null || tin2 == null || tin1.size()<3  || tin2.size()<3 ){
				return null;
			}
			if(tin1.size()==3){
				if(!isValid((Coordinate)tin1.get(0), (Coordinate)tin1.get(1), (Coordinate)tin1.get(2))){
					return null;
				}
			}
			if(tin2.size()==3){
				if(!isValid((Coordinate)tin2.get(0), (Coordinate)tin2.get(1), (Coordinate)tin2.get(2))){
					return null;
				}
			}
			// The deduplicated copy is used only for these count checks; the ring below is built
			// from sample as given.
			List uniqueSample = extractUniquePoints(sample);
			if(uniqueSample == null){
				// Without a sample, a clone of the smaller point set is used (tin2 on a tie).
				sample = new LinkedList();
				if(tin1.size() < tin2.size()){
					for(int i=0;i<tin1.size();i++){
						sample.add(((Coordinate)tin1.get(i)).clone());
					}
				}
				else{
					for(int i=0;i<tin2.size();i++){
						sample.add(((Coordinate)tin2.get(i)).clone());
					}
				}
			}
			else{
				if(uniqueSample.size()<3){
					return null;
				}
				else if(uniqueSample.size()==3){
					if(!isValid((Coordinate)uniqueSample.get(0), (Coordinate)uniqueSample.get(1), (Coordinate)uniqueSample.get(2))){
						return null;
					}
				}
			}
			// Closes the ring on a copy, so the caller's list is not modified.
			if(!((Coordinate)sample.get(0)).equals2D((Coordinate)sample.get(sample.size()-1))){
				sample = new LinkedList(sample);
				sample.add(sample.get(0));
			}
			Geometry tinA = getTriangles(tin1);
			Geometry tinB = getTriangles(tin2);
			Coordinate[] coords = new Coordinate[sample.size()];
			sample.toArray(coords);
			Polygon rect = geoFactory.createPolygon(coords);
			Geometry rectA = null;
			if(rect.isValid())
			{
				// The tiny buffer makes vertices on the boundary count as inside. An invalid ring,
				// such as one from x,y-sorted points, falls back to its convex hull.
				rectA = (Polygon)rect.buffer(1e-11);
			}
			else
			{
				rectA = (Polygon)rect.convexHull().buffer(1e-11);
			}
			// 两幅tin的相交区域再与采样范围相交，重新构网
			List<Coordinate> cross = extractUniquePoints(tinIntersection(tinA, tinB));
			// Vertices of the overlap of both meshes, clipped to the outline, are re-triangulated
			// into one common mesh.
			cross = extractUniquePoints(tinIntersection(getTriangles(cross), rectA));
			Geometry tin = getTriangles(cross);
			// Two copies, so each can hold heights from a different source mesh.
			Geometry t1 = (Geometry)tin.clone();
			Geometry t2 = (Geometry)tin.clone();
			for (int i = 0; i < tin.getNumGeometries(); i++) {
				Geometry tri1 = t1.getGeometryN(i);
				Geometry tri2 = t2.getGeometryN(i);
				if(!tri1.equalsExact(tri2)){
					return null;
				}
				Coordinate[] c1 = tri1.getCoordinates();
				Coordinate[] c2 = tri2.getCoordinates();
				// j runs to 3 to include the ring's closing coordinate.
				for(int j=0;j<=3;j++){
					Point p1 = geoFactory.createPoint(c1[j]);
					Point p2 = null;
					if(rectA.buffer(1e-11).covers(p1)){
						for (int k = 0; k < tinA.getNumGeometries(); k++) {
							Geometry t = tinA.getGeometryN(k);
							if(t.buffer(1e-11).covers(p1)){
								Coordinate[] temp = t.getCoordinates();
								// Interpolates the height from the first tinA triangle that covers
								// the vertex. Vertices outside the outline keep their existing z.
								getZ(temp[0], temp[1], temp[2], c1[j]);
								break;
							}
						}
						p2 = geoFactory.createPoint(c2[j]);
						for (int k = 0; k < tinB.getNumGeometries(); k++) {
							Geometry t = tinB.getGeometryN(k);
							if(t.buffer(1e-11).covers(p2)){
								Coordinate[] temp = t.getCoordinates();
								getZ(temp[0], temp[1], temp[2], c2[j]);
								break;
							}
						}
					}
				}
				// s adds every triangle's planar area, including triangles skipped as invalid.
				double area = tri1.getArea();
				s+=area;
				if(isValid(c1[0], c1[1], c1[2]) && isValid(c2[0], c2[1], c2[2])){
					// Heights are tinA minus tinB at each vertex, so the positive part is where
					// the first surface lies higher.
					double[] ss = getVolumeFromTriangle(c1[0], c1[1], c1[2], area, new double[]{c2[0].z,c2[1].z,c2[2].z});
					v += ss[0];
					vT += ss[1];
					vW += ss[2];
					allS+=count_triangle_area(c1[0], c1[1], c1[2]);
				}
			}
		}catch(Exception e){
			return null;
		}
		
		// Order: total, positive, negative, planar area, 3D area of the first surface.
		return new double[]{v,vT,vW,s,allS};		
	}
	
	/**
	 * 计算tin相对基准面的土方量
	 * @param coors 坐标点
	 * @param base 基准面，取其高程
	 */
	public double[] calculateTriangular(List coors, Coordinate base){
		// Only the z of base is used.
		return calculateTriangular(coors, base.z);		
	}

}
