/*
 * Lists the wire names from WireDataManager and, on a tap, offers three actions for that wire:
 * open WireActivity in check mode, open WireBalanceCalActivity, or export it. An export first goes
 * to WireExportActivity, whose returned folder and name reach onActivityResult. ProcessFileName
 * makes that path unique, and exportFile writes the file on an io thread. mSelectWire holds the
 * tapped position and is read by all three actions, including the export that finishes later. It
 * indexes both the names list and getWireSurveys, so both lists must keep the same order. finish
 * clears WireDataManager.
 */
package com.peldeno.ui.activity.custom.data.collect.wire.balance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.WireActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.WireDataManager;
import com.peldeno.ui.activity.custom.data.collect.wire.WireExportActivity;
import com.peldeno.ui.activity.custom.data.collect.wire.WireExportUtil;
import com.peldeno.ui.activity.custom.data.collect.wire.model.WireSurvey;
import com.peldeno.ui.activity.custom.road.dialog.SimpleOperaDialog;
import com.peldeno.ui.activity.custom.widget.DoDialog;
import com.garnovex.project.ProjectManage;
import com.garnovex.util.MediaScannerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WireBalanceActivity extends SimpleToolbarActivity {

	private RecyclerView recyclerView;
	private BalanceAdapter balanceAdapter;

	/**
	 * Stays -1 until a row is tapped, then holds the position of the last tapped row.
	 */
	private int mSelectWire = -1;
	private ArrayList<String> wireNames = new ArrayList<>();

	@Override
	public int inflateLayout() {
		return R.layout.skin_data_activity_banlance_wire_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.wireModule));

		wireNames = WireDataManager.getInstance(this).getWireNames();

		recyclerView = findViewById(R.id.rvWireBalance);

		balanceAdapter = new BalanceAdapter(wireNames);

		WireBalanceActivity activity = this;
		// The three dialog entries are built in the same order as the choice indices 0, 1 and 2
		// handled below, so reordering them changes which action each entry starts.
		balanceAdapter.setOnItemClickListener((adapter, view, position) -> {
			final ArrayList<String> infoList = new ArrayList<>();
			infoList.add(getResources().getString(R.string.wireCheck));
			infoList.add(getResources().getString(R.string.wireCal));
			infoList.add(getResources().getString(R.string.exprot_survey));

			mSelectWire = position;

			SimpleOperaDialog simpleOperaDialog = new SimpleOperaDialog(activity, getResources().getString(R.string.please_select), infoList, -1, choice -> {
				if (choice == 0) {
					Intent intent = new Intent(activity, WireActivity.class);
					intent.setAction("check");
					intent.putExtra("index", mSelectWire);
					startActivity(intent);
				} else if (choice == 1) {
					onCalWire();
				} else if (choice == 2) {
					WireSurvey wireSurvey = WireDataManager.getInstance(activity).getWireSurveys().get(mSelectWire);
					// An export needs at least three station surveys, all of them surveyed;
					// otherwise a tip is shown and no screen opens.
					if(wireSurvey.getStationSurveys().size()<3) {
						ShowTipsInfo(getString(R.string.wireIsNotCompleted));
						return;
					}
					if(!wireSurvey.isAllStationSurveyed()){
						ShowTipsInfo(getString(R.string.wireIsNotAllStationSurveyed));
						return;
					}

					Intent exportIntent = new Intent(activity, WireExportActivity.class);
					exportIntent.putExtra("extra_current_path",ProjectManage.GetInstance().GetExportDataDirectory());
					// The suggested file name is the wire name followed by _inventory.
					exportIntent.putExtra("wire_name",wireSurvey.getWireName()+"_inventory");
					// The chosen folder and name come back through onActivityResult under this
					// request code.
					startActivityForResult(exportIntent, WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY);
				}
			});
			simpleOperaDialog.show();
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(balanceAdapter);

	}

	private void onCalWire() {
		Intent intent = new Intent(WireBalanceActivity.this,WireBalanceCalActivity.class);
		intent.putExtra("name",wireNames.get(mSelectWire));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Only a RESULT_OK reply to the inventory export request is handled; the returned folder
		// and name are joined with a .xls extension.
		if (resultCode == RESULT_OK) {
			if (requestCode == WireExportActivity.REQUEST_CODE_EXPORT_INVENTORY) {
				String path = data.getStringExtra("extra_export_path");
				String fileName = data.getStringExtra("extra_export_fileName");
				String expFilePathName = ProcessFileName(path, fileName, ".xls");
				exportFile(expFilePathName);
			}
		}
	}

	/**
	 * Builds path/name+extension and, while that file exists, appends _1, _2 and so on; e.g. with
	 * out.xls and out_1.xls present, the loop reaches i=2 and returns out_2.xls.
	 */
	protected String ProcessFileName(String FilePath, String fileName, String extension) {
		String tempPathname = FilePath + "/" + fileName + extension;
		File tempdir = new File(tempPathname);
		int i = 0;
		while (tempdir.exists()) {
			tempPathname = FilePath + "/" + fileName + "_" + (++i) + extension;
			tempdir = new File(tempPathname);
		}
		return tempPathname;
	}

	public void exportFile(final String filepathName) {
		// Back can't close the progress dialog, so it stays up until onNext or onError dismisses
		// it.
		final DoDialog doDialog = new DoDialog(this);
		doDialog.enableKeyBack(false);
		doDialog.show();

		WireBalanceActivity activity = this;

		// The survey is looked up by mSelectWire when the work runs on the io thread, and the
		// boolean result is delivered on the main thread.
		Observable<Boolean> observable = Observable.create(subscriber -> {
			File tempfile = new File(filepathName);
			boolean isok = WireExportUtil.exportSurveyData(activity.getApplicationContext(), tempfile.getAbsolutePath(), WireDataManager.getInstance(activity).getWireSurveys().get(mSelectWire));
			subscriber.onNext(isok);
			subscriber.onCompleted();
		});
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onError(Throwable ex) {
						doDialog.dismiss();
						ShowTipsInfo(ex.getMessage());
					}

					@Override
					public void onNext(Boolean isok) {
						doDialog.dismiss();
						if (isok) {
							// On success the full path is shown, and the new file is passed to
							// MediaScannerUtil.
							ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_success) + filepathName);
							MediaScannerUtil.scanFile(WireBalanceActivity.this, new File(filepathName));
						} else {
							ShowTipsInfo(getString(R.string.setting_item_trajectory_manager_export_fail));
						}
					}

					@Override
					public void onCompleted() {

					}
				});
	}

	@Override
	public void finish() {
		// Shared wire data is cleared before the activity closes.
		WireDataManager.clear();
		super.finish();
	}

	/**
	 * Binds each wire name to item_wire_list, using the same list that onCreate loads into
	 * wireNames.
	 */
	static class BalanceAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

		public BalanceAdapter(@Nullable List<String> data) {
			super(R.layout.item_wire_list, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, String item) {
			if(helper.itemView==null)return;

			// alternate row background colours
			if(getData().indexOf(item)%2==0){
				// Even indexes get #f2f2f2 and odd ones #ffffff; indexOf returns the first match,
				// so a repeated name takes the shade of its first occurrence.
				helper.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
			}else {
				helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			TextView textView = helper.itemView.findViewById(R.id.tvWireItem);
			textView.setText(item);
		}
	}
}
