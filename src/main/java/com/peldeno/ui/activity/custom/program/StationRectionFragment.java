/*
 * Manages the resection point list. Two global lists in ControlGlobalConstant, known points and
 * their measurements, are kept index-aligned and mirrored into a RecyclerView of ResectionBean
 * rows. The survey button opens StationRectionAddPointActivity, and a RefreshActivityCallBack
 * event with ID 1 then appends the newest pair. Tapping a row offers removal, which deletes the
 * pair and renumbers both lists. Calculate runs RecResection on both lists; on success it posts
 * the station as a SurveyRecive event and a ViewPagerRefreshCallBack(0), otherwise it maps the
 * error code to a toast. The fragment registers on EventBus in onCreateView and unregisters in
 * onDestroy.
 */
package com.peldeno.ui.activity.custom.program;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyData;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.peldeno.utils.caculate.RecResection;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 后方交会测量
 */
public class StationRectionFragment extends Fragment {

    private View mRootView;
    /**
     * Last resection result; set to null when the calculation throws.
     */
    private SurveyData.ResectionResult data = null;     //测量数据
    /**
     * Adapter position of the last tapped row; the removal dialog deletes this index from both
     * lists.
     */
    private int recordIndex;//记录列表的index
    private PointAdapter adapter;

    /**
     * The label shows the number of the next point to measure, and the button is disabled once the
     * list reaches getMaxNumber().
     */
    protected TextView btSurvey = null;   //测量

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_program_activity_resection_station, container, false);
        initData();
        // onCreateView can run again on the same instance, which stays registered until onDestroy,
        // so the check keeps a single registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * dialog list 点击事件
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSelect(int which) {
            switch (which) {
                case 0:
                    ControlGlobalConstant.mInputPointList.remove(recordIndex);
                    ControlGlobalConstant.mSurveyPointList.remove(recordIndex);
                    adapter.remove(recordIndex);
                    adapter.notifyDataSetChanged();

                    // Loops over the input list's size and indexes the survey list too, so the two
                    // lists must have the same length.
                    for (int i = 0; i < ControlGlobalConstant.mInputPointList.size(); i++) {
                        ControlGlobalConstant.mInputPointList.get(i).iResID = i + 1;
                        ControlGlobalConstant.mSurveyPointList.get(i).iResID = i + 1;
                    }
                    btSurvey.setEnabled(true);
                    btSurvey.setText(String.format(getString(R.string.rection_survey), ControlGlobalConstant.mInputPointList.size() + 1));
                    break;
            }
        }
    };

    protected void initData() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.rvPoints);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new PointAdapter(R.layout.skin_program_resection_station_list_item);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            recordIndex = position;
            ArrayList<String> item = new ArrayList<>();
            item.add(getResources().getString(R.string.menu_remove));
            new SimpleListSelectDialog(getActivity(), getString(R.string.toolCalculateOperation),
                    R.layout.skin_project_dialog_manager_list_item, item, -1, onSelectListener)
                    .show();
        });

        // Replays every stored pair into the adapter. The size check prevents get(0) on an empty
        // list, and the loop stops after the last index.
        if (ControlGlobalConstant.mInputPointList.size() > 0) {
            for (int i = 0; ; i++) {
                ResectionBean bean = new ResectionBean();
                bean.pointName = ControlGlobalConstant.mInputPointList.get(i).Pt;
                bean.N = ControlGlobalConstant.mInputPointList.get(i).N;
                bean.E = ControlGlobalConstant.mInputPointList.get(i).E;
                bean.Z = ControlGlobalConstant.mInputPointList.get(i).Z;
                // Horizontal and vertical angles go through secondToDegreed before display; the
                // slope distance is copied unchanged.
                bean.Ha = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(i).ha);
                bean.Va = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(i).va);
                bean.Sd = ControlGlobalConstant.mSurveyPointList.get(i).sd;
                adapter.addData(bean);
                if ((i + 1) >= ControlGlobalConstant.mInputPointList.size()) break;
            }
        }
        recyclerView.setAdapter(adapter);

        //测量
        btSurvey = mRootView.findViewById(R.id.tvSurvey);
        // Starts at point 1; convert corrects the label as soon as any rows are bound.
        btSurvey.setText(String.format(getString(R.string.rection_survey), 1));
        btSurvey.setOnClickListener(v -> {
            // Refuses a new point when the list already holds getMaxNumber() (7) points.
            if (ControlGlobalConstant.mInputPointList.size() == getMaxNumber()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.rectionSurveyTips), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(Objects.requireNonNull(getActivity()), StationRectionAddPointActivity.class);
            startActivity(intent);
        });

        mRootView.findViewById(R.id.tvCalculate).setOnClickListener(v -> onCalculate());
    }

    /**
     * 解算
     */
    public void onCalculate() {
        if (ControlGlobalConstant.mInputPointList == null || ControlGlobalConstant.mSurveyPointList == null)
            return;
        //判断是否至少采集了两个点
        if (ControlGlobalConstant.mInputPointList.size() < 2) {
            Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
            return;
        }
        if (ControlGlobalConstant.mInputPointList.size() == 2 && (
                ControlGlobalConstant.mSurveyPointList.get(0).sd == 0 || ControlGlobalConstant.mSurveyPointList.get(1).sd == 0)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.main_tips_error_point_not_enough), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            data = RecResection.getInstance().calculateResection(ControlGlobalConstant.mInputPointList, ControlGlobalConstant.mSurveyPointList, ControlGlobalConstant.mSurveyPointList.size());
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
            data = null;
        }
        if (data != null) {
            //如果解算成功，立即添加点并跳转点列表
            if (data.error == 0) {
                // Builds the station point: Va from the last measurement, Ha as the azimuth from
                // the solved station to the last known point, N/E/Z from the result, and Hd/Sd/Vd
                // filled from getsN/getsE/getsZ.
                SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
                point.Va = ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).va;
                //将水平角计算到坐标方位角
                point.Ha = BaseCalculateManager.getInstance().azimuthCalculate(
                        data.coorResult.N, data.coorResult.E,
                        ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).N,
                        ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).E
                );
                point.N = data.coorResult.N;
                point.E = data.coorResult.E;
                point.Z = data.coorResult.Z;
                point.Hd = data.coorResult.getsN();
                point.Sd = data.coorResult.getsE();
                point.Vd = data.coorResult.getsZ();
                EventBus.getDefault().post(new SurveyData.SurveyRecive(point));
                EventBus.getDefault().post(new EventRegister.ViewPagerRefreshCallBack(0));
            } else {
                // Error 1 maps to the angle message, 3 to the circle message and 2 to the
                // calculation message; any other non-zero code shows an empty toast.
                String message = "";
                if (data.error == 1)
                    message = Objects.requireNonNull(getActivity()).getResources().getString(R.string.errorAngle);
                else if (data.error == 3)
                    message = Objects.requireNonNull(getActivity()).getResources().getString(R.string.errorCicle);
                else if (data.error == 2)
                    message = Objects.requireNonNull(getActivity()).getResources().getString(R.string.errorcalculate);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus's onEventMainThread convention. Only ID 1 is
     * handled. It appends just the last pair, and only while the adapter has fewer rows than the
     * list, so a repeated event with no new point adds nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void onEventMainThread(EventRegister.RefreshActivityCallBack backCallBack) {
        if (backCallBack != null && backCallBack.getID() == 1) {
            if (adapter == null || ControlGlobalConstant.mInputPointList == null)
                return;
            List<ResectionBean> beanList = adapter.getData();
            if (beanList.size() < ControlGlobalConstant.mInputPointList.size()) {
                ResectionBean bean = new ResectionBean();
                bean.pointName = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).Pt;
                bean.N = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).N;
                bean.E = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).E;
                bean.Z = ControlGlobalConstant.mInputPointList.get(ControlGlobalConstant.mInputPointList.size() - 1).Z;
                bean.Ha = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).ha);
                bean.Va = ControlGlobalConstant.secondToDegreed(ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).va);
                bean.Sd = ControlGlobalConstant.mSurveyPointList.get(ControlGlobalConstant.mSurveyPointList.size() - 1).sd;
                adapter.addData(bean);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cap checked both by the survey button and by convert when it disables the button.
     */
    public int getMaxNumber() {
        return 7;
    }

    /**
     * Binds rows in alternating shades by position parity (odd positions get the darker grey)
     * before the base class fills the row through convert.
     */
    private class PointAdapter extends BaseQuickAdapter<ResectionBean, BaseViewHolder> {
        public PointAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (position % 2 != 0)
                holder.itemView.setBackgroundColor(Color.parseColor("#d9d9d9"));
            else
                holder.itemView.setBackgroundColor(Color.parseColor("#e6e6e6"));
            super.onBindViewHolder(holder, position);

        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, ResectionBean item) {
            if (helper.itemView == null) return;

            TextView[] tvs = new TextView[8];

            tvs[0] = helper.itemView.findViewById(R.id.tv1);
            tvs[1] = helper.itemView.findViewById(R.id.tv2);
            tvs[2] = helper.itemView.findViewById(R.id.tv3);
            tvs[3] = helper.itemView.findViewById(R.id.tv4);
            tvs[4] = helper.itemView.findViewById(R.id.tv5);
            tvs[5] = helper.itemView.findViewById(R.id.tv6);
            tvs[6] = helper.itemView.findViewById(R.id.tv7);
            tvs[7] = helper.itemView.findViewById(R.id.tv0);

            tvs[0].setText(item.pointName);
            tvs[1].setText(ControlGlobalConstant.showDistanceText(item.N));
            tvs[2].setText(ControlGlobalConstant.showDistanceText(item.E));
            tvs[3].setText(ControlGlobalConstant.showDistanceText(item.Z));
            tvs[4].setText(ControlGlobalConstant.showAngleText(item.Ha));
            tvs[5].setText(ControlGlobalConstant.SkinVerticalAngleDisplay(item.Va));
            tvs[6].setText(ControlGlobalConstant.showDistanceText(item.Sd));
            tvs[7].setText("" + (helper.getPosition() + 1));

            if (ControlGlobalConstant.mInputPointList.size() == getMaxNumber()) {
                btSurvey.setEnabled(false);
                btSurvey.setText(getString(R.string.gnss_survey));
            } else {
                btSurvey.setEnabled(true);
                btSurvey.setText(String.format(getString(R.string.rection_survey), ControlGlobalConstant.mInputPointList.size() + 1));
            }
        }
    }

    /**
     * Display copy of one point pair; Ha and Va hold the values after secondToDegreed, and the
     * getters expose the fields unchanged.
     */
    public static class ResectionBean {
        public String pointName;
        public double N;
        public double E;
        public double Z;
        public double Ha;
        public double Va;
        public double Sd;

        public double getN() {
            return N;
        }

        public double getE() {
            return E;
        }

        public double getZ() {
            return Z;
        }

        public double getHa() {
            return Ha;
        }

        public double getVa() {
            return Va;
        }

        public double getSd() {
            return Sd;
        }
    }
}
