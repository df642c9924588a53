/*
 * Lists the survey point rows whose transverName equals the name of the wire survey picked by the
 * "index" intent extra, and offers three actions per row: view details, edit, or remove. initData
 * loads the rows through the database service that ARouter resolves from a route path. The base
 * list class reads getCountItem, getItemArraryList and recreateHead to draw the table. Tapping a
 * row stores its position in selectIndex, which the action callbacks read. The edit action changes
 * name, code and the geo_x/geo_y/geo_z coordinates and stamps DateTime. Every change is saved
 * through the service before rows is updated and notifyDataAdapter refreshes the table.
 */
package com.garnovex.moudleCollect.wirecover.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.moudleCollect.wirecover.WireDataManager;
import com.garnovex.moudleCollect.wirecover.activity.WirePointDetailedActivity;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;

public class WireSurveyPointFragment2 extends CustomListViewFragData {
    /**
     * Rows in query order; the position the base class passes in is used directly as an index
     * here.
     */
    public List<AttributesRow> rows;
    /**
     * Stays -1 until a row is tapped, so each action callback depends on onItemChlick having set
     * it.
     */
    private int selectIndex = -1;
    @Override
    protected int getCountItem() {
        return this.rows.size();
    }
    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        AttributesRow info = this.rows.get(i);
        ArrayList<String> itemValue = new ArrayList<>();
        // Values are read as boxed Double and unboxed with doubleValue, so every angle and
        // distance column must be non-null.
        String pointName = (String) info.getValue("PointName");
        Double HA = (Double) info.getValue("HA");
        Double VA = (Double) info.getValue("VA");
        Double SD =  (Double) info.getValue("SD");
        Double HD =  (Double) info.getValue("HD");
        Double VD =  (Double) info.getValue("VD");
        // Entries must follow the header order in recreateHead: name, HA, VA, SD, HD, VD.
        itemValue.add(pointName);
        itemValue.add(ControlGlobalConstant.showAngleText(HA.doubleValue()));
        itemValue.add(ControlGlobalConstant.showAngleText(VA.doubleValue()));
        itemValue.add(ControlGlobalConstant.showDistanceText(SD.doubleValue()));
        itemValue.add(ControlGlobalConstant.showDistanceText(HD.doubleValue()));
        itemValue.add(ControlGlobalConstant.showDistanceText(VD.doubleValue()));
        return itemValue;
    }

    /**
     * Menu labels for the action dialog; onSelect reads 0 as check, 1 as edit and 2 as remove,
     * matching the order they are added in onItemChlick.
     */
    private ArrayList<String> dialogData;
    private String tableName = "transversaTable";
    @Override
    public void initData() {
        this.rows = new ArrayList<>();
        // Position of the wire in WireDataManager's list, 0 when the extra is missing.
        int index = getActivity().getIntent().getIntExtra("index", 0);
        IDatabaseService service = (IDatabaseService) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation();
        // The escaped name is compared with =, so only the exact name matches.
        rows = service.query(String.format("transverName = %s", sqlLiteral(WireDataManager.getInstance(getActivity()).getWireSurveys().get(index).getWireName())));
        this.isNeedSelectMore = false;
        this.isShowAdd = false;
        super.initData();

        this.dialogData = new ArrayList<>();
    }

    /**
     * Wraps the value in single quotes and doubles any inner ones, so a'b becomes 'a''b'. A null
     * gives NULL, which = matches against no row.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    @Override
    protected void onItemChlick(int i) {
        // Kept for the callbacks, which run after this method returns.
        selectIndex = i;
        // Cleared first so that repeated taps do not add the labels again.
        this.dialogData.clear();
        this.dialogData.add(getString(com.peldeno.custombasicui.R.string.menu_check));
        this.dialogData.add(getString(com.peldeno.custombasicui.R.string.menu_edit));
        this.dialogData.add(getString(com.peldeno.custombasicui.R.string.menu_remove));
        new SimpleListSelectDialog(getActivity(), getString(com.peldeno.custombasicui.R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, this.dialogData, -1, this.onSelectListener).show();
    }
    /**
     * 0 opens the detail screen, 1 opens the coordinate editor, 2 confirms and then removes, and
     * any other value does nothing.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int i) {
            if (i == 0) {
                Intent intent = new Intent(getActivity(), WirePointDetailedActivity.class);
                Bundle bundle = new Bundle();
                // The row's database id is cast to int and stored under the key "selectIndex"
                // inside a Bundle sent as the "dataPoint" extra, so the receiver gets the id and
                // not the list position.
                bundle.putInt("selectIndex", (int) rows.get(selectIndex).getId());
                intent.putExtra("dataPoint", bundle);
                startActivity(intent);
            } else if (i == 1) {
                // The create-point layout is reused for editing; editCoordinate fills it when it
                // is inflated.
                Dialog createDialog = DialogFactory.createDialog(WireSurveyPointFragment2.this.getActivity(), R.layout.skin_stakeout_dialog_create_point, WireSurveyPointFragment2.this.editCoordinate, Gravity.CENTER);
                createDialog.show();
                createDialog.show();
            } else if (i == 2) {
                // The input argument is ignored, so the dialog only confirms the removal.
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(WireSurveyPointFragment2.this.getActivity(), WireSurveyPointFragment2.this.getString(com.peldeno.custombasicui.R.string.DialogTip), WireSurveyPointFragment2.this.getString(com.peldeno.custombasicui.R.string.SurfaceManagerRemoveTipContent), input -> {
                    AttributesRow info1 = WireSurveyPointFragment2.this.rows.get(WireSurveyPointFragment2.this.selectIndex);
                    ((IDatabaseService) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation()).delete(info1);
                    // selectIndex is an int, so this calls List.remove(int) and drops by position;
                    // it runs after the database delete.
                    WireSurveyPointFragment2.this.rows.remove(WireSurveyPointFragment2.this.selectIndex);

                    WireSurveyPointFragment2.this.notifyDataAdapter();
                });
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.show();
            }
        }
    };
    /**
     * Fills the edit dialog from the selected row's name, code and coordinates, and on confirm
     * writes the new values back to that row.
     */
    DialogFactory.DialogViewInflatedListener editCoordinate = new DialogFactory.DialogViewInflatedListener() {
        @Override
        public void onViewInflated(View view, Dialog dialog) {
            // With no inflated view, no handlers are attached.
            if (view == null) {
                return;
            }
            final EditText editText = (EditText) view.findViewById(R.id.etPointName);
            final CodeSelectView codeSelectView= view.findViewById(R.id.codeSelectView);
            final EditText editText_N = (EditText) view.findViewById(R.id.etN);
            final EditText editText_E = (EditText) view.findViewById(R.id.etE);
            final EditText editText_Z = (EditText) view.findViewById(R.id.etZ);

            // Taken when the dialog opens; the confirm handler changes this same object.
            AttributesRow info = WireSurveyPointFragment2.this.rows.get(WireSurveyPointFragment2.this.selectIndex);
            // geo_x fills the N field, geo_y the E field and geo_z the Z field, and each must hold
            // a Double for the cast.
            editText_N.setText(ControlGlobalConstant.showDistanceText((Double) info.getValue("geo_x")));
            editText_E.setText(ControlGlobalConstant.showDistanceText((Double) info.getValue("geo_y")));
            editText_Z.setText(ControlGlobalConstant.showDistanceText((Double) info.getValue("geo_z")));

            editText.setText((String) info.getValue("PointName"));
            codeSelectView.setCode((String) info.getValue("Code"));

            //对话框取消
            view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
            //对话框确认
            view.findViewById(R.id.tvSure).setOnClickListener(v -> {
                // Called before getCode() is read further down.
                codeSelectView.updateJCodeToCode();
                // Name, N, E and Z must all be non-empty; otherwise a toast is shown and the
                // dialog closes without saving. The code is not checked.
                if (TextUtils.isEmpty(editText.getText().toString()) ||
                        TextUtils.isEmpty(editText_N.getText().toString()) ||
                        TextUtils.isEmpty(editText_E.getText().toString()) ||
                        TextUtils.isEmpty(editText_Z.getText().toString())
                ) {
                    Toast.makeText(WireSurveyPointFragment2.this.getActivity(), WireSurveyPointFragment2.this.getResources().getString(com.peldeno.custombasicui.R.string.PleseInputPara), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                info.setValue("PointName",editText.getText().toString());
                info.setValue("Code",codeSelectView.getCode());
                // The same mapping as when filling: N goes to geo_x, E to geo_y, Z to geo_z.
                info.setValue("geo_x",ControlGlobalConstant.StringToDouble1(editText_N.getText().toString()));
                info.setValue("geo_y",ControlGlobalConstant.StringToDouble1(editText_E.getText().toString()));
                info.setValue("geo_z",ControlGlobalConstant.StringToDouble1(editText_Z.getText().toString()));

                // Saved as the decimal string of System.currentTimeMillis() at the moment confirm
                // is pressed.
                info.setValue("DateTime",String.valueOf(System.currentTimeMillis()));

                IDatabaseService iDatabaseService = (IDatabaseService) ARouter.getInstance().build("/Server/WireSurveyTableServer").navigation();
                // The row is saved before the list is refreshed, so the table shows what was
                // written.
                iDatabaseService.update(info);

                // selectIndex is read when confirm is pressed, and rows already holds info at that
                // position.
                WireSurveyPointFragment2.this.rows.set(selectIndex,info);
                WireSurveyPointFragment2.this.notifyDataAdapter();

                dialog.dismiss();
            });
        }
    };
    @Override
    protected ArrayList<String> recreateHead(){
        // These columns show only PointName and the measured values, so after an edit only a name
        // change appears in the table.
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
