/*
 * Runs a multi-point station orientation with three tabs: survey, data and graphics. The survey
 * tab checks the shared point lists in ControlGlobalConstant before it opens the add-point screen.
 * Its calculation turns the observed and known points into one averaged angle correction and an
 * averaged height. It posts these as a SurveyRecive event, then posts a ViewPagerRefreshCallBack
 * that moves the pager to the data tab. The data tab shows the result, writes the corrected
 * azimuth and, on request, the station height to the board service and preferences, then finishes
 * the activity. The shared lists are cleared both when the activity is created and when it is
 * destroyed.
 */
package com.garnovex.moudleStation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.SurveyData;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.event.AirCustomEvent;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.peldeno.utils.methods.PointManager;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.moudleStation.fragment.BackStationResectionFrag;
import com.garnovex.moudleStation.fragment.StationGraphFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleStation/MultipointDirectionActivity")
public class MultipointDirectionActivity extends WorkSpaceActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, MultipointDirectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 计算多点定向
     */
    private static void multiBsCalculate(List<SurveyData.SurveyPoint> lstInput
            , List<SurveyData.SurveyPoint> lstResult
            , double[] corAngle) {
        // Holds one correction entry per paired point; the method's output goes back only through
        // corAngle[0], the caller's one-element array.
        List<MultiCorBean> listCor = new ArrayList<>();
        // Pairs points by index and stops at the shorter list, so extra entries in either list are
        // left out.
        int size = lstResult.size() >= lstInput.size() ? lstInput.size() : lstResult.size();

        // Every azimuth below is measured from this one station point, fetched once for the whole
        // loop.
        SurveyData.SurveyFrontPoint surveyFrontPoint = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();

        //计算校正数
        double correction = 0.0;
        for (int i = 0; i < size; i++) {
            MultiCorBean item = new MultiCorBean();
            listCor.add(item);
            SurveyData.SurveyPoint surveyPoint = lstResult.get(i);

            int type = lstResult.get(i).SurfaceUnit;
            // Types 0 and 1 use the observed angle as it is, and type 2 is first converted from
            // the station's unit to the point's unit; any other type leaves dhz at 0.0 before the
            // azimuth is subtracted.
            switch (type) {
                case 0:
                case 1:
                    item.dhz = surveyPoint.Ha;
                    item.dhd = surveyPoint.Hd;
                    item.dh = surveyPoint.Z;
                    break;
                case 2:
                    item.dhz = BaseCalculateManager.getInstance().horizontalAngleConversionL(surveyFrontPoint.SurfaceUnit
                            , surveyPoint.SurfaceUnit, surveyPoint.Ha);
                    item.dhd = surveyPoint.Hd;
                    item.dh = surveyPoint.Z;
                    break;
            }

            // The correction for a pair is the observed angle minus the azimuth computed from the
            // station to that point's known N/E.
            item.dhz = item.dhz - BaseCalculateManager.getInstance().azimuthCalculate(surveyFrontPoint.N, surveyFrontPoint.E
                    , lstInput.get(i).N, lstInput.get(i).E);

            if (i == 0) {
                // nothing
            } else {
                // A later correction more than half a circle from the first is moved by 1.296E07
                // to its side, so the sum below does not split across the wrap. For example, if
                // the first is +5 and a later one is 3 - 1.296E07, the later one becomes 3; a later
                // -3 stays -3.
                if (listCor.get(i).dhz - listCor.get(0).dhz < -1.296E07 / 2) {
                    listCor.get(i).dhz = listCor.get(i).dhz + 1.296E07;
                } else if (listCor.get(i).dhz - listCor.get(0).dhz > 1.296E07 / 2) {
                    listCor.get(i).dhz = listCor.get(i).dhz - 1.296E07;
                }
            }
            // The mean is this running sum divided by size; for example, corrections +5 and +3 sum
            // to 8 and give corAngle[0] = 4.
            correction += listCor.get(i).dhz;
        }

        //计算校正数平均值
        corAngle[0] = correction / size;
        //计算校正数中误差
        correction = 0.0;

        for (int i = 0; i < size; i++) {
            listCor.get(i).dhz = (listCor.get(i).dhz - corAngle[0]);
            correction += listCor.get(i).dhz * listCor.get(i).dhz;
        }

        correction = Math.sqrt(correction);
        for (int i = 0; i < size; i++) {
            if (Double.isNaN(listCor.get(i).dhd)) {
                // nothing
            } else {
                listCor.get(i).dhd = (listCor.get(i).dhd -
                        (Math.sqrt(Math.pow(surveyFrontPoint.N - lstInput.get(i).N, 2)
                                + Math.pow(surveyFrontPoint.E - lstInput.get(i).E, 2))));
            }
        }
    }

    @Override
    public List<String> getFragmentTitles() {
        // Kept in the same order as the fragments in getFragments, so each title sits at the same
        // index as its page.
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add(getResources().getString(R.string.survey));
        mTitleList.add(getResources().getString(R.string.data));
        mTitleList.add(getResources().getString(R.string.graphics));
        return mTitleList;
    }

    @Override
    public List<Fragment> getFragments() {
        // The data fragment sits at index 1, the page that onEventMainThread selects after a
        // calculation.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new MultipointDirectionFragment());
        mFragments.add(new MultipointDataFragment());
        mFragments.add(new StationGraphFragment());
        return mFragments;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only confirming the dialog calls finish.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.multiPointDirection));
        //清理采集数据
        ControlGlobalConstant.reClearList();
        // The guard stops a second registration of the same activity from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared lists again so the next screen that uses them starts empty.
        ControlGlobalConstant.reClearList();
    }

    /**
     * 切换fragment
     */
    public void onEventMainThread(EventRegister.ViewPagerRefreshCallBack event) {
        if (event == null) {
            return;
        }
        // ID 0 is what onCalculate posts, so a finished calculation moves the pager to the data
        // page.
        if (event.getID() == 0) {
            viewPager.setCurrentItem(1);
        }
    }

    private void showExitDialog() {
        // Confirming calls finish, which also posts BuildStationEvent.
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(R.string.sureExitMultiPointDirection),
                s -> finish());
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }

    /**
     * 发送事件
     */
    @Override
    public void finish() {
        // Posted on every exit path, including the call to requireActivity().finish() in
        // notifyService.
        EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));
        super.finish();
    }

    /**
     * Fragment1
     */
    public static class MultipointDirectionFragment extends BackStationResectionFrag {
        @Override
        protected void initData() {
            super.initData();
            btSurvey.setOnClickListener(v -> {
                // Without known input points there is nothing to aim at, so the add-point screen
                // is not opened.
                if (ControlGlobalConstant.mInputPointList.size() <= 0) {
                    Toast.makeText(getActivity(), getResources().getString(com.garnovex.moudleStation.R.string.resectionAddPtFirst), Toast.LENGTH_SHORT).show();
                    return;
                }
                // When every input point already has an observation, the user must confirm a
                // re-survey. Confirming clears mSurveyPointList and mMultiSurveyPointList and opens the add-point screen
                // without the "enterfMulti" action.
                if (ControlGlobalConstant.mInputPointList.size() == ControlGlobalConstant.mMultiSurveyPointList.size()) {
                    SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(com.garnovex.moudleStation.R.string.resectionResurvey),
                            s -> {
                                ControlGlobalConstant.mSurveyPointList.clear();
                                ControlGlobalConstant.mMultiSurveyPointList.clear();
                                Intent intent = new Intent();
                                intent.setClass(requireActivity(), StationResectionAddPointAct.class);
                                startActivity(intent);
                            });
                    simpleInputDialog.setEdiable(false);
                    simpleInputDialog.setMultiLine(2);
                    simpleInputDialog.show();
                    return;
                }

                // Partial or new survey: the add-point screen is opened with the "enterfMulti"
                // action.
                Intent intent = new Intent();
                intent.setClass(requireActivity(), StationResectionAddPointAct.class);
                intent.setAction("enterfMulti");
                startActivity(intent);
            });
        }

        @Override
        public int getMaxNumber() {
            return 9;
        }

        @Override
        public boolean isMulti() {
            return true;
        }

        @Override
        public void onCalculate() {
            /**
             * 计算多点定向
             */
            if (ControlGlobalConstant.mMultiSurveyPointList.size() < 1) {
                ToastUtils.showShort(getString(R.string.pleaseSurveyFirst));
                return;
            }
            // One-element array that multiBsCalculate fills with the mean correction.
            double[] result = new double[1];
            multiBsCalculate(ControlGlobalConstant.mMultiInputPointList, ControlGlobalConstant.mMultiSurveyPointList, result);
            SurveyData.SurveyPoint pt = new SurveyData.SurveyPoint();
            // The cast drops the fraction toward zero, so a mean of 4.7 is sent as 4 and -4.7 as
            // -4.
            pt.Ha = (int) result[0];
            // The averaged Vd travels in the Hd field, which the data fragment shows as tvHz and
            // keeps as hz.
            pt.Hd = calculateHz();
            // The data fragment handles the result first, and only then does the pager switch to
            // it.
            EventBus.getDefault().post(new SurveyData.SurveyRecive(pt));
            EventBus.getDefault().post(new EventRegister.ViewPagerRefreshCallBack(0));
        }

        private double calculateHz() {
            // Only observations with a numeric Vd count toward the average.
            List<SurveyData.SurveyPoint> lstResult = new ArrayList<>();
            for (SurveyData.SurveyPoint pt : ControlGlobalConstant.mMultiSurveyPointList) {
                if (!Double.isNaN(pt.Vd)) {
                    lstResult.add(pt);
                }
            }

            // Stays NaN when no observation has a Vd, for example Vd values 1.2, NaN and 1.4
            // average to 1.3, while all-NaN gives NaN.
            double corHeight = Double.NaN;

            if (lstResult.size() > 0) {
                corHeight = 0.0;
                for (SurveyData.SurveyPoint pt : lstResult) {
                    corHeight += pt.Vd;
                }
            } else {
                return corHeight;
            }
            return corHeight / lstResult.size();
        }
    }

    /**
     * Fragment2
     */
    public static class MultipointDataFragment extends Fragment {
        /**
         * tvSetting is kept as a field because its click listener is set again for each received
         * result.
         */
        TextView tvN, tvE, tvZ, tvAngle, tvHz, tvPointName, tvSetting;
        /**
         * angle and hz are the Ha and Hd of the last SurveyRecive; setHz records the dialog's
         * answer for notifyService.
         */
        double angle, hz;
        boolean setHz = false;

        private void notifyService() {
            // Reads element 0, so at least one multi-survey observation must exist; the first
            // observation's Ha minus the mean correction gives the new azimuth.
            double newAngle = ControlGlobalConstant.mMultiSurveyPointList.get(0).Ha - angle;
            newAngle = ControlGlobalConstant.secondToDegreed(newAngle);

            TServiceAIDLBoardControlManager mServer =
                    SurveyDataRefreshManager.getInstance(requireActivity().getApplicationContext()).getServiceAIDL();
            // The raw Ha and the point's SurfaceUnit are sent first and applied under the "last
            // Angle" setting before the corrected azimuth replaces them.
            double sValue = ControlGlobalConstant.mMultiSurveyPointList.get(0).Ha;
            mServer.setAzimuth(sValue);
            mServer.setTargetHight(ControlGlobalConstant.mMultiSurveyPointList.get(0).SurfaceUnit);
            ControlGlobalConstant.changeSetting(mServer, String.format("Resection_settting_last_%s", "Angle"));
            double tempAngle = newAngle;
            // One wrap step keeps a value just outside the circle in range, for example -10
            // becomes 350 and 365 becomes 5.
            if (tempAngle >= 360) {
                tempAngle -= 360;
            } else if (tempAngle < 0) {
                tempAngle += 360;
            }
            mServer.setAzimuth(tempAngle);
            // The back-sight point stores the normalized azimuth through transAngleLeft and is
            // saved to preferences.
            SurveyPointInfoManager.getStationData().backSignPoint.amuazimuth = ControlGlobalConstant.transAngleLeft(tempAngle);
            SharedPreferencesWrapper.GetInstance(requireActivity().getApplicationContext()).setBackSignSurveyStation(SurveyPointInfoManager.getStationData().backSignPoint);

            // Only when the user accepts the height transfer does the station Z take the averaged
            // height hz.
            if (setHz) {
                SurveyData.SurveyFrontPoint modifyStation = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
                modifyStation.Z = hz;
                mServer.setStationPoint(modifyStation);
                SharedPreferencesWrapper.GetInstance(requireActivity().getApplicationContext()).setSurveyStation(modifyStation);
            }

            /**
             * 目标棱镜高
             */
            mServer.setTargetHight(SurveyPointInfoManager.getStationData().backSignPoint.targetHigh);
            // The target height is set back to the back-sight point's prism height before the
            // azimuth setting is applied.
            ControlGlobalConstant.changeSetting(mServer, String.format("Resection_settting_%s", "Azimute"));

            PointManager.getInstance(getContext()).updateStationPoint();
            Toast.makeText(getActivity(), R.string.correct_success, Toast.LENGTH_SHORT).show();
            // Finishing the activity posts BuildStationEvent through the activity's finish.
            requireActivity().finish();
        }

        private void showTipsDialog() {
            // Yes writes the height along with the azimuth and No writes the azimuth only; either
            // answer applies the result.
            SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.tips), getString(R.string.tranlateZ),
                    s -> {
                        setHz = true;
                        notifyService();
                    });
            simpleInputDialog.setCancleListener(() -> {
                setHz = false;
                notifyService();
            });
            simpleInputDialog.setEdiable(false);
            simpleInputDialog.setTvCancelText(getString(R.string.global_no));
            simpleInputDialog.setTvSureText(getString(R.string.global_yes));
            simpleInputDialog.show();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must be paired with the unregister in onDestroy, because this registration is
            // unguarded.
            EventBus.getDefault().register(this);
        }

        @SuppressLint("InflateParams")
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated without a parent, which the InflateParams suppression covers.
            View content = inflater.inflate(R.layout.skin_data_fragment_multipoint, null);
            tvN = content.findViewById(R.id.tvN);
            tvE = content.findViewById(R.id.tvE);
            tvZ = content.findViewById(R.id.tvZ);
            tvAngle = content.findViewById(R.id.tvAngle);
            tvHz = content.findViewById(R.id.tvHz);
            tvPointName = content.findViewById(R.id.tvPointName);
            TextView tvHzUnit = content.findViewById(R.id.tvHzUnit);
            TextView tvAngleUnit = content.findViewById(R.id.tvAngleUnit);
            TextView tvNUnit = content.findViewById(R.id.tvNUnit);
            TextView tvEUnit = content.findViewById(R.id.tvEUnit);
            TextView tvZUnit = content.findViewById(R.id.tvZUnit);
            // The angle field uses the angle unit and the height and coordinate fields use the
            // distance unit.
            tvAngleUnit.setText(ControlGlobalConstant.getAngleUnit());
            tvHzUnit.setText(ControlGlobalConstant.getDistanceUnit());
            tvNUnit.setText(ControlGlobalConstant.getDistanceUnit());
            tvEUnit.setText(ControlGlobalConstant.getDistanceUnit());
            tvZUnit.setText(ControlGlobalConstant.getDistanceUnit());
            tvSetting = content.findViewById(R.id.tvSetting);
            return content;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        public void onEventMainThread(SurveyData.SurveyRecive info) {
            SurveyData.SurveyFrontPoint station = SurveyPointInfoManager.getStationData().getSurveyFrontPoint();
            tvN.setText(ControlGlobalConstant.showDistanceText(station.N));
            tvE.setText(ControlGlobalConstant.showDistanceText(station.E));
            tvZ.setText(ControlGlobalConstant.showDistanceText(station.Z));
            tvPointName.setText(station.pointName);
            // The station fields update even for an empty event, but angle, hz and the listener
            // are left as they were.
            if (info.getPoint() == null) {
                return;
            }
            // A NaN height is shown as dashes, and applying it skips the height dialog.
            if (Double.isNaN(info.getPoint().Hd)) {
                tvHz.setText("-- -- -- -- --");
            } else {
                tvHz.setText(ControlGlobalConstant.showDistanceText(info.getPoint().Hd));
            }
            tvAngle.setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed(info.getPoint().Ha)));
            angle = info.getPoint().Ha;
            hz = info.getPoint().Hd;
            // The listener is replaced on each event so that it acts on the latest hz.
            tvSetting.setOnClickListener(view -> {
                if (!Double.isNaN(hz)) {
                    showTipsDialog();
                } else {
                    setHz = false;
                    notifyService();
                }
            });
        }
    }

    public static class MultiCorBean {
        /**
         * dhz holds the angle correction for one pair, dhd the observed distance and dh the
         * observed Z.
         */
        public double dhz;
        public double dhd;
        public double dh;
    }
}
