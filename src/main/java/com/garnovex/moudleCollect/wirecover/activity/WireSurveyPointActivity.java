/*
 * Shows the wire survey point list in WireSurveyPointFragment2 and, on submit, copies its rows
 * into the general survey data store as normal survey points. The row index to open is passed
 * through a static field set by startActivity, and onCreate copies it into the intent as "index".
 * Submit shows a dialog and emits a single signal from an IO thread. The conversion of
 * fragment.rows then runs on the main thread, followed by the completion toast.
 */
package com.garnovex.moudleCollect.wirecover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.peldeno.bean.SurveyData;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.garnovex.moudleCollect.wirecover.activity.fragment.WireSurveyPointFragment2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mil.nga.geopackage.user.UserCoreRow;

public class WireSurveyPointActivity extends SimpleToolbarActivity{
    /**
     * Static so startActivity can hand the index over before the activity instance exists; only
     * the value from the most recent call is kept.
     */
    private static int selectIndex=-1;
    private DoDialog doDialog;
    /**
     * Launching through this method sets selectIndex first; starting the activity any other way
     * keeps the previous value, or -1 if none was set.
     */
    public static void startActivity(Context context, int index){
        selectIndex=index;
        context.startActivity(new Intent(context,WireSurveyPointActivity.class));
    }
    /**
     * Returns true as soon as any listed column is null, so a single missing value is enough to
     * skip a row.
     */
    private static boolean hasEmpty(UserCoreRow row, String... columns) {
        for (String column : columns) {
            if (row.getValue(column) == null) return true;
        }
        return false;
    }
    @Override
    public int inflateLayout() {
        return R.layout.skin_wire_survey_point_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the static index into this activity's intent under "index" before the fragment is
        // created.
        getIntent().putExtra("index",selectIndex);
        WireSurveyPointFragment2 fragment = new WireSurveyPointFragment2();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commit();
        doDialog = new DoDialog(this,getResources().getString(R.string.submit_tips));
        setExtra(getResources().getString(R.string.submit));
        getExtra().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDialog.show();
                // The observable only emits true; the conversion itself happens in onNext, which
                // runs on the main thread because of observeOn.
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    emitter.onNext(true);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                //去领取UserCoreRow集合 按照转换方法转成surveyData的SurveyPoint
                                for (UserCoreRow row : fragment.rows) {
                                   // Rows missing any angle, coordinate or distance are skipped
                                   // without notice; point name and code are not checked.
                                   if (hasEmpty(row,"HA","VA","geo_x","geo_y","geo_z","HD","VD","SD")) continue;
                                   SurveyData.SurveyPoint point = new SurveyData.SurveyPoint();
                                   point.pointName=(String) row.getValue("PointName");
                                   point.pointCode=(String) row.getValue("Code");
                                   // Angles are scaled by 36000 (360 × 100) before saving; a
                                   // stored 0.5 becomes 18000.
                                   point.Ha=(double) row.getValue("HA") *360*100;
                                   point.Va=(double) row.getValue("VA") *360*100;
                                   point.N=(double) row.getValue("geo_x");
                                   point.E=(double) row.getValue("geo_y");
                                   point.Z=(double) row.getValue("geo_z");
                                   point.Hd =(double) row.getValue("HD");
                                   point.Vd =(double) row.getValue("VD");
                                   point.Sd =(double) row.getValue("SD");
                                   // Each converted point is saved on its own as a normal survey
                                   // point.
                                   ControlGlobalConstant.saveData(point,SurveyPointType.type_normal_survey);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                // The dialog is dismissed and the toast shown only after every row
                                // is processed, since onComplete follows onNext.
                                doDialog.dismiss();
                                Toast.makeText(getApplicationContext(),"提取完成",Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }
}
