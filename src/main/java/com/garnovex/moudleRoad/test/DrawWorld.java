/*
 * Plots road stakes as one line of east/north points on a MyLineChart, plus a red segment from the
 * survey point to the selected stake and, in drawTwoLine, a green segment from the survey point to
 * a measured point. Each method builds three LineDataSets and fits both axes to a square window
 * around every plotted point. Each method also attaches a MyMarkerView whose text is a distance.
 * The fragment creates a new DrawWorld with its current arrays and selection before each draw, and
 * north, east and values are read by the same index.
 */
package com.garnovex.moudleRoad.test;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.garnovex.moudleRoad.R;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责绘制坐标图
 */
public class DrawWorld {
	/**
	 * Passed to MyMarkerView, which needs it to inflate the marker layout.
	 */
	private Context context;
	/**
	 * Parallel arrays: entry i has x east[i], y north[i] and data values[i]. north.length sets the
	 * count, so east and values need at least as many elements.
	 */
	private float[] north;
	private float[] east;
	private String[] values;
	private Entry surveyPoint;
	/**
	 * Index into the stake list for the red segment, or -1 for none.
	 */
	private int position;

	public DrawWorld(Context context, float[] north, float[] east,
					 String[] values, Entry entry, int position) {
		this.context = context;
		this.north = north;
		this.east = east;
		this.surveyPoint = entry;
		this.position = position;
		this.values = values;
	}

