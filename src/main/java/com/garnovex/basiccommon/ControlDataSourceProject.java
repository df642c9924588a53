/*
 * Keeps a list of project records, tracks which one is current and holds a selected dictionary
 * name. It tells registered observers when the current item, the item count or item contents
 * change. Each record is an inner-class object of string fields, and most of its getters turn a
 * null field into an empty string. The three Update methods call observers in registration order
 * and prune null entries after the loop. Editing an item's fields notifies no one, so callers must
 * call UpdateProjectItemsContentChanged themselves.
 */
package com.garnovex.basiccommon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class ControlDataSourceProject {
	
	/**
	 * Non-static inner class, so every record keeps a reference to the ControlDataSourceProject
	 * that made it; NewProjectItem builds one bound to this instance.
	 */
	public class ControlDataSourceProjectItem
	{
		private String mProjectNameString = null;//工程名字;
		private String mProjectCreatePersonNameString = null;
		private String mProjectCreateTime = null;
		/**
		 * Starts as empty text; GetProjectRemark has no null check, so it returns null only after
		 * SetProjectRemark(null).
		 */
		private String mProjectRemark = "";//备注;
		private String mProjectCoverageNameString = null;
		private String mProjectCoordinateSystemNameString = null;
		private String mProjectThumbPath;//Thumb路径;
		
		public void SetProjectName(String inString)
		{
			// A null name is ignored and the previous name stays; the other setters accept null,
			// which their getters later turn into empty text.
			if (inString == null) {
				return;
			}
			mProjectNameString = inString;
		}
		
		public void SetProjectCreatePersionName(String inString)
		{
			mProjectCreatePersonNameString = inString;
		}
		
		public void SetProjectCreateTime(String inString)
		{
			if (mProjectCreateTime == null) {
				mProjectCreateTime = new String();
			}
			mProjectCreateTime = inString;
		}
		
		public void SetProjectRemark(String inString)
		{
			mProjectRemark = inString;
		}
		
		public void SetProjectCoverageName(String inString)
		{
			mProjectCoverageNameString = inString;
		}
		
		public void SetProjectCoordinateSystemName(String inString)
		{
			if (mProjectCoordinateSystemNameString == null) {
				mProjectCoordinateSystemNameString = new String();
			}
			mProjectCoordinateSystemNameString = inString;
		}
		
		public void SetProjectThumbPath(String inString)
        {
            mProjectThumbPath = inString;
        }
		
		public String GetProjectName()
		{
			// A null field is filled with an empty string and kept, so after the first get the
			// field is no longer null and callers never receive null.
			if (mProjectNameString == null) {
				mProjectNameString = new String();
			}
			return mProjectNameString;
		}
		
		public String GetProjectCreatePersonName()
		{
			if (mProjectCreatePersonNameString == null) {
				mProjectCreatePersonNameString = new String();
			}
			return mProjectCreatePersonNameString;
		}
		
		public String GetProjectCreateTime()
		{
			if (mProjectCreateTime == null) {
				mProjectCreateTime = new String();
			}
			return mProjectCreateTime;
		}
		
		public String GetProjectRemark()
		{
			return mProjectRemark;
		}
		
		public String GetProjectCoverageName()
		{
			if (mProjectCoverageNameString == null) {
				mProjectCoverageNameString = new String();
			}
			return mProjectCoverageNameString;
		}
		
		public String GetProjectCoordinateSystemName()
		{
			if (mProjectCoordinateSystemNameString == null) {
				mProjectCoordinateSystemNameString = new String();
			}
			return mProjectCoordinateSystemNameString;
		}

		public String GetProjectThumbPath() {
			if (mProjectThumbPath == null) {
				mProjectThumbPath = new String();
			}
			return mProjectThumbPath;
		}


	}
	
	/**
	 * The new item is not added to the list from GetProjectItemsList; the caller must add it.
	 */
	public ControlDataSourceProjectItem NewProjectItem()
	{
		return new ControlDataSourceProjectItem();
	}
	
	/**
	 * Created on first access by GetProjectItemsList, which hands out the live list. Callers add
	 * items to it directly, and adding notifies no one unless they then call
	 * UpdateProjectItemsCountChanged.
	 */
	private LinkedList<ControlDataSourceProjectItem> mProjectItemsList;
	public LinkedList<ControlDataSourceProjectItem> GetProjectItemsList() {
		
		if (mProjectItemsList == null) {
			mProjectItemsList = new LinkedList<ControlDataSourceProjectItem>();
		}
		
		return mProjectItemsList;
	}
	
	/**
	 * Null until the first SetCurrentProjectItem, so GetCurrentProjectItem may return null;
	 * nothing checks that it is an element of the list.
	 */
	private ControlDataSourceProjectItem mCurrentProjectItem = null;//当前选择的或者正在使用的项目;
	public ControlDataSourceProjectItem GetCurrentProjectItem() {
		return mCurrentProjectItem;
	}
	public void SetCurrentProjectItem(ControlDataSourceProjectItem item)
	{
		// Null is ignored, so once set the current item cannot be cleared; any non-null item, even
		// the same one again, fires OnProjectCurrentItemChanged on every observer.
		if (item == null) {
			return;
		}
		mCurrentProjectItem = item;
		UpdateProjectCurrentItemChanged();
	}
	
	private String mCurrentSelecyDictionaryNameString;
	public String GetCurrentSelectDictionaryName()
	{
		if (mCurrentSelecyDictionaryNameString == null) {
			mCurrentSelecyDictionaryNameString = new String();
		}
		return mCurrentSelecyDictionaryNameString;
	}
	public void SetCurrentSelectDictionaryName(String inString)
	{
		if (mCurrentSelecyDictionaryNameString == null) {
			mCurrentSelecyDictionaryNameString = new String();
		}
		mCurrentSelecyDictionaryNameString = inString;
	}

	public ControlDataSourceProject()
	{
		
	}

	/**
	 * Observers are held in registration order and duplicates are allowed, so one added twice is
	 * notified twice, and RemoveObservable drops only its first occurrence.
	 */
	private LinkedList<OnControlDataSourceProjectObservable> mObserveList = new LinkedList<OnControlDataSourceProjectObservable>();
	private void RemoveObserveListUnVilidData() {
		// Runs only after a notification loop has finished, so its removals do not disturb that
		// loop's iterator.
		Iterator<OnControlDataSourceProjectObservable> iter = mObserveList.iterator();
		while (iter.hasNext()) {
			OnControlDataSourceProjectObservable item = iter.next();
			if (item == null) {
				iter.remove();
			}
		}
	}
	public void AddObservable(OnControlDataSourceProjectObservable inOnControlCalibrationObservable)
	{
		if (inOnControlCalibrationObservable == null) {
			return;
		}
		mObserveList.add(inOnControlCalibrationObservable);
	}
	
	/**
	 * Indices must be ascending and distinct: each earlier removal shifts later items left by one,
	 * so the i-th index is reduced by i. Example: with five items and indices [1, 3], item 1 goes
	 * first, then position 3 - 1 = 2, which held original item 3. The subtraction yields an int,
	 * so remove works by position, not as remove(Object). Indices past the end are skipped, and
	 * observers hear a count change only if at least one item went.
	 */
	public void DeleteSomeProjectItems(ArrayList<Integer> inDeleteProjectIndexVector)
	{
		boolean hasSucessDelete = false;
		for (int i = 0; i < inDeleteProjectIndexVector.size(); i++) {
			if ((inDeleteProjectIndexVector.get(i) - i) < GetProjectItemsList().size()) {
				GetProjectItemsList().remove(inDeleteProjectIndexVector.get(i) - i);
				hasSucessDelete = true;
			}
		}
		if (hasSucessDelete == true) {
			UpdateProjectItemsCountChanged();
		}

	}
	
	public void RemoveObservable(OnControlDataSourceProjectObservable inOnControlCalibrationObservable)
	{
		if (inOnControlCalibrationObservable == null) {
			return;
		}
		mObserveList.remove(inOnControlCalibrationObservable);
	}
	
	public void UpdateProjectCurrentItemChanged()
	{
		boolean hasInvlivedObservableData = false;
		// An observer that adds or removes observers inside its callback changes mObserveList
		// during this iteration, and the iterator then throws ConcurrentModificationException.
		Iterator<OnControlDataSourceProjectObservable> iter = mObserveList.iterator();
		while (iter.hasNext()) {
			OnControlDataSourceProjectObservable item = iter.next();
			if (item != null) {
				item.OnProjectCurrentItemChanged();
			}else {
				hasInvlivedObservableData = true;
			}
		}
		
		if (hasInvlivedObservableData == true) {
			RemoveObserveListUnVilidData();
		}
	}
	
	public void UpdateProjectItemsCountChanged()
	{
		boolean hasInvlivedObservableData = false;
		Iterator<OnControlDataSourceProjectObservable> iter = mObserveList.iterator();
		while (iter.hasNext()) {
			OnControlDataSourceProjectObservable item = iter.next();
			if (item != null) {
				item.OnProjectItemsCountChanged();
			}else {
				hasInvlivedObservableData = true;
			}
		}
		
		if (hasInvlivedObservableData == true) {
			RemoveObserveListUnVilidData();
		}
	}

	/**
	 * Item setters do not notify, so this is for callers that have edited item fields.
	 */
	public void UpdateProjectItemsContentChanged()
	{
		boolean hasInvlivedObservableData = false;
		Iterator<OnControlDataSourceProjectObservable> iter = mObserveList.iterator();
		while (iter.hasNext()) {
			OnControlDataSourceProjectObservable item = iter.next();
			if (item != null) {
				item.OnProjectItemsContentChanged();
			}else {
				hasInvlivedObservableData = true;
			}
		}

		if (hasInvlivedObservableData == true) {
			RemoveObserveListUnVilidData();
		}
	}
}
