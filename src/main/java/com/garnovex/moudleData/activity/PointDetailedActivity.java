/*
 * Shows every stored field of one survey point as a two-column list of labels and values. onCreate
 * first obtains the provider service, then InitUI loads the point's ContentValues through
 * PointManager and fills two parallel lists: title from getIndexLeftDataArray and itemsData with
 * the formatted values. Position i of each list forms row i of the adapter, so both builders must
 * add rows in the same order under the same type and coordinate-order tests. Any exception
 * escaping the value-building block shows an invalid-point toast and finishes the activity.
 */
package com.garnovex.moudleData.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDataMangerService;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleData.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import mil.nga.sf.Point;

@Route(path = "/MoudleData/PointDetailedActivity")
public class PointDetailedActivity extends SimpleToolbarActivity {
	/**
	 * Supplies the activity layout id and the list-row layout id; every later use dereferences it,
	 * so it must be set before either id is requested.
	 */
	private IDataMangerService service;

	private ListView mListViewShowDetailed = null;
	/**
	 * Formatted value column. Missing or sentinel values are stored as "-" rather than skipped, so
	 * each row keeps its index.
	 */
	private final ArrayList<String> itemsData = new ArrayList<>();
	/**
	 * Label column, replaced wholesale in InitUI; the adapter reads it by the same position as
	 * itemsData.
	 */
	private ArrayList<String> title = new ArrayList<>();

