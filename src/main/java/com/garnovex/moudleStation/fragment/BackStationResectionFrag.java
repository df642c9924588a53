/*
 * Drives the station resection input screen, where the user builds a list of known points and then
 * measures or computes a station from them. Points come from an existing-point picker or a
 * create-point dialog. Each added point is appended to the static lists in ControlGlobalConstant
 * and gets a row in the activity-scoped StationRectionViewModel, which the child
 * BackStationResectionListFrag shares. The measuring screen (StationResectionAddPointAct) fills
 * the survey lists, and EventBus callbacks then re-run the calculation. With type 1 the add
 * controls are hidden and a tips text alternates with the list, depending on received results.
 */
package com.garnovex.moudleStation.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.widget.CreatePointView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.componentthirdfram.interfaces.IDialogSourceService;
import com.garnovex.componentthirdfram.interfaces.OnMultiSelectListener;
import com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener;
import com.garnovex.moudleStation.R;
import com.garnovex.moudleStation.activity.StationResectionAddPointAct;
import com.garnovex.moudleStation.view.StationRectionViewModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BackStationResectionFrag extends Fragment {

    /**
     * Mode flag read from the arguments: 1 hides the add button and switches between tips and
     * list, and any other value uses the normal editing layout.
     */
    private int type = 0;
    /**
     * Inflated once and cached, so a repeated onCreateView returns the same view without
     * rebuilding listeners or registering with EventBus again.
     */
    private View mRootView;


    protected TextView btnAddPoint;
    protected TextView btSurvey;
    private TextView tvTips;
    private IDialogSourceService dialogService;
    private View flResectionList;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the list fragment
     * uses for its rows.
     */
    StationRectionViewModel viewModel;

    /**
     * Clears the shared lists through reClearList and fills them with five fixed input points
     * paired with five observations. Each pair has matching iResID 1 to 5, so index i of both
     * lists refers to the same point. Does nothing in type 1.
     */
    private void addTestData1()
    {
        if(type == 1){
            return;
        }
        ControlGlobalConstant.reClearList();

        SurveyData.PointStruct StationPt1 =  new SurveyData.PointStruct();
        StationPt1.Pt = "1";
        StationPt1.Cd = "";
        StationPt1.N = 7.1623;
        StationPt1.E = -0.0043;
        StationPt1.Z = -0.3728;
        StationPt1.iResID = 1;
        ControlGlobalConstant.mInputPointList.add(StationPt1);

        SurveyData.RawStruct raw1 = new SurveyData.RawStruct();
        raw1.bFlag = 0;
        raw1.ha = ControlGlobalConstant.DegreedTosecond(359.96622);
        raw1.va = ControlGlobalConstant.DegreedTosecond(357.01992);
        raw1.sd = 7.1717;
        raw1.cI = 1;
        raw1.Prism = 0.0;
        raw1.iResID = 1;
        ControlGlobalConstant.mSurveyPointList.add(raw1);

        SurveyData.PointStruct StationPt2 =  new SurveyData.PointStruct();
        StationPt2.Pt = "2";
        StationPt2.Cd = "";
        StationPt2.N = 26.5276;
        StationPt2.E = -17.8028;
        StationPt2.Z = -1.0370;
        StationPt2.iResID = 2;
        ControlGlobalConstant.mInputPointList.add(StationPt2);

        SurveyData.RawStruct raw2 = new SurveyData.RawStruct();
        raw2.bFlag = 0;
        raw2.ha = ControlGlobalConstant.DegreedTosecond(326.13400);
        raw2.va = ControlGlobalConstant.DegreedTosecond(358.14111);
        raw2.sd = 31.9654 ;
        raw2.cI = 1;
        raw2.Prism = 0.0;
        raw2.iResID = 2;
        ControlGlobalConstant.mSurveyPointList.add(raw2);

        SurveyData.PointStruct StationPt3 =  new SurveyData.PointStruct();
        StationPt3.Pt = "3";
        StationPt3.Cd = "";
        StationPt3.N = 46.2303;
        StationPt3.E = -37.5266;
        StationPt3.Z = -1.3563;
        StationPt3.iResID = 3;
        ControlGlobalConstant.mInputPointList.add(StationPt3);

        SurveyData.RawStruct raw3 = new SurveyData.RawStruct();
        raw3.bFlag = 0;
        raw3.ha = ControlGlobalConstant.DegreedTosecond(320.93258);
        raw3.va = ControlGlobalConstant.DegreedTosecond(358.669467);
        raw3.sd = 59.5594;
        raw3.cI = 1;
        raw3.Prism = 0.0;
        raw3.iResID = 3;
        ControlGlobalConstant.mSurveyPointList.add(raw3);

        SurveyData.PointStruct StationPt4 =  new SurveyData.PointStruct();
        StationPt4.Pt = "4";
        StationPt4.Cd = "";
        StationPt4.N = 23.5233;
        StationPt4.E = -24.3402;
        StationPt4.Z = -1.372;
        StationPt4.iResID = 4;
        ControlGlobalConstant.mInputPointList.add(StationPt4);

        SurveyData.RawStruct raw4 = new SurveyData.RawStruct();
        raw4.bFlag = 0;
        raw4.ha = ControlGlobalConstant.DegreedTosecond(314.02208);
        raw4.va = ControlGlobalConstant.DegreedTosecond(357.67844);
        raw4.sd = 33.8769;
        raw4.cI = 1;
        raw4.Prism = 0.0;
        raw4.iResID = 4;
        ControlGlobalConstant.mSurveyPointList.add(raw4);

        SurveyData.PointStruct StationPt5 =  new SurveyData.PointStruct();
        StationPt5.Pt = "5";
        StationPt5.Cd = "";
        StationPt5.N = -3.0252;
        StationPt5.E = -11.6551;
        StationPt5.Z = 2.1291;
        StationPt5.iResID = 5;
        ControlGlobalConstant.mInputPointList.add(StationPt5);

        SurveyData.RawStruct raw5 = new SurveyData.RawStruct();
        raw5.bFlag = 0;
        raw5.ha = ControlGlobalConstant.DegreedTosecond(255.44906);
        raw5.va = ControlGlobalConstant.DegreedTosecond(10.02728);
        raw5.sd = 12.2282;
        raw5.cI = 1;
        raw5.Prism = 0.0;
        raw5.iResID = 5;
        ControlGlobalConstant.mSurveyPointList.add(raw5);
    }

    /**
     * Answers the source dialog that the add button opens. Index 0 opens a multi-select of stored
     * points and index 1 opens the create-point dialog.
     */
    OnSelectSourceListener onSelectSourceListener = new OnSelectSourceListener() {
        // 0: select existing points, 1: create a new point
        @Override
        public void onSelect(int index){
            if(index == 0)
            {
                dialogService.setOnClickSelectPoints(new OnMultiSelectListener() {
                    @Override
                    public void OnMultiSelect(List<ContentValues> points, List<Integer> indexList) {
                        // Each selected row is appended in turn. iResID is taken before the add,
                        // so it equals the point's 1-based position: with 2 points already
                        // present, the next one gets 3. One view-model row is added per point,
                        // which keeps resectionBeans the same length as mInputPointList.
                        for(int iii = 0; iii < indexList.size(); iii++)
                        {
                            ContentValues values = points.get(indexList.get(iii).intValue());
                            SurveyData.PointStruct mInputPoint =  new SurveyData.PointStruct();
                            mInputPoint.Pt = PointManager.getInstance(getActivity()).getPointName(values);
                            mInputPoint.Cd = PointManager.getInstance(getActivity()).getPointCode(values);
                            mInputPoint.N = PointManager.getInstance(getActivity()).getX(values);
                            mInputPoint.E = PointManager.getInstance(getActivity()).getY(values);
                            mInputPoint.Z = PointManager.getInstance(getActivity()).getZ(values);
                            mInputPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
                            SurveyData.SurveyPoint inputPoint = contentValuesToSurveyPoint(values);
                            ControlGlobalConstant.mMultiInputPointList.add(inputPoint);
                            ControlGlobalConstant.mInputPointList.add(mInputPoint);
                            viewModel.addResectionBeanNew();
                        }
                    }
                }, getActivity(), ControlGlobalConstant.mMultiInputPointList.size());
            }
            else if(index == 1)
            {
                showCreatePointDialog();
            }
        }
    };

    /**
     * Reads the stored coordinates and name by their column keys. A value stored under another
     * type, such as a String, makes the Double cast throw ClassCastException.
     */
    final SurveyData.SurveyPoint contentValuesToSurveyPoint(ContentValues values1)
    {
        SurveyData.SurveyPoint point1 = new SurveyData.SurveyPoint();
        point1.N = (Double) values1.get("geo_x");
        point1.E = (Double) values1.get("geo_y");
        point1.Z = (Double) values1.get("geo_z");
        point1.pointName = (String) values1.get("PointName");
        return  point1;
    }

    /**
     * The created dialog is handed to dialogService, so the service can close it after the
     * create-point view reports a point.
     */
    private void showCreatePointDialog()
    {
        CreatePointView createLineView = new CreatePointView( getActivity(), onCreateBackPointListener);
        Dialog dialog1 = DialogFactory.createDialog(getActivity(), dialogService.returnCreatePointView(), createLineView, Gravity.CENTER);
        dialogService.setDialog(dialog1);
        dialog1.show();
    }

    /**
     * Always false here, so the refresh handler never returns early in this class. A subclass can
     * override it to skip that handler.
     */
    public boolean isMulti(){
        return  false;
    }
    /**
     * Maximum number of input points the add button allows. The same limit appears in the toast
     * text.
     */
    public int getMaxNumber()
    {
        return 9;
    }
    /**
     * Saves the new point to the survey table first. If the save fails, nothing is added to the
     * lists or the view model, so the table and the lists never disagree about a created point.
     */
    CreatePointView.OnCreatePointListener  onCreateBackPointListener = new CreatePointView.OnCreatePointListener() {

        @Override
        public void onCreatePoint(SurveyData.SurveyPoint point) {
            String pointTable = "";
            boolean bJudge = PointManager.getInstance(getActivity()).savePointInfoToSurveyTable( point.pointName,
                    point.pointCode,
                    pointTable, SurveyPointType.type_input_point, point.N, point.E, point.Z);
            if (!bJudge) {
                return;
            }

            SurveyData.PointStruct mInputPoint =  new SurveyData.PointStruct();
            mInputPoint.Pt = point.pointName;
            mInputPoint.Cd = point.pointCode;
            mInputPoint.N = point.N;
            mInputPoint.E = point.E;
            mInputPoint.Z = point.Z;
            // 1-based position after the add, as in the picker path.
            mInputPoint.iResID = ControlGlobalConstant.mInputPointList.size() + 1;
            ControlGlobalConstant.mMultiInputPointList.add(point);
            ControlGlobalConstant.mInputPointList.add(mInputPoint);
            viewModel.addResectionBeanNew();


        }

    };
    /**
     * Requires mRootView to be inflated already, because every view here is looked up from it.
     */
    protected void initData()
    {
        tvTips = (TextView)mRootView.findViewById(R.id.tvTips);
        flResectionList = mRootView.findViewById(R.id.flResectionList);

        btnAddPoint = (TextView)mRootView.findViewById(R.id.btnAddPoint);
        // In type 1 only the tips text is shown. The list container and add button are hidden, so
        // no click listener is attached to the add button.
        if(type == 1){
            tvTips.setVisibility(View.VISIBLE);
            flResectionList.setVisibility(View.GONE);
            btnAddPoint.setVisibility(View.GONE);
        }else{
            btnAddPoint.setOnClickListener((view) -> {
                // Only the create-point source is enabled in the dialog. Its choice arrives in
                // onSelectSourceListener.
                if(ControlGlobalConstant.mInputPointList.size() == getMaxNumber()){
                    Toast.makeText(getActivity(),getResources().getString(R.string.resectionMaxNine),Toast.LENGTH_SHORT).show();
                    return ;
                }
                dialogService.showDialog(getActivity());
                dialogService.visibleCreate(true);
                dialogService.visibleInput(false);
                dialogService.visibleSurvey(false);
                dialogService.visibleGnss(false);
                dialogService.setSourceListener(onSelectSourceListener);
            });
        }

        btSurvey = (TextView)mRootView.findViewById(R.id.tvSurvey);
        btSurvey.setOnClickListener((view) -> {
            // Nothing can be measured without at least one input point.
            if( ControlGlobalConstant.mInputPointList.size() <= 0){
                Toast.makeText(getActivity(),getResources().getString(R.string.resectionAddPtFirst),Toast.LENGTH_SHORT).show();
                return;
            }

            // Every input point already has an observation in one of the survey lists. Measuring
            // again needs confirmation, and mSurveyPointList and mMultiSurveyPointList are cleared
            // before the measuring screen opens.
            if(ControlGlobalConstant.mInputPointList.size() == ControlGlobalConstant.mSurveyPointList.size() ||
                    ControlGlobalConstant.mInputPointList.size() == ControlGlobalConstant.mMultiSurveyPointList.size()){
                SimpleInputDialog resectionDialog = new SimpleInputDialog(getActivity(), getString(com.peldeno.custombasicui.R.string.DialogTip), getString(R.string.resectionResurvey), s -> {
                    ControlGlobalConstant.mSurveyPointList.clear();
                    ControlGlobalConstant.mMultiSurveyPointList.clear();
                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), StationResectionAddPointAct.class);
                    startActivity(intent);
                });
                resectionDialog.setEdiable(false);
                resectionDialog.setMultiLine(2);
                resectionDialog.show();
                return;
            }

            // Not every point has an observation yet, so the measuring screen opens directly and
            // the existing observations are kept.
            Intent intent = new Intent();
            intent.setClass(requireActivity(), StationResectionAddPointAct.class);
            startActivity(intent);

        });

        View CalculateButton = mRootView.findViewById(R.id.tvCalculate);
        CalculateButton.setOnClickListener(view -> {
            // Point-change is cleared before an explicit calculation. The refresh handler sets it
            // to true for calculations it triggers.
            viewModel.setPointChange(false);
            onCalculate();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the dialog service receives results from screens it opened on behalf of
        // this fragment.
        dialogService.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The view model runs the calculation and calls the lambda to open the result screen with
     * request code 123. In type 1 the tips text then shows viewModel.message as it stands when
     * onCalculate returns.
     */
    public void onCalculate() {
        viewModel.onCalculate(requireActivity(), () -> ARouter.getInstance().build("/MoudleStation/StationRectionResultActivity").navigation(requireActivity(), 123));
        if(type == 1)
        {
            tvTips.setText(viewModel.message);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read on every call, so a fragment the system recreates gets back the type that
            // setType stored.
            type = getArguments().getInt("type", 0);
        }
        if( null == mRootView)
        {
            IBaseService stationRectionServiceProvider= ImlProviderCreator.getStationRectionServiceProvider();
            dialogService = ImlProviderCreator.getDialogSourceProvider();
            // The layout id comes from the service provider, and that provider is given the root
            // view afterwards to apply its own customization.
            mRootView = inflater.inflate(stationRectionServiceProvider.getRootViewID(), null);
            // The list fragment gets the same type, so setType must be called before this view is
            // created. A restored list fragment is kept.
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(R.id.flResectionList, new BackStationResectionListFrag().setType(type)).commit();
            }
            viewModel = new ViewModelProvider(requireActivity()).get(StationRectionViewModel.class);
            stationRectionServiceProvider.setRootView(mRootView);
            stationRectionServiceProvider.customizationMethod(getActivity());
            initData();
            // The guard avoids registering twice. Unregistering happens in onDestroy.
            if(!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reacts to refresh events with IDs 2, 3 or 4. If the survey list already has at least as many
     * entries as the input list, nothing is recomputed. Otherwise the point-change flag is set,
     * and the calculation runs for IDs 2 and 3 but not for ID 4.
     */
    public void onEventMainThread(EventRegister.RefreshActivityCallBack event) {
        if(event != null) {
            if(isMulti()){
                return;
            }
            if ( event.getID() == 2 ||  event.getID() == 4 ||  event.getID() == 3) {
                if(ControlGlobalConstant.mSurveyPointList.size() >= ControlGlobalConstant.mInputPointList.size()){
                    return;
                }
                viewModel.setPointChange(true);
                if (event.getID() != 4) {
                    onCalculate();
                }
            }

        }
    }

    /**
     * Returns this so it can be chained when the fragment is created and added in a single
     * expression.
     */
    public BackStationResectionFrag setType(int type) {
        this.type = type;
        // Kept in the arguments too, so a fragment the system makes again has the same type.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
        return this;
    }

    /**
     * Only in type 1. A receive with a null point shows the view model's message in place of the
     * list, and a non-null point shows the list again.
     */
    public void onEventMainThread(SurveyData.SurveyRecive receive) {
        if(type != 1){
            return;
        }
        if(receive.getPoint() == null){
            tvTips.setText(viewModel.message);
            tvTips.setVisibility(View.VISIBLE);
            flResectionList.setVisibility(View.GONE);
        }else {
            tvTips.setVisibility(View.GONE);
            flResectionList.setVisibility(View.VISIBLE);
        }

    }
}
