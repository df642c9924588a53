/*
 * Shows GNSS point results delivered over EventBus in plain TextViews, with an optional save
 * button. onCreate registers for events and reads the "type" argument. onCreateView inflates a
 * layout whose id comes from ImlProviderCreator, then initData caches the views and writes the
 * unit labels. onEventMainThread fills name, code, grid coordinates, difference type, latitude,
 * longitude and altitude from the event's ContentValues. When type is 1, the save button posts a
 * CustomCollectActivity.SavePoint event instead of saving here.
 */
package com.garnovex.moudleCollect.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;

import de.greenrobot.event.EventBus;

public class CollectGNSSDataFragment extends Fragment {
    private View mRootView;
    /**
     * 0 when no argument is given; only 1 makes the save button visible and wired.
     */
    private int type = 0;
    private TextView[] pointMess;
    private TextView[] pointInfo;
    private TextView[] tvUnites;
    private TextView tvSave;

    private void initData() {
        pointMess = new TextView[2];
        pointMess[0] = (TextView) mRootView.findViewById(R.id.tvPointName);
        pointMess[1] = (TextView) mRootView.findViewById(R.id.tvPointCode);
        pointInfo = new TextView[8];
        pointInfo[0] = (TextView) mRootView.findViewById(R.id.tvContain1);
        pointInfo[1] = (TextView) mRootView.findViewById(R.id.tvContain2);
        pointInfo[2] = (TextView) mRootView.findViewById(R.id.tvContain3);
        pointInfo[3] = (TextView) mRootView.findViewById(R.id.tvContain4);
        pointInfo[4] = (TextView) mRootView.findViewById(R.id.tvContain5);
        pointInfo[5] = (TextView) mRootView.findViewById(R.id.tvContain6);
        pointInfo[6] = (TextView) mRootView.findViewById(R.id.tvContain7);
        pointInfo[7] = (TextView) mRootView.findViewById(R.id.tvContain8);
        tvUnites = new TextView[8];
        tvUnites[0] = (TextView) mRootView.findViewById(R.id.tvUnit1);
        tvUnites[1] = (TextView) mRootView.findViewById(R.id.tvUnit2);
        tvUnites[2] = (TextView) mRootView.findViewById(R.id.tvUnit3);
        tvUnites[3] = (TextView) mRootView.findViewById(R.id.tvUnit4);
        tvUnites[4] = (TextView) mRootView.findViewById(R.id.tvUnit5);
        tvUnites[5] = (TextView) mRootView.findViewById(R.id.tvUnit6);
        tvUnites[6] = (TextView) mRootView.findViewById(R.id.tvUnit7);
        tvUnites[7] = (TextView) mRootView.findViewById(R.id.tvUnit8);
        // Every unit label first gets the distance unit, then the next lines override some.
        // Result: 0–2 distance, 3 and 4 blank, 5 and 6 angle, 7 distance.
        for (TextView tvUnit : tvUnites) {
            tvUnit.setText(ControlGlobalConstant.getDistanceUnit());
        }
        tvUnites[3].setText("");
        tvUnites[4].setText("");
        tvUnites[5].setText(ControlGlobalConstant.getAngleUnit());
        tvUnites[6].setText(ControlGlobalConstant.getAngleUnit());
        tvUnites[7].setText(ControlGlobalConstant.getDistanceUnit());

        if (type == 1) {
            tvSave = mRootView.findViewById(R.id.tvSave);
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CustomCollectActivity.SavePoint());
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so events are received over the whole fragment
        // life, not just while the view exists.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        } else {
            type = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(ImlProviderCreator.getCustomCollectActivityProvider().
                getCollectGNSSDataFragmentVIewID(), container, false);
        initData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this method on the main thread because of its name, so setting text here is
     * allowed. An event with null values changes nothing. pointInfo[4] is never written, so its
     * text stays as inflated. Keys read: PointName, Code, North, East, High, TypeOfDiff, Latitude,
     * Longitude, Altitude.
     */
    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        if (null != surveyRecive.getValues()) {
            ContentValues values = surveyRecive.getValues();
            pointMess[0].setText((String) values.get("PointName"));
            pointMess[1].setText((String) values.get("Code"));
            pointInfo[0].setText(ControlGlobalConstant.showDistanceText(values.getAsDouble("North")));
            pointInfo[1].setText(ControlGlobalConstant.showDistanceText(values.getAsDouble("East")));
            pointInfo[2].setText(ControlGlobalConstant.showDistanceText(values.getAsDouble("High")));
            pointInfo[3].setText(values.getAsString("TypeOfDiff"));
            // Latitude and longitude go through showLALText rather than the distance formatter,
            // matching the angle-unit labels set at indices 5 and 6.
            pointInfo[5].setText(ControlGlobalConstant.showLALText(values.getAsDouble("Latitude")));
            pointInfo[6].setText(ControlGlobalConstant.showLALText(values.getAsDouble("Longitude")));
            pointInfo[7].setText(ControlGlobalConstant.showDistanceText(values.getAsDouble("Altitude")));
        }
    }
}
