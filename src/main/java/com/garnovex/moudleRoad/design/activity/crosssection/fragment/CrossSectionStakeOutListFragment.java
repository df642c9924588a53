/*
 * Lists road design intersections held by RoadDesignManage as a table, with the row count taken
 * from getIntersectionCount. The add button opens the cross-section stakeout start screen.
 * Clicking a row records its index and opens a three-choice dialog, and onSelect routes the choice
 * by position: edit, insert or delete.
 */
package com.garnovex.moudleRoad.design.activity.crosssection.fragment;

import android.view.View;

import com.peldeno.ui.activity.base.CustomListViewFragment;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.moudleRoad.R;
import com.garnovex.moudleRoad.design.activity.crosssection.CrossSectionStakeoutStartActivity;
import com.garnovex.moudleRoad.dialog.SimpleOperaDialog;

import java.util.ArrayList;

public class CrossSectionStakeOutListFragment extends CustomListViewFragment implements SimpleOperaDialog.OnSelectListener
{

	/**
	 * Index of the last clicked row, or -1 before any click. onDeleteItem deletes this index.
	 */
	private int mnSeclectItem = -1;

	@Override
	protected void deleteItem(int nItem)
	{
		// Deletes by the index given, without refreshing the table here.
		RoadDesignManage.GetInstance().deleteIntersection(nItem);
	}

	@Override
	protected void onDeleteItem()
	{
		// Deletes the row from the most recent click, then redraws the table so the count is read
		// again.
		RoadDesignManage.GetInstance().deleteIntersection(mnSeclectItem);
		notifyDataAdapter();
	}

	@Override
	public int getCountItem()
	{
		int nCount = RoadDesignManage.GetInstance().getIntersectionCount();
		return nCount;
	}

	@Override
	public void initData() {
		super.initData();
		mRootView.findViewById(R.id.rl_title).setVisibility(View.GONE);
		mRootView.findViewById(R.id.imgAddPoint).setVisibility(View.VISIBLE);
		// The add button opens the start screen instead of adding a row here.
		mRootView.findViewById(R.id.imgAddPoint).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CrossSectionStakeoutStartActivity.lanch(getActivity());
			}
		});
	}

	@Override
	protected void onItemChlick(int nItem) {
		// The option order in vecStrings must match the case numbers in onSelect.
		this.mnSeclectItem = nItem;
		ArrayList<String> vecStrings = new ArrayList<String>();
		vecStrings.add(getResources().getString(R.string.edit_template));
		vecStrings.add(getResources().getString(R.string.LayerManaerAdd));
		vecStrings.add(getResources().getString(R.string.LayerManagerDelete));
		new SimpleOperaDialog(getActivity(), getResources().getString(R.string.please_select), vecStrings, -1,
				this).show();
	}

	@Override
	public void onSelect(int index) {
		// Any index other than 0, 1 or 2 does nothing.
		switch (index) {
			case 0:
				onEditPoint();
				break;
			case 1:
				onInsert();
				break;
			case 2:
				deleteTips();
				break;
		}
	}

	private void onEditPoint()
	{

	}

	private void onInsert()
	{
		
	}

	@Override
	protected ArrayList<String> recreateHead() {
		ArrayList<String> stringArray = new ArrayList<String>();
		stringArray.clear();
		stringArray.add("#");
		stringArray.add(getString(R.string.direction));
		stringArray.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head3));
		stringArray.add(getString(R.string.SurfaceManagerIteInfoCoorType1Head4));
		stringArray.add(getString(R.string.high));
		return stringArray;
	}

	
}
