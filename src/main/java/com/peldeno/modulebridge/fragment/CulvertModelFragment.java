/*
 * Shows and edits the point list of one culvert model held by the RoadDesignManage singleton.
 * initData picks the model from the launching intent, copies its points into listData and
 * refreshes the list. Tapping a row stores its position in mSelectItem and opens a choice dialog,
 * whose onSelect then either edits or deletes that row. Adding and editing share one dialog layout
 * and the inner UiViewListener. The listener's identify value decides whether onPositiveClick
 * appends a new point (1) or rewrites the selected one (any other value). listData, mSelectItem
 * and dialogFrame are shared between the fragment and the listener.
 */
package com.peldeno.modulebridge.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.modulebridge.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.BridgeBase;

import java.util.ArrayList;
import java.util.List;

public class CulvertModelFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener{

    /**
     * Rows shown by the list, read by position in getItemArraryList; the listener edits these
     * objects directly, and getListData hands this same list to callers.
     */
    private List<BridgeBase> listData;
    private UiViewListener viewListener;
    private RelativeLayout relativeLayout;
    private DialogFrame dialogFrame;
    /**
     * Row position chosen in onItemChlick; edit, delete and the edit prefill all read it, so a row
     * must be tapped before any of them runs.
     */
    private int mSelectItem;
    /**
     * Index of the model in RoadDesignManage whose points are loaded here and deleted by
     * onDeleteItem.
     */
    private int currentModelIndex = 0;

    @Override
    protected int getCountItem() {
        return listData.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        // Each row has three cells in the column order of recreateHead: name, then DN under the X
        // header, then DE under the Y header.
        ArrayList<String> list = new ArrayList<String>();

        BridgeBase bridgeBase = listData.get(position);

        list.add(bridgeBase.getName());
        list.add(ControlGlobalConstant.showDistanceText(bridgeBase.getDN()));
        list.add(ControlGlobalConstant.showDistanceText(bridgeBase.getDE()));

        return list;
    }

    public List<BridgeBase> getListData() {
        return listData;
    }

