/*
 * Shows the resection point table for the parent fragment, with one row per entry in the shared
 * view model's resectionBeans. It listens to the view model so it refreshes whenever rows change.
 * Tapping a row lets the user re-measure it or remove it. Removal deletes that index from all four
 * ControlGlobalConstant lists and the view model, then renumbers the remaining points. The type
 * value selects between an input table and a type 1 residual table fed by SurveyRecive events.
 */
package com.garnovex.moudleStation.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleStation.R;
import com.garnovex.moudleStation.activity.StationResectionAddPointAct;
import com.garnovex.moudleStation.view.StationRectionViewModel;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BackStationResectionListFrag extends CustomListViewFragData implements StationRectionViewModel.StationRectionListener {

    /**
     * Position of the last tapped row. -1 means no row has been tapped yet, and showDeleteDialog
     * refuses to act in that case.
     */
    public int recordIndex = -1;
    private StationRectionViewModel viewModel;
    private int type = 0;

    @Override
    protected int getCountItem() {
        return viewModel.resectionBeans.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int itemPosition) {
        // The sequence number shown is 1-based, so row 0 displays 1.
        return getItemArraryList(viewModel.resectionBeans.get(itemPosition), itemPosition + 1);
    }

    @Override
    public void onChange() {
        notifyDataAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These flags are set before super.onCreateView so the base class builds the list with
        // them.
        setShowSeq(false);
        setShowAdd(false);
        setSelectMore(false);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        if (null == mRootView) {
            viewModel = new ViewModelProvider(requireActivity()).get(StationRectionViewModel.class);
            // Registered once together with the cached view. onChange then redraws the table
            // whenever the view model changes its rows.
            viewModel.addListener(this);
            super.onCreateView(inflater, container, savedInstanceState);
            mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
            if(!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The view model is activity-scoped and outlives this fragment, so the listener has to be
        // removed here.
        viewModel.removeListener(this);
    }

    /**
     * Only in type 1: the view model folds the received result into its rows, and the table is
     * redrawn.
     */
    public void onEventMainThread(SurveyData.SurveyRecive recive) {
        if (type != 1) {
            return;
        }
        viewModel.onCalculateError(recive);
        notifyDataAdapter();
        EventBus.getDefault().removeStickyEvent(this);
    }

    @Override
    protected void onItemChlick(int position) {
        recordIndex = position;
        // Rows with an index below the survey list size already have an observation, so they offer
        // re-measure or remove. Rows without one go straight to removal.
        if(position < ControlGlobalConstant.mSurveyPointList.size()){
            ArrayList<String > itemList = new ArrayList<String>();
            itemList.add(getString(R.string.resurvey));
            itemList.add(getResources().getString(R.string.menu_remove));
            SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, itemList, -1, index -> {
                if(index == 0){
                    Intent intent = new Intent();
                    // Tells the measuring screen which existing observation to replace.
                    intent.putExtra("resurveyIndex", recordIndex);
                    intent.setClass(requireActivity(), StationResectionAddPointAct.class);
                    startActivity(intent);
                }else if(index == 1){
                    showDeleteDialog();
                }

            });
            dialog.show();
        }else{
            showDeleteDialog();
        }


    }

    @Override
    protected ArrayList<String> recreateHead() {
        return getHead();
    }

    public BackStationResectionListFrag setType(int type) {
        this.type = type;
        // Kept in the arguments too, so a fragment the system makes again has the same type.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
        return this;
    }


    /**
     * Uses recordIndex as it is when the deletion is confirmed. Survey entries are removed only
     * when they exist at that index. The loop then sets iResID back to position+1: deleting index
     * 1 from points with iResID 1, 2, 3, 4 leaves 1, 2, 3.
     */
    private void deletePoint() {
        ControlGlobalConstant.mInputPointList.remove( recordIndex);
        ControlGlobalConstant.mMultiInputPointList.remove( recordIndex);
        if(recordIndex < ControlGlobalConstant.mSurveyPointList.size()){
            ControlGlobalConstant.mSurveyPointList.remove( recordIndex);
        }
        if(recordIndex < ControlGlobalConstant.mMultiSurveyPointList.size()){
            ControlGlobalConstant.mMultiSurveyPointList.remove( recordIndex);
        }
        viewModel.removeResection(recordIndex);
        for(int iii = 0; iii < ControlGlobalConstant.mInputPointList.size(); iii++){
            SurveyData.PointStruct point = ControlGlobalConstant.mInputPointList.get(iii);
            point.iResID = iii + 1;
            if( iii < ControlGlobalConstant.mSurveyPointList.size()){
                ControlGlobalConstant.mSurveyPointList.get(iii).iResID = iii + 1;
            }

        }



    }

    private SimpleInputDialog deleteDialog = null;
    public void showDeleteDialog() {
        if(recordIndex < 0){
            ToastUtil.showToast(requireContext(), R.string.noSelectData);
            return;
        }
        // Created once and reused. Its callback reads recordIndex only when confirmed, so it
        // always removes the row tapped most recently.
        if(null == deleteDialog){
            deleteDialog = new SimpleInputDialog(getActivity(), getString(R.string.toolCalculateOperation), getString(R.string.SurfaceManagerRemoveTipContent), s -> {
                deletePoint();
            });
        }

        // Stops a second tap from showing the same dialog twice.
        if (deleteDialog.isShowing()) {
            return;
        }
        deleteDialog.setEdiable(false);
        deleteDialog.show();
    }

    /**
     * Type 1 uses four columns: name and the dHA, dVD and dHD differences. Other types use eight
     * columns covering sequence, name, coordinates and observations. The row builder below must
     * follow the same order.
     */
    private ArrayList<String> getHead() {
        ArrayList<String> headStrings = new ArrayList<String>();
        if (type == 1) {
            headStrings.add(getString(R.string.name2));
            headStrings.add("dHA");
            headStrings.add("dVD");
            headStrings.add("dHD");
        } else {
            headStrings.add(getString(R.string.ItemSerial));
            headStrings.add(getString(R.string.name2));
            headStrings.add(getString(R.string.N));
            headStrings.add(getString(R.string.E));
            headStrings.add(getString(R.string.Z));
            headStrings.add(getString(R.string.horizontalAngle));
            headStrings.add(getString(R.string.verticalAngle));
            headStrings.add(getString(R.string.SDText));
        }

        return headStrings;
    }

    private ArrayList<String> getItemArraryList(StationRectionViewModel.ResectionBean resectionBean, int seq) {
        ArrayList<String> headStrings = new ArrayList<String>();
        if (type == 1) {
            headStrings.add(resectionBean.pointName);
            // dHA is held in seconds and is converted to degrees before it is formatted.
            headStrings.add(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(resectionBean.dHA)));
            headStrings.add(ControlGlobalConstant.showDistanceText(resectionBean.dVD));
            headStrings.add(ControlGlobalConstant.showDistanceText(resectionBean.dHD));
        } else {
            headStrings.add("" + seq);
            headStrings.add(resectionBean.pointName);
            headStrings.add(ControlGlobalConstant.showDistanceText(resectionBean.N));
            headStrings.add(ControlGlobalConstant.showDistanceText(resectionBean.E));
            headStrings.add(ControlGlobalConstant.showDistanceText(resectionBean.Z));
            // NaN marks a point with no observation yet, and "-" is shown for it.
            headStrings.add(!Double.isNaN(resectionBean.Ha) ? ControlGlobalConstant.showAngleText(resectionBean.Ha) : "-");
            headStrings.add(!Double.isNaN(resectionBean.Va) ? ControlGlobalConstant.showAngleText(resectionBean.Va) : "-");
            headStrings.add(!Double.isNaN(resectionBean.Sd) ? ControlGlobalConstant.showDistanceText(resectionBean.Sd) : "-");
        }
        return headStrings;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        // Only event ID 1 rebuilds the view-model rows from the shared survey lists.
        if (event != null && event.getID() == 1) {
            if (ControlGlobalConstant.mInputPointList == null) {
                return;
            }

            viewModel.refreshSurveyResectionBean();
        }
    }
}
