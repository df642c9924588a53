/*
 * Collects a start point, an end point and three signed offsets, works out one offset point from
 * them, and opens a stakeout screen with that point's N, E and Z. Points come from the
 * autocomplete fields, from a source dialog (stored list, new point, typed point or project
 * points), or from a measuring activity whose result arrives in onActivityResult. The shared
 * selectType field tells each of these paths which of the two points to replace. Radio groups set
 * the offset signs. onClickNextStep checks both points, gives the start point the azimuth toward
 * the end point, applies the offsets and launches the next screen. A launchType of 7 in the host
 * activity's intent skips point entry and ends in the CAD line launch instead.
 */
package com.garnovex.moudleStakeout.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.DoubleUtil;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.caculate.EccentricitySurveyCalculateManager;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;

import java.util.List;

public class LineStakeoutGuideFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    TextView tvNextStep;
    CustomSkinAutoCompleteEditext etStartPoint;
    CustomSkinAutoCompleteEditext etEndPoint;
    EditText etLR,etFB,etUD;
    /**
     * Both stay null until a source fills them; onClickNextStep refuses to continue while either
     * is null.
     */
    private SurveyData.SurveyPoint startPoint,endPoint;
    /**
     * Sign flags for the three offsets, read only in getParam when the next step is pressed.
     */
    private  boolean isLeft,isFront,isUp;
    TextView tvGetStartPoint;
    TextView tvGetEndPoint;
    private static final int REQUEST_CODE_GNSS = 1315;
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int SELECT_START_POINT = 1;
    private static final int SELECT_END_POINT = 2;
    /**
     * Defaults to left, front and up. onCheckedChanged changes a flag only when a button is
     * checked, so these values set the signs until the user picks a different button.
     */
    public LineStakeoutGuideFragment() {
        isLeft = true;
        isFront = true;
        isUp = true;
    }

    /**
     * Copies only the coordinates and the name: geo_x becomes N, geo_y becomes E and geo_z becomes
     * Z. Every other SurveyPoint field keeps its default; Ha, for example, is filled in later by
     * onClickNextStep.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues){
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.N = (Double) contentValues.get("geo_x");
        surveyPoint.E = (Double) contentValues.get("geo_y");
        surveyPoint.Z = (Double) contentValues.get("geo_z");
        surveyPoint.pointName = (String) contentValues.get("PointName");
        return surveyPoint;
    }

    // Left, back and down offsets are negative
    private SurveyData.inputParmas getParam() {
        // Each field's text is read as a magnitude and signed by its flag. For example, "2" with
        // isLeft true gives lr = -2, and "3" with isFront false gives fb = -3.
        SurveyData.inputParmas param = new SurveyData.inputParmas();
        double lr = isLeft ? -DoubleUtil.valueOf(etLR.getText().toString())
                : DoubleUtil.valueOf(etLR.getText().toString());
        double fb = isFront ? DoubleUtil.valueOf(etFB.getText().toString())
                : -DoubleUtil.valueOf(etFB.getText().toString());
        double ud = isUp ? DoubleUtil.valueOf(etUD.getText().toString())
                : -DoubleUtil.valueOf(etUD.getText().toString());
        param.lr = lr;
        param.fb = fb;
        param.ud = ud;
        return param;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For both request codes, selectType picks the target point. Any value other than
        // SELECT_START_POINT, -1 included, replaces the end point.
        if(resultCode == Activity.RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            if(selectType == SELECT_START_POINT) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                // A measured point may come back with no name, so a fixed label is shown in that
                // case. The GNSS branch below shows the name as it arrives.
                if(TextUtils.isEmpty(startPoint.pointName)) {
                    etStartPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etStartPoint.setText(startPoint.pointName, false);
                }
            } else {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                if(TextUtils.isEmpty(endPoint.pointName)) {
                    etEndPoint.setText(getString(R.string.surveyPointName), false);
                } else {
                    etEndPoint.setText(endPoint.pointName, false);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GNSS) {
            if(selectType == SELECT_START_POINT) {
                startPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etStartPoint.setText(startPoint.pointName, false);

            } else {
                endPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectGnssFragment_EXTRA_BEAN);
                etEndPoint.setText(endPoint.pointName, false);
            }
        }
        // Runs for every request code and result, including cancelled ones, after this fragment
        // has handled its own two codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One listener serves all three groups. Each id changes only the flag of its own group, so
        // the other two signs keep their values.
        if(checkedId == R.id.rdLeft) {
            isLeft = true;
        } else if(checkedId == R.id.rdRight){
            isLeft = false;
        } else if(checkedId == R.id.rdfront) {
            isFront = true;
        } else if(checkedId == R.id.rdback) {
            isFront = false;
        } else if(checkedId == R.id.rdup) {
            isUp = true;
        } else if(checkedId == R.id.rddown) {
            isUp = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tvNextStep) {
            onClickNextStep();
        } else if (id == R.id.tvGetStartPoint){
            onClickGetStartPoint();
        } else if (id == R.id.tvGetEndPoint) {
            onClickGetEndPoint();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the container does not supply layout parameters for the root
        // view.
        View view = inflater.inflate(R.layout.skin_stakeout_fragment_line_stakeout_guide, null);
        tvNextStep = (TextView) view.findViewById(R.id.tvNextStep);
        tvNextStep.setOnClickListener(this);
        etStartPoint = (CustomSkinAutoCompleteEditext) view.findViewById(R.id.etStartPoint);
        etStartPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues sel) {
                if (sel != null) {
                    startPoint = contentValuesToSurveyPoint(sel);
                } else {
                    startPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues sel) {
                // Picking from the dropdown replaces the point and writes its name back into the
                // field.
                startPoint = contentValuesToSurveyPoint(sel);
                etStartPoint.setText(startPoint.pointName, false);
            }
        });
        etEndPoint = (CustomSkinAutoCompleteEditext) view.findViewById(R.id.etEndPoint);
        etEndPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues sel) {
                if (sel != null) {
                    endPoint = contentValuesToSurveyPoint(sel);
                } else {
                    endPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues sel) {
                endPoint = contentValuesToSurveyPoint(sel);
                etEndPoint.setText(endPoint.pointName, false);
            }
        });
        tvGetStartPoint = (TextView) view.findViewById(R.id.tvGetStartPoint);
        tvGetStartPoint.setOnClickListener(this);
        tvGetEndPoint = (TextView) view.findViewById(R.id.tvGetEndPoint);
        tvGetEndPoint.setOnClickListener(this);
        RadioGroup rgLR = (RadioGroup) view.findViewById(R.id.rgLR);
        RadioGroup rgFB = (RadioGroup) view.findViewById(R.id.rgFB);
        RadioGroup rgUD = (RadioGroup) view.findViewById(R.id.rgUD);
        rgLR.setOnCheckedChangeListener(this);
        rgFB.setOnCheckedChangeListener(this);
        rgUD.setOnCheckedChangeListener(this);
        etLR = (EditText) view.findViewById(R.id.etLR);
        etFB = (EditText) view.findViewById(R.id.etFB);
        etUD = (EditText) view.findViewById(R.id.etUD);
        // For any distance unit other than 3 or 4, the offset fields take only unsigned decimal
        // numbers. The direction radio buttons then carry the sign. For units 3 and 4 the input
        // type set in the layout stays as it is.
        if(ControlGlobalConstant.p.DistanceUnit != 3 && ControlGlobalConstant.p.DistanceUnit != 4) {
            etLR.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etFB.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etUD.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        TextView tvUnit1 = (TextView) view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = (TextView) view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = (TextView) view.findViewById(R.id.tvUnit3);
        // All three offset fields use the same unit label as the current distance setting.
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        // The launch type is read from the host activity's intent, not from fragment arguments.
        // onClickNextStep reads it the same way.
        int type = intent.getIntExtra("launchType", -1);
        // With type 7 the point rows are hidden and both points are built from the "data" extra.
        // The extra must hold at least six values: N, E, Z of the start, then N, E, Z of the end.
        // These points carry no name.
        if(type == 7) {
            view.findViewById(R.id.llStart).setVisibility(View.GONE);
            view.findViewById(R.id.llEnd).setVisibility(View.GONE);
            double[] data = intent.getDoubleArrayExtra("data");
            startPoint = new SurveyData.SurveyPoint();
            startPoint.N = data[0];
            startPoint.E = data[1];
            startPoint.Z = data[2];
            endPoint = new SurveyData.SurveyPoint();
            endPoint.N = data[3];
            endPoint.E = data[4];
            endPoint.Z = data[5];
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onClickNextStep(){
        // The checks run in order: missing start, missing end, then identical plan position. Only
        // the first failure is shown.
        if(startPoint == null) {
            Toast.makeText(getActivity(), R.string.startPointCanNotBeEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        if(endPoint == null) {
            Toast.makeText(getActivity(), R.string.endPointCanNotBeEmpty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Points whose N and E both match exactly are rejected, because a line with no plan length
        // has no direction to offset along. Points that differ only in height are rejected too.
        if(startPoint.N == endPoint.N && startPoint.E == endPoint.E) {
            Toast.makeText(getActivity(),R.string.invailLine, Toast.LENGTH_SHORT).show();
            return;
        }
        SurveyData.inputParmas  param = getParam();
        // The line runs from the start point to the end point. The result is written onto
        // startPoint.Ha before distanceOffsetMeas reads startPoint, so the offsets are applied
        // with this line direction. It is an azimuth from coordinates, not a reading on a face, so
        // it takes the station's face and distanceOffsetMeas does not turn it.
        SurveyData.SurveyFrontPoint station = SharedPreferencesWrapper.GetInstance(getActivity()).getSurveyStation();
        // azimuthCalculate takes start and end plane coordinates. Swapping the points would
        // reverse the direction along which the offsets are laid out.
        double azimuth = BaseCalculateManager.getInstance().azimuthCalculate(startPoint.N,startPoint.E,endPoint.N,endPoint.E);
        startPoint.Ha = azimuth;
        startPoint.SurfaceUnit = station.SurfaceUnit;
        // The station comes from SharedPreferencesWrapper, and only its SurfaceUnit is copied onto
        // the start point here.
        SurveyData.SurveyPoint selectPoint = EccentricitySurveyCalculateManager.getInstance().distanceOffsetMeas(station,
                startPoint, param);
        // Only N, E and Z of the offset point go on to the next screen; its name and other fields
        // are dropped.
        double[] data = new double[3];
        data[0] = selectPoint.N;
        data[1] = selectPoint.E;
        data[2] = selectPoint.Z;
        Intent intent = getActivity().getIntent();
        int type = intent.getIntExtra("launchType", -1);
        // Type 7 matches the case in onViewCreated where the points came from the intent. Every
        // other launch type goes to the plain line stakeout.
        if(type == 7) {
            CustomStakeoutActivity.launchCadStakeoutLine(getActivity(), data);
        } else {
            CustomStakeoutActivity.launchLineStakeout(getActivity(), data);
        }
    }

     /**
      * Starts at -1 and is set by the two get-point handlers before the source dialog opens. Every
      * listener and onActivityResult reads it to decide which point to replace, and -1 counts as
      * the end point.
      */
     int selectType = -1;

    private void onClickGetEndPoint() {
        // Must be set before the dialog opens, because the dialog's callbacks read it later.
        selectType = SELECT_END_POINT;
        showDataSorceDialog();
    }

    private void onClickGetStartPoint() {
        selectType = SELECT_START_POINT;
        showDataSorceDialog();
    }



    private void showDataSorceDialog() {
        // The choice made in the dialog arrives in onSelectSourceListener.onSelect as an index
        // from 0 to 5.
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);
        // The survey button is always shown. The GNSS button is shown only when the program is not
        // set as a total station and app_identifier is not 52.
        getDataSourceView.setSurveyButtonVisible(true);
        if(!ProgramConfigWrapper.GetInstance(getActivity()).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52){
            getDataSourceView.setGnssButtonVisible(true);
        }
        dialog.show();
    }
    private void showSelectPointDialog() {
        // The point list is loaded from PointManager when the dialog opens. The listener receives
        // that list and the chosen index.
        SelectPointView selectPointView = new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point, selectPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showProjectSelectPointDialog() {
        // Shares onSelectPointListener with the stored-point dialog, so both fill the target point
        // in the same way.
        ProjectSelectPointView selectPointView = new ProjectSelectPointView(getActivity(), onSelectPointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point, selectPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showCreatePointDialog() {
        // A point created here is also saved, through onCreatePointListener.
        CreatePointView createPointView = new CreatePointView(onCreatePointListener);
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, createPointView, Gravity.CENTER);
        dialog.show();
    }

    private void showInputPointDialog(){
        InputPointView inputPointView = null;
        if(selectType == SELECT_START_POINT) {
            // Passes the point already held for the chosen side, which is null if none has been
            // picked yet.
            inputPointView = new InputPointView(onInputPointListener, startPoint);
        } else {
            inputPointView = new InputPointView(onInputPointListener, endPoint);
        }
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point, inputPointView, Gravity.CENTER);
        dialog.show();
    }

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> contentValues, int position) {
            if(selectType == SELECT_START_POINT) {
                // The point is taken from the given list at the given index and replaces the side
                // chosen by selectType.
                startPoint = contentValuesToSurveyPoint(contentValues.get(position));
                etStartPoint.setText(startPoint.pointName, false);
            } else {
                endPoint = contentValuesToSurveyPoint(contentValues.get(position));
                etEndPoint.setText(endPoint.pointName, false);
            }
        }
    };

    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {

        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            if(selectType == SELECT_START_POINT) {
                startPoint = surveyPoint;
                etStartPoint.setText(startPoint.pointName, false);
            } else {
                endPoint = surveyPoint;
                etEndPoint.setText(endPoint.pointName, false);
            }
            // Saved as an input point after it is placed, so later point lists include it.
            ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_input_point);
        }
    };

    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {

        @Override
        public void onInputComplete(SurveyData.SurveyPoint surveyPoint) {
            // Typed points are not saved, and the field shows a fixed label instead of the point's
            // name.
            if(selectType == SELECT_START_POINT) {
                startPoint = surveyPoint;
                etStartPoint.setText(getString(R.string.inputPointName), false);
            } else {
                endPoint = surveyPoint;
                etEndPoint.setText(getString(R.string.inputPointName), false);
            }
        }
    };


    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int type) {
            // Any type outside 0 to 5 does nothing. Cases 3 and 4 start activities tagged with
            // COLLECT_POINT_REQUEST_CODE and REQUEST_CODE_GNSS, the two codes that
            // onActivityResult handles.
            switch (type) {
                case 0://选择坐标点
                    showSelectPointDialog();
                    break;
                case 1://新建坐标点
                    showCreatePointDialog();
                    break;
                case 2: //手动输入坐标点不保存
                    showInputPointDialog();
                    break;
                case 3://实时测量
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                case 4://由GNSS点获取
                    // Opens the collect screen with Enter set to 8 and point selection on. The
                    // chosen point comes back under CollectGnssFragment_EXTRA_BEAN.
                    ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity")
                            .withInt("Enter", 8)
                            .withBoolean("IsSelectPoint", true)
                            .navigation(getActivity(), REQUEST_CODE_GNSS);
                    break;
                case 5://测量程序获取
                    showProjectSelectPointDialog();
                    break;
            }
        }
    };
}
