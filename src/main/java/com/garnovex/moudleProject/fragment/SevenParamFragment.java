/*
 * Shows and edits seven coordinate transformation values and an on/off flag for the coordinate
 * system being set up in the host activity. onCreateView binds the views and loads the flag and
 * values from a coordinate system item through initView. Clicking a row opens a numeric input
 * dialog, and its result is converted into storage units and written into the shared sevenParam
 * list. Every change is broadcast on EventBus as an OnSevenParamEventChangedEvent, whether it
 * comes from a dialog, the switch or a computed result returned from another activity. An
 * OnCoordinateChangedEvent reloads the whole view from the new item.
 */
package com.garnovex.moudleProject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.moudleProject.activity.CoordinateSystemSettingActivity;
import com.garnovex.moudleProject.event.OnCoordinateChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Implements OnClickListener so that a single onClick, dispatching on view id, serves every row,
 * the calculation link and the switch.
 */
public class SevenParamFragment extends Fragment implements View.OnClickListener {
//=============================================控件开始=======================================================
    //强制坐标换算
View layoutCoordinateCalculation ;
    View tvCoordinateCalculation ;

/**
 * The rows for the seven values; their visibility follows mIsUseServerParam and a click on one
 * opens the matching input dialog.
 */
View llX ;
    View llY ;
    View llZ ;

View llRX;
View llRY;
View llRZ;

View llk ;
/**
 * Show values in entry units: X, Y, Z as stored, the next three as the stored value times 3600,
 * and k as (stored - 1) times 1e6.
 */
TextView tvX ;
    TextView tvY ;
    TextView tvZ ;

    TextView tvRX ;
    TextView tvRY ;
    TextView tvRZ ;

    TextView tvk;

ImageView ivSwitch ;
//=============================================控件结束=======================================================

private boolean mIsUseServerParam = true ;
/**
 * Seven values in a fixed order: indices 0 to 2 hold the entered value, 3 to 5 hold the entered
 * value divided by 3600, and 6 holds 1 + entered/1e6; indices 0 to 6 are all read and set, so the
 * list needs at least seven entries.
 */
private ArrayList<Double> sevenParam = null;

    /**
     * Posted with the current flag and the sevenParam list itself, not a copy, so subscribers also
     * see later in-place edits made by the dialogs; as a non-static inner class, each instance
     * also refers to this fragment.
     */
    public class OnSevenParamEventChangedEvent{
        private boolean useSevenParam ;
        private ArrayList<Double> param ;
        public OnSevenParamEventChangedEvent(boolean useSevenParam, ArrayList<Double> param)
        {
            this.useSevenParam = useSevenParam ;
            this.param = param ;
        }

        public ArrayList<Double> getParam() {
            return param;
        }

        public boolean isUseSevenParam() {
            return useSevenParam;
        }
    }


    /**
     * 初始化参数值
     * @param coordinateSystemItem
     */
private void initView(ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem)
{
    // Keeps the item's list reference, so dialog edits write into the list the item returned;
    // updateLayout and updateTextViews need the views bound in onCreateView.
    mIsUseServerParam = coordinateSystemItem.GetIsUseSevenParam();
    sevenParam = coordinateSystemItem.GetSevenParams();

    //更新所有布局
    updateLayout();
    //参数值的设定
    updateTextViews();
}

private void notifyCoordinateSystemSettingActivity()
{
    // Called after every change so that the host receives the latest flag and values.
    OnSevenParamEventChangedEvent event = new OnSevenParamEventChangedEvent(mIsUseServerParam, sevenParam);
    EventBus.getDefault().post(event);
}

private void showKDialog()
{
    // The dialog is prefilled with the ppm text currently shown in the row.
    SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm7_Scale), tvk.getText().toString(),
            new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String editText) {
                    // Empty input shows "0" in the row, but the value stored below is whatever
                    // DoubleUtil.parse returns for the empty text.
                    if (TextUtils.isEmpty(editText)){
                        tvk.setText("0");
                    }
                    else{
                        tvk.setText(editText);
                    }

                    // The scale is stored as a factor: entering 2.5 stores 1 + 2.5/1e6 =
                    // 1.0000025, and updateTextViews turns it back with (1.0000025 - 1) * 1e6 =
                    // 2.5.
                    Double param = DoubleUtil.parse(editText);
                    //注意为 (1 + sevenParam.getScalePPM() / 1e6) 这里做除100w的转换
                    sevenParam.set(6, 1 + param / 1e6);
                    notifyCoordinateSystemSettingActivity();
                }
            });
    // A signed decimal number keyboard, so negative and fractional values can be typed.
    dlg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL );
    dlg.show();
}

