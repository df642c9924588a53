/*
 * A LinearLayout widget that shows one directory at a time as a list and lets the user pick a
 * single file from it. The layout and icons come from the file-manager provider in init.
 * setFileDir lists, filters and sorts a directory, then refreshes the adapter. Row clicks either
 * open a folder through setFileDir or record the chosen file, and the two header rows jump to
 * rootPath or the parent folder. Callers should set rootPath and call setCurrentDirPath before
 * setSuffix or any navigation, because those read the stored paths.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.layer.control.BaseLayerControlManager;
import com.peldeno.ui.layer.control.CadBean;
import com.peldeno.ui.layer.control.CadLayerManage;
import com.peldeno.ui.layer.control.LayerBean;
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 文件选择控件(带页面布局)
 */
public class MultiFileSelectView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Decoded once in init and shared by every row, so rows never decode bitmaps while scrolling.
     */
    private Bitmap iconDir, iconFile;

    /**
     * An empty list lets every file through the filter in getFiles.
     */
    private ArrayList<String> suffixList = new ArrayList<String>();
    private FileSelectAdapter adapter;
    /**
     * Replaced by a fixed-size list on each setFileDir, and read by position in both the adapter
     * and onItemClick.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * The directory now on screen; the parent step in onClick and setSuffix both start from it.
     */
    private String currentDirPath;
    private FileSelectView.FileSelectListener listener;
    private TextView curPathTextView;
    private View header;
    /**
     * Compared with plain string equality, so "/sdcard" and "/sdcard/" count as different paths
     * and only an exact match hides the header.
     */
    private String rootPath;
    private View layoutReturnRoot = null;
    private View layoutReturnPre = null;
    private IFileMangerServer service2;
    /**
     * Holds at most one path, because onItemClick drops index 0 before it adds a new one.
     */
    private final ArrayList<String> selectedFilePath = new ArrayList<String>();
    /**
     * Filled from the layer managers in initOriginData, then appended to with the name of each
     * file the user picks.
     */
    private final ArrayList<String> existsFileName = new ArrayList<String>();

    public MultiFileSelectView(Context context) {
        super(context);
        init();
    }

    /**
     * Directories always pass the filter. A file passes if the suffix list is empty or if any
     * suffix matches. With suffix "Dxf", the name "a.dxf" passes on "dxf" and "a.DXF" passes on
     * "DXF", but "a.Dxf" matches neither form and is dropped.
     */
    private File[] getFiles(String path) {
        File file = new File(path);
        File[] files = file.listFiles((File pathname) -> {
            if (!pathname.isFile() || suffixList.size() <= 0)
                return true;
            for (String suffix : suffixList) {
                // This entry is the localized offline label, not a real suffix, and it stands for
                // the two map extensions below.
                if (suffix.compareTo(getResources().getString(R.string.offline)) == 0){
                    if(pathname.getName().endsWith(".map") || pathname.getName().endsWith(".mbtiles")){
                        return true;
                    }
                }
                else{
                    if (pathname.getName().endsWith(suffix.toLowerCase())
                            || pathname.getName().endsWith(
                            suffix.toUpperCase()))
                        return true;
                }
            }
            return false;
        });
        // listFiles gives null when the path is not a readable directory, so callers must handle a
        // null result.
        return files;
    }

    // 初始化xml布局
    private void init() {
        // The provider supplies the page layout and the icons; image 0 is used for files and image
        // 1 for folders.
        service2 = ImlProviderCreator.getFileMangerProvider();
        addView(LinearLayout.inflate(getContext(), service2.getFileSelectViewViewID(), null),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        iconFile = BitmapFactory.decodeResource(getResources(), service2.getImageID(0));
        iconDir = BitmapFactory.decodeResource(getResources(), service2.getImageID(1));

        this.curPathTextView = findViewById(R.id.curPath);
        this.header = findViewById(R.id.layoutFileListHeader);
        this.layoutReturnRoot = findViewById(R.id.layoutReturnRoot);
        this.layoutReturnPre = findViewById(R.id.layoutReturnPre);
        // Both navigation rows go through onClick, which tells them apart by view id.
        layoutReturnRoot.setOnClickListener(this);
        layoutReturnPre.setOnClickListener(this);
        ListView list = findViewById(R.id.list);
        adapter = new FileSelectAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    /**
     * Only appends and never clears, so calling setCurrentDirPath twice adds the same names twice.
     * In CAD mode every layer name is kept; otherwise only names containing a dot are kept.
     */
    private void initOriginData(boolean isSelectCAD) {
        if (isSelectCAD) {
            List<CadBean.CadLayerBean> layerBeans = CadLayerManage.getInstance().getLayerList();
            for (CadBean.CadLayerBean layer : layerBeans
            ) {
                existsFileName.add(layer.getLayerName());

            }
        } else {
            List<LayerBean> layerBeans = BaseLayerControlManager.getInstance(null).getLayerBeans();
            for (LayerBean layerBean : layerBeans
            ) {
                if(layerBean.layername.contains("."))
                    existsFileName.add(layerBean.layername);
            }
        }
    }


    // 设置指定文件夹中的文件列表
    private void setFileDir(String path) {
        File dir = new File(path);
        File[] files = getFiles(path);
        // A null listing, for example an unreadable or missing folder, becomes an empty list, so
        // the adapter shows no rows and does not fail.
        fileList = Arrays.asList(files != null ? files : new File[0]);
        // Folders sort before files, and then names sort by case-sensitive compareTo, so "B.dxf"
        // comes before "a.dxf".
        Collections.sort(fileList, (o1, o2) -> {
            if (o1.isDirectory() && o2.isFile())
                return -1;
            if (o1.isFile() && o2.isDirectory())
                return 1;
            return o1.getName().compareTo(o2.getName());
        });
        if (header != null) {
            header.setVisibility(path.equals(rootPath) ? GONE : VISIBLE);
        }
        // notifyDataSetChanged runs only after the sort, so the list never draws the unsorted
        // order.
        adapter.notifyDataSetChanged();
        if (curPathTextView != null) {
            curPathTextView.setText(path);
        }
        if (this.listener != null) {
            this.listener.onDirSelect(dir);
        }
        // Stored last, so the listener's onDirSelect runs while currentDirPath still holds the
        // previous folder.
        this.currentDirPath = path;
    }

    /**
     * Returns the field itself, so changes the caller makes to this list also change the widget's
     * selection.
     */
    public ArrayList<String> getSelectedFilePath() {
        return selectedFilePath;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutReturnRoot) {
            setFileDir(rootPath);
        } else if (v.getId() == R.id.layoutReturnPre) {
            // Parent navigation is not bounded by rootPath. getParent returns null at the
            // filesystem root, and then nothing happens.
            File currentDir = new File(this.currentDirPath);
            String pre = currentDir.getParent();
            if (pre != null)
                setFileDir(pre);
        }
    }

    // 文件适配器
    class FileSelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object getItem(int i) {
            return fileList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled row reuses the holder stored in its tag, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                view = inflate(getContext(), service2.getFileSelectAdapterViewID(), null);
                holder = new ViewHolder();
                holder.text = view.findViewById(R.id.stake_file_import_item_text);
                holder.icon = view.findViewById(R.id.stake_file_import_item_icon);
                holder.llImportItem = view.findViewById(R.id.llImportItem);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            File file = fileList.get(i);
            holder.text.setText(file.getName());
            if (file.isDirectory())
                holder.icon.setImageBitmap(iconDir);
            else
                holder.icon.setImageBitmap(iconFile);
            // The row is highlighted when its exact path string is in the selection list.
            boolean isSelected = selectedFilePath.contains(file.getPath());
            holder.llImportItem.setSelected(isSelected);

            return view;
        }

        private class ViewHolder {
            private TextView text;
            private ImageView icon;
            private LinearLayout llImportItem;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        File file = fileList.get(i);
        String filePath = file.getPath();
        if (file.isDirectory()) {
            setFileDir(filePath);
        } else {
            File f = new File(filePath);
            String filename = f.getName();
            // The size check keeps remove(0) from throwing on the first pick.
            if (selectedFilePath.size() > 0) {
                selectedFilePath.remove(0); //每次只允许选择一个文件

                existsFileName.remove(0);
            }

            selectedFilePath.add(filePath);
            existsFileName.add(filename);
            if (listener != null) {
                listener.onFileSelect(file);
            }
            // Redraws the rows so the highlight moves from the old file to the new one.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The order matters here: the layer names are gathered before the listing, and currentDirPath
     * is set again by setFileDir.
     */
    public void setCurrentDirPath(String currentDirPath, boolean isSelectCAD) {
        this.currentDirPath = currentDirPath;
        initOriginData(isSelectCAD);
        setFileDir(currentDirPath);
    }

    public void setOnFileSelectListener(FileSelectView.FileSelectListener listener) {
        this.listener = listener;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * The null checks cover the case where the provider's layout lacks these rows.
     */
    public void setShowRootPath(boolean isShow) {
        if (isShow) {
            if (layoutReturnRoot != null)
                layoutReturnRoot.setVisibility(VISIBLE);
            if (layoutReturnPre != null)
                layoutReturnPre.setVisibility(VISIBLE);
        } else {
            if (layoutReturnRoot != null)
                layoutReturnRoot.setVisibility(GONE);
            if (layoutReturnPre != null)
                layoutReturnPre.setVisibility(GONE);
        }

    }

    /**
     * Re-lists currentDirPath at once, so it must already be set; new File(null) throws
     * NullPointerException.
     */
    public void setSuffix(ArrayList<String> suffixList) {
        this.suffixList = suffixList;
        setFileDir(currentDirPath);
    }

    public MultiFileSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiFileSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
