/*
 * Collects a stakeout choice for a circular arc described by the host activity's intent (a given
 * center for a full circle, three points, or start, end and signed radius) and launches the
 * stakeout of the first point. On Next, onClickNext reads the geometry, sets dir and a center,
 * then calTotalArcLength fills radius, totalArcLength, totalRadius and totalAngle. One of the
 * calCountAndRemnant methods turns the chosen step into iCount and dRemnant,
 * calFirstPointArcOffset picks the first offset from position, and calArcDistanceList fills the
 * static list. handleStakeoutPoint then converts the offset into coordinates and starts
 * CustomStakeoutActivity. The order matters: the count methods read radius and totalArcLength, and
 * the offset and list read dRemnant and iCount.
 */
package com.garnovex.moudleStakeout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DoubleUtil;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IBaseWithSelectService;
import com.garnovex.componentthirdfram.interfaces.OnSelectListener;
import com.garnovex.moudleStakeout.activity.CustomStakeoutActivity;

import java.util.ArrayList;

public class ReferenceArcStakeout2Fragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, OnSelectListener {
    /**
     * Public and static, so it outlives this fragment. It is cleared and refilled on every Next
     * press. Point mode leaves it empty, and that emptiness is what the launch flag in
     * handleStakeoutPoint reports.
     */
    public static ArrayList<Double> arcDistanceList = new ArrayList<>();

    private View llPoorlyClosed;
    private View llCenterAngle;
    private View llArcLength;
    private View llArcDistance;
    private View llRadialLength;
    private CustomEditTextForNumeral etAngle;
    private EditText etArcLength;
    private EditText etRadialLength;
    private EditText etArcDistance;
    private EditText etRadialDistance;
    private RadioGroup radioGroup;
    private IBaseWithSelectService selectService;
    /**
     * Number of whole steps of the chosen arc length that fit into totalArcLength. It is set by
     * the calCountAndRemnant methods and stays 0 when the step is zero.
     */
    private int iCount = 0;
    /**
     * Arc length left over after iCount whole steps, i.e. totalArcLength - iCount * step.
     */
    private double dRemnant;
    private double totalArcLength, totalRadius, totalAngle;  //弧长、半径、圆心角
    /**
     * Distance from the center to the start point, set by calTotalArcLength and read by the angle
     * and radius step conversions.
     */
    private double radius = 0;
    /**
     * 1 when the arc runs from the start toward increasing azimuth, -1 toward decreasing azimuth.
     * Arc distances handed on carry this sign.
     */
    private int dir = 1;
    /**
     * Index picked in the select list built in initView, so 0, 1 and 2 follow that list's order.
     * It decides where the leftover length dRemnant goes.
     */
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The provider must be fetched first, because it supplies the layout id inflated on the
        // next line.
        selectService = ImlProviderCreator.getReferenceArcStakeout2FragmentProvider();

