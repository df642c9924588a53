/*
 * Shows the stakeout work on an osmdroid map and builds the map only once the fragment is lazily
 * loaded. lazyLoad shows a loading dialog that can be cancelled. It then runs an RxJava observable
 * that sleeps on an io thread, emits once, and later completes on the main thread. onNext creates
 * controlLayer, draws the road layers and replays any queued points. onComplete redraws the road
 * lines and closes the dialog. Points from the shared StakeoutViewModel's LiveData go through
 * initObserve, which queues them in pointLists while controlLayer is still null. onDestroy saves
 * the map centre and zoom and disposes the subscription.
 */
package com.garnovex.moudleStakeout.fragment;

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
import com.peldeno.viewmodel.StakeoutViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.road.StakeCoordinate;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;

@Route(path = "/MoudleStakeout/StakeoutGraphicsFragment")
public class StakeoutGraphicsFragment extends LazyLoadFragment {

    /**
     * Passed unchanged to createLine for every shown point; this class never assigns it another
     * value.
     */
    private boolean mbCenter = false;

    private MapView mapView;
    private View rootView;

    private SkinMapControlLayer controlLayer;

    /**
     * Holds the loading observable built in lazyLoad; the disposable captured in onSubscribe is
     * what onDestroy actually disposes.
     */
    private Observable subscription;
    private Disposable subscriptionDisposable;
    private StakeCoordinate tempCurveNode;
    /**
     * Taken from the "extra_data" intent array. Index 0 is added to East coordinates and index 1
     * to North coordinates; it defaults to {0, 0}. It stays null unless initLayer found a road
     * file, which onResume checks.
     */
    private double[] offests;

    private ImageView mImageViewCenter;

    private ImageView ivLayer;

    private StakeoutViewModel stakeoutViewModel;

    /**
     * Created in onCreateView before the LiveData observers are registered. It buffers points that
     * arrive before lazyLoad has created controlLayer, and is emptied after they are replayed.
     */
    private List<SurveyData.SurveyPoint> pointLists;

    public StakeoutGraphicsFragment() {
    }

