/*
 * Shows the contents of a directory in a list or grid and reports picks through
 * FileSelectListener. Every navigation goes through setFileDir, which lists the folder with
 * java.io.File, sorts folders before files and shows the path relative to rootPath. When that
 * listing returns null on Android 11 or later, it retries through a DocumentFile tree URI and
 * swaps in a second adapter. A plain file is handed to the listener directly, while a document is
 * first copied into an Input folder on a worker thread. Set rootPath, softwarePath and suffixes
 * before setCurrentDirPath, since showing a folder reads them.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.garnovex.ui.R;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Builds its child views in init, so every constructor ends up with the same inflated layout and
 * the File adapter attached.
 */
public class FileSelectView extends LinearLayout implements View.OnClickListener {


    /**
     * Folder last shown. onClick resolves the parent from it and setSuffix re-lists it. It is null
     * until setCurrentDirPath is called.
     */
    private String currentDirPath;

    /**
     * Top of navigation: the root and parent buttons hide when the current path equals it, and it
     * is removed from the path label. It must be set before any folder is shown, because
     * showCurrentDir passes it to replaceAll.
     */
    private String rootPath;

    /**
     * Target of the software button. The button hides when the current path equals this, ignoring
     * case.
     */
    private String softwarePath;

    /**
     * Name endings a file needs in order to be listed; an empty list lets every file through. One
     * entry may hold several endings separated by commas, but only the java.io.File listing splits
     * them.
     */
    private ArrayList<String> suffixList = new ArrayList<>();

    private TextView curPathTextView;

    private View layoutReturnRoot = null;

    private View layoutReturnSoftware = null;

    private View layoutReturnPre = null;

    private RecyclerView listView;

    private FileSelectAdapter adapter;

    private DocumentFileSelectAdapter documentFileSelectAdapter;

    /**
     * Entries of the current java.io.File listing. Each successful listing replaces it with a
     * fixed-size list over the listFiles array.
     */
    private List<File> fileList = new ArrayList<>();

    /**
     * Entries of the current DocumentFile listing, cleared and refilled by scanFile.
     */
    private List<DocumentFile> documentFileList = new ArrayList<>();

    private View header;

    /**
     * Decoded once in init and shared by both adapters for every row.
     */
    private Bitmap iconFile;

    private Bitmap iconDir;
    /**
     * Adapter position of the highlighted row in whichever adapter is attached; -1 means none.
     * setFileDir resets it on every listing.
     */
    private int selectIndex = -1;

    public FileSelectView(Context context) {
        super(context);
        init(context);
    }

