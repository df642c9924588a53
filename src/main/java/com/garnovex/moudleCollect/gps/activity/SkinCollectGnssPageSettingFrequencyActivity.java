/*
 * Lets the user pick the output interval of the GGA, GSV and GSA NMEA sentences from a fixed list.
 * Each choice is sent to the receiver as a "#SIC,,SET,GNSS.NMEA..." command, and all three choices
 * are saved through ProgramConfigWrapper. The three index fields point into values and hold the
 * current choices; initData loads them from the stored settings and shows them. The save button
 * stores the choices as defaults; reset restores 1, 5 and 5 both locally and on the receiver.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.ArrayList;

@Route(path = "/MoudleCollect/SkinCollectGnssPageSettingFrequencyActivity")
public class SkinCollectGnssPageSettingFrequencyActivity extends SimpleToolbarActivity implements View.OnClickListener {


    /**
     * These starting values are overwritten in initData from the stored settings. Index 2 in
     * values is "5".
     */
    private int ggaindex = 0, gsvindex = 2, gsaindex = 2;
    private TextView tvGGA, tvGSV, tvGSA;
    private ArrayList<String> values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setTitle(getResources().getString(R.string.gpssettingFrequency));
    }


    @Override
    public int inflateLayout() {
        return R.layout.skin_collect_gnss_activity_gps_setting_freq;
    }


    public void initData(){
        findViewById(R.id.layoutGGA).setOnClickListener(this);
        findViewById(R.id.layoutGSV).setOnClickListener(this);
        findViewById(R.id.layoutGSA).setOnClickListener(this);

        values = new ArrayList<>();
        values.add("1");
        values.add("2");
        values.add("5");
        values.add("10");
        values.add("15");
        values.add("30");
        values.add("60");

        // The stored array is read in the order GGA, GSV, GSA.
        String[] settings = ProgramConfigWrapper.GetInstance(getApplicationContext()).getFrequencySetting();
        ggaindex = values.indexOf(settings[0]);
        gsvindex = values.indexOf(settings[1]);
        gsaindex = values.indexOf(settings[2]);

        tvGGA = (TextView) findViewById(R.id.tvGGA);
        tvGSV = (TextView) findViewById(R.id.tvGSV);
        tvGSA = (TextView) findViewById(R.id.tvGSA);

        tvGGA.setText(values.get(ggaindex));
        tvGSA.setText(values.get(gsaindex));
        tvGSV.setText(values.get(gsvindex));

        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current three choices as defaults only; no command is sent to the
                // receiver here.
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setDefalutFrequencySetting(values.get(ggaindex),values.get(gsvindex),values.get(gsaindex));
                Toast.makeText(SkinCollectGnssPageSettingFrequencyActivity.this,getResources().getString(R.string.correct_success),Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setFrequencySetting("1", "5", "5");
                tvGGA.setText("1");
                tvGSA.setText("5");
                tvGSV.setText("5");

                String command ="";
                // All three commands are joined into one request.
                command+="#SIC,,SET,GNSS.NMEA.GGA,1\r\n";
                command+="#SIC,,SET,GNSS.NMEA.GSV,5\r\n";
                command+="#SIC,,SET,GNSS.NMEA.GSA,5\r\n";

                GnssControlManager.requestCommand(getApplicationContext(),command);
                GnssControlManager.changesetting(getApplicationContext());

                // Indexes 0, 2 and 2 are the positions of "1", "5" and "5" in values, keeping the
                // indexes in step with the labels.
                ggaindex=0;
                gsvindex=2;
                gsaindex=2;
                Toast.makeText(SkinCollectGnssPageSettingFrequencyActivity.this,getResources().getString(R.string.correct_success),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A view that matches no row falls back to GGA.
        int index=ggaindex;
        int type=0;
        if(v.getId()==R.id.layoutGGA){
            type=0;
            index=ggaindex;
        }else if(v.getId()==R.id.layoutGSV){
            type=1;
            index=gsvindex;
        }else if(v.getId()==R.id.layoutGSA){
            type=2;
            index=gsaindex;
        }

        final int finalType = type;
        new SimpleListSelectDialog(this,getResources().getString(R.string.chooseFrequency),values,index, new SimpleListSelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                String command="";
                // The GGA command is the default. The GSV and GSA branches replace it, for example
                // GSV at position 3 gives "#SIC,,SET,GNSS.NMEA.GSV,10\r\n".
                command+="#SIC,,SET,GNSS.NMEA.GGA,"+values.get(position)+"\r\n";
                if(finalType ==1){
                    gsvindex=position;
                    command ="#SIC,,SET,GNSS.NMEA.GSV,"+values.get(position)  +"\r\n";
                    tvGSV.setText(values.get(position));
                }else if(finalType ==2){
                    command ="#SIC,,SET,GNSS.NMEA.GSA,"+values.get(position)  +"\r\n";

                    gsaindex=position;
                    tvGSA.setText(values.get(position));
                }else{
                    ggaindex=position;
                    tvGGA.setText(values.get(position));
                }
                // All three choices are saved on every pick, using the index just updated above.
                ProgramConfigWrapper.GetInstance(getApplicationContext()).setFrequencySetting(values.get(ggaindex),values.get(gsvindex),values.get(gsaindex));


                GnssControlManager.requestCommand(getApplicationContext(),command);
                GnssControlManager.changesetting(getApplicationContext());

            }
        }).show();
    }
}
