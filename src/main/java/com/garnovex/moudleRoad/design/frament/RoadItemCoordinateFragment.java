/*
 * Edits the road's element coordinate list held by RoadDesignManage. Each row shows the element
 * type, north, east, radius and, for arcs and easement curves only, a left or right direction.
 * Tapping a row stores its index in mnSeclectItem and opens a three-choice dialog; its onSelect
 * callback then edits that row, inserts after it, or asks to delete it. Adding, inserting and arc
 * edits go to RoadDesignAddCoordinateActivity with an IsAdd mode and a target Index. The first
 * point and non-arc edits use AddElementFirstPointDialog instead. The list reloads after a delete,
 * or when a RefreshActivityCallBack of type 114 arrives.
 */
package com.garnovex.moudleRoad.design.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.ui.widget.dialog.SimpleOperaDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.design.activity.RoadDesignAddCoordinateActivity;
import com.garnovex.moudleRoad.dialog.AddElementFirstPointDialog;
import com.garnovex.road.Coordinate;
import com.garnovex.road.Element;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RoadItemCoordinateFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener {
	private TextView[] tvUnits;
	/**
	 * Index of the last tapped row. It stays -1 until a row is tapped, and the edit, insert and
	 * delete actions read it later.
	 */
	private int mnSeclectItem = -1;

	private String getElementTypeString(Element.ElementType type) {
		String sElementType;
		switch (type){
			case ELEMENT_TYPE_POINT: // 点类型
				sElementType = getResources().getString(R.string.RoadDesignElementTypePoint);
				break;
			case ELEMENT_TYPE_LINE : // 线类型
				sElementType = getResources().getString(R.string.RoadDesignElementTypeLine);
				break;
			case ELEMENT_TYPE_CIRCLE : // 圆弧类型
				sElementType = getResources().getString(R.string.RoadDesignElementTypeCircl);
				break;
			case ELEMENT_TYPE_EASE : // 缓和曲线类型
				sElementType = getResources().getString(R.string.RoadDesignElementTypeEase);
				break;
			default:
				// Unlisted types show their numeric swig value, so the type cell is never blank.
				sElementType = ""+type.swigValue();
				break;
		}
		return sElementType;
	}

	@Override
	protected void deleteItem(int position) {
		RoadDesignManage.GetInstance().deleteCoordinate(position);
	}

	@Override
	public int getCountItem() {
		return RoadDesignManage.GetInstance().getCoordinateCount();
	}

	@Override
	protected int getImageInFront(int position) {
		int imgRes =-1;
		// This builds the full row only to read its type column, then maps that text to an icon;
		// text that matches none of the four strings gives -1.
		ArrayList<String> listItemName = getItemArraryList(position);
		String sRes = listItemName.get(0);
		if (sRes.compareTo(getString(R.string.ToolCalculateLengthStart))==0){
			imgRes = R.drawable.ic_point_img;
		} else if (sRes.compareTo(getString(R.string.RoadDesignElementTypeLine))==0){
			imgRes = R.drawable.ic_line_img;
		} else if (sRes.compareTo(getString(R.string.RoadDesignElementTypeCircl))==0){
			imgRes = R.drawable.ic_circular_img;
		} else if (sRes.compareTo(getString(R.string.RoadDesignElementTypeEase))==0){
			imgRes = R.drawable.ic_curve_img;
		}
		return imgRes;
	}

	@Override
	protected ArrayList<String> getItemArraryList(int position) {
		ArrayList<String> list = new ArrayList<>();
		Coordinate coordinate = new Coordinate();
		if (!RoadDesignManage.GetInstance().getCoordinate(position,coordinate)){
			return  list;
		}
		String sRightDirection = getString(R.string.right);
		String sLeftDirection = getString(R.string.left);
		list.add(getElementTypeString(coordinate.getType()));
		list.add(ControlGlobalConstant.showDistanceText(coordinate.getNorth()));
		list.add(ControlGlobalConstant.showDistanceText(coordinate.getEast()));
		list.add(ControlGlobalConstant.showDistanceText(coordinate.getRadius()));
		// Direction only applies to arcs and easement curves, where false shows as left and true
		// as right; other types get an empty cell so each row keeps five columns.
		if (Element.ElementType.ELEMENT_TYPE_CIRCLE==coordinate.getType()
		|| Element.ElementType.ELEMENT_TYPE_EASE==coordinate.getType())
			list.add(coordinate.getDirection()==false?sLeftDirection:sRightDirection);
		else
			list.add("");
		return list;
	}

	@Override
	public void initData() {
		super.initData();
		mRootView.findViewById(R.id.img).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty list starts with the first-point dialog. Otherwise the activity opens
				// in mode 0 with Index equal to the current count, so with four coordinates the
				// new one goes at index 4.
				if (RoadDesignManage.GetInstance().getCoordinateCount()==0){
					AddElementFirstPointDialog dialog = new AddElementFirstPointDialog(getActivity(),getResources().getString(R.string.TitleSettingStakeoutNewPoint), R.layout.road_design_element_add_first_point, R.style.DialogBlackBgStyle);
					dialog.show();
					dialog.setEditType(1);
				} else{
					Intent addCoordinate = new Intent(getActivity(), RoadDesignAddCoordinateActivity.class);
					addCoordinate.putExtra("IsAdd",0);
					addCoordinate.putExtra("Index", RoadDesignManage.GetInstance().getCoordinateCount());
					getActivity().startActivityForResult(addCoordinate,1111);
				}
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The guard stops a recreated activity from registering the fragment a second time.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	protected void onDeleteItem() {
		// This deletes the row remembered in onItemChlick, unlike deleteItem, which takes its
		// position directly.
		RoadDesignManage.GetInstance().deleteCoordinate(mnSeclectItem);
		notifyDataAdapter();
	}

	public  void onEventMainThread(EventRegister.RefreshActivityCallBack back) {
		if (back==null) return;
		// Only refresh type 114 triggers a reload; other types are ignored here.
		if (114== back.getType()){
			notifyDataAdapter();
		}
	}

	@Override
	protected void onItemChlick(int position) {
		mnSeclectItem = position;
		// The choices are ordered edit, insert, delete, which matches cases 0 to 2 in onSelect.
		ArrayList<String> operaList = new ArrayList<>();
		operaList.add(getResources().getString(R.string.edit_template));
		operaList.add(getResources().getString(R.string.LayerManaerAdd));
		operaList.add(getResources().getString(R.string.LayerManagerDelete));
		SimpleOperaDialog operaDialog = new SimpleOperaDialog(getActivity(),getResources().getString(R.string.please_select) , operaList, -1, this);
		operaDialog.show();
	}

	@Override
	public void onSelect(int position) {
		switch (position){
			case 0: // 修改
				onEditPoint();
				break;
			case 1: // 插入
				onInsert();
				break;
			case 2:  //删除
				deleteTips();
				break;
			default:
				break;
		}
	}

	private void onEditPoint(){
		Coordinate coordinate = new Coordinate();
		// A non-arc coordinate that loads is edited in place in the dialog. An arc, or an index
		// the manager cannot load, opens the activity in mode 1 at the selected index.
		if (RoadDesignManage.GetInstance().getCoordinate(mnSeclectItem,coordinate)&&coordinate.getType()!= Element.ElementType.ELEMENT_TYPE_CIRCLE){
			AddElementFirstPointDialog dialog =new AddElementFirstPointDialog(getActivity(),getResources().getString(R.string.TitleSettingStakeoutEditPoint), R.layout.road_design_element_add_first_point, R.style.DialogBlackBgStyle);
			dialog.show();
			dialog.refreshUI(true,mnSeclectItem,coordinate);
		} else{
			Intent addCoordinate = new Intent(getActivity(), RoadDesignAddCoordinateActivity.class);
			addCoordinate.putExtra("IsAdd",1);
			addCoordinate.putExtra("Index", mnSeclectItem);
			getActivity().startActivityForResult(addCoordinate,1111);
		}

	}

	private void onInsert(){
		Intent addCoordinate = new Intent(getActivity(), RoadDesignAddCoordinateActivity.class);
		addCoordinate.putExtra("IsAdd",2);
		// Mode 2 inserts after the selected row, so selecting row 2 passes Index 3.
		addCoordinate.putExtra("Index", mnSeclectItem+1);
		getActivity().startActivityForResult(addCoordinate,1111);
	}

	@Override
	protected ArrayList<String> recreateHead() {
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.clear();
		arrayList.add(getString(R.string.RoadDesignElementItemInfoType));
		arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
		arrayList.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
		arrayList.add(getString(R.string.RoadDesignIntersectItemInfoRadius));
		arrayList.add(getString(R.string.RoadDesignElementItemInfoDirection));
		return arrayList;
	}
}
