/*
 * Builds a reusable code entry row: an edit text plus an icon that opens a PointCodeSelectWindow
 * anchored to the row, and a code picked there is written into the edit text. Callers read and
 * write the text through getCode and setCode and can attach TextWatchers to it. When quick code is
 * enabled in ProgramConfigWrapper, updateJCodeToCode treats an all-digit entry as a JCode and
 * replaces it with column 1 of the first matching CodeTable row.
 */
package com.peldeno.dialog;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.PointCodeSelectWindow;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.peldeno.blockplugin.Implementer.database.SurveyManager;

public class BaseCodeSelectView extends FrameLayout {
    private View llCode, ivCode;

    EditText etCode;

    public BaseCodeSelectView(Context context) {
        super(context);
        // addCodeView must run before initView, because the findViewById lookups there search the
        // child inflated here.
        addCodeView(context);
        initView();
    }

    public BaseCodeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addCodeView(context);
        initView();
    }

    private void addCodeView(Context context) {
        // Inflated with a null parent, so the layout's root params are dropped and addView applies
        // default FrameLayout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.base_view_select, null);
        addView(view);
    }

    private void initView() {
        llCode = findViewById(R.id.llCode);
        etCode = (EditText) findViewById(R.id.etCode);
        ivCode = findViewById(R.id.ivCode);

        ivCode.setOnClickListener(v -> {
            PointCodeSelectWindow window = new PointCodeSelectWindow(getContext(), new PointCodeSelectWindow.OnCodeSelectListener() {
                @Override
                public void onCodeSelected(String code) {
                    etCode.setText(code);
                }
            });
            window.show(llCode);
        });
    }

    public String getCode() {
        return etCode.getText().toString();
    }

    public void addCodeChangedListener(TextWatcher textWatcher) {
        etCode.addTextChangedListener(textWatcher);
    }

    public void setCode(String code) {
        etCode.setText(code);
    }

    // Replaces a numeric quick code with the matching code from the code table.
    public void updateJCodeToCode() {
        if(!ProgramConfigWrapper.GetInstance(getContext()).isEnableQuickCode()){
            return;
        }

        String inputText = etCode.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        // With matches() the whole text must be digits; "123" passes and "12a" does not, and empty
        // text has already returned above.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(inputText);
        if (isNum.matches()) {
            // The digits go into the SQL unquoted, so input "123" gives: select * from CodeTable
            // where (JCode like 123).
            String selectSql = String.format("select * from %s where (%s like %s)"
                    , "CodeTable"
                    , "JCode", inputText);
            Cursor cursor;

            cursor = SurveyManager.InstanceManger(getContext()).getCodeDao().getDatabaseConnection()
                    .rawQuery(selectSql, null);
            // Only the first row is used; with no match the typed text is left unchanged.
            if (cursor.moveToNext()) {
                // Column 1 of select * depends on the table's column order.
                String code = cursor.getString(1);
                etCode.setText(code);
            }
            cursor.close();
        }
    }
}