private void showRXDialog()
{
    SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm_A), tvRX.getText().toString(),
            new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String editText) {
                    if (TextUtils.isEmpty(editText)){
                        tvRX.setText("0");
                    }
                    else{
                        tvRX.setText(editText);
                    }

                    Double param = DoubleUtil.parse(editText);
                        // Stored as input / 3600: entering 36 stores 0.01, which updateTextViews
                        // shows again as 0.01 * 3600 = 36.
                        sevenParam.set(3, param / 3600);
                        notifyCoordinateSystemSettingActivity();
                }
            });
    dlg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL );
    dlg.show();
}

private void showRYDialog()
{
    SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm_B), tvRY.getText().toString(),
            new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String editText) {
                    if (TextUtils.isEmpty(editText)){
                        tvRY.setText("0");
                    }
                    else{
                        tvRY.setText(editText);
                    }

                    Double param = DoubleUtil.parse(editText);
                    // Same /3600 conversion as showRXDialog, written to index 4.
                    sevenParam.set(4, param / 3600);
                    notifyCoordinateSystemSettingActivity();
                }
            });
    dlg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL );
    dlg.show();
}

private void showRZDialog()
{
    SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm_R), tvRZ.getText().toString(),
            new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String editText) {
                    if (TextUtils.isEmpty(editText)){
                        tvRZ.setText("0");
                    }
                    else{
                        tvRZ.setText(editText);
                    }

                    Double param = DoubleUtil.parse(editText);
                    // Same /3600 conversion as showRXDialog, written to index 5.
                    sevenParam.set(5, param / 3600);
                    notifyCoordinateSystemSettingActivity();
                }
            });
    dlg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL );
    dlg.show();
}

private void showXDialog()
{
    SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm_X), tvX.getText().toString(),
            new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String editText) {
                    if (TextUtils.isEmpty(editText)){
                        tvX.setText("0");
                    }
                    else{
                        tvX.setText(editText);
                    }
                    // X, Y and Z are stored without conversion at indices 0, 1 and 2.
                    sevenParam.set(0, DoubleUtil.parse(editText));
                    notifyCoordinateSystemSettingActivity();
                }
            });
    dlg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL );
    dlg.show();
}

private void showYDialog()
{
    SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm_Y), tvY.getText().toString(),
            new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String editText) {
                    if (TextUtils.isEmpty(editText)){
                        tvY.setText("0");
                    }
                    else{
                        tvY.setText(editText);
                    }
                    sevenParam.set(1, DoubleUtil.parse(editText));
                    notifyCoordinateSystemSettingActivity();
                }
            });
    dlg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL );
    dlg.show();

}

private void showZDialog()
{
    SimpleInputDialog dlg = new SimpleInputDialog(getActivity(), getString(R.string.setting_coordinate_system_parm_Z), tvZ.getText().toString(),
            new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String editText) {
                    if (TextUtils.isEmpty(editText)){
                        tvZ.setText("0");
                    }
                    else{
                        tvZ.setText(editText);
                    }
                    sevenParam.set(2, DoubleUtil.parse(editText));
                    notifyCoordinateSystemSettingActivity();
                }
            });
    dlg.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL );
    dlg.show();
}

