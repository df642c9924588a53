/*
 * Shows each entry of the shared static lines list as a table row, and turns a tap on a row into a
 * stakeout, a point extraction or a result for the caller. onCreate picks a display mode from the
 * length of the first entry's data array. recreateHead sets the column titles and reads the
 * coordinate-order setting into isNEZ, which getItemArraryList also uses to order each row's
 * cells. onItemChlick branches on the same mode: line entries offer line or endpoint stakeout,
 * point entries offer point stakeout, and four-value entries return the tapped position. The mode
 * is set only in onCreate, so the list must be filled before the fragment is created.
 */
package com.garnovex.moudleStakeout.cad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;
import com.garnovex.moudleStakeout.activity.StakeoutGuideActivity;
import com.garnovex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;

public class TargetDataFragment extends CustomListViewFragment {

    @Override
    public int getCountItem() {
        // One row per entry in the shared list.
        return lines.size();
    }

    public static class Line {
        public String name;
        /**
         * Judging by the column titles, values are north, east and elevation for a point, and
         * start north, east, height then end north, east, height for a line; a four-value entry
         * shows only its first three.
         */
        public double[] data;

        public double[] getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public void setData(double[] data) {
            this.data = data;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Static, so the content outlives any one fragment and is shared by every instance.
     */
    public static List<Line> lines = new ArrayList<>();
    /**
     * Stays -1 when onCreate finds no entries; -1 matches no case, so headings and rows come out
     * empty and taps do nothing.
     */
    private int type = -1;
    /**
     * True when the configured coordinate order is 0; it swaps the first two columns, and the
     * fourth and fifth for lines.
     */
    private boolean isNEZ;

    @Override
    protected ArrayList<String> getItemArraryList(int mselectId) {
        ArrayList<String> dataList = new ArrayList<>();
        Line line = lines.get(mselectId);
        switch (type) {
            case 0:
            case 2:
                // With isNEZ false the east value comes first, e.g. data {100, 200, 5} shows 200,
                // 100, 5.
                dataList.add(ControlGlobalConstant.showDistanceText(isNEZ ? line.data[0] : line.data[1]));
                dataList.add(ControlGlobalConstant.showDistanceText(isNEZ ? line.data[1] : line.data[0]));
                dataList.add(ControlGlobalConstant.showDistanceText(line.data[2]));
                break;
            case 1:
                // The label is built from the row position, not from the entry's name field.
                dataList.add("Line" + mselectId);
                dataList.add(ControlGlobalConstant.showDistanceText(isNEZ ? line.data[0] : line.data[1]));
                dataList.add(ControlGlobalConstant.showDistanceText(isNEZ ? line.data[1] : line.data[0]));
                dataList.add(ControlGlobalConstant.showDistanceText(line.data[2]));
                // End-point cells are swapped the same way as the start-point cells.
                dataList.add(ControlGlobalConstant.showDistanceText(isNEZ ? line.data[3] : line.data[4]));
                dataList.add(ControlGlobalConstant.showDistanceText(isNEZ ? line.data[4] : line.data[3]));
                dataList.add(ControlGlobalConstant.showDistanceText(line.data[5]));
                break;
        }
        return dataList;
    }

    @Override
    public void initData() {
        isNeedSelectMore = false;
        super.initData();
        // Adding points and the image control are hidden because this screen only lists existing
        // targets.
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
        setShowAdd(false);
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);
        notifyDataAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no entries the mode stays -1.
        if (lines.size() < 1)
            return;
        double[] data = lines.get(0).data;
        // Only the first entry is inspected, so all entries are treated as having its shape:
        // length 6 gives 1 (line), exactly 4 gives 2, and 3 or fewer gives 0 (point).
        if (data.length > 4) {
            type = 1;
        } else if (data.length > 3) {
            type = 2;
        } else {
            type = 0;
        }
    }

