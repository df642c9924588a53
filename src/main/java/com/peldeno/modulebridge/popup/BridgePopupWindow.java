/*
 * Shows a menu of five bridge and culvert entries and opens the matching activity when one is
 * tapped. onCreate inflates the layout, and initUI then builds the rows, tagging each with its
 * position; onClick reads that tag back to pick the target. No row opens unless the shared
 * RoadDesignManage instance holds at least one intersection, element or coordinate, and the two
 * stakeout rows also need a designed pier or culvert model.
 */
package com.peldeno.modulebridge.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.activity.BridgePierDesignActivity;
import com.peldeno.modulebridge.activity.BridgePierStackoutActivity;
import com.peldeno.modulebridge.activity.BridgeSlopeDesignActivity;
import com.peldeno.modulebridge.activity.CulvertDesignActivity;
import com.peldeno.modulebridge.activity.CulvertStackOutActivity;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;

public class BridgePopupWindow extends BaseActivity implements View.OnClickListener {

    /**
     * Set by initUI from the inflated layout and null until then.
     */
    private LinearLayout linearLayout = null;

    private void initUI(){
        linearLayout = findViewById(R.id.layoutContain);
        // Kept so the labels can be set by position after the loop; index i is also the tag value
        // that onClick maps to a destination.
        View[] views = new View[5];
        for (int i = 0 ; i < 5 ; ++ i){
            TextView textView = new TextView(this);
            ControlGlobalConstant.setTextParams(textView,this);
            linearLayout.addView(textView);
            views[i] = textView;
            // The tag is an autoboxed Integer that onClick casts back, so changing its type or the
            // row order changes which activity each row opens.
            textView.setTag(i);
            textView.setOnClickListener(this);
        }
        ((TextView)views[0]).setText(getResources().getString(R.string.bridge_pier_design));
        ((TextView)views[1]).setText(getResources().getString(R.string.bridge_pier_stakeout));
        ((TextView)views[2]).setText(getResources().getString(R.string.culvert_design));
        ((TextView)views[3]).setText(getResources().getString(R.string.culvert_stakeout));
        ((TextView)views[4]).setText(getString(R.string.bridge_slope_design));
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.menu_bridge));
    }

    @Override
    public void onClick(View v) {
        // At least one of the three counts must be positive, or the tip is shown for any row; for
        // example, 0 intersections, 0 elements and 3 coordinates passes.
        if (RoadDesignManage.GetInstance().getIntersectionCount() <= 0
                && RoadDesignManage.GetInstance().getElementCount() <= 0
                && RoadDesignManage.GetInstance().getCoordinateCount() <= 0){
            ShowTipsInfo(getString(R.string.RoadDesignNoFlatCurveTips));
            return;
        }

        int index = (Integer)v.getTag();
        Intent intent = new Intent();
        switch (index){
            case 0:
                intent.setClass(getApplicationContext(), BridgePierDesignActivity.class);
                startActivity(intent);
                break;
            case 1:
                // Pier stakeout needs at least one designed pier module; with a count of 0 only
                // the tip is shown.
                if (RoadDesignManage.GetInstance().getBridgePierMoudleCount() <= 0){
                    ShowTipsInfo(getResources().getString(R.string.pleaseDesignModuleFirst));
                    return;
                }
                intent.setClass(getApplicationContext(), BridgePierStackoutActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(getApplicationContext(), CulvertDesignActivity.class);
                startActivity(intent);
                break;
            case 3:
                // Culvert stakeout is blocked the same way when the culvert model count is 0.
                if (RoadDesignManage.GetInstance().getCulvertModelCount() <= 0){
                    ShowTipsInfo(getResources().getString(R.string.pleaseDesignModuleFirst));
                    return;
                }
                intent.setClass(getApplicationContext(), CulvertStackOutActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent.setClass(getApplicationContext(), BridgeSlopeDesignActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initUI, whose findViewById calls find views only in the inflated layout.
        setContentView(R.layout.skin_popup_window);
        initUI ();
    }
}
