/*
 * Builds a side-slope stake table for one mileage. Right-side points come first, then the stake
 * node itself as the middle pile, then left-side points. Each row shows name, side, north, east
 * and height, and side rows also carry a design height offset. setParmas must run before initData,
 * because initData reads the mileage, interval, angle, stake index and side flag when it fills the
 * lists. Tapping a row records its index, and the stakeout button hands the coordinate list and
 * that index to RoadSectorStakeManage before it launches the side-slope stakeout screen.
 */
package com.garnovex.moudleRoad.design.activity.slop.fragment;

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

public class SlopCoordinageListFragment extends CustomListViewWithDrawableFragment {

    /**
     * Index of the tapped row in stakeCoordinates. It stays -1 until onItemChlick runs, and the
     * stakeout button refuses to proceed while it is negative.
     */
    private int mnSeclectItem = -1;
    private double currentSelectMileag = 0.f;
    /**
     * Sampling step across each section's width. When it is 0, initListData produces one point per
     * section, at the section's outer distance.
     */
    private double interval = 0.f;
    private double angle = 90.f;
    private VectorPlate leftPlate;
    private VectorPlate rightPlate;

    private ArrayList<StakeCoordinate> stakeCoordinates;

    /**
     * Stake node index. It is passed to getStakeNode, which supplies the middle pile and the
     * starting height, and to SetStake when stakeout starts.
     */
    private int index = -1;
    private MySlidingDrawer mySlidingDrawer;
    /**
     * Passed unchanged as the last argument of every RoadDesignManage position and height lookup.
     */
    private int checkIndex = 0;
    /**
     * Display rows kept parallel to stakeCoordinates. Every add to one list is paired with an add
     * to the other, so row i describes coordinate i.
     */
    private ArrayList<ArrayList<String>> stringsContains;


    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        // position must be below getCountItem(). Because the two lists are kept in step, the same
        // index also selects the matching StakeCoordinate.
        return stringsContains.get(position);
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Five header columns. Side rows carry a sixth value after the height, and the middle-pile
        // row carries only five.
        ArrayList<String> headStrings = new ArrayList<String>();
        headStrings.clear();
        headStrings.add(getString(R.string.name2));
        headStrings.add(getString(R.string.direction));
        headStrings.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        headStrings.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        headStrings.add(getString(R.string.elevationwithoutcolon));
        return headStrings;
    }


    @Override
    public int getCountItem() {
        // Returns 0 before initListData has created the list.
        if (stakeCoordinates != null) {
            return stakeCoordinates.size();
        }
        return 0;
    }


    @Override
    public void initData() {
        isNeedSelectMore = false;
        super.initData();
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        ImageView imageView = (ImageView) mRootView.findViewById(R.id.imgAddPoint);
        imageView.setImageResource(R.drawable.selector_stackout);
        imageView.refreshDrawableState();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection there is no row to hand to the stakeout, so the user only
                // sees a toast.
                if (mnSeclectItem < 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.pleaseSelectOne), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stake mode and node index are registered first. Then the whole coordinate
                // list goes across with the selected row's position, which can also point at the
                // middle pile.
                RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, index);
                RoadSectorStakeManage.GetInstance().setStakeParams(stakeCoordinates, mnSeclectItem);
                RoadStakeoutActivity.launchSideSlopeStakeout(getActivity());
            }
        });

        mySlidingDrawer = (MySlidingDrawer) mRootView.findViewById(R.id.sd);
        // The drawer receives the current mileage and sampling interval along with the first
        // argument, 5.
        mySlidingDrawer.setData(5, currentSelectMileag, interval);
        mySlidingDrawer.initView(mRootView);
        initListData();
        // Cleared only after initListData has built both lists.
        isNeedTocallback = false;
    }

    /**
     * Rebuilds both lists from the road design at currentSelectMileag. For each plate section it
     * computes positions with getPositionAndAzimuth and heights with getHeight, or by accumulating
     * DHeight when a section has no width. Points that exactly duplicate an earlier one are
     * dropped, and the adapter is notified at the end.
     */
    private void initListData() {
        if (stakeCoordinates == null) {
            stakeCoordinates = new ArrayList<>();
        }
        if (stringsContains == null) {
            stringsContains = new ArrayList<>();
        }
        // Both lists are cleared together so that a rebuild cannot leave them out of step.
        stakeCoordinates.clear();
        stringsContains.clear();

        // side 3 is the right side, side 4 the left side
        rightPlate = new VectorPlate();
        RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 3, rightPlate);
        leftPlate = new VectorPlate();
        RoadDesignManage.GetInstance().getRoadSide(currentSelectMileag, 4, leftPlate);

        long lLen = rightPlate.size();
        // Single-element arrays serve as out-parameters for the RoadDesignManage lookups, and they
        // are reused for every point.
        double[] north = new double[1];
        double[] east = new double[1];
        double[] height = new double[1];
        double[] azimuth = new double[1];
        StakeCoordinate coordinate = new StakeCoordinate();
        // The stake node fills coordinate. Its height seeds height[0], which zero-width right-side
        // sections then build on.
        RoadStakeManage.GetInstance().getStakeNode(index, coordinate);
        height[0] = coordinate.getHeight();
        double distance = 0;
        double width = 0;
        int selleft = checkIndex;
        for (int i = 0; i < lLen; i++) {
            StakeCoordinate stakeCoordinate = new StakeCoordinate();
            ArrayList<String> strings = new ArrayList<>();
            distance = rightPlate.get(i).getDistance();
            width = rightPlate.get(i).getWidth();
            // Samples from the inner edge (distance - width) out to distance in steps of interval,
            // clamping the last step to distance. For example, distance 10, width 4 and interval
            // 1.5 give j = 6, 7.5 and 9, and then 10.5 is clamped to 10, for four points. A zero
            // width gives just one point, at distance.
            if (interval != 0) {
                for (double j = distance - width; j <= distance; ) {
                    RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, j, angle, north, east, azimuth, selleft);
                    // height is reused across points. With width 0 the height is not looked up, so
                    // the point takes the previous point's height plus this section's DHeight. The
                    // very first point starts from the stake node's height.
                    if (0 == width) {
                        height[0] += rightPlate.get(i).getDHeight();
                    } else {
                        RoadDesignManage.GetInstance().getHeight(currentSelectMileag, j, angle, height, selleft);
                    }


                    stakeCoordinate = new StakeCoordinate();
                    stakeCoordinate.setNorth(north[0]);
                    stakeCoordinate.setEast(east[0]);
                    stakeCoordinate.setHeight(height[0]);
                    stakeCoordinate.setMark("R");
                    stakeCoordinate.setName(rightPlate.get(i).getName());
                    // The mileage stored is the section's outer distance, not the sampled offset
                    // j, so every sample in a section shares it.
                    stakeCoordinate.setMileage(distance);

                    // A point goes into both lists only if no earlier point has the same mark and
                    // exactly the same north, east and height.
                    if (!checkIsRepeat(stakeCoordinate)) {

                        stakeCoordinates.add(stakeCoordinate);
                        strings = new ArrayList<>();
                        strings.add(rightPlate.get(i).getName());
                        strings.add(getResources().getString(R.string.right));
                        strings.add(ControlGlobalConstant.showDistanceText(north[0]));
                        strings.add(ControlGlobalConstant.showDistanceText(east[0]));
                        strings.add(ControlGlobalConstant.showDistanceText(height[0]));

                        double dMHeight = 0;
                        double dSHeight = 0;
                        // The last column is DHeight plus slopeRatio × width / 100. For example,
                        // ratio 50, width 4 and DHeight 0.2 give 2 + 0.2 = 2.2, shown as "2.200".
                        // It depends only on the section, so every sample in that section shows
                        // the same value.
                        if (rightPlate.get(i).getSlopeRatio() != 0) {
                            dSHeight = rightPlate.get(i).getSlopeRatio() * width / 100.0;
                        }
                        dMHeight = rightPlate.get(i).getDHeight() + dSHeight;

                        strings.add(String.format("%.3f", dMHeight));
                        stringsContains.add(strings);
                    }


                    // This break is what ends the loop. Once j equals distance, adding interval
                    // and clamping would set j back to distance on every pass, so without the
                    // break the loop would never exit. The exact comparison works because the
                    // clamp assigns distance itself.
                    if (j == distance) {
                        break;
                    }
                    j = j + interval;
                    if (j > distance) {
                        j = distance;
                    }
                }

            } else {
                // With no interval, the section is represented by one point at its outer distance.
                RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, distance, angle, north, east, azimuth, selleft);
                if (0 == width) {
                    height[0] += rightPlate.get(i).getDHeight();
                } else {
                    RoadDesignManage.GetInstance().getHeight(currentSelectMileag, distance, angle, height, selleft);
                }


                stakeCoordinate = new StakeCoordinate();
                stakeCoordinate.setNorth(north[0]);
                stakeCoordinate.setEast(east[0]);
                stakeCoordinate.setHeight(height[0]);
                stakeCoordinate.setMark("R");
                stakeCoordinate.setName(rightPlate.get(i).getName());
                stakeCoordinate.setMileage(distance);
                if (!checkIsRepeat(stakeCoordinate)) {

                    stakeCoordinates.add(stakeCoordinate);
                    strings = new ArrayList<>();
                    strings.add(rightPlate.get(i).getName());
                    strings.add(getResources().getString(R.string.right));
                    strings.add(ControlGlobalConstant.showDistanceText(north[0]));
                    strings.add(ControlGlobalConstant.showDistanceText(east[0]));
                    strings.add(ControlGlobalConstant.showDistanceText(height[0]));

                    double dMHeight = 0;
                    double dSHeight = 0;
                    if (rightPlate.get(i).getSlopeRatio() != 0) {
                        // The same offset formula as the sampled branch: slope ratio times width
                        // over 100, plus DHeight.
                        dSHeight = width * rightPlate.get(i).getSlopeRatio() / 100.0;
                    }
                    dMHeight = rightPlate.get(i).getDHeight() + dSHeight;
                    strings.add(String.format("%.3f", dMHeight));
                    stringsContains.add(strings);
                }
            }
        }
        //桩位标识点
        stakeCoordinates.add(coordinate);
        // The middle pile is added after all right-side points, so its index equals the number of
        // right rows kept. Its row has no sixth value.
        ArrayList<String> middleStrings = new ArrayList<>();
        middleStrings.add(coordinate.getName());
        middleStrings.add(getResources().getString(R.string.middlePile));
        middleStrings.add(ControlGlobalConstant.showDistanceText(coordinate.getNorth()));
        middleStrings.add(ControlGlobalConstant.showDistanceText(coordinate.getEast()));
        middleStrings.add(ControlGlobalConstant.showDistanceText(coordinate.getHeight()));
        stringsContains.add(middleStrings);

        //左边
        lLen = leftPlate.size();
        // The height is reset to the node height so that zero-width left sections accumulate from
        // the middle pile and not from the last right-side point.
        height[0] = coordinate.getHeight();
        for (int i = 0; i < lLen; i++) {
            StakeCoordinate stakeCoordinate = new StakeCoordinate();
            ArrayList<String> strings = new ArrayList<>();
            distance = leftPlate.get(i).getDistance();
            width = leftPlate.get(i).getWidth();
            if (interval != 0) {
                for (double j = distance - width; j <= distance; ) {
                    // Left-side offsets go to RoadDesignManage as negative values, while the loop
                    // itself runs over the positive plate distances.
                    RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, -j, angle, north, east, azimuth, selleft);
                    if (0 == width) {
                        height[0] += leftPlate.get(i).getDHeight();
                    } else {

                        RoadDesignManage.GetInstance().getHeight(currentSelectMileag, -j, angle, height, selleft);
                    }

                    stakeCoordinate = new StakeCoordinate();
                    stakeCoordinate.setNorth(north[0]);
                    stakeCoordinate.setEast(east[0]);
                    stakeCoordinate.setHeight(height[0]);
                    // The "L" mark keeps left points distinct from right points in checkIsRepeat,
                    // even if the coordinates match.
                    stakeCoordinate.setMark("L");
                    stakeCoordinate.setName(leftPlate.get(i).getName());
                    stakeCoordinate.setMileage(distance);

                    if (!checkIsRepeat(stakeCoordinate)) {

                        stakeCoordinates.add(stakeCoordinate);
                        strings = new ArrayList<>();
                        strings.add(leftPlate.get(i).getName());
                        strings.add(getResources().getString(R.string.left));
                        strings.add(ControlGlobalConstant.showDistanceText(north[0]));
                        strings.add(ControlGlobalConstant.showDistanceText(east[0]));
                        strings.add(ControlGlobalConstant.showDistanceText(height[0]));

                        double dMHeight = 0;
                        double dSHeight = 0;
                        if (leftPlate.get(i).getSlopeRatio() != 0) {
                            dSHeight = leftPlate.get(i).getSlopeRatio() * width / 100.0;
                        }
                        dMHeight = leftPlate.get(i).getDHeight() + dSHeight;

                        strings.add(String.format("%.3f", dMHeight));
                        stringsContains.add(strings);
                    }
                    // As on the right side, this break is the only way out once j has been clamped
                    // to distance.
                    if (j == distance) {
                        break;
                    }
                    j = j + interval;
                    if (j > distance) {
                        j = distance;
                    }
                }

            } else {
                // A single left point at the negated outer distance, used when interval is 0.
                RoadDesignManage.GetInstance().getPositionAndAzimuth(currentSelectMileag, -distance, angle, north, east, azimuth, selleft);
                if (0 == width) {
                    height[0] += leftPlate.get(i).getDHeight();
                } else {

                    RoadDesignManage.GetInstance().getHeight(currentSelectMileag, -distance, angle, height, selleft);
                }


                stakeCoordinate = new StakeCoordinate();
                stakeCoordinate.setNorth(north[0]);
                stakeCoordinate.setEast(east[0]);
                stakeCoordinate.setHeight(height[0]);
                stakeCoordinate.setMark("L");
                stakeCoordinate.setName(leftPlate.get(i).getName());
                stakeCoordinate.setMileage(distance);

                if (!checkIsRepeat(stakeCoordinate)) {

                    stakeCoordinates.add(stakeCoordinate);
                    strings = new ArrayList<>();
                    strings.add(leftPlate.get(i).getName());
                    strings.add(getResources().getString(R.string.left));
                    strings.add(ControlGlobalConstant.showDistanceText(north[0]));
                    strings.add(ControlGlobalConstant.showDistanceText(east[0]));
                    strings.add(ControlGlobalConstant.showDistanceText(height[0]));

                    double dMHeight = 0;
                    double dSHeight = 0;
                    if (leftPlate.get(i).getSlopeRatio() != 0) {
                        dSHeight = width * leftPlate.get(i).getSlopeRatio() / 100.0;
                    }
                    dMHeight = leftPlate.get(i).getDHeight() + dSHeight;

                    strings.add(String.format("%.3f", dMHeight));
                    stringsContains.add(strings);
                }

            }
        }
        // Called once, after both sides and the middle pile are in place.
        notifyDataAdapter();
    }


    @Override
    protected void onItemChlick(int index) {
        // Only the row index is kept. It maps straight into stakeCoordinates for the stakeout
        // button.
        mnSeclectItem = index;
    }


    @Override
    protected void setTextParams(boolean isHead, MarqueeText textView, int index) {
        // Column 0 returns early, so none of the sizing below is applied to it.
        if (index == 0) {
            return;
        }
        textView.setMaxLines(1);
        textView.setTextSize(20);
        textView.setPadding(1, 0, 1, 0);
        textView.setGravity(Gravity.CENTER);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Column widths are based on the screen width minus 60 dp.
        screenWidth -= CommonFunction.dip2px(getContext(), 60);
        int offsetAdd = 20;
        // For column indexes up to 3, the width is the available width divided by the index, plus
        // 40 px. For example, 900 px available and index 2 give 450 + 40 = 490. Higher indexes
        // divide by 5 (or by the index, if it is at most 5) plus 20 in landscape, and by 3 plus 40
        // in portrait.
        if (index <= 3) {
            offsetAdd = 40;
            screenWidth = screenWidth / index;
            screenWidth += offsetAdd;
        } else {
            if (screenWidth > screenHeight) {
                if (index > 5) {
                    screenWidth = screenWidth / 5;
                } else {
                    screenWidth = screenWidth / index;
                }
                screenWidth += offsetAdd;
            } else {
                offsetAdd = 40;
                screenWidth = screenWidth / 3;
                screenWidth += offsetAdd;
            }

        }
        textView.setWidth(screenWidth);
    }

    public SlopCoordinageListFragment() {

    }

    /**
     * Stores the inputs that initListData reads. It must be called before the fragment's initData
     * runs, or the defaults (mileage 0, interval 0, angle 90, index -1) are used.
     */
    public void setParmas(double currentSelectMileag, double interval, double angle, int index, int checkIndex) {
        this.currentSelectMileag = currentSelectMileag;
        this.interval = interval;
        this.angle = angle;
        this.index = index;
        this.checkIndex = checkIndex;
    }

    /**
     * Scans every coordinate already kept, so each check costs time proportional to the list size.
     * Equality is exact on the mark string and on the north, east and height doubles, so values
     * differing by any rounding error count as distinct.
     */
    public boolean checkIsRepeat(StakeCoordinate stakeCoordinate) {
        for (StakeCoordinate coordinate : stakeCoordinates) {
            if (stakeCoordinate.getMark().compareTo(coordinate.getMark()) == 0
                    && coordinate.getNorth() == stakeCoordinate.getNorth()
                    && coordinate.getEast() == stakeCoordinate.getEast()
                    && coordinate.getHeight() == stakeCoordinate.getHeight()) {
                return true;
            }
        }
        return false;
    }

}
