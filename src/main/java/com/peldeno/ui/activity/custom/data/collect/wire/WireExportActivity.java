/*
 * Screen where the user picks a target folder and a file name for a wire export, then hands them
 * back to the calling activity as result extras instead of writing anything itself. The starting
 * folder and suggested name come from the launch intent. The folder changes as the user picks
 * directories in the file view. The export-type flag is passed through unchanged so the caller
 * knows which format to write.
 */
package com.peldeno.ui.activity.custom.data.collect.wire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.activity.custom.widget.FileSelectView;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.io.File;
import java.util.ArrayList;

public class WireExportActivity extends CustomSkinActivity implements FileSelectView.FileSelectListener {

    public static final String EXTRA_CURRENT_PATH = "extra_current_path";
    public static final String EXTRA_EXPORT_PATH = "extra_export_path";
    public static final String EXTRA_EXPORT_FILE_NAME = "extra_export_fileName";
    public static final String WIRE_NAME = "wire_name";
    /**
     * Request codes the list fragment uses when it starts this screen for each export type.
     */
    public static final int REQUEST_CODE_EXPORT_INVENTORY = 1315;
    public static final int REQUEST_CODE_EXPORT_WIRE_DATA = 1316;
    public static final String EXPORT_TYPE = "export_type";

    private String currentPath;
    private String exportPath;
    private EditText etFileName;
    /**
     * Copied from EXPORT_TYPE in the launch intent and returned untouched in the result.
     */
    private boolean isInventor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.skin_data_activity_data_export);

        initToolbar();

        currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        String wireName = getIntent().getStringExtra(WIRE_NAME);

        // Without a starting folder the software storage directory is used; a missing name leaves
        // the field empty.
        if (currentPath == null) {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        if (wireName == null) {
            wireName = "";
        }
        // Until a directory is selected, the export goes to the starting folder.
        exportPath = currentPath;
        isInventor = getIntent().getBooleanExtra(EXPORT_TYPE, false);

        etFileName = findViewById(R.id.etFileName);

        etFileName.setText(wireName);

        findViewById(R.id.layoutExtra).setVisibility(View.GONE);
        findViewById(R.id.ivModifyFiledOrder).setVisibility(View.GONE);

        // Confirm: an empty name only shows a toast; otherwise folder, name and type go back with
        // RESULT_OK. The name carries no extension here; the caller adds it.
        findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etFileName.getText().toString())){
                Toast.makeText(WireExportActivity.this, R.string.TitleInputFileName, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_EXPORT_PATH, exportPath);
            intent.putExtra(EXTRA_EXPORT_FILE_NAME, etFileName.getText().toString());
            intent.putExtra(EXPORT_TYPE, isInventor);
            setResult(RESULT_OK, intent);
            finish();
        });

        initFileView();
    }

    private void initFileView() {
        FileSelectView fileSelectView = findViewById(R.id.fileSelectView);
        // Browsing is rooted at the software storage directory and opens at the starting folder.
        fileSelectView.setRootPath(ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory());
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        ArrayList<String> suffix = new ArrayList<>();
        suffix.add("..00");
        fileSelectView.setSuffix(suffix);
    }

    @Override
    public void onDirSelect(File file) {
        // 更新当前选中的目录
        exportPath = file.getAbsolutePath();
    }

    @Override
    public void onFileSelect(File file) {

    }

    private void initToolbar() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.menu_export));

        WireExportActivity mThis = this;
        // Tapping the title closes without setting a result, so the caller receives
        // RESULT_CANCELED and exports nothing.
        tvTitle.setOnClickListener(v -> mThis.finish());
    }

}
