/*
 * Binding service with a raw type for a stakeout page, with extra and result layouts, a ViewModel
 * overload taking a class, and separate survey and other listeners.
 */
package com.garnovex.componentthirdfram.interfaces;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

public interface IStakeoutDownPageService  extends IBaseWithBindingService {
    int getLayoutIdForExtra();
    
    int getLayoutIdForResutl();

    ViewModel createViewModel(FragmentActivity activity, Class modelClass);

    void setSurveyListener(OnSelectListener listener);

    void setOtherListener(OnSelectListener listener);
}
