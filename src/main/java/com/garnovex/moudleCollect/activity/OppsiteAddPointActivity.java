/*
 * Measures one extra point for the opposite-side workflow. Angles are shown live, and after the
 * Survey button starts a distance measurement, the latest coordinate reading is kept as a raw
 * record. Complete posts that point as RefreshActivityCallBack with ID 1 and finishes. Save builds
 * a normal survey point, posts the same event and stores the point, first through a duplicate-name
 * check when that option is on. Angle polling starts in onResume and stops in onPause or once a
 * result is posted, and the coordinate observer relies on an angle array having arrived first.
 */
package com.garnovex.moudleCollect.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.databinding.SkinOppsiteAddPointBinding;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleCollect.R;

import de.greenrobot.event.EventBus;

@Route(path = "/MoudleCollect/OppsiteAddPointActivity")
public class OppsiteAddPointActivity extends DrawerToolBarActivity implements View.OnClickListener, DialogFactory.DialogViewInflatedListener {
    private EditText etName;
    private SkinCustomDistanceEditext edTargetHight; // 镜高
    private TextView tvUnit1, tvSurvey, tvComplete;

    /**
     * Null until the first coordinate reading. Complete and Save refuse to act while it is null.
     */
    private SurveyData.RawStruct surveyPoint = null;
    /**
     * Built only by Save, then handed to both the saving path and the duplicate-name path.
     */
    private SurveyData.SurveyPoint point;
    private SkinOppsiteAddPointBinding dataBinding;
    private SurveyPointViewModel pointModel;
    /**
     * Latest arrays from the observers. setResult and Save read index 4 of angle and indices 0 to
     * 5 of coord.
     */
    private double[] angle;
    private double[] coord;

