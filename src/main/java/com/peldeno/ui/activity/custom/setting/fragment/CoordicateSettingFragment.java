/*
 * Displays the coordinate order held by ProgramConfigWrapper as one of two labels and lets the
 * user pick the other one through a list dialog. onCreate registers on the EventBus and builds the
 * label list, which must exist before initUI runs in onCreateView. A ResetParamsEvent rereads the
 * stored order, and a choice is written straight to setCoordinateOrder.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.dialog.BaseListDialog;
import com.peldeno.ui.activity.custom.setting.event.ResetParamsEvent;
import com.peldeno.ui.activity.custom.widget.SimpleListSelectDialog;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CoordicateSettingFragment extends Fragment implements View.OnClickListener {

    private TextView tvCoordinateOrder;

    /**
     * Index 0 is N2 E2 Z2 and index 1 is E2 N2 Z2. The stored order is used as the index, so it
     * must be 0 or 1.
     */
    private ArrayList<String> orders;

    private boolean isMonitor = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        initData();

    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Chooses both the layout and the dialog type; onClick reads it later.
        isMonitor = ProgramConfigWrapper.GetInstance(getActivity()).isMonitor();
        View mRootView = inflater.inflate(isMonitor ? R.layout.skin_setting_frag_coor_new:R.layout.skin_setting_fragment_coordinate, null);
        mRootView.findViewById(R.id.llCoordinateOrder).setOnClickListener(this);
        tvCoordinateOrder = (TextView) mRootView.findViewById(R.id.tvCoordinateOrder);
        initUI();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResetParamsEvent event) {
        if (event == null) {
            return;
        }
        initUI();
    }

    private void initData() {
        orders = new ArrayList<>();
        // Each entry joins three string resources with no separator; only their order differs.
        orders.add(String.format("%s%s%s", getString(R.string.N2), getString(R.string.E2), getString(R.string.Z2)));
        orders.add(String.format("%s%s%s", getString(R.string.E2), getString(R.string.N2), getString(R.string.Z2)));
    }

    private void initUI() {
        // Reads the order from the wrapper each time instead of caching it, so a reset event shows
        // whatever the wrapper holds now.
        tvCoordinateOrder.setText(orders.get(ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llCoordinateOrder) {
            if (isMonitor) {
                BaseListDialog dialog = new BaseListDialog();
                dialog.setListener((view1, listData, position) -> {
                    // The dialog position is saved before the label is set, and the same value
                    // indexes orders, so positions 0 and 1 map one to one onto the stored order.
                    ProgramConfigWrapper.GetInstance(getActivity()).setCoordinateOrder(position);
                    tvCoordinateOrder.setText(orders.get(position));
                });
                dialog.createDialog(getActivity(), Gravity.CENTER, orders, getString(R.string.cooradinateOrder), true, ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder(), null).show();
            }else {
                new SimpleListSelectDialog(getActivity(), getString(R.string.cooradinateOrder), orders, ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder(), selectId -> {
                    ProgramConfigWrapper.GetInstance(getActivity()).setCoordinateOrder(selectId);
                    tvCoordinateOrder.setText(orders.get(selectId));
                }).show();
            }
        }
    }
}
