/*
 * Shows the observation rounds of one traverse station as a list and fills them with instrument
 * readings. update() binds one station of a WireSurvey, and onResume() registers the fragment with
 * the shared SurveyDataRefreshManager, whose angle callback keeps the latest angle pair in a
 * field. A collect button in AngleAdapter calls doCollect(), which records the round, side and
 * face to measure and starts a distance measurement. onCoordRecieveCallBack() then stores the
 * cached angle with the returned distances, updates the collect state by survey mode and runs the
 * 2C check. Editing a point name goes through TargetDialog and changeStationList(), which copies
 * the point into neighbouring stations.
 */
package com.garnovex.moudleCollect.wire.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IWireActivityService;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleCollect.wire.TargetDialog;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WirePointSurvey;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;
import com.garnovex.moudleCollect.wire.model.WireSurvey;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 测角通用类
 */

public class WireAngleFragment extends Fragment implements SurveyDataRefreshManager.IDataRecieve, SurveyDataRefreshManager.IErrorListener {
    /**
     * Root of the inflated layout; initViews() looks up the RecyclerView from it, so it must be
     * set before initViews() runs.
     */
    private View mRootView;

    private AngleAdapter angleAdapter;
    private RecyclerView rvAngle;


    /**
     * Station whose rounds are listed, taken by update() from wireSurvey's station list. It stays
     * null until update() runs, which is why initViews() only binds data when it is non-null.
     */
    private WireStationSurvey stationSurvey;
    /**
     * Index of the shown station in wireSurvey's station list, -1 until update(). setTarget() uses
     * it to choose the TargetDialog mode, and changeStationList() uses it to reach the stations
     * before and after this one.
     */
    private int mStationIndex = -1;
    /**
     * Adapter position of the row whose child view was clicked last. setTarget(),
     * showIfPointKnown() and coordinateCheck all read the round at this index, so it is set before
     * the click is dispatched.
     */
    private int mPressedIndex = -1;
    /**
     * Which name cell was clicked: 1 left front, 2 left back, 3 right front, 4 right back,
     * following the view ids that set it. The target listeners and coordinateCheck read it later,
     * so it must not change while a target dialog is open.
     */
    private int type = 0;
    /**
     * Last dialog built by setTarget(); onActivityResult() forwards results to it.
     */
    private TargetDialog targetDialog;
    //是否是编辑模式
    private boolean isEdit;
    /**
     * Latest angle array accepted by onAngleRecieveCallBack(), always with at least two values.
     * onCoordRecieveCallBack() stores index 0 as the horizontal angle and index 1 as the vertical
     * angle of the reading.
     */
    private double[] angle;
    /**
     * Static provider fetched in onCreateView(). The AngleAdapter constructor reads its item
     * layout id, so it must be set before the adapter is built.
     */
    private static IWireActivityService service;
    /**
     * Round being measured, set by doCollect() and read by the distance callback, cal2C() and the
     * remeasure prompt.
     */
    private WireRoundSurvey currentRoundSurvey = null;
    /**
     * Left or right point survey of currentRoundSurvey chosen by doCollect();
     * onCoordRecieveCallBack() writes the reading into it.
     */
    private WirePointSurvey currentSurveyPoint = null;
    /**
     * Whole traverse: the source of the station, its level for the 2C limit and the station names
     * used to validate point names.
     */
    private WireSurvey wireSurvey;
    /**
     * Provides the layout id of the coordinate dialog opened by showIfPointKnown().
     */
    private IBaseService dialogService;
    /**
     * Prompt for a 2C value over the limit. doCollect() resets it to null so each new measurement
     * can build a fresh prompt; while it is non-null, check2CLimit() only updates its text.
     */
    private SimpleInputDialog dialog;
    /**
     * Face of the current measurement, set by doCollect(). It selects the front or back fields
     * written by the distance callback and, together with isLeft, the pair compared by cal2C().
     */
    private boolean isFrontPoint = true;
    /**
     * Side of the current measurement, set by doCollect(); compared with isFrontPoint to choose
     * the 2C pair.
     */
    private boolean isLeft = true;
    private int surveyTime; //总次数，N测量
    /**
     * Callbacks to the host: onWireChanged after every change to the station's data, and getAngle
     * for each live angle pair.
     */
    public interface OnWireChangeListener {
        void onWireChanged(WireStationSurvey wireSurvey);

        void getAngle(double[] angle);
    }

    private OnWireChangeListener onWireChangeListener;

    public void setOnWireChangeListener(OnWireChangeListener onWireChangeListener) {
        this.onWireChangeListener = onWireChangeListener;
    }

    /**
     * The providers are fetched before inflation and initViews(), because the adapter constructed
     * there reads service.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        service = ImlProviderCreator.getWireActivityServiceProvider();
        dialogService = ImlProviderCreator.getCoordinateDialogImlProvider();
        mRootView = inflater.inflate(R.layout.skin_data_fragment_wire_angle, container, false);
        initViews();
        return mRootView;
    }

    /**
     * Detaches both listeners from the shared manager before stopping it, so the singleton keeps
     * no reference to this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).setiErrorListener(null);
        SurveyDataRefreshManager.getInstance(null).stop();
    }

    /**
     * May be called before the view exists; in that case initViews() binds stationSurvey when the
     * view is created, and otherwise the list is refreshed here. stationIndex must be a valid
     * index into wireSurvey.getStationSurveys(), or List.get throws.
     */
    public void update(WireSurvey wireSurvey, int stationIndex, boolean isEdit) {
        this.wireSurvey = wireSurvey;
        this.isEdit = isEdit;
        this.stationSurvey = wireSurvey.getStationSurveys().get(stationIndex);
        this.mStationIndex = stationIndex;
        if (isAdded()) {
            angleAdapter.setNewData(stationSurvey.getRoundSurveys());
        }
    }

    /**
     * Registers for readings and errors on every resume, then starts the angle stream, so the
     * angle field is filled before the user starts a distance measurement.
     */
    @Override
    public void onResume() {
        super.onResume();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(null).setiErrorListener(this);
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
    }