    @Override
    public void initData() {
        // The list is created before the base setup so that getCountItem, which dereferences it,
        // has a list if the base class asks for the count then.
        listData = new ArrayList<>();

        super.initData();

        viewListener = new UiViewListener(1);

        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same dialog layout as editing; initUI(1) only switches the listener to add mode,
                // so the inputs start empty.
                dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.LayerManaerAdd), R.layout.dialog_culvert_add_moudle, R.style.DialogBlackBgStyle , viewListener);
                dialogFrame.show();
                viewListener.initUI(1);

            }
        });

        relativeLayout = mRootView.findViewById(R.id.rl_title);
        relativeLayout.setVisibility(View.GONE);

        // An intent action of "edit" reopens the model at the "index" extra (default 0); any other
        // action targets the last model, e.g. with 3 models the index is 2.
        boolean isEdit = false;
        if (getActivity().getIntent().getAction().compareTo("edit") == 0)
            isEdit = true;

        if (isEdit) {
            int index = getActivity().getIntent().getIntExtra("index", 0);
            // Besides storing the index, setCurrentModelIndex calls the inherited initUI.
            setCurrentModelIndex(index);
        }
        else {
            setCurrentModelIndex(RoadDesignManage.GetInstance().getCulvertModelCount() - 1);
        }

        // Only points whose fetch returns true are listed, each copied into a fresh BridgeBase;
        // onDeleteItem later uses one position for both the model and listData.
        for (int i = 0; i < RoadDesignManage.GetInstance().getCulvertModelPointCount(currentModelIndex); i++) {
            BridgeBase bridgePoint = new BridgeBase();
            if (RoadDesignManage.GetInstance().getCulvertModelPoint(currentModelIndex, i, bridgePoint))
                listData.add(bridgePoint);
        }
        notifyDataAdapter();
    }

    @Override
    protected void onDeleteItem() {
        // Removes the point from the model first, then from listData at the same position, then
        // refreshes the list.
        RoadDesignManage.GetInstance().delCulvertModelPoint(currentModelIndex, mSelectItem);
        listData.remove(mSelectItem);
        notifyDataAdapter();
    }
    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;

        ArrayList<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.edit_template));
        list.add(getResources().getString(R.string.LayerManagerDelete));
        // The option order here fixes the positions onSelect receives: 0 edit, 1 delete.
        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), list, -1, this);
        dialog.show();

    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.clear();
        titles.add(getResources().getString(R.string.culvert_no));
        titles.add(getResources().getString(R.string.oblique_coordinateX1));
        titles.add(getResources().getString(R.string.oblique_coordinateY1));

        return titles;
    }


    @Override
    public void onSelect(int position) {
        switch (position){
            case 0:
                onEditPoint();
                break;
            case 1:
                // Deletion is refused while only one row remains, so this dialog cannot remove the
                // model's last point.
                if (getCountItem() > 1)
                    deleteTips();
                else
                    ShowTipsInfo(getResources().getString(R.string.keep_one_data));
                break;
        }
    }
    public void setCurrentModelIndex(int currentModelIndex) {
        this.currentModelIndex = currentModelIndex;
        initUI();
    }
    private void onEditPoint() {
        // Opens the shared dialog, then initUI(2) copies the selected row into its inputs.
        dialogFrame = new DialogFrame(getActivity(), getResources().getString(R.string.menu_edit), R.layout.dialog_culvert_add_moudle, R.style.DialogBlackBgStyle, viewListener);
        dialogFrame.show();
        viewListener.initUI(2);

    }

    public class UiViewListener implements DialogFrame.ICoverContainLayer {
        private SkinCustomEditext mEditTextPileNoMileage;
        private SkinCustomDistanceEditext mEditTextXMileage;
        private SkinCustomDistanceEditext mEditTextYMileage;
        /**
         * 1 means add mode; any other value means edit mode. Reset each time a dialog opens
         * through initUI.
         */
        private int identify = 0;

        public UiViewListener(int identify) {
            this.identify = identify;
        }

        @Override
        public void coverView(View contentView) {
            // Binds the three inputs of the dialog layout and labels both coordinate units with
            // the current distance unit; initUI and onPositiveClick read these fields, so they
            // must be bound before either runs.
            if (contentView == null)
                return;

            this.mEditTextPileNoMileage = (SkinCustomEditext) contentView.findViewById(R.id.et_pileNo);
            this.mEditTextXMileage = (SkinCustomDistanceEditext) contentView.findViewById(R.id.et_coordinatesX);
            this.mEditTextYMileage = (SkinCustomDistanceEditext) contentView.findViewById(R.id.et_coordinatesY);

            TextView textViewUnitX = (TextView) contentView.findViewById(R.id.tvUnitX);
            TextView textViewUnitY = (TextView) contentView.findViewById(R.id.tvUnitY);
            textViewUnitX.setText(ControlGlobalConstant.getDistanceUnit());
            textViewUnitY.setText(ControlGlobalConstant.getDistanceUnit());
        }

        public void initUI(int layerIdentify) {
            this.identify = layerIdentify;
            if (identify == 2) {
                // The prefill uses the same name, DN and DE as the row text; a null name becomes
                // an empty string.
                BridgeBase bridgePoint = listData.get(mSelectItem);
                mEditTextPileNoMileage.setText((bridgePoint.getName() == null) ? "" : bridgePoint.getName());
                mEditTextXMileage.setText(ControlGlobalConstant.showDistanceText(bridgePoint.getDN()));
                mEditTextYMileage.setText(ControlGlobalConstant.showDistanceText(bridgePoint.getDE()));
            }
        }


        @Override
        public void onNegtiveClick() {
            dialogFrame.dismiss();
        }

        @Override
        public void onPositiveClick() {
            // A blank or whitespace-only number keeps the dialog open and shows a toast; the
            // coordinates are not checked.
            if (mEditTextPileNoMileage.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseInputCulvertNum), Toast.LENGTH_SHORT).show();
                return;
            }
            dialogFrame.dismiss();
            BridgeBase bridgePoint = new BridgeBase();

            if (identify == 1) {

                // Add mode builds a new point with type 53 and appends it, parsing with
                // StringToDouble1; edit mode rewrites the selected object in place, parsing with
                // StringToDouble.
                bridgePoint.setType(53);
                bridgePoint.setName(mEditTextPileNoMileage.getText().toString());
                bridgePoint.setDN(ControlGlobalConstant.StringToDouble1(mEditTextXMileage.getText().toString()));
                bridgePoint.setDE(ControlGlobalConstant.StringToDouble1(mEditTextYMileage.getText().toString()));
                listData.add(bridgePoint);
            }
            else {
                bridgePoint = listData.get(mSelectItem);
                bridgePoint.setName(mEditTextPileNoMileage.getText().toString());
                bridgePoint.setDN(ControlGlobalConstant.StringToDouble(mEditTextXMileage.getText().toString()));
                bridgePoint.setDE(ControlGlobalConstant.StringToDouble(mEditTextYMileage.getText().toString()));

            }
            // Only listData changes here; the refresh redraws the rows from it.
            notifyDataAdapter();
        }

    }
}
