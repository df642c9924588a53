/*
 * Computes coordinate transformation parameters from a list of control points and shows them in a
 * two-tab screen: a data tab that lists the points and a result tab that shows the computed
 * parameters. The shared calculator instance holds the point list and the conversion settings. It
 * is loaded from TransformPar.ini in the project config directory when the screen opens and saved
 * back in finish(). Points are added or edited through a child screen and can be imported or
 * exported as comma-separated .cot files. The settings screen (request 102) replaces the
 * conversion configuration. calculateParameter fills the result tab, and useCalculateParameter
 * hands the valid parameter sets back to the caller through setResult.
 */
package com.garnovex.moudleTool.transform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.adapter.TitleViewPageAdapter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SaveFileView;
import com.peldeno.ui.widget.SelectFileView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystemUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.coordtransform.CTransformParameterCalculate;
import com.garnovex.coordtransform.ControlCoordPar;
import com.garnovex.coordtransform.ConvertConfigPar;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.DataProj;
import com.garnovex.coordtransform.DataProjLambert;
import com.garnovex.coordtransform.DataProjMKT;
import com.garnovex.coordtransform.DataProjMKTRSO;
import com.garnovex.coordtransform.DataProjMKTTWO;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.coordtransform.EllipsoidPar;
import com.garnovex.coordtransform.FitParm;
import com.garnovex.coordtransform.ProjectType;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateTransformParamDataFragment;
import com.garnovex.moudleTool.transform.fragment.ToolCustomCalculateTransformParamResultFragment;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.TransformParameFileEdit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/***
 * 坐标转换参数计算
 */
@Route(path = "/MoudleTool/ToolCustomCalculateTransformParamActivity")
public class ToolCustomCalculateTransformParamActivity extends SimpleToolbarActivity {

    /**
     * Tab strip bound to viewPager in initView through setupWithViewPager, so its tabs take their
     * labels from the adapter's titles.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page titles, filled by setFragmentTitles; they must be in the same order as fragments, since
     * the adapter pairs them by index.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Pages of the pager: index 0 is the data tab and index 1 is the result tab, which
     * calculateParameter switches to with setCurrentItem(1).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ToolCustomCalculateTransformParamDataFragment mDataFragment;
    private ToolCustomCalculateTransformParamResultFragment mResultFragment;

    /**
     * Index of the point last chosen in optionDialog. Both the edit result (request 101) and the
     * remove option act on this index, so it must be set before either runs.
     */
    protected int mSelectIndex = -1;
    /**
     * Shared calculator from TransformParameFileEdit.GetInstance(), set in initData; it owns the
     * point list, the conversion settings and the last computed coordinate system.
     */
    public  CTransformParameterCalculate mParameterCalculate = null;
    private CoordinateSystemParameter mCurrentCoordSystem;

    /**
     * Display labels for conversion types, indexed directly by getNConvertType(): 0 One, 1 Two, 2
     * Seven.
     */
    private ArrayList<String> mCoordTransform = new ArrayList<String>();
    /**
     * Display labels for height fitting types, indexed by getNNiheType(): four entries, 0 to 3,
     * filled in initData.
     */
    private ArrayList<String> mHeightFitting = new ArrayList<String>();
    /**
     * Name shown in the result summary and passed to the settings screen; initData never leaves it
     * null or empty.
     */
    private String mstrCoordSystemName;//坐标系名
    /**
     * Seven-parameter values handed back by setResult; stays null until a calculation yields a
     * valid seven-parameter set.
     */
    private ArrayList<Double> mArraySevenParam;
    private ArrayList<Double> mArrayFourParam;
    private ArrayList<Double> mArrayHeightFittingParam;

