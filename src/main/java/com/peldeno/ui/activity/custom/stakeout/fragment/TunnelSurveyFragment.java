/*
 * Works out where a measured or entered N/E/Z point lies relative to a tunnel outline, and lets
 * the user save that result. Coordinates come from three places: typed into the edit fields,
 * picked from stored points, or delivered by the instrument through the refresh manager callbacks.
 * Each of these fills coord[3..5] and starts a new MyAsyncTask. The task projects the point onto
 * the road design and asks it for the outline result. It then fills the result views and posts a
 * TunnelResultEvent on EventBus. onCreateView must run initDate before initViews, because
 * initViews ends with getTunnelCoordinate, which reads the tunnel settings from the host
 * activity's intent.
 */
package com.peldeno.ui.activity.custom.stakeout.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.data.data.DataManagerActivity;
import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.stakeout.view.SavePointView;
import com.peldeno.ui.activity.custom.stakeout.view.SelectPointView;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.peldeno.ui.activity.custom.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.road.TestPoint;
import com.garnovex.road.TunnelCoordinate;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TunnelSurveyFragment extends Fragment  implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve {
    private View mRootView;
    private TextView tvMileage, tvDeviation, tvX, tvY, tvElevation, tvValue, tvHShift, tvVShift, tvSurvey, tvSave;
    private SkinCustomDistanceEditext etN, etE, etZ;

    /**
     * Fetched from the refresh manager in initDate. After each coordinate callback,
     * setDistanceAndCoordinate is called on it.
     */
    private TServiceAIDLBoardControlManager mServer = null;
    // [0..2] = Hd, Sd, Vd; [3..5] = N, E, Z
    private double[] coord = new double[6];
    /**
     * Horizontal angle at [0] and vertical angle at [1], as the save path reads them. It starts as
     * zeros, so a point saved before any angle arrives stores 0 for both; the angle callback
     * replaces the whole array.
     */
    private double[] angle = new double[3];
    /**
     * Built once in getTunnelCoordinate from the intent settings. Each task run overwrites its
     * north, east, height, index and offset before the design is queried.
     */
    private TunnelCoordinate tunnelCoordinate;
    /**
     * Filled in getTunnelCoordinate from the stakeout manager's current stake coordinate; the
     * survey button refuses to start while it is null.
     */
    private SurveyData.SurveyPoint stakeoutPoint;
    /**
     * A single-element out-parameter. The background task writes the projected mileage into it,
     * and onPostExecute and updateUIWithTunnelResult read it back.
     */
    private final double[] mileage = new double[1];

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.tunnel_survey_fragment, container, false);
        initDate();
        initViews();
        return mRootView;
    }

    /**
     * Copies only N/E/Z of the picked point into coord[3..5], so Hd/Sd/Vd from the last
     * measurement stay in coord[0..2] and go with a later save.
     */
    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> pointList, int position) {
            ContentValues val = pointList.get(position);
            coord[3] = PointManager.getInstance(getActivity()).getX(val);
            coord[4] = PointManager.getInstance(getActivity()).getY(val);
            coord[5] = PointManager.getInstance(getActivity()).getZ(val);
            etN.setText(ControlGlobalConstant.showDistanceText(coord[3]));
            etE.setText(ControlGlobalConstant.showDistanceText(coord[4]));
            etZ.setText(ControlGlobalConstant.showDistanceText(coord[5]));

            new MyAsyncTask().execute();

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(getActivity()).stop();
        KeyFuncManager.getInstance(null).registerSurveyEvent(null);
    }

    /**
     * Binds the views and click handlers, then loads the tunnel settings last, so tunnelCoordinate
     * exists before any click can start a calculation.
     */
    private void initViews() {
        //标题单位
        ((TextView) mRootView.findViewById(R.id.tvTunnelUnit)).setText(String.format(getString(R.string.tunnelUnit), ControlGlobalConstant.getDistanceUnit()));

        //坐标
        etN = (SkinCustomDistanceEditext) mRootView.findViewById(R.id.etTunnelN);
        etE = (SkinCustomDistanceEditext) mRootView.findViewById(R.id.etTunnelE);
        etZ = (SkinCustomDistanceEditext) mRootView.findViewById(R.id.etTunnelZ);
        ImageView ivPointSelect = (ImageView) mRootView.findViewById(R.id.ivPointSelect);

        tvMileage = (TextView) mRootView.findViewById(R.id.tvTunnelMileage);
        tvDeviation = (TextView) mRootView.findViewById(R.id.tvTunnelDeviation);
        tvX = (TextView) mRootView.findViewById(R.id.tvTunnelX);
        tvY = (TextView) mRootView.findViewById(R.id.tvTunnelY);
        tvElevation = (TextView) mRootView.findViewById(R.id.tvTunnelElevation);
        tvValue = (TextView) mRootView.findViewById(R.id.tvTunnelValue);
        tvHShift = (TextView) mRootView.findViewById(R.id.tvTunnelHShift);
        tvVShift = (TextView) mRootView.findViewById(R.id.tvTunnelVShift);

        TextView tvList = (TextView) mRootView.findViewById(R.id.tvTunnelList);
        tvSurvey = (TextView) mRootView.findViewById(R.id.tvTunnelSurvey);
        TextView tvCal = (TextView) mRootView.findViewById(R.id.tvTunnelCal);
        tvSave = (TextView) mRootView.findViewById(R.id.tvTunnelSave);

        ivPointSelect.setOnClickListener(this);
        tvList.setOnClickListener(this);
        tvSurvey.setOnClickListener(this);
        tvCal.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        getTunnelCoordinate();

    }

    /**
     * Registers this fragment as the receiver of angle and coordinate callbacks and keeps the
     * service handle used after each coordinate arrives.
     */
    private void initDate() {
        mServer = SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivPointSelect) {
            final Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point
                    , new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint()
                            , onSelectPointListener), Gravity.CENTER);
            dialog.show();
        } else if (v.getId() == R.id.tvTunnelCal) {
            // The typed text is parsed into coord[3..5] only; the distance fields coord[0..2] keep
            // whatever the last measurement left there.
            coord[3] = ControlGlobalConstant.StringToDouble1(etN.getText().toString());
            coord[4] = ControlGlobalConstant.StringToDouble1(etE.getText().toString());
            coord[5] = ControlGlobalConstant.StringToDouble1(etZ.getText().toString());
            new MyAsyncTask().execute();
        } else if (v.getId() == R.id.tvTunnelSurvey) {
            if (stakeoutPoint == null) {
                Toast.makeText(getActivity(), R.string.pleaseSelectOne, Toast.LENGTH_SHORT).show();
                return;
            }
            // Starts a distance measurement. The result comes back through onCoordRecieveCallBack,
            // which recalculates. The survey and save buttons are handed to the manager along with
            // the call.
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), tvSurvey
                    , new View[]{tvSurvey, tvSave});
        } else if (v.getId() == R.id.tvTunnelSave) {
            // These fields are filled only by updateUIWithTunnelResult, so an empty one means no
            // calculation has finished yet.
            if (TextUtils.isEmpty(tvMileage.getText().toString()) || TextUtils.isEmpty(tvX.getText()
                    .toString()) || TextUtils.isEmpty(tvY.getText().toString())
                    || TextUtils.isEmpty(tvValue.getText().toString()) || TextUtils.isEmpty(tvHShift.getText()
                    .toString()) || TextUtils.isEmpty(tvVShift.getText().toString())) {
                Toast.makeText(getActivity(), R.string.pleaseCalFirst, Toast.LENGTH_SHORT).show();
                return;
            }

            final Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_save_point
                    , new SavePointView((name, code) -> {
                    final SurveyData.SurveyPoint pt = new SurveyData.SurveyPoint();
                    pt.pointName = name;
                    pt.pointCode = code;
                    if (angle != null) {
                        // Angles are held in degrees and stored converted by DegreedTosecond: the
                        // vertical angle from [1], the horizontal angle from [0].
                        pt.Va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                        pt.Ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                    } else {
                        pt.Va = 0;
                        pt.Ha = 0;
                    }
                    pt.N = coord[3];
                    pt.E = coord[4];
                    pt.Z = coord[5];
                    pt.Hd = coord[0];
                    pt.Sd = coord[1];
                    pt.Vd = coord[2];
                    ControlGlobalConstant.saveData(getActivity(), pt, SurveyPointType.type_tunnel_cal);
                    // The tunnel row is rebuilt by parsing the displayed strings, so it keeps the
                    // rounding of the on-screen values rather than the raw doubles from the
                    // calculation.
                    PointManager.getInstance(getActivity()).saveTunnelInfoToTunnelTable(
                            ControlGlobalConstant.StringToDouble1(tvMileage.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(tvDeviation.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(tvX.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(tvY.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(tvElevation.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(tvValue.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(tvHShift.getText().toString()),
                            ControlGlobalConstant.StringToDouble1(tvVShift.getText().toString()));
                    Toast.makeText(getActivity(), getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();

            }), Gravity.CENTER);
            dialog.show();
        } else if (v.getId() == R.id.tvTunnelList) {
            // Sets the selected point type to "7" and then opens the data manager with extra
            // "enter" = 1.
            SharedPreferencesWrapper.GetInstance(getActivity()).setSelectedPointType("7");
            Intent intent = new Intent();
            intent.setClass(Objects.requireNonNull(getActivity()), DataManagerActivity.class);
            intent.putExtra("enter", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] angles, TServiceAIDLBoardControlManager manager) {
        // Arrays with fewer than two entries are dropped because the save path reads indices 0 and
        // 1. A valid array is kept by reference, not copied.
        if (angles == null || angles.length < 2) {
            return;
        }
        this.angle = angles;
    }

    @Override
    public void onCoordRecieveCallBack(int type, final double[] coords, TServiceAIDLBoardControlManager manager) {
        // Needs all six entries, because indices 0..5 are read later. The array reference replaces
        // coord, so the task reads exactly what the service delivered. The N/E/Z fields are
        // refreshed before recalculating.
        if (coords == null || coords.length < 6) {
            return;
        }
        this.coord = coords;
        updateNEZ();
        new MyAsyncTask().execute();
        mServer.setDistanceAndCoordinate();
    }


    /**
     * Tunnel offset taken from alignmentConfig[3]; it is added to the test point's X to give the
     * displayed deviation.
     */
    private double dataOffset = 0;
    private int outLineType = 0;//轮廓代码
    /**
     * Module index from alignmentConfig[2], passed both to tunnelCoordinate and to the outline
     * queries in the task.
     */
    private int moduleIndex = 0;

    private void getTunnelCoordinate() {
        // Expects a double array extra with at least four entries; indices 1 to 3 are read here.
        // If the extra is absent, alignmentConfig is null and the next line throws.
        double[] alignmentConfig = Objects.requireNonNull(getActivity()).getIntent().getDoubleArrayExtra("extra_data");
        outLineType = (int) alignmentConfig[1];

        moduleIndex =(int) alignmentConfig[2];

        tunnelCoordinate = new TunnelCoordinate();
        // Mileage starts at 0; each calculation sets the per-point fields, such as north, east and
        // offset, just before querying the design.
        tunnelCoordinate.setMileage(0);
        tunnelCoordinate.setOutLineType(outLineType);
        tunnelCoordinate.setMoudleIndex(moduleIndex);
        tunnelCoordinate.setTunnelOffset(alignmentConfig[3]);
        dataOffset=alignmentConfig[3];

        stakeoutPoint = new SurveyData.SurveyPoint();
        // The stake point records the stake mileage in Hd and the stake height in both Z and Vd,
        // with Sd set to 0. Its name is built from the mileage.
        StakeCoordinate stakeCoordinae = StakeoutPointManage.GetInstance().getStakeCoordinae();
        stakeoutPoint.N = stakeCoordinae.getNorth();
        stakeoutPoint.E = stakeCoordinae.getEast();
        stakeoutPoint.Z = stakeCoordinae.getHeight();
        stakeoutPoint.Hd = stakeCoordinae.getMileage();
        stakeoutPoint.Vd = stakeCoordinae.getHeight();
        stakeoutPoint.Sd = 0;
        stakeoutPoint.pointName = ControlGlobalConstant.getPointNameByMileageUnit(0, stakeCoordinae.getMileage());
    }

    private void updateNEZ() {
        etN.setText(ControlGlobalConstant.showDistanceText(coord[3]));
        etE.setText(ControlGlobalConstant.showDistanceText(coord[4]));
        etZ.setText(ControlGlobalConstant.showDistanceText(coord[5]));
    }

    @SuppressLint("StaticFieldLeak")
    final class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {

        TunnelResult result = new TunnelResult();
        TestPoint testPoint = new TestPoint();
        DoDialog dialog = new DoDialog(getActivity(), "");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!Objects.requireNonNull(getActivity()).isFinishing())
                dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // Clears the shared mileage before projecting N/E onto the alignment, which returns
            // the mileage, the perpendicular offset and an element index through one-element
            // arrays.
            mileage[0] = 0;
            double[] dOffset = new double[1];
            int[] pIndex = new int[1];
            RoadDesignManage.GetInstance().getMileageAndOffset(coord[3], coord[4], mileage, dOffset, pIndex);

            tunnelCoordinate.setNorth( coord[3]);
            tunnelCoordinate.setEast(coord[4]);
            tunnelCoordinate.setHeight(coord[5]);
            tunnelCoordinate.setIndex(pIndex[0]);
            tunnelCoordinate.setOffset(dOffset[0]);
            // Fills testPoint from the tunnel coordinate completed above; the outline query below
            // reads that test point.
            RoadDesignManage.GetInstance().getTunnelTestPoint(tunnelCoordinate, testPoint);

            ArrayList<TunnelElement> layoutTunnelElementList = new ArrayList<>();
            ArrayList<TunnelElement> profileTunnelElementList = new ArrayList<>();
            RoadDesignManage.GetInstance().checkLineCode(outLineType, moduleIndex, layoutTunnelElementList, profileTunnelElementList);

            // The return value of the outline query decides which toast onPostExecute shows.
            boolean bRet = RoadDesignManage.GetInstance().getTunnelOutLineResult(testPoint, moduleIndex, result);

            return bRet;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // If the fragment has been detached, everything below is skipped, including dismissing
            // the progress dialog and posting the event.
            if (!isAdded()) return;
            if (!result) {
                Toast.makeText(getActivity(), getResources().getString(R.string.global_cal_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.global_cal_succeed), Toast.LENGTH_SHORT).show();
            }

            // The views are updated even when the calculation failed, showing whatever the result
            // object holds.
            updateUIWithTunnelResult(testPoint, this.result);

            // The measured X/Y are copied into the result before it is posted. The event carries
            // the projected mileage and the current coord array.
            this.result.setTunnelX(testPoint.getXMeasurePoint());
            this.result.setTunnelY(testPoint.getYMeasurePoint());
            SurveyData.TunnelResultEvent tunnelResultEvent = new SurveyData.TunnelResultEvent(this.result, mileage[0]);
            tunnelResultEvent.setCoord(coord);
            EventBus.getDefault().post(tunnelResultEvent);

            if (!Objects.requireNonNull(getActivity()).isFinishing())
                dialog.dismiss();
        }
    }


    /**
     * Elevation is the design height at the projected mileage, not the measured Z. Deviation is X
     * plus dataOffset; for example, X 1.250 with offset 0.500 shows 1.750.
     */
    private void updateUIWithTunnelResult(TestPoint testPoint, TunnelResult result) {
        double[] height = new double[1];
        RoadDesignManage.GetInstance().getHeight(mileage[0], height);
        tvMileage.setText(ControlGlobalConstant.showDistanceText(mileage[0]));
        tvDeviation.setText(ControlGlobalConstant.showDistanceText(testPoint.getXMeasurePoint() + dataOffset));
        tvX.setText(ControlGlobalConstant.showDistanceText(testPoint.getXMeasurePoint()));
        tvY.setText(ControlGlobalConstant.showDistanceText(testPoint.getYMeasurePoint()));
        tvElevation.setText(ControlGlobalConstant.showDistanceText(height[0]));
        // A non-negative RLen is shown as is. A negative RLen whose magnitude exceeds
        // Straightlen's is replaced by Straightlen: RLen −0.30 with Straightlen 0.10 shows 0.10,
        // while RLen −0.05 shows −0.05.
        if (result.getRLen() >= 0) {
            tvValue.setText(ControlGlobalConstant.showDistanceText(result.getRLen()));
        } else if (Math.abs(result.getRLen()) > Math.abs(result.getStraightlen())) {
            tvValue.setText(ControlGlobalConstant.showDistanceText(result.getStraightlen()));
        } else {
            tvValue.setText(ControlGlobalConstant.showDistanceText(result.getRLen()));
        }

        tvHShift.setText(ControlGlobalConstant.showDistanceText(result.getHLen()));
        tvVShift.setText(ControlGlobalConstant.showDistanceText(result.getVLen()));
    }

    private void notifyCollectDataFragment() {
        if (coord == null || angle == null)
            return;

        SurveyData.SurveyPoint pt = new SurveyData.SurveyPoint(PointManager.getInstance(getActivity()).getLastName(),
                "", ControlGlobalConstant.DegreedTosecond(angle[0]), ControlGlobalConstant.DegreedTosecond(angle[1]),
                coord[3], coord[4], coord[5], coord[0], coord[1], coord[2]);
        pt.error = SurveyPointType.type_tunnel_stakeout;
        SurveyData.SurveyRecive sr = new SurveyData.SurveyRecive(pt);
        EventBus.getDefault().post(sr);
    }

}
