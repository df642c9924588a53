/*
 * Shows a program menu with two tappable text rows, built in code inside the shared
 * skin_popup_window layout. Each row carries its index as a view tag, and onClick reads that tag
 * back to open either the road-list editor (tag 0) or the road list for survey (tag 1).
 */
package com.peldeno.ui.activity.custom.popup;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.test.StationListActivity;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.ui.activity.custom.road.CustomRoadList4SurveyActivity;
import com.peldeno.ui.activity.custom.road.EditRoadListActivity;
import com.peldeno.utils.ControlGlobalConstant;

public class ProgramPopupWindow extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        initUI();
    }

    /**
     * Builds the rows in a loop so tag i always matches array slot i. The texts are assigned
     * afterwards by index, so changing menuNumber also needs matching setText lines.
     */
    private void initUI() {
        linearLayout = (LinearLayout) findViewById(R.id.layoutContain);
        int menuNumber = 2;
        TextView[] tabs = new TextView[menuNumber];
        for (int i = 0; i < menuNumber; i++) {
            TextView tab = new TextView(this);
            ControlGlobalConstant.setTextParams(tab, this);
            linearLayout.addView(tab);
            tabs[i] = tab;
            tab.setTag(i);
            tab.setOnClickListener(this);
        }
        tabs[0].setText(getResources().getString(R.string.RoadDesign));
        tabs[1].setText(getResources().getString(R.string.RoadDesignStakeoutLine));
        TextView tabContent = ((TextView) findViewById(R.id.tvTitle));
        tabContent.setText(getResources().getString(R.string.program_menu));
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag that initUI stored. Tag 0 goes through the editor's own start
        // helper, while tag 1 builds an explicit Intent.
        switch ((int) v.getTag()) {
            case 0:
                EditRoadListActivity.start(this);
                break;
            case 1:
                Intent intent = new Intent();
                intent.setClass(this, CustomRoadList4SurveyActivity.class);
                startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(this, StationListActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
