/*
 * Base service that gives per-position row styling, with the background as a String, plus int IDs
 * for the left and right lists, point details and the data and prism fragments.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IDataMangerService extends IBaseService {
    int getTextColor(int position);

    int getTextSize(int position);

    int getDrawable(int position);

    String getBackgroundColor(int position);

    int getLeftListAdapterViewID();

    int getLeftListAdapterPrismViewID();

    int getRightListAdapterViewID();

    int getListItemPointDetaileAdpateViewID();

    int getPointDetailedActivityViewID();

    int getCustomListViewFragDataViewID();

    int getCustomListViewFragPrismViewID();
}
