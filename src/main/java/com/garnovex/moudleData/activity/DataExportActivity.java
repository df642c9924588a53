/*
 * Collects export settings (data type, file format for that type, target directory, file name and
 * field order), then returns them to the caller as a result. Type and format are held as list
 * positions in exportType and exportFormat: the popups set them, checkFileExists maps them to a
 * file extension, and returnLastAct sends them on. The field order starts from the saved order
 * string and is replaced whenever the reorder dialog is confirmed. On confirm, the name is
 * checked, an existing target file blocks the export, the path is saved, and for some choices the
 * user is asked about a header.
 */
package com.garnovex.moudleData.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.SelectPopupWindow;
import com.peldeno.utils.SharedPreferencesWrapper;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;
import com.garnovex.moudleData.ModifyFiledOrderDialog;
import com.garnovex.moudleData.R;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/MoudleData/DataExportActivity")
public class DataExportActivity extends CustomSkinActivity implements FileSelectView.FileSelectListener {

    private View llSelect, llSelectFormat;
    public TextView tvFileFormat;
    /**
     * Position in dataFormat; checkFileExists maps each position of each type to an extension.
     */
    public int exportFormat = 0;
    /**
     * Position in data; it starts at 1, the second entry, so the screen opens on that type.
     */
    public int exportType   = 1;
    public ArrayList<String> dataFormat = new ArrayList<>();
    /**
     * Type names: positions 0 to 2 are always present, and position 3 only when the device is not
     * set up as a total station.
     */
    public ArrayList<String> data;
    private EditText etFileName;
    private TextView tvCurPath,tvFileType;

    public static final String EXTRA_EXPORT_FILE_NAME   = "extra_export_fileName";
    public static final String EXTRA_EXPORT_PATH        = "extra_export_path";
    public static final String EXTRA_EXPORT_FILED_ORDER = "extra_export_filed_order";
    public static final String EXTRA_EXPORT_TYPE        = "extra_export_type";
    public static final String EXTRA_EXPORT_FORMAT      = "extra_export_format";
    public static final String EXTRA_EXPORT_HEAD        = "extra_export_head";
    public static final String EXTRA_CURRENT_PATH = "extra_crrent_path";

    private TextView ivModifyFiledOrder;
    private String exportPath;
    /**
     * Numeric field codes sent with the result; set from the saved order in initFiledOrder and
     * replaced when the reorder dialog is confirmed.
     */
    private ArrayList<Integer> filedOrder;
    private String currentPath;
    private IFileMangerServer service2;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate and used right after it for the content view.
        service2= ImlProviderCreator.getFileMangerProvider();
        super.onCreate(savedInstanceState);
        setContentView(service2.getDataExportActivityViewID());
        initToolbar();
        // Runs before any dialog, so a field order exists even if the user never opens the reorder
        // dialog.
        initFiledOrder();


        currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        if (null == currentPath)
        {
            // Without a path in the intent, the last saved export path is used; the confirm
            // handler saves it again.
            currentPath = ProgramConfigWrapper.GetInstance(null).getDataExportPath();
        }
        exportPath = currentPath;
        String fileName= ProjectManage.GetInstance().GetProjectName();
        etFileName = (EditText) findViewById(R.id.etFileName);
        etFileName.setText(fileName);

        tvCurPath= (TextView) findViewById(R.id.tvCurPath);

        ivModifyFiledOrder = (TextView) findViewById(R.id.tvModifyFiledOrder);
        ivModifyFiledOrder.setOnClickListener(v -> {
            // filedOrder is replaced only when the dialog's confirm button fires onOrder;
            // cancelling keeps the previous order.
            ModifyFiledOrderDialog dialog = new ModifyFiledOrderDialog(DataExportActivity.this, fieldOrder -> {
                filedOrder = fieldOrder;
            });
            dialog.show();
        });

        findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etFileName.getText().toString())) {
                ShowTipsInfo(getString(R.string.TitleInputFileName));
                return;
            }
            //判断文件是否存在
            if (checkFileExists()) {
                return;
            }

            // The chosen directory is saved as the next default only after both checks pass.
            ProgramConfigWrapper.GetInstance(DataExportActivity.this).setDataExportPath(exportPath);
            // For format position 0 with any type other than 3, a non-editable dialog asks about
            // the header: confirming returns with the header flag true, and cancelling returns
            // with it false. All other cases return with the flag true without asking.
            if (exportFormat == 0 && exportType != 3) {
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(DataExportActivity.this, getString(R.string.DialogTip),
                        String.format(getString(R.string.exportFileHead)), str -> returnLastAct(true));

                simpleInputDialog.setCancleListener(() -> {
                    returnLastAct(false);
                });

                simpleInputDialog.setEdiable(false);
                simpleInputDialog.show();
            } else {
                returnLastAct(true);
            }
        });

        initData();
        // initFileView runs last because it opens the file selector at currentPath, which is
        // resolved above.
        initFileView();
    }



    private void initToolbar() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.menu_export));
        tvTitle.setOnClickListener(v -> finish());
    }

    /**
     * Rebuilds the field codes from the saved order string the same way ModifyFiledOrderDialog
     * does. An empty string gives the default order; otherwise the text after the colons is split
     * on '、' and exactly five entries are read. The codes are point name 0, point code 1, N 2, E
     * 3, Z 4, so the default gives [0, 1, 3, 2, 4].
     */
    private void initFiledOrder() {
        ArrayList<String> data= new ArrayList<>();
        String strTemp = SharedPreferencesWrapper.GetInstance(DataExportActivity.this).getOrder();
        if (strTemp.length() == 0) {
            data.add(getString(R.string.pointName));
            data.add(getString(R.string.pointCode));
            data.add(getString(R.string.E));
            data.add(getString(R.string.N));
            data.add(getString(R.string.Z));
        } else {
            String str_result = strTemp.substring(strTemp.indexOf("：") + 1);
            str_result = str_result.substring(str_result.indexOf(":") + 1);
            String[] strArray = str_result.split("、");

            // Names that the StringUtil checks accept are replaced with the current resource
            // strings so the comparisons below can match them; an entry matching no name adds no
            // code.
            for (int i = 0;i < 5;i ++) {
                if (StringUtil.isPointNameTranslate(strArray[i]))
                    strArray[i] = getString(R.string.pointName);

                if (StringUtil.isPointCodeTranslate(strArray[i]))
                    strArray[i] = getString(R.string.pointCode);

                if (StringUtil.isPointNTranslate(strArray[i]))
                    strArray[i] = getString(R.string.N);

                if (StringUtil.isPointETranslate(strArray[i]))
                    strArray[i] = getString(R.string.E);
            }

            data.add(strArray[0]);
            data.add(strArray[1]);
            data.add(strArray[2]);
            data.add(strArray[3]);
            data.add(strArray[4]);
        }

        filedOrder = new ArrayList<>();
        for (int i = 0; i < data.size();i ++) {
            if (data.get(i).compareTo(getString(R.string.pointName)) == 0) {
                filedOrder.add(0);
            } else if (data.get(i).compareTo(getString(R.string.pointCode)) == 0) {
                filedOrder.add(1);
            } else if (data.get(i).compareTo(getString(R.string.N)) == 0) {
                filedOrder.add(2);
            } else if (data.get(i).compareTo(getString(R.string.E)) == 0) {
                filedOrder.add(3);
            } else if (data.get(i).compareTo(getString(R.string.Z)) == 0) {
                filedOrder.add(4);
            }
        }
    }

    private void initFileView() {
        String rootPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        ArrayList<String> suffix = new ArrayList<>();
        suffix.add("..00");
        FileSelectView fileSelectView = findViewById(R.id.fileSelectView);
        fileSelectView.setRootPath(rootPath);
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        fileSelectView.setSuffix(suffix);
    }


    /**
     * Returns true and shows a tip when the file the export would write already exists. The
     * extension follows from the type and format, matching the positions in refreshFormatData; for
     * example, type 1, format 3 and the name site test exportPath/site.csv.
     */
    private boolean checkFileExists() {
        String fileExtra;
        switch (exportType) {
            case 0:
                // Positions 3 and 4 are the two GSI entries in the type 0 format list.
                if (exportFormat == 3 || exportFormat == 4) {
                    fileExtra = ".GSI";
                }else {
                    fileExtra = ".txt";
                }
                break;
            case 1:
                if (exportFormat == 1) {
                    fileExtra = ".dxf";
                }else if(exportFormat == 2) {
                    fileExtra = ".dat";
                }else if (exportFormat == 3) {
                    fileExtra = ".csv";
                } else if (exportFormat == 5) {
                    fileExtra = ".ncn";
                }else {
                    fileExtra = ".txt";
                }
                break;
            case 2:
                fileExtra = ".txt";
                break;
            case 3:
                if (exportFormat == 1) {
                    fileExtra = ".dat";
                }  else if(exportFormat == 2) {
                    fileExtra = ".csv";
                } else {
                    fileExtra = ".txt";
                }
                break;
            default:
                fileExtra = ".txt";
                break;
        }
        File file = new File(exportPath, etFileName.getText().toString() + fileExtra);
        if (file.exists()) {
            ShowTipsInfo(getString(R.string.fileExportFail_1));
            return true;
        }
        return false;
    }

    /**
     * Sends every setting back with RESULT_OK and closes; bExportHead carries the header choice
     * made in the confirm handler.
     */
    private void returnLastAct(boolean bExportHead) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_EXPORT_PATH, exportPath);
        intent.putExtra(EXTRA_EXPORT_FILE_NAME, etFileName.getText().toString());
        intent.putExtra(EXTRA_EXPORT_FILED_ORDER, filedOrder);
        intent.putExtra(EXTRA_EXPORT_TYPE, exportType);
        intent.putExtra(EXTRA_EXPORT_FORMAT, exportFormat);
        intent.putExtra(EXTRA_EXPORT_HEAD, bExportHead);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFileSelect(File file) {

    }

    @Override
    public void onDirSelect(File dir) {
        exportPath= dir.getAbsolutePath();
        tvCurPath.setText(dir.getPath());
    }

    /**
     * Fills the type list and shows the entry at exportType.
     */
    private void initData() {
        llSelect = findViewById(R.id.llSelect);
        llSelectFormat = findViewById(R.id.llSelectFormat);
        tvFileType = findViewById(R.id.tvFileType);
        tvFileFormat = findViewById(R.id.tvFileFormat);


        data = new ArrayList<>();
        data.add(getString(R.string.originalDataExprot));
        data.add(getString(R.string.coordinateDataExprot));
        data.add(getString(R.string.slideAngleData));
        if (!ProgramConfigWrapper.GetInstance(DataExportActivity.this).isTotalStation())
            data.add(getString(R.string.latitudeAndlongitudeData));

        tvFileType.setText(data.get(exportType));

        // When the provider's rebuild returns true, setup stops here: the format list is not
        // filled and neither selector gets a click handler in this method.
        if(service2.rebuild(this))
            return;

        refreshFormatData(exportType);

        llSelect.setOnClickListener(v -> {
            // Picking a type first resets the format through selectDataType, then refreshes the
            // format list, so the shown format is its first entry and matches exportFormat 0.
            SelectPopupWindow window = new SelectPopupWindow(getApplicationContext(), data, (data, index) -> {
                selectDataType(data, index);
                refreshFormatData(index);
            });
            window.show(llSelect);
        });
        llSelectFormat.setOnClickListener(v -> {
            SelectPopupWindow window = new SelectPopupWindow(getApplicationContext(), dataFormat, this::selectFileFormat);
            window.show(llSelectFormat);
        });


    }

    /**
     * Replaces the format list for the type index and shows its first entry; list positions are
     * the exportFormat values that checkFileExists maps to extensions. An index outside 0 to 3
     * keeps the previous list.
     */
    private void refreshFormatData(int index) {
        if(index==0){
            dataFormat = new ArrayList<>();
            dataFormat.add(getString(R.string.txtFormat));
            dataFormat.add(getString(R.string.GTS7TxtFormat));
            dataFormat.add("Nikon(*.txt)");
            dataFormat.add("Leica16(*.GSI)");
            dataFormat.add("Leica8(*.GSI)");
            dataFormat.add("NTS300(*.txt)");
        }else if(index == 1){
            dataFormat = new ArrayList<>();
            dataFormat.add(getString(R.string.txtFormat));
            dataFormat.add(getString(R.string.dxfFormat));
            dataFormat.add(getString(R.string.datFormat));
            dataFormat.add(getString(R.string.csvFormat));
            dataFormat.add(getString(R.string.GTS7TxtFormat));
            dataFormat.add(getString(R.string.ncnFormat));
        }else if(index==2){
            dataFormat = new ArrayList<>();
            dataFormat.add(getString(R.string.txtFormat));
        }else if(index==3){
            dataFormat = new ArrayList<>();
            dataFormat.add(getString(R.string.txtFormat));
            dataFormat.add(getString(R.string.datFormat));
            dataFormat.add(getString(R.string.csvFormat));
        }

        tvFileFormat.setText(dataFormat.get(0));
    }

    /**
     * Resets the format to 0 and re-enables the format selector, since a new type has a new format
     * list. The field-order button is shown only for type 1, and because exportFormat was just set
     * to 0, the type 1 check here always picks VISIBLE.
     */
    public void selectDataType(String data, int index) {
        tvFileType.setText(data);
        exportType = index;
        exportFormat = 0;
        llSelectFormat.setEnabled(true);
        tvFileFormat.setEnabled(true);
        findViewById(R.id.ivSelectFormat).setEnabled(true);
        if (index == 0) {
            ivModifyFiledOrder.setVisibility(View.GONE);
        } else if (index == 1) {
            ivModifyFiledOrder.setVisibility(exportFormat == 1 || exportFormat == 4 || exportFormat == 5 ? View.GONE : View.VISIBLE);
        } else if (index == 2) {
            // Type 2 has a single format, so the format selector is disabled.
            llSelectFormat.setEnabled(false);
            tvFileFormat.setEnabled(false);
            findViewById(R.id.ivSelectFormat).setEnabled(false);
            ivModifyFiledOrder.setVisibility(View.GONE);
        } else if (index == 3) {
            ivModifyFiledOrder.setVisibility(View.GONE);
        }
    }

    public void selectFileFormat(String data, int index) {
        tvFileFormat.setText(data);
        exportFormat = index;
        // The field-order button shows only for type 1 with format position 0, 2 or 3; positions
        // 1, 4 and 5, and every other type, hide it.
        if (index == 1 || index == 4 || index == 5 || exportType != 1) {
            ivModifyFiledOrder.setVisibility(View.GONE);
        } else {
            ivModifyFiledOrder.setVisibility(View.VISIBLE);
        }
    }

}