    @Override
    public int inflateLayout() {
        return R.layout.skin_oppsite_add_point;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btSurvey) {
            // Starts a distance measurement and passes the manager the Survey button plus, in an
            // array, the Complete button.
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, tvSurvey,
                    new TextView[]{tvComplete});
        } else if (v.getId() == R.id.btComplete) {
            if (surveyPoint == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.pleaseSurveyFirst),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            setResultAndFinish();
        } else if (v.getId() == R.id.save) {
            if (!TextUtils.isEmpty(etName.getText().toString())) {
                // The coordinate observer sets coord and surveyPoint together, so both are null
                // until the first full reading.
                if (coord == null || surveyPoint == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.stakeoutSaveWarn),
                            Toast.LENGTH_SHORT).show();
                } else {
                    point = new SurveyData.SurveyPoint();
                    point.pointName = etName.getText().toString();
                    // 点编码为空
                    point.pointCode = "";
                    point.Hd = coord[0];
                    point.Sd = coord[1];
                    point.Vd = coord[2];
                    point.N = coord[3];
                    point.E = coord[4];
                    point.Z = coord[5];
                    // Angles come from the raw record, already converted by DegreedTosecond.
                    // Distances and coordinates come straight from coord.
                    point.Ha = surveyPoint.ha;
                    point.Va = surveyPoint.va;
                    point.SurfaceUnit = (int) angle[4];
                    // The event is posted before the save path runs, so the caller gets the point
                    // whatever the save step does.
                    setResult();
                    repeatNameTip();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.pleaseInputPointName), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void repeatNameTip() {
        // With repeat-name tips on, RepeatNameHandleUtil decides what happens: its save listener
        // saves and finishes, and its finish listener only finishes. With tips off, the point is
        // saved directly.
        if (ProgramConfigWrapper.GetInstance(this).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(this).setOnSavePointListener(() -> {
                savePoint();
                finish();
            });
            RepeatNameHandleUtil.getInstance(this).setOnFinishListener(this::finish);
            RepeatNameHandleUtil.getInstance(this).repeatNameMethod(this, point.pointName, point.pointCode, SurveyPointType.type_normal_survey, point);
        } else {
            savePoint();
        }

    }

    private void savePoint() {
        // Stores the point under the normal survey type, then shows a toast and closes the screen.
        ControlGlobalConstant.saveData(point, SurveyPointType.type_normal_survey);
        Toast.makeText(this, getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the already-inflated layout, the first child of viewContainer, to a ViewModel
        // whose observable fields hold the displayed angle, distance and coordinate text.
        dataBinding = DataBindingUtil.bind(viewContainer.getChildAt(0));
        this.pointModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        dataBinding.setPoint(pointModel);
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        initUI();
        initData();
    }

    private void initData() {
        // Keeps the array for the coordinate observer and the result builders. Index 0 passes
        // through transAngleLeft before display, and a null reading keeps the previous array.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).angleData.observe(this, angle -> {
            if (angle != null) {
                this.angle = angle;
                pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant
                        .transAngleLeft(angle[0])));
                pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            }
        });
        SurveyDataRefreshManager.getInstance(getApplicationContext()).coordinateData.observe(this, coord -> {
            // Readings with fewer than six entries are ignored because indices 3 to 5 are read.
            // The stored angle array is dereferenced here, so an angle reading must already have
            // arrived.
            if (coord != null && coord.length >= 6) {
                this.coord = coord;
                // A new record is built per reading, so the latest reading wins. Its angles come
                // from the stored angle array, not from the coordinate.
                surveyPoint = new SurveyData.RawStruct();
                surveyPoint.ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
                surveyPoint.va = ControlGlobalConstant.DegreedTosecond(angle[1]);
                surveyPoint.bFlag = 0;
                surveyPoint.sd = coord[1];
                surveyPoint.vd = coord[2];
                surveyPoint.hd = coord[0];
                surveyPoint.cI = (int) angle[4];
                // The prism height is read from the target-height field at the moment the reading
                // arrives.
                surveyPoint.Prism = ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString());
                // One past the current size of the global survey point list: with 12 points stored
                // it is 13.
                surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.size() + 1;
                // The record id is the name field's text at the moment the reading arrives, not at
                // save time.
                surveyPoint.id = etName.getText().toString();
                pointModel.sd.set(ControlGlobalConstant.showDistanceText(coord[1]));
                pointModel.n.set(ControlGlobalConstant.showDistanceText(coord[3]));
                pointModel.e.set(ControlGlobalConstant.showDistanceText(coord[4]));
                pointModel.z.set(ControlGlobalConstant.showDistanceText(coord[5]));
            }
        });
    }

    private void initUI() {
        // The first point keeps the passed name, and later points take CommonFunction.GetNextName
        // with step 1. The name defaults to "pt0" when the extras lack pointName, and getExtras
        // must not be null here.
        boolean isFirst = getIntent().getBooleanExtra("firstPoint", false);
        String nextPointName = getIntent().getExtras().getString("pointName", "pt0");
        etName = findViewById(R.id.etName);
        etName.setText(isFirst ? nextPointName : CommonFunction.GetNextName(nextPointName, 1));
        edTargetHight = findViewById(R.id.edTargetHight);
        // Limits the target-height input to the range dMin to dMax.
        edTargetHight.setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight()));
        edTargetHight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped. Otherwise a float height is stored through
                // SurveyPointInfoManager, and the parsed text is sent to the service's
                // setTargetHight.
                if (!s.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryBackTargetHeight((float) StringToDouble(R.id.edTargetHight));
                    SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL().setTargetHight(StringToDouble(s.toString()));
                }
            }
        });
        tvUnit1 = findViewById(R.id.tvUnit1);
        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());

        pointModel.angleUnit.set(ControlGlobalConstant.getAngleUnit());
        pointModel.distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
        // 按钮
        tvSurvey = findViewById(R.id.btSurvey);
        tvSurvey.setOnClickListener(this);
        tvComplete = findViewById(R.id.btComplete);
        tvComplete.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    private void setResultAndFinish() {
        // Without a coordinate nothing is posted and the screen stays open.
        if (coord != null) {
            setResult();
            finish();
        }
    }

    private void setResult() {
        // Builds a new point from the stored record and arrays, posts it with ID 1, then stops the
        // data stream. Both Complete and Save reach this method.
        if (coord != null) {
            SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
            point.pointName = etName.getText().toString();
            point.Va = surveyPoint.va;
            point.Ha = surveyPoint.ha;
            point.N = coord[3];
            point.E = coord[4];
            point.Z = coord[5];
            point.Hd = coord[0];
            point.Sd = coord[1];
            point.Vd = coord[2];
            point.SurfaceUnit = (int) angle[4];
            EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(point, 1));
            SurveyDataRefreshManager.getInstance(this).stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the data stream while the screen is hidden. onResume starts angle polling again.
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
    }

    @Override
    public void onViewInflated(View view, Dialog dialog) {
        if (view == null) {
            return;
        }
        TextView tvN = view.findViewById(R.id.tvN);
        TextView tvE = view.findViewById(R.id.tvE);
        TextView tvZ = view.findViewById(R.id.tvZ);
        View tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
        TextView tvUnit2 = view.findViewById(R.id.tvUnit2);
        TextView tvUnit3 = view.findViewById(R.id.tvUnit3);

        tvUnit1.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit2.setText(ControlGlobalConstant.getDistanceUnit());
        tvUnit3.setText(ControlGlobalConstant.getDistanceUnit());

        // The N, E and Z values stay unfilled until a coordinate reading exists.
        if (coord == null) {
            return;
        }
        tvN.setText(ControlGlobalConstant.showDistanceText(coord[3]));
        tvE.setText(ControlGlobalConstant.showDistanceText(coord[4]));
        tvZ.setText(ControlGlobalConstant.showDistanceText(coord[5]));
    }
}
