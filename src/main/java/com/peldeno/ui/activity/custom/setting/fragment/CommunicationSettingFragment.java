/*
 * Shows the demo-mode flag from ProgramConfigWrapper as the selected state of an image toggle.
 * Depending on app_identifier, either that toggle writes the flag or the row opens
 * DemoSettingActivity. initUI rereads isDemoing when the view is built and whenever a non-null
 * ResetParamsEvent arrives on the EventBus.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.setting.DemoSettingActivity;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class CommunicationSettingFragment extends Fragment implements View.OnClickListener {

    private ImageView imgShow = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated against container without attaching it, so the root's layout parameters are
        // resolved from the parent.
        View mRootView = inflater.inflate(ProgramConfigWrapper.GetInstance(getActivity()).isMonitor() ? R.layout.skin_setting_frag_comunication_new:R.layout.skin_setting_fragment_comunication, container, false);
        imgShow = (ImageView) mRootView.findViewById(R.id.show);


        imgShow.setOnClickListener(this);

        // Only app 52 toggles demo mode in place; others open the demo settings page
        if (ControlDataSourceGlobalUtil.app_identifier != 52) {
            mRootView.findViewById(R.id.llDemo).setOnClickListener(this);
            imgShow.setVisibility(View.GONE);
        }
        initUI();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResetParamsEvent event) {
        if (event == null) {
            return;
        }
        initUI();
    }

    private void initUI() {
        boolean bs = ProgramConfigWrapper.GetInstance(getActivity()).isDemoing();

        imgShow.setSelected(bs);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show) {
            // Flips the selection first and then writes the new state, so the stored flag matches
            // what the toggle shows. For example, an unselected toggle becomes selected and
            // setIsDemoMode(true) is called.
            imgShow.setSelected(!imgShow.isSelected());
            ProgramConfigWrapper.GetInstance(getActivity()).setIsDemoMode(imgShow.isSelected());

        } else if (v.getId() == R.id.llDemo) {
            // Reachable only when app_identifier is not 52, because only then does this row get
            // the listener.
            startActivity(new Intent(getActivity(), DemoSettingActivity.class));
        }
    }
}
