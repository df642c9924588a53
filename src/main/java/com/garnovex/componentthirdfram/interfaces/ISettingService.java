/*
 * Base service that returns thirteen int view IDs, one for each settings page, covering
 * correction, GNSS, coordinates, units, distance, angle, communication, function, reset and about
 * pages.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface ISettingService extends IBaseService {
    int getCorrectSettingViewID();

    int getUnknownSettingViewID();

    int getGNSSSettingViewID();

    int getCoordicateSettingViewID();

    int getUnitSettingViewID();

    int getSubsidiarySettingViewID();

    int getDistanceSettingViewID();

    int getAngleSettingViewID();

    int getCommunicationSettingViewID();

    int getFuncSettingViewID();

    int getResetSettingViewID();

    int getAboutViewID();

    int getMonitorAboutViewID();
}
