/*
 * Shows road stakes and the survey point on a MyLineChart and lets the user step through the
 * stakes or plot a measured point. initData reloads the survey point and every stake coordinate
 * into arrays, and drawChart and drawTwoLineChart hand those arrays and the selected index to a
 * new DrawWorld. Coordinates arriving through onCoordRecieveCallBack are kept in x and y, and the
 * measure button plots whatever those hold at that moment. The fragment is registered as the data
 * receiver in onResume and removed in onDestroy.
 */
package com.garnovex.moudleRoad.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.data.Entry;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.CustomFragment;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.StakeCoordinate;

public class ShowInChartFragment extends CustomFragment implements View.OnClickListener,SurveyDataRefreshManager.IDataRecieve{

	private Button lastPoint;
	private Button nextPoint;
	private TextView measure;
    SurveyData.SurveyPoint point = null;
	
	private LinearLayout linearLayout;
	private int length;
	private MyLineChart lineChart;
	
	private Entry surveyPoint;
	private float[] north;
	private float[] east;
	private String[] values;
	/**
	 * Last received east (x) and north (y) of the measured point; both stay 0 until a coordinate
	 * arrives.
	 */
	private float x,y;
	/**
	 * Selected stake index; -1 means none, and initData moves it to 0 once stakes exist.
	 */
	private int position = -1;

	//重绘图表
	private void drawChart() {
		// The chart is taken out and added back after drawing, so it ends up as the last child of
		// linearLayout.
		linearLayout.removeView(lineChart);
		new DrawWorld(getActivity(), north, east, values, surveyPoint, position).drawWorld(lineChart);
		linearLayout.addView(lineChart);
	}
	
	//画出测站点和测量点，计算两点距离
	private void drawTwoLineChart(){
		linearLayout.removeView(lineChart);
		DrawWorld drawWorld = new DrawWorld(getActivity(), north , east, values, surveyPoint, position);
		Entry temp =  new Entry(x, y, "");
		drawWorld.drawTwoLine(lineChart, temp);
		linearLayout.addView(lineChart);
	}
	
	//初始化数据
	private void initData() {
		// x takes E and y takes N, as for the stakes and the measured point.
		Float x = (float) SurveyPointInfoManager.GetInstance(
				getActivity()).getSurveryPtEast();
		Float y = (float) SurveyPointInfoManager.GetInstance(
				getActivity()).getSurveryPtNorth();
		surveyPoint = new Entry(x, y, "");		
		length = RoadDesignManage.GetInstance().getStakeCoordinateCount();
		
		north = new float[length];
		east = new float[length];
		values = new String[length];
		
		for (int i = 0; i < length; i++) {
			StakeCoordinate core = new StakeCoordinate();
			RoadDesignManage.GetInstance().getStakeCoordinate(i, core);			
			// Each value goes through the showDistanceText string and is parsed back, so the plot
			// uses the values as that text gives them.
			north[i] = Float.parseFloat(ControlGlobalConstant.showDistanceText(core.getNorth()));
			east[i] = Float.parseFloat(ControlGlobalConstant.showDistanceText(core.getEast()));
			// Whether the stake name matches the pattern picks the 1 or 0 passed with the mileage
			// to build the point label.
			values[i] = ControlGlobalConstant.getPointNameByMileageUnit((core.getName().matches("\\+-?K*\\+*.*"))?1:0,core.getMileage());

		}
		// Only the first load with stakes moves -1 to 0; later calls keep the current index.
		if(length != 0 && position == -1)
			position++;
		
	}
	
	/**
	 * 测量 
	 */
	private void onClickMeasure(){
		// Does nothing unless a survey is running.
		if(!SurveyDataRefreshManager.getInstance(getContext()).isSurvying()){
			return;
		}
		SurveyDataRefreshManager.getInstance(getContext()).startGetDistance(getActivity(), measure);
	}
	
	//提示已到第一点或最后一点
	private void toast(int i) {
		
		if(i == 0){
			Toast.makeText(getActivity(), "已经是第一点", Toast.LENGTH_SHORT).show();
		}else if(i == 1){
			Toast.makeText(getActivity(), "已经是最后一点", Toast.LENGTH_SHORT).show();
		}
	}
   
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_last) { //上一个点
			// With stakes loaded, position is at least 0, so this allows stepping back from any
			// index above 0; at 0, or with no stakes, the first-point toast shows.
			if(position != -1  && (position != 0 || length == 0)){
	            position-- ;
				initData();
				drawChart();
			}else{
				toast(0);
			}
		} else if (id == R.id.btn_next) {//下一个点
			// With no stakes, position is -1 and length - 1 is also -1, so this shows the
			// last-point toast too.
			if(position == length - 1){
				toast(1);
			}else{
			    position++;
			    initData();
			    drawChart();
			}
		} else if (id == R.id.btn_measure) {//测量
			// drawTwoLineChart then reads x and y as they stand now, that is, as set by the last
			// onCoordRecieveCallBack.
			onClickMeasure();
			initData();
			drawTwoLineChart();
		}
	}
	
		@Override
		public void onCoordRecieveCallBack(int coordSystemType, double[] N_E_Z,
				TServiceAIDLBoardControlManager boardControlManager) {
			// Needs at least six values; elements 3 and 4 are taken as N and E, and x gets east
			// while y gets north.
			if (N_E_Z != null && N_E_Z.length >= 6) {
				point = new SurveyData.SurveyPoint();
				point.N = N_E_Z[3];
				point.E = N_E_Z[4];
				x = Float.parseFloat(ControlGlobalConstant.showDistanceText(point.E));
				y = Float.parseFloat(ControlGlobalConstant.showDistanceText(point.N));
			}
		}
		
		@Override
		public void onAngleRecieveCallBack(double[] YPRA_god,
				TServiceAIDLBoardControlManager boardControlManager) {

		}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.test, container, false);
		linearLayout = (LinearLayout) view.findViewById(R.id.llWorld);
		lineChart = (MyLineChart) view
				.findViewById(R.id.test_show_in_world);
		lastPoint = (Button) view.findViewById(R.id.btn_last);
		nextPoint = (Button) view.findViewById(R.id.btn_next);
		measure = (TextView) view.findViewById(R.id.btn_measure);

		lastPoint.setOnClickListener(this);
		nextPoint.setOnClickListener(this);
		measure.setOnClickListener(this);
		initData();
		drawChart();	
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters this fragment before stopping the refresh, undoing the registration made in
		// onResume.
		SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
		SurveyDataRefreshManager.getInstance(null).stop();
	}
	
	@Override
    public void onResume()
    {	
        super.onResume();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
    }
}
