/*
 * Shows and edits four angle-measurement settings held in the Parmas record with key 1: least
 * displayed angle, vertical zero, tilt compensation and left/right horizontal angle. onCreate
 * loads the record and builds the option lists. onCreateView wires the four rows and fills their
 * labels. A row click opens a single-choice dialog, and each pick writes the option index into the
 * record, relabels the row, stores the record under key 1 and reports the change by name. The
 * record is re-read on resume and when the fragment is shown again, and a ResetParamsEvent from
 * EventBus replaces it.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.viewmodel.InstViewModel;
import com.garnovex.componentthirdfram.interfaces.ISettingService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AngelSettingFragment extends Fragment implements View.OnClickListener {
    private ISettingService settingService;
    /**
     * Working copy of the settings record; each dialog edits it in place and then writes the whole
     * record back, which is why onResume and onHiddenChanged re-read it first.
     */
    private Parmas mParmas = null;
    TextView tvPrecision;
    TextView tvVerticalZero;
    TextView tvTiltCompensation;
    TextView tvLeftRightAngle;
    /**
     * A label's position in its list is the value kept in the matching Parmas field, so the order
     * of the add calls in initData fixes what each stored index means.
     */
    ArrayList<String> precisionData;
    ArrayList<String> verticalZeroData;
    ArrayList<String> tiltCompensationData;
    ArrayList<String> leftRightAngleData;

    /**
     * Needs the fragment attached for getResources and getString, so it runs from onCreate; it
     * also loads the record that initUI later reads.
     */
    private void initData() {
        mParmas = ContentProviderManager.query(1);
        precisionData = new ArrayList<>();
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

    private void initUI() {
        // Each stored field is used directly as a list index, so it must lie in range: 0 to 2 for
        // AngleLeast and CompensateState, 0 to 3 for VaState, 0 to 1 for HorizontalAngleStatue;
        // other values make ArrayList.get throw.
        tvPrecision.setText(precisionData.get(mParmas.AngleLeast));
        tvVerticalZero.setText(verticalZeroData.get(mParmas.VaState));
        tvTiltCompensation.setText(tiltCompensationData.get(mParmas.CompensateState));
        tvLeftRightAngle.setText(leftRightAngleData.get(mParmas.HorizontalAngleStatue));
    }

    private void onClickLeftRightAngle() {
        // The dialog opens with the stored index preselected; on a pick, the field is set before
        // the record is written, so the record that update stores already holds the new index.
        SimpleListSelectDialog leftRightAngleDialog = new SimpleListSelectDialog(getActivity(), getString(R.string.left_right_angle),
                leftRightAngleData, mParmas.HorizontalAngleStatue, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                mParmas.HorizontalAngleStatue = index;
                tvLeftRightAngle.setText(leftRightAngleData.get(index));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                // The value is sent as the index in decimal text; for example, picking the left
                // angle entry at index 1 sends "haStatus" with "1".
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "haStatus", mParmas.HorizontalAngleStatue + "");
            }
        });
        leftRightAngleDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; clicks from any other view do nothing.
        if (v.getId() == R.id.llPrecision) {
            onClickPrecision();
        } else if(v.getId() == R.id.llVerticalZero) {
            onClickVerticalZero();
        } else if(v.getId() == R.id.llTiltCompensation) {
            onClickTiltCompensation();
        } else if(v.getId() == R.id.llLeftRightAngle) {
            onClickLeftRightAngle();
        }
    }

    public void onClickPrecision() {
        SimpleListSelectDialog precisionDialog = new SimpleListSelectDialog(getActivity(), getString(R.string.SystemSettingShowLeastAngle),
                precisionData, mParmas.AngleLeast, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                // Example: picking "0.1″", the third entry, stores AngleLeast = 2 and uploads
                // "angleLeast" with "2".
                mParmas.AngleLeast = index;
                tvPrecision.setText(precisionData.get(index));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "angleLeast", mParmas.AngleLeast + "");
            }
        });
        precisionDialog.show();
    }

    public void onClickTiltCompensation() {
        SimpleListSelectDialog tiltCompensationDialog = new SimpleListSelectDialog(getActivity(), getString(R.string.tiltCompensation),
                tiltCompensationData, mParmas.CompensateState, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                // The bubble mode follows the order of tiltCompensationData: index 1 (single axis)
                // gives x, index 2 (double axis) gives xy, and 0 or any other value gives close;
                // it is set before the record is stored.
                if (index == 1) {
                    ControlGlobalConstant.instViewModel.setCurrentBubbleMode(InstViewModel.bubbleType.x);
                } else if (index == 2) {
                    ControlGlobalConstant.instViewModel.setCurrentBubbleMode(InstViewModel.bubbleType.xy);
                } else {
                    ControlGlobalConstant.instViewModel.setCurrentBubbleMode(InstViewModel.bubbleType.close);
                }
                mParmas.CompensateState = index;
                tvTiltCompensation.setText(tiltCompensationData.get(index));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "acclivitousEqualize", mParmas.CompensateState + "");
            }
        });
        tiltCompensationDialog.show();
    }

    public void onClickVerticalZero() {
        SimpleListSelectDialog verticalZeroDialog = new SimpleListSelectDialog(getActivity(), getString(R.string.verticalZero),
                verticalZeroData, mParmas.VaState, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                mParmas.VaState = index;
                tvVerticalZero.setText(verticalZeroData.get(index));
                ContentProviderManager.Instance(getActivity()).update(1, mParmas);
                TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "vaStatus", mParmas.VaState + "");
            }
        });
        verticalZeroDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so reset events arrive for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
        initData();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        settingService = ImlProviderCreator.getSettingControlProvider();
        // The layout id comes from the setting provider, so that layout must contain every id
        // looked up below; inflating with no parent means the root element's layout parameters are
        // not applied by inflate.
        View view = inflater.inflate(settingService.getAngleSettingViewID(), null);
        view.findViewById(R.id.llPrecision).setOnClickListener(this);
        view.findViewById(R.id.llVerticalZero).setOnClickListener(this);
        view.findViewById(R.id.llTiltCompensation).setOnClickListener(this);
        view.findViewById(R.id.llLeftRightAngle).setOnClickListener(this);
        tvPrecision = view.findViewById(R.id.tvPrecision);
        tvVerticalZero = view.findViewById(R.id.tvVerticalZero);
        tvTiltCompensation = view.findViewById(R.id.tvTiltCompensation);
        tvLeftRightAngle = view.findViewById(R.id.tvLeftRightAngle);
        // Runs only after the four text views are found, since initUI writes into them.
        initUI();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The method name follows the EventBus convention for delivery on the main thread; the event's
     * record replaces the local one with no re-query.
     */
    public void onEventMainThread(ResetParamsEvent event) {
        mParmas = event.getParmas();
        initUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads the record so the next dialog opens on stored values, and redraws the
            // labels from it.
            mParmas = ContentProviderManager.query(1);
            initUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so that the labels and the next dialog's preselected index
        // reflect the stored values.
        mParmas = ContentProviderManager.query(1);
        initUI();
    }
}
