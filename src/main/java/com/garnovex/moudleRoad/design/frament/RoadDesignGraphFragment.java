/*
 * Shows the road design as a drawing, and recomputes it when the shared RoadDesignManage singleton
 * reports a changed road. onResume starts designRoad on a worker thread behind a progress dialog.
 * The worker posts a ProgressBarEvent carrying 1 or 0 on the default EventBus. onEventMainThread
 * receives that event on the UI thread, closes the dialog, and either zooms the view to the whole
 * road or shows the matching error text. The roadError field carries the design result from the
 * worker to that handler, so it must be written before the event is posted.
 */
package com.garnovex.moudleRoad.design.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomFragment;
import com.peldeno.ui.widget.RoadDesignPageNewCoordView;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.road.RoadError;

import de.greenrobot.event.EventBus;

public class RoadDesignGraphFragment extends CustomFragment {
	private RoadDesignPageNewCoordView cavs;
	private DoDialog doDialog;
	private RoadError roadError;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		doDialog = new DoDialog(getActivity());
		View view = inflater.inflate(R.layout.layout_setting_road_design_item_graph, container, false);
		cavs = (RoadDesignPageNewCoordView) view.findViewById(R.id.coordView);
		// The guard stops a recreated view from registering this fragment a second time while it
		// is still registered; onDestroyView undoes the registration.
		if(!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		view.findViewById(R.id.imgCenter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cavs != null) {
					cavs.OnZoomAll();
				}
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	public  void onEventMainThread(ProgressBarEvent message) {
		if (message==null) return;
		doDialog.dismiss();
		if (1==message.getMessage()){
			cavs.OnZoomAll();
		} else if (0==message.getMessage()){
			// The error text is picked by the enum's swig value. With value 3 and a five-entry
			// array, entry 3 is shown; value 7 falls past the end and shows the generic failure
			// text.
			String[] roadErrorInfo = getResources().getStringArray(R.array.roadError);
			int nErrorType = roadError.swigValue();
			if (nErrorType<roadErrorInfo.length){
				Toast.makeText(getActivity(),roadErrorInfo[nErrorType],Toast.LENGTH_SHORT).show();
			} else{
				Toast.makeText(getActivity(),getString(R.string.CustomCaculateFaile),Toast.LENGTH_SHORT).show();
			}
			cavs.invalidate();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (RoadDesignManage.GetInstance().isChangeRoad()){
			// With no intersections, elements or coordinates there is nothing to design, so the
			// worker is not started and the progress dialog is never shown.
			if (RoadDesignManage.GetInstance().getIntersectionCount()==0&&
					RoadDesignManage.GetInstance().getElementCount()==0&&
					RoadDesignManage.GetInstance().getCoordinateCount()==0){
				Toast.makeText(getActivity(),getResources().getString(R.string.TitleSettingStakeoutNoDataCanNotDoIt),Toast.LENGTH_SHORT).show();
				cavs.invalidate();
				return;
			}
			doDialog.show(getResources().getString(R.string.CustomCaculateUploadData));
			// designRoad runs on a worker thread, as in the stake list fragment, so the dialog
			// shows while it works.
			new Thread(){
				@Override
				public void run() {
					roadError = RoadDesignManage.GetInstance().designRoad();
					if (RoadError.ROAD_DESIGN_SUCCEED==roadError || RoadError.ERROR_LACK_VERTICAL_CURVE==roadError){
						EventBus.getDefault().post(new ProgressBarEvent(1));
					} else{
						EventBus.getDefault().post(new ProgressBarEvent(0));
					}
				}
			}.start();
		} else if (cavs!=null) {
			cavs.invalidate();
		}
	}
}