private void updateLayout()
{
    // The one flag drives everything here: the switch's selected state mirrors it, and the
    // calculation area and all seven rows are shown only when it is true and set to GONE
    // otherwise.
    if (mIsUseServerParam){

        ivSwitch.setSelected(true);
        layoutCoordinateCalculation.setVisibility(View.VISIBLE);

        llX.setVisibility(View.VISIBLE);
        llY.setVisibility(View.VISIBLE);
        llZ.setVisibility(View.VISIBLE);

        llRX.setVisibility(View.VISIBLE);
        llRY.setVisibility(View.VISIBLE);
        llRZ.setVisibility(View.VISIBLE);

        llk.setVisibility(View.VISIBLE);
    }
    else{

        ivSwitch.setSelected(false);
        layoutCoordinateCalculation.setVisibility(View.GONE);

        llX.setVisibility(View.GONE);
        llY.setVisibility(View.GONE);
        llZ.setVisibility(View.GONE);

        llRX.setVisibility(View.GONE);
        llRY.setVisibility(View.GONE);
        llRZ.setVisibility(View.GONE);

        llk.setVisibility(View.GONE);
    }
}

private void updateTextViews()
{
    // A value whose magnitude is below 1e-18 prints as "0"; any other value goes through
    // GetsubZeroValue.
    if (Math.abs(sevenParam.get(0)) < 1e-18){
        tvX.setText("0");
    }
    else{
        tvX.setText(CommonFunction.GetsubZeroValue(sevenParam.get(0)));
    }

    if (Math.abs(sevenParam.get(1)) < 1e-18){
        tvY.setText("0");
    }
    else{
        tvY.setText(CommonFunction.GetsubZeroValue(sevenParam.get(1)));
    }

    if (Math.abs(sevenParam.get(2)) < 1e-18){
        tvZ.setText("0");
    }
    else{
        tvZ.setText(CommonFunction.GetsubZeroValue(sevenParam.get(2)));
    }

    if (Math.abs(sevenParam.get(3)) < 1e-18){
        tvRX.setText("0");
    }
    else{
        // Indices 3 to 5 are multiplied by 3600 to return them to entry units.
        tvRX.setText(CommonFunction.GetsubZeroValue(sevenParam.get(3)*3600));
    }

    if (Math.abs(sevenParam.get(4)) < 1e-18){
        tvRY.setText("0");
    }
    else{
        tvRY.setText(CommonFunction.GetsubZeroValue(sevenParam.get(4)*3600));
    }

    if (Math.abs(sevenParam.get(5)) < 1e-18){
        tvRZ.setText("0");
    }
    else{
        tvRZ.setText(CommonFunction.GetsubZeroValue(sevenParam.get(5)*3600));
    }

    // The near-zero test is applied to the stored factor, not to the ppm result; a stored 1.0 goes
    // to the else branch and prints (1 - 1) * 1e6 = 0 through GetsubZeroValue.
    if (Math.abs(sevenParam.get(6)) < 1e-18){
        tvk.setText("0");
    }
    else{
        tvk.setText(CommonFunction.GetsubZeroValue((sevenParam.get(6) - 1)*1e6));
    }
}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10007 is the request code onClick uses to open the calculation screen; other codes and
        // results that are not OK are ignored.
        if (requestCode != 10007 || resultCode != Activity.RESULT_OK)
            return;

        Bundle b2 = data.getExtras();
        // The list is replaced by the serialized "TranParm" list only when "TranParmValid" is
        // true; the values are then redrawn and broadcast.
        Boolean bIsTranValid = b2.getBoolean("TranParmValid");
        if (bIsTranValid == true) {
            // The old list is emptied before the reference is swapped, so anything still holding
            // it, including earlier events, sees it empty.
            sevenParam.clear();

            // The returned list must hold seven entries, because updateTextViews reads indices 0
            // to 6.
            sevenParam = (ArrayList<Double>) b2.getSerializable("TranParm");
            updateTextViews();
            notifyCoordinateSystemSettingActivity();
        }
    }

    @Override
