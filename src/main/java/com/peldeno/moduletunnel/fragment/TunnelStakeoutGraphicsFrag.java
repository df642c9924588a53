/*
 * Builds and drives a stakeout map screen that loads lazily. On first load it shows a loading
 * dialog that cannot be closed with Back, waits briefly on an IO thread, then on the main thread
 * creates the map controls and layers picked by the "extra_stakeout" intent value, and draws road
 * lines when the stream completes. Survey results arrive through EventBus on the main thread.
 * Until controlLayer exists they are queued in pointLists and replayed after setup. On destroy the
 * map center and zoom are saved, the layer is finished, EventBus is unregistered and the
 * subscription is disposed.
 */
package com.peldeno.moduletunnel.fragment;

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

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;

public class TunnelStakeoutGraphicsFrag extends LazyLoadFragment{
    //UI控件
    private View rootView;
    private MapView mapView;
    private ImageView imageViewZoom;//地图全图显示
    private ImageView mImageViewCenter;//地图归中
    /**
     * True while the center button shows its pressed state. Pressing the button again or touching
     * the map clears it, and each new measured point is drawn with this flag passed to createLine.
     */
    private boolean mbCenter = false;
    private ImageView ivLayer;

    //非UI变量
    private SkinMapControlLayer controlLayer;
    /**
     * Holds survey events that arrive before controlLayer is created. They are replayed and
     * cleared in onNext.
     */
    private List<SurveyData.SurveyRecive> pointLists;
    private StakeCoordinate tempCurveNode;
    /**
     * Index 0 is added to east and index 1 to north of the curve node. It stays null unless
     * initLayer finds a road file, and onResume redraws road lines only when it is set.
     */
    private double offests[];
    private double offest = 0.0;

