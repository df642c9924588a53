/*
 * Shows the road design's horizontal alignment elements, held by the RoadDesignManage singleton,
 * as a list with one row per element and nine columns. Tapping a row stores its index in
 * mnSeclectItem and opens a three-choice dialog, and onSelect routes the choice to edit, insert or
 * delete. Adding, editing and inserting start RoadDesignAddElementActivity from the host activity
 * with request codes 1000, 1001 and 1002. Point elements, and the very first element, go through
 * AddElementFirstPointDialog instead. After each deletion, designRoad reruns on a background
 * thread, and an EventBus refresh event of type 114 redraws the list.
 */
package com.garnovex.moudleRoad.design.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.CustomListViewFragRoad;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.RoadDesignAddElementActivity;
import com.garnovex.moudleRoad.dialog.AddElementFirstPointDialog;
import com.garnovex.road.Element;
import com.garnovex.road.RoadError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoadItemElegmentFragment extends CustomListViewFragRoad implements
        SimpleOperaDialog.OnSelectListener{

    /**
     * Result of the latest designRoad call. It is written from the background threads started by
     * afterDelete and onDeleteItem.
     */
    private RoadError roadError;
    /**
     * Index of the row last tapped, or -1 before any tap. Edit, insert and delete use it, and the
     * add button also sends it as the SelectIndex extra.
     */
    private int mnSeclectItem = -1;
    /**
     * Indices handed to deleteItem, in the order they arrive. They are kept here until afterDelete
     * removes them from the manager and clears the list.
     */
    private List<Integer> indextList = new ArrayList<>();

    /**
     * Maps an element type to its localized label. A type outside the four listed cases falls back
     * to its numeric swig value as text.
     */
    private String getElementTypeString(Element.ElementType _type) {
        String s = "";
        switch (_type) {
            case ELEMENT_TYPE_POINT:
                s = getResources().getString(R.string.RoadDesignElementTypePoint);
                break;
            case ELEMENT_TYPE_LINE:
                s = getResources().getString(R.string.RoadDesignElementTypeLine);
                break;
            case ELEMENT_TYPE_CIRCLE:
                s = getResources().getString(R.string.RoadDesignElementTypeCircl);
                break;
            case ELEMENT_TYPE_EASE:
                s = getResources().getString(R.string.RoadDesignElementTypeEase);
                break;
            default:
                s = "" + _type.swigValue();
                break;
        }
        return s;
    }

    private int mIndex =-1;
    /**
     * Shows both header images and wires the add button. With no elements yet, the first-point
     * dialog opens. Otherwise the add activity opens in mode 1 with every template value zeroed.
     */
    @Override
    public void initData() {
        super.initData();
        mRootView.findViewById(R.id.img).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener((view) -> {
            Element element = new Element();
            if (RoadDesignManage.GetInstance().getElementCount() == (0)) {
                AddElementFirstPointDialog dlgAddElementFirstPoint = new AddElementFirstPointDialog(getActivity(),
                        getResources().getString(R.string.RoadDesignAddElementTitle),
                        R.layout.road_design_element_add_first_point,
                        R.style.DialogBlackBgStyle);
                dlgAddElementFirstPoint.show();
            } else {
                // Reads the current last element, at index count minus one, into element.
                RoadDesignManage.GetInstance().getElement(RoadDesignManage.GetInstance().getElementCount()-1, element);
                element.getAzimuth1();
                Intent intent = new Intent();
                intent.setClass(getActivity(), RoadDesignAddElementActivity.class);
                Bundle bundle = new Bundle();
                // True only when exactly one element exists, so the element being added will be
                // the second.
                bundle.putBoolean("SelectSecond", RoadDesignManage.GetInstance().getElementCount() == 1);
                bundle.putInt("MultipleTemplateIdentifier", 1);
                bundle.putInt("SelectTemplateType", 0);
                bundle.putInt("modified", 0);
                bundle.putDouble("SelectTemplateLength", 0);
                bundle.putDouble("SelectTemplateStartRadius", 0);
                bundle.putDouble("SelectTemplateEndRadius", 0);
                bundle.putBoolean("SelectTemplateDirection",false);
                bundle.putDouble("SelectTemplateAngle", 0);
                bundle.putInt("SelectIndex",mnSeclectItem);
                intent.putExtras(bundle);
                // Started through the activity rather than the fragment, so the result for request
                // 1000 arrives in the host activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected int getImageInFront(int i) {
        ArrayList<String> arrayList = getItemArraryList(i);
        if (arrayList.get(0).compareTo(getString(R.string.ToolCalculateLengthStart))==0) {
            return R.drawable.ic_point_img_new;
        } else if (arrayList.get(0).compareTo(getString(R.string.RoadDesignElementTypeLine))==0) {
            return R.drawable.ic_line_img_new;
        } else if (arrayList.get(0).compareTo(getString(R.string.RoadDesignElementTypeCircl))==0) {
            return R.drawable.ic_circular_img_new;
        } else if (arrayList.get(0).compareTo(getString(R.string.RoadDesignElementTypeEase))==0) {
            return R.drawable.ic_curve_img_new;
        }
        return -1;
    }

    @Override
    protected void deleteItem(int index) {
        // Only records the index. No element is removed until afterDelete runs.
        indextList.add(index);
    }

    @Override
    protected void afterDelete() {
        // If the checked rows are not all of the elements and the first row is checked, the tip is
        // shown and every queued index except the last one queued is deleted. Example: with 5
        // elements and rows 0, 2, 3 queued in that order, indices 0 and 2 are deleted and 3 is
        // not. If every element is checked, or row 0 is not, all queued indices are deleted.
        if(indextList.size()!=RoadDesignManage.GetInstance().getElementCount()&&itemStatusLinkedList.get(0).mIsCheckBoxSelected){
            Toast.makeText(getActivity(),getString(R.string.delete_startPoint_tip),Toast.LENGTH_SHORT).show();
            for (int i = 0; i < indextList.size()-1; i++) {
                RoadDesignManage.GetInstance().deleteElement(indextList.get(i));
            }
        }else {
            for (int i = 0; i < indextList.size(); i++) {
                RoadDesignManage.GetInstance().deleteElement(indextList.get(i));
            }

        }
        // Emptied so the next batch of deletions starts from nothing.
        indextList.clear();
        // Recomputes the road off the UI thread. A refresh is posted back only when the result is
        // an error other than ERROR_LACK_VERTICAL_CURVE. Success and that one error post nothing
        // from here.
        new Thread(){
            @Override
            public void run() {
                roadError = RoadDesignManage.GetInstance().designRoad();
                if (RoadError.ROAD_DESIGN_SUCCEED != roadError) {
                    if(roadError == RoadError.ERROR_LACK_VERTICAL_CURVE){
                    }else{
                        // getActivity can be null once the fragment is detached, so the refresh is
                        // skipped in that case.
                        final android.app.Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> notifyDataAdapter());
                        }
                    }
                }
            }
        }.start();

    }

    @Override
    protected void onDeleteItem() {
        // Refuses to delete the first element while others follow it. For example, with 3 elements
        // and row 0 selected, only the toast appears.
        if((mnSeclectItem==0&&RoadDesignManage.GetInstance().getElementCount()>1)){
            Toast.makeText(getActivity(),getString(R.string.delete_startPoint_tip),Toast.LENGTH_SHORT).show();
        }else{
            // The background redesign starts only when the manager reports that the element was
            // actually removed.
            if(RoadDesignManage.GetInstance().deleteElement(mnSeclectItem)) {
                new Thread(){
                    @Override
                    public void run() {
                        roadError = RoadDesignManage.GetInstance().designRoad();
                        if (RoadError.ROAD_DESIGN_SUCCEED != roadError) {
                            if(roadError == RoadError.ERROR_LACK_VERTICAL_CURVE){
                            }else{
                                final android.app.Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> notifyDataAdapter());
                                }
                            }
                        }
                    }
                }.start();
            }
        }
        // Runs whether or not a deletion happened, so the list reflects the current count before
        // the background design finishes.
        notifyDataAdapter();
    }

    @Override
    protected void onItemChlick(int i) {

        // Stored before the dialog opens, because onSelect's handlers read the row index from this
        // field.
        mnSeclectItem = i;
        ArrayList<String> dataArray = new ArrayList<>();
        dataArray.add(getResources().getString(R.string.edit_template));
        dataArray.add(getResources().getString(R.string.LayerManaerAdd));
        dataArray.add(getResources().getString(R.string.LayerManagerDelete));
        SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(getActivity(),
                getResources().getString(R.string.please_select),
                dataArray,
                -1,
                this);
        simpleOperaDialog.show();
    }

    @Override
    public void onSelect(int _index) {
        // _index is a position in the dialog's dataArray: 0 is edit, 1 is insert and 2 is delete.
        switch (_index) {
            case 0:
                onEditPoint();
                break;
            case 1:
                onInsert();
                break;
            case 2:
                deleteTips();
                break;
            default:
                break;
        }
    }

    @Override
    public int getCountItem() {
        // The row count comes straight from the manager, so each refresh shows the manager's
        // current elements.
        return RoadDesignManage.GetInstance().getElementCount();
    }

    @Override
    protected ArrayList<String> recreateHead() {
        // Nine headers, in the same order as the columns built by getItemArraryList.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.RoadDesignElementItemInfoType));
        arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head0));
        arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head1));
        arrayList.add(getString(R.string.RoadDesignItemInfoAzimuth));//方向
        arrayList.add(getString(R.string.RoadDesignElementItemInfoLength));
        arrayList.add(getString(R.string.StartRadius));
        arrayList.add(getString(R.string.EndRadius));
        arrayList.add(getString(R.string.mileage));
        arrayList.add(getString(R.string.RoadDesignElementItemInfoDirection));
        return arrayList;
    }

    @Override
    protected ArrayList<String> getItemArraryList(int _index) {
        ArrayList<String> arrayList = new ArrayList<String>();
        Element element = new Element();
        // If the manager cannot supply the element, an empty row is returned.
        if(!RoadDesignManage.GetInstance().getElement(_index,element)) {
            return arrayList;
        }
        String itemright = getString(R.string.right);
        String itemleft = getString(R.string.left);

        arrayList.add(getElementTypeString(element.getType()));
        arrayList.add(ControlGlobalConstant.showDistanceText(element.getNorth()));
        arrayList.add(ControlGlobalConstant.showDistanceText(element.getEast()));
        // An azimuth of exactly 360.0 is shown as 0, the same direction.
        if(element.getAzimuth() == 360.0){
            arrayList.add(ControlGlobalConstant.showAngleforRd(0));
        }else {
            arrayList.add(ControlGlobalConstant.showAngleforRd(element.getAzimuth()));
        }
        arrayList.add(ControlGlobalConstant.showDistanceText(element.getLength()));
        // A negative start radius is shown as ∞ instead of a number. The end radius below follows
        // the same rule.
        if(element.getStartRadius()<0.0){
            arrayList.add("∞");
        }else {
            arrayList.add(ControlGlobalConstant.showDistanceText(element.getStartRadius()));
        }
        if(element.getEndRadius()<0.0){
            arrayList.add("∞");
        }else {
            arrayList.add(ControlGlobalConstant.showDistanceText(element.getEndRadius()));
        }
        arrayList.add(ControlGlobalConstant.showDistanceText(element.getMileage()));
        // Left or right is filled in only for circle and ease elements. Other types get an empty
        // string, so every row still has nine columns.
        if(Element.ElementType.ELEMENT_TYPE_CIRCLE == element.getType()||
                Element.ElementType.ELEMENT_TYPE_EASE == element.getType()) {
            arrayList.add(element.getDirection()?itemright:itemleft);
        } else {
            arrayList.add("");
        }
        return arrayList;
    }

    /**
     * Edits the selected element and does nothing if the manager cannot return it. Point elements
     * open the first-point dialog, filled through refreshUI with the element and its index. Every
     * other type opens the add activity in mode 2 with its current values, under request 1001.
     */
    private void onEditPoint(){
        Element element = new Element();
        if(RoadDesignManage.GetInstance().getElement(mnSeclectItem, element)) {
            if(Element.ElementType.ELEMENT_TYPE_POINT == element.getType()){
                AddElementFirstPointDialog dlgAddElementFirstPoint = new AddElementFirstPointDialog(getActivity(),
                        getResources().getString(R.string.EditElementTitle),
                        R.layout.road_design_element_add_first_point,
                        R.style.DialogBlackBgStyle);
                dlgAddElementFirstPoint.show();
                dlgAddElementFirstPoint.refreshUI(true, mnSeclectItem, element);
                return;
            }
            // The type is passed as its numeric swig value, because the bundle carries it as an
            // int.
            int tempAddElementType = element.getType().swigValue();
            double length = element.getLength();
            double startRadius = element.getStartRadius();
            double endRadius = element.getEndRadius();
            boolean direction = element.getDirection();
            double angle = element.getAzimuth();
            int eModified=element.getModified();
            Intent intent = new Intent();
            intent.setClass(getActivity(), RoadDesignAddElementActivity.class);
            Bundle bundle = new Bundle();
            // True when the element being edited is the second one, at index 1.
            bundle.putBoolean("SelectSecond", mnSeclectItem == 1);
            bundle.putInt("MultipleTemplateIdentifier", 2);
            bundle.putInt("SelectTemplateType", tempAddElementType);
            bundle.putInt("modified", eModified);
            bundle.putDouble("SelectTemplateLength", length);
            bundle.putDouble("SelectTemplateStartRadius", startRadius);
            bundle.putDouble("SelectTemplateEndRadius", endRadius);
            bundle.putBoolean("SelectTemplateDirection",direction);
            bundle.putDouble("SelectTemplateAngle", angle);
            bundle.putInt("SelectIndex",mnSeclectItem);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 1001);
        }
    }

    /**
     * Opens the add activity in mode 11 at the selected row, with all template values zeroed,
     * under request 1002. The result of getElement is not checked before the activity starts.
     */
    private void onInsert(){
        Element element = new Element();
        RoadDesignManage.GetInstance().getElement(mnSeclectItem, element);
        element.getAzimuth1();
        Intent intent = new Intent();
        intent.setClass(getActivity(), RoadDesignAddElementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SelectSecond", RoadDesignManage.GetInstance().getElementCount() == 1);
        bundle.putInt("MultipleTemplateIdentifier", 11);
        bundle.putInt("SelectTemplateType", 0);
        bundle.putInt("modified", 0);
        bundle.putDouble("SelectTemplateLength", 0);
        bundle.putDouble("SelectTemplateStartRadius", 0);
        bundle.putDouble("SelectTemplateEndRadius", 0);
        bundle.putBoolean("SelectTemplateDirection",false);
        bundle.putDouble("SelectTemplateAngle", 0);
        bundle.putInt("SelectIndex",mnSeclectItem);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 1002);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Checked first so a repeated onActivityCreated does not register this fragment with
        // EventBus a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * EventBus calls this on the main thread whenever a RefreshActivityCallBack is posted. A null
     * message or any type other than 114 is ignored, and 114 redraws the list.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack _msg){
        if (_msg == null) {
            return;
        }else{
            if (_msg.getType() == 114){
                notifyDataAdapter();
            }
        }
    }
}
