/*
 * Shows the stored prisms as a table and lets the user pick, add, edit or delete them through
 * dialogs. getCountItem reloads the list from the PrismModuleManage singleton and caches it, and
 * the row, click and update methods index into that cache. Choosing a prism goes through
 * updatePrism, which records the new selection, and updatePsm, which writes the constant times
 * 1000 into the shared parameters, tells the service which setting changed, retitles the host
 * activity and refreshes the shared view model. Changes that succeed call notifyDataAdapter so the
 * table is rebuilt from the manager.
 */
package com.peldeno.ui.activity.base;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.PrismBean;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.PrismModuleDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.PrismModuleManage;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrismModuleListFragment extends CustomListViewFragPrism {

    /**
     * Filled by getCountItem; the row, click and update methods read it by index and assume it has
     * been loaded.
     */
    private List<PrismBean> prismBeans;

    private void deletePoint(int index){
        // Confirmation-only dialog: input is disabled, so the callback just means the user
        // confirmed, and the table is redrawn only when the manager reports that the delete
        // succeeded.
        SimpleInputDialog builder = new SimpleInputDialog(getActivity(),
                getString(R.string.DialogTip),
                getResources().getString(R.string.SurfaceManagerRemoveTipContent),
                (inputText) -> {
                    boolean isSuccess = PrismModuleManage.getInstance().delete(index);
                    ToastUtils.showShort(getString(isSuccess?R.string.deletePrismSuccess:R.string.deletePrismFail));
                    if (isSuccess) {
                        notifyDataAdapter();
                    }
                });
        builder.setEdiable(false);
        builder.show();
    }

    /**
     * Maps the stored reflector type code to a label: 1 gives the prism label, 2 the plate label,
     * and any other value keeps the undefined-reflector label.
     */
    private String getType(int type) {
        String str = getString(R.string.noReflectorDefined);

        switch (type) {
            case 1:
                str = getString(R.string.reflectorPrism);
                break;
            case 2:
                str = getString(R.string.reflectorPlate);
                break;
        }

        return str;
    }

    /**
     * Records the new selection and, only if the manager accepts it, pushes the new constant; the
     * activity is finished either way, so the list closes after any selection attempt.
     */
    private void updatePrism(int currentSelectIndex, int index) {
        boolean bResult = PrismModuleManage.getInstance().updateSelected(currentSelectIndex, index);
        if (bResult) {
            updatePsm(currentSelectIndex);
        }
        requireActivity().finish();
    }

    private void updatePsm(int currentSelectIndex) {
        // Reads parameter record 1, overwrites only IPsm and writes the whole record back before
        // the service is told which setting changed.
        Parmas parmas = ContentProviderManager.query(1);
        // The constant is stored scaled by 1000, the same scaling the table and confirmation
        // dialog use, e.g. a constant of 0.0344 shows as 34.4.
        parmas.IPsm = prismBeans.get(currentSelectIndex).getConstant() * 1000;
        ContentProviderManager.Instance(getActivity()).update(1, parmas);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getActivity()).getServiceAIDL(), "IPsm");

        PrismModuleListAct prismModuleListAct = (PrismModuleListAct) getActivity();
        // getActivity returns null once the fragment is detached, so the title is only refreshed
        // while attached.
        if (prismModuleListAct != null) {
            prismModuleListAct.refreshTitle(prismBeans.get(currentSelectIndex).getName());
        }

        // The shared view model receives the same scaled value as text.
        ControlGlobalConstant.instViewModel.prismContent.set(parmas.IPsm + "");
    }

    @Override
    protected int getCountItem() {
        // Reloading on every count request keeps the cache in step with the manager after adds,
        // edits and deletes.
        prismBeans = PrismModuleManage.getInstance().getPrismBeans();
        return prismBeans.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int indexItem) {
        PrismBean prismBean = prismBeans.get(indexItem);

        ArrayList<String> textList = new ArrayList<>();
        textList.add(prismBean.getName());
        // Column order must match recreateHead: name, constant times 1000 with one decimal, Leica
        // constant, type label, creator. Locale.ENGLISH keeps a dot as the decimal separator.
        textList.add(String.format(Locale.ENGLISH,"%.01f",prismBean.getConstant() * 1000));
        textList.add(prismBean.getLeicaConstant());
        textList.add(getType(prismBean.getType()));
        textList.add(prismBean.getCreator());

        return textList;
    }

    @Override
    public void initData() {
        // The flag is assigned ahead of super.initData, so it is already false when the base setup
        // runs.
        isNeedSelectMore = false;
        super.initData();
        mRootView.findViewById(R.id.tvAddPrism).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tvAddPrism).setOnClickListener(view -> {
            // Unlike the edit paths, no bean and index -1 are passed, which is how the dialog is
            // opened for adding; the table refreshes only on a successful save.
            PrismModuleDialog prismModuleDialog = new PrismModuleDialog(getContext(), null,false,-1);
            prismModuleDialog.setOnSureClick(isSuccess -> {
                if (isSuccess) {
                    notifyDataAdapter();
                }
            });
            prismModuleDialog.show();
        });
    }

    @Override
    protected void onItemChlick(int index) {
        // The current selection is captured once, before any dialog opens, and passed as the
        // second argument of updatePrism.
        int currentSelectIndex = PrismModuleManage.getInstance().getIndexSelected();

        boolean isSelected = false;
        if (index == currentSelectIndex) isSelected = true;
        // The first four rows only offer selection through a confirmation dialog and get no edit
        // or delete menu; tapping the row already in use just shows a toast.
        if (index < 4) {
            if (!isSelected) {

                SimpleInputDialog builder = new SimpleInputDialog(getActivity(),
                        getString(R.string.DialogTip),
                        getString(R.string.globalUse) + prismBeans.get(index).getName() + ":" + String.format(Locale.ENGLISH,"%.01f",prismBeans.get(index).getConstant() * 1000) + "  mm?",
                        (inputText) -> {
                            // The tapped row is passed as updatePrism's first parameter, so
                            // updatePsm pushes the tapped prism's constant.
                            updatePrism(index, currentSelectIndex);
                        });
                // The prompt is set again through setTvTip with the same text as the constructor
                // message.
                builder.setTvTip(getString(R.string.globalUse) + prismBeans.get(index).getName() + ":" + String.format(Locale.ENGLISH,"%.01f",prismBeans.get(index).getConstant() * 1000) + "  mm?");
                builder.setEdiable(false);
                builder.show();
            } else {
                ToastUtils.showShort(getString(R.string.selectedPrism));
            }
        } else {
            // Menu positions shift with the selection: an unselected row lists select, edit,
            // remove at 0, 1, 2, while the selected row lists only edit at 0, which is why case 0
            // branches on finalIsSelected.
            ArrayList<String> nameList = new ArrayList<>();
            if (!isSelected) {
                nameList.add(getString(R.string.select));
            }

            nameList.add(getString(R.string.menu_edit));
            if (!isSelected) {
                nameList.add(getString(R.string.menu_remove));
            }

            // Copied into an effectively final local so the lambda can capture it.
            boolean finalIsSelected = isSelected;
            SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(),
                    getString(R.string.toolCalculateOperation),
                    nameList,
                    -1, (positionIndex) -> {
                switch (positionIndex) {
                    case 0:
                        if (!finalIsSelected) {
                            updatePrism(index, currentSelectIndex);
                        } else {
                            //现在点击的是当前使用的棱镜常数
                            PrismModuleDialog prismModuleDialog = new PrismModuleDialog(getContext(),prismBeans.get(index),false,index);
                            prismModuleDialog.setOnSureClick(isSuccess -> {
                                if (isSuccess) {
                                    notifyDataAdapter();
                                    // Editing the prism in use also re-sends its constant, so the
                                    // stored IPsm follows the edited value.
                                    updatePsm(index); //刷新Psm值
                                }
                            });
                            prismModuleDialog.show();
                        }
                        break;
                    case 1:
                        if (!finalIsSelected) {
                            //编辑
                            PrismModuleDialog prismModuleDialog = new PrismModuleDialog(getContext(),prismBeans.get(index),false,index);
                            prismModuleDialog.setOnSureClick(isSuccess -> {
                                if (isSuccess) {
                                    notifyDataAdapter();
                                }
                            });
                            prismModuleDialog.show();
                        } else {
                            //删除
                            deletePoint(index);
                        }
                        break;
                    case 2:
                        //删除
                        deletePoint(index);
                        break;
                }
            });
            simpleOperaDialog.show();
        }
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Header order must match the columns built in getItemArraryList.
        ArrayList<String> headName = new ArrayList<>();
        headName.add(getString(R.string.prismName1));
        headName.add(getString(R.string.prismConstant2));
        headName.add(getString(R.string.prismLeicaConstant1));
        headName.add(getString(R.string.prismType1));
        headName.add(getString(R.string.prismCreator1));
        return headName;
    }
}
