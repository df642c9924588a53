/*
 * A plain single-line text field that selects all its text on focus and offers Done as its IME
 * action. It shows the soft keyboard on focus only as the program configuration allows, and each
 * constructor applies these settings through initData.
 */
package com.peldeno.ui.activity.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.peldeno.ui.activity.base.BaseEditText;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class SkinCustomEditext extends BaseEditText {
    public SkinCustomEditext(Context context) {
        super(context);
        initData();
    }
    public SkinCustomEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }
    public SkinCustomEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initData(){
        this.setSelectAllOnFocus(true);
        // The no-fullscreen flag keeps the input method from switching to its fullscreen editing
        // mode while this field is edited.
        this.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_DONE);
        setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus());
        this.setSingleLine();
    }
}