	/**
	 * Builds itemsData for the point selected by the caller. Station points take a separate branch
	 * with their own layout: device height, coordinates, then backsight name, code, target height
	 * and two angles. All other types list target height, angles, optional GNSS rows, coordinates,
	 * distances and optional stakeout or tunnel rows, and both branches end with the collection
	 * time.
	 */
	@SuppressLint("SimpleDateFormat")
	private void InitUI() {
		mListViewShowDetailed = findViewById(R.id.listViewCommonFeatureItems);
		Intent intent = getIntent();
		// The launching intent must carry a "dataPoint" bundle holding selectIndex and pointType;
		// these reads sit outside the try, so a missing bundle does not reach the toast below.
		Bundle bl = intent.getBundleExtra("dataPoint");
		int lSelectIndex = bl.getInt("selectIndex");
		int pointType = bl.getInt("pointType");
		ContentValues contentValues = PointManager.getInstance(PointDetailedActivity.this).showPointDataDetails(lSelectIndex,pointType);
		try {
			Point resultPoint = PointManager.getInstance(PointDetailedActivity.this).getGeometry(contentValues);
			// Labels are derived from the same ContentValues, keeping their type branch in step
			// with the values built below.
			title = getIndexLeftDataArray(contentValues);
			// Cleared so that a repeat call does not append a second set of rows.
			itemsData.clear();
			// Index 0 selects the point-type naming table in toTransferType.
			itemsData.add(toTransferType(0,PointManager.getInstance(PointDetailedActivity.this).getType(contentValues)));
			itemsData.add(PointManager.getInstance(PointDetailedActivity.this).getPointName(contentValues));
			itemsData.add(PointManager.getInstance(PointDetailedActivity.this).getPointCode(contentValues));
			if (PointManager.getInstance(PointDetailedActivity.this).getType(contentValues) != SurveyPointType.type_station_point){
				// A missing field surfaces as a NullPointerException from the getter; catching it
				// per field writes "-" for that row only, so later rows keep their positions.
				try {
					double abupHeight = PointManager.getInstance(PointDetailedActivity.this).getTargetHigh(contentValues);
					itemsData.add(ControlGlobalConstant.showDistanceText(abupHeight));
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				try {
					double ha = PointManager.getInstance(PointDetailedActivity.this).getHA(contentValues);
					// A stored value of exactly 12960001.0 is shown as "-" instead of being
					// formatted; the vertical angle below uses the same test.
					if (ha == 12960001.0){
						itemsData.add("-");
					}else {
						// In this branch the horizontal angle passes through transAngleLeft before
						// formatting, unlike the station branch, which formats it directly.
						itemsData.add(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ha)));
					}
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				try {
					double va = PointManager.getInstance(PointDetailedActivity.this).getVA(contentValues);
					if (va == 12960001.0){
						itemsData.add("-");
					}else {
						// Vertical-angle text depends on the global VaState display setting.
						itemsData.add(ControlGlobalConstant.SkinVerticalAngleDisplay(va,ControlGlobalConstant.p.VaState));
					}
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				// Only GNSS and control points get the extra B, L and H rows;
				// getIndexLeftDataArray adds those three labels under the same test.
				if (PointManager.getInstance(PointDetailedActivity.this).getType(contentValues) == SurveyPointType.type_gnss_point || (PointManager.getInstance(PointDetailedActivity.this).getType(contentValues) == SurveyPointType.type_control_point)){
					// The query matches GNSSTable rows whose FID equals this point's FID value
					// from the ContentValues.
					String project = String.format("select * from %s where (%s like %s)", "GNSSTable", "FID", contentValues.getAsLong("FID"));
					// The database service is looked up by route path on each call and cast to
					// IDatabaseService.
					Cursor cursorGnss = ((IDatabaseService)ARouter.getInstance().build("/Server/GnssPointServer").navigation()).rawQuery(project);
					while (cursorGnss.moveToNext()){
						// Column 4 fills the B row, column 3 the L row and column 5 the H row,
						// matching the label order B, L, H.
						itemsData.add(ControlGlobalConstant.showLALText(cursorGnss.getDouble(4)));
						itemsData.add(ControlGlobalConstant.showLALText(cursorGnss.getDouble(3)));
						itemsData.add(ControlGlobalConstant.showDistanceText(cursorGnss.getDouble(5)));
					}
					// Closed after the loop; an exception inside the loop skips this line and
					// jumps to the outer catch.
					cursorGnss.close();
				}
				// Coordinate order 0 lists X before Y, and any other value lists Y before X. The
				// labels swap Head0 and Head1 under the same test, so each label stays beside its
				// own coordinate.
				boolean rs = (ProgramConfigWrapper.GetInstance(getApplication()).getCoordinateOrder() == 0);
				if(rs){
					if (Double.isNaN(resultPoint.getX()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getX()));
					if (Double.isNaN(resultPoint.getY()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getY()));
				}else {
					if (Double.isNaN(resultPoint.getY()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getY()));
					if (Double.isNaN(resultPoint.getX()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getX()));
				}
				// A NaN coordinate component is shown as "-".
				if (Double.isNaN(resultPoint.getZ()))
					itemsData.add("-");
				else
					itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getZ()));
				try {
					// Horizontal, vertical and slope distances each get a NaN check and a null
					// catch, so either kind of gap becomes "-".
					double height = PointManager.getInstance(PointDetailedActivity.this).getHD(contentValues);
					if (Double.isNaN(height))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(height));
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				try {
					double H = PointManager.getInstance(PointDetailedActivity.this).getVD(contentValues);
					if (Double.isNaN(H))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(H));
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				try {
					double distance = PointManager.getInstance(PointDetailedActivity.this).getSD(contentValues);
					if (Double.isNaN(distance))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(distance));
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				// For an Integer the hash code equals its int value, so switching on the hash
				// compares the stored Type with the SurveyPointType constants.
				switch (contentValues.get("Type").hashCode()){
					// Every stakeout type adds three difference rows, labelled dN, dE and dZ by
					// getIndexLeftDataArray; these getters have no null catch, so a failure here
					// reaches the outer catch.
					case SurveyPointType.type_stakeout2_point:
					case SurveyPointType.type_point_stakeout:
					case SurveyPointType.type_line_stakeout:
					case SurveyPointType.type_curve_stakeout:
					case SurveyPointType.type_road_stakeout:
					case SurveyPointType.type_angle_stakeout:
					case SurveyPointType.type_sector_stakeout:
					case SurveyPointType.type_slop_stakeout:
					case SurveyPointType.type_tunnel_stakeout:
					case SurveyPointType.type_bridge_stakeout:
					case SurveyPointType.type_back_calculation_stakeout:
					case SurveyPointType.type_hole_stakeout:
					case SurveyPointType.type_tunnel_analyse_stakeout:
					case SurveyPointType.type_culvert_stakeout:
					case SurveyPointType.type_line_direction_stakeout:
					case SurveyPointType.type_reference_line_stakeout:
					case SurveyPointType.type_reference_arc_stakeout:
					case SurveyPointType.type_conical_slope_stakeout:
						itemsData.add(ControlGlobalConstant.showDistanceText(PointManager.getInstance(PointDetailedActivity.this).getDN(contentValues)));
						itemsData.add(ControlGlobalConstant.showDistanceText(PointManager.getInstance(PointDetailedActivity.this).getDE(contentValues)));
						itemsData.add(ControlGlobalConstant.showDistanceText(PointManager.getInstance(PointDetailedActivity.this).getDZ(contentValues)));
						break;
					// Tunnel calculation points add eight rows read straight from named
					// ContentValues keys. getAsDouble returns null for a missing key, and unboxing
					// that null throws into the outer catch.
					case SurveyPointType.type_tunnel_cal:		{
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnel_mileage")));
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnel_deviation")));
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnelX")));
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnelY")));
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnel_elevation_design")));
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnel_value")));
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnel_H_shift")));
						itemsData.add(ControlGlobalConstant.showDistanceText(contentValues.getAsDouble("tunnel_V_shift")));
					} break;
				}
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				formatter.setTimeZone(TimeZone.getDefault());
				// The stored time string is parsed as epoch milliseconds and formatted as
				// yyyy-MM-dd HH:mm:ss in the device time zone; text that is not a number throws
				// NumberFormatException and reaches the outer catch.
				String dataStringCollect = formatter.format(Long.parseLong(PointManager.getInstance(PointDetailedActivity.this).getDateTime(contentValues)));
				itemsData.add(dataStringCollect);
			}else {
				try {
					// Station points show the device height in the row where other types show
					// target height.
					double abupHeight = PointManager.getInstance(PointDetailedActivity.this).getDeviceHigh(contentValues);
					itemsData.add(ControlGlobalConstant.showDistanceText(abupHeight));
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				boolean rs = (ProgramConfigWrapper.GetInstance(getApplication()).getCoordinateOrder() == 0);
				if(rs){
					if (Double.isNaN(resultPoint.getX()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getX()));
					if (Double.isNaN(resultPoint.getY()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getY()));
				}else {
					if (Double.isNaN(resultPoint.getY()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getY()));
					if (Double.isNaN(resultPoint.getX()))
						itemsData.add("-");
					else
						itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getX()));
				}
				if (Double.isNaN(resultPoint.getZ()))
					itemsData.add("-");
				else
					itemsData.add(ControlGlobalConstant.showDistanceText(resultPoint.getZ()));
				// The backsight name and code are read raw from the ContentValues, so a missing
				// key adds a null entry rather than "-".
				itemsData.add((String) contentValues.get("B_Point_name"));
				itemsData.add((String) contentValues.get("B_Code"));
				try {
					double abupHeight = PointManager.getInstance(PointDetailedActivity.this).getTargetHigh(contentValues);
					itemsData.add(ControlGlobalConstant.showDistanceText(abupHeight));
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				try {
					// Fills the row labelled azimuth; the vertical-angle value below fills the row
					// labelled horizontal angle.
					double ha = PointManager.getInstance(PointDetailedActivity.this).getHA(contentValues);
					if (ha == 12960001.0){
						itemsData.add("-");
					}else {
						itemsData.add(ControlGlobalConstant.showAngleText(ha));
					}
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				try {
					double va = PointManager.getInstance(PointDetailedActivity.this).getVA(contentValues);
					if (va == 12960001.0){
						itemsData.add("-");
					}else {
						itemsData.add(ControlGlobalConstant.showAngleText(va));
					}
				}catch (NullPointerException e){
					e.printStackTrace();
					itemsData.add("-");
				}
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				formatter.setTimeZone(TimeZone.getDefault());
				String dataStringCollect = formatter.format(Long.parseLong(PointManager.getInstance(PointDetailedActivity.this).getDateTime(contentValues)));
				itemsData.add(dataStringCollect);
			}
		} catch (Exception e) {
			// Reached for any failure inside the try, including the geometry lookup, numeric
			// parsing and the database query.
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.invaildPointMessage), Toast.LENGTH_SHORT).show();
			// finish() does not stop onCreate, so initView still runs and binds whatever rows were
			// added before the failure.
			this.finish();
		}	
	}
	
	/**
	 * The adapter holds no data of its own; it reads title and itemsData from this activity on
	 * every call.
	 */
	private void initView() {
		final ListItemPointDetaileAdpate listItemPointDetaileAdpate = new ListItemPointDetaileAdpate(PointDetailedActivity.this);
		mListViewShowDetailed.setAdapter(listItemPointDetaileAdpate);
	}

	/**
	 * Returns the label column in exactly the order InitUI appends values. Station points get 13
	 * labels. Other types get 12, plus 3 for GNSS or control points, plus 3 for stakeout types or
	 * 8 for tunnel calculation points. For example, a plain GNSS point has 15 rows: type, name,
	 * code, target height, two angles, B, L, H, three coordinates, three distances and time.
	 */
	public ArrayList<String> getIndexLeftDataArray(ContentValues values) {
		ArrayList<String> dataLeftLabel = new ArrayList<>();
		// Type is read with getAsInteger here, so a missing Type key unboxes to a
		// NullPointerException; InitUI calls this inside its try, so the result is the toast.
		switch (values.getAsInteger("Type")){
			case SurveyPointType.type_station_point:
				dataLeftLabel.add(getResources().getString(R.string.StationPoint));
				dataLeftLabel.add(getString(R.string.pointName));
				dataLeftLabel.add(getString(R.string.pointCode));
				dataLeftLabel.add(getString(R.string.deviceHight));
				boolean rs = (ProgramConfigWrapper.GetInstance(getApplication()).getCoordinateOrder() == 0);
				if(rs){
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head0));
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head1));
				}else {
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head1));
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head0));
				}
				dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head2));
				// These five labels pair with backsight name, backsight code, target height and
				// the two angle values added in the station branch of InitUI.
				dataLeftLabel.add(getResources().getString(R.string.BackSightPoint));
				dataLeftLabel.add(getString(R.string.pointCode));
				dataLeftLabel.add(getString(R.string.TargetHeight));
				dataLeftLabel.add(getString(R.string.RoadDesignItemInfoAzimuth));
				dataLeftLabel.add(getString(R.string.horizontalAngle));
				break;
			default:
				dataLeftLabel.add(getResources().getString(R.string.PointToolManagerSrc));
				dataLeftLabel.add(getString(R.string.pointName));
				dataLeftLabel.add(getString(R.string.pointCode));
				dataLeftLabel.add(getResources().getString(R.string.TargetHeight));
				dataLeftLabel.add(getString(R.string.horizontalAngle));
				dataLeftLabel.add(getString(R.string.verticalAngle));
				if(values.getAsInteger("Type") == SurveyPointType.type_gnss_point || values.getAsInteger("Type") == SurveyPointType.type_control_point){
					dataLeftLabel.add("B");
					dataLeftLabel.add("L");
					dataLeftLabel.add("H");
				}
				boolean rs1 = (ProgramConfigWrapper.GetInstance(getApplication()).getCoordinateOrder() == 0);
				if(rs1){
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head0));
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head1));
				}else {
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head1));
					dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head0));
				}
				dataLeftLabel.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head2));
				dataLeftLabel.add(getString(R.string.HDText));
				dataLeftLabel.add(getString(R.string.VDText));
				dataLeftLabel.add(getString(R.string.SDText));
				// Uses the same hash-code switch as InitUI so the stakeout and tunnel labels
				// appear exactly when their values do.
				switch (values.get("Type").hashCode()) {
					case SurveyPointType.type_stakeout2_point:
					case SurveyPointType.type_point_stakeout:
					case SurveyPointType.type_line_stakeout:
					case SurveyPointType.type_curve_stakeout:
					case SurveyPointType.type_road_stakeout:
					case SurveyPointType.type_angle_stakeout:
					case SurveyPointType.type_sector_stakeout:
					case SurveyPointType.type_slop_stakeout:
					case SurveyPointType.type_tunnel_stakeout:
					case SurveyPointType.type_bridge_stakeout:
					case SurveyPointType.type_back_calculation_stakeout:
					case SurveyPointType.type_hole_stakeout:
					case SurveyPointType.type_tunnel_analyse_stakeout:
					case SurveyPointType.type_culvert_stakeout:
					case SurveyPointType.type_line_direction_stakeout:
					case SurveyPointType.type_reference_line_stakeout:
					case SurveyPointType.type_reference_arc_stakeout:
					case SurveyPointType.type_conical_slope_stakeout:
						dataLeftLabel.add("dN");
						dataLeftLabel.add("dE");
						dataLeftLabel.add("dZ");
						break;
					case SurveyPointType.type_tunnel_cal:
						dataLeftLabel.add(getString(R.string.mileage_title0));
						dataLeftLabel.add(getString(R.string.deviation_in_tunnel0));
						dataLeftLabel.add(getString(R.string.TunnelCoordinateX0));
						dataLeftLabel.add(getString(R.string.TunnelCoordinateY0));
						dataLeftLabel.add(getString(R.string.elevation_design0));
						dataLeftLabel.add(getString(R.string.OverbreakValue0));
						dataLeftLabel.add(getString(R.string.HorizontalShift0));
						dataLeftLabel.add(getString(R.string.VerticalShift0));
						break;
				}
				break;
		}
		// Added for every type, matching the formatted collection time that ends both value
		// branches.
		dataLeftLabel.add(getString(R.string.setting_item_collect_condition_time_title));
		return dataLeftLabel;
	}

	/**
	 * The row layout comes from the provider service rather than a fixed resource, so the inflated
	 * row must contain headTextProrces and headTextValues views.
	 */
	protected int getListItemLayoutId() {
		return service.getListItemPointDetaileAdpateViewID();
	}

	/**
	 * Caches the two text views of a recycled row so getView avoids repeated findViewById calls.
	 */
	private static class ViewHolder {
		TextView headTextProrces;
		TextView headTextValues;
	}

	private class ListItemPointDetaileAdpate extends BaseAdapter {
		private final LayoutInflater mInflater;

		public ListItemPointDetaileAdpate(Context context) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Row count follows the value list; title must hold at least as many entries, or title.get
		 * in getView throws IndexOutOfBoundsException.
		 */
		public int getCount() {
			return itemsData.size();
		}

		public Object getItem(int position) {
			return null;
		}

		/**
		 * Rows have no stable ids, so the position doubles as the id.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is passed in, then reuses the holder stored in
		 * the view's tag. Both texts are set on every call, so a recycled row never keeps text
		 * from its previous position.
		 */
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// A null parent means the root layout parameters of the row layout are not applied
				// by the inflater.
				convertView = mInflater.inflate(getListItemLayoutId() , null);
				holder.headTextProrces = convertView.findViewById(R.id.headTextProrces);
				holder.headTextValues = convertView.findViewById(R.id.headTextValues);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String headTextProrces = title.get(position);
			String headTextValues = itemsData.get(position);

			holder.headTextProrces.setText(headTextProrces);
			holder.headTextValues.setText(headTextValues);
			return convertView;
		}
	}

	@Override
	public int inflateLayout() {
		// The activity layout id also comes from the service, which must include the
		// listViewCommonFeatureItems list used by InitUI.
		return service.getPointDetailedActivityViewID();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned first because inflateLayout and getListItemLayoutId both dereference service.
		service = ImlProviderCreator.getDataMangerActivityProvider();
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.SurveyMearsurePointDetailed));
		// InitUI finds the list view and fills both columns; initView then attaches the adapter,
		// so the list is complete when first bound.
		InitUI();
		initView();
	}

	/**
	 * Maps a point-type constant to its display name; only index 0 has a table, and any other
	 * index returns an empty string. Types without a case, such as type_line_stakeout, fall to the
	 * default label; for example type_tunnel_cal yields the tunnelCalPoint string.
	 */
	public String toTransferType(int index,int type){
		String str = "";
		switch (index){
			case 0:{
				switch (type){
					case SurveyPointType.type_gnss_point:
						str = getString(R.string.gnssPoint);
						break;
					case SurveyPointType.type_control_point:
						str = getString(R.string.control_point);
						break;
					// Seven survey variants share one measured-point label.
					case SurveyPointType.type_normal_survey:
					case SurveyPointType.type_distance_eccentricity:
					case SurveyPointType.type_line_eccentricity:
					case SurveyPointType.type_plane_eccentricity:
					case SurveyPointType.type_cylinder_survey:
					case SurveyPointType.type_pole_high_survey:
					case SurveyPointType.type_only_angle:
						str = getString(R.string.SurfaceManagerSelectMeasurePoint);
						break;
					case SurveyPointType.type_stakeout2_point:
					case SurveyPointType.type_point_stakeout:
						str = getString(R.string.StakeOutPoint);
						break;
					case SurveyPointType.type_curve_stakeout:
						str = getString(R.string.road_stakeout_point);
						break;
					case SurveyPointType.type_road_stakeout:
						str = getString(R.string.StakeoutPoint);
						break;
					case SurveyPointType.type_angle_stakeout:
						str = getString(R.string.curve_stakeout_point);
						break;
					case SurveyPointType.type_sector_stakeout:
						str = getString(R.string.sector_point);
						break;
					case SurveyPointType.type_slop_stakeout:
						str = getString(R.string.slop_point);
						break;
					case SurveyPointType.type_tunnel_stakeout:
						str = getString(R.string.tunnel_point);
						break;
					case SurveyPointType.type_calculate_point:
						str = getString(R.string.RoadDesignStakeoutCalPoint);
						break;
					case SurveyPointType.type_inport_point:
						str = getString(R.string.coorInput);
						break;
					case SurveyPointType.type_station_point:
						str = getString(R.string.StationPoint);
						break;
					case SurveyPointType.type_bridge_stakeout:
						str = getString(R.string.bridge_point);
						break;
					case SurveyPointType.type_back_calculation_stakeout:
						str = getString(R.string.back_calculation_stakeout_point);
						break;
					case SurveyPointType.type_hole_stakeout:
						str = getString(R.string.hole_stakeout_point);
						break;
					case SurveyPointType.type_tunnel_analyse_stakeout:
						str = getString(R.string.tunnel_analyse_stakeout_point);
						break;
					case SurveyPointType.type_tunnel_cal:
						str = getString(R.string.tunnelCalPoint);
						break;
					case SurveyPointType.type_conical_slope_stakeout:
						str = getString(R.string.conical_slope_stakeout_point);
						break;
					case SurveyPointType.type_backsign_point:
						str = getString(R.string.BackSightPoint);
						break;
					case SurveyPointType.type_backsign_point_survey:
						str = getString(R.string.backsignSurveyData);
						break;
					case SurveyPointType.type_culvert_stakeout:
						str = getString(R.string.culvert_stakeout_point);
						break;
					// Any unlisted type, including values not defined in SurveyPointType, gets
					// this catch-all label rather than an empty string.
					default:
						str = getString(R.string.SurfaceManagerSelectInputAll);
						break;
				}
			} break;
		}
		return str;
	}
}
