/*
 * Tunnel menu screen whose five entries are built in code inside the layoutContain container. Each
 * entry's TextView carries its index as a tag, and every click goes to onClick. onClick first
 * requires some road alignment data: intersections, elements or coordinates. Entries 2 to 4 also
 * require at least one outline template of type 0, 1 or 2. If a requirement is missing, a tip is
 * shown and nothing opens. Otherwise the activity that belongs to the tapped index is started.
 */
package com.peldeno.moduletunnel.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.activity.BackBreakAnalyseActivity;
import com.peldeno.moduletunnel.activity.HoleComputingActivity;
import com.peldeno.moduletunnel.activity.SectionSurveyActivity;
import com.peldeno.moduletunnel.activity.TunnelDesignActivity;
import com.peldeno.moduletunnel.activity.TunnelExcavationCalActivity;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;

public class TunnelPopupWindow extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        initUI();
    }

    private void initUI() {

        linearLayout = (LinearLayout) findViewById(R.id.layoutContain);

        // The tag i set on each entry is read back in onClick, so the order of the labels below
        // must match the cases in the switch.
        TextView textView[] = new TextView[5];
        for (int i = 0; i < textView.length; i++) {
            TextView temp = new TextView(this);
            // Each dynamically created entry gets its text styling from the shared helper before
            // it is added to the container.
            ControlGlobalConstant.setTextParams(temp, this);
            linearLayout.addView(temp);
            textView[i] = temp;
            textView[i].setTag(i);
            textView[i].setOnClickListener(this);
        }

        textView[0].setText(getResources().getString(R.string.borderline_design));
        textView[1].setText(getString(R.string.section_survey));
        textView[2].setText(getResources().getString(R.string.outbreak_calculate));
        textView[3].setText(getString(R.string.hole_survey));
        textView[4].setText(getString(R.string.back_break_analyse));
        TextView textView_title = (TextView) findViewById(R.id.tvTitle);
        textView_title.setText(getResources().getString(R.string.menu_tunnel));
    }

    @Override
    public void onClick(View v) {
        // All three counts must be zero for the tip to show. For example, 0 intersections and 3
        // elements is enough to continue.
        if (RoadDesignManage.GetInstance().getIntersectionCount() <= 0 &&
                RoadDesignManage.GetInstance().getElementCount() <= 0 &&
                RoadDesignManage.GetInstance().getCoordinateCount() <= 0) {
            ShowTipsInfo(getString(R.string.RoadDesignNoFlatCurveTips));
            return;
        }

        // The tag was stored as an Integer in initUI and is unboxed here.
        int nIndex = (int) v.getTag();
        Intent intent = new Intent();
        // Entries 0 (outline design) and 1 (section survey) need only the alignment check above;
        // the remaining entries add a template check.
        switch (nIndex) {
            case 0:
                intent.setClass(getApplicationContext(), TunnelDesignActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(getApplicationContext(), SectionSurveyActivity.class);
                startActivity(intent);
                break;
            case 2:
                // Continues if any of the three template types has at least one entry. Only when
                // all three are empty does the user get the tip to design an outline first.
                if (RoadDesignManage.GetInstance().getOutLineMoudleCount(0) <= 0 && RoadDesignManage.GetInstance().getOutLineMoudleCount(1) <= 0 && RoadDesignManage.GetInstance().getOutLineMoudleCount(2) <= 0) {
                    ShowTipsInfo(getString(R.string.please_design_the_outline_first));
                    return;
                }
                intent.setClass(getApplicationContext(), TunnelExcavationCalActivity.class);
                startActivity(intent);
                break;
            case 3:
                if (RoadDesignManage.GetInstance().getOutLineMoudleCount(0) <= 0 && RoadDesignManage.GetInstance().getOutLineMoudleCount(1) <= 0 && RoadDesignManage.GetInstance().getOutLineMoudleCount(2) <= 0) {
                    ShowTipsInfo(getString(R.string.please_design_the_outline_first));
                    return;
                }
                intent.setClass(getApplicationContext(), HoleComputingActivity.class);
                startActivity(intent);
                break;
            case 4:
                if (RoadDesignManage.GetInstance().getOutLineMoudleCount(0) <= 0 && RoadDesignManage.GetInstance().getOutLineMoudleCount(1) <= 0 && RoadDesignManage.GetInstance().getOutLineMoudleCount(2) <= 0) {
                    ShowTipsInfo(getString(R.string.please_design_the_outline_first));
                    return;
                }
                intent.setClass(getApplicationContext(), BackBreakAnalyseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
