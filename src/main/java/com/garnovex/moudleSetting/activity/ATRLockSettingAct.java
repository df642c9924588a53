/*
 * Edits two values in the settings record with key 1: a wait time limited to 1, 2 or 5, and an
 * action index, each picked from a spinner. initUI loads the record, seeds both spinners from it,
 * and keeps the current choices in time and operateIndex as the spinners change. Only the set
 * button copies them back and writes the record through ContentProviderManager, so leaving without
 * pressing it keeps the stored values.
 */
package com.garnovex.moudleSetting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.utils.ContentProviderManager;
import com.garnovex.moudleSetting.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MoudleSetting/ATRLockSettingAct")
public class ATRLockSettingAct extends SimpleToolbarActivity {

    private Spinner spTime, spOperate;
    private TextView btnSet;
    private Parmas parmas;

    /**
     * Working copies of the stored values; time holds 1, 2 or 5 to match the three time labels.
     */
    private int time, operateIndex;

    private void findViews() {
        spTime = findViewById(R.id.spTime);
        spOperate = findViewById(R.id.spOperate);
        btnSet = findViewById(R.id.btnSet);
    }

    @Override
    public int inflateLayout() {
        return R.layout.act_atr_lock_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.atrSearching));
        findViews();
        initUI();
    }

    private void initUI() {
        parmas = ContentProviderManager.query(1);
        time = parmas.lost_wait_time;
        operateIndex = parmas.lost_operate;

        List<String> timeList = new ArrayList<>();
        timeList.add(getString(R.string.second1));
        timeList.add(getString(R.string.second2));
        timeList.add(getString(R.string.second5));
        ArrayAdapter<String> adapterTime = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, timeList);
        spTime.setAdapter(adapterTime);
        // Maps the stored time to a position: 1 to 0, 2 to 1, anything else to 2. A stored 3
        // therefore shows the last entry and is saved back as 5 once the set button is pressed.
        spTime.setSelection(time == 1 ? 0 : (time == 2 ? 1 : 2));
        spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reverse of the mapping above: position 0 gives 1, 1 gives 2, and any other
                // position gives 5.
                switch (position) {
                    case 0:
                        time = 1;
                        break;
                    case 1:
                        time = 2;
                        break;
                    default:
                        time = 5;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        List<String> operateList = new ArrayList<>();
        operateList.add(getString(R.string.stopSearch));
        operateList.add(getString(R.string.lostNotSearch));
        operateList.add(getString(R.string.startAtrSearch));
        operateList.add(getString(R.string.startPsSearch));
        operateList.add(getString(R.string.turnToLastP));
        ArrayAdapter<String> adapterOperate = new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, operateList);
        spOperate.setAdapter(adapterOperate);
        // The stored index is used directly as the position, so it must lie in 0..4 to match the
        // five entries.
        spOperate.setSelection(operateIndex);
        spOperate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                operateIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Writes back the same Parmas object read in initUI, so the record's other fields stay as
        // loaded.
        btnSet.setOnClickListener(v->{
            parmas.lost_wait_time = time;
            parmas.lost_operate = operateIndex;
            ContentProviderManager.Instance(this).update(1,parmas);
            ShowTipsInfo(getString(R.string.global_save_success));
        });
    }
}
