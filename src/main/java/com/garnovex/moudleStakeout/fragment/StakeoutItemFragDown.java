/*
 * Drives the lower panel of a stakeout screen. It has a two-page vertical pager: page 0 shows live
 * instrument results and page 1 shows values for the stakeout target. Above the pager it shows
 * left/right, front/back and up/down guidance. Layout ids, data binding, view models and two
 * selection listeners come from an IStakeoutDownPageService. Refreshes arrive from
 * StakeoutViewModel LiveData and SurveyDataRefreshManager. The intent extra "extra_stakeout" picks
 * which rows are shown. The four field ids per page live in surveyFiledIndex and filedIndex and
 * are saved through ProgramConfigWrapper. onCreateView must bind page views in initViewPager
 * before initStakeoutType and initViews use them.
 */
package com.garnovex.moudleStakeout.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.verticalviewpager.VerticalViewPager;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.peldeno.utils.methods.SurveyPointInfoManager;
import com.peldeno.viewmodel.StakeoutPointViewModel;
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;
import com.garnovex.componentthirdfram.interfaces.IStakeoutDownPageService;
import com.garnovex.moudleStakeout.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds all panel state in fields. They are bound in onCreateView and its helpers and then updated
 * by LiveData observers and click callbacks on the main thread.
 */
public class StakeoutItemFragDown extends Fragment {
    /**
     * Fetched once per view creation. It supplies the root, result and extra layout ids, binds the
     * root, and creates both view models.
     */
    private IStakeoutDownPageService service;
    /**
     * The tvRes* views come from the results page and the HA/HD/Z/extra/offset views from the info
     * page, both bound in initViewPager. The direction, unit and tv1–tv4 views come from the root
     * layout.
     */
    private TextView tvLR, tvFB, tvUD, tvHD, tvZ, tvHA, tvDistance, tvAltitudeDifference, tvZTitle, tvHaUnit,
            tvHDUnit, tvZUnit, tvExtraTitle, tvExtra, tvExtraUnit, tvLRDistance, tvUDDistance, tvFBDistance,
            tvZOffset, tvZOffsetUnit, tvHOffset, tvHOffsetUnit, tvHOffsetName, tvVOffsetName, tvVOffset, tvVOffsetUnit,
            tvTurnLR, tvTurnLRAngle, tvResTitle0, tvResTitle1, tvResTitle2, tvResTitle3, tvResUnit0, tvResUnit1,
            tvResUnit2, tvResUnit3, tvResShow0, tvResShow1, tvResShow2, tvResShow3, tv1, tv2, tv3, tv4;
    /**
     * The llTitle rows sit on the info page and open a selector for filedIndex. The llResTitle
     * rows sit on the results page and open a selector for surveyFiledIndex. Slot n of each array
     * belongs to row n.
     */
    private LinearLayout llTitle0, llTitle1, llTitle2, llTitle3, llResTitle0, llResTitle1, llResTitle2, llResTitle3;
    /**
     * Row containers on the info page. initStakeoutType hides or shows them depending on the
     * stakeout mode.
     */
    private View llZ, llExtra, llHOffset, llVOffset, llZOffset, viewTemp;
    /**
     * Static, so every instance of this fragment shares it. Each onCreate replaces it with
     * ContentProviderManager.query(1). Its FGrid divides every plane distance shown, so it must be
     * loaded before any observer fires.
     */
    private static Parmas mParams;
    // 角度单位 距离单位
    private String angleUnit, distanceUnit;
    /**
     * Both view models come from the service with the activity. The point view model carries the
     * observable dha, lr, ud and fb strings bound in the root layout.
     */
    private StakeoutPointViewModel stakeoutPointViewModel;
    private StakeoutViewModel stakeoutViewModel;
    /**
     * Latest non-null angle frame. Only element 0 is used, copied into surveyResult[6] as HA when
     * coordinates arrive. It stays null until the first angle frame, so HA shows 0 until then.
     */
    private double[] angle;

    /**
     * Indicator dots for the two pager pages, swapped by updateViewPagerUI.
     */
    private ImageView ivPage1, ivPage2;

    /**
     * Last calculation result received from liveDataCalP, kept beside the values updateUI renders
     * from it.
     */
    private SurveyData.CalculateStakeoutPointResult result;
    /**
     * stakeoutPoint is the current target, and null means no target, which blanks the info page
     * values. tempPoint feeds the reference line and arc offsets in modes 10 and 11.
     */
    private SurveyData.SurveyPoint point, stakeoutPoint, tempPoint = null;

    /**
     * Long row titles for field ids 0–6: HA, N, E, Z, HD, VD, SD. The order must match the cases
     * in returnValues and returnResValues, and every stored field id must be below 7.
     */
    private ArrayList<String> tvTitles;
    /**
     * Short labels for the same seven ids, listed in SelectWindow. The position picked there
     * becomes the field id, so this list and tvTitles must keep the same order.
     */
    private ArrayList<String> listTitles;
    private TextView tvViewPagerTitle;
    private VerticalViewPager verticalViewPager;

    /**
     * Mode read from the intent. 0 (point stakeout) is the default when the extra is absent and
     * also drives configurable rows.
     */
    private int stakeoutType = 0;
    // 10-指定参考线
    // 11-指定弧线
    private int[] filedIndex = new int[4];

