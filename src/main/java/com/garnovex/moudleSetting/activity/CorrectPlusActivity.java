/*
 * Edits the plus and multiple constants for three modes, each chosen by a radio button. All six
 * values are held as strings. The radio group chooses which pair the two fields show, and the text
 * watchers copy edits back into the chosen pair. Saving parses all six into the settings object
 * from ControlGlobalConstant, stores it as content-provider record 1, sends the CONST setting to
 * the board service and closes; cancel closes without saving.
 */
package com.garnovex.moudleSetting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.contentProvider.Parmas;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moudleSetting.R;

import java.util.Locale;

/**
 * describe 修正参数
 */
@Route(path = "/MoudleSetting/CorrectPlusActivity")
public class CorrectPlusActivity extends SimpleToolbarActivity  implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private SkinCustomEditext etPlus = null;
    private SkinCustomEditext etMultiple = null;
    /**
     * This is the same object as ControlGlobalConstant.p, so saving changes that object in place
     * as well as in the content provider.
     */
    private Parmas parmas;
    private RadioGroup radioGroup;
    /**
     * Pending values per mode, held as strings. One, Two and Three belong to modes 0, 1 and 2
     * (rdNo, rdReflect, rdPrimie), and each holds whatever its field last accepted until save
     * parses it.
     */
    private String multOne="0", multTwo="0", multThree="0", plusOne="0", plusTwo="0", plusThree="0";
    /**
     * Mode whose pair the fields edit; the watchers write into the slot this index selects.
     */
    private int selectIndex = 0;

    /**
     * Shows the pair for mode i, and any index other than 0 or 1 shows the third pair. Setting the
     * text fires the watchers, which copy the same text back into the slot of selectIndex, so
     * callers must update selectIndex first.
     */
    private void refreshUI(int i)
    {
        if (i == 0)
        {
            etPlus.setText(plusOne);
            etMultiple.setText(multOne);
        }
        else if (i == 1)
        {
            etPlus.setText(plusTwo);
            etMultiple.setText(multTwo);
        }
        else
        {
            etPlus.setText(plusThree);
            etMultiple.setText(multThree);
        }
    }

    @Override
    public int inflateLayout() {
        // The layout ID comes from service, so service has to be assigned before the layout is
        // requested; onCreate assigns it ahead of super.onCreate.
        return service.getRootViewID();
    }

    private IBaseService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        service = ImlProviderCreator.getCorrectPlusActivityProvider();
        super.onCreate(savedInstanceState);

        setTitle(R.string.consSetting);

        parmas = ControlGlobalConstant.p;
        etPlus = (SkinCustomEditext) findViewById(R.id.edPlus1);
        etMultiple = (SkinCustomEditext) findViewById(R.id.edMul2);

        radioGroup = (RadioGroup) findViewById(R.id.radioG1);
        // The listener is attached before the initial check, so checking a button here can call
        // onCheckedChanged while the six strings are still "0". The refreshUI call further down
        // then shows the real values.
        radioGroup.setOnCheckedChangeListener(this);
        // The mode comes from the saved settings: 0 and 1 select their buttons, and any other
        // value selects the third.
        selectIndex = parmas.EDM;
        if (selectIndex == 0)
        {
            radioGroup.check(R.id.rdNo);
        }
       else if (selectIndex == 1)
        {
            radioGroup.check(R.id.rdReflect);
        }
        else
        {
            radioGroup.check(R.id.rdPrimie);
        }

        // Values are formatted to one decimal, so 3.14 shows as "3.1". Saving parses every slot,
        // so an untouched constant is written back at that rounding.
        plusOne = String.format(Locale.ENGLISH,"%.01f", parmas.PlusConstanceN);
        plusTwo = String.format(Locale.ENGLISH,"%.01f", parmas.PlusConstanceR);
        plusThree = String.format(Locale.ENGLISH,"%.01f", parmas.PlusConstanceP);
        multOne = String.format(Locale.ENGLISH,"%.01f", parmas.MultipleConstanceN);
        multTwo = String.format(Locale.ENGLISH,"%.01f", parmas.MultipleConstanceR);
        multThree = String.format(Locale.ENGLISH,"%.01f", parmas.MultipleConstanceP);

        refreshUI(parmas.EDM);

        findViewById(R.id.tvSetting).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        // The watchers are added only after the initial texts are set, so loading does not run
        // them.
        etPlus.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable arg0)
            {
                // Empty text stores "0". Text that does not parse, such as a lone "-", throws; the
                // exception is caught and the slot keeps its previous value.
                if (arg0.length() > 0)
                {
                    try
                    {
                        double value = Double.parseDouble(arg0.toString());
                        // Magnitudes above 100 are replaced by 10. Setting the text runs this
                        // watcher again with "10", and the outer call then copies the field's
                        // current text, so typing 150 leaves both the field and the slot at "10".
                        if (Math.abs(value) > 100.0)
                        {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.PlusError),
                                    Toast.LENGTH_SHORT).show();
                            etPlus.setText("10");
                        }

                        switch (selectIndex)
                        {
                            case 0:
                                plusOne = arg0.length() != 0 ? etPlus.getText().toString() : "0";
                                break;
                            case 1:
                                plusTwo = arg0.length() != 0 ? etPlus.getText().toString() : "0";
                                break;
                            case 2:
                                plusThree = arg0.length() != 0 ? etPlus.getText().toString() : "0";
                                break;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    switch (selectIndex)
                    {
                        case 0:
                            plusOne = "0";
                            break;
                        case 1:
                            plusTwo = "0";
                            break;
                        case 2:
                            plusThree = "0";
                            break;
                    }
                }
            }
        });

        etMultiple.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable arg0)
            {
                if (arg0.length() > 0)
                {
                    try
                    {
                        double value = Double.parseDouble(arg0.toString());
                        // The multiple constant is limited to a magnitude of 10 and reset to "10"
                        // above that, so typing 12 stores "10". The reset value sits on the limit
                        // and passes the nested check.
                        if (Math.abs(value) > 10.0)
                        {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.MultipleError),
                                    Toast.LENGTH_SHORT).show();
                            etMultiple.setText("10");
                        }
                        switch (selectIndex)
                        {
                            case 0:
                                multOne = arg0.length() != 0 ? etMultiple.getText().toString() : "0";
                                break;
                            case 1:
                                multTwo = arg0.length() != 0 ? etMultiple.getText().toString() : "0";
                                break;
                            case 2:
                                multThree = arg0.length() != 0 ? etMultiple.getText().toString() : "0";
                                break;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    switch (selectIndex)
                    {
                        case 0:
                            multOne = "0";
                            break;
                        case 1:
                            multTwo = "0";
                            break;
                        case 2:
                            multThree = "0";
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tvSetting)
        {
            // Every slot is parsed here, not only the selected mode. The whole settings object is
            // stored as record 1 before the board is sent the CONST setting.
            parmas.PlusConstanceN = StringToDouble(plusOne);
            parmas.PlusConstanceR = StringToDouble(plusTwo);
            parmas.PlusConstanceP = StringToDouble(plusThree);
            parmas.MultipleConstanceN = StringToDouble(multOne);
            parmas.MultipleConstanceR = StringToDouble(multTwo);
            parmas.MultipleConstanceP = StringToDouble(multThree);
            ContentProviderManager.Instance(this).update(1, parmas);
            ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(getApplicationContext()).getServiceAIDL(),"CONST");
            finish();
        }
        else if (v.getId() == R.id.tvCancel)
        {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId)
    {
        // selectIndex is updated before refreshUI, so the watchers that fire on the new text write
        // into the new mode's slot and not the old one.
        if (group.getId() == R.id.radioG1)
        {
            if (checkId == R.id.rdNo)
            {
                selectIndex = 0;
            }
            else if (checkId == R.id.rdReflect)
            {
                selectIndex = 1;
            }
            else
            {
                selectIndex = 2;
            }
            refreshUI(selectIndex);
        }
    }
}
