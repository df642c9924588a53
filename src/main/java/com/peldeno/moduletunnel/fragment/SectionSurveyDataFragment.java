/*
 * Shows the most recent surveyed point and offers a button to the backbreak analysis screen. The
 * display covers name, code, N/E/Z, horizontal and vertical angles, three distances and a computed
 * mileage. onCreateView inflates the layout, binds the text views in initData and only then
 * registers with EventBus. Each SurveyRecive event either fills the views or, when it carries no
 * point and its description is the text "null", blanks them. The mileage comes from getMileage,
 * which projects the point onto the stake line and asks RoadDesignManage for the mileage at that
 * spot.
 */
package com.peldeno.moduletunnel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.bean.SurveyData;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.activity.BackBreakAnalyseActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 断面采集数据
 */

public class SectionSurveyDataFragment extends RepeatNameHandleUtil {

    /**
     * Unit labels, index-aligned with pointInfo.
     */
    private TextView[] tvUnites;
    private View mRootView;
    private TextView[] pointMess;
    /**
     * Nine value views in display order: N, E, Z, horizontal angle, vertical angle, three
     * distances and mileage.
     */
    private TextView[] pointInfo;

    private void initData() {
        pointMess = new TextView[2];
        pointMess[0] = mRootView.findViewById(R.id.tvPointName);
        pointMess[1] = mRootView.findViewById(R.id.tvPointCode);

        pointInfo = new TextView[9];
        pointInfo[0] = mRootView.findViewById(R.id.tvContain1);
        pointInfo[1] = mRootView.findViewById(R.id.tvContain2);
        pointInfo[2] = mRootView.findViewById(R.id.tvContain3);
        pointInfo[3] = mRootView.findViewById(R.id.tvContain4);
        pointInfo[4] = mRootView.findViewById(R.id.tvContain5);
        pointInfo[5] = mRootView.findViewById(R.id.tvContain6);
        pointInfo[6] = mRootView.findViewById(R.id.tvContain7);
        pointInfo[7] = mRootView.findViewById(R.id.tvContain8);
        pointInfo[8] = mRootView.findViewById(R.id.tvContain9);

        tvUnites = new TextView[9];
        tvUnites[0] = mRootView.findViewById(R.id.tvUnit1);
        tvUnites[1] = mRootView.findViewById(R.id.tvUnit2);
        tvUnites[2] = mRootView.findViewById(R.id.tvUnit3);
        tvUnites[3] = mRootView.findViewById(R.id.tvUnit4);
        tvUnites[4] = mRootView.findViewById(R.id.tvUnit5);
        tvUnites[5] = mRootView.findViewById(R.id.tvUnit6);
        tvUnites[6] = mRootView.findViewById(R.id.tvUnit7);
        tvUnites[7] = mRootView.findViewById(R.id.tvUnit8);
        tvUnites[8] = mRootView.findViewById(R.id.tvUnit9);

        // Every label first gets the distance unit, then entries 3 and 4 are overwritten with the
        // angle units because those rows show angles.
        for (TextView tvUnit : tvUnites) {
            tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        }

        tvUnites[3].setText(ControlGlobalConstant.getAngleUnit());
        tvUnites[4].setText(ControlGlobalConstant.getVerticalAngleUnit());

        mRootView.findViewById(R.id.btBackBreak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analysis needs a designed outline. If none of outline types 0, 1 and 2 has any
                // module, a toast asks the user to design one and the screen is not opened.
                if (RoadDesignManage.GetInstance().getOutLineMoudleCount(0) <= 0
                        && RoadDesignManage.GetInstance().getOutLineMoudleCount(1) <= 0
                        && RoadDesignManage.GetInstance().getOutLineMoudleCount(2) <= 0) {
                    Toast.makeText(getActivity(), getString(R.string.please_design_the_outline_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // requireNonNull throws at once if the fragment has no activity, instead of
                // passing null as the context.
                intent.setClass(Objects.requireNonNull(getActivity()), BackBreakAnalyseActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Projects the coordinate onto the polyline of valid stakes and returns the design mileage at
     * the foot point; the offset and element index from the same call are dropped.
     */
    public double getMileage(Coordinate coordinate) {
        List<StakeCoordinate> stakeCoordinateList = RoadStakeManage.GetInstance().getValidIndexList(new ArrayList<>(), true, true, true);
        Coordinate[] coordinateList = new Coordinate[stakeCoordinateList.size()];
        for (int i = 0; i < stakeCoordinateList.size(); i++) {
            // North is stored as x and east as y, matching the order used for the incoming
            // coordinate in onEventMainThread.
            coordinateList[i] = new Coordinate(stakeCoordinateList.get(i).getNorth(), stakeCoordinateList.get(i).getEast());
        }
        SurveyMath surveyMath = new SurveyMath();
        Coordinate pCoordinate = surveyMath.footOfPerpendicular(coordinateList, coordinate);
        // One-element arrays act as output parameters for getMileageAndOffset.
        double[] Mileage = new double[1];
        double[] offset = new double[1];
        int[] nIndex = new int[1];

        RoadDesignManage.GetInstance().getMileageAndOffset(pCoordinate.x, pCoordinate.y, Mileage, offset, nIndex);
        return Mileage[0];
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_section_survey_data, container, false);
        // Views are bound before the EventBus registration below, so events only arrive once the
        // view arrays exist.
        initData();

        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view so events stop writing into views that are gone; the
        // next onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final SurveyData.SurveyRecive surveyRecive) {

        // A point fills every view; both angles arrive in seconds and are converted to degrees
        // before formatting.
        if (surveyRecive.getPoint() != null) {
            pointMess[0].setText(surveyRecive.getPoint().pointName);
            pointMess[1].setText(surveyRecive.getPoint().pointCode);
            pointInfo[0].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getPoint().N));
            pointInfo[1].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getPoint().E));
            pointInfo[2].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getPoint().Z));
            // The horizontal angle also passes through transAngleLeft before display.
            pointInfo[3].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(surveyRecive.getPoint().Ha))));
            pointInfo[4].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(surveyRecive.getPoint().Va)));
            pointInfo[5].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getPoint().Hd));
            pointInfo[6].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getPoint().Vd));
            pointInfo[7].setText(ControlGlobalConstant.showDistanceText(surveyRecive.getPoint().Sd));
            // Mileage is recomputed from the point's N and E on every event, which rebuilds the
            // stake polyline each time.
            pointInfo[8].setText(ControlGlobalConstant.showDistanceText(getMileage(new Coordinate(surveyRecive.getPoint().N, surveyRecive.getPoint().E))));
        } else if (surveyRecive.getDescribe().compareTo("null") == 0) {
            pointMess[0].setText("");
            pointMess[1].setText("");
            pointInfo[0].setText("");
            pointInfo[1].setText("");
            pointInfo[2].setText("");
            pointInfo[3].setText("");
            pointInfo[4].setText("");
            pointInfo[5].setText("");
            pointInfo[6].setText("");
            pointInfo[7].setText("");
            pointInfo[8].setText("");
        }
    }
}
