/*
 * Shows the result rows carried by SurveyRecive events in a list. Each event with a non-null list
 * replaces the adapter with a new one built from that event's lock flag and point count, so the
 * screen always reflects the latest event. EventBus registration follows the view, from
 * onCreateView to onDestroyView.
 */
package com.garnovex.moudleCollect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CollectPointOppsiteDataFragment extends Fragment {
    private View mRootView;
    private RecyclerView rvResult;
    private ResultAdapter resultAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.skin_collect_activity_oppside_result, container, false);
        rvResult = (RecyclerView) mRootView.findViewById(R.id.rvResult);
        rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Guarded so a recreated view does not register the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SurveyData.SurveyRecive surveyRecive) {
        // An event without a list is ignored and leaves the current rows on screen.
        if (surveyRecive.getOpList() != null) {
            resultAdapter = new ResultAdapter(surveyRecive.isStatue(), surveyRecive.getNumS());
            resultAdapter.bindToRecyclerView(rvResult);
            resultAdapter.setNewData(surveyRecive.getOpList());
        }
    }

    /**
     * Each item holds five numbers: index 0 is formatted as an angle, 1 to 3 as distances, and 4
     * as a plain number.
     */
    private static class ResultAdapter extends BaseQuickAdapter<ArrayList<Double>, BaseViewHolder> {

        private boolean isLockFirst;
        /**
         * A count of 1 overrides the lock flag and labels every row p0-p1.
         */
        private int pointNum = -1;

        public ResultAdapter(boolean isLockFirst, int pointNum) {
            super(R.layout.skin_collect_activity_oppside_result_item);
            this.isLockFirst = isLockFirst;
            this.pointNum = pointNum;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArrayList<Double> data) {
            if (baseViewHolder.itemView == null) {
                return;
            }
            TextView tvPointName = baseViewHolder.itemView.findViewById(R.id.tvPointName);
            TextView tvAH01 = baseViewHolder.itemView.findViewById(R.id.tvAH01);
            TextView tvRhd = baseViewHolder.itemView.findViewById(R.id.tvRhd);
            TextView tvRsd = baseViewHolder.itemView.findViewById(R.id.tvRsd);
            TextView tvRvd = baseViewHolder.itemView.findViewById(R.id.tvRvd);
            TextView tvRgd = baseViewHolder.itemView.findViewById(R.id.tvRgd);

            // Index 0 is divided by 36000 before angle formatting; indices 1 to 3 go through the
            // distance formatter unchanged.
            tvAH01.setText(ControlGlobalConstant.showAngleText(data.get(0) / 36000d));
            tvRhd.setText(ControlGlobalConstant.showDistanceText(data.get(1)));
            tvRsd.setText(ControlGlobalConstant.showDistanceText(data.get(2)));
            tvRvd.setText(ControlGlobalConstant.showDistanceText(data.get(3)));
            // Only exactly 10000 prints a dash. Any other value prints with three decimals in an
            // English locale, so the decimal mark is always a dot.
            if (data.get(4).doubleValue() == 10000d) {
                tvRgd.setText("-");
            } else {
                tvRgd.setText(String.format(Locale.ENGLISH, "%.03f", data.get(4)));
            }

            // The label comes from the row position. One point gives "p0-p1". With the first point
            // locked, rows read p1-p2, p1-p3 and so on. Otherwise rows chain as p1-p2, p2-p3.
            // The position is taken from the holder, so equal rows still get their own label.
            List<ArrayList<Double>> dataList = getData();
            int position = baseViewHolder.getLayoutPosition();
            if (CollectPointOppsiteDataFragment.ResultAdapter.this.pointNum == 1) {
                tvPointName.setText("p0-p1");
            } else if (isLockFirst) {
                tvPointName.setText("p1-p" + String.valueOf(position + 2));
            } else {
                int i = position + 1;
                tvPointName.setText("p" + String.valueOf(i) + "-p" + String.valueOf(i + 1));
            }
        }
    }
}
