/*
 * Shows the observation rounds of one station of a wire survey as a list, lets the user name each
 * round's target points, and stores measured angles and distances in them. A host binds the data
 * with update(), passing the whole WireSurvey, a station index and an edit flag. Row taps then set
 * the shared type and mPressedIndex fields, which the target dialogs, the coordinate dialog and
 * the edit listeners read. While resumed, the fragment receives angle readings from the
 * SurveyDataRefreshManager singleton and keeps the latest one. A collect tap records the round,
 * the side and front or back in fields and requests a distance, and the coordinate callback
 * combines the stored angle with the returned distance. Each measurement is followed by a 2C check
 * of the paired left and right readings against a limit chosen by survey level.
 */
package com.peldeno.ui.activity.custom.data.collect.wire;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WirePointBean;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WirePointSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireRoundSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireStationSurvey;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireSurvey;
import com.peldeno.ui.activity.custom.program.view.TipsDialog;
import com.peldeno.ui.activity.custom.widget.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.event.ProgressBarEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Receives readings through IDataRecieve, so it must be registered with the manager (done in
 * onResume) before any measurement reaches it.
 */
public class WireAngleFragment extends Fragment implements SurveyDataRefreshManager.IDataRecieve {

    private RecyclerView rvAngle;
    private View mRootView;
    private AngleAdapter angleAdapter;

    /**
     * Position of the bound station in wireSurvey's station list; -1 until update() runs, and used
     * to decide which neighbouring stations a name edit also rewrites.
     */
    private int mStationIndex = -1;
    /**
     * Adapter position of the last tapped row; setTarget, showIfPointKnown and coordinateCheck use
     * it to pick the round.
     */
    private int mPressedIndex = -1;
    //1-左前方
    //2-左后方
    //3-右前方
    //4-右后方
    private int type = 0;
    /**
     * Last angle array received; the coordinate callback reads index 0 as the horizontal angle and
     * index 1 as the vertical angle.
     */
    private double[] angle;
    /**
     * Same object as wireSurvey's station at mStationIndex, so edits made through either reference
     * are visible in both.
     */
    private WireStationSurvey stationSurvey;
    private WireSurvey wireSurvey;
    /**
     * When true, rows show add, delete and collect controls, and tapping a name opens a target
     * dialog instead of the coordinate view.
     */
    private boolean isEdit;
    private OnWireChangeListener onWireChangeListener;
    /**
     * Measurement context written by doCollect and read later by the coordinate callback and the
     * 2C check; it stays valid until the next collect tap.
     */
    private WirePointSurvey currentSurveyPoint = null;
    private WireRoundSurvey currentRoundSurvey = null;
    /**
     * Together with isLeft, selects which of the four readings a distance result fills and which
     * pair the 2C check compares.
     */
    private boolean isFrontPoint = true;
    private boolean isLeft = true;

