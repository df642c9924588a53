/*
 * Lists the road design's vertical curves as a four-column table (mileage, height, start mileage,
 * end mileage) read from the RoadDesignManage singleton, and lets the user add, edit or delete
 * them. The add image opens the shared curve dialog in add mode. Tapping a row stores its index in
 * mSelectItem and offers edit or delete, and both of those later act on that stored index. The
 * same UIViewListener serves add and edit, switched by a flag. After a save or an onDeleteItem
 * call the road is recomputed with designRoad and the list adapter is refreshed.
 */
package com.garnovex.moudleRoad.design.frament;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.road.VerticalCurve;

import java.util.ArrayList;

public class VerticalCurveModeListFrag extends CustomListViewFragData implements SimpleOperaDialog.OnSelectListener{
    /**
     * Index of the last tapped row, or -1 before any tap; the edit dialog and onDeleteItem both
     * read it.
     */
    private int mSelectItem = -1;
    /**
     * The currently open add/edit dialog; UIViewListener dismisses it through this field, so each
     * new dialog replaces the reference.
     */
    private DialogFrame dialog;

    @Override
    public void initData() {
        // Set before the base initialisation runs.
        setShowSeq(false);
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        // Add mode (isAdd true) leaves the dialog fields empty and makes the positive button
        // append a new curve.
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener((View v) ->{
            dialog = new DialogFrame(getActivity(), getString(R.string.increase), R.layout.dialog_vertical_curve_mode,
                    R.style.DialogBlackBgStyle, new UIViewListener(true));
            dialog.show();
        });
    }

    @Override
    public int getCountItem() {
        // The row count is read live from the manager, so it follows every add or delete without a
        // local copy.
        return RoadDesignManage.GetInstance().getVerticalCurveCount() ;
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> items = new ArrayList<>();
        VerticalCurve curve = new VerticalCurve();
        // When the manager cannot fill a curve for this index, null is returned instead of a
        // partial row.
        if (!RoadDesignManage.GetInstance().getVerticalCurve(position, curve)){
            return null;
        }
        // Values are added in the same order as the headers in recreateHead, each formatted in the
        // current distance unit.
        items.add(ControlGlobalConstant.showDistanceText(curve.getMileage()));
        items.add(ControlGlobalConstant.showDistanceText(curve.getHeight()));
        items.add(ControlGlobalConstant.showDistanceText(curve.getStartMileage()));
        items.add(ControlGlobalConstant.showDistanceText(curve.getEndMileage()));
        return items;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> heads = new ArrayList<>();
        heads.add(getString(R.string.mileage));
        heads.add(getString(R.string.setting_coordinate_system_height));
        heads.add(getString(R.string.starMileage));
        heads.add(getString(R.string.endMileage));
        return heads;
    }

