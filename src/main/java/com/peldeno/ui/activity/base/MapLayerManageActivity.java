/*
 * Screen for managing map layers: it lists the layers from BaseLayerControlManager, toggles the
 * stored OSM base-map setting, opens coordinate system settings, and imports picked files as new
 * layers. service is assigned before super.onCreate so that inflateLayout, which reads it, has a
 * value if the base onCreate calls it. Imports come back through onActivityResult and run in
 * LoadAsyncTask, which copies files into the map data directory off the UI thread, then adds,
 * saves and loads the layers on the UI thread. A single loading dialog is kept in one field,
 * opened by showDialog and cleared by dismissDialog.
 */
package com.peldeno.ui.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.common.FileManage;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.layer.control.LayerBean;
import com.peldeno.ui.layer.control.MapLayerManageAdapter2;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IMapLayerMangerService;
import com.garnovex.componentthirdfram.map.saxkml.ZipFileHelper;
import com.garnovex.project.MapCoordSystemManage;
import com.garnovex.project.ProjectCoordSystemManage;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.RegisterManage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapLayerManageActivity extends SimpleToolbarActivity {
    /**
     * Request code for the import screen; only this code is handled in onActivityResult.
     */
    public static final int REQUEST_CODE = 10000;
    public static final int REQUEST_COORDINATE_SYS = 10001;
    private RecyclerView mRcvLayer;
    private MapLayerManageAdapter2 mAdapter;
    private View mIvAdd;
    /**
     * Target directory for imported files, read once in onCreate.
     */
    private String mapDir;
    private LinearLayout llOSM;
    private ImageView ivOSMVisible;
    /**
     * Mirrors the stored OSM load setting; each llOSM click flips it and writes it back.
     */
    private boolean isOSMVisible;
    /**
     * Holds at most one loading dialog; null when none is showing.
     */
    private DoDialog dialog;
    private IMapLayerMangerService service;

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MapLayerManageActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Clears the adapter before adding the manager's current list, so repeated calls do not
     * duplicate rows.
     */
    private void initData() {
        mAdapter.clear();
        List<LayerBean> listResult = BaseLayerControlManager.getInstance(null).getLayerBeans();
        mAdapter.addData(listResult); //最新的图层列表
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Path is the project's map dir / map coord sys name, e.g. "/data/P1/Map" and "m.sys" give
     * "/data/P1/Map/m.sys"; the same path goes to both coordinate system managers.
     */
    private void initLaunchType() {
        String pathFile = ProjectManage.GetInstance().GetProjectMapDirectory() + File.separator +ProjectManage.GetInstance().getMapCoordSysName();
        MapCoordSystemManage.getInstance().initManage();
        MapCoordSystemManage.getInstance().openCoordSysFile(pathFile);

        ControlDataSourceCoordinateSystem.initMapCoorSys(pathFile,ProjectCoordSystemManage.GetInstance().GetCoordinateSystemPar());
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcvLayer.setLayoutManager(manager);
        mRcvLayer.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MapLayerManageAdapter2(this);
        // The adapter drives this activity's loading dialog through these two callbacks.
        mAdapter.setDialogListener(new MapLayerManageAdapter2.DialogListener() {
            @Override
            public void show() {
                showDialog();
            }

            @Override
            public void dismiss() {
                dismissDialog();
            }
        });
        mRcvLayer.setAdapter(mAdapter);
    }

    private void initUI() {
//      添加图层
        mIvAdd.setOnClickListener(view -> BaseMapImportActivity.start(MapLayerManageActivity.this, REQUEST_CODE));

//        OSM底图加载
        ivOSMVisible.setBackgroundResource(isOSMVisible ? service.getImageID(0) : service.getImageID(1));
        // Image index 0 marks OSM visible and 1 hidden; each click flips the flag, swaps the image
        // and persists the new value.
        llOSM.setOnClickListener(v -> {
            isOSMVisible = !isOSMVisible;
            ivOSMVisible.setBackgroundResource(isOSMVisible ? service.getImageID(0) : service.getImageID(1));
            ProgramConfigWrapper.GetInstance(MapLayerManageActivity.this).setOsmCanLoad(isOSMVisible);
        });

        TextView tvSetCoordSys = findViewById(R.id.btnSetCoordSys);
        // The coordinate system button is hidden when the machine ID starts with the "ST90"
        // prefix.
        tvSetCoordSys.setVisibility(RegisterManage.GetInstance(null).getMachineID().startsWith("ST90") ? View.GONE : View.VISIBLE);
        tvSetCoordSys.setOnClickListener(v -> {
                    // ENTER_TYPE is passed as true, and the screen is started for a result with
                    // REQUEST_COORDINATE_SYS.
                    ARouter.getInstance().build("/MoudleProject/CoordinateSystemSettingActivity").withBoolean("ENTER_TYPE", true).navigation(MapLayerManageActivity.this, REQUEST_COORDINATE_SYS);
        });
    }

    /**
     * Same Activity cast as the other start; the result goes to the caller's onActivityResult
     * under requestCode.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, MapLayerManageActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Expects showDialog to have run first; afterwards dialog is null so the next showDialog
     * starts fresh.
     */
    public void dismissDialog() {
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE that carries a "data" string list starts an import; a
        // cancel or a missing extra does nothing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (null != data && data.hasExtra("data")) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                new LoadAsyncTask().execute(paths);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service = ImlProviderCreator.getMapLayerMangerActivityProvider();
        super.onCreate(savedInstanceState);
        // The service adjusts this activity before the views below are looked up.
        service.rebuild(this);
        service.customizationMethod(this);
        setTitle(R.string.layersetting);
        mapDir = ProjectManage.GetInstance().GetMapDataDirectory();
        mRcvLayer = findViewById(R.id.rcvLayer);
        mIvAdd = findViewById(R.id.ivAdd);
        llOSM = findViewById(R.id.llOSM);
        ivOSMVisible = findViewById(R.id.ivOSMVisible);
        isOSMVisible = ProgramConfigWrapper.GetInstance(this).getOsmCanLoad();

        // initRecycleView must run first because it creates mAdapter, which initData fills; initUI
        // needs service and isOSMVisible, both set above.
        initRecycleView();
        initUI();
        initData();
        initLaunchType();
    }

    /**
     * Any dialog already showing is dismissed first, so calls from the adapter and from the import
     * leave only one on screen.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new DoDialog(this);
        dialog.show(getString(R.string.tip_loading_basemap));
    }

    /**
     * Copies each picked file into mapDir under its own name, adds a visible, editable and
     * deletable layer for each file, then saves the layer config and loads the layers on the map.
     */
    class LoadAsyncTask extends AsyncTask<ArrayList<String>, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        @SafeVarargs
        @Override
        @SuppressLint("NotifyDataSetChanged")
        protected final Void doInBackground(ArrayList<String>... arrayLists) {
            ArrayList<LayerBean> dataSource = new ArrayList<>();
            // Only the first list passed to execute is read.
            Iterator<String> iterator = arrayLists[0].iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();

                File sourceFile = new File(path);
                LayerBean bean = new LayerBean();
                // Layer name and table name are both the file name with its extension, e.g.
                // "/sd/roads.shp" gives "roads.shp".
                bean.layername = sourceFile.getName();
                bean.enableEdit = true;
                bean.deleteble = true;
                bean.visable = true;
                bean.tableName = sourceFile.getName();
                dataSource.add(bean);

                File destFile = new File(mapDir + "/" + sourceFile.getName());
                FileManage.copyNio(sourceFile, destFile);

                // For a shapefile the sibling .prj is copied too: "/sd/roads.shp" gives
                // "/sd/roads.prj", copied to mapDir/roads.prj. The suffix test is case-sensitive.
                if (path.endsWith(".shp")) {
                    int fileNameIndex = path.lastIndexOf(".shp");
                    String filePathWithoutSuffix = path.substring(0, fileNameIndex);
                    File prjFile = new File(filePathWithoutSuffix + ".prj");
                    File destPrjFile = new File(mapDir + "/" + prjFile.getName());
                    FileManage.copyNio(prjFile, destPrjFile);
                }
                else if (path.endsWith(".kmz")) {
                    // A .kmz is also unzipped into a folder named after the file without its last
                    // extension, e.g. "site.kmz" goes to mapDir/site; on IOException its layer is
                    // removed from the list so no row is added for it.
                    try {
                        int extensionIndex = bean.layername.lastIndexOf(".");
                        String folderName = bean.layername.substring(0, extensionIndex);
                        ZipFileHelper.upZipFile(new File(path), mapDir + File.separator + folderName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dataSource.remove(bean);
                    }
                }
            }
            // Adapter and manager are touched on the UI thread; saveLayerConfig gets the adapter's
            // whole list, old layers plus new ones.
            runOnUiThread(() -> {
                mAdapter.addData(dataSource);
                mAdapter.notifyDataSetChanged();
                BaseLayerControlManager.getInstance(null).saveLayerConfig(mAdapter.getDatas());
                // the added layers are drawn on the map, as showing a hidden layer does
                BaseLayerControlManager.getInstance(null).initlayer();
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Closes the dialog opened in onPreExecute.
            dismissDialog();
        }
    }
}