public void onClick(View v)
{
    int id = v.getId();
    if (id == R.id.tvCoordinateCalculation) {
        // Opens the calculation screen by route with request code 10007; its result arrives in
        // onActivityResult.
        ARouter.getInstance().build("/MoudleTool/ToolCustomCalculateSevenParamActivity")
                .navigation(getActivity(), 10007);
    } else if (id == R.id.llX) {
        showXDialog();
    } else if (id == R.id.llY) {
        showYDialog();
    } else if (id == R.id.llZ) {
        showZDialog();
    } else if (id == R.id.llRX) {
        showRXDialog();
    } else if (id == R.id.llRY) {
        showRYDialog();
    } else if (id == R.id.llRZ) {
        showRZDialog();
    } else if (id == R.id.llk) {
        showKDialog();
    } else if (id == R.id.ivSwitch) {
        // Toggles the switch, copies its state into the flag, then refreshes visibility and
        // broadcasts; the shown values are left unchanged.
        ivSwitch.setSelected(!ivSwitch.isSelected());
        mIsUseServerParam = ivSwitch.isSelected();
        updateLayout();
        notifyCoordinateSystemSettingActivity();
    }
}

//=============================================生命周期函数=======================================================
@Override
public void onCreate(@Nullable Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
    // lifetime rather than only its view's.
    EventBus.getDefault().register(this);

}
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
{

    // The layout id comes from the provider, so that layout must contain every id looked up below.
    View view = inflater.inflate(ImlProviderCreator.getCoordinateSystemSettingActivityProvider().getSevenParamFragmentViewID(), null);
    layoutCoordinateCalculation = view.findViewById(R.id.layoutCoordinateCalculation);
    tvCoordinateCalculation = view.findViewById(R.id.tvCoordinateCalculation);
    tvCoordinateCalculation.setOnClickListener(this);
    llX = view.findViewById(R.id.llX);
    llY = view.findViewById(R.id.llY);
    llZ = view.findViewById(R.id.llZ);
    llX.setOnClickListener(this);
    llY.setOnClickListener(this);
    llZ.setOnClickListener(this);

    llRX = view.findViewById(R.id.llRX);
    llRY = view.findViewById(R.id.llRY);
    llRZ = view.findViewById(R.id.llRZ);
    llRX.setOnClickListener(this);
    llRY.setOnClickListener(this);
    llRZ.setOnClickListener(this);

    llk = view.findViewById(R.id.llk);
    llk.setOnClickListener(this);
    ivSwitch = (ImageView) view.findViewById(R.id.ivSwitch);
    ivSwitch.setOnClickListener(this);
    tvX = (TextView) view.findViewById(R.id.tvX);
    tvY = (TextView) view.findViewById(R.id.tvY);
    tvZ = (TextView) view.findViewById(R.id.tvZ);

    tvRX = (TextView) view.findViewById(R.id.tvRX);
    tvRY = (TextView) view.findViewById(R.id.tvRY);
    tvRZ = (TextView) view.findViewById(R.id.tvRZ);

    tvk = (TextView) view.findViewById(R.id.tvk);
    // The host must be a CoordinateSystemSettingActivity, otherwise this cast throws.
    CoordinateSystemSettingActivity coordinateSettingActivity = (CoordinateSystemSettingActivity) getActivity();
    ControlDataSourceCoordinateSystem.ControlDataSourceCoordinateSystemItem coordinateSystemItem = coordinateSettingActivity.getCoordinateSystemItem();
    // If the host supplies no item, this falls back to the shared map coordinate system when
    // isMapSetting is true, and to the general one otherwise.
    if (coordinateSystemItem == null){
        boolean bIsMap = coordinateSettingActivity.isMapSetting();
        if (bIsMap){
            coordinateSystemItem = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
        }
        else{
            coordinateSystemItem = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem().GetControlDataSourceCoordinateSystemItem();
        }
    }

    initView(coordinateSystemItem);
    return view;
}

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * By EventBus's onEventMainThread convention, this runs on the main thread; it reloads the
     * flag, the list and every view from the event's item.
     */
    public void onEventMainThread(OnCoordinateChangedEvent event)
    {
        initView(event.getCoordinateSystemItem());
    }
}
