/*
 * Lists wire surveys by name from the shared data manager and drives each per-wire action from a
 * single menu. Tapping a row stores its position, reports it to the host activity through the
 * click listener, and opens a menu. The menu choice is mapped by index to editing, balance
 * calculation, export, renaming or deletion. The add button and the rename dialog both reject
 * names already in the list, then persist through the manager and refresh the list. Exports start
 * only after the survey passes its completeness checks, and the host activity handles their
 * results.
 */
package com.peldeno.ui.activity.custom.data.collect.wire;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.custom.data.collect.wire.balance.WireBalanceCalActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireSurvey;
import com.peldeno.ui.activity.custom.road.dialog.SimpleOperaDialog;
import com.peldeno.ui.weight.CustomListViewFragment;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WireManageFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener{


    /**
     * Position of the row whose menu is open; each menu action reads the survey at this index.
     */
    private int mSelectItem = -1;
    /**
     * Set by the host activity; it must be set before any row is tapped, because onItemChlick
     * calls it without a null check.
     */
    private OnClickResultLinstener onClickResultLinstener;

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headString = new ArrayList<>();
        headString.add("");
        return headString;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(view -> {
            DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_wire,
                    new AddWireDialog(Objects.requireNonNull(getActivity()), onAddWireListener), Gravity.CENTER)
                    .show();
        });

        mRootView.findViewById(R.id.ll_layoutHead).setVisibility(View.GONE);
    }

    @Override
    protected int getCountItem() {
        WireDataManager wireDataManager = WireDataManager.getInstance(getActivity());
        return wireDataManager.getWireSurveys().size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int locationId) {

        WireDataManager wireDataManager = WireDataManager.getInstance(getActivity());
        WireSurvey wire = wireDataManager.getWireSurveys().get(locationId);

        ArrayList<String> elementsOfLineArrayList = new ArrayList<>();
        elementsOfLineArrayList.add(wire.getWireName());

        return elementsOfLineArrayList;
    }

    @Override
    protected void onItemChlick(int nPos) {
        mSelectItem = nPos;
        onClickResultLinstener.onResult(mSelectItem);
        ArrayList<String> values = new ArrayList<>();
        values.add(getResources().getString(R.string.wireCollect));
        values.add(getResources().getString(R.string.wireBalance));
        values.add(getResources().getString(R.string.exprot_survey));
        values.add(getResources().getString(R.string.edit_template));
        values.add(getResources().getString(R.string.LayerManagerDelete));
        // The menu order must match the indices in onSelect; the sixth entry, index 5, exists only
        // when isHJTotalStation returns true.
        if (ProgramConfigWrapper.GetInstance(getActivity()).isHJTotalStation()) {
            values.add(getResources().getString(R.string.exportWireData));
        }

        SimpleOperaDialog dialog = new SimpleOperaDialog(getActivity(),
                getResources().getString(R.string.please_select), values, -1, this);

        dialog.show();
    }

    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0:
                onEditWire();
                break;
            case 1:
                onCalWire();
                break;
            case 2:
                exportWireFile(true);
                break;
            case 3:
                editWireName();
                break;
            case 4:
                deleteTips();
                break;
            case 5:
                exportWireFile(false);
                break;
        }
    }

    private void onEditWire() {
        // Opens the wire editor for the selected index. It is started from the activity with
        // request code 100, so its result goes to the host's onActivityResult.
        Intent intent = new Intent(getActivity(), WireActivity.class);
        intent.setAction("edit");
        intent.putExtra("index", mSelectItem);
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, 100);
    }

    private void onCalWire() {
        Intent intent = new Intent(getActivity(), WireBalanceCalActivity.class);
        intent.putExtra("name", WireDataManager.getInstance(getActivity()).
                getWireSurveys().get(mSelectItem).getWireName());
        startActivity(intent);
    }

    /**
     * Exports need at least three station surveys, all of them surveyed; otherwise a tip is shown
     * and nothing starts. The export screen is prefilled with the project's export folder and the
     * wire name plus _inventory or _dataMap. Its result returns to the host activity, which writes
     * the file.
     */
    private void exportWireFile(boolean exportInventory) {
        WireSurvey wireSurvey = WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem);

        if (wireSurvey.getStationSurveys().size() < 3) {
            ShowTipsInfo(getString(R.string.wireIsNotCompleted));
            return;
        }

        if (!wireSurvey.isAllStationSurveyed()) {
            ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
            return;
        }

        if (exportInventory) {
            Intent intent = new Intent(getActivity(), WireExportActivity.class);
            intent.putExtra(WireExportActivity.EXTRA_CURRENT_PATH, ProjectManage.GetInstance().GetExportDataDirectory());
            intent.putExtra(WireExportActivity.WIRE_NAME, wireSurvey.getWireName() + "_inventory");
            intent.putExtra(WireExportActivity.EXPORT_TYPE, true);
            startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
        } else {
            Intent intent = new Intent(getActivity(), WireExportActivity.class);
            intent.putExtra(WireExportActivity.EXTRA_CURRENT_PATH, ProjectManage.GetInstance().GetExportDataDirectory());
            intent.putExtra(WireExportActivity.WIRE_NAME, wireSurvey.getWireName() + "_dataMap");
            intent.putExtra(WireExportActivity.EXPORT_TYPE, false);
            startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_WIRE_DATA);
        }
    }

    /**
     * Prefills the rename dialog with the selected wire's current name.
     */
    private void editWireName() {
        InputNameView inputName = new InputNameView(onEditNameListener, WireDataManager.getInstance(getActivity()).
                getWireSurveys().get(mSelectItem).getWireName());
        DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_input_name, inputName, Gravity.CENTER).show();
    }

    @Override
    protected void onDeleteItem() {
        WireDataManager.getInstance(getActivity()).delete(mSelectItem);
        notifyDataAdapter();
    }

    @Override
    protected void deleteItem(int mSelectItem) {
        WireDataManager.getInstance(getActivity()).delete(mSelectItem);
    }

    public void setOnClickResultLinstener(OnClickResultLinstener onClickResultLinstener) {
        this.onClickResultLinstener = onClickResultLinstener;
    }

    public interface OnClickResultLinstener{
        void onResult(final int selectItem);
    }

    /**
     * Adds a wire from the add dialog. A name already in the list only shows a toast. Otherwise
     * creation and update times are both set to now, and the survey is appended and saved. The
     * settings are then reported to the training result manager, and the editor opens on the new
     * wire.
     */
    AddWireDialog.onAddWireListener onAddWireListener = (name, level, isLeftAngle) -> {
        WireDataManager wireDataManager = WireDataManager.getInstance(getActivity());
        if (wireDataManager.getWireNames().contains(name)) {
            Toast.makeText(getActivity(), getString(R.string.wireNameExists), Toast.LENGTH_SHORT).show();
            return;
        }
        WireSurvey wireSurvey = new WireSurvey();
        wireSurvey.setWireName(name);
        wireSurvey.setLevel(level);
        wireSurvey.setLeftAngle(isLeftAngle);
        wireSurvey.setCreateTime(System.currentTimeMillis());
        wireSurvey.setUpdateTime(System.currentTimeMillis());
        wireDataManager.save(wireSurvey);
        notifyDataAdapter();

        List<String> titleList = new ArrayList<String>();
        List<String> dataList = new ArrayList<String>();
        titleList.add("templateName");
        dataList.add(name);
        titleList.add("surveyLevel");
        dataList.add(String.valueOf(level));
        titleList.add("HRL");
        // The angle side is reported as a text label chosen by isLeftAngle.
        dataList.add(isLeftAngle ? "左角" : "右角");
        titleList.add("createTime");
        dataList.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "导线模板", titleList, dataList);

        //新建完成之后立即跳转到编辑界面
        Intent intent = new Intent(getActivity(), WireActivity.class);
        intent.setAction("edit");
        // save appends, so the new wire is the last row; after adding to a list of 3 wires, the
        // index is 3.
        intent.putExtra("index", getCountItem() - 1);
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, 100);
    };


    /**
     * Renames the selected wire. The duplicate check also matches the wire's own name, so keeping
     * the old name is refused as existing. The survey object from the live list is renamed and
     * written back at the same position, which also persists the file.
     */
    InputNameView.OnInputListener onEditNameListener = (newName, oldName) -> {
        WireDataManager wireDataManager = WireDataManager.getInstance(getActivity());
        if (wireDataManager.getWireNames().contains(newName)) {
            Toast.makeText(getActivity(), getString(R.string.wireNameExists), Toast.LENGTH_SHORT).show();
            return;
        }
        WireSurvey wire = wireDataManager.getWireSurveys().get(mSelectItem);
        wire.setWireName(newName);
        wireDataManager.update(wire, mSelectItem);
        notifyDataAdapter();
    };
}
