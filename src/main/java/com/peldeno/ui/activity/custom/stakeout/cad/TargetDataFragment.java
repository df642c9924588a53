/*
 * Shows the entries of the static lines list as a table and starts stakeout for the row the user
 * taps. onCreate checks the first entry: more than three values makes every row a line with start
 * and end north, east and height, otherwise a point with north, east and height. That choice, kept
 * in type, decides the headers, the cell text and the click action. Point rows launch point
 * stakeout directly, while line rows open a dialog offering whole-line, start-point or end-point
 * stakeout.
 */
package com.peldeno.ui.activity.custom.stakeout.cad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.stakeout.CustomStakeoutActivity;
import com.peldeno.ui.activity.custom.stakeout.StakeoutGuideActivity;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.ui.weight.CustomListViewFragment;
import com.peldeno.utils.ControlGlobalConstant;

import java.util.ArrayList;
import java.util.List;

public class TargetDataFragment extends CustomListViewFragment {

    /**
     * Holds one target: a name and its coordinate array; the table labels rows by index, not by
     * this name.
     */
    public static class Line {
        private String name;
        /**
         * Three values (north, east, height) for a point, or six (start then end) for a line; the
         * fragment reads these positions directly.
         */
        private double[] data;

        public Line() {
        }

        public Line(String name, double[] data) {
            this.name = name;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public double[] getData() {
            return data;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setData(double[] data) {
            this.data = data;
        }
    }

    /**
     * Shared by every instance and read for each count, row and click; it has to be filled before
     * onCreate, and only its first entry is checked to set the layout used for all rows.
     */
    public static List<Line> lines = new ArrayList<>();

    /**
     * Stays -1 until onCreate sees a non-empty list; 0 means points and 1 means lines. At -1 the
     * header and every row come back empty.
     */
    private int type = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (lines.size() < 1) {
            return;
        }

        // For example, an entry with six values gives type 1, and one with three gives type 0.
        if (lines.get(0).data.length > 3) {
            type = 1;
        } else {
            type = 0;
        }
    }

    @Override
    public void initData() {
        isNeedSelectMore = false;
        super.initData();

        // Hides the add-point and image controls so the table only displays and selects;
        // notifyDataAdapter then redraws it from lines.
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
        setShowAdd(false);
        mRootView.findViewById(R.id.img).setVisibility(View.GONE);

        notifyDataAdapter();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> arrayList = new ArrayList<>();
        // Header counts match the cells built in getItemArraryList: three for points, and seven
        // for lines, where the first line column is the row label.
        if (type == 0) {

            arrayList.add(getString(R.string.North_coordinate));
            arrayList.add(getString(R.string.East_coordiante));
            arrayList.add(getString(R.string.hight));
        } else if (type == 1) {
            arrayList.add(getString(R.string.LineStakeListItemInfoName));
            arrayList.add(getString(R.string.LineStakeListItemInfoStartNorth));
            arrayList.add(getString(R.string.LineStakeListItemInfoStartEast));
            arrayList.add(getString(R.string.LineStakeListItemInfoStartHeight));
            arrayList.add(getString(R.string.LineStakeListItemInfoEndNorth));
            arrayList.add(getString(R.string.LineStakeListItemInfoEndEast));
            arrayList.add(getString(R.string.LineStakeListItemInfoEndHeight));
        }
        return arrayList;
    }

    @Override
    protected void onItemChlick(int itemPos) {
        final Line line = lines.get(itemPos);
        if (type == 0) {
            CustomStakeoutActivity.launchCadStakeoutPoint(getActivity(), line.data);
        } else if (type == 1) {
            ArrayList<String> list = new ArrayList<>();
            list.add(getString(R.string.line_stakeout));
            list.add(getString(R.string.start_point_stakeout));
            list.add(getString(R.string.end_point_stakeout));
            // The dialog title matches the row label, e.g. row 2 shows "Line2"; the chosen option
            // index selects the action below.
            new SimpleListSelectDialog(getActivity(), "Line" + itemPos, R.layout.skin_project_dialog_manager_list_item, list, -1, new SimpleListSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int item) {
                    switch (item) {
                        case 0:
                            Intent intent = new Intent(getActivity(), StakeoutGuideActivity.class);
                            // Launch type 7 with the full six-value array sends whole-line
                            // stakeout to StakeoutGuideActivity.
                            intent.putExtra("launchType", 7);
                            intent.putExtra("data", line.data);
                            getActivity().startActivity(intent);
                            break;
                        case 1:
                            // true asks for the start point; the false call below asks for the end
                            // point.
                            CustomStakeoutActivity.launchCadStakeoutStartEndPoint(getActivity(), line.data, true);
                            break;
                        case 2:
                            CustomStakeoutActivity.launchCadStakeoutStartEndPoint(getActivity(), line.data, false);
                            break;
                        default:
                            break;
                    }

                }
            }).show();
        }
    }

    @Override
    public int getCountItem() {
        return lines.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int itemPos) {
        ArrayList<String> arrayList = new ArrayList<>();
        Line line = lines.get(itemPos);
        if (type == 0) {
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[0]));
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[1]));
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[2]));
        } else if (type == 1) {
            // For example, the first row reads "Line0", whatever name the entry holds.
            arrayList.add("Line" + itemPos);
            // Values go through showDistanceText in the same order as the header columns.
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[0]));
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[1]));
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[2]));
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[3]));
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[4]));
            arrayList.add(ControlGlobalConstant.showDistanceText(line.data[5]));
        }

        return arrayList;
    }
}
