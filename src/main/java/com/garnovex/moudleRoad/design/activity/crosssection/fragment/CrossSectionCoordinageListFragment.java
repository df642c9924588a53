/*
 * Builds the table of cross-section points for one mileage on the road design. setParmas stores
 * the middle pile, sampling interval, angle, stake index and a flag, and initData then sets up the
 * view and calls initListData. initListData asks RoadDesignManage for the right and left side
 * elements and turns each one into north, east and height values. It fills two lists kept in step:
 * stakeCoordinates for staking out and stringsContains for the table rows. Rows run right side
 * first, then the middle pile, then the left side. The stake-out button hands the whole coordinate
 * list and the chosen row index to the sector stakeout screen.
 */
package com.garnovex.moudleRoad.design.activity.crosssection.fragment;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.chart.MySlidingDrawer;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadSectorStakeManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.frament.CustomListViewWithDrawableFragment;
import com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutActivity;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.VectorPlate;

import java.util.ArrayList;

public class CrossSectionCoordinageListFragment extends CustomListViewWithDrawableFragment
{

	/**
	 * Row index from the last item click. -1 means nothing is chosen, and the stake-out button
	 * then only shows a toast.
	 */
	private int mnSeclectItem = -1;
	/**
	 * One row per point with five cells in the order of recreateHead: name, side, north, east,
	 * height. Row i describes the same point as stakeCoordinates entry i.
	 */
	private ArrayList<ArrayList<String>> stringsContains;
	private ArrayList<StakeCoordinate> stakeCoordinates;
	private VectorPlate rightPlate;
	private VectorPlate leftPlate;

	/**
	 * Copied from the middle pile's mileage in setParmas. Every side, position and height lookup
	 * uses this mileage.
	 */
	private double currentSelectMileag = 0;
	/**
	 * Sampling step along each side element. 0 means each element gives one point, at its outer
	 * distance.
	 */
	private double interval = 0;
	/**
	 * Passed unchanged to every position and height lookup. It stays 90 until setParmas replaces
	 * it.
	 */
	private double angle = 90;
	private StakeCoordinate midCoordinate;

	private MySlidingDrawer mySlidingDrawer;
	/**
	 * Passed to RoadStakeManage.SetStake when staking out starts.
	 */
	private int stakeoutindex = -1;
	/**
	 * Passed as the last argument of every position and height lookup, through
	 * useStationIntervalNumber.
	 */
	private int checked = 0;

	/**
	 * Rebuilds both lists from scratch, so it can run again after the parameters change. setParmas
	 * must be called first, because midCoordinate is read for the starting height and the middle
	 * row.
	 */
	private void initListData()
	{
		if(stakeCoordinates == null) {
			stakeCoordinates = new ArrayList<>();
		}

		if(stringsContains == null) {
			stringsContains = new ArrayList<>();
		}

		// Clearing both lists together keeps them the same length. checkIsRepeat only compares
		// against points from this pass.
		stakeCoordinates.clear();
		stringsContains.clear();
		rightPlate = new VectorPlate();
		RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 1, rightPlate);

