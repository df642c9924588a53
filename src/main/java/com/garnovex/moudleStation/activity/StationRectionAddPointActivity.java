/*
 * An Android screen that collects one more known point and its instrument observation for a
 * station setup, then appends both to shared global lists. The user picks a known point from one
 * of six sources or types a name into the autocomplete field; each source fills both selectPoint
 * and multiSelectPoint. Angles and coordinates stream in through SurveyDataRefreshManager
 * callbacks, registered in onResume and stopped in onPause, into angle, coord and surveyPoint.
 * Save and Complete need a picked point and an observation first. When the intent action is
 * "enterfMulti", each new pick or measurement also runs a distance check that shows or hides an
 * over-tolerance dialog.
 */
package com.garnovex.moudleStation.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.DrawerToolBarActivity;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleStation.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;

@Route(path = "/MoudleStation/StationRectionAddPointActivity")
public class StationRectionAddPointActivity extends DrawerToolBarActivity implements View.OnClickListener, SurveyDataRefreshManager.IDataRecieve, DialogFactory.DialogViewInflatedListener {
    /**
     * Request codes for the launched screens; onActivityResult acts on COLLECT_POINT_REQUEST_CODE
     * and REQUEST_CODE_DATA.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;
    private static final int REQUEST_CODE_GNSS = 1315;
    private static final int REQUEST_CODE_DATA = 1316;
    private EditText edTargetHight;
    private EditText etDeviceHeight;
    private TextView tvSurvey,  tvComplete, tvSurveyAngle;
    private SurveyPointViewModel pointModel;
    /**
     * Latest callback arrays. Angle index 0 is used as horizontal, 1 as vertical and 4 as the int
     * cI. Coord index 0 goes to hd, 1 to sd, 2 to vd, 3 and 4 are compared against the known N and
     * E, and 5 is used as Z.
     */
    private double[] angle, coord;
    private TextView tvHa, tvVa, tvSd;
    /**
     * selectPoint and multiSelectPoint describe the same known point in two shapes. Every source
     * sets both together, and a cleared autocomplete nulls both, so a non-null selectPoint implies
     * a non-null multiSelectPoint.
     */
    private SurveyData.PointStruct selectPoint = null;
    private SurveyData.SurveyPoint multiSelectPoint;
    /**
     * Current observation. It is replaced by the angle-only button or by each coordinate callback,
     * and Save and Complete refuse to run while it is null.
     */
    private SurveyData.RawStruct surveyPoint = null;
    private SurveyData.SurveyPoint multiSurveyPoint = null;
    private CustomSkinAutoCompleteEditext edPointName;


    /**
     * Fixed once in onCreate from the intent action; it enables the 1.0 distance check after every
     * pick and measurement.
     */
    private boolean enterFMulti = false;
    private TextView btnLaserDistance;

    /**
     * Read-only over-tolerance tip. Several methods declare a local named dialog that hides this
     * field inside them.
     */
    private SimpleInputDialog dialog;
    /**
     * Both are obtained in onCreate before super.onCreate and are used for the lifetime of the
     * screen.
     */
    private IBaseWithBindingService iml;
    private IDialogSourceService dialogService;

