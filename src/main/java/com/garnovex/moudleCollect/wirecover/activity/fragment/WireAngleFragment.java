/*
 * Shows and edits the observation rounds of one station in a wire survey. Each round row holds a
 * left and a right observation, and each observation is aimed at a front target and a back target,
 * with their horizontal angles and averages. update() must run first to supply the survey, the
 * station index and the edit flag, because most handlers read stationSurvey. In edit mode a
 * collect button arms a reading through SurveyDataRefreshManager. The angle callback keeps the
 * latest angle, and the coordinate callback writes that angle and a distance into the armed
 * target, then checks the 2C difference between the paired left and right readings. Target names
 * and coordinates are chosen through TargetDialog, edits are copied into neighbouring stations of
 * the same survey, and data changes are reported through onWireChanged.
 */
package com.garnovex.moudleCollect.wirecover.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.moudleCollect.wirecover.TargetDialog;
import com.garnovex.moudleCollect.wirecover.WireDataManager;
import com.garnovex.moudleCollect.wirecover.model.WirePointBean;
import com.garnovex.moudleCollect.wirecover.model.WirePointSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireStationSurvey;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Acts as the SurveyDataRefreshManager receiver from onResume until onDestroy. mPressedIndex and
 * type name the target cell last tapped; setTarget, showIfPointKnown, the coordinate dialog and
 * both target listeners read them back later. currentRoundSurvey, currentSurveyPoint, isLeft and
 * isFrontPoint name the reading being collected, and the coordinate callback and cal2C read them.
 */
