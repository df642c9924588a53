/*
 * Lets the user choose the order in which coordinate components are listed, stored as an index in
 * ProgramConfigWrapper. onCreate builds the two labels, and onCreateView shows the label for the
 * stored index. The row opens a single-choice dialog, and each pick stores the new index and
 * relabels the row. A ResetParamsEvent redraws the label from the stored index.
 */
package com.garnovex.moudleSetting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.event.setting.ResetParamsEvent;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.ISettingService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CoordicateSettingFragment extends Fragment implements View.OnClickListener {
    private ISettingService settingService;
    private TextView tvCoordinateOrder;
    /**
     * Index 0 is N, E, Z and index 1 is E, N, Z, each joined from string resources with no
     * separator; these positions are the values saved as the coordinate order.
     */
    private ArrayList<String> orders;

    private void initData() {
        orders = new ArrayList<>();
        orders.add(String.format("%s%s%s", getString(R.string.N), getString(R.string.E), getString(R.string.Z)));
        orders.add(String.format("%s%s%s", getString(R.string.E), getString(R.string.N), getString(R.string.Z)));
    }

    private void initUI() {
        // The stored order is used as a list index, so only 0 or 1 can be shown; any other value
        // makes get throw.
        tvCoordinateOrder.setText(orders.get(ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llCoordinateOrder) {
            SimpleListSelectDialog dialog = new SimpleListSelectDialog(getActivity(), getString(R.string.cooradinateOrder),
                    orders, ProgramConfigWrapper.GetInstance(getActivity()).getCoordinateOrder(), new SimpleListSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int index) {
                    // Only the config value is written here; there is no record update or upload,
                    // and the label changes after the value is stored.
                    ProgramConfigWrapper.GetInstance(getActivity()).setCoordinateOrder(index);
                    tvCoordinateOrder.setText(orders.get(index));
                }
            });
            dialog.show();
        }
    }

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
        settingService = ImlProviderCreator.getSettingControlProvider();
        View view = inflater.inflate(settingService.getCoordicateSettingViewID(), null);
        view.findViewById(R.id.llCoordinateOrder).setOnClickListener(this);

        tvCoordinateOrder = view.findViewById(R.id.tvCoordinateOrder);
        initUI();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResetParamsEvent event) {
        // Null events are ignored; the event's content is not read, and the label is re-read from
        // the stored order.
        if (null == event) return;
        initUI();
    }
}