    @Override
    protected void onItemChlick(int index) {
        Line line = lines.get(index);
        switch (type) {
            case 1:
                ArrayList<String> list = new ArrayList<>();
                list.add(getString(R.string.line_stakeout));
                list.add(getString(R.string.start_point_stakeout));
                list.add(getString(R.string.end_point_stakeout));
                // The extract options are appended only when this device check passes, so
                // sub-indices 3 and 4 occur only then.
                if (ControlGlobalConstant.isSouthDevice()) {
                    list.add(getString(R.string.cadExtractStart));
                    list.add(getString(R.string.cadExtractEnd));
                }
                new SimpleListSelectDialog(getActivity(), "Line" + index, R.layout.skin_project_dialog_manager_list_item, list, -1,
                        subIndex -> {
                            // Sub-indices follow the order of the list: 0 line, 1 start point, 2
                            // end point, 3 and 4 extract start and end.
                            switch (subIndex) {
                                case 3:
                                    extractPoint(new Coordinate(line.data[0], line.data[1], line.data[2]));
                                    break;
                                case 4:
                                    extractPoint(new Coordinate(line.data[3], line.data[4], line.data[5]));
                                    break;
                                case 0:
                                    Intent intent = new Intent(getActivity(), StakeoutGuideActivity.class);
                                    // Passes the full six-value array with launch type 7.
                                    intent.putExtra("launchType", 7);
                                    intent.putExtra("data", line.data);
                                    requireActivity().startActivity(intent);
                                    break;
                                case 1:
                                    CustomStakeoutActivity.launchCadStakeoutStartEndPoint(getActivity(), line.data, true);
                                    break;
                                case 2:
                                    CustomStakeoutActivity.launchCadStakeoutStartEndPoint(getActivity(), line.data, false);
                                    break;
                            }
                        }).show();
                break;
            case 0:
                list = new ArrayList<>();
                list.add(getString(R.string.actionBarTitlePointStakeout));
                // Extraction sits at index 1 and is offered only when the device check passes.
                if (ControlGlobalConstant.isSouthDevice())
                    list.add(getString(R.string.cadExtractPoint));
                new SimpleListSelectDialog(getActivity(), getString(R.string.operation), R.layout.skin_project_dialog_manager_list_item, list, -1, subIndex -> {
                    switch (subIndex) {
                        case 0:
                            CustomStakeoutActivity.launchCadStakeoutPoint(getActivity(), line.data);
                            break;
                        case 1:
                            extractPoint(new Coordinate(line.data[0], line.data[1], line.data[2]));
                            break;
                    }
                }).show();
                break;
            case 2:
                // Hands the tapped position back as the "position" extra with RESULT_OK and closes
                // the host activity.
                Intent intent = new Intent();
                intent.putExtra("position", index);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Opens a create-point dialog prefilled with the coordinate and an empty name and code; on
     * confirm, the point is saved to the survey table as an imported point and a success toast is
     * shown.
     */
    private void extractPoint(Coordinate coordinate) {
        CreatePointView createPointView = new CreatePointView(getActivity(), "", "", coordinate,
                point -> {
                    PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(point.pointName,
                            point.pointCode, "", SurveyPointType.type_inport_point, point.N, point.E, point.Z);
                    ToastUtil.showToast(getActivity(), getString(R.string.global_save_success));
                });
        DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, createPointView, 0x11).show();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> nameList = new ArrayList<>();
        // Re-read on every heading rebuild, so a changed order setting applies to headings and
        // cells alike.
        isNEZ = ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder() == 0;
        switch (type) {
            case 0:
            case 2:
                nameList.add(getString(isNEZ ? R.string.North_coordinate : R.string.East_coordiante));
                nameList.add(getString(isNEZ ? R.string.East_coordiante : R.string.North_coordinate));
                nameList.add(getString(R.string.elevation));
                break;
            case 1:
                nameList.add(getString(R.string.LineStakeListItemInfoName));
                nameList.add(getString(isNEZ ? R.string.LineStakeListItemInfoStartNorth : R.string.LineStakeListItemInfoStartEast));
                nameList.add(getString(isNEZ ? R.string.LineStakeListItemInfoStartEast : R.string.LineStakeListItemInfoStartNorth));
                nameList.add(getString(R.string.LineStakeListItemInfoStartHeight));
                nameList.add(getString(isNEZ ? R.string.LineStakeListItemInfoEndNorth : R.string.LineStakeListItemInfoEndEast));
                nameList.add(getString(isNEZ ? R.string.LineStakeListItemInfoEndEast : R.string.LineStakeListItemInfoEndNorth));
                nameList.add(getString(R.string.LineStakeListItemInfoEndHeight));
                break;
        }
        return nameList;
    }
}
