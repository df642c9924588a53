/*
 * Shows, for one survey station, the distances measured in each round on the front side and the
 * back side, as two lists with a header and an average for each side. A caller passes a
 * WireStationSurvey to update, which stores it and redraws once the view exists; onCreateView
 * redraws a survey that arrived earlier. updateUI hands the same round list to both adapters, and
 * each DistanceAdapter's isFrontSide flag picks which measurements its rows show.
 */
package com.garnovex.moudleCollect.wirecover.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleCollect.wirecover.model.WirePointBean;
import com.garnovex.moudleCollect.wirecover.model.WirePointSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireStationSurvey;

public class WireDistanceFragment extends Fragment {

    private View mRootView;
    private RecyclerView rvPre;
    private RecyclerView rvBack;
    private DistanceAdapter preAdapter;
    private DistanceAdapter backAdapter;

    private TextView tvPreSide;
    private TextView tvBackSide;
    private TextView tvPreSideAverage;
    private TextView tvBackSideAverage;

    private WireStationSurvey stationSurvey;

    /**
     * Needs mRootView already inflated, so onCreateView calls it right after inflate. Nested
     * scrolling is turned off so the two lists don't run nested scrolling of their own.
     */
    private void initViews() {
        rvPre = (RecyclerView) (mRootView.findViewById(R.id.rvPre));
        rvBack = (RecyclerView) (mRootView.findViewById(R.id.rvBack));

        // true makes this the front-side list; backAdapter below gets false and shows the mirrored
        // pairing.
        preAdapter = new DistanceAdapter(true);
        backAdapter = new DistanceAdapter(false);

        rvPre.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBack.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPre.setAdapter(preAdapter);
        rvBack.setAdapter(backAdapter);
        rvPre.setNestedScrollingEnabled(false);
        rvBack.setNestedScrollingEnabled(false);

        tvPreSide = (TextView) mRootView.findViewById(R.id.tvPreSide);
        tvBackSide = (TextView) mRootView.findViewById(R.id.tvBackSide);
        tvPreSideAverage = (TextView) mRootView.findViewById(R.id.tvPreSideAverage);
        tvBackSideAverage = (TextView) mRootView.findViewById(R.id.tvBackSideAverage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_fragment_wire_distance, container, false);
        initViews();

        if(stationSurvey != null) updateUI();

        return mRootView;
    }

    /**
     * The preAdapter check matters because isAdded() can already be true before onCreateView has
     * run initViews.
     */
    public void update(WireStationSurvey stationSurvey){
        this.stationSurvey = stationSurvey;
        // Before the fragment is added and its view built, only the survey is kept, and onCreateView draws it later.
        if(isAdded() && preAdapter != null){
            updateUI();
        }
    }

    /**
     * Assumes stationSurvey is non-null and initViews has run; both callers check this first.
     */
    private void updateUI(){
        preAdapter.setNewData(stationSurvey.getRoundSurveys());
        backAdapter.setNewData(stationSurvey.getRoundSurveys());

        // Headers come only from the first round's left-face front and back points. With no
        // rounds, the header texts keep whatever they showed before.
        if(stationSurvey.getRoundSurveys().size() > 0) {

            WirePointBean stationPoint = stationSurvey.getStationPoint();
            WirePointBean frontPoint = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint();
            WirePointBean backPoint = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint();

            String frontRichTextStr = "";
            String backRichTextStr = "";

            // The station point is assumed non-null whenever a front or back point exists. A
            // missing point leaves its header empty, e.g. a front point with a null back point
            // sets tvBackSide to "".
            if (frontPoint != null)
                frontRichTextStr = stationPoint.getPointName() + " - " + frontPoint.getPointName();
            if (backPoint != null)
                backRichTextStr = stationPoint.getPointName() + " - " + backPoint.getPointName();

            tvPreSide.setText(frontRichTextStr);
            tvBackSide.setText(backRichTextStr);

        }

        // Index 0 holds the front-side average and index 1 the back-side average; -1 means no
        // average, shown as blank text.
        double[] averageDistance = stationSurvey.getAverageDistance();
        if(averageDistance[0] != -1){
            tvPreSideAverage.setText(ControlGlobalConstant.showDistanceText(averageDistance[0]));
        }else{
            tvPreSideAverage.setText("");
        }
        if(averageDistance[1] != -1){
            tvBackSideAverage.setText(ControlGlobalConstant.showDistanceText(averageDistance[1]));
        }else{
            tvBackSideAverage.setText("");
        }
    }

    /**
     * Binds one WireRoundSurvey per row. The isFrontSide flag decides which face and direction
     * feed the left, right and average columns.
     */
    private class DistanceAdapter extends BaseQuickAdapter<WireRoundSurvey, BaseViewHolder> {
        private boolean isFrontSide;

        public DistanceAdapter(boolean isFrontSide) {
            super(R.layout.item_wire_distance);
            this.isFrontSide = isFrontSide;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WireRoundSurvey item) {
            View view = helper.itemView;
            if (view == null) return;

            TextView tvRoundTimes = (TextView) view.findViewById(R.id.tvRoundTimes);
            // The round number is the item's position plus one, so the third round shows "3".
            tvRoundTimes.setText("" + (getData().indexOf(item) + 1));
            TextView tvLeft = (TextView) view.findViewById(R.id.tvLeftDistance);
            TextView tvRight = (TextView) view.findViewById(R.id.tvRightDistance);
            TextView tvAverage = (TextView) view.findViewById(R.id.tvDistanceAverage);

            WirePointSurvey leftWirePointSurvey = item.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = item.getRightWirePointSurvey();

            // Front side pairs the left face's front distance with the right face's back distance.
            // The average shows only when both were surveyed, so one missing value blanks it.
            if(isFrontSide){
                if(leftWirePointSurvey.frontPointSurveyed()) {
                    tvLeft.setText(ControlGlobalConstant.showDistanceText(leftWirePointSurvey.getFrontSideSD()));
                }else{
                    tvLeft.setText("");
                }
                if(rightWirePointSurvey.backPointSurveyed()){
                    tvRight.setText(ControlGlobalConstant.showDistanceText(rightWirePointSurvey.getBackSideSD()));
                }else{
                    tvRight.setText("");
                }
                if(leftWirePointSurvey.frontPointSurveyed() && rightWirePointSurvey.backPointSurveyed()) {
                    tvAverage.setText(ControlGlobalConstant.showDistanceText(item.getAverageFrontSideSD()));
                }else{
                    tvAverage.setText("");
                }
            }else{
                // Back side mirrors it: the left face's back distance and the right face's front
                // distance, with the back-side average shown only when both exist.
                if(leftWirePointSurvey.backPointSurveyed()){
                    tvLeft.setText(ControlGlobalConstant.showDistanceText(leftWirePointSurvey.getBackSideSD()));
                }else{
                    tvLeft.setText("");
                }
                if(rightWirePointSurvey.frontPointSurveyed()){
                    tvRight.setText(ControlGlobalConstant.showDistanceText(rightWirePointSurvey.getFrontSideSD()));
                }else{
                    tvRight.setText("");
                }
                if(rightWirePointSurvey.frontPointSurveyed() && leftWirePointSurvey.backPointSurveyed()) {
                    tvAverage.setText(ControlGlobalConstant.showDistanceText(item.getAverageBackSideSD()));
                }else{
                    tvAverage.setText("");
                }
            }
        }
    }
}
