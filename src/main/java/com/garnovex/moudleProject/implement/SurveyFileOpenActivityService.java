/*
 * Registered with ARouter as an IBaseService, this gives the survey-file-open screen its root
 * layout ID. It keeps no state, and its other hooks do no work: they return false or null.
 */
package com.garnovex.moudleProject.implement;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleProject.R;

@Route(path = "/Project/SurveyFileOpenActivityService")
public class SurveyFileOpenActivityService implements IBaseService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean customizationMethod(FragmentActivity activity) {
        return false;
    }

    @Override
    public boolean rebuild(FragmentActivity activity) {
        return false;
    }

    /**
     * Ignores the passed view and returns null.
     */
    @Override
    public View setRootView(View rootView) {
        return null;
    }

    @Override
    public int getRootViewID() {
        return R.layout.layout_survey_file_open;
    }
}
