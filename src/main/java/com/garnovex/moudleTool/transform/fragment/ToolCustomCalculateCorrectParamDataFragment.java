/*
 * Holds the input form for one correction data set: a ground point given as B, L and H, and a
 * level point given as N, E and H. Either group can be filled from a source dialog. It offers the
 * point list, the project points and, unless the program is configured as a total station, a GNSS
 * collection screen whose result returns through onActivityResult. Point list picks for the ground
 * group are converted from x, y, h to B, L, H by the project's coordinate transform, while level
 * picks are copied directly. The calculate button only notifies the registered OnOptionListener,
 * which can then read the six field texts through getDataString.
 */
package com.garnovex.moudleTool.transform.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;

public class ToolCustomCalculateCorrectParamDataFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout; it is set in initView and used by every later lookup, so field
     * access before onViewCreated fails.
     */
    private View mRootView;
    private OnOptionListener mListener;
    /**
     * The ground angle fields are kept as fields because they switch to the dif angle display mode
     * and are written from several places.
     */
    private CustomEditTextForNumeral meditTextCoordinateGroundB;
    private CustomEditTextForNumeral meditTextCoordinateGroundL;

    /**
     * Dialog provider that supplies the layouts for the source chooser and the point list dialogs;
     * it is fetched in onCreateView.
     */
    private IDialogSourceService service;
    private TextView[] mTvUnitCoordinate = new TextView[2];
    private TextView[] mTvUnitDistance = new TextView[4];
    /**
     * Separate request codes tell onActivityResult which group a GNSS result belongs to: 4000
     * fills the ground B, L, H fields and 4001 the level N, E, H fields.
     */
    private static final int REQUEST_CODE_GNSS_NEH = 4000;
    private static final int REQUEST_CODE_GNSS_LEAVEL = 4001;

    private void InitUI() {
        mTvUnitCoordinate[0] = mRootView.findViewById(R.id.tvUnitLeft1);
        mTvUnitCoordinate[1] = mRootView.findViewById(R.id.tvUnitLeft2);

        mTvUnitDistance[0] = mRootView.findViewById(R.id.tvUnitLeft3);
        mTvUnitDistance[1] = mRootView.findViewById(R.id.tvUnitRight1);
        mTvUnitDistance[2] = mRootView.findViewById(R.id.tvUnitRight2);
        mTvUnitDistance[3] = mRootView.findViewById(R.id.tvUnitRight3);

        // Of the six unit labels, the first two show the angle unit and the other four the
        // distance unit, both taken from ControlGlobalConstant when the view is built.
        for (TextView item : mTvUnitCoordinate) {
            item.setText(ControlGlobalConstant.getAngleUnit());
        }
        for (final TextView item : mTvUnitDistance) {
            item.setText(ControlGlobalConstant.getDistanceUnit());
        }

        mRootView.findViewById(R.id.ivCalculate).setOnClickListener(this);
        mRootView.findViewById(R.id.layoutNEH).setOnClickListener(this);
        mRootView.findViewById(R.id.layoutLevel).setOnClickListener(this);

        meditTextCoordinateGroundB = mRootView.findViewById(R.id.editTextCoordinateGroundB);
        meditTextCoordinateGroundL = mRootView.findViewById(R.id.editTextCoordinateGroundL);
        // Both angle fields switch to the dif angle display before their first text is set in
        // initData.
        meditTextCoordinateGroundB.setNormalAngleShowDif(true);
        meditTextCoordinateGroundL.setNormalAngleShowDif(true);
        meditTextCoordinateGroundB.SetShowString(ControlGlobalConstant.textDegreeShowDiff());
        meditTextCoordinateGroundL.SetShowString(ControlGlobalConstant.textDegreeShowDiff());
    }

    /**
     * Builds the source chooser's callback. isNEH selects which group the chosen point fills, both
     * through the point listener passed on and through the GNSS request code.
     */
    private GetDataSourceView.OnSelectSourceListener getObtainListener(final boolean isNEH) {
        return new GetDataSourceView.OnSelectSourceListener() {
            @Override
            public void onSelect(int type) {
                switch (type) {
                    // pick from the point list
                    case 0: {
                        final Dialog mSelectPointDialog = DialogFactory.createDialog(getActivity(),
                                service.returnInvokePointView(), new SelectPointView(getActivity(),
                                        PointManager.getInstance(getActivity().getApplicationContext()).getAllCoordinatePoint(),
                                        isNEH ? listenerNEH : listenerLevel),
                                Gravity.CENTER);

                        mSelectPointDialog.show();
                    }
                    break;
                    // collect a point by GNSS
                    case 4: {
                        // Opens the collection screen with the Enter, IsSelectPoint and RETURN_BLH
                        // extras; its result arrives in onActivityResult under the request code of
                        // the active group.
                        ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity").
                                withInt("Enter", 8)
                                .withBoolean("IsSelectPoint", true)
                                .withBoolean("RETURN_BLH", true)
                                .navigation(getActivity(), isNEH ? REQUEST_CODE_GNSS_NEH : REQUEST_CODE_GNSS_LEAVEL);
                    }
                    break;
                    // pick from the project points
                    case 5: {
                        if (isNEH)
                            showProjectSelectPointDialog(listenerNEH);
                        else
                            showProjectSelectPointDialog(listenerLevel);
                    }
                    break;
                    // Any other source type is ignored.
                    default:
                        break;
                }

            }
        };

    }

    private void initData() {

        // Both angle fields start at zero in the dif angle format, with the cursor moved past the
        // last character so that typing appends.
        meditTextCoordinateGroundB.setText(ControlGlobalConstant.showAngleforDif(0));
        meditTextCoordinateGroundB.setSelection(meditTextCoordinateGroundB.getText().length());
        meditTextCoordinateGroundL.setText(ControlGlobalConstant.showAngleforDif(0));
        meditTextCoordinateGroundL.setSelection(meditTextCoordinateGroundL.getText().length());
    }

    /**
     * Ground group callback: it reads the point's x, y and z, converts them with xyhtoBLH_2 and
     * writes B, L and H.
     */
    private SelectPointView.OnSelectPointListener listenerNEH = new SelectPointView.OnSelectPointListener() {

        @Override
        public void onSelectPoint(List<ContentValues> pointList, int index) {
            ContentValues cv = pointList.get(index);
            double x = PointManager.getInstance(getActivity()).getX(cv);
            double y = PointManager.getInstance(getActivity()).getY(cv);
            double h = PointManager.getInstance(getActivity()).getZ(cv);

            double rPlane_X;
            double rPlane_Y;
            double rPlane_Z;

            // Single-element arrays act as out-parameters that xyhtoBLH_2 fills; element 0 holds
            // each result.
            double[] rPlaneX = new double[1];
            double[] rPlaneY = new double[1];
            double[] rPlaneZ = new double[1];
            rPlane_X = x;
            rPlane_Y = y;
            rPlane_Z = h;

            ProjectManage.GetInstance().getCoordTransform().xyhtoBLH_2(rPlane_X,
                    rPlane_Y, rPlane_Z, rPlaneX, rPlaneY, rPlaneZ);
            meditTextCoordinateGroundB.setText(ControlGlobalConstant.showAngleforDif(rPlaneX[0]));
            meditTextCoordinateGroundL.setText(ControlGlobalConstant.showAngleforDif(rPlaneY[0]));
            setControlTxt(R.id.EditTextCoordinateGroundH, ControlGlobalConstant.showDistanceText(rPlaneZ[0]));
        }
    };

    /**
     * Level group callback: the point's x, y and z go unchanged into N, E and H as distance text.
     */
    private SelectPointView.OnSelectPointListener listenerLevel = new SelectPointView.OnSelectPointListener() {

        @Override
        public void onSelectPoint(List<ContentValues> pointList, int index) {
            ContentValues cv = pointList.get(index);
            double x = PointManager.getInstance(getActivity()).getX(cv);
            double y = PointManager.getInstance(getActivity()).getY(cv);
            double z = PointManager.getInstance(getActivity()).getZ(cv);

            setControlTxt(R.id.EditTextCoordinateLeavelN, ControlGlobalConstant.showDistanceText(x));
            setControlTxt(R.id.EditTextCoordinateLeavelE, ControlGlobalConstant.showDistanceText(y));
            setControlTxt(R.id.EditTextCoordinateLeavelH, ControlGlobalConstant.showDistanceText(z));
        }
    };

    /**
     * Shows the project point picker in a centred dialog; the listener passed in decides which
     * group is filled.
     */
    private void showProjectSelectPointDialog(SelectPointView.OnSelectPointListener listener) {
        final Dialog mSelectPointDialog = DialogFactory.createDialog(getActivity(),
                R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(getActivity(),
                        listener), Gravity.CENTER);

        mSelectPointDialog.show();
    }

    private void showSelectDataSource(boolean isNEH) {
        GetDataSourceView view = new GetDataSourceView(getObtainListener(isNEH));
        Dialog mSelectorDialog = DialogFactory.createDialog(getActivity(), service.returnDialogView(), view, Gravity.CENTER);
        // Only the point list, project and GNSS choices stay available, and the GNSS choice is
        // hidden on total station configurations.
        view.setInputButtonVisible(false);
        view.setCreateButtonVisible(false);
        view.setSurveyButtonVisible(false);
        view.setGnssButtonVisible(!(ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation()));
        mSelectorDialog.show();

    }


    private void initView(View view) {
        mRootView = view;
        InitUI();
        initData();
    }


    /**
     * Returns the six raw field texts without parsing, always in the order B, L, ground H, level
     * N, E, level H, so readers must index them in that order.
     */
    public List<String> getDataString() {
        List<String> values = new ArrayList<>();
        EditText ground_h = mRootView.findViewById(R.id.EditTextCoordinateGroundH);
        EditText plane_N = mRootView.findViewById(R.id.EditTextCoordinateLeavelN);
        EditText plane_E = mRootView.findViewById(R.id.EditTextCoordinateLeavelE);
        EditText plane_H = mRootView.findViewById(R.id.EditTextCoordinateLeavelH);

        String myGround_B = meditTextCoordinateGroundB.getText().toString();
        String myGround_L = meditTextCoordinateGroundL.getText().toString();

        String myGround_H = ground_h.getText().toString();
        String myPlane_N = plane_N.getText().toString();
        String myPlane_E = plane_E.getText().toString();
        String myPlane_H = plane_H.getText().toString();

        values.add(myGround_B);
        values.add(myGround_L);
        values.add(myGround_H);
        values.add(myPlane_N);
        values.add(myPlane_E);
        values.add(myPlane_H);

        return values;
    }

    /**
     * Callback for the calculate button; the fragment itself performs no calculation.
     */
    public interface OnOptionListener {
        void onCalculate();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_GNSS_NEH) {
            if (resultCode == Activity.RESULT_OK) {
                // Ground group result: the latitude, longitude and altitude extras each default to
                // 0 when absent, and they fill B, L and H.
                double lat = data.getDoubleExtra("Latitude", 0);
                double lng = data.getDoubleExtra("Longitude", 0);
                double alt = data.getDoubleExtra("Altitude", 0);

                meditTextCoordinateGroundB.setText(ControlGlobalConstant.showAngleforDif(lat));
                meditTextCoordinateGroundL.setText(ControlGlobalConstant.showAngleforDif(lng));
                setControlTxt(R.id.EditTextCoordinateGroundH, ControlGlobalConstant.showDistanceText(alt));
            }
        } else if (requestCode == REQUEST_CODE_GNSS_LEAVEL) {
            if (resultCode == Activity.RESULT_OK) {
                // Level group result: a serialized survey point under the collect extra key, whose
                // N, E and Z fill the level fields.
                SurveyData.SurveyPoint pointData = (SurveyData.SurveyPoint) data.
                        getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                double _N = pointData.N;
                double _E = pointData.E;
                double _Z = pointData.Z;

                setControlTxt(R.id.EditTextCoordinateLeavelN, ControlGlobalConstant.showDistanceText(_N));
                setControlTxt(R.id.EditTextCoordinateLeavelE, ControlGlobalConstant.showDistanceText(_E));
                setControlTxt(R.id.EditTextCoordinateLeavelH, ControlGlobalConstant.showDistanceText(_Z));
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutNEH) {
            showSelectDataSource(true);
        } else if (v.getId() == R.id.layoutLevel) {
            showSelectDataSource(false);
        } else if (v.getId() == R.id.ivCalculate) {
            // With no listener registered, a calculate click does nothing.
            if (mListener != null) {
                mListener.onCalculate();
            }
        }
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        mListener = onOptionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout ID comes from the calculate-param provider, and the dialog provider is stored
        // for the later source dialogs.
        IToolCustomCalculateParamActivityService server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();
        service = ImlProviderCreator.getDialogSourceProvider();
        return inflater.inflate(server.getToolCustomCalculateCorrectParamDataFragmentViewID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run here, after the view exists, because it binds mRootView, which all
        // other lookups depend on.
        initView(view);
    }

    /**
     * Writes text into a view by ID: a missing view is skipped, null text becomes an empty string,
     * and a view that cannot be cast to TextView is silently ignored.
     */
    protected void setControlTxt(int resId, String strText) {
        try {
            TextView txt = mRootView.findViewById(resId);
            if (txt != null) {
                if (strText == null) {
                    strText = "";
                }
                txt.setText(strText);
            }
        } catch (ClassCastException e) {
        }
    }

}
