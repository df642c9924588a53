/*
 * Exports every readable road stake coordinate to a CSV file in a directory the user browses to,
 * under a file name that defaults to the project name. On the export click the name is checked,
 * made unique by appending a counter, and the rows are written as name, north and east in GB2312.
 * The activity finishes only when the file exists afterwards; otherwise a failure toast is shown.
 */
package com.garnovex.moudleData.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleData.R;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.southcxxlib.utility.CWriterFile;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleData/FileExportActivity")
public class FileExportActivity extends SimpleToolbarActivity implements View.OnClickListener, FileSelectView.FileSelectListener {
    /**
     * Set from the spinner position; the spinner lists only the CSV entry.
     */
    private int exportFormat = 0;
    private Spinner spinnerType;
    private SkinCustomEditext etFileName;
    private FileSelectView fileSelectView;
    private TextView tvExport;
    private TextView tvExportPath;
    private List<ContentValues> mRowsList;
    private List<List<Integer>> mKeyList;
    private ArrayList<Integer> filedOrder;
    private String currentPath;
    private String fileName;
    private String exportPath;
    private String filepathName;
    private int selectIndex = -1;


    private void initSpinnerType() {
        spinnerType = findViewById(R.id.spinnerType);
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.file_export_type_csv));
        ArrayAdapter<String> adaptertypespinner = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, list);
        spinnerType.setAdapter(adaptertypespinner);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                exportFormat = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The browser filters files by a single suffix entry and is used to choose a directory:
     * onDirSelect moves the export path.
     */
    private void initFileView() {
        fileSelectView = findViewById(R.id.fileSelectView);
        String root = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        fileSelectView.setRootPath(root);
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        ArrayList<String> data = new ArrayList<>();
        data.add("..00");
        fileSelectView.setSuffix(data);
    }

    /**
     * currentPath has no other assignment here, so the browser always starts in the project's
     * export data directory, the same place exportPath starts.
     */
    private void initUI() {
        if (currentPath == null) {
            currentPath = ProjectManage.GetInstance().GetExportDataDirectory();
        }
        etFileName = findViewById(R.id.etFileName);
        etFileName.setText(ProjectManage.GetInstance().GetProjectName());
        tvExport = findViewById(R.id.tvExport);
        tvExport.setOnClickListener(this);
        tvExportPath = findViewById(R.id.tvExportPath);
        exportPath = ProjectManage.GetInstance().GetExportDataDirectory();
        tvExportPath.setText(exportPath);
        initSpinnerType();
        initFileView();
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_file_export;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_export);
        initUI();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvExport) {
            tvExportFile();
        }
    }

    /**
     * An empty name only shows a prompt; otherwise the suffix is always ".csv" and the name is
     * made unique before writing.
     */
    private void tvExportFile() {
        if (TextUtils.isEmpty(etFileName.getText().toString())) {
            Toast.makeText(this, R.string.TitleInputFileName, Toast.LENGTH_SHORT).show();
        } else {
            fileName = etFileName.getText().toString();
            String suffix = ".csv";
            filepathName = ProcessFileName(exportPath, fileName, suffix);
            if (ExportRoadFile(filepathName) == 0) {
                Toast.makeText(this, getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Appends "_n" with n counting up from 1 until no file of that name exists. Example: if
     * "a.csv" and "a_1.csv" both exist, the result is "a_2.csv".
     */
    protected String ProcessFileName(String filePath, String fileName, String suffix) {
        String filepathName = filePath + "/" + fileName + suffix;
        int nIndex = 0;
        File tempfile = new File(filepathName);
        while (tempfile.exists()) {
            nIndex++;
            filepathName = filePath + "/" + fileName + "_" + nIndex + suffix;
            tempfile = new File(filepathName);
        }
        return filepathName;
    }

    @Override
    public void onFileSelect(File selectedFile) {

    }

    @Override
    public void onDirSelect(File selectedFile) {
        // The absolute path of the browsed directory becomes the target for the next export.
        exportPath = selectedFile.getAbsolutePath();
        tvExportPath.setText(exportPath);
    }

    /**
     * Starts the activity with no extras.
     */
    public static void lanch(Context context) {
        Intent intent = new Intent(context, FileExportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns -1 for an empty path or when the file was not created; otherwise 0.
     */
    private int ExportRoadFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return -1;
        // 导出csv
        CWriterFile fileWriter = new CWriterFile();
        fileWriter.CreateFile(filePath);
        // Indexes from 0 to the count; an index whose coordinate cannot be read is skipped, so the
        // file may hold fewer rows than the count.
        for (int i = 0; i < RoadDesignManage.GetInstance().getStakeCoordinateCount(); i++) {
            StakeCoordinate stakeCoordinate = new StakeCoordinate();
            if (RoadDesignManage.GetInstance().getStakeCoordinate(i, stakeCoordinate)) {
                // Each row is "name,north,east" ending in CRLF, with the numbers formatted by
                // GetValueString.
                StringBuffer strBuffer = new StringBuffer();
                strBuffer.append(stakeCoordinate.getName()).append(",").
                        append(CommonFunction.GetValueString(stakeCoordinate.getNorth())).append(",").
                        append(CommonFunction.GetValueString(stakeCoordinate.getEast())).append("\r\n");
                byte[] strData = null;
                try {
                    // If GB2312 is unsupported the bytes stay null and the row is skipped rather
                    // than the export failing.
                    strData = strBuffer.toString().getBytes("GB2312");
                } catch (UnsupportedEncodingException e) {

                }
                if (strData != null && strData.length > 0) fileWriter.Write(strData, strData.length);
            }
        }
        fileWriter.CloseFile();
        // Success means only that the file exists after closing, so an export with zero readable
        // stakes still returns 0.
        return new File(filePath).isFile() ? 0 : -1;
    }
}