    /**
     * Runs the calculation on the current points and settings, then fills the four result panels
     * and checks the residual limits. The panels are cleared first, so a failed or aborted run
     * never leaves an earlier result on screen.
     */
    private void calculateParameter() {
        mResultFragment.setResult1(null,null,null);
        mResultFragment.setResult2(null,null,null);
        mResultFragment.setResult3(null,null,null);
        mResultFragment.setResult4(null,null,null);

        // The project's current coordinate system is reread on every run, so changes made
        // elsewhere to the project system take effect here without reopening the screen.
        mCurrentCoordSystem = ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar();
        mParameterCalculate.SetCoordinateSystem(mCurrentCoordSystem);
        // An empty point list stops the run with a tip, before any settings are touched.
        if(mParameterCalculate.GetSize()==0)
        {
            ShowTipsInfo(getString(R.string.SurfaceManagerOperationDenyForNoData));
            return;
        }
        ConvertConfigPar tmpConvertConfig = new ConvertConfigPar();
        // The new ConvertConfigPar is replaced at once by the calculator's own config; that config
        // is what the temporary fitting-type switch below edits and writes back.
        tmpConvertConfig = mParameterCalculate.GetConvertConfigPar();
        boolean bSuccessed = false;

        // With exactly three points and fitting type 3, the calculation runs with type 1 and type
        // 3 is restored afterwards. A failure in this branch also restores type 3 and shows a tip.
        if (mParameterCalculate.GetSize()==3 && tmpConvertConfig.getNNiheType()==3)
        {
            tmpConvertConfig.setNNiheType(1);
            mParameterCalculate.SetConvertConfigPar(tmpConvertConfig);
            bSuccessed = mParameterCalculate.CalculateParameter();
            if (!bSuccessed) {
                tmpConvertConfig.setNNiheType(3);
                mParameterCalculate.SetConvertConfigPar(tmpConvertConfig);
                ShowTipsInfo(getString(R.string.CustomCaculateFaile));
                return;
            }
            tmpConvertConfig.setNNiheType(3);
            mParameterCalculate.SetConvertConfigPar(tmpConvertConfig);
        }
        else {
            bSuccessed = mParameterCalculate.CalculateParameter();
            if (!bSuccessed) {
                ShowTipsInfo(getString(R.string.CustomCaculateFaile));
                return;
            }
        }

        // Refreshing the data tab after a successful run lets it show any per-point values the
        // calculator updated.
        mDataFragment.refresh();

        // Everything shown below comes from the calculated system. The ellipsoid name is the one
        // exception: it is read from mCurrentCoordSystem.
        CoordinateSystemParameter m_CoordPar = mParameterCalculate.GetCalculateCoordinateSystem();
        TranParm m_TranParm = m_CoordPar.getSevenPar();
        TranParm4 m_TranParm4 = m_CoordPar.getFourPar();
        FitParm m_FitFarm = m_CoordPar.getHFitPar();

        String strProject = ControlDataSourceCoordinateSystemUtil.GetProjectiveModeDescribe( m_CoordPar.getNProjType());
        ConvertConfigPar XYShiftConfig = new ConvertConfigPar();
        XYShiftConfig = mParameterCalculate.GetConvertConfigPar();
        // nConvertType and nNiheType index mCoordTransform and mHeightFitting directly, so they
        // must be 0 to 2 and 0 to 3.
        int nConvertType = XYShiftConfig.getNConvertType();
        int nNiheType = XYShiftConfig.getNNiheType();

        // Labels and values are built as two parallel columns, one line each, ended with CRLF.
        // Every label line must have a matching value line so that the rows line up in the result
        // panel.
        StringBuilder builderTip = new StringBuilder();
        StringBuilder builderValue= new StringBuilder();
        builderTip.append(String.format("%s:\r\n",getResources().getString(R.string.CountToolTransformParameterSettingTextviewCoordSystem)));
        builderValue.append(String.format("　%s\r\n",mstrCoordSystemName));
        builderTip.append(String.format("%s:\r\n",getResources().getString(R.string.setting_coordinate_system_add_dest_ellipsoid)));
        builderValue.append(String.format("　%s\r\n",mCurrentCoordSystem.getEllipPar().getStrName()));
        builderTip.append(String.format("%s:\r\n",getResources().getString(R.string.setting_coordinate_system_add_projective_mode)));
        builderValue.append(String.format("　%s\r\n",strProject));
        // The central meridian row appears only for Gauss and UTM projections; it reads the value
        // from the Dptm block, which is the one those types use.
        if(m_CoordPar.getNProjType()==ProjectType.PT_GAUSS || m_CoordPar.getNProjType()==ProjectType.PT_UTM) {
            builderTip.append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_cent_merd)));
            builderValue.append(String.format("　%s\r\n", CommonFunction.getStrDegreeFromDecimalDegree(m_CoordPar.getProjPar().getDptm().getDbCentMerd(),8, false)));
        }
        builderTip.append(String.format("%s:\r\n",  getResources().getString(R.string.CountToolTransformParameterSettingTextviewCoordTransform)));
        builderValue.append(String.format("　%s\r\n", mCoordTransform.get(nConvertType)));
        // The height-fitting row is left out when the chosen conversion label is the
        // seven-parameter one; the check compares label strings, not the index.
        if(!getResources().getString(R.string.CountToolTransformParameterSettingSringSeven).equals(mCoordTransform.get(nConvertType))){
            builderTip.append(String.format("%s:\r\n", getResources().getString(R.string.CountToolTransformParameterSettingTextviewhHeightFitting)));
            builderValue.append(String.format("　%s\r\n",mHeightFitting.get(nNiheType)));
        }
        // The "use assigned parameters" row appears only for the conversion type whose label is
        // the Two string (index 1).
        if(getResources().getString(R.string.CountToolTransformParameterSettingStringTwo).equals(mCoordTransform.get(nConvertType))) {
            builderTip.append(String.format("%s:\r\n", getResources().getString(R.string.CountToolTransformParameterSettingTextviewUse)));
            builderValue.append(String.format("　%s\r\n", XYShiftConfig.getBUseAssign() ? getResources().getString(R.string.setting_coordinate_system_add_use_param) : getResources().getString(R.string.setting_coordinate_system_add_use_not_param)));
        }

        mResultFragment.setResult1("",builderTip,builderValue);

        // Fresh builders for each panel. A panel whose parameter set is invalid keeps the null
        // content set at the top, so it shows nothing.
        builderTip = new StringBuilder();
        builderValue = new StringBuilder();
        if(m_TranParm.getBValid()){
            builderTip.append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_X))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_Y))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_Z))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_A))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_B))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm_R))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm7_Scale)));

            // Values use Locale.ENGLISH so the decimal separator is always a dot, whatever the
            // device locale is; labels use the default locale.
            builderValue.append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_TranParm.getDbX())).
            append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_TranParm.getDbY())).
            append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_TranParm.getDbZ())).
            append(String.format(Locale.ENGLISH, "　%.8f\r\n", m_TranParm.getDbRotX()* 3600)).
            append(String.format(Locale.ENGLISH, "　%.8f\r\n", m_TranParm.getDbRotY()* 3600)).
            append(String.format(Locale.ENGLISH, "　%.8f\r\n", m_TranParm.getDbRotZ()* 3600)).
            append(String.format(Locale.ENGLISH, "　%.8f\r\n",  (m_TranParm.getDbScl() - 1.0)* 1000000));
            mResultFragment.setResult2(getResources().getString(R.string.titleProgramUseSevenParam),builderTip,builderValue);
        }
        builderTip = new StringBuilder();
        builderValue = new StringBuilder();
        if(m_TranParm4.getBValid()){
            builderTip.append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_north))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_east))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_prj_azimuth))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_parm4_Scale)));

            // Shifts are printed to 6 decimals and the rotation through showAngleforDif. The scale
            // is printed raw to 18 decimals, with no ppm conversion, unlike the seven-parameter
            // panel.
            builderValue.append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_TranParm4.getDbN())).
            append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_TranParm4.getDbE())).
            append(String.format("　%s\r\n", ControlGlobalConstant.showAngleforDif(m_TranParm4.getDbRot()))).
            append(String.format(Locale.ENGLISH, "　%.18f\r\n", m_TranParm4.getDbScl()));
            mResultFragment.setResult3(getResources().getString(R.string.titleProgramUseFourParam),builderTip,builderValue);
        }
        builderTip = new StringBuilder();
        builderValue = new StringBuilder();
        if(m_FitFarm.getBValid()){
            builderTip.append(String.format("A0:\r\n")).
            append(String.format("A1:\r\n")).
            append(String.format("A2:\r\n")).
            append(String.format("A3:\r\n")).
            append(String.format("A4:\r\n")).
            append(String.format("A5:\r\n")).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_north))).
            append(String.format("%s:\r\n", getResources().getString(R.string.setting_coordinate_system_add_eclipsoid_east)));

            // The coefficients have different precision: A0 to 6 decimals, A1 and A2 to 10, and A3
            // to A5 to 15. They are followed by the fitting origin N and E to 6 decimals.
            builderValue.append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_FitFarm.getDbA0())).
            append(String.format(Locale.ENGLISH, "　%.10f\r\n", m_FitFarm.getDbA1())).
            append(String.format(Locale.ENGLISH, "　%.10f\r\n", m_FitFarm.getDbA2())).
            append(String.format(Locale.ENGLISH, "　%.15f\r\n", m_FitFarm.getDbA3())).
            append(String.format(Locale.ENGLISH, "　%.15f\r\n", m_FitFarm.getDbA4())).
            append(String.format(Locale.ENGLISH, "　%.15f\r\n", m_FitFarm.getDbA5())).
            append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_FitFarm.getDbN())).
            append(String.format(Locale.ENGLISH, "　%.6f\r\n", m_FitFarm.getDbE()));
            mResultFragment.setResult4(getResources().getString(R.string.titleProgramUseHeightFittingParam),builderTip,builderValue);
        }
        // The residual check runs only after a successful calculation, so the values it compares
        // are the ones just computed.
        limitTip();
        getViewPager().setCurrentItem(1);
    }

    /**
     * Rebuilds the ellipsoid and projection holders of the given system and returns that same
     * object, changed in place, not a new system. The projection types without a case leave a new,
     * empty DataProj in place.
     */
    private CoordinateSystemParameter convertCoordSystem(CoordinateSystemParameter coordinateSystemPar) {
        CoordinateSystemParameter coordinateSystem = coordinateSystemPar;

        // The new ellipsoid carries only the semi-major axis, the name and the inverse flattening;
        // any other fields keep EllipsoidPar's defaults.
        EllipsoidPar ellipsoid = new EllipsoidPar();
        ellipsoid.setDbA(coordinateSystem.getEllipPar().getDbA());
        ellipsoid.setStrName(coordinateSystemPar.getEllipPar().getStrName());
        ellipsoid.setDbReFlat(coordinateSystem.getEllipPar().getDbReFlat());
        coordinateSystem.setEllipPar(ellipsoid);
        ProjectType nProType = coordinateSystem.getNProjType();
        DataProj proj = new DataProj();
        switch (nProType) {
            case PT_GAUSS:
            case PT_UTM:
            case PT_DUAL_STEREO:
            case PT_STEREO_GRAPHIC:
                // Gauss, UTM and the stereographic types share the Dptm block. The block attached
                // to proj below is tramp itself, the one read from the argument.
                DataProjTranMctor tramp = coordinateSystem.getProjPar().getDptm();
                DataProjTranMctor data = new DataProjTranMctor();
                data.setDbBaseLat(tramp.getDbBaseLat());
                data.setDbCentMerd(tramp.getDbCentMerd ());
                data.setDbE(tramp.getDbE());
                data.setDbN(tramp.getDbN());
                data.setDbPrjAlt(tramp.getDbPrjAlt());
                data.setDbScale(tramp.getDbScale());

                proj.setDptm(tramp);
                break;
            case PT_MKT_TANG:
            case PT_MKT_CUT:
                // Both Mercator variants are copied field by field into a new DataProjMKT: N, E,
                // central meridian, base latitude and cut latitude.
                DataProjMKT mkt = coordinateSystem.getProjPar().getDpm();
                DataProjMKT dataMkt = new DataProjMKT();
                dataMkt.setDbN(mkt.getDbN());
                dataMkt.setDbE(mkt.getDbE());
                dataMkt.setDbCentMerd(mkt.getDbCentMerd ());
                dataMkt.setDbBaseLat(mkt.getDbBaseLat());
                dataMkt.setDbCutLat(mkt.getDbCutLat ());

                proj.setDpm(dataMkt);
                break;
            case PT_OLIQUE_MERCATOR_RSO:
                DataProjMKTRSO mktrso = coordinateSystem.getProjPar().getDpmr();
                DataProjMKTRSO dataMktRso = new  DataProjMKTRSO();
                dataMktRso.setDbBaseLat(mktrso.getDbBaseLat());
                dataMktRso.setDbCentMerd(mktrso.getDbCentMerd ());
                dataMktRso.setDbE(mktrso.getDbE());
                dataMktRso.setDbN(mktrso.getDbN());
                dataMktRso.setDbScale(mktrso.getDbScale());
                dataMktRso.setDbAzimuth(mktrso.getDbAzimuth ());

                proj.setDpmr(dataMktRso);
                break;
            case PT_OBLIQUE_MERCATOR_TWO:
                DataProjMKTTWO mktTwo = coordinateSystem.getProjPar().getDpmt();
                DataProjMKTTWO dataMktTwo = new  DataProjMKTTWO();
                dataMktTwo.setDbScale(mktTwo.getDbScale());
                dataMktTwo.setDbN(mktTwo.getDbN());
                dataMktTwo.setDbE(mktTwo.getDbE());
                dataMktTwo.setDbBaseLat(mktTwo.getDbBaseLat());
                dataMktTwo.setDbLat1(mktTwo.getDbLat1());
                dataMktTwo.setDbLat2(mktTwo.getDbLat2());
                dataMktTwo.setDbLon2(mktTwo.getDbLon2());
                dataMktTwo.setDbLon1(mktTwo.getDbLon1());

                proj.setDpmt(dataMktTwo);
                break;
            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
                DataProjLambert lambert = coordinateSystem.getProjPar().getDpl();
                DataProjLambert dataLambert = new  DataProjLambert();
                dataLambert.setDbBaseLat(lambert.getDbBaseLat());
                dataLambert.setDbE(lambert.getDbE());
                dataLambert.setDbN(lambert.getDbN());
                dataLambert.setDbCentMerd(lambert.getDbCentMerd ());
                dataLambert.setDbScale(lambert.getDbScale());
                dataLambert.setDbStdParallel1(lambert.getDbStdParallel1());
                dataLambert.setDbStdParallel2(lambert.getDbStdParallel2());

                proj.setDpl(dataLambert);
                break;
            default:
                break;
        }
        // The projection parameters are replaced whatever the type, so for an unlisted type the
        // earlier projection block is lost.
        coordinateSystem.setProjPar(proj);

        return coordinateSystem;
    }
    /**
     * Writes every point to a .cot file in the config directory, one line per point with 11
     * comma-separated fields, GB2312-encoded, each line ending in CRLF.
     */
    private void exportFile(String strFileName) {
        String strTmpFileName = strFileName;
        // The extension is added only when the name has no dot at all: "points" becomes
        // "points.cot", while "points.txt" and "a.b" are kept as typed.
        if (strTmpFileName.indexOf('.') < 0)//无后缀
        {
            strTmpFileName = strTmpFileName + ".cot";
        }
        File file = new File(ProjectManage.GetInstance().GetConfigDataDirectory(), strTmpFileName);
        // An existing file of the same name is deleted first, so the export overwrites it rather
        // than appending.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream writerstream = null;
        try {
            writerstream = new FileOutputStream(file);
            // A single holder is reused for every point, and GetAt overwrites its fields on each
            // pass.
            ControlCoordPar temCoordPar = new ControlCoordPar();
            for (int i = 0; i < mParameterCalculate.GetSize(); i++) {
                mParameterCalculate.GetAt(i, temCoordPar);
                // Field order: name, known N, E, H, source B and L as degree strings, source H,
                // horizontal and vertical residual, then the plane and height use flags as Y or N.
                // importFile reads the same positions.
                String strTmp = String.format(Locale.ENGLISH, "%s,%.4f,%.4f,%.4f,%s,%s,%.4f,%.4f,%.4f,%s,%s\r\n",
                        temCoordPar.getStrName(), temCoordPar.getDKnownN(), temCoordPar.getDKnownE(), temCoordPar.getDKnownH(),
                        CommonFunction.getStrDegreeFromDecimalDegree(temCoordPar.getDSourceB(), 3, 10),
                        CommonFunction.getStrDegreeFromDecimalDegree(temCoordPar.getDSourceL(), 3, 10),
                        temCoordPar.getDSourceH(),
                        temCoordPar.getDHrms(), temCoordPar.getDVrms(),
                        temCoordPar.getBUsePlane() ? "Y" : "N", temCoordPar.getBUseHeight() ? "Y" : "N");
                writerstream.write(strTmp.getBytes("GB2312"));
            }
            writerstream.close();

            Toast.makeText(this, String.format("%s:%s", getResources().getString(R.string.setting_item_trajectory_manager_export_success), file.getPath()), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            if (writerstream != null) {
                try {
                    writerstream.close();
                } catch (Exception ignored) {
                }
            }
            file.delete();
            Toast.makeText(this, getResources().getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Lazily creates the four-parameter list on first use, so later calls refill one list instead
     * of replacing it.
     */
    private ArrayList<Double> getArrayFourParam() {
        if(mArrayFourParam==null){
            mArrayFourParam = new ArrayList<Double>();
        }
        return mArrayFourParam;
    }

    private ArrayList<Double> getArrayHeightFittingParam() {
        if(mArrayHeightFittingParam==null){
            mArrayHeightFittingParam = new ArrayList<Double>();
        }
        return mArrayHeightFittingParam;
    }

    private ArrayList<Double> getArraySevenParam() {
        if(mArraySevenParam==null){
            mArraySevenParam = new ArrayList<Double>();
        }
        return mArraySevenParam;
    }

    /**
     * Replaces the point list with the points read from a .cot file. The list is cleared only
     * after the file opened and its first line was read, so a file that cannot be opened leaves
     * the current points untouched.
     */
    private void importFile(String strFileName) {
        File file = new File(strFileName);
        InputStreamReader reader = null;
        try {

            reader = new InputStreamReader(new FileInputStream(file), "GB2312");

            BufferedReader bufferreader = new BufferedReader(reader);

            String strTmp = bufferreader.readLine();

            mParameterCalculate.RemoveAll();
            while (strTmp != null) {
                // split drops trailing empty fields, so "…,Y,N," yields 11 parts, not 12. Lines
                // with fewer than 11 parts are skipped silently.
                String[] strPart = strTmp.split(",");
                if (strPart == null || strPart.length < 11) {
                    strTmp = bufferreader.readLine();
                    continue;
                }
                ControlCoordPar coordPar = new ControlCoordPar();
                coordPar.setStrName(strPart[0]);
                try {
                    coordPar.setDKnownN(Double.valueOf(strPart[1]));
                    coordPar.setDKnownE(Double.valueOf(strPart[2]));
                    coordPar.setDKnownH(Double.valueOf(strPart[3]));
                    // With exactly 11 fields, or an empty 12th, B and L are parsed as degree
                    // strings, the format exportFile writes. When a 12th field is present and not
                    // empty, they are read as plain decimal numbers.
                    if(strPart.length==11 || strPart[11].length()<=0) {
                        coordPar.setDSourceB(CommonFunction.getDecimalDegreeFromStrDegree(strPart[4], 3));
                        coordPar.setDSourceL(CommonFunction.getDecimalDegreeFromStrDegree(strPart[5], 3));
                    }else{
                        coordPar.setDSourceB(Double.valueOf(strPart[4]));
                        coordPar.setDSourceL(Double.valueOf(strPart[5]));
                    }
                    // Parts 7 and 8, the residuals, are not read, so imported points keep
                    // ControlCoordPar's default residuals.
                    coordPar.setDSourceH(Double.valueOf(strPart[6]));
                    // Only an exact "Y" counts as true; "y" or " Y" gives false.
                    coordPar.setBUsePlane(strPart[9].compareTo("Y") == 0);
                    coordPar.setBUseHeight(strPart[10].compareTo("Y") == 0);
                }catch (Exception e){
                    strTmp = bufferreader.readLine();//该变量指在读取该行数据时发生异常，进行下一行读取
                    continue;
                }
                mParameterCalculate.Add(coordPar);
                strTmp = bufferreader.readLine();
            }
            bufferreader.close();
            reader.close();

            mDataFragment.refresh();
        } catch (Exception e) {
            e.printStackTrace();
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Binds the shared calculator, reloads its points and settings from TransformPar.ini, picks
     * the display name and fills the label lists that calculateParameter indexes.
     */
    private void initData() {
        mParameterCalculate = TransformParameFileEdit.GetInstance();
        // Clearing before loading keeps points left in the shared instance from mixing with the
        // ones in the file.
        mParameterCalculate.RemoveAll();
        //读取文件
        String strFileName = ProjectManage.GetInstance().GetConfigDataDirectory() + "/TransformPar.ini";
        mParameterCalculate.LoadformFile(strFileName);
        Bundle extras = getIntent().getExtras();
        // Without extras, or with an empty name below, a default name is used and the label lists
        // are still filled. The summary in calculateParameter indexes those lists.
        if (extras == null) {
            mstrCoordSystemName = "beijing54_114.sys";
        } else if(extras.getInt("CurrentParameter",0)==3){//当前工程参数

            mstrCoordSystemName = getString(R.string.titleProgramCoordinateSystemModify1);
        }else{
            mstrCoordSystemName = extras.getString("CoordSystemName");
        }
        if(mstrCoordSystemName==null || mstrCoordSystemName.isEmpty()){
            mstrCoordSystemName = "beijing54_114.sys";
        }
        if (mCoordTransform == null) {
            mCoordTransform = new ArrayList<String>();
        }
        // The label lists are rebuilt in a fixed order; that order is the mapping from stored type
        // numbers to labels, so reordering these adds changes what is displayed.
        mCoordTransform.clear();
        mCoordTransform.add(getResources().getString(R.string.CountToolTransformParameterSettingStringOne));
        mCoordTransform.add(getResources().getString(R.string.CountToolTransformParameterSettingStringTwo));
        mCoordTransform.add(getResources().getString(R.string.CountToolTransformParameterSettingSringSeven));

        if (mHeightFitting == null) {
            mHeightFitting = new ArrayList<String>();
        }
        mHeightFitting.clear();
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringAddAvg));
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringLeavel));
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringSong));
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringAuto));
    }

    /**
     * The adapter receives the title and fragment lists, so setFragmentTitles and setFragments
     * must run before this, as onCreate does.
     */
    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.vg);
        TitleViewPageAdapter adapter = new TitleViewPageAdapter(title, fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With two pages, a limit of 2 keeps both fragments alive, so the result panels filled in
        // calculateParameter survive switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Lists the points whose horizontal or vertical residual exceeds the configured limit and
     * shows them in a scrollable tip dialog; nothing is shown when no point exceeds either limit.
     */
    private void limitTip() {
        StringBuilder builder = new StringBuilder();

        int nHeightOutIndex = 1;
        int nVerticalOutIndex = 1;
        int flag = 1;

        int i = 0;
        // Horizontal pass: each residual is compared with getDLimitH(). A failed GetAt ends the
        // pass early.
        for(i=0;i<mParameterCalculate.GetSize();i++){
            ControlCoordPar temCoordPar = new ControlCoordPar();
            if(!mParameterCalculate.GetAt(i,temCoordPar)){
                break;
            }
            // The "NO." number counts the points exceeding the limit so far; it is not the point's
            // position. If points 2 and 5 exceed it, the lines read NO.1 and NO.2.
            String strKnownPointNum = "NO." + nHeightOutIndex + " ";
            if (temCoordPar.getDHrms() > mParameterCalculate.GetConvertConfigPar().getDLimitH()) {
                builder.append(strKnownPointNum);
                builder.append(getString(R.string.CountToolTransformParameterSettingTextviewLevel));
                builder.append("\r\n");
                nHeightOutIndex++;
                flag=0;
            }
        }
        // Vertical pass against getDLimitV(), with its own counter starting again at 1, so both
        // sections number from NO.1.
        for(i=0;i<mParameterCalculate.GetSize();i++){
            ControlCoordPar temCoordPar = new ControlCoordPar();
            if(!mParameterCalculate.GetAt(i,temCoordPar)){
                break;
            }
            String strKnownPointNum = "NO." + nVerticalOutIndex + " ";
            if (temCoordPar.getDVrms() > mParameterCalculate.GetConvertConfigPar().getDLimitV()) {
                builder.append(strKnownPointNum);
                builder.append(getString(R.string.CountToolTransformParameterSettingTextviewHeight));
                builder.append("\r\n");
                nVerticalOutIndex++;
                flag=0;
            }
        }

        // flag drops to 0 once any point exceeds either limit, which is the only case that opens
        // the dialog.
        if(flag==0) {
            SimpleTipsDialog dialog = new SimpleTipsDialog(this, getResources().getString(R.string.tips), R.layout.dialog_scroll, R.style.DialogBlackBgStyle);
            dialog.show();
            dialog.setTextTips(builder.toString());
            // Both buttons only close the dialog; the tip is informational and changes no data.
            dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
                @Override
                public void onCancle() {
                    dialog.dismiss();
                }

                @Override
                public void onComfirm() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Opens the save-file dialog; the entered name goes to exportFile, which adds ".cot" when the
     * name has no dot.
     */
    private void onExport() {
        DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_save_file, new SaveFileView(new SaveFileView.OnSaveFileListener() {
            @Override
            public void onSaveFile(String fileName) {
                exportFile(fileName);
            }
        }), Gravity.CENTER).show();
    }

    private void onImport() {
        // Only .cot files directly in the config directory are offered, the same place exportFile
        // writes to.
        File[] childFiles = IOFileManage.getChildFiles(ProjectManage.GetInstance().GetConfigDataDirectory(), "cot");
        if (childFiles == null || childFiles.length <= 0) {
            // The message format receives the directory path, so the user sees where files are
            // expected.
            Toast.makeText(this, String.format(getString(R.string.TransformParFileImportNoData), ProjectManage.GetInstance().GetConfigDataDirectory()), Toast.LENGTH_SHORT).show();
            return;
        }

        List<String> childPaths = new ArrayList<>();
        for (int i = 0; i < childFiles.length; i++) {
            childPaths.add(childFiles[i].getPath());
        }
        DialogFactory.createDialog(this, R.layout.skin_stakeout_dialog_select_file, new SelectFileView(this, childPaths, new SelectFileView.OnSelectPointListener() {
            @Override
            public void onSelectPoint(List<String> list, int select) {
                // importFile receives the full path of the chosen entry.
                importFile(list.get(select));
            }
        }), Gravity.CENTER).show();
    }

    /**
     * Handles the file menu opened from the title-bar button; positions 0, 1 and 2 match the
     * import, export and remove entries added in onCreate, in that order.
     */
    private SimpleListSelectDialog.OnSelectListener onFileOptionListener = new SimpleListSelectDialog.OnSelectListener() {
        @Override
        public void onSelect(int position) {
            if (position == 0) {
                onImport();
            } else if (position == 1) {
                onExport();
            } else if (position == 2) {
                // A non-editable input dialog serves as the confirmation, so the list is cleared
                // only after the user confirms.
                SimpleInputDialog dialog = new SimpleInputDialog(ToolCustomCalculateTransformParamActivity.this, getString(R.string.DialogTip), getResources().getString(R.string.sureToDeleteData), new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String result) {
                        mParameterCalculate.RemoveAll();
                        mDataFragment.refresh();
                    }
                });
                dialog.setEdiable(false);
                dialog.show();
            }
        }
    };

    /**
     * 这是点击列表,选择编辑的触发事件
     */
    private void optionDialog(int index) {
        // Opens the edit and remove menu for one point; an index that GetAt rejects returns early,
        // and mSelectIndex keeps its old value.
        ControlCoordPar temCoordPar = new ControlCoordPar();
        if(!mParameterCalculate.GetAt(index,temCoordPar)){
            return;
        }
        mSelectIndex = index;

        ArrayList<String> data = new ArrayList<>();
        data.clear();
        data.add(getString(R.string.menu_edit));
        data.add(getString(R.string.menu_remove));
        SimpleListSelectDialog dialog = new SimpleListSelectDialog(this, getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, data, -1,
            new SimpleListSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int position) {
                    if (position == 0) {
                        // The point is opened for editing with request 101; onActivityResult
                        // writes the result back at mSelectIndex.
                        ToolCustomAddCalculateSevenParameterActivity.start(
                            ToolCustomCalculateTransformParamActivity.this,101,  temCoordPar);

                    }
                    if (position == 1) {
                        // Removal uses mSelectIndex, set above, rather than the captured index.
                        mParameterCalculate.RemaveAt(mSelectIndex);
                        mDataFragment.refresh();
                    }
                }
            });
        dialog.show();
    }

    /**
     * Returns the parameters to the caller and closes the screen. Each validity flag tells the
     * receiver whether the matching list holds fresh values.
     */
    private void setResult(TranParm temParm,TranParm4 temParm4,FitParm temFitParm){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("temParm", temParm.getBValid());
        bundle.putBoolean("temParm4",temParm4.getBValid());
        bundle.putBoolean("temFitParm", temFitParm.getBValid());
        // A list whose parameter set has never been valid is still null here and is put into the
        // bundle as null.
        bundle.putSerializable("SevenParam",mArraySevenParam);
        bundle.putSerializable("FourParam",mArrayFourParam);
        bundle.putSerializable("HeightFittingParam",mArrayHeightFittingParam);

        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Launches this screen for a result; the given context must be an Activity, since it is cast
     * to one to call startActivityForResult.
     */
    public static void start(Context context, int code) {
        Intent intent;
        intent = new Intent(context, ToolCustomCalculateTransformParamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("CurrentParameter",3);
        bundle.putString("CoordSystemName", ProjectManage.GetInstance().getProjName());
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, code);
    }

    /**
     * Packs the valid parameter sets from the last calculation into lists and returns them through
     * setResult. When no set is valid, a tip asks the user to calculate first and the screen stays
     * open.
     */
    private void useCalculateParameter() {
        CoordinateSystemParameter m_CoordPar = mParameterCalculate.GetCalculateCoordinateSystem();
        final TranParm temParm = m_CoordPar.getSevenPar();
        final TranParm4 temParm4 = m_CoordPar.getFourPar();
        final FitParm temFitParm = m_CoordPar.getHFitPar();
        if(!temParm.getBValid() && !temParm4.getBValid() && !temFitParm.getBValid()){
            ShowTipsInfo(getString(R.string.PleaseCaculateLaterSave));
            return;
        }
        if(temParm.getBValid()){
            mArraySevenParam = getArraySevenParam();
            mArraySevenParam.clear();
            // Stored order is X, Y, Z, RotX, RotY, RotZ, scale. The values are raw, without the
            // ×3600 and ppm scaling used for display.
            mArraySevenParam.add(temParm.getDbX());
            mArraySevenParam.add(temParm.getDbY());
            mArraySevenParam.add(temParm.getDbZ());
            mArraySevenParam.add(temParm.getDbRotX());
            mArraySevenParam.add(temParm.getDbRotY());
            mArraySevenParam.add(temParm.getDbRotZ());
            mArraySevenParam.add(temParm.getDbScl());
        }
        if(temFitParm.getBValid()){
            mArrayHeightFittingParam = getArrayHeightFittingParam();
            mArrayHeightFittingParam.clear();
            // Stored order is A0 to A5, then the fitting origin N and E.
            mArrayHeightFittingParam.add(temFitParm.getDbA0());
            mArrayHeightFittingParam.add(temFitParm.getDbA1());
            mArrayHeightFittingParam.add(temFitParm.getDbA2());
            mArrayHeightFittingParam.add(temFitParm.getDbA3());
            mArrayHeightFittingParam.add(temFitParm.getDbA4());
            mArrayHeightFittingParam.add(temFitParm.getDbA5());
            mArrayHeightFittingParam.add(temFitParm.getDbN());
            mArrayHeightFittingParam.add(temFitParm.getDbE());
        }
        if(temParm4.getBValid()){
            mArrayFourParam = getArrayFourParam();
            mArrayFourParam.clear();
            mArrayFourParam.add(temParm4.getDbN());
            mArrayFourParam.add(temParm4.getDbE());
            mArrayFourParam.add(temParm4.getDbRot());
            mArrayFourParam.add(temParm4.getDbScl());
            // A four-parameter scale outside 0.95 to 1.05, e.g. 1.06, needs the user to confirm
            // before returning; a scale of 1.02 returns at once. If the user does not confirm, the
            // screen stays open.
            if(temParm4.getDbScl()>1.05||temParm4.getDbScl()<0.95){
                SimpleInputDialog dialog = new SimpleInputDialog(ToolCustomCalculateTransformParamActivity.this, getString(R.string.DialogTip), getString(R.string.FourParamCalculateErrorTips), new SimpleInputDialog.OnInputListener() {
                    @Override
                    public void onCompleteInput(String result) {
                        setResult(temParm,temParm4,temFitParm);
                    }
                });
                dialog.setEdiable(false);
                dialog.show();
            }else{
                setResult(temParm,temParm4,temFitParm);
            }
        }else {
            setResult(temParm,temParm4,temFitParm);
        }
    }

    @Override
    public void finish() {
        String strFileName = ProjectManage.GetInstance().GetConfigDataDirectory();
        strFileName += "/TransformPar.ini";
        mParameterCalculate.SaveasFile(strFileName);

        super.finish();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_tool_custom_calculate_seven_param;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result returns before reaching super.onActivityResult.
        if (data == null) {
            return;
        }
        // Requests 100 (add) and 101 (edit) both return a point as the six coordinate extras; the
        // point name is not read from the bundle.
        if (requestCode == 100 && resultCode == RESULT_OK || requestCode == 101 && resultCode == RESULT_OK) {
            ControlCoordPar temCoordPar = new ControlCoordPar();
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            temCoordPar.setDSourceB(bundle.getDouble("ItemResultSourceB"));
            temCoordPar.setDSourceL(bundle.getDouble("ItemResultSourceL"));
            temCoordPar.setDSourceH(bundle.getDouble("ItemResultSourceH"));
            temCoordPar.setDKnownN(bundle.getDouble("ItemResultKnownN"));
            temCoordPar.setDKnownE(bundle.getDouble("ItemResultKnownE"));
            temCoordPar.setDKnownH(bundle.getDouble("ItemResultKnownH"));
            // Residuals are reset to 0 and both use flags set to true, so an added or edited point
            // always takes part in both plane and height fitting.
            temCoordPar.setDHrms(0);
            temCoordPar.setDVrms(0);
            temCoordPar.setBUseHeight(true);
            temCoordPar.setBUsePlane(true);
            if (requestCode == 101) {
                mParameterCalculate.SetAt(mSelectIndex,temCoordPar);
            }
            if (requestCode == 100) {
                mParameterCalculate.Add(temCoordPar);
            }
            mDataFragment.refresh();
        }else if(requestCode == 102 && resultCode == RESULT_OK){

            // A fresh config is filled from the settings result; the value returned by
            // GetConvertConfigPar on the next line is not used. Fields not set below keep
            // ConvertConfigPar's defaults.
            ConvertConfigPar tmpConvertPar = new ConvertConfigPar();
            mParameterCalculate.GetConvertConfigPar();

            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            int nTmpConvertType = bundle.getInt("ConvertType");
            // The fitting type is read only for conversion types 0 and 1, and UseAssign only for
            // 1. For type 2, the seven-parameter label, both keep their defaults.
            if(nTmpConvertType==0)
                tmpConvertPar.setNNiheType(bundle.getInt("NiheType"));
            else if(nTmpConvertType==1){
                tmpConvertPar.setNNiheType(bundle.getInt("NiheType"));
                tmpConvertPar.setBUseAssign(bundle.getBoolean("UseAssign"));
            }

            tmpConvertPar.setNConvertType(nTmpConvertType);

            // These limits are the thresholds limitTip compares residuals against after the next
            // calculation.
            tmpConvertPar.setDLimitH(bundle.getDouble("LimitH"));
            tmpConvertPar.setDLimitV(bundle.getDouble("LimitV"));

            tmpConvertPar.setNAssigeType(0);//不适用平滑

            mParameterCalculate.SetConvertConfigPar(tmpConvertPar);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the title-bar buttons and builds the pages. The order matters: the lists are filled,
     * then the pager is bound to them, then the calculator is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.CountToolTransformParameterTitle);
        getImg2().setImageResource(R.drawable.ic_setting);
        getImg().setImageResource(R.drawable.mm_title_btn_menu_normal2);
        //坐标设置
        getImg2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen receives the current settings and the display name and
                // returns its choices with request 102.
                ConvertConfigPar tmpConvertPar = new ConvertConfigPar();
                tmpConvertPar = mParameterCalculate.GetConvertConfigPar();

                Intent intent = new Intent(ToolCustomCalculateTransformParamActivity.this, ToolCustomCalculateTransformParameterSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("CoordSystemName", mstrCoordSystemName);
                bundle.putInt("NiheType", tmpConvertPar.getNNiheType());
                bundle.putBoolean("UseAssign", tmpConvertPar.getBUseAssign());
                bundle.putInt("ConvertType", tmpConvertPar.getNConvertType());
                bundle.putDouble("LimitV", tmpConvertPar.getDLimitV());
                bundle.putDouble("LimitH", tmpConvertPar.getDLimitH());
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
            }
        });
        //导入导出
        getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entries must stay in this order, because onFileOptionListener acts on their
                // positions.
                ArrayList<String> data = new ArrayList<>();
                data.clear();
                data.add(getString(R.string.skin_input_data));
                data.add(getString(R.string.skin_output_data));
                data.add(getString(R.string.skin_remove_data));
                new SimpleListSelectDialog(ToolCustomCalculateTransformParamActivity.this, getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, data, -1,
                        onFileOptionListener).show();
            }
        });

        // Titles and fragments must be added in matching order before initView hands both lists to
        // the adapter.
        setFragmentTitles();

        setFragments();

        initView();
        initData();
    }


    public void setFragmentTitles() {
        title.add(getString(R.string.calculate));
        title.add(getString(R.string.skinResult));
    }

    /**
     * Creates the two pages and routes their actions. Add uses request 100, an item tap opens
     * optionDialog, calculate runs calculateParameter, and the result tab's save runs
     * useCalculateParameter.
     */
    public void setFragments() {
        mDataFragment = new ToolCustomCalculateTransformParamDataFragment();
        mResultFragment = new ToolCustomCalculateTransformParamResultFragment();
        fragments.add(mDataFragment);
        fragments.add(mResultFragment);
        mDataFragment.setOnOptionListener(new ToolCustomCalculateTransformParamDataFragment.OnOptionListener() {
            @Override
            public void onAdd() {
                ToolCustomAddCalculateSevenParameterActivity.start(ToolCustomCalculateTransformParamActivity.this, 100);
            }

            @Override
            public void onItemClick(int index) {
                optionDialog(index);
            }

            @Override
            public void onCalculate() {
                calculateParameter();
            }
        });
        mResultFragment.setOnOptionListener(new ToolCustomCalculateTransformParamResultFragment.OnOptionListener() {
            @Override
            public void onSave() {
                useCalculateParameter();
            }
        });
    }
}
