/*
 * Hosts one stakeout screen whose content is chosen by the integer launchType extra, which the
 * static launch helper sets from one of the type constants. getFragmentTitles and getFragments
 * each read that extra on their own and return one-element lists for the known types, so each
 * title lines up with its fragment by position. getFragments also sets the activity title and, for
 * most types, records a training-operation entry through the ProjectManage singleton.
 */
package com.peldeno.ui.activity.custom.stakeout;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.ui.activity.custom.stakeout.fragment.AngleDistanceStakeoutGuideFragment;
import com.peldeno.ui.activity.custom.stakeout.fragment.LineDirectionStakeoutGuideFragment;
import com.peldeno.ui.activity.custom.stakeout.fragment.LineStakeoutGuideFragment;
import com.peldeno.ui.activity.custom.stakeout.fragment.ReferenceArcStakeout1Fragment;
import com.peldeno.ui.activity.custom.stakeout.fragment.ReferenceArcStakeout2Fragment;
import com.peldeno.ui.activity.custom.stakeout.fragment.ReferenceLineStakeout1Fragment;
import com.peldeno.ui.activity.custom.stakeout.fragment.ReferenceLineStakeout2Fragment;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;

public class StakeoutGuideActivity extends WorkSpaceActivity {

    /**
     * Launch-type codes stored as the launchType extra; the values 0 to 7 are the cases matched in
     * getFragments, and suffixes 1 and 2 pick the defining step or the parameters step for
     * reference lines and arcs.
     */
    public static final int LINE_DIRECTION_STAKEOUT = 0;
    public static final int ANGLE_DISTANCE_STAKEOUT = 1;
    public static final int LINE_STAKEOUT = 2;
    public static final int REFERENCE_LINE_STAKEOUT_1 = 3;
    public static final int REFERENCE_LINE_STAKEOUT_2 = 4;
    public static final int REFERENCE_ARC_STAKEOUT_1 = 5;
    public static final int REFERENCE_ARC_STAKEOUT_2 = 6;
    public static final int CAD_STAKEOUT_LINE = 7;

    @Override
    public List<String> getFragmentTitles() {
        List<String> fragmentItems = new ArrayList<>();
        // A missing extra yields -1, which matches no constant and so takes the final else branch
        // with the generic settings title.
        int type = getIntent().getIntExtra("launchType", -1);
        if(type == REFERENCE_LINE_STAKEOUT_1){
            fragmentItems.add(getResources().getString(R.string.defineReferenceLine));
        }else if(type == REFERENCE_ARC_STAKEOUT_1){
            fragmentItems.add(getResources().getString(R.string.defineReferenceArc));
        }else if(type == REFERENCE_ARC_STAKEOUT_2  || type == REFERENCE_LINE_STAKEOUT_2){
            fragmentItems.add(getResources().getString(R.string.stakeoutParameters));
        }else{
            fragmentItems.add(getResources().getString(R.string.stakeoutsetting));
        }
        return fragmentItems;
    }

    /**
     * Stores the type under the same launchType key both getters read; the value is not checked
     * here.
     */
    public static void launch(Context context, int type){
        Intent notificationIntent = new Intent(context, StakeoutGuideActivity.class);
        notificationIntent.putExtra("launchType", type);
        context.startActivity(notificationIntent);
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> fragmentItems = new ArrayList<>();
        int type = getIntent().getIntExtra("launchType", -1);

        // Each case adds exactly one new fragment and sets a type-specific title; a value outside
        // 0 to 7, such as the default -1, adds nothing and returns an empty list.
        switch (type){
            case LINE_DIRECTION_STAKEOUT:
                ProjectManage.GetInstance().saveTrainOperate("进入方向放样功能");
                fragmentItems.add(new LineDirectionStakeoutGuideFragment());
                setTitle(getString(R.string.angle_line_stakeout));
                break;
            case ANGLE_DISTANCE_STAKEOUT:
                ProjectManage.GetInstance().saveTrainOperate("进入角度距离放样功能");
                fragmentItems.add(new AngleDistanceStakeoutGuideFragment());
                setTitle(getString(R.string.ReferenceAngle));
                break;
            case LINE_STAKEOUT:
                ProjectManage.GetInstance().saveTrainOperate("进入直线放样功能");
                fragmentItems.add(new LineStakeoutGuideFragment());
                setTitle(getString(R.string.line_stakeout));
                break;
            case REFERENCE_LINE_STAKEOUT_1:
                ProjectManage.GetInstance().saveTrainOperate("进入参考线放样功能");
                fragmentItems.add(new ReferenceLineStakeout1Fragment());
                setTitle(getString(R.string.referenceLineStakeout));
                break;
            // Logs the same entry as the first reference-line stage, so the training record does
            // not tell the two stages apart.
            case REFERENCE_LINE_STAKEOUT_2:
                ProjectManage.GetInstance().saveTrainOperate("进入参考线放样功能");
                fragmentItems.add(new ReferenceLineStakeout2Fragment());
                setTitle(getString(R.string.referenceLineStakeout));
                break;
            case REFERENCE_ARC_STAKEOUT_1:
                ProjectManage.GetInstance().saveTrainOperate("进入参考弧放样功能");
                fragmentItems.add(new ReferenceArcStakeout1Fragment());
                setTitle(getString(R.string.referenceArcStakeout));
                break;
            // Unlike the other reference stages, this case records no training operation.
            case REFERENCE_ARC_STAKEOUT_2:
                fragmentItems.add(new ReferenceArcStakeout2Fragment());
                setTitle(getString(R.string.referenceArcStakeout));
                break;
            // Reuses the plain line-stakeout fragment under a CAD-specific title and records no
            // training operation.
            case CAD_STAKEOUT_LINE:
                setTitle(getString(R.string.cad_line_stakeout));
                LineStakeoutGuideFragment lineStakeoutGuideFragment = new LineStakeoutGuideFragment();
                fragmentItems.add(lineStakeoutGuideFragment);
                break;
        }

        return fragmentItems;
    }
}
