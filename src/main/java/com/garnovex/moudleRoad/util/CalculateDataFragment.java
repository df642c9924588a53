/*
 * Collects three points as north/east pairs, a radius and a whole number picked from 1 to 10, then
 * passes them to RoadDesignManage.switchBack1. The output points, the returned angle and a
 * left/right flag go to whoever registered OnReturnResultLinstener. onCreateView inflates the
 * layout, then initView binds the widgets and click handling and initData fills the choice list.
 * onClick either runs the calculation or opens a SelectWindow that rewrites tvLengthen. The
 * listener has to be set before the calculate button is pressed, since onClick calls it with no
 * null check.
 */
package com.garnovex.moudleRoad.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.road.Intersection;

import java.util.ArrayList;

public class CalculateDataFragment extends Fragment implements View.OnClickListener {

    private View view;

    private EditText etX1, etX2, etX3, etY1, etY2, etY3, etCircleRadius;
    private TextView tvLengthen, tvCalculate;
    private LinearLayout ll_changeMode;
    /**
     * Entries "1" to "10" for the chooser. A pick at position p writes p + 1, so the shown text
     * equals the picked entry: position 4 shows "5".
     */
    private ArrayList<String> numberList;

    private void initView() {
        etX1 = (EditText) view.findViewById(R.id.etX1);
        etX2 = (EditText) view.findViewById(R.id.etX2);
        etX3 = (EditText) view.findViewById(R.id.etX3);
        etY1 = (EditText) view.findViewById(R.id.etY1);
        etY2 = (EditText) view.findViewById(R.id.etY2);
        etY3 = (EditText) view.findViewById(R.id.etY3);
        etCircleRadius = (EditText) view.findViewById(R.id.etCircleRadius);
        tvLengthen = (TextView) view.findViewById(R.id.tvLengthen);
        tvCalculate = (TextView) view.findViewById(R.id.tvCalculate);
        ll_changeMode = (LinearLayout) view.findViewById(R.id.ll_changeMode);

        // Both clickable views go to onClick, which tells them apart by id.
        tvCalculate.setOnClickListener(this);
        ll_changeMode.setOnClickListener(this);
    }

    public void initData() {
        numberList = new ArrayList<String>();
        for (int i = 1; i < 11; i++) {
            numberList.add(String.valueOf(i));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCalculate) {
            // Only the six coordinate fields are checked here. If any one is empty, a toast is
            // shown and nothing is computed.
            if (TextUtils.isEmpty(etX1.getText().toString()) ||
                    TextUtils.isEmpty(etY1.getText().toString()) ||
                    TextUtils.isEmpty(etX2.getText().toString()) ||
                    TextUtils.isEmpty(etY2.getText().toString()) ||
                    TextUtils.isEmpty(etX3.getText().toString()) ||
                    TextUtils.isEmpty(etY3.getText().toString())) {
                Toast.makeText(getActivity(), getString(R.string.all_parameter_not_null), Toast.LENGTH_SHORT).show();
                return;
            }

            Intersection jd1 = new Intersection();
            jd1.setNorth(ControlGlobalConstant.StringToDouble1(etX1.getText().toString()));
            jd1.setEast(ControlGlobalConstant.StringToDouble1(etY1.getText().toString()));

            Intersection jd2 = new Intersection();
            jd2.setNorth(ControlGlobalConstant.StringToDouble1(etX2.getText().toString()));
            jd2.setEast(ControlGlobalConstant.StringToDouble1(etY2.getText().toString()));

            Intersection jd3 = new Intersection();
            jd3.setNorth(ControlGlobalConstant.StringToDouble1(etX3.getText().toString()));
            jd3.setEast(ControlGlobalConstant.StringToDouble1(etY3.getText().toString()));

            // zx, jx and the one-slot array n are output holders that switchBack1 fills in. n lets
            // the callee write back a single int.
            Intersection zx = new Intersection();
            Intersection jx = new Intersection();
            int[] n = new int[1];

            // The tvLengthen text goes through Integer.parseInt, so it must hold a plain integer.
            // The chooser only ever writes "1" to "10".
            double corner = RoadDesignManage.GetInstance().switchBack1(jd1, jd2, jd3, ControlGlobalConstant.StringToDouble1(etCircleRadius.getText().toString()), Integer.parseInt(tvLengthen.getText().toString()), zx, jx, n);

            // An n[0] of 0 is reported as isLeft = true, and any other value as false.
            onReturnResultLinstener.onReturnResult(zx, jx, corner, n[0] == 0);
        } else if (id == R.id.ll_changeMode) {
            SelectWindow selectWindow = new SelectWindow(getActivity(), numberList, new SelectWindow.OnCodeSelectListener() {
                @Override
                public void onCodeSelected(int position, String code) {
                    tvLengthen.setText(String.valueOf(position + 1));
                }
            });
            selectWindow.showUpOnView(ll_changeMode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // initView must follow inflation because it looks up ids inside view.
        view = inflater.inflate(R.layout.calculate_fragment_data, container, false);
        initView();
        initData();
        return view;
    }

    /**
     * Receives the two output points, the angle from switchBack1 and the side flag, in that order.
     */
    public interface OnReturnResultLinstener {
        void onReturnResult(Intersection zx, Intersection jx, double corner, boolean isLeft);
    }

    OnReturnResultLinstener onReturnResultLinstener;

    public void setOnReturnResultLinstener(OnReturnResultLinstener onReturnResultLinstener) {
        this.onReturnResultLinstener = onReturnResultLinstener;
    }
}
