/*
 * Lists the stake coordinates that RoadDesignManage computes, one six-column row per stake: name,
 * mileage, north, east, azimuth, and a long or short chain label. Like the graph view, onResume
 * reruns designRoad on a worker thread behind a progress dialog whenever the road has changed. The
 * worker's ProgressBarEvent (1 for success or a missing vertical curve, 0 otherwise) comes back
 * through onEventMainThread, which closes the dialog, shows any error and refreshes the list. When
 * the road is unchanged, the list is simply refreshed from the stored stakes.
 */
package com.garnovex.moudleRoad.design.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragRoad;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.event.ProgressBarEvent;
import com.garnovex.road.RoadError;
import com.garnovex.road.StakeCoordinate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RoadItemCoordListFragment extends CustomListViewFragRoad {
	private DoDialog doDialog;
	private RoadError roadError;
	/**
	 * This is read once, when the view is created, so a later change in the count only shows after
	 * the view is rebuilt.
	 */
	private int brokenChainSize =0;

	@Override
	protected int getCountItem() {
		return RoadDesignManage.GetInstance().getStakeCoordinateCount();
	}

	@Override
	protected ArrayList<String> getItemArraryList(int position) {
		ArrayList<String> list = new ArrayList<>();
		StakeCoordinate stakeCoordinate=new StakeCoordinate();
		// A stake the manager cannot fill produces an empty row instead of six cells.
		if (!RoadDesignManage.GetInstance().getStakeCoordinate(position,stakeCoordinate)){
			return  list;
		}
		// A name matches when it starts with '+', then an optional '-', then any run of 'K' and
		// '+' characters and any rest. A matching name passes 1 as the mileage unit argument and
		// gets the long chain label; any other name uses 0 and the short label. For example, "+K1"
		// matches, while "K1+20" does not.
		list.add(ControlGlobalConstant.getPointNameByMileageUnit(stakeCoordinate.getName().matches("\\+-?K*\\+*.*")?1:0,stakeCoordinate.getMileage()));
		list.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getMileage()));
		list.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getNorth()));
		list.add(ControlGlobalConstant.showDistanceText(stakeCoordinate.getEast()));
		list.add(ControlGlobalConstant.showAngleforRd(stakeCoordinate.getAzimuth()));
		if(brokenChainSize>0)
		    list.add(stakeCoordinate.getName().matches("\\+-?K*\\+*.*")? getString(R.string.long_chain):getString(R.string.short_chain));
		else
			list.add("");
		return list;
	}

	@Override
	public void initData() {
		super.initData();
		doDialog = new DoDialog(getActivity());
		mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
		mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.GONE);
		setShowAdd(false);
		//断链数量，决定是否显示长短链
		brokenChainSize=RoadDesignManage.GetInstance().getBrokenChainCount();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.skin_frag_list_view_road, container, false);
		initData();
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		return mRootView;
	}

	public  void onEventMainThread(ProgressBarEvent message) {
		if (message==null) return;
		doDialog.dismiss();
		if (1==message.getMessage()){
			notifyDataAdapter();
		} else if (0==message.getMessage()){
			String[] roadErrorInfo = getResources().getStringArray(R.array.roadError);
			// roadError was written by the worker thread in onResume before it posted this event.
			// Its swig value indexes the error text array, and values past the end of the array
			// fall back to the generic failure text.
			int nErrorType = roadError.swigValue();
			if (nErrorType<roadErrorInfo.length){
				ShowTipsInfo(roadErrorInfo[nErrorType]);
			} else{
				ShowTipsInfo(getString(R.string.CustomCaculateFaile));
			}
			notifyDataAdapter();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (RoadDesignManage.GetInstance().isChangeRoad()){
			doDialog.show(getResources().getString(R.string.CustomCaculateUploadData));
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
		} else{
			notifyDataAdapter();
		}
	}

	@Override
	protected ArrayList<String> recreateHead() {
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add(getString(R.string.pointName));
		arrayList.add(getString(R.string.mileage));
		arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
		arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
		arrayList.add(getString(R.string.RoadDesignItemInfoAzimuth));
		arrayList.add(getString(R.string.long_or_short_chain));
		return arrayList;
	}

}
