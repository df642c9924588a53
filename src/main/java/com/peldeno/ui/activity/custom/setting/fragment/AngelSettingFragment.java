/*
 * Shows four settings as labels and lets the user change each one through a list dialog, keeping
 * them in a Parmas record read with ContentProviderManager.query(1). onCreate registers on the
 * EventBus and builds the four option lists and the first record before onCreateView binds the
 * rows and calls initUI, so the lists and mParmas must exist before any view is built. Each stored
 * setting is an index into its list, and initUI maps those indices to labels. A choice writes the
 * index into mParmas, updates the label, passes the record to update(1, ...) and reports a key and
 * value through tellUploadSettingChange. Resume, un-hiding and ResetParamsEvent reload or replace
 * the record and redraw.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseListDialog;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.custom.setting.event.BulbEvent;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AngelSettingFragment extends Fragment implements View.OnClickListener {

    TextView tvPrecision;
    TextView tvVerticalZero;
    TextView tvTiltCompensation;
    TextView tvLeftRightAngle;

    /**
     * Option labels for each setting in stored-index order: a label's position here is the integer
     * kept in the matching mParmas field, so reordering or inserting entries changes what saved
     * values mean.
     */
    ArrayList<String> precisionData;
    ArrayList<String> verticalZeroData;
    ArrayList<String> tiltCompensationData;
    ArrayList<String> leftRightAngleData;

    /**
     * Shared record read and written by every handler; it is null until initData runs in onCreate
     * and is replaced on resume, on un-hide and on ResetParamsEvent. The dialog callbacks read
     * this field when they fire, so they edit whichever instance is current at that moment.
     */
    private Parmas mParmas = null;

    /**
     * Set in onCreateView; it chooses the layout and which of the two dialog types the click
     * handlers open.
     */
    private boolean isMonitor = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ResetParamsEvent is delivered for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        initData();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isMonitor = ProgramConfigWrapper.GetInstance(getActivity()).isMonitor();
        // Inflated with a null parent, so layout parameters on the root element are not applied;
        // the lint warning is suppressed above.
        View mRootView = inflater.inflate(isMonitor ? R.layout.skin_setting_frag_angle_new:R.layout.skin_setting_fragment_angle, null);
        mRootView.findViewById(R.id.llPrecision).setOnClickListener(this);
        mRootView.findViewById(R.id.llVerticalZero).setOnClickListener(this);
        mRootView.findViewById(R.id.llTiltCompensation).setOnClickListener(this);
        mRootView.findViewById(R.id.llLeftRightAngle).setOnClickListener(this);

        tvPrecision = (TextView) mRootView.findViewById(R.id.tvPrecision);
        tvVerticalZero = (TextView) mRootView.findViewById(R.id.tvVerticalZero);
        tvTiltCompensation = (TextView) mRootView.findViewById(R.id.tvTiltCompensation);
        tvLeftRightAngle = (TextView) mRootView.findViewById(R.id.tvLeftRightAngle);
        // This depends on onCreate having loaded mParmas and the lists, and it fills the labels
        // before the fragment resumes.
        initUI();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so the labels show the record as it is now rather than the
        // copy loaded in onCreate.
        mParmas = ContentProviderManager.query(1);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            // Reloads the record and refreshes the labels from it.
            mParmas = ContentProviderManager.query(1);
            initUI();
        }
    }

    /**
     * EventBus calls this on the main thread. The event's record replaces mParmas without a query,
     * so later edits build on it.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        mParmas = event.getParmas();
        initUI();
    }

    /**
     * Uses getResources and getString, so the fragment must be attached, which is true in
     * onCreate.
     */
    private void initData() {
        mParmas = ContentProviderManager.query(1);

        precisionData = new ArrayList<>();
        // Example: AngleLeast 0 shows 5″ and AngleLeast 2 shows 0.1″.
        precisionData.add("5″");
        precisionData.add("1″");
        precisionData.add("0.1″");

        verticalZeroData = new ArrayList<>();
        verticalZeroData.add(getResources().getString(R.string.H_zero));
        verticalZeroData.add(getResources().getString(R.string.V_zero));
        verticalZeroData.add(getResources().getString(R.string.degree90));
        verticalZeroData.add(getResources().getString(R.string.skin_slope));

        tiltCompensationData = new ArrayList<>();
        tiltCompensationData.add(getResources().getString(R.string.Close));
        tiltCompensationData.add(getResources().getString(R.string.SingleAxis));
        tiltCompensationData.add(getResources().getString(R.string.DoubleAxis));

        leftRightAngleData = new ArrayList<>();
        leftRightAngleData.add(getString(R.string.right_angle));
        leftRightAngleData.add(getString(R.string.left_angle));
    }

    /**
     * Each field is used directly as a list index, so its value must lie in 0..size-1: 0..2 for
     * AngleLeast, 0..3 for VaState, 0..2 for CompensateState and 0..1 for HorizontalAngleStatue.
     * Otherwise get throws IndexOutOfBoundsException.
     */
    private void initUI() {
        tvPrecision.setText(precisionData.get(mParmas.AngleLeast));
        tvVerticalZero.setText(verticalZeroData.get(mParmas.VaState));
        tvTiltCompensation.setText(tiltCompensationData.get(mParmas.CompensateState));
        tvLeftRightAngle.setText(leftRightAngleData.get(mParmas.HorizontalAngleStatue));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id to the four row handlers; any other id does nothing.
        int id = v.getId();
        if (id == R.id.llPrecision) {
            onClickPrecision();
        } else if (id == R.id.llVerticalZero) {
            onClickVerticalZero();
        } else if (id == R.id.llTiltCompensation) {
            onClickTiltCompensation();
        } else if (id == R.id.llLeftRightAngle) {
            onClickLeftRightAngle();
        }
    }

    /**
     * All four row handlers share one shape: BaseListDialog when isMonitor is true and
     * SimpleListSelectDialog otherwise. Both dialogs preselect the current index, and both
     * callbacks run the same steps.
     */
    private void onClickLeftRightAngle() {
        if (isMonitor) {
            BaseListDialog dialog = new BaseListDialog();
            dialog.setListener((view1, listData, position) -> {
                // The steps run in order: store the chosen position, redraw only this label, hand
                // the whole record to update(1, ...), then report the key haStatus with the index
                // as a decimal string. For example, position 1 sends "1".
                mParmas.HorizontalAngleStatue = position;
                tvLeftRightAngle.setText(leftRightAngleData.get(mParmas.HorizontalAngleStatue));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "haStatus", mParmas.HorizontalAngleStatue + "");
            });
            // Passing the current index makes the dialog open on the stored choice.
            dialog.createDialog(getActivity(), Gravity.CENTER, leftRightAngleData, getString(R.string.left_right_angle), true, mParmas.HorizontalAngleStatue, null).show();
        }else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.left_right_angle), leftRightAngleData, mParmas.HorizontalAngleStatue, selectId -> {
                mParmas.HorizontalAngleStatue = selectId;
                tvLeftRightAngle.setText(leftRightAngleData.get(mParmas.HorizontalAngleStatue));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "haStatus", mParmas.HorizontalAngleStatue + "");
            }).show();
        }
    }

    public void onClickPrecision() {
        if (isMonitor) {
            BaseListDialog dialog = new BaseListDialog();
            dialog.setListener((view1, listData, position) -> {
                mParmas.AngleLeast = position;
                tvPrecision.setText(precisionData.get(mParmas.AngleLeast));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "angleLeast", mParmas.AngleLeast + "");
            });
            dialog.createDialog(getActivity(), Gravity.CENTER, precisionData, getString(R.string.SystemSettingShowLeastAngle), true, mParmas.AngleLeast, null).show();
        }else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.SystemSettingShowLeastAngle), precisionData, mParmas.AngleLeast, selectId -> {
                mParmas.AngleLeast = selectId;
                tvPrecision.setText(precisionData.get(mParmas.AngleLeast));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "angleLeast", mParmas.AngleLeast + "");
            }).show();
        }
    }

    public void onClickVerticalZero() {
        if (isMonitor) {
            BaseListDialog dialog = new BaseListDialog();
            dialog.setListener((view1, listData, position) -> {
                mParmas.VaState = position;
                tvVerticalZero.setText(verticalZeroData.get(mParmas.VaState));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "vaStatus", mParmas.VaState + "");
            });
            dialog.createDialog(getActivity(), Gravity.CENTER, verticalZeroData, getString(R.string.verticalZero), true, mParmas.VaState, null).show();
        }else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.verticalZero), verticalZeroData, mParmas.VaState, selectId -> {
                mParmas.VaState = selectId;
                tvVerticalZero.setText(verticalZeroData.get(mParmas.VaState));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "vaStatus", mParmas.VaState + "");
            }).show();
        }
    }

    public void onClickTiltCompensation() {
        if (isMonitor) {
            BaseListDialog dialog = new BaseListDialog();
            dialog.setListener((view1, listData, position) -> {
                mParmas.CompensateState = position;
                tvTiltCompensation.setText(tiltCompensationData.get(mParmas.CompensateState));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                // Only this setting also posts BulbEvent with the new index. It is posted after
                // update, so subscribers see the value already written.
                EventBus.getDefault().post(new BulbEvent(mParmas.CompensateState));
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "acclivitousEqualize", mParmas.CompensateState + "");
            });
            dialog.createDialog(getActivity(), Gravity.CENTER, tiltCompensationData, getString(R.string.tiltCompensation), true, mParmas.CompensateState, null).show();
        }else {
            new SimpleListSelectDialog(getActivity(), getString(R.string.tiltCompensation), tiltCompensationData, mParmas.CompensateState, selectId -> {
                mParmas.CompensateState = selectId;
                tvTiltCompensation.setText(tiltCompensationData.get(mParmas.CompensateState));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                EventBus.getDefault().post(new BulbEvent(mParmas.CompensateState));
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "acclivitousEqualize", mParmas.CompensateState + "");
            }).show();
        }
    }
}
