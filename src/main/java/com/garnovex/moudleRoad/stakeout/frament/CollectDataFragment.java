/*
 * Shows the latest measured point received over EventBus as a name, a code and eight value fields,
 * and lets the user save it as a normal survey point. onCreateView inflates the layout, binds it
 * to an activity-scoped SurveyPointViewModel and wires the views in initData, then registers for
 * events. onEventMainThread fills the fields and stores the point in surveyPoint, which both the
 * save button and the station button read. setshowButton must be called before the view is
 * created, because initData reads isShowbutton once to choose between save mode and station mode;
 * in station mode the same rows are retitled as station results and a tolerance dialog may open.
 * When repeat-name tips are on, saving goes through that check before savePoint, which stores the
 * point, updates the shown name and posts a refresh event.
 */
package com.garnovex.moudleRoad.stakeout.frament;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectDataBinding;
import com.peldeno.ui.widget.SavePointView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.RepeatNameHandleUtil;
import com.peldeno.viewmodel.SurveyPointViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class CollectDataFragment extends RepeatNameHandleUtil {
    private SkinDataActivityCollectDataBinding dataBinding;
    private View mRootView;
    private TextView btSave;
    private TextView btStation;
    /**
     * Request code passed to navigation for the station confirmation screen, so the result returns
     * to the host activity under this code.
     */
    public static int AIRPORT_RESULTE_CODE = 1000;
    private SurveyPointViewModel pointModel;
    /**
     * Last point received by onEventMainThread; it is null until one arrives or after a clear
     * event, and both buttons do nothing while it is null.
     */
    private SurveyData.SurveyPoint surveyPoint;
    /**
     * Selects station mode when true and save mode when false; initData reads it once and every
     * event reads it again.
     */
    private boolean isShowbutton = false;
    /**
     * pointMess holds the name and code views; pointInfo holds the eight value views, which
     * onEventMainThread fills in the order N, E, Z, Ha, Va, Hd, Vd, Sd.
     */
    private TextView[] pointMess, pointInfo;

    SavePointView.OnSavePointListener onSavePointListener = new SavePointView.OnSavePointListener() {
        @Override
        public void onSavePoint(String pointName, String pointAlias, String pointCode, String pointRemark) {
            // The dialog's name and code overwrite those on the received point; alias and remark
            // are not stored.
            surveyPoint.pointName = pointName;
            surveyPoint.pointCode = pointCode;

            // With repeat-name tips on, the check runs first and savePoint is reached only through
            // the callback registered on the next line; otherwise the point is saved at once.
            if (ProgramConfigWrapper.GetInstance(getActivity()).isRepeatNameTips()) {
                // The listener is set on the shared instance before repeatNameMethod runs, so the
                // callback is in place when the check finishes.
                RepeatNameHandleUtil.getInstance(getContext()).setOnSavePointListener(() -> {
                    savePoint();
                });
                RepeatNameHandleUtil.getInstance(getContext()).repeatNameMethod(getActivity(),
                        pointName, pointCode, SurveyPointType.type_normal_survey, surveyPoint);
            } else {
                savePoint();
            }
        }
    };

    /**
     * Looks up the display views, sets every unit label, then sets up either the station button or
     * the save button depending on isShowbutton.
     */
    private void initData() {
        pointMess = new TextView[2];
        pointMess[0] = mRootView.findViewById(R.id.tvPointName);
        pointMess[1] = mRootView.findViewById(R.id.tvPointCode);
        pointInfo = new TextView[8];
        pointInfo[0] = mRootView.findViewById(R.id.tvContain1);
        pointInfo[1] = mRootView.findViewById(R.id.tvContain2);
        pointInfo[2] = mRootView.findViewById(R.id.tvContain3);
        pointInfo[3] = mRootView.findViewById(R.id.tvContain4);
        pointInfo[4] = mRootView.findViewById(R.id.tvContain5);
        pointInfo[5] = mRootView.findViewById(R.id.tvContain6);
        pointInfo[6] = mRootView.findViewById(R.id.tvContain7);
        pointInfo[7] = mRootView.findViewById(R.id.tvContain8);

        TextView[] unitInfos = new TextView[8];
        unitInfos[0] = mRootView.findViewById(R.id.tvUnit1);
        unitInfos[1] = mRootView.findViewById(R.id.tvUnit2);
        unitInfos[2] = mRootView.findViewById(R.id.tvUnit3);
        unitInfos[3] = mRootView.findViewById(R.id.tvUnit4);
        unitInfos[4] = mRootView.findViewById(R.id.tvUnit5);
        unitInfos[5] = mRootView.findViewById(R.id.tvUnit6);
        unitInfos[6] = mRootView.findViewById(R.id.tvUnit7);
        unitInfos[7] = mRootView.findViewById(R.id.tvUnit8);
        // All eight units start as distance units, and rows 3 and 4 (horizontal and vertical
        // angle) are then overwritten, so this loop must run first.
        for (int index = 0; index < unitInfos.length; index++) {
            unitInfos[index].setText(ControlGlobalConstant.getDistanceUnit());
        }
        unitInfos[3].setText(ControlGlobalConstant.getAngleUnit());
        unitInfos[4].setText(ControlGlobalConstant.getVerticalAngleUnit());
        //显示测站按钮时隐藏点名和点编码
        if (isShowbutton) {
            mRootView.findViewById(R.id.tvPointName).setVisibility(View.GONE);
            mRootView.findViewById(R.id.tvPointCode).setVisibility(View.GONE);
            // Rows 4 and 5 become INVISIBLE rather than GONE, so they keep their space in the
            // layout.
            mRootView.findViewById(R.id.layout4).setVisibility(View.INVISIBLE);
            mRootView.findViewById(R.id.layout5).setVisibility(View.INVISIBLE);
            btStation = mRootView.findViewById(R.id.gotoStation);
            mRootView.findViewById(R.id.layoutstation).setVisibility(isShowbutton ? View.VISIBLE : View.GONE);
            btStation.setOnClickListener(view -> {
                if (surveyPoint != null) {
                    Bundle bundle = new Bundle();
                    // The station screen receives the point's coordinates plus its Ha converted by
                    // secondToDegreed under the key "amuize".
                    bundle.putDouble("N", surveyPoint.N);
                    bundle.putDouble("E", surveyPoint.E);
                    bundle.putDouble("Z", surveyPoint.Z);
                    bundle.putDouble("amuize", ControlGlobalConstant.secondToDegreed(surveyPoint.Ha));
                    ARouter.getInstance().build("/MoudleStation/StationRectionComfirmActivity").with(bundle)
                            .navigation(getActivity(),AIRPORT_RESULTE_CODE);

                }
            });
        }
        btSave = mRootView.findViewById(R.id.tvSave);
        // The save row is the mirror of the station row and is shown only in save mode.
        mRootView.findViewById(R.id.layoutSave).setVisibility(isShowbutton ? View.GONE : View.VISIBLE);
        btSave.setOnClickListener(view -> {
                    if (surveyPoint != null) {
                        // The dialog view reports back through onSavePointListener, which follows
                        // the repeat-name path above.
                        SavePointView mSaneView = new SavePointView(onSavePointListener);
                        Dialog mDialog = DialogFactory.createDialog(getActivity(),
                                R.layout.skin_stakeout_dialog_save_point, mSaneView,Gravity.CENTER);
                        mDialog.show();
                    }
                }
        );

    }

    private void initUI() {
        // Copies the global horizontal angle state into the bound view model, which the layout
        // displays.
        pointModel.typeAngle.set(ControlGlobalConstant.p.HorizontalAngleStatue);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_activity_collect_data, container, false);
        dataBinding = DataBindingUtil.bind(mRootView);
        // The view model is scoped to the host activity, so other fragments of that activity that
        // ask for the same class get the same instance.
        pointModel = new ViewModelProvider(Objects.requireNonNull(getActivity()), new ViewModelProvider.NewInstanceFactory()).get(SurveyPointViewModel.class);
        dataBinding.setPoint(pointModel);
        // initData needs mRootView and must run before registration, so that pointMess and
        // pointInfo exist when the first event arrives.
        initData();
        initUI();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register((Object) this);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view keeps events from reaching views that no longer
        // exist.
        EventBus.getDefault().unregister((Object) this);
    }

    @SuppressLint("SetTextI18n")
    public void onEventMainThread(SurveyData.SurveyRecive mSurveyRecive) {
        if (mSurveyRecive.getPoint() != null) {
            if (!isShowbutton) {
                // In save mode, the save row is hidden while the event's status flag is true and
                // shown while it is false.
                mRootView.findViewById(R.id.layoutSave).setVisibility(mSurveyRecive.isStatue() ? View.GONE : View.VISIBLE);
            }
            surveyPoint = mSurveyRecive.getPoint();
            pointMess[0].setText(mSurveyRecive.getPoint().pointName);
            pointMess[1].setText(mSurveyRecive.getPoint().pointCode);
            pointInfo[0].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().N));
            pointInfo[1].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().E));
            pointInfo[2].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().Z));
            // Ha and Va arrive in seconds and are converted to degrees before formatting; Ha also
            // passes through transAngleLeft.
            pointInfo[3].setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.transAngleLeft(ControlGlobalConstant.secondToDegreed(mSurveyRecive.getPoint().Ha))));
            pointInfo[4].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(ControlGlobalConstant.secondToDegreed(mSurveyRecive.getPoint().Va)));
            pointInfo[5].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().Hd));
            pointInfo[6].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().Vd));
            pointInfo[7].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().Sd));

            // Station mode relabels the rows. The titles and formulas chosen depend on how many
            // points mSurveyPointList holds.
            if (isShowbutton) {
                TextView ptypeName = (TextView) mRootView.findViewById(R.id.tvPointNameTitle);
                TextView pName = (TextView) mRootView.findViewById(R.id.tvPointCodeTitle);
                ptypeName.setText(getString(R.string.station_point));

                TextView p6title = (TextView) mRootView.findViewById(R.id.tvTitle6);
                TextView p7title = (TextView) mRootView.findViewById(R.id.tvTitle7);
                TextView p8title = (TextView) mRootView.findViewById(R.id.tvTitle8);
                p6title.setText("dN：");
                p7title.setText("dE：");

                // With more than two points, rows 6 to 8 are titled dN, dE, dZ and the ninth row
                // is shown. The tolerance dialog opens when any of Hd, Sd or Vd exceeds 1.0; for
                // example, Sd of 1.2 triggers it, while 0.9 in all three does not.
                if(ControlGlobalConstant.mSurveyPointList.size()>2){
                    p8title.setText("dZ：");
                    View Z = mRootView.findViewById(R.id.layout9);
                    Z.setVisibility(View.VISIBLE);
                    pName.setText(getString(R.string.standardDeviation));
                    //超限提示
                    if(mSurveyRecive.getPoint().Hd>1.0
                            || mSurveyRecive.getPoint().Sd>1.0 || mSurveyRecive.getPoint().Vd>1.0){
                        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(),
                                getString(R.string.DialogTip),
                                getResources().getString(R.string.overtolerance),
                                null);
                        // The dialog is only a notice, so its input field is made read-only.
                        simpleInputDialog.setEdiable(false);
                        simpleInputDialog.show();
                    }
                } else if (ControlGlobalConstant.mSurveyPointList.size() == 2) {
                    pointInfo[5].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().Vd));
                    pointInfo[6].setText(ControlGlobalConstant.showDistanceText(mSurveyRecive.getPoint().Sd));
                    p6title.setText(" dZ：");
                    p7title.setText("dHD：");
                    View Z = mRootView.findViewById(R.id.layout9);
                    Z.setVisibility(View.INVISIBLE);
                    pName.setText(getString(R.string.calulateReusult));

                    //超限提示
                    if(mSurveyRecive.getPoint().Sd>0.005){
                        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(),
                                getString(R.string.DialogTip),
                                getResources().getString(R.string.overtolerance),
                                null);
                        simpleInputDialog.setEdiable(false);
                        simpleInputDialog.show();
                    }
                }
            }
        } else if (mSurveyRecive.getDescribe().compareTo("null") == 0) {
            // Clearing surveyPoint also disables both buttons until the next point arrives.
            surveyPoint = null;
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
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, registers an action that does nothing with the key function manager.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {});
    }

    @Override
    public void savePoint() {
        ControlGlobalConstant.saveData(surveyPoint,SurveyPointType.type_normal_survey);//数据采集界面保存
        Toast.makeText(getActivity(), getResources().getString(R.string.global_save_success), Toast.LENGTH_SHORT).show();
        // The name is replaced only after saveData, so the stored record keeps the name entered in
        // the dialog while the field shows the name PointManager reports.
        surveyPoint.pointName = PointManager.getInstance(getActivity()).getLastName();
        pointMess[0].setText(surveyPoint.pointName);
        EventBus.getDefault().post(new EventRegister.RefreshActivityCallBack(0));
    }

    /**
     * Must be called before onCreateView, because the buttons are configured only once in
     * initData, although later events still read the new value.
     */
    public void setshowButton(boolean isShowbutton) {
        this.isShowbutton = isShowbutton;
    }

}
