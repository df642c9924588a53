/*
 * A file browser panel that lists one directory's entries, with folders before files and files
 * optionally limited to given suffixes. The user can step into a folder, go to the parent or jump
 * to a root path. setFileDir is the one place that reloads fileList, clears the selection, updates
 * the header and path label and reports onDirSelect. Tapping a file marks it selected and reports
 * onFileSelect. Layouts and icons come from the file manager provider obtained in init, and
 * nothing is listed until a directory path has been supplied.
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
import com.garnovex.componentthirdfram.interfaces.IFileMangerServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileSelectView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Reads the outer fileList directly, so it has to be notified each time that list is replaced.
	 */
	class FileSelectAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return fileList.size();
		}

		@Override
		public Object getItem(int position) {
			return fileList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView =  LinearLayout.inflate(getContext(), service2.getFileSelectAdapterViewID(), null);
				
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.stake_file_import_item_text);
				holder.icon = (ImageView) convertView.findViewById(R.id.stake_file_import_item_icon);
				holder.llImportItem = (LinearLayout) convertView.findViewById(R.id.llImportItem);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
	
			File file = fileList.get(position);
			holder.text.setText(file.getName());
			if (file.isDirectory()) {
				holder.icon.setImageBitmap(iconDir);
			} else {
				holder.icon.setImageBitmap(iconFile);
			}
	
			// Highlights only the row at selectIndex; the value -1 highlights no row.
			holder.llImportItem.setSelected(position == selectIndex);
	
			return convertView;
		}

		private class ViewHolder {
			TextView text;
			ImageView icon;
			LinearLayout llImportItem;
		}
	}

	public static interface FileSelectListener {
		void onFileSelect(File f);

		void onDirSelect(File f);
	}

	private ArrayList<String> suffixList = new ArrayList<String>();
	private List<File> fileList = new ArrayList<File>();
	private Bitmap iconFile;
	private Bitmap iconDir;
	private FileSelectAdapter adapter;
	private FileSelectListener listener;
	private TextView curPathTextView;
	private String currentDirPath;
	private String rootPath;
	private View header;
	private IFileMangerServer service2;

	private int selectIndex = -1;
	private View layoutReturnRoot = null;
	private View layoutReturnPre = null;

	public FileSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public FileSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FileSelectView(Context context) {
		super(context);
		init();
	}

	private void init() {
		service2 = ImlProviderCreator.getFileMangerProvider();
		// The provider supplies the layout ids, with image 0 used as the file icon and image 1 as
		// the folder icon.
		addView(inflate(getContext(), service2.getFileSelectViewViewID(), null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		iconFile = BitmapFactory.decodeResource(getResources(),service2.getImageID(0));
		iconDir = BitmapFactory.decodeResource(getResources(), service2.getImageID(1));
		curPathTextView = (TextView) findViewById(R.id.curPath);
		header = findViewById(R.id.layoutFileListHeader);
		layoutReturnRoot = findViewById(R.id.layoutReturnRoot);
		layoutReturnPre = findViewById(R.id.layoutReturnPre);
		layoutReturnRoot.setOnClickListener(this);
		layoutReturnPre.setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter = new FileSelectAdapter());
		list.setOnItemClickListener(this);
	}

	private void setFileDir(String path) {
		selectIndex = -1;

		File dir = new File(path);
		// Folders always pass. Files pass when no suffixes are set, or when the name ends with a
		// suffix in its all-lower or all-upper form, so "Txt" matches "a.txt" and "a.TXT" but not
		// "a.Txt".
		File[] files = dir.listFiles(pathname -> {
			if (pathname.isFile() && suffixList.size() > 0) {
				for (String suffix : suffixList) {
					if (pathname.getName().endsWith(suffix.toLowerCase())
							|| pathname.getName().endsWith(suffix.toUpperCase())) {
						return true;
					}
				}
				return false;
			} else {
				return true;
			}
		});

		// listFiles returns null when the path is not a readable directory, and that case shows an
		// empty list.
		if (files == null) {
			fileList = new ArrayList<File>();
		} else {
			// Arrays.asList gives a fixed-size list backed by the array, which the sort below
			// reorders in place.
			fileList = Arrays.asList(files);
		}

		// Folders come first, then names in case-sensitive order: [b.txt, dirA, a.txt] becomes
		// [dirA, a.txt, b.txt], and "Z.txt" sorts before "a.txt".
		Collections.sort(fileList, (lhs, rhs) -> 
			{
            if (lhs.isDirectory() && rhs.isFile()) {
                return -1;
            } else if (lhs.isFile() && rhs.isDirectory()) {
                return 1;
            } else {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

		if (header != null) {
			// The header is hidden exactly when the listed path equals rootPath.
			header.setVisibility(path.equals(rootPath) ? View.GONE : View.VISIBLE);
		}

		adapter.notifyDataSetChanged();

		if (curPathTextView != null) {
			curPathTextView.setText(path);
		}

		currentDirPath = path;

		if (listener != null) {
			listener.onDirSelect(dir);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layoutReturnRoot) {
			setFileDir(rootPath);
		} else if (v.getId() == R.id.layoutReturnPre) {
			// Going up is not bounded by rootPath; it stops only where getParent returns null.
			File curDirFile = new File(currentDirPath);
			String curDirParent = curDirFile.getParent();
			if (curDirParent != null) {
				setFileDir(curDirParent);
			}
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = fileList.get(position);
		if (file.isDirectory()) {
			setFileDir(file.getPath());
		} else {
			// The selection indexes the current fileList and is cleared by the next reload.
			selectIndex = position;
			adapter.notifyDataSetChanged();
			if (listener != null) {
				listener.onFileSelect(file);
			}
		}
	}

	public void refreshuUI(boolean isHintPathName) {
		// This overrides the visibility that setFileDir chose, but only until the next reload.
		header.setVisibility(isHintPathName ? View.VISIBLE :View.GONE);
	}

	public void setCurrentDirPath(String currentDirPath) {
		this.currentDirPath = currentDirPath;
		setFileDir(currentDirPath);
	}

	public void setOnFileSelectListener(FileSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stores the path; it affects the header on the next reload and is the target of the
	 * return-to-root button.
	 */
	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public void setShowRootPath(boolean flag){
		if (flag){
			if (layoutReturnRoot != null){
				layoutReturnRoot.setVisibility(View.VISIBLE);
			}
			if (layoutReturnPre != null){
				layoutReturnPre.setVisibility(View.VISIBLE);
			}
		} else {
			if (layoutReturnRoot != null){
				layoutReturnRoot.setVisibility(View.GONE);
			}
			if (layoutReturnPre != null){
				layoutReturnPre.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * A raw list whose elements are read as Strings in the file filter; the current directory is
	 * reloaded right away with the new suffixes.
	 */
	public void setSuffix(ArrayList suffixList) {
		this.suffixList = suffixList;
		setFileDir(currentDirPath);
	}
}
