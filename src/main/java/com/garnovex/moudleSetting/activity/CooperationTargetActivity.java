/*
 * Shows the stored prism constant and opens the prism module list. The constant is read from the
 * content provider parameters on every resume, so the text follows the stored value after
 * returning from that list.
 */
package com.garnovex.moudleSetting.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.PrismModuleListAct;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.componentthirdfram.interfaces.IBaseWithBindingService;
import com.garnovex.moudleSetting.R;

@Route(path = "/MoudleSetting/CooperationTargetActivity")
public class CooperationTargetActivity extends SimpleToolbarActivity implements View.OnClickListener {
    private IBaseWithBindingService service;
    private TextView tvPrismConstant;
    private TextView btnPrismModule; //棱镜模块



    @Override
    public int inflateLayout() {
        // Called from super.onCreate, so onCreate assigns service before that call.
        return service.getRootViewID();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service = ImlProviderCreator.getCooperationTargetActivityProvider();
        super.onCreate(savedInstanceState);
        setTitle(R.string.cooperationTarget);
        service.getDatabind(containLayout.getChildAt(0));
        service.createViewModel(this);
        findViews();
    }


    @SuppressLint("SetTextI18n")
    private void findViews() {
        tvPrismConstant=(TextView) findViewById(R.id.tvPrismConstant);
        btnPrismModule=(TextView) findViewById(R.id.btnPrismModule);
        btnPrismModule.setVisibility(View.VISIBLE);
        btnPrismModule.setOnClickListener(this); //用于打开棱镜模块界面

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The IPsm field of the record returned by query(1) is shown as plain text, read here
        // rather than once in onCreate.
        Parmas param = ContentProviderManager.query(1);
        tvPrismConstant.setText(String.valueOf(param.IPsm));
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnPrismModule){ //通过Activity打开Activity
            Intent activity = new Intent(this, PrismModuleListAct.class);
            // The list is started with needReturn set to false, and no result is awaited.
            activity.putExtra("needReturn", false);
            startActivity(activity);
        }
        if (ProgramConfigWrapper.GetInstance(getApplicationContext()).isRobot()) {
            //仪器处于机器模式
            if (ControlGlobalConstant.p.RobotMode >=0) {
            }
        }
    }
}
