/*
 * Dialog service for a wire screen that returns int layout IDs for station, distance, angle and
 * add-station items plus a distance fragment, and sets up tabs on a ViewPager.
 */
package com.garnovex.componentthirdfram.interfaces;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

public interface IWireActivityService extends IBaseWithDialogService {
    int getStationItemLayoutID();

    int getDistanceItemLayoutID();

    int getAngleItemLayoutID();

    int getWireDistanceFragmentID();

    int getAddStationLayoutID();

    void initTab(FragmentActivity activity, ViewPager vpVertical);

}
