/*
 * Builds outline polygons for lines whose width changes along their length, from a polyline given
 * as consecutive points plus one MyLine per segment. Each outline is a ring list with left-side
 * points in order in the first half and right-side points reversed in the second half. Every new
 * cross-section pair is inserted at the middle, so indexes size/2-1 and size/2 hold the newest
 * left and right points. calculateVerOffsetP makes each cross-section, and getIntersection mitres
 * interior joins from the offset edges of the two adjacent segments. calculateGradualLine returns
 * one closed solid outline, while drawGradualLine cuts the line into dashes and returns one closed
 * ring per dash.
 */
package com.garnovex.map.render.feature.symbol;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class GradientUtil {
	/**
	 * Quarter turn added to a segment angle to get the perpendicular direction used by
	 * calculateVerOffsetP.
	 */
	public static double M_PI_2 = Math.PI / 2.0;
	
	/**
	 * Returns an unclosed ring whose width grows linearly from symLayerLineWidth[0] at the start
	 * to [1] at totalLength, both scaled by unitRatio; pointList must hold lines.size()+1 points,
	 * with point i starting segment i, and an empty lines gives an empty list.
	 */
	public static List<PointF> drawSolidGradualLine(List<MyLine> lines, List<Double> symLayerLineWidth, double totalLength, List<PointF> pointList, double unitRatio) {
		List<PointF> resultGradualLineList = new ArrayList<PointF>();
		double curDistance = 0;
		for (int i = 0; i < lines.size(); ++i) {
			MyLine curLine = lines.get(i);
			curDistance += curLine.length();
			// True only on the first pass, which seeds the ring with the start cross-section at
			// the start width.
			if (resultGradualLineList.isEmpty()) {
				double initialWidth = symLayerLineWidth.get(0) * unitRatio;
				resultGradualLineList = calculateVerOffsetP(pointList.get(0), lines.get(0).angle(), initialWidth);
			}
			
			//当前点的宽度
            double effectWidth = symLayerLineWidth.get(0) + (symLayerLineWidth.get(1) - symLayerLineWidth.get(0)) * curDistance / totalLength;
            // Width at the end of segment i, e.g. widths 2 and 6, totalLength 100 and curDistance
            // 25 give 2+4*25/100 = 3 before scaling.
            effectWidth = effectWidth * unitRatio;
           
            List<PointF> vertexPKs = new ArrayList<PointF>();
            // The final point has no next segment, so its cross-section is simply perpendicular to
            // the last segment.
            if (lines.size() - 1 == i) {
            	vertexPKs = calculateVerOffsetP(pointList.get(i + 1), lines.get(i).angle(), effectWidth);
            } else {
            	// At an interior vertex, the offsets along both adjacent segments plus the far end
            	// of the next segment define the two edges whose crossing is the mitred corner.
            	List<PointF> offsetPK0 = calculateVerOffsetP(pointList.get(i + 1), lines.get(i).angle(), effectWidth);
        		List<PointF> offsetPK1 = calculateVerOffsetP(pointList.get(i + 1), lines.get(i + 1).angle(), effectWidth);
        		
        		//推算下一点处宽度	
        		double effectWidth2 = symLayerLineWidth.get(0) + (symLayerLineWidth.get(1) - symLayerLineWidth.get(0)) * (curDistance + lines.get(i + 1).length()) / totalLength;
        		// This is the width at the far end of segment i+1, so the next edge tapers the
        		// same way the outline will.
        		effectWidth2 = effectWidth2 * unitRatio;
        		List<PointF> offsetPP0 = calculateVerOffsetP(pointList.get(i + 2), lines.get(i + 1).angle(), effectWidth2);
        		
        		int size1 = resultGradualLineList.size();
        		// Newest left and right points, which are the near ends of segment i's edges.
        		PointF pInsertFront0 = resultGradualLineList.get(size1/2 - 1);
        		PointF pInsertFront1 = resultGradualLineList.get(size1/2);
        		
        		// Left edge of segment i meets left edge of segment i+1; the next call does the
        		// same on the right.
        		PointF intersection0 = getIntersection(offsetPK0.get(0), pInsertFront0, offsetPK1.get(0), offsetPP0.get(0));
        		PointF intersection1 = getIntersection(offsetPK0.get(1), pInsertFront1, offsetPK1.get(1), offsetPP0.get(1));
        		
        		vertexPKs.add(intersection0);
        		vertexPKs.add(intersection1);
            }
			
    		//插入resultGradualLineList
    		int insertPos = resultGradualLineList.size()/2;
    		// Inserting at the middle keeps left points in order and right points reversed, so
    		// [L0,R0] becomes [L0,L1,R1,R0].
    		resultGradualLineList.add(insertPos, vertexPKs.get(0));
    		resultGradualLineList.add(insertPos + 1, vertexPKs.get(1));
		}
		
		return resultGradualLineList;
	}
	
	/**
	 * Cuts the line into dashes: symLayerLineWidth holds the painted length then the gap length,
	 * and myTypeValue holds the widths, either start and end or start, middle and end, where a
	 * middle of 0 pinches the outline to the centre line. Returns one closed ring per dash, or an
	 * empty list unless exactly two pattern lengths are given.
	 */
	public static List<List<PointF>> drawGradualLine(List<Double> symLayerLineWidth, List<Double> orinTypeValue, List<MyLine> lines, List<Double> myTypeValue, double totalLength, List<PointF> pointList, double unitRatio) {
		List<List<PointF>> resultGradualLineList = new ArrayList<List<PointF>>();
		if (2 != symLayerLineWidth.size()) {
			return resultGradualLineList;
		}
		
		//间隔长度按单位比例换算
		List<Double> symLayerLineWidthInter = new ArrayList<Double>();
		for (Double lineWidth : symLayerLineWidth) {
			symLayerLineWidthInter.add(lineWidth * unitRatio);
		}
		
		// A single segment has no middle part, so three widths are reduced to start and end by
		// removing the middle one from the caller's list.
		if ((3 == myTypeValue.size()) && (1 == lines.size())) {
			myTypeValue.remove(1);
		}
		List<Double> widthForInter = new ArrayList<Double>(myTypeValue.subList(0, 2));
		
        // With three widths the first width interpolation covers only the first segment.
        if (3 == myTypeValue.size()){
        	totalLength = lines.get(0).length();
		}
        
        List<PointF> insertPointList = new ArrayList<PointF>();
        // preDistance is how far the dash pattern has reached, curDistance the distance to the end
        // of segment i, and bInsert false means the pattern stopped inside a gap.
        double preDistance = 0;
		double curDistance = 0;
		boolean bInsert = true;
		// Runs one step past the last segment so the final point can close a dash still open at
		// the end.
		for (int i = 0; i < lines.size() + 1; ++i) {
			if (i < lines.size()) {
				curDistance += lines.get(i).length();
			}
            if (i == 0) {
            	double initialWidth = widthForInter.get(0) * unitRatio;
    			insertPointList = calculateVerOffsetP(pointList.get(0), lines.get(0).angle(), initialWidth);
            } else {
            	// An empty ring means the pattern is inside a gap, so the vertex adds no points.
            	if (!insertPointList.isEmpty()) {
	            	// Distance to point i, since curDistance already includes segment i whenever i
	            	// is below the segment count.
	            	double segLength = curDistance;
	        		if (lines.size() > i) {
	        			segLength -= lines.get(i).length();
	        		}
	        		double effectWidth = widthForInter.get(0) + (widthForInter.get(1) - widthForInter.get(0)) * segLength / totalLength;
	        		effectWidth = effectWidth * unitRatio;
        			
        			List<PointF> segInsertPointList = new ArrayList<PointF>();
	        		if (lines.size() == i) {
	        			segInsertPointList = calculateVerOffsetP(pointList.get(i), lines.get(i - 1).angle(), effectWidth);
	        		} else {
	        			List<PointF> offsetPK0 = calculateVerOffsetP(pointList.get(i), lines.get(i - 1).angle(), effectWidth);
	            		List<PointF> offsetPK1 = calculateVerOffsetP(pointList.get(i), lines.get(i).angle(), effectWidth);
	            		
	            		//推算下一点处宽度	
	            		double effectWidth2 = widthForInter.get(0) + (widthForInter.get(1) - widthForInter.get(0)) * curDistance / totalLength;
	            		effectWidth2 = effectWidth2 * unitRatio;
	            		List<PointF> offsetPP0 = calculateVerOffsetP(pointList.get(i + 1), lines.get(i).angle(), effectWidth2);
	            		
	            		int size1 = insertPointList.size();
	            		PointF pInsertFront0 = insertPointList.get(size1/2 - 1);
	            		PointF pInsertFront1 = insertPointList.get(size1/2);
	            		
	            		PointF intersection0 = getIntersection(offsetPK0.get(0), pInsertFront0, offsetPK1.get(0), offsetPP0.get(0));
	            		PointF intersection1 = getIntersection(offsetPK0.get(1), pInsertFront1, offsetPK1.get(1), offsetPP0.get(1));
	            		
	            		// For a three-width line with middle width 0, the last join takes the
	            		// plain offset along the previous segment instead of a mitre.
	            		if ((lines.size() - 1 == i) && (myTypeValue.size() > 2) && (0 == myTypeValue.get(1))) {//梯形最后一段，且未定义右宽
	            			segInsertPointList = offsetPK0;
	            		} else {
	            			segInsertPointList.add(intersection0);
		            		segInsertPointList.add(intersection1);
	            		}		
	        		}
	        		
	        		//插入insertPointList
	        		int insertPos = insertPointList.size()/2;
	        		insertPointList.add(insertPos, segInsertPointList.get(0));
	        		insertPointList.add(insertPos + 1, segInsertPointList.get(1));
	        		
	        		// At the end of the line the open dash is closed by repeating its first point
	        		// and emitted, and the outer loop stops.
	        		if (lines.size() == i) {
	        			if (insertPointList.size() > 0) {
	        				insertPointList.add(insertPointList.get(0)); //闭合多边形
	        			}
	        			resultGradualLineList.add(insertPointList);
	                    insertPointList = new ArrayList<PointF>();
	        			break;
	        		}
            	}
            	
            	// Entering the last segment of a three-width line: distances become relative to
            	// its start and widths run from middle to end over its length alone.
            	if ((lines.size() - 1 == i) && (myTypeValue.size() > 2)) {//梯形最后一段
            		// preDistance becomes the offset past point i, e.g. 130 reached with point i
            		// at 120 gives 10.
            		preDistance = preDistance - (curDistance - lines.get(i).length());
            		curDistance = lines.get(i).length();
            		
            		widthForInter.clear();
            		widthForInter.add(myTypeValue.get(1));
            		widthForInter.add(myTypeValue.get(2));
            		
            		totalLength = lines.get(i).length();
            		// Middle width 0: the centre point is inserted twice so the outline narrows to
            		// a point before widening toward the end width.
            		if (0 == myTypeValue.get(1)) {//未定义右宽
	        			//插入insertPointList
	            		int insertPos = insertPointList.size()/2;
	            		insertPointList.add(insertPos, pointList.get(i));
	            		insertPointList.add(insertPos + 1, pointList.get(i));
	        		}
            	} else if ((1 == i) && (myTypeValue.size() > 2)) {//梯形、三角形第一段
            		widthForInter.clear();
            		if (0 == myTypeValue.get(1)) {//未定义右宽
            			widthForInter.add(myTypeValue.get(0));
            			widthForInter.add(myTypeValue.get(0));
            			
            			// With middle 0 the join at point 1 was interpolated to width 0, so a
            			// start-width cross-section along segment 1 follows it.
            			double initialWidth = myTypeValue.get(0) * unitRatio;
            			List<PointF> startPointList = calculateVerOffsetP(pointList.get(i), lines.get(i).angle(), initialWidth);
            			
            			//插入insertPointList
                		int insertPos = insertPointList.size()/2;
                		insertPointList.add(insertPos, startPointList.get(0));
                		insertPointList.add(insertPos + 1, startPointList.get(1));
            		} else {
            			widthForInter.add(myTypeValue.get(1));
            			widthForInter.add(myTypeValue.get(1));
            		}	
            	}
            }
        	
            // Advances the pattern through segment i one painted or gap length at a time until the
            // next step would pass the segment end.
            while (preDistance < curDistance) {
            	boolean bFinish = false;
	        	for (int j = 0; j < symLayerLineWidthInter.size(); ++j) {
	        		// Resuming a step that overshot the previous segment inside a gap, so the gap
	        		// is retried from the same preDistance.
	        		if (!bInsert) {//上一段停在间隔处，从间隔继续
	        			bInsert = true;
	        			j = 1;
	        		}
	        		double interval = 0;
	        		if (orinTypeValue.isEmpty()) {
	        			interval = symLayerLineWidthInter.get(j);
	        		} else {
	        			// The step changes linearly with preDistance, e.g. scaled length 4,
	        			// orinTypeValue 8, totalLength 110 and preDistance 50 give 4+4*50/102,
	        			// about 5.96.
	        			interval = symLayerLineWidthInter.get(j) + (orinTypeValue.get(j) - symLayerLineWidthInter.get(j)) * preDistance / (totalLength - orinTypeValue.get(j));
	        		}
	        		preDistance += interval;
	        		if (preDistance < curDistance) {
	        			double effectWidth = (widthForInter.get(0) + (widthForInter.get(1) - widthForInter.get(0)) * preDistance / totalLength);
	        			effectWidth = effectWidth * unitRatio;
	        			
	        			// Offset of the pattern point from point i, the start of segment i.
	        			double segLength = preDistance - (curDistance - lines.get(i).length());
		        		float pointX = pointList.get(i).x + lines.get(i).diffForInterval(segLength).x;
						float pointY = pointList.get(i).y + lines.get(i).diffForInterval(segLength).y;
		        		List<PointF> segPointList = calculateVerOffsetP(new PointF(pointX, pointY), lines.get(i).angle(), effectWidth);
		        		
		        		//插入insertPointList
		        		int insertPos = insertPointList.size()/2;
		        		insertPointList.add(insertPos, segPointList.get(0));
		        		insertPointList.add(insertPos + 1, segPointList.get(1));
	
	        			// Even j ends a painted length, so the dash ring is closed and emitted and
	        			// an empty ring waits for the gap; odd j ends a gap, and its cross-section
	        			// starts the next dash.
	        			if (j == j / 2 * 2) {
							if (insertPointList.size() > 0) {
		        				insertPointList.add(insertPointList.get(0)); //闭合多边形
		        			}
							resultGradualLineList.add(insertPointList);
		                    insertPointList = new ArrayList<PointF>();
						}
	        		} else {
	        			// The overshooting step is undone and remembered so the next segment
	        			// retries it, true restarting at the painted length and false at the gap.
	        			bInsert = (j == j / 2 * 2);
	        			preDistance -= interval;
	        			bFinish = true;
	        			break;
	        		}
	        	}
	        	if (bFinish) {
	        		break;
	        	}
            }
		}
		return resultGradualLineList;
	}
	
	/**
	 * Returns one closed ring. Two widths give a linear taper through drawSolidGradualLine; three
	 * give start, middle and end widths, where the last point takes the end width and other joins
	 * the middle width, or the start width when the middle is 0. Any other count returns an empty
	 * list.
	 */
	public static List<PointF> calculateGradualLine(List<MyLine> lines, List<Double> symLayerLineWidth, double totalLength, List<PointF> pointList, double unitRatio) {
		List<PointF> resultGradualLineList = new ArrayList<PointF>();
		if (2 == symLayerLineWidth.size()) {//当前样式已定义起始/终点宽
			resultGradualLineList = drawSolidGradualLine(lines, symLayerLineWidth, totalLength, pointList, unitRatio);
		} else if (3 == symLayerLineWidth.size()) {//第一段定义宽度，最后一段定义宽度
			for (int i = 0; i < lines.size(); i++) {
				if (resultGradualLineList.isEmpty()) {
					double initialWidth = symLayerLineWidth.get(0) * unitRatio;
					resultGradualLineList = calculateVerOffsetP(pointList.get(0), lines.get(0).angle(), initialWidth);
				}
				
				double effectWidth = 0;//推算当前点处宽度
				if (lines.size() - 1 == i) {
					effectWidth = symLayerLineWidth.get(2) * unitRatio;
				} else if (0 == symLayerLineWidth.get(1)) {
					effectWidth = symLayerLineWidth.get(0) * unitRatio;
				} else {
					effectWidth = symLayerLineWidth.get(1) * unitRatio;
				}
				
				List<PointF> vertexPKs = new ArrayList<PointF>();
				if (lines.size() - 1 == i) {
					vertexPKs = calculateVerOffsetP(pointList.get(i + 1), lines.get(i).angle(), effectWidth);
				} else {
					List<PointF> offsetPK0 = calculateVerOffsetP(pointList.get(i + 1), lines.get(i).angle(), effectWidth);
					List<PointF> offsetPK1 = calculateVerOffsetP(pointList.get(i + 1), lines.get(i + 1).angle(), effectWidth);
					
					//推算下一点处宽度	
					double effectWidth2 = 0;
					// True when segment i+1 is the last one, whose far end takes the end width.
					if (i + 2 == pointList.size() - 1) {
						effectWidth2 = symLayerLineWidth.get(2) * unitRatio;
					} else {
						effectWidth2 = effectWidth;
					}
					List<PointF> offsetPP0 = calculateVerOffsetP(pointList.get(i + 2), lines.get(i + 1).angle(), effectWidth2);
					
					//1、首段  2、最后一段
					if ((0 == symLayerLineWidth.get(1)) && (0 == i)) {
						int size1 = resultGradualLineList.size()/2;
						resultGradualLineList.add(size1, pointList.get(i + 1));
						resultGradualLineList.add(size1 + 1, pointList.get(i + 1));
						vertexPKs = offsetPK1;
					} else if ((0 == symLayerLineWidth.get(1)) && (lines.size() - 2 == i)) {
						int size1 = resultGradualLineList.size()/2;
						resultGradualLineList.add(size1, offsetPK0.get(0));
						resultGradualLineList.add(size1 + 1, offsetPK0.get(1));
						
						vertexPKs.add(pointList.get(i + 1));
						vertexPKs.add(pointList.get(i + 1));
					} else {
						//插入resultGradualLineList
						int size1 = resultGradualLineList.size()/2;
						PointF pInsertFront0 = resultGradualLineList.get(size1 - 1);
						PointF pInsertFront1 = resultGradualLineList.get(size1);
						
						PointF intersection0 = getIntersection(offsetPK0.get(0), pInsertFront0, offsetPK1.get(0), offsetPP0.get(0));
						PointF intersection1 = getIntersection(offsetPK0.get(1), pInsertFront1, offsetPK1.get(1), offsetPP0.get(1));
						
						vertexPKs.add(intersection0);
						vertexPKs.add(intersection1);
					}
				}
				
				//插入resultGradualLineList
				int size1 = resultGradualLineList.size()/2;
				resultGradualLineList.add(size1, vertexPKs.get(0));
				resultGradualLineList.add(size1 + 1, vertexPKs.get(1));
			}
		}
		
		if (resultGradualLineList.size() > 0) {
			resultGradualLineList.add(resultGradualLineList.get(0));
		}
		
		return resultGradualLineList;
	}
	
	
	/**
	 * Returns the ends of a cross-section of length effectWidth centred on startPoint and
	 * perpendicular to direction verAngle, index 0 on the angle+90° side and index 1 opposite;
	 * e.g. angle 0 and width 4 at (0,0) give about (0,2) and (0,-2).
	 */
	public static List<PointF> calculateVerOffsetP(PointF startPoint, double verAngle, double effectWidth) {
        double offsetY = effectWidth * Math.sin(verAngle + M_PI_2);
        double offsetX = effectWidth * Math.cos(verAngle + M_PI_2);
        float pK0x = (float) (startPoint.x + offsetX / 2);
        float pK0y = (float) (startPoint.y + offsetY / 2);
        
        float pK1x = (float) (startPoint.x - offsetX / 2);
        float pK1y = (float) (startPoint.y - offsetY / 2);
        
        List<PointF> offsetPKList = new ArrayList<PointF>();
        offsetPKList.add(new PointF(pK0x, pK0y));
        offsetPKList.add(new PointF(pK1x, pK1y));
        return offsetPKList;
    }
	
    /**
     * Intersects the line through p0,p1 with the line through p2,p3, with vertical lines handled
     * apart. Parallel lines give (0,0), and two vertical lines on the same x give the midpoint of
     * their combined y span.
     */
    public static PointF getIntersection(PointF p0, PointF p1, PointF p2, PointF p3) {
        float p0x = p0.x;
        float p1x = p1.x;
        double cx;
        double cy;
        if (p0x == p1x) {//L1平行于Y轴
            float p2x = p2.x;
            float p3x = p3.x;
            if (p2x == p3x) {
                if (p0x == p2x) {
                    double y0 = 0;
                    double y1 = 0;
                    if (p0.y > p1.y) {
                        y1 = p0.y;
                        y0 = p1.y;
                    } else {
                        y1 = p1.y;
                        y0 = p0.y;
                    }
                    double y2 = 0;
                    double y3 = 0;
                    if (p2.y > p3.y) {
                        y2 = p2.y;
                        y3 = p3.y;
                    } else {
                        y2 = p3.y;
                        y3 = p2.y;
                    }
                    double maxNum = Math.max(y1, y2);
                    double minNum = Math.min(y0, y3);
                    return new PointF(p0.x, (float) ((maxNum + minNum) / 2));//T型交叉口处理
                } else {
                    return new PointF();//平行处理
                }
            } else {
                cx = p0x;
                cy = p2.y + (p2.y - p3.y) * (cx - p2x) / (p2x - p3x);
            }
        } else {
            float p2x = p2.x;
            float p3x = p3.x;
            if (p2x == p3x) {
                if (p0x == p1x) {
                    return new PointF();//平行处理
                } else {
                    cx = p2x;
                    cy = p0.y + (p0.y - p1.y) * (cx - p0x) / (p0x - p1x);//L2平行于Y轴
                }
            } else {
                double a0 = (p0.y - p1.y) / (p0x - p1x);
                double a2 = (p2.y - p3.y) / (p2x - p3x);
                // Exact slope equality counts as parallel, coincident lines included.
                if (a0 == a2) {
                    return new PointF();//平行处理
                }
                // Solves p1.y + a0(x - p1.x) = p3.y + a2(x - p3.x), e.g. (0,0)-(2,2) against
                // (0,2)-(2,0) gives slopes 1 and -1 and x = (0-2+2+2)/2 = 1, y = 1.
                cx = (p3.y - p1.y + p1x * a0 - p3x * a2) / (a0 - a2);
                cy = p1.y + a0 * (cx - p1x);//一般情况
            }
        }
        return new PointF((float) cx, (float) cy);
    }
}
