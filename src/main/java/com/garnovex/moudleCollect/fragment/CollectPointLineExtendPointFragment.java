/*
 * Lets the user measure two points with the instrument and derives a third point on the line
 * through them, offset by a set length forward or backward, then saves it. A survey button arms a
 * one-shot capture for slot 0 or 1 of points. The next non-null point from the activity's live
 * data fills that slot and calls caPoint. caPoint needs both slots filled; it runs the line
 * calculation with the station data and publishes P1, P2 and the result to the activity-scoped
 * transit view model. The save button sends the derived point through the repeat-name check, which
 * ends in savePoint, while the length dialog sets dLength and bit and recalculates.
 */
package com.garnovex.moudleCollect.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointLineExtensionPointBinding;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;
import com.garnovex.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.locationtech.jts.geom.Coordinate;

/**
 * savePoint is overridden from RepeatNameHandleUtil, and repeatNameTip hands this::savePoint to
 * the shared instance as the listener, so a confirmed repeat-name dialog ends in this class's
 * save.
 */
public class CollectPointLineExtendPointFragment extends RepeatNameHandleUtil implements View.OnClickListener {

    private View mRootView;
    /**
     * Obtained from requireActivity, so the instance is shared with the host activity and anything
     * else that asks the same provider for this class.
     */
    private CollectFTransitdataVModel collectFTransitdataVModel;
    private SurveyPointViewModel pointModel;
    private SkinDataActivityCollectPointLineExtensionPointBinding binding;

    private SkinCustomEditext edPointName;
    private SkinCustomDistanceEditext edTargetHight;
    private SkinCustomEditext edLeng;
    private CodeSelectView codeSelectView;
    private TextView tvSD1;
    private TextView tvSD2;
    private TextView btDistance;
    /**
     * btTextView holds survey1, check1, survey2, check2, change and save at indices 0 to 5; the
     * survey branches of onClick depend on indices 0 and 2 being the two survey buttons.
     */
    private TextView[] tvUnits, btTextView;

    /**
     * calPoint stays null until caPoint succeeds and is reset to null whenever a new capture is
     * armed, which makes the save button refuse to save.
     */
    private SurveyData.SurveyPoint surveyPoint = null, calPoint;
    /**
     * One-shot flag: set when a survey button arms a capture and cleared once a live-data point is
     * stored, so later live updates do not overwrite the slot.
     */
    private boolean isSurvey = false;
    /**
     * Always holds exactly two entries addressed by selectIndex; a null entry means that point is
     * not measured yet.
     */
    private ArrayList<SurveyData.SurveyPoint> points;

    private int bit = 0;//0表示正向，1表示反向
    /**
     * Slot, 0 or 1, that the next captured point fills and that extractPoint reads.
     */
    private int selectIndex = 0;

    /**
     * Unsigned length entered in the dialog; caPoint applies the direction from bit.
     */
    private double dLength = 0.0D;

