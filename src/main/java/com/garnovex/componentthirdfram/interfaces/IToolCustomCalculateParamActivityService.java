/*
 * Base service that returns nine int view IDs for custom parameter calculation: two adapters,
 * result fragments for correction, four and seven parameters, data fragments for correction and
 * seven, and add activities for four and seven.
 */
package com.garnovex.componentthirdfram.interfaces;

public interface IToolCustomCalculateParamActivityService extends IBaseService {
    int getCustomCalculateFourParamAdapterViewID();

    int getCustomCalculateSevenParamAdapterViewID();

    int getToolCustomCalculateCorrectParamDataFragmentViewID();

    int getToolCustomCalculateFourParamResultFragmentViewID();

    int getToolCustomAddCalculateFourParameterActivityViewID();

    int getToolCustomCalculateSevenParamDataFragmentViewID();

    int getToolCustomCalculateSevenParamResultFragmentViewID();

    int getToolCustomAddCalculateSevenParameterActivityViewID();

    int getToolCustomCalculateCorrectParamResultFragmentViewID();
}