    @Override
    protected void setTextParams(TextView view, int columnCount, int column) {
        // A column count of zero would divide by zero in the width calculation below.
        if ( columnCount == 0 )
        {
            return;
        }
        view .setMaxLines(1);
        view .setTextSize(20);
        view .setPadding(1, 0, 1, 0);

        // The usable width is the screen width minus 60 dp. Example: a 1080 px portrait screen at
        // density 3 loses 180 px, leaving 900 px; with four columns this reaches the portrait
        // branch, giving 900 / 3 + 40 = 340 px, and column 0 gets 270 px.
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;
        displayWidth = displayWidth - CommonFunction.dip2px(requireActivity(), 60);
        int defaultWidth = 0;
        //三列及以下时按列数平分宽度
        if (columnCount <= 3) {
            defaultWidth = displayWidth / columnCount + 40;
        }
        else {
            // Landscape is judged after the margin is removed, by comparing the reduced width with
            // the full height.
            if (displayWidth > displayHeight) {  //横屏
                //处理不够用的问题
                if (columnCount < 6) {
                    defaultWidth = displayWidth / columnCount + 20;
                }
                else {
                    defaultWidth = displayWidth / 5 + 20;
                }
            }
            else //竖屏
            {
                // In portrait, more than three columns are each sized as a third of the width plus
                // 40 px.
                defaultWidth = displayWidth / 3 + 40;
            }
        }

        // The first column is 70 px narrower than the others and aligned to the start; the other
        // columns are centred.
        if (column == 0) {
            view.setPadding(0, 0, 1, 0);
            defaultWidth -= 70;
            view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        else {
            view.setGravity(Gravity.CENTER);
        }
        view.setWidth(defaultWidth);
    }

    @Override
    protected void deleteItem(int position) {
        // Only removes the curve; the road is recomputed separately in afterDelete.
        RoadDesignManage.GetInstance().deleteVerticalCurve(position);
    }

    @Override
    protected void afterDelete() {
        RoadDesignManage.GetInstance().designRoad();
    }

    @Override
    protected void onItemChlick(int position) {
        // Remembered so that the edit dialog or the delete chosen in the menu acts on this row.
        mSelectItem = position;
        ArrayList<String> names = new ArrayList<>();
        names.add(getResources().getString(R.string.edit_template));
        names.add(getResources().getString(R.string.LayerManagerDelete));
        // Menu entry 0 is edit and entry 1 is delete, matching the cases in onSelect.
        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), names, -1, this);
        dialog.show();
    }

    @Override
    public void onSelect(int position) {
        switch (position){
            case 0:
                onEditPoint();
                break;
            case 1:
                deleteTips();
                break;
            default:
                break;
        }
    }

    private void onEditPoint(){

        // Edit mode makes coverView prefill the fields from the curve at mSelectItem.
        dialog = new DialogFrame(getActivity(), getString(R.string.edit_template), R.layout.dialog_vertical_curve_mode,
                R.style.DialogBlackBgStyle, new UIViewListener(false));
        dialog.show();
    }

    @Override
    protected void onDeleteItem() {
        // Deletes the remembered row, recomputes the road, then refreshes the table.
        RoadDesignManage.GetInstance().deleteVerticalCurve(mSelectItem);
        RoadDesignManage.GetInstance().designRoad();
        notifyDataAdapter();
    }

    /**
     * Binds the dialog's views in coverView and reads them back in onPositiveClick, so coverView
     * must run before either button handler.
     */
    public class UIViewListener implements DialogFrame.ICoverContainLayer{
        private boolean isAdd;
        private SkinCustomDistanceEditext etMileage;
        private SkinCustomDistanceEditext etElevation;
        private SkinCustomDistanceEditext etStartMileage;
        private SkinCustomDistanceEditext etEndMileage;
        private CheckBox checkBox,checkBox1, checkBox2;

        public UIViewListener(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public void coverView(View view) {
            // With a null view the fields stay unbound.
            if ( view == null )
            {
                return;
            }
            etMileage = view.findViewById(R.id.etMileage);
            etElevation = view.findViewById(R.id.etElevation);
            etStartMileage = view.findViewById(R.id.etStartMileage);
            etEndMileage = view.findViewById(R.id.etEndMileage);
            checkBox = view.findViewById(R.id.checkBox);
            checkBox1 = view.findViewById(R.id.checkBox1);
            checkBox2 = view.findViewById(R.id.checkBox2);
            // All four unit labels show the current distance unit.
            TextView[] textViews = new TextView[4];
            textViews[0] = view.findViewById(R.id.tvUnit0);
            textViews[1] = view.findViewById(R.id.tvUnit1);
            textViews[2] = view.findViewById(R.id.tvUnit2);
            textViews[3] = view.findViewById(R.id.tvUnit3);
            textViews[0].setText(ControlGlobalConstant.getDistanceUnit());
            textViews[1].setText(ControlGlobalConstant.getDistanceUnit());
            textViews[2].setText(ControlGlobalConstant.getDistanceUnit());
            textViews[3].setText(ControlGlobalConstant.getDistanceUnit());

            // If the manager cannot supply the curve at mSelectItem, the edit fields are left
            // empty.
            if ( !isAdd )
            {
                VerticalCurve curve = new VerticalCurve();
                if (RoadDesignManage.GetInstance().getVerticalCurve(mSelectItem, curve)){
                    etMileage.setText(ControlGlobalConstant.showDistanceText(curve.getMileage()));
                    etElevation.setText(ControlGlobalConstant.showDistanceText(curve.getHeight()));
                    etStartMileage.setText(ControlGlobalConstant.showDistanceText(curve.getStartMileage()));
                    etEndMileage.setText(ControlGlobalConstant.showDistanceText(curve.getEndMileage()));
                    // Any non-zero index value counts as checked; saving writes these values back
                    // as 1 or 0.
                    checkBox.setChecked(curve.getIndex() != 0);
                    checkBox1.setChecked(curve.getIndex1() != 0);
                    checkBox2.setChecked(curve.getIndex2() != 0);
                }
            }
        }

        @Override
        public void onNegtiveClick() {
            dialog.dismiss();
        }

        @Override
        public void onPositiveClick() {

            // A fresh curve is built from every field on each save, so in edit mode all the stored
            // values are replaced.
            VerticalCurve curve = new VerticalCurve();
            String mileage = etMileage.getText().toString();
            String elevation = etElevation.getText().toString();
            String startMileage = etStartMileage.getText().toString();
            String endMileage = etEndMileage.getText().toString();
            curve.setMileage(ControlGlobalConstant.StringToDouble1(mileage));
            curve.setHeight(ControlGlobalConstant.StringToDouble1(elevation));
            curve.setStartMileage(ControlGlobalConstant.StringToDouble1(startMileage));
            curve.setEndMileage(ControlGlobalConstant.StringToDouble1(endMileage));
            curve.setIndex(checkBox.isChecked() ? 1 : 0);
            curve.setIndex1(checkBox1.isChecked() ? 1 : 0);
            curve.setIndex2(checkBox2.isChecked() ? 1 : 0);

            // Add appends the curve and edit replaces the one at mSelectItem. A failure only shows
            // a tip, and the road is still recomputed, the table refreshed and the dialog closed.
            if ( isAdd )
            {
                if (!RoadDesignManage.GetInstance().addVerticalCurve(curve))
                {
                    ShowTipsInfo(getString(R.string.global_add_fail));
                }
            }
            else
            {

                if (!RoadDesignManage.GetInstance().setVerticalCurve(mSelectItem, curve))
                {
                    ShowTipsInfo(getString(R.string.global_edit_fail));
                }
            }
            RoadDesignManage.GetInstance().designRoad();
            notifyDataAdapter();
            dialog.dismiss();
        }

    }
}
