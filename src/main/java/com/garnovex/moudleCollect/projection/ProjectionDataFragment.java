/*
 * Shows the result of a projection calculation and lets the user save it or stake it out. The
 * fragment is registered on EventBus from onCreate to onDestroy. A posted list of coordinates
 * fills the result's N, E, Z and three derived distances, and copies the result into resultPoint.
 * Save and stakeout both refuse to act until a result has arrived. Save stores resultPoint as a
 * calculated point with the entered name and code. Stakeout opens the stakeout screen and then
 * posts resultPoint on EventBus.
 */
package com.garnovex.moudleCollect.projection;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.vividsolutions.jts.geom.Coordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ProjectionDataFragment extends RepeatNameHandleUtil implements View.OnClickListener {
    private View mRootView;
    private TextView[] tvUnits;
    private TextView tvNp;
    private TextView tvEp;
    private TextView tvZp;
    private TextView tvName;
    private TextView tvLong;
    private TextView tvOffest;
    private TextView tvDelh;
    private TextView btnStakeout;
    private CodeSelectView codeSelectView;
    private Coordinate startPoint;
    /**
     * These are set together by onEventMainThread. calResult stays null until the first non-empty
     * list arrives, and save and stakeout treat null as "no result yet".
     */
    private Coordinate projectionPoint;
    private Coordinate calResult;
    private TextView btnSave;
    private TextView btnPreStep;
    /**
     * A single instance is updated in place: its coordinates change on each event, and its name
     * and code change on each save or stakeout.
     */
    private SurveyData.SurveyPoint resultPoint = new SurveyData.SurveyPoint();

    private void findViews() {
        btnStakeout = (TextView) mRootView.findViewById(R.id.btnStakeout);
        btnSave = (TextView) mRootView.findViewById(R.id.btnSave);
        btnPreStep = (TextView) mRootView.findViewById(R.id.btnPreStep);

        tvNp = (TextView) mRootView.findViewById(R.id.tvNp);
        tvEp = (TextView) mRootView.findViewById(R.id.tvEp);
        tvZp = (TextView) mRootView.findViewById(R.id.tvZp);
        tvLong = (TextView) mRootView.findViewById(R.id.tvLong);
        tvOffest = (TextView) mRootView.findViewById(R.id.tvOffest);
        tvDelh = (TextView) mRootView.findViewById(R.id.tvDelh);
        tvUnits = new TextView[6];
        tvUnits[0] = (TextView) mRootView.findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) mRootView.findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) mRootView.findViewById(R.id.tvUnit3);
        tvUnits[3] = (TextView) mRootView.findViewById(R.id.tvUnit4);
        tvUnits[4] = (TextView) mRootView.findViewById(R.id.tvUnit5);
        tvUnits[5] = (TextView) mRootView.findViewById(R.id.tvUnit6);
        tvName = (TextView) mRootView.findViewById(R.id.edContain1);
        codeSelectView = (CodeSelectView) mRootView.findViewById(R.id.codeSelectView);
        // All six unit labels are set to the current distance unit once, when the view is built.
        for (TextView tvUnit : tvUnits) {
            tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        }
        btnStakeout.setOnClickListener(this);
        btnPreStep.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPreStep) {
            // Finishes the whole host activity rather than switching back to the point page.
            getActivity().finish();
        } else if (id == R.id.btnSave) {
            if (calResult == null) {
                Toast.makeText(getActivity(), R.string.noCalculateResult, Toast.LENGTH_SHORT).show();
                return;
            }
            // A name is required for saving but not for stakeout, which passes the text through
            // even when it is empty.
            if (TextUtils.isEmpty(tvName.getText().toString())) {
                Toast.makeText(getActivity(), R.string.pleaseInputPointName, Toast.LENGTH_SHORT).show();
                return;
            }
            resultPoint.pointName = tvName.getText().toString();
            resultPoint.pointCode = codeSelectView.getCode();

            // The point type is passed to saveData as an argument; resultPoint.type itself is set
            // only in the stakeout branch.
            ControlGlobalConstant.saveData(getActivity(), resultPoint, SurveyPointType.type_calculate_point);
            Toast.makeText(getActivity(), R.string.global_save_success, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btnStakeout) {
            if (calResult == null) {
                Toast.makeText(getActivity(), R.string.noCalculateResult_Stakeout, Toast.LENGTH_SHORT).show();
                return;
            }
            resultPoint.pointName = tvName.getText().toString();
            resultPoint.pointCode = codeSelectView.getCode();
            resultPoint.type = SurveyPointType.type_calculate_point;
            ARouter.getInstance().build("/MoudleStakeout/CustomStakeoutActivity").navigation();
            // The 500 ms delay gives the stakeout screen time to start and register before the
            // point is posted. A plain post is not sticky, so a subscriber that registers after it
            // misses the point.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(resultPoint);
                }
            }, 500);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.projection_point_data, container, false);
        findViews();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register in onCreate, so the bus
        // stops delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(ArrayList<Coordinate> arrayList) {
        // An empty list is ignored. Otherwise entries 0, 1 and 2 are read as start,
        // projectionPoint and calResult.
        if (arrayList.size() == 0) {
            return;
        }
        startPoint = arrayList.get(0);
        projectionPoint = arrayList.get(1);
        calResult = arrayList.get(2);
        tvNp.setText(ControlGlobalConstant.showDistanceText(calResult.x));
        tvEp.setText(ControlGlobalConstant.showDistanceText(calResult.y));
        tvZp.setText(ControlGlobalConstant.showDistanceText(calResult.z));
        resultPoint.N = calResult.x;
        resultPoint.E = calResult.y;
        resultPoint.Z = calResult.z;

        // Length is GetDistanceZ from start to the result, and offset is GetDistanceZ from
        // projectionPoint to the result, each using the x, y and z of both points.
        tvLong.setText(ControlGlobalConstant.showDistanceText(CommonFunction.GetDistanceZ(startPoint.x, startPoint.y, startPoint.z, calResult.x, calResult.y, calResult.z)));
        tvOffest.setText(ControlGlobalConstant.showDistanceText(CommonFunction.GetDistanceZ(projectionPoint.x, projectionPoint.y, projectionPoint.z, calResult.x, calResult.y, calResult.z)));
        // Height difference is projectionPoint.z minus calResult.z. For example, 12.5 and 10.0
        // give 2.5, which is positive when projectionPoint is the higher point.
        tvDelh.setText(ControlGlobalConstant.showDistanceText(projectionPoint.z - calResult.z));

    }
}