		leftPlate = new VectorPlate();
		RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 2, leftPlate);

		//计算全部横断面坐标
		int i, j;
		StakeCoordinate sectionbGStakeCoordinate;
		ArrayList<String> stringsArray;
		// Single-element arrays act as out parameters. H carries over from one point to the next;
		// it starts from the middle pile's height on each side.
		double X[] = new double[1];
		double Y[] = new double[1];
		double H[] = new double[]{midCoordinate.getHeight()};
		double A[] = new double[1];
		int useStationIntervalNumber = checked;

		long rightsize = rightPlate.size();
		for ( i = 0; i < rightsize; i++) {
			sectionbGStakeCoordinate = new StakeCoordinate();
			stringsArray = new ArrayList<>();
			// With no interval, each element gives one point at its outer distance from the centre
			// line.
			if(interval == 0) {
				RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, rightPlate.get(i).getDistance(), angle, X, Y, A, useStationIntervalNumber);
				if (0 == rightPlate.get(i).getWidth()) {
					// A zero-width element adds its height step to the previous point's height,
					// e.g. 10.0 + (-0.5) = 9.5. On the first point H starts from the middle pile's height.
					H[0] += rightPlate.get(i).getDHeight();
				} else {
					RoadDesignManage.GetInstance().getHeight(currentSelectMileag, rightPlate.get(i).getDistance(), angle, H, useStationIntervalNumber);
				}

				StakeCoordinate stakeCoordinate = new StakeCoordinate();
				stakeCoordinate.setNorth(X[0]);
				stakeCoordinate.setEast(Y[0]);
				stakeCoordinate.setHeight(H[0]);
				stakeCoordinate.setMark("R");
				stakeCoordinate.setName(rightPlate.get(i).getName());
				stakeCoordinate.setMileage(rightPlate.get(i).getDistance());
				// A point is skipped when an earlier point on the same side has identical values.
				// Its table row is added only together with the coordinate, so row indices still
				// match stakeCoordinates.
				if(!checkIsRepeat(stakeCoordinate)) {
					stakeCoordinates.add(stakeCoordinate);
					stringsArray.add(rightPlate.get(i).getName());
					stringsArray.add(getResources().getString(R.string.right));
					stringsArray.add(ControlGlobalConstant.showDistanceText(X[0]));
					stringsArray.add(ControlGlobalConstant.showDistanceText(Y[0]));
					stringsArray.add(ControlGlobalConstant.showDistanceText(H[0]));
					stringsContains.add(stringsArray);
				}
			} else {
				// Sampling starts one interval past the element's inner edge. Example: distance
				// 7.5, width 3.5 and interval 1 give startDis 4.0 and a first point at 5.0.
				double startDis = rightPlate.get(i).getDistance() - rightPlate.get(i).getWidth();
				double endDis = rightPlate.get(i).getDistance();
				double currentDis = startDis + interval;
				// An element narrower than the interval gives only its outer point. A zero-width
				// element always takes this branch when the interval is positive.
				if(interval > rightPlate.get(i).getWidth()) {
					RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, rightPlate.get(i).getDistance(), angle, X, Y, A, useStationIntervalNumber);
					if (0 == rightPlate.get(i).getWidth()) {
						H[0] += rightPlate.get(i).getDHeight();
					} else {
						RoadDesignManage.GetInstance().getHeight(currentSelectMileag, rightPlate.get(i).getDistance(), angle, H, useStationIntervalNumber);
					}

					StakeCoordinate stakeCoordinate = new StakeCoordinate();
					stakeCoordinate.setNorth(X[0]);
					stakeCoordinate.setEast(Y[0]);
					stakeCoordinate.setHeight(H[0]);
					stakeCoordinate.setMark("R");
					stakeCoordinate.setName(rightPlate.get(i).getName());
					stakeCoordinate.setMileage(rightPlate.get(i).getDistance());
					if(!checkIsRepeat(stakeCoordinate)) {
						stakeCoordinates.add(stakeCoordinate);
						stringsArray.add(rightPlate.get(i).getName());
						stringsArray.add(getResources().getString(R.string.right));
						stringsArray.add(ControlGlobalConstant.showDistanceText(X[0]));
						stringsArray.add(ControlGlobalConstant.showDistanceText(Y[0]));
						stringsArray.add(ControlGlobalConstant.showDistanceText(H[0]));
						stringsContains.add(stringsArray);
					}

				} else {
					// Continuing the example, points fall at 5.0, 6.0 and 7.0. The next step, 8.0,
					// is clamped to 7.5, so the outer edge is always included.
					while(currentDis <= endDis) {
						RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, currentDis, angle, X, Y, A, useStationIntervalNumber);
						if (0 == rightPlate.get(i).getWidth()) {
							H[0] += rightPlate.get(i).getDHeight();
						} else {
							RoadDesignManage.GetInstance().getHeight(currentSelectMileag, currentDis, angle, H, useStationIntervalNumber);
						}

						StakeCoordinate stakeCoordinate = new StakeCoordinate();
						stakeCoordinate.setNorth(X[0]);
						stakeCoordinate.setEast(Y[0]);
						stakeCoordinate.setHeight(H[0]);
						stakeCoordinate.setMark("R");
						stakeCoordinate.setName(rightPlate.get(i).getName());
						stakeCoordinate.setMileage(rightPlate.get(i).getDistance());
						if(!checkIsRepeat(stakeCoordinate)) {
							stakeCoordinates.add(stakeCoordinate);
							stringsArray = new ArrayList<>();
							stringsArray.add(rightPlate.get(i).getName());
							stringsArray.add(getResources().getString(R.string.right));
							stringsArray.add(ControlGlobalConstant.showDistanceText(X[0]));
							stringsArray.add(ControlGlobalConstant.showDistanceText(Y[0]));
							stringsArray.add(ControlGlobalConstant.showDistanceText(H[0]));
							stringsContains.add(stringsArray);
						}

						// Stops once the clamped end point has been emitted. Without this check
						// the loop would repeat the end point forever, because currentDis stays at
						// endDis.
						if(currentDis == rightPlate.get(i).getDistance()) {
							break;
						} else {
							currentDis += interval;
							if(currentDis > rightPlate.get(i).getDistance()) {
								currentDis = rightPlate.get(i).getDistance();
							}
						}
					}
				}
			}
		}

		// The middle pile is always added exactly once, without the repeat check. Its row sits
		// between the right-side rows and the left-side rows.
		stakeCoordinates.add(midCoordinate);
		stringsArray = new ArrayList<>();
		stringsArray.add(midCoordinate.getName());
		stringsArray.add(getResources().getString(R.string.middlePile));
		stringsArray.add(ControlGlobalConstant.showDistanceText(midCoordinate.getNorth()));
		stringsArray.add(ControlGlobalConstant.showDistanceText(midCoordinate.getEast()));
		stringsArray.add(ControlGlobalConstant.showDistanceText(midCoordinate.getHeight()));
		stringsContains.add(stringsArray);

		// Resets the carried height so that a zero-width step on the left starts from the middle
		// pile, not from the last right-side point.
		H[0] = midCoordinate.getHeight();
		long leftsize = leftPlate.size();
		for ( i = 0; i < leftsize; i++) {
			sectionbGStakeCoordinate = new StakeCoordinate();
			stringsArray = new ArrayList<String>();
			if(interval == 0) {
				// Left-side offsets are passed to the lookups as negative values. The mileage
				// stored on the point stays the positive element distance.
				RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, -leftPlate.get(i).getDistance(), angle, X, Y, A, useStationIntervalNumber);
				if (0 == leftPlate.get(i).getWidth()) {
					H[0] += leftPlate.get(i).getDHeight();
				} else {
					RoadDesignManage.GetInstance().getHeight(currentSelectMileag, -leftPlate.get(i).getDistance(), angle, H, useStationIntervalNumber);
				}

				StakeCoordinate stakeCoordinate = new StakeCoordinate();
				stakeCoordinate.setNorth(X[0]);
				stakeCoordinate.setEast(Y[0]);
				stakeCoordinate.setHeight(H[0]);
				stakeCoordinate.setMark("L");
				stakeCoordinate.setName(leftPlate.get(i).getName());
				stakeCoordinate.setMileage(leftPlate.get(i).getDistance());
				if(!checkIsRepeat(stakeCoordinate)) {
					stakeCoordinates.add(stakeCoordinate);
					stringsArray.add(leftPlate.get(i).getName());
					stringsArray.add(getResources().getString(R.string.left));
					stringsArray.add(ControlGlobalConstant.showDistanceText(X[0]));
					stringsArray.add(ControlGlobalConstant.showDistanceText(Y[0]));
					stringsArray.add(ControlGlobalConstant.showDistanceText(H[0]));
					stringsContains.add(stringsArray);
				}
			} else {
				double startDis = leftPlate.get(i).getDistance() - leftPlate.get(i).getWidth();
				double endDis = leftPlate.get(i).getDistance();
				double currentDis = startDis + interval;
				if(interval > leftPlate.get(i).getWidth()) {
					RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, -leftPlate.get(i).getDistance(), angle, X, Y, A, useStationIntervalNumber);
					if (0 == leftPlate.get(i).getWidth()) {
						H[0] += leftPlate.get(i).getDHeight();
					} else {
						RoadDesignManage.GetInstance().getHeight(currentSelectMileag, -leftPlate.get(i).getDistance(), angle, H, useStationIntervalNumber);
					}

					StakeCoordinate stakeCoordinate = new StakeCoordinate();
					stakeCoordinate.setNorth(X[0]);
					stakeCoordinate.setEast(Y[0]);
					stakeCoordinate.setHeight(H[0]);
					stakeCoordinate.setMark("L");
					stakeCoordinate.setName(leftPlate.get(i).getName());
					stakeCoordinate.setMileage(leftPlate.get(i).getDistance());
					if(!checkIsRepeat(stakeCoordinate)) {
						stakeCoordinates.add(stakeCoordinate);
						stringsArray.add(leftPlate.get(i).getName());
						stringsArray.add(getResources().getString(R.string.left));
						stringsArray.add(ControlGlobalConstant.showDistanceText(X[0]));
						stringsArray.add(ControlGlobalConstant.showDistanceText(Y[0]));
						stringsArray.add(ControlGlobalConstant.showDistanceText(H[0]));
						stringsContains.add(stringsArray);
					}

					if(currentDis == leftPlate.get(i).getDistance()) {
						break;
					} else {
						if(currentDis + interval > leftPlate.get(i).getDistance()) {
							currentDis = leftPlate.get(i).getDistance();
						}
					}
				}else {
					// Same sampling as on the right side, with each offset negated.
					while(currentDis <= endDis) {
						RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, -currentDis, angle, X, Y, A, useStationIntervalNumber);
						if (0 == leftPlate.get(i).getWidth()) {
							H[0] += leftPlate.get(i).getDHeight();
						} else {
							RoadDesignManage.GetInstance().getHeight(currentSelectMileag, -currentDis, angle, H, useStationIntervalNumber);
						}

						StakeCoordinate stakeCoordinate = new StakeCoordinate();
						stakeCoordinate.setNorth(X[0]);
						stakeCoordinate.setEast(Y[0]);
						stakeCoordinate.setHeight(H[0]);
						stakeCoordinate.setMark("L");
						stakeCoordinate.setName(leftPlate.get(i).getName());
						stakeCoordinate.setMileage(leftPlate.get(i).getDistance());
						if(!checkIsRepeat(stakeCoordinate)) {
							stakeCoordinates.add(stakeCoordinate);
							stringsArray = new ArrayList<>();
							stringsArray.add(leftPlate.get(i).getName());
							stringsArray.add(getResources().getString(R.string.left));
							stringsArray.add(ControlGlobalConstant.showDistanceText(X[0]));
							stringsArray.add(ControlGlobalConstant.showDistanceText(Y[0]));
							stringsArray.add(ControlGlobalConstant.showDistanceText(H[0]));
							stringsContains.add(stringsArray);
						}

						if(currentDis == leftPlate.get(i).getDistance()) {
							break;
						} else {
							currentDis += interval;
							if(currentDis > leftPlate.get(i).getDistance()) {
								currentDis = leftPlate.get(i).getDistance();
							}
						}
					}
				}
			}
		}

		// Refreshes the table only after both lists are complete.
		notifyDataAdapter();
	}

	/**
	 * Returns true when an earlier point has the same mark and exactly equal north, east and
	 * height. The doubles are compared with ==, so values that differ only slightly count as
	 * different. Points with different marks, such as R and L, never match.
	 */
	public boolean checkIsRepeat(StakeCoordinate stakeCoordinate) {
		for(StakeCoordinate stakeCoordinate2 : stakeCoordinates) {
			if(stakeCoordinate.getMark().compareTo(stakeCoordinate2.getMark()) == 0) {
				if(stakeCoordinate2.getNorth() == stakeCoordinate.getNorth()) {
					if(stakeCoordinate2.getEast() == stakeCoordinate.getEast()) {
						if(stakeCoordinate2.getHeight() == stakeCoordinate.getHeight()) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	@Override
	public int getCountItem()
	{
		// Gives 0 rows while stringsContains is null, that is, before initListData first runs.
		return stringsContains==null?0:stringsContains.size();
	}

	@Override
	protected ArrayList<String> getItemArraryList(int nItem)
	{
		// nItem must be below getCountItem, or get throws.
		return (stringsContains.get(nItem));
	}

	@Override
	public void initData() {
		// Single selection: a click only stores one row index in mnSeclectItem.
		isNeedSelectMore = false;
		super.initData();
		// Swaps the add icon for a stake-out icon and hides the other image.
		mRootView.findViewById(R.id.img).setVisibility(View.GONE);
		ImageView imageView = (ImageView)mRootView.findViewById(R.id.imgAddPoint);
		imageView.setImageResource(R.drawable.selector_stackout);
		imageView.refreshDrawableState();
		mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				if(mnSeclectItem<0) {
					Toast.makeText(getActivity(),
								   getResources().getString(R.string.pleaseSelectOne),
								   Toast.LENGTH_SHORT).show();
					return;
				}

				// The stake mode and index are set, then the point list and selected index, and
				// only then does the stakeout screen launch.
				RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, stakeoutindex);
				RoadSectorStakeManage.GetInstance().setStakeParams(stakeCoordinates, mnSeclectItem);
				RoadStakeoutActivity.launchSectorStakeout(getActivity());
			}
		});

		mySlidingDrawer = (MySlidingDrawer) mRootView.findViewById(R.id.sd);
		// The drawer receives the same mileage and interval that initListData uses.
		mySlidingDrawer.setData(1, currentSelectMileag, interval);
		mySlidingDrawer.initView(mRootView);
		// Runs after the drawer is set up. It needs setParmas to have been called already.
		initListData();
		isNeedTocallback = false;
	}

	@Override
	protected void onItemChlick(int nItem) {
		// Only records the row. Staking out waits for the button.
		mnSeclectItem = nItem;
	}

	@Override
	protected ArrayList<String> recreateHead() {
		ArrayList<String> stringArray = new ArrayList<String>();
		stringArray.clear();
		stringArray.add(getString(R.string.name2));
		stringArray.add(getString(R.string.direction));
		stringArray.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
		stringArray.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
		stringArray.add(getString(R.string.elevationwithoutcolon));
		return stringArray;
	}

	/**
	 * Must be called before initData. The mileage is taken from midCoordinate, not passed
	 * separately.
	 */
	public void setParmas(StakeCoordinate midCoordinate, double interval, double angle, int stakeoutindex, int checked) {
		this.midCoordinate = midCoordinate;
		this.currentSelectMileag = midCoordinate.getMileage();
		this.interval = interval;
		this.angle = angle;
		this.stakeoutindex = stakeoutindex;
		this.checked = checked;
	}

	@Override
	protected void setTextParams(boolean showButton, MarqueeText marqueeText, int textSize) {
		// A textSize of 0 returns before any sizing, which also avoids dividing by zero below.
		if (textSize == 0)
			return;

		marqueeText.setMaxLines(1);
		marqueeText.setTextSize(20);
		marqueeText.setPadding(1, 0, 1, 0);
		marqueeText.setGravity(Gravity.CENTER);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The width is reduced by 60 dp before both the division and the landscape comparison.
		screenWidth -= CommonFunction.dip2px(getContext(), 60);
		int width = 0;
		// Example with 900 px left after the reduction: textSize 3 gives 900/3+40 = 340. In
		// landscape, textSize 5 gives 180+20 = 200, and textSize 7 is capped at the same 200. In
		// portrait, any textSize above 3 gives 340.
		if (textSize <= 3) {
			width = (screenWidth / textSize) + 40;
		} else if(screenWidth > screenHeight) {
			if(textSize > 5) {
				width = screenWidth / 5;
			} else {
				width = (screenWidth / textSize);
			}

			width += 20;
		} else {
			width = (screenWidth / 3) + 40;
		}

		marqueeText.setWidth(width);
	}

}
