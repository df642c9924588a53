/*
 * Collects the settings for a monitor data export and hands them back to the calling activity as a
 * result; it writes no file itself. onCreate takes the start directory and file name from the
 * launching intent, falling back to the software storage directory and the current project name,
 * and builds the column order from saved preferences. The type spinner's listener fills the format
 * spinner, whose own listener keeps exportFormat current, while the directory picker updates
 * exportPath. On confirm the name is checked for emptiness and against an existing file, then
 * path, name, column order, type and format go back with RESULT_OK.
 */
package com.peldeno.modulemonitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldeno.modulemonitor.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class MonitorDataExportAct extends CustomSkinActivity implements FileSelectView.FileSelectListener {
    /**
     * The keys from EXTRA_EXPORT_PATH to EXTRA_EXPORT_FORMAT name the result extras set on
     * confirm; EXTRA_FILE_NAME and EXTRA_CURRENT_PATH are read from the launching intent.
     */
    public static final String EXTRA_EXPORT_PATH = "extra_export_path";
    public static final String EXTRA_EXPORT_FILE_NAME = "extra_export_fileName";
    public static final String EXTRA_EXPORT_FILED_ORDER = "extra_export_filed_order";
    public static final String EXTRA_EXPORT_TYPE = "extra_export_type";
    public static final String EXTRA_EXPORT_FORMAT = "extra_export_format";
    public static final String EXTRA_FILE_NAME = "extra_file_name";
    public static final String EXTRA_CURRENT_PATH = "extra_crrent_path";

    /**
     * Directory the export goes to; it starts equal to currentPath and is replaced by each
     * directory picked in the file view.
     */
    private String exportPath;
    /**
     * Start directory shown in the picker, from EXTRA_CURRENT_PATH or else the software storage
     * directory.
     */
    private String currentPath;
    /**
     * Column indices in output order, 0 point name, 1 point code, 2 N, 3 E, 4 Z, built by
     * initFiledOrder.
     */
    private ArrayList<Integer> filedOrder;
    /**
     * Position selected in the format spinner; it also picks which extension is checked before
     * export.
     */
    private int exportFormat = 0;
    /**
     * Position selected in the type spinner, returned as EXTRA_EXPORT_TYPE.
     */
    private int exportType = 0;

    private EditText etFileName;
    private TextView ivModifyFiledOrder;

    private Spinner spinnerFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_monitor_data_export);
        initToolbar();

        initFiledOrder();

        currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        if (currentPath == null)
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();

        exportPath = currentPath;

        String fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
        // A missing or empty extra falls back to the current project name as the default file
        // name.
        if (fileName == null || fileName.isEmpty())
            fileName = ProjectManage.GetInstance().GetProjectName();
        etFileName = findViewById(R.id.etFileName);
        etFileName.setText(fileName);

        // Confirm button: an empty name or a clash with an existing file shows a tip and keeps the
        // activity open; otherwise the result is returned.
        findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etFileName.getText().toString())) {
                this.ShowTipsInfo(getString(R.string.TitleInputFileName));
                return;
            }
            // Only the check whose index equals exportFormat can stop the export. It looks in
            // exportPath.
            if (checkFileExists(0, ".txt")) return;
            if (checkFileExists(1, ".dat")) return;
            if (checkFileExists(2, ".csv")) return;
            if (checkFileExists(3, ".txt")) return;
            if (checkFileExists(4, ".in2")) return;

            Intent data = new Intent();
            data.putExtra(EXTRA_EXPORT_PATH, exportPath);
            data.putExtra(EXTRA_EXPORT_FILE_NAME, etFileName.getText().toString());
            // The ArrayList<Integer> is put as a Serializable extra.
            data.putExtra(EXTRA_EXPORT_FILED_ORDER, filedOrder);
            data.putExtra(EXTRA_EXPORT_TYPE,exportType);
            data.putExtra(EXTRA_EXPORT_FORMAT,exportFormat);
            setResult(RESULT_OK, data);
            finish();
        });
        // Assigned first so the type spinner's selection listener can reach the format spinner.
        this.spinnerFormat = findViewById(R.id.spinnerFormat);
        ivModifyFiledOrder = findViewById(R.id.ivModifyFiledOrder);
        initSpinnerType();
        initSpinnerFormat();
        initFileView();
    }

    /**
     * Returns true, after showing a tip, only when format equals exportFormat and exportPath
     * already holds the typed name plus fileExtension; for example exportFormat 2 and name "A"
     * test exportPath/A.csv.
     */
    private boolean checkFileExists(int format, String fileExtension) {
        if (exportFormat == format) {
            if (new File(exportPath, etFileName.getText().toString() + fileExtension).exists()) {
                this.ShowTipsInfo(this.getResources().getString(R.string.fileExportFail_1));
                return true;
            }
        }
        return false;
    }

    /**
     * Roots the picker at the software storage directory, opens it at currentPath and registers
     * this activity so onDirSelect receives chosen directories; the single-entry list is handed to
     * setSuffix.
     */
    private void initFileView() {
        String softPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        ArrayList<String> fileSuffix = new ArrayList<>();

        fileSuffix.add("..00");

        FileSelectView fileSelectView = findViewById(R.id.fileSelectView);
        fileSelectView.setRootPath(softPath);
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        fileSelectView.setSuffix(fileSuffix);
    }

    /**
     * Builds filedOrder from the saved order string, or from a default label list when nothing is
     * saved.
     */
    private void initFiledOrder() {
        ArrayList<String> list = new ArrayList<>();
        String order = SharedPreferencesWrapper.GetInstance(this).getOrder();
        // xyPosition is 1 when the coordinate order setting is 0, which puts N before E in the
        // default list.
        int xyPosition = ProgramConfigWrapper.GetInstance(this).getCoordinateOrder() == 0 ? 1 : 0;
        // Default case: name, code, N, E, Z gives [0,1,2,3,4]; a coordinate order other than 0
        // swaps E and N and gives [0,1,3,2,4].
        if (order.length() == 0) {
            list.add(getResources().getString(R.string.pointName));
            list.add(getResources().getString(R.string.pointCode));
            if (xyPosition != 0) {
                list.add(getResources().getString(R.string.N));
                list.add(getResources().getString(R.string.E));
            } else {
                list.add(getResources().getString(R.string.E));
                list.add(getResources().getString(R.string.N));
            }
            list.add(getResources().getString(R.string.Z));
        } else {
            // Drops everything up to a full-width colon, then up to an ASCII colon; when a colon
            // is absent indexOf returns -1 and substring(0) keeps the string whole.
            order = order.substring(order.indexOf("：") + 1);
            order = order.substring(order.indexOf(":") + 1);
            // Splits on the ideographic comma; the loop reads five entries, so a saved string with
            // fewer parts throws ArrayIndexOutOfBoundsException.
            String[] arryOrder = order.split("、");

            for (int i = 0; i < 5; i++) {
                // Point name and point code labels saved in another language are replaced with
                // this locale's strings so the matching below finds them.
                if (StringUtil.isPointNameTranslate(arryOrder[i])) {
                    arryOrder[i] = getResources().getString(R.string.pointName);
                }
                if (StringUtil.isPointCodeTranslate(arryOrder[i])) {
                    arryOrder[i] = getResources().getString(R.string.pointCode);
                }
            }

            list.add(arryOrder[0]);
            list.add(arryOrder[1]);
            list.add(arryOrder[2]);
            list.add(arryOrder[3]);
            list.add(arryOrder[4]);
        }
        filedOrder = new ArrayList<>();
        // Maps each label to its column index by exact string comparison; a label matching none of
        // the five strings adds nothing, so the list can end up shorter than five.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).compareTo(getResources().getString(R.string.pointName)) == 0) {
                filedOrder.add(0);
            } else if (list.get(i).compareTo(getResources().getString(R.string.pointCode)) == 0) {
                filedOrder.add(1);
            } else if (list.get(i).compareTo(getResources().getString(R.string.N)) == 0) {
                filedOrder.add(2);
            } else if (list.get(i).compareTo(getResources().getString(R.string.E)) == 0) {
                filedOrder.add(3);
            } else if (list.get(i).compareTo(getResources().getString(R.string.Z)) == 0) {
                filedOrder.add(4);
            }
        }
    }


    /**
     * The type spinner holds a single entry, original data export.
     */
    private void initSpinnerType() {
        Spinner spinnerType = findViewById(R.id.spinnerType);
        ArrayList<String> exportSpinerContent = new ArrayList<String>();
        exportSpinerContent.add(getString(R.string.originalDataExprot));

        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, exportSpinerContent);
        spinnerType.setAdapter(arrayAdapter1);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 0 rebuilds the format choices as TXT, DAT, CSV, preselects CSV at position
                // 2, enables the format spinner and hides the field-order control; the format
                // spinner's own listener then sets exportFormat.
                exportType = i;
                if (i == 0) {
                    ArrayList<String> exportSpinerContent = new ArrayList<>();
                    exportSpinerContent.add(getString(R.string.txtFormat));
                    exportSpinerContent.add(getString(R.string.datFormat));
                    exportSpinerContent.add(getString(R.string.csvFormat));
                    ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(MonitorDataExportAct.this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, exportSpinerContent);
                    spinnerFormat.setAdapter(arrayAdapter1);
                    spinnerFormat.setSelection(2);
                    spinnerFormat.setEnabled(true);
                    ivModifyFiledOrder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting position 0 lets the listener above apply type 0's format list once the spinner
        // reports its selection.
        spinnerType.setSelection(0);
    }

    private void initToolbar() {
        TextView m_tvTitle = findViewById(R.id.tvTitle);
        m_tvTitle.setText(getString(R.string.menu_export));
        // Tapping the title finishes without calling setResult.
        m_tvTitle.setOnClickListener(v -> finish());
    }

    /**
     * Finds the same view already stored in onCreate and gives it the three format entries; its
     * listener is the only place exportFormat changes.
     */
    private void initSpinnerFormat() {
        spinnerFormat = findViewById(R.id.spinnerFormat);
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.txtFormat));
        list.add(getString(R.string.datFormat));
        list.add(getString(R.string.csvFormat));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, list);
        spinnerFormat.setAdapter(arrayAdapter);
        spinnerFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                exportFormat = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onFileSelect(File file) {

    }

    @Override
    public void onDirSelect(File file) {
        // The absolute path of the picked directory becomes the target for both the existence
        // check and the result.
        exportPath = file.getAbsolutePath();
    }
}