    /**
     * Always loads database data. Road lines and the road target are drawn only when
     * RoadStakeManage has a non-empty stake road file. A type of 13 skips the target. Example:
     * curve node N 1000, E 500 with offsets {2, 3} places the target at N 1003, E 502.
     */
    private void initLayer(int type) {
        controlLayer.initDatabaseData(getActivity());
        if (!TextUtils.isEmpty(RoadStakeManage.GetInstance().getStakeRoadFile())) {
            tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
            offests = getActivity().getIntent().getDoubleArrayExtra("extra_data");
            if (offests == null)
                offests = new double[]{0, 0};
            controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
            if (type != 13)
                controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), tempCurveNode.getNorth() + offests[1], tempCurveNode.getEast() + offests[0], tempCurveNode.getHeight());
        }
    }

    /**
     * Must run before initLayer and any drawing in initObserve, because it is what creates
     * controlLayer and attaches it to mapView. It also wires the centre, zoom-all and
     * layer-manager buttons.
     */
    private void initUI() {
        controlLayer = new SkinMapControlLayer();
        controlLayer.initMap(mapView, getActivity());

        mImageViewCenter = (ImageView) rootView.findViewById(R.id.imageViewCenter);
        mImageViewCenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                controlLayer.mapCenter(getActivity().getApplicationContext());
            }
        });

        //zoomall
        View imageViewZoom = rootView
                .findViewById(R.id.imageViewZoom);
        imageViewZoom.setOnClickListener(view -> {
            BaseLayerControlManager.getInstance(getActivity()).zoomAll();
        });

        //加载图层
        ivLayer = (ImageView) rootView.findViewById(R.id.ivLayer);
        ivLayer.setOnClickListener(view -> {
            MapLayerManageActivity.start(getActivity());
            isViewCreated = true;
        });
    }

    /**
     * Reapplies the OSM loading setting each time the fragment becomes visible. It does nothing
     * until lazyLoad has created controlLayer.
     */
    @Override
    public void fragChangeToVisible() {
        if (controlLayer != null && mapView != null) {
            controlLayer.setOSMCanLoad(mapView, ProgramConfigWrapper.GetInstance(getActivity()).getOsmCanLoad());
        }

    }

    public SkinMapControlLayer getControlLayer() {
        return controlLayer;
    }

    /**
     * Routes a point by its description, which the LiveData observers set. "StakeoutPoint" draws a
     * stakeout target, and "ShowPoint" draws a line using mbCenter. Before controlLayer exists,
     * the point is only queued.
     */
    public void initObserve(SurveyData.SurveyPoint point) {
        if (controlLayer == null && pointLists != null) {
            pointLists.add(point);
            return;
        }
        // compareTo returning 0 means an exact, case-sensitive match; any other description draws
        // nothing.
        if (point.getDescription().compareTo("StakeoutPoint") == 0) {
            controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), point.N, point.E, point.Z);
        }

        if (point.getDescription().compareTo("ShowPoint") == 0) {
            controlLayer.createLine(getActivity().getApplicationContext(), mbCenter, point.N, point.E, point.Z);
        }
    }

    @Override
    public void lazyLoad() {
        // The dialog cannot be closed with the back key. Cancelling it stops the base-layer load
        // and dismisses it.
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.showCancel();
        doDialog.setOnClickCancelListener(view -> {
            BaseLayerControlManager.getInstance(getActivity()).stopLoadLayer();
            doDialog.dismiss();
        });
        doDialog.show(getString(R.string.tip_loading_basemap));

        // Emits once after about 300 ms and completes about 500 ms later, both delivered on the
        // main thread. An interrupted sleep is only logged, and emission continues.
        subscription = Observable.create(emitter -> {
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
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscription.subscribe(new io.reactivex.Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        subscriptionDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Order matters: controlLayer must exist before initLayer, mapCenter and
                        // the replayed initObserve calls use it. The replay now draws directly
                        // because controlLayer is no longer null.
                        initUI();

                        // Defaults to 0 when the intent has no "extra_stakeout" extra; initLayer
                        // treats 13 as the case without a road target.
                        int type = getActivity().getIntent().getIntExtra("extra_stakeout", 0);
                        initLayer(type);
                        controlLayer.mapCenter(getActivity().getApplicationContext());
                        for (SurveyData.SurveyPoint point :
                                pointLists) {
                            initObserve(point);
                        }
                        // Cleared so the queued points are not drawn a second time.
                        pointLists.clear();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs about 500 ms after onNext and redraws the road lines with the same
                        // offsets before closing the loading dialog.
                        controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
                        doDialog.dismiss();
                    }
                });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout, data binding and StakeoutViewModel all come from the stakeout graphics
        // provider. The observers are bound to this fragment's lifecycle, and each tags its
        // point's description so initObserve knows whether to draw a target or a line.
        IBaseWithBindingService provider = ImlProviderCreator.getStakeoutGraphicsProvider();
        rootView = inflater.inflate(provider.getRootViewID(), container, false);
        provider.getDatabind(rootView);
        stakeoutViewModel = (StakeoutViewModel) provider.createViewModel(getActivity());

        mapView = rootView.findViewById(R.id.mapview);

        pointLists = new ArrayList<>();

        stakeoutViewModel.liveDataStakeoutP.observe(this, new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint point) {
                if (point == null)
                    return;
                point.setDescription("StakeoutPoint");
                initObserve(point);
            }
        });

        stakeoutViewModel.liveDataShow.observe(this, new Observer<SurveyData.SurveyPoint>() {
            @Override
            public void onChanged(SurveyData.SurveyPoint point) {
                if (point == null)
                    return;
                point.setDescription("ShowPoint");
                initObserve(point);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stores the final map centre and zoom. The zoom is cut to an int, so 15.7 is saved as 15.
        IGeoPoint endPoint = mapView.getMapCenter();
        ProgramConfigWrapper.GetInstance(null)
                .setCenterCoordAndZoomLevel(endPoint.getLatitude(),
                        endPoint.getLongitude(),
                        (int) mapView.getZoomLevelDouble());
        if (controlLayer != null) {
            controlLayer.onfinish();
        }

        // Signals BaseLayerControlManager to interrupt layer work before the loading subscription
        // is disposed.
        BaseLayerControlManager.getInstance(getActivity()).setInterrupte(true);
        if (subscription != null) {
            subscription.unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
        if (subscriptionDisposable != null) {
            subscriptionDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both redraws happen only after lazyLoad has created controlLayer. Road lines also need
        // offests, which is set only when a road file was present.
        if (controlLayer != null)
            CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
        if (controlLayer != null && getActivity() != null && offests != null) {
            controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
        }
    }

}