    /**
     * Reads the mode and adjusts rows and labels on the info page. It runs after initViewPager
     * because it touches llExtra, viewTemp, llZ, the offset rows and imgTriangle, all bound there.
     * Any mode value not listed below leaves the layout untouched and type at 0.
     */
    @SuppressLint("SetTextI18n")
    private void initStakeoutType() {
        Intent intent = requireActivity().getIntent();
        stakeoutType = intent.getIntExtra("extra_stakeout", 0);
        // Only point stakeout shows the extra row and the triangle markers, and only it loads
        // configurable titles, because only this mode keeps the rows clickable in updateHaUI.
        if (stakeoutType == 0) {
            llExtra.setVisibility(View.VISIBLE);
            viewTemp.setVisibility(View.GONE);
            type = SurveyPointType.type_point_stakeout;
            // The loop variable shares the array's name. Each of the four markers filled in
            // initViewPager is made visible.
            for (ImageView imgTriangle : imgTriangle) {
                imgTriangle.setVisibility(View.VISIBLE);
            }
            // 更新HA标题显示
            updateHaTitle();
        } else if (stakeoutType == 1) {
            // Angle stakeout relabels the Z row. The literal includes a full-width colon to match
            // the other titles.
            tvZTitle.setText("DZ：");
            type = SurveyPointType.type_angle_stakeout;
        } else if (stakeoutType == 2) {
            type = SurveyPointType.type_line_stakeout;
        } else if (stakeoutType == 3) {
            type = SurveyPointType.type_line_direction_stakeout;
        } else if (stakeoutType == 10) {
            // Reference line mode swaps the Z row for the horizontal, vertical and Z offset rows,
            // which updateReferenceLineUI and updateUI fill.
            llZ.setVisibility(View.GONE);
            llHOffset.setVisibility(View.VISIBLE);
            llVOffset.setVisibility(View.VISIBLE);
            llZOffset.setVisibility(View.VISIBLE);
            viewTemp.setVisibility(View.GONE);
            type = SurveyPointType.type_reference_line_stakeout;
        } else if (stakeoutType == 11) {
            llZ.setVisibility(View.GONE);
            llHOffset.setVisibility(View.VISIBLE);
            llVOffset.setVisibility(View.VISIBLE);
            llZOffset.setVisibility(View.VISIBLE);
            // Arc mode reuses the same offset rows with arc and radial labels, filled by
            // updateArcPointUI.
            tvHOffsetName.setText(getString(R.string.arcDistance));
            tvVOffsetName.setText(getString(R.string.radialDistance));
            viewTemp.setVisibility(View.GONE);
            type = SurveyPointType.type_reference_arc_stakeout;
        } else if (stakeoutType == 17) {
            // Modes 17 and 18 map to the same point type. Mode 19 maps to the line type used by
            // mode 2.
            type = SurveyPointType.type_stakeout2_point;
        } else if (stakeoutType == 18) {
            type = SurveyPointType.type_stakeout2_point;
        } else if (stakeoutType == 19) {
            type = SurveyPointType.type_line_stakeout;
        }
    }

    /**
     * 仪器测量数据
     */
    private double[] surveyResult = new double[7];
    /**
     * 测量结果下面显示的内容 显示字段的标识符
     */
    private int[] surveyFiledIndex = new int[4];

    /**
     * Splits the offset from reference point A to the measured point into components across and
     * along line AB. It needs intent extra "extra_data" with at least nine values: A at indices
     * 3–5 and B at 6–8, with element 0 compared to N and element 1 to E. Azimuths are in units
     * where 36000 make one degree. Example: dis 10 and ac 30° give dx 5 and dy about 8.66.
     */
    private void updateReferenceLineUI(SurveyData.SurveyPoint result) {
        // Re-read from the intent on every update rather than cached, so each call costs an intent
        // lookup.
        double[] mData = requireActivity().getIntent().getDoubleArrayExtra("extra_data");
        double[] pointA = {mData[3], mData[4], mData[5]};
        double[] pointB = {mData[6], mData[7], mData[8]};
        double dis = Math.sqrt(Math.pow((result.N - pointA[0]), 2) + Math.pow((result.E - pointA[1]), 2));
        double ab = BaseCalculateManager.getInstance().azimuthCalculate(pointA[0], pointA[1], pointB[0], pointB[1]);
        double ac = BaseCalculateManager.getInstance().azimuthCalculate(pointA[0], pointA[1], result.N, result.E) - ab;
        if (ac < 0) {
            // 12960000 is 360 × 36000, a full circle, so this wraps a negative difference into [0,
            // 360°). For example, −8400000 becomes 4560000, which is about 126.67° after the next
            // division.
            ac = 12960000 + ac;
        }
        ac = ac / 36000;
        ac = ac / 180 * Math.PI;
        // The sine of the angle from AB gives the component perpendicular to the line, and the
        // cosine gives the component along it. Both keep their sign, so the side and direction
        // show as negative values.
        double dx = Math.sin(ac) * dis;// x方向投影
        double dy = Math.cos(ac) * dis;// y方向投影
        tvHOffset.setText(ControlGlobalConstant.showDistanceText(dx));
        tvVOffset.setText(ControlGlobalConstant.showDistanceText(dy));
    }

