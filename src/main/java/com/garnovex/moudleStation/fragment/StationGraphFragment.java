/*
 * Draws survey points on an osmdroid map inside a lazy-loading fragment. mapControlLayer is
 * created only in lazyLoad: after a short delay on an IO thread, the first emission on the main
 * thread builds the map controls, loads database data, centres the map and reloads the overlay. It
 * then replays the SurveyRecive events that were queued in pointLists while no layer existed. Once
 * the layer exists, each event is drawn at once, in the style selected by the "enter" argument. A
 * loading dialog covers the delay. onDestroy interrupts layer loading, disposes the load and
 * unregisters from the bus.
 */
package com.garnovex.moudleStation.fragment;

import android.os.Bundle;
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
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.methods.SkinMapControlLayer;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.osmdroid.views.MapView;

public class StationGraphFragment extends LazyLoadFragment {
    private MapView mapView;
    private View rootView;
    private SkinMapControlLayer mapControlLayer;
    private Disposable loadDisposable;
    /**
     * True while the centre button is active. It is passed to every single-point createLine call,
     * and any touch on the map clears it.
     */
    private boolean mbCenter = false;
    private ImageView mImageViewCenter;
    /**
     * Drawing mode taken from the "enter" argument, -1 if it is absent. Values not handled by the
     * switch in the event handler draw nothing.
     */
    private int enter = -1;
    /**
     * Holds events that arrive before mapControlLayer exists. onNext drains it once and clears it.
     */
    private List<SurveyData.SurveyRecive> pointLists;
    /**
     * Needs rootView and mapView from onCreateView. It is called from onNext on the main thread,
     * and it is the point where mapControlLayer stops being null.
     */
    private void initUI() {
        mapControlLayer=new SkinMapControlLayer();
        mapControlLayer.initMap(mapView,getActivity());
        mImageViewCenter = (ImageView) rootView.findViewById(R.id.imageViewCenter);
        mImageViewCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off only resets the icon. Switching on also centres the map once;
                // later points keep following it because createLine receives mbCenter.
                if(mbCenter) {

                    mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_normal));
                    mbCenter = false;
                }
                else
                {
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_pressed_yellow));
                    mbCenter = true;
                    mapControlLayer.mapCenter(getActivity().getApplicationContext());
                }
            }
        });
        rootView.findViewById(R.id.imageViewZoom).setOnClickListener(v -> {
            //把地图 缩放到所有图层范围内
            BaseLayerControlManager.getInstance(getActivity()).zoomAll();
        });

        rootView.findViewById(R.id.ivLayer).setOnClickListener(v -> {
            MapLayerManageActivity.start(getActivity());
            // Opening layer management also sets the inherited isViewCreated flag.
            isViewCreated=true;
        });


        // Any touch cancels centre-follow. Returning false leaves the event unconsumed, so the map
        // still pans and zooms.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mImageViewCenter!=null) {
                    mbCenter = false;
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(R.drawable.center_normal));
                }
                return false;
            }
        });


    }

    @Override
    public void lazyLoad() {
        DoDialog doDialog = new DoDialog(getActivity());
        doDialog.showCancel();
        // Cancel only calls stopLoadLayer. The subscription is not disposed here, so onNext still
        // sets up the map when the delay ends.
        doDialog.setOnClickCancelListener(v -> {
            //取消加载底图
            BaseLayerControlManager.getInstance(getActivity()).stopLoadLayer();
        });

        doDialog.show(getString(R.string.tip_loading_basemap));
        // The emitter sleeps 300 ms, emits one value, sleeps another 500 ms and completes. Map
        // setup therefore starts about 300 ms after lazyLoad, and the dialog closes about 500 ms
        // later. An interrupted sleep is printed and the sequence carries on.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter){
                try { Thread.sleep(300); } catch (InterruptedException e) { e.printStackTrace(); }
                emitter.onNext(0);
                try { Thread.sleep(500); } catch (InterruptedException e) { e.printStackTrace(); }
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(doDialog::dismiss).
        subscribe(new Observer<Integer>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
                // Kept so onDestroy can dispose a load that is still running.
                loadDisposable = d;
            }

            @Override
            public void onNext(@NonNull Integer value) {
                // initUI must come first: it creates mapControlLayer, which makes the handler draw
                // instead of queueing. The replay loop below depends on that.
                initUI();
                mapControlLayer.initDatabaseData(getActivity());

                // requireNonNull throws if the fragment is no longer attached when the delayed
                // emission arrives.
                mapControlLayer.mapCenter(Objects.requireNonNull(getActivity()).getApplicationContext());
                CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
                // Each queued event now takes the drawing branch because the layer exists;
                // clearing afterwards stops a second replay.
                for(SurveyData.SurveyRecive recive:pointLists){
                    onEventMainThread(recive);
                }
                pointLists.clear();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Redraws the map once everything is loaded, then closes the dialog.
                mapView.invalidate();
                doDialog.dismiss();
            }
        });


    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {;
        rootView = inflater.inflate(R.layout.skin_collect_activity_graph, container,false);
        if(getArguments()!=null){
            Bundle bundle= getArguments();
            enter= bundle.getInt("enter",-1);
        }
        // A fresh list on every view creation, so events queued for an earlier view are dropped.
        pointLists=new ArrayList<SurveyData.SurveyRecive>();
        mapView = (MapView)rootView.findViewById(R.id.mapview);
        // Registration lasts until onDestroy, so the guard keeps a recreated view from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Loading is interrupted and the layer finished before disposal. Disposing also dismisses
        // the dialog through doOnDispose.
        BaseLayerControlManager.getInstance(getActivity()).setInterrupte(true);
        if(mapControlLayer!=null) {
            mapControlLayer.onfinish();
        }
        if(loadDisposable!=null){
            loadDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    //订阅方法，当接收到事件的时候，会调用该方法
    public void onEventMainThread(SurveyData.SurveyRecive recive){
        // Three paths: a point before the layer exists is queued; a point with the layer is drawn;
        // anything else, including a point while mapView is null, goes to the describe checks.
        if(recive.getPoint()!=null && mapView!=null&&mapControlLayer==null){
            pointLists.add(recive);
        }else if(recive.getPoint()!=null && mapView!=null){
            switch (enter){
                // These modes draw only the received point.
                case -1:
                case 9:
                case 8:
                case 0:
                case 3:
                    mapControlLayer.createLine(getActivity().getApplicationContext(),mbCenter,recive.getPoint().N,recive.getPoint().E,recive.getPoint().Z);
                    break;
                // Mode 4 clears earlier survey symbols, then draws one point alone or all points
                // as a line. If the list is null, nothing is drawn, not even the received point.
                case 4:
                    List<SurveyData.SurveyPoint> tempData= recive.getPointList();
                    if(tempData!=null) {
                        mapControlLayer.removeSurveySymbol();
                        if (tempData.size() == 1) {
                            mapControlLayer.createLine(getActivity().getApplicationContext(), mbCenter, tempData.get(0).N, tempData.get(0).E, tempData.get(0).Z);
                        } else {
                            List<SurveyData.SurveyPoint> neetPoints = new ArrayList<SurveyData.SurveyPoint>();
                            for (int i = 0; i < tempData.size(); i++) {
                                SurveyData.SurveyPoint surveyPointData = new SurveyData.SurveyPoint();
                                // Names follow list order from one, so index 0 becomes "P1" and
                                // index 2 becomes "P3".
                                String pointName = String.format("P%s",i + 1);
                                surveyPointData.pointName = pointName;
                                surveyPointData.N = tempData.get(i).N;
                                surveyPointData.E = tempData.get(i).E;
                                surveyPointData.Z = tempData.get(i).Z;
                                neetPoints.add(surveyPointData);
                            }
                            //执行画线操作
                            mapControlLayer.createLine(getActivity().getApplicationContext(), neetPoints, recive.isStatue(), false, false);
                        }
                    }
                    break;
                // Draws the point, then the list with mode 0 when the list is present.
                case 5:
                    mapControlLayer.createLine(getActivity().getApplicationContext(),mbCenter,recive.getPoint().N,recive.getPoint().E,recive.getPoint().Z);
                    tempData= recive.getPointList();
                    if(tempData!=null) {
                        mapControlLayer.createLine(getActivity().getApplicationContext(), tempData, 0);
                    }
                    break;
                // Draws the point and then the list with mode 1, with no null check on the list.
                case 1:
                    mapControlLayer.createLine(getActivity().getApplicationContext(),mbCenter,recive.getPoint().N,recive.getPoint().E,recive.getPoint().Z);
                    mapControlLayer.createLine(getActivity().getApplicationContext(),recive.getPointList(),1);
                    break;

                case 2:
                    tempData= recive.getPointList();
                    // get(2) requires at least three entries. The point and the list are drawn
                    // only when the first three entries are non-null.
                    if(tempData!=null&&tempData.get(2)!=null&&tempData.get(1)!=null&&tempData.get(0)!=null)
                    {
                        mapControlLayer.createLine(getActivity().getApplicationContext(),mbCenter,recive.getPoint().N,recive.getPoint().E,recive.getPoint().Z);
                        mapControlLayer.createLine(getActivity().getApplicationContext(),tempData,false, true,false);
                    }
                    break;

                case 6:
                    tempData= recive.getPointList();
                    // Only the first two entries form the line; any further entries are left out.
                    if(tempData!=null&&tempData.get(1)!=null&&tempData.get(0)!=null)
                    {
                        mapControlLayer.createLine(getActivity().getApplicationContext(),mbCenter,recive.getPoint().N,recive.getPoint().E,recive.getPoint().Z);
                        List<SurveyData.SurveyPoint> neetPoints=new ArrayList<SurveyData.SurveyPoint>();
                        neetPoints.add(tempData.get(0));
                        neetPoints.add(tempData.get(1));
                        mapControlLayer.createLine(getActivity().getApplicationContext(),neetPoints,false, false,false);

                    }
                    break;
                default:
                    break;
            }

        }else
        {
            // "skip" is ignored. "null" clears survey and stakeout symbols, but only once mapView
            // and the layer both exist.
            if(recive.getDescribe().compareTo("skip")==0)
            {
                return;
            }
            if(recive.getDescribe().compareTo("null")==0)
            {
                // the map layer is only created once the base map has loaded
                if(mapView!=null && mapControlLayer!=null)
                {
                    mapControlLayer.removeSurveySymbol();
                    mapControlLayer.removeStakeoutSymbol();
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        KeyFuncManager.getInstance(null).registerSurveyEvent(() -> {
        });

    }

    @Override
    public void fragChangeToVisible() {

    }
}