	/**
	 * Fits the axes to the stakes, the survey point and entry, then draws the stakes, the red
	 * segment to the selected stake and a green segment from the survey point to entry; the marker
	 * shows the survey-point-to-entry distance.
	 */
	public void drawTwoLine(MyLineChart chart, Entry entry) {
		List<Entry> list = new ArrayList<Entry>();
		
		// With no stakes the extents are skipped and both axes stay at -180 to 180.
		float x_max = 180;
		float x_min = -180;
		float y_max = 180;
		float y_min = -180;
		if (north.length > 0) {
			float xMin = east[0];
			float yMin = north[0];
			float xMax = east[0];
			float yMax = north[0];
			for (int i = 0; i < north.length; i++) {
				list.add(new Entry(east[i], north[i], values[i]));// x 为东坐标，y 为北坐标
				if (east[i] > xMax) {
					xMax = east[i];
				}
				if (east[i] < xMin) {
					xMin = east[i];
				}
				if (north[i] > yMax) {
					yMax = north[i];
				}
				if (north[i] < yMin) {
					yMin = north[i];
				}
				
			}
			
			// The survey point's getX() and getY() values are folded into the east and north extents so
			// that it stays inside the plotted range.
			xMax = surveyPoint.getX() > xMax?surveyPoint.getX():xMax;
			xMin = surveyPoint.getX() < xMin?surveyPoint.getX():xMin;
			yMax = surveyPoint.getY() > yMax?surveyPoint.getY():yMax;
			yMin = surveyPoint.getY() < yMin?surveyPoint.getY():yMin;
			
			xMax = entry.getX() > xMax?entry.getX():xMax;
			xMin = entry.getX() < xMin?entry.getX():xMin;
			yMax = entry.getY() > yMax?entry.getY():yMax;
			yMin = entry.getY() < yMin?entry.getY():yMin;
			
			// Pads the longer span by a tenth on each side and centres the shorter span in a
			// window of the same width, so both axes cover equal ranges. Example: east 0..100 and
			// north 0..40 give x -10..110 and y -40..80, both 120 wide.
			if(xMax-xMin > yMax-yMin){
				x_min = xMin-(xMax-xMin)/10;
				x_max = xMax+(xMax-xMin)/10;
				y_max = yMax + ((xMax-xMin)/2 - (yMax-yMin)/2+(xMax-xMin)/10);
				y_min = yMin - ((xMax-xMin)/2 - (yMax-yMin)/2+(xMax-xMin)/10);
			}else if(xMax-xMin < yMax-yMin){
				x_min = xMin-((yMax-yMin)/2 - (xMax-xMin)/2+(yMax-yMin)/10);
				x_max = xMax+((yMax-yMin)/2 - (xMax-xMin)/2+(yMax-yMin)/10);
				y_min = yMin-(yMax-yMin)/10;
				y_max = yMax+(yMax-yMin)/10;
			}else{
				x_min = xMin-(xMax-xMin)/10;
				x_max = xMax+(xMax-xMin)/10;
				y_min = yMin-(yMax-yMin)/10;
				y_max = yMax+(yMax-yMin)/10;
			}
		}

		List<Entry> list2 = new ArrayList<Entry>();
		list2.add(surveyPoint);
		if (position != -1) {
			list2.add(list.get(position));
		}
		
		List<Entry> list3 = new ArrayList<Entry>();
		list3.add(surveyPoint);
		list3.add(entry);
		
		float d = 0;
		// Straight-line distance over the getX() and getY() differences. For example, differences of 3
		// and 4 give 5, shown as 偏距：5.00.
		d = (float) Math.sqrt(Math.pow(surveyPoint.getX()-entry.getX(),2) + Math.pow(surveyPoint.getY()-entry.getY(),2));
		DataSet<Entry> dataSet = new LineDataSet(list, "");
		dataSet.setHighlightEnabled(false);
		
		LineDataSet dataSet2 = new LineDataSet(list2, "");
		dataSet2.setColor(Color.RED);
		dataSet2.setCircleColor(Color.GRAY);
		dataSet2.setDrawValues(false);
		dataSet2.setHighlightEnabled(false);
		
		// Only this set keeps highlighting on, so a tap near the survey point or entry selects it
		// and brings up the distance marker.
		LineDataSet dataSet3 = new LineDataSet(list3, "");
		dataSet3.setColor(Color.GREEN);
		dataSet3.setCircleColor(Color.YELLOW);
		dataSet3.setDrawValues(false);
		
	    // The x axis takes the east range, and both y axes get the same north range so the left
	    // and right scales match.
	    AxisBase right = chart.getXAxis();
	    right.setAxisMinimum(x_min);
	    right.setAxisMaximum(x_max);
        AxisBase leftyAxis = chart.getAxisLeft();  	
        leftyAxis.setAxisMinimum(y_min);
        leftyAxis.setAxisMaximum(y_max);
        	
        AxisBase rightyAxis = chart.getAxisRight();
		rightyAxis.setAxisMinimum(y_min);
        rightyAxis.setAxisMaximum(y_max);
 
        List dataSets = new ArrayList();
		dataSets.add(dataSet);
		dataSets.add(dataSet2);
		dataSets.add(dataSet3);
		chart.setPinchZoom(true);
		LineData data = new LineData(dataSets);
		chart.setData(data);
		// 不显示线段名称
		chart.getLegend().setEnabled(false);

		Description description = new Description();
		description.setEnabled(false);
		chart.setDescription(description);
		// This local shadows the position field; it holds the marker text with the distance to two
		// decimals.
		String position = "";
     	position = "偏距："+String.format("%.2f", d);
		
		// A new marker is built on each call, its text fixed at construction.
		MyMarkerView mv = new MyMarkerView (context, R.layout.actual_position_textview, position);
		chart.setMarker(mv);
		chart.invalidate();
	}

