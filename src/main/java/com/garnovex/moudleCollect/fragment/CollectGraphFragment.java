/*
 * Shows survey points on an osmdroid map inside a lazily loaded fragment. onCreateView inflates
 * the layout from a provider, reads the "enter" mode from the arguments and observes two LiveData
 * sources that both feed initObserve. Until lazyLoad's delayed RxJava step builds the map control
 * layer, points that arrive (once the model has a calculation point) are held in pointLists and
 * replayed after the layer exists. initObserve picks how to draw by the enter mode, and the
 * lifecycle methods reload overlays on later showings and release the loader, the RxJava error
 * handler and the EventBus registration on destroy.
 */
package com.garnovex.moudleCollect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.LazyLoadFragment;
import com.peldeno.ui.activity.base.MapLayerManageActivity;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.SkinMapControlLayer;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.GraphViewModel;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleCollect.activity.CustomCollectActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.osmdroid.views.MapView;

/**
 * Registered with ARouter under this path so it can be looked up by route string rather than by
 * class.
 */
@Route(path = "/MoudleCollect/CollectGraphFragment")
public class CollectGraphFragment extends LazyLoadFragment {
    private View rootView;
    private MapView mapView;
    private ImageView mImageViewCenter;
    /**
     * Passed as the centering flag to every single-point createLine call in initObserve.
     */
    private boolean mbCenter = false;
    /**
     * Selects the drawing branch in initObserve; -1 means no mode was given in the arguments.
     */
    private int enter = -1;
    private SkinMapControlLayer mapControlLayer;
    /**
     * Buffer for points that arrive before initUI has created mapControlLayer.
     */
    private List<SurveyData.SurveyPoint> pointLists;
    private CollectFTransitdataVModel<SurveyData.SurveyPoint> model;
    private GraphViewModel graphViewModel;
    private ImageView ivLayer;

