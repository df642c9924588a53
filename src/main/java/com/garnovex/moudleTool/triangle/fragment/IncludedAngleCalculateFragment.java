/*
 * Lets the user pick three survey points A, B and C and shows the angle at vertex A between rays
 * AB and AC. A point can come from the auto-complete name fields, from dialogs opened through a
 * data-source chooser (coordinate library, project, create, manual input) or from a collect-point
 * activity whose result arrives in onActivityResult. selectType records which of the three slots
 * the pending dialog or activity will fill, so it must be set before any of them opens.
 * onClickCalculate checks that all three points are set and passes their north and east values to
 * the angle manager, falling back to an azimuth difference when the manager returns null. On
 * success it swaps the input layout for the result area and posts an event carrying the three
 * points on EventBus.
 */
package com.garnovex.moudleTool.triangle.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.GetDataSourceView;
import com.peldeno.ui.widget.InputPointView;
import com.peldeno.ui.widget.ProjectSelectPointView;
import com.peldeno.ui.widget.SelectPointView;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ToolCalculateAngleCalculateManage;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 计算夹角
 */
public class IncludedAngleCalculateFragment extends Fragment implements View.OnClickListener {
    /**
     * Slot identifiers stored in selectType; the listeners check only A and B explicitly and send
     * every other value to slot C.
     */
    private static final int SELECT_A_POINT = 1, SELECT_B_POINT = 2, SELECT_C_POINT = 3;
    /**
     * Passed to the ARouter navigation for the collect screen and matched again in
     * onActivityResult.
     */
    private static final int COLLECT_POINT_REQUEST_CODE = 1314;//采集点界面的requestCode
    /**
     * Each stays null until a source supplies it; onDefaultSelect can reset it to null, which
     * makes onClickCalculate refuse to run.
     */
    private SurveyData.SurveyPoint aPoint, bPoint, cPoint;//已知点
    private ToolCalculateAngleCalculateManage mAngleCalculateManage = new ToolCalculateAngleCalculateManage();
    /**
     * Starts at -1 before any Get button is pressed; every slot-dispatching branch treats -1 like
     * C.
     */
    int selectType = -1;
    CustomSkinAutoCompleteEditext etAPoint, etBPoint, etCPoint;//需选点的点名
    /**
     * 第1个view：展示输入的布局，计算后隐藏
     * 第2个view：其高度用于结果区的滚动
     */
    View includeAngleView, includeAngleView2;
    NestedScrollView nsvResult;
    TextView tvAngleUnit, tvAngle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters come from the container
        // only when the fragment is attached.
        View view = inflater.inflate(R.layout.skin_calculate_fragment_included_angle_calculate, null);
        view.findViewById(R.id.tvGetAPoint).setOnClickListener(this);
        view.findViewById(R.id.tvGetBPoint).setOnClickListener(this);
        view.findViewById(R.id.tvGetCPoint).setOnClickListener(this);
        view.findViewById(R.id.tvCalculate).setOnClickListener(this);