        View rootView = inflater.inflate(selectService.getRootViewID(), null);
        initView(rootView);
        return rootView;
    }


    private void initView(View view) {
        llPoorlyClosed = view.findViewById(R.id.llPoorlyClosed);
        llCenterAngle = view.findViewById(R.id.llCenterAngle);
        llArcLength = view.findViewById(R.id.llArcLength);
        llArcDistance = view.findViewById(R.id.llArcDistance);
        llRadialLength = view.findViewById(R.id.llRadialLength);

        // The order here fixes the meaning of position: 0 end, 1 split equally, 2 start, as the
        // switch in calFirstPointArcOffset expects.
        ArrayList<String> strings1 = new ArrayList<>();
        strings1.add(getString(R.string.ToolCalculateLengthEnd));
        strings1.add(getString(R.string.splitEqually));
        strings1.add(getString(R.string.ToolCalculateLengthStart));
        selectService.setOnClickSelect(strings1, this);
        selectService.setRootView(view);
        selectService.customizationMethod(getActivity());

        etAngle = view.findViewById(R.id.etAngle);
        etAngle.SetShowString(ControlGlobalConstant.textDegreeShow());
        etAngle.setText(ControlGlobalConstant.showAngleText(0));
        TextView tvAngleUnit = view.findViewById(R.id.tvAngleUnit);
        tvAngleUnit.setText(ControlGlobalConstant.getAngleUnit());

        etArcLength = view.findViewById(R.id.etArcLength);
        TextView tvArcLengthUnit = view.findViewById(R.id.tvArcLengthUnit);
        tvArcLengthUnit.setText(ControlGlobalConstant.getDistanceUnit());
        etRadialLength = view.findViewById(R.id.etRadialLength);
        TextView tvRadialLengthUnit = view.findViewById(R.id.tvRadialLengthUnit);
        tvRadialLengthUnit.setText(ControlGlobalConstant.getDistanceUnit());
        etArcDistance = view.findViewById(R.id.etArcDistance);
        TextView tvArcDistanceUnit = view.findViewById(R.id.tvArcDistanceUnit);
        tvArcDistanceUnit.setText(ControlGlobalConstant.getDistanceUnit());
        etRadialDistance = view.findViewById(R.id.etRadialDistance);
        TextView tvRadialDistanceUnit = view.findViewById(R.id.tvRadialDistanceUnit);
        tvRadialDistanceUnit.setText(ControlGlobalConstant.getDistanceUnit());

        // For DistanceUnit values 3 and 4 the layout's own input type is kept. Every other unit
        // limits the arc and radial fields to decimal numbers.
        if (ControlGlobalConstant.p.DistanceUnit != 3 && ControlGlobalConstant.p.DistanceUnit != 4) {
            etArcLength.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etRadialLength.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        radioGroup = view.findViewById(R.id.rgType);
        radioGroup.setOnCheckedChangeListener(this);
        // Called directly so the point-mode visibility and zeroed fields apply at start. This call
        // does not change which button the group shows as checked.
        onCheckedChanged(radioGroup, R.id.rbPoint);

        view.findViewById(R.id.tvPre).setOnClickListener(this);
        view.findViewById(R.id.tvNext).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each mode switch zeroes every input, so a value typed for one mode never carries into
        // another.
        clearData();
        // Point mode needs only a single arc distance. The other three modes show the
        // leftover-distribution row (llPoorlyClosed) plus their own step field.
        if (checkedId == R.id.rbPoint) {
            llPoorlyClosed.setVisibility(View.GONE);
            llCenterAngle.setVisibility(View.GONE);
            llArcLength.setVisibility(View.GONE);
            llRadialLength.setVisibility(View.GONE);
            llArcDistance.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rbArc) {
            llPoorlyClosed.setVisibility(View.VISIBLE);
            llCenterAngle.setVisibility(View.GONE);
            llArcLength.setVisibility(View.VISIBLE);
            llRadialLength.setVisibility(View.GONE);
            llArcDistance.setVisibility(View.GONE);
        } else if (checkedId == R.id.rbRadius) {
            llPoorlyClosed.setVisibility(View.VISIBLE);
            llCenterAngle.setVisibility(View.GONE);
            llArcLength.setVisibility(View.GONE);
            llRadialLength.setVisibility(View.VISIBLE);
            llArcDistance.setVisibility(View.GONE);
        } else if (checkedId == R.id.rbCenterAngle) {
            llPoorlyClosed.setVisibility(View.VISIBLE);
            llCenterAngle.setVisibility(View.VISIBLE);
            llArcLength.setVisibility(View.GONE);
            llRadialLength.setVisibility(View.GONE);
            llArcDistance.setVisibility(View.GONE);
        }
    }

    private void clearData() {

        etArcDistance.setText("0.000");
        etRadialDistance.setText("0.000");
        etRadialLength.setText("0.000");
        etArcLength.setText("0.000");

        etAngle.setText(ControlGlobalConstant.showAngleText(0));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPre) {
            // Pre closes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (id == R.id.tvNext) {
            onClickNext();
        }
    }

    private void onClickNext() {
        // The extras are expected to hold startPoint with at least three entries, because
        // handleStakeoutPoint reads index 2. endPoint is needed unless circleCenterPoint is given.
        // A missing radius reads as 0.
        Intent intent = getActivity().getIntent();
        double[] circleCenterPoint = intent.getDoubleArrayExtra("circleCenterPoint");
        double[] arcPoint = intent.getDoubleArrayExtra("arcPoint");
        double[] startPoint = intent.getDoubleArrayExtra("startPoint");
        double[] endPoint = intent.getDoubleArrayExtra("endPoint");
        double radius = intent.getDoubleExtra("radius", 0);
        // A given center is a full circle run toward increasing azimuth. A three-point arc turns
        // the way start, arc point and end do; a negative radius turns toward decreasing azimuth.
        dir = circleCenterPoint == null && (arcPoint != null
                ? (arcPoint[0] - startPoint[0]) * (endPoint[1] - arcPoint[1]) - (arcPoint[1] - startPoint[1]) * (endPoint[0] - arcPoint[0]) < 0
                : radius < 0) ? -1 : 1;

        // Every mode runs the same pipeline. The three branches inside each mode differ only in
        // where the center comes from. With a given center, endPoint is passed as null, so the
        // whole circle is the arc.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rbPoint) {
            // Point mode stakes one point at the typed distance, so the list is emptied and the
            // launch flag becomes false.
            arcDistanceList.clear();
            double d = DoubleUtil.valueOf(etArcDistance.getText().toString());
            if (circleCenterPoint != null) {
                handleStakeoutPoint(startPoint, circleCenterPoint, d);
            } else if (arcPoint != null) {
                double[] dbls = calCircleCenterByThreePoint(startPoint, arcPoint, endPoint);
                handleStakeoutPoint(startPoint, dbls, d);
            } else {
                double[] dbls = calCircleCenterByStartEndRadius(startPoint, endPoint, radius);
                handleStakeoutPoint(startPoint, dbls, d);
            }
        } else if (checkedId == R.id.rbArc) {
            if (circleCenterPoint != null) {
                calTotalArcLength(startPoint, null, circleCenterPoint);
                double arcLength = DoubleUtil.valueOf(etArcLength.getText().toString());
                // The step is checked against the arc length just computed for this geometry. A
                // step longer than the whole arc is refused with a toast and nothing is launched.
                if (arcLength > totalArcLength) {
                    Toast.makeText(getActivity(), R.string.arcLengthInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                calCountAndRemnantByArc();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, circleCenterPoint, arcOffset);
            } else if (arcPoint != null) {
                double[] dbls = calCircleCenterByThreePoint(startPoint, arcPoint, endPoint);
                calTotalArcLength(startPoint, endPoint, dbls);
                double arcLength = DoubleUtil.valueOf(etArcLength.getText().toString());
                if (arcLength > totalArcLength) {
                    Toast.makeText(getActivity(), R.string.arcLengthInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                calCountAndRemnantByArc();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, dbls, arcOffset);
            } else {
                double[] dbls = calCircleCenterByStartEndRadius(startPoint, endPoint, radius);
                calTotalArcLength(startPoint, endPoint, dbls);
                double arcLength = DoubleUtil.valueOf(etArcLength.getText().toString());
                if (arcLength > totalArcLength) {
                    Toast.makeText(getActivity(), R.string.arcLengthInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                calCountAndRemnantByArc();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, dbls, arcOffset);
            }
        } else if (checkedId == R.id.rbRadius) {
            if (circleCenterPoint != null) {
                calTotalArcLength(startPoint, null, circleCenterPoint);
                double radius1 = DoubleUtil.valueOf(etRadialLength.getText().toString());
                // In radius mode the typed value is a chord length. It is compared with
                // totalRadius, which is the start-to-end chord, or the diameter for a full circle.
                if (radius1 > totalRadius) {
                    Toast.makeText(getActivity(), R.string.radiusLengthInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                double arcLength = calCountAndRemnantByRadius();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, circleCenterPoint, arcOffset);
            } else if (arcPoint != null) {
                double[] dbls = calCircleCenterByThreePoint(startPoint, arcPoint, endPoint);
                calTotalArcLength(startPoint, endPoint, dbls);
                double radius1 = DoubleUtil.valueOf(etRadialLength.getText().toString());
                if (radius1 > totalRadius) {
                    Toast.makeText(getActivity(), R.string.radiusLengthInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                double arcLength = calCountAndRemnantByRadius();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, dbls, arcOffset);
            } else {
                double[] dbls = calCircleCenterByStartEndRadius(startPoint, endPoint, radius);
                calTotalArcLength(startPoint, endPoint, dbls);
                double radius1 = DoubleUtil.valueOf(etRadialLength.getText().toString());
                if (radius1 > totalRadius) {
                    Toast.makeText(getActivity(), R.string.radiusLengthInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                double arcLength = calCountAndRemnantByRadius();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, dbls, arcOffset);
            }
        } else if (checkedId == R.id.rbCenterAngle) {
            if (circleCenterPoint != null) {
                calTotalArcLength(startPoint, null, circleCenterPoint);
                double angle = ControlGlobalConstant.stringToTransAngle(etAngle.getText().toString());
                // The typed angle is used as degrees, and totalAngle is held in 1/36000 degree
                // units, so the division puts both in degrees. For example, a 90 degree arc is
                // 3240000 / 36000.0 = 90.
                if (angle > totalAngle / 36000.0) {
                    Toast.makeText(getActivity(), R.string.angleInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                double arcLength = calCountAndRemnantByAngle();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, circleCenterPoint, arcOffset);
            } else if (arcPoint != null) {
                double[] dbls = calCircleCenterByThreePoint(startPoint, arcPoint, endPoint);
                calTotalArcLength(startPoint, endPoint, dbls);
                double angle = ControlGlobalConstant.stringToTransAngle(etAngle.getText().toString());
                if (angle > totalAngle / 36000.0) {
                    Toast.makeText(getActivity(), R.string.angleInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                double arcLength = calCountAndRemnantByAngle();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, dbls, arcOffset);
            } else {
                double[] dbls = calCircleCenterByStartEndRadius(startPoint, endPoint, radius);
                calTotalArcLength(startPoint, endPoint, dbls);
                double angle = ControlGlobalConstant.stringToTransAngle(etAngle.getText().toString());
                if (angle > totalAngle / 36000.0) {
                    Toast.makeText(getActivity(), R.string.angleInvalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                double arcLength = calCountAndRemnantByAngle();
                double arcOffset = calFirstPointArcOffset(arcLength);
                calArcDistanceList(arcOffset, arcLength);
                handleStakeoutPoint(startPoint, dbls, arcOffset);
            }
        }
    }

    /**
     * 计算弧的总长
     *
     * @param startPoint
     * @param endPoint
     * @param dbls       圆心点坐标
     */
    private void calTotalArcLength(double[] startPoint, double[] endPoint, double[] dbls) {
        // A null endPoint means a full circle: 360 degrees and a circumference of 2 * PI * radius.
        radius = Math.sqrt(Math.pow(dbls[0] - startPoint[0], 2) + Math.pow(dbls[1] - startPoint[1], 2));
        if (endPoint == null) {
            totalArcLength = 2 * Math.PI * radius;
            totalRadius = 2 * radius;
            totalAngle = 360 * 36000.0;
        } else {
            // azimuthCalculate returns 1/36000-degree units, as every division by 36000.0 here
            // shows. The arc runs from the start azimuth the way dir gives.
            double startAngle = BaseCalculateManager.getInstance().azimuthCalculate(dbls[0], dbls[1], startPoint[0], startPoint[1]);
            double endAngle = BaseCalculateManager.getInstance().azimuthCalculate(dbls[0], dbls[1], endPoint[0], endPoint[1]);
            // Worked example with dir = 1: a start azimuth of 350 degrees and an end of 10 degrees
            // gives -340, wrapped to 20 degrees. With dir = -1 the same points give 340 degrees,
            // the long way round.
            double angle = (endAngle - startAngle) * dir;
            if (angle < 0) {
                angle += 360 * 36000.0;
            }
            totalAngle = angle;

            double angle_rad = angle / 36000.0 / 180.0 * Math.PI;
            totalArcLength = angle_rad * radius;
            // Here totalRadius is the straight chord from start to end, not a radius.
            totalRadius = Math.sqrt(Math.pow(startPoint[0] - endPoint[0], 2) + Math.pow(startPoint[1] - endPoint[1], 2));
        }
    }

    /**
     * 计算弧长,得出次数与余数
     */
    private double calCountAndRemnantByAngle() {
        // The field's value is taken as degrees. Example: radius 100 and 10 degrees give an arc of
        // about 17.453. With totalArcLength 100 that means iCount 5 and dRemnant about 12.73.
        double angle = ControlGlobalConstant.stringToTransAngle(etAngle.getText().toString());

        double angle_rad = angle / 180.0 * Math.PI;
        double arcLength = radius * angle_rad;// 用户输入到放样点的弧长

        // A zero angle means no stepping, so count and remainder are zeroed instead of dividing by
        // a zero arc.
        if (angle == 0) {
            iCount = 0;
            dRemnant = 0;
        } else {
            iCount = (int) (totalArcLength / arcLength);
            dRemnant = totalArcLength - iCount * arcLength;
        }

        return arcLength;
    }

    /**
     * 计算弧长,得出次数与余数
     */
    private void calCountAndRemnantByArc() {
        double arcLength = DoubleUtil.valueOf(etArcLength.getText().toString());

        // Steps at or below 0.0001 count as zero, which matches the thresholds used in
        // calArcDistanceList and calFirstPointArcOffset.
        if (arcLength > 0.0001) {
            iCount = (int) (totalArcLength / arcLength);
            dRemnant = totalArcLength - iCount * arcLength;
        } else {
            iCount = 0;
            dRemnant = 0;
        }
    }

    /**
     * 计算弧长,得出次数与余数
     */
    private double calCountAndRemnantByRadius() {
        double radius1 = DoubleUtil.valueOf(etRadialLength.getText().toString());

        // The chord c between two points on the circle gives the central angle by the law of
        // cosines, cos(theta) = 1 - c^2 / (2 r^2). Example: r = 10 and c = 10 give cos 0.5, which
        // is 60 degrees and an arc of about 10.472.
        double angle_rad = Math.acos(1 - Math.pow(radius1, 2) / (2 * Math.pow(radius, 2)));
        // The angle is truncated to whole 1/36000 degree units before the arc is computed, so the
        // step arc is rounded down slightly.
        long angle = (long) (angle_rad / Math.PI * 180 * 36000);
        angle_rad = angle / 36000.0 / 180.0 * Math.PI;

        double arcLength = radius * angle_rad;

        // The zero check comes after the arc is computed. A zero chord gives acos(1) = 0, so
        // arcLength is 0 in that case too.
        if (radius1 > 0.0001) {
            iCount = (int) (totalArcLength / arcLength);
            dRemnant = totalArcLength - iCount * arcLength;
        } else {
            iCount = 0;
            dRemnant = 0;
        }

        return arcLength;
    }

    /**
     * 计算弧距离集合
     *
     * @param arcOffset 第一点弧距离
     * @param arcLength 连续桩弧长
     */
    private void calArcDistanceList(double arcOffset, double arcLength) {
        // Builds the cumulative arc distances from the start point, signed by dir. The last entry
        // is always clamped to totalArcLength, and the loop stops once it is reached. With a step
        // at or below 0.0001 the list holds only the first offset.
        arcDistanceList.clear();
        arcDistanceList.add(dir * arcOffset);

        if (arcLength > 0.0001) {
            double tmp = arcOffset;
            while (tmp < totalArcLength) {
                tmp += arcLength;
                // Split-equally mode spreads the leftover evenly. Example: total 100, step 30,
                // iCount 3, dRemnant 10. The first offset is 33.33 and the loop adds 66.67 and
                // 100.
                if (position == 1) {
                    tmp += dRemnant / iCount;
                }
                if (tmp > totalArcLength) {
                    tmp = totalArcLength;
                }
                arcDistanceList.add(dir * tmp);
            }
        }
    }

    /**
     * Picks the first point's distance from the start. With total 100 and step 30 (dRemnant 10):
     * end mode gives 30, 60, 90, then 100 clamped, so the short piece lands at the end. Start mode
     * begins at 40, then 70 and 100, so the short piece comes first.
     */
    private double calFirstPointArcOffset(double arcLength) {
        double arcOffset;
        if (arcLength > 0.0001) {
            switch (position) {
                case 0: // 终端
                    arcOffset = arcLength;
                    break;
                case 1: // 均分
                    arcOffset = arcLength + dRemnant / iCount;
                    break;
                case 2: // 起点
                    arcOffset = arcLength + dRemnant;
                    break;
                default:
                    arcOffset = arcLength;
                    break;
            }
        } else {
            // A zero step puts the first stake point on the start point itself.
            arcOffset = 0;
        }
        return arcOffset;
    }

    /**
     * 利用起始点，终点和半径计算圆心坐标
     *
     * @param startPoint 弧起点点
     * @param endPoint   弧终点
     * @param radius     半径，正负号表示弧的方向
     */
    public double[] calCircleCenterByStartEndRadius(double[] startPoint, double[] endPoint, double radius) {
        // Azimuth of the chord from start to end, in 1/36000 degree units, converted to radians
        // below.
        double azimuthAngle = BaseCalculateManager.getInstance().azimuthCalculate(
                startPoint[0], startPoint[1],
                endPoint[0], endPoint[1]);
        double azRadians = azimuthAngle / 36000.0 / 180.0 * Math.PI;
        // Half the chord length. The absolute radius must be at least this value, or acos gets an
        // argument above 1. A radius of 0 divides by zero.
        double lenght = Math.sqrt(Math.pow(startPoint[0] - endPoint[0], 2) + Math.pow(startPoint[1] - endPoint[1], 2)) / 2.0;

        // The radius sign picks the side of the chord the center lies on. A negative radius
        // rotates the other way.
        boolean clock = radius < 0;
        radius = Math.abs(radius);
        if (!clock) {
            // acos(halfChord / r) is the angle between the chord and the line from start to
            // center. Turning the chord azimuth by it gives the azimuth from start to center.
            azRadians += Math.acos(lenght / radius);
        } else {
            azRadians -= Math.acos(lenght / radius);
        }

        if (azRadians < 0) {
            azRadians += 2 * Math.PI;
        }
        if (azRadians >= 2 * Math.PI) {
            azRadians -= 2 * Math.PI;
        }

        // x takes the cosine and y the sine of the azimuth, the same axis use as in
        // handleStakeoutPoint.
        double centerX = startPoint[0] + radius * Math.cos(azRadians);
        double centerY = startPoint[1] + radius * Math.sin(azRadians);

        // The third entry is 0, so a center built here has no height.
        return new double[]{centerX, centerY, 0};
    }

    /**
     * Finds the circumcenter by solving the two perpendicular-bisector equations a1*x + b1*y = c1
     * and a2*x + b2*y = c2 with Cramer's rule. Example: (0,0), (1,1), (2,0) give G = 8, E = 8, so
     * the center is (1,0). Collinear points make G zero.
     */
    public static double[] calCircleCenterByThreePoint(double[] p1, double[] p2, double[] p3) {
        double a1, b1, c1, a2, b2, c2, G, E;
        a1 = 2 * (p2[0] - p1[0]);
        b1 = 2 * (p2[1] - p1[1]);
        c1 = p2[0] * p2[0] + p2[1] * p2[1] - p1[0] * p1[0] - p1[1] * p1[1];
        a2 = 2 * (p3[0] - p2[0]);
        b2 = 2 * (p3[1] - p2[1]);
        c2 = p3[0] * p3[0] + p3[1] * p3[1] - p2[0] * p2[0] - p2[1] * p2[1];
        G = b1 * a2 - b2 * a1;
        E = b1 * c2 - b2 * c1;

        double m, n;
        m = E / G;
        n = (a2 * c1 - a1 * c2) / G;
        return new double[]{m, n, 0};
    }

    /**
     * Turns an arc distance from the start into a point. It starts from the start's azimuth seen
     * from the center and adds dir * arcLength / radius in radians. It then walks out from the
     * center by the radius less the radial offset.
     */
    private void handleStakeoutPoint(double[] startPoint, double[] centerPointXY, double arcLength) {
        //用户输入的放样径距
        double radialDistance = DoubleUtil.valueOf(etRadialDistance.getText().toString());
        // 设计半径
        double radius1 = Math.sqrt(
                Math.pow(startPoint[0] - centerPointXY[0], 2)
                        + Math.pow(startPoint[1] - centerPointXY[1], 2));
        // 从圆心发出指向输入点的方位角
        double azimuthAngle = BaseCalculateManager.getInstance().azimuthCalculate(
                centerPointXY[0], centerPointXY[1],
                startPoint[0], startPoint[1]);
        // 用户输入到放样点的弧长对应的圆心角
        double angle = azimuthAngle / 36000.0 / 180.0 * Math.PI
                + dir * arcLength / radius1;
        // Wraps the angle into [0, 2*PI). Adding a signed arc can push it past either end.
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        if (angle >= 2 * Math.PI) {
            angle -= 2 * Math.PI;
        }

        // 放样点半径
        double arcRadius = radius1 - radialDistance;
        double centerX = centerPointXY[0] + arcRadius * Math.cos(angle);
        double centerY = centerPointXY[1] + arcRadius * Math.sin(angle);

        // The array holds the stake point x and y with the start's height, then the start xyz, the
        // center xyz and the radial distance. The flag is true when the arc list holds queued
        // distances.
        CustomStakeoutActivity.launchArcPoint(getActivity(), new double[]{
                centerX, centerY, startPoint[2],
                startPoint[0], startPoint[1], startPoint[2],
                centerPointXY[0], centerPointXY[1], centerPointXY[2], radialDistance},
                arcDistanceList.size() > 0);
    }

    @Override
    public void onSelect(Object o, int position) {
        // Only stored here. It takes effect on the next Next press, when calFirstPointArcOffset
        // and calArcDistanceList read it.
        this.position = position;
    }
}
