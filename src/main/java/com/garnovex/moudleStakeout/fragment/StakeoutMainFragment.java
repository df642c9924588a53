package com.garnovex.moudleStakeout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

/**
 * Places the upper and lower stakeout item fragments into two containers of a provider-supplied
 * layout.
 */
public class StakeoutMainFragment extends Fragment {

    private StakeoutItemFragUp fragUp;
    private StakeoutItemFragDown fragDown;
    private IBaseService service;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the upper fragment. fragDown never receives them.
        fragUp.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        service = ImlProviderCreator.geStakeoutMainFragmentProvider();
        View rootView = inflater.inflate(service.getRootViewID(), null);
        fragUp = new StakeoutItemFragUp();
        fragDown = new StakeoutItemFragDown();
        // New child fragments are added through getFragmentManager() each time the view is
        // created.
        getFragmentManager().beginTransaction().add(R.id.fragment_container1, fragUp).add(R.id.fragment_container2, fragDown).commit();
        return rootView;
    }

}