    /**
     * Treats B as the arc's centre and A as a point on it, so the radius is |BA|. The arc distance
     * is the angle from BA to BM in radians times the radius. Example: radius 50 and angle 90°
     * give about 78.54. With |BM| 48 the radial value is 2, which is positive when the point is
     * inside the circle. Like updateReferenceLineUI, it needs at least nine values in
     * "extra_data".
     */
    private void updateArcPointUI(SurveyData.SurveyPoint result) {
        double[] mData = requireActivity().getIntent().getDoubleArrayExtra("extra_data");
        double[] pointA = {mData[3], mData[4], mData[5]};
        double[] pointB = {mData[6], mData[7], mData[8]};
        // BA方位角
        double ab = BaseCalculateManager.getInstance().azimuthCalculate(pointB[0], pointB[1], pointA[0], pointA[1]);
        // BM方位角
        double am = BaseCalculateManager.getInstance().azimuthCalculate(pointB[0], pointB[1], result.N, result.E);
        // ABM角度
        double angleABM = (am - ab);
        if (angleABM < 0) {
            angleABM = 12960000 + angleABM;
        }
        angleABM = angleABM / 36000;
        // 弧长
        double arcDis = angleABM / 180 * Math.PI * Math.sqrt(Math.pow((pointB[0] - pointA[0]), 2) + Math.pow((pointB[1] - pointA[1]), 2));
        // 径向
        double radialDis = Math.sqrt(Math.pow((pointB[0] - pointA[0]), 2) + Math.pow((pointB[1] - pointA[1]), 2));
        // 径向-BM
        double radialDisBM = Math.sqrt(Math.pow((pointB[0] - result.N), 2) + Math.pow((pointB[1] - result.E), 2));
        // The same variable switches from the radius to radius minus the distance from centre to
        // point. A point outside the circle gives a negative value.
        radialDis = radialDis - radialDisBM;
        tvHOffset.setText(ControlGlobalConstant.showDistanceText(arcDis));
        tvVOffset.setText(ControlGlobalConstant.showDistanceText(radialDis));
    }

    /**
     * SurveyPointType constant chosen by initStakeoutType for the current mode. It stays 0 for
     * unmapped modes.
     */
    private int type;

    /**
     * 测量结果标题字段
     */
    private void updateResultOther() {
        // Replaces surveyFiledIndex from saved configuration on every call. An index written into
        // the old array only survives if it was saved first, as the row click callbacks do with
        // setStakeoutSurveyFiled.
        surveyFiledIndex = ProgramConfigWrapper.GetInstance(getActivity()).getStakeoutSurveyFiled();

        // Each saved id must be 0–6 or tvTitles.get throws.
        tvResTitle0.setText(tvTitles.get(surveyFiledIndex[0]));
        tvResTitle1.setText(tvTitles.get(surveyFiledIndex[1]));
        tvResTitle2.setText(tvTitles.get(surveyFiledIndex[2]));
        tvResTitle3.setText(tvTitles.get(surveyFiledIndex[3]));
        // The unit follows the field id, so a row switched to HA shows the angle unit and every
        // other row shows the distance unit.
        tvResUnit0.setText(returnUnit(surveyFiledIndex[0]));
        tvResUnit1.setText(returnUnit(surveyFiledIndex[1]));
        tvResUnit2.setText(returnUnit(surveyFiledIndex[2]));
        tvResUnit3.setText(returnUnit(surveyFiledIndex[3]));
    }

    /**
     * 更新测量结果显示
     */
    private void updateResultInfo() {
        // 更新标题
        updateResultOther();
        // 更新值
        tvResShow0.setText(returnResValues(surveyFiledIndex[0]));
        // Values are read after updateResultOther has reloaded the ids, so titles, units and
        // values always come from the same array.
        tvResShow1.setText(returnResValues(surveyFiledIndex[1]));
        tvResShow2.setText(returnResValues(surveyFiledIndex[2]));
        tvResShow3.setText(returnResValues(surveyFiledIndex[3]));
    }

    /**
     * Selector markers beside the four info rows, bound in initViewPager and shown only in mode 0.
     */
    private final ImageView[] imgTriangle = new ImageView[4];

    /**
     * 更新放样选项界面
     */
    private void updateHaTitle() {
        // Like updateResultOther, this replaces filedIndex from configuration. Slots 0–3 feed the
        // HA, HD, Z and extra rows in that order, whatever field each slot holds.
        filedIndex = ProgramConfigWrapper.GetInstance(getActivity()).getPointStakeoutFiled();
        tvDistance.setText(tvTitles.get(filedIndex[0]));
        tvAltitudeDifference.setText(tvTitles.get(filedIndex[1]));
        tvZTitle.setText(tvTitles.get(filedIndex[2]));
        tvExtraTitle.setText(tvTitles.get(filedIndex[3]));

        tvHaUnit.setText(returnUnit(filedIndex[0]));
        tvHDUnit.setText(returnUnit(filedIndex[1]));
        tvZUnit.setText(returnUnit(filedIndex[2]));
        tvExtraUnit.setText(returnUnit(filedIndex[3]));
    }