    private Observable subscription;
    private Disposable disposable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //解析布局
        rootView = inflater.inflate(R.layout.skin_collect_activity_graph, container, false);
        mapView = (MapView) rootView.findViewById(R.id.mapview);
        //初始化接收数据集
        pointLists = new ArrayList<SurveyData.SurveyRecive>();
        // EventBus is unregistered only in onDestroy, so a recreated view could register the same
        // fragment a second time without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void fragChangeToVisible() {
        // This can run before lazyLoad has created controlLayer, so both references are checked
        // first.
        if ((controlLayer != null) && (mapView != null)) {
            controlLayer.setOSMCanLoad(mapView, ProgramConfigWrapper.GetInstance(getActivity()).getOsmCanLoad());
        }
    }

    @Override
    public void lazyLoad() {
        final DoDialog doDialog = new DoDialog(getActivity());
        doDialog.enableKeyBack(false);
        doDialog.showCancel();
        // Cancelling stops base map layer loading in the shared manager and closes the dialog.
        doDialog.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLayerControlManager.getInstance(getActivity()).stopLoadLayer();
                doDialog.dismiss();
            }
        });
        doDialog.show(getString(R.string.tip_loading_basemap));

        // The emitter sleeps 300 ms on an IO thread, emits one value, sleeps 500 ms more, then
        // completes. Because observation is on the main thread, onNext does all setup and
        // onComplete draws road lines about 500 ms later. An interrupted sleep is printed and the
        // sequence carries on.
        subscription = Observable.create(new ObservableOnSubscribe<Integer>() {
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
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnDispose(doDialog::dismiss);
        subscription.subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept so onDestroy can dispose the stream.
                disposable = d;
            }
            @Override
            public void onNext(Integer integer) {
                //UI初始化
                initUI();
                // Falls back to 0 when the activity did not pass a type.
                int mCurveType = getActivity().getIntent().getIntExtra("extra_stakeout",0);
                initLayer(mCurveType);
                controlLayer.mapCenter(getActivity().getApplicationContext());
                //初始化已有点数据
                for (SurveyData.SurveyRecive surveyData : pointLists) {
                    onEventMainThread(surveyData);
                }
                pointLists.clear();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
                doDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the custom overlay only when isViewCreated is false and the layer already
        // exists.
        if(!isViewCreated) {
            if (controlLayer != null) {
                //更新最新数据
                CustomOverlay.getInstance(getActivity()).reloadLayer(mapView);
            }
        }
        // Redraws road lines on every resume once offsets are known, for example after returning
        // from the layer management screen.
        if (controlLayer != null && getActivity() != null) {
            if(offests!=null) {
                controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Saves the current center and the zoom truncated to an int (15.7 becomes 15) into the
        // shared configuration.
        IGeoPoint heightCenter = mapView.getMapCenter();
        ProgramConfigWrapper.GetInstance(null).setCenterCoordAndZoomLevel(heightCenter.getLatitude(), heightCenter.getLongitude(),
                (int)mapView.getZoomLevelDouble());
        if (controlLayer != null) {
            controlLayer.onfinish();
        }
        EventBus.getDefault().unregister(this);
        BaseLayerControlManager.getInstance(getActivity()).setInterrupte(true);
        // Disposing also triggers doOnDispose, which closes the dialog if loading is still
        // running.
        if(disposable!=null){
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 初始化视图
     * */
    private void initUI() {
        //初始化地图控制层
        controlLayer = new SkinMapControlLayer();
        //初始化地图
        controlLayer.initMap(mapView, getActivity());
        //地图全图显示
        imageViewZoom = (ImageView) rootView.findViewById(R.id.imageViewZoom);
        imageViewZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLayerControlManager.getInstance(getActivity()).zoomAll();
            }
        });
        //地图归中
        mImageViewCenter = (ImageView) rootView.findViewById(R.id.imageViewCenter);
        mImageViewCenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button toggles. Only switching it on recenters the map, and switching it off
                // just resets the icon.
                if (mbCenter) {
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(
                            R.drawable.center_normal));
                    mbCenter = false;
                } else {
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(
                            R.drawable.center_pressed_yellow));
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
        // Any touch on the map leaves center mode. Returning false lets the map still handle the
        // gesture.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mImageViewCenter != null) {
                    mImageViewCenter.setImageDrawable(getResources().getDrawable(
                            R.drawable.center_normal));
                    mbCenter = false;
                }
                return false;
            }
        });
    }

    /**
     * Expects initUI to have created controlLayer, and adds layers according to the type from the
     * intent.
     */
    private void initLayer(int mCurveType) {
        controlLayer.initDatabaseData(getActivity());
        //添加图层
        if (!TextUtils.isEmpty(RoadStakeManage.GetInstance().getStakeRoadFile())) {
            tempCurveNode = RoadStakeManage.GetInstance().getCurveNode();
            offests = getActivity().getIntent().getDoubleArrayExtra("extra_data");
            // Type 7 forces zero offsets even when an array was passed. For example, with
            // extra_data {2.0, -1.5} and type 3, the target is placed at north − 1.5 and east +
            // 2.0 of the curve node.
            if(offests==null||mCurveType == 7) {
                offests = new double[]{0,0};
            }
            if(offests != null) {
                controlLayer.createRoadLineStrings(getActivity().getApplicationContext(), offests);
                // Type 13 keeps the road lines but adds no offset target.
                if (mCurveType != 13) {
                    controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), tempCurveNode.getNorth() + offests[1],
                            tempCurveNode.getEast() + offests[0], tempCurveNode.getHeight());
                }
            }
        }
        //断面
        if (mCurveType == 5 || mCurveType == 9) {
            controlLayer.createSectorLinestring(getActivity().getApplicationContext());
            StakeCoordinate stakeCoordinate = RoadSectorStakeManage.GetInstance().getStakeCoordinae();
            controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), stakeCoordinate.getNorth(),
                    stakeCoordinate.getEast(), stakeCoordinate.getHeight());
        }
        // Types 7, 8 and 14 add a target from the point manager with height 0. With type 7 and a
        // road file, this comes on top of the zero-offset road target above.
        if (mCurveType == 8 || mCurveType == 7 || mCurveType == 14) {
            StakeCoordinate stakeCoordinate = StakeoutPointManage.GetInstance().getStakeCoordinae();
            controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), stakeCoordinate.getNorth(),
                    stakeCoordinate.getEast(), 0);
        }
    }

    /**
     * 更新当前测量
     */
    public void onEventMainThread(SurveyData.SurveyRecive surveyData) {
        // Events are queued only before the control layer exists. After that they are drawn at
        // once.
        if (controlLayer == null && pointLists!=null) {
            //缓存数据
            pointLists.add(surveyData);
            return;
        }
        // The description picks the drawing. "StakeoutPoint" adds a target at the point.
        // "BackCalculate" with both start and end draws a target point from those two. Anything
        // else, including "BackCalculate" missing an end, draws a line to the point and passes the
        // current center flag.
        if (surveyData.getDescribe().compareTo("StakeoutPoint") == 0) {
            if(surveyData.getPoint()!=null) {
                controlLayer.createStakeoutTarget(getActivity().getApplicationContext(), surveyData.getPoint().N,
                        surveyData.getPoint().E, surveyData.getPoint().Z);
            }
        } else if (surveyData.getDescribe().compareTo("BackCalculate")==0
                && surveyData.getStar() != null && surveyData.getEnd() != null) {
            controlLayer.createTargetPoint(getActivity().getApplicationContext(),
                    surveyData.getStar(), surveyData.getEnd());
        }
        else {
            if(surveyData.getPoint()!=null) {
                controlLayer.createLine(getActivity().getApplicationContext(), mbCenter, surveyData.getPoint().N,
                        surveyData.getPoint().E, surveyData.getPoint().Z);
            }
        }
    }


    /**
     * Returns null until the first onNext of lazyLoad has run initUI.
     */
    public SkinMapControlLayer getControlLayer() {
        return controlLayer;
    }
}
