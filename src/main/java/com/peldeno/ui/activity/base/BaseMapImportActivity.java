/*
 * Lets the user pick one or more map layer files and hands their paths back to the caller.
 * onCreate gets the layout and customisation hooks from a provider, builds the list of selectable
 * file types (CAD mode offers only .dwg and .dxf) and chooses the start folder. The chosen type
 * index nFileType is turned into suffixList by refreshSuffixList, and the file view uses that list
 * as its filter. Picking a new type refreshes both. The finish button returns the selected paths
 * under the "data" extra with RESULT_OK.
 */
package com.peldeno.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.ui.widget.MultiFileSelectView;
import com.peldeno.utils.SelectPopupWindow;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IMapLayerMangerService;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;

public class BaseMapImportActivity extends SimpleToolbarActivity {

    private MultiFileSelectView fileSelectView;
    private TextView tvCurPath;
    private String currentPath;
    private TextView tvFileType;
    private IMapLayerMangerService service;

    private View llSelect;
    public ArrayList<String> fileTypeList;
    /**
     * Index into fileTypeList; 0 means the first entry, which is the label shown when the screen
     * opens.
     */
    public int nFileType = 0;

    /**
     * Reused and refilled in place by refreshSuffixList, so the same list object is handed to the
     * file view each time.
     */
    private final ArrayList<String> suffixList = new ArrayList<>();

    /**
     * Needs currentPath and suffixList to be set first; browsing is rooted at the software storage
     * directory and starts in currentPath. Tapping a file does nothing here, because the selection
     * is read only when the finish button is pressed.
     */
    private void initFileSelectView(boolean isCad) {
        fileSelectView = (MultiFileSelectView) findViewById(R.id.fileSelectView);
        String storageDirectory = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        fileSelectView.setRootPath(storageDirectory);
        fileSelectView.setCurrentDirPath(currentPath, isCad);
        fileSelectView.setSuffix(suffixList);
        fileSelectView.setOnFileSelectListener(new FileSelectView.FileSelectListener() {
            @Override
            public void onFileSelect(File file) {

            }

            @Override
            public void onDirSelect(File dir) {
                tvCurPath.setText(dir.getPath());
            }
        });
    }

    /**
     * context must be an Activity because of the cast; the result returns to that activity under
     * the given request code. No "isCad" extra is set here, so screens opened this way use the
     * full type list.
     */
    public static void start(Context context, int code) {
        Intent intent = new Intent(context, BaseMapImportActivity.class);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @Override
    public int inflateLayout() {
        return service.getBaseMapImportActivityViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that inflateLayout, which reads service, finds a value
        // if it runs during the superclass setup.
        service = ImlProviderCreator.getMapLayerMangerActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.click_to_add_layer));
        service.rebuild(this);
        service.customizationMethod(this);
        fileTypeList = new ArrayList<>();

        Intent intent = getIntent();
        boolean is_cad = intent.getBooleanExtra("isCad", false);

        if (is_cad) {
            fileTypeList.add(".dwg");
        } else {
            fileTypeList.add(getString(R.string.offline));
            fileTypeList.add(".kml");
            fileTypeList.add(".kmz");
            fileTypeList.add(".shp");
            fileTypeList.add(".dwg");
            fileTypeList.add(".tif");
            fileTypeList.add(".tiff");
        }
        // Added in both modes, so the CAD list is [.dwg, .dxf] with .dwg at index 0.
        fileTypeList.add(".dxf");

        currentPath = ProjectManage.GetInstance().GetMapDataDirectory();
        // Falls back to the software storage directory when the project gives no map data
        // directory.
        if (currentPath == null) {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        tvCurPath = (TextView) findViewById(R.id.tvCurPath);
        tvCurPath.setText(currentPath);
        tvFileType = (TextView) findViewById(R.id.tvFileType);
        tvFileType.setText(fileTypeList.get(0));
        llSelect = findViewById(R.id.llSelect);
        // The type popup is wired only when rebuild returns false; otherwise the type stays at
        // index 0 unless selectFileType is called from elsewhere.
        if (!service.rebuild(this))
            llSelect.setOnClickListener(v -> new SelectPopupWindow(getApplicationContext(), fileTypeList,
                    (msg, index) -> {
                        selectFileType(index, msg);
                    }).show(llSelect));

        TextView btnComplete = (TextView) findViewById(R.id.tvFinishAdd);
        btnComplete.setOnClickListener(v -> {
            ArrayList<String> paths = fileSelectView.getSelectedFilePath();
            // A null or empty selection shows a toast and leaves the screen open.
            if (paths == null || paths.size() == 0) {
                Toast.makeText(this, getString(R.string.select_layer_file), Toast.LENGTH_SHORT).show();
            } else {
                Intent data = new Intent();
                data.putStringArrayListExtra("data", paths);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Must run before initFileSelectView, which passes suffixList to the view as its first
        // filter.
        refreshSuffixList();
        initFileSelectView(is_cad);

    }

    /**
     * nFileType must be a valid index into fileTypeList, or refreshSuffixList throws when it reads
     * the entry.
     */
    public void selectFileType(int nFileType, String fileType) {
        tvFileType.setText(fileType);
        this.nFileType = nFileType;
        refreshSuffixList();
        fileSelectView.setSuffix(suffixList);
    }

    /**
     * Turns the current type entry into bare suffixes. Any text from the first "-" onward is
     * dropped, the rest is split on commas and each "*" is removed: "*.shp,*.dbf-Shape" gives
     * [".shp", ".dbf"], and ".kml" gives [".kml"].
     */
    private void refreshSuffixList() {
        suffixList.clear();
        String fileType = fileTypeList.get(nFileType);
        if (fileType.contains("-")) {
            fileType = fileType.substring(0, fileType.indexOf("-"));
        }
        String[] split = fileType.split(",");
        for (String filter : split) {
            suffixList.add(filter.replace("*", ""));
        }
    }
}
