/*
 * Lists the rows returned by DataManager.queryAll in a table, filters them by one of four
 * criteria, deletes rows one at a time or in a batch, and exports the checked rows to a
 * GB2312-encoded CSV file. listData is the shared state: getData loads it in onCreate, filterData
 * rebuilds or replaces it, and deletions shrink it; getItemContent, exportCsv, getPointID and
 * getPointFID all read it by list position. searchType is set from the first selector, and both
 * refrshSearchUI and filterData branch on it. Batch deletion and export each run their work on an
 * RxJava io thread behind a DoDialog, then update the UI on the main thread.
 */
package com.peldeno.ui.activity.custom.data.data.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.simpleTips.DialogFrame;
import com.peldeno.ui.widget.simpleTips.SimpleTipsDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SurveyPointType;
import com.peldeno.utils.methods.DataManager;
import com.peldeno.utils.methods.PointManager;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.project.ProjectManage;
import com.garnovex.southcxxlib.utility.CWriterFile;
import com.garnovex.util.MediaScannerUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * isSelectMore, itemStatusLinkedList, currentSelctCount, pointAdapter, checkboxAll,
 * tv_currentTotalPage and tv_totalRecord are not declared in this class, so they come from
 * CustomListViewFragment.
 */
public class RawDataManagerFragment3 extends CustomListViewFragment {
    /**
     * Rows as currently shown, in display order. Its positions are the indices used by the
     * adapter, export, deletion and the ID lookups. filterData sometimes swaps in the list object
     * returned by queryAll instead of refilling this one.
     */
    private ArrayList<AttributesRow> listData;
    /**
     * Position of the row whose single-delete dialog is open. It stays -1 until onItemChlick sets
     * it.
     */
    private int recordIndex = -1;
    /**
     * Positions queued for batch deletion. The confirm handler adds them from the highest to the
     * lowest, and afterDelete relies on that order when it removes them from listData.
     */
    private List<Integer> deleteItemRecord = new ArrayList<>();
	private TextView tv_select;

    private TextView tv_type;//搜索条件选择
	private int searchType = 0; //0, 名称 1, 搜索时间 2，超高, 3, 通视
	/**
	 * The date dialog that is currently open. startTimePicke tells its listener whether the picked
	 * date goes to the start field or the end field.
	 */
	private DialogFrame timePicker;
	private boolean startTimePicke = true;