    /**
     * Does nothing while the current slot is empty; callers wanting a particular slot set
     * selectIndex around the call.
     */
    private void extractPoint() {
            SurveyData.SurveyPoint surveyPoint = points.get(selectIndex);
            if(surveyPoint == null)
                return;
            // The JTS Coordinate receives N, E and Z as its x, y and z in that order.
            Coordinate coorData = new Coordinate((surveyPoint.N), (surveyPoint.E), (surveyPoint.Z));
            CreatePointView cPv = new CreatePointView(getActivity(), "", getString(R.string.save), coorData, sp -> {
                // The dialog's point is stored as an ordinary survey point, not a line-offset
                // point, and the name field is then reset to PointManager's last name.
                PointManager.getInstance(getActivity()).savePointInfoToSurveyTable(sp.pointName, sp.pointCode, "", (long) SurveyPointType.type_normal_survey, sp.N, sp.E, sp.Z);
                ToastUtil.showToast(getActivity(), getString(R.string.global_save_success));
                edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
            });
            final Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, cPv, Gravity.CENTER);
            dialog.show();
    }

    /**
     * Runs each time the length dialog is inflated. Only the confirm button writes dLength, but
     * the radio listener updates bit as soon as the choice changes, so a direction switch survives
     * cancel.
     */
    DialogFactory.DialogViewInflatedListener distanceSetting = (view, dlg) -> {
        TextView tvUnit1 = (TextView) view.findViewById(R.id.tvUnit1);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        SkinCustomDistanceEditext etLength = (SkinCustomDistanceEditext) view.findViewById(R.id.etLength);
        etLength.setText(ControlGlobalConstant.showDistanceText(dLength));
        etLength.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        RadioGroup rgfSide = (RadioGroup) view.findViewById(R.id.rgfR);
        // Checks the radio child whose index equals bit, so forward must be child 0 and reverse
        // child 1.
        rgfSide.check(rgfSide.getChildAt(bit).getId());
        rgfSide.setOnCheckedChangeListener((radioGroup, i) -> {
            radioGroup.check(i);
            if (radioGroup.getId() == R.id.rgfR) {
                if (i == R.id.rdForward) {
                    bit = 0;
                } else if (i == R.id.rdReverse) {
                    bit = 1;
                }
            }
        });

        view.findViewById(R.id.tvSure).setOnClickListener((v)->{
            // The length is parsed only on confirm and applied at once; the recalculation returns
            // early until both points exist.
            dLength = ControlGlobalConstant.StringToDouble1(etLength.getText().toString());
            caPoint();
            dlg.dismiss();
        });

        view.findViewById(R.id.tvCancel).setOnClickListener((v)->{
            dlg.dismiss();
        });

    };

    /**
     * Runs in onCreateView before initUI and resolves every view that initUI and onClick use. The
     * guard keeps the same instance from being registered with EventBus twice when the view is
     * recreated.
     */
    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvUnits = new TextView[6];
        tvUnits[0] = (TextView) mRootView.findViewById(R.id.tvUnit1);
        tvUnits[1] = (TextView) mRootView.findViewById(R.id.tvUnit2);
        tvUnits[2] = (TextView) mRootView.findViewById(R.id.tvUnit3);
        tvUnits[3] = (TextView) mRootView.findViewById(R.id.tvUnit4);
        tvUnits[4] = (TextView) mRootView.findViewById(R.id.tvUnit5);
        tvUnits[5] = (TextView) mRootView.findViewById(R.id.tvUnit6);

        btTextView = new TextView[6];
        btTextView[0] = (TextView) mRootView.findViewById(R.id.tvSurvey1);
        btTextView[1] = (TextView) mRootView.findViewById(R.id.tvCheck1);
        btTextView[2] = (TextView) mRootView.findViewById(R.id.tvSurvey2);
        btTextView[3] = (TextView) mRootView.findViewById(R.id.tvCheck2);
        btTextView[4] = (TextView) mRootView.findViewById(R.id.tvChange);
        btTextView[5] = (TextView) mRootView.findViewById(R.id.tvSave);

        for (int i = 0; i < 6; i++) {
            btTextView[i].setOnClickListener(this);
        }

        edPointName = (SkinCustomEditext) mRootView.findViewById(R.id.edContain1);
        edTargetHight = (SkinCustomDistanceEditext) mRootView.findViewById(R.id.edContain2);
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        codeSelectView = (CodeSelectView) mRootView.findViewById(R.id.codeSelectView);
        edLeng = (SkinCustomEditext) mRootView.findViewById(R.id.edLeng);

        tvSD1 = (TextView) mRootView.findViewById(R.id.tvContain3);
        tvSD2 = (TextView) mRootView.findViewById(R.id.tvContain4);

        // The built-in distance rows are hidden; the length is set through the tvDistance dialog
        // instead, and tvDisSave acts as the save button.
        mRootView.findViewById(R.id.layoutDistance).setVisibility(View.GONE);
        mRootView.findViewById(R.id.layoutDistance2).setVisibility(View.GONE);

        btDistance = (TextView) mRootView.findViewById(R.id.tvDistance);
        btDistance.setVisibility(View.VISIBLE);
        btDistance.setOnClickListener(this);

        mRootView.findViewById(R.id.tvDisSave).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tvDisSave).setOnClickListener(this);

        // Both indices must exist before set() is called in onClick and in the capture observer;
        // set() on an empty ArrayList throws IndexOutOfBoundsException.
        points = new ArrayList<>();
        points.add(0, null);
        points.add(1, null);
    }

    /**
     * Must run after initData, because it writes into the labels and fields that initData looked
     * up.
     */
    private void initUI() {
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[1].setText(ControlGlobalConstant.getAngleUnit());
        tvUnits[2].setText(ControlGlobalConstant.getVerticalAngleUnit());
        tvUnits[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[4].setText(ControlGlobalConstant.getDistanceUnit());
        tvUnits[5].setText(ControlGlobalConstant.getDistanceUnit());

        edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getActivity()).getSurveryBackTargetHeight()));
        edTargetHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is skipped, so clearing it neither parses nor sends a height. Any
                // other value is stored as the back target height, narrowed to float, and also
                // passed to the service's setTargetHight.
                if (!editable.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getActivity()).setSurveryBackTargetHeight((float) ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
                    SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL().setTargetHight(ControlGlobalConstant.StringToDouble(mRootView, R.id.edContain2));
                }
            }
        });
        edLeng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edPointName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recalculating on each name edit keeps calPoint's name in step with the field; it
                // returns early while a point is missing.
                caPoint();
            }
        });
        // Updates only the displayed angles and never touches points or the calculation.
        CustomCollectActivity.surveyAngleLiveD.observe(getViewLifecycleOwner(), surveyAngle -> {
            if (surveyAngle == null) {
                return;
            }
            pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(surveyAngle.Ha))));
            pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(surveyAngle.Va)));
        });

        CustomCollectActivity.surveyPointLiveD.observe(getViewLifecycleOwner(), surveyPoint -> {
            if (surveyPoint == null) {
                return;
            }
            // Only an armed capture is stored. The point is copied field by field into a new
            // object, with name and code taken from the form and the line-offset type set in
            // error.
            if(isSurvey){
                this.surveyPoint = new SurveyData.SurveyPoint();
                this.surveyPoint.pointName = edPointName.getText().toString();
                this.surveyPoint.pointCode = codeSelectView.getCode();
                this.surveyPoint.Ha = surveyPoint.Ha;
                this.surveyPoint.Va = surveyPoint.Va;
                this.surveyPoint.N = surveyPoint.N;
                this.surveyPoint.E = surveyPoint.E;
                this.surveyPoint.Z = surveyPoint.Z;
                this.surveyPoint.Hd = surveyPoint.Hd;
                this.surveyPoint.Sd = surveyPoint.Sd;
                this.surveyPoint.Vd = surveyPoint.Vd;
                this.surveyPoint.SurfaceUnit = surveyPoint.SurfaceUnit;
                this.surveyPoint.error = SurveyPointType.type_line_eccentricity;
                points.set(selectIndex, this.surveyPoint);

                // The slope distance appears beside the survey button whose slot was filled.
                if(selectIndex == 0)
                    tvSD1.setText(ControlGlobalConstant.showDistanceText(this.surveyPoint.Sd));
                else
                    tvSD2.setText(ControlGlobalConstant.showDistanceText(this.surveyPoint.Sd));

                caPoint();
                isSurvey = false;
            }

        });
    }

    /**
     * Leaves calPoint unchanged and publishes nothing while either slot is null. Example: dLength
     * 5.0 with bit 1 gives dL = 5.0 × -1 = -5.0 for the line calculation; with bit 0 it would pass
     * 5.0.
     */
    private void caPoint(){
        double dL = dLength * (bit == 0 ? 1: -1);
        if(points.get(0) == null|| points.get(1) == null)
            return;
        calPoint = BaseCalculateManager.getInstance().getPointWithLinePoint(points.get(0), points.get(1), SurveyPointInfoManager.getStationData(), dL);
        calPoint.pointName = edPointName.getText().toString();
        calPoint.pointCode = codeSelectView.getCode();
        calPoint.error = SurveyPointType.type_line_eccentricity;

        // Renames the stored points in place, replacing the form name captured with them; only the
        // derived point keeps the field's name.
        points.get(0).pointName = "P1";
        points.get(1).pointName = "P2";

        // The list is rebuilt on every call in the order P1, P2, derived point; the copies carry
        // only name and N, E, Z, while setCalP receives the full derived point.
        collectFTransitdataVModel.clearList();

        SurveyData.SurveyPoint zl = new SurveyData.SurveyPoint();
        zl.pointName = points.get(0).pointName;
        zl.N = points.get(0).N;
        zl.E = points.get(0).E;
        zl.Z = points.get(0).Z;
        collectFTransitdataVModel.setPoint(zl);

        SurveyData.SurveyPoint zl1 = new SurveyData.SurveyPoint();
        zl1.pointName = points.get(1).pointName;
        zl1.N = points.get(1).N;
        zl1.E = points.get(1).E;
        zl1.Z = points.get(1).Z;
        collectFTransitdataVModel.setPoint(zl1);

        SurveyData.SurveyPoint cl1 = new SurveyData.SurveyPoint();
        cl1.pointName = calPoint.pointName;
        cl1.N = calPoint.N;
        cl1.E = calPoint.E;
        cl1.Z = calPoint.Z;
        collectFTransitdataVModel.setPoint(cl1);

        collectFTransitdataVModel.setCalP(calPoint);
    }

    /**
     * With repeat-name tips enabled, the shared RepeatNameHandleUtil checks the name and calls
     * savePoint through the listener; otherwise the point is saved at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(this::savePoint);
            RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(), edPointName.getText().toString(), codeSelectView.getCode(), SurveyPointType.type_line_eccentricity, calPoint);
        } else {
            savePoint();
        }
    }

    @Override
    public void onClick(View view) {
        int controlID = view.getId();
        if (controlID == R.id.tvSurvey1) {
            codeSelectView.updateJCodeToCode();
            // Slot state is reset only when no measurement is running, yet startGetDistance is
            // called either way, with the other survey button and the distance button passed
            // alongside.
            if(!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()){
                selectIndex = 0;
                isSurvey = true;
                tvSD1.setText("");
                points.set(selectIndex, null);
                this.calPoint = null;
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), btTextView[0], new TextView[]{btTextView[2], btDistance});
        } else if (controlID == R.id.tvSurvey2) {
            codeSelectView.updateJCodeToCode();
            if(!SurveyDataRefreshManager.getInstance(getActivity()).isSurvying()){
                selectIndex = 1;
                isSurvey = true;
                tvSD2.setText("");
                points.set(selectIndex, null);
                this.calPoint = null;
            }
            SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity(), btTextView[2], new TextView[]{btTextView[0], btDistance});
        } else if (controlID == R.id.tvCheck1) {
            // selectIndex is swapped only for the extractPoint call and then restored, so an armed
            // capture still fills the slot the user chose.
            int prevIndex = selectIndex;
            selectIndex = 0;
            extractPoint();
            selectIndex = prevIndex;
        } else if (controlID == R.id.tvCheck2) {
            int prevIndex = selectIndex;
            selectIndex = 1;
            extractPoint();
            selectIndex = prevIndex;
        } else if (controlID == R.id.tvChange) {
            // tvChange has no action here
        } else if (controlID == R.id.tvDisSave) {
            codeSelectView.updateJCodeToCode();
            // An empty name is rejected first; a null calPoint means a point is unmeasured or was
            // cleared by a newly armed capture.
            if (TextUtils.isEmpty(edPointName.getText().toString())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPointName),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (calPoint != null) {
                calPoint.pointName = edPointName.getText().toString();
                calPoint.pointCode = codeSelectView.getCode();
                repeatNameTip();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
            }
        } else if (controlID == R.id.tvDistance) {
            // distanceSetting fills this layout and reads and writes dLength and bit.
            DialogFactory.createDialog(getActivity(), R.layout.skin_data_activity_collect_point_line_extension_point_item_dialog, distanceSetting, Gravity.CENTER).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_activity_collect_point_line_extension_point, container, false);
        // The transit model is activity-scoped and the point model fragment-scoped; both are set
        // on the binding before initData and initUI run.
        binding = DataBindingUtil.bind(mRootView);
        collectFTransitdataVModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(CollectFTransitdataVModel.class);
        binding.setTransitData(collectFTransitdataVModel);
        pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        binding.setPoint(pointModel);

        initData();
        initUI();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each RefreshActivityCallBack posted; a non-null
     * event resets the name field to PointManager's last name.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack callBack) {
        if (callBack != null) {
            edPointName.setText(PointManager.getInstance(getActivity()).getLastName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // codeSelectView is null if the view was never created. Otherwise the pending code is
        // committed and the result recalculated, so the shared view model holds current values.
        if (codeSelectView != null) {
            codeSelectView.updateJCodeToCode();
            caPoint();
        }
    }

    @Override
    public void savePoint() {
        // Saves calPoint as a line-offset point. Setting the name field afterwards also fires the
        // name watcher, so caPoint runs again.
        ControlGlobalConstant.saveData(calPoint, SurveyPointType.type_line_eccentricity);
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        edPointName.setText(PointManager.getInstance(null).getLastName());
    }
}
