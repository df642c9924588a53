/*
 * Gathers the observed points of an opposite-side survey in a list and turns them into azimuth,
 * horizontal distance, slope distance, height difference and slope for pairs of points. Points are
 * appended when a refresh event with ID 1 arrives on the EventBus, and a row is removed through a
 * one-item operation dialog. Calculate copies the list into the activity-scoped view model, pairs
 * the points either as a chain or anchored to the first point, depending on the lock switch, and
 * posts the results as a SurveyRecive event. An exit event from the hosting activity opens a
 * confirmation dialog that finishes the activity.
 */
package com.garnovex.moudleCollect.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.bean.SurveyData.SurveyPoint;
import com.peldeno.bean.SurveyData.SurveyRecive;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinFragmentCollectPointOppsiteBinding;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.moudleCollect.activity.OppsiteAddPointActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectPointOppsiteFragment2 extends Fragment {

    private View mRootView;
    private SkinFragmentCollectPointOppsiteBinding binding;
    private PointAdapter adapter;
    private CollectFTransitdataVModel collectFTransitdataVModel;
    /**
     * Row index of the last clicked item. The remove listener reads it after the operation dialog
     * closes, so it must be set before that dialog is shown.
     */
    private int recordIndex;
    /**
     * Mirrors the selected state of ivSwitch. When true, every pair uses the first point as its
     * front point; when false, the points are paired in sequence.
     */
    private boolean islOCK;
    private ImageView ivSwitch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_fragment_collect_point_oppsite, container, false);
        binding = DataBindingUtil.bind(mRootView);
        // Scoping the view model to the activity lets other screens of the same activity read the
        // points and flags this fragment writes into it.
        collectFTransitdataVModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        binding.setTransitData(collectFTransitdataVModel);
        TextView tvSurvey = mRootView.findViewById(R.id.tvSurvey);
        tvSurvey.setText(R.string.survey);
        initData();
        // The guard keeps a second onCreateView on the same fragment instance from registering it
        // twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with ID 1 that carry a point add a row. This fragment itself posts ID 0 after
     * calculating, and that event is ignored here.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (event != null && event.getID() == 1) {
            if (adapter != null && event.getPoint() != null) {
                adapter.addData(event.getPoint());
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(CustomCollectActivity.ExitEvent event){
        showExitDialog();
    }

    private void initData() {
        RecyclerView mRecyclerView = mRootView.findViewById(R.id.rvPoints);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PointAdapter(R.layout.skin_program_resection_station_list_item);
        // Tapping a row records its position and opens the operation dialog. Its only entry,
        // remove, is handled by onSelectListener.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            recordIndex = position;
            ArrayList<String> dataList = new ArrayList<>();
            dataList.add(getResources().getString(R.string.menu_remove));
            SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, dataList, -1, onSelectListener);
            dialog.show();
        });
        mRecyclerView.setAdapter(adapter);
        //add
        mRootView.findViewById(R.id.tvSurvey).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OppsiteAddPointActivity.class);
            // The add screen is seeded with a name: the last name from PointManager when the list
            // is empty, otherwise the name of the last row. firstPoint tells it whether the list
            // was empty.
            intent.putExtra("pointName",
                    adapter.getData().size() == 0 ? PointManager.getInstance(getActivity()).getLastName()
                            : adapter.getData().get(adapter.getData().size() - 1).pointName);
            intent.putExtra("firstPoint", adapter.getData().size() == 0 ? true : false);
            startActivity(intent);
        });

        // A placeholder point at N=E=Z=0 is published to the activity's live data as soon as the
        // view is built, before any calculation runs.
        SurveyPoint surveyPoint = new SurveyPoint();
        surveyPoint.pointName = getString(R.string.RoadDesignStakeoutCalPoint);
        surveyPoint.N = 0;
        surveyPoint.E = 0;
        surveyPoint.Z = 0;
        CustomCollectActivity.surveyPointLiveD.setValue(surveyPoint);
        //calculate
        mRootView.findViewById(R.id.tvCalculate).setOnClickListener(v -> {
            // Calculating needs at least one point; with an empty list only a toast is shown.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                // The view model list is cleared first so that repeated presses do not pile up
                // copies of the same points.
                collectFTransitdataVModel.clearList();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    collectFTransitdataVModel.setPoint(adapter.getData().get(i));
                }
                CustomCollectActivity.surveyPoint = new SurveyPoint();
                collectFTransitdataVModel.setIsLock(islOCK);
                collectFTransitdataVModel.setCalP(adapter.getData().get(0));
                // The lock state is read when the button is pressed, so toggling the switch
                // afterwards does not change results that were already posted.
                ArrayList<ArrayList<Double>> calculateResultList = calculate(adapter.getData(), islOCK);
                EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(0));
                EventBus.getDefault().post(new SurveyRecive(adapter.getData().size(), calculateResultList, islOCK));
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.skin_one_point_less), Toast.LENGTH_SHORT).show();
            }
        });
        mRootView.findViewById(R.id.layoutLock).setVisibility(View.VISIBLE);
        ivSwitch = mRootView.findViewById(R.id.ivSwitch);
        // The switch is the only writer of islOCK, and each tap flips both the icon state and the
        // flag.
        ivSwitch.setOnClickListener(view -> {
            ivSwitch.setSelected(!ivSwitch.isSelected());
            islOCK = ivSwitch.isSelected();
        });
    }

    /**
     * The result holds one five-value list per pair. A single point is paired with the survey
     * station stored in SharedPreferencesWrapper. For points A, B, C, locked gives (A,B),(A,C) and
     * unlocked gives (A,B),(B,C), so n points always give n-1 results.
     */
    private ArrayList<ArrayList<Double>> calculate(List<SurveyPoint> list, boolean isLocked) {
        ArrayList<ArrayList<Double>> result = new ArrayList<>();
        if (list.size() == 1) {
            result.add(oppositeSurveyCalculate(SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation(),
                    list.get(0)));
            return result;
        }
        if (isLocked) {
            for (int i = 0; i < list.size() - 1; i++) {
                result.add(oppositeSurveyCalculate(list.get(0), list.get(i + 1)));
            }
        } else {
            for (int i = 0; i < list.size() - 1; i++) {
                result.add(oppositeSurveyCalculate(list.get(i), list.get(i + 1)));
            }
        }
        return result;
    }

    /*两点间方位角、平距、斜距、高差、坡度*/
    private ArrayList<Double> oppositeSurveyCalculate(SurveyData.SurveyFrontPoint
                                                              frontPoint, SurveyPoint backPoint) {
        // Computes the values for the station-to-point case. The arithmetic is the same as in the
        // SurveyPoint overload below; only the type of the front point differs.
        BaseCalculateManager mBaseCalculateManager = BaseCalculateManager.getInstance();
        ArrayList<Double> result = new ArrayList<>();
        //方位角
        double azimuth = mBaseCalculateManager.azimuthCalculate(frontPoint.N, frontPoint.E, backPoint.N, backPoint.E);
        //平距
        double dis = Math.sqrt(Math.pow(backPoint.N - frontPoint.N, 2) + Math.pow(backPoint.E - frontPoint.E, 2));
        // 高差
        double dFront = backPoint.Z - frontPoint.Z;
        // 斜距
        double distance = Math.sqrt(dis * dis + dFront * dFront);
        // 坡度
        double slope = 0;
        if (Math.abs(dFront) < 0.001) {
            slope = 10000;
        } else {
            slope = dFront / dis;
            double ratio = Math.abs(100 / slope);
        }
        result.add(azimuth);
        result.add(dis);
        result.add(distance);
        result.add(dFront);
        result.add(slope);
        return result;
    }

    /*两点间方位角、平距、斜距、高差、坡度*/
    private ArrayList<Double> oppositeSurveyCalculate(SurveyPoint frontPoint, SurveyPoint backPoint) {
        // Example with front (N0,E0,Z0)=(0,0,0) and back (3,4,0.5): horizontal distance
        // sqrt(9+16)=5, height difference 0.5, slope distance sqrt(25+0.25)≈5.025, slope
        // 0.5/5=0.1.
        BaseCalculateManager mBaseCalculateManager = BaseCalculateManager.getInstance();
        ArrayList<Double> result = new ArrayList<>();
        //方位角
        double azimuth = mBaseCalculateManager.azimuthCalculate(frontPoint.N, frontPoint.E, backPoint.N, backPoint.E);
        //平距
        double dis = Math.sqrt(Math.pow(backPoint.N - frontPoint.N, 2) + Math.pow(backPoint.E - frontPoint.E, 2));
        // 高差
        double dFront = backPoint.Z - frontPoint.Z;
        // 斜距
        double distance = Math.sqrt(dis * dis + dFront * dFront);
        // 坡度
        double slope = 0;
        // A height difference under 0.001 counts as level, and slope is then set to the marker
        // 10000 instead of being divided out. If the points share N and E but differ in Z,
        // dFront/dis divides by zero and the slope becomes infinite.
        if (Math.abs(dFront) < 0.001) {
            slope = 10000;
        } else {
            slope = dFront / dis;
            double ratio = Math.abs(100 / slope);
        }
        // Callers rely on this order: azimuth, horizontal distance, slope distance, height
        // difference, slope.
        result.add(azimuth);
        result.add(dis);
        result.add(distance);
        result.add(dFront);
        result.add(slope);
        return result;
    }

    /**
     * Exposes the current lock state to code that holds this fragment.
     */
    public boolean isIslOCK() {
        return islOCK;
    }

    private class PointAdapter extends BaseQuickAdapter<SurveyPoint, BaseViewHolder> {
        public PointAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SurveyPoint item) {
            TextView[] tvTexts = new TextView[]{
                    helper.itemView.findViewById(R.id.tv1),
                    helper.itemView.findViewById(R.id.tv2),
                    helper.itemView.findViewById(R.id.tv3),
                    helper.itemView.findViewById(R.id.tv4),
                    helper.itemView.findViewById(R.id.tv5),
                    helper.itemView.findViewById(R.id.tv6),
                    helper.itemView.findViewById(R.id.tv7),
                    helper.itemView.findViewById(R.id.tv0)
            };
            // Columns are name, N, E, Z, horizontal angle, vertical angle and slope distance. The
            // angles are converted from seconds to degrees before they are formatted.
            tvTexts[0].setText(item.pointName);
            tvTexts[1].setText(ControlGlobalConstant.showDistanceText(item.N));
            tvTexts[2].setText(ControlGlobalConstant.showDistanceText(item.E));
            tvTexts[3].setText(ControlGlobalConstant.showDistanceText(item.Z));
            tvTexts[4].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(item.Ha)));
            tvTexts[5].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(item.Va)));
            tvTexts[6].setText(ControlGlobalConstant.showDistanceText(item.Sd));
            // The label follows the row position, so after a removal the rows are renumbered P1,
            // P2 and so on.
            tvTexts[7].setText("P" + (helper.getPosition() + 1));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Rows alternate between two background colours by the parity of their position. The
            // library's own binding runs afterwards through super.
            if (position % 2 != 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#d9d9d9"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
            super.onBindViewHolder(holder, position);
        }
    }

    private void showExitDialog() {
        // The input dialog is made read-only and serves as a yes/no prompt. Confirming finishes
        // the hosting activity and ignores the text.
        SimpleInputDialog inputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.sureExitOppositeSide), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String text) {
                getActivity().finish();
            }
        });
        inputDialog.setEdiable(false);
        inputDialog.show();
    }

    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int selectIndex) {
            // Index 0 is the only entry built in the dialog list, so any other value does nothing.
            if (selectIndex == 0) {
                adapter.remove(recordIndex);
                adapter.notifyDataSetChanged();
            }
        }
    };
}