	public RawDataManagerFragment3() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated before initData, because initData looks up every view through
		// mRootView.
		mRootView = inflater.inflate(R.layout.raw_data_list, container, false);
		initData();
		return mRootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so listData is already filled when the list is first bound.
		getData();
	}

	/**
	 * Replaces listData with a fresh copy of every row. It does not notify the adapter, so callers
	 * that need a redraw must do that themselves.
	 */
	public void getData() {
		listData = new ArrayList<>();
		ArrayList<AttributesRow> rows = DataManager.getInstance().queryAll();
		listData.addAll(rows);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData() {
		super.initData();
		mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
		setShowAdd(false);
		mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
		mRootView.findViewById(R.id.rl_newTitle).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.img).setVisibility(View.GONE);

		// tv_type has to be assigned before iniSearchName runs, because that method writes the
		// default search type into it.
		tv_type = (TextView) mRootView.findViewById(R.id.tv_type);

		iniSearchName();
		iniSearchInair();

		// All of these go to this fragment's onClick. layoutsearch, ivSearchtime and ivSearchUltra
		// all just run filterData.
		mRootView.findViewById(R.id.layoutsearch).setOnClickListener(this);
		mRootView.findViewById(R.id.ivSearchtime).setOnClickListener(this);
		mRootView.findViewById(R.id.ivSearchUltra).setOnClickListener(this);
		mRootView.findViewById(R.id.tv_startTime).setOnClickListener(this);
		mRootView.findViewById(R.id.tv_endTime).setOnClickListener(this);
		mRootView.findViewById(R.id.tv_delete).setOnClickListener(this);
		mRootView.findViewById(R.id.tvExport1).setOnClickListener(this);

	}

	/**
	 * Fills the in_air value selector. Helicopter projects use a different string array. Picking a
	 * value shows it in tv_airtype and refilters right away. filterData only reads tv_airtype when
	 * searchType is 3.
	 */
	private void iniSearchInair() {
		final ArrayList<String> searchTypels = new ArrayList<>();
		String strs[] = getResources().getStringArray(R.array.inair);
		if(ProjectManage.isHelicopter())
			strs = getResources().getStringArray(R.array.inair_heli);
		for (String s : strs) {
			searchTypels.add(s);
		}
		mRootView.findViewById(R.id.layoutSearchInair).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new SelectWindow(getActivity(), searchTypels, new SelectWindow.OnCodeSelectListener() {
					@Override
					public void onCodeSelected(int index, String title) {
						((TextView)mRootView.findViewById(R.id.tv_airtype)).setText(title);
						filterData();
					}
				}).show(mRootView.findViewById(R.id.layoutSearchInair));
			}
		});
	}

	/**
	 * Builds the list of search types from R.array.export and shows the first one, which matches
	 * the initial searchType of 0. The chosen index becomes searchType, so the order of that array
	 * has to match the cases in filterData and refrshSearchUI. initData ignores the returned list.
	 */
	private ArrayList<String> iniSearchName() {
		final ArrayList<String> searchTypels = new ArrayList<>();
		String strs[] = getResources().getStringArray(R.array.export);
		for (String s : strs) {
			searchTypels.add(s);
		}
		tv_type.setText(searchTypels.get(0));

		mRootView.findViewById(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new SelectWindow(getActivity(), searchTypels, new SelectWindow.OnCodeSelectListener() {
					@Override
					public void onCodeSelected(int index, String title) {
						searchType = index;
						tv_type.setText(title);
						refrshSearchUI();
					}
				}).show(mRootView.findViewById(R.id.ll_name));
			}
		});
		return searchTypels;
	}

	/**
	 * Writes one header line, then one line for each checked row, and always returns 0 when it
	 * finishes. Any exception thrown here reaches exportFile's onError.
	 */
	public int exportCsv(String fileName) {
		CWriterFile cwriterFile = new CWriterFile();
		cwriterFile.CreateFile(fileName);

		ArrayList<String> headList = getHead();
		// Derives the CSV header from the seven on-screen titles [num, barriers_name1, airportx,
		// airporty, in_valid_air1, allowhight, ultra_hight1]. Removing the last title leaves six.
		// Setting index 4 to allowhight, then inserting barriers_hight at 4, gives [num,
		// barriers_name1, airportx, airporty, barriers_hight, allowhight, allowhight]. Replacing
		// the last title with ultra_high then yields seven columns that match each row: number,
		// name, X, Y, Z, allowH, ultra column.
		int headid = headList.size() - 1;
		headList.remove(headid);
		headList.set(4, getString(R.string.allowhight));
		headList.add(4, getString(R.string.barriers_hight));
		headList.set(headList.size() - 1, getString(R.string.ultra_high));
		// The titles are joined with commas and no quoting.
		String text = "";
		for (int i = 0; i < headList.size(); i++) {
			String head = headList.get(i);
			text += head;
			if (i != headList.size() - 1)
				text += ",";
		}
		text += "\n";
		try {
			// If the GB2312 encoding is unavailable, the error is only logged and the header is
			// not written. Writing continues.
			byte[] buffBytes = text.getBytes("GB2312");
			cwriterFile.Write(buffBytes, buffBytes.length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Exported rows are numbered from 1 in export order, not by their list position.
		int nRecord = 1;
		String text2;
		List<Integer> selField = new ArrayList<>();
		// Checkbox positions are taken to be listData positions. The checked ones are collected in
		// ascending order.
		for (int i = 0; i < itemStatusLinkedList.size(); i++) {
			if (itemStatusLinkedList.get(i).mIsCheckBoxSelected)
				selField.add(i);
		}
		for (Integer f : selField) {
			AttributesRow linkData = listData.get(f);
			text = "";
			text += (nRecord++) + ",";
			text += linkData.getValue("name") + ",";
			// These unboxing casts need X, Y, Z and allowH to be stored as Double values. A null
			// value throws NullPointerException, and another type throws ClassCastException.
			text += ControlGlobalConstant.formatNum((double) linkData.getValue("X")) + ",";
			text += ControlGlobalConstant.formatNum((double) linkData.getValue("Y")) + ",";
			text += ControlGlobalConstant.formatNum((double) linkData.getValue("Z")) + ",";

			text += ControlGlobalConstant.formatNum((double) linkData.getValue("allowH")) + ",";

			// The last column is chosen as follows. If in_air equals the lip string, it holds the
			// unable_build text. If in_air equals out_air, it holds "-". Otherwise helicopter
			// projects map ultraH 0 to not_ultra_hight and -1 to not_build_inBoundox, and format
			// any other value. Non-helicopter projects format ultraH as is, so -1 prints as a
			// number. allowH is written for every row, unlike the on-screen table.
			double ultraH = (double) linkData.getValue("ultraH");
			if (((String) linkData.getValue("in_air")).compareTo(getResources().getString(R.string.lip)) == 0)
				text2 = text + getString(R.string.unable_build) + "\n";
			else if (((String) linkData.getValue("in_air")).compareTo(getResources().getString(R.string.out_air)) == 0)
				text2 = text + "-\n";
			else {
				if (ProjectManage.isHelicopter()) {
					if (ultraH == 0)
						text2 = text + getResources().getString(R.string.not_ultra_hight) + "\n";
					else if (ultraH == -1)
						text2 = text + getResources().getString(R.string.not_build_inBoundox) + "\n";
					else
						text2 = text + ControlGlobalConstant.formatNum(ultraH) + "\n";
				} else
					text2 = text + ControlGlobalConstant.formatNum(ultraH) + "\n";
			}
			try {
				byte[] buffBytes = text2.getBytes("GB2312");
				cwriterFile.Write(buffBytes, buffBytes.length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		cwriterFile.CloseFile();
		return 0;
	}

	@Override
	protected void setTextParams(boolean isHead, TextView textView, int columnindex) {
		if (columnindex == 0)
			return;
		textView.setMaxLines(1);
		textView.setTextSize(18);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setPadding(1, 0, 1, 0);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		int itemwidth = screenWidth - CommonFunction.dip2px(getContext(), 60);
		int w = itemwidth;
		if (columnindex <= 3)
			w = w / columnindex + 40;
		else {
			if (itemwidth > screenHeight) {
				if (columnindex > 5)
					w = w / 5 + 80;
				else
					w = w / columnindex + 40;
			} else
				w = w / 3 + 40;

		}

		// Header cells are 64 px narrower than body cells and left-aligned, while body cells are
		// centred.
		if (isHead) {
			textView.setPadding(0, 0, 1, 0);
			textView.setWidth(w - 64);
			textView.setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
		} else {
			textView.setGravity(android.view.Gravity.CENTER);
			textView.setWidth(w);
		}
	}

	@Override
	protected ArrayList<String> recreateHead() {
		return getHead();
	}

	/**
	 * 列名
	 */
	private ArrayList<String> getHead() {
		// The seven titles follow the order in which getItemContent fills each row's cells.
		// exportCsv edits this list by index, so reordering it also changes the CSV header.
		ArrayList<String> head = new ArrayList<>();
		head.add(getString(R.string.num));
		head.add(getString(R.string.barriers_name1));
		head.add(getString(R.string.airportx));
		head.add(getString(R.string.airporty));
		head.add(getString(R.string.in_valid_air1));
		head.add(getString(R.string.allowhight));
		head.add(getString(R.string.ultra_hight1));
		return head;
	}

	@Override
	protected void onItemChlick(int index) {
			recordIndex = index;
			SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip),getString(R.string.SurfaceManagerRemoveTipContent), new SimpleInputDialog.OnInputListener() {
				@Override
				public void onCompleteInput(String text) {
					// getPointFID and getPointID look up by position, so both must run before
					// listData.remove drops that row.
					PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(recordIndex), SurveyPointType.type_normal_survey);

					DataManager.getInstance().deleteData(getPointID(recordIndex));

					listData.remove(recordIndex);
					notifyDataAdapter();
				}
			});
			dialog.setEdiable(false);
			dialog.show();
	}

	@Override
	protected void deleteItem(int index) {
		deleteItemRecord.add(index);
	}

	@Override
	public void initUI() {
		super.initUI();
		tv_select = (TextView) mRootView.findViewById(R.id.tv_select);
		if (isSelectMore) {
			tv_select.setText(tv_currentTotalPage.getText().toString());
		} else {
			tv_select.setText(String.format(String.format(getString(R.string.LayerManagerMenuTitleFormate), 0)));
		}
	}

	@Override
	protected void afterDelete() {
		final DoDialog mdialog = new DoDialog(getActivity());
		mdialog.enableKeyBack(false);
		mdialog.show();
		// The deletes run on an io thread. listData is changed and the adapter notified afterwards
		// on the main thread.
		Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
			for (int i = 0; i < deleteItemRecord.size(); i++) {

				PointManager.getInstance(getActivity()).deleteWithFID(getPointFID(deleteItemRecord.get(i)), SurveyPointType.type_normal_survey);

				DataManager.getInstance().deleteData(getPointID(deleteItemRecord.get(i)));
			}
			subscriber.onNext(true);
			subscriber.onCompleted();
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// On failure, some deletes may already have happened, so listData is
						// reloaded from DataManager instead of being edited.
						mdialog.dismiss();
						deleteItemRecord.clear();
						getData();
						refreshUI();
						Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
						pointAdapter.notifyDataSetChanged();

					}

					@Override
					public void onNext(Boolean aBoolean) {
						// The cast to int makes this call remove(int index) rather than
						// remove(Object). Because the positions are in descending order, each
						// removal leaves the lower positions still valid. For example, a queue of
						// [4, 1] removes row 4 and then row 1.
						for (int i = 0; i < deleteItemRecord.size(); i++)
							listData.remove((int) deleteItemRecord.get(i));
						deleteItemRecord.clear();
						refreshUI();
						pointAdapter.notifyDataSetChanged();
						mdialog.dismiss();
					}
				});
	}

	@Override
	public int getCountItem() {
		// Guards against listData being null before getData has run.
		return listData == null ? 0 : listData.size();
	}

	@Override
	protected ArrayList<String> getItemArraryList(int index) {
			return getItemContent(index);
	}

	/**
	 * Builds the seven cells that match getHead. A lip row shows unable_build and "-". An out_air
	 * row shows "-" twice. Any other row shows allowH and an ultraH cell, which uses the same
	 * helicopter rules for 0 and -1 as the export. The first cell is the row's current position
	 * plus 1, so it changes after filtering.
	 */
	private ArrayList<String> getItemContent(int index) {
		ArrayList<String> onRecord = new ArrayList<>();
		final AttributesRow linkData = listData.get(index);


		onRecord.add((index + 1) + "");
		onRecord.add((String) linkData.getValue("name"));
		onRecord.add(ControlGlobalConstant.formatNum((double) linkData.getValue("X")));
		onRecord.add(ControlGlobalConstant.formatNum((double) linkData.getValue("Y")));
		onRecord.add((String) linkData.getValue("in_air"));
		if (((String) linkData.getValue("in_air")).compareTo(getResources().getString(R.string.lip)) == 0) {
			onRecord.add(getString(R.string.unable_build));
			onRecord.add("-");
		} else if (((String) linkData.getValue("in_air")).compareTo(getResources().getString(R.string.out_air)) == 0) {
			onRecord.add("-");
			onRecord.add("-");
		} else {
			double allowH = (double) linkData.getValue("allowH");
			onRecord.add(ControlGlobalConstant.formatNum((allowH)));
			double ultraH = (double) linkData.getValue("ultraH");
			if (ProjectManage.isHelicopter()) {
				if (ultraH == 0)
					onRecord.add(getResources().getString(R.string.not_ultra_hight));
				else if (ultraH == -1)
					onRecord.add(getResources().getString(R.string.not_build_inBoundox));
				else
					onRecord.add(ControlGlobalConstant.formatNum((ultraH)));
			} else {
				onRecord.add(ControlGlobalConstant.formatNum((ultraH)));
			}
		}
		return onRecord;
	}

	/**
	 * Holds the date being picked. Each instance starts at today, and imonthOfYear is stored
	 * 1-based.
	 */
	public class UiViewListner implements DialogFrame.ICoverContainLayer {
		Calendar calendar = Calendar.getInstance();
		int iyear = calendar.get(Calendar.YEAR);
		int imonthOfYear = (calendar.get(Calendar.MONTH) + 1);
		int idayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		@Override
		public void coverView(View view) {
			if (view == null)
				return;
			DatePicker dpView = (DatePicker) view.findViewById(R.id.datepicker);
			// DatePicker months are 0-based, hence the -1 here and the +1 in the listener.
			dpView.init(iyear, imonthOfYear - 1, idayOfMonth,
					new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker datePickerView, int year,
												  int month, int day) {
							iyear = year;
							imonthOfYear = month + 1;
							idayOfMonth = day;
						}
					});

		}

		@Override
		public void onPositiveClick() {
			// The month and day are not zero-padded. The yyyy-MM-dd parser in filterData still
			// accepts them, because it ignores the number of pattern letters when a delimiter
			// separates the fields.
			String data = String.format("%s-%s-%s", iyear, imonthOfYear, idayOfMonth);
			if (startTimePicke) {
				TextView tv_startTime = (TextView)mRootView.findViewById(R.id.tv_startTime);
				tv_startTime.setText(data);
			}
			else {
				TextView tv_endTime = (TextView)mRootView.findViewById(R.id.tv_endTime);
				tv_endTime.setText(data);
			}
			timePicker.dismiss();
		}

		@Override
		public void onNegtiveClick() {
			timePicker.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, and then this method dispatches on the view id.
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.layoutsearch || id == R.id.ivSearchtime || id == R.id.ivSearchUltra) {
			filterData();
		} else if (id == R.id.tv_startTime) {
			// Each tap builds a new dialog with a new listener, so the picker always opens at
			// today rather than at the date picked last time.
			startTimePicke = true;
			timePicker = new DialogFrame(getActivity(),
					getResources().getString(
							R.string.chooseTime),
					R.layout.layout_date_pick,
					R.style.DialogBlackBgStyle,
					new UiViewListner());
			timePicker.show();
		} else if (id == R.id.tv_endTime) {
			startTimePicke = false;
			timePicker = new DialogFrame(getActivity(),
					getResources().getString(
							R.string.chooseTime),
					R.layout.layout_date_pick,
					R.style.DialogBlackBgStyle,
					new UiViewListner());
			timePicker.show();
		} else if (id == R.id.tvExport1) {
			// The first tap enters export select mode and hides delete. A later tap with at least
			// one row checked asks for a file name and exports.
			if (!isSelectMore) {
				mRootView.findViewById(R.id.layout1).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
				enterExportSelectMode();
			} else {
				if (currentSelctCount <= 0) {
					Toast.makeText(getActivity(), R.string.No_item_is_selected, Toast.LENGTH_SHORT).show();
					return;
				}
				SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.export), "", new SimpleInputDialog.OnInputListener() {
					@Override
					public void onCompleteInput(String text) {
						// The typed name is placed in the project's export directory with a .csv
						// extension. ProcessFileName adds a numeric suffix if that file already
						// exists.
						exportFile(ProcessFileName(ProjectManage.GetInstance().GetExportDataDirectory(), text, ".csv"));
					}
				});
				dialog.show();
				dialog.setTextViewTips(getString(R.string.filename));
			}
		} else if (id == R.id.tv_delete) {
			// The first tap shows the checkboxes and hides export. A later tap with a selection
			// asks for confirmation. A tap with nothing selected only shows a toast.
			if (!isSelectMore) {
				isSelectMore = true;
				checkboxAll.setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.layout1).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.tvExport1).setVisibility(View.GONE);
				notifyDataAdapter();
			}else if (isSelectMore && currentSelctCount > 0){
				final SimpleTipsDialog dialog = new SimpleTipsDialog(getActivity(), getResources().getString(R.string.tips), R.layout.dialog_symmetry, R.style.DialogBlackBgStyle);
				dialog.setOnClickListner(new SimpleTipsDialog.OnClickListner() {
					@Override
					public void onCancle() {
						dialog.dismiss();
					}

					@Override
					public void onComfirm() {
						// 从后往前删，避免删除后索引错位
						for (int i = itemStatusLinkedList.size() - 1; i >= 0; i--) {
							if (itemStatusLinkedList.get(i).mIsCheckBoxSelected) {
								Log.e("Delete", "i = " + i);
								deleteItem(i);
							}
						}
						// Must run after the loop, because it consumes deleteItemRecord and then
						// clears it.
						afterDelete();
						dialog.dismiss();
					}
				});
				dialog.show();
				dialog.setTextTips(String.format(getResources().getString(R.string.delete_tips), currentSelctCount));
			} else
				Toast.makeText(getActivity(), getString(R.string.SelectOne), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onExport(List<Integer> seltete) {

	}

	/**
	 * The CSV is written on an io thread. On the main thread, success leaves select mode, shows
	 * the path and hands the file to MediaScannerUtil. onError only dismisses the dialog and shows
	 * the message, so select mode stays on.
	 */
	public void exportFile(final String progressFilePathName) {
		final DoDialog doDialog = new DoDialog(getActivity());
		doDialog.enableKeyBack(false);
		doDialog.show();

		Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
			if (0 == exportCsv(progressFilePathName)) {
				subscriber.onNext(true);
			} else {
				subscriber.onNext(false);
			}
			subscriber.onCompleted();
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						doDialog.dismiss();
						Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(Boolean aBoolean) {
						doDialog.dismiss();
						exitSelectMode();
						refreshUI();
						if (aBoolean) {
							Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_success) + progressFilePathName, Toast.LENGTH_SHORT).show();
							MediaScannerUtil.scanFile(getActivity(), new File(progressFilePathName));
						} else {
							Toast.makeText(getActivity(), getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Returns the screen to browse mode with both action buttons visible. It also resets
	 * isSelectMore, which the click handlers test.
	 */
	private void refreshUI() {
        isSelectMore = false;
        checkboxAll.setVisibility(View.GONE);
        mRootView.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.layout2).setVisibility(View.GONE);
        mRootView.findViewById(R.id.tvExport1).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
		setExportModeItemStatus();
	}
	
	/**
	 * Tries name.ext, then name_1.ext, name_2.ext and so on until a path does not exist. For
	 * example, if pts.csv and pts_1.csv exist, it returns pts_2.csv.
	 */
	protected String ProcessFileName(String pathPrefix, String filePreName, String fileExtension) {
		String fullPathFileName = pathPrefix+"/"+filePreName+fileExtension;
		File file = new File(fullPathFileName);
		int index = 0;
		while (file.exists()) {
			++index;
			fullPathFileName = pathPrefix+"/"+filePreName+"_"+index+fileExtension;
			file = new File(fullPathFileName);
		}
		return fullPathFileName;
	}

	/**
	 * Rebuilds listData from queryAll according to searchType, then notifies the adapter. Cases 0
	 * and 3 keep only rows whose name or in_air value equals the key exactly, so a partial name
	 * matches nothing.
	 */
	private void filterData() {
		switch (searchType) {
			case 0://名称搜索
			case 3:{//通视搜索
				String key = ((EditText)mRootView.findViewById(R.id.ed_search)).getText().toString();
				String keyword = "name";
				if(searchType == 3) {
					key = ((TextView)mRootView.findViewById(R.id.tv_airtype)).getText().toString();//根据通视条件去搜索
					keyword = "in_air";
				}

				// A blank key shows every row by replacing listData with the list object that
				// queryAll returns.
				if(key.trim().isEmpty()) {
					listData.clear();
					listData = DataManager.getInstance().queryAll();
				} else {
					listData.clear();
					for (AttributesRow attr:DataManager.getInstance().queryAll()) {
						// The String cast throws if the value is not a String, and compareTo
						// throws if it is null.
						if(((String) attr.getValue(keyword)).compareTo(key) == 0 ) {
							listData.add(attr);
						}
					}
				}
			}
			break;


			case 1:{//时间搜索
				TextView tv_startTime = (TextView)mRootView.findViewById(R.id.tv_startTime);
				TextView tv_endTime = (TextView)mRootView.findViewById(R.id.tv_endTime);
				String str_startTime = (tv_startTime).getText().toString().trim();
				String str_endTime = (tv_endTime).getText().toString().trim();
				// With neither date set, every row is shown along with a hint. The adapter is
				// notified here because this branch returns early.
				if (TextUtils.isEmpty(str_startTime) && TextUtils.isEmpty(str_endTime)) {
					listData.clear();
					listData = DataManager.getInstance().queryAll();
					Toast.makeText(getActivity(), getString(R.string.pleaseinputfilter), Toast.LENGTH_SHORT).show();
					notifyDataAdapter();
					return;
				} else {
					listData.clear();
					List<AttributesRow> allData = DataManager.getInstance().queryAll();

					try {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						// -1 marks a missing bound. Row times are parsed with the same date-only
						// pattern, and parse stops after the date. This means a row's time of day
						// is dropped, and the end date counts as inclusive. For example, start and
						// end on the same day keep every row from that day.
						Long start = Long.valueOf(-1);
						Long end = Long.valueOf(-1);
						if(!TextUtils.isEmpty(str_startTime)) start = simpleDateFormat.parse(str_startTime).getTime();
						if(!TextUtils.isEmpty(str_endTime)) end = simpleDateFormat.parse(str_endTime).getTime();

						for (AttributesRow attr:allData) {
							String time = (String) attr.getValue("datetime");
							// Rows with an empty datetime never match. A ParseException ends the
							// loop but keeps the rows already added.
							if(time.isEmpty()) continue;
							Long temp = simpleDateFormat.parse(time).getTime();
							if(start > -1 && end > -1) {//temp>=start && temp<= end
								if(temp >= start && temp <= end)
									listData.add(attr);
							} else if(start == -1 && end != -1) {
								if(temp <= end)
									listData.add(attr);
							} else if(start != -1 && end == -1) {
								if(temp >= start)
									listData.add(attr);

							}

						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			break;
			case 2:{//超高搜索
				EditText leftEt = (EditText)mRootView.findViewById(R.id.ed_leftv);
				EditText RightEt = (EditText)mRootView.findViewById(R.id.ed_right);
				double left, right;
				String left_str = (leftEt).getText().toString().trim();
				String right_str = (RightEt).getText().toString().trim();
				if (TextUtils.isEmpty(left_str) && TextUtils.isEmpty(right_str)) {
					listData.clear();
					listData = DataManager.getInstance().queryAll();
					Toast.makeText(getActivity(), getResources().getString(R.string.pleaseinputfilter), Toast.LENGTH_SHORT).show();
				} else {
					listData.clear();
					List<AttributesRow> allData = DataManager.getInstance().queryAll();

					try {
					// In all three ultraH cases, rows with ultraH -1, or with in_air equal to lip
					// or out_air, are skipped. Helicopter projects also skip ultraH 0. What
					// remains is compared with the bounds. For example, a left value of 5 with an
					// empty right value keeps ultraH ≥ 5.
					if (!TextUtils.isEmpty(left_str) && TextUtils.isEmpty(right_str)) {
						left = Double.valueOf(left_str);
						for (AttributesRow attr:allData) {
							double ultra = (double) attr.getValue("ultraH");
							if ( ultra == -1 || ((String) attr.getValue("in_air")).compareTo(getResources().getString(R.string.lip)) == 0
									|| ((String) attr.getValue("in_air")).compareTo(getResources().getString(R.string.out_air)) == 0)
								continue;
							else {
								if (ProjectManage.isHelicopter()) {
									if (ultra == 0 || ultra == -1)
										continue;
								}
							}
							if((double)attr.getValue("ultraH") >= left) listData.add(attr);
						}
					} else if (TextUtils.isEmpty(left_str) && !TextUtils.isEmpty(right_str)) {
						right = Double.valueOf(right_str);
						for (AttributesRow attr:allData) {
							double ultra = (double) attr.getValue("ultraH");
							if ( ultra == -1 || ((String) attr.getValue("in_air")).compareTo(getResources().getString(R.string.lip)) == 0
									|| ((String) attr.getValue("in_air")).compareTo(getResources().getString(R.string.out_air)) == 0)
								continue;
							else {
								if (ProjectManage.isHelicopter()) {
									if (ultra == 0 || ultra == -1)
										continue;
								}
							}
							if((double)attr.getValue("ultraH") <= right) listData.add(attr);
						}
					} else {
						left = Double.valueOf(left_str);
						right = Double.valueOf(right_str);
						for (AttributesRow attr:allData) {
							double ultra = (double) attr.getValue("ultraH");
							if ( ultra == -1 || ((String) attr.getValue("in_air")).compareTo(getResources().getString(R.string.lip)) == 0
									|| ((String) attr.getValue("in_air")).compareTo(getResources().getString(R.string.out_air)) == 0)
								continue;
							else {
								if (ProjectManage.isHelicopter()) {
									if (ultra == 0 || ultra == -1)
										continue;
								}
							}
							if((double)attr.getValue("ultraH") >= left && (double)attr.getValue("ultraH") <= right) listData.add(attr);
						}
					}
					} catch (NumberFormatException e) {
						Toast.makeText(getActivity(), getResources().getString(R.string.pleaseinputfilter), Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;


		}
		// Reached by every branch except the early return when no dates are given.
		notifyDataAdapter();
	}

    private int getPointID(int index) {
		// The stored ID value's hashCode is used as the int key for DataManager.deleteData. For an
		// Integer value, this is the number itself.
		return listData.get(index).getValue("ID").hashCode();
	}

	private int getPointFID(int index) {
		return listData.get(index).getValue("FID").hashCode();
	}
	
	@Override
	public void exitSelectMode() {
		if (isSelectMore) {
			tv_totalRecord.performClick();

			refreshUI();
        }
    }

	/**
	 * Shows only the input panel that matches searchType. It clears the inputs of the other panels
	 * so they start empty when the user switches back, and it leaves the active panel's own input
	 * untouched.
	 */
	private void refrshSearchUI() {
		EditText ed_search = (EditText)mRootView.findViewById(R.id.ed_search);
		TextView tv_airtype = (TextView)mRootView.findViewById(R.id.tv_airtype);
		TextView tv_startTime = (TextView)mRootView.findViewById(R.id.tv_startTime);
		TextView tv_endTime = (TextView)mRootView.findViewById(R.id.tv_endTime);
		EditText ed_leftv = (EditText)mRootView.findViewById(R.id.ed_leftv);
		EditText ed_right = (EditText)mRootView.findViewById(R.id.ed_right);
		switch (searchType) {

			case 0://名称搜索
				mRootView.findViewById(R.id.layoutSearchName).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.layoutSearchInair).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchTime).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchUltra).setVisibility(View.GONE);
				tv_airtype.setText("");
				tv_startTime.setText("");
				tv_endTime.setText("");
				ed_leftv.setText("");
				ed_right.setText("");
				break;
			case 1://时间搜索
				mRootView.findViewById(R.id.layoutSearchName).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchInair).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchTime).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.layoutSearchUltra).setVisibility(View.GONE);
				ed_search.setText("");
				tv_airtype.setText("");
				ed_leftv.setText("");
				ed_right.setText("");
				break;
			case 2://超高搜索
				mRootView.findViewById(R.id.layoutSearchName).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchInair).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchTime).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchUltra).setVisibility(View.VISIBLE);
				ed_search.setText("");
				tv_airtype.setText("");
				tv_startTime.setText("");
				tv_endTime.setText("");
				break;
			case 3://通视搜索
				mRootView.findViewById(R.id.layoutSearchName).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchInair).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.layoutSearchTime).setVisibility(View.GONE);
				mRootView.findViewById(R.id.layoutSearchUltra).setVisibility(View.GONE);
				ed_search.setText("");
				tv_startTime.setText("");
				tv_endTime.setText("");
				ed_leftv.setText("");
				ed_right.setText("");
				break;

			default:
				break;
		}
	}
}
