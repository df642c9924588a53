/*
 * Lists the bridge slope entries that RoadDesignManage holds for the host activity's location and
 * side, and lets the user add, edit or delete them through a dialog. initListData rebuilds the
 * local list from the manager by count and index, and each successful add or edit calls it again
 * instead of patching the list. A row tap stores mSelectItem and opens an edit/delete menu, and
 * that same field then picks the entry the edit dialog prefills and the entry that delete removes.
 * A direction of 0 from the activity maps to the left side, and any other value maps to the right.
 */
package com.peldeno.modulebridge.fragment;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.modulebridge.R;
import com.peldeno.modulebridge.activity.BridgeSlopeDesignActivity;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.road.BridgeSlopData;
import com.garnovex.road.SectionDirection;

import java.util.ArrayList;
import java.util.List;

public class BridgeSlopeDesignFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {
    private BridgeSlopeDesignActivity bridgeSlopeDesignActivity;
    /**
     * Local copy of the entries in manager order, so a position here is also the manager index
     * used by set and delete.
     */
    private List<BridgeSlopData> bridgeSlopDataList;
    /**
     * Position of the last tapped row, written in onItemChlick before the menu opens and read by
     * the edit dialog, setBridgeSlopData and delBridgeSlopData.
     */
    private int mSelectItem;
    private DialogFrame dialogFrame;
    private UiViewListner viewListner;

    /**
     * Fills and reads the add/edit dialog; identify 0 appends a new entry, 1 replaces the entry at
     * mSelectItem.
     */
    public class UiViewListner implements DialogFrame.ICoverContainLayer {

        private EditText etSlopeGrade, etA1, etB1;
        private int identify;

        public UiViewListner(int identify) {
            this.identify = identify;
        }

