/*
 * Lets the user pick a target directory and type a file name for a wire survey export, then hands
 * both back to the calling activity as a result. The starting directory and suggested name come
 * from intent extras, falling back to the software storage directory and an empty name. The chosen
 * directory is tracked through the file selector's directory callback. The export-type flag
 * received in the intent is returned unchanged alongside the path and name.
 */
package com.garnovex.moudleCollect.wirecover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.io.File;
import java.util.ArrayList;

/**
 * 导线测量数据导出UI
 *
 */
public class WireExportActivity extends CustomSkinActivity implements FileSelectView.FileSelectListener {

    public static final int REQUEST_CODE_EXPORT_INVENTORY = 1315;
    //导线导出类型
    public static final String EXPORT_TYPE = "export_type";
    public static final int REQUEST_CODE_EXPORT_WIRE_DATA = 1316;

    public static final String EXTRA_CURRENT_PATH = "extra_current_path";
    public static final String EXTRA_EXPORT_PATH = "extra_export_path";
    public static final String EXTRA_EXPORT_FILE_NAME = "extra_export_fileName";
    public static final String WIRE_NAME = "wire_name";


    private String exportPath;
    private String currentPath;
    private EditText etFileName;

    private boolean isInventor; //导出类型, 随结果原样返回给调用方

    private void initFileView() {
        FileSelectView fileSelectView = findViewById(R.id.fileSelectView);
        // The selector is rooted at the software storage directory, while it opens at the
        // directory passed in by the caller.
        fileSelectView.setRootPath(ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory());// 软件存储目录
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        ArrayList<String> nonLastRelation = new ArrayList<>();
        nonLastRelation.add("..00");
        fileSelectView.setSuffix(nonLastRelation);
    }

    private void initToolbar() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText( getString(R.string.menu_export));
        // Tapping the title closes the screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        tvTitle.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_data_activity_data_export);
        initToolbar();
        currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        String fileName = getIntent().getStringExtra(WIRE_NAME);
        if (currentPath == null) {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        if (fileName == null) {
            fileName = "";
        }
        // Until the user picks a directory, the export goes to the starting directory.
        exportPath = currentPath;
        isInventor=getIntent().getBooleanExtra(EXPORT_TYPE,false);
        etFileName = findViewById(R.id.etFileName);
        etFileName.setText(fileName);
        findViewById(R.id.layoutExtra).setVisibility(View.GONE);
        findViewById(R.id.tvModifyFiledOrder).setVisibility(View.GONE);

        findViewById(R.id.tvSure).setOnClickListener(view -> {
            // TextUtils.isEmpty only rejects a zero-length name, so a name made only of spaces is
            // accepted.
            if (TextUtils.isEmpty(etFileName.getText().toString())) {
                Toast.makeText(this, R.string.TitleInputFileName, Toast.LENGTH_SHORT).show();
                return;
            }


            Intent intent = new Intent();
            intent.putExtra(EXTRA_EXPORT_PATH, exportPath);
            intent.putExtra(EXTRA_EXPORT_FILE_NAME, etFileName.getText().toString());
            // The caller reads this flag to choose the output format; WireManageActivity treats
            // true as a spreadsheet export.
            intent.putExtra(EXPORT_TYPE,isInventor);
            setResult(RESULT_OK, intent);
            finish();
        });
        initFileView();
    }

    @Override
    public void onDirSelect(File dir) {
        // Each directory tap overwrites the export target, so the last directory chosen is the one
        // returned.
        exportPath = dir.getAbsolutePath();
    }

    @Override
    public void onFileSelect(File f) {

    }
}
