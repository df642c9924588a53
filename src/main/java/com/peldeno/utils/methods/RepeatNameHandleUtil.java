/*
 * Decides what happens when a newly measured point's name clashes with an already stored point of
 * the same type. Both entry methods search PointManager's coordinate list for a match. If there is
 * none, they call the save listener straight away. If there is one, they show a two-item dialog:
 * "add" also calls the save listener, while "cover" overwrites the stored feature row's geometry,
 * name, code and coordinates in the GeoPackage through the database service, then calls the finish
 * listener. The total-station variant also updates the matching attribute row and uploads the
 * point to the cloud task. The GNSS variant does neither.
 */
package com.peldeno.utils.methods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.GsonBuilder;
import com.peldeno.bean.SurveyData;
import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.blockplugin.Implementer.database.iml.AttributeDaoIml;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.BottomLinearLayoutFragment;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.componentthirdfram.interfaces.ICloudServerProvider;
import com.garnovex.componentthirdfram.interfaces.IDatabaseService;
import com.garnovex.location.SouthLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import mil.nga.geopackage.attributes.AttributesRow;
import mil.nga.geopackage.features.user.FeatureRow;
import mil.nga.geopackage.geom.GeoPackageGeometryData;
import mil.nga.sf.Point;

/**
 * 重复点名处理类 在解析输入点的时候 需要 调用重复点处理方法 若 输入点名称有重复点 则调用
 * {@link RepeatNameHandleUtil#repeatNameMethod}方法来处理重复点名 <操作流程> 1.解析输入点获取到点名
 * 2.调用{@link RepeatNameHandleUtil#repeatNameMethod(Activity, String, String,
 * int, SurveyData.SurveyPoint)}或{@link RepeatNameHandleUtil#repeatNameMethod4Gnss(Activity, String, String,
 * int, double, double, double)} 3.若有重复点名 则点击覆盖会更新数据库此点的点名、编码以及坐标 4.无重复点名或选择新增时 保存点
 *
 * @see RepeatNameHandleUtil#repeatNameMethod(Activity, String, String, int,
 * SurveyData.SurveyPoint) repeatNameMethod
 */

public class RepeatNameHandleUtil extends BottomLinearLayoutFragment {
    /**
     * The single instance is shared across screens, so the listeners it holds belong to whichever
     * caller set them last.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile RepeatNameHandleUtil repeatNameHandleUtil;
    /**
     * repeatID 重复点名ID为-1 则无重复点名
     */
    public static int repeatID = -1;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    private OnSavePointListener listener;

    private OnFinishListener mFinishListener;

    /**
     * Uses double-checked locking on a volatile field. The context is stored only when the
     * instance is first created, and an Activity is swapped for its application context. Later
     * calls return the same instance and ignore their argument.
     */
    public static RepeatNameHandleUtil getInstance(Context context) {
        if (repeatNameHandleUtil == null) {
            synchronized (RepeatNameHandleUtil.class) {
                if (repeatNameHandleUtil == null) {
                    repeatNameHandleUtil = new RepeatNameHandleUtil();
                    if (context instanceof Activity)
                        mContext = context.getApplicationContext();
                    else
                        mContext = context;
                }
            }
        }
        return repeatNameHandleUtil;
    }

    /**
     * Replaces the shared static context for every user of the singleton.
     */
    public void setmContext(Context context) {
        this.mContext = context;
    }

    /**
     * 处理重复点名的方法
     *
     * @param activity  当前界面
     * @param pointName 点名称
     * @param pointCode 编码
     * @param type      点类型
     * @param point     测量点数据 用于覆盖时更新坐标
     */