    /**
     * Refreshes both pages, then brings the info page forward. A new target or a changed info
     * field therefore always shows page 1, while live coordinate data switches back to page 0.
     */
    private void updateHaUI() {
        updateResultInfo();
        // Only moves when not already on page 1, so repeated updates do not re-run setCurrentItem.
        if (verticalViewPager.getCurrentItem() != 1) {
            mSelectedPage = 1;
            verticalViewPager.setCurrentItem(mSelectedPage);
            updateViewPagerUI();
        }
        // With no target, the values are blanked but mode 0 still gets fresh titles, so the rows
        // stay labelled.
        if (stakeoutPoint == null) {
            if (stakeoutType == 0) {
                updateHaTitle();
                tvExtra.setText("");
            }
            tvZ.setText("");
            tvHA.setText("");
            tvHD.setText("");
        } else {
            // Mode 0 fills the four rows from the configurable field ids. Other modes show fixed
            // values: azimuth, target Z and plane distance.
            if (stakeoutType == 0) {
                updateHaTitle();
                tvHA.setText(returnValues(filedIndex[0]));
                tvHD.setText(returnValues(filedIndex[1]));
                tvZ.setText(returnValues(filedIndex[2]));
                tvExtra.setText(returnValues(filedIndex[3]));
            } else {
                double norther = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth();
                double esater = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast();
                // The azimuth from the station to the target is divided by 36000 to get degrees.
                // Example: 3240000 gives 90°.
                double ah = BaseCalculateManager.getInstance().azimuthCalculate(norther, esater, stakeoutPoint.N, stakeoutPoint.E) / 36000;
                // The plane distance is divided by the grid factor from mParams. Example: 100.0
                // with FGrid 1.0002 gives about 99.98.
                double shuiPinDistance = CommonFunction.GetDistance(norther, esater, stakeoutPoint.N, stakeoutPoint.E) / mParams.FGrid;
                tvHA.setText(ControlGlobalConstant.showAngleText(ah));
                tvZ.setText(ControlGlobalConstant.showDistanceText(stakeoutPoint.Z));
                tvHD.setText(ControlGlobalConstant.showDistanceText(shuiPinDistance));
                // Setting click listeners in initViewPager made the rows clickable. Turning that
                // off here stops the field selector in modes whose rows are fixed.
                llTitle0.setClickable(false);
                llTitle1.setClickable(false);
                llTitle2.setClickable(false);
                llTitle3.setClickable(false);
            }
        }
    }

    /**
     * 返回结果字段项的单位
     */
    private String returnUnit(int value) {
        // Id 0 (HA) uses the angle unit, and ids 1–6 and any other value use the distance unit.
        return value == 0 ? angleUnit : distanceUnit;
    }

    /**
     * 返回结果界面的值
     */
    private String returnResValues(int value) {
        // Maps a field id to a slot in surveyResult. HA reads slot 6, ids 1–3 read slots 3–5, and
        // ids 4, 5 and 6 read slots 0, 2 and 1. Example: id 5 shows surveyResult[2]. An id outside
        // 0–6 yields an empty string.
        String str = "";
        if (surveyResult != null) {
            switch (value) {
                case 0:
                    // HA
                    str = ControlGlobalConstant.showAngleText(surveyResult[6]);
                    break;
                case 1:
                    str = ControlGlobalConstant.showDistanceText(surveyResult[3]);
                    break;
                case 2:
                    str = ControlGlobalConstant.showDistanceText(surveyResult[4]);
                    break;
                case 3:
                    str = ControlGlobalConstant.showDistanceText(surveyResult[5]);
                    break;
                case 4:
                    str = ControlGlobalConstant.showDistanceText(surveyResult[0]);
                    break;
                case 5:
                    str = ControlGlobalConstant.showDistanceText(surveyResult[2]);
                    break;
                case 6:
                    str = ControlGlobalConstant.showDistanceText(surveyResult[1]);
                    break;
            }
        }
        return str;
    }

    /**
     * 根据项数据
     */
    private String returnValues(int valueIndex) {
        // Computes an info page value from the station and the target. It requires stakeoutPoint
        // to be non-null, which updateHaUI checks before calling. Ids 1–3 show the target's own N,
        // E and Z rather than a distance, and an unknown id shows "0".
        String str;
        // 测站坐标
        double bNorth = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtNorth();
        double bEast = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPtEast();
        double bHeight = SurveyPointInfoManager.GetInstance(getActivity()).getSurveryPHight();
        double ah;
        switch (valueIndex) {
            case 0:
                // HA
                ah = BaseCalculateManager.getInstance().azimuthCalculate(bNorth, bEast, stakeoutPoint.N, stakeoutPoint.E) / 36000;
                str = ControlGlobalConstant.showAngleText(ah);
                break;
            case 1:
                double shuiPinDistance = stakeoutPoint.N;
                str = ControlGlobalConstant.showDistanceText(shuiPinDistance);
                break;
            case 2:
                shuiPinDistance = stakeoutPoint.E;
                str = ControlGlobalConstant.showDistanceText(shuiPinDistance);
                break;
            case 3:
                shuiPinDistance = stakeoutPoint.Z;
                str = ControlGlobalConstant.showDistanceText(shuiPinDistance);
                break;
            case 4:
                // 计算平距
                shuiPinDistance = CommonFunction.GetDistance(bNorth, bEast, stakeoutPoint.N, stakeoutPoint.E) / mParams.FGrid;
                str = ControlGlobalConstant.showDistanceText(shuiPinDistance);
                break;
            case 5:
                // 高差
                ah = Math.abs(bHeight - stakeoutPoint.Z);
                str = ControlGlobalConstant.showDistanceText(ah);
                break;
            case 6:
                // 距离
                double[] mData = new double[3];
                mData[0] = bNorth;
                mData[1] = bEast;
                mData[2] = bHeight;
                double[] controlP = new double[3];
                controlP[0] = stakeoutPoint.N;
                controlP[1] = stakeoutPoint.E;
                controlP[2] = stakeoutPoint.Z;
                double distance = CommonFunction.getDistance3D(mData, controlP);
                str = ControlGlobalConstant.showDistanceText(distance);
                break;
            default:
                str = "0";
                break;
        }
        return str;
    }