        etAPoint = (CustomSkinAutoCompleteEditext) view.findViewById(R.id.etAPoint);
        // With no data the field's point is cleared rather than left stale, so a name that no
        // longer matches a stored point cannot be calculated.
        etAPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues data) {
                if (data != null) {
                    aPoint = contentValuesToSurveyPoint(data);
                } else {
                    aPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues data) {
                // A choice from the dropdown replaces the point and writes its name back into the
                // field; the A, B and C fields repeat this pattern.
                aPoint = contentValuesToSurveyPoint(data);
                etAPoint.setText(aPoint.pointName, false);
            }
        });

        etBPoint = (CustomSkinAutoCompleteEditext) view.findViewById(R.id.etBPoint);
        etBPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues data) {
                if (data != null) {
                    bPoint = contentValuesToSurveyPoint(data);
                } else {
                    bPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues data) {
                bPoint = contentValuesToSurveyPoint(data);
                etBPoint.setText(bPoint.pointName, false);
            }
        });

        etCPoint = (CustomSkinAutoCompleteEditext) view.findViewById(R.id.etCPoint);
        etCPoint.setOnItemClickCallBack(new CustomSkinAutoCompleteEditext.OnItemClickCallBack() {
            @Override
            public void onDefaultSelect(ContentValues data) {
                if (data != null) {
                    cPoint = contentValuesToSurveyPoint(data);
                } else {
                    cPoint = null;
                }
            }

            @Override
            public void onItemSelect(ContentValues data) {
                cPoint = contentValuesToSurveyPoint(data);
                etCPoint.setText(cPoint.pointName, false);
            }
        });

        includeAngleView = view.findViewById(R.id.includeAngleView);
        includeAngleView2 = view.findViewById(R.id.includeAngleView2);
        nsvResult = (NestedScrollView) view.findViewById(R.id.nsvResult);
        // Initial state: the input layout is visible and the result area is hidden; a successful
        // calculation swaps them.
        includeAngleView.setVisibility(View.VISIBLE);
        nsvResult.setVisibility(View.GONE);
        tvAngleUnit = (TextView) view.findViewById(R.id.tvAngleUnit);
        tvAngle = (TextView) view.findViewById(R.id.tvAngle);

        initView();
        return view;
    }

    /**
     * Maps geo_x to N, geo_y to E and geo_z to Z, and PointName to pointName; a stored value of
     * another type for any of these keys makes the cast throw. Z is carried but not used by the
     * angle calculation.
     */
    private SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues contentValues) {
        SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
        point.N = (Double) contentValues.get("geo_x");
        point.E = (Double) contentValues.get("geo_y");
        point.Z = (Double) contentValues.get("geo_z");
        point.pointName = (String) contentValues.get("PointName");
        return point;
    }

    private void initView() {
        // The unit label comes from the global angle setting, so the displayed angle text and the
        // unit label share one source.
        tvAngleUnit.setText(ControlGlobalConstant.getAngleUnit());
    }

    private void onClickCalculate() {
        // Checks run in A, B, C order, so only the first missing point is reported.
        if (aPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectAPoint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (bPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectBPoint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (cPoint == null) {
            Toast.makeText(getActivity(), R.string.pleaseSelectCPoint, Toast.LENGTH_SHORT).show();
            return;
        }

        // Index order is B = 0, A = 1, C = 2, not alphabetical; the manager receives the arrays in
        // this order, so swapping indices would change which point is treated as the vertex.
        double[] x = new double[3];
        double[] y = new double[3];

        x[1] = ControlGlobalConstant.StringToDouble1(aPoint.N + "");//A
        x[0] = ControlGlobalConstant.StringToDouble1(bPoint.N + "");//B
        x[2] = ControlGlobalConstant.StringToDouble1(cPoint.N + "");//C
        y[1] = ControlGlobalConstant.StringToDouble1(aPoint.E + "");
        y[0] = ControlGlobalConstant.StringToDouble1(bPoint.E + "");
        y[2] = ControlGlobalConstant.StringToDouble1(cPoint.E + "");
        /**
         * 角的顶点在A，终边在AB和AC之间
         */
        double[] pointThreeToOtherAndArea = mAngleCalculateManage.getPointThreeToOtherAndArea(x, y);
        // A null result switches to the azimuth fallback. Example: azimuth AB = 30 and AC = 300
        // gives -270, plus 360 gives 90, which is kept. AB = 350 and AC = 10 gives 340, which is
        // over 180, so the result is 360 - 340 = 20, always the smaller angle between the rays.
        if (pointThreeToOtherAndArea == null) {
            //由AB与AC的方位角之差求夹角
            double angleTargetSignle = CommonFunction.GetAzimuth(aPoint.N, aPoint.E, bPoint.N, bPoint.E) - CommonFunction.GetAzimuth(aPoint.N, aPoint.E, cPoint.N, cPoint.E);
            if (angleTargetSignle < 0)
                angleTargetSignle += 360;
            if (angleTargetSignle > 180) {
                angleTargetSignle = 360.0 - angleTargetSignle;
            }

            // A zero difference means B and C lie on the same azimuth from A. The method then
            // returns after the toast, so the result area stays hidden and no event is posted.
            if (angleTargetSignle == 0) {
                Toast.makeText(getActivity(), R.string.CustomCaculateFaileResultZero, Toast.LENGTH_SHORT).show();
                return;
            }
            tvAngle.setText(ControlGlobalConstant.showAngleText(angleTargetSignle));
        } else {
            // When the manager returns an array, its element 4 is shown directly without the
            // normalisation above.
            tvAngle.setText(ControlGlobalConstant.showAngleText(pointThreeToOtherAndArea[4]));
        }
        nsvResult.setVisibility(View.VISIBLE);
        // The scroll is posted so it runs after the newly visible area has been laid out; read
        // earlier, includeAngleView2's height could still be zero.
        nsvResult.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = includeAngleView2.getHeight();
                nsvResult.scrollTo(0, measuredHeight);
            }
        });

        includeAngleView.setVisibility(View.GONE);

        // Listeners receive the same point objects the fragment holds, not copies made here.
        OnIncludedAngleResultEvent event = new OnIncludedAngleResultEvent();
        event.setPointA(aPoint);
        event.setPointB(bPoint);
        event.setPointC(cPoint);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only accepted results for the collect request code are used. selectType decides the
        // slot, and a point without a name is shown with the generic survey-point label.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == COLLECT_POINT_REQUEST_CODE) {
                if (selectType == SELECT_A_POINT) {
                    aPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(aPoint.pointName)) {
                        etAPoint.setText(getString(R.string.surveyPointName), false);
                    } else {
                        etAPoint.setText(aPoint.pointName, false);
                    }
                } else if (selectType == SELECT_B_POINT) {
                    bPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(bPoint.pointName)) {
                        etBPoint.setText(getString(R.string.surveyPointName), false);
                    } else {
                        etBPoint.setText(bPoint.pointName, false);
                    }
                } else {
                    cPoint = (SurveyData.SurveyPoint) data.getSerializableExtra(ControlGlobalConstant.CollectPointActivity_EXTRA_BEAN);
                    if (TextUtils.isEmpty(cPoint.pointName)) {
                        etCPoint.setText(getString(R.string.surveyPointName), false);
                    } else {
                        etCPoint.setText(cPoint.pointName, false);
                    }
                }
            }
        }
        // The superclass is called for every result, including ones this method ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each Get button sets the slot before opening the chooser so that the later callbacks
        // write into the right point.
        if (v.getId() == R.id.tvGetAPoint) {
            selectType = SELECT_A_POINT;
            showDataSourceDialog();
        } else if (v.getId() == R.id.tvGetCPoint) {
            selectType = SELECT_C_POINT;
            showDataSourceDialog();
        } else if (v.getId() == R.id.tvGetBPoint) {
            selectType = SELECT_B_POINT;
            showDataSourceDialog();
        } else if (v.getId() == R.id.tvCalculate) {
            onClickCalculate();
        }
    }

    private void showDataSourceDialog() {
        GetDataSourceView getDataSourceView = new GetDataSourceView(onSelectSourceListener);
        Dialog biquDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_get_stakeout_point, getDataSourceView, Gravity.CENTER);
        // The chooser is shown with its survey button visible, which makes the collect-activity
        // route available to the user.
        getDataSourceView.setSurveyButtonVisible(true);
        biquDialog.show();
    }

    /**
     * Prefills the input dialog with the slot's current point, which may be null if none was
     * chosen yet.
     */
    private void showInputPointDialog() {
        InputPointView inputPointView;
        if (selectType == SELECT_A_POINT) {
            inputPointView = new InputPointView(onInputPointListener, aPoint);
        } else if (selectType == SELECT_B_POINT) {
            inputPointView = new InputPointView(onInputPointListener, bPoint);
        } else {
            inputPointView = new InputPointView(onInputPointListener, cPoint);
        }

        Dialog stakeOutDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_input_point, inputPointView, Gravity.CENTER);
        stakeOutDialog.show();
    }

    /**
     * 展示从工程中选择点的对话框
     */
    private void showProjectSelectPointDialog() {
        // Selections from this dialog come back through onSelectPointListener, the same listener
        // the coordinate-library dialog uses.
        Dialog stakeOutDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_project_select_point, new ProjectSelectPointView(getActivity(), onSelectPointListener), Gravity.CENTER);
        stakeOutDialog.show();
    }

    /**
     * 展示从坐标库中选择点的对话框，选点的数据源是 {@link PointManager#getAllCoordinatePoint()}
     */
    private void showSelectPointDialog() {
        Dialog stakeOutDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_select_point, new SelectPointView(getActivity(), PointManager.getInstance(getActivity()).getAllCoordinatePoint(), onSelectPointListener), Gravity.CENTER);
        stakeOutDialog.show();
    }

    private void showCreatePointDialog() {
        // Results come back through onCreatePointListener, which also saves the new point.
        Dialog stakeOutDialog = DialogFactory.createDialog(getActivity(), R.layout.skin_stakeout_dialog_create_point, new CreatePointView(onCreatePointListener), Gravity.CENTER);
        stakeOutDialog.show();
    }

    GetDataSourceView.OnSelectSourceListener onSelectSourceListener = new GetDataSourceView.OnSelectSourceListener() {
        @Override
        public void onSelect(int sourceType) {
            // 0 opens the coordinate library, 1 creates a point, 2 opens manual input, 3 starts
            // the collect activity and 5 opens project selection; any other value does nothing.
            switch (sourceType) {
                case 0:
                    showSelectPointDialog();
                    break;
                case 1:
                    showCreatePointDialog();
                    break;
                case 2:
                    showInputPointDialog();
                    break;
                case 3:
                    // Navigation is started from the host activity with
                    // COLLECT_POINT_REQUEST_CODE, the code onActivityResult compares against.
                    ARouter.getInstance().build("/MoudleCollect/CollectPointActivity").navigation(IncludedAngleCalculateFragment.this.getActivity(), COLLECT_POINT_REQUEST_CODE);
                    break;
                case 5:
                    showProjectSelectPointDialog();
                    break;
            }
        }
    };

    SelectPointView.OnSelectPointListener onSelectPointListener = new SelectPointView.OnSelectPointListener() {
        @Override
        public void onSelectPoint(List<ContentValues> data, int position) {
            if (selectType == SELECT_A_POINT) {
                aPoint = contentValuesToSurveyPoint(data.get(position));
                etAPoint.setText(aPoint.pointName, false);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = contentValuesToSurveyPoint(data.get(position));
                etBPoint.setText(bPoint.pointName, false);
            } else {
                cPoint = contentValuesToSurveyPoint(data.get(position));
                etCPoint.setText(cPoint.pointName, false);
            }
        }
    };

    CreatePointView.OnCreatePointListener onCreatePointListener = new CreatePointView.OnCreatePointListener() {
        @Override
        public void onCreatePoint(SurveyData.SurveyPoint surveyPoint) {
            if (selectType == SELECT_A_POINT) {
                aPoint = surveyPoint;
                etAPoint.setText(aPoint.pointName, false);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = surveyPoint;
                etBPoint.setText(bPoint.pointName, false);
            } else {
                cPoint = surveyPoint;
                etCPoint.setText(cPoint.pointName, false);
            }
            // The created point is stored with the input-point type after the field is filled, so
            // it is available to later lookups as well as to this calculation.
            ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_input_point);
        }
    };

    InputPointView.OnInputListener onInputPointListener = new InputPointView.OnInputListener() {

        @Override
        public void onInputComplete(SurveyData.SurveyPoint point) {
            if (selectType == SELECT_A_POINT) {
                aPoint = point;
                etAPoint.setText(getString(R.string.inputPointName), false);
            } else if (selectType == SELECT_B_POINT) {
                bPoint = point;
                etBPoint.setText(getString(R.string.inputPointName), false);
            } else {
                cPoint = point;
                etCPoint.setText(getString(R.string.inputPointName), false);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Plain holder posted on EventBus after a successful calculation; subscribers read the three
     * points through the getters, and onClickCalculate always sets all three before posting.
     */
    public static class OnIncludedAngleResultEvent {
        private SurveyData.SurveyPoint pointA, pointB, pointC;

        public SurveyData.SurveyPoint getPointA() {
            return pointA;
        }

        public SurveyData.SurveyPoint getPointB() {
            return pointB;
        }

        public SurveyData.SurveyPoint getPointC() {
            return pointC;
        }

        public void setPointA(SurveyData.SurveyPoint pointA) {
            this.pointA = pointA;
        }

        public void setPointB(SurveyData.SurveyPoint pointB) {
            this.pointB = pointB;
        }

        public void setPointC(SurveyData.SurveyPoint pointC) {
            this.pointC = pointC;
        }
    }
}
