/*
 * Lets the user browse storage and pick a file to open, returning its path and a confirmation flag
 * to the calling screen. The caller can pass a type list, a starting folder, whether to show the
 * root, and an action that blocks path selection. A provider from ImlProviderCreator supplies the
 * layout and can take over the type selector; otherwise a popup list of types is used. Choosing a
 * type rebuilds the extension filter for the file browser. Picking a file, or pressing OK after
 * one is chosen, closes the screen with openSure true; Cancel closes it with openSure false.
 */
package com.peldeno.ui.input;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.utils.PopupWindowUtil;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;

public class SurveyFileOpenActivity extends SimpleToolbarActivity implements View.OnClickListener, FileSelectView.FileSelectListener {

    private FileSelectView fileSelectView;

    /**
     * Defaults to two types but is replaced wholesale by the caller's "fileType" list when one is
     * passed.
     */
    public ArrayList<String> fileTypeList;

    /**
     * Index into fileTypeList of the type whose extension is filtered.
     */
    public int nFileType = 0;

    private String rootPath, filePath = "", dirPath = "";
    /**
     * Sent back in finish; the result code is always RESULT_OK, so the caller tells a confirmed
     * choice from a cancel by this flag.
     */
    private boolean openSure = false;

    private ArrayList<String> suffixList = new ArrayList<>();

    private TextView selectFileType;

    private View llSelect;

    private IBaseService service;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The provider is assigned before super.onCreate because inflateLayout reads it to get the
        // layout id.
        service = ImlProviderCreator.getSurveyFileOpenActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.menu_import));
        initData();
        initUI();
    }

    private void initData() {
        dirPath = rootPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        if (fileTypeList == null) {
            fileTypeList = new ArrayList<>();
        }
        fileTypeList.clear();
        fileTypeList.add("*.SGF");
        fileTypeList.add("*.GGF");
        // The start folder is the coordinate system data directory unless the caller passes a
        // non-empty "currentPath".
        dirPath = ProjectManage.GetInstance().GetCoordSysDataDirectory();
        ArrayList<String> list = getIntent().getStringArrayListExtra("fileType");
        if (list != null) {
            fileTypeList = list;
        }
        String currentPath = getIntent().getStringExtra("currentPath");
        if (!TextUtils.isEmpty(currentPath)) {
            dirPath = currentPath;
        }
        refreshSuffixList();
        // A missing storage root closes the screen with an empty path and openSure false.
        if (rootPath == null) {
            finish();
        }
    }


    private void initUI() {
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnSure).setOnClickListener(this);
        fileSelectView = findViewById(R.id.fileSelectView);
        fileSelectView.setRootPath(rootPath);
        fileSelectView.setCurrentDirPath(dirPath);
        fileSelectView.setOnFileSelectListener(this);

        fileSelectView.setSuffix(suffixList);
        if (getIntent().getBooleanExtra("showRoot", false)) {
            fileSelectView.setShowRootPath(true);
        } else {
            fileSelectView.setShowRootPath(false);
        }
        selectFileType = findViewById(R.id.selectFileType);
        // Assumes the type list, default or passed in, has at least one entry.
        selectFileType.setText(fileTypeList.get(0));

        llSelect = findViewById(R.id.llSelect);
        // When the provider's rebuild returns false, the default popup selector is attached to the
        // type row.
        if (!service.rebuild(this)) {
            findViewById(R.id.llSelect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SelectTypePopupWindow(getApplicationContext()).show(llSelect);
                }
            });
        }
        if (getIntent().getAction() != null) {
            // This action makes the browser refresh its UI with path selection turned off.
            if (getIntent().getAction().compareTo("CAN_NOT_SELECT_PATH") == 0) {
                fileSelectView.refreshuUI(false);
            }
        }
    }

    @Override
    public int inflateLayout() {
        return service.getRootViewID();
    }

    /**
     * Example: "*.abc(desc)" yields ".abc" from between the asterisk and the parenthesis, and
     * "*.SGF" yields ".SGF"; a single suffix is kept.
     */
    private void refreshSuffixList() {
        suffixList.clear();
        // Entries look like "*.ext(description)" or "*.ext"; only the extension is kept
        String shortType = fileTypeList.get(nFileType);
        if (shortType.contains("(")) {
            suffixList.add(shortType.substring(shortType.indexOf("*") + 1, shortType.indexOf("(")));
        } else {
            suffixList.add(shortType.replace("*", ""));
        }

    }

    /**
     * Updates the label and the index, then re-applies the new suffix so the browser re-filters
     * its listing.
     */
    public void selectFileType(int nFileType, String type) {
        selectFileType.setText(type);
        this.nFileType = nFileType;
        refreshSuffixList();
        fileSelectView.setSuffix(suffixList);
    }


    /**
     * Drop-down list of fileTypeList; the constructor builds the PopupWindow with this object as
     * the inflate listener, which fills the list.
     */
    public class SelectTypePopupWindow implements PopupWindowUtil.OnViewInflatedListener {

        private PopupWindow window;
        private Context context;

        @Override
        public void onViewInflated(View view, PopupWindow window) {
            RecyclerView rvCodes = view.findViewById(R.id.rvCodes);
            rvCodes.setLayoutManager(new LinearLayoutManager(context));
            CustomAdapter codesAdapter = new CustomAdapter();
            codesAdapter.bindToRecyclerView(rvCodes);
            codesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position becomes the new type index, so it must match the order
                    // of fileTypeList.
                    selectFileType(position, codesAdapter.getData().get(position));
                    SelectTypePopupWindow.this.window.dismiss();
                }
            });
            codesAdapter.setNewData(fileTypeList);
        }

        @TargetApi(19)
        public void show(View view) {
            // Matches the popup width to the anchor row before showing it below that row.
            window.setWidth(view.getWidth());
            window.update();
            window.showAsDropDown(view, 0, 0, Gravity.CENTER);
        }

        public void showUp(View view) {
            window.setWidth(view.getWidth());
            window.update();
            // Shows the same window pinned to the top of the anchor's window instead of as a
            // drop-down.
            window.showAtLocation(view, Gravity.TOP, 0, 0);
        }

        private class CustomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

            public CustomAdapter() {
                super(R.layout.skin_pop_window_point_code_select_item);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                View view = helper.itemView;
                if (view == null) {
                    return;
                }
                TextView textCode = view.findViewById(R.id.tvCode);
                textCode.setText(item);
            }
        }


        public SelectTypePopupWindow(Context context) {
            this.context = context;
            this.window = PopupWindowUtil.createWindow(context, R.layout.skin_pop_window_point_code_select, this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSure) {
            // filePath is set only by onFileSelect, so OK is refused until a file has been picked.
            if (filePath.isEmpty()) {
                Toast.makeText(this, R.string.pleaseSelectFile, Toast.LENGTH_SHORT).show();
                return;
            }
            openSure = true;
            finish();
        } else if (view.getId() == R.id.btnCancel) {
            openSure = false;

            finish();
        }
    }

    @Override
    public void onFileSelect(File file) {
        filePath = file.getPath();
        openSure = true;
        finish();
    }

    @Override
    public void onDirSelect(File file) {
        // The folder is remembered but is not included in the returned result.
        dirPath = file.getPath();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("filePathName", filePath);
        intent.putExtra("openSure", openSure);
        setResult(RESULT_OK, intent);
        super.finish();
    }

}
