/*
 * Draws a tunnel cross-section legend with backbreak readings. loadData pulls the outline elements
 * for the TunnelInfo's outline type and module index from RoadDesignManage, turns them into
 * TunnelParam entries through Utils.updataLegend, and keeps a copy of the survey points. refreshUi
 * then hands both lists to a DrawSlidingDrawer, which paints into a SectionLineChart.
 * setTunnelInfo has to come before onCreateView for the first drawing to happen. register
 * subscribes to EventBus so that each tunnel result event redraws the chart with that single
 * measured point, and onDestroy ends the subscription.
 */
package com.peldeno.moduletunnel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.bean.SurveyData;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.peldeno.moduletunnel.bean.TunnelInfo;
import com.peldeno.moduletunnel.utils.Utils;
import com.peldeno.ui.widget.chart.DrawSlidingDrawer;
import com.peldeno.ui.widget.chart.SectionLineChart;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelParam;
import com.garnovex.road.TunnelResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LegendFragment extends Fragment {

    private View view;
    private SectionLineChart lineChart;
    private RelativeLayout rlLineChart;
    private DrawSlidingDrawer drawSlidingDrawer;
    /**
     * Supplies the outline type and module index to loadData; onEventMainThread reads it too, so
     * it has to be set before any event arrives.
     */
    private TunnelInfo tunnelInfo;
    private ImageView ivShow;
    private List<TunnelElementItem> tunnelElementItemList;
    /**
     * Rebuilt on every loadData call; refreshUi draws from this list and surveyPointDataList
     * together.
     */
    private List<TunnelParam> tunnelParamList;
    private List<SurveyPointData> surveyPointDataList;

    /**
     * Runs from onCreateView once the layout is inflated; the chart is built in code and handed to
     * the drawer here, so either refreshUi only works after this point.
     */
    private void initView() {
        rlLineChart = view.findViewById(R.id.rlLineChart);
        lineChart = new SectionLineChart(getActivity());
        lineChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        drawSlidingDrawer = new DrawSlidingDrawer(getActivity(), lineChart);
        rlLineChart.addView(lineChart);

        ivShow = view.findViewById(R.id.ivShow);
        // Starts selected, and each click flips the selection and the chart's text flag together,
        // so the icon state and the label setting change in step.
        ivShow.setSelected(true);
        ivShow.setOnClickListener(v -> {
            if (ivShow.isSelected()) {
                ivShow.setSelected(false);
                lineChart.setShowText(false);
            } else {
                ivShow.setSelected(true);
                lineChart.setShowText(true);
            }

            // Requests a redraw so the label change shows without waiting for new data.
            lineChart.invalidate();
        });

        // With no TunnelInfo yet, nothing is drawn; otherwise only the outline is drawn, with an
        // empty point list and index 0.
        if (tunnelInfo != null) {
            loadData(tunnelInfo,new ArrayList<SurveyPointData>());
            refreshUi(0);
        }
    }

    /**
     * Replaces rather than appends: each call builds fresh element and parameter lists and copies
     * dataList, so later changes to the caller's list do not reach the chart.
     */
    public void loadData(TunnelInfo info,List<SurveyPointData> dataList) {

        tunnelElementItemList = new ArrayList<>();

        int nOutLineType = info.getOutLineType();
        int nMoudleIndex = info.getMoudleIndex();

        int nCount = RoadDesignManage.GetInstance().getTunnelElementCount(nOutLineType, nMoudleIndex);
        for (int i = 0; i < nCount; i++) {
            TunnelElement tunnelElement = new TunnelElement();
            // Elements the design manager cannot return are skipped, so with a count of 3 and a
            // failure at index 1 the list holds 2 items.
            if (RoadDesignManage.GetInstance().getTunnelElement(nOutLineType, nMoudleIndex, i, tunnelElement)) {
                TunnelElementItem elementItem = new TunnelElementItem(tunnelElement.getXCircleCenter(), tunnelElement.getYCircleCenter(),
                        tunnelElement.getXBeginPoint(), tunnelElement.getYBeginPoint(), tunnelElement.getRadius());
                tunnelElementItemList.add(elementItem);
            }
        }

        tunnelParamList = Utils.updataLegend(tunnelElementItemList);
        surveyPointDataList = new ArrayList<>();
        surveyPointDataList.addAll(dataList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_legend, container, false);
        initView();
        return view;
    }

    /**
     * Drops the EventBus subscription made by register, checking first because register may never
     * have been called.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered by EventBus on the main thread; an event lacking a result or coordinates is
     * ignored.
     */
    public void onEventMainThread(SurveyData.TunnelResultEvent event) {
        if (event != null) {
            TunnelResult tunnelResult = event.getResult();
            if (tunnelResult != null && event.getCoord() != null) {

                List<SurveyPointData> dataList = new ArrayList<>();
                // Elements 3, 4 and 5 of the event's coordinate array fill the point. Its
                // backbreak, line element and tunnel X/Y are then taken from the TunnelResult.
                SurveyPointData data = new SurveyPointData("", event.getMileage(), event.getCoord()[3], event.getCoord()[4], event.getCoord()[5]);
                data.setBackBreak(tunnelResult.getRLen());
                data.setLineElement(tunnelResult.getNr());
                data.setTunnelX(tunnelResult.getTunnelX());
                data.setTunnelY(tunnelResult.getTunnelY());
                dataList.add(data);

                // Reloads the outline too, and the point list now holds only this one measurement,
                // replacing any earlier one.
                loadData(tunnelInfo,dataList);

                refreshUi(0);
            }
        }
    }

    /**
     * Same drawing as refreshUi(int) but without a current index; both need initView to have
     * created the drawer.
     */
    public void refreshUi() {

        drawSlidingDrawer.drawBackbreakLine(tunnelParamList, surveyPointDataList);
    }

    /**
     * Guarded so repeated calls do not register the fragment twice.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setTunnelInfo(TunnelInfo tunnelInfo) {
        this.tunnelInfo = tunnelInfo;
    }

    /**
     * currentIndex is passed straight to the drawer; every call inside this class uses 0.
     */
    public void refreshUi(int currentIndex) {

        drawSlidingDrawer.drawBackbreakLine(tunnelParamList, surveyPointDataList, currentIndex);
    }
}
