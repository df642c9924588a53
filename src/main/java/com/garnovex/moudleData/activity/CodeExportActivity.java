/*
 * Lets the user choose a target directory and a file name for an export, then returns both to the
 * caller as a result. The directory starts at the path passed in the intent, or at the software
 * storage directory when none is passed, and it changes whenever a directory is picked in the file
 * selector.
 */
package com.garnovex.moudleData.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;
import com.garnovex.moudleData.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Route(path = "/MoudleData/CodeExportActivity")
public class CodeExportActivity extends SimpleToolbarActivity implements FileSelectView.FileSelectListener {
    private IFileMangerServer service2;

    public static final String EXTRA_EXPORT_FILE_NAME="extra_export_fileName";
    public static final String EXTRA_EXPORT_PATH="extra_export_path";
    public static final String EXTRA_CURRENT_PATH = "extra_crrent_path";
    private String exportPath;
    private EditText etFileName;
    private TextView tvCurPath;
    @Override
    public int inflateLayout() {
        // The layout ID comes from the provider held in service2, so service2 must be set before
        // anything calls this.
        return service2.getCodeExportActivityViewID();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Assigned before super.onCreate because inflateLayout depends on it.
        service2= ImlProviderCreator.getFileMangerProvider();
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.menu_export));

        String currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        if (null == currentPath)
        {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        exportPath= currentPath;

        tvCurPath= (TextView) findViewById(R.id.tvCurPath);
        String rootPath= ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        ArrayList<String> suffix = new ArrayList<>();
        suffix.add("..00");
        FileSelectView fileSelectView = findViewById(R.id.fileSelectView);
        // Browsing is rooted at the storage directory while starting at the resolved current path.
        fileSelectView.setRootPath(rootPath);
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        fileSelectView.setSuffix(suffix);

        Date now = new Date(System.currentTimeMillis());
        String currentTime = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        // The default name is the ExportDefaultName text, an underscore and a 14-digit stamp
        // running from the year down to the second.
        String defaultName = getString(R.string.ExportDefaultName) + "_" + currentTime;
        etFileName= (EditText) findViewById(R.id.etFileName);
        etFileName.setText(defaultName);

        findViewById(R.id.tvSure).setOnClickListener(v->{
            // An empty name only shows a toast and keeps the screen open; otherwise the path and
            // the name go back with RESULT_OK.
            if(TextUtils.isEmpty(etFileName.getText().toString())){
                Toast.makeText(this,R.string.TitleInputFileName,Toast.LENGTH_SHORT).show();
            }else {
                Intent intent= new Intent();
                intent.putExtra(EXTRA_EXPORT_PATH,exportPath);
                intent.putExtra(EXTRA_EXPORT_FILE_NAME,etFileName.getText().toString());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }


    @Override
    public void onFileSelect(File file) {

    }

    @Override
    public void onDirSelect(File dir) {
        // Picking a directory sets the export target; file picks in onFileSelect leave it
        // unchanged.
        exportPath= dir.getAbsolutePath();
        tvCurPath.setText(dir.getPath());
    }
}