    public void repeatNameMethod(Activity activity, String pointName,
                                 final String pointCode, final int type,
                                 final SurveyData.SurveyPoint point) {

        final Activity finalActivity = activity;

        // The snapshot taken here is used only to find the index. The cover branch reads the list
        // again and takes the entry at that same index, so the list order must not change while
        // the dialog is open.
        final List<ContentValues> list = PointManager.getInstance(activity)
                .getAllCoordinatePoint();

        int index = -1;
        // Scans from the end and stops at the first hit, so with duplicates the entry with the
        // highest index wins. Type must match exactly, and the name must match exactly with case
        // sensitivity, so "P1" and "p1" do not clash.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsInteger("Type") == type) {
                String strPointName = list.get(i).getAsString("PointName");
                if (strPointName.compareTo(pointName) == 0) {
                    index = i;
                    break;
                }
            }
        }
        final int pointFindId = index;

        // Index 0 of the dialog list is "add" and index 1 is "cover". onSelect relies on that
        // order.
        if (index != -1) {
            ArrayList<String> arrayList = new ArrayList<>();

            arrayList.add(activity.getString(R.string.addPointName));
            arrayList.add(activity.getString(R.string.coverPointName));

            SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
                @SuppressLint("Range")
                @Override
                public void onSelect(int whichButton) {
                    if (whichButton == 0) {
                        if (listener != null) {
                            listener.onSavePoint();
                        }
                    } else if (whichButton == 1) {

                        // The FID is stored in the static repeatID field, and the same value is
                        // used to load the feature row that gets overwritten.
                        repeatID = PointManager.getInstance(finalActivity).getFID(PointManager.getInstance(finalActivity).getAllCoordinatePoint().get(pointFindId));

                        //修改点
                        FeatureRow featureRow = PointManager.getInstance(finalActivity).searchGeomtryWithID(repeatID);

                        IDatabaseService databaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();

                        // The geometry is built with the SRS id of the survey point table that the
                        // database service names, so it matches the table's geometry column.
                        GeoPackageGeometryData geomData = new GeoPackageGeometryData(SurveyManager.geoPackage.getFeatureDao(databaseService.tablename()).getGeometryColumns().getSrsId());
                        // The point has Z but no M, with x = east and y = north. For E=500 and
                        // N=3000 the geometry is (500, 3000), while geo_x below gets 3000 and
                        // geo_y gets 500.
                        Point geomPt = new Point(true, false, point.getE(), point.getN());
                        geomPt.setZ(point.getZ());
                        geomData.setGeometry(geomPt);
                        featureRow.setGeometry(geomData);
                        featureRow.setValue("PointName", pointName);
                        featureRow.setValue("Code", pointCode);

                        featureRow.setValue("geo_x", point.getN());
                        featureRow.setValue("geo_y", point.getE());
                        featureRow.setValue("geo_z", point.getZ());

                        // Writes back the row's existing type, so covering never changes the
                        // stored point's type.
                        featureRow.setValue("Type", featureRow.getValue("Type"));
                        // DateTime gets the device clock in milliseconds. The uploaded point's
                        // createTime below uses SouthLocation's UTC time instead.
                        featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                        featureRow.setValue("Description", pointCode);

                        // The row is written to the database first and then to PointManager's
                        // in-memory copy, so both show the new values.
                        databaseService.update(featureRow);

                        PointManager.getInstance(null).updateGeomtry(featureRow);

                        AttributeDaoIml attributeDao = (AttributeDaoIml) ARouter.getInstance().build("/Server/TotalExtraServer").navigation();

                        // Locale.ENGLISH keeps the number in ASCII digits, so for FID 42 the query
                        // is "FID like 42". Only the first returned attribute row is updated, and
                        // nothing happens if none exist.
                        List attributesRows = attributeDao.query(String.format(Locale.ENGLISH, "FID like %d", featureRow.getId()));
                        if (attributesRows.size() > 0) {
                            AttributesRow attributesRow = (AttributesRow) attributesRows.get(0);
                            attributesRow.setValue("HA", point.Ha / 36000.0);                    //角度值
                            attributesRow.setValue("VA", point.Va / 36000.0);
                            attributesRow.setValue("HD", point.Hd);                    //水平距离
                            attributesRow.setValue("VD", point.Vd);
                            attributesRow.setValue("SD", point.Sd);
                            attributeDao.update(attributesRow);
                        }

                        point.pointName = pointName;
                        point.pointCode = pointCode;
                        point.createTime = String.valueOf(SouthLocation.GetInstance().getUtcTime());
                        // The Type value is read as a Long, and the uploaded point takes the
                        // stored row's type rather than the type argument.
                        point.type = ((Long) featureRow.getValue("Type")).intValue();

                        ICloudServerProvider cloudServerProvider = ImlProviderCreator.getCloudServerProvider();
                        GsonBuilder gson = new GsonBuilder();
                        // With serializeNulls, null fields still appear as keys with null values
                        // in the map, so the upload gets the full set of point fields plus the FID
                        // added below.
                        gson.serializeNulls();
                        //将Obj转化为json
                        String jsonStr = gson.create().toJson(point);
                        HashMap hashMap = GsonUtils.fromJson(jsonStr, HashMap.class);
                        hashMap.put("FID", featureRow.getId());

                        cloudServerProvider.uploadPointToCurrentTask(hashMap, false);

                        SSToastUtil.showShort(R.string.coverSucceed);
                        if (mFinishListener != null) {
                            mFinishListener.onFinish();
                        }
                    }
                }
            };

            SimpleListSelectDialog dialog2 = new SimpleListSelectDialog(activity, activity.getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, arrayList, -1, onSelectListener);

            dialog2.show();

        } else {
            // With no clash the caller's save path runs at once, and no dialog is shown.
            if (listener != null) {
                listener.onSavePoint();
            }
        }
    }

    /**
     * GNSS采集时处理重复点名的方法
     *
     * @param activity  当前界面
     * @param pointName 点名称
     * @param pointCode 编码
     * @param type      点类型
     * @param posy      北坐标
     * @param posx      东坐标
     * @param posz      高程
     */

    public void repeatNameMethod4Gnss(Activity activity, String pointName,
                                      final String pointCode, final int type,
                                      final double posy, final double posx,
                                      final double posz) {

        final Activity finalActivity = activity;

        final List<ContentValues> list = PointManager.getInstance(activity)
                .getAllCoordinatePoint();

        int index = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsInteger("Type") == type) {
                String strPointName = list.get(i).getAsString("PointName");
                if (strPointName.compareTo(pointName) == 0) {
                    index = i;
                    break;
                }
            }
        }
        final int pointFindId = index;

        if (index != -1) {
            ArrayList<String> arrayList = new ArrayList<>();

            arrayList.add(activity.getString(R.string.addPointName));
            arrayList.add(activity.getString(R.string.coverPointName));

            SimpleListSelectDialog.OnSelectListener onSelectListener = new SimpleListSelectDialog.OnSelectListener() {
                @SuppressLint("Range")
                @Override
                public void onSelect(int whichButton) {
                    if (whichButton == 0) {
                        if (listener != null) {
                            listener.onSavePoint();
                        }
                    } else if (whichButton == 1) {
                        //修改点
                        int FID = PointManager.getInstance(finalActivity).getFID(PointManager.getInstance(finalActivity).getAllCoordinatePoint().get(pointFindId));
                        FeatureRow featureRow = PointManager.getInstance(finalActivity).searchGeomtryWithID(FID);

                        IDatabaseService databaseService = (IDatabaseService) ARouter.getInstance().build("/Server/SurveyPointServer").navigation();

                        GeoPackageGeometryData geomData = new GeoPackageGeometryData(SurveyManager.geoPackage.getFeatureDao(databaseService.tablename()).getGeometryColumns().getSrsId());
                        // posx is east and posy is north, so the geometry gets x = east, while
                        // geo_x below stores north and geo_y stores east, just as in
                        // repeatNameMethod.
                        Point geomPt = new Point(true, false, posx, posy);
                        geomPt.setZ(posz);
                        geomData.setGeometry(geomPt);
                        featureRow.setGeometry(geomData);
                        featureRow.setValue("PointName", pointName);
                        featureRow.setValue("Code", pointCode);

                        featureRow.setValue("geo_x", posy);
                        featureRow.setValue("geo_y", posx);
                        featureRow.setValue("geo_z", posz);

                        featureRow.setValue("Type", featureRow.getValue("Type"));
                        featureRow.setValue("DateTime", String.valueOf(System.currentTimeMillis()));
                        featureRow.setValue("Description", pointCode);

                        databaseService.update(featureRow);

                        // This path does not update attribute rows or upload to the cloud. It only
                        // updates the database, refreshes PointManager's copy and shows a toast.
                        PointManager.getInstance(null).updateGeomtry(featureRow);

                        SSToastUtil.showShort(R.string.coverSucceed);

                        if (mFinishListener != null) {
                            mFinishListener.onFinish();
                        }
                    }
                }
            };

            SimpleListSelectDialog dialog2 = new SimpleListSelectDialog(activity, activity.getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, arrayList, -1, onSelectListener);
            dialog2.show();

        } else {
            if (listener != null) {
                listener.onSavePoint();
            }
        }
    }

    /**
     * The constructor is empty, and callers normally get the shared instance through getInstance.
     */
    public RepeatNameHandleUtil() {

    }

    public void showToastTip(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only one save listener is held, and each call replaces the previous one.
     */
    public void setOnSavePointListener(OnSavePointListener listener) {
        this.listener = listener;
    }

    /**
     * Only one finish listener is held. It runs only after a successful cover, never after "add"
     * or the no-clash path.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.mFinishListener = listener;
    }

    public void savePoint() {

    }

    /**
     * @说明 重复点名保存点名使用此回调
     */
    public interface OnSavePointListener {
        /**
         * 保存点
         */
        void onSavePoint();
    }

    /**
     * 覆盖重复点完成之后的回调
     */
    public interface OnFinishListener {
        /**
         * 覆盖完成
         */
        void onFinish();
    }

}