    /**
     * Reads geo_x into N, geo_y into E and geo_z into Z. Each key must hold a Double, because the
     * casts unbox and a missing key would throw. The other fields come from PointManager getters
     * on the same values.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues values) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = (double) values.get("geo_x");
        point.E = (double) values.get("geo_y");
        point.Z = (double) values.get("geo_z");
        point.pointName = (String) values.get("PointName");
        return point;
    }

    /**
     * Handles a pick from dialogService's select-point screen and ignores any object that is not
     * ContentValues. iResID is the next 1-based slot in mInputPointList: with two points already
     * stored, it becomes 3.
     */
    OnSelectListener selectListener = (o, position) -> {
        if (o instanceof ContentValues) {
            ContentValues values = (ContentValues) o;
            edPointName.setText(PointManager.getInstance(getApplicationContext()).getPointName(values), false);
            selectPoint = new SurveyData.PointStruct();
            selectPoint.Pt = PointManager.getInstance(getApplicationContext()).getPointName(values);
            selectPoint.Cd = PointManager.getInstance(getApplicationContext()).getPointCode(values);
            selectPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
            selectPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
            selectPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
            selectPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
            multiSelectPoint = contentValuesToSurveyPoint(values);
            // Tolerance check, skipped until a coordinate has arrived. A GetDistance result of 1.2
            // shows the tip and 0.8 hides it; exactly 1.0 counts as within tolerance.
            if (enterFMulti) {
                if (coord != null) {
                    double dis = CommonFunction.GetDistance(coord[3], coord[4], selectPoint.N, selectPoint.E);
                    if (dis > 1.0) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }

        }
    };

    /**
     * Maps the source index chosen in dialogService's menu to an action; indexes outside 0 to 5 do
     * nothing.
     */
    OnSelectSourceListener onSelectSourceListener = which -> {
        switch (which) {
            case 0 ://Select Point
                // The picked point comes back through selectListener; the REQUEST_CODE_DATA result
                // is forwarded from onActivityResult.
                dialogService.setOnClickSelectPoint(selectListener, this, REQUEST_CODE_DATA);
                break;
            case 1:
                showCreatePointDialog();
                break;
            case 2:
                showInputPointDialog();
                break;
            case 3:
                // The collected point comes back in onActivityResult as a serialized SurveyPoint
                // extra.
                ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(this, COLLECT_POINT_REQUEST_CODE);
                break;
            case 4:
                //GNSS CollectPoint
                ARouter.getInstance().build("/MoudleCollect/CustomCollectActivity")
                        .withInt("Enter",8)
                        .withBoolean("IsSelectPoint", true)
                        .navigation(this, REQUEST_CODE_GNSS);
                break;
            case 5:
                showProjectSelectPointDialog();
                break;
            default:
                break;
        }
    };

    /**
     * Uses onSelectListener, the list-based listener, rather than selectListener; both fill the
     * point fields the same way.
     */
    private void showProjectSelectPointDialog() {
        Dialog dialog = DialogFactory.createDialog(this, com.peldeno.custombasicui.R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(this, onSelectListener), Gravity.CENTER);
        dialog.show();
    }

    /**
     * Prefills the input view with the current point's N, E and Z when one exists, so the user
     * edits from the last coordinates instead of blanks.
     */
    private void showInputPointDialog() {

        InputPointView view;
        if (selectPoint != null) {
            SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
            point.N = selectPoint.N;
            point.E = selectPoint.E;
            point.Z = selectPoint.Z;
            view = new InputPointView(onInputListener, point);
        } else {
            view = new InputPointView(onInputListener);
        }
        Dialog dialog = DialogFactory.createDialog(this, dialogService.returnInputPointView(), view, Gravity.CENTER);
        dialog.show();
    }

    /**
     * Hands the dialog to dialogService before showing it.
     */
    private void showCreatePointDialog() {
        Dialog dialog = DialogFactory.createDialog(this, dialogService.returnCreatePointView(), new CreatePointView(this, onCreateBackPointListener), Gravity.CENTER);
        dialogService.setDialog(dialog);
        dialog.show();
    }


    @Override
    public int inflateLayout() {
        return R.layout.skin_station_rection_add_point;
    }

    /**
     * Takes the ContentValues at position from the list the view passes, then fills both point
     * fields and runs the same tolerance check as selectListener.
     */
    SelectPointView.OnSelectPointListener onSelectListener = (list, position) -> {
        ContentValues values = list.get(position);
        edPointName.setText(PointManager.getInstance(getApplicationContext()).getPointName(values), false);
        selectPoint = new SurveyData.PointStruct();
        selectPoint.Pt = PointManager.getInstance(getApplicationContext()).getPointName(values);
        selectPoint.Cd = PointManager.getInstance(getApplicationContext()).getPointCode(values);
        selectPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
        selectPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
        selectPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
        selectPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
        multiSelectPoint = contentValuesToSurveyPoint(values);
        if (enterFMulti) {
            if (coord != null) {
                double dis = CommonFunction.GetDistance(coord[3], coord[4], selectPoint.N, selectPoint.E);
                if (dis > 1.0) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    };

    /**
     * Adopts the created point only when it is stored as an input point with an empty third
     * argument. If that store fails, the current selection is left unchanged.
     */
    CreatePointView.OnCreatePointListener onCreateBackPointListener = point -> {
        if(PointManager.getInstance(getApplicationContext()).savePointInfoToSurveyTable(point.pointName, point.pointCode, "", SurveyPointType.type_input_point, point.N, point.E, point.Z)){
            edPointName.setText(point.pointName, false);
            selectPoint = new SurveyData.PointStruct();
            selectPoint.Pt = point.pointName;
            selectPoint.Cd = point.pointCode;
            selectPoint.N = point.N;
            selectPoint.E = point.E;
            selectPoint.Z = point.Z;
            selectPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
            // The created object itself becomes multiSelectPoint.
            multiSelectPoint = point;
            if (enterFMulti) {
                if (coord != null) {
                    double dis = CommonFunction.GetDistance(coord[3], coord[4], selectPoint.N, selectPoint.E);
                    if (dis > 1.0) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }

    };

    /**
     * A typed coordinate gets the fixed name resource and no code, so Cd keeps its default.
     */
    InputPointView.OnInputListener onInputListener = new InputPointView.OnInputListener() {
        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            edPointName.setText(getString(R.string.inputPointName), false);
            selectPoint = new SurveyData.PointStruct();
            selectPoint.Pt = getResources().getString(R.string.inputPointName);
            selectPoint.N = point.N;
            selectPoint.E = point.E;
            selectPoint.Z = point.Z;
            selectPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
            multiSelectPoint = point;
            if (enterFMulti) {
                if (coord != null) {
                    double dis = CommonFunction.GetDistance(coord[3], coord[4], selectPoint.N, selectPoint.E);
                    if (dis > 1.0) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }
    };


    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Handles results from the collect screen and from the select-point screen; super runs for
     * every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == COLLECT_POINT_REQUEST_CODE) {
            SurveyData.SurveyPoint point = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
            // A collected point without a name shows the survey-point name resource. Pt is read
            // back from the field, so this fallback name is stored too.
            if (TextUtils.isEmpty(point.pointName)) {
                edPointName.setText(getString(R.string.surveyPointName), false);
            } else {
                edPointName.setText(point.pointName, false);
            }
            selectPoint = new SurveyData.PointStruct();
            selectPoint.Pt = edPointName.getText().toString();
            selectPoint.Cd = point.pointCode;
            selectPoint.N = point.N;
            selectPoint.E = point.E;
            selectPoint.Z = point.Z;
            selectPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
            multiSelectPoint = point;
            if (enterFMulti) {
                if (coord != null) {
                    double dis = CommonFunction.GetDistance(coord[3], coord[4], selectPoint.N, selectPoint.E);
                    if (dis > 1.0) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DATA ) {
            // Only results that carry an action are forwarded to dialogService, which then calls
            // back into selectListener.
            if (data.getAction() != null) {
                dialogService.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both providers are fetched before super.onCreate. This screen has its own layout, which
        // carries the tag of iml's layout so that iml binds it.
        iml = ImlProviderCreator.getStationRectionAddPointServiceProvider();
        dialogService = ImlProviderCreator.getDialogSourceProvider();
        super.onCreate(savedInstanceState);
       iml.getDatabind(viewContainer.getChildAt(0));

        // The title numbers the next observation: with two entries in mSurveyPointList it shows 3.
        setTitle(String.format(getString(R.string.rection_survey), (ControlGlobalConstant.mSurveyPointList.size() + 1)));

        pointModel = (SurveyPointViewModel) iml.createViewModel(this);
        // The view model's angle mode is copied from global state when the screen is created.
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);
        dialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.overtolerance), null);
        dialog.setEdiable(false);
        // A null action or any other string leaves the tolerance check off; the match is exact and
        // case-sensitive.
        enterFMulti = getIntent().getAction() != null && getIntent().getAction().compareTo("enterfMulti") == 0;
        initUI();
    }

    private void initUI() {
        // The laser button is found and wired only in this case; otherwise it stays hidden and
        // btnLaserDistance stays null.
        if (ControlGlobalConstant.isIsLaserDown()) {
            btnLaserDistance = findViewById(R.id.btnLaserDistance);
            btnLaserDistance.setVisibility(View.VISIBLE);
            btnLaserDistance.setOnClickListener(this);
        }
        edPointName = findViewById(R.id.edPointName);
        // Typing in the name field drives the selection. A default match fills both point fields,
        // and no match clears them, which makes the buttons ask for a point again. Neither path
        // runs the tolerance check.
        edPointName.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues contentValues) {
                if (contentValues != null) {
                    selectPoint = new SurveyData.PointStruct();
                    selectPoint.Pt = PointManager.getInstance(getApplicationContext()).getPointName(contentValues);
                    selectPoint.Cd = PointManager.getInstance(getApplicationContext()).getPointCode(contentValues);
                    selectPoint.N = PointManager.getInstance(getApplicationContext()).getX(contentValues);
                    selectPoint.E = PointManager.getInstance(getApplicationContext()).getY(contentValues);
                    selectPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(contentValues);
                    selectPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
                    multiSelectPoint = contentValuesToSurveyPoint(contentValues);
                } else{
                    selectPoint = null;
                    multiSelectPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues values) {
                edPointName.setText(PointManager.getInstance(getApplicationContext()).getPointName(values), false);
                selectPoint = new SurveyData.PointStruct();
                selectPoint.Pt = PointManager.getInstance(getApplicationContext()).getPointName(values);
                selectPoint.Cd = PointManager.getInstance(getApplicationContext()).getPointCode(values);
                selectPoint.N = PointManager.getInstance(getApplicationContext()).getX(values);
                selectPoint.E = PointManager.getInstance(getApplicationContext()).getY(values);
                selectPoint.Z = PointManager.getInstance(getApplicationContext()).getZ(values);
                selectPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
                multiSelectPoint = contentValuesToSurveyPoint(values);

            }
        });
        etDeviceHeight = findViewById(R.id.etDeviceHeight);
        ((SkinCustomDistanceEditext)etDeviceHeight).setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(this).getSurveryDeviceHeight()));
        // Each non-blank edit is saved as the stored device height and also sent to the instrument
        // through the AIDL manager. Blank or whitespace-only text is ignored, so the last value
        // stays.
        etDeviceHeight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty() && !editable.toString().trim().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryDeviceHeight((float) StringToDouble(editable.toString()));
                    TServiceAIDLBoardControlManager manager = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
                    manager.setDeviceHight(StringToDouble(editable.toString()));
                }
            }
        });
        edTargetHight = findViewById(R.id.edTargetHight);
        ((SkinCustomDistanceEditext) edTargetHight).setRegion(ControlGlobalConstant.dMin, ControlGlobalConstant.dMax);
        edTargetHight.setText(ControlGlobalConstant.showDistanceText(SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight()));
        // Each non-empty edit updates the stored target height and sends the parsed text to the
        // instrument.
        edTargetHight.addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    SurveyPointInfoManager.GetInstance(getApplicationContext()).setSurveryBackTargetHeight((float) StringToDouble(R.id.edTargetHight));
                    TServiceAIDLBoardControlManager manager = SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL();
                    manager.setTargetHight(StringToDouble(editable.toString()));
                }
            }
        });
        // Unit labels: the first, fourth and fifth show the distance unit, and the second and
        // third show the angle unit.
        TextView[] tvs = new TextView[5];
        tvs[0] = findViewById(R.id.tvUnit1);
        tvs[1] = findViewById(R.id.tvUnit2);
        tvs[2] = findViewById(R.id.tvUnit3);
        tvs[3] = findViewById(R.id.tvUnit4);
        tvs[4] = findViewById(R.id.tvUnit5);
        tvs[0].setText(ControlGlobalConstant.getDistanceUnit());
        tvs[1].setText(ControlGlobalConstant.getAngleUnit());
        tvs[2].setText(ControlGlobalConstant.getAngleUnit());
        tvs[3].setText(ControlGlobalConstant.getDistanceUnit());
        tvs[4].setText(ControlGlobalConstant.getDistanceUnit());
        tvSurveyAngle = findViewById(R.id.btSurveyAngle);
        tvSurveyAngle.setOnClickListener(this);
        tvSurvey = findViewById(R.id.btSurvey);
        tvSurvey.setOnClickListener(this);
        tvComplete = findViewById(R.id.btComplete);
        tvComplete.setOnClickListener(this);
        findViewById(R.id.tvGetPoint).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        tvHa = findViewById(R.id.tvHa);
        tvVa = findViewById(R.id.tvVa);
        tvSd = findViewById(R.id.tvsd);
    }


    @Override
    public void onClick(View v) {
        // Angle-only observation. It is refused without a point and returns silently until the
        // first angle callback has arrived.
        if (v.getId() == R.id.btSurveyAngle) {
            if (selectPoint == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_choose_point), Toast.LENGTH_SHORT).show();
                return;
            }
            if (angle == null) {
                return;
            }
            // sd is 0 and hd and vd keep their defaults, so only the angles carry data. A later
            // coordinate callback replaces this whole object.
            surveyPoint = new SurveyData.RawStruct();
            surveyPoint.bFlag = 0;
            surveyPoint.ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            surveyPoint.va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            surveyPoint.sd = 0;
            surveyPoint.cI = (int) angle[4];
            surveyPoint.Prism = ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString());
            // Next 1-based index in mSurveyPointList, and the name is taken as currently typed.
            surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.size() + 1;
            surveyPoint.id = edPointName.getText().toString();
            tvHa.setText(ControlGlobalConstant.showAngleText(angle[0]));
            tvVa.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
            tvSd.setText("0");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.surveyAngleComplete), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btSurvey) {
            if (selectPoint == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_choose_point), Toast.LENGTH_SHORT).show();
                return;
            }
            // Starts a distance measurement; the result arrives through onCoordRecieveCallBack,
            // which builds surveyPoint.
            SurveyDataRefreshManager.getInstance(this).startGetDistance(this, tvSurvey, new TextView[]{tvSurveyAngle, tvComplete});
        } else if (v.getId() == R.id.btnSave) {
            if (selectPoint == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(com.peldeno.custombasicui.R.string.please_choose_point), Toast.LENGTH_SHORT).show();
                return;
            }
            if (surveyPoint == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(com.peldeno.custombasicui.R.string.pleaseSurveyFirst), Toast.LENGTH_SHORT).show();
                return;
            }
            // The known point's N, E and Z seed the create-point view.
            Coordinate start = new Coordinate(multiSelectPoint.N, multiSelectPoint.E, multiSelectPoint.Z);

            // When the view confirms, the current observation's angles and distances are copied
            // onto the new point, which then goes through the repeat-name check before saving.
            Dialog dialog = DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_create_point, new CreatePointView(this, multiSelectPoint.pointName, getString(R.string.save), start, post -> {
                post.Ha = surveyPoint.ha;
                post.Va = surveyPoint.va;
                post.Hd = surveyPoint.hd;
                post.Vd = surveyPoint.vd;
                post.Sd = surveyPoint.sd;
                repeatNameTip(post);
            }), Gravity.CENTER);
            dialog.show();
        } else if (v.getId() == R.id.btComplete) {
            if (selectPoint == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_choose_point), Toast.LENGTH_SHORT).show();
                return;
            }
            if (surveyPoint == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.pleaseSurveyFirst), Toast.LENGTH_SHORT).show();
                return;
            }
            // Complete turns the current observation into a SurveyPoint entry; cI goes into
            // SurfaceUnit and Hd is fixed at 0.
            multiSurveyPoint = new SurveyData.SurveyPoint();
            multiSurveyPoint.SurfaceUnit = surveyPoint.cI;
            multiSurveyPoint.Ha = surveyPoint.ha;
            multiSurveyPoint.Hd = 0;

            // After an angle-only observation, Z and Vd are NaN to mark that no coordinates exist.
            if (coord == null) {
                multiSurveyPoint.Z = Double.NaN;
                multiSurveyPoint.Vd = Double.NaN;
            } else {
                multiSurveyPoint.Z = coord[5];
                // Vd = target height + known Z - coord[2] - device height. For example, 1.5 + 10.0
                // - 2.0 - 1.6 = 7.9.
                multiSurveyPoint.Vd = SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryBackTargetHeight() + multiSelectPoint.Z - coord[2] - SurveyPointInfoManager.GetInstance(getApplicationContext()).getSurveryDeviceHeight();
            }

            // The four global lists grow together so that index i in each refers to the same
            // observation. The iResID values set earlier relied on the sizes before these adds.
            ControlGlobalConstant.mMultiInputPointList.add(multiSelectPoint);
            ControlGlobalConstant.mMultiSurveyPointList.add(multiSurveyPoint);
            ControlGlobalConstant.mInputPointList.add(selectPoint);
            ControlGlobalConstant.mSurveyPointList.add(surveyPoint);
            setResultAndFinish();
        } else if (v.getId() == R.id.tvGetPoint) {
            // Opens the source menu with create, input and survey shown; the GNSS entry is added
            // only under the condition below.
            dialogService.showDialog(this);
            dialogService.visibleCreate(true);
            dialogService.visibleInput(true);
            dialogService.visibleSurvey(true);
            // GNSS collection is offered only on a non-total-station configuration whose
            // app_identifier is not 52.
            if(!ProgramConfigWrapper.GetInstance(this).isTotalStation() && ControlDataSourceGlobalUtil.app_identifier != 52) {
                dialogService.visibleGnss(true);
            }
            dialogService.setSourceListener(onSelectSourceListener);
        } else if (v.getId() == R.id.btnLaserDistance) {
            // The mode string is passed to the instrument as is before reading the laser.
            TServiceAIDLBoardControlManager serviceAIDL = TServiceAIDLBoardControlManager.getInstance(this);
            serviceAIDL.setCurrentChange(1, "HJ_Laser_Dis_Survey");

            long currentCount = System.currentTimeMillis();
             // The button stays disabled until the background thread posts its result, so two
             // laser reads cannot overlap.
             btnLaserDistance.setClickable(false);
            btnLaserDistance.setFocusable(false);
            new Thread(() -> {
            double reading = serviceAIDL.getLaserDistance();
            // poll until a distance or an error code arrives, for at most 8 seconds
            while (true) {
                long current = System.currentTimeMillis();
                // Polls while the reading is not positive, is not one of the codes -1 to -4, and
                // less than 8000 ms have passed. For example, 0 or -5 polls again, while -2 or
                // 1.25 stops the loop.
                if (reading <= 0 && (!(reading <= -1 && reading >= -4)) && (current - currentCount) < 8000) {
                    reading = serviceAIDL.getLaserDistance();
                } else {
                    break;
                }
            }
            final double data = reading;
            // Toasts and field updates run on the UI thread, where the button is also re-enabled.
            runOnUiThread(() -> {
             btnLaserDistance.setClickable(true);
            btnLaserDistance.setFocusable(true);
            // -1, -2 and -3 each get their own message. -4, a timeout (non-positive reading) and
            // any other non-positive value fall through to the failure message.
            if (data == -1) {
                Toast.makeText(this, getString(R.string.low_light_laser), Toast.LENGTH_SHORT).show();
            } else if (data == -2) {
                Toast.makeText(this, getString(R.string.high_light_laser), Toast.LENGTH_SHORT).show();
            } else if (data == -3) {
                Toast.makeText(this, getString(R.string.outside_work_space), Toast.LENGTH_SHORT).show();
            } else if (data > 0) {
                // Writing the field fires the device-height listener, which saves the value and
                // sends it to the instrument.
                etDeviceHeight.setText(ControlGlobalConstant.showDistanceText(data));
                Toast.makeText(this, getString(R.string.laser_survey_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.laser_survey_fail), Toast.LENGTH_SHORT).show();
            }
            });
            }).start();
        }
    }

    /**
     * With repeat-name tips enabled, saving is deferred to RepeatNameHandleUtil, which calls
     * savePoint through the listener. Otherwise the point is saved at once.
     */
    private void repeatNameTip(SurveyData.SurveyPoint point) {
        if (ProgramConfigWrapper.GetInstance(this).isRepeatNameTips()) {
            RepeatNameHandleUtil.getInstance(this).setOnSavePointListener(() -> savePoint(point));
            RepeatNameHandleUtil.getInstance(this).repeatNameMethod(this, point.pointName, point.pointCode, SurveyPointType.type_normal_survey, point);
        } else {
            savePoint(point);
        }
    }


    /**
     * Stores the point as a normal survey point and confirms with a toast.
     */
    private void savePoint(SurveyData.SurveyPoint point) {
        ControlGlobalConstant.saveData(this, point, SurveyPointType.type_normal_survey);
        Toast.makeText(this, getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the refresh event before closing so that listeners see the newly appended list
     * entries.
     */
    private void setResultAndFinish() {
        EventRegister.RefreshActivityCallBack event = new EventRegister.RefreshActivityCallBack(1);
        EventBus.getDefault().post(event);
        finish();

    }

    /**
     * A null array is ignored, so the previous angle is kept. Horizontal is shown through
     * transAngleLeft and vertical through the skin display.
     */
    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager manager) {
        if (angle != null) {
            this.angle = angle;
            tvHa.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(angle[0])));
            tvVa.setText(ControlGlobalConstant.SkinVerticalAngleDisplay(angle[1]));
        }
    }

    /**
     * Arrays shorter than six elements are ignored. Each valid one rebuilds surveyPoint from these
     * distances plus the latest angle array.
     */
    @Override
    public void onCoordRecieveCallBack(int type, double[] coord, final TServiceAIDLBoardControlManager manager) {
        if (coord != null && coord.length >= 6) {
            this.coord = coord;
            surveyPoint = new SurveyData.RawStruct();
            surveyPoint.ha = ControlGlobalConstant.DegreedTosecond(angle[0]);
            surveyPoint.va = ControlGlobalConstant.DegreedTosecond(angle[1]);
            surveyPoint.bFlag = 0;
            surveyPoint.sd = (coord[1]);
            surveyPoint.vd = (coord[2]);
            surveyPoint.hd = (coord[0]);
            surveyPoint.cI = (int) angle[4];
            surveyPoint.Prism = ControlGlobalConstant.StringToDouble1(edTargetHight.getText().toString());
            surveyPoint.iResID = ControlGlobalConstant.mSurveyPointList.size() + 1;
            surveyPoint.id = edPointName.getText().toString();
            tvSd.setText(ControlGlobalConstant.showDistanceText((coord[1])));
            if (enterFMulti) {
                // Compares the measured coord[3] and coord[4] with the picked point. Above 1.0 the
                // tip is shown on the UI thread, and otherwise it is hidden if visible.
                double dis = CommonFunction.GetDistance(coord[3], coord[4], selectPoint.N, selectPoint.E);
                if (dis > 1.0) {

                    if (!dialog.isShowing()) {
                        runOnUiThread(() -> dialog.show());
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }


    /**
     * Stops the data stream while the screen is not in front; onResume starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SurveyDataRefreshManager.getInstance(this).stop();
    }

    /**
     * Registers this screen as the receiver before starting the angle stream, so the first
     * callbacks reach it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(getApplicationContext()).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(getApplicationContext()).startGetAngle(this);
    }


    /**
     * Fills a dialog view: it always wires Cancel and sets the three unit labels. The N, E and Z
     * fields are filled from coord[3], coord[4] and coord[5] only after a coordinate has arrived.
     */
    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        if (view == null) {
            return;
        }
        TextView tvN = (TextView) view.findViewById(R.id.tvN);
        TextView tvE = (TextView) view.findViewById(R.id.tvE);
        TextView tvZ = (TextView) view.findViewById(R.id.tvZ);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        TextView tvH = view.findViewById(R.id.tvUnit1);
        TextView tvV = view.findViewById(R.id.tvUnit2);
        TextView tvS = view.findViewById(R.id.tvUnit3);
        tvH.setText(ControlGlobalConstant.getDistanceUnit());
        tvV.setText(ControlGlobalConstant.getDistanceUnit());
        tvS.setText(ControlGlobalConstant.getDistanceUnit());
        if (coord == null) {
            return;
        }
        tvN.setText(ControlGlobalConstant.showDistanceText(coord[3]));
        tvE.setText(ControlGlobalConstant.showDistanceText(coord[4]));
        tvZ.setText(ControlGlobalConstant.showDistanceText(coord[5]));
    }
}
