/*
 * An activity shown as a small menu with two text entries built at runtime. The first entry opens
 * the side-slope template screen. The second opens the side-slope design screen only when
 * RoadDesignManage reports at least one intersection, element or coordinate; otherwise a tip
 * message is shown. Each entry's tag holds its index, which onClick reads to choose the action.
 */
package com.garnovex.moudleRoad.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.design.activity.slop.SideSlopTemplateActivity;
import com.garnovex.moudleRoad.design.activity.slop.SideSlopeDesignActivity;

public class SideSlopPopupWindow extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        initUI();
    }

    private void initUI() {
        linearLayout = findViewById(R.id.layoutContain);
        // Two entries are created; their tags 0 and 1 decide the branch in onClick, and the
        // activity itself is the click listener.
        TextView textView[] = new TextView[2];
        for (int i = 0; i < textView.length; i++) {
            TextView text = new TextView(this);
            ControlGlobalConstant.setTextParams(text, this);
            linearLayout.addView(text);
            textView[i] = text;
            text.setTag(i);
            text.setOnClickListener(this);
        }
        textView[0].setText(getResources().getString(R.string.side_slop_moudle));
        textView[1].setText(getResources().getString(R.string.side_slop_design));

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.side_slop_menu));
    }


    @Override
    public void onClick(View v) {
        int nIndex = (int) v.getTag();

        Intent Intent1 = new Intent();
        if (nIndex == 0) {
            Intent1.setClass(getApplicationContext(), SideSlopTemplateActivity.class);
            startActivity(Intent1);
        } else if (nIndex == 1) {
            // Any one of the three counts being positive is enough to open the design screen.
            if (RoadDesignManage.GetInstance().getIntersectionCount() > 0 ||
                    RoadDesignManage.GetInstance().getElementCount() > 0 ||
                    RoadDesignManage.GetInstance().getCoordinateCount() > 0) {
                Intent1.setClass(getApplicationContext(), SideSlopeDesignActivity.class);
                startActivity(Intent1);

            } else {
                // Shows the tip and returns without starting any screen, leaving this menu open.
                ShowTipsInfo(getString(com.garnovex.moudleRoad.R.string.RoadDesignNoFlatCurveTips));
                return;
            }
        }
    }
}
