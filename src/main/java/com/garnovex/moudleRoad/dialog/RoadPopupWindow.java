/*
 * Shows a menu of road tasks built at runtime, where each entry is a marquee text view tagged with
 * an integer, and routes clicks by that tag to the matching screen. Most task entries first reopen
 * the current road file through openRoadFileFailed, which stores the outcome in the shared
 * roadError field; checkFail and the background task in calculateShow read that field to pick a
 * message or a target. File opening and stake calculation run in AsyncTasks so the UI thread is
 * not blocked, and their results launch the next activity from onPostExecute on the main thread.
 */
package com.garnovex.moudleRoad.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.peldeno.bean.ItemBean;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.MidLineStakeOutActivity;
import com.garnovex.moudleRoad.design.activity.RoadDesignActivity;
import com.garnovex.moudleRoad.design.activity.RoadMidStakeoutAct;
import com.garnovex.moudleRoad.design.activity.crosssection.CrossSectionStakeoutActivity;
import com.garnovex.moudleRoad.design.activity.slop.SlopStakeoutActivity;
import com.garnovex.moudleRoad.stakeout.activity.RoadStakeoutActivity;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.RoadError;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.SideSlopeMark;
import com.garnovex.road.StakeCoordinate;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * 道路放样弹出框，用于道路设计，求算器，中桩放样等
 */
public class RoadPopupWindow extends BaseActivity implements View.OnClickListener {

    /**
     * Result of the most recent openRoadFileFailed call; null until the first click that opens a
     * road file, and overwritten by every later open.
     */
    private RoadError roadError = null;

    @SuppressLint("StaticFieldLeak")
    private void calculateCoordinates() {
        AsyncTask<Integer, Integer, Boolean> calculateCoordinatesTask = new AsyncTask<Integer, Integer, Boolean>() {
            private Coordinate[] coordinates = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


            @Override
            protected Boolean doInBackground(Integer... values) {
                if(!RoadStakeManage.GetInstance().StakeRoadFile(RoadDesignManage.GetInstance().getFileName())){
                    return false;
                }
                RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, 0);
                List<Integer> stakeList = new ArrayList<>();
                RoadStakeManage.GetInstance().getValidIndexList(stakeList,true,true,true);
                coordinates = new Coordinate[stakeList.size()];
                StakeCoordinate pointStakeCoordinate = new StakeCoordinate();
                for(int i = 0; i < stakeList.size(); i++){
                    RoadStakeManage.GetInstance().getStakeNode(stakeList.get(i), pointStakeCoordinate);
                    coordinates[i] = new Coordinate(pointStakeCoordinate.getNorth(), pointStakeCoordinate.getEast());
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    RoadStakeoutActivity.launchRoadStakeoutPoint(RoadPopupWindow.this, 0.0, 0, coordinates);
                } else {
                    ShowTipsInfo("计算失败");
                }
                super.onPostExecute(result);
            }
        };

        calculateCoordinatesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("StaticFieldLeak")
    private void calculateShow() {
        AsyncTask<Integer, Integer, Boolean> worknShowCalculateTask = new AsyncTask<Integer, Integer, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            // Returns true when opening failed, the inverse of a success flag, so onPostExecute
            // tests failure directly.
            @Override
            protected Boolean doInBackground(Integer... values) {

                if (openRoadFileFailed()) {
                    return true;
                } else {
                    return false;
                }
            }

            // Runs on the main thread after doInBackground, so roadError already holds this open's
            // result. Only an IO failure stops here; any other failure still opens the design
            // screen in edit mode.
            @Override
            protected void onPostExecute(Boolean result) {
                if (result && roadError == RoadError.ERROR_IO_FAILED) {
                    ShowTipsInfo(getString(R.string.RoadDesignStakeoutOpenFileFail));
                } else {
                    Intent intent = new Intent(getApplicationContext(), RoadDesignActivity.class);
                    intent.setAction("Edit");
                    startActivity(intent);
                }
                super.onPostExecute(result);
            }
        };

        worknShowCalculateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns true and shows a message when the road file cannot be opened, so callers return
     * before starting their activity. The enum's numeric value indexes the roadError string array,
     * for example value 3 with a ten-item array shows item 3, while a value past the end, such as
     * 12, falls back to the generic failure text.
     */
    private boolean checkFail(){
        if(openRoadFileFailed()) {
            String[] roadErrorStr = getResources().getStringArray(R.array.roadError);
            int errorIndex = roadError.swigValue();
            if (errorIndex < roadErrorStr.length) {
                // The missing-coordinates-in-coordinate-method entry is swapped for the shorter
                // missing-coordinates text; every other entry is shown as is.
                ShowTipsInfo(roadErrorStr[errorIndex].equals(getString(R.string.MissingCoordinatesInCoordinateMethod)) ? getString(R.string.MissingCoordinates) : roadErrorStr[errorIndex]);
            } else {
                ShowTipsInfo(getString(R.string.CustomCaculateFaile));
            }
            return true;
        }
        return false;
    }

