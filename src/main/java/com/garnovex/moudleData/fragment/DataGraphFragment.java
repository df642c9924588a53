/*
 * Displays the collected graphics on a map whose layout and data binding come from a provider
 * service. lazyLoad shows a loading dialog and, after a short pause on an io thread, builds the
 * map controller and view model on the main thread, loads database data, centers the map and
 * reloads the overlay. On completion the map is redrawn and the dialog closed. Becoming visible or
 * resuming reloads the overlay, and onDestroy finishes the controller, interrupts layer loading
 * and disposes the pending load. mapController and graphViewModel are null until lazyLoad's onNext
 * runs, which is why the later callbacks check them.
 */
package com.garnovex.moudleData.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.LazyLoadFragment;
import com.peldeno.ui.activity.base.MapLayerManageActivity;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.overlay.CustomOverlay;
import com.peldeno.utils.methods.SkinMapControlLayer;
import com.peldeno.viewmodel.GraphViewModel;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.osmdroid.views.MapView;

/**
 * 显示数据采集的图形对象
 */

public class DataGraphFragment extends LazyLoadFragment {

    private MapView mapView;
    private SkinMapControlLayer mapController;
    private GraphViewModel graphViewModel;
    private Observable subscription;
    /**
     * Kept so onDestroy can dispose the pending load before its callbacks touch destroyed views.
     */
    private Disposable loadDisposable;

    private View rootView;

    private ImageView mImageViewCenter;
    /**
     * Center-mode toggle state; any touch on the map resets it.
     */
    private boolean mbCenter = false;
    private ImageView ivLayer;

    /**
     * Needs rootView and mapView from onCreateView, so it runs only from lazyLoad's onNext.
     */
    private void initUI() {
        mapController = new SkinMapControlLayer();
        mapController.initMap(mapView,getActivity());

        graphViewModel = new GraphViewModel(getContext(), mapView);
        ImageView ligatureView = rootView.findViewById(R.id.ivLigature);
        ImageView deleteView = rootView.findViewById(R.id.ivLineDelete);
        graphViewModel.initImageView(ligatureView, deleteView);

        mImageViewCenter = (ImageView) rootView.findViewById(R.id.imageViewCenter);  //地图居中
        mImageViewCenter.setOnClickListener(v -> {
            // Turning center mode on centers the map once; turning it off only changes the icon.
            if(mbCenter){
                mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_normal));
                mbCenter = false;
            }
            else{
                mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_pressed_yellow));
                mbCenter =true;
                mapController.mapCenter(getActivity().getApplicationContext());
            }
        });

        ivLayer = (ImageView) rootView.findViewById(R.id.ivLayer);
        ivLayer.setOnClickListener(v -> {
            MapLayerManageActivity.start(getActivity());
            // Setting isViewCreated makes onResume skip its overlay reload when the layer screen
            // returns.
            isViewCreated = true;
        });

        ImageView zoomImage = rootView.findViewById(R.id.imageViewZoom);
        zoomImage.setOnClickListener(v -> {
            BaseLayerControlManager.getInstance(getActivity()).zoomAll();
        });

        // Returning false lets the map still handle the touch; the touch only cancels center mode.
        mapView.setOnTouchListener((v, event) -> {
            if (mImageViewCenter != null) {
                mbCenter = false;
                mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_normal));
            }
            return false;
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IBaseWithBindingService service = ImlProviderCreator.getCollectGraphicsProvider();
        // The layout id and its binding come from the collected-graphics provider, not from a
        // fixed layout.
        int rootViewID = service.getRootViewID();
        rootView = inflater.inflate(rootViewID,container,false);
        service.getDatabind(rootView);
        mapView = rootView.findViewById(R.id.mapview);

        return rootView;
    }

    @Override
    public void lazyLoad() {
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.showCancel();
        // Cancel stops layer loading and closes the dialog, but the timed observable still runs to
        // completion.
        doDialog.setOnClickCancelListener(v -> {
            BaseLayerControlManager.getInstance(getActivity()).stopLoadLayer();
            doDialog.dismiss();
        });
        doDialog.show(getString(R.string.tip_loading_basemap));

        // On an io thread: a 300 ms pause before the single value and 500 ms more before
        // completion; both callbacks are observed on the main thread.
        subscription = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                e.onNext(0);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscription.subscribe(new Observer< Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        loadDisposable = d;
                    }
                    @Override
                    public void onNext(Integer integer) {
                        // initUI must come first because it creates mapController, which the next
                        // calls use.
                        initUI();
                        mapController.initDatabaseData(getActivity());
                        mapController.mapCenter(getActivity());
                        CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {
                        // Redraws the map after the overlay reload, then closes the loading
                        // dialog.
                        mapView.invalidate();
                        doDialog.dismiss();
                    }
                });
    }

    @Override
    public void fragChangeToVisible() {
        // The OSM load setting is re-read on every visibility change, and the points stored since
        // the map was last drawn (the Data tab's additions) are drawn. It does nothing before
        // lazyLoad has built the controller.
        if (mapController != null && mapView != null) {
            mapController.setOSMCanLoad(mapView, ProgramConfigWrapper.GetInstance(getActivity()).getOsmCanLoad());
            CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
        }
    }

    @Override
    public void onDestroy() {
        if(mapController != null) {
            mapController.onfinish();
        }
        // Sets the layer manager's interrupt flag even when lazyLoad never ran.
        BaseLayerControlManager.getInstance(getActivity()).setInterrupte(true);
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the layer button has set isViewCreated, this overlay reload is skipped, while the
        // view model reload below still runs.
        if (!isViewCreated && mapController != null) {
            CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
        }
        if (graphViewModel != null) {
            graphViewModel.reloadLayer();
        }
    }
}
