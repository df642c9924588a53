/*
 * Shows and edits the road-design intersection points held by the shared RoadDesignManage
 * instance, one table row per point with north, east, A1, radius, A2 and start/end radius. Three
 * buttons add a start point, intermediate points and an end point. Start and end points are edited
 * in dialogs that write straight to the manager, while intermediate points go to
 * RoadDesignAddIntersectPoint through startActivityForResult. Three flags record whether a start
 * point, any intermediate point and an end point exist; initData sets them from stored data and
 * the add and delete paths keep them current. A row tap stores mSelectItem, which the later edit,
 * insert and delete actions use as their target index.
 */
package com.garnovex.moudleRoad.design.frament;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragRoad;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.moudleRoad.design.activity.RoadDesignAddIntersectPoint;
import com.garnovex.moudleRoad.dialog.IntersectEndPointDialog;
import com.garnovex.moudleRoad.dialog.IntersectStartPointDialog;
import com.garnovex.road.Intersection;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoadItemIntersectElegmentFragment extends CustomListViewFragRoad implements SimpleOperaDialog.OnSelectListener {

    /**
     * True once row 0 holds the start point; the intermediate and end buttons refuse to act until
     * it is set.
     */
    private boolean hasStartPoint = false;
    /**
     * True when more than the start row exists or an add-point event has arrived; an end point can
     * only be added while it is set, and while it is set row 0 gets no delete option.
     */
    private boolean hadIntersectionPoint = false;
    /**
     * True when the last row is the end point; edit routing, insert indices and the row menu then
     * treat that last row specially.
     */
    private boolean hasEndPoint = false;
    /**
     * Index of the row last tapped, set in onItemChlick and read by the edit, insert and delete
     * actions; -1 before any tap.
     */
    private int mSelectItem = -1;
    private List<String> projects = new ArrayList<String>();

    /**
     * Suggests a name for a new intermediate point from the name of the last row before the end
     * point, via CommonFunction.GetNextName. Example: 4 rows with an end point gives iLast = 2, so
     * the third row's name is the base.
     */
    private String getPrePointName() {
        int iCount;
        Intersection iIntersection = new Intersection();
        iCount = RoadDesignManage.GetInstance().getIntersectionCount();
        int iLast = hasEndPoint ? iCount - 2 : iCount - 1;
        // An iLast of 0 or less means the base row would be the start point itself, so numbering
        // restarts at the default name.
        if (iCount == 1 || iLast <= 0) {
            return new String("Pt1");
        }
        if (!RoadDesignManage.GetInstance().getIntersection(iLast, iIntersection)) {
            return new String("Pt1");
        }
        String iTitleName = new String(CommonFunction.GetNextName(iIntersection.getName(), 1));
        if (!iTitleName.isEmpty()) {
            return iTitleName;
        }
        return new String("Pt1");
    }

    /**
     * Routes editing by row: row 0 opens the start dialog, the last row opens the end dialog when
     * an end point exists, and any other row opens the add activity prefilled with its values. If
     * the lookup fails, nothing opens.
     */
    private void onEditPoint() {
        Intersection iIntersection = new Intersection();
        if (RoadDesignManage.GetInstance().getIntersection(mSelectItem, iIntersection)) {
            if (mSelectItem == 0) {
                showIntersectionStartPointDialog(iIntersection);
            } else if (hasEndPoint && mSelectItem == getCountItem() - 1) {
                showIntersectionEndPointDialog(iIntersection);
            } else {
                onInsert(false, iIntersection);
            }
        }
    }

    /**
     * With iInput null this builds a new-point request whose values default to 0.0 and whose name
     * comes from getPrePointName; with a point it builds an edit request carrying that point's
     * values and flag 1.
     */
    private void onInsert(boolean append, Intersection iInput) {
        boolean iExitData = false;
        if (iInput != null) {
            iExitData = true;
        }
        Intent intent = new Intent(getActivity(), RoadDesignAddIntersectPoint.class);
        Bundle bundleTmp = new Bundle();
        bundleTmp.putString("InputIntersectionName", iExitData ? iInput.getName() : getPrePointName());
        bundleTmp.putDouble("InputNorth", iExitData ? iInput.getNorth() : 0.0);
        bundleTmp.putDouble("InputEast", iExitData ? iInput.getEast() : 0.0);
        bundleTmp.putDouble("InputInfoA1", iExitData ? iInput.getLength1() : 0.0);
        bundleTmp.putDouble("InputInfoA2", iExitData ? iInput.getLength2() : 0.0);
        bundleTmp.putDouble("InputInfoRadius", iExitData ? iInput.getRadius() : 0.0);
        bundleTmp.putDouble("InputInfoStartRadius", iExitData ? iInput.getStartRadius() : 0.0);
        bundleTmp.putDouble("InputInfoEndRadius", iExitData ? iInput.getEndRadius() : 0.0);
        // A new point appended from the button passes count - 2 when an end point exists (for 5
        // rows, index 3, the last row before the end) or -1 when there is none. Edits and inserts
        // from the row menu pass the tapped row.
        int iselectIndex = (append && !iExitData) ? (hasEndPoint ? getCountItem() - 2 : -1) : mSelectItem;
        bundleTmp.putInt("SelectIndex", iselectIndex);
        bundleTmp.putInt("flag", iExitData ? 1 : 0);
        intent.putExtras(bundleTmp);
        // Request codes: 1001 for editing, 1000 for appending with no end point, 1002 for
        // appending before an end point or inserting from the row menu. The activity is started
        // through the host activity, so that activity receives the result.
        getActivity().startActivityForResult(intent, iExitData ? 1001 : ((!hasEndPoint && append) ? 1000 : 1002));
    }

    /**
     * Prefills the dialog with the point's coordinates, or zeros when creating. On confirm it
     * builds a point with the end marker name and all geometry set to zero, then appends it and
     * sets hasEndPoint, or overwrites the row at mSelectItem.
     */
    private void showIntersectionEndPointDialog(Intersection iInput) {
        final boolean iCreate = iInput == null;
        IntersectEndPointDialog startPointDialog = new IntersectEndPointDialog(getActivity(), iCreate ? 0.0 : iInput.getNorth(),
                iCreate ? 0.0 : iInput.getEast(), (north, east) -> {
            Intersection iIntersection = new Intersection();
            iIntersection.setName(new String("终点"));
            iIntersection.setNorth(north);
            iIntersection.setEast(east);
            iIntersection.setLength1(0.0);
            iIntersection.setLength2(0.0);
            iIntersection.setRadius(0.0);
            iIntersection.setStartRadius(0.0);
            iIntersection.setEndRadius(0.0);
            if (iCreate) {
                hasEndPoint = true;
                RoadDesignManage.GetInstance().addIntersection(iIntersection);
            } else {
                RoadDesignManage.GetInstance().setIntersection(mSelectItem, iIntersection);
            }
            notifyDataAdapter();
        });
        startPointDialog.show();
    }

    /**
     * When editing, the current road mileage is read from the manager to prefill the dialog; a new
     * start point starts at mileage 0.0.
     */
    private void showIntersectionStartPointDialog(Intersection iInput) {
        final boolean iCreate = iInput == null;
        double dMilage = 0.0;
        if (!iCreate) {
            double[] dDataMilage = new double[1];
            RoadDesignManage.GetInstance().getRoadMileage(dDataMilage);
            dMilage = dDataMilage[0];
        }
        IntersectStartPointDialog startPointDialog = new IntersectStartPointDialog(getActivity(), iCreate ? 0.0 : iInput.getNorth(),
                iCreate ? 0.0 : iInput.getEast(), dMilage, (north, east, milage) -> {
            // The mileage entered in the dialog is stored on the manager before the start point
            // row is written.
            RoadDesignManage.GetInstance().setStartMileage(milage);
            RoadDesignManage.GetInstance().setStartMileage(milage);
            Intersection iIntersection = new Intersection();
            iIntersection.setName(new String("起点"));
            iIntersection.setNorth(north);
            iIntersection.setEast(east);
            iIntersection.setLength1(0.0);
            iIntersection.setLength2(0.0);
            iIntersection.setRadius(0.0);
            iIntersection.setStartRadius(0.0);
            iIntersection.setEndRadius(0.0);
            if (iCreate) {
                // Inserting at index 0 keeps the start point first even when other rows already
                // exist.
                RoadDesignManage.GetInstance().addIntersection(iIntersection, 0);
                hasStartPoint = true;
            } else {
                RoadDesignManage.GetInstance().setIntersection(0, iIntersection);
            }
            notifyDataAdapter();
        });
        startPointDialog.show();
    }

    /**
     * Updates the flags and deletes the row at index; unlike onDeleteItem it does not refresh the
     * adapter itself.
     */
    @Override
    protected void deleteItem(int index) {
        if (index == 0) {
            hasStartPoint = false;
        } else {
            // This check must run before the delete: with 4 rows the end point is index 3, but
            // after removal the count is 3 and the test would no longer match.
            if ((hasEndPoint) && (index == getCountItem() - 1)) {
                hasEndPoint = false;
            }
        }
        RoadDesignManage.GetInstance().deleteIntersection(index);
        // Once only one row or none is left, no intermediate point remains, so the end button is
        // blocked again.
        if (getCountItem() <= 1) {
            hadIntersectionPoint = false;
        }
    }

    @Override
    public int getCountItem() {
        return RoadDesignManage.GetInstance().getIntersectionCount();
    }

    /**
     * Builds one row's cells in the same column order as recreateHead; a failed lookup yields an
     * empty list.
     */
    @Override
    protected ArrayList<String> getItemArraryList(int position) {
        ArrayList<String> items = new ArrayList<String>();
        Intersection iIntersection = new Intersection();
        if (!RoadDesignManage.GetInstance().getIntersection(position, iIntersection)) {
            return items;
        }
        // An empty stored name shows the suggested next name, and the start and end marker names
        // are replaced by localized labels.
        String iPointName = iIntersection.getName().isEmpty() ? getPrePointName() : iIntersection.getName();
        if (iPointName.compareTo("起点") == 0) {
            iPointName = getString(R.string.origin);
        } else if (iPointName.compareTo("终点") == 0) {
            iPointName = getString(R.string.destination);
        }
        items.add(iPointName);
        items.add(ControlGlobalConstant.showDistanceText(iIntersection.getNorth()));
        items.add(ControlGlobalConstant.showDistanceText(iIntersection.getEast()));
        items.add(ControlGlobalConstant.showDistanceText(iIntersection.getLength1()));
        items.add(ControlGlobalConstant.showDistanceText(iIntersection.getRadius()));
        items.add(ControlGlobalConstant.showDistanceText(iIntersection.getLength2()));
        // A negative start or end radius is shown as the infinity sign rather than a distance.
        if (iIntersection.getStartRadius() < 0.0) {
            items.add("∞");
        } else {
            items.add(ControlGlobalConstant.showDistanceText(iIntersection.getStartRadius()));
        }

        if (iIntersection.getEndRadius() < 0.0) {
            items.add("∞");
        } else {
            items.add(ControlGlobalConstant.showDistanceText(iIntersection.getEndRadius()));
        }
        return items;
    }

    @Override
    public void initData() {
        super.setShowMultiBtn();
        int iCount = RoadDesignManage.GetInstance().getIntersectionCount();
        // The end point is only recognized on the last row, and only when its name matches the
        // stored end marker name.
        if (iCount <= 1) {//没有终点
            hasEndPoint = false;
        } else {
            Intersection iIntersection = new Intersection();
            if (!RoadDesignManage.GetInstance().getIntersection(iCount - 1, iIntersection)) {
                hasEndPoint = false;
            } else {
                hasEndPoint = (iIntersection.getName().compareTo("终点") == 0);
            }
        }

        // With no rows at all, hasStartPoint and hadIntersectionPoint keep whatever values they
        // already had.
        iCount = RoadDesignManage.GetInstance().getIntersectionCount();
        if (iCount > 1) {
            hasStartPoint = true;
            hadIntersectionPoint = true;
        } else if (iCount == 1) {
            hasStartPoint = true;
            hadIntersectionPoint = false;
        }
        // The foreign data-source setting only selects an alternate set of button images.
        final boolean isForeign = ControlDataSourceGlobalUtil.isForeign();
        ImageView ivAddStart = (ImageView) mRootView.findViewById(R.id.ivAddStartPoint);
        ivAddStart.setImageResource(isForeign ? R.drawable.btn_foreign_start_point_selector :
                R.drawable.btn_start_point_selector);
        ivAddStart.setOnClickListener(v -> {
            if (hasStartPoint) {
                ShowTipsInfo(getString(R.string.hadStartPoint));
            } else {
                showIntersectionStartPointDialog(null);
            }
        });

        ImageView ivAddInter = (ImageView) mRootView.findViewById(R.id.ivAddIntersectionPoint);
        ivAddInter.setImageResource(isForeign ? R.drawable.btn_foreign_intersection_point_selector :
                R.drawable.btn_intersection_point_selector);
        ivAddInter.findViewById(R.id.ivAddIntersectionPoint).setOnClickListener(v -> {
            if (!hasStartPoint) {
                ShowTipsInfo(getString(R.string.pleaseSetStartPoint));
            } else {
                onInsert(true, null);
            }
        });

        ImageView ivAddEnd = (ImageView) mRootView.findViewById(R.id.ivAddEndPoint);
        ivAddEnd.setImageResource(isForeign ? R.drawable.btn_foreign_end_point_selector : R.drawable.btn_end_point_selector);
        // Checks run in order: start point first, then an intermediate point, then whether an end
        // point already exists.
        ivAddEnd.findViewById(R.id.ivAddEndPoint).setOnClickListener(v -> {
            if (!hasStartPoint) {
                ShowTipsInfo(getString(R.string.pleaseSetStartPoint));
            } else if (!hadIntersectionPoint) {
                ShowTipsInfo(getString(R.string.pleaseAddIntersectPoint));
            } else if (hasEndPoint) {
                ShowTipsInfo(getString(R.string.hadEndPoint));
            } else {
                showIntersectionEndPointDialog(null);
            }
        });
        super.initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Same flag bookkeeping as deleteItem, but it targets mSelectItem and refreshes the list
     * afterwards.
     */
    @Override
    protected void onDeleteItem() {
        if (mSelectItem == 0) {
            hasStartPoint = false;
        } else {
            if ((hasEndPoint) && (mSelectItem == getCountItem() - 1)) {
                hasEndPoint = false;
            }
        }
        RoadDesignManage.GetInstance().deleteIntersection(mSelectItem);
        if (getCountItem() <= 1) {
            hadIntersectionPoint = false;
        }
        notifyDataAdapter();
    }

    /**
     * EventBus delivers this handler on the main thread because of its method name; a null event
     * is ignored.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if (event == null) {
            return;
        }
        // 114: an intersection point was added
        if (event.getType() == 114) {
            hadIntersectionPoint = true;
            notifyDataAdapter();
        }
    }

    /**
     * Builds the row menu. Edit is always first; Add is left out on the end row; Delete is left
     * out on row 0 while intermediate points exist. Because items are dropped, positions shift: on
     * the end row the second item is Delete.
     */
    @Override
    protected void onItemChlick(int position) {
        mSelectItem = position;
        ArrayList<String> list = new ArrayList<String>();
        list.add(getResources().getString(R.string.edit_template));
        if (!(hasEndPoint && mSelectItem == getCountItem() - 1)) {
            list.add(getResources().getString(R.string.LayerManaerAdd));
        }
        if (!(hadIntersectionPoint && mSelectItem == 0)) {
            list.add(getResources().getString(R.string.LayerManagerDelete));
        }
        new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), list, -1, this).show();
    }

    @Override
    public void onSelect(int which) {
        switch (which) {
            case 0:
                onEditPoint();
                break;
            case 1:
                // Position 1 on the end row is the Delete item, because Add was left out of that
                // row's menu.
                if ((hasEndPoint) && (mSelectItem == getCountItem() - 1)) {
                    deleteTips();
                } else {
                    onInsert(false, null);
                }
                break;
            case 2:
                deleteTips();
                break;
        }
    }

    /**
     * Column headers in the same order as the cells built by getItemArraryList.
     */
    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> headTmp = new ArrayList<>();
        headTmp.add(getString(R.string.pointName));
        headTmp.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
        headTmp.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
        headTmp.add(getString(R.string.RoadDesignIntersectItemInfoA1));
        headTmp.add(getString(R.string.RoadDesignIntersectItemInfoRadius));
        headTmp.add(getString(R.string.RoadDesignIntersectItemInfoA2));
        headTmp.add(getString(R.string.RoadDesignElementItemInfoA1StartRadius));
        headTmp.add(getString(R.string.RoadDesignElementItemInfoA2EndRadius));
        return headTmp;
    }

}