        @Override
        public void coverView(final View containLayer) {
            if (containLayer == null)
                return;
            etSlopeGrade = containLayer.findViewById(R.id.etSlopeGrade);
            etA1 = containLayer.findViewById(R.id.etA1);
            etB1 = containLayer.findViewById(R.id.etB1);
            TextView tvUnitX = containLayer.findViewById(R.id.tvUnitX);
            TextView tvUnitY = containLayer.findViewById(R.id.tvUnitY);
            tvUnitX.setText(ControlGlobalConstant.getDistanceUnit());
            tvUnitY.setText(ControlGlobalConstant.getDistanceUnit());
            // Edit mode prefills from bridgeSlopDataList, whose axes initListData has already
            // swapped back, so the user sees a1 and b1 in entry order.
            if (identify == 1) {
                BridgeSlopData slopData = bridgeSlopDataList.get(mSelectItem);
                etSlopeGrade.setText(String.valueOf(slopData.getSize()));
                etA1.setText(ControlGlobalConstant.showDistanceText(slopData.getXParam()));
                etB1.setText(ControlGlobalConstant.showDistanceText(slopData.getYParam()));
            }
        }

        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            // Only the slope grade field is required before saving.
            if (etSlopeGrade.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputPileNum), Toast.LENGTH_SHORT).show();
            } else {
                // The dialog closes before the manager call, so on a rejected add or edit the user
                // gets only the tip.
                dialogFrame.dismiss();
                BridgeSlopData slopData = new BridgeSlopData();
                slopData.setSize(Integer.parseInt(etSlopeGrade.getText().toString()));
                // a negative b1 is stored with the two axes swapped and flagged by index 1
                if (ControlGlobalConstant.StringToDouble1(etB1.getText().toString()) < 0) {
                    // Example: a1 = 2, b1 = -3 is stored as X = -3, Y = 2 with index 1, and
                    // initListData turns it back into X = 2, Y = -3 for display.
                    slopData.setXParam(ControlGlobalConstant.StringToDouble1(etB1.getText().toString()));
                    slopData.setYParam(ControlGlobalConstant.StringToDouble1(etA1.getText().toString()));
                    slopData.setIndex(1);
                } else {
                    slopData.setXParam(ControlGlobalConstant.StringToDouble1(etA1.getText().toString()));
                    slopData.setYParam(ControlGlobalConstant.StringToDouble1(etB1.getText().toString()));
                    slopData.setIndex(0);
                }
                if (identify == 0) {
                    // Passing the current list size as the position appends the entry after the
                    // existing ones.
                    if (RoadDesignManage.GetInstance().addBridgeSlopData(bridgeSlopeDesignActivity.getLocation(), bridgeSlopDataList.size(),
                            bridgeSlopeDesignActivity.getDirection() == 0 ? SectionDirection.SECTION_DIRECTION_LEFT : SectionDirection.SECTION_DIRECTION_RIGHT,
                            slopData)) {
                        initListData();
                    }else {
                        ShowTipsInfo(getString(R.string.hint_add));
                    }
                } else if (identify == 1) {
                    // Replaces the entry at the tapped row for the same location and side.
                    if (RoadDesignManage.GetInstance().setBridgeSlopData(bridgeSlopeDesignActivity.getLocation(), mSelectItem,
                            bridgeSlopeDesignActivity.getDirection() == 0 ? SectionDirection.SECTION_DIRECTION_LEFT : SectionDirection.SECTION_DIRECTION_RIGHT,
                            slopData)) {
                        initListData();
                    } else {
                        ShowTipsInfo(getString(R.string.hint_edit));
                    }
                }
            }
        }
    }

    public void refreshData() {

    }

    /**
     * Header order must match the cell order built in getItemArraryList: a1, b1, then slope grade.
     */
    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headdata = new ArrayList<>();
        headdata.clear();
        headdata.add(getString(R.string.major_semi_axis_a1));
        headdata.add(getString(R.string.minor_semi_axis_b1));
        headdata.add(getString(R.string.slope_grade));
        return headdata;
    }

    /**
     * X and Y go through the distance formatter, while the slope grade is shown as the stored
     * integer.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> dataSource = new ArrayList<String>();
        BridgeSlopData bridgeSlopData = bridgeSlopDataList.get(position);
        dataSource.add(ControlGlobalConstant.showDistanceText(bridgeSlopData.getXParam()));
        dataSource.add(ControlGlobalConstant.showDistanceText(bridgeSlopData.getYParam()));
        dataSource.add(String.valueOf(bridgeSlopData.getSize()));
        return dataSource;
    }

    @Override
    public void initData() {
        super.initData();
        // The host must be BridgeSlopeDesignActivity, because every manager call takes its
        // location and direction.
        bridgeSlopeDesignActivity = (BridgeSlopeDesignActivity) getActivity();
        // getCountItem treats a null list as empty, which covers adapter calls made before this
        // line runs.
        bridgeSlopDataList = new ArrayList<>();
        View rl_layoutHead = mRootView.findViewById(R.id.rl_title);
        rl_layoutHead.setVisibility(View.GONE);
        mRootView.findViewById(com.peldeno.custombasicui.R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(com.peldeno.custombasicui.R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh listener and dialog on each click means the fields start empty and
                // identify is 0.
                viewListner = new UiViewListner(0);
                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.LayerManaerAdd), R.layout.dialog_add_slope, R.style.DialogBlackBgStyle, viewListner);
                dialogFrame.show();
            }
        });
        initListData();
    }

    /**
     * Clears the list, asks the manager for the count on the current location and side, fills a
     * new BridgeSlopData for each index in order, then refreshes the adapter.
     */
    public void initListData() {
        bridgeSlopDataList.clear();
        int pileNum = RoadDesignManage.GetInstance().getBridgeSlopDataCount(bridgeSlopeDesignActivity.getLocation(),
                bridgeSlopeDesignActivity.getDirection() == 0 ? SectionDirection.SECTION_DIRECTION_LEFT : SectionDirection.SECTION_DIRECTION_RIGHT);
        for (int i = 0; i < pileNum; i++) {
            BridgeSlopData bridgeSlopData = new BridgeSlopData();
            RoadDesignManage.GetInstance().getBridgeSlopData(bridgeSlopeDesignActivity.getLocation(), i,
                    bridgeSlopeDesignActivity.getDirection() == 0 ? SectionDirection.SECTION_DIRECTION_LEFT : SectionDirection.SECTION_DIRECTION_RIGHT,
                    bridgeSlopData);
            // entries flagged with index 1 were stored with swapped axes
            if (bridgeSlopData.getIndex() == 1) {
                double xParm = bridgeSlopData.getXParam();
                bridgeSlopData.setXParam(bridgeSlopData.getYParam());
                bridgeSlopData.setYParam(xParm);
            }
            bridgeSlopDataList.add(bridgeSlopData);
        }
        notifyDataAdapter();
    }

    @Override
    protected void onDeleteItem() {
        // The manager deletes first, and the row leaves the local list only on success, so local
        // positions stay aligned with manager indexes without a reload.
        if (RoadDesignManage.GetInstance().delBridgeSlopData(bridgeSlopeDesignActivity.getLocation(), mSelectItem,
                bridgeSlopeDesignActivity.getDirection() == 0 ? SectionDirection.SECTION_DIRECTION_LEFT : SectionDirection.SECTION_DIRECTION_RIGHT)) {
            bridgeSlopDataList.remove(mSelectItem);
            notifyDataAdapter();
        }else {
            ShowTipsInfo(getString(R.string.hint_delete));
        }
    }


    public void onEditPoint() {
        // Identify 1 makes coverView prefill from the tapped row and makes onPositiveClick replace
        // that row.
        viewListner = new UiViewListner(1);
        dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.LayerManaerAdd), R.layout.dialog_add_slope, R.style.DialogBlackBgStyle, viewListner);
        dialogFrame.show();
    }

    @Override
    protected void onItemChlick(int i) {
        // Must be stored before the menu shows, since onSelect acts on mSelectItem.
        mSelectItem = i;
        ArrayList<String> menuStrList = new ArrayList<>();
        menuStrList.add(getResources().getString(R.string.edit_template));
        menuStrList.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), menuStrList, -1, this);
        dialog.show();
    }

    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0:
                onEditPoint();
                break;
            case 1:
                // The delete confirmation is offered only while the list has entries; otherwise a
                // tip is shown.
                if (getCountItem() > 0)
                    deleteTips();
                else
                    ShowTipsInfo(getString(R.string.hint_1));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getCountItem() {
        return bridgeSlopDataList == null ? 0 : bridgeSlopDataList.size();
    }

    /**
     * Reads the list without a null check, so it is only usable after initData.
     */
    public int getDataSize() {
        return bridgeSlopDataList.size();
    }

    @Override
    protected void setTextParams(boolean isFirstText, MarqueeText nameTextView, int headSize) {
        // Returning on zero headers also keeps headSize * 5 below out of a division by zero.
        if (headSize == 0) {
            return;
        }
        nameTextView.setMaxLines(1);
        nameTextView.setTextSize(20);
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setPadding(1, 0, 1, 0);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Width left after a 60 dp margin; the columns share this value.
        screenWidth -= CommonFunction.dip2px(getContext(), 60);
        int width = 0;
        // With three or fewer columns, the columns split three fifths of the width; for example
        // 1000 px and 3 columns give 1000 * 3 / 15 + 40 = 240 px each.
        if (headSize <= 3) {
            width = screenWidth * 3 / (headSize * 5);
            width += 40;
        } else {
            // In landscape with more than three columns, the width is split by column count up to
            // five, and beyond five each column takes a fifth plus 80; in portrait each takes a
            // third plus 40.
            if (screenWidth > screenHeight) {
                if (headSize > 5) {
                    width = screenWidth / 5;
                    width += 80;
                } else {
                    width = screenWidth / headSize;
                    width += 40;
                }
            } else {
                width = screenWidth / 3;
                width += 40;
            }
        }
        // The first column is left-aligned and 64 px narrower, so 240 becomes 176 in the example
        // above.
        if (isFirstText) {
            nameTextView.setPadding(0, 0, 1, 0);
            width = width - 64;
            nameTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            nameTextView.setGravity(Gravity.CENTER);
        }
        nameTextView.setWidth(width);
    }
}
