/*
 * Sets up the app's working files and its GeoPackage registry as a routed initialization service.
 * init must run first, because every other method reads the Context it stores. initAssetFolder
 * copies bundled assets into directories that ProjectManage resolves, then hands the resulting
 * files to the media scanner. initData records each project folder in the GeoPackage metadata
 * database and then sets two global values.
 */
package com.peldeno.blockplugin.Implementer.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.componentthirdfram.interfaces.IBaseInitializeService;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import java.io.File;
import java.util.List;

import mil.nga.geopackage.db.metadata.GeoPackageMetadataDb;

@Route(path = "/Server/InitializeServer")
public class SoftwareInitializeImpl implements IBaseInitializeService {

    /**
     * Set only by init and null until then, so asset copying, scanning and metadata setup all need
     * init to have been called first.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void initAssetFolder() {
        // Copies one asset file to the root of external storage; the next three calls copy two
        // asset folders and one spreadsheet into project directories.
        IOFileManage.copyAssetsFileToDirectory(context.getAssets(), "SuperETS-APP-20210923.bin", Environment.getExternalStorageDirectory().getAbsolutePath());

        IOFileManage.copyAssetsFiletoDirectory(context.getAssets(), "CoordSys",
                ProjectManage.GetInstance().GetCoordSysDataDirectory());
        IOFileManage.copyAssetsFiletoDirectory(context.getAssets(), "Setting",
                ProjectManage.GetInstance().GetInputDataDirectory());
        IOFileManage.copyAssetsFileToDirectory(context.getAssets(), "SouthMapCode.xls",
                ProjectManage.GetInstance().GetConfigDataDirectory());
        ScanFileDir();
    }

    @Override
    public void initData() {
        initGeopackageMetadata();
        ControlDataSourceGlobalUtil.app_identifier = -1;
        ControlDataSourceGlobalUtil.registerName = "ANDROID_SURVEYSTAR_ZX";
    }

    private void ScanFileDir() {
        // Child files from four directories are merged into one list, so the list that
        // getAllChildFiles returns must accept addAll.
        List<File> allChildFilesCoord = IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetCoordSysDataDirectory());
        allChildFilesCoord.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetConfigDataDirectory()));
        allChildFilesCoord.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProgramRootDir()));
        allChildFilesCoord.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectDirectory()));

        for (File fileStat : allChildFilesCoord) {
            MediaScannerUtil.scanFile(context, fileStat);
        }

    }

    /**
     * Gathers and scans files the same way as ScanFileDir, but over the project config, control
     * result, data and project directories; nothing in this class calls it.
     */
    public void ScanProjectDir() {

        List<File> allChildFilesCoord = IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectConfigDirectory());
        allChildFilesCoord.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectControlResultDirectory()));
        allChildFilesCoord.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetDataDirectory()));
        allChildFilesCoord.addAll(IOFileManage.getAllChildFiles(ProjectManage.GetInstance().GetProjectDirectory()));

        for (File fileStat : allChildFilesCoord) {
            MediaScannerUtil.scanFile(context, fileStat);
        }


    }

    private void initGeopackageMetadata() {

        File projectFolder = new File(ProjectManage.GetInstance().GetProjectDataDirectory());
        // Every entry, file or folder, is treated as a project name. File.listFiles returns null
        // when the path is not an existing directory, so that directory must exist before this
        // runs.
        File[] pags = projectFolder.listFiles();
        GeoPackageMetadataDb geoPackageMetadataDb = new GeoPackageMetadataDb(context);
        geoPackageMetadataDb.open();
        SQLiteDatabase db = geoPackageMetadataDb.getWritableDatabase();
        for (File pagitem : pags) {
            String projectName = pagitem.getName();
            Cursor cursor = db.query("geopackage", null, "name=?", new String[]{projectName}, null, null, null);
            // A row is inserted only when none has this name, so repeated initData calls add no
            // duplicates. For an entry named Site1 the stored external_path is <project data
            // dir>/Site1/Survey/Site1.gpkg.
            if (cursor.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put("name", projectName);
                values.put("external_path", ProjectManage.GetInstance().GetProjectDataDirectory() + "/" + projectName + "/Survey/" + projectName + ".gpkg");
                db.insert("geopackage", null, values);
            }
            cursor.close();
        }
        geoPackageMetadataDb.close();
    }
}