    public FileSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Copies the picked document's bytes into an Input folder on external storage on a new thread,
     * keeping the last segment of the URI path as the file name; an existing file of that name is
     * overwritten. Only after the copy finishes are the row highlighted and the copy passed to the
     * listener. If opening, creating or copying throws, the error is printed and neither happens.
     */
    private void copyFileByUri(DocumentFile pathUri, int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = getContext().getContentResolver().openInputStream(pathUri.getUri());
                    String path = pathUri.getUri().getPath();
                    // Example: a URI path ending in /files/log.csv gives log.csv.
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    String systemFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Input/";
                    File systemFileDirectory = new File(systemFileDir);
                    if (!systemFileDirectory.exists()) {
                        // mkdir creates only this last folder. If it cannot be made, the failure
                        // surfaces as an exception when the output stream opens.
                        systemFileDirectory.mkdir();
                    }
                    File file = new File(systemFileDir, fileName);
                    fileOutputStream = new FileOutputStream(file);
                    int readLen = 0;
                    byte[] buffer = new byte[2048];
                    while ((readLen = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, readLen);
                    }
                    fileOutputStream.flush();
                    // Adapter and listener work must run on the UI thread, so the result is posted
                    // back rather than applied on this worker thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectIndex = position;
                            documentFileSelectAdapter.notifyDataSetChanged();
                            if (listener!=null){

                                listener.onFileSelect(file);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Maps a path under /storage/emulated/0/ to a document inside the primary-storage tree for
     * Android/data. Example: /storage/emulated/0/Android/data/pkg/files/ loses its trailing slash
     * and that prefix. It then becomes Android%2Fdata%2Fpkg%2Ffiles, and the tree URI gets
     * /document/primary%3AAndroid%2Fdata%2Fpkg%2Ffiles appended.
     */
    public static DocumentFile getDoucmentFile(Context context, String path) {
        String basePath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        // Drops one trailing slash so the document id does not end in an encoded separator.
        String pathUri = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        pathUri = pathUri.replace("/storage/emulated/0/", "").replace("/", "%2F");
        Uri uri = Uri.parse(basePath + "/document/primary%3A" + pathUri);
        DocumentFile documentFile = DocumentFile.fromTreeUri(context, uri);
        return documentFile;
    }

    /**
     * Inflates the list layout, wires the three navigation buttons to onClick and starts with the
     * File adapter. Orientation is read only here: landscape gets a three-column grid with a
     * horizontal divider, and portrait a single column with a vertical divider.
     */
    private void init(Context context) {
        addView(inflate(getContext(), R.layout.sthlib_ui_layout_file_select_list, null),
                new LinearLayout.LayoutParams(-1, -1));

        iconFile = BitmapFactory.decodeResource(getResources(), R.drawable.sthlib_ui_file);
        iconDir = BitmapFactory.decodeResource(getResources(), R.drawable.sthlib_ui_folder_closed);

        curPathTextView = findViewById(R.id.curPath);

        header = findViewById(R.id.layoutFileListHeader);

        layoutReturnRoot = findViewById(R.id.layoutReturnRoot);
        layoutReturnSoftware = findViewById(R.id.layoutReturnSoftwareBase);
        layoutReturnPre = findViewById(R.id.layoutReturnPre);

        layoutReturnRoot.setOnClickListener(this);
        layoutReturnSoftware.setOnClickListener(this);
        layoutReturnPre.setOnClickListener(this);

        listView = findViewById(R.id.list);
        adapter = new FileSelectAdapter();
        documentFileSelectAdapter = new DocumentFileSelectAdapter();
        listView.setAdapter(adapter);
        DividerItemDecoration dividingLine = null;
        if (isCurOriLand(getContext())) {
            dividingLine = new DividerItemDecoration(getContext(), RecyclerView.HORIZONTAL);
            listView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            dividingLine = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // requireNonNull makes construction fail at once if the divider drawable cannot be loaded.
        dividingLine.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.sthlib_ui_shape_list_divider)));
        listView.addItemDecoration(dividingLine);
    }

