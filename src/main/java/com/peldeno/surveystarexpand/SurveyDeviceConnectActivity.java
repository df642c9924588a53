/*
 * Shows whether a total station is connected and lets the user open that connection. refreshUI
 * fetches the board control manager on each resume and keeps it in a field. The click handler uses
 * that field, and so does onResume, which passes it the survey station saved in SharedPreferences.
 * The connection icon is set from the manager's status on resume, then updated from Bluetooth
 * status events delivered through EventBus, registered in onCreate and unregistered in onDestroy.
 */
package com.peldeno.surveystarexpand;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.peldeno.common.EventRegister;
import com.peldeno.ui.activity.base.CustomActivity;
import com.peldeno.utils.SharedPreferencesWrapper;

import de.greenrobot.event.EventBus;

public class SurveyDeviceConnectActivity extends CustomActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_device);
        // This registration pairs with the unregister in onDestroy, so onEventMainThread keeps
        // getting events for the whole life of the activity, even while it is paused.
        EventBus.getDefault().register(this);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(getResources().getString(R.string.deviceConnect));

        initUI();
    }


    private void initUI() {
        findViewById(R.id.linearLayoutConnectTypeGNSS).setOnClickListener(this);
        findViewById(R.id.linearLayoutConnectTypeTotal).setOnClickListener(this);
        findViewById(R.id.linearLayoutConnectTypeBathymeter).setOnClickListener(this);
        // The icon view is kept in a field so refreshUI and the event handler can swap its
        // drawable without looking it up again.
        mImageConnectTypeTotal = (ImageView)findViewById(R.id.imageConnectTypeTotal);
    }

    @Override
    public void onClick(View v) {

        switch(v.getId())
        {
            case R.id.linearLayoutConnectTypeTotal:
            {
                // The null check covers a click that arrives before refreshUI has assigned
                // service.
                if(service !=null)
                {
                    service.openTotalServer(SurveyDeviceConnectActivity.this,false);
                }
                
            }
            break;

        }

        
    }

    public void onResume()
    {
        super.onResume();

        // refreshUI must run first because it is what assigns service, and the next line calls
        // service with no null check.
        refreshUI();

        service.setStationPoint(SharedPreferencesWrapper.GetInstance(SurveyDeviceConnectActivity.this).getSurveyStation());

    }

    @Override
    public void finish()
    {
        super.finish();
    }

    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void refreshUI()
    {
        service = TServiceAIDLBoardControlManager.getInstance(
                SurveyDeviceConnectActivity.this);

        // The connection state is read once per resume; later changes arrive through
        // onEventMainThread.
        if(service.connectTotalStationStatue())

        {
            mImageConnectTypeTotal.setImageDrawable(getResources()
                    .getDrawable(R.drawable.totalstation_connected));
        }else
        {
            mImageConnectTypeTotal.setImageDrawable(
                    getResources().getDrawable(R.drawable.totalstation_disconnected));
        }

    }

    /**
     * EventBus calls this on the main thread, so the drawable can be changed here directly.
     * Statuses 2 and 4 show the connected icon, and 0, 1 and 3 show the disconnected one. Any
     * other value leaves the icon unchanged, and a null event is ignored.
     */
    public void onEventMainThread(EventRegister.BlueToothStatusEvent event)
    {
        if(event == null)
        {
            return;
        }
        int mStatus = event.getBlueToothStatus();
        switch(mStatus)
        {
            case 0:
            {
                mImageConnectTypeTotal.setImageDrawable(
                        getResources().getDrawable(R.drawable.totalstation_disconnected));
            }
            break;
            case 1:
            {
                mImageConnectTypeTotal.setImageDrawable(
                        getResources().getDrawable(R.drawable.totalstation_disconnected));
            }
            break;
            case 2:
            {
                mImageConnectTypeTotal.setImageDrawable(
                        getResources().getDrawable(R.drawable.totalstation_connected));
            }
            break;
            case 3:
            {
                mImageConnectTypeTotal.setImageDrawable(
                        getResources().getDrawable(R.drawable.totalstation_disconnected));
            }
            break;
            case 4:
            {
                mImageConnectTypeTotal.setImageDrawable(
                        getResources().getDrawable(R.drawable.totalstation_connected));
            }
            break;
            default:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    private ImageView mImageConnectTypeTotal = null;
    private TServiceAIDLBoardControlManager service = null;
}
