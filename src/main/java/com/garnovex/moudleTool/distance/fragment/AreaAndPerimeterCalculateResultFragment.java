/*
 * Displays the area and perimeter of a calculation result that arrives as an EventBus event. The
 * fragment registers with the default bus in onCreate and unregisters in onDestroy, so it receives
 * events for as long as the fragment lives. onCreateView caches the result views in fields, and
 * the handler fills them in on the main thread. Conversions treat the event's area as square
 * meters, and the rows that are shown depend on the global DistanceUnit setting.
 */
package com.garnovex.moudleTool.distance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.caculate.BaseCalculateManager;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * The three optional rows (ll1 to ll3) show the area in other units, and their labels change with
 * the unit system.
 */
public class AreaAndPerimeterCalculateResultFragment extends Fragment {
    View ll1;
    View ll2;
    View ll3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv1Unit;
    TextView tv2Unit;
    TextView tv3Unit;
    TextView tvArea;
    TextView tvAreaUnit;
    TextView tvPerimeter;
    TextView tvPerimeterUnit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent view.
        View fragmentView = inflater.inflate(R.layout.skin_calculate_fragment_area_and_perimeter_calculate_result, null);
        ll1 = fragmentView.findViewById(R.id.ll1);
        ll2 = fragmentView.findViewById(R.id.ll2);
        ll3 = fragmentView.findViewById(R.id.ll3);
        tv1 = (TextView) fragmentView.findViewById(R.id.tv1);
        tv2 = (TextView) fragmentView.findViewById(R.id.tv2);
        tv3 = (TextView) fragmentView.findViewById(R.id.tv3);
        tv1Unit = (TextView) fragmentView.findViewById(R.id.tv1Unit);
        tv2Unit = (TextView) fragmentView.findViewById(R.id.tv2Unit);
        tv3Unit = (TextView) fragmentView.findViewById(R.id.tv3Unit);
        tvArea = (TextView) fragmentView.findViewById(R.id.tvArea);
        tvAreaUnit = (TextView) fragmentView.findViewById(R.id.tvAreaUnit);
        tvPerimeter = (TextView) fragmentView.findViewById(R.id.tvPerimeter);
        tvPerimeterUnit = (TextView) fragmentView.findViewById(R.id.tvPerimeterUnit);

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts a value in meters with MeterToOther using the given method code, then formats it
     * with DistanceLeast from the shared settings.
     */
    private String showSquare(double value, int method) {

        double tempValue = BaseCalculateManager.getInstance().MeterToOther(value, method);

        return BaseCalculateManager.getInstance().distanceDisplay(tempValue, method, ControlGlobalConstant.p.DistanceLeast);
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, so the views
     * can be set directly. DistanceUnit 0 selects the metric layout with all three extra rows.
     */
    public void onEventMainThread(AreaAndPerimeterCalculateFragment.OnResultEvent event) {
        if (ControlGlobalConstant.p.DistanceUnit == 0)//米
        {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            tvArea.setText(showSquare(event.getArea(), 0));
            tvAreaUnit.setText(R.string.skinSquareMeter);
            // Locale.ENGLISH keeps the decimal point a dot. For example, an area of 10000 shows
            // 15.00000 here, 1.00000 in the hectare row and 0.01000 in the square kilometer row.
            tv1.setText(String.format(Locale.ENGLISH, "%.05f", event.getArea() / 666.6666667));
            tv1Unit.setText(R.string.SystemSettingShowUnitMarketsAcre);
            tv2.setText(String.format(Locale.ENGLISH, "%.05f", event.getArea() / 10000));
            tv2Unit.setText(R.string.skinHektare);
            tv3.setText(String.format(Locale.ENGLISH, "%.05f", event.getArea() / (1000 * 1000)));
            tv3Unit.setText(R.string.skinSquarekilometer);
        } else {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            // The non-metric layout has only two extra rows, so the third is hidden.
            ll3.setVisibility(View.GONE);
            switch (ControlGlobalConstant.p.DistanceUnit) {
                // Units 3 and 4 map to method codes 1 and 2, while any other unit passes its own
                // code to showSquare.
                case 3://英尺
                    tvArea.setText(showSquare(event.getArea(), 1));
                    tvAreaUnit.setText("ft^2");
                    break;
                case 4:
                    tvArea.setText(showSquare(event.getArea(), 2));
                    tvAreaUnit.setText("Ft^2");
                    break;
                default:
                    tvArea.setText(showSquare(event.getArea(), ControlGlobalConstant.p.DistanceUnit));
                    tvAreaUnit.setText(ControlGlobalConstant.getDistanceUnit() + "^2");
                    break;
            }
            // For example, an area of 4046.8564224 shows 1.00000 acre, and 2589988.110336
            // (1609.344 squared) shows 1.00000 square mile.
            tv1.setText(String.format(Locale.ENGLISH, "%.05f", event.getArea() / 4046.8564224));
            tv1Unit.setText(R.string.skinAcre);
            tv2.setText(String.format(Locale.ENGLISH, "%.05f", event.getArea() / (1609.344 * 1609.344)));
            tv2Unit.setText(R.string.skinSquareStatueMiler);
        }
        // The perimeter uses the shared distance formatter and unit label in every unit mode.
        tvPerimeter.setText(ControlGlobalConstant.showDistanceText(event.getPerimeter()));
        tvPerimeterUnit.setText(ControlGlobalConstant.getDistanceUnit());
    }
}
