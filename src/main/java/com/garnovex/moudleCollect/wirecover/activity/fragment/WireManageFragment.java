/*
 * Lists the stored wire surveys of one type (1 when the host intent's "enter" extra is true,
 * otherwise 0) and runs per-item actions: collect, balance, point list, export, rename and delete.
 * Data lives in the WireDataManager singleton. The list shows a filtered copy (surveys), while
 * every action works on an index into the full list (mSelectItem), which onItemChlick finds by
 * name. A tap stores that index, tells the result listener and opens a SimpleOperaDialog. onSelect
 * then dispatches on the chosen position, whose meaning depends on the same isSouthDevice check
 * that built the menu.
 */
package com.garnovex.moudleCollect.wirecover.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.training.net.TrainingResultManager;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.moudleCollect.wirecover.AddWireDialog;
import com.garnovex.moudleCollect.wirecover.InputNameView;
import com.garnovex.moudleCollect.wirecover.WireActivity;
import com.garnovex.moudleCollect.wirecover.WireDataManager;
import com.garnovex.moudleCollect.wirecover.activity.WireExportActivity;
import com.garnovex.moudleCollect.wirecover.activity.WireSurveyPointActivity;
import com.garnovex.moudleCollect.wirecover.balance.WireBalanceCalActivity;
import com.garnovex.moudleCollect.wirecover.model.WireSurvey;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WireManageFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {


    public void setOnClickResultLinstener(OnClickResultLinstener onClickResultLinstener) {
        this.onClickResultLinstener = onClickResultLinstener;
    }

    /*点击获取返回值数据*/
    public interface OnClickResultLinstener {
        /*返回值数据*/
        public void onResult(int id);
    }


    /**
     * Must be set before any item is tapped, because onItemChlick calls it without a null check.
     */
    private OnClickResultLinstener onClickResultLinstener;

    /**
     * Refilled on each getCountItem call, so the row indices given to getItemArraryList refer to
     * this filtered list, not to WireDataManager's full list.
     */
    private List<WireSurvey> surveys;
    /**
     * Index into WireDataManager.getWireSurveys(), not into surveys; -1 means no survey matched.
     */
    private int mSelectItem = -1;
    private boolean enterBranchWire = false;

    /**
     * Sets the flags and the empty list before handing off to the base setup. It then hides the
     * page counter and head row and shows the add button.
     */
    @Override
    public void initData() {
        isNeedSelectMore = false;
        surveys = new ArrayList<>();
        super.initData();
        super.tv_currentTotalPage.setVisibility(View.GONE);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        enterBranchWire = requireActivity().getIntent().getBooleanExtra("enter", false);

        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener((view) -> {

            AddWireDialog addWireDialog = new AddWireDialog(requireActivity(),  onAddWireListener);
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_add_wire, addWireDialog, Gravity.CENTER);
            dialog.show();
            // A new wire gets the same type as the list it is created from.
            addWireDialog.setmType(enterBranchWire ? 1 : 0);
            addWireDialog.setTitle();

        });

        LinearLayout ll_layoutHead = (LinearLayout) mRootView.findViewById(R.id.ll_layoutHead);
        ll_layoutHead.setVisibility(View.GONE);

    }

    /**
     * Rejects a name already stored (toast only, nothing saved), then saves a new WireSurvey with
     * equal create and update times and refreshes the list.
     */
    AddWireDialog.onAddWireListener onAddWireListener = (wireName, level, isLeftAngel, type) -> {
        if (WireDataManager.getInstance(getActivity()).getWireNames().contains(wireName)) {
            Toast.makeText(getActivity(), getString(R.string.wireNameExists), Toast.LENGTH_SHORT).show();
            return;
        }
        WireSurvey wireSurvey = new WireSurvey();
        wireSurvey.setWireName(wireName);
        wireSurvey.setLevel(level);
        wireSurvey.setLeftAngle(isLeftAngel);
        wireSurvey.setType(type);
        wireSurvey.setCreateTime(System.currentTimeMillis());
        wireSurvey.setUpdateTime(System.currentTimeMillis());
        WireDataManager.getInstance(getActivity()).save(wireSurvey);
        notifyDataAdapter();

        // Parallel lists: the name at position i pairs with the value at position i, so both must
        // be added in the same order.
        List<String> ValueName = new ArrayList<String>();
        List<String> paramValue = new ArrayList<String>();
        ValueName.add("templateName");
        paramValue.add(wireName);
        ValueName.add("surveyLevel");
        paramValue.add(level + "");
        ValueName.add("HRL");
        // The angle setting is sent as one of two fixed text labels chosen by isLeftAngel, not as
        // a boolean.
        paramValue.add(isLeftAngel ? "左角" : "右角");
        ValueName.add("createTime");
        paramValue.add(StringUtil.getCurrentDataTime("yyyy-MM-dd HH:mm:ss"));
        ValueName.add("type");
        paramValue.add(type + "");
        TrainingResultManager.getInstance(getActivity()).tellUploadSettingChange(getActivity(), "导线模板", ValueName, paramValue);
        Intent intent = new Intent(getActivity(), WireActivity.class);
        intent.setAction("edit");
        // Opens the editor on the last index of the full list, which is the new survey provided
        // save appends it at the end. Started through the host activity, so request 100's result
        // goes to the activity, not this fragment.
        intent.putExtra("index", WireDataManager.getInstance(getActivity()).getWireSurveys().size() - 1);
        requireActivity().startActivityForResult(intent, 100);
    };

    @Override
    protected void deleteItem(int arg0) {
        WireDataManager.getInstance(getActivity()).delete(arg0);
    }

    /**
     * Reloads the filtered list on every call so the count and the rows read afterwards stay in
     * step with stored data.
     */
    @Override
    protected int getCountItem() {
        surveys = WireDataManager.getInstance(getActivity()).getWireSurveysInType(enterBranchWire ? 1 : 0);
        return surveys.size();
    }

    /**
     * Builds two columns: the wire name and, on a KeLiDa device, a type label followed by a
     * status; other devices get an empty second column.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int arg0) {
        WireSurvey wireSurvey = surveys.get(arg0);
        ArrayList<String> items = new ArrayList<String>();
        items.add(wireSurvey.getWireName());
        if (ControlGlobalConstant.isKeLiDa()) {

            String status = getString(R.string.wire_finish);
            // "On work" applies when any station is unsurveyed or there is at most one station;
            // e.g. a single fully surveyed station still shows on work.
            if (!wireSurvey.isAllStationSurveyed() || wireSurvey.getStationSurveys().size() <= 1) {
                status = getString(R.string.wire_on_work);
            }

            // In branch mode, a fully surveyed branch overrides that and shows finished.
            if (enterBranchWire && wireSurvey.isBranchAllStationSurveyed()) {
                status = getString(R.string.wire_finish);
            }

            // A type other than 0 or 1 adds no second entry, so that row has only the name.
            if (wireSurvey.getType() == 0) {
                items.add(getString(R.string.wire_type_1) + "  " + status);
            } else if (wireSurvey.getType() == 1) {
                items.add(getString(R.string.wire_type_2) + "  " + status);
            }

        } else {
            items.add("");
        }

        return items;
    }

    /**
     * Deletes by the full-list index stored at the last tap, then redraws.
     */
    @Override
    protected void onDeleteItem() {
        WireDataManager.getInstance(getActivity()).delete(mSelectItem);
        notifyDataAdapter();
    }


    /**
     * Translates the tapped filtered position to the full-list index by name. E.g. full list [A
     * type 0, B type 1, C type 1] in branch mode gives surveys [B, C], and tapping position 1
     * gives index 2.
     */
    @Override
    protected void onItemChlick(int arg2) {

        int localIndex = WireDataManager.getInstance(getActivity()).getWireSurveyIndex(surveys.get(arg2).getWireName());
        mSelectItem = localIndex;
        if (mSelectItem == -1) return;
        onClickResultLinstener.onResult(localIndex);

        // The two menus differ: the south-device menu has no point-list entry, so every later
        // position shifts by one. onSelect mirrors both orders.
        if (ControlGlobalConstant.isSouthDevice()) {
            ArrayList<String> itemList = new ArrayList<String>();
            itemList.add(getResources().getString(R.string.wireCollect));
            itemList.add(getResources().getString(R.string.wireBalance));
            itemList.add(getResources().getString(R.string.exprot_survey));
            itemList.add(getResources().getString(R.string.edit_template));
            itemList.add(getResources().getString(R.string.LayerManagerDelete));

            SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select),
                    itemList, -1, this);
            simpleOperaDialog.show();

        } else {
            ArrayList<String> itemList = new ArrayList<String>();
            itemList.add(getResources().getString(R.string.wire_collect));
            itemList.add(getResources().getString(R.string.wireBalance));
            itemList.add(getResources().getString(R.string.point_list));
            itemList.add(getResources().getString(R.string.exprot_survey));
            itemList.add(getResources().getString(R.string.wire_point_name_edit));
            itemList.add(getResources().getString(R.string.wire_delete));

            String name = WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem).getWireName();

            SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(), name,
                    itemList, -1, this);
            simpleOperaDialog.show();

        }
    }


    /**
     * Two empty head names, one per column, to match the two entries getItemArraryList returns.
     */
    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headList = new ArrayList<String>();
        headList.add("");
        headList.add("");
        return headList;
    }

    /**
     * Sizes each column from the screen width minus a 60 dp margin. E.g. width 1080 with a 180 px
     * margin gives 900, and two columns get 900/2+40 = 490 px, the first then cut to 470.
     */
    @Override
    protected void setLinearLayoutParams(boolean isFirst, LinearLayout linearLayout3, int count, int i) {
        // Returns on zero columns, which would otherwise divide by zero below.
        if (count == 0) return;
        linearLayout3.setPadding(1, 0, 1, 0);
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int textWidthNew = screenWidth - CommonFunction.dip2px(requireContext(), 60);

        int textWidth;
        // Up to three columns split the width evenly. With more, a landscape screen (usable width
        // above height) shows at most five per width and a portrait screen three, so extra columns
        // run past the screen.
        if (count <= 3)
            textWidth = (textWidthNew / count) + 40;
        else if (textWidthNew > screenHeight) {
            if (count > 5)
                textWidth = (textWidthNew / 5) + 80;
            else
                textWidth = (textWidthNew / count) + 40;
        } else
            textWidth = (textWidthNew / 3) + 40;

        // The first column is 20 px narrower and start-aligned; the others are end-aligned.
        if (isFirst) {
            textWidth -= 20;
            int left = Gravity.START;
            int center = Gravity.CENTER_VERTICAL;
            linearLayout3.setGravity(left | center);
        } else {
            int right = Gravity.END;
            int center = Gravity.CENTER_VERTICAL;
            linearLayout3.setGravity(right | center);
        }

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(textWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout3.setLayoutParams(params);

        TextView headText = new TextView(getActivity());

        ImageView headImg = new ImageView(getActivity());

        headText.setMaxLines(1);
        headText.setTextSize(20);
        headText.setSingleLine(true);
        headText.setEllipsize(TextUtils.TruncateAt.END);

        headText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        headText.setText(mListHeadItemsName.get(i));

        headText.setTextColor(getResources().getColor(R.color.ui_signal_perference_text_color));
        headText.setTextSize(20);

        int drawableID = R.drawable.skin_spinner_click;

        headImg.setImageResource(drawableID);
        headImg.setPadding(10, 0, 0, 0);

        linearLayout3.addView(headText);
        linearLayout3.addView(headImg);

    }

    /**
     * which is the position in the menu built by onItemChlick; the switch used must match the same
     * isSouthDevice branch so each position reaches the intended action.
     */
    @Override
    public void onSelect(int which) {

        if (ControlGlobalConstant.isSouthDevice()) {

            switch (which) {
                case 0: {
                    onEditWire();
                }
                break;
                case 1: {
                    onCalWire();
                }
                break;
                case 2: {
                    //导出导线点清算
                    exportWireFile(true);
                }
                break;
                case 3: {
                    //修改导线名
                    editWireName();
                }
                break;
                case 4: {
                    // 删除
                    deleteTips();
                }
                break;
                case 5: {
                    //导出导线点数据
                    exportWireFile(false);
                }
                break;
            }

        } else {
            switch (which) {
                case 0: {
                    onEditWire();
                }
                break;
                case 1: {
                    onCalWire();
                }
                break;
                case 2: {
                    //导线点列表
                    WireSurveyPointActivity.startActivity(getActivity(), mSelectItem);
                }
                break;
                case 3: {
                    //导出导线点清算
                    exportWireFile(true);
                }
                break;
                case 4: {
                    //修改导线名
                    editWireName();
                }
                break;
                case 5: {
                    // 删除
                    deleteTips();
                }
                break;
                case 6: {
                    exportWireFile(false);
                }
                break;
            }
        }

    }

    /**
     * Export needs at least three stations, all surveyed; otherwise a tip is shown and nothing
     * starts. isPoint picks the inventory export ("_inventory" suffix) or the data export
     * ("_dataMap"), each with its own request code.
     */
    private void exportWireFile(boolean isPoint) {
        WireSurvey wireSurvey = WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem);
        if (wireSurvey.getStationSurveys().size() < 3) {
            ShowTipsInfo(getString(R.string.wireIsNotCompleted));
            return;
        }

        if (!wireSurvey.isAllStationSurveyed()) {
            ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
            return;
        }

        if (isPoint) {
            Intent intent = new Intent(getActivity(), WireExportActivity.class);
            intent.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
            intent.putExtra("wire_name", wireSurvey.getWireName() + "_inventory");
            intent.putExtra("export_type", true);//点清算的信息
            // Started from the fragment, unlike the editor launches, so the result comes back to
            // this fragment.
            startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
        } else {
            Intent intent = new Intent(getActivity(), WireExportActivity.class);
            intent.putExtra("extra_current_path", ProjectManage.GetInstance().GetExportDataDirectory());
            intent.putExtra("wire_name", wireSurvey.getWireName() + "_dataMap");
            intent.putExtra("export_type", false);
            startActivityForResult(intent, WireExportActivity.REQUEST_CODE_EXPORT_WIRE_DATA);
        }
    }

    private void onCalWire() {
        Intent intent = new Intent(getActivity(), WireBalanceCalActivity.class);
        // The balance screen gets the wire's name, not its index.
        intent.putExtra("name", WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem).getWireName());
        startActivity(intent);
    }

    private void editWireName() {

        // The input dialog is prefilled with the current name.
        InputNameView inputNameView = new InputNameView(onEditNameListener, WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem).getWireName());
        Dialog dialog = DialogFactory.createDialog(getActivity(), R.layout.skin_wire_dialog_input_name, inputNameView, Gravity.CENTER);
        dialog.show();

    }


    /**
     * Opens the editor on the full-list index with the same request code 100 used after creating a
     * wire, so the host activity handles both alike.
     */
    private void onEditWire() {
        Intent intent = new Intent(getActivity(), WireActivity.class);
        intent.setAction("edit");
        intent.putExtra("index", mSelectItem);
        requireActivity().startActivityForResult(intent, 100);
    }

    InputNameView.OnInputListener onEditNameListener = (newName, state) -> {

        // The check runs against all stored names, the selected wire's own included, so confirming
        // the unchanged name only shows the exists toast.
        if (WireDataManager.getInstance(getActivity()).getWireNames().contains(newName)) {
            Toast.makeText(getActivity(), getString(R.string.wireNameExists), Toast.LENGTH_SHORT).show();
            return;
        }
        // Renames the stored survey in place at mSelectItem and writes it back at that same index
        // before redrawing.
        WireSurvey wireSurvey = WireDataManager.getInstance(getActivity()).getWireSurveys().get(mSelectItem);
        wireSurvey.setWireName(newName);
        WireDataManager.getInstance(getActivity()).update(wireSurvey, mSelectItem);
        notifyDataAdapter();
    };

}
