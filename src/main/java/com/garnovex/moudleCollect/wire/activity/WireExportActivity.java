/*
 * Lets the user pick a target directory and a file name for exporting a wire survey, then hands
 * the choice back to the caller as a result Intent. onCreate reads the starting directory, wire
 * name and export type from the launching Intent. Taps on a directory in the FileSelectView update
 * exportPath through onDirSelect. The confirm button packs the path, file name, derived
 * height-file name and export type into the result and then finishes.
 */
package com.garnovex.moudleCollect.wire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;

import java.io.File;
import java.util.ArrayList;

public class WireExportActivity extends CustomSkinActivity implements FileSelectView.FileSelectListener {

    public static final String WIRE_NAME = "wire_name";
    public static final String EXTRA_CURRENT_PATH = "extra_current_path";
    public static final String EXTRA_EXPORT_PATH = "extra_export_path";
    public static final String EXTRA_EXPORT_FILE_NAME = "extra_export_fileName";
    public static final String EXTRA_EXPORT_HEIGHT_FILE_NAME = "extra_export_height_fileName";
    public static final String EXPORT_TYPE = "export_type";

    private String currentPath;
    private EditText etFileName;
    private TextView tvCurPath;

    private String exportPath;
    private String exportHeightPath;
    private boolean isInventor;

    public final static int REQUEST_CODE_EXPORT_INVENTORY = 0x523;
    public final static int REQUEST_CODE_EXPORT_WIRE_DATA = 0x524;

    private IFileMangerServer service;
    private void initToolbar() {
        TextView textTitle = (TextView) findViewById(R.id.tvTitle);
        textTitle.setText(getString(R.string.menu_export));
        textTitle.setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service = ImlProviderCreator.getFileMangerProvider();
        super.onCreate(savedInstanceState);
        // The layout ID comes from the file-manager provider fetched above, so service must be set
        // before this call.
        setContentView(service.getDataExportActivityViewID());

        initToolbar();

        currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        String wireName = getIntent().getStringExtra(WIRE_NAME);
        // Without a starting directory, browsing starts at the software storage directory, which
        // is also the browser's root.
        if (currentPath == null) {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        if (wireName == null) {
            wireName = "";
        }

        // The export directory starts as the starting directory and only changes when onDirSelect
        // reports a tapped directory.
        exportPath = currentPath;
        isInventor = getIntent().getBooleanExtra(EXPORT_TYPE,false);
        // The height-file name is derived once from the incoming wire name, e.g. "L1_inventory"
        // becomes "L1_高程数据"; a name without "_inventory" is kept unchanged, and later edits to the
        // file name field do not affect it.
        exportHeightPath = wireName.replace("_inventory","_高程数据");

        etFileName = (EditText) findViewById(R.id.etFileName);
        etFileName.setText(wireName);

        findViewById(R.id.layoutExtra).setVisibility(View.GONE);
        findViewById(R.id.tvModifyFiledOrder).setVisibility(View.GONE);

        tvCurPath = (TextView) findViewById(R.id.tvCurPath);

        findViewById(R.id.tvSure).setOnClickListener(v -> {
            // An empty name shows a prompt and keeps the screen open; no result is set.
            if (TextUtils.isEmpty(etFileName.getText().toString())) {
                Toast.makeText(this, R.string.TitleInputFileName, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_EXPORT_PATH, exportPath);
            data.putExtra(EXTRA_EXPORT_FILE_NAME, etFileName.getText().toString());
            data.putExtra(EXTRA_EXPORT_HEIGHT_FILE_NAME, exportHeightPath);
            data.putExtra(EXPORT_TYPE,isInventor);
            setResult(RESULT_OK, data);
            finish();
        });

        initFileView();
    }

    private void initFileView() {
        FileSelectView fileSelectView = findViewById(R.id.fileSelectView);
        // The browser cannot go above the software storage directory and opens at the starting
        // directory.
        fileSelectView.setRootPath(ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory());
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        ArrayList<String> list = new ArrayList<>();
        //添加过滤后缀
        list.add("..00");
        fileSelectView.setSuffix(list);
    }

    @Override
    public void onFileSelect(File file) {
    }

    @Override
    public void onDirSelect(File dir) {
        // The absolute path goes into the result, while the label shows the path as the File
        // reports it.
        exportPath = dir.getAbsolutePath();
        tvCurPath.setText(dir.getPath());
    }
}
