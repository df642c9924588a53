/*
 * Acts as the hub screen of a road design. Eight tappable rows lead to the horizontal curve,
 * vertical curve, standard cross section, broken chain, side slope, ultra high, widening and check
 * calculation screens, and a marker beside each row shows whether that part already holds data.
 * All design data lives in the RoadDesignManage singleton and the road settings live in the
 * RoadConfigManager singleton, so this screen reads counts from them and keeps no copy of its own.
 * initView refreshes the markers on creation and on every resume, and it wipes the dependent
 * design data when the horizontal curve of the current mode is empty. Leaving through finish, or
 * getting a non-null result back from a child screen, runs onSave, which writes the design mode
 * and mileage settings into each matching road config under the project data directory.
 */
package com.garnovex.moudleRoad.design.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldeno.bean.SideSlopJava;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.crosssection.StandardCrossSectionalActivity;
import com.garnovex.moudleRoad.design.activity.hightwide.UltraHighActivity;
import com.garnovex.moudleRoad.design.activity.hightwide.WideningActivity;
import com.garnovex.moudleRoad.dialog.SideSlopPopupWindow;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.project.ProjectManage;
import com.garnovex.project.RoadConfigManager;
import com.garnovex.road.ChangeSectionMark;
import com.garnovex.road.DesignMode;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.SideSlopeMark;
import com.garnovex.road.VectorPlate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both click and touch listener for its own rows. The touch handler only recolours
 * labels, and each click opens a child screen or shows a tip.
 */
