/*
 * Screen that takes one survey measurement from the instrument, shows it, and either stores it as
 * a normal survey point or hands it back to the caller. onCreate gets a provider that supplies the
 * layout id, data binding and view model, then findViews wires the buttons and subscribes to the
 * shared angle and coordinate streams from SurveyDataRefreshManager. The angle observer keeps the
 * latest reading in angle, and the coordinate observer builds surveyPoint from the coordinates
 * plus that stored angle. onResume starts angle polling and fetches the board service that the
 * target-height field writes to; onPause stops polling and unregisters the hardware survey key.
 */
package com.garnovex.moudleCollect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleCollect.R;

@Route(path = "/MoudleCollect/CollectPointActivity")
public class CollectPointActivity extends DrawerToolBarActivity implements View.OnClickListener {

    private EditText etPointName, etTargetHigh;
    /**
     * Name passed in through the "pointName" intent extra; when empty the name hint falls back to
     * PointManager's last name.
     */
    private String pointName;

    /**
     * Intent extra key under which onClickComplete returns surveyPoint with RESULT_OK.
     */
    public static final String EXTRA_BEAN = "pointBean";

    /**
     * Board service fetched again on every onResume; the target-height listener sends each new
     * height to it.
     */
    private TServiceAIDLBoardControlManager mServer = null;

    private TextView btnSurvey;
    private CodeSelectView codeSelectView;
    private TextView tvTargetUnit;
    /**
     * Stays null until a coordinate reading arrives, and is cleared when a new survey starts while
     * none is running; Save and Complete refuse to act while it is null.
     */
    private SurveyData.SurveyPoint surveyPoint = null;



    /**
     * Latest angle reading: index 0 is shown as the horizontal angle after transAngleLeft, index 1
     * as the vertical angle.
     */
    private double[] angle;

    private SurveyPointViewModel pointModel;
    /**
     * Provider that supplies the layout id, binding and view model; it must be set before
     * super.onCreate because inflateLayout reads it.
     */
    private IBaseWithBindingService service;

    private void findViews() {

        tvTargetUnit = findViewById(R.id.tvTargetUnit);
        codeSelectView = findViewById(R.id.codeSelectView);

        etPointName = findViewById(R.id.etPointName);
        // Hint precedence: the passed-in name if non-empty, otherwise the last name known to
        // PointManager.
        etPointName.setHint(!TextUtils.isEmpty(pointName)
                ? pointName
                : PointManager.getInstance(getApplicationContext()).getLastName());
        etTargetHigh = findViewById(R.id.etTargetHigh);

        btnSurvey = findViewById(R.id.btnSurvey);
        btnSurvey.setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.btnComplete).setOnClickListener(this);

        // Seed the bound view model with the current angle mode and units so the labels match the
        // global settings.
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        pointModel.angleUnit.set(ControlGlobalConstant.getAngleUnit());
        pointModel.distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
        tvTargetUnit.setText(ControlGlobalConstant.getDistanceUnit());

