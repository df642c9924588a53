/*
 * Lets the user pick one file from a directory browser, filtered by suffixes taken from a
 * caller-supplied list of file types, and returns its absolute path to the caller as a RESULT_OK
 * result under EXTRA_IMPORT_FILE_PATH. The caller must pass a non-empty type list and may pass a
 * start directory, which otherwise defaults to the software storage directory. Choosing another
 * type clears any selected file and re-filters the browser through refreshSuffixList. A picked
 * file is returned at once when the confirm button is hidden; otherwise it is returned only after
 * the confirm click.
 */
package com.garnovex.moudleData.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.utils.PopupWindowUtil;
import com.peldeno.utils.SelectPopupWindow;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;
import com.garnovex.moudleData.R;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/MoudleData/DataFileImportActivity")
public class DataFileImportActivity extends SimpleToolbarActivity
        implements FileSelectView.FileSelectListener {
    public static final String EXTRA_IMPORT_FILE_PATH = "extra_import_file_path";
    public static final String EXTRA_FILE_TYPE_LIST = "extra_file_type_list";
    public static final String EXTRA_CURRENT_PATH = "extra_crrent_path";
    private FileSelectView fileSelectView;
    /**
     * Index into fileTypeList of the active type; refreshSuffixList reads it, so it must stay
     * within the list's range.
     */
    public  int nFileType = 0;
    private TextView tvFileType;
    private TextView tvCurPath;
    private View llSelect;
    private TextView tvConfirm;
    private File selectedFile;

    public ArrayList<String> fileTypeList;
    private String currentPath;
    private final ArrayList<String> suffixList = new ArrayList<>();
    private IFileMangerServer  service2;
    /**
     * inflateLayout dereferences service2, so onCreate assigns it before calling super.onCreate;
     * any earlier call would find it null.
     */
    @Override
    public int inflateLayout() {
        return service2.getDataFileImportActivityViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service2 = ImlProviderCreator.getFileMangerProvider();
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.menu_import));
        // The list must be non-null and non-empty, because the next steps call get(0) and
        // refreshSuffixList reads entry nFileType.
        fileTypeList = getIntent().getStringArrayListExtra(EXTRA_FILE_TYPE_LIST);
        currentPath = getIntent().getStringExtra(EXTRA_CURRENT_PATH);
        if (currentPath == null) {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        tvFileType = findViewById(R.id.tvFileType);
        tvFileType.setText(fileTypeList.get(0));
        tvCurPath = findViewById(R.id.tvCurPath);

        selectedFile = null;
        tvConfirm = findViewById(R.id.tvConfirm);
        // Clicking confirm does nothing until a file has been picked, and selectFileType resets
        // the pick when the type changes.
        tvConfirm.setOnClickListener(view -> {
            if (selectedFile != null) {
                finish(selectedFile);
            }
        });

        llSelect = findViewById(R.id.llSelect);
        // The type-choice popup is wired only when rebuild returns false; otherwise this row gets
        // no click listener here.
        if (!service2.rebuild(this)){
            llSelect.setOnClickListener(view -> new SelectPopupWindow(getApplicationContext(), fileTypeList,
                    (text, index) -> selectFileType(index, text)).show(llSelect));
        }

        refreshSuffixList();
        initFileSelectView();
    }

    /**
     * Overload that packs the absolute path into the result intent before closing.
     */
    private void finish(File file) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMPORT_FILE_PATH, file.getAbsolutePath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initFileSelectView() {
        // The browser's root is always the storage directory, while its starting directory may be
        // the caller's path.
        String root = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        fileSelectView = findViewById(R.id.fileSelectView);
        fileSelectView.setRootPath(root);
        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        fileSelectView.setSuffix(suffixList);
    }

    /**
     * Stores the pick for the confirm button; when that button is GONE a single tap returns the
     * file immediately.
     */
    @Override
    public void onFileSelect(File selectedFile) {
        this.selectedFile = selectedFile;
        if (tvConfirm.getVisibility() == View.GONE) {
            finish(selectedFile);
        }
    }

    /**
     * Only shows the browsed directory; it does not change selectedFile.
     */
    @Override
    public void onDirSelect(File selectedFile) {
        tvCurPath.setText(selectedFile.getPath());
    }

    /**
     * Splits the active type entry into suffixes: text after the first '-' is dropped, the rest is
     * split on single backslashes and '*' is removed. Example: "*.dat\*.txt-Text" gives
     * "*.dat\*.txt", then ".dat" and ".txt"; an entry with no '-' or backslash yields one suffix.
     */
    private void refreshSuffixList() {
        // Cleared first because the same list instance was handed to the browser via setSuffix.
        suffixList.clear();
        String fileType = fileTypeList.get(nFileType);
        boolean singleSelected = fileType.contains("-");
        if (singleSelected) {
            fileType = fileType.substring(0, fileType.indexOf("-"));
        }
        String[] suffixArr = fileType.split("\\\\");
        for (String suffix : suffixArr) {
            suffixList.add(suffix.replace("*", ""));
        }
    }



    /**
     * Callback for a chosen type, given its display text and its index in fileTypeList.
     */
    public interface OnSelectListener {
        void onSingleSelected(String text, int index);
    }

    /**
     * Drop-down listing fileTypeList; a row click notifies the listener, applies the type through
     * selectFileType, then dismisses the window.
     */
    private class SelectTypePopupWindow implements PopupWindowUtil.OnViewInflatedListener {
        private final PopupWindow window;
        private final Context context;
        private final OnSelectListener listener;

        public SelectTypePopupWindow(Context context, OnSelectListener listener) {
            this.context = context;
            this.listener = listener;

            this.window = PopupWindowUtil.createWindow(context, R.layout.skin_pop_window_point_code_select, this);
        }

        @Override
        public void onViewInflated(View contentView, PopupWindow popupWindow) {
            RecyclerView recyclerView = contentView.findViewById(R.id.rvCodes);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            CustomAdapter adapter = new CustomAdapter();
            adapter.bindToRecyclerView(recyclerView);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (listener != null) {
                    listener.onSingleSelected(adapter.getData().get(position), position);
                }
                selectFileType(position, adapter.getData().get(position));
                window.dismiss();
            });
            adapter.setNewData(fileTypeList);
        }

        private class CustomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

            public CustomAdapter() {
                super(R.layout.skin_pop_window_point_code_select_item);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                final View view = helper.itemView;
                if (view == null) {
                    return;
                }

                final TextView tvCode = view.findViewById(R.id.tvCode);
                tvCode.setText(item);
            }
        }

        /**
         * The window width is set to the anchor's width and update() applies it before the window
         * is shown under the anchor.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void show(View anchor) {
            window.setWidth(anchor.getWidth());
            window.update();
            window.showAsDropDown(anchor, 0, 0, Gravity.CENTER);
        }
    }

    /**
     * nFileType is set before refreshSuffixList because that method reads it, and the old pick is
     * cleared so confirm cannot return a file of the previous type.
     */
    public void selectFileType(int index, String type) {
        tvFileType.setText(type);

        nFileType = index;
        selectedFile = null;
        refreshSuffixList();
        fileSelectView.setSuffix(suffixList);
    }
}
