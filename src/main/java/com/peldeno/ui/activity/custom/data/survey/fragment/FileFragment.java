/*
 * Collects survey points from MsmtDataEvent messages into an in-memory list and shows them as a
 * table of name, code, N, E and Z. It saves all of them when the add-point image, reskinned here
 * as a download icon, is tapped. The base class drives the table through getCountItem and
 * getItemArraryList. Events arrive only after the fragment has first become visible, because
 * registration happens in setUserVisibleHint and removal in onDestroy. The list lives only in this
 * fragment, so this code writes out only the points that are saved before the fragment is
 * destroyed.
 */
package com.peldeno.ui.activity.custom.data.survey.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.event.MsmtDataEvent;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.bean.SurveyData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileFragment extends CustomListViewFragment {

    /**
     * Backing store for every row; the base class reads it by index, so the positions it passes
     * index this list directly.
     */
    private List<SurveyData.SurveyPoint> points = new ArrayList<>();

    private DoDialog doDialog;
    @Override
    protected ArrayList<String> recreateHead() {

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();

        // Header order must match the column order built in getItemArraryList, or values show
        // under the wrong titles.
        String[] title = new String[]{getString(R.string.pointName),getString(R.string.code_m)
                ,getString(R.string.N),getString(R.string.E),getString(R.string.Z)};

        for (String aTitle : title) {
            arrayList.add(aTitle);
        }

        return arrayList;
    }


    @Override
    public void initData() {
        super.initData();
        doDialog = new DoDialog(getActivity(),getString(R.string.data_saving));
        ImageView img = (ImageView) mRootView.findViewById(R.id.imgAddPoint);
        img.refreshDrawableState();
        img.setImageResource(R.drawable.skin_download_selector);
        img.refreshDrawableState();
        mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDialog.show();
                // The Observable emits one value and completes. Because of observeOn, onNext (with
                // every saveData call) and onCompleted both run on the main thread, so the dialog
                // shown above stays up until every point has been passed to saveData.
                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        subscriber.onNext(1);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                                doDialog.dismiss();
                                Toast.makeText(getActivity(),getResources().getString(R.string.save_complete),Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                // Every point is saved with the same type, whatever message it
                                // came from.
                                for (SurveyData.SurveyPoint surveyPoint :
                                        points) {
                                    ControlGlobalConstant.saveData(surveyPoint, SurveyPointType.type_input_point);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected ArrayList<String> getItemArraryList(int postion) {
        // Builds five cells per row in the header's order; the three coordinates go through
        // showDistanceText for display.
        ArrayList<String> pointArray = new ArrayList<>();

        pointArray.add(points.get(postion).pointName);
        pointArray.add(points.get(postion).pointCode);
        pointArray.add(ControlGlobalConstant.showDistanceText(points.get(postion).N));
        pointArray.add(ControlGlobalConstant.showDistanceText(points.get(postion).E));
        pointArray.add(ControlGlobalConstant.showDistanceText(points.get(postion).Z));

        return pointArray;
    }

    @Override
    protected int getCountItem() {
        return points.size();
    }

    @Override
    protected void deleteItem(int postion) {
        points.remove(postion);
    }

    @Override
    protected void onItemChlick(final int postion) {
        // The dialog serves as a read-only confirmation; the tapped row is removed and the table
        // refreshed only when the user confirms.
        SimpleInputDialog simpleInputDialog= new SimpleInputDialog(getActivity(),getString(R.string.DialogTip),getString(R.string.SurfaceManagerRemoveTipContent), new SimpleInputDialog.OnInputListener() {
            @Override
            public void onCompleteInput(String point) {
                points.remove(postion);
                notifyDataAdapter();
            }
        });
        simpleInputDialog.setEdiable(false);
        simpleInputDialog.show();
    }

    public void onEventMainThread(MsmtDataEvent msmtDataEvent){
        if(msmtDataEvent==null){
            return;
        }
        String data = msmtDataEvent.getData();
        // Fields are taken by position: index 1 is the name, 2 the code, 3 E, 4 N and 5 Z, and
        // index 0 is not read. For fields 1 to 5 of P1, C1, 100.5, 200.25, 3.0 the point gets E
        // 100.5 and N 200.25, so E comes before N in the message.
        String[] datas = data.split(",");
        SurveyData.SurveyPoint surveyPoint = new SurveyData.SurveyPoint();
        surveyPoint.pointName = datas[1];
        surveyPoint.pointCode = datas[2];
        surveyPoint.N = Double.valueOf(datas[4]);
        surveyPoint.E = Double.valueOf(datas[3]);
        surveyPoint.Z = Double.valueOf(datas[5]);

        points.add(surveyPoint);

        notifyDataAdapter();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // EventBus rejects a second register of the same subscriber, and this hook can run
            // every time the fragment becomes visible, so the check makes repeat calls do nothing.
            if(!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