    /**
     * Draws one incoming survey point by the enter mode. It does nothing until the model has a
     * calculation point; a null point removes the survey and stakeout symbols; a point arriving
     * before mapControlLayer exists is buffered and redrawn from lazyLoad's onNext.
     */
    private void initObserve(SurveyData.SurveyPoint point) {
        if (model.getCalP() == null) {
            return;
        }
        if (point == null) {
            if (mapView != null && mapControlLayer != null) {
                mapControlLayer.removeSurveySymbol();
                mapControlLayer.removeStakeoutSymbol();
            }
            return;
        }
        if (mapView == null) {
            return;
        }
        if (mapControlLayer == null) {
            pointLists.add(point);
            return;
        }
        // -1 and modes 0, 3, 8 and 9 draw just the incoming point; the other listed modes draw the
        // model's calculation point and/or its point list, and any unlisted mode draws nothing.
        switch (enter) {
            case -1:
            case 0:
            case 3:
            case 8:
            case 9:
                mapControlLayer.createLine(getActivity(), mbCenter, point.N, point.E, point.Z);
                break;
            case 1:
                mapControlLayer.createLine(getActivity(), mbCenter, model.getCalP().N, model.getCalP().E, model.getCalP().Z);
                mapControlLayer.createLine(getActivity(), model.getPoints().getValue(), 1);
                break;
            case 2:
                ArrayList<SurveyData.SurveyPoint> points2 = model.getPoints().getValue();
                // Needs at least three non-null points; with fewer, this mode draws nothing at
                // all, not even the calculation point.
                if (points2 != null && points2.size() > 2 && points2.get(2) != null && points2.get(1) != null && points2.get(0) != null) {
                    mapControlLayer.createLine(getActivity(), mbCenter, model.getCalP().N, model.getCalP().E, model.getCalP().Z);
                    mapControlLayer.createLine(getActivity(), points2, false, true, false);
                }
                break;
            case 4:
                // This mode ignores the incoming point and redraws from the model's list instead.
                ArrayList<SurveyData.SurveyPoint> points4 = model.getPoints().getValue();
                if (points4 != null) {
                    mapControlLayer.removeSurveySymbol();
                    // A single point is drawn as one position; two or more become a line through
                    // renamed copies.
                    if (points4.size() == 1) {
                        mapControlLayer.createLine(getActivity(), mbCenter, points4.get(0).N, points4.get(0).E, points4.get(0).Z);
                    } else {
                        // Copies carry the names P1, P2 and so on while the model's points keep
                        // theirs; for three points the line runs P1, P2, P3 with the same N, E and
                        // Z values.
                        List<SurveyData.SurveyPoint> listPoints = new ArrayList<>();
                        SurveyData.SurveyPoint point0 = null;
                        for (int i = 0; i < points4.size(); i++) {
                            point0 = new SurveyData.SurveyPoint();
                            point0.pointName = String.format("P%s", (i + 1));
                            point0.N = points4.get(i).N;
                            point0.E = points4.get(i).E;
                            point0.Z = points4.get(i).Z;
                            listPoints.add(point0);
                        }
                        // The model's lock state is passed as the first flag for this line.
                        mapControlLayer.createLine(getActivity(), listPoints, model.getIsLock().getValue(), false, false);
                    }
                }
                // Clears the activity's shared point, so a later calculation-point change passes
                // null into initObserve and removes the symbols.
                CustomCollectActivity.surveyPoint = null;
                break;
            case 5:
                if (model.getCalP() != null) {
                    mapControlLayer.createLine(getActivity(), mbCenter, model.getCalP().N, model.getCalP().E, model.getCalP().Z);
                }
                // The point list is drawn with mode 0 only when it is non-empty.
                if (model.getPoints().getValue() != null && model.getPoints().getValue().size() > 0) {
                    mapControlLayer.createLine(getActivity(), model.getPoints().getValue(), 0);
                }
                break;
            case 6:
                ArrayList<SurveyData.SurveyPoint> points6 = model.getPoints().getValue();
                // Needs the first two points; only those two are joined and any further points are
                // ignored.
                if (points6 != null && points6.size() > 1 && points6.get(1) != null && points6.get(0) != null) {
                    mapControlLayer.createLine(getActivity(), mbCenter, model.getCalP().N, model.getCalP().E, model.getCalP().Z);
                    List<SurveyData.SurveyPoint> linePoints = new ArrayList<>();
                    linePoints.add(points6.get(0));
                    linePoints.add(points6.get(1));
                    mapControlLayer.createLine(getActivity(), linePoints, false, false, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the map control layer and wires the map buttons; it runs from lazyLoad's onNext, so
     * mapControlLayer stays null and initObserve keeps buffering until then.
     */
    private void initUI() {
        mapControlLayer = new SkinMapControlLayer();
        mapControlLayer.initMap(
                mapView,
                getActivity()
        );
        //初始化移动判识连线
        graphViewModel = new GraphViewModel(getContext(), mapView);
        graphViewModel.initImageView((ImageView) rootView.findViewById(R.id.ivLigature), (ImageView) rootView.findViewById(R.id.ivLineDelete));
        mImageViewCenter = rootView.findViewById(R.id.imageViewCenter);
        mImageViewCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapControlLayer.mapCenter(getActivity());
            }
        });

        rootView.findViewById(R.id.imageViewZoom).setOnClickListener(v -> {
            // Zooms the shared base-layer manager to show all layers.
            BaseLayerControlManager.getInstance(getActivity()).zoomAll();
        });
        rootView.findViewById(R.id.ivLayer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the layer management screen.
                MapLayerManageActivity.start(getActivity());
            }
        });
    }


    /**
     * Kept as fields so onDestroy can dispose the pending load and restore the process-wide RxJava
     * error handler.
     */
    private Observable<Integer> subscription;
    private Disposable loadDisposable;
    private Consumer<Throwable> errorHandler;

    /**
     * Shows a cancellable loading dialog, then runs a timed emitter on the io scheduler: after 300
     * ms it emits 0, handled on the main thread to build the map, and after another 500 ms it
     * completes, redrawing the map and closing the dialog.
     */
    @Override
    public void lazyLoad() {
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.showCancel();
        doDialog.setOnClickCancelListener(view -> {
            // Cancel also tells the layer manager to stop loading, not just closes the dialog.
            BaseLayerControlManager.getInstance(getActivity()).stopLoadLayer();
            doDialog.dismiss();
        });

        // doOnDispose closes the dialog whenever the load is disposed, as onDestroy does through
        // loadDisposable.
        subscription = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                try {
                    // The sleeps run on the io thread so they do not block the UI; an interrupt is
                    // only printed and the steps go on.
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
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(doDialog::dismiss);
        // This handler is global to RxJava for the whole process and is replaced on every
        // lazyLoad; here it closes the dialog and passes the error on to the thread's uncaught
        // exception handler.
        errorHandler = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                doDialog.dismiss();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
            }
        };
        RxJavaPlugins.setErrorHandler(errorHandler);
        // The dialog is shown before subscribing so it is visible during the first delay.
        doDialog.show(getString(R.string.tip_loading_basemap));
        subscription.subscribe(new Observer<Integer>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
                // Stored in the field so onDestroy can dispose the load if the fragment goes away
                // first.
                loadDisposable = d;
            }

            @Override
            public void onNext(@NonNull Integer integer) {
                // initUI must run before the replay below, because initObserve only draws once
                // mapControlLayer exists; the buffer is cleared afterwards so no point is drawn
                // twice.
                initUI();
                mapControlLayer.initDatabaseData(getActivity());
                // requireNonNull throws if the fragment is no longer attached when this runs.
                mapControlLayer.mapCenter(Objects.requireNonNull(getActivity()));
                CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
                for (SurveyData.SurveyPoint point : pointLists) {
                    initObserve(point);
                }
                pointLists.clear();

            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the dialog; the map is left as it was.
                doDialog.dismiss();
            }

            @Override
            public void onComplete() {
                // Redraws the map once the second delay has passed.
                mapView.invalidate();
                doDialog.dismiss();
            }
        });

    }

    @Override
    public void fragChangeToVisible() {
        // Each later showing redraws the points saved since the map was last drawn, with the OSM
        // load setting re-read. It does nothing before lazyLoad has built the map layer.
        if (mapControlLayer != null && mapView != null) {
            // Applies the current OSM loading setting from the program config.
            mapControlLayer.setOSMCanLoad(mapView, ProgramConfigWrapper.GetInstance(getActivity()).getOsmCanLoad());
            CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
            mapView.invalidate();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The provider supplies the layout id, the data binding and the view model for this
        // screen.
        IBaseWithBindingService imp = ImlProviderCreator.getCollectGraphicsProvider();
        rootView = inflater.inflate(imp.getRootViewID(), container, false);
        imp.getDatabind(rootView);
        model = (CollectFTransitdataVModel<SurveyData.SurveyPoint>) imp.createViewModel(getActivity());
        if (getArguments() != null) {
            // Falls back to -1 when the key is missing; with no arguments at all, enter keeps its
            // default of -1.
            enter = getArguments().getInt("enter", -1);
        }
        //防止活动创建未完成时，数据到来，导致数据丢失
        pointLists = new ArrayList<>();
        mapView = (MapView) rootView.findViewById(R.id.mapview);
        // Guards against registering twice, which EventBus would reject, if the view is created
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both observers feed initObserve: one with each new survey point from the activity, the
        // other re-running with the activity's current point whenever the calculation point
        // changes.
        CustomCollectActivity.surveyPointLiveD.observe(this, this::initObserve);
        model.liveDataCalP.observe(this, aVoid -> {
            initObserve(CustomCollectActivity.surveyPoint);
        });
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Tells the shared layer manager to interrupt any layer loading still running.
        BaseLayerControlManager.getInstance(getActivity()).setInterrupte(true);
        if (mapControlLayer != null)
            mapControlLayer.onfinish();
        if (subscription != null) {
            subscription.unsubscribeOn(Schedulers.io());
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Clears the global handler only if it is still this fragment's, so a handler set since by
        // another lazyLoad is kept.
        if (errorHandler != null && RxJavaPlugins.getErrorHandler() == errorHandler) {
            RxJavaPlugins.setErrorHandler(null);
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();

    }

    /**
     * Receives SurveyRecive events on the main thread and does nothing with them.
     */
    public void onEventMainThread(SurveyData.SurveyRecive recive) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers an empty survey callback with the key function manager on each resume.
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
        });
        //避免重复加载图层
        if (!isViewCreated && mapControlLayer != null) {
            CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
        }
        // graphViewModel exists only after initUI, so its layers are reloaded only once the map is
        // built.
        if (graphViewModel != null) {
            graphViewModel.reloadLayer();
        }

    }


}
