/*
 * Lists and edits the right-side plates of a standard road cross section held by the
 * RoadDesignManage singleton, one row per plate showing name, width, cross slope and curb height.
 * Clicking a row stores its index in mnSeclectItem and offers edit or delete. The add button and
 * the edit choice open the same dialog layout, bound by an UiViewListner whose identify selects
 * add (0) or update (1). Before each add, edit or delete, isNeedNotify checks for widen or
 * heighten change sections on either side; if any exist it returns true, the caller stops, and the
 * action is replayed only when the user confirms the warning.
 */
package com.garnovex.moudleRoad.design.activity.crosssection.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;
import com.garnovex.road.ChangeSectionMark;
import com.garnovex.road.Plate;
import com.garnovex.road.SectionDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class RightSideSectionFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    /**
     * Index of the row last clicked, -1 until then; edit, single delete and the edit dialog's
     * prefill all read it, so it must be set before those run.
     */
    private int mnSeclectItem = -1;
    private SkinCustomEditext et_name;
    private SkinCustomDistanceEditext et_width;
    private SkinCustomDistanceEditext et_crossSlope;
    private SkinCustomDistanceEditext et_roadTeeth;
    private DialogFrame dialogFrame;
    /**
     * Fixed to the right side; every read and write to the plate store in this class passes it,
     * while isNeedNotify checks change sections of both sides.
     */
    private SectionDirection plateDirection = SectionDirection.SECTION_DIRECTION_RIGHT;
    private TextView[] tvUnits;
    /**
     * Trimmed text of the dialog editors, kept current by their TextWatchers; onPositiveClick
     * builds the plate from these strings rather than reading the widgets.
     */
    private String etName;
    private String etWidth;
    private String etCrossSlop;
    private String etRoadTeeth;
    /**
     * Working cross slope during a unit switch; oldCrossSlop holds the last converted value, with
     * 0 meaning there is no conversion to reuse.
     */
    private double dCrossSlope;
    private double oldCrossSlop;
    /**
     * Row indices queued by deleteItem and consumed, then cleared, by afterDelete or by the
     * confirm or cancel of the warning dialog.
     */
    private List<Integer> indextList = new ArrayList<>();

    @Override
    protected ArrayList<String> recreateHead() {
        // Column titles; their order must match the values getItemArraryList returns for each row.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.heading));
        titles.add(getString(R.string.width));
        titles.add(getString(R.string.cross_slope));
        titles.add(getString(R.string.road_teeth));

        return titles;
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        // A fresh Plate is filled in place by the store for this row index; the slope uses
        // Locale.ENGLISH so its text does not depend on the device locale.
        Plate plate = new Plate();
        RoadDesignManage.GetInstance().getStandardSectionPlate(plateDirection, position, plate);
        ArrayList<String> records = new ArrayList<>();
        records.add(plate.getName());
        records.add(ControlGlobalConstant.showDistanceText(plate.getWidth()));
        records.add(String.format(Locale.ENGLISH, CommonFunction.stringFormat_4, plate.getSlopeRatio()));
        records.add(ControlGlobalConstant.showDistanceText(plate.getDHeight()));
        return records;
    }

    @Override
    public int getCountItem() {
        // The count comes straight from the store, so it changes after each add or delete once
        // notifyDataAdapter refreshes the list.
        int count = RoadDesignManage.GetInstance().getStandardSectionPlateCount(plateDirection);

        return count;
    }

    @Override
    public void initData() {
        super.initData();

        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener
                (view -> {
                    // With change sections present, the warning opens the add dialog itself on
                    // confirm (type 1), so this handler must return to avoid opening it twice.
                    if (!isNeedNotify(1)) {

                    } else {
                        return;
                    }

                    // Reset so the unit switch in a new add dialog never reuses a slope converted
                    // in an earlier dialog.
                    oldCrossSlop = 0;
                    dialogFrame = new DialogFrame(getActivity(),
                            getResources().getString(R.string.increase),
                            R.layout.dialog_add_standard_cross_section,
                            R.style.DialogBlackBgStyle, new UiViewListner(0));
                    dialogFrame.show();
                });
    }

    @Override
    protected void onItemChlick(int currentItemIndex) {
        // Negative indices mean no row was hit and are ignored.
        if (currentItemIndex < 0) {
            return;
        }
        mnSeclectItem = currentItemIndex;

        ArrayList<String> items = new ArrayList<String>();
        items.add(getResources().getString(R.string.edit_template));
        items.add(getResources().getString(R.string.LayerManagerDelete));

        // Choice 0 edits and 1 deletes; onSelect receives the chosen index.
        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(),
                getResources().getString(R.string.please_select), items, -1, this);
        dialog.show();
    }

    @Override
    protected void onDeleteItem() {
        // If change sections exist, the warning dialog performs this delete on confirm (type 0),
        // so this path must return to avoid deleting twice.
        if (!isNeedNotify(0)) {

        } else {
            return;
        }

        RoadDesignManage.GetInstance().deleteStandardSectionPlate(plateDirection, mnSeclectItem);
        notifyDataAdapter();
    }


    private ArrayList<String> getAllSymbol() {
        // Options for the slope unit picker; position 0 is percent and 1 is 1:N, matching the
        // selectSlopeType values.
        ArrayList<String> allItems = new ArrayList<>();
        allItems.add("%");
        allItems.add("1:N");
        return allItems;
    }

    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        private int identify = 0;
        /**
         * 0 while the dialog shows percent, 1 after switching to 1:N; a new listener starts at 0,
         * so an edited plate is first shown in percent.
         */
        private int selectSlopeType = 0;

        public UiViewListner(int identify) {
            this.identify = identify;
        }

        @Override
        public void coverView(View view) {
            if (view == null) {
                return;
            }

            tvUnits = new TextView[2];
            tvUnits[0] = view.findViewById(R.id.tvUnit0);
            tvUnits[1] = view.findViewById(R.id.tvUnit1);

            tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());

            LinearLayout ll_name = view.findViewById(R.id.ll_name);
            LinearLayout ll_code = view.findViewById(R.id.ll_code);
            et_name = view.findViewById(R.id.et_name);
            SkinCustomEditext et_code = view.findViewById(R.id.et_code);
            et_width = view.findViewById(R.id.et_width);
            // Defaults used when the user never types in a field; the watchers overwrite them on
            // the first change.
            etWidth = "0.000";
            et_crossSlope = view.findViewById(R.id.et_crossSlope);
            etCrossSlop = "0.000";
            et_roadTeeth = view.findViewById(R.id.et_roadTeeth);
            etRoadTeeth = "0.000";

            // The prefill assigns the string fields directly because the watchers are only
            // registered below, so these setText calls do not reach them.
            if (identify == 1) {
                Plate plate = new Plate();
                RoadDesignManage.GetInstance()
                        .getStandardSectionPlate(plateDirection, mnSeclectItem,
                                plate);

                if (!TextUtils.isEmpty(plate.getName())) {
                    et_name.setText(plate.getName());
                    etName = plate.getName();
                }
                et_width.setText(ControlGlobalConstant.showDistanceText(plate.getWidth()));
                etWidth = ControlGlobalConstant.showDistanceText(plate.getWidth());
                // The slope is shown unformatted, in the percent form it is stored in.
                dCrossSlope = plate.getSlopeRatio();
                et_crossSlope.setText(String.valueOf(plate.getSlopeRatio()));
                etCrossSlop = String.valueOf(plate.getSlopeRatio());
                et_roadTeeth.setText(ControlGlobalConstant.showDistanceText(plate.getDHeight()));
                etRoadTeeth = ControlGlobalConstant.showDistanceText(plate.getDHeight());
            }


            // Choosing another unit converts the value in the slope editor; the two forms are
            // reciprocals scaled by 100, so 2 % becomes 100 / 2 = 50, i.e. 1:50, and 1:50 becomes
            // 2 %.
            view.findViewById(R.id.rl_code).setOnClickListener(v ->
                    new SelectWindow(getActivity(), getAllSymbol(), new SelectWindow.OnCodeSelectListener() {
                        @Override
                        public void onCodeSelected(int position, String symbol) {
                            et_code.setText(symbol);
                            if (selectSlopeType != position) {
                                // Re-reads the editor text, so a value typed after the last switch
                                // is the one converted.
                                dCrossSlope = ControlGlobalConstant.StringToDouble(Objects.requireNonNull(et_crossSlope.getText()).toString());
                                // A zero slope is left unconverted because 100 / 0 would give
                                // infinity; only the mode flag changes.
                                if (dCrossSlope != 0) {
                                    // Switching between % and 1:N; reuse the previous value when unchanged to avoid rounding drift
                                    if (Math.abs(dCrossSlope - oldCrossSlop) <= 0.001 && oldCrossSlop != 0) {
                                        dCrossSlope = oldCrossSlop;
                                    }
                                    // Example: 3 % gives 33.333…; if the shown text later reads
                                    // back within 0.001 of that stored value, the stored value is
                                    // inverted instead, giving exactly 3 again.
                                    dCrossSlope = 100.0 / dCrossSlope;
                                    et_crossSlope.setText(CommonFunction.GetValueString(dCrossSlope));
                                }
                                // Remembers the converted value so the next switch back can detect
                                // an unchanged field.
                                oldCrossSlop = dCrossSlope;
                                selectSlopeType = position;
                            }
                        }
                    }).show(ll_code));

            et_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The name is captured before and after each change, so etName follows the
                    // trimmed text.
                    etName = et_name.getText().toString().trim();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    etName = et_name.getText().toString().trim();
                }
            });

            et_width.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A field holding only a minus sign is emptied, so a width started with a
                    // minus is rejected.
                    if (s.toString().length() == 1 && s.toString().equals("-")) {
                        et_width.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    etWidth = et_width.getText().toString().trim();
                }
            });

            et_roadTeeth.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    etRoadTeeth = et_roadTeeth.getText().toString().trim();
                }
            });

            et_crossSlope.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    etCrossSlop = et_crossSlope.getText().toString().trim();
                }
            });

            // Picks a preset lane type name; setting et_name fires its watcher, which updates
            // etName.
            view.findViewById(R.id.iv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SelectWindow(getActivity(), getAllName(), new SelectWindow.OnCodeSelectListener() {
                        @Override
                        public void onCodeSelected(int position, String symbol) {
                            et_name.setText(symbol);
                        }
                    }).show(ll_name);
                }
            });
        }

        @Override
        public void onPositiveClick() {
            Plate plate = new Plate();

            // The check reads the widget, while the plate is built from etName, which the name
            // watcher keeps in step with it.
            if (et_name.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.pleaseInputCrosseName),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The null fallbacks cover fields never set by a watcher or by the prefill.
            plate.setName(etName != null ? etName : "");
            plate.setWidth(etWidth != null ? ControlGlobalConstant.StringToDouble1(etWidth) : 0.0);
            plate.setDHeight(etRoadTeeth != null ? ControlGlobalConstant.StringToDouble1(etRoadTeeth) : 0.0);
            plate.setType("Undefine");
            // Slope is stored in percent; 1:N input is inverted, e.g. 1:50 gives 1 / 50 * 100 = 2,
            // then formatted with stringFormat_4 and parsed back, so it is rounded to that format;
            // a 0 rate stores 0.
            if (selectSlopeType == 0) {
                plate.setSlopeRatio(ControlGlobalConstant.StringToDouble(etCrossSlop));
            } else {
                double rate = ControlGlobalConstant.StringToDouble(etCrossSlop);
                if (rate != 0)
                    plate.setSlopeRatio(ControlGlobalConstant.StringToDouble(String.format(Locale.ENGLISH, CommonFunction.stringFormat_4, 1 / rate * 100)));
                else plate.setSlopeRatio(0.0);
            }

            // Add mode appends with position -1, edit mode overwrites the selected row; the list
            // refreshes and the dialog closes only here, while an empty name returns early and
            // keeps the dialog open.
            if (identify == 0) {
                RoadDesignManage.GetInstance().addStandardSectionPlate(plate, plateDirection, -1);
            }

            if (identify == 1) {
                RoadDesignManage.GetInstance()
                        .setStandardSectionPlate(plateDirection, mnSeclectItem, plate);
            }

            notifyDataAdapter();
            dialogFrame.dismiss();
        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }
    }

    @Override
    public void onSelect(int item) {
        if (item < 0) {
            return;
        }

        switch (item) {
            case 0:
                onEditPoint();
                break;
            case 1:
                deleteTips();
                break;
        }
    }

    private void onEditPoint() {
        // Same interception as adding, with type 2 replaying the edit dialog on confirm.
        if (!isNeedNotify(2)) {

        } else {
            return;
        }

        dialogFrame = new DialogFrame(getActivity(),
                getResources().getString(R.string.menu_edit),
                R.layout.dialog_add_standard_cross_section,
                R.style.DialogBlackBgStyle, new UiViewListner(1));
        dialogFrame.show();
    }

    // Warns before changing the standard section while widen/heighten change sections exist
    public boolean isNeedNotify(int type) {
        // Any positive count among the four combinations of side and change type triggers the
        // warning; when none is positive, false lets the caller carry on at once.
        if (RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT,
                ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) <= 0 &&
                RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT,
                        ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) <= 0 &&
                RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT,
                        ChangeSectionMark.CHANGESECTION_MARK_WIDEN) <= 0 &&
                RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT,
                        ChangeSectionMark.CHANGESECTION_MARK_WIDEN) <= 0) {
            return false;
        }

        // The warning is answered later, so true tells the caller to stop; the requested action
        // then runs in onComfirm according to type: 0 single delete, 1 add dialog, 2 edit dialog,
        // 3 queued deletes.
        SimpleTipsDialog simpleTipsDialog = new SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips),
                R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
        simpleTipsDialog.show();
        simpleTipsDialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
            @Override
            public void onComfirm() {
                if (type == 0) {
                    RoadDesignManage.GetInstance().deleteStandardSectionPlate(plateDirection, mnSeclectItem);
                    notifyDataAdapter();
                } else if (type == 1) {
                    dialogFrame = new DialogFrame(getActivity(),
                            getResources().getString(R.string.increase),
                            R.layout.dialog_add_standard_cross_section,
                            R.style.DialogBlackBgStyle, new UiViewListner(0));
                    dialogFrame.show();
                } else if (type == 2) {
                    dialogFrame = new DialogFrame(getActivity(),
                            getResources().getString(R.string.menu_edit),
                            R.layout.dialog_add_standard_cross_section,
                            R.style.DialogBlackBgStyle, new UiViewListner(1));
                    dialogFrame.show();
                } else if (type == 3) {
                    // Deletes the queued indices in the order they were collected, then empties
                    // the queue.
                    for (int i = 0; i < indextList.size(); i++) {
                        RoadDesignManage.GetInstance().deleteStandardSectionPlate(plateDirection, indextList.get(i));
                    }
                    indextList.clear();
                    notifyDataAdapter();
                }

                simpleTipsDialog.dismiss();
            }

            @Override
            public void onCancle() {
                // Cancel drops any queued deletes so a later afterDelete does not apply them.
                indextList.clear();
                simpleTipsDialog.dismiss();
            }
        });
        simpleTipsDialog.setTextTips(getResources().getString(R.string.standCrossTips));
        return true;
    }

    /**
     * Preset names for the name picker in the dialog.
     */
    private ArrayList<String> getAllName() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.motor_vehicle_lane));
        items.add(getResources().getString(R.string.side_walk));
        items.add(getResources().getString(R.string.green_belt));
        items.add(getResources().getString(R.string.Non_motorized_lane));
        items.add(getResources().getString(R.string.hard_road_shoulder));
        items.add(getResources().getString(R.string.dirt_road_shoulder));
        items.add(getResources().getString(R.string.traffic_lane));
        items.add(getResources().getString(R.string.middle_separation_lane));

        return items;
    }

    @Override
    protected void deleteItem(int currentItemIndex) {
        // Only records the index; nothing is removed until afterDelete runs.
        indextList.add(currentItemIndex);
    }

    @Override
    protected void afterDelete() {
        // With change sections present, deleting the queue is left to the warning's confirm (type
        // 3), and the queue stays filled until the user answers.
        if (!isNeedNotify(3)) {

        } else {
            return;
        }

        for (int i = 0; i < indextList.size(); i++) {
            RoadDesignManage.GetInstance().deleteStandardSectionPlate(plateDirection, indextList.get(i));
        }
        indextList.clear();
        notifyDataAdapter();
    }
}
