/*
 * Shows the tool menu as a list in which each item carries an int tag, and routes a tap through
 * goToByTag to the matching calculation screen or to a dialog. The transform-parameter and
 * correct-parameter tools are started for a result with their own request codes. onActivityResult
 * writes the values they return into the project's coordinate-system parameters, saves them and
 * resets the project's coordinate transform. The calculator entry searches the installed packages
 * for a calculator app and shows a toast when none can be started.
 */
package com.garnovex.moudleTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.adapter.PopupWindowAdapter;
import com.peldeno.bean.ItemBean;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.BaseActivity;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.coordtransform.FitParm;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.moudleTool.conversion.activity.AngleConversionActivity;
import com.garnovex.moudleTool.conversion.activity.UnitConversionActivity;
import com.garnovex.moudleTool.coordinate.activity.AverageCoordinateActivity;
import com.garnovex.moudleTool.coordinate.activity.CoordinateInverseActivity;
import com.garnovex.moudleTool.coordinate.activity.CoordinateMeasureActivity;
import com.garnovex.moudleTool.distance.activity.AreaAndPerimeterCalculateActivity;
import com.garnovex.moudleTool.distance.activity.EqualDistanceActivity;
import com.garnovex.moudleTool.distance.activity.TwoPointDistanceCalculateActivity;
import com.garnovex.moudleTool.reduction.anysite.activity.AnySiteStationListActivity;
import com.garnovex.moudleTool.reduction.correct.CorrectStationAct;
import com.garnovex.moudleTool.reduction.freedom.activity.FreedomStationReductionActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateCorrectParamActivity;
import com.garnovex.moudleTool.transform.activity.ToolCustomCalculateTransformParamActivity;
import com.garnovex.moudleTool.triangle.activity.IncludedAngleCalculateActivity;
import com.garnovex.moudleTool.triangle.activity.TriangleCalculateActivity;
import com.garnovex.moudleTool.volume.activity.VolumeCalculateActivity;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener interface routes view clicks through the same tag switch that the list adapter
 * uses.
 */