        // Prefill with the stored target height, formatted in the current distance unit.
        String targetHigh = ControlGlobalConstant.showDistanceText(
                SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight());
        etTargetHigh.setText(targetHigh);
        etTargetHigh.addTextChangedListener(new SimpleTexChangeListener() {

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is ignored, so clearing the text leaves the stored height and the
                // board unchanged.
                if (!editable.toString().isEmpty()) {
                    double targetHeightDb = StringToDouble(editable.toString());
                    // The old height is read before it is overwritten so the change can be applied
                    // to an already measured point.
                    double dbSurveyBackHeight=SurveyPointInfoManager.GetInstance(CollectPointActivity.this).getSurveryBackTargetHeight();
                    SurveyPointInfoManager.GetInstance(CollectPointActivity.this).setSurveryBackTargetHeight(targetHeightDb);
                    mServer.setTargetHight(targetHeightDb);
                    if(surveyPoint!=null){
                        // Z moves opposite to the height change: Z 10.000, old height 1.500 and
                        // new height 1.800 give Z 9.700.
                        surveyPoint.Z-=(targetHeightDb-dbSurveyBackHeight);
                        pointModel.z.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
                    }
                }
            }
        });

        SurveyDataRefreshManager.getInstance(getApplicationContext())
                .angleData
                .observe(this, (data) -> {
                    if (data != null) {
                        angle = data;
                        pointModel.ha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(data[0])));
                        pointModel.va.set(ControlGlobalConstant.SkinVerticalAngleDisplay(data[1]));
                    }
                });

        SurveyDataRefreshManager.getInstance(getApplicationContext())
                .coordinateData
                .observe(this, (data) -> {
                    // Coordinate array layout: 0 to 2 are Hd, Sd, Vd and 3 to 5 are N, E, Z, so at
                    // least six values are required.
                    if (data != null && data.length >= 6) {
                        surveyPoint = new SurveyData.SurveyPoint();
                        surveyPoint.N = data[3];
                        surveyPoint.E = data[4];
                        surveyPoint.Z = data[5];
                        surveyPoint.Hd = data[0];
                        surveyPoint.Sd = data[1];
                        surveyPoint.Vd = data[2];

                        // Angles come from the last angle reading, converted to seconds with
                        // DegreedTosecond.
                        surveyPoint.Va = ControlGlobalConstant
                                .DegreedTosecond(angle[1]);
                        surveyPoint.Ha = ControlGlobalConstant
                                .DegreedTosecond(angle[0]);

                        pointModel.n.set(ControlGlobalConstant.showDistanceText(surveyPoint.N));
                        pointModel.e.set(ControlGlobalConstant.showDistanceText(surveyPoint.E));
                        pointModel.z.set(ControlGlobalConstant.showDistanceText(surveyPoint.Z));
                        pointModel.sd.set(ControlGlobalConstant.showDistanceText(surveyPoint.Sd));
                    }
                });
    }

    /**
     * Accepts an Activity or a Fragment; any other object starts nothing. In the Fragment case the
     * result goes back to that fragment's onActivityResult.
     */
    public static void launchForResult(Object activity, int requestCode) {
        if (activity instanceof Activity) {
            Activity act = (Activity) activity;
            Intent intent = new Intent(act, CollectPointActivity.class);
            act.startActivityForResult(intent, requestCode);
        } else if (activity instanceof Fragment) {
            Fragment fragment = (Fragment) activity;
            FragmentActivity act = fragment.getActivity();
            Intent intent = new Intent(act, CollectPointActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private void onClickComplete() {
        if (surveyPoint == null) {
            Toast.makeText(this, R.string.pleaseSurveyFirst, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_BEAN, surveyPoint);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void onClickSave() {

        // Sync the code view before it is read later through getCode.
        codeSelectView.updateJCodeToCode();
        if (surveyPoint == null) {
            Toast.makeText(this, R.string.stakeoutSaveWarn, Toast.LENGTH_SHORT).show();
        } else {
            // A name is needed from either the typed text or the hint.
            if (TextUtils.isEmpty(etPointName.getText().toString())
                    && TextUtils.isEmpty(etPointName.getHint().toString())) {
                Toast.makeText(this,
                        getString(R.string.pleaseInputPointName),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Typed text wins over the hint.
                surveyPoint.pointName = TextUtils.isEmpty(etPointName.getText().toString())
                        ? etPointName.getHint().toString()
                        : etPointName.getText().toString();
                surveyPoint.pointCode = codeSelectView.getCode();
                repeatNameTip();
                // Refresh the name field from PointManager after the save request: the hint when
                // nothing was typed, otherwise the text itself.
                if (TextUtils.isEmpty(etPointName.getText().toString()))
                    etPointName.setHint(PointManager.getInstance(getApplicationContext()).getLastName());
                else
                    etPointName.setText(PointManager.getInstance(getApplicationContext()).getLastName());
            }
        }
    }

    /**
     * Clearing surveyPoint only when idle keeps Save and Complete from using an old point, and
     * startGetDistance receives the Save and Complete buttons along with the survey button.
     */
    private void onClickSurvey() {
        codeSelectView.updateJCodeToCode();
        if (!SurveyDataRefreshManager.getInstance(getApplicationContext()).isSurvying()) {
            surveyPoint = null;
        }
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetDistance(this, btnSurvey,
                new View[]{findViewById(R.id.btnSave), findViewById(R.id.btnComplete)});
    }

    /**
     * With repeat-name tips on, saving runs through RepeatNameHandleUtil's onSavePoint callback;
     * otherwise savePoint runs at once.
     */
    private void repeatNameTip() {
        if (ProgramConfigWrapper.GetInstance(this).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(this)
                    .setOnSavePointListener(new RepeatNameHandleUtil.OnSavePointListener() {
                        @Override
                        public void onSavePoint() {
                            savePoint();
                        }
                    });
            RepeatNameHandleUtil.getInstance(this).repeatNameMethod(this,
                    surveyPoint.pointName, surveyPoint.pointCode, SurveyPointType.type_normal_survey, surveyPoint);
        } else {
            savePoint();
        }
    }

    /**
     * Stores the point as type_normal_survey, then confirms with a toast.
     */
    private void savePoint() {
        ControlGlobalConstant.saveData(this, surveyPoint, SurveyPointType.type_normal_survey);
        Toast.makeText(this, getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();

    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSurvey) {
            onClickSurvey();
        } else if (id == R.id.btnSave) {
            onClickSave();
        }  else if (id == R.id.btnComplete) {
            onClickComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service = ImlProviderCreator.getCollectPointActivityProvider();
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.survey));

        // Bind the inflated layout, the first child of viewContainer, before the view model is
        // created from it.
        service.getDatabind(viewContainer.getChildAt(0));

        pointModel = (SurveyPointViewModel) service.createViewModel(this);
        // Read before findViews, which uses it for the name hint.
        pointName = getIntent().getStringExtra("pointName");
        findViews();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stop polling and detach the hardware survey key while the screen is hidden.
        SurveyDataRefreshManager.getInstance(getApplicationContext()).stop();
        KeyFuncManager.getInstance(getApplicationContext())
                .registerSurveyEvent(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mServer = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
        // The hardware survey key runs the same path as tapping the survey button.
        KeyFuncManager.getInstance(getApplicationContext())
                .registerSurveyEvent(() -> btnSurvey.performClick());
    }
}
