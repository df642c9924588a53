/*
 * Lists and edits the plates on the left side of a standard road cross-section, which are stored
 * in the RoadDesignManage singleton and read back by index for each row, column by column. Rows
 * are added or edited through a DialogFrame whose UiViewListner (mode 0 add, 1 edit) copies the
 * dialog's text fields into string fields and writes a Plate on confirm. Single and batch deletes
 * work on indexes: mnSeclectItem from the last row tap, and indextList for positions gathered by
 * deleteItem. Every add, edit and delete first goes through isNeedNotify, which may show a warning
 * and then run the operation itself on confirm. The cross slope can be typed as a percent or as
 * 1:N, and is always saved as a percent.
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

public class LeftSideSectionFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    private TextView[] tvUnits;

    private SkinCustomEditext et_name;
    private SkinCustomDistanceEditext et_width;
    private SkinCustomDistanceEditext et_crossSlope;
    private SkinCustomDistanceEditext et_roadTeeth;

    private String etName;
    private String etWidth;
    private String etCrossSlop;
    private String etRoadTeeth;

    /**
     * Row index of the last tap, used by edit and single delete; -1 until a row is tapped.
     */
    private int mnSeclectItem = -1;

    private SectionDirection plateDirection = SectionDirection.SECTION_DIRECTION_LEFT;

    private double dCrossSlope;

    /**
     * Positions gathered by deleteItem for a batch delete; emptied after the delete or when the
     * warning is cancelled.
     */
    private List<Integer> indextList = new ArrayList<>();

    private DialogFrame dialogFrame;


    /**
     * Preset plate names offered by the name picker; choosing one sets et_name, and its watcher
     * updates etName.
     */
    private ArrayList<String> getAllName() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.motor_vehicle_lane));
        data.add(getResources().getString(R.string.side_walk));
        data.add(getResources().getString(R.string.green_belt));
        data.add(getResources().getString(R.string.Non_motorized_lane));
        data.add(getResources().getString(R.string.hard_road_shoulder));
        data.add(getResources().getString(R.string.dirt_road_shoulder));
        data.add(getResources().getString(R.string.traffic_lane));
        data.add(getResources().getString(R.string.middle_separation_lane));
        return data;
    }

    /**
     * The list order gives the picker's selectMode, so index 0 is percent and 1 is 1:N, matching
     * selectSlopeType.
     */
    private ArrayList<String> getAllSymbol() {
        ArrayList<String> symbols = new ArrayList<>();
        symbols.add("%");
        symbols.add("1:N");
        return symbols;
    }

    /**
     * Opens the edit dialog for mnSeclectItem directly, unless isNeedNotify(2) has shown the
     * warning, which then opens it on confirm.
     */
    private void onEditPoint() {
        if (!isNeedNotify(2)) {
            dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.menu_edit), R.layout.dialog_add_standard_cross_section, R.style.DialogBlackBgStyle, new UiViewListner(1));
            dialogFrame.show();
        }
    }


    /**
     * Deletes each index in indextList in the order it was added, then refreshes the list. If a
     * warning is shown, opera 3 repeats the same loop on confirm.
     */
    @Override
    protected void afterDelete() {
        if (!isNeedNotify(3)) {
            for (int i = 0; i < indextList.size(); i++) {
                RoadDesignManage.GetInstance().deleteStandardSectionPlate(plateDirection, indextList.get(i));
            }
            indextList.clear();
            notifyDataAdapter();
        }
    }

    @Override
    protected void deleteItem(int position) {
        indextList.add(position);
    }

    /**
     * Row count comes straight from the manager for this side, so the list always shows the stored
     * state.
     */
    @Override
    public int getCountItem() {
        return RoadDesignManage.GetInstance().getStandardSectionPlateCount(plateDirection);
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        // oldCrossSlop is reset so a slope remembered from an earlier dialog cannot replace a
        // value in this new one.
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(v -> {
            if (!isNeedNotify(1)) {
                oldCrossSlop = 0;
                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.increase), R.layout.dialog_add_standard_cross_section, R.style.DialogBlackBgStyle, new UiViewListner(0));
                dialogFrame.show();
            }
        });
    }

    /**
     * Returns false when no heighten or widen change section exists on either side, so the caller
     * goes ahead itself. Otherwise it shows the standCrossTips warning and returns true, and the
     * action named by opera runs only on confirm: 0 deletes the selected row, 1 opens the add
     * dialog, 2 opens the edit dialog, 3 runs the batch delete.
     */
    public boolean isNeedNotify(int opera) {
        if (RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) > 0 ||
                RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_HEIGHTEN) > 0 ||
                RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_LEFT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN) > 0 ||
                RoadDesignManage.GetInstance().getChangeSectionCount(SectionDirection.SECTION_DIRECTION_RIGHT, ChangeSectionMark.CHANGESECTION_MARK_WIDEN) > 0) {
        } else {
            return false;
        }
        final SimpleTipsDialog dialog = new SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
        dialog.show();
        dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {

            @Override
            public void onCancle() {
                // Cancelling drops any pending batch positions, so a later batch delete will not
                // remove them.
                indextList.clear();
                dialog.dismiss();
            }

            @Override
            public void onComfirm() {
                if (opera == 0) {
                    onDeleteItem();
                } else if (opera == 1) {
                    dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.increase), R.layout.dialog_add_standard_cross_section, R.style.DialogBlackBgStyle, new UiViewListner(0));
                    dialogFrame.show();
                } else if (opera == 2) {
                    dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.menu_edit), R.layout.dialog_add_standard_cross_section, R.style.DialogBlackBgStyle, new UiViewListner(1));
                    dialogFrame.show();
                } else if (opera == 3) {
                    for (int i = 0; i < indextList.size(); i++) {
                        RoadDesignManage.GetInstance().deleteStandardSectionPlate(plateDirection, indextList.get(i));
                    }
                    indextList.clear();
                    notifyDataAdapter();
                }
                dialog.dismiss();
            }
        });
        dialog.setTextTips(getResources().getString(R.string.standCrossTips));

        return true;

    }

    @Override
    protected void onDeleteItem() {
        // Removes the plate at mnSeclectItem for this side, so a row must be tapped first.
        RoadDesignManage.GetInstance().deleteStandardSectionPlate(plateDirection, mnSeclectItem);
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int position) {
        if (position < 0) {
            return;
        }
        mnSeclectItem = position;
        ArrayList<String> pairs = new ArrayList<>();
        pairs.add(getResources().getString(R.string.edit_template));
        pairs.add(getResources().getString(R.string.LayerManagerDelete));
        new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), pairs, -1, this).show();

    }

    @Override
    public void onSelect(int selectmode) {
        if (selectmode == 0) {
            onEditPoint();
        } else if (selectmode == 1) {
            // With no change sections, deleteTips handles the delete. If the warning is shown, its
            // confirm calls onDeleteItem directly.
            if (!isNeedNotify(0)) {
                deleteTips();
            }
        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        List<String> stringRes = new ArrayList<>();
        stringRes.add(getString(R.string.heading));
        stringRes.add(getString(R.string.width));
        stringRes.add(getString(R.string.cross_slope));
        stringRes.add(getString(R.string.road_teeth));

        ArrayList<String> value = new ArrayList<>();
        for (int nIndex = 0; nIndex < stringRes.size(); nIndex++) {
            value.add(stringRes.get(nIndex));
        }
        return value;
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        Plate plate = new Plate();
        RoadDesignManage.GetInstance().getStandardSectionPlate(plateDirection, position, plate);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(plate.getName());
        strings.add(ControlGlobalConstant.showDistanceText(plate.getWidth()));
        strings.add(String.format(Locale.ENGLISH, CommonFunction.stringFormat_4, plate.getSlopeRatio()));
        strings.add(ControlGlobalConstant.showDistanceText(plate.getDHeight()));
        return strings;
    }

    /**
     * Unrounded slope from the last % / 1:N switch, kept so switching back gives the original
     * value instead of a rounded one.
     */
    private double oldCrossSlop;


    /**
     * Fills one add or edit dialog and saves it. A new instance is made per dialog, so
     * selectSlopeType starts at 0 (percent) each time.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        // 0 = percent, 1 = 1:N
        private int selectSlopeType;

        /**
         * 0 adds a new plate, 1 edits the plate at mnSeclectItem.
         */
        private int identify = 0;

        public UiViewListner(int i) {
            identify = i;
        }

        @Override
        public void coverView(View viewContent) {

            if (viewContent == null) {
                return;
            }

            LinearLayout ll_code = viewContent.findViewById(R.id.ll_code);
            LinearLayout ll_name = viewContent.findViewById(R.id.ll_name);

            // Both unit labels show the current distance unit, next to the width and road-teeth
            // fields.
            tvUnits = new TextView[2];
            tvUnits[0] = viewContent.findViewById(R.id.tvUnit0);
            tvUnits[1] = viewContent.findViewById(R.id.tvUnit1);
            tvUnits[0].setText(ControlGlobalConstant.getDistanceUnit());
            tvUnits[1].setText(ControlGlobalConstant.getDistanceUnit());

            et_name = viewContent.findViewById(R.id.et_name);
            SkinCustomEditext et_code = viewContent.findViewById(R.id.et_code);
            et_width = viewContent.findViewById(R.id.et_width);
            // The string fields start at "0.000" so onPositiveClick has a value to parse even if
            // the user never touches a field.
            etWidth = "0.000";

            et_crossSlope = viewContent.findViewById(R.id.et_crossSlope);
            etCrossSlop = "0.000";

            et_roadTeeth = viewContent.findViewById(R.id.et_roadTeeth);
            etRoadTeeth = "0.000";

            // Edit mode fills the fields from the stored plate. The slope is shown as the raw
            // stored percent, and dCrossSlope is seeded with it.
            if (identify == 1) {
                Plate plate = new Plate();
                RoadDesignManage.GetInstance().getStandardSectionPlate(plateDirection, mnSeclectItem, plate);
                if (!TextUtils.isEmpty(plate.getName())) {
                    et_name.setText(plate.getName());
                    etName = plate.getName();
                }
                et_width.setText(ControlGlobalConstant.showDistanceText(plate.getWidth()));
                etWidth = ControlGlobalConstant.showDistanceText(plate.getWidth());

                dCrossSlope = plate.getSlopeRatio();
                et_crossSlope.setText(String.valueOf(plate.getSlopeRatio()));
                etCrossSlop = String.valueOf(plate.getSlopeRatio());

                et_roadTeeth.setText(ControlGlobalConstant.showDistanceText(plate.getDHeight()));
                etRoadTeeth = ControlGlobalConstant.showDistanceText(plate.getDHeight());


            }

            int rl_code = R.id.rl_code;

            int[] id = {rl_code};

            for (int viewid : id) {
                // Switching the slope unit converts the field's number with 100 / x in both
                // directions, since N = 100 / percent. For example, 2 (%) becomes 50 (1:50), and
                // 50 becomes 2 again. Zero is left as zero to avoid dividing by it. Nothing
                // happens if the same unit is picked again.
                viewContent.findViewById(viewid).setOnClickListener(v -> {
                    new SelectWindow(getActivity(), getAllSymbol(), (selectMode, value) -> {
                        et_code.setText(value);
                        if (selectSlopeType != selectMode) {
                            dCrossSlope = ControlGlobalConstant.StringToDouble(Objects.requireNonNull(et_crossSlope.getText()).toString());
                            if (dCrossSlope != 0) {
                                // If the field still holds about the value produced by the last
                                // switch (within 0.001), the unrounded oldCrossSlop is used
                                // instead. For example, 3% becomes 33.33… and converts back to
                                // exactly 3.
                                if ((Math.abs(dCrossSlope - oldCrossSlop) <= 0.001) && oldCrossSlop != 0)
                                    dCrossSlope = oldCrossSlop;
                                dCrossSlope = 100 / dCrossSlope;
                                et_crossSlope.setText(CommonFunction.GetValueString(dCrossSlope));
                            }
                            oldCrossSlop = dCrossSlope;
                            selectSlopeType = selectMode;
                        }


                    }).show(ll_code);
                });
            }

            et_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // etName mirrors the trimmed field both before and after each edit. The value
                    // set in afterTextChanged is the one saved.
                    etName = et_name.getText().toString().trim();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    etName = et_name.getText().toString().trim();
                }
            });

            et_width.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // A lone "-" typed into the width field is cleared at once. Clearing fires
                    // this watcher again with empty text, which does nothing.
                    if (charSequence.toString().length() == 1 && charSequence.toString().equals("-")) {
                        et_width.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    etWidth = et_width.getText().toString().trim();
                }
            });

            et_roadTeeth.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    etRoadTeeth = et_roadTeeth.getText().toString().trim();
                }
            });

            et_crossSlope.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    etCrossSlop = et_crossSlope.getText().toString().trim();
                }
            });

            // The name button opens a picker of preset names anchored to ll_name.
            viewContent.findViewById(R.id.iv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SelectWindow(getActivity(), getAllName(), new SelectWindow.OnCodeSelectListener() {
                        @Override
                        public void onCodeSelected(int i1, String s) {
                            et_name.setText(s);
                        }
                    }).show(ll_name);
                }
            });
        }

        @Override
        public void onNegtiveClick() {
            // Closes the dialog without saving; nothing is written to the manager.
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            Plate plate = new Plate();
            // The name is checked on the field itself, not on etName. When it is empty, the dialog
            // stays open and nothing is saved.
            if (et_name.getText().toString().trim().isEmpty()) {
                // 请输入横断面名称
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputCrosseName), Toast.LENGTH_SHORT).show();
                return;
            }

            plate.setName(etName != null ? etName : "");
            plate.setWidth(etWidth != null ? ControlGlobalConstant.StringToDouble1(etWidth) : 0.0);
            plate.setDHeight(etRoadTeeth != null ? ControlGlobalConstant.StringToDouble1(etRoadTeeth) : 0.0);
            plate.setType("Undefine");

            // Percent is stored as typed. A 1:N value is turned into a percent as 1 / n * 100,
            // rounded through stringFormat_4 and parsed back; for example, n = 50 stores 2. An n
            // of 0 stores 0 to avoid dividing by zero.
            if (selectSlopeType == 0) {
                plate.setSlopeRatio(ControlGlobalConstant.StringToDouble(etCrossSlop));
            } else {
                double n = ControlGlobalConstant.StringToDouble(etCrossSlop);
                if (n != 0) {
                    plate.setSlopeRatio(ControlGlobalConstant.StringToDouble(String.format(Locale.ENGLISH, CommonFunction.stringFormat_4, 1.0 / n * 100)));
                } else {
                    plate.setSlopeRatio(0);
                }
            }

            // Add mode passes -1 as the position to addStandardSectionPlate. Edit mode replaces
            // the plate at mnSeclectItem.
            if (identify == 0)
                RoadDesignManage.GetInstance().addStandardSectionPlate(plate, plateDirection, -1);

            if (identify == 1) {
                RoadDesignManage.GetInstance().setStandardSectionPlate(plateDirection, mnSeclectItem, plate);
            }

            // The list is refreshed before the dialog closes, so the new or changed row appears at
            // once.
            notifyDataAdapter();
            dialogFrame.dismiss();
        }
    }
}
