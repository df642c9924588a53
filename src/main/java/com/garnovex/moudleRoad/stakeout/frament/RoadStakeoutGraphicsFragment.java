/*
 * Shows road stakeout on an osmdroid map: road lines, the current stakeout target and lines
 * through measured points. The map is built lazily: lazyLoad shows a cancellable loading dialog,
 * and an RxJava source on an io thread waits, emits once and completes. The main-thread observer
 * then creates controlLayer, draws the layers chosen by the intent's "extra_stakeout" type and
 * replays queued events. Until controlLayer exists, onEventMainThread queues events in pointLists;
 * after that it draws them directly. onDestroy saves the map center and zoom, then releases the
 * layer, the loader and the subscription.
 */
package com.garnovex.moudleRoad.stakeout.frament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.LazyLoadFragment;
import com.peldeno.ui.activity.base.MapLayerManageActivity;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.utils.methods.RoadSectorStakeManage;
import com.peldeno.utils.methods.RoadStakeManage;
import com.peldeno.utils.methods.SkinMapControlLayer;
import com.peldeno.utils.methods.StakeoutPointManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.road.StakeCoordinate;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;

public class RoadStakeoutGraphicsFragment extends LazyLoadFragment {
    private View rootView;
    private MapView mapView;
    /**
     * True while the map follows new points. The center button sets it, any touch on the map
     * clears it, and createLine receives it.
     */
    private boolean mbCenter = false;
    private ImageView mImageViewCenter;
    private ImageView ivLayer;
    private ImageView imageViewZoom;
    /**
     * Events received before controlLayer exists; the first onNext replays them in arrival order
     * and then clears the list.
     */
    private List<SurveyData.SurveyRecive> pointLists;
    private SkinMapControlLayer controlLayer;
    private StakeCoordinate tempCurveNode;
    private Observable<Integer> subscription;
    private Disposable loadDisposable;
    private double offest = 0;
    /**
     * Offsets read from the intent's "extra_data"; index 0 is added to east and index 1 to north.
     */
    private double[] offests;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.skin_collect_activity_graph, container, false);
        mapView = (MapView) rootView.findViewById(R.id.mapview);
        pointLists = new ArrayList<>();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Loads database data, then adds layers by stakeout type. The road part runs only when a stake
     * road file is set. Type 7 forces zero offsets and type 13 draws road lines without a target.
     * Types 5 and 9 add the sector line and target, and types 7, 8 and 14 add the point target at
     * height 0.
     */
    private void initLayer(int type) {
        controlLayer.initDatabaseData(getActivity());

        if(!TextUtils.isEmpty(RoadStakeManage.GetInstance().getStakeRoadFile())) {
            tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
            offests = getActivity().getIntent().getDoubleArrayExtra("extra_data");
            if (offests==null || type==7){
                offests = new double[]{0,0};
            }
            if (offests!=null){
                controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
                if (type != 13){
                    // For example, a curve node at N 100, E 200 with extra_data {2, -1} puts the
                    // target at N 99, E 202.
                    controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), tempCurveNode.getNorth()+offests[1],
                            tempCurveNode.getEast() + offests[0], tempCurveNode.getHeight());
                }
            }
        }

        if (type == 5 || type == 9) {
            controlLayer.createSectorLinestring(getActivity().getApplicationContext());
            StakeCoordinate sectorCoordinate = RoadSectorStakeManage.GetInstance().getStakeCoordinae();
            controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), sectorCoordinate.getNorth(), sectorCoordinate.getEast(),
                    sectorCoordinate.getHeight());
        }

        if (type == 8 || type==7 || type == 14) {
            StakeCoordinate pointCoordinate = StakeoutPointManage.GetInstance().getStakeCoordinae();
            controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), pointCoordinate.getNorth(), pointCoordinate.getEast(),
                    0);
        }
    }

    @Override
    public void lazyLoad() {
        // The dialog ignores the back key. Cancel stops the basemap load through
        // BaseLayerControlManager and closes the dialog.
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.showCancel();
        doDialog.setOnClickCancelListener(view -> {
            BaseLayerControlManager.getInstance(getActivity()).stopLoadLayer();
            doDialog.dismiss();
        });
        doDialog.show(getString(R.string.tip_loading_basemap));
        (subscription = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> subscriber) {

                try {
                    // Waits 300 ms, emits one value that triggers map setup, then waits 500 ms
                    // before completing; an interrupt is only printed and the sequence goes on.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(0);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that onDestroy can dispose of this observer.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(Integer number) {
                        // initUI creates controlLayer here, so events arriving from now on draw
                        // directly; queued events are replayed below, after the layers are built
                        // and the map is centered.
                        initUI();
                        int type = getActivity().getIntent().getIntExtra("extra_stakeout", 0);
                        initLayer(type);
                        controlLayer.mapCenter(getActivity().getApplicationContext());
                        for (SurveyData.SurveyRecive recive : pointLists) {
                            onEventMainThread(recive);
                        }
                        pointLists.clear();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // On completion the road lines are drawn again with the offsets set by
                        // initLayer, and the loading dialog closes.
                        controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
                        doDialog.dismiss();
                    }
                });
    }

    @Override
    public void fragChangeToVisible() {
        // Each time the fragment becomes visible, applies the configured OSM load setting once the
        // map and the layer exist.
        if (controlLayer != null && mapView != null) {
            controlLayer.setOSMCanLoad(mapView, ProgramConfigWrapper.GetInstance(getActivity()).getOsmCanLoad());
        }
    }

    private void initUI() {
        controlLayer = new SkinMapControlLayer();
        controlLayer.initMap(mapView, getActivity());

        imageViewZoom = (ImageView) rootView.findViewById(R.id.imageViewZoom);
        imageViewZoom.setOnClickListener(view -> {
            BaseLayerControlManager.getInstance(getActivity()).zoomAll();
        });

        mImageViewCenter = (ImageView) rootView.findViewById(R.id.imageViewCenter);
        mImageViewCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles follow mode and its icon; turning it on also centers the map at once.
                if (mbCenter) {
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_normal));
                    mbCenter = false;
                } else {
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_pressed_yellow));
                    mbCenter = true;
                    controlLayer.mapCenter(getActivity().getApplicationContext());
                }
            }
        });

        ivLayer = (ImageView) rootView.findViewById(R.id.ivLayer);
        ivLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapLayerManageActivity.start(getActivity());
            }
        });

        // Any touch turns follow mode off and resets the icon; returning false leaves the event to
        // the map, so panning still works.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mImageViewCenter != null) {
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_normal));
                    mbCenter = false;
                }
                return false;
            }
        });
    }

    public SkinMapControlLayer getControlLayer() {
        return controlLayer;
    }

    @Override
    public void onDestroy() {
        // Stores the map center and the truncated zoom in the config before teardown; for example,
        // zoom 15.7 is stored as 15.
        IGeoPoint pointResult = mapView.getMapCenter();
        ProgramConfigWrapper.GetInstance(null).setCenterCoordAndZoomLevel(pointResult.getLatitude(), pointResult.getLongitude(), (int) mapView.getZoomLevelDouble());

        if (controlLayer != null) {
            controlLayer.onfinish();
        }
        EventBus.getDefault().unregister(this);
        // Marks the shared loader as interrupted so that a basemap load still running stops.
        BaseLayerControlManager.getInstance(getActivity()).setInterrupte(true);
        if (subscription != null) {
            subscription.unsubscribeOn(Schedulers.io());
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * After the queue check, only the first matching case runs. StakeoutPoint with a point moves
     * the target, BackCalculate with a start and an end creates a target point, and any other
     * event carrying a point extends the line.
     */
    public void onEventMainThread(SurveyData.SurveyRecive mSurveyRecive) {
        if (controlLayer == null) {
            // pointLists is created in onCreateView, so events are dropped from the queue only if
            // they arrive before that.
            if (pointLists != null) {
                pointLists.add(mSurveyRecive);
                return;
            }
        }
        if (mSurveyRecive.getDescribe().compareTo("StakeoutPoint") == 0 && mSurveyRecive.getPoint() != null) {
            controlLayer.createStakeoutTarget(getActivity().getApplicationContext(),
                    mSurveyRecive.getPoint().N, mSurveyRecive.getPoint().E, mSurveyRecive.getPoint().Z);
            return;
        }
        if (mSurveyRecive.getDescribe().compareTo("BackCalculate") == 0
                && mSurveyRecive.getStar() != null && mSurveyRecive.getEnd() != null) {
            controlLayer.createTargetPoint(getActivity().getApplicationContext(), mSurveyRecive.getStar(), mSurveyRecive.getEnd());
            return;
        }
        if (mSurveyRecive.getPoint() != null) {
            controlLayer.createLine(getActivity().getApplicationContext(), mbCenter, mSurveyRecive.getPoint().N,
                    mSurveyRecive.getPoint().E, mSurveyRecive.getPoint().Z);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isViewCreated is false and the map is set up, the custom overlay is reloaded onto
        // the map.
        if (!isViewCreated && controlLayer != null) {
            CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
        }
        // Redraws the road lines on every resume once the offsets are known.
        if (controlLayer!=null && getActivity()!=null && offests!=null){
            controlLayer.createRoadLineStrings(getActivity().getApplicationContext(),offests);
        }
    }
}
