/*
 * Handles the choice made in the option menu for the last station in the screen's station list.
 * Choice 0 opens a rename dialog prefilled with the station's current name, and its result goes to
 * the activity's rename listener. Choice 1 deletes the selected station and moves the selection to
 * the station before it. It reads and changes the activity's package-visible survey, adapter,
 * fragments and selection index directly, so the activity must set mSelectStation before the menu
 * is shown.
 */
package com.garnovex.moudleCollect.wire.activity;

import android.view.View;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;

import java.util.List;

class StationOptionListener implements OnSelectSourceListener {
    /**
     * Row that was tapped. The caller sets mSelectStation to the same value before showing the
     * menu, and the delete branch reads that field instead.
     */
    final int position;
    final WireActivity activity;

    StationOptionListener(WireActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSelect(int position) {
        if (position == 0) {
            SimpleInputDialog editPointNameDialog = new SimpleInputDialog(activity, activity.getResources().getString(R.string.EditInput), "", activity.onEditStationNameListener);
            editPointNameDialog.show();
            editPointNameDialog.setTextViewTips(activity.getString(R.string.name2));
            editPointNameDialog.setEtValue(activity.wireSurvey.getStationSurveys().get(this.position).getStationPoint().getPointName());
        } else if (position == 1) {
            WireStationSurvey wireStationSurvey = activity.wireSurvey.getStationSurveys().get(activity.mSelectStation);
            activity.wireSurvey.deleteWireStationSurvey(wireStationSurvey);

            if (activity.mSelectStation >= 1) {
                // After the removal the survey's list is one shorter, but mSelectStation - 1 still
                // points at the previous station.
                WireStationSurvey lastWireStationSurvey = activity.wireSurvey.getStationSurveys().get(activity.mSelectStation - 1);
                List<WireRoundSurvey> roundSurveys = lastWireStationSurvey.getRoundSurveys();
                // The previous station's left back point referred to the deleted station, so each
                // of its rounds gets a new point bean with its name set to an empty string.
                for (WireRoundSurvey roundSurvey : roundSurveys) {
                    WirePointBean backStationPointBean = new WirePointBean();
                    backStationPointBean.setPointName("");
                    roundSurvey.setLeftBackPoint(backStationPointBean);
                }
                List<WireActivity.WireItem> wireItems = activity.stationAdapter.getData();
                // The deleted row is the last one, so size - 2 is the row that becomes selected.
                // For example, with four rows, index 2 is highlighted before index 3 is removed.
                wireItems.get(wireItems.size() - 2).setSelected(true);
                activity.stationAdapter.remove(activity.mSelectStation);
                activity.stationAdapter.notifyDataSetChanged();
                activity.mSelectStation--;
                activity.wireAngleFragment.update(activity.wireSurvey, activity.mSelectStation, activity.isEdit);
                activity.wireDistanceFragment.update(lastWireStationSurvey);
            } else {
                // Deleting the only station leaves nothing selected, so the index goes to -1 and
                // the mask that covers the empty screen is shown again.
                activity.stationAdapter.remove(activity.mSelectStation);
                activity.stationAdapter.notifyDataSetChanged();
                activity.mSelectStation = -1;
                activity.layoutMask.setVisibility(View.VISIBLE);
            }
        }
    }
}