public class WireAngleFragment extends Fragment implements SurveyDataRefreshManager.IDataRecieve {
    private RecyclerView rvAngle;
    private AngleAdapter angleAdapter;
    private View mRootView;
    /**
     * Index of the shown station in wireSurvey's station list. It stays -1 until update() runs,
     * and it decides which TargetDialog mode setTarget picks and which neighbouring stations
     * changeStationList rewrites.
     */
    private int mStationIndex = -1;
    /**
     * Adapter position of the row whose child view was last clicked. Dialogs and listeners opened
     * from that click use it to look the round up again.
     */
    private int mPressedIndex = -1;
    /**
     * Which name cell was tapped: 1 left front, 2 left back, 3 right front, 4 right back, and 0
     * before any tap. Types 1 and 4 are handled together as one target throughout, and so are 2
     * and 3.
     */
    private int type = 0;
    /**
     * Host callbacks: onWireChanged after a change to the station's rounds, and getAngle with each
     * live angle array of at least two values.
     */
    public interface OnWireChangeListener {
        void onWireChanged(WireStationSurvey stationSurvey);
        void getAngle(double []angle);
    }
    private OnWireChangeListener onWireChangeListener;
    private WireStationSurvey stationSurvey;
    private WireSurvey wireSurvey;
    /**
     * Round chosen by doCollect; cal2C and the 2C confirmation read it, so a collect must run
     * before coordinate data arrives.
     */
    private WireRoundSurvey currentRoundSurvey = null;
    /**
     * Left or right observation of currentRoundSurvey chosen by doCollect; the coordinate callback
     * writes the reading into it.
     */
    private WirePointSurvey currentSurveyPoint = null;
    /**
     * Which target of currentSurveyPoint receives the next reading. Together with isLeft it also
     * selects which left/right pair cal2C compares.
     */
    private boolean isFrontPoint = true;
    private boolean isLeft = true;
    /**
     * Edit mode, set by update(). It shows the add, delete and collect controls, and it sends name
     * taps to setTarget instead of the read-only coordinate dialog.
     */
    private boolean isEdit;
    /**
     * True when the survey picked by the activity's index extra has type 1. For cases outside the
     * station 0, 1 and 2 rules, it makes setTarget use dialog mode 2 instead of 1.
     */
    private boolean isBrandchSurvey = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_data_fragment_wire_angle, container, false);
        initViews();
        // Data handed to update() before the view existed is bound here, because update() skips
        // the adapter while the fragment is not added.
        if (stationSurvey != null) {
            angleAdapter.setNewData(stationSurvey.getRoundSurveys());
        }
        return mRootView;
    }

    private void initViews() {
        // The survey used for the branch flag comes from WireDataManager through the activity's
        // index extra (default 0). It is separate from the wireSurvey later passed to update(),
        // and an index outside the list throws from get().
        Intent intent = getActivity().getIntent();
        int index = intent.getIntExtra("index", 0);
        WireSurvey wireDate = WireDataManager.getInstance(getActivity()).getWireSurveys().get(index);
        isBrandchSurvey = wireDate.getType() == 1;
        rvAngle = mRootView.findViewById(R.id.rvAngle);
        rvAngle.setLayoutManager(new LinearLayoutManager(getActivity()));
        angleAdapter = new AngleAdapter();
        rvAngle.setAdapter(angleAdapter);
        // Child clicks are routed by view id. mPressedIndex is recorded first so that every branch
        // and any dialog it opens refers to the tapped row.
        angleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            View parentView = (View) view.getParent();
            mPressedIndex = position;
            if (id == R.id.tvAdd) {
                // A new round may be added only once every existing round of the station is fully
                // surveyed.
                if (!stationSurvey.isAllRoundSurveyed()) {
                    Toast.makeText(getActivity(), R.string.addRoundTip, Toast.LENGTH_SHORT).show();
                    return;
                }

                addRound();
            } else if (id == R.id.tvDelete) {
                deleteRound(position);
            } else if (id == R.id.layoutOperation) {
                // The form is looked up in the clicked view's parent, so layoutForm must sit
                // beside layoutOperation in the row layout.
                LinearLayout layoutForm = parentView.findViewById(R.id.layoutForm);
                if (layoutForm.getVisibility() == View.VISIBLE) {
                    layoutForm.setVisibility(View.GONE);
                } else {
                    layoutForm.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.tvLeftPreName) {
                // type is set before the branch so the edit dialog or the coordinate viewer can
                // read back which target cell was tapped.
                type = 1;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
            } else if (id == R.id.tvLeftBackName) {
                type = 2;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
            } else if (id == R.id.tvRightPreName) {
                type = 3;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
            } else if (id == R.id.tvRightBackName) {
                type = 4;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
            }
        });
    }

    /**
     * Binds one WireRoundSurvey per row and tracks the single collection in progress across all
     * rows.
     */
    private class AngleAdapter extends BaseQuickAdapter<WireRoundSurvey, BaseViewHolder> {
        public AngleAdapter() {
            super(R.layout.item_wire_angle);
        }


        /**
         * Values of collectPosition that name which of the four collect buttons in the active row
         * is running; NO_SURVEY mirrors the -1 idle value.
         */
        public final int NO_SURVEY = -1;
        public final int LEFT_PRE_COLLECT = 0;
        public final int RIGHT_PRE_COLLECT = 1;
        public final int LEFT_BACK_COLLECT = 2;
        public final int RIGHT_BACK_COLLECT = 3;

        /**
         * Row of the collection in progress, or -1 when none runs. With collectPosition it lets
         * only one collect button be active at a time.
         */
        private int collectIndex = -1;
        private int collectPosition = -1;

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
            View itemView = helper.itemView;
            if (itemView == null) {
                return;
            }
            // The layout position captured at bind time is the row index used by the collect
            // listeners and the round title.
            int position = helper.getLayoutPosition();
            // Collect listeners are attached only while no collection runs. A rebind during a
            // collection leaves the listeners already on the recycled views in place.
            if (collectIndex == -1) {
                TextView tvLeftPreCollect = itemView.findViewById(R.id.tvLeftPreCollect);
                tvLeftPreCollect.setOnClickListener(v -> {
                    // Blocks the click when another row is collecting, or when this row is
                    // collecting with a different button. A click on the running button itself
                    // passes and clears the state.
                    if (getCollectIndex() != -1 && getCollectIndex() != position ||
                            (getCollectIndex() == position && getCollectPosition() != LEFT_PRE_COLLECT)
                    ) {
                        ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                        return;
                    }
                    // Position is set before index because both read getCollectIndex(). When idle,
                    // this arms LEFT_PRE_COLLECT on this row; when this button is running, both
                    // reset to -1. Either way doCollect then gets the button.
                    setCollectPosition(getCollectIndex() == -1 ? LEFT_PRE_COLLECT : -1);
                    setCollectIndex(getCollectIndex() == -1 ? position : -1);
                    doCollect(tvLeftPreCollect, position, true, true);
                });
                TextView tvLeftBackCollect = itemView.findViewById(R.id.tvLeftBackCollect);
                tvLeftBackCollect.setOnClickListener(v -> {
                    if ((getCollectIndex() != -1 && getCollectIndex() != position) ||
                            (getCollectIndex() == position && getCollectPosition() != LEFT_BACK_COLLECT)
                    ) {
                        ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                        return;
                    }
                    // Same toggle as the left front button, for LEFT_BACK_COLLECT; position must
                    // still be updated before index.
                    setCollectPosition(getCollectIndex() == -1 ? LEFT_BACK_COLLECT : -1);
                    setCollectIndex(getCollectIndex() == -1 ? position : -1);
                    doCollect(tvLeftBackCollect, position, true, false);
                });
                TextView tvRightPreCollect = itemView.findViewById(R.id.tvRightPreCollect);
                tvRightPreCollect.setOnClickListener(v -> {
                    if (getCollectIndex() != -1 && getCollectIndex() != position ||
                            (getCollectIndex() == position && getCollectPosition() != RIGHT_PRE_COLLECT)
                    ) {
                        ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                        return;
                    }
                    // Same toggle for RIGHT_PRE_COLLECT; the right observation's front target is
                    // collected.
                    setCollectPosition(getCollectIndex() == -1 ? RIGHT_PRE_COLLECT : -1);
                    setCollectIndex(getCollectIndex() == -1 ? position : -1);
                    doCollect(tvRightPreCollect, position, false, true);
                });
                TextView tvRightBackCollect = itemView.findViewById(R.id.tvRightBackCollect);
                tvRightBackCollect.setOnClickListener(v -> {
                    if ((getCollectIndex() != -1 && getCollectIndex() != position) ||
                            (getCollectIndex() == position && getCollectPosition() != RIGHT_BACK_COLLECT)
                    ) {
                        ToastUtils.showShort(getString(R.string.stopOtherSurveyPlease));
                        return;
                    }
                    // Same toggle for RIGHT_BACK_COLLECT; the right observation's back target is
                    // collected.
                    setCollectPosition(getCollectIndex() == -1 ? RIGHT_BACK_COLLECT : -1);
                    setCollectIndex(getCollectIndex() == -1 ? position : -1);
                    doCollect(tvRightBackCollect, position, false, false);
                });
            }
            // Clicks on these ids reach the OnItemChildClickListener set in initViews, which
            // routes them by id.
            helper.addOnClickListener(R.id.tvAdd).addOnClickListener(R.id.tvDelete)
                    .addOnClickListener(R.id.layoutOperation)
                    .addOnClickListener(R.id.tvLeftPreName)
                    .addOnClickListener(R.id.tvLeftBackName)
                    .addOnClickListener(R.id.tvRightPreName)
                    .addOnClickListener(R.id.tvRightBackName);
            TextView tvRoundTitle = itemView.findViewById(R.id.tvRoundTitle);
            // Round titles are 1-based: position 0 shows as round 1.
            tvRoundTitle.setText(String.format(
                    getResources().getString(R.string.roundTimes), "" + (position + 1)));
            TextView tvLeftPreName = itemView.findViewById(R.id.tvLeftPreName);
            TextView tvLeftBackName = itemView.findViewById(R.id.tvLeftBackName);
            TextView tvRightPreName = itemView.findViewById(R.id.tvRightPreName);
            TextView tvRightBackName = itemView.findViewById(R.id.tvRightBackName);
            // Add, delete, triangle markers and all four collect buttons are visible only in edit
            // mode.
            itemView.findViewById(R.id.tvAdd).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.tvDelete).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.imgTriangle1).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.imgTriangle2).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.imgTriangle3).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.imgTriangle4).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.tvLeftPreCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.tvLeftBackCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.tvRightPreCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.tvRightBackCollect).setVisibility(isEdit ? View.VISIBLE : View.GONE);
            TextView tvLeftPrePoint = itemView.findViewById(R.id.tvLeftPrePoint);
            TextView tvLeftBackPoint = itemView.findViewById(R.id.tvLeftBackPoint);
            TextView tvRightPrePoint = itemView.findViewById(R.id.tvRightPrePoint);
            TextView tvRightBackPoint = itemView.findViewById(R.id.tvRightBackPoint);
            TextView tvLeftAverage = itemView.findViewById(R.id.tvLeftAverage);
            TextView tvRightAverage = itemView.findViewById(R.id.tvRightAverage);
            TextView tvObservationAverage = itemView.findViewById(R.id.tvObservationAverage);
            WirePointSurvey leftWirePointSurvey = item.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = item.getRightWirePointSurvey();
            WirePointBean leftPreWirePointBean = leftWirePointSurvey.getFrontPoint();
            WirePointBean leftBackWirePointBean = leftWirePointSurvey.getBackPoint();
            WirePointBean rightPreWirePointBean = rightWirePointSurvey.getFrontPoint();
            WirePointBean rightBackWirePointBean = rightWirePointSurvey.getBackPoint();
            // A horizontal angle of -1 means no reading yet and is shown blank. When a target bean
            // is null, its name and angle cells are left untouched.
            if (leftPreWirePointBean != null) {
                tvLeftPreName.setText(leftPreWirePointBean.getPointName());
                tvLeftPrePoint.setText(leftWirePointSurvey.getFrontSideHAngle() == -1 ? "" :
                        ControlGlobalConstant.showAngleText(leftWirePointSurvey.getFrontSideHAngle()));
            }
            if (leftBackWirePointBean != null) {
                tvLeftBackName.setText(leftBackWirePointBean.getPointName());
                tvLeftBackPoint.setText(leftWirePointSurvey.getBackSideHAngle() == -1 ? "" :
                        ControlGlobalConstant.showAngleText(leftWirePointSurvey.getBackSideHAngle()));
            }
            if (rightPreWirePointBean != null) {
                tvRightPreName.setText(rightPreWirePointBean.getPointName());
                tvRightPrePoint.setText(rightWirePointSurvey.getFrontSideHAngle() == -1 ? "" :
                        ControlGlobalConstant.showAngleText(rightWirePointSurvey.getFrontSideHAngle()));
            }
            if (rightBackWirePointBean != null) {
                tvRightBackName.setText(rightBackWirePointBean.getPointName());
                tvRightBackPoint.setText(rightWirePointSurvey.getBackSideHAngle() == -1 ? "" :
                        ControlGlobalConstant.showAngleText(rightWirePointSurvey.getBackSideHAngle()));
            }
            // A side's average is shown only once that side is surveyed. The observation average
            // appears only when both sides are.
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

    @SuppressLint("NotifyDataSetChanged")
    private void notifyList() {
        // Redraws every row, then reports the changed station to the host.
        angleAdapter.notifyDataSetChanged();
        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
    }

    public void setOnWireChangeListener(OnWireChangeListener onWireChangeListener) {
        this.onWireChangeListener = onWireChangeListener;
    }

    /**
     * Keeps at least one round. The index is fixed when the confirmation opens, and after
     * confirming, the list is rebound from the station's current rounds.
     */
    private void deleteRound(int index) {
        if (stationSurvey.getRoundSurveys().size() == 1) {
            Toast.makeText(getActivity(), getString(R.string.leastOneObservation), Toast.LENGTH_SHORT).show();
            return;
        }
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip),
                getResources().getString(R.string.sureToDeleteRound), string -> {
            stationSurvey.removeWireRoundSurvey(index);
            angleAdapter.setNewData(stationSurvey.getRoundSurveys());

            if (onWireChangeListener != null) {
                onWireChangeListener.onWireChanged(stationSurvey);
            }
        });
        // Confirmation only: the dialog's input field is disabled.
        dialog.setEdiable(false);
        dialog.show();
    }

    private void addRound() {
        // Appends a round through the station model, then rebinds so the new row appears before
        // the host is told.
        stationSurvey.addWireRoundSurvey();
        angleAdapter.setNewData(stationSurvey.getRoundSurveys());

        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
    }

    /**
     * type: 1.leftPreName; 2.leftBackName; 3.rightPreName; 4.rightBackName
     */
    private void showIfPointKnown() {
        // Read-only path: resolves the tapped target from type and mPressedIndex. Type 0 or a null
        // bean does nothing.
        WirePointBean wirePointBean = null;
        if (type == 1) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
        } else if (type == 2) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
        } else if (type == 3) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
        } else if (type == 4) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
        }
        if (wirePointBean == null) {
            return;
        }
        // Coordinates are shown only for a point flagged available; otherwise a toast reports that
        // there is no point information.
        if (wirePointBean.isAvailable()) {
            DialogFactory.createDialog(getActivity(),
                    R.layout.skin_dialog_show_coordinate, coordinateCheck, Gravity.CENTER).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.hasNoWirePointInfo), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the coordinate dialog when it inflates. It resolves the target again from type and
     * mPressedIndex, so those fields must still name the tapped cell at that moment.
     */
    DialogFactory.DialogViewInflatedListener coordinateCheck = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, final Dialog dialog) {
            if (view == null) {
                return;
            }
            TextView[] text = new TextView[3];
            text[0] = view.findViewById(R.id.tvUnit1);
            text[1] = view.findViewById(R.id.tvUnit2);
            text[2] = view.findViewById(R.id.tvUnit3);
            // All three unit labels show the current distance unit.
            for (int i = 0; i < 3; i++) {
                text[i].setText(ControlGlobalConstant.getDistanceUnit());
            }
            TextView tvNorth = view.findViewById(R.id.tvN);
            TextView tvEast = view.findViewById(R.id.tvE);
            TextView tvZ = view.findViewById(R.id.tvZ);
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            WirePointBean point = null;
            if (type == 1) {
                point = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
            } else if (type == 2) {
                point = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
            } else if (type == 3) {
                point = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
            } else if (type == 4) {
                point = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
            }
            if (point == null) {
                return;
            }
            // North, east and elevation are formatted with showDistanceText.
            tvNorth.setText(ControlGlobalConstant.showDistanceText(point.getN()));
            tvEast.setText(ControlGlobalConstant.showDistanceText(point.getE()));
            tvZ.setText(ControlGlobalConstant.showDistanceText(point.getZ()));
        }
    };

    /**
     * Edit path for a tapped target. A target with a non-empty name opens TargetDialog in its edit
     * form, wired to onEditTargetListener. An empty name opens the add form, wired to
     * onAddTargetListener. A null bean gives a toast.
     */
    private void setTarget() {
        // TargetDialog receives the application context, while DialogFactory receives the
        // activity.
        Context mcontext = this.requireActivity().getApplicationContext();
        WirePointBean wirePointBean = null;
        if (type == 1) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
        } else if (type == 2) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
        } else if (type == 3) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
        } else if (type == 4) {
            wirePointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
        }
        if (wirePointBean != null) {
            if (wirePointBean.getPointName().compareTo("") != 0) {
                // Named targets: station 0 uses mode 0 for types 1/4 and 2 for types 2/3. Station
                // 1 with type 1/4 uses 0, and station 2 with type 1/4 uses 2. Every other case
                // uses 2 for a branch survey and 1 otherwise.
                if (mStationIndex == 0) {
                    if (type == 1 || type == 4) {
                        TargetDialog targetCurDialog = new TargetDialog(mcontext, wirePointBean, 0, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetCurDialog, Gravity.CENTER).show();
                    } else if (type == 2 || type == 3) {
                        TargetDialog targetBackDialog = new TargetDialog(mcontext, wirePointBean, 2, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetBackDialog, Gravity.CENTER).show();
                    }
                } else if(mStationIndex == 1 && (type == 1 || type == 4) ) {
                    TargetDialog targetCurDialog = new TargetDialog(mcontext, wirePointBean, 0, onEditTargetListener);
                    DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetCurDialog, Gravity.CENTER).show();
                } else if(mStationIndex == 2 && (type == 1 || type == 4) ) {
                    TargetDialog targetBackDialog = new TargetDialog(mcontext, wirePointBean, 2, onEditTargetListener);
                    DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetBackDialog, Gravity.CENTER).show();
                } else {
                    if(isBrandchSurvey) {
                        TargetDialog targetBackDialog = new TargetDialog(mcontext, wirePointBean, 2, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetBackDialog, Gravity.CENTER).show();
                    } else {
                        TargetDialog targetBackDialog = new TargetDialog(mcontext, wirePointBean, 1, onEditTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetBackDialog, Gravity.CENTER).show();
                    }
                }
            } else {
                // Unnamed targets: station 0 uses mode 0 for types 1/4 and 2 for types 2/3. Any
                // other station uses 2 for a branch survey and 1 otherwise.
                if (mStationIndex == 0) {
                    if (type == 1 || type == 4) {
                        TargetDialog targetCurDialog = new TargetDialog(mcontext, 0, onAddTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetCurDialog, Gravity.CENTER).show();
                    } else if (type == 2 || type == 3) {
                        TargetDialog targetBackDialog = new TargetDialog(mcontext, 2, onAddTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetBackDialog, Gravity.CENTER).show();
                    }
                } else {
                    if(isBrandchSurvey) {
                        TargetDialog targetBackDialog = new TargetDialog(mcontext, 2, onAddTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetBackDialog, Gravity.CENTER).show();
                    } else {
                        TargetDialog targetBackDialog = new TargetDialog(mcontext, 1, onAddTargetListener);
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, targetBackDialog, Gravity.CENTER).show();
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.getPointFailed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores a newly chosen target. Types 1/4 are rejected when the code equals round 0's left
     * back name. Types 2/3 are rejected when it equals round 0's left front name. From station 1
     * on, types 2/3 are also rejected when the code matches a station name other than the first,
     * unless same-name stations are allowed and this is the list's last index.
     */
    TargetDialog.onChooseTargetListener onAddTargetListener = new TargetDialog.onChooseTargetListener() {
        @Override
        public void onInputComplete(String PointCode, String PointType, double east, double north, double elev, boolean isKnownPoint, boolean isFly) {
            if(type == 1 || type == 4)
            {
                String pointBackName = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName();
                if(pointBackName.compareTo("") != 0 && pointBackName.compareTo(PointCode) == 0) {
                    Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if(type == 2 || type == 3) {
                String pointPreName = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName();
                if(pointPreName.compareTo("") != 0 && pointPreName.compareTo(PointCode) == 0) {
                    Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(mStationIndex-1 >= 0) {
                    ArrayList<String> stationNames = wireSurvey.getStationNames();
                    // lastIndex is taken before index 0 is removed, so it is the last index of the
                    // full name list; for example, four names give 3.
                    int lastIndex = stationNames.size() - 1;
                    boolean bSameStation = wireSurvey.hasSameNameStation();
                    stationNames.remove(0);
                    if ((stationNames.contains(PointCode)) && bSameStation==false) {
                        Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (stationNames.contains(PointCode) && bSameStation && (mStationIndex != lastIndex)) {
                        Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            WirePointBean wirePointBean;
            // Each round gets its own new WirePointBean with the same name, values and
            // availability. Types 1/4 set the left front point and types 2/3 the left back point.
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                wirePointBean = new WirePointBean();
                wirePointBean.setPointName(PointCode);
                wirePointBean.setN(east);
                wirePointBean.setE(north);
                wirePointBean.setZ(elev);
                wirePointBean.setAvailable(isKnownPoint);
                if (type == 1 || type == 4) {
                    roundSurvey.setLeftFontPoint(wirePointBean);
                } else if (type == 2 || type == 3) {
                    roundSurvey.setLeftBackPoint(wirePointBean);
                }
            }
            notifyList();
        }
    };

    /**
     * Edits an existing target: types 1/4 rewrite the front target and types 2/3 the back target,
     * here and in neighbouring stations. The list is redrawn even when changeStationList rejects
     * the name.
     */
    TargetDialog.onChooseTargetListener onEditTargetListener = (PointCode, PointType, east, north, elev, isKnownPoint, isFly) -> {
        if (type == 1 || type == 4) {
            changeStationList(PointCode, new double[]{east, north, elev}, isKnownPoint, true);
        } else if (type == 2 || type == 3) {
            changeStationList(PointCode, new double[]{east, north, elev}, isKnownPoint, false);
        }
        notifyList();
    };


    /**
     * Copies an edited target across stations by writing into the existing beans. For the front
     * target, it becomes the left front and right back of every round here, the station point of
     * station mStationIndex-1, and the left back and right front of station mStationIndex-2. For
     * the back target, it becomes the left back and right front here, the station point of station
     * mStationIndex+1, and the left front and right back of station mStationIndex+2. Stations
     * outside the list are skipped.
     */
    private void changeStationList(String PointCode, double[] coord, boolean isKnownPoint, boolean isCurrentStation) {
        if (isCurrentStation) {
            // Front target: rejected when it names round 0's left back target or this station's
            // own point.
            String pointBackName = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName();
            boolean isSamePoint = (stationSurvey.getStationPoint().getPointName().compareTo(PointCode) == 0);
            if ((pointBackName.compareTo("") != 0 && pointBackName.compareTo(PointCode) == 0) || true == isSamePoint) {
                isSamePoint = true;
            }
            // The previous station's name is dropped before the duplicate check, because that
            // station's point takes the new name further down. Any other station with the name
            // rejects the edit.
            ArrayList<String> stationNames = wireSurvey.getStationNames();
            if (mStationIndex - 1 >= 0) {
                stationNames.remove(mStationIndex - 1);
            }
            boolean bSamePoint = stationNames.contains(PointCode);
            if (bSamePoint == true || isSamePoint == true) {
                Toast.makeText(getActivity(), getString(R.string.editPointFailed), Toast.LENGTH_SHORT).show();
                return;
            }

            // coord[0], coord[1] and coord[2] go to N, E and Z, in the order the edit listener
            // packed them.
            for (WireRoundSurvey roundSurvey : wireSurvey.getStationSurveys().get(mStationIndex).getRoundSurveys()) {
                roundSurvey.getLeftFrontPoint().setPointName(PointCode);
                roundSurvey.getLeftFrontPoint().setN(coord[0]);
                roundSurvey.getLeftFrontPoint().setE(coord[1]);
                roundSurvey.getLeftFrontPoint().setZ(coord[2]);
                roundSurvey.getLeftFrontPoint().setAvailable(isKnownPoint);
                roundSurvey.getRightBackPoint().setPointName(PointCode);
                roundSurvey.getRightBackPoint().setN(coord[0]);
                roundSurvey.getRightBackPoint().setE(coord[1]);
                roundSurvey.getRightBackPoint().setZ(coord[2]);
                roundSurvey.getRightBackPoint().setAvailable(isKnownPoint);
            }
            if (mStationIndex - 1 >= 0) {
                // The previous station's station point is kept in step with this front target.
                WireStationSurvey lastWireStationSurvey = wireSurvey.getStationSurveys().get(mStationIndex - 1);
                lastWireStationSurvey.getStationPoint().setPointName(PointCode);
                lastWireStationSurvey.getStationPoint().setN(coord[0]);
                lastWireStationSurvey.getStationPoint().setE(coord[1]);
                lastWireStationSurvey.getStationPoint().setZ(coord[2]);
                lastWireStationSurvey.getStationPoint().setAvailable(isKnownPoint);
            }
            if (mStationIndex - 2 >= 0) {
                // Two stations back, the left back and right front targets of every round are kept
                // in step as well.
                WireStationSurvey lastWireStationSurvey2 = wireSurvey.getStationSurveys().get(mStationIndex - 2);
                for (WireRoundSurvey wireRoundSurvey : lastWireStationSurvey2.getRoundSurveys()) {
                    wireRoundSurvey.getLeftBackPoint().setPointName(PointCode);
                    wireRoundSurvey.getLeftBackPoint().setN(coord[0]);
                    wireRoundSurvey.getLeftBackPoint().setE(coord[1]);
                    wireRoundSurvey.getLeftBackPoint().setZ(coord[2]);
                    wireRoundSurvey.getLeftBackPoint().setAvailable(isKnownPoint);

                    wireRoundSurvey.getRightFrontPoint().setPointName(PointCode);
                    wireRoundSurvey.getRightFrontPoint().setN(coord[0]);
                    wireRoundSurvey.getRightFrontPoint().setE(coord[1]);
                    wireRoundSurvey.getRightFrontPoint().setZ(coord[2]);
                    wireRoundSurvey.getRightFrontPoint().setAvailable(isKnownPoint);
                }
            }
        } else {
            // Back target: rejected when it names round 0's left front target or this station's
            // own point.
            String pointPreName = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName();
            boolean isSamePoint = (stationSurvey.getStationPoint().getPointName().compareTo(PointCode) == 0);
            if ((pointPreName.compareTo("") != 0 && pointPreName.compareTo(PointCode) == 0) || isSamePoint == true) {
                isSamePoint = true;
            }
            ArrayList<String> stationNames = wireSurvey.getStationNames();
            // lastIndex is size-2 of the unmodified list. For example, five names give 3, and at
            // station index 3 both the next station's name at index 4 and the first name at index
            // 0 are dropped before the check.
            int lastIndex = stationNames.size() - 2;
            boolean bSameStation = wireSurvey.hasSameNameStation();
            if (mStationIndex + 1 < stationNames.size()) {
                stationNames.remove(mStationIndex + 1);
            }
            if (stationNames.size() > 0 && (mStationIndex == lastIndex)) {
                stationNames.remove(0);
            }

            boolean bSamePoint = stationNames.contains(PointCode);
            // A remaining match is rejected unless same-name stations are allowed. Even then, the
            // second test accepts it only when mStationIndex equals lastIndex+1, the last index of
            // the unmodified list.
            if ((bSamePoint == true && bSameStation == false) || isSamePoint == true) {
                Toast.makeText(getActivity(), getString(R.string.editPointFailed), Toast.LENGTH_SHORT).show();
                return;
            }
            if (bSamePoint == true && bSameStation == true && (mStationIndex != (lastIndex+1))) {
                Toast.makeText(getActivity(), getString(R.string.editPointFailed), Toast.LENGTH_SHORT).show();
                return;
            }

            // The back target becomes the left back and right front of every round of this
            // station.
            for (WireRoundSurvey roundSurvey : wireSurvey.getStationSurveys().get(mStationIndex).getRoundSurveys()) {
                roundSurvey.getLeftBackPoint().setPointName(PointCode);
                roundSurvey.getLeftBackPoint().setN(coord[0]);
                roundSurvey.getLeftBackPoint().setE(coord[1]);
                roundSurvey.getLeftBackPoint().setZ(coord[2]);
                roundSurvey.getLeftBackPoint().setAvailable(isKnownPoint);

                roundSurvey.getRightFrontPoint().setPointName(PointCode);
                roundSurvey.getRightFrontPoint().setN(coord[0]);
                roundSurvey.getRightFrontPoint().setE(coord[1]);
                roundSurvey.getRightFrontPoint().setZ(coord[2]);
                roundSurvey.getRightFrontPoint().setAvailable(isKnownPoint);
            }
            // The next station's point is kept in step, and two stations ahead so are the left
            // front and right back targets, when those stations exist.
            if (mStationIndex + 1 <= wireSurvey.getStationSurveys().size() - 1) {
                WireStationSurvey nextWireStationSurvey = wireSurvey.getStationSurveys().get(mStationIndex + 1);
                nextWireStationSurvey.getStationPoint().setPointName(PointCode);
                nextWireStationSurvey.getStationPoint().setN(coord[0]);
                nextWireStationSurvey.getStationPoint().setE(coord[1]);
                nextWireStationSurvey.getStationPoint().setZ(coord[2]);
                nextWireStationSurvey.getStationPoint().setAvailable(isKnownPoint);
            }
            if (mStationIndex + 2 <= wireSurvey.getStationSurveys().size() - 1) {
                WireStationSurvey nextWireStationSurvey2 = wireSurvey.getStationSurveys().get(mStationIndex + 2);
                for (WireRoundSurvey wireRoundSurvey : nextWireStationSurvey2.getRoundSurveys()) {
                    wireRoundSurvey.getLeftFrontPoint().setPointName(PointCode);
                    wireRoundSurvey.getLeftFrontPoint().setN(coord[0]);
                    wireRoundSurvey.getLeftFrontPoint().setE(coord[1]);
                    wireRoundSurvey.getLeftFrontPoint().setZ(coord[2]);
                    wireRoundSurvey.getLeftFrontPoint().setAvailable(isKnownPoint);

                    wireRoundSurvey.getRightBackPoint().setPointName(PointCode);
                    wireRoundSurvey.getRightBackPoint().setN(coord[0]);
                    wireRoundSurvey.getRightBackPoint().setE(coord[1]);
                    wireRoundSurvey.getRightBackPoint().setZ(coord[2]);
                    wireRoundSurvey.getRightBackPoint().setAvailable(isKnownPoint);
                }
            }
        }
    }

    /**
     * Must run before the fragment is used: it stores the survey, edit flag and station. An
     * out-of-range stationIndex throws from get(). The list is rebound only while the fragment is
     * added; otherwise onCreateView binds it.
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
     * Arms a reading for one target of one row. It stores the row's round and side, checks the
     * target has a name, and records isLeft and isFrontPoint for the coordinate callback. It then
     * passes the button and the Stop string to the manager's startGetDistanceCustomTip.
     */
    private void doCollect(TextView textView, int index, boolean isLeft, boolean isFrontPoint) {
        currentRoundSurvey = angleAdapter.getItem(index);
        // A missing row or an unnamed target ends with a toast, and nothing is armed.
        if (currentRoundSurvey == null) {
            Toast.makeText(getActivity(), getString(R.string.pleaseChooseTarget), Toast.LENGTH_SHORT).show();
            return;
        }
        // The side is chosen here, and the front or back target name is taken from that side.
        currentSurveyPoint = isLeft ? currentRoundSurvey.getLeftWirePointSurvey() : currentRoundSurvey.getRightWirePointSurvey();
        String pointName = isFrontPoint ? currentSurveyPoint.getFrontPoint().getPointName() : currentSurveyPoint.getBackPoint().getPointName();
        if (TextUtils.isEmpty(pointName)) {
            Toast.makeText(getActivity(), getString(R.string.pleaseChooseTarget), Toast.LENGTH_SHORT).show();
            return;
        }
        this.isFrontPoint = isFrontPoint;
        this.isLeft = isLeft;
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistanceCustomTip(getActivity(), textView, getString(R.string.Stop));
    }

    /**
     * Computes the 2C difference in degrees for the pair holding the reading just taken. The right
     * reading is turned by 180 degrees, subtracted from the left one, and folded into 0 to 180.
     * For example, left 10.0 and right 190.002 give 10.002, a difference of -0.002, and a result
     * of 0.002. Returns null until both readings of the pair exist.
     */
    private double[] cal2C() {
        // Left front pairs with right back, and left back pairs with right front, matching the 1/4
        // and 2/3 type grouping.
        if ((isLeft && isFrontPoint) || (!isLeft && !isFrontPoint)) {
            if (currentRoundSurvey.getLeftWirePointSurvey().frontPointSurveyed()
                    && currentRoundSurvey.getRightWirePointSurvey().backPointSurveyed()) {
                double rightAngle = currentRoundSurvey.getRightWirePointSurvey().getBackSideHAngle();
                // Exactly 180 becomes 360, which the fold still handles: left 0.001 against 360
                // gives 359.999, folded to 0.001.
                if (rightAngle > 180) {
                    rightAngle -= 180;
                } else {
                    rightAngle += 180;
                }
                double value = currentRoundSurvey.getLeftWirePointSurvey().getFrontSideHAngle() - rightAngle;
                // Taking the minimum with 360 - |value| handles wraparound: left 359.999 against a
                // flipped right of 0.001 gives 359.998, folded to 0.002.
                return new double[]{Math.min(Math.abs(value), 360 - Math.abs(value))};
            }
        } else {
            if (currentRoundSurvey.getLeftWirePointSurvey().backPointSurveyed()
                    && currentRoundSurvey.getRightWirePointSurvey().frontPointSurveyed()) {
                double rightAngle = currentRoundSurvey.getRightWirePointSurvey().getFrontSideHAngle();
                if (rightAngle > 180) {
                    rightAngle -= 180;
                } else {
                    rightAngle += 180;
                }
                double value = currentRoundSurvey.getLeftWirePointSurvey().getBackSideHAngle() - rightAngle;
                return new double[]{Math.min(Math.abs(value), 360 - Math.abs(value))};
            }
        }
        return null;
    }

    /**
     * Converts the 2C difference to arc seconds and compares it with a limit of 13 for survey
     * level 3 or below, or 18 above. Only a value strictly over the limit prompts. For example,
     * 0.005 degrees is 18 seconds: it prompts at level 2 but not at level 4.
     */
    @SuppressLint("StringFormatInvalid")
    private void check2CLimit() {
        double[] selfcheck2C = cal2C();
        if (selfcheck2C == null) {
            return;
        }
        double rightvalue = 18;
        if (wireSurvey.getLevel() <= 3) {
            rightvalue = 13;
            if (!(selfcheck2C[0] * 60 * 60 > rightvalue)) {
                return;
            }
        } else {
            if (!(selfcheck2C[0] * 60 * 60 > rightvalue)) {
                return;
            }
        }
        // The message shows the difference in seconds. Confirming clears both readings of that
        // pair so they can be taken again, redraws the list, notifies the host and posts
        // ProgressBarEvent(1).
        String content = getString(R.string.mutualDifferenceTransfinite);
        content = String.format(content, selfcheck2C[0] * 3600);
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), content,
                string -> {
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

                });
        dialog.setMultiLine();
        dialog.setEdiable(false);
        dialog.show();

    }

    @Override
    public void onAngleRecieveCallBack(double[] angle, TServiceAIDLBoardControlManager boardControlManager) {
        // Arrays shorter than two are ignored. The kept array gives index 0 to the H angle setter
        // and index 1 to the V angle setter on the next coordinate callback.
        if (angle == null || angle.length < 2) {
            return;
        }
        this.angle = angle;
        onWireChangeListener.getAngle(angle);
    }

    /**
     * Latest angle array from the angle stream; null until the first angle callback arrives.
     */
    private double[] angle;
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCoordRecieveCallBack(int type, double[] coord, TServiceAIDLBoardControlManager boardControlManager) {
        // The type parameter hides the type field and is not read here. coord needs at least six
        // values, but only coord[1] is stored, with the latest angle, into the target armed by
        // doCollect. A collect and at least one angle callback must come first.
        if (coord == null || coord.length < 6) {
            return;
        }
        if (isFrontPoint) {
            currentSurveyPoint.setFrontSideHAngle(angle[0]);
            currentSurveyPoint.setFrontSideVAngle(angle[1]);
            currentSurveyPoint.setFrontSideSD(coord[1]);
        } else {
            currentSurveyPoint.setBackSideHAngle(angle[0]);
            currentSurveyPoint.setBackSideVAngle(angle[1]);
            currentSurveyPoint.setBackSideSD(coord[1]);
        }
        // After storing, the list and host are refreshed, the progress event is posted, and the 2C
        // check runs on this reading's pair.
        angleAdapter.notifyDataSetChanged();

        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }

        EventBus.getDefault().post(new ProgressBarEvent(1));

        check2CLimit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers as the data receiver and starts the angle stream each time the fragment
        // resumes.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the receiver and stops the manager only when the fragment is destroyed; pausing
        // does neither.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
    }
}
