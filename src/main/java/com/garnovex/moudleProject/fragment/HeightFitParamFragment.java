/*
 * Shows and edits the height-fitting parameters of a coordinate system item: a use switch and
 * eight values in one shared list. A0 to A5 are at indices 0 to 5, north is at 6 and east at 7.
 * onCreateView binds the rows, picks the item from the host activity or else from
 * ControlDataSourceManager, and passes it to initView, which keeps the flag and the list reference
 * and redraws. Each row opens an input dialog that sets its entry in place and posts an
 * OnHeightFitParamChangedEvent carrying the flag and that same list; the use switch posts one too.
 * OnCoordinateChangedEvent posts, received on the main thread while registered, reload the item,
 * and the second switch writes only to ProjectCoordSystemManage.
 */
package com.garnovex.moudleProject.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;
import com.garnovex.project.ProjectCoordSystemManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Registered on the default EventBus between onCreate and onDestroy, and requires
 * CoordinateSystemSettingActivity as its host, since onCreateView casts getActivity to it.
 */
public class HeightFitParamFragment extends Fragment implements View.OnClickListener {
    /**
     * Clickable rows, one per list entry, shown or hidden together by updateLayout.
     */
    View llA0;
    View llA1;
    View llA2;
    View llA3;
    View llA4;
    View llA5;
    View llNorth;
    View llEast;

    /**
     * Value views filled by updateTextViews and overwritten with raw input by the dialogs.
     */
    TextView tvA0;
    TextView tvA1;
    TextView tvA2;
    TextView tvA3;
    TextView tvA4;
    TextView tvA5;
    TextView tvNorth;
    TextView tvEast;

    ImageView ivSwitch;
    ImageView ivCompe3;

    /**
     * List from the item, read and written by fixed index from 0 to 7, so it needs at least eight
     * entries; events hand out this same reference.
     */
    private ArrayList<Double> param;
    /**
     * Whether height fitting is applied; kept equal to the selection of ivSwitch and sent with
     * every change event.
     */
    private boolean useHeightFittingParam;