    public void setOnWireChangeListener(OnWireChangeListener onWireChangeListener) {
        this.onWireChangeListener = onWireChangeListener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // update() may have run before this view existed, so the rounds it bound are loaded into
        // the new adapter here.
        mRootView = inflater.inflate(R.layout.skin_data_fragment_wire_angle, container, false);
        initViews();
        if (stationSurvey != null) {
            angleAdapter.setNewData(stationSurvey.getRoundSurveys());
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager is a singleton, so registering here makes this fragment the one receiver of
        // angle and coordinate callbacks; re-registering on each resume restarts the angle stream.
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(this);
        SurveyDataRefreshManager.getInstance(null).startGetAngle(getActivity());
    }

    @Override
    public void onDestroy() {
        // Unregistering and stopping keeps the shared manager from calling back into a destroyed
        // fragment.
        super.onDestroy();
        SurveyDataRefreshManager.getInstance(null).setiDataRecieve(null);
        SurveyDataRefreshManager.getInstance(null).stop();
    }


    private void initViews() {
        rvAngle = mRootView.findViewById(R.id.rvAngle);
        rvAngle.setLayoutManager(new LinearLayoutManager(getActivity()));
        angleAdapter = new AngleAdapter();
        rvAngle.setAdapter(angleAdapter);
        // Every child id registered in AngleAdapter.convert arrives here, and the branch is chosen
        // by the tapped view's id.
        angleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            // The clicked view's parent is used to find the row's layoutForm, which the
            // layoutOperation tap shows or hides.
            View parent = (View) view.getParent();
            LinearLayout layout;
            // Recorded before dispatch because setTarget, showIfPointKnown and the dialog
            // listeners read it afterwards rather than taking the position as a parameter.
            mPressedIndex = position;
            //新增一回数据
            if (viewId == R.id.tvAdd) {
                // A new round is added only after every existing round is fully surveyed;
                // otherwise a tip is shown and nothing changes.
                if (!stationSurvey.isAllRoundSurveyed()) {
                    Toast.makeText(getActivity(), R.string.addRoundTip, Toast.LENGTH_SHORT).show();
                    return;
                }
                addRound();
                //删除
            } else if (viewId == R.id.tvDelete) {
                deleteRound(position);
                //展开,隐藏列表
            } else if (viewId == R.id.layoutOperation) {
                layout = parent.findViewById(R.id.layoutForm);
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
                //设置左前方目标
            } else if (viewId == R.id.tvLeftPreName) {
                // The type code (1 to 4, matching the field comment) must be set before setTarget
                // or showIfPointKnown, because both read it to choose the point slot.
                type = 1;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
                //设置左后方目标
            } else if (viewId == R.id.tvLeftBackName) {
                type = 2;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
                //设置右前方目标
            } else if (viewId == R.id.tvRightPreName) {
                type = 3;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
                //设置右后方目标
            } else if (viewId == R.id.tvRightBackName) {
                type = 4;
                if (isEdit) {
                    setTarget();
                } else {
                    showIfPointKnown();
                }
                //测量左前方
            } else if (viewId == R.id.tvLeftPreCollect) {
                // The arguments are (position, isLeft, isFrontPoint); the four collect buttons
                // cover the four combinations.
                doCollect(position, true, true);
                //测量左后方
            } else if (viewId == R.id.tvLeftBackCollect) {
                doCollect(position, true, false);
                //测量右前方
            } else if (viewId == R.id.tvRightPreCollect) {
                doCollect(position, false, true);
                //测量右后方
            } else if (viewId == R.id.tvRightBackCollect) {
                doCollect(position, false, false);
            }
        });
    }

    /**
     * Rejects the tap if the row has no round or the chosen point has no name. Otherwise it stores
     * the round, the side's WirePointSurvey and the two flags, then asks the manager for a
     * distance, whose result arrives in onCoordRecieveCallBack.
     */
    private void doCollect(int position, boolean isLeft, boolean isFrontPoint) {
        currentRoundSurvey = angleAdapter.getItem(position);
        if (currentRoundSurvey == null) {
            Toast.makeText(getActivity(), getString(R.string.pleaseChooseTarget), Toast.LENGTH_SHORT).show();
            return;
        }
        currentSurveyPoint = isLeft ? currentRoundSurvey.getLeftWirePointSurvey() : currentRoundSurvey.getRightWirePointSurvey();
        String pointName = isFrontPoint ? currentSurveyPoint.getFrontPoint().getPointName() : currentSurveyPoint.getBackPoint().getPointName();
        if (TextUtils.isEmpty(pointName)) {
            Toast.makeText(getActivity(), getString(R.string.pleaseChooseTarget), Toast.LENGTH_SHORT).show();
            return;
        }
        // These must be stored before the request starts, because the callback and the 2C check
        // read them once the result returns.
        this.isFrontPoint = isFrontPoint;
        this.isLeft = isLeft;
        SurveyDataRefreshManager.getInstance(getActivity()).startGetDistance(getActivity());
    }


    /**
     * Used when the tapped slot has no name yet. It rejects names that clash, then writes the new
     * target into every round of the station, so all rounds share the same target names.
     */
    TargetDialog.onChooseTargetListener onAddTargetListener = new TargetDialog.onChooseTargetListener() {
        @Override
        public void onInputComplete(@NonNull String targetName, @NonNull String targetCode, double northCoordinate, double eastCoordinate, double heightCoordinate, boolean haveWirePointInfo, boolean isLast) {
            String name;
            if (type == 1 || type == 4) {
                // Types 1 and 4 are checked against round 0's left back name, and types 2 and 3
                // against its left front name; an empty name never counts as a clash.
                name = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName();
                if (name.compareTo("") != 0 && name.compareTo(targetName) == 0) {
                    Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (type == 2 || type == 3) {

                name = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName();
                if (name.compareTo("") != 0 && name.compareTo(targetName) == 0) {
                    Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                    return;
                }
                //检测编辑前视点是否与本站的已有前视有（只有点名有重复才检查）
                if (mStationIndex - 1 >= 0) {
                    ArrayList<String> nameList = wireSurvey.getStationNames();
                    int mStationSize = nameList.size() - 1;
                    boolean hasSame = wireSurvey.hasSameNameStation();
                    nameList.remove(0);
                    if (nameList.contains(targetName) && !hasSame) {
                        Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (nameList.contains(targetName) && hasSame && mStationIndex != mStationSize) {
                        Toast.makeText(getActivity(), getString(R.string.addPointFailed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            //遍历所有轮次
            for (WireRoundSurvey roundSurvey : stationSurvey.getRoundSurveys()) {
                // A separate bean is built for each round, and its available flag records whether
                // the dialog supplied point coordinates.
                WirePointBean pointBean = new WirePointBean();
                pointBean.setPointName(targetName);
                pointBean.setN(northCoordinate);
                pointBean.setE(eastCoordinate);
                pointBean.setZ(heightCoordinate);
                pointBean.setAvailable(haveWirePointInfo);
                //编辑左前，右后
                if (type == 1 || type == 4) {
                    // Both types of a pair are written through the left-side setter: 1 and 4 set
                    // the left front point, 2 and 3 set the left back point.
                    roundSurvey.setLeftFontPoint(pointBean);
                    //编辑左后，右前
                } else if (type == 2 || type == 3) {
                    roundSurvey.setLeftBackPoint(pointBean);
                }
            }
            notifyList();
        }
    };
    /**
     * Used when the tapped slot already has a name. The coordinates are packed as [N, E, Z], and
     * isLeft is true for types 1 and 4 (left front and right back) and false for 2 and 3.
     */
    TargetDialog.onChooseTargetListener onEditTargetListener = (targetName, targetCode, northCoordinate, eastCoordinate, heightCoordinate, haveWirePointInfo, isLast) -> {
        if (type == 1 || type == 4) {
            changeStationList(targetName, new double[]{northCoordinate, eastCoordinate, heightCoordinate}, haveWirePointInfo, true);
        } else if (type == 2 || type == 3) {
            changeStationList(targetName, new double[]{northCoordinate, eastCoordinate, heightCoordinate}, haveWirePointInfo, false);
        }
        notifyList();
    };

    @SuppressLint("NotifyDataSetChanged")
    private void notifyList() {
        // Redraws all rows and then reports the whole station to the listener if one is set.
        angleAdapter.notifyDataSetChanged();
        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
    }

    private void addRound() {
        // Adds the round to the model first; setNewData then rebinds the list so the new row
        // shows.
        stationSurvey.addWireRoundSurvey();
        angleAdapter.setNewData(stationSurvey.getRoundSurveys());
        //** 添加一回数据 callback
        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
    }

    private void deleteRound(int position) {
        // A station always keeps at least one round, so deleting the last one only shows a tip.
        if (stationSurvey.getRoundSurveys().size() == 1) {
            Toast.makeText(getActivity(), getString(R.string.leastOneObservation), Toast.LENGTH_SHORT).show();

        } else {
            SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getResources().getString(R.string.sureToDeleteRound), input -> {
                // The removal happens only inside the dialog's callback, so cancelling the dialog
                // leaves the rounds unchanged.
                stationSurvey.removeWireRoundSurvey(position);
                angleAdapter.setNewData(stationSurvey.getRoundSurveys());
                //** 删除一回数据 callback
                if (onWireChangeListener != null) {
                    onWireChangeListener.onWireChanged(stationSurvey);
                }
            });
            dialog.setEdiable(false);
            dialog.show();
        }
    }

    /**
     * Finds the pressed round's point for the current type and opens TargetDialog. If the point
     * has a name, the dialog edits that point; if not, the dialog adds one. The integer mode
     * passed depends on the station index and the type.
     */
    private void setTarget() {
        // The application context is taken from the host activity; requireNonNull throws if the
        // fragment is detached.
        Context context = Objects.requireNonNull(getActivity()).getApplicationContext();
        WirePointBean bean = null;

        if (type == 1) {
            bean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
        } else if (type == 2) {
            bean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
        } else if (type == 3) {
            bean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
        } else if (type == 4) {
            bean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
        }

        if (bean != null) {
            // A non-empty name means the slot was already set, so the edit listener and
            // changeStationList handle the result.
            if (bean.getPointName().compareTo("") != 0) {

                //是否第一站
                if (mStationIndex == 0) {
                    //编辑左前，右后
                    if (type == 1 || type == 4) {
                        DialogFactory.createDialog(getActivity()
                                , R.layout.skin_wire_dialog_add_station
                                , new TargetDialog(context, bean, 0, onEditTargetListener), Gravity.CENTER).show();
                        // 编辑左后，右前
                    } else if (type == 2 || type == 3) {
                        DialogFactory.createDialog(getActivity()
                                , R.layout.skin_wire_dialog_add_station
                                , new TargetDialog(context, bean, 2, onEditTargetListener), Gravity.CENTER).show();
                    }

                } else if (mStationIndex == 1) {
                    //第二站
                    //编辑左前，右后
                    if (type == 1 || type == 4) {
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, bean, 0, onEditTargetListener), Gravity.CENTER).show();
                        return;
                    }
                    //第二站，编辑左后，右前
                    DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, bean, 1, onEditTargetListener), Gravity.CENTER).show();
                } else if (mStationIndex == 2) {
                    //第三站
                    //编辑左前，右后
                    if (type == 1 || type == 4) {
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, bean, 2, onEditTargetListener), Gravity.CENTER).show();
                        return;
                    }
                    DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, bean, 1, onEditTargetListener), Gravity.CENTER).show();

                } else {
                    DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, bean, 1, onEditTargetListener), Gravity.CENTER).show();
                }

            } else {
                //新增左后,右前
                if (mStationIndex == 0) {
                    //编辑左前，右后
                    if (type == 1 || type == 4) {
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, 0, onAddTargetListener), Gravity.CENTER).show();
                        // 编辑左后，右前
                    } else if (type == 2 || type == 3) {
                        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, 2, onAddTargetListener), Gravity.CENTER).show();
                    }
                    //新增前视
                } else {
                    DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_station, new TargetDialog(context, 1, onAddTargetListener), Gravity.CENTER).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.getPointFailed), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Renames one target at this station and the matching points at neighbouring stations, after
     * refusing names that clash. isLeft true edits the left front and right back points; false
     * edits the left back and right front points.
     */
    private void changeStationList(String targetName, double[] numbers, boolean haveWirePointInfo, boolean isLeft) {
        if (isLeft) {
            //检测编辑后视名跟本站一致或1-2号与本站一致
            String stationName = stationSurvey.getStationPoint().getPointName();
            String backName = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint().getPointName();
            // A failure is recorded when the new name equals the station point's name or the
            // non-empty left back name of round 0.
            boolean isFail = stationName.compareTo(targetName) == 0;
            isFail = backName.compareTo("") != 0 && backName.compareTo(targetName) == 0 || isFail;

            //检测编辑后视与本站后前视不同
            ArrayList<String> nameList = wireSurvey.getStationNames();
            // Removes the previous station's name before the search, because that station's point
            // is about to take this name.
            if (mStationIndex - 1 >= 0) {
                nameList.remove(mStationIndex - 1);
            }

            //ture直接终止检查
            isFail = nameList.contains(targetName) || isFail;
            if (isFail) {
                Toast.makeText(getActivity(), getString(R.string.editPointFailed), Toast.LENGTH_SHORT).show();
                return;
            }

            //遍历所有轮次
            for (WireRoundSurvey round : wireSurvey.getStationSurveys().get(mStationIndex).getRoundSurveys()) {
                //**后视 左后，右前  前视 左前，右后
                round.getLeftFrontPoint().setPointName(targetName);
                round.getLeftFrontPoint().setN(numbers[0]);
                round.getLeftFrontPoint().setE(numbers[1]);
                round.getLeftFrontPoint().setZ(numbers[2]);
                round.getLeftFrontPoint().setAvailable(haveWirePointInfo);

                round.getRightBackPoint().setPointName(targetName);
                round.getRightBackPoint().setN(numbers[0]);
                round.getRightBackPoint().setE(numbers[1]);
                round.getRightBackPoint().setZ(numbers[2]);
                round.getRightBackPoint().setAvailable(haveWirePointInfo);
            }

            //本站不需要统一改了;第一站后视跟我一致！；第二站前视跟我一致需要改
            if (mStationIndex - 1 >= 0) {
                // 前一站
                WireStationSurvey round = wireSurvey.getStationSurveys().get(mStationIndex - 1);
                round.getStationPoint().setPointName(targetName);
                round.getStationPoint().setN(numbers[0]);
                round.getStationPoint().setE(numbers[1]);
                round.getStationPoint().setZ(numbers[2]);
                round.getStationPoint().setAvailable(haveWirePointInfo);
            }

            if (mStationIndex - 2 >= 0) {
                // 前两站
                // 遍历所有轮次
                for (WireRoundSurvey survey : wireSurvey.getStationSurveys().get(mStationIndex - 2).getRoundSurveys()) {
                    //**后视 左后，右前  前视 左前，右后
                    survey.getLeftBackPoint().setPointName(targetName);
                    survey.getLeftBackPoint().setN(numbers[0]);
                    survey.getLeftBackPoint().setE(numbers[1]);
                    survey.getLeftBackPoint().setZ(numbers[2]);
                    survey.getLeftBackPoint().setAvailable(haveWirePointInfo);

                    survey.getRightFrontPoint().setPointName(targetName);
                    survey.getRightFrontPoint().setN(numbers[0]);
                    survey.getRightFrontPoint().setE(numbers[1]);
                    survey.getRightFrontPoint().setZ(numbers[2]);
                    survey.getRightFrontPoint().setAvailable(haveWirePointInfo);
                }
            }

        } else {
            //检测编辑前视名跟本站一致或当前第一个前视与本站一致
            String stationName = stationSurvey.getStationPoint().getPointName();
            String frontName = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint().getPointName();
            // Same two failure tests as the other branch, but compared against round 0's left
            // front name.
            boolean isFail = stationName.compareTo(targetName) == 0;
            isFail = frontName.compareTo("") != 0 && frontName.compareTo(targetName) == 0 || isFail;

            //检测编辑前视与本站后前视不同
            ArrayList<String> nameList = wireSurvey.getStationNames();
            //去掉自己后判断是否有一样的名称
            int mLastIndex = nameList.size() - 2;
            boolean hasSame = wireSurvey.hasSameNameStation();
            if (mStationIndex + 1 < nameList.size()) {
                nameList.remove(mStationIndex + 1);
            }
            //如果自己是最后一个站
            if (nameList.size() > 0 && mStationIndex == mLastIndex) {
                nameList.remove(0);
            }
            // A remaining match fails when no duplicate station names exist; when duplicates
            // exist, it fails unless mStationIndex equals size minus 1 of the original list.
            isFail = nameList.contains(targetName) && !hasSame || isFail;
            isFail = nameList.contains(targetName) && hasSame && mStationIndex != mLastIndex + 1 || isFail;

            if (isFail) {
                Toast.makeText(getActivity(), getString(R.string.editPointFailed), Toast.LENGTH_SHORT).show();
                return;
            }

            //遍历所有轮次
            for (WireRoundSurvey round : wireSurvey.getStationSurveys().get(mStationIndex).getRoundSurveys()) {
                //**后视 左后，右前  前视 左前，右后
                round.getLeftBackPoint().setPointName(targetName);
                round.getLeftBackPoint().setN(numbers[0]);
                round.getLeftBackPoint().setE(numbers[1]);
                round.getLeftBackPoint().setZ(numbers[2]);
                round.getLeftBackPoint().setAvailable(haveWirePointInfo);

                round.getRightFrontPoint().setPointName(targetName);
                round.getRightFrontPoint().setN(numbers[0]);
                round.getRightFrontPoint().setE(numbers[1]);
                round.getRightFrontPoint().setZ(numbers[2]);
                round.getRightFrontPoint().setAvailable(haveWirePointInfo);
            }

            //第n+1站后视跟我一致需要改，我是第n站
            if (mStationIndex + 1 <= wireSurvey.getStationSurveys().size() - 1) {
                WireStationSurvey round = wireSurvey.getStationSurveys().get(mStationIndex + 1);
                round.getStationPoint().setPointName(targetName);
                round.getStationPoint().setN(numbers[0]);
                round.getStationPoint().setE(numbers[1]);
                round.getStationPoint().setZ(numbers[2]);
                round.getStationPoint().setAvailable(haveWirePointInfo);
            }
            //第n+2站前视跟我一致需要改，我是第n站
            if (mStationIndex + 2 <= wireSurvey.getStationSurveys().size() - 1) {
                for (WireRoundSurvey survey : wireSurvey.getStationSurveys().get(mStationIndex + 2).getRoundSurveys()) {
                    //**后视 左后，右前  前视 左前，右后
                    survey.getLeftFrontPoint().setPointName(targetName);
                    survey.getLeftFrontPoint().setN(numbers[0]);
                    survey.getLeftFrontPoint().setE(numbers[1]);
                    survey.getLeftFrontPoint().setZ(numbers[2]);
                    survey.getLeftFrontPoint().setAvailable(haveWirePointInfo);

                    survey.getRightBackPoint().setPointName(targetName);
                    survey.getRightBackPoint().setN(numbers[0]);
                    survey.getRightBackPoint().setE(numbers[1]);
                    survey.getRightBackPoint().setZ(numbers[2]);
                    survey.getRightBackPoint().setAvailable(haveWirePointInfo);
                }
            }
        }
    }

    /**
     * Fills the coordinate dialog with the distance unit and the N, E and Z of the pressed round's
     * point for the current type. It stops early if the view is missing or the type is not 1 to 4.
     */
    DialogFactory.DialogViewInflatedListener coordinateCheck = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            if (view == null) return;

            TextView tvUnit1 = view.findViewById(R.id.tvUnit1);
            TextView tvUnit2 = view.findViewById(R.id.tvUnit2);
            TextView tvUnit3 = view.findViewById(R.id.tvUnit3);
            for (TextView textView : new TextView[]{tvUnit1, tvUnit2, tvUnit3}) {
                textView.setText(ControlGlobalConstant.getDistanceUnit());
            }

            TextView tvN = view.findViewById(R.id.tvN);
            TextView tvE = view.findViewById(R.id.tvE);
            TextView tvZ = view.findViewById(R.id.tvZ);
            TextView tvCancel = view.findViewById(R.id.tvCancel);
            // Cancel only dismisses the dialog; the dialog changes no data.
            tvCancel.setOnClickListener(v -> dialog.dismiss());

            WirePointBean pointBean = null;

            if (type == 1) {
                pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
            } else if (type == 2) {
                pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
            } else if (type == 3) {
                pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
            } else if (type == 4) {
                pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
            }
            if (pointBean == null) return;
            tvN.setText(ControlGlobalConstant.showDistanceText(pointBean.getN()));
            tvE.setText(ControlGlobalConstant.showDistanceText(pointBean.getE()));
            tvZ.setText(ControlGlobalConstant.showDistanceText(pointBean.getZ()));
        }
    };

    /**
     * Used outside edit mode. The coordinate dialog opens only when the point was stored with
     * coordinate info (isAvailable); otherwise a tip says none exist.
     */
    private void showIfPointKnown() {
        WirePointBean pointBean = null;

        if (type == 1) {
            pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftFrontPoint();
        } else if (type == 2) {
            pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getLeftBackPoint();
        } else if (type == 3) {
            pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightFrontPoint();
        } else if (type == 4) {
            pointBean = stationSurvey.getRoundSurveys().get(mPressedIndex).getRightBackPoint();
        }
        if (pointBean == null) return;

        if (pointBean.isAvailable()) {
            DialogFactory.createDialog(getActivity(), R.layout.skin_dialog_show_coordinate, coordinateCheck, Gravity.CENTER).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.hasNoWirePointInfo), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * getAngle receives every accepted angle reading as it arrives; onWireChanged receives the
     * bound station after any change to its rounds or readings.
     */
    public interface OnWireChangeListener {
        //测角数值返回
        void getAngle(double[] angle);

        //测站数据变化
        void onWireChanged(WireStationSurvey surveyPoint);
    }

    /**
     * The fields are stored before the isAdded check, so a call made before the fragment is
     * attached still takes effect when onCreateView loads the rounds.
     */
    public void update(WireSurvey wireSurvey, int mStationIndex, boolean isEdit) {
        this.wireSurvey = wireSurvey;
        this.isEdit = isEdit;
        this.stationSurvey = wireSurvey.getStationSurveys().get(mStationIndex);
        this.mStationIndex = mStationIndex;
        if (!isAdded()) return;
        angleAdapter.setNewData(stationSurvey.getRoundSurveys());
    }

    @Override
    public void onAngleRecieveCallBack(final double[] angles, final TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
        // Readings with fewer than two values are dropped, because later code reads indexes 0 and
        // 1.
        if (angles == null || angles.length < 2) {
            return;
        }
        // Kept so the next distance result can be paired with this angle; the coordinate callback
        // itself receives no angles.
        angle = angles;
        onWireChangeListener.getAngle(angles);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCoordRecieveCallBack(final int bRet, final double[] coords, final TServiceAIDLBoardControlManager tServiceAIDLBoardControlManager) {
        // Results need at least six values; only index 1 is used, as the slope distance, and bRet
        // is not read.
        if (coords == null || coords.length < 6) {
            return;
        }
        // The horizontal and vertical angles come from the last stored reading, and the slot is
        // chosen by the isFrontPoint flag that doCollect stored.
        if (isFrontPoint) {
            //测前视
            currentSurveyPoint.setFrontSideHAngle(angle[0]);
            currentSurveyPoint.setFrontSideVAngle(angle[1]);
            currentSurveyPoint.setFrontSideSD(coords[1]);
        } else {
            //测后视
            currentSurveyPoint.setBackSideHAngle(angle[0]);
            currentSurveyPoint.setBackSideVAngle(angle[1]);
            currentSurveyPoint.setBackSideSD(coords[1]);
        }
        angleAdapter.notifyDataSetChanged();
        if (onWireChangeListener != null) {
            onWireChangeListener.onWireChanged(stationSurvey);
        }
        //测量结束
        EventBus.getDefault().post(new ProgressBarEvent(1));
        //两C超限
        check2CLimit();
    }


    /**
     * cal2C returns the difference in degrees; multiplying by 3600 turns it into arc seconds.
     * Levels up to 3 allow 13 seconds and higher levels allow 18. For example, 0.004 degrees is
     * 14.4 seconds, which exceeds the limit at level 3 but not at level 4.
     */
    @SuppressLint("StringFormatInvalid")
    private void check2CLimit() {
        double[] two;
        //是否超限
        boolean isTransfinite = false;
        double transfinite = 0;
        // No check is made until both readings of the pair exist, because cal2C returns null
        // otherwise.
        if ((two = cal2C()) == null) return;
        if (wireSurvey.getLevel() <= 3) {
            if (two[0] * 60 * 60 > 13) {
                isTransfinite = true;
                transfinite = two[0] * 3600;
            }
        } else {
            if (two[0] * 60 * 60 > 18) {
                isTransfinite = true;
                transfinite = two[0] * 3600;
            }
        }

        if (isTransfinite) {
            // The first button keeps the readings; the second clears the exceeding pair.
            new TipsDialog(getActivity(), getString(R.string.DialogTip), String.format(getString(R.string.mutualDifferenceTransfinite), transfinite), new TipsDialog.OnButtonClick() {
                @Override
                public void onClickBtn1() {
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClickBnt2() {
                    //清除超限的观测数据
                    if ((isLeft && isFrontPoint) || (!isLeft && !isFrontPoint)) {
                        currentRoundSurvey.getLeftWirePointSurvey().clearFrontSurveyData();
                        //右要清除的是非对应点的数据
                        currentRoundSurvey.getRightWirePointSurvey().clearBackSurveyData();
                    } else {
                        currentRoundSurvey.getLeftWirePointSurvey().clearBackSurveyData();
                        //右要清除的是非对应点的数据
                        currentRoundSurvey.getRightWirePointSurvey().clearFrontSurveyData();
                    }
                    angleAdapter.notifyDataSetChanged();
                    if (onWireChangeListener != null) {
                        onWireChangeListener.onWireChanged(stationSurvey);
                    }
                    //测量结束
                    EventBus.getDefault().post(new ProgressBarEvent(1));
                }
            }).show();

        }
    }

    /**
     * Turns the right-side horizontal angle by 180 degrees (minus 180 when above 180, otherwise
     * plus 180), then takes the absolute difference from the paired left angle. Differences above
     * 180 are wrapped to 360 minus the difference. For example, left 359.999 and right 180.001
     * give 0.001 and a raw difference of 359.998, so 0.002 is returned.
     */
    private double[] cal2C() {
        double[] array = null;

        if ((isLeft && isFrontPoint) || (!isLeft && !isFrontPoint)) {

            if (currentRoundSurvey.getLeftWirePointSurvey().frontPointSurveyed() && currentRoundSurvey.getRightWirePointSurvey().backPointSurveyed()) {
                //右后视角度
                double rightBackAngle = currentRoundSurvey.getRightWirePointSurvey().getBackSideHAngle();
                double angle = 0;

                //取右边后视角度信息
                if (rightBackAngle > 180) {
                    rightBackAngle -= 180;
                } else {
                    rightBackAngle += 180;
                }

                //计算两C角差
                angle = Math.abs(currentRoundSurvey.getLeftWirePointSurvey().getFrontSideHAngle() - rightBackAngle);
                return new double[]{angle > 180 ? 360 - angle : angle};

            }

        } else {
            if (currentRoundSurvey.getLeftWirePointSurvey().backPointSurveyed() && currentRoundSurvey.getRightWirePointSurvey().frontPointSurveyed()) {
                //右前视角度
                double rightFrontHAngle = currentRoundSurvey.getRightWirePointSurvey().getFrontSideHAngle();
                double angle = 0;

                //取右边前视角度信息
                if (rightFrontHAngle > 180) {
                    rightFrontHAngle -= 180;
                } else {
                    rightFrontHAngle += 180;
                }

                //计算两C角差
                angle = Math.abs(currentRoundSurvey.getLeftWirePointSurvey().getBackSideHAngle() - rightFrontHAngle);
                return new double[]{angle > 180 ? 360 - angle : angle};


            }

        }
        // Stays null when the pair is incomplete, which tells check2CLimit to skip the check.
        return array;
    }

    /**
     * One row per round, bound from the station's round list; row positions line up with indexes
     * in getRoundSurveys, which the click handler relies on.
     */
    private class AngleAdapter extends BaseQuickAdapter<WireRoundSurvey, BaseViewHolder> {
        public AngleAdapter() {
            super(R.layout.item_wire_angle);
        }

        @Override
        protected void convert(BaseViewHolder helper, WireRoundSurvey roundPointSurvey) {
            if (helper.itemView == null) {
                return;
            }
            // Layout position gives the 1-based round number shown in the title.
            int position = helper.getLayoutPosition();
            int id[] = new int[11];
            id[0] = R.id.tvAdd;
            id[1] = R.id.tvDelete;
            id[2] = R.id.layoutOperation;
            id[3] = R.id.tvLeftPreName;
            id[4] = R.id.tvLeftBackName;
            id[5] = R.id.tvRightPreName;
            id[6] = R.id.tvRightBackName;
            id[7] = R.id.tvLeftPreCollect;
            id[8] = R.id.tvLeftBackCollect;
            id[9] = R.id.tvRightPreCollect;
            id[10] = R.id.tvRightBackCollect;
            // Each of the 11 ids is registered as a child click, so taps on it reach the listener
            // set in initViews.
            for (int item : id) {
                helper.addOnClickListener(item);
            }

            //设置第几回
            TextView tvRoundTitle = helper.itemView.findViewById(R.id.tvRoundTitle);
            tvRoundTitle.setText(String.format(getResources().getString(R.string.roundTimes), "" + (position + 1)));

            //方向名称
            TextView tvLeftPreName = helper.itemView.findViewById(R.id.tvLeftPreName);
            TextView tvLeftBackName = helper.itemView.findViewById(R.id.tvLeftBackName);
            TextView tvRightPreName = helper.itemView.findViewById(R.id.tvRightPreName);
            TextView tvRightBackName = helper.itemView.findViewById(R.id.tvRightBackName);

            //是否显示编辑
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

            //结果显示
            TextView tvLeftPrePoint = helper.itemView.findViewById(R.id.tvLeftPrePoint);
            TextView tvLeftBackPoint = helper.itemView.findViewById(R.id.tvLeftBackPoint);
            TextView tvRightPrePoint = helper.itemView.findViewById(R.id.tvRightPrePoint);
            TextView tvRightBackPoint = helper.itemView.findViewById(R.id.tvRightBackPoint);

            TextView tvLeftAverage = helper.itemView.findViewById(R.id.tvLeftAverage);
            TextView tvRightAverage = helper.itemView.findViewById(R.id.tvRightAverage);
            TextView tvObservationAverage = helper.itemView.findViewById(R.id.tvObservationAverage);

            WirePointSurvey leftWirePointSurvey = roundPointSurvey.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = roundPointSurvey.getRightWirePointSurvey();
            WirePointBean leftFrontBean = leftWirePointSurvey.getFrontPoint();
            WirePointBean leftBackBean =leftWirePointSurvey.getBackPoint();
            WirePointBean rightFrontBean = rightWirePointSurvey.getFrontPoint();
            WirePointBean rightBackBean = rightWirePointSurvey.getBackPoint();


            if (leftFrontBean != null) {
                tvLeftPreName.setText(leftFrontBean.getPointName());
                // A horizontal angle of -1 means not yet measured, so the cell stays blank.
                tvLeftPrePoint.setText(leftWirePointSurvey.getFrontSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(leftWirePointSurvey.getFrontSideHAngle()));
            }

            if (leftBackBean != null) {
                tvLeftBackName.setText(leftBackBean.getPointName());
                tvLeftBackPoint.setText(leftWirePointSurvey.getBackSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(leftWirePointSurvey.getBackSideHAngle()));
            }

            if (rightFrontBean != null) {
                tvRightPreName.setText(rightFrontBean.getPointName());
                tvRightPrePoint.setText(rightWirePointSurvey.getFrontSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(rightWirePointSurvey.getFrontSideHAngle()));
            }

            if (rightBackBean != null) {
                tvRightBackName.setText(rightBackBean.getPointName());
                tvRightBackPoint.setText(rightWirePointSurvey.getBackSideHAngle() == -1 ? "" : ControlGlobalConstant.showAngleText(rightWirePointSurvey.getBackSideHAngle()));
            }

            // Each side's average is shown only once that side is surveyed, and the overall
            // average only when both sides are; otherwise the cell is cleared, so a reused row
            // never shows stale values.
            if (roundPointSurvey.leftSurveyed()) {
                tvLeftAverage.setText(ControlGlobalConstant.showAngleText(roundPointSurvey.getLeftAverageAngle()));
            } else {
                tvLeftAverage.setText("");
            }
            if (roundPointSurvey.rightSurveyed()) {
                tvRightAverage.setText(ControlGlobalConstant.showAngleText(roundPointSurvey.getRightAverageAngle()));
            } else {
                tvRightAverage.setText("");
            }
            if (roundPointSurvey.leftSurveyed() && roundPointSurvey.rightSurveyed()) {
                tvObservationAverage.setText(ControlGlobalConstant.showAngleText(roundPointSurvey.getAverageAngle()));
            } else {
                tvObservationAverage.setText("");
            }
        }

    }


}
