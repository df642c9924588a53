/*
 * Collects the settings for a data export (target directory, file name, data type, output format
 * and, for coordinate data, the field order) and hands them back to the caller in a result Intent.
 * onCreate wires the views. The type spinner's listener swaps the list shown in the format
 * spinner, and the format listener stores the chosen position, so what exportFormat means depends
 * on exportType. On confirm, selectedFormatIndex turns that pair into one five-entry format index.
 * checkFileExists then refuses a file of that extension that already exists in exportPath, and
 * only after that are the extras set and the activity finished. The directory picker updates
 * exportPath through the FileSelectListener callbacks.
 */
package com.peldeno.ui.activity.custom.data.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.activity.custom.widget.FileSelectView;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;

public class DataExportActivity extends CustomSkinActivity implements FileSelectView.FileSelectListener {

    /**
     * Keys of the extras set in the result on confirm, except EXTRA_CURRENT_PATH, which is read
     * from the launching Intent as the starting directory.
     */
    public static final String EXTRA_EXPORT_PATH = "extra_export_path";
    public static final String EXTRA_CURRENT_PATH = "extra_crrent_path";
    public static final String  EXTRA_EXPORT_FORMAT= "extra_export_format";
    public static final String EXTRA_EXPORT_FILED_ORDER = "extra_export_filed_order";
    public static final String EXTRA_EXPORT_TYPE = "extra_export_type";
    public static final String EXTRA_EXPORT_FILE_NAME = "extra_export_fileName";