    private void initUI() {
        LinearLayout layoutContain = (LinearLayout) findViewById(R.id.layoutContain);
        // For custom roads the reverse-calculation entry (tag 1) and the calculator entry (tag 3)
        // are left out, leaving four entries.
        boolean isCustomRoad = ProgramConfigWrapper.GetInstance(getApplicationContext()).isRoadCustom();

        ArrayList<ItemBean> items = new ArrayList<>();

        ItemBean item = new ItemBean(0, getResources().getString(R.string.road_design));
        items.add(item);

        if (!isCustomRoad) {
            item = new ItemBean(1, getResources().getString(R.string.back_calculate_stake_out));
            items.add(item);
        }

        // Tags do not follow display order: the list is built as 0, 1, 2, 4, 5, 3, and onClick
        // keys on the tag alone, so entries can be reordered freely as long as each keeps its tag.
        item = new ItemBean(2, getResources().getString(R.string.roadMidStakeout));
        items.add(item);

        //断面放样
        item = new ItemBean(4, getResources().getString(R.string.cross_section_stake_out));
        items.add(item);

        //边坡放样
        item = new ItemBean(5, getResources().getString(R.string.slopStakeout));
        items.add(item);

        if (!isCustomRoad) {
            item = new ItemBean(3, getResources().getString(R.string.calculate_tool));
            items.add(item);
        }
        for (ItemBean bean : items) {
            TextView textView = new MarqueeText(this);
            ControlGlobalConstant.setTextParams(textView, this);
            layoutContain.addView(textView);

            // The tag is read back in onClick and cast to int, so it must stay an integer value.
            textView.setTag(bean.getTag());
            textView.setText(bean.getContent());
            textView.setOnClickListener(this);
        }

        // The title view and its text come from the shared custom basic UI resources, not from
        // this module's R.
        TextView textViewTitle = (TextView) findViewById(com.peldeno.custombasicui.R.id.tvTitle);
        textViewTitle.setText(getResources().getString(com.peldeno.custombasicui.R.string.menu_road));
    }

    /**
     * Builds the file name from the configured road name plus ".road", e.g. road "A1" becomes
     * "A1.road". A missing vertical curve still counts as opened, so horizontal-only designs can
     * go on to stakeout.
     */
    private boolean openRoadFileFailed() {
        roadError = RoadDesignManage.GetInstance().openRoadFile(String.format("%s.road", RoadConfigManager.getInstance().getRoadName()), false);
        return !(RoadError.ROAD_DESIGN_SUCCEED == roadError || roadError == RoadError.ERROR_LACK_VERTICAL_CURVE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Each branch fills the same empty Intent with its target class before starting it.
        int nTakType = (int) v.getTag();
        switch (nTakType) {
            case 0:
                // With no valid road configured, the design screen opens in "Add" mode at once;
                // otherwise the file is opened in the background and the design screen opens in
                // "Edit" mode.
                if (!RoadConfigManager.getInstance().isVail()) {
                    intent.setClass(getApplicationContext(), RoadDesignActivity.class);
                    intent.setAction("Add");
                    startActivity(intent);
                } else {
                    calculateShow();
                }
                break;
            case 1://道路反算放样
                intent.setClass(getApplicationContext(), MidLineStakeOutActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            case 2://中桩放样
                // The early return skips startActivity when the road file cannot be opened.
                if(checkFail()){
                    return;
                }
                intent.setClass(getApplicationContext(), RoadMidStakeoutAct.class);
                startActivity(intent);
                break;
            case 3://道路求算器
                intent.setClass(RoadPopupWindow.this, CalculateToolPopupWindow.class);
                startActivity(intent);
                break;
            case 4://断面放样
                if(checkFail()){
                    return;
                }
                // Cross-section stakeout needs at least one standard section plate on the left or
                // the right; with none on either side only a toast is shown.
                if(RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_LEFT) <= 0
                        &&RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_RIGHT) <= 0){
                    Toast.makeText(getApplicationContext(), getString(R.string.RoadDesignNoStandardSectionTips), Toast.LENGTH_SHORT).show();
                }else{
                    intent.setClass(getApplicationContext(), CrossSectionStakeoutActivity.class);
                    startActivity(intent);
                }
                break;
            case 5://边坡放样
                if (checkFail()) {
                    return;
                }
                // Slope stakeout needs at least one dig or fill side slope on either side, checked
                // first, and then at least one standard section plate, so a design lacking both
                // reports the missing slopes.
                if ((RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_LEFT, SideSlopeMark.SIDESLOPE_MARK_DIG) <= 0 &&
                        RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_RIGHT, SideSlopeMark.SIDESLOPE_MARK_DIG) <= 0 &&
                        RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_LEFT, SideSlopeMark.SIDESLOPE_MARK_FILL) <= 0 &&
                        RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_RIGHT, SideSlopeMark.SIDESLOPE_MARK_FILL) <= 0)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.noSlopdesign), Toast.LENGTH_SHORT).show();
                } else if (RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_LEFT) <= 0
                        && RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_RIGHT) <= 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.RoadDesignNoStandardSectionTips), Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(getApplicationContext(), SlopStakeoutActivity.class);
                    startActivity(intent);
                }
                break;
            case 6:
                if(checkFail()){
                    return;
                }
                intent.setClass(getApplicationContext(), MidLineStakeOutActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent.setClass(getApplicationContext(), MidLineStakeOutActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initUI, which looks up layoutContain and the title view in
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_popup_window);
        initUI();
    }
}
