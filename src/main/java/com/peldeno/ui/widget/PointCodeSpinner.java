/*
 * A deprecated spinner that fills itself with the "Code" values from "CodeTable" and copies each
 * chosen code into a bound EditText. Calling bindEditText again reloads the codes and replaces
 * both the adapter and the selection listener.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;
import com.peldeno.custombasicui.R;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.attributes.AttributesRow;

@Deprecated
public class PointCodeSpinner extends AppCompatSpinner {

    /**
     * Kept for the database lookup and for building the ArrayAdapter in bindEditText.
     */
    private Context context;

    public PointCodeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 将编码下拉框动态绑定到编码输入框
     *
     * @param editText 编码输入框
     */
    public void bindEditText(EditText editText) {
        List<String> data = new ArrayList<>();
        // A null result is treated as no rows. A null Code is added as a null entry.
        List<AttributesRow> pointsList = SurveyManager.InstanceManger(context.getApplicationContext()).getAllPoint("CodeTable");
        if(pointsList == null)
            pointsList = new ArrayList<>();
        for(int i = 0;i < pointsList.size();i++){
            AttributesRow attributesRow = pointsList.get(i);
            String code = (String) attributesRow.getValue("Code");
            data.add(code);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.skin_calculate_activity_unit_conversion_spinner_item, data);
        setAdapter(adapter);

        setOnItemSelectedListener(new OnItemSelectedListener() {
            // A Spinner also reports its initial selection once after binding. That report is no
            // user choice, so it leaves a code the field already holds.
            private boolean initialSelection = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: if the field already holds "TREE" when the spinner reports position 0
                // at bind time, "TREE" stays. If the field is empty, the first code is written
                // into it. Every later selection overwrites the field.
                if (editText != null && !(initialSelection && editText.length() > 0)) {
                    editText.setText(data.get(position));
                }
                initialSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