    /**
     * Holds the position in whichever format list is currently shown, so with exportType 0 or 3
     * the shorter lists give it a different meaning from the mapping at right; selectedFormatIndex
     * converts it.
     */
    private int exportFormat = 0;//0 txt   1：dxf    2：dat   3:csv
    private int exportType = 0;//0：原始数据 1：坐标数据 2：概略坡度 3：经纬度
    private FileSelectView  fileSelectView;
    private Spinner spinnerType;
    private Spinner spinnerFormat;
    private EditText etFileName;
    /**
     * Field indexes in output order: 0 point name, 1 code, 2 N, 3 E, 4 Z. Built by initFiledOrder
     * and replaced as a whole by the field-order dialog.
     */
    private ArrayList<Integer> filedOrder;
    private ImageView ivModifyFiledOrder;
    private String currentPath;
    /**
     * Starts equal to currentPath and then follows the directory picked in fileSelectView; both
     * the existence check and the result use it.
     */
    private String exportPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_data_activity_data_export);
        initToolbar();
        initFiledOrder();
        // Without this extra, the software storage directory serves as both the starting directory
        // and the export path.
        currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        if (null == currentPath)
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        exportPath = currentPath;
        String strProjectName = ProjectManage.GetInstance().GetProjectName() ;
        etFileName =  findViewById(R.id.etFileName);
        // The file name defaults to the open project's name; the user may edit it, and an empty
        // name blocks the export.
        etFileName.setText(strProjectName);
        ivModifyFiledOrder =  findViewById(R.id.ivModifyFiledOrder);
        ivModifyFiledOrder.setOnClickListener(view -> {
                // The dialog's callback replaces the whole field-order list, and that list is put
                // into the result unchanged.
                ModifyFiledOrderDialog modifyFiledOrderDialog = new ModifyFiledOrderDialog(DataExportActivity.this, filedOrder -> DataExportActivity.this.filedOrder = filedOrder);
               modifyFiledOrderDialog.show();
        });
        findViewById(R.id.tvSure).setOnClickListener(view -> {

            if(TextUtils.isEmpty(etFileName.getText().toString())){
                ShowTipsInfo(getString(R.string.TitleInputFileName));
                return;
            }
            //查看文件是否已经存在
             if(checkFileExists(0,".txt"))
                 return;
            // Only the call whose index equals the five-entry index of the selected format looks
            // at the disk, so at most one check can stop the export. Indexes 0 and 4 both map to
            // .txt. The file is looked up in the chosen export directory.
            if(checkFileExists(1,".dxf"))
                return;
            if(checkFileExists(2,".dat"))
                return;
            if(checkFileExists(3,".csv"))
                return;
            if(checkFileExists(4,".txt"))
                return;
            if(checkFileExists(5,".sdr"))
                return;

            // Reached only when the name is non-empty and no file with the selected extension
            // exists in exportPath. exportFormat is sent as the spinner position, not the
            // five-entry index, so it keeps the meaning it has for the chosen type.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_EXPORT_PATH, exportPath);
            intent.putExtra(EXTRA_EXPORT_FILE_NAME, etFileName.getText().toString());
            intent.putExtra(EXTRA_EXPORT_FILED_ORDER, filedOrder);
            intent.putExtra(EXTRA_EXPORT_TYPE, exportType);
            intent.putExtra(EXTRA_EXPORT_FORMAT, exportFormat);
            setResult(RESULT_OK, intent);
            finish();
        });
        initSpinnerType();
        spinnerFormat =  findViewById(R.id.spinnerFormat);
        initSpinnerFormat();
        initFileView();
    }

    /**
     * Here exportFormat is the parameter, which shadows the field. It returns true, after showing
     * the failure tip, only when the parameter equals selectedFormatIndex() and exportPath holds
     * name + suff. Example: name "site", type 3 and format position 2 give index 3, so only the
     * .csv call looks for site.csv.
     */
    private boolean checkFileExists(int exportFormat, String suff){
        if(selectedFormatIndex() == exportFormat) {
            File file = new File(exportPath, etFileName.getText().toString() + suff);
            if (file.exists()) {
                ShowTipsInfo(getResources().getString(R.string.fileExportFail_1));
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the format spinner position onto the order of the type-1 list (0 txt, 1 dxf, 2 dat, 3
     * csv, 4 GTS7 txt). Type 0 shows only txt and GTS7 txt, so position 1 becomes 4. Type 3 shows
     * txt, dat and csv, so positions 1 and 2 become 2 and 3. Type 2 stays at position 0, and type
     * 1 is already in this order.
     */
    private int selectedFormatIndex(){
        if(exportType == 0)
            return exportFormat == 1 ? 4 : exportFormat;
        if(exportType == 3)
            return exportFormat == 0 ? 0 : exportFormat + 1;
        return exportFormat;
    }

    private void initFiledOrder(){
        ArrayList<String> defaultFiledOrder = new ArrayList<>();
        String orderInfo =   SharedPreferencesWrapper.GetInstance(this).getOrder();
        boolean lengthEnNEFirst = true;
        int coordinateOrder = ProgramConfigWrapper.GetInstance(this).getCoordinateOrder();

        lengthEnNEFirst = (coordinateOrder == 0) ? true : false;
        // With no saved order, the defaults are name, code, N, E, Z when the coordinate order
        // setting is 0, giving [0,1,2,3,4]. Otherwise they are name, code, E, N, Z, giving
        // [0,1,3,2,4].
        if(orderInfo.length() <= 0){
            defaultFiledOrder.add(getResources().getString(R.string.pointName));
            defaultFiledOrder.add(getResources().getString(R.string.pointCode));
            if(lengthEnNEFirst){
                defaultFiledOrder.add(getResources().getString(R.string.N));
                defaultFiledOrder.add(getResources().getString(R.string.E));
            }else{
                defaultFiledOrder.add(getResources().getString(R.string.E));
                defaultFiledOrder.add(getResources().getString(R.string.N));
            }
            defaultFiledOrder.add(getResources().getString(R.string.Z));
        }else{
            // Drops everything up to the first full-width colon, then up to the first ASCII colon.
            // When a colon is absent, indexOf gives -1, so substring(0) keeps the whole string.
            String orderName = orderInfo.substring(orderInfo.indexOf("：") + 1);
            orderInfo = orderName.substring(orderName.indexOf(":") + 1);
            orderName = orderInfo;
            // The rest is split on the ideographic comma and the first five entries are read, so a
            // saved string with fewer than five entries throws ArrayIndexOutOfBoundsException.
            String[] orderNames = orderName.split("、");
            for(int i = 0; i < 5; i++){
                String name = orderNames[i];
                // Accepts several spellings of the point name and code and rewrites them to the
                // current resource strings, so the matching below works whatever language the
                // order was saved in.
                if(name.compareTo("Pt N") == 0 || name.compareTo("点名") == 0 || name.compareTo("Pt") == 0  || name.compareTo("NaziPt") == 0){
                    orderNames[i] = getResources().getString(R.string.pointName);
                }
                if(name.compareTo("Code") == 0|| name.compareTo("编码") == 0 || name.compareTo("Kod") == 0){
                    orderNames[i] = getResources().getString(R.string.pointCode);
                }
            }
            defaultFiledOrder.add(orderNames[0]);
            defaultFiledOrder.add(orderNames[1]);
            defaultFiledOrder.add(orderNames[2]);
            defaultFiledOrder.add(orderNames[3]);
            defaultFiledOrder.add(orderNames[4]);
        }
        filedOrder = new ArrayList<>();
        // Turns each name into its field index. A name that matches none of the five resource
        // strings is skipped, which leaves the list shorter than five. Example: saved entries Pt,
        // Code, then the E, N and Z resource strings give [0,1,3,2,4].
        for(int i = 0; i < defaultFiledOrder.size(); i++){
            if(defaultFiledOrder.get(i).compareTo(getResources().getString(R.string.pointName)) == 0){
                filedOrder.add(0);
            }else  if(defaultFiledOrder.get(i).compareTo(getResources().getString(R.string.pointCode)) == 0){
                filedOrder.add(1);
            }else  if(defaultFiledOrder.get(i).compareTo(getResources().getString(R.string.N)) == 0){
                filedOrder.add(2);
            }else  if(defaultFiledOrder.get(i).compareTo(getResources().getString(R.string.E)) == 0){
                filedOrder.add(3);
            }else  if(defaultFiledOrder.get(i).compareTo(getResources().getString(R.string.Z)) == 0){
                filedOrder.add(4);
            }
        }
    }

    /**
     * Sets the picker's root to the software storage directory, opens it at currentPath and routes
     * picks to this activity's callbacks; the suffix list holds one literal entry.
     */
    private void initFileView(){
        fileSelectView =  findViewById(R.id.fileSelectView);
        String soft = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();

        fileSelectView.setRootPath(soft);
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        ArrayList<String> exportTypeArrayList = new ArrayList<>();
        exportTypeArrayList.add("..00");

        fileSelectView.setSuffix(exportTypeArrayList);

    }

    private void initToolbar(){
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.menu_export));
        // Tapping the title closes the activity without setting a result.
        tvTitle.setOnClickListener(view -> finish());
    }

    private void initSpinnerType(){
        spinnerType = findViewById(R.id.spinnerType);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.originalDataExprot));
        strings.add(getString(R.string.coordinateDataExprot));
        strings.add(getString(R.string.slideAngleData));
        strings.add(getString(R.string.latitudeAndlongitudeData));
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>( this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, strings);
        spinnerType.setAdapter(spinnerAdapter);
        // Runs when the type changes. It stores exportType and rebuilds the format list to match,
        // so the meaning of the format position changes along with it.
        spinnerType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                exportType = position;
                // Raw data offers only txt and GTS7 txt, and its field order cannot be edited.
                if(position == 0){
                    spinnerFormat.setSelection(0);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(getString(R.string.txtFormat));
                    strings.add(getString(R.string.GTS7TxtFormat));
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>( DataExportActivity.this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, strings);
                    spinnerFormat.setAdapter(spinnerAdapter);
                    spinnerFormat.setEnabled(true);
                    ivModifyFiledOrder.setVisibility(View.GONE);
                }else if(position == 1){
                    // Coordinate data restores the full five-format list. This visibility uses the
                    // exportFormat left over from the previous type, and the format listener
                    // recomputes it whenever it fires.
                    ivModifyFiledOrder.setVisibility((exportFormat == 1 || exportFormat == 4) || (exportFormat == 5) ? View.GONE : View.VISIBLE);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(getString(R.string.txtFormat));
                    strings.add(getString(R.string.dxfFormat));
                    strings.add(getString(R.string.datFormat));
                    strings.add(getString(R.string.csvFormat));
                    strings.add(getString(R.string.GTS7TxtFormat));
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>( DataExportActivity.this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, strings);
                    spinnerFormat.setAdapter(spinnerAdapter);
                    spinnerFormat.setEnabled(true);
                }else if(position == 2){
                    // Slope data keeps whatever list is shown but forces position 0 and disables
                    // the spinner, so its existence check uses .txt.
                    spinnerFormat.setSelection(0);
                    spinnerFormat.setEnabled(false);
                    ivModifyFiledOrder.setVisibility(View.GONE);
                }else if(position == 3){
                    // Latitude/longitude offers txt, dat and csv, whose positions
                    // selectedFormatIndex shifts to 0, 2 and 3.
                    ivModifyFiledOrder.setVisibility(View.GONE);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(getString(R.string.txtFormat));
                    strings.add(getString(R.string.datFormat));
                    strings.add(getString(R.string.csvFormat));
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>( DataExportActivity.this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, strings);
                    spinnerFormat.setAdapter(spinnerAdapter);
                    spinnerFormat.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The screen opens on coordinate data.
        spinnerType.setSelection(1);
    }
    /**
     * Fills the full five-format list, starts at position 2 and records every pick in
     * exportFormat.
     */
    private void initSpinnerFormat(){
        spinnerFormat = findViewById(R.id.spinnerFormat);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.txtFormat));
        strings.add(getString(R.string.dxfFormat));
        strings.add(getString(R.string.datFormat));
        strings.add(getString(R.string.csvFormat));
        strings.add(getString(R.string.GTS7TxtFormat));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>( DataExportActivity.this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, strings);
        spinnerFormat.setAdapter(spinnerAdapter);
        spinnerFormat.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                exportFormat = position;
                // The field-order button is shown only for coordinate data with a format other
                // than position 1, which is the dxf entry of that list.
                ivModifyFiledOrder.setVisibility((exportFormat == 1 || exportType != 1) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerFormat.setSelection(2);
    }

    @Override
    public void onDirSelect(File file) {
        // Each directory picked in the view becomes the export target; picking a file changes
        // nothing.
        exportPath = file.getAbsolutePath();
    }
    @Override
    public void onFileSelect(File file) {

    }
}
