/*
 * Lets the user choose a road design file type, browse project storage for a file with a matching
 * extension and import it, then returns the result to the calling screen. The selected index into
 * the type list sets the extension filter and the importer mode. Picking a file either opens
 * another screen for one type or runs the import in the background behind a progress dialog.
 * finish always returns RESULT_OK with the chosen path and the success flag.
 */
package com.peldeno.ui.input;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SelectPopupWindow;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.stakeout.RoadDesignImport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SurveyFileImportActivity extends SimpleToolbarActivity implements FileSelectView.FileSelectListener {

    private FileSelectView fileSelectView;

    private ArrayList<String> fileTypeList;

    /**
     * Index into fileTypeList of the selected type; starts at the first entry and is also passed
     * to the importer as its mode.
     */
    private int nFileType = 0;

    /**
     * Set by the background import and read in finish, so the caller receives the outcome even if
     * the activity closes another way.
     */
    private boolean importFileSuccess = false;
    private String rootPath, filePath = "";
    private String strImportFilepath;

    private final ArrayList<String> suffixList = new ArrayList<>();

    private TextView selectFileType;

    private View llSelect;

    private DoDialog dialog;

    @Override
    public int inflateLayout() {
        return R.layout.layout_survey_file_import;
    }


    /**
     * Runs on the AsyncTask worker thread; the importer's result is stored in the field as well as
     * returned, so finish can report it.
     */
    private Boolean getStakeImportFile() {
        return importFileSuccess = RoadDesignImport.importRoadFile(nFileType, strImportFilepath);
    }

    @SuppressLint("StaticFieldLeak")
    private void importFile() {
        // The dialog is created once and reused on later imports; it is dismissed in both outcomes
        // before the tip is shown.
        new AsyncTask<Integer, Integer, Boolean>() {
            @Override
            protected void onPreExecute() {
                if (dialog == null) {
                    dialog = new DoDialog(SurveyFileImportActivity.this);
                }
                dialog.show();
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Integer... integers) {
                return getStakeImportFile();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                if (aBoolean) {
                    dialog.dismiss();
                    ShowTipsInfo(getString(R.string.ImportFileSuccess));
                    finish();
                } else {
                    dialog.dismiss();
                    ShowTipsInfo(getString(R.string.ImportFileFail));
                }
                super.onPostExecute(aBoolean);
            }
        }.execute();
    }

    private void initData() {
        // filePath first gets the storage root, then is replaced by the project's road data
        // directory, which becomes the browser's starting folder.
        filePath = rootPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        if (fileTypeList == null) {
            fileTypeList = new ArrayList<>();
        }
        fileTypeList.addAll(Arrays.asList(getResources().getStringArray(R.array.RoadFileImport)));
        if (ControlGlobalConstant.isOnlyIntersection) {
            // When only intersections are supported, the last type entry in the resource array is
            // dropped.
            fileTypeList.remove(fileTypeList.size() - 1);
        }
        filePath = ProjectManage.GetInstance().GetRoadDataDirectory();
        refreshSuffixList();
        if (rootPath == null) {
            finish();
        }
    }

    private void initUI() {
        fileSelectView = findViewById(R.id.fileSelectView);
        fileSelectView.setRootPath(rootPath);
        fileSelectView.setCurrentDirPath(filePath);
        fileSelectView.setOnFileSelectListener(this);
        fileSelectView.setSuffix(suffixList);
        findViewById(R.id.layoutBottomButton).setVisibility(View.GONE);
        selectFileType = findViewById(R.id.selectFileType);
        // Assumes the type list still has at least one entry after any removal.
        selectFileType.setText(fileTypeList.get(0));

        llSelect = findViewById(R.id.llSelect);
        // Choosing an entry in the popup stores its index, rebuilds the extension list and
        // re-applies it, so the browser shows only files of the new type.
        findViewById(R.id.llSelect).setOnClickListener(v -> new SelectPopupWindow(getApplicationContext(), fileTypeList, (data, select) -> {
            selectFileType.setText(data);
            nFileType = select;
            refreshSuffixList();
            fileSelectView.setSuffix(suffixList);
        }).show(llSelect));
    }

    /**
     * Example: "*.a,*.b-desc" is cut at the dash to "*.a,*.b", split on commas and stripped of
     * asterisks, giving [".a", ".b"].
     */
    private void refreshSuffixList() {
        suffixList.clear();
        // Entries look like "*.ext1,*.ext2-description"; only the extensions are kept
        String shortType = fileTypeList.get(nFileType);
        if (shortType.contains("-")) {
            shortType = shortType.substring(0, shortType.indexOf("-"));
        }
        String[] split = shortType.split(",");

        for (String s : split) {
            suffixList.add(s.replace("*", ""));
        }
    }


    @Override
    public void onFileSelect(File f) {
        strImportFilepath = f.getPath();
        // The entry at index 2 is not imported here; its path is handed to another screen and this
        // one closes.
        if (nFileType == 2) {
            ARouter.getInstance().build("/MoudleRoad/ImportStraightCurveTableActivity")
                    .withString("strImportFilepath",strImportFilepath)
                    .navigation();
            finish();
        } else {
            importFile();
        }
    }

    @Override
    public void onDirSelect(File f) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.menu_import));
        initData();
        initUI();
    }


    @Override
    public void finish() {
        // Runs on every exit, including the back button and the null-root case, so the result
        // always carries these extras.
        Intent intent = new Intent();
        intent.putExtra("filePathName", strImportFilepath);
        intent.putExtra("importFileSuccess", importFileSuccess);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