    /**
     * 0 is the results page and 1 is the info page, matching the order views are added to the
     * pager list. It is kept in step by onPageSelected and by every programmatic page change.
     */
    private int mSelectedPage = 0;

    /**
     * Title and dots depend only on mSelectedPage, so callers update that field first and then
     * call this.
     */
    private void updateViewPagerUI() {
        tvViewPagerTitle.setText(mSelectedPage == 0 ? getString(R.string.stakeoutSurveyPoint) : getString(R.string.extraInfo));
        ivPage1.setImageResource(mSelectedPage == 0 ? R.drawable.page_selected : R.drawable.page_un_selected);
        ivPage2.setImageResource(mSelectedPage == 0 ? R.drawable.page_un_selected : R.drawable.page_selected);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParams = ContentProviderManager.query(1);
    }

    /**
     * The order matters. Units are read before initViewPager, because updateResultOther there
     * already calls returnUnit. initViewPager binds the page views, which initStakeoutType and
     * initViews then configure. Observers are registered last, so their first callbacks find every
     * view bound.
     */
    @SuppressLint({"InflateParams"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        service = ImlProviderCreator.getStakeoutPageDownProvider();
        // Inflated with a null parent, so the root's own layout_* attributes are not applied until
        // a container adds it.
        View root = inflater.inflate(service.getRootViewID(), null);
        service.getDatabind(root);
        stakeoutViewModel = (StakeoutViewModel) service.createViewModel(getActivity());
        stakeoutPointViewModel = (StakeoutPointViewModel) service.createViewModel(getActivity(), StakeoutPointViewModel.class);

        angleUnit = ControlGlobalConstant.getAngleUnit();
        distanceUnit = ControlGlobalConstant.getDistanceUnit();

        tv1 = root.findViewById(R.id.tv1);
        tv2 = root.findViewById(R.id.tv2);
        tv3 = root.findViewById(R.id.tv3);
        tv4 = root.findViewById(R.id.tv4);

        tvTurnLR = root.findViewById(R.id.tvTurnLR);
        tvTurnLRAngle = root.findViewById(R.id.tvTurnLRAngle);

        tvLRDistance = root.findViewById(R.id.tvLRDistance);
        tvLR = root.findViewById(R.id.tvLR);
        tvUDDistance = root.findViewById(R.id.tvUDDistance);
        tvUD = root.findViewById(R.id.tvUD);
        tvFBDistance = root.findViewById(R.id.tvFBDistance);
        tvFB = root.findViewById(R.id.tvFB);

        // Seeds the last shown direction strings with the default prompts, so setMarqueeText skips
        // writes until the text actually changes.
        oldFBStr = getString(R.string.skin_far_near);
        oldLRStr = getString(R.string.skin_left_right);
        oldUDStr = getString(R.string.skin_up_down);

        verticalViewPager = root.findViewById(R.id.verticalViewPager);
        tvViewPagerTitle = root.findViewById(R.id.tvViewPagerTitle);
        ivPage1 = root.findViewById(R.id.ivPage1);
        ivPage2 = root.findViewById(R.id.ivPage2);

        initViewPager();
        initStakeoutType();
        initViews();

        service.setRootView(root);
        // A pick from the service's result selector goes into slot 0 and redraws the results page.
        // updateResultOther reloads the ids from configuration before drawing.
        service.setSurveyListener((o, pos) -> {
            // 更新查询到的 surveyFiledIndex pos
            surveyFiledIndex[0] = pos;
            updateResultInfo();
        });

        //更新底部测量放样
        service.setOtherListener((o, pos) -> {
            // 更新查询到的 filedIndex pos
            filedIndex[0] = pos;
            // A pick from the service's info selector goes into slot 0. updateHaUI then reloads
            // filedIndex from configuration in mode 0 and switches to page 1.
            updateHaUI();
        });

        // Each new target, including null, redraws the info page and brings it forward.
        stakeoutViewModel.liveDataStakeoutP.observe(getViewLifecycleOwner(), stakeoutPoint -> {
            // 更新点的内容到数据
            this.stakeoutPoint = stakeoutPoint;
            updateHaUI();
        });
        // The raw angular deviation is reformatted into the point view model's dha string.
        stakeoutViewModel.liveDataDha.observe(getViewLifecycleOwner(), this::updateLRDirectionUI);
        // The result is stored, then the direction prompts and distances are redrawn, including
        // null, which resets them.
        stakeoutViewModel.liveDataCalP.observe(getViewLifecycleOwner(), result -> {
            this.result = result;
            updateUI(result);
        });
        // Temporary points only matter in the reference line and arc modes. Other modes store the
        // point and draw nothing.
        stakeoutViewModel.liveDataTempP.observe(getViewLifecycleOwner(), tempPt -> {
            // 更新点的内容到数据
            tempPoint = tempPt;
            if (stakeoutType == 10) {
                updateReferenceLineUI(tempPoint);
            } else if (stakeoutType == 11) {
                updateArcPointUI(tempPoint);
            }
        });
        // 刷新测量数据
        SurveyDataRefreshManager.getInstance(getContext()).angleData.observe(getViewLifecycleOwner(), data -> {
            // Null frames are ignored, so HA keeps using the last real angle.
            if (data == null) return;
            this.angle = data;
        });
        // Copies the first six coordinate values, so each frame needs at least six elements. It
        // then refreshes the results page and brings page 0 forward on every frame.
        SurveyDataRefreshManager.getInstance(getContext()).coordinateData.observe(getViewLifecycleOwner(), data -> {
            if (data == null) return;
            // 当实时的测量数据刷新的时候更新值 底部测量界面
            surveyResult[0] = data[0];
            surveyResult[1] = data[1];
            surveyResult[2] = data[2];
            surveyResult[3] = data[3];
            surveyResult[4] = data[4];
            surveyResult[5] = data[5];
            // Until an angle frame has arrived, slot 6 keeps its previous value, which is 0.0 at
            // start.
            if (angle != null) surveyResult[6] = angle[0];// HA
            updateResultInfo();
            if (verticalViewPager.getCurrentItem() != 0) {
                mSelectedPage = 0;
                verticalViewPager.setCurrentItem(mSelectedPage);
                updateViewPagerUI();
            }
        });
        return root;
    }

    /**
     * In mode 0, tvHaUnit is left to updateHaTitle because that row's field can change. Other
     * modes show HA there, so the angle unit is fixed.
     */
    private void initViews() {
        if (stakeoutType != 0) {
            tvHaUnit.setText(angleUnit);
            tv1.setText(angleUnit);
        }
        tv2.setText(distanceUnit);
        tv3.setText(distanceUnit);
        tv4.setText(distanceUnit);
        tvHOffsetUnit.setText(distanceUnit);
        tvVOffsetUnit.setText(distanceUnit);
        tvZOffsetUnit.setText(distanceUnit);
    }

    /**
     * Builds both label lists before the pager check, because updateHaTitle needs tvTitles even
     * when no pager exists. Without a pager it returns early and leaves every page view null.
     */
    private void initViewPager() {
        tvTitles = new ArrayList<>();
        tvTitles.add(getString(R.string.HA1));
        tvTitles.add(getString(R.string.targetN));
        tvTitles.add(getString(R.string.targetE));
        tvTitles.add(getString(R.string.targetZ1));
        tvTitles.add(getString(R.string.HDWithColon));
        tvTitles.add(getString(R.string.VDWithColon));
        tvTitles.add(getString(R.string.SDWithColon));

        listTitles = new ArrayList<>();
        listTitles.add(getString(R.string.HA));
        listTitles.add(getString(R.string.N));
        listTitles.add(getString(R.string.E));
        listTitles.add(getString(R.string.Z));
        listTitles.add(getString(R.string.HD));
        listTitles.add(getString(R.string.VD));
        listTitles.add(getString(R.string.SD));

        if (verticalViewPager == null) {
            return;
        }
        LinkedList<View> list = new LinkedList<>();
        // Both pages are inflated from service-provided layout ids. If either is missing, no page
        // view is bound and the adapter gets an empty list.
        View viewResult = getLayoutInflater().inflate(service.getLayoutIdForResutl(), null);
        View viewHaDa = getLayoutInflater().inflate(service.getLayoutIdForExtra(), null);
        if (viewResult != null && viewHaDa != null) {

            llResTitle0 = viewResult.findViewById(R.id.llResTitle0);
            tvResTitle0 = viewResult.findViewById(R.id.tvResTitle0);
            tvResShow0 = viewResult.findViewById(R.id.tvResShow0);
            tvResUnit0 = viewResult.findViewById(R.id.tvResUnit0);
            llResTitle1 = viewResult.findViewById(R.id.llResTitle1);
            tvResTitle1 = viewResult.findViewById(R.id.tvResTitle1);
            tvResShow1 = viewResult.findViewById(R.id.tvResShow1);
            tvResUnit1 = viewResult.findViewById(R.id.tvResUnit1);
            llResTitle2 = viewResult.findViewById(R.id.llResTitle2);
            tvResTitle2 = viewResult.findViewById(R.id.tvResTitle2);
            tvResShow2 = viewResult.findViewById(R.id.tvResShow2);
            tvResUnit2 = viewResult.findViewById(R.id.tvResUnit2);
            llResTitle3 = viewResult.findViewById(R.id.llResTitle3);
            tvResTitle3 = viewResult.findViewById(R.id.tvResTitle3);
            tvResShow3 = viewResult.findViewById(R.id.tvResShow3);
            tvResUnit3 = viewResult.findViewById(R.id.tvResUnit3);

            // 初始化测量结果界面
            updateResultOther();

            // Each results row opens a selector at its current id. The pick is stored in that
            // row's slot, the whole four-slot array is saved, and the page is redrawn from the
            // saved ids.
            llResTitle0.setOnClickListener(v -> {
                new SelectWindow(getActivity(), listTitles, surveyFiledIndex[0], true, (which, pos) -> {
                    // 修改选中后的表头
                    surveyFiledIndex[0] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    // 更新测量结果显示
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle0);
            });

            llResTitle1.setOnClickListener(v -> {
                new SelectWindow(getActivity(), listTitles, surveyFiledIndex[1], true, (which, pos) -> {
                    // 修改选中后的表头
                    surveyFiledIndex[1] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    // 更新测量结果显示
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle1);
            });

            llResTitle2.setOnClickListener(v -> {
                new SelectWindow(getActivity(), listTitles, surveyFiledIndex[2], true, (which, pos) -> {
                    // 修改选中后的表头
                    surveyFiledIndex[2] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    // 更新测量结果显示
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle2);
            });

            llResTitle3.setOnClickListener(v -> {
                new SelectWindow(getActivity(), listTitles, surveyFiledIndex[3], true, (which, pos) -> {
                    // 修改选中后的表头
                    surveyFiledIndex[3] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setStakeoutSurveyFiled(surveyFiledIndex);
                    // 更新测量结果显示
                    updateResultInfo();
                }).showLikeRightDrawer(llResTitle3);
            });

            llTitle0 = viewHaDa.findViewById(R.id.llTitle0);
            tvDistance = viewHaDa.findViewById(R.id.tvDistance);
            imgTriangle[0] = viewHaDa.findViewById(R.id.imgTriangle0);
            tvHA = viewHaDa.findViewById(R.id.tvHA);
            tvHaUnit = viewHaDa.findViewById(R.id.tvHaUnit);
            llTitle1 = viewHaDa.findViewById(R.id.llTitle1);
            tvAltitudeDifference = viewHaDa.findViewById(R.id.tvAltitudeDifference);
            imgTriangle[1] = viewHaDa.findViewById(R.id.imgTriangle1);
            tvHD = viewHaDa.findViewById(R.id.tvHD);
            tvHDUnit = viewHaDa.findViewById(R.id.tvHDUnit);
            // The HD and Z rows start with the distance unit. In mode 0, updateHaTitle overwrites
            // them to follow the chosen fields.
            tvHDUnit.setText(distanceUnit);
            llZ = viewHaDa.findViewById(R.id.llZ);
            llTitle2 = viewHaDa.findViewById(R.id.llTitle2);
            tvZTitle = viewHaDa.findViewById(R.id.tvZTitle);
            imgTriangle[2] = viewHaDa.findViewById(R.id.imgTriangle2);
            tvZ = viewHaDa.findViewById(R.id.tvZ);
            tvZUnit = viewHaDa.findViewById(R.id.tvZUnit);
            tvZUnit.setText(distanceUnit);
            // 偏移量
            llZOffset = viewHaDa.findViewById(R.id.llZOffset);
            tvZOffset = viewHaDa.findViewById(R.id.tvZOffset);
            tvZOffsetUnit = viewHaDa.findViewById(R.id.tvZOffsetUnit);

            llHOffset = viewHaDa.findViewById(R.id.llHOffset);
            tvHOffsetName = viewHaDa.findViewById(R.id.tvHOffsetName);
            tvHOffset = viewHaDa.findViewById(R.id.tvHOffset);
            tvHOffsetUnit = viewHaDa.findViewById(R.id.tvHOffsetUnit);
            llVOffset = viewHaDa.findViewById(R.id.llVOffset);
            tvVOffsetName = viewHaDa.findViewById(R.id.tvVOffsetName);
            tvVOffset = viewHaDa.findViewById(R.id.tvVOffset);
            tvVOffsetUnit = viewHaDa.findViewById(R.id.tvVOffsetUnit);

            llExtra = viewHaDa.findViewById(R.id.llExtra);
            llTitle3 = viewHaDa.findViewById(R.id.llTitle3);
            tvExtraTitle = viewHaDa.findViewById(R.id.tvExtraTitle);
            imgTriangle[3] = viewHaDa.findViewById(R.id.imgTriangle3);
            tvExtra = viewHaDa.findViewById(R.id.tvExtra);
            tvExtraUnit = viewHaDa.findViewById(R.id.tvExtraUnit);
            viewTemp = viewHaDa.findViewById(R.id.viewTemp);

            // 放样选项界面
            llTitle0.setOnClickListener(v -> {
                // Info rows work like the result rows but save through setPointStakeoutFiled.
                // updateHaUI then also moves the pager to page 1.
                new SelectWindow(getActivity(), listTitles, filedIndex[0], true, (which, pos) -> {
                    // 将数据那个设置
                    filedIndex[0] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setPointStakeoutFiled(filedIndex);
                    // 更新最新的标题
                    updateHaUI();
                }).showLikeRightDrawer(llTitle0);

            });
            llTitle1.setOnClickListener(v -> {
                new SelectWindow(getActivity(), listTitles, filedIndex[1], true, (which, pos) -> {
                    // 将数据那个设置
                    filedIndex[1] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setPointStakeoutFiled(filedIndex);
                    // 更新最新的标题
                    updateHaUI();
                }).showLikeRightDrawer(llTitle1);
            });
            llTitle2.setOnClickListener(v -> {
                new SelectWindow(getActivity(), listTitles, filedIndex[2], true, (which, pos) -> {
                    // 将数据那个设置
                    filedIndex[2] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setPointStakeoutFiled(filedIndex);
                    // 更新最新的标题
                    updateHaUI();
                }).showLikeRightDrawer(llTitle2);
            });
            llTitle3.setOnClickListener(v -> {
                new SelectWindow(getActivity(), listTitles, filedIndex[3], true, (which, pos) -> {
                    // 将数据那个设置
                    filedIndex[3] = which;
                    ProgramConfigWrapper.GetInstance(getActivity()).setPointStakeoutFiled(filedIndex);
                    // 更新最新的标题
                    updateHaUI();
                }).showLikeRightDrawer(llTitle3);
            });

            // Results first, then info. This order defines the page indices that mSelectedPage and
            // both page switches rely on.
            list.add(viewResult);
            list.add(viewHaDa);
        }

        verticalViewPager.setAdapter(new ViewPagerAdapter(list));
        // Starts on the info page. The change listener is added afterwards, so this first
        // selection is reflected by the direct updateViewPagerUI call rather than by
        // onPageSelected.
        mSelectedPage = 1;
        updateViewPagerUI();
        verticalViewPager.setCurrentItem(mSelectedPage);

        verticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep mSelectedPage and the indicators in step with the page the user
                // selected.
                mSelectedPage = position;
                updateViewPagerUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Last text written to each direction label. setMarqueeText compares against these before
     * writing.
     */
    private String oldLRStr, oldFBStr, oldUDStr;

    /**
     * Type 0 is left/right, 1 is front/back and 2 is up/down. The label is only rewritten when the
     * text differs from the last one written, and any other type is ignored. str must not be null
     * because compareTo is called on it.
     */
    private void setMarqueeText(String str, int type) {
        switch (type) {
            case 0:
                //左右
                if (oldLRStr.compareTo(str) != 0) {
                    oldLRStr = str;
                    tvLR.setText(str);
                }
                break;
            case 1:
                //前后
                if (oldFBStr.compareTo(str) != 0) {
                    oldFBStr = str;
                    tvFB.setText(str);
                }
                break;
            case 2:
                //上下
                if (oldUDStr.compareTo(str) != 0) {
                    oldUDStr = str;
                    tvUD.setText(str);
                }
                break;
        }

    }

    /**
     * 实时更新左右方向字符串的显示.
     */
    private void updateLRDirectionUI(double dha) {
        // The deviation is truncated to an int before conversion, so 123.9 is treated as 123.
        stakeoutPointViewModel.dha.set(ControlGlobalConstant.showAngleText(ControlGlobalConstant.secondToDegreed((int) dha)));
    }

    /**
     * 实时更新左右上下前后距离值
     */
    private void updateUI(SurveyData.CalculateStakeoutPointResult result) {
        // A null result restores the default prompts and clears all three distances. The early
        // return also leaves the Z offset row unchanged.
        if (result == null) {
            setMarqueeText(getString(R.string.skin_far_near), 1);
            tvFBDistance.setText("");
            setMarqueeText(getString(R.string.skin_left_right), 0);
            tvLRDistance.setText("");
            setMarqueeText(getString(R.string.skin_up_down), 2);
            tvUDDistance.setText("");
            return;
        } else {
            updateLRDirectionUI(result.dha);

            //左右
            String tipsStr = ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 0, result.dlr);
            setMarqueeText(tipsStr, 0);
            // A negative deviation inside the stakeout range is shown signed, and anything else as
            // its magnitude. Assuming a range of 0.05, a deviation of −0.02 shows signed while
            // −0.3 shows as 0.3.
            if (result.dlr < 0 && Math.abs(result.dlr) < ControlGlobalConstant.mnStakeoutRange) {
                // 显示偏差值
                stakeoutPointViewModel.lr.set(ControlGlobalConstant.showDistanceText(result.dlr));
            } else {
                // 显示距离值
                stakeoutPointViewModel.lr.set(ControlGlobalConstant.showDistanceText(Math.abs(result.dlr)));
            }
            //上下
            tipsStr = ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud);
            setMarqueeText(tipsStr, 2);
            if (result.dud < 0 && Math.abs(result.dud) < ControlGlobalConstant.mnStakeoutRange) {
                // 显示偏差值
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
                stakeoutPointViewModel.ud.set(ControlGlobalConstant.showDistanceText(result.dud));
            } else {
                // 显示距离值
                tvUD.setText(ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 2, result.dud));
                stakeoutPointViewModel.ud.set(ControlGlobalConstant.showDistanceText(Math.abs(result.dud)));
            }
            //前后
            tipsStr = ControlGlobalConstant.getStakeoutTipsStringSkin(getActivity(), 1, result.dfb);
            setMarqueeText(tipsStr, 1);
            if (result.dfb < 0 && Math.abs(result.dfb) < ControlGlobalConstant.mnStakeoutRange) {
                // 显示偏差值
                stakeoutPointViewModel.fb.set(ControlGlobalConstant.showDistanceText(result.dfb));
            } else {
                // 显示距离值
                stakeoutPointViewModel.fb.set(ControlGlobalConstant.showDistanceText(Math.abs(result.dfb)));
            }
        }

        // In reference line and arc modes, the vertical deviation is also shown in the Z offset
        // row. Reaching this line requires a non-null result.
        if (stakeoutType == 10 || stakeoutType == 11) {
            tvZOffset.setText(ControlGlobalConstant.showDistanceText(result.dud));
        }
    }

    /**
     * The lifecycle overrides only delegate to Fragment. The observers use the view lifecycle
     * owner, so LiveData removes them when the view is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
