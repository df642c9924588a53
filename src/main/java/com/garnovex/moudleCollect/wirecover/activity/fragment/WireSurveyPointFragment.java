/*
 * Lists the survey point rows whose transverName equals the name of the wire survey picked by the
 * "index" intent extra, and lets the user rename or remove a row. initData fetches the rows
 * through the database service that ARouter resolves from a route path. The base list class then
 * reads getCountItem, getItemArraryList and recreateHead to build the table. Tapping a row records
 * its position in selectIndex, which the dialog callbacks read later. Each change is written to
 * the database first, then applied to rows, and then notifyDataAdapter refreshes the table.
 */
package com.garnovex.moudleCollect.wirecover.activity.fragment;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleCollect.wirecover.WireDataManager;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;

public class WireSurveyPointFragment extends CustomListViewFragData {
    /**
     * Rows in query order; the position passed to getItemArraryList and onItemChlick is used
     * directly as an index into this list.
     */
    public List<AttributesRow> rows;
    /**
     * Stays -1 until a row is tapped, so the edit and remove callbacks rely on onItemChlick having
     * run first.
     */
    private int selectIndex = -1;
    @Override
    protected int getCountItem() {
        return this.rows.size();
    }
    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        // Each angle and distance column must hold a non-null Double, because the value is cast
        // and unboxed to double.
        AttributesRow info = this.rows.get(i);
        ArrayList<String> itemValue = new ArrayList<>();
        String pointName = (String) info.getValue("PointName");
        double HA = (Double) info.getValue("HA");
        double VA = (Double) info.getValue("VA");
        double SD =  (Double) info.getValue("SD");
        double HD =  (Double) info.getValue("HD");
        double VD =  (Double) info.getValue("VD");
        // Entries must follow the header order in recreateHead: name, HA, VA, SD, HD, VD.
        itemValue.add(pointName);
        itemValue.add(ControlGlobalConstant.showAngleText(HA));
        itemValue.add(ControlGlobalConstant.showAngleText(VA));
        itemValue.add(ControlGlobalConstant.showDistanceText(SD));
        itemValue.add(ControlGlobalConstant.showDistanceText(HD));
        itemValue.add(ControlGlobalConstant.showDistanceText(VD));
        return itemValue;
    }

    /**
     * Menu labels for the action dialog; onSelect reads 0 as the first label added (edit) and 1 as
     * the second (remove), so the order they are added sets their meaning.
     */
    private ArrayList<String> dialogData;
    private String tableName = "transversaTable";
    @Override
    public void initData() {
        this.rows = new ArrayList<>();
        // Position of the wire in WireDataManager's list, 0 when the extra is missing.
        int index = getActivity().getIntent().getIntExtra("index", 0);
        IDatabaseService service = (IDatabaseService) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation();
        // The name goes through sqlLiteral and is compared with =, so only the exact name matches.
        rows = service.query(String.format("transverName = %s", sqlLiteral(WireDataManager.getInstance(getActivity()).getWireSurveys().get(index).getWireName())));
        this.isNeedSelectMore = false;
        this.isShowAdd = false;
        super.initData();

        this.dialogData = new ArrayList<>();
    }

    /**
     * Returns a quoted SQL literal, so a'b becomes 'a''b'. A null name gives NULL, and "= NULL"
     * matches no row.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    @Override
    protected void onItemChlick(int i) {
        // Kept for the dialog callbacks, which run after this method returns.
        selectIndex = i;
        // Cleared first so that repeated taps do not add the two labels again.
        this.dialogData.clear();
        this.dialogData.add(getString(com.peldeno.custombasicui.R.string.menu_edit));
        this.dialogData.add(getString(com.peldeno.custombasicui.R.string.menu_remove));
        new SimpleListSelectDialog(getActivity(), getString(com.peldeno.custombasicui.R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, this.dialogData, -1, this.onSelectListener).show();
    }

    /**
     * 0 opens the name editor, 1 asks for confirmation before removing, and any other value does
     * nothing.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int i) {
            if (i == 0) {
                Dialog createDialog = DialogFactory.createDialog(WireSurveyPointFragment.this.getActivity(), R.layout.skin_stakeout_dialog_edit_point_name, WireSurveyPointFragment.this.editName, Gravity.CENTER);
                createDialog.show();
            } else if (i == 1) {
                // The input argument is ignored, so the dialog only confirms the removal.
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(WireSurveyPointFragment.this.getActivity(), WireSurveyPointFragment.this.getString(com.peldeno.custombasicui.R.string.DialogTip), WireSurveyPointFragment.this.getString(com.peldeno.custombasicui.R.string.SurfaceManagerRemoveTipContent), input -> {
                    AttributesRow info1 = WireSurveyPointFragment.this.rows.get(WireSurveyPointFragment.this.selectIndex);
                    ((IDatabaseService) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation()).delete(info1);
                    // selectIndex is an int, so this calls List.remove(int) and drops the row at
                    // that position; it runs after the database delete.
                    WireSurveyPointFragment.this.rows.remove(WireSurveyPointFragment.this.selectIndex);

                    WireSurveyPointFragment.this.notifyDataAdapter();
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.show();
            }
        }
    };

    /**
     * Fills the name dialog with the selected row's PointName and attaches the cancel and confirm
     * handlers.
     */
    DialogFactory.DialogViewInflatedListener editName = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            // With no inflated view, no handlers are attached.
            if (view == null) {
                return;
            }
            final EditText editText = (EditText) view.findViewById(R.id.etName);
            //获取选中的数据信息
            AttributesRow info1 = WireSurveyPointFragment.this.rows.get(WireSurveyPointFragment.this.selectIndex);
            //显示名字
            editText.setText((String) info1.getValue("PointName"));
            //对话框取消
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            //对话框确认
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                // An empty name shows a toast and closes the dialog without saving anything.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(WireSurveyPointFragment.this.getActivity(), WireSurveyPointFragment.this.getResources().getString(com.peldeno.custombasicui.R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // Only PointName changes; the row is changed in place and then saved with update.
                info1.setValue("PointName",editText.getText().toString());
                IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation();
                iDatabaseService.update(info1);

                // selectIndex is read when confirm is pressed, and rows already holds info1 at
                // that position.
                WireSurveyPointFragment.this.rows.set(selectIndex,info1);
                WireSurveyPointFragment.this.notifyDataAdapter();

                dialog.dismiss();
            });
        }
    };
    @Override
    protected ArrayList<String> recreateHead(){
        // Column titles in the same order as the values from getItemArraryList.
        ArrayList<String> arrStr = new ArrayList<String>();
        arrStr.add(getString(R.string.name2));
        arrStr.add(getString(R.string.HA));
        arrStr.add(getString(R.string.VA));
        arrStr.add(getString(R.string.SD));
        arrStr.add(getString(R.string.HD));
        arrStr.add(getString(R.string.VD));

        return arrStr;
    }
}