    /**
     * Edits A0 at index 0. Empty input shows 0 in the view, but the stored value is whatever
     * DoubleUtil.parse yields for the raw text. Every confirmed input posts an event with the
     * whole list and the current flag.
     */
    private void showA0Dialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), "A0", tvA0.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvA0.setText("0");
            } else {
                tvA0.setText(inputContent);
            }
            param.set(0, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Same flow as showA0Dialog, writing index 1.
     */
    private void showA1Dialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), "A1", tvA1.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvA1.setText("0");
            } else {
                tvA1.setText(inputContent);
            }
            param.set(1, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Same flow as showA0Dialog, writing index 2.
     */
    private void showA2Dialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), "A2", tvA2.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvA2.setText("0");
            } else {
                tvA2.setText(inputContent);
            }
            param.set(2, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Same flow as showA0Dialog, writing index 3.
     */
    private void showA3Dialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), "A3", tvA3.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvA3.setText("0");
            } else {
                tvA3.setText(inputContent);
            }
            param.set(3, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Same flow as showA0Dialog, writing index 4.
     */
    private void showA4Dialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), "A4", tvA4.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvA4.setText("0");
            } else {
                tvA4.setText(inputContent);
            }
            param.set(4, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Same flow as showA0Dialog, writing index 5, the last of the six coefficients.
     */
    private void showA5Dialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), "A5", tvA5.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvA5.setText("0");
            } else {
                tvA5.setText(inputContent);
            }
            param.set(5, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Edits north at index 6, right after the six coefficients; the title comes from a string
     * resource instead of a fixed label.
     */
    private void showNorthDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_add_eclipsoid_north), tvNorth.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvNorth.setText("0");
            } else {
                tvNorth.setText(inputContent);
            }
            param.set(6, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * Edits east at index 7, the last entry the fragment uses.
     */
    private void showEastDialog() {
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_add_eclipsoid_east), tvEast.getText().toString(), inputContent -> {
            if (TextUtils.isEmpty(inputContent)) {
                tvEast.setText("0");
            } else {
                tvEast.setText(inputContent);
            }
            param.set(7, DoubleUtil.parse(inputContent));
            notifyCoordinateSystemSettingActivity();
        });
        simpleInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        simpleInputDialog.show();
    }

    /**
     * The switch state and all eight rows follow useHeightFittingParam; rows are GONE when it is
     * off, so they take no space.
     */
    private void updateLayout() {
        if (useHeightFittingParam) {
            ivSwitch.setSelected(true);
            llA0.setVisibility(View.VISIBLE);
            llA1.setVisibility(View.VISIBLE);
            llA2.setVisibility(View.VISIBLE);
            llA3.setVisibility(View.VISIBLE);
            llA4.setVisibility(View.VISIBLE);
            llA5.setVisibility(View.VISIBLE);
            llNorth.setVisibility(View.VISIBLE);
            llEast.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setSelected(false);
            llA0.setVisibility(View.GONE);
            llA1.setVisibility(View.GONE);
            llA2.setVisibility(View.GONE);
            llA3.setVisibility(View.GONE);
            llA4.setVisibility(View.GONE);
            llA5.setVisibility(View.GONE);
            llNorth.setVisibility(View.GONE);
            llEast.setVisibility(View.GONE);
        }
    }

    /**
     * Each value goes through CommonFunction.GetsubZeroValue, with no special case for zero; a
     * list shorter than eight entries makes get throw IndexOutOfBoundsException.
     */
    private void updateTextViews() {
        tvA0.setText(CommonFunction.GetsubZeroValue(param.get(0)));
        tvA1.setText(CommonFunction.GetsubZeroValue(param.get(1)));
        tvA2.setText(CommonFunction.GetsubZeroValue(param.get(2)));
        tvA3.setText(CommonFunction.GetsubZeroValue(param.get(3)));
        tvA4.setText(CommonFunction.GetsubZeroValue(param.get(4)));
        tvA5.setText(CommonFunction.GetsubZeroValue(param.get(5)));
        tvNorth.setText(CommonFunction.GetsubZeroValue(param.get(6)));
        tvEast.setText(CommonFunction.GetsubZeroValue(param.get(7)));
    }

    /**
     * Keeps the item's flag and parameter list by reference and redraws. It writes to the bound
     * views, so it only works after onCreateView has looked them up.
     */
    private void initView(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem temp)
    {
        useHeightFittingParam = temp.GetIsUseHeightFittingParam();
        param = temp.GetHeightFittingParams();

        updateLayout();
        updateTextViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here lets OnCoordinateChangedEvent posts reach onEventMainThread until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread, so initView updates
     * views on the UI thread.
     */
    public void onEventMainThread(OnCoordinateChangedEvent event) {
        initView(event.getCoordinateSystemItem());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout ID comes from the provider, so that layout must contain every R.id looked up
        // below; the null root means no layout parameters come from a parent.
        View view = inflater.inflate(ImlProviderCreator.getCoordinateSystemSettingActivityProvider().getHeightFitParamFragmentViewID(), null);

        llA0 = view.findViewById(R.id.llA0);
        llA0.setOnClickListener(this);
        llA1 = view.findViewById(R.id.llA1);
        llA1.setOnClickListener(this);
        llA2 = view.findViewById(R.id.llA2);
        llA2.setOnClickListener(this);
        llA3 = view.findViewById(R.id.llA3);
        llA3.setOnClickListener(this);
        llA4 = view.findViewById(R.id.llA4);
        llA4.setOnClickListener(this);
        llA5 = view.findViewById(R.id.llA5);
        llA5.setOnClickListener(this);
        llNorth = view.findViewById(R.id.llNorth);
        llNorth.setOnClickListener(this);
        llEast = view.findViewById(R.id.llEast);
        llEast.setOnClickListener(this);

        tvA0 = (TextView) view.findViewById(R.id.tvA0);
        tvA1 = (TextView) view.findViewById(R.id.tvA1);
        tvA2 = (TextView) view.findViewById(R.id.tvA2);
        tvA3 = (TextView) view.findViewById(R.id.tvA3);
        tvA4 = (TextView) view.findViewById(R.id.tvA4);
        tvA5 = (TextView) view.findViewById(R.id.tvA5);
        tvNorth = (TextView) view.findViewById(R.id.tvNorth);
        tvEast = (TextView) view.findViewById(R.id.tvEast);

        ivSwitch = (ImageView) view.findViewById(R.id.ivSwitch);
        ivSwitch.setOnClickListener(this);
        ivCompe3 = (ImageView) view.findViewById(R.id.ivSwitchCompe3);
        ivCompe3.setOnClickListener(this);
        // Starts from the project-wide setting rather than from the item, so both fragments show
        // the same stored state.
        ivCompe3.setSelected(ProjectCoordSystemManage.GetInstance().isUseDestEllipsoidPar());

        // Throws ClassCastException if any other activity hosts the fragment.
        CoordinateSystemSettingActivity activity = (CoordinateSystemSettingActivity)getActivity();
        ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem item = activity.getCoordinateSystemItem();
        // With no item from the activity, the map data source is used in map-setting mode and the
        // general data source otherwise.
        if (item == null) {
            if (activity.isMapSetting())
                item = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
            else
                item = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
        }
        // Must come after all findViewById calls, because updateLayout and updateTextViews write
        // to those views.
        initView(item);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of coordinate change events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; rows open their dialog, and the two image switches
        // toggle their state.
        int viewID = v.getId();
        if (viewID == R.id.llA0) {
            showA0Dialog();
        } else if (viewID == R.id.llA1) {
            showA1Dialog();
        } else if (viewID == R.id.llA2) {
            showA2Dialog();
        } else if (viewID == R.id.llA3) {
            showA3Dialog();
        } else if (viewID == R.id.llA4) {
            showA4Dialog();
        } else if (viewID == R.id.llA5) {
            showA5Dialog();
        } else if (viewID == R.id.llNorth) {
            showNorthDialog();
        } else if (viewID == R.id.llEast) {
            showEastDialog();
        } else if (viewID == R.id.ivSwitch) {
            // The switch is toggled first and then read back, so the field always matches what is
            // shown; the event tells listeners the flag changed.
            ivSwitch.setSelected(!ivSwitch.isSelected());
            useHeightFittingParam = ivSwitch.isSelected();
            updateLayout();
            notifyCoordinateSystemSettingActivity();
        }else if (viewID == R.id.ivSwitchCompe3) {
            // This setting goes straight to ProjectCoordSystemManage and posts no event.
            ivCompe3.setSelected(!ivCompe3.isSelected());
            ProjectCoordSystemManage.GetInstance().setUseDestEllipsoidPar(ivCompe3.isSelected());
        }
    }

    /**
     * Posts the current flag with the list reference; the list is not copied, so receivers see
     * later in-place edits as well.
     */
    private void notifyCoordinateSystemSettingActivity() {
        OnHeightFitParamChangedEvent event = new OnHeightFitParamChangedEvent(useHeightFittingParam, param);
        EventBus.getDefault().post(event);
    }

    /**
     * Payload for listeners of height-fitting changes. As a non-static inner class, each instance
     * also holds a reference to the fragment that created it.
     */
    public class OnHeightFitParamChangedEvent {
        private ArrayList<Double> param;
        private boolean useHeightFitParam;

        public OnHeightFitParamChangedEvent(boolean useHeightFitParam, ArrayList<Double> param) {
            this.param = param;
            this.useHeightFitParam = useHeightFitParam;
        }

        public ArrayList<Double> getParam() {
            return param;
        }

        public boolean isUseHeightFitParam() {
            return useHeightFitParam;
        }
    }
}
