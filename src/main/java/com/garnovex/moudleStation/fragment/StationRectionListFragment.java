/*
 * Shows the resection points held by the ViewModel it shares with its activity as a table, in one
 * of two column layouts picked by the type value. Type 1 shows the differences dHA, dVD and dHD;
 * any other type shows coordinates and the raw observations. The first onCreateView call registers
 * the fragment as a ViewModel listener and an EventBus subscriber, and onDestroy removes both.
 * ViewModel changes redraw the adapter, a computed station result fills in the differences for
 * type 1, and a refresh event with ID 1 adds a row.
 */
package com.garnovex.moudleStation.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleStation.R;
import com.garnovex.moudleStation.view.StationRectionViewModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class StationRectionListFragment extends CustomListViewFragData implements StationRectionViewModel.StationRectionListener {

    /**
     * Row last tapped, kept so the option dialog's listener acts on that row's index in the global
     * point lists.
     */
    private int recordIndex;



    private StationRectionViewModel viewModel;


    /**
     * 1 selects the difference columns; every other value selects the coordinate and observation
     * columns.
     */
    private int type = 0;




    /**
     * The header order must match the cell order built by getItemArraryList(ResectionBean): the
     * name, then three cells for type 1 or six otherwise.
     */
    private ArrayList<String> getHead() {
        ArrayList<String> heads = new ArrayList<>();
        heads.add(getString(R.string.name2));
        if (type == 1){
            heads.add("dHA");
            heads.add("dVD");
            heads.add("dHD");
        }else {
            heads.add(getString(R.string.N));
            heads.add(getString(R.string.E));
            heads.add(getString(R.string.Z));
            heads.add(getString(R.string.horizontalAngle));
            heads.add(getString(R.string.verticalAngle));
            heads.add(getString(R.string.SDText));
        }

        return heads;
    }

    @Override
    protected int getCountItem() {
        // Counts straight from the ViewModel's list, so rows added or removed there show after the
        // next adapter refresh.
        return viewModel.resectionBeans.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        return getItemArraryList(viewModel.resectionBeans.get(position));
    }

    /**
     * Called by the ViewModel after each add, refresh or remove, so every attached fragment
     * redraws.
     */
    @Override
    public void onChange() {
        notifyDataAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setShowSeq(false);
        setShowAdd(false);
        setSelectMore(false);
        // Arguments win over the field, so a type given through setType survives re-creation by
        // the system.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        // The ViewModel, the listener and the EventBus registration are set up only when the view
        // is first built; later calls return the cached root view.
        if (mRootView == null) {
            // Scoped to the activity, so every fragment of that activity reads and changes the
            // same row list.
            viewModel = new ViewModelProvider(requireActivity()).get(StationRectionViewModel.class);
            viewModel.addListener(this);
            super.onCreateView(inflater, container, savedInstanceState);
            mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
            // greenrobot EventBus throws when a subscriber registers twice, so registration is
            // checked first.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        viewModel.removeListener(this);
    }

    /**
     * Only the type 1 table reacts: the station point in the event is used to recompute every
     * row's differences in place, and then the table redraws.
     */
    public void onEventMainThread(SurveyData.SurveyRecive surveyData) {
        if (type != 1) {
            return;
        }
        viewModel.onCalculateError(surveyData);
        notifyDataAdapter();
        EventBus.getDefault().removeStickyEvent(this);
    }
    @Override
    protected void onItemChlick(int position) {
        // The option order must match getSelectListener: index 0 saves a point and index 1 removes
        // the row.
        recordIndex = position;
        ArrayList<String> mArryList = new ArrayList<>();
        mArryList.add(getString(R.string.save));
        mArryList.add(getResources().getString(R.string.menu_remove));
        new SimpleListSelectDialog(
                getActivity(),
                getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item,
                mArryList,
                -1,
                viewModel.getSelectListener(getActivity(),recordIndex)).show();
    }



    @Override
    protected ArrayList<String> recreateHead() {
        return getHead();
    }

    /**
     * Returns the fragment for chaining, and replaces any earlier arguments bundle with one that
     * holds only the type.
     */
    public StationRectionListFragment setType(int type) {
        this.type = type;
        // Kept in the arguments too, so a fragment the system makes again has the same type.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
        return this;
    }

    private ArrayList<String> getItemArraryList(StationRectionViewModel.ResectionBean resectionBean) {

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(resectionBean.pointName);

        if (type == 1) {
            // dHA is converted by secondToDegreed here, while Ha is already in degrees when the
            // ViewModel stores it.
            arrayList.add(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(resectionBean.dHA)));
            arrayList.add(ControlGlobalConstant.showDistanceText(resectionBean.dVD));
            arrayList.add(ControlGlobalConstant.showDistanceText(resectionBean.dHD));
        } else {
            arrayList.add(ControlGlobalConstant.showDistanceText(resectionBean.N));
            arrayList.add(ControlGlobalConstant.showDistanceText(resectionBean.E));
            arrayList.add(ControlGlobalConstant.showDistanceText(resectionBean.Z));
            arrayList.add(ControlGlobalConstant.showAngleText(resectionBean.Ha));
            arrayList.add(ControlGlobalConstant.showAngleText(resectionBean.Va));
            arrayList.add(ControlGlobalConstant.showDistanceText(resectionBean.Sd));
        }

        return arrayList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onEventMainThread(EventRegister.RefreshActivityCallBack refreshActivityCallBack) {
        // Only ID 1 adds a row. The ViewModel posts IDs 2, 3 and 4 itself, so reacting to those
        // would loop.
        if (refreshActivityCallBack != null && refreshActivityCallBack.getID() == 1 && ControlGlobalConstant.mInputPointList != null) {
            viewModel.addResectionBean();
        }
    }
}