    /**
     * With no item animator, rows changed through notifyItemChanged() after each reading are
     * redrawn in place.
     */
    private void initViews() {
        rvAngle = (RecyclerView) mRootView.findViewById(R.id.rvAngle);
        rvAngle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAngle.setItemAnimator(null);
        angleAdapter = new AngleAdapter();
        rvAngle.setAdapter(angleAdapter);
        angleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final int viewId = view.getId();
                final View parent = (View) view.getParent();
                // The row index is stored before branching because the name-cell handlers read the
                // round back through mPressedIndex.
                mPressedIndex = position;
                if (viewId == R.id.tvAdd) {
                    //全部测量完成才能添加
                    if (!stationSurvey.isAllRoundSurveyed()) {
                        ToastUtils.showShort(getString(R.string.addRoundTip));
                        return;
                    }
                    addRound();
                } else if (viewId == R.id.tvDelete) {
                    deleteRound(position);
                } else if (viewId == R.id.layoutOperation) {
                    LinearLayout layoutForm = (LinearLayout) parent.findViewById(R.id.layoutForm);
                    if (layoutForm.getVisibility() == View.VISIBLE) {
                        layoutForm.setVisibility(View.GONE);
                    } else {
                        layoutForm.setVisibility(View.VISIBLE);
                    }
                } else if (viewId == R.id.tvLeftPreName) {
                    type = 1;
                    if (isEdit) {
                        setTarget();
                    } else {
                        showIfPointKnown();
                    }
                } else if (viewId == R.id.tvLeftBackName) {
                    type = 2;
                    if (isEdit) {
                        setTarget();
                    } else {
                        showIfPointKnown();
                    }
                } else if (viewId == R.id.tvRightPreName) {
                    type = 3;
                    if (isEdit) {
                        setTarget();
                    } else {
                        showIfPointKnown();
                    }
                } else if (viewId == R.id.tvRightBackName) {
                    type = 4;
                    if (isEdit) {
                        setTarget();
                    } else {
                        showIfPointKnown();
                    }
                }

            }
        });

        // Covers the case where update() ran before the view was created.
        if (stationSurvey != null) {
            angleAdapter.setNewData(stationSurvey.getRoundSurveys());
        }
    }

    /**
     * Appends a round to the station model, rebinds the whole list from the model and tells the
     * host.
     */
    private void addRound() {
        stationSurvey.addWireRoundSurvey();
        angleAdapter.setNewData(stationSurvey.getRoundSurveys());
        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
    }

    /**
     * A station always keeps at least one round. The removal runs only from the confirm callback
     * of a read-only dialog, using the position captured at the time of the click.
     */
    private void deleteRound(final int position) {
        if (stationSurvey.getRoundSurveys().size() == 1) {
            ToastUtils.showShort(getString(R.string.leastOneObservation));
            return;
        }
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip)
                , getString(R.string.sureToDeleteRound), s -> {
            stationSurvey.removeWireRoundSurvey(position);
            angleAdapter.setNewData(stationSurvey.getRoundSurveys());
            if (onWireChangeListener != null) {
                onWireChangeListener.onWireChanged(stationSurvey);
            }
        });
        dialog.setEdiable(false);
        dialog.show();
    }

    /**
     * Result of the distance measurement started by doCollect(), which must have run first so that
     * currentSurveyPoint is set. Results with fewer than six values are ignored, yet only indices
     * 0 to 2 are read, feeding the HD, SD and VD setters. The angles come from the cached angle
     * field, not from this result.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCoordRecieveCallBack(int i, double[] doubles, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
        if (doubles == null || doubles.length < 6) {
            return;
        }
        if (isFrontPoint) {
            currentSurveyPoint.setFrontSideHAngle(angle[0]);
            currentSurveyPoint.setFrontSideVAngle(angle[1]);
            currentSurveyPoint.setFrontSideHD(doubles[0]);
            currentSurveyPoint.setFrontSideSD(doubles[1]);
            currentSurveyPoint.getFrontPoint().setVD(doubles[2]);
            // The point's height is shifted by the station's target height minus its own, on its
            // first result only. For example, Z 10.0, point target height 1.5 and station target
            // height 1.2 give 9.7, and later results of the point keep 9.7.
            if (!currentSurveyPoint.getFrontPoint().isHeightShifted()) {
                double z = currentSurveyPoint.getFrontPoint().getZ() - currentSurveyPoint.getFrontPoint().getTargetH() +
                        currentSurveyPoint.getStationPoint().getTargetH();
                currentSurveyPoint.getFrontPoint().setZ(z);
                currentSurveyPoint.getFrontPoint().setHeightShifted(true);
            }
        } else {
            currentSurveyPoint.setBackSideHAngle(angle[0]);
            currentSurveyPoint.setBackSideVAngle(angle[1]);
            currentSurveyPoint.setBackSideHD(doubles[0]);
            currentSurveyPoint.setBackSideSD(doubles[1]);
            currentSurveyPoint.getBackPoint().setVD(doubles[2]);
            // Same one-time shift for the back point, guarded by its own flag, so the front and
            // back points are shifted independently.
            if (!currentSurveyPoint.getBackPoint().isHeightShifted()) {
                double z = currentSurveyPoint.getBackPoint().getZ() - currentSurveyPoint.getBackPoint().getTargetH() +
                        currentSurveyPoint.getStationPoint().getTargetH();
                currentSurveyPoint.getBackPoint().setZ(z);
                currentSurveyPoint.getBackPoint().setHeightShifted(true);
            }
        }
        Log.d("tagTestWireCollect","测距返回更新位置："+angleAdapter.getCollectIndex());
        // Redraws the row being measured; this happens before collectIndex may be cleared below,
        // so the row that received the reading is the one refreshed.
        angleAdapter.notifyItemChanged(angleAdapter.getCollectIndex());
        //更改测量状态
        int SurveyMode = ContentProviderManager.query(1).SurveyMode;
        if (SurveyMode == 3 ) { //单次测量
            Log.d("tagTestWireCollect","单次测量完成取消测回数");
            angleAdapter.setCollectIndex(-1);
        }else if( SurveyMode == 0 ){//N
            if (surveyTime > 1) {
                Log.d("tagTestWireCollect","N测量剩余次数"+surveyTime);
                --surveyTime;
            } else {
                Log.d("tagTestWireCollect","N测量完成取消测回数");
                angleAdapter.setCollectIndex(-1);
            }
        }

        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
        EventBus.getDefault().post(new ProgressBarEvent(1));

        // Runs last so that cal2C() already sees the reading stored above.
        check2CLimit();
    }

    @Override
    public void ErrorCallback(boolean b, int i, String s) {
        int SurveyMode = ContentProviderManager.query(1).SurveyMode;
        if (SurveyMode == 3 ) { //单次测量
            Log.d("tagTestWireCollect","单次测量失败取消测回数");
            angleAdapter.setCollectIndex(-1);
        }else if(SurveyMode == 0){//N
            Log.d("tagTestWireCollect","N测量失败取消测回数");
            angleAdapter.setCollectIndex(-1);
        }
    }

    @Override
    public void onAngleRecieveCallBack(double[] doubles, TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
        double[] t = doubles;
        if (t != null && t.length >= 2) {
            angle = t;
            onWireChangeListener.getAngle(doubles);
        }
    }

    /**
     * 计算2C
     *
     * @return 1个2C值/null
     */
    private double[] cal2C() {
        // Compares left front with right back when isLeft equals isFrontPoint, otherwise left back
        // with right front, and returns null until both readings of that pair exist. The second
        // reading is turned by 180 degrees before subtracting. For example, left 359.999 and right
        // 180.002: 180.002 is over 180, so it becomes 0.002; the difference is 359.997, and taking
        // off one whole turn leaves -0.003, returned as 0.003 degrees.
        double[] result = null;
        if ((isLeft && isFrontPoint) || (!isLeft && !isFrontPoint)) {
            if (currentRoundSurvey.getLeftWirePointSurvey().frontPointSurveyed() && currentRoundSurvey.getRightWirePointSurvey().backPointSurveyed()) {
                double diff;
                double mParamAngle = currentRoundSurvey.getRightWirePointSurvey().getBackSideHAngle();
                if (mParamAngle > 180) {
                    diff = currentRoundSurvey.getLeftWirePointSurvey().getFrontSideHAngle() - (mParamAngle - 180);
                } else {
                    diff = currentRoundSurvey.getLeftWirePointSurvey().getFrontSideHAngle() - (mParamAngle + 180);
                }
                // readings either side of zero differ by a whole turn, which is taken off
                diff -= 360 * Math.round(diff / 360);
                result = new double[]{
                        Math.abs(diff),
                };
            }
        } else {
            if (currentRoundSurvey.getLeftWirePointSurvey().backPointSurveyed() && currentRoundSurvey.getRightWirePointSurvey().frontPointSurveyed()) {
                double diff;
                double mParamAngle = currentRoundSurvey.getRightWirePointSurvey().getFrontSideHAngle();
                if (mParamAngle > 180) {
                    diff = currentRoundSurvey.getLeftWirePointSurvey().getBackSideHAngle() - (mParamAngle - 180);
                } else {
                    diff = currentRoundSurvey.getLeftWirePointSurvey().getBackSideHAngle() - (mParamAngle + 180);
                }
                // readings either side of zero differ by a whole turn, which is taken off
                diff -= 360 * Math.round(diff / 360);
                result = new double[]{
                        Math.abs(diff),
                };
            }
        }
        return result;
    }

    /**
     * 检查2C限差
     */
    @SuppressLint("StringFormatInvalid")
    private void check2CLimit() {
        // The limit is 13 arc seconds for level 3 or lower and 18 above, with degrees times 3600
        // giving seconds. For example, 0.003 degrees is 10.8 seconds and passes both limits, while
        // 0.004 degrees is 14.4 seconds, which fails at level 3 but passes at level 4.
        // mutualDifference is set only when the limit is exceeded.
        double[] result = cal2C();
        if (result == null) {
            return;
        }
        boolean needRemeasure = false;
        double mutualDifference = 0.0;
        if (wireSurvey.getLevel() <= 3) {
            if (result[0] * 60.0 * 60.0 > 13) {
                mutualDifference = result[0] * 3600.0;
                needRemeasure = true;
            }

        } else {
            if (result[0] * 60.0 * 60.0 > 18) {
                mutualDifference = result[0] * 3600.0;
                needRemeasure = true;
            }


        }
        if (needRemeasure) {
            // At most one prompt is built per measurement. Confirming it clears the same pair that
            // cal2C() compared for the current round, so both readings must be measured again
            // before the next check can run.
            if (dialog == null) {
                dialog = new SimpleInputDialog(getActivity(), getString(R.string.tips), String.format(getString(R.string.mutualDifferenceTransfinite), mutualDifference),
                        s -> {
                            //选择重测后重新测量
                            dialog.dismiss();
                            if ((isLeft && isFrontPoint) || (!isLeft && !isFrontPoint)) {
                                currentRoundSurvey.getLeftWirePointSurvey().clearFrontSurveyData();
                                currentRoundSurvey.getRightWirePointSurvey().clearBackSurveyData();
                            } else {
                                currentRoundSurvey.getLeftWirePointSurvey().clearBackSurveyData();
                                currentRoundSurvey.getRightWirePointSurvey().clearFrontSurveyData();
                            }
                            angleAdapter.notifyDataSetChanged();

                            if (onWireChangeListener != null) {
                                onWireChangeListener.onWireChanged(stationSurvey);
                            }
                            EventBus.getDefault().post(new ProgressBarEvent(1));

                        }
                );
                dialog.setMultiLine(2);
                dialog.setEdiable(false);
                dialog.show();
            }
            // A prompt that is still showing gets the latest value, so repeated results in
            // continuous modes update it instead of stacking new dialogs.
            if (dialog.isShowing()) {
                dialog.setEtValue(String.format(getString(R.string.mutualDifferenceTransfinite), mutualDifference));
            }
        }
    }

    /**
     * Picks the point of the pressed round by type. A point with a non-empty name opens the editor
     * prefilled with that point and onEditTargetListener; otherwise an empty add dialog with
     * onAddTargetListener opens. The integer mode depends on station index and type: station 0
     * gives 0 for types 1 and 4 and 2 for types 2 and 3; station 1 gives 0 or 1; station 2 gives 2
     * or 1; later stations give 1. In add mode, only station 0 splits by type.
     */
    private void setTarget() {
        Context context = requireActivity().getApplicationContext();
        WirePointBean setTarget = null;
        if (type == 1) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
        } else if (type == 2) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
        } else if (type == 3) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
        } else if (type == 4) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
        }
        if (setTarget != null) {
            if (setTarget.getPointName().compareTo("") != 0) {
                if (mStationIndex == 0) {
                    if (type == 1 || type == 4) {
                        targetDialog = new TargetDialog(context, setTarget, 0, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    } else if (type == 2 || type == 3) {
                        targetDialog = new TargetDialog(context, setTarget, 2, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    }
                } else if (mStationIndex == 1) {
                    if ((type == 1 || type == 4)) {
                        targetDialog = new TargetDialog(context, setTarget, 0, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    } else {
                        targetDialog = new TargetDialog(context, setTarget, 1, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    }
                } else if (mStationIndex == 2) {
                    if ((type == 1 || type == 4)) {
                        targetDialog = new TargetDialog(context, setTarget, 2, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    } else {
                        targetDialog = new TargetDialog(context, setTarget, 1, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    }
                } else {
                    targetDialog = new TargetDialog(context, setTarget, 1, onEditTargetListener);
                    DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                            targetDialog, Gravity.CENTER).show();
                }
            } else {
                if (mStationIndex == 0) {
                    if (type == 1 || type == 4) {
                        targetDialog = new TargetDialog(context, 0, onAddTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    } else if (type == 2 || type == 3) {
                        targetDialog = new TargetDialog(context, 2, onAddTargetListener);
                        DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                                targetDialog, Gravity.CENTER).show();
                    }
                } else {
                    targetDialog = new TargetDialog(context, 1, onAddTargetListener);
                    DialogFactory.createDialog(getActivity(), service.getAddStationLayoutID(),
                            targetDialog, Gravity.CENTER).show();
                }
            }
        } else {
            ToastUtils.showShort(getString(R.string.getPointFailed));
        }
    }

    /**
     * Rejects a name for types 1 and 4 when it equals round 0's non-empty left back name, and for
     * types 2 and 3 when it equals round 0's non-empty left front name. For types 2 and 3 after
     * station 0, it also checks the station names without the first entry. Each round then gets
     * its own new bean: types 1 and 4 set the left front point, and types 2 and 3 the left back
     * point.
     */
    TargetDialog.onChooseTargetListener onAddTargetListener = new TargetDialog.onChooseTargetListener() {
        @Override
        public void onInputComplete(String code, String name, double n, double e, double h, double guiH, boolean isChecked, boolean selectedMeasurePrecisionRadioButton) {
            if (type == 1 || type == 4) {
                String mParamStationName = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName();
                if (mParamStationName.compareTo("") != 0 && mParamStationName.compareTo(code) == 0) {
                    ToastUtils.showShort(getString(R.string.addPointFailed));
                    return;
                }
            } else if (type == 2 || type == 3) {
                String mParamStationName = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName();
                if (mParamStationName.compareTo("") != 0 && mParamStationName.compareTo(code) == 0) {
                    ToastUtils.showShort(getString(R.string.addPointFailed));
                    return;
                }
                if (mStationIndex - 1 >= 0) {
                    ArrayList<String> stationNameList = wireSurvey.getStationNames();
                    // last_index is taken before the first name is removed. If names repeat, a
                    // match is allowed only on that index. With names A, B, C, D and code B,
                    // station 3 passes and station 2 is rejected; when no names repeat, any match
                    // is rejected.
                    int last_index = stationNameList.size() - 1;
                    boolean hasSame = wireSurvey.hasSameNameStation();
                    stationNameList.remove(0);
                    if (stationNameList.contains(code) && !hasSame) {
                        ToastUtils.showShort(getString(R.string.addPointFailed));
                        return;
                    } else if (stationNameList.contains(code) && hasSame) {
                        if (mStationIndex != last_index) {
                            ToastUtils.showShort(getString(R.string.addPointFailed));
                            return;
                        }
                    }
                }
            }
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                WirePointBean pointCoordinaryBean = new WirePointBean();
                pointCoordinaryBean.setPointName(code);
                pointCoordinaryBean.setN(n);
                pointCoordinaryBean.setE(e);
                pointCoordinaryBean.setZ(h);
                pointCoordinaryBean.setTargetH(guiH);
                pointCoordinaryBean.setAvailable(isChecked);
                if (type == 1 || type == 4) {
                    roundSurvey.setLeftFontPoint(pointCoordinaryBean);
                } else if (type == 2 || type == 3) {
                    roundSurvey.setLeftBackPoint(pointCoordinaryBean);
                }
            }
            notifyList();
        }
    };


    /**
     * Types 1 and 4 edit in the station direction, and types 2 and 3 the other way. notifyList()
     * runs in both cases, including when changeStationList() rejects the name and changes nothing.
     */
    TargetDialog.onChooseTargetListener onEditTargetListener = (code, name, n, e, h, guiH, isChecked, selectedMeasurePrecisionRadioButton) -> {
        if (type == 1 || type == 4) {
            changeStationList(code, new double[]{n, e, h}, guiH, isChecked, true);
        } else if (type == 2 || type == 3) {
            changeStationList(code, new double[]{n, e, h}, guiH, isChecked, false);
        }
        notifyList();
    };


    /**
     * Redraws every row, because an edit can change the points of all rounds.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyList() {
        angleAdapter.notifyDataSetChanged();
        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
    }

    /**
     * Coordinates are shown only for a point flagged available, a flag the target dialogs set from
     * their checkbox value. The dialog is filled by coordinateCheck, which looks the point up
     * again from type and mPressedIndex.
     */
    private void showIfPointKnown() {
        WirePointBean setTarget = null;
        if (type == 1) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
        } else if (type == 2) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
        } else if (type == 3) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
        } else if (type == 4) {
            setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
        }
        if (setTarget == null) {
            return;
        }
        if (setTarget.isAvailable()) {
            DialogFactory.createDialog(getActivity(), dialogService.getRootViewID(), coordinateCheck, Gravity.CENTER).show();
        } else {
            ToastUtils.showShort(getString(R.string.hasNoWirePointInfo));
        }
    }

    /**
     * Fills the coordinate dialog: the three unit labels get the current distance unit, Cancel
     * dismisses it, and N, E and Z are formatted as distances. Nothing is filled if the point is
     * missing.
     */
    DialogFactory.DialogViewInflatedListener coordinateCheck = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, final Dialog dialog) {
            if (view == null) {
                return;
            }
            TextView[] tvUnits = new TextView[]{
                    (TextView) view.findViewById(R.id.tvUnit1),
                    (TextView) view.findViewById(R.id.tvUnit2),
                    (TextView) view.findViewById(R.id.tvUnit3)
            };
            for (int i = 0; i < 3; i++) {
                tvUnits[i].setText(ControlGlobalConstant.getDistanceUnit());
            }
            TextView tvN = (TextView) view.findViewById(R.id.tvN);
            TextView tvE = (TextView) view.findViewById(R.id.tvE);
            TextView tvZ = (TextView) view.findViewById(R.id.tvZ);
            view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            WirePointBean setTarget = null;
            if (type == 1) {
                setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
            } else if (type == 2) {
                setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
            } else if (type == 3) {
                setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
            } else if (type == 4) {
                setTarget = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
            }
            if (setTarget == null) {
                return;
            }
            tvN.setText(ControlGlobalConstant.showDistanceText(setTarget.getN()));
            tvE.setText(ControlGlobalConstant.showDistanceText(setTarget.getE()));
            tvZ.setText(ControlGlobalConstant.showDistanceText(setTarget.getZ()));
        }
    };

    /**
     * 编辑原始录入点的坐标同步更改所有关于此点的坐标
     */
    private void changeStationList(String code, double[] coordinate, double targetH, boolean isChecked, boolean isStation) {
        // Types 1 and 4: the name must not equal this station's point or round 0's non-empty left
        // back name, nor any station name apart from the entry at mStationIndex - 1. All checks
        // run before any write, so a rejected edit changes no station. The point is then written
        // to this station's left front and right back points, to the previous station's point, and
        // to the left back and right front points of the station two back.
        if (isStation) {
            String mParamStationName = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName();
            boolean hasSameName = stationSurvey.getStationPoint().getPointName().compareTo(code) == 0 || (mParamStationName.compareTo("") != 0 && mParamStationName.compareTo(code) == 0);
            ArrayList<String> stationNameList = wireSurvey.getStationNames();
            if (mStationIndex - 1 >= 0)
                stationNameList.remove(mStationIndex - 1);
            if (hasSameName || stationNameList.contains(code)) {
                ToastUtils.showShort(getString(R.string.editPointFailed));
                return;
            }

            //其他轮次后视
            for (WireRoundSurvey wireRoundSurvey : wireSurvey.getStationSurveys().get(mStationIndex).getRoundSurveys()) {
                wireRoundSurvey.getLeftFrontPoint().setPointName(code);
                wireRoundSurvey.getLeftFrontPoint().setN(coordinate[0]);
                wireRoundSurvey.getLeftFrontPoint().setE(coordinate[1]);
                wireRoundSurvey.getLeftFrontPoint().setZ(coordinate[2]);
                wireRoundSurvey.getLeftFrontPoint().setTargetH(targetH);
                wireRoundSurvey.getLeftFrontPoint().setAvailable(isChecked);
                wireRoundSurvey.getRightBackPoint().setPointName(code);
                wireRoundSurvey.getRightBackPoint().setN(coordinate[0]);
                wireRoundSurvey.getRightBackPoint().setE(coordinate[1]);
                wireRoundSurvey.getRightBackPoint().setZ(coordinate[2]);
                wireRoundSurvey.getRightBackPoint().setTargetH(targetH);
                wireRoundSurvey.getRightBackPoint().setAvailable(isChecked);
            }
            //上个测站前视
            if (mStationIndex - 1 >= 0) {
                // This local shadows the field, so the writes below go to the previous station,
                // not the one shown.
                WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mStationIndex - 1);
                stationSurvey.getStationPoint().setPointName(code);
                stationSurvey.getStationPoint().setN(coordinate[0]);
                stationSurvey.getStationPoint().setE(coordinate[1]);
                stationSurvey.getStationPoint().setZ(coordinate[2]);
                stationSurvey.getStationPoint().setTargetH(targetH);
                stationSurvey.getStationPoint().setAvailable(isChecked);

            }
            //上上站后视
            if (mStationIndex - 2 >= 0) {
                for (WireRoundSurvey wireRoundSurvey : wireSurvey.getStationSurveys().get(mStationIndex - 2).getRoundSurveys()) {
                    wireRoundSurvey.getLeftBackPoint().setPointName(code);
                    wireRoundSurvey.getLeftBackPoint().setN(coordinate[0]);
                    wireRoundSurvey.getLeftBackPoint().setE(coordinate[1]);
                    wireRoundSurvey.getLeftBackPoint().setZ(coordinate[2]);
                    wireRoundSurvey.getLeftBackPoint().setTargetH(targetH);
                    wireRoundSurvey.getLeftBackPoint().setAvailable(isChecked);
                    wireRoundSurvey.getRightFrontPoint().setPointName(code);
                    wireRoundSurvey.getRightFrontPoint().setN(coordinate[0]);
                    wireRoundSurvey.getRightFrontPoint().setE(coordinate[1]);
                    wireRoundSurvey.getRightFrontPoint().setZ(coordinate[2]);
                    wireRoundSurvey.getRightFrontPoint().setTargetH(targetH);
                    wireRoundSurvey.getRightFrontPoint().setAvailable(isChecked);
                }
            }


        } else {
            // Types 2 and 3 mirror the branch above toward later stations. The name entry at
            // mStationIndex + 1 is dropped, and when this station sits at last_index, the size
            // minus 2 taken before any removal, the first name is dropped as well. Repeated names
            // allow a match only at last_index + 1.
            String mParamStationName = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName();
            boolean hasSameName = stationSurvey.getStationPoint().getPointName().compareTo(code) == 0 || (mParamStationName.compareTo("") != 0 && mParamStationName.compareTo(code) == 0);
            ArrayList<String> stationNameList = wireSurvey.getStationNames();
            int last_index = stationNameList.size() - 2;
            boolean hasSame = wireSurvey.hasSameNameStation();
            if (mStationIndex + 1 < stationNameList.size())
                stationNameList.remove(mStationIndex + 1);
            if (stationNameList.size() > 0 && mStationIndex == last_index)
                stationNameList.remove(0);
            if (hasSameName || (stationNameList.contains(code) && !hasSame)) {
                ToastUtils.showShort(getString(R.string.editPointFailed));
                return;
            } else if (stationNameList.contains(code) && hasSame) {
                if (mStationIndex != last_index + 1) {
                    ToastUtils.showShort(getString(R.string.editPointFailed));
                    return;
                }
            }
            for (WireRoundSurvey wireRoundSurvey : wireSurvey.getStationSurveys().get(mStationIndex).getRoundSurveys()) {
                wireRoundSurvey.getLeftBackPoint().setPointName(code);
                wireRoundSurvey.getLeftBackPoint().setN(coordinate[0]);
                wireRoundSurvey.getLeftBackPoint().setE(coordinate[1]);
                wireRoundSurvey.getLeftBackPoint().setZ(coordinate[2]);
                wireRoundSurvey.getLeftBackPoint().setTargetH(targetH);
                wireRoundSurvey.getLeftBackPoint().setAvailable(isChecked);
                wireRoundSurvey.getRightFrontPoint().setPointName(code);
                wireRoundSurvey.getRightFrontPoint().setN(coordinate[0]);
                wireRoundSurvey.getRightFrontPoint().setE(coordinate[1]);
                wireRoundSurvey.getRightFrontPoint().setZ(coordinate[2]);
                wireRoundSurvey.getRightFrontPoint().setTargetH(targetH);
                wireRoundSurvey.getRightFrontPoint().setAvailable(isChecked);
            }
            //下个测站后视
            if (mStationIndex + 1 <= wireSurvey.getStationSurveys().size() - 1) {
                // Again a local shadowing the field; it holds the next station, whose point
                // receives the edit.
                WireStationSurvey stationSurvey = wireSurvey.getStationSurveys().get(mStationIndex + 1);
                stationSurvey.getStationPoint().setPointName(code);
                stationSurvey.getStationPoint().setN(coordinate[0]);
                stationSurvey.getStationPoint().setE(coordinate[1]);
                stationSurvey.getStationPoint().setZ(coordinate[2]);
                stationSurvey.getStationPoint().setTargetH(targetH);
                stationSurvey.getStationPoint().setAvailable(isChecked);
            }

            //下下站前视
            if (mStationIndex + 2 <= wireSurvey.getStationSurveys().size() - 1) {
                for (WireRoundSurvey wireRoundSurvey : wireSurvey.getStationSurveys().get(mStationIndex + 2).getRoundSurveys()) {
                    wireRoundSurvey.getLeftFrontPoint().setPointName(code);
                    wireRoundSurvey.getLeftFrontPoint().setN(coordinate[0]);
                    wireRoundSurvey.getLeftFrontPoint().setE(coordinate[1]);
                    wireRoundSurvey.getLeftFrontPoint().setZ(coordinate[2]);
                    wireRoundSurvey.getLeftFrontPoint().setTargetH(targetH);
                    wireRoundSurvey.getLeftFrontPoint().setAvailable(isChecked);
                    wireRoundSurvey.getRightBackPoint().setPointName(code);
                    wireRoundSurvey.getRightBackPoint().setN(coordinate[0]);
                    wireRoundSurvey.getRightBackPoint().setE(coordinate[1]);
                    wireRoundSurvey.getRightBackPoint().setZ(coordinate[2]);
                    wireRoundSurvey.getRightBackPoint().setTargetH(targetH);
                    wireRoundSurvey.getRightBackPoint().setAvailable(isChecked);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (targetDialog != null) {
            targetDialog.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Besides binding rows, holds the measurement state: collectIndex is the row being measured or
     * NO_SURVEY, and collectPosition is which of the four cells, tracked only in survey modes 1
     * and 2.
     */
    private class AngleAdapter extends BaseQuickAdapter<WireRoundSurvey, BaseViewHolder> {
        public final int NO_SURVEY = -1;
        public final int LEFT_PRE_COLLECT = 0;
        public final int RIGHT_PRE_COLLECT = 1;
        public final int LEFT_BACK_COLLECT = 2;
        public final int RIGHT_BACK_COLLECT = 3;
        private int collectIndex = NO_SURVEY;
        private int collectPosition = NO_SURVEY;//那个点在测

        /**
         * Reads the static service, which onCreateView() sets before building this adapter.
         */
        public AngleAdapter() {
            super(service.getAngleItemLayoutID());
        }

        public int getCollectIndex() {
            return collectIndex;
        }

        public int getCollectPosition() {
            return collectPosition;
        }


        public void setCollectIndex(int collectIndex) {
            this.collectIndex = collectIndex;
        }

        public void setCollectPosition(int collectPosition) {
            this.collectPosition = collectPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, WireRoundSurvey item) {
            // Collect listeners are attached only when no measurement is running at bind time;
            // rows bound while collectIndex is set keep whatever listeners their views already
            // had.
            final int layoutPosition = helper.getLayoutPosition();
            if (collectIndex == NO_SURVEY ){
                Log.d("tagTestWireCollect","更新监听器");
                final TextView btnLeftPreCollect = (TextView) helper.itemView.findViewById(R.id.tvLeftPreCollect);
                btnLeftPreCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In modes 1 and 2 a click is refused while another row, or another cell
                        // of this row, is being measured. In row 2, a first click sets
                        // collectPosition to this cell and collectIndex to 2, and a second click
                        // on the same cell resets both to NO_SURVEY. doCollect() is called on both
                        // clicks. Other modes skip the guard and only toggle collectIndex.
                        int SurveyMode = ContentProviderManager.query(1).SurveyMode;
                        if( SurveyMode == 1 || SurveyMode == 2 ){
                            if ((collectIndex != NO_SURVEY && collectIndex != layoutPosition) ||
                                    (collectIndex == layoutPosition && collectPosition != LEFT_PRE_COLLECT)) { //测点i未开始测量，测点i位置i测量
                                ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                                return;
                            }
                            collectPosition = collectIndex==NO_SURVEY?LEFT_PRE_COLLECT:NO_SURVEY;
                            Log.d("tagTestWireCollect","btnLeftPreCollect点击的时候更新位置"+collectPosition);
                        }
                        collectIndex=collectIndex==NO_SURVEY?layoutPosition:NO_SURVEY;
                        Log.d("tagTestWireCollect","btnLeftPreCollect点击的时候更新测回数"+collectIndex);
                        doCollect(btnLeftPreCollect, layoutPosition, true, true);
                    }
                });
                final TextView btnLeftBackCollect = (TextView) helper.itemView.findViewById(R.id.tvLeftBackCollect);
                btnLeftBackCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int SurveyMode = ContentProviderManager.query(1).SurveyMode;
                        if( SurveyMode == 1 || SurveyMode == 2 ){
                            if ((collectIndex != NO_SURVEY && collectIndex != layoutPosition) ||
                                    (collectIndex == layoutPosition && collectPosition != LEFT_BACK_COLLECT)) { //测点i未开始测量，测点i位置i测量
                                ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                                return;
                            }
                            // Gives the same result as the ternary form used by the left front
                            // button: this cell when idle, NO_SURVEY when a measurement is active.
                            collectPosition = collectIndex!=NO_SURVEY?NO_SURVEY:LEFT_BACK_COLLECT;
                            Log.d("tagTestWireCollect","btnLeftBackCollect点击的时候更新位置"+collectPosition);
                        }
                        collectIndex=collectIndex==NO_SURVEY?layoutPosition:NO_SURVEY;
                        Log.d("tagTestWireCollect","btnLeftBackCollect点击的时候更新测回数"+collectIndex);
                        doCollect(btnLeftBackCollect, layoutPosition, true, false);
                    }
                });
                final TextView btnRightPreCollect = (TextView) helper.itemView.findViewById(R.id.tvRightPreCollect);
                btnRightPreCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int SurveyMode = ContentProviderManager.query(1).SurveyMode;
                        if( SurveyMode == 1 || SurveyMode == 2 ){
                            if ((collectIndex != NO_SURVEY && collectIndex != layoutPosition) ||
                                    (collectIndex == layoutPosition && collectPosition != RIGHT_PRE_COLLECT)) { //测点i未开始测量，测点i位置i测量
                                ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                                return;
                            }
                            collectPosition = collectIndex==NO_SURVEY?RIGHT_PRE_COLLECT:NO_SURVEY;
                            Log.d("tagTestWireCollect","btnRightPreCollect点击的时候更新位置"+collectPosition);
                        }
                        collectIndex=collectIndex==NO_SURVEY?layoutPosition:NO_SURVEY;
                        Log.d("tagTestWireCollect","btnRightPreCollect点击的时候更新测回数"+collectIndex);
                        doCollect(btnRightPreCollect, layoutPosition, false, true);
                    }
                });
                final TextView btnRightBackCollect = (TextView) helper.itemView.findViewById(R.id.tvRightBackCollect);
                btnRightBackCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int SurveyMode = ContentProviderManager.query(1).SurveyMode;
                        if( SurveyMode == 1 || SurveyMode == 2 ){
                            // These two checks together are the same guard the other three buttons
                            // write as one condition.
                            if ((collectIndex != NO_SURVEY && collectIndex != layoutPosition)) { //测点i未开始测量，测点i位置i测量
                                ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                                return;
                            }
                            if ((collectIndex == layoutPosition && collectPosition != RIGHT_BACK_COLLECT)) { //测点i未开始测量，测点i位置i测量
                                ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                                return;
                            }
                            collectPosition = collectIndex!=NO_SURVEY?NO_SURVEY:RIGHT_BACK_COLLECT;
                            Log.d("tagTestWireCollect","btnRightBackCollect点击的时候更新位置"+collectPosition);
                        }
                        collectIndex=collectIndex==NO_SURVEY?layoutPosition:NO_SURVEY;
                        Log.d("tagTestWireCollect","btnRightBackCollect点击的时候更新测回数"+collectIndex);
                        doCollect(btnRightBackCollect, layoutPosition, false, false);
                    }
                });
            }

            // Routes these child clicks to the fragment's OnItemChildClickListener set in
            // initViews().
            helper.addOnClickListener(R.id.tvAdd).addOnClickListener(R.id.tvDelete).addOnClickListener(R.id.layoutOperation)
                    .addOnClickListener(R.id.tvLeftPreName).addOnClickListener(R.id.tvLeftBackName)
                    .addOnClickListener(R.id.tvRightPreName).addOnClickListener(R.id.tvRightBackName);

            TextView tvRoundTitle = (TextView) helper.itemView.findViewById(R.id.tvRoundTitle);
            // Titles are 1-based; position 0 is formatted with "1".
            tvRoundTitle.setText(String.format(getResources().getString(R.string.roundTimes), layoutPosition + 1 + ""));
            final TextView tvLeftPreName = (TextView) helper.itemView.findViewById(R.id.tvLeftPreName);
            final TextView tvLeftBackName = (TextView) helper.itemView.findViewById(R.id.tvLeftBackName);
            final TextView tvRightPreName = (TextView) helper.itemView.findViewById(R.id.tvRightPreName);
            final TextView tvRightBackName = (TextView) helper.itemView.findViewById(R.id.tvRightBackName);

            // Add, delete, the triangle marks and all four collect buttons are visible only in
            // edit mode.
            helper.itemView.findViewById(R.id.tvAdd).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.tvDelete).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.imgTriangle1).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.imgTriangle2).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.imgTriangle3).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.imgTriangle4).setVisibility(isEdit ? View.VISIBLE : View.GONE);

            helper.itemView.findViewById(R.id.tvLeftPreCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.tvLeftBackCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.tvRightPreCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.itemView.findViewById(R.id.tvRightBackCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);

            final TextView tvLeftPrePoint = (TextView) helper.itemView.findViewById(R.id.tvLeftPrePoint);
            final TextView tvLeftBackPoint = (TextView) helper.itemView.findViewById(R.id.tvLeftBackPoint);
            final TextView tvRightPrePoint = (TextView) helper.itemView.findViewById(R.id.tvRightPrePoint);
            final TextView tvRightBackPoint = (TextView) helper.itemView.findViewById(R.id.tvRightBackPoint);
            final TextView tvLeftAverage = (TextView) helper.itemView.findViewById(R.id.tvLeftAverage);
            final TextView tvRightAverage = (TextView) helper.itemView.findViewById(R.id.tvRightAverage);
            final TextView tvObservationAverage = (TextView) helper.itemView.findViewById(R.id.tvObservationAverage);

            WirePointSurvey leftWirePointSurvey = item.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = item.getRightWirePointSurvey();
            WirePointBean leftFrontPoint = leftWirePointSurvey.getFrontPoint();
            WirePointBean leftBackPoint = leftWirePointSurvey.getBackPoint();
            WirePointBean rightFrontPoint = rightWirePointSurvey.getFrontPoint();
            WirePointBean rightBackPoint = rightWirePointSurvey.getBackPoint();
            // A stored angle of -1 is shown as an empty text; any other value is formatted as an
            // angle.
            if (leftFrontPoint != null) {
                tvLeftPreName.setText(leftFrontPoint.getPointName());
                tvLeftPrePoint.setText(leftWirePointSurvey.getFrontSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(leftWirePointSurvey.getFrontSideHAngle()));
            }
            if (leftBackPoint != null) {
                tvLeftBackName.setText(leftBackPoint.getPointName());
                tvLeftBackPoint.setText(leftWirePointSurvey.getBackSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(leftWirePointSurvey.getBackSideHAngle()));
            }
            if (rightFrontPoint != null) {
                tvRightPreName.setText(rightFrontPoint.getPointName());
                tvRightPrePoint.setText(rightWirePointSurvey.getFrontSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(rightWirePointSurvey.getFrontSideHAngle()));
            }
            if (rightBackPoint != null) {
                tvRightBackName.setText(rightBackPoint.getPointName());
                tvRightBackPoint.setText(rightWirePointSurvey.getBackSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(rightWirePointSurvey.getBackSideHAngle()));
            }

            // Each side average appears once that side is measured, and the overall average only
            // when both sides are.
            if (item.leftSurveyed()) {
                tvLeftAverage.setText(ControlGlobalConstant.showAngleText(item.getLeftAverageAngle()));
            } else {
                tvLeftAverage.setText("");
            }

            if (item.rightSurveyed()) {
                tvRightAverage.setText(ControlGlobalConstant.showAngleText(item.getRightAverageAngle()));
            } else {
                tvRightAverage.setText("");
            }
            if (item.leftSurveyed() && item.rightSurveyed()) {
                tvObservationAverage.setText(ControlGlobalConstant.showAngleText(item.getAverageAngle()));
            } else {
                tvObservationAverage.setText("");
            }

        }
    }


    /**
     * Clears the 2C prompt for the new measurement, then resolves the round from the adapter, the
     * side from isLeft and the point from isFrontPoint. It stops with a toast if the round is
     * missing or the point has an empty name. Only after those checks does it store the face and
     * side flags, so a refused click leaves them as they were. It loads SurveyTime for mode 0 and
     * starts the distance measurement tied to btnCollect with the Stop label.
     */
    private void doCollect(final TextView btnCollect, int positon, boolean isLeft, boolean isFrontPoint) {
        dialog = null;
        currentRoundSurvey = angleAdapter.getItem(positon);
        if (currentRoundSurvey == null) {
            ToastUtils.showShort(getString(R.string.pleaseChooseTarget));
            return;
        }
        currentSurveyPoint = isLeft ? currentRoundSurvey.getLeftWirePointSurvey() : currentRoundSurvey.getRightWirePointSurvey();
        WirePointBean currentPoint = isFrontPoint ? currentSurveyPoint.getFrontPoint() : currentSurveyPoint.getBackPoint();
        if (TextUtils.isEmpty(currentPoint.getPointName())) {
            ToastUtils.showShort(getString(R.string.pleaseChooseTarget));
            return;
        }
        this.isFrontPoint = isFrontPoint;
        this.isLeft = isLeft;
        surveyTime = ContentProviderManager.query(1).SurveyTime;
        Log.d("tagTestWireCollect","N测量更新总次数"+surveyTime);
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistanceCustomTip(getActivity(), btnCollect,
                getString(R.string.Stop));
    }


}
