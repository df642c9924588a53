/*
 * Exports the stake coordinates held by RoadDesignManage to a CSV file. The user edits the file
 * name, which starts as the project name, and picks a target directory in a file-select view,
 * which starts at the project export directory. The export button builds a path that does not
 * collide with an existing file, writes one line per stake, and reports success only if the file
 * then exists. On success the screen closes.
 */
package com.garnovex.moudleRoad.design.activity;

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

import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.moudleRoad.R;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.StakeCoordinate;
import com.garnovex.southcxxlib.utility.CWriterFile;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FileExportActivity extends SimpleToolbarActivity implements View.OnClickListener, FileSelectView.FileSelectListener {

    private SkinCustomEditext etFileName;
    private TextView tvExportPath;
    private TextView tvExport;


    private Spinner spinnerType;
    private List<ContentValues> mRowsList;
    private List<List<Integer>> mKeyList;
    private int exportFormat = 0;
    /**
     * Starts as the project export directory and is replaced by onDirSelect; ProcessFileName uses
     * it as the target directory.
     */
    private String exportPath;
    private int selectIndex = -1;
    private FileSelectView fileSelectView;

    /**
     * Null until initUI sets it to the software storage root; initFileView uses it as the file
     * view's starting directory, which is why initFileView runs last in initUI.
     */
    private String currentPath;
    private String filepathName;
    private String fileName;
    private ArrayList<Integer> filedOrder;

    public static void lanch(Context context) {
        Intent intent = new Intent(context, FileExportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_export);
        initUI();
    }

    private void initSpinnerType() {
        spinnerType = findViewById(R.id.spinnerType);

        final List<String> TypeList = new ArrayList<>();
        TypeList.add(getString(R.string.file_export_type_csv));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, TypeList);
        spinnerType.setAdapter(adapter);

        // The chosen spinner position is stored in exportFormat; the spinner holds only the CSV
        // entry.
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                exportFormat = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initFileView() {
        fileSelectView = findViewById(R.id.fileSelectView);
        // The file view is rooted at the software storage directory and reports a directory choice
        // through onDirSelect.
        String rootPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        fileSelectView.setRootPath(rootPath);
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        ArrayList<String> suffix = new ArrayList<>();
        suffix.add("..00");
        fileSelectView.setSuffix(suffix);
    }

    private void initUI() {
        if (currentPath == null) {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        etFileName = (SkinCustomEditext) findViewById(R.id.etFileName);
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
    public void onClick(View v) {
        if (v.getId() == R.id.tvExport) {
            tvExportFile();
        }
    }

    @Override
    public void onDirSelect(File dir) {
        // The chosen directory's absolute path becomes the export target and is shown to the user.
        exportPath = dir.getAbsolutePath();
        tvExportPath.setText(exportPath);
    }

    @Override
    public void onFileSelect(File file) {

    }

    /**
     * Returns the first path that does not exist yet, adding _1, _2 and so on before the suffix.
     * For example, if road.csv and road_1.csv both exist, the result is road_2.csv.
     */
    protected String ProcessFileName(String filePath, String fileName, String suffix) {
        int i = 0;
        String fullFilePath = filePath + "/" + fileName + suffix;

        File file = new File(fullFilePath);
        while (file.exists()) {
            i++;

            fullFilePath = filePath + "/" + fileName + "_" + i + suffix;
            file = new File(fullFilePath);
        }

        return fullFilePath;
    }


    private void tvExportFile() {
        if (TextUtils.isEmpty(etFileName.getText().toString())) {
            Toast.makeText(this, R.string.TitleInputFileName, Toast.LENGTH_SHORT).show();
            return;
        }
        fileName = etFileName.getText().toString();
        // The chosen export directory and file name become a non-colliding .csv path, which is
        // then passed to the writer.
        filepathName = ProcessFileName(exportPath, fileName, ".csv");
        int nRetCode = ExportRoadFile(filepathName);

        // A success toast shows the full path and closes the screen. An empty path or a file that
        // was not created makes ExportRoadFile return -1.
        if (nRetCode == 0) {
            Toast.makeText(this, getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes every stake the manager can return as a line of name, north and east, then returns 0
     * if the path is now a regular file and -1 otherwise. Stakes whose lookup fails are skipped
     * without affecting the return code.
     */
    private int ExportRoadFile(String filepathName) {
        if (TextUtils.isEmpty(filepathName)) {
            return -1;
        }
        CWriterFile writerFile = new CWriterFile();
        writerFile.CreateFile(filepathName);

        // The stake count is read from the manager on every loop pass, and each index gets a new
        // StakeCoordinate to fill.
        for(int i = 0;i < RoadDesignManage.GetInstance().getStakeCoordinateCount();i++){
            StakeCoordinate stakeCoordinate = new StakeCoordinate();
            boolean bRet = RoadDesignManage.GetInstance().getStakeCoordinate(i, stakeCoordinate);
            if(bRet){
                StringBuffer outerSB = new StringBuffer();
                // Each line is name,north,east ending in CRLF, with both numbers formatted by
                // GetValueString.
                outerSB.append(stakeCoordinate.getName()).append(",").append(CommonFunction.GetValueString(stakeCoordinate.getNorth())).append(",")
                        .append(CommonFunction.GetValueString(stakeCoordinate.getEast())).append("\r\n");

                byte[] byteLine = null;
                try {
                    // Lines are encoded as GB2312, and characters it cannot represent are replaced
                    // by String.getBytes. If the encoding is unsupported, byteLine stays null and
                    // the line is skipped.
                    byteLine = outerSB.toString().getBytes("GB2312");
                } catch (UnsupportedEncodingException e) {
                }
                if(byteLine != null && byteLine.length > 0){
                    writerFile.Write(byteLine, byteLine.length);
                }
            }

        }
        // The file is closed before the existence check, so the check sees the finished file.
        writerFile.CloseFile();
        return new File(filepathName).isFile() ? 0 : -1;
    }

}
