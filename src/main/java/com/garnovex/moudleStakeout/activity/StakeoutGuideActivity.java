/*
 * Hosts a single guide page chosen by the integer "launchType" extra that launch puts on the
 * intent. getFragments picks the page, records a training operation for most types and sets the
 * title. getFragmentTitles gives the one tab label for the same type. After super.onCreate, a
 * service from the guide activity provider is asked to rebuild the screen. Activity results are
 * forwarded to every hosted fragment.
 */
package com.garnovex.moudleStakeout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleStakeout.R;
import com.garnovex.moudleStakeout.fragment.AngleDistanceStakeoutGuideFragment;
import com.garnovex.moudleStakeout.fragment.LineDirectionStakeoutGuideFragment;
import com.garnovex.moudleStakeout.fragment.LineStakeoutGuideFragment;
import com.garnovex.moudleStakeout.fragment.ReferenceArcStakeout1Fragment;
import com.garnovex.moudleStakeout.fragment.ReferenceArcStakeout2Fragment;
import com.garnovex.moudleStakeout.fragment.ReferenceLineStakeout1Fragment;
import com.garnovex.moudleStakeout.fragment.ReferenceLineStakeout2Fragment;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleStakeout/StakeoutGuideActivity")
public class StakeoutGuideActivity extends WorkSpaceActivity {
    /**
     * Launch type codes for the "launchType" extra. They are numbered separately from the
     * "extra_stakeout" codes of CustomStakeoutActivity; for example, line direction is 0 here but
     * 3 there.
     */
    public static final int LINE_DIRECTION_STAKEOUT = 0;
    public static final int ANGLE_DISTANCE_STAKEOUT = 1;// 角度距离放样
    public static final int LINE_STAKEOUT = 2;// 直线放样
    public static final int REFERENCE_LINE_STAKEOUT_1 = 3;// 从已有线放样1
    public static final int REFERENCE_LINE_STAKEOUT_2 = 4;// 从已有线放样2
    public static final int REFERENCE_ARC_STAKEOUT_1 = 5;// 弧上放样1
    public static final int REFERENCE_ARC_STAKEOUT_2 = 6;// 弧上放样2
    public static final int CAD_STAKEOUT_LINE = 7;// CAD放样直线


    /**
     * Set once in onCreate from the provider.
     */
    private IBaseService service;


    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, StakeoutGuideActivity.class);
        intent.putExtra("launchType", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();

        // A missing extra gives -1, which, like any type not tested below, falls through to the
        // generic stakeout settings title.
        int launchType = getIntent().getIntExtra("launchType", -1);
        if (launchType == REFERENCE_LINE_STAKEOUT_1) {
            titles.add(getResources().getString(R.string.defineReferenceLine));
        } else if (launchType == REFERENCE_ARC_STAKEOUT_1) {
            titles.add(getResources().getString(R.string.defineReferenceArc));
        } else if (launchType == REFERENCE_ARC_STAKEOUT_2 || launchType == REFERENCE_LINE_STAKEOUT_2) {
            titles.add(getResources().getString(R.string.stakeoutParameters));
        } else {
            titles.add(getResources().getString(R.string.stakeoutsetting));
        }

        return titles;

    }

    @Override
    public List<Fragment> getFragments() {
        int launchType = getIntent().getIntExtra("launchType", -1);

        List<Fragment> fragments = new ArrayList<>();
        // Each case adds exactly one page and sets the activity title as a side effect. An unknown
        // type adds no page and leaves the title as it is.
        switch (launchType) {
            // 方向放样
            case LINE_DIRECTION_STAKEOUT:
                ProjectManage.GetInstance().saveTrainOperate("进入方向放样功能");
                fragments.add(new LineDirectionStakeoutGuideFragment());
                setTitle(getString(R.string.angle_line_stakeout));//设置标题

                break;
            // 角度距离放样
            case ANGLE_DISTANCE_STAKEOUT:
                ProjectManage.GetInstance().saveTrainOperate("进入角度距离放样功能");
                fragments.add(new AngleDistanceStakeoutGuideFragment());
                setTitle(getString(R.string.ReferenceAngle));//设置标题
                break;
            // 直线
            case LINE_STAKEOUT:
                ProjectManage.GetInstance().saveTrainOperate("进入直线放样功能");
                fragments.add(new LineStakeoutGuideFragment());
                setTitle(getString(R.string.line_stakeout));//设置标题
                break;
            // 参考线放样
            case REFERENCE_LINE_STAKEOUT_1:
                ProjectManage.GetInstance().saveTrainOperate("进入参考线放样功能");
                fragments.add(new ReferenceLineStakeout1Fragment());
                setTitle(getString(R.string.referenceLineStakeout));//设置标题
                break;
            case REFERENCE_LINE_STAKEOUT_2:
                ProjectManage.GetInstance().saveTrainOperate("进入参考线放样功能");
                fragments.add(new ReferenceLineStakeout2Fragment());
                setTitle(getString(R.string.referenceLineStakeout));//设置标题
                break;
            case REFERENCE_ARC_STAKEOUT_1:
                ProjectManage.GetInstance().saveTrainOperate("进入参考弧放样功能");
                fragments.add(new ReferenceArcStakeout1Fragment());
                setTitle(getString(R.string.referenceArcStakeout));//设置标题
                break;
            // Unlike the other cases, this one and CAD_STAKEOUT_LINE record no training operation.
            case REFERENCE_ARC_STAKEOUT_2:
                fragments.add(new ReferenceArcStakeout2Fragment());
                setTitle(getString(R.string.referenceArcStakeout));//设置标题
                break;
            // Reuses the straight line guide page under the CAD line title.
            case CAD_STAKEOUT_LINE:
                setTitle(getString(R.string.cad_line_stakeout));//设置标题
                fragments.add(new LineStakeoutGuideFragment());
                break;
            default:
                break;
        }

        return fragments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to each fragment in the inherited fragments list before the base
        // class handles it, so every page sees it, not only the visible one.
        for (int index = 0; index < fragments.size(); index++) {
            fragments.get(index).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider's result is used without a null check, so it must be non-null here. rebuild
        // receives the activity only after the base class has finished its own onCreate.
        service= ImlProviderCreator.getStakeoutGuideActivityProvider();
        service.rebuild(this);
    }

}