    /**
     * Reports landscape unless the configuration says portrait. An undefined orientation, or an
     * exception while reading it, also returns true.
     */
    public static boolean isCurOriLand(Context context) {
        boolean isLand = true;
        try {
            switch (context.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    // 横屏
                    isLand = true;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    // 竖屏
                    isLand = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLand;
    }

    /**
     * Rebuilds documentFileList from a DocumentFile folder. Only files are kept, so subfolders
     * never appear in this listing. With suffixes set, a file is kept when its name ends in the
     * all-lowercase or all-uppercase form of any entry, and entries are not split on commas here.
     * Example: .csv keeps a.csv and B.CSV but not c.Csv.
     */
    private void scanFile(DocumentFile dir) {
        DocumentFile[] files = dir.listFiles();
        documentFileList.clear();
        for (DocumentFile file : files) {
            if (file.isFile()) {
                if (suffixList.size() > 0) {
                    for (String s : suffixList) {
                        if (file.getName().endsWith(s.toLowerCase()) || file.getName().endsWith(s.toUpperCase())) {
                            documentFileList.add(file);
                            break;
                        }
                    }
                } else {
                    documentFileList.add(file);
                }
            }
            documentFileSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared navigation step for the buttons, folder rows, setCurrentDirPath and setSuffix. A null
     * or empty path does nothing, and a missing folder is created first. A listed folder is
     * sorted, shown and reported through onDirSelect. When listFiles returns null, it stops below
     * Android 11; otherwise it falls back to the DocumentFile listing only if getDoucmentFile
     * yields a directory.
     */
    private void setFileDir(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // Cleared before listing so a highlight never carries over onto another folder's rows.
        selectIndex = -1;
        File dirF = new File(dir);
        if (!dirF.exists()) {
            dirF.mkdir();
        }
        // Files must match the suffix list when one is set; folders pass unless their name starts
        // with a dot. Example: with the entry ".csv,.txt", the whole string first fails as a
        // single ending. It is then split, and report.TXT matches its .txt part.
        FileFilter filterFile = new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isFile()) {
                    String name = file.getName();
                    if (suffixList.size() > 0) {
                        for (String s : suffixList) {
                            if (file.getName().endsWith(s.toLowerCase()) || file.getName().endsWith(s.toUpperCase())) {
                                return true;
                            } else if (s.contains(",")) {
                                String[] sp = s.split(",");
                                for (String s1 : sp) {
                                    if (name.endsWith(s1.toLowerCase()) || name.endsWith(s1.toUpperCase())) {
                                        return true;
                                    }
                                }
                            }
                        }
                        return false;
                    }
                    return true;
                } else {
                    if (file.getName().startsWith(".")) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        };
        // listFiles returns null when the path cannot be listed as a directory, and that null is
        // what triggers the fallback below.
        File[] filterFiles = dirF.listFiles(filterFile);
        if (filterFiles == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return;
            }
            DocumentFile doucmentFile = getDoucmentFile(getContext(), dir);
            if (doucmentFile != null && doucmentFile.isDirectory()) {
                // Adapters are switched only when needed, so repeated listings in the same mode
                // keep the attached adapter.
                if (listView.getAdapter() == adapter) {
                    listView.setAdapter(documentFileSelectAdapter);
                }
                scanFile(doucmentFile);
                showCurrentDir(dir);
                if (listener != null) {
                    // onDirSelect receives a File for the path even though this listing came
                    // through DocumentFile.
                    listener.onDirSelect(dirF);
                }
                return;
            }
            return;
        } else {
            if (listView.getAdapter() == documentFileSelectAdapter) {
                listView.setAdapter(adapter);
            }
            // Arrays.asList wraps the array without copying, so the sort below reorders that array
            // in place.
            fileList = Arrays.asList(filterFiles);
        }
        // Folders come before files, then names sort case-sensitively. Example: folder b, file
        // a.txt and folder A sort as A, b, a.txt, since uppercase letters order before lowercase.
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                if (o1.isDirectory() && o2.isFile()) return -1;
                if (o1.isFile() && o2.isDirectory()) return 1;
                return o1.getName().compareTo(o2.getName());
            }
        });
        adapter.notifyDataSetChanged();
        showCurrentDir(dir);
        if (listener != null) {
            listener.onDirSelect(dirF);
        }
    }

    private void setReturnSoftware(boolean isShow) {
        if (layoutReturnSoftware != null) {
            layoutReturnSoftware.setVisibility(isShow ? VISIBLE : GONE);
        }
    }


    /**
     * Refreshes the buttons and path label for dir and records it as the current path. Example:
     * with rootPath /sdcard/Work, /sdcard/Work/jobs shows as /jobs and the root itself shows as /.
     */
    private void showCurrentDir(String dir) {
        setShowRootPath(!dir.equals(rootPath));
        if (curPathTextView != null) {
            String showDir = dir.replaceAll(rootPath, "");
            if (showDir.length() == 0) {
                showDir = "/";
            }
            curPathTextView.setText(showDir);
        }
        currentDirPath = dir;
        // A null softwarePath never matches, so the software button then stays visible.
        setReturnSoftware(!currentDirPath.equalsIgnoreCase(softwarePath));
    }

    public String getCurrentDirPath() {
        return currentDirPath;
    }

    /**
     * Each navigation button reloads through setFileDir. At the filesystem root getParent returns
     * null, which setFileDir ignores.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutReturnRoot) {
            setFileDir(rootPath);
        } else if (v.getId() == R.id.layoutReturnPre) {
            setFileDir(new File(currentDirPath).getParent());
        } else if (v.getId() == R.id.layoutReturnSoftwareBase) {
            setFileDir(softwarePath);
        }
    }

    /**
     * The path is stored before listing, so it stays current even when the listing fails and
     * nothing new is shown.
     */
    public void setCurrentDirPath(String currentDirPath) {
        this.currentDirPath = currentDirPath;
        setFileDir(currentDirPath);
    }

    /**
     * Replaces any earlier listener; null stops all callbacks.
     */
    public void setOnFileSelectListener(FileSelectListener listener) {
        this.listener = listener;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * showCurrentDir calls this on every navigation, so a value set from outside lasts only until
     * the next folder is shown.
     */
    public void setShowRootPath(boolean isShow) {
        // 上级目录不能越过RootPath
        if (isShow) {
            if (layoutReturnRoot != null) {
                layoutReturnRoot.setVisibility(VISIBLE);
            }
            if (layoutReturnPre != null) {
                layoutReturnPre.setVisibility(VISIBLE);
            }
        } else {
            if (layoutReturnRoot != null) {
                layoutReturnRoot.setVisibility(GONE);
            }
            if (layoutReturnPre != null) {
                layoutReturnPre.setVisibility(GONE);
            }
        }
    }

    public void setSoftwarePath(String softwarePath) {
        this.softwarePath = softwarePath;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and re-lists the current folder. Before
     * any path is set, that re-list does nothing. Entries are read as String.
     */
    public void setSuffix(ArrayList suffix) {
        this.suffixList = suffix;
        setFileDir(currentDirPath);
    }

    /**
     * Rows for the java.io.File listing. Tapping a folder navigates into it; tapping a file
     * highlights it and passes it to onFileSelect.
     */
    class FileSelectAdapter extends RecyclerView.Adapter<FileSelectAdapter.FileViewHolder> {

        @Override
        public int getItemCount() {
            return fileList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            File file = fileList.get(position);
            holder.text.setText(file.getName());
            if (file.isDirectory()) {
                holder.icon.setImageBitmap(iconDir);
            } else {
                holder.icon.setImageBitmap(iconFile);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // tap maps to the row's current entry.
                    File file = fileList.get(holder.getAdapterPosition());
                    if (file.isDirectory()) {
                        setFileDir(file.getPath());
                    } else {
                        selectIndex = holder.getAdapterPosition();
                        // Rebinding every row clears the old highlight and paints the new one.
                        adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onFileSelect(file);
                        }
                    }
                }
            });
            // Selection state and background both follow selectIndex, so recycled rows go back to
            // white.
            holder.itemView.setSelected(position == selectIndex);
            holder.itemView.setBackgroundColor(position == selectIndex ? Color.parseColor("#e6ebf5") : Color.parseColor("#ffffff"));
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sthlib_ui_layout_stake_file_import_item, parent, false);
            return new FileViewHolder(v);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class FileViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            ImageView icon;

            public FileViewHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.stake_file_import_item_text);
                icon = itemView.findViewById(R.id.stake_file_import_item_icon);
            }
        }
    }

    /**
     * Rows for the DocumentFile listing, which holds only files. A tap starts a copy through
     * copyFileByUri, and the row is highlighted only once that copy completes.
     */
    class DocumentFileSelectAdapter extends RecyclerView.Adapter<DocumentFileSelectAdapter.DocumentFileVH> {

        @Override
        public int getItemCount() {
            return documentFileList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull DocumentFileVH holder, int position) {
            DocumentFile documentFile = documentFileList.get(position);
            holder.text.setText(documentFile.getName());
            if (documentFile.isDirectory()) {
                holder.icon.setImageBitmap(iconDir);
            } else {
                holder.icon.setImageBitmap(iconFile);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocumentFile file = documentFileList.get(holder.getAdapterPosition());
                    copyFileByUri(file,holder.getAdapterPosition());
                }
            });
            holder.itemView.setSelected(position == selectIndex);
            holder.itemView.setBackgroundColor(position == selectIndex ? Color.parseColor("#e6ebf5") : Color.parseColor("#ffffff"));
        }

        @NonNull
        @Override
        public DocumentFileVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sthlib_ui_layout_stake_file_import_item, parent, false);
            return new DocumentFileVH(v);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class DocumentFileVH extends RecyclerView.ViewHolder {
            TextView text;
            ImageView icon;

            public DocumentFileVH(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.stake_file_import_item_text);
                icon = itemView.findViewById(R.id.stake_file_import_item_icon);
            }
        }
    }


    /**
     * onFileSelect always gets a File on local storage: either the listed file or the copy made
     * from a document. onDirSelect fires after each successful listing.
     */
    public interface FileSelectListener {
        void onFileSelect(File file);

        void onDirSelect(File dir);
    }

    /**
     * Null when no listener is set; every call site checks it before calling.
     */
    private FileSelectListener listener;

}
