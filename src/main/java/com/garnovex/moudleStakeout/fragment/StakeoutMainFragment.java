/*
 * Hosts two child fragments, an up item and a down item, inside the layout supplied by the
 * stakeout main provider. Fragments already found in the two containers are reused, and new ones
 * are added only where none exist. Activity results are forwarded to the up fragment.
 */
package com.garnovex.moudleStakeout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

public class StakeoutMainFragment extends Fragment {

    private StakeoutItemFragUp fragUp;
    private StakeoutItemFragDown fragDown;
    private IBaseService service;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the up fragment receives results; fragUp is assigned in onCreateView.
        fragUp.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        service = ImlProviderCreator.geStakeoutMainFragmentProvider();
        View rootView = inflater.inflate(service.getRootViewID(), null);
        Fragment up = getFragmentManager().findFragmentById(R.id.fragment_container1);
        Fragment down = getFragmentManager().findFragmentById(R.id.fragment_container2);
        // The instanceof check also rejects null, so an empty container gets a new instance.
        fragUp = up instanceof StakeoutItemFragUp ? (StakeoutItemFragUp) up : new StakeoutItemFragUp();
        fragDown = down instanceof StakeoutItemFragDown ? (StakeoutItemFragDown) down : new StakeoutItemFragDown();
        // New child fragments are added through getFragmentManager() only when none are
        // present in their containers yet.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Reference comparison is true only when a new fragment was created above, so an existing
        // fragment is never added twice.
        if (fragUp != up) {
            transaction.add(R.id.fragment_container1, fragUp);
        }
        if (fragDown != down) {
            transaction.add(R.id.fragment_container2, fragDown);
        }
        transaction.commit();
        return rootView;
    }

}
