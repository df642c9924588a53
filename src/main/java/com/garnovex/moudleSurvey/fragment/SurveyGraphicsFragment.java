/*
 * Draws the survey and stakeout map and feeds it points from a shared view model. onCreateView
 * inflates the layout supplied by the stakeout graphics provider and observes two LiveData
 * streams. Each point is tagged "StakeoutPoint" or "ShowPoint" and routed through initObserve.
 * Until lazyLoad has built the map control layer, those points wait in pointLists. lazyLoad shows
 * a loading dialog and waits on an io thread, then on the main thread builds the UI and road
 * layers, replays the waiting points and redraws the road lines. onDestroy stores the map center
 * and zoom in the program config and disposes the pending load.
 */
package com.garnovex.moudleSurvey.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.LazyLoadFragment;
import com.peldeno.ui.activity.base.MapLayerManageActivity;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.utils.methods.RoadStakeManage;
import com.peldeno.utils.methods.SkinMapControlLayer;
import com.peldeno.viewmodel.GraphViewModel;
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.road.StakeCoordinate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;

@Route(path = "/MoudleSurvey/SurveyGraphicsFragment")
public class SurveyGraphicsFragment extends LazyLoadFragment {

    private MapView mapView;
    private SkinMapControlLayer controlLayer;
    /**
     * Never changed in this class; it is passed as is to createLine for each ShowPoint.
     */
    private boolean mbCenter = false;
    private Observable<Integer> subscription;
    private Disposable disposable;
    private View rootView;
    private ImageView mImageViewCenter;
    /**
     * Holds points that arrive before controlLayer exists. It is created in onCreateView before
     * the observers are registered, then replayed and cleared in lazyLoad.
     */
    private List<SurveyData.SurveyPoint> pointLists;
    private GraphViewModel graphViewModel;
    /**
     * Road offsets from the intent's "extra_data": index 0 is added to east and index 1 to north.
     * It stays null when no road file is set.
     */
    private double[] offests;
    private StakeoutViewModel stakeoutViewModel;
    private StakeCoordinate tempCurveNode;
    private ImageView ivLayer;