	/**
	 * 在坐标系中绘制
	 * 
	 * @param chart
	 */
	public void drawWorld(MyLineChart chart) {
		// Same axis fitting as drawTwoLine but without a measured point; the marker shows the
		// distance from the survey point to the selected stake, or 0.00 when position is -1.
		List<Entry> list = new ArrayList<Entry>();	
		
		float x_max = 180;
		float x_min = -180;
		float y_max = 180;
		float y_min = -180;
		if (north.length > 0) {
				float xMin = east[0];
				float yMin = north[0];
				float xMax = east[0];
				float yMax = north[0];
				for (int i = 0; i < north.length; i++) {
					list.add(new Entry(east[i], north[i], values[i]));// x 为东坐标，y 为北坐标
					if (east[i] > xMax) {
						xMax = east[i];
					}
					if (east[i] < xMin) {
						xMin = east[i];
					}
					if (north[i] > yMax) {
						yMax = north[i];
					}
					if (north[i] < yMin) {
						yMin = north[i];
					}
				}
				
				xMax = surveyPoint.getX() > xMax?surveyPoint.getX():xMax;
				xMin = surveyPoint.getX() < xMin?surveyPoint.getX():xMin;
				yMax = surveyPoint.getY() > yMax?surveyPoint.getY():yMax;
				yMin = surveyPoint.getY() < yMin?surveyPoint.getY():yMin;
				
				if(xMax-xMin > yMax-yMin){
					x_min = xMin-(xMax-xMin)/10;
					x_max = xMax+(xMax-xMin)/10;
					y_max = yMax + ((xMax-xMin)/2 - (yMax-yMin)/2+(xMax-xMin)/10);
					y_min = yMin - ((xMax-xMin)/2 - (yMax-yMin)/2+(xMax-xMin)/10);
				}else if(xMax-xMin < yMax-yMin){
					x_min = xMin-((yMax-yMin)/2 - (xMax-xMin)/2+(yMax-yMin)/10);
					x_max = xMax+((yMax-yMin)/2 - (xMax-xMin)/2+(yMax-yMin)/10);
					y_min = yMin-(yMax-yMin)/10;
					y_max = yMax+(yMax-yMin)/10;
				}else{
					x_min = xMin-(xMax-xMin)/10;
					x_max = xMax+(xMax-xMin)/10;
					y_min = yMin-(yMax-yMin)/10;
					y_max = yMax+(yMax-yMin)/10;
				}
		}

		List<Entry> list2 = new ArrayList<Entry>();
		list2.add(surveyPoint);
		float d = 0;
		if (position != -1) {
			Entry entry = list.get(position);
			list2.add(entry);
			
			d = (float) Math.sqrt(Math.pow(surveyPoint.getX()-entry.getX(),2) + Math.pow(surveyPoint.getY()-entry.getY(),2));
		}
		// Holds the survey point twice as its own data set. It is the only set here that leaves
		// highlighting on, so a tap on the survey point shows the 桩距 marker.
		List<Entry> list3 = new ArrayList<Entry>();
		list3.add(surveyPoint);
		list3.add(surveyPoint);
		
		DataSet<Entry> surveyPointdataSet = new LineDataSet(list, "");
		surveyPointdataSet.setHighlightEnabled(false);
		
		LineDataSet dataSet2 = new LineDataSet(list2, "");
		dataSet2.setHighlightEnabled(false);
		dataSet2.setColor(Color.RED);
		dataSet2.setCircleColor(Color.GRAY);
		dataSet2.setDrawValues(false);
		
		
		LineDataSet dataSet3 = new LineDataSet(list3, "");
		 
	    AxisBase right = chart.getXAxis();
	    right.setAxisMinimum(x_min);
	    right.setAxisMaximum(x_max);
	    AxisBase leftyAxis = chart.getAxisLeft();  	
        leftyAxis.setAxisMinimum(y_min);
        leftyAxis.setAxisMaximum(y_max);
        AxisBase rightyAxis = chart.getAxisRight();
		rightyAxis.setAxisMinimum(y_min);
        rightyAxis.setAxisMaximum(y_max);
 
		List dataSets = new ArrayList();
		dataSets.add(surveyPointdataSet);
		dataSets.add(dataSet2);
		dataSets.add(dataSet3);
		chart.setPinchZoom(true);
		LineData data = new LineData(dataSets);
		chart.setData(data);
		// 不显示线段名称
		chart.getLegend().setEnabled(false);

		Description description = new Description();
		description.setEnabled(false);
		chart.setDescription(description);
		
		String position = "桩距："+String.format("%.2f", d);
			
		MyMarkerView mv = new MyMarkerView (context, R.layout.actual_position_textview, position);
		chart.setMarker(mv);
		chart.invalidate();
	}
		
	/**
	 * Marker whose text is set once when it is created; R.id.tv_my_offset is looked up in the
	 * given layout.
	 */
	class MyMarkerView extends MarkerView {
		private TextView textView=null;
		public MyMarkerView(Context context,int layoutId, String value) {
			super(context, layoutId);
			textView = (TextView) findViewById(R.id.tv_my_offset);			
			textView.setText(value);
		}
		@Override
		public MPPointF getOffset()
		{
			// Shifts the marker left by half its width and up by its full height, so it sits
			// centred above the touched point.
			return new MPPointF(-(getWidth() / 2), -getHeight());
		}
	}
}