public class RoadDesignActivity extends SimpleToolbarActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * True only when the launching intent's action is exactly "Add". It is set once in onCreate
     * and read only there.
     */
    private boolean isAdd;
    /**
     * Labels for the mode picker dialog. Their order (intersection, element, coordinate) must
     * match the positions handled in onSelectListener, where 0, 1 and 2 open the same three
     * editors.
     */
    private ArrayList<String> dialogData;
    /**
     * Tappable rows. Each row is both the click target and the touch target whose label greys
     * while pressed.
     */
    private View ll_horizontalCurve;
    private View ll_verticalCurve;
    private View ll_crossSectional;
    private View ll_brokenChain;
    private View ll_sideSlope;
    private View ll_ultraHigh;
    private View ll_widening;
    private View ll_checkingCalculation;
    /**
     * Row labels that onTouch recolours.
     */
    private TextView tvHorizontalCurve;
    private TextView tvVerticalCurve;
    private TextView tvCrossSectional;
    private TextView tvBrokenChain;
    private TextView tvSideSlope;
    private TextView tvUltraHigh;
    private TextView tvWidening;
    private TextView tvCheckingCalculation;
    private TextView tv_roadName;
    private TextView tv_save;
    /**
     * Markers beside each row. Each is VISIBLE when its part has data and INVISIBLE otherwise, so
     * the layout keeps their space either way.
     */
    private TextView tv_horizontalCurve_add, tv_verticalCurve_add, tv_crossSectional_add, tv_brokenChain_add, tv_sideSlope_add,
            tv_ultraHigh_add, tv_widening_add, tv_checkingCalculation_add;

    @Override
    public int inflateLayout() {
        return R.layout.activity_road_design;
    }

    /**
     * Finds every row, label and marker, then registers this activity as the click and touch
     * listener of each row. It ends with initView so the markers are set as soon as the views
     * exist, and onResume runs initView again right after onCreate.
     */
    private void initUI() {
        ll_brokenChain = findViewById(R.id.ll_brokenChain);
        ll_horizontalCurve = findViewById(R.id.ll_horizontalCurve);
        ll_verticalCurve = findViewById(R.id.ll_verticalCurve);
        ll_crossSectional = findViewById(R.id.ll_crossSectional);
        ll_sideSlope = findViewById(R.id.ll_sideSlope);
        ll_ultraHigh = findViewById(R.id.ll_ultraHigh);
        ll_widening = findViewById(R.id.ll_widening);
        ll_checkingCalculation = findViewById(R.id.ll_checkingCalculation);
        tvHorizontalCurve = (TextView) findViewById(R.id.tvHorizontalCurve);
        tvVerticalCurve = (TextView) findViewById(R.id.tvVerticalCurve);
        tvCrossSectional = (TextView) findViewById(R.id.tvCrossSectional);
        tvBrokenChain = (TextView) findViewById(R.id.tvBrokenChain);
        tvSideSlope = (TextView) findViewById(R.id.tvSideSlope);
        tvUltraHigh = (TextView) findViewById(R.id.tvUltraHigh);
        tvWidening = (TextView) findViewById(R.id.tvWidening);
        tvCheckingCalculation = (TextView) findViewById(R.id.tvCheckingCalculation);
        tv_brokenChain_add = (TextView) findViewById(R.id.tv_brokenChain_add);
        tv_horizontalCurve_add = (TextView) findViewById(R.id.tv_horizontalCurve_add);
        tv_verticalCurve_add = (TextView) findViewById(R.id.tv_verticalCurve_add);
        tv_crossSectional_add = (TextView) findViewById(R.id.tv_crossSectional_add);
        tv_sideSlope_add = (TextView) findViewById(R.id.tv_sideSlope_add);
        tv_ultraHigh_add = (TextView) findViewById(R.id.tv_ultraHigh_add);
        tv_widening_add = (TextView) findViewById(R.id.tv_widening_add);
        tv_checkingCalculation_add = (TextView) findViewById(R.id.tv_checkingCalculation_add);

        // Both listeners are needed because onTouch only handles press colouring and returns
        // false, which leaves the tap itself to onClick.
        ll_brokenChain.setOnClickListener(this);
        ll_horizontalCurve.setOnClickListener(this);
        ll_verticalCurve.setOnClickListener(this);
        ll_crossSectional.setOnClickListener(this);
        ll_sideSlope.setOnClickListener(this);
        ll_ultraHigh.setOnClickListener(this);
        ll_widening.setOnClickListener(this);
        ll_checkingCalculation.setOnClickListener(this);
        ll_brokenChain.setOnTouchListener(this);
        ll_horizontalCurve.setOnTouchListener(this);
        ll_verticalCurve.setOnTouchListener(this);
        ll_crossSectional.setOnTouchListener(this);
        ll_sideSlope.setOnTouchListener(this);
        ll_ultraHigh.setOnTouchListener(this);
        ll_widening.setOnTouchListener(this);
        ll_checkingCalculation.setOnTouchListener(this);
        initView();
    }

    /**
     * Recomputes each marker from counts in RoadDesignManage. Because it runs on every resume,
     * edits made in a child screen show up on return.
     */
    private void initView() {
        // The horizontal marker counts only the data of the current design mode. For example, in
        // element mode with three intersections but no elements it stays INVISIBLE. If the mode is
        // none of the three, no clause matches and the marker is also INVISIBLE, which makes the
        // next step delete all design data.
        tv_horizontalCurve_add.setVisibility((RoadConfigManager.getInstance().getDesignMode() == DesignMode.DESIGN_MODE_INTERSECTION && RoadDesignManage.GetInstance().getIntersectionCount() > 0) ||
                (RoadConfigManager.getInstance().getDesignMode() == DesignMode.DESIGN_MODE_ELEMENT && RoadDesignManage.GetInstance().getElementCount() > 0) ||
                (RoadConfigManager.getInstance().getDesignMode() == DesignMode.DESIGN_MODE_COORDINATE && RoadDesignManage.GetInstance().getCoordinateCount() > 0) ? View.VISIBLE : View.INVISIBLE);
        // Without a horizontal curve, all dependent design data is discarded
        if (tv_horizontalCurve_add.getVisibility() == View.INVISIBLE) {
            deleteAllDesign();
        }

        tv_verticalCurve_add.setVisibility(RoadDesignManage.GetInstance().getVerticalCurveCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        tv_brokenChain_add.setVisibility(RoadDesignManage.GetInstance().getBrokenChainCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Shows when either side has at least one standard section plate.
        tv_crossSectional_add.setVisibility(RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_LEFT) > 0
                || RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_RIGHT) > 0 ? View.VISIBLE : View.INVISIBLE);
        // Shows when any of the four combinations (left or right, dig or fill) has at least one
        // slope.
        tv_sideSlope_add.setVisibility(RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_LEFT, SideSlopeMark.SIDESLOPE_MARK_DIG) > 0
                || RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_RIGHT, SideSlopeMark.SIDESLOPE_MARK_DIG) > 0
                || RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_LEFT, SideSlopeMark.SIDESLOPE_MARK_FILL) > 0
                || RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_RIGHT, SideSlopeMark.SIDESLOPE_MARK_FILL) > 0
                ? View.VISIBLE : View.INVISIBLE);
        // Resets to INVISIBLE first and shows only when either side has a heighten change section.
        // The widening marker below follows the same pattern with the widen mark.
        tv_ultraHigh_add.setVisibility(View.INVISIBLE);
        if (RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) > 0
                || RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) > 0) {
            tv_ultraHigh_add.setVisibility(View.VISIBLE);
        }
        tv_widening_add.setVisibility(View.INVISIBLE);
        if (RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN) > 0
                || RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN) > 0) {
            tv_widening_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built after initUI, but the list is read only once the horizontal curve row is tapped, so
     * the dialog always sees it filled.
     */
    private void initData() {
        dialogData = new ArrayList<>();
        dialogData.add(getString(R.string.intersection_method));
        dialogData.add(getString(R.string.element_method));
        dialogData.add(getString(R.string.coordinate_method));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In add mode a fresh design is started through startRoadDesign and the title stays plain.
        // Any other action keeps the stored design and appends "-" plus the current mode's name to
        // the title; a mode matching none of the three leaves the title plain.
        isAdd = "Add".compareTo(getIntent().getAction()) == 0;
        if (isAdd) {
            setTitle(R.string.road_design);
            RoadDesignManage.GetInstance().startRoadDesign();
        } else {
            String titleText = getString(R.string.road_design);
            DesignMode design = RoadConfigManager.getInstance().getDesignMode();
            if (design == DesignMode.DESIGN_MODE_INTERSECTION) {
                titleText += "-" + getString(R.string.TitleSettingRoadDesignTypeIntersect);
            } else if (design == DesignMode.DESIGN_MODE_COORDINATE) {
                titleText += "-" + getString(R.string.TitleSettingRoadDesignTypeCoordinate);
            } else if (design == DesignMode.DESIGN_MODE_ELEMENT) {
                titleText += "-" + getString(R.string.TitleSettingRoadDesignTypeElement);
            }
            setTitle(titleText);
        }
        // initUI also runs initView, so the markers, and any wipe of dependent data, already
        // happen during onCreate.
        initUI();
        initData();
    }

    /**
     * Returns true after showing a tip when no horizontal curve data exists in any of the three
     * modes, and callers then return without opening their screen. Unlike initView, it checks all
     * three counts regardless of the current mode, so element data alone passes this check even in
     * intersection mode.
     */
    private boolean check() {
        if (RoadDesignManage.GetInstance().getIntersectionCount() <= 0 &&
                RoadDesignManage.GetInstance().getElementCount() <= 0 &&
                RoadDesignManage.GetInstance().getCoordinateCount() <= 0) {
            ShowTipsInfo(getString(R.string.RoadDesignNoFlatCurveTips));
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the editor for the current design mode with request code 100, so onActivityResult
        // sees its result. When no mode matches, a picker of the three methods appears instead,
        // and its choices open the editors through their lanch methods, not through
        // startActivityForResult here.
        if (id == R.id.ll_horizontalCurve) {
            DesignMode design = RoadConfigManager.getInstance().getDesignMode();
            Intent intent = null;
            if (design == DesignMode.DESIGN_MODE_INTERSECTION) {
                intent = new Intent(this, RoadDesignNewIntersectFile.class);
                startActivityForResult(intent, 100);
            } else if (design == DesignMode.DESIGN_MODE_COORDINATE) {
                intent = new Intent(this, RoadDesignNewCoordinateFile.class);
                startActivityForResult(intent, 100);
            } else if (design == DesignMode.DESIGN_MODE_ELEMENT) {
                intent = new Intent(this, RoadDesignNewElementFile.class);
                startActivityForResult(intent, 100);
            } else {
                SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(this, getString(R.string.horizontal_curve_design),
                        R.layout.skin_project_dialog_manager_list_item, dialogData, -1, onSelectListener);
                simpleOperaDialog.show();
            }
        } else if (id == R.id.ll_verticalCurve) {
            if (check()) {
                return;
            }
            VerticalCurveDesignActivity.lanch(this);
        } else if (id == R.id.ll_crossSectional) {
            if (check()) {
                return;
            }
            StandardCrossSectionalActivity.lanch(this);
        } else if (id == R.id.ll_sideSlope) {
            Intent intent = new Intent();
            intent.setClass(this, SideSlopPopupWindow.class);
            startActivity(intent);
        } else if (id == R.id.ll_ultraHigh) {
            if (check()) {
                return;
            }
            if (RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_LEFT) <= 0 &&
                    RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_RIGHT) <= 0) {
                ShowTipsInfo(getString(R.string.RoadDesignNoStandardSectionTips));
            } else {
                Intent intent = new Intent(this, UltraHighActivity.class);
                intent.setAction("SuperHigh");
                startActivity(intent);
            }
        } else if (id == R.id.ll_widening) {
            if (check()) {
                return;
            }
            if (RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_LEFT) <= 0 &&
                    RoadDesignManage.GetInstance().getStandardSectionPlateCount(SectionDirection.SECTION_DIRECTION_RIGHT) <= 0) {
                ShowTipsInfo(getString(R.string.RoadDesignNoStandardSectionTips));
            } else {
                Intent intent = new Intent(this, WideningActivity.class);
                intent.setAction("Widen");
                startActivity(intent);
            }
        } else if (id == R.id.ll_brokenChain) {
            // Broken chain and check calculation are guarded only by the horizontal curve check.
            if (check()) {
                return;
            }
            BrokenChainListActivity.lanch(this);
        } else if (id == R.id.ll_checkingCalculation) {
            if (check()) {
                return;
            }
            CheckCalculationActivity.lanch(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.ll_horizontalCurve) {
            // Greys the row label while pressed and restores it on release or cancel. Other actions leave
            // the colour unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvHorizontalCurve.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvHorizontalCurve.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        } else if (id == R.id.ll_verticalCurve) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvVerticalCurve.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvVerticalCurve.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        } else if (id == R.id.ll_crossSectional) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvCrossSectional.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvCrossSectional.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        } else if (id == R.id.ll_brokenChain) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvBrokenChain.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvBrokenChain.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        } else if (id == R.id.ll_sideSlope) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvSideSlope.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvSideSlope.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        } else if (id == R.id.ll_ultraHigh) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvUltraHigh.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvUltraHigh.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        } else if (id == R.id.ll_widening) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvWidening.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvWidening.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        } else if (id == R.id.ll_checkingCalculation) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    tvCheckingCalculation.setTextColor(getResources().getColor(R.color.text_color_808080));
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    tvCheckingCalculation.setTextColor(getResources().getColor(R.color.color2F2D2A));
                }
                break;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Positions follow the order of dialogData: 0 opens intersection, 1 opens element and 2 opens
     * coordinate. Any other position does nothing.
     */
    SimpleOperaDialog.OnSelectListener onSelectListener = new SimpleOperaDialog.OnSelectListener() {
        @Override
        public void onSelect(int postion) {
            switch (postion) {
                case 0: {
                    RoadDesignNewIntersectFile.lanch(RoadDesignActivity.this);
                }
                break;
                case 1: {
                    RoadDesignNewElementFile.lanch(RoadDesignActivity.this);
                }
                break;
                case 2: {
                    RoadDesignNewCoordinateFile.lanch(RoadDesignActivity.this);
                }
                break;
            }
        }
    };

    /**
     * Deletes every vertical curve, standard section plate, broken chain, heighten and widen
     * change section and side slope. Each list runs from its last index down to 0, so the indices
     * still to be visited stay valid even if a removal shifts later entries down.
     */
    private void deleteAllDesign() {
        for (int i = RoadDesignManage.GetInstance().getVerticalCurveCount() - 1; i >= 0; --i) {
            RoadDesignManage.GetInstance().deleteVerticalCurve(i);
        }
        // The standard sections are read into a VectorPlate only to learn how many plates each
        // side has; the deletes themselves go by index.
        VectorPlate vectorPlate = new VectorPlate();
        RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_LEFT, vectorPlate);
        for (int index = vectorPlate.size() - 1; index >= 0; --index) {
            RoadDesignManage.GetInstance().deleteStandardSectionPlate(SectionDirection.SECTION_DIRECTION_LEFT, index);
        }
        VectorPlate vectorPlateRight = new VectorPlate();
        RoadDesignManage.GetInstance().getStandardSection(SectionDirection.SECTION_DIRECTION_RIGHT, vectorPlateRight);
        for (int index = vectorPlateRight.size() - 1; index >= 0; --index) {
            RoadDesignManage.GetInstance().deleteStandardSectionPlate(SectionDirection.SECTION_DIRECTION_RIGHT, index);
        }
        for (int i = RoadDesignManage.GetInstance().getBrokenChainCount() - 1; i >= 0; --i) {
            RoadDesignManage.GetInstance().deleteBrokenChain(i);
        }
        for (int i = RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) - 1; i >= 0; --i) {
            RoadDesignManage.GetInstance().deleteChangeSection(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN, i);
        }
        for (int i = RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) - 1; i >= 0; --i) {
            RoadDesignManage.GetInstance().deleteChangeSection(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN, i);
        }
        for (int i = RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN) - 1; i >= 0; --i) {
            RoadDesignManage.GetInstance().deleteChangeSection(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN, i);
        }
        for (int i = RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN) - 1; i >= 0; --i) {
            RoadDesignManage.GetInstance().deleteChangeSection(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN, i);
        }

        // Left and right side slopes are stored per mark (dig or fill). Each entry's own mark is
        // passed with the last index still held under that mark, so deletion runs from the last
        // index down within each mark.
        List<SideSlopJava> vectorPlate1 = RoadDesignManage.GetInstance().getMoudleSideSlop(SectionDirection.SECTION_DIRECTION_LEFT);
        // For example, suppose the left list holds marks [DIG, FILL, DIG], which is two dig slopes
        // and one fill. Index 2 deletes dig slope 1, index 1 deletes fill slope 0 and index 0
        // deletes dig slope 0, leaving none.
        for (int index = vectorPlate1.size() - 1; index >= 0; --index) {
            RoadDesignManage.GetInstance().deleteSideSlope(SectionDirection.SECTION_DIRECTION_LEFT, vectorPlate1.get(index).getSlopeMark(),
                    RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_LEFT, vectorPlate1.get(index).getSlopeMark()) - 1);
        }
        List<SideSlopJava> vectorPlateRight1 = RoadDesignManage.GetInstance().getMoudleSideSlop(SectionDirection.SECTION_DIRECTION_RIGHT);
        for (int index = vectorPlateRight1.size() - 1; index >= 0; --index) {
            RoadDesignManage.GetInstance().deleteSideSlope(SectionDirection.SECTION_DIRECTION_RIGHT, vectorPlateRight1.get(index).getSlopeMark(),
                    RoadDesignManage.GetInstance().getSideSlopeCount(SectionDirection.SECTION_DIRECTION_RIGHT, vectorPlateRight1.get(index).getSlopeMark()) - 1);
        }
    }


    @Override
    public void finish() {
        onSave();
        super.finish();
    }

    /**
     * Points RoadDesignManage at the road file, then copies the current settings into the matching
     * configs. For example, road name "R1" gives the road data directory plus "/R1.road". A null
     * name becomes empty: the path is still set, to a file named ".road" in that directory, and
     * the method then returns before touching any config or setting a result.
     */
    private void onSave() {
        String roadName = RoadConfigManager.getInstance().getRoadName();
        if (roadName == null) {
            roadName = "";
        }
        String roadFile = ProjectManage.GetInstance().GetRoadDataDirectory() + "/" + roadName + ".road";
        RoadDesignManage.GetInstance().setFilePath(roadFile);
        if (roadName.isEmpty()) {
            return;
        }
        // The outcome of saveExtraStakeToProject is kept and written into each matching config as
        // the vali flag.
        boolean vali = RoadDesignManage.GetInstance().saveExtraStakeToProject();
        String configBAK = ProjectManage.GetInstance().GetProjectConfigDirectory();
        // Mode, interval and start mileage are captured before the loop, because each readConfig
        // in the loop replaces the singleton's state with the file just read. configBAK is kept so
        // the project config can be read back afterwards.
        DesignMode design = RoadConfigManager.getInstance().getDesignMode();
        double distantce = RoadConfigManager.getInstance().getMileageInterval();
        double mileage = RoadConfigManager.getInstance().getStartMileage();
        File file = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        File[] tempList = file.listFiles();
        // Write the current design settings into every road config with the same road name
        for (int i = 0; i < tempList.length; i++) {
            // Each entry in the project data directory is treated as a road folder holding a file
            // named Config. An entry whose config gives a null road name is skipped.
            String configFile = tempList[i].getPath() + "/Config";
            RoadConfigManager.getInstance().readConfig(configFile);
            if (RoadConfigManager.getInstance().getRoadName() == null) {
                continue;
            }
            // Only the four captured values are set; the rest of each matching config is kept as
            // read, then written back to the same file.
            if (RoadConfigManager.getInstance().getRoadName().equals(roadName)) {
                RoadConfigManager.getInstance().setVali(vali);
                RoadConfigManager.getInstance().setDesignMode(design);
                RoadConfigManager.getInstance().setMileageInterval(distantce);
                RoadConfigManager.getInstance().setStartMileage(mileage);
                RoadConfigManager.getInstance().saveConfig(configFile);
            }
        }
        // Reloads the singleton from the project config directory so it no longer holds whichever
        // road config the loop read last.
        RoadConfigManager.getInstance().readConfig(configBAK);
        // RESULT_OK with an empty intent is set only when a road name exists.
        setResult(RESULT_OK, new Intent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any non-null returned intent triggers onSave, whatever the request or result code, so a
        // return from a horizontal curve editor (request 100) writes the configs at once.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            onSave();
        }
    }

}
