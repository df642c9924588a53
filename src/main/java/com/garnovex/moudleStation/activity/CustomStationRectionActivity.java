/*
 * Hosts a resection workflow as three tabbed pages: a survey page, an error page that reuses
 * BackStationResectionFrag with setType(ERROR_PAGE), and a graph page. The shared
 * ControlGlobalConstant lists are cleared both when the screen is created and when it is
 * destroyed, and the screen stays registered on EventBus in between, where a page-refresh event
 * with ID 0 moves the pager to the error page. Results from child screens go to the survey
 * fragment first and may then close this screen, while leaving by back asks for confirmation.
 */
package com.garnovex.moudleStation.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.common.EventRegister;
import com.peldeno.custombasicui.R;
import com.peldeno.event.AirCustomEvent;
import com.peldeno.ui.activity.base.WorkSpaceActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.moudleStation.fragment.BackStationResectionFrag;
import com.garnovex.moudleStation.fragment.RectionDataFragment;
import com.garnovex.moudleStation.fragment.StationGraphFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleStation/CustomStationRectionActivity")
public class CustomStationRectionActivity extends WorkSpaceActivity {
    private BackStationResectionFrag backStationResectionFrag;
    public static final int ERROR_PAGE = 1;

    @Override
    public List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.survey));
        titles.add(getString(R.string.rection_error));
        titles.add(getResources().getString(R.string.graphics));
        return titles;
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> frags = new ArrayList<>();
        // Only the first page's instance is kept in a field, because onActivityResult forwards
        // results to it.
        frags.add(backStationResectionFrag = new BackStationResectionFrag());
        frags.add(new BackStationResectionFrag().setType(ERROR_PAGE));
        frags.add(new StationGraphFragment());
        return frags;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        backStationResectionFrag.onActivityResult(requestCode,resultCode,data);
        // The airport request code posts BuildStationEvent(true) and closes the screen whatever
        // the result code; request 123 closes it only on RESULT_OK, passing RESULT_OK on to the
        // caller.
        if (requestCode == RectionDataFragment.AIRPORT_RESULTE_CODE) {
            EventBus.getDefault().post(new AirCustomEvent.BuildStationEvent(true));
            finish();
        } else if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onPressBackIcon() {
        showExitDialog();
    }

    private void showExitDialog() {
        SimpleInputDialog inputDialog = new SimpleInputDialog(this, getString(R.string.DialogTip),
                getResources().getString(R.string.sureExitResection),
                result -> finish());
        // Made non-editable so the dialog acts as a plain confirmation; its callback finishes the
        // activity.
        inputDialog.setEdiable(false);
        inputDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.resection));
        ControlGlobalConstant.reClearList();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        SurveyDataRefreshManager.getInstance(this).stop();
        ControlGlobalConstant.reClearList();
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; an event
     * with ID 0 switches the pager to index 1, the error page.
     */
    public void onEventMainThread(EventRegister.ViewPagerRefreshCallBack register) {
      if (register != null && register.getID() == 0){
          viewPager.setCurrentItem(1);
        }
    }
}
