/*
 * Edits additive and multiplicative correction constants for three modes, picked by a radio group,
 * and stores them when Set is pressed. Six string fields hold one plus/multiple pair per mode. The
 * two EditTexts always show the pair for selectIndex, and their watchers write edits back into
 * that pair. Switching the radio button changes selectIndex and reloads the fields from the cached
 * strings. Only tvSetting parses all six strings into the shared Parmas, persists it, notifies the
 * service and closes; tvCancel closes without touching Parmas.
 */
package com.peldeno.ui.activity.custom.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.peldeno.contentProvider.Parmas;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.DecimalDigitsInputFilter;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class CorrectPlusActivity extends SimpleToolbarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;

    private EditText etPlus = null;
    private EditText etMultiple = null;

    private Parmas parmas;


    /**
     * Cached texts per mode: index 0 uses the One fields, 1 the Two fields, 2 the Three fields.
     * The "0" defaults are replaced from parmas in onCreate, and edits stay only here until Set is
     * pressed.
     */
    private String multOne = "0";
    private String multTwo = "0";
    private String multThree = "0";
    private String plusOne = "0";
    private String plusTwo = "0";
    private String plusThree = "0";

    /**
     * Chooses which pair the two fields display and which pair the watchers update;
     * onCheckedChanged keeps it in step with the radio group.
     */
    private int selectIndex = 0;


    @Override
    public int inflateLayout() {
        if (ProgramConfigWrapper.GetInstance(this).isMonitor())
            return R.layout.skin_setting_activity_correct_plus_parms_new;
        else
            return R.layout.skin_setting_activity_correct_plus_parms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.consSetting);

        // This holds the same object reference as ControlGlobalConstant.p, so the assignments in
        // onClick change that shared object directly.
        parmas = ControlGlobalConstant.p;

        etPlus = (EditText) findViewById(R.id.edPlus1);
        etMultiple = (EditText) findViewById(R.id.edMul2);
        etPlus.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        etMultiple.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});

        radioGroup = (RadioGroup) findViewById(R.id.radioG1);
        radioGroup.setOnCheckedChangeListener(this);
        selectIndex = parmas.EDM;
        // EDM 0 maps to rdNo, 1 to rdReflect and any other value to rdPrimie. The listener is
        // already attached, so this may call refreshUI while the strings are still "0"; the
        // refreshUI call below then shows the loaded values.
        radioGroup.check(selectIndex == 0 ? R.id.rdNo : selectIndex == 1 ? R.id.rdReflect : R.id.rdPrimie);
        plusOne = "" + parmas.PlusConstanceN;
        plusTwo = "" + parmas.PlusConstanceR;
        plusThree = "" + parmas.PlusConstanceP;
        multOne = "" + parmas.MultipleConstanceN;
        multTwo = "" + parmas.MultipleConstanceR;
        multThree = "" + parmas.MultipleConstanceP;
        // The TextWatchers are added after this call, so filling the fields here does not pass
        // through them.
        refreshUI(parmas.EDM);

        findViewById(R.id.tvSetting).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        etPlus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    try {
                        // Values above 100 in magnitude are rejected. For example, typing "150"
                        // shows the PlusError toast and replaces the text with "10".
                        if (Math.abs(Double.parseDouble(s.toString())) > 100) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.PlusError), Toast.LENGTH_SHORT).show();
                            // setText runs this watcher again with "10", which is within range and
                            // gets stored. The outer call then reads etPlus again, so it also
                            // stores "10" rather than "150".
                            etPlus.setText("10");
                        }
                        switch (selectIndex) {
                            case 0:
                                plusOne = (s.length() == 0 ? "0" : etPlus.getText().toString());
                                break;
                            case 1:
                                plusTwo = (s.length() == 0 ? "0" : etPlus.getText().toString());
                                break;
                            case 2:
                                plusThree = (s.length() == 0 ? "0" : etPlus.getText().toString());
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    // An emptied field is stored as "0", so StringToDouble in onClick never
                    // receives an empty string from these slots.
                    switch (selectIndex) {
                        case 0:
                            plusOne =
                                    ("0");
                            break;
                        case 1:
                            plusTwo = ("0");
                            break;
                        case 2:
                            plusThree = ("0");
                            break;
                    }
                }
            }
        });
        etMultiple.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    try {
                        // The multiple limit is 10 in magnitude. For example, "12.5" shows the
                        // MultipleError toast and the text becomes "10".
                        if (Math.abs(Double.parseDouble(s.toString())) > 10) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.MultipleError), Toast.LENGTH_SHORT).show();
                            etMultiple.setText("10");
                        }
                        switch (selectIndex) {
                            case 0:
                                multOne = (s.length() == 0 ? "0" : etMultiple.getText().toString());
                                break;
                            case 1:
                                multTwo = (s.length() == 0 ? "0" : etMultiple.getText().toString());
                                break;
                            case 2:
                                multThree = (s.length() == 0 ? "0" : etMultiple.getText().toString());
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    switch (selectIndex) {
                        case 0:
                            multOne = ("0");
                            break;
                        case 1:
                            multTwo = ("0");
                            break;
                        case 2:
                            multThree = ("0");
                            break;
                    }
                }
            }
        });

    }

    /**
     * The parameter shadows the field. setText fires the watchers, which copy the same text back
     * into the slot for the field selectIndex. onCheckedChanged updates that field before calling
     * here, so the copy lands in the pair being shown.
     */
    private void refreshUI(int selectIndex) {
        if (selectIndex == 0) {
            etPlus.setText(plusOne);
            etMultiple.setText(multOne);
        } else if (selectIndex == 1) {
            etPlus.setText(plusTwo);
            etMultiple.setText(multTwo);
        } else {
            etPlus.setText(plusThree);
            etMultiple.setText(multThree);
        }
    }

    @Override
    public void onClick(View v) {
        // All six constants are written, whichever mode is currently selected. The radio choice
        // itself is not saved, because EDM is left unchanged.
        if (v.getId() == R.id.tvSetting) {
            parmas.PlusConstanceN = StringToDouble(plusOne);
            parmas.PlusConstanceR = StringToDouble(plusTwo);
            parmas.PlusConstanceP = StringToDouble(plusThree);

            parmas.MultipleConstanceN = StringToDouble(multOne);
            parmas.MultipleConstanceR = StringToDouble(multTwo);
            parmas.MultipleConstanceP = StringToDouble(multThree);
            // Parmas is persisted first, and then the service is told that the "CONST" settings
            // changed.
            ContentProviderManager.Instance(this).update(1, parmas);
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(), "CONST");
            finish();

        } else if (v.getId() == R.id.tvCancel) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rdNo gives 0, rdReflect gives 1 and any other checked id gives 2. These match the slot
        // indices used by refreshUI and the watchers.
        if (group.getId() == R.id.radioG1) {
            if (checkedId == R.id.rdNo) {
                selectIndex = 0;
            } else if (checkedId == R.id.rdReflect) {
                selectIndex = 1;
            } else {
                selectIndex = 2;
            }
            refreshUI(selectIndex);
        }
    }

}