public class CalculatePopupWindow extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult matches to pick which parameter set to update; the two
     * must stay distinct.
     */
    private static final int REQUEST_TRANSFORM_PARAM = 10007;
    private static final int REQUEST_CORRECT_PARAM = 10009;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_popup_window);
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent leaves the parameters untouched, even for RESULT_OK.
        if (data == null) return;
        if ((requestCode == REQUEST_TRANSFORM_PARAM) && (resultCode == Activity.RESULT_OK)) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle == null) return;

                // Reads the current parameter set, overwrites the parts this result carries, then
                // stores the whole set back below.
                CoordinateSystemParameter coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();

                TranParm tranParm = coordinateSystemParameter.getSevenPar();
                // Bundle.getBoolean gives false for a missing key, so a result without this flag
                // marks the seven-parameter set invalid and leaves its numbers unchanged.
                boolean flag = bundle.getBoolean("temParm");
                if (flag) {
                    // The list is read in order: indices 0–2 are the X, Y, Z shifts, 3–5 the
                    // rotations and 6 the scale. A list shorter than 7 throws, the catch below
                    // runs, and nothing is saved.
                    ArrayList<Double> paramList = (ArrayList<Double>) bundle.getSerializable("SevenParam");
                    if (paramList != null) {
                        tranParm.setDbX(paramList.get(0));
                        tranParm.setDbY(paramList.get(1));
                        tranParm.setDbZ(paramList.get(2));

                        tranParm.setDbRotX(paramList.get(3));
                        tranParm.setDbRotY(paramList.get(4));
                        tranParm.setDbRotZ(paramList.get(5));

                        tranParm.setDbScl(paramList.get(6));
                    }
                }
                // Validity follows the flag alone, so a true flag with a null list still marks the
                // set valid with its previous numbers.
                tranParm.setBValid(flag);
                coordinateSystemParameter.setSevenPar(tranParm);

                TranParm4 tranParm4 = coordinateSystemParameter.getFourPar();
                boolean flag4 = bundle.getBoolean("temParm4");
                if (flag4) {
                    // Four values in order: N shift, E shift, rotation, scale.
                    ArrayList<Double> paramList4 = (ArrayList<Double>) bundle.getSerializable("FourParam");
                    if (paramList4 != null) {
                        tranParm4.setDbN(paramList4.get(0));
                        tranParm4.setDbE(paramList4.get(1));

                        tranParm4.setDbRot(paramList4.get(2));

                        tranParm4.setDbScl(paramList4.get(3));
                    }
                }
                tranParm4.setBValid(flag4);
                coordinateSystemParameter.setFourPar(tranParm4);

                CorrectParm correctParm = coordinateSystemParameter.getCorrectPar();
                // A new transform result always switches the correction parameters off.
                correctParm.setBValid(false);
                coordinateSystemParameter.setCorrectPar(correctParm);

                FitParm fitParm = coordinateSystemParameter.getHFitPar();
                boolean flagFit = bundle.getBoolean("temFitParm");
                if (flagFit) {
                    // Eight values: coefficients A0–A5 at indices 0–5, then N at 6 and E at 7.
                    ArrayList<Double> paramList = (ArrayList<Double>) bundle.getSerializable("HeightFittingParam");
                    if (paramList != null) {
                        fitParm.setDbA0(paramList.get(0));
                        fitParm.setDbA1(paramList.get(1));
                        fitParm.setDbA2(paramList.get(2));

                        fitParm.setDbA3(paramList.get(3));
                        fitParm.setDbA4(paramList.get(4));
                        fitParm.setDbA5(paramList.get(5));

                        fitParm.setDbN(paramList.get(6));
                        fitParm.setDbE(paramList.get(7));
                    }
                }

                fitParm.setBValid(flagFit);
                coordinateSystemParameter.setHFitPar(fitParm);

                // The updated set is stored and saved first, and only then is the project's
                // coordinate transform reset.
                ProjectCoordSystemManage.GetInstance().SetCoordinateSystemPar(coordinateSystemParameter);
                ProjectCoordSystemManage.GetInstance().Save();

                ProjectManage.GetInstance().reSetCoordTransform();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((requestCode == REQUEST_CORRECT_PARAM) && (resultCode == Activity.RESULT_OK)) {
            try {
                CoordinateSystemParameter coordinateSystemParameter = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();


                // A missing extra gives null, and Double.parseDouble(null) throws
                // NullPointerException; non-numeric text throws NumberFormatException. Both end in
                // the catch with nothing saved.
                String calculateResultX = data.getStringExtra("CorrectParamCalculateResultX");
                String calculateResultY = data.getStringExtra("CorrectParamCalculateResultY");
                String calculateResultH = data.getStringExtra("CorrectParamCalculateResultH");

                // Result X goes to the N shift and Y to the E shift.
                double dN = Double.parseDouble(calculateResultX);
                double dE = Double.parseDouble(calculateResultY);
                double dH = Double.parseDouble(calculateResultH);

                CorrectParm correctParm = coordinateSystemParameter.getCorrectPar();
                correctParm.setBValid(true);
                correctParm.setDbN(dN);
                correctParm.setDbE(dE);
                correctParm.setDbH(dH);

                coordinateSystemParameter.setCorrectPar(correctParm);

                ProjectCoordSystemManage.GetInstance().SetCoordinateSystemPar(coordinateSystemParameter);
                ProjectCoordSystemManage.GetInstance().Save();

                ProjectManage.GetInstance().reSetCoordTransform();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the menu items in display order. Each ItemBean's int is the tag that goToByTag
     * switches on, so a new entry needs a matching case there.
     */
    private void initUI() {
        TextView title = findViewById(R.id.tvTitle);
        title.setText(getResources().getString(R.string.tool_menu));

        RecyclerView recyclerView = findViewById(R.id.rvTitles);
        List<ItemBean> beans = new ArrayList<>();
        // The transform-parameter item (tag 12) appears only when the program is not configured as
        // a total station.
        if (!ProgramConfigWrapper.GetInstance(getApplicationContext()).isTotalStation()) {
            beans.add(new ItemBean(12, this.getString(R.string.CountToolTransformParameterTitle)));
        }
        beans.add(new ItemBean(0, this.getString(R.string.reduction)));
        // The wire-balance item (tag 14) is left out in mix mode.
        if(!ControlGlobalConstant.isMix()){
            beans.add(new ItemBean(14, this.getString(R.string.wireBalance)));
        }
        beans.add(new ItemBean(1, this.getString(R.string.ToolCalculateCoordinateDirectTitle)));
        beans.add(new ItemBean(2, this.getString(R.string.ToolCalculateCoordinateInverseTitle)));
        beans.add(new ItemBean(4, this.getString(R.string.area_length)));
        beans.add(new ItemBean(15, this.getString(R.string.bulk)));
        beans.add(new ItemBean(5, this.getString(R.string.ToolCalculateIntersectionAngleTitle)));
        beans.add(new ItemBean(6, this.getString(R.string.SettingToolCalculatePageUnit)));
        beans.add(new ItemBean(7, this.getString(R.string.ToolCalculateAngleMatrixingTitle)));
        beans.add(new ItemBean(8, this.getString(R.string.ToolCalculateAverageCaculateTitle)));
        beans.add(new ItemBean(9, this.getString(R.string.ToolCalculateEquiDistanceTitle)));
        beans.add(new ItemBean(10, this.getString(R.string.ToolCalculateTriangleCalculateTitle)));
        beans.add(new ItemBean(11, this.getString(R.string.calculator)));

        // The adapter callback's model is cast to int and used as the tag.
        PopupWindowAdapter popupWindowAdapter = new PopupWindowAdapter(this, beans,
                (position, model) -> goToByTag((int) model));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(popupWindowAdapter);
    }

    @Override
    public void onClick(View view) {
        // The view tag must hold an Integer. A null tag throws NullPointerException when it is
        // unboxed.
        goToByTag(((int) view.getTag()));
    }

    /**
     * A tag with no case does nothing, because the switch has no default.
     */
    private void goToByTag(int tag) {
        switch (tag) {
            case 0:
                // Tag 0 shows a chooser for the two reduction kinds. Each choice dismisses the
                // dialog before starting its screen.
                final View dialogView = LayoutInflater.from(this).inflate(R.layout.skin_dialog_reduction, null, false);
                final Dialog dialogReduction = new AlertDialog.Builder(this)
                        .setView(dialogView).create();
                dialogView.findViewById(R.id.tvFreedom).setOnClickListener(view1 -> {
                    dialogReduction.dismiss();
                    startActivity(new Intent(this, FreedomStationReductionActivity.class));
                });
                dialogView.findViewById(R.id.tvAnySite).setOnClickListener(view1 -> {
                    dialogReduction.dismiss();
                    AnySiteStationListActivity.launch(this);
                });
                dialogReduction.show();
                // Clears the dialog window's decor background so that only the inflated layout's
                // own background is drawn.
                Window window = dialogReduction.getWindow();
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                CoordinateMeasureActivity.launch(this);
                break;
            case 2:
                CoordinateInverseActivity.launch(this);
                break;
            case 3:
                TwoPointDistanceCalculateActivity.launch(this);
                break;
            case 4:
                AreaAndPerimeterCalculateActivity.launch(this);
                break;
            case 5:
                IncludedAngleCalculateActivity.launch(this);
                break;
            case 6:
                UnitConversionActivity.launch(this);
                break;
            case 7:
                AngleConversionActivity.launch(this);
                break;
            case 8:
                AverageCoordinateActivity.launch(this);
                break;
            case 9:
                EqualDistanceActivity.launch(this);
                break;
            case 10:
                TriangleCalculateActivity.launch(this);
                break;
            case 11:
                CalculatePopupWindow.launchCalculator2(CalculatePopupWindow.this);
                break;
            case 12:
                // Started for a result; the returned parameters arrive in onActivityResult under
                // REQUEST_TRANSFORM_PARAM.
                ToolCustomCalculateTransformParamActivity.start(this, REQUEST_TRANSFORM_PARAM);
                break;
            case 13:
                // Started for a result; the returned N/E/H strings arrive in onActivityResult
                // under REQUEST_CORRECT_PARAM.
                ToolCustomCalculateCorrectParamActivity.start(this, REQUEST_CORRECT_PARAM);
                break;
            case 14:
                // Navigates by route path alone and passes no extras.
                ARouter.getInstance().build("/MoudleCollect/WireBalanceActivity").navigation();
                break;
            case 15:
                VolumeCalculateActivity.launch(this);
                break;
            case 16:
                startActivity(new Intent(this, CorrectStationAct.class));
                break;
        }
    }

    /**
     * Static entry point so the calculator can be opened from any Context, not only from this
     * activity.
     */
    public static void launchCalculator2(Context context) {
        openJS(context);
    }

    /**
     * Returns the first installed package, in PackageManager's list order, whose name contains str
     * or str2 and that has a launch intent. Returns null if none does. contains is case-sensitive,
     * so both spellings are checked.
     */
    private static PackageInfo getAllApps(Context context, String str, String str2) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // The launch intent is checked here so that a matching package with no launchable
            // activity is skipped.
            if ((packageInfo.packageName.contains(str) || packageInfo.packageName.contains(str2))
                    && packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null)
                return packageInfo;
        }
        return null;
    }

    /**
     * A start that throws shows the same toast as when no package matches.
     */
    public static void openJS(Context context) {
        // Matching is by substring, so a package whose name contains "calculator" anywhere
        // qualifies; the first one in the list wins.
        PackageInfo packageInfo = getAllApps(context, "Calculator", "calculator");
        if (packageInfo != null) {
            // Non-null here, because getAllApps returned this package only after its launch intent
            // was non-null.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Toast toast = Toast.makeText(context, context.getString(R.string.calculate_not_fount),
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(context, context.getString(R.string.calculate_not_fount),
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
