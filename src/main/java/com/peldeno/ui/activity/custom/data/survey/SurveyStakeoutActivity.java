/*
 * Opens a two-page workspace holding the point stakeout page and its graphics page, with titles
 * and fragments added in matching order.
 */
package com.peldeno.ui.activity.custom.data.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.ui.activity.custom.data.survey.fragment.StakeoutFragment;
import com.peldeno.ui.activity.custom.stakeout.fragment.StakeoutGraphicsFragment;

import java.util.ArrayList;
import java.util.List;

public class SurveyStakeoutActivity extends WorkSpaceActivity {

    @Override
    public List<String> getFragmentTitles() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add(getResources().getString(R.string.stakeout));
        titles.add(getResources().getString(R.string.graphics));
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new StakeoutFragment());
        fragments.add(new StakeoutGraphicsFragment());
        return fragments;
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        initTitle();
        // A limit of 2 keeps both pages alive, so switching between them does not rebuild either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        // Index 1 is the graphics page here.
        viewPager.setNotScrollPosition(1);

    }

    private void initTitle() {
        setTitle(getString(R.string.actionBarTitlePointStakeout));
    }

    /**
     * Starts the activity with a bare intent and no extras, so the activity gets no input from its
     * caller.
     */
    public static void launchPointStakeout(final Context context) {
        Intent intent = new Intent(context, SurveyStakeoutActivity.class);
        context.startActivity(intent);
    }

}
