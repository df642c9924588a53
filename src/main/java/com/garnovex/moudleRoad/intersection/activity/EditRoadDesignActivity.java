/*
 * Edits a road design, either by opening an existing road file or by starting an empty design.
 * From here the user opens the horizontal-curve screen (intersection or element, by design mode)
 * or the vertical-curve screen, then saves into the project's road directory. onCreate settles the
 * file and the design mode before calling initUI, initView and initData in that order, because the
 * last two read the views that initUI finds. The design data lives in the RoadDesignManage
 * singleton, so onResume reruns initView to refresh the add markers from its counts. Leaving by
 * back or by the title asks for confirmation first.
 */
package com.garnovex.moudleRoad.intersection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.custombasicui.R;
import com.peldeno.event.TipsMessageEvent;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.design.activity.RoadDesignNewElementFile;
import com.garnovex.moudleRoad.design.activity.RoadDesignNewIntersectFile;
import com.garnovex.moudleRoad.design.activity.VerticalCurveDesignActivity;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.DesignMode;
import com.garnovex.road.RoadError;

import de.greenrobot.event.EventBus;

@Route(path = "/MoudleRoad/EditRoadListActivity")
public class EditRoadDesignActivity extends SimpleToolbarActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * True when creating a new file, from the "isAdd" extra. It chooses between the name input and
     * the read-only name, and decides how onSave builds the file name.
     */
    private boolean mIsAdd;
    /**
     * File name from the intent; the second start overload passes an empty string here.
     */
    private String mFileName;
    private SkinCustomEditext mEtRoadName;
    private TextView mTvRoadName;
    private TextView mTvSave;
    private View ll_horizontalCurve;
    private View ll_verticalCurve;
    private TextView tvHorizontalCurve;
    private TextView tvVerticalCurve;
    private TextView tv_horizontalCurve_add;
    private TextView tv_verticalCurve_add;
    /**
     * Starts from the intent's mode, but an opened file's own mode replaces it in onCreate.
     */
    private DesignMode designMode;

    @Override
    public int inflateLayout() {
        return R.layout.activity_road_design_4_intersection;
    }

    public void gotoProjectPage(View view) {

    }

    public void gotoCreateStationPage(View view) {

    }

    public void gotoCreateRoadPage(View view) {

    }

    public void gotoTunnelPage(View view) {

    }

    public void gotoSettingPage(View view) {

    }

    @Override
    public void onBackPressed() {
        myFinish();
    }

    private void myFinish() {
        exit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsAdd = getIntent().getBooleanExtra("isAdd", false);
        mFileName = getIntent().getStringExtra("fileName");
        int mode = getIntent().getIntExtra("designMode", 0);
        // Extra value 0, which is also the default when the extra is absent, means intersection;
        // any other value means element.
        this.designMode = mode == 0 ? DesignMode.DESIGN_MODE_INTERSECTION: DesignMode.DESIGN_MODE_ELEMENT;
        if (!mIsAdd) {
            // An open that only lacks a vertical curve is still accepted below, so a file with
            // only horizontal data can be edited.
            RoadError roadError = RoadDesignManage.GetInstance().openRoadFile(mFileName, false);
            if((roadError == RoadError.ROAD_DESIGN_SUCCEED) || (roadError == RoadError.ERROR_LACK_VERTICAL_CURVE)){
               designMode = RoadDesignManage.GetInstance().getRoadDesignMode();
               // With the intersection-only flag set, element files are also refused with a toast;
               // otherwise both intersection and element modes are allowed.
               if (ControlGlobalConstant.isOnlyIntersection) {
                   if (designMode != DesignMode.DESIGN_MODE_INTERSECTION) {
                       Toast.makeText(getApplicationContext(), getString(R.string.only_support_intersect), Toast.LENGTH_SHORT).show();
                       finish();
                   }
               }else{
                   if(!((designMode == DesignMode.DESIGN_MODE_INTERSECTION) || (designMode == DesignMode.DESIGN_MODE_ELEMENT))){
                       Toast.makeText(getApplicationContext(), getString(R.string.support_intersect_element), Toast.LENGTH_SHORT).show();
                       finish();
                   }
               }
            }else{
                ToastUtils.showShort(getString(R.string.faile_to_open_road_file));
                finish();
            }
        }else{
            // Clearing before starting keeps data from a previously opened design out of the new
            // one.
            RoadDesignManage.GetInstance().clear();
            RoadDesignManage.GetInstance().startRoadDesign();
        }
        // Only the two known modes get a suffix, giving the road design label plus "-" plus the
        // mode label.
        String roadDesignAndNewFile = getString(com.garnovex.moudleRoad.R.string.road_design);
        if(designMode == DesignMode.DESIGN_MODE_INTERSECTION){
            roadDesignAndNewFile = roadDesignAndNewFile + "-" + getString(com.garnovex.moudleRoad.R.string.TitleSettingRoadDesignTypeIntersect);
        }else if(designMode == DesignMode.DESIGN_MODE_ELEMENT){
            roadDesignAndNewFile = roadDesignAndNewFile + "-" + getString(com.garnovex.moudleRoad.R.string.TitleSettingRoadDesignTypeElement);
        }
        setTitle(roadDesignAndNewFile);
        initUI();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the markers reflect curves added on the screens started from
        // onClick.
        initView();
    }

    private void initData() {
        if (!mIsAdd) {
            String fileName = RoadDesignManage.GetInstance().getFileName();
            // Drops the last five characters, the ".road" extension, e.g. "Main.road" shows as
            // "Main"; the name must be at least five characters long.
            mTvRoadName.setText(fileName.substring(0, fileName.length()-5));
        }
    }

    private void initUI() {
        mEtRoadName = (SkinCustomEditext) findViewById(R.id.et_roadName);
        mTvRoadName = (TextView) findViewById(R.id.tv_road);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        ll_horizontalCurve = findViewById(R.id.ll_horizontalCurve);
        ll_verticalCurve = findViewById(R.id.ll_verticalCurve);
        tvHorizontalCurve = (TextView) findViewById(R.id.tvHorizontalCurve);
        tvVerticalCurve = (TextView) findViewById(R.id.tvVerticalCurve);
        tv_horizontalCurve_add = (TextView) findViewById(R.id.tv_horizontalCurve_add);
        tv_verticalCurve_add = (TextView) findViewById(R.id.tv_verticalCurve_add);

        ll_horizontalCurve.setOnClickListener(this);
        ll_verticalCurve.setOnClickListener(this);
        ll_horizontalCurve.setOnTouchListener(this);
        ll_verticalCurve.setOnTouchListener(this);

        // tvTitle comes from the toolbar base class, and tapping it goes through the same
        // confirmation as back.
        tvTitle.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    private void onSave() {
        String tempFile;
        // A new design uses the typed, trimmed name plus ".road"; an existing one reuses the name
        // it was opened with.
        if (mIsAdd) {
            String roadName = mEtRoadName.getText().toString().trim();
            if (roadName.isEmpty()) {
                Toast.makeText(this, R.string.please_enter_file_name, Toast.LENGTH_SHORT).show();
                return;
            }
            tempFile = roadName + ".road";
        } else {
            tempFile = mFileName;
        }

        String roadPath = ProjectManage.GetInstance().GetRoadDataDirectory();
        roadPath = roadPath + "/" + tempFile;
        // The path is stored before the checks below, so it is set even when the save is refused.
        RoadDesignManage.GetInstance().setFilePath(roadPath);
        // Saving needs at least one intersection, element or coordinate, otherwise event code 1 is
        // posted. An empty file name posts 2, and a failed save posts 3.
        if ((RoadDesignManage.GetInstance().getIntersectionCount() > 0)
                || (RoadDesignManage.GetInstance().getElementCount() > 0)
                || (RoadDesignManage.GetInstance().getCoordinateCount() > 0)) {
            if (!tempFile.isEmpty()) {
                if (RoadDesignManage.GetInstance().saveExtraStakeToProject() == true) {

                    // A one-element array used as an output parameter; its first value becomes the
                    // project's start mileage.
                    double mileage[] = new double[1];
                    RoadDesignManage.GetInstance().getRoadMileage(mileage);
                    RoadConfigManager.getInstance().setStartMileage(mileage[0]);
                    Intent intent = new Intent();
                    // RESULT_OK with an empty intent reaches a caller that used
                    // startActivityForResult, as the second start overload does.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    EventBus.getDefault().post(new TipsMessageEvent(3));
                }
            } else {
                EventBus.getDefault().post(new TipsMessageEvent(2));
            }
        } else {
            EventBus.getDefault().post(new TipsMessageEvent(1));
        }
    }

    private void initView() {
        mEtRoadName.setVisibility(mIsAdd ? View.VISIBLE : View.GONE);
        mTvRoadName.setVisibility(mIsAdd ? View.GONE : View.VISIBLE);
        boolean canAdd = false;
        // The horizontal marker shows only when the design holds data of its own mode, e.g. an
        // element design that has only intersections leaves it hidden.
        if((designMode == DesignMode.DESIGN_MODE_ELEMENT) && (RoadDesignManage.GetInstance().getElementCount() > 0)){
            canAdd = true;
        }
        if((designMode == DesignMode.DESIGN_MODE_INTERSECTION) && (RoadDesignManage.GetInstance().getIntersectionCount() > 0)){
            canAdd = true;
        }
        // INVISIBLE rather than GONE keeps the row layout unchanged when the marker is hidden.
        tv_horizontalCurve_add.setVisibility(canAdd ? View.VISIBLE : View.INVISIBLE);
        tv_verticalCurve_add.setVisibility(RoadDesignManage.GetInstance().getVerticalCurveCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTitle) {
            myFinish();
        } else if (id == R.id.tv_save) {
            onSave();
        } else if (id == R.id.ll_horizontalCurve) {
            Intent intent = new Intent(this, RoadDesignNewIntersectFile.class);
            // Element designs open the element editor and all others open the intersection editor,
            // both with request code 100.
            startActivityForResult(this.designMode == DesignMode.DESIGN_MODE_ELEMENT ? new Intent(this, RoadDesignNewElementFile.class) : intent, 100);
        } else if (id == R.id.ll_verticalCurve) {
            startActivity(new Intent(this, VerticalCurveDesignActivity.class));
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.ll_horizontalCurve) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tvHorizontalCurve.setTextColor(getResources().getColor(R.color.text_color_808080));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tvHorizontalCurve.setTextColor(getResources().getColor(R.color.color2F2D2A));
                    break;
            }
        } else if (id == R.id.ll_verticalCurve) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tvVerticalCurve.setTextColor(getResources().getColor(R.color.text_color_808080));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tvVerticalCurve.setTextColor(getResources().getColor(R.color.color2F2D2A));
                    break;
            }
        }
        // Returning false leaves the event unconsumed so the click listener still fires; this
        // handler only changes the text color while the row is pressed.
        return false;
    }

    public static void start(Context context, String fileName) {
        Intent intent = new Intent(context, EditRoadDesignActivity.class);
        intent.putExtra("isAdd", false);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity because of the cast below. designMode 0 starts an intersection
     * design and any other value starts an element design.
     */
    public static void start(Context context, int requestCode, int designMode) {
        Intent intent = new Intent(context, EditRoadDesignActivity.class);
        intent.putExtra("isAdd", true);
        intent.putExtra("fileName", "");
        intent.putExtra("designMode", designMode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void exit() {
        // The message differs for new and edited files, and confirming finishes without saving.
        SimpleInputDialog dialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getResources().getString(mIsAdd ? R.string.file_is_not_save : R.string.edit_is_not_save), text -> finish());
        // Turns off text entry so the input dialog acts as a plain confirmation.
        dialog.setEdiable(false);
        dialog.show();
    }
}
