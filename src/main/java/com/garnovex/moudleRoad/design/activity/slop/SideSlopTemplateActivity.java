/*
 * Shows the fill and dig side-slope template lists as two tabs of RoadWorkSpaceActivity, in the
 * order that getFragments and getFragmentTitles return them. Edits started from the lists come
 * back through onActivityResult: request 100 renames a fill template and request 200 a dig
 * template in RoadDesignManage, then the matching list redraws. Closing the screen persists the
 * data through saveExtraStakeToProject in finish.
 */
package com.garnovex.moudleRoad.design.activity.slop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.RoadWorkSpaceActivity;
import com.garnovex.moudleRoad.design.activity.slop.fragment.SideSlopTemplateDigListFragment;
import com.garnovex.moudleRoad.design.activity.slop.fragment.SideSlopTemplateFillListFragment;
import com.garnovex.road.SideSlopeMark;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SideSlopTemplateActivity extends RoadWorkSpaceActivity {


    /**
     * Kept so that onActivityResult can refresh the right tab; both fragments are assigned only in
     * getFragments.
     */
    private SideSlopTemplateFillListFragment sideSlopTemplateFillListFragment;
    private SideSlopTemplateDigListFragment sideSlopTemplateDigListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.side_slop_design_template);
    }

    @Override
    public List<Fragment> getFragments() {
        // Fill comes first and dig second, and getFragmentTitles must keep the same order so each
        // tab gets the right label.
        List<Fragment> fragments = new ArrayList<>();
        sideSlopTemplateFillListFragment = new SideSlopTemplateFillListFragment();
        sideSlopTemplateDigListFragment = new SideSlopTemplateDigListFragment();
        fragments.add(sideSlopTemplateFillListFragment);
        fragments.add(sideSlopTemplateDigListFragment);
        return fragments;
    }

    @Override
    public List<String> getFragmentTitles() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.Fill));
        stringList.add(getString(R.string.Dig));
        return stringList;
    }

    @Override
    public void finish() {
        // Persists the manager's data before closing, on every exit that goes through finish.
        RoadDesignManage.GetInstance().saveExtraStakeToProject();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void lanch(Context context) {
        context.startActivity(new Intent(context, SideSlopTemplateActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results with these two codes act; the index is -1 if absent.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String name = data.getStringExtra("SlopeSideName");
            int index = data.getIntExtra("SlopeSideIndex", -1);
            // An empty name skips the rename, but the list still refreshes.
            if (!TextUtils.isEmpty(name)) {
                RoadDesignManage.GetInstance()
                        .setMoudleName(index, SideSlopeMark.SIDESLOPE_MARK_FILL, name);
            }
            sideSlopTemplateFillListFragment.notifyDataAdapter();
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            String name = data.getStringExtra("SlopeSideName");
            int index = data.getIntExtra("SlopeSideIndex", -1);
            if (!TextUtils.isEmpty(name)) {
                RoadDesignManage.GetInstance()
                        .setMoudleName(index, SideSlopeMark.SIDESLOPE_MARK_DIG, name);
            }
            sideSlopTemplateDigListFragment.notifyDataAdapter();
        }
    }
}
