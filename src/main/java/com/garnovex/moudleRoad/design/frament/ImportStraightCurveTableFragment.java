/*
 * Shows a table of intersection points taken from road handles that arrive over EventBus.
 * onEventMainThread stores the handle map. initListData walks each handle's intersections through
 * southRoadLib and keeps the named ones. getItemArraryList turns each one into eight cells that
 * match recreateHead's eight headers. The map is read only when initData or refreshUI rebuilds the
 * list, so an event alone does not redraw the table.
 */
package com.garnovex.moudleRoad.design.frament;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.road.Intersection;
import com.garnovex.road.RoadHandle;
import com.garnovex.road.southRoadLib;
import com.garnovex.util.EventUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ImportStraightCurveTableFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {

    private ArrayList<Intersection> mArrayList = new ArrayList<>();
    /**
     * Raw map from the last EventUtil event; while it is null the table stays empty.
     */
    private HashMap mHashMap;

    public ImportStraightCurveTableFragment(){
    }

    /**
     * Like onItemChlick, deleteItem and afterDelete below, this has an empty body, so rows cannot
     * be acted on from this screen.
     */
    @Override
    public void onSelect(int position) {

    }

    private void initListData(){
        mArrayList.clear();
        if (mHashMap!=null){
            RoadHandle roadHandle;
            Intersection instersectionNode;
            for (int i=0;i<mHashMap.size();i++){
                // Handles are looked up with the integer keys 0 to size()-1 and cast to
                // RoadHandle, so the map must use those keys.
                roadHandle=(RoadHandle)mHashMap.get(i);

                for (int j=0;j<southRoadLib.GetIntersectionCount(roadHandle);j++){
                    instersectionNode = new Intersection();
                    southRoadLib.GetIntersection(roadHandle,j,instersectionNode);

                    // Intersections with an empty name are left out of the table.
                    if (!(instersectionNode.getName().equals("")))
                        mArrayList.add(instersectionNode);
                }
            }
        }
    }

    @Override
    public int getCountItem() {
        return mArrayList.size();
    }

    @Override
    protected ArrayList<String> getItemArraryList(int currentItem) {
        ArrayList<String> arrayList = new ArrayList<>();
        Intersection instersectionNode = mArrayList.get(currentItem);
        arrayList.add(instersectionNode.getName());
        arrayList.add(ControlGlobalConstant.showDistanceText(instersectionNode.getNorth()));
        arrayList.add(ControlGlobalConstant.showDistanceText(instersectionNode.getEast()));
        arrayList.add(ControlGlobalConstant.showDistanceText(instersectionNode.getStartRadius()));
        arrayList.add(ControlGlobalConstant.showDistanceText(instersectionNode.getRadius()));
        arrayList.add(ControlGlobalConstant.showDistanceText(instersectionNode.getEndRadius()));
        arrayList.add(ControlGlobalConstant.showDistanceText(instersectionNode.getLength1()));
        arrayList.add(ControlGlobalConstant.showDistanceText(instersectionNode.getLength2()));
        return arrayList;
    }

    @Override
    public void initData() {
        super.initData();
        initListData();
        // The add control and the title bar are both hidden here.
        setShowAdd(false);
        mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
    }
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers only once; the isRegistered check prevents a second register call when the
        // activity is created again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
    public void onEventMainThread(EventUtil event)
    {
        // A null event is ignored and the previous map is kept; refreshUI must be called
        // afterwards to show new data.
        if(event != null){
            mHashMap = event.getMsg();
        }
    }

    protected void afterDelete(){

    }

    @Override
    protected void deleteItem(int position) {

    }

    @Override
    protected void onItemChlick(int position) {

    }

    @Override
    protected ArrayList<String> recreateHead() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(getString(R.string.point_num));
        arrayList.add(getString(R.string.North_coordinate));
        arrayList.add(getString(R.string.East_coordiante));
        arrayList.add(getString(R.string.BeginRadius));
        arrayList.add(getString(R.string.CircleRadius));
        arrayList.add(getString(R.string.EndRadius));
        arrayList.add(getString(R.string.OneSlowCurveWithColonLength));
        arrayList.add(getString(R.string.TwoSlowCurveWithColonLength));
        return arrayList;
    }

    public void refreshUI(){
        initListData();
        notifyDataAdapter();
    }

    /**
     * Sets a header or cell text to one line at size 20 and sizes its width from the screen and
     * countItem; in landscape countItem is capped at 5 for the division.
     */
    protected void setTextParams(boolean isFixView, MarqueeText marqueeText, int countItem) {
        // A count of zero returns early, which also avoids dividing by countItem below.
        if (countItem==0)
            return;

        int size = countItem > 5 ? 5 : countItem;

        marqueeText.setMaxLines(1);
        marqueeText.setTextSize(20);
        marqueeText.setPadding(1,0,1,0);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeith = dm.heightPixels; // 屏幕高度（像素）
        int mWidth = mScreenWidth -  CommonFunction.dip2px(getContext(),60);
        int width;

        // Example on a 1920x1080 screen where 60dp is 90px: mWidth is 1830; countItem 2 gives
        // 1830/2+40 = 955, and countItem 8 in landscape gives 1830/5+20 = 386. In portrait, 1080
        // wide (mWidth 990) gives 990/3+40 = 370.
        if (countItem<=3){
            int calcWidth = mWidth / countItem;
            width = calcWidth+40;
        }
        else if(mWidth>mScreenHeith){//横屏
            width = mWidth / size;
            width+=20;
        }else {//竖屏
            width = mWidth / 3;
            width+=40;
        }
        // Fixed-column text is left-aligned with a 40px left padding and made 70px narrower; other
        // text is centered.
        if (isFixView) {
            marqueeText.setPadding(40,0,1,0);
            width-=70;
            marqueeText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }else {
            marqueeText.setGravity(Gravity.CENTER);
        }
        marqueeText.setWidth(width);
    }
}
