/*
 * Lists the wire surveys held by WireDataManager and lets the user add, edit, rename, balance,
 * export or delete them. Tapping a row stores its index in mSelectItem, reports it to the
 * registered listener and asks the dialog service for an option, which comes back through
 * onSelect. The option handlers shown here read the survey at mSelectItem, so a row must be tapped
 * before they run. The add button opens AddWireDialog. Its callback rejects duplicate names, saves
 * a new survey, reports the template settings to TrainingResultManager and opens the new survey
 * for editing.
 */
package com.garnovex.moudleCollect.wire.activity.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.DialogFactory;
import com.garnovex.componentthirdfram.interfaces.IBaseWithDialogService;
import com.garnovex.componentthirdfram.interfaces.ISelectPopupWindowService;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleCollect.wire.AddWireDialog;
import com.garnovex.moudleCollect.wire.WireDataManager;
import com.garnovex.moudleCollect.wire.activity.WireActivity;
import com.garnovex.moudleCollect.wire.activity.WireExportActivity;
import com.garnovex.moudleCollect.wire.balance.WireBalanceCalActivity;
import com.garnovex.moudleCollect.wire.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WireManageFragment extends CustomListViewFragment implements OnSelectSourceListener {
    /**
     * Must be set through setOnClickResultLinstener before any row is tapped, because onItemChlick
     * calls it without a check.
     */
    private OnClickResultLinstener onClickResultLinstener;
    /**
     * Stays -1 until a row is tapped. It is the index into WireDataManager's survey list used by
     * the edit, balance, export, rename and delete handlers.
     */
    private int mSelectItem = -1;
    /**
     * Assigned in initData. onItemChlick uses it to show the option dialog.
     */
    private IBaseWithDialogService service;


    @Override
    protected void onItemChlick(int position) {
        // Stored before the dialog opens so that the handler onSelect later picks knows which
        // survey it acts on.
        mSelectItem = position;
        onClickResultLinstener.onResult(position);

        // Passes this fragment as the OnSelectSourceListener, so the user's choice comes back to
        // onSelect.
        service.showDialog(getActivity(),this);
    }

    @Override
    protected void deleteItem(int position) {
        // Deletes by the position the base class passes in. onDeleteItem instead uses the stored
        // selection.
        WireDataManager.getInstance(getActivity()).delete(position);
    }

    @Override
    protected int getCountItem() {
        // Reads the list size again on every call, so a save or delete shows in the next refresh.
        return WireDataManager.getInstance(getActivity()).getWireSurveys().size();
    }
    @Override
    public void onSelect(int type) {
        // Maps option indexes to actions: 0 edit, 1 balance calculation, 2 inventory export, 3
        // rename, 4 delete confirmation, 5 data-map export. Any other value does nothing.
        switch (type) {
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
            default:
                break;
        }
    }

    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Each row has four cells. Only the first holds the wire name and the rest are blank, to
        // match the four blank header cells.
        WireSurvey surveyItem = WireDataManager.getInstance(getActivity()).getWireSurveys().get(position);
        arrayList.add(surveyItem.getWireName());
        arrayList.add("");
        arrayList.add("");
        arrayList.add("");
        return arrayList;
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("");
        arrayList.add("");
        arrayList.add("");
        arrayList.add("");
        return arrayList;
    }

    @Override
    public void initData() {
        service = ImlProviderCreator.getWireManageFragmentServiceProvider();
        super.initData();
        // The popup provider only supplies the dialog's layout id. The AddWireDialog built inside
        // the click handler gets onAddWireListener, which does the real work.
        ISelectPopupWindowService popupWindowService = ImlProviderCreator.getAddWireDialogProvider();
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(v -> {
            DialogFactory.createDialog(getActivity(),popupWindowService.getRootViewID(),
                    new AddWireDialog(requireActivity(),onAddWireListener), Gravity.CENTER).show();

        });
        ((LinearLayout)mRootView.findViewById(R.id.ll_layoutHead)).setVisibility(View.GONE);
    }

    private void editWireName(){
        SimpleInputDialog simpleInputDialog = new SimpleInputDialog(getContext(),
                getResources().getString(R.string.EditInput),
                "",
                onEditNameListener);
        simpleInputDialog.show();
        simpleInputDialog.setTextViewTips(getString(R.string.template_name));
        // Pre-fills the input with the current name of the selected survey.
        simpleInputDialog.setEtValue(WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem).getWireName());
    }

    private void exportWireFile(boolean inventory){
        WireSurvey wireSurvey = WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem);
        // Export is refused with a tip unless every station of the wire has been surveyed.
        if (!wireSurvey.isAllStationSurveyed()){
            ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
            return;
        }
        // The two branches differ only in name suffix, export_type flag and request code. For
        // example, wire "W1" gives "W1_inventory" with true, or "W1_dataMap" with false.
        if (inventory) {
            Intent intent1 = new Intent(getActivity(), WireExportActivity.class);
            intent1.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
            intent1.putExtra("wire_name",wireSurvey.getWireName()+"_inventory");
            intent1.putExtra("export_type",true);
            startActivityForResult(intent1, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
        }else {
            Intent intent1 = new Intent(getActivity(), WireExportActivity.class);
            intent1.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
            intent1.putExtra("wire_name",wireSurvey.getWireName()+"_dataMap");
            intent1.putExtra("export_type",false);
            startActivityForResult(intent1, WireExportActivity.REQUEST_CODE_EXPORT_WIRE_DATA);
        }
    }

    private void onCalWire(){
        Intent intent = new Intent(getActivity(),WireBalanceCalActivity.class);
        intent.putExtra("name",WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem).getWireName());
        startActivity(intent);
    }

    private void onEditWire(){
        Intent intent = new Intent(getActivity(), WireActivity.class);
        intent.setAction("edit");
        intent.putExtra("index",mSelectItem);
        // Started through the host activity, so the result for request code 100 goes to the
        // activity, not to this fragment.
        requireActivity().startActivityForResult(intent,100);
    }

    @Override
    protected void onDeleteItem() {
        // Removes the survey at mSelectItem rather than at a passed position, then refreshes the
        // list.
        WireDataManager.getInstance(getActivity()).delete(mSelectItem);
        notifyDataAdapter();
    }

    public void setOnClickResultLinstener(OnClickResultLinstener onClickResultLinstener) {
        this.onClickResultLinstener = onClickResultLinstener;
    }

    /**
     * Callback that receives the position of the tapped row.
     */
    public interface OnClickResultLinstener{
        void onResult(int position);
    }

    AddWireDialog.onAddWireListener onAddWireListener = (name, level, leftAngle) -> {
            // Name clash is an exact match against the stored names. On a clash a toast shows and
            // nothing is saved or opened.
            if (WireDataManager.getInstance(getActivity()).getWireNames().contains(name)){
                Toast.makeText(getActivity(), getString(R.string.wireNameExists), Toast.LENGTH_SHORT).show();
                return;
            }
            WireSurvey wireSurvey = new WireSurvey();
            wireSurvey.setWireName(name);
            wireSurvey.setLevel(level);
            wireSurvey.setLeftAngle(leftAngle);
            // Creation and update times both start as the current time in milliseconds.
            wireSurvey.setCreateTime(System.currentTimeMillis());
            wireSurvey.setUpdateTime(System.currentTimeMillis());
            WireDataManager.getInstance(getActivity()).save(wireSurvey);
            notifyDataAdapter();

            // tags and values are parallel lists that must stay in the same order. For example,
            // level 2 pairs "surveyLevel" with "2", and HRL gets one of two fixed labels chosen by
            // leftAngle.
            List<String> tags = new ArrayList<>();
            List<String> values = new ArrayList<>();
            tags.add("templateName");
            values.add(name);
            tags.add("surveyLevel");
            values.add(""+level);
            tags.add("HRL");
            values.add(leftAngle?"左角":"右角");
            tags.add("createTime");
            values.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
            TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(),"导线模板",tags,values);

            // the new wire was appended, so open it for editing
            Intent intent = new Intent(getActivity(),WireActivity.class);
            intent.setAction("edit");
            intent.putExtra("index",getCountItem()-1);
            // Uses the same request code 100 as onEditWire, so the host treats a new wire and an
            // edited one alike.
            requireActivity().startActivityForResult(intent,100);
    };

    SimpleInputDialog.OnInputListener onEditNameListener = s -> {
        // Any existing name is rejected, including the selected wire's own. Confirming the name
        // unchanged therefore shows the exists toast and makes no update.
        if (WireDataManager.getInstance(getActivity()).getWireNames().contains(s)){
            Toast.makeText(getActivity(), getString(R.string.wireNameExists), Toast.LENGTH_SHORT).show();
            return;
        }
        WireSurvey wireSurvey = WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem);
        wireSurvey.setWireName(s);
        // Writes the renamed survey back at the same index, then refreshes the row.
        WireDataManager.getInstance(getActivity()).update(wireSurvey,mSelectItem);
        notifyDataAdapter();
    };

}
