/*
 * Shows computed slope points for a bridge's left and right sides in two RecyclerViews and sends
 * the chosen point to the road stakeout screen. initData must run before the view is created,
 * because initView builds the adapters from the lists it fills. Each side's point list starts with
 * a null and has a null between consecutive groups returned by RoadDesignManage, and a parallel
 * integer list records where those nulls sit. A tap on the loft icon makes initStakeCoordinates
 * turn the selected side's list into named StakeCoordinates, skipping the nulls. Those are passed
 * with the selected position to the stakeout managers before navigating via ARouter.
 */
package com.peldeno.modulebridge.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.modulebridge.R;
import com.peldeno.utils.methods.RoadDesignManage;
import com.peldeno.utils.methods.RoadSectorStakeManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.garnovex.road.BridgePoint;
import com.garnovex.road.SectionDirection;
import com.garnovex.road.SettingOutMode;
import com.garnovex.road.StakeCoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * 放边坡
 */
public class BridgeSlopeCalculateResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private RecyclerView rvLeft, rvRight;
    private RvQuickAdapter leftRvAdapter, rightRvAdapter;
    /**
     * Point rows for each side, with null entries marking the start of each group.
     */
    private List<BridgePoint> leftList, rightList;
    /**
     * Indexes of the null entries in leftList and rightList, in ascending order.
     */
    private List<Integer> intLeftList, intRightList;
    private ImageView ivLoft;
    private ArrayList<StakeCoordinate> stakeCoordinates;
    private TextView tvLeftHint,tvRightHint;



    private void initView(){
        rvLeft =view. findViewById(R.id.rvLeft);
        rvRight = view.findViewById(R.id.rvRight);
        ivLoft = view.findViewById(R.id.ivLoft);
        tvLeftHint=view. findViewById(R.id.tvLeftHint);
        tvRightHint = view.findViewById(R.id.tvRightHint);
        ivLoft.setOnClickListener(this);
        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeft.setHasFixedSize(true);
        rvRight.setHasFixedSize(true);
        leftRvAdapter = new RvQuickAdapter(leftList, intLeftList);
        rightRvAdapter = new RvQuickAdapter(rightList, intRightList);
        rvLeft.setAdapter(leftRvAdapter);
        rvRight.setAdapter(rightRvAdapter);
        // Selecting a row on one side clears the other, so at most one side holds a selection.
        leftRvAdapter.setOnSelectIndexChangeListener(() -> rightRvAdapter.emptySelect());
        rightRvAdapter.setOnSelectIndexChangeListener(() -> leftRvAdapter.emptySelect());
        // A size of one means only the leading null was added and there are no slope points, so a
        // hint replaces the list.
        if (leftList.size()==1){
            tvLeftHint.setVisibility(View.VISIBLE);
            rvLeft.setVisibility(View.GONE);
        }
        if (rightList.size()==1){
            tvRightHint.setVisibility(View.VISIBLE);
            rvRight.setVisibility(View.GONE);
        }



    }

    /**
     * Each parameter array supplies four values to setBridgeSlop, so it needs at least four
     * elements.
     */
    public void initData(int index, double[] leftParam, double[] rightParam){
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();
        intLeftList = new ArrayList<>();
        intRightList = new ArrayList<>();
        leftList.add(null);
        rightList.add(null);
        intLeftList.add(0);
        intRightList.add(0);
        int leftCount, rightCount;
        RoadDesignManage.GetInstance().setBridgeSlop(index, SectionDirection.SECTION_DIRECTION_LEFT, leftParam[0], leftParam[1], leftParam[2], leftParam[3]);
        leftCount = RoadDesignManage.GetInstance().getBridgeSlopDataCount(index, SectionDirection.SECTION_DIRECTION_LEFT);
        for(int i=0;i<leftCount;i++){
            int j = 0;
            // Points of group i are read until getBridgeSlopePoint returns false; j then equals
            // that group's point count.
            while (true){
                BridgePoint bridgePoint = new BridgePoint();
                if (!RoadDesignManage.GetInstance().getBridgeSlopePoint(index, i, SectionDirection.SECTION_DIRECTION_LEFT, j, bridgePoint)){
                    break;
                }
                leftList.add(bridgePoint);
                Log.d("test","bridgePoint_"+j+":"+bridgePoint.getEast()+"..."+bridgePoint.getNorth());
                j++;
            }
            if (i!=leftCount-1){
                leftList.add(null);
                // The next null's index is the previous one plus j points plus one; for groups of
                // 2 and 3 points the list becomes [null, p, p, null, p, p, p] and the indexes [0,
                // 3].
                intLeftList.add(intLeftList.get(intLeftList.size()-1)+j+1);
            }
        }

        RoadDesignManage.GetInstance().setBridgeSlop(index, SectionDirection.SECTION_DIRECTION_RIGHT, rightParam[0], rightParam[1], rightParam[2], rightParam[3]);
        rightCount = RoadDesignManage.GetInstance().getBridgeSlopDataCount(index, SectionDirection.SECTION_DIRECTION_RIGHT);
        for(int i=0;i<rightCount;i++){
            int j = 0;
            while (true){
                BridgePoint bridgePoint = new BridgePoint();
                if (!RoadDesignManage.GetInstance().getBridgeSlopePoint(index, i, SectionDirection.SECTION_DIRECTION_RIGHT, j, bridgePoint)){
                    break;
                }
                rightList.add(bridgePoint);
                j++;
            }
            if (i!=rightCount-1){
                rightList.add(null);
                intRightList.add(intRightList.get(intRightList.size()-1)+j+1);
            }
        }

    }

    /**
     * With separators at [0, 3] and the list above, the names come out L1_1, L1_2, L2_1, L2_2,
     * L2_3. Each null index resets col to 1 and sets row to that index's position in intList plus
     * one.
     */
    public void initStakeCoordinates(List<BridgePoint> dataList, List<Integer> intList){
        stakeCoordinates = new ArrayList<>();
        int row = 1, col=1;
        for(int i=0;i<dataList.size();i++){
            if (!intList.contains(i)){
                StakeCoordinate stakeCoordinate = new StakeCoordinate();
                stakeCoordinate.setNorth(dataList.get(i).getNorth());
                stakeCoordinate.setEast(dataList.get(i).getEast());
                stakeCoordinate.setName("L"+row+"_"+col);
                stakeCoordinates.add(stakeCoordinate);
                col++;
            }else {
                row = intList.indexOf(i)+1;
                col=1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivLoft) {
                // -1 on both adapters means no row is chosen, so only a toast is shown.
                if (leftRvAdapter.getSelectIndex()==-1 && rightRvAdapter.getSelectIndex()==-1){
                    Toast.makeText(getActivity(),getString(R.string.pleaseSelectOne),Toast.LENGTH_SHORT).show();
                    return;
                }

                // The left side is checked first; the cross-clearing listeners keep the right side
                // unselected in that case.
                if (leftRvAdapter.getSelectIndex()!=-1){
                    initStakeCoordinates(leftList, intLeftList);
                    // The adapter's selected position is passed to both managers as is.
                    RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, leftRvAdapter.getSelectIndex());
                    RoadSectorStakeManage.GetInstance().setStakeParams(stakeCoordinates, leftRvAdapter.getSelectIndex());
                    Postcard roadStakeoutPostcard = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                    Bundle bundle = new Bundle();
                    // The two sides send different extra_stakeout values: 9 here and 12 for the
                    // right.
                    int stakeType = 9;
                    bundle.putInt("extra_stakeout", stakeType);
                    roadStakeoutPostcard.with(bundle).navigation();

                }else if (rightRvAdapter.getSelectIndex()!=-1){
                    initStakeCoordinates(rightList, intRightList);
                    RoadStakeManage.GetInstance().SetStake(SettingOutMode.SETTING_OUT_MODE_STAKE, rightRvAdapter.getSelectIndex());
                    RoadSectorStakeManage.GetInstance().setStakeParams(stakeCoordinates, rightRvAdapter.getSelectIndex());
                    Postcard roadStakeoutPostcard = ARouter.getInstance().build("/MoudleRoad/RoadStakeoutActivity");
                    Bundle bundle = new Bundle();
                    int stakeType = 12;
                    bundle.putInt("extra_stakeout", stakeType);
                    roadStakeoutPostcard.with(bundle).navigation();
                }
        }
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as a Fragment's view must be; initView then
        // reads the lists built by initData.
        view =inflater.inflate(R.layout.activity_bridge_slope_calculate_result, container,false);
        initView();
        return view;
    }
}
