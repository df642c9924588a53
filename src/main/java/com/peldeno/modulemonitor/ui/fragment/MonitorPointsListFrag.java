/*
 * Shows the "default" group of learn points from the LearnPointGroupManager singleton as an
 * eight-column table whose header order in recreateHead matches the row order in
 * getItemArraryList. Every edit (add, delete, swap, sort, update) is sent to the manager and
 * followed by notifyDataAdapter, while learnPointBeans is fetched from the manager in initData and
 * again in onResume. Tapping a row opens an action menu whose entries depend on the row's
 * position, and re-measuring is handed to the ClickReMeasListener that the host fragment sets.
 */
package com.peldeno.modulemonitor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LearnPointBean;
import com.peldeno.modulemonitor.manager.LearnPointGroupManager;
import com.peldeno.ui.activity.base.CustomListViewFragData;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;

import java.util.ArrayList;
import java.util.List;

public class MonitorPointsListFrag extends CustomListViewFragData {

    private List<LearnPointBean> learnPointBeans;
    /**
     * Position of the last tapped row; the move and delete actions all act on it.
     */
    private int recordIndex;
    /**
     * Created once and reused; its confirm callback reads recordIndex at confirm time, so it
     * deletes whichever row was tapped last.
     */
    private SimpleInputDialog deleteDialog = null;

    private ClickReMeasListener reMeasListener = null;

    private void moveDown(){
        // Swaps the tapped row with the one below it; onItemChlick only offers this when the row
        // is not the last.
        LearnPointGroupManager.getInstance().swapPoints(recordIndex, recordIndex+1, true);
        notifyDataAdapter();
    }

    private void moveUp(){
        LearnPointGroupManager.getInstance().swapPoints(recordIndex, recordIndex-1, true);
        notifyDataAdapter();
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new SimpleInputDialog(getActivity(), getString(R.string.toolCalculateOperation),
                    getString(R.string.SurfaceManagerRemoveTipContent), new SimpleInputDialog.OnInputListener() {
                @Override
                public void onCompleteInput(String strInput) {
                    LearnPointGroupManager.getInstance().deletePoint(recordIndex);
                    notifyDataAdapter();
                }
            });
        }

        // Prevents a second show call while the confirmation is already open.
        if (deleteDialog.isShowing()) return;

        deleteDialog.setEdiable(false);
        deleteDialog.show();
    }

    public void addPoint(LearnPointBean bean) {
        LearnPointGroupManager.getInstance().addPoint(bean);
        notifyDataAdapter();
    }

    public void addPoints(List<LearnPointBean> beans) {
        LearnPointGroupManager.getInstance().addPoints(beans);
        notifyDataAdapter();
    }

    @Override
    protected int getCountItem() {
        // Relies on initData or onResume having assigned learnPointBeans; before that the field is
        // null.
        return learnPointBeans.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int i) {
        ArrayList<String> itemArrayList = new ArrayList<>();
        // The eight values below must stay in the same order as the titles in recreateHead, or
        // cells end up under the wrong headers.
        LearnPointBean bean = learnPointBeans.get(i);

        itemArrayList.add(bean.getName()); //点名
        itemArrayList.add(ControlGlobalConstant.showDistanceText(bean.getTargetH())); //目标高
        itemArrayList.add(ControlGlobalConstant.showAngleText(bean.getHa())); //水平角
        itemArrayList.add(ControlGlobalConstant.SkinVerticalAngleDisplay(bean.getVa())); //垂直角
        itemArrayList.add(ControlGlobalConstant.showDistanceText(bean.getNorth()));
        itemArrayList.add(ControlGlobalConstant.showDistanceText(bean.getEarth()));
        itemArrayList.add(ControlGlobalConstant.showDistanceText(bean.getHeight()));
        itemArrayList.add(ControlGlobalConstant.showDistanceText(bean.getSd()));

        return itemArrayList;
    }

    @Override
    public void initData() {
        // Assigned before super.initData so that getCountItem and getItemArraryList have data when
        // they are read.
        learnPointBeans = LearnPointGroupManager.getInstance().getLearnPointsByName("default");
        super.initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These flags are set before super.onCreateView so the base layout is built with them.
        setShowSeq(false);
        setShowAdd(false);
        setSelectMore(false);
        super.onCreateView(inflater, container, savedInstanceState);
        //不显示标题栏
        mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);

        return mRootView;
    }

    @Override
    protected void onItemChlick(int pos) {
        this.recordIndex = pos;

        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.resurvey));
        list.add(getString(R.string.menu_remove));
        if (recordIndex != 0) {
            list.add(getString(R.string.moveUp));
        }
        if (recordIndex != learnPointBeans.size() - 1) {
            list.add(getString(R.string.moveDown));
        }

        SimpleListSelectDialog selectDialog = new SimpleListSelectDialog(getActivity(), getString(R.string.toolCalculateOperation),
                R.layout.skin_project_dialog_manager_list_item, list, -1, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int which) {
               switch (which) {
                   case 0: { //重测
                       if (reMeasListener != null) {
                           reMeasListener.onClickReMeas(pos, learnPointBeans.get(pos).getName());
                       }
                   } break;
                   case 1: {//删除
                       showDeleteDialog();
                   } break;
                   case 2: {
                       //当index==0时没有上移,此项为下移
                       if (pos == 0) {
                           moveDown();
                       } else {
                           // Also reached from the last row, where entry 2 is move up because move
                           // down was left out.
                           moveUp();
                       }
                   }
                   break;
                   case 3: {
                       // Entry 3 only exists for rows that have both move options.
                       moveDown();
                   }
                   break;
                   default:break;
               }
            }
        });
        selectDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again so that changes made while the fragment was hidden, such as a completed
        // measurement, are shown.
        learnPointBeans = LearnPointGroupManager.getInstance().getLearnPointsByName("default");
        notifyDataAdapter();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.pointName));
        titleList.add(getString(R.string.TargetHeight));
        titleList.add(getString(R.string.horizontalAngle));
        titleList.add(getString(R.string.verticalAngle));
        titleList.add(getString(R.string.N));
        titleList.add(getString(R.string.E));
        titleList.add(getString(R.string.Z));
        titleList.add(getString(R.string.SDText));
        return titleList;
    }

    public void setReMeasListener(ClickReMeasListener listener) {
        this.reMeasListener = listener;
    }

    public void sort() {
        LearnPointGroupManager.getInstance().bubbleSort();
        notifyDataAdapter();
    }

    /**
     * pos comes from the re-measure callback and the point replaces that row in the manager.
     */
    public void updatePoint(int pos, LearnPointBean point) {
        LearnPointGroupManager.getInstance().updatePoint(pos, point);
        notifyDataAdapter();
    }

    public interface ClickReMeasListener {
        void onClickReMeas(int pos, String name);
    }
}