    /**
     * Does road work only when RoadStakeManage has a road file, and defaults the offsets to {0, 0}
     * when the intent has none. For a curve node at N 1000, E 500 with offsets {2, -1}, the target
     * is placed at N 999, E 502 with the node's height. When nType is 13 the road lines are drawn
     * but no stakeout target is made.
     */
    private void initLayer(int nType) {
        controlLayer.initDatabaseData(getActivity());

        if (!TextUtils.isEmpty(RoadStakeManage.GetInstance().getStakeRoadFile())) {
            tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
            offests = getActivity().getIntent().getDoubleArrayExtra("extra_data");
            if (offests == null)
                offests = new double[]{0, 0};
            if (offests != null) {
                controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
                if (nType != 13)
                    controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), tempCurveNode.getNorth() + offests[1], tempCurveNode.getEast() + offests[0], tempCurveNode.getHeight());
            }
        }
    }

    /**
     * Creating controlLayer here switches initObserve from holding points to drawing them, so it
     * must run before the replay in lazyLoad's onNext.
     */
    private void initUI() {
        controlLayer = new SkinMapControlLayer();
        controlLayer.initMap(mapView, getActivity());

        graphViewModel = new GraphViewModel(getContext(),mapView);

        graphViewModel.initImageView(
                rootView.findViewById(R.id.ivLigature),
                rootView.findViewById(R.id.ivLineDelete)
        );

        mImageViewCenter = rootView.findViewById(R.id.imageViewCenter);
        mImageViewCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.mapCenter(getActivity().getApplicationContext());
            }
        });

        rootView.findViewById(R.id.imageViewZoom).setOnClickListener(view -> {
            BaseLayerControlManager.getInstance(getActivity()).zoomAll();
        });

        ivLayer = rootView.findViewById(R.id.ivLayer);
        ivLayer.setOnClickListener(view->{
            MapLayerManageActivity.start(getActivity());
            isViewCreated = true;
        });

    }

    @Override
    public void fragChangeToVisible() {
        // Both are null until onCreateView and lazyLoad have run. Each time the fragment becomes
        // visible, the OSM online-load setting is reread from the program config and applied.
        if (controlLayer != null && mapView != null)
            controlLayer.setOSMCanLoad(mapView, ProgramConfigWrapper.GetInstance(getActivity()).getOsmCanLoad());
    }

    /**
     * Returns null until lazyLoad's onNext has run initUI.
     */
    public SkinMapControlLayer getControlLayer() {
        return controlLayer;
    }

    /**
     * Matches the description exactly: "StakeoutPoint" places a stakeout target and "ShowPoint"
     * extends the drawn line. Once the layer exists, any other description is ignored.
     */
    public void initObserve(SurveyData.SurveyPoint bean) {
        if (controlLayer == null && pointLists != null) {
            pointLists.add(bean);
        } else {
            if (bean.getDescription().compareTo("StakeoutPoint") == 0) {
                controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), bean.N, bean.E, bean.Z);
            }
            if (bean.getDescription().compareTo("ShowPoint") == 0) {
                controlLayer.createLine(getActivity().getApplicationContext(), mbCenter, bean.N, bean.E, bean.Z);
            }
        }
    }

    @Override
    public void lazyLoad() {
        // Cancelling the dialog stops basemap layer loading, and the back key is disabled so it
        // does not close the dialog.
        DoDialog dialog = new DoDialog(getActivity());
        dialog.showCancel();
        dialog.setOnClickCancelListener(view -> {
            BaseLayerControlManager.getInstance(getActivity()).stopLoadLayer();
            dialog.dismiss();
        });
        dialog.enableKeyBack(false);
        dialog.show(getString(R.string.tip_loading_basemap));

        // Emits once after 300 ms and completes after another 500 ms.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                emitter.onNext(0);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                emitter.onComplete();
            }
        });
        // Runs the waits on an io thread and delivers results on the main thread, where the map
        // views are touched. Disposing the subscription also dismisses the dialog.
        subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(dialog::dismiss);
        subscription.subscribe(new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Integer i) {
                // Order matters: initUI creates controlLayer, initLayer then uses it for road
                // data, and only after that can the held points be drawn.
                initUI();
                //其他模块传递过来的参数
                int nType = getActivity().getIntent().getIntExtra("extra_stakeout", 0);
                initLayer(nType);
                controlLayer.mapCenter(getActivity().getApplicationContext());
                for (SurveyData.SurveyPoint bean : pointLists) {
                    initObserve(bean);
                }
                // Clearing after the replay leaves pointLists empty, and later points skip it
                // because controlLayer is now set.
                pointLists.clear();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // After the second pause, redraws the road lines with the same offsets and then
                // closes the loading dialog.
                controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
                dialog.dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The provider decides the layout, binding and view model. Inflating must come before
        // getDatabind, and the view model must exist before the observers below.
        IBaseWithBindingService service = ImlProviderCreator.getStakeoutGraphicsProvider();
        rootView = inflater.inflate(service.getRootViewID(), container, false);
        service.getDatabind(rootView);
        stakeoutViewModel = (StakeoutViewModel) service.createViewModel(getActivity());

        mapView = rootView.findViewById(R.id.mapview);

        pointLists = new ArrayList<>();

        // Both observers follow the fragment's lifecycle. Null values are skipped, and each
        // point's description is overwritten before routing.
        stakeoutViewModel.liveDataStakeoutP.observe(SurveyGraphicsFragment.this, new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint bean) {
                if (bean == null)
                    return;
                bean.setDescription("StakeoutPoint");
                initObserve(bean);
            }
        });

        stakeoutViewModel.liveDataShow.observe(SurveyGraphicsFragment.this, new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint bean) {
                if (bean == null)
                    return;
                bean.setDescription("ShowPoint");
                initObserve(bean);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stores the center latitude, longitude and zoom, with the zoom truncated to an int (15.7
        // becomes 15).
        IGeoPoint iGeoPoint = mapView.getMapCenter();

        ProgramConfigWrapper.GetInstance(null).setCenterCoordAndZoomLevel
                (iGeoPoint.getLatitude(), iGeoPoint.getLongitude(), (int) mapView.getZoomLevelDouble());
        if (controlLayer != null)
            controlLayer.onfinish();
        // Tells the shared layer manager to interrupt loading. Disposing the load subscription
        // then dismisses its dialog through doOnDispose.
        BaseLayerControlManager.getInstance(getActivity()).setInterrupte(true);
        if (disposable != null)
            disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // controlLayer is null before the first lazyLoad, so nothing reloads until the map has
        // been built. Road lines also need offsets, which exist only when a road file was set.
        if (controlLayer != null) {
            CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
        }

        if (controlLayer != null && getActivity() != null && offests != null) {
            controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
        }

        if (graphViewModel!=null){
            graphViewModel.reloadLayer();
        }
    }
}
