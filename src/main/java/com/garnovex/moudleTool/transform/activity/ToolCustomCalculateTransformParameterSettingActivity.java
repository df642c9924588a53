/*
 * Edits the conversion settings for the parameter calculation: transform type, height-fitting
 * method, an assignment flag and two limits. The starting Intent's extras (ConvertType, NiheType,
 * UseAssign, LimitV, LimitH) set the initial state of two spinners, a check box and two edit
 * fields. The transform type decides which of the height-fitting and disabled-parameter sections
 * are visible. Complete returns the values under the same keys. Cancel or a tap on the content
 * root closes the screen without setting a result, so the caller gets RESULT_CANCELED. initData
 * also rebuilds the shared list of coordinate-system names from the project's .sys files.
 */
package com.garnovex.moudleTool.transform.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomSkinActivity;
import com.garnovex.basiccommon.CommonFunction;
import com.garnovex.basiccommon.ControlDataSourceCoordinateSystem;
import com.garnovex.basiccommon.ControlDataSourceManager;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

@Route(path = "/MoudleTool/ToolCustomCalculateTransformParameterSettingActivity")
public class ToolCustomCalculateTransformParameterSettingActivity extends CustomSkinActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * The selected position is stored in mnCoordinateTransformSeclect and returned as ConvertType;
     * positions 0, 1 and 2 follow the order that initData adds the strings.
     */
    private Spinner mtextViewCoordTransform;
    private int mnCoordinateTransformSeclect = 0;

    private Spinner mtextViewHeightFitting;
    /**
     * Position in mHeightFitting (0 to 3), returned as NiheType.
     */
    private int mnHeightFittingSeclect = 0;
    /**
     * Changed only through onCheckedChanged, and returned as UseAssign.
     */
    private boolean mbUseDifference = false;

    private ArrayList<String> mCoordTransform = new ArrayList<String>();
    private ArrayList<String> mHeightFitting = new ArrayList<String>();


    /**
     * Puts the current settings in the result Intent without finishing. The level field goes out
     * as "LimitV" and the height field as "LimitH", the same pairing initUI uses to fill them.
     */
    private void FinishDefaultTransformParameter() {
        EditText editTextLeve = (EditText) findViewById(R.id.EditTextCoordinateLeavel);
        EditText editTextHeig = (EditText) findViewById(R.id.EditTextCoordinateHeight);

        double dLeave = StringToDouble(editTextLeve.getText().toString());
        double dHeight = StringToDouble(editTextHeig.getText().toString());

        Bundle bundle = new Bundle();

        bundle.putInt("NiheType", mnHeightFittingSeclect);
        bundle.putBoolean("UseAssign", mbUseDifference);
        bundle.putInt("ConvertType", mnCoordinateTransformSeclect);
        bundle.putDouble("LimitV", dLeave);
        bundle.putDouble("LimitH", dHeight);

        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
    }

    /**
     * Clears the shared coordinate-system list and adds the file name of each .sys file in the
     * project's coordinate-system directory. It then rebuilds both spinner lists, which must exist
     * before initUI creates its adapters.
     */
    private void initData() {
        ControlDataSourceCoordinateSystem coordinateSystem = ControlDataSourceManager.ShareInstance()
                .GetControlDataSourceCoordinateSystem();
        coordinateSystem.clear();

        String strCoordSysFilePath = ProjectManage.GetInstance().GetCoordSysDataDirectory();
        File[] files = IOFileManage.getChildFiles(strCoordSysFilePath, ".sys");
        for (int i = 0; i < files.length; i++) {
            coordinateSystem.AddCoordinateSystemName(files[i].getName());
        }

        if (mCoordTransform == null) {
            mCoordTransform = new ArrayList<String>();
        }
        mCoordTransform.clear();
        // List position is the transform code, so this order is what ConvertType 0, 1 and 2 mean
        // here and in the visibility checks.
        mCoordTransform.add(getResources().getString(R.string.CountToolTransformParameterSettingStringOne));
        mCoordTransform.add(getResources().getString(R.string.CountToolTransformParameterSettingStringTwo));
        mCoordTransform.add(getResources().getString(R.string.CountToolTransformParameterSettingSringSeven));

        if (mHeightFitting == null) {
            mHeightFitting = new ArrayList<String>();
        }
        mHeightFitting.clear();
        // List position is the NiheType value, 0 to 3.
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringAddAvg));
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringLeavel));
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringSong));
        mHeightFitting.add(getResources().getString(R.string.CountToolTransformParameterSettingStringAuto));
    }

    private void initUI() {
        findViewById(R.id.layoutCoordTransform);
        CheckBox mCheckBoxUseDifference = (CheckBox) findViewById(R.id.checkBoxUseDifference);
        View view = findViewById(R.id.btComplete);
        view.setOnClickListener(this);

        if (mCheckBoxUseDifference != null) {
            mCheckBoxUseDifference.setOnCheckedChangeListener(this);
        }

        // The starting Intent must carry extras; a null bundle would fail on the getInt calls
        // below.
        Bundle bundle = getIntent().getExtras();

        bundle.getString("CoordSystemName");
        mnCoordinateTransformSeclect = bundle.getInt("ConvertType");
        mnHeightFittingSeclect = bundle.getInt("NiheType");
        // The listener is attached above, before this call, so a checked incoming value goes
        // through onCheckedChanged and sets mbUseDifference.
        mCheckBoxUseDifference.setChecked(bundle.getBoolean("UseAssign"));

        LinearLayout layoutHeightFitting = (LinearLayout) findViewById(R.id.layoutHeightFitting);
        LinearLayout layoutUseDisabledParameter = (LinearLayout) findViewById(R.id.layoutUseDisabledParameter);
        // Type 0 shows height fitting and hides the disabled-parameter section. Type 1 shows both,
        // and type 2 hides both. Any other value leaves the layout's own visibility.
        if (mnCoordinateTransformSeclect == 0) {
            if (layoutUseDisabledParameter != null) {
                layoutUseDisabledParameter.setVisibility(View.GONE);
            }

            if (layoutHeightFitting != null) {
                layoutHeightFitting.setVisibility(View.VISIBLE);
            }
        }

        if (mnCoordinateTransformSeclect == 1) {
            if (layoutUseDisabledParameter != null) {
                layoutUseDisabledParameter.setVisibility(View.VISIBLE);
            }

            if (layoutHeightFitting != null) {
                layoutHeightFitting.setVisibility(View.VISIBLE);
            }
        }

        if (mnCoordinateTransformSeclect == 2) {
            if (layoutUseDisabledParameter != null) {
                layoutUseDisabledParameter.setVisibility(View.GONE);
            }

            if (layoutHeightFitting != null) {
                layoutHeightFitting.setVisibility(View.GONE);
            }
        }

        EditText editTextLeve = (EditText) findViewById(R.id.EditTextCoordinateLeavel);
        // Both limits are written with CommonFunction.stringFormat in the English locale, so the
        // decimal point is '.'.
        editTextLeve.setText(String.format(Locale.ENGLISH, CommonFunction.stringFormat, bundle.getDouble("LimitV")));

        setControlTxt(R.id.EditTextCoordinateHeight, String.format(Locale.ENGLISH, CommonFunction.stringFormat, bundle.getDouble("LimitH")));

        // Puts the cursor at the end of the level text.
        editTextLeve.setSelection(editTextLeve.getText().length());

        mtextViewCoordTransform = (Spinner) this.findViewById(R.id.textViewCoordTransform);
        ArrayAdapter coordAdapter = new ArrayAdapter(this, R.layout.skin_simple_spinner_left_item, mCoordTransform);
        mtextViewCoordTransform.setAdapter(coordAdapter);
        // Stores the new position and passes it to setLimitState. It then repeats the three
        // visibility cases by comparing the selected text with the resource strings, so positions
        // 0, 1 and 2 act as in the index checks above.
        mtextViewCoordTransform.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                mnCoordinateTransformSeclect = arg2;
                // Both spinners pass the transform type to setLimitState, so the stored state
                // always follows the transform type.
                ProgramConfigWrapper.GetInstance(null).setLimitState(arg2);

                LinearLayout layoutHeightFitting = (LinearLayout) findViewById(R.id.layoutHeightFitting);
                LinearLayout layoutUseDisabledParameter = (LinearLayout) findViewById(R.id.layoutUseDisabledParameter);
                String tempStr = getResources().getString(R.string.CountToolTransformParameterSettingStringOne);
                if (tempStr.equals(mCoordTransform.get(arg2))) {
                    if (layoutUseDisabledParameter != null) {
                        layoutUseDisabledParameter.setVisibility(View.GONE);
                    }

                    if (layoutHeightFitting != null) {
                        layoutHeightFitting.setVisibility(View.VISIBLE);
                    }
                } else if (getResources().getString(R.string.CountToolTransformParameterSettingStringTwo).equals(mCoordTransform.get(arg2))) {
                    if (layoutUseDisabledParameter != null) {
                        layoutUseDisabledParameter.setVisibility(View.VISIBLE);
                    }

                    if (layoutHeightFitting != null) {
                        layoutHeightFitting.setVisibility(View.VISIBLE);
                    }

                } else if (getResources().getString(R.string.CountToolTransformParameterSettingSringSeven).equals(mCoordTransform.get(arg2))) {
                    if (layoutUseDisabledParameter != null) {
                        layoutUseDisabledParameter.setVisibility(View.GONE);
                    }

                    if (layoutHeightFitting != null) {
                        layoutHeightFitting.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mtextViewHeightFitting = (Spinner) this.findViewById(R.id.textViewHeightFitting);
        ArrayAdapter heightAdapter = new ArrayAdapter(this, R.layout.skin_simple_spinner_left_item, mHeightFitting);
        mtextViewHeightFitting.setAdapter(heightAdapter);
        mtextViewHeightFitting.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                mnHeightFittingSeclect = arg2;

                ProgramConfigWrapper.GetInstance(null).setLimitState(mnCoordinateTransformSeclect);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Restores the incoming positions after both listeners are attached; negative values are
        // skipped.
        if (mnCoordinateTransformSeclect <= mCoordTransform.size()) {
            if (mnCoordinateTransformSeclect >= 0) {
                mtextViewCoordTransform.setSelection(mnCoordinateTransformSeclect, true);
            }
        }

        if (mnHeightFittingSeclect <= mHeightFitting.size()) {
            if (mnHeightFittingSeclect >= 0) {
                mtextViewHeightFitting.setSelection(mnHeightFittingSeclect, true);
            }
        }

        // Closes without calling FinishDefaultTransformParameter, so no result is set.
        View tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.checkBoxUseDifference) {
            mbUseDifference = isChecked;
        }
    }

    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.btComplete) {
            FinishDefaultTransformParameter();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A colour of 0 makes the window background fully transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.skin_layout_tool_calculate_transform_parameter_setting);

        // A tap on the content root outside the child controls closes the screen without a result.
        View ll_count_parm = findViewById(android.R.id.content);
        ll_count_parm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initData must run first because initUI builds its spinner adapters from the lists it
        // fills.
        initData();
        initUI();
    }
}
