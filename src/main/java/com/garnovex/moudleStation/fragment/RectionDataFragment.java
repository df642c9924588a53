/*
 * Shows the result of a resection solve. SurveyRecive events arrive on the main thread through the
 * EventBus. Each event's N, E, Z and three difference values are written into six text rows. The
 * lower rows are relabelled by how many points ControlGlobalConstant.mSurveyPointList holds, and a
 * dialog warns when a difference is over the limit. The last point received is kept in
 * surveyPoint, so the station button can pass its coordinates on to StationRectionComfirmActivity.
 * initData must fill the view arrays before the bus registration in onCreateView, because the
 * handler writes straight into them.
 */
package com.garnovex.moudleStation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleStation.activity.StationRectionComfirmActivity;

import de.greenrobot.event.EventBus;

public class RectionDataFragment extends Fragment {
    private View mRootView;

    private TextView btStation;
    private SurveyData.SurveyPoint surveyPoint;
    /**
     * Unit labels beside each value; they get the distance unit once in initData and are not
     * updated by later events.
     */
    private TextView[] tvUnites;
    /**
     * Index order matches the handler: 0 to 5 hold N, E, Z, Hd, Vd, Sd. Indexes 3 to 5 are bound
     * to the tvContain6 to tvContain8 ids.
     */
    private TextView[] pointInfo;
    /**
     * Request code for startActivityForResult on the host activity, so the result is delivered to
     * the activity's onActivityResult, not this fragment's.
     */
    public static int AIRPORT_RESULTE_CODE = 1000;

    private void initData() {
        pointInfo = new TextView[6];
        pointInfo[0] = (TextView) mRootView.findViewById(R.id.tvContain1);
        pointInfo[1] = (TextView) mRootView.findViewById(R.id.tvContain2);
        pointInfo[2] = (TextView) mRootView.findViewById(R.id.tvContain3);
        pointInfo[3] = (TextView) mRootView.findViewById(R.id.tvContain6);
        pointInfo[4] = (TextView) mRootView.findViewById(R.id.tvContain7);
        pointInfo[5] = (TextView) mRootView.findViewById(R.id.tvContain8);
        tvUnites = new TextView[6];
        tvUnites[0] = (TextView) mRootView.findViewById(R.id.tvUnit1);
        tvUnites[1] = (TextView) mRootView.findViewById(R.id.tvUnit2);
        tvUnites[2] = (TextView) mRootView.findViewById(R.id.tvUnit3);
        tvUnites[3] = (TextView) mRootView.findViewById(R.id.tvUnit6);
        tvUnites[4] = (TextView) mRootView.findViewById(R.id.tvUnit7);
        tvUnites[5] = (TextView) mRootView.findViewById(R.id.tvUnit8);

        for (TextView textView : tvUnites) {
            textView.setText(ControlGlobalConstant.getDistanceUnit());
        }
        btStation = (TextView) mRootView.findViewById(R.id.gotoStation);
        btStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until an event has delivered a point, or after a "null"
                // describe has cleared it.
                if (surveyPoint != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getActivity(), StationRectionComfirmActivity.class);
                    bundle.putDouble("N", surveyPoint.N);
                    bundle.putDouble("E", surveyPoint.E);
                    bundle.putDouble("Z", surveyPoint.Z);
                    // Only Ha is passed through secondToDegreed before being stored, here under
                    // "amuize". The bundle travels nested under the "data" extra.
                    bundle.putDouble("amuize", ControlGlobalConstant.secondToDegreed(surveyPoint.Ha));
                    intent.putExtra("data", bundle);
                    getActivity().startActivityForResult(intent, AIRPORT_RESULTE_CODE);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_activity_rection_data, container, false);
        initData();
        initUI();
        // Registration happens after initData so no event can reach unset arrays. The guard stops
        // a double registration when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps events from writing into the text views of a destroyed
        // layout.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SurveyData.SurveyRecive point) {
        if (point.getPoint() != null) {
            surveyPoint = point.getPoint();
            pointInfo[0].setText(ControlGlobalConstant.showDistanceText(point.getPoint().N));
            pointInfo[1].setText(ControlGlobalConstant.showDistanceText(point.getPoint().E));
            pointInfo[2].setText(ControlGlobalConstant.showDistanceText(point.getPoint().Z));
            // Rows 3 to 5 first get Hd, Vd, Sd; the two-point branch below overwrites rows 3 and
            // 4.
            pointInfo[3].setText(ControlGlobalConstant.showDistanceText(point.getPoint().Hd));
            pointInfo[4].setText(ControlGlobalConstant.showDistanceText(point.getPoint().Vd));
            pointInfo[5].setText(ControlGlobalConstant.showDistanceText(point.getPoint().Sd));
            TextView textView1=(TextView) mRootView.findViewById(R.id.tvPointCodeTitle);
            TextView titlex=(TextView) mRootView.findViewById(R.id.tvTitle6);
            TextView titley=(TextView) mRootView.findViewById(R.id.tvTitle7);
            TextView titlez=(TextView) mRootView.findViewById(R.id.tvTitle8);
            titlex.setText("dN：");
            titley.setText("dE：");
            // With more than two points the rows read dN, dE, dZ under a standard deviation title.
            // A dialog appears if Hd, Vd or Sd is over 1; for example Hd 0.8 with Vd 1.2 still
            // warns. With fewer than two points only the dN and dE labels are set.
            if(ControlGlobalConstant.mSurveyPointList.size()>2){
                titlez.setText("dZ：");
                mRootView.findViewById(R.id.layout9).setVisibility(View.VISIBLE);
                textView1.setText(this.getActivity().getResources().getString(R.string.standardDeviation));
                if(point.getPoint().Hd>1||point.getPoint().Sd>1||point.getPoint().Vd>1){
                    SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.overtolerance), null);
                    simpleInputDialog.setEdiable(false);
                    simpleInputDialog.show();
                }
            }else  if(ControlGlobalConstant.mSurveyPointList.size()==2){
                pointInfo[3].setText(ControlGlobalConstant.showDistanceText(point.getPoint().Vd));
                pointInfo[4].setText(ControlGlobalConstant.showDistanceText(point.getPoint().Sd));
                titlex.setText(" dZ：");
                titley.setText("dHD：");
                mRootView.findViewById(R.id.layout9).setVisibility(View.INVISIBLE);
                textView1.setText(this.getActivity().getResources().getString(R.string.calulateReusult));
                // The tolerance is checked against the raw Sd, not the formatted text; 0.006 warns
                // and 0.005 does not.
                if(point.getPoint().Sd>0.005){
                    SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.overtolerance), null);
                    simpleInputDialog.setEdiable(false);
                    simpleInputDialog.show();
                }
            }
        } else {
            // Only the describe "null" clears the rows and surveyPoint. Any other event without a
            // point leaves the last result on screen and still usable by the station button.
            if (point.getDescribe().compareTo("null") == 0) {
                surveyPoint = null;
                pointInfo[0].setText("");
                pointInfo[1].setText("");
                pointInfo[2].setText("");
                pointInfo[3].setText("");
                pointInfo[4].setText("");
                pointInfo[5].setText("");
            }
        }
    }

    private void initUI() {

    }
}
