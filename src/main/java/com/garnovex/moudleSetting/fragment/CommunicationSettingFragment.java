/*
 * Shows the demo-mode switch and the entry to the demo settings screen. The switch's selected
 * state mirrors the demo flag kept by ProgramConfigWrapper. It is read when the view is created
 * and on each ResetParamsEvent, and each tap flips it and writes it straight back.
 */
package com.garnovex.moudleSetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;
import com.garnovex.moudleSetting.activity.DemoSettingActivity;

import de.greenrobot.event.EventBus;

public class CommunicationSettingFragment extends Fragment implements View.OnClickListener {
    private ISettingService settingService;
    /**
     * Its selected state is the only on-screen copy of the demo flag; onClick stores whatever
     * state it ends up in.
     */
    private ImageView imgShow = null;

    private void initUI() {
        boolean isDemoMode = ProgramConfigWrapper.GetInstance(getActivity()).isDemoing();
        imgShow.setSelected(isDemoMode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show) {
            // The stored value is read from the view after the flip, so the switch and the stored
            // flag match after each tap.
            imgShow.setSelected(!imgShow.isSelected());
            ProgramConfigWrapper.GetInstance(getActivity()).setIsDemoMode(imgShow.isSelected());
        } else if (v.getId() == R.id.llDemo) {
            startActivity(new Intent(getActivity(), DemoSettingActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        settingService = ImlProviderCreator.getSettingControlProvider();
        // Inflated against the container without attaching, so the container's layout parameters
        // apply to the root.
        View view = inflater.inflate(settingService.getCommunicationSettingViewID(), container, false);
        imgShow = view.findViewById(R.id.show);
        imgShow.setOnClickListener(this);
        // For any app identifier other than 52, the demo row is made clickable and the switch is
        // hidden; with 52, the switch stays visible and the demo row gets no listener.
        if (ControlDataSourceGlobalUtil.app_identifier != 52) {
            view.findViewById(R.id.llDemo).setOnClickListener(this);
            imgShow.setVisibility(View.GONE);
        }
        initUI();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResetParamsEvent event) {
        // Null events are skipped; the event's payload is not used, and the switch is simply
        // redrawn from the stored flag.
        if (null == event) return;
        initUI();
    }
}
