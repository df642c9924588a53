/*
 * Single-line edit text that selects all of its content on focus, offers a Done action without a
 * fullscreen keyboard, and opens the soft keyboard on focus only as the program config allows;
 * every constructor applies the same setup through initData.
 */
package com.peldeno.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.garnovex.basiccommon.ProgramConfigWrapper;

public class SkinCustomEditext extends BaseEditText {

    public SkinCustomEditext(Context context) {
        super(context);
        initData();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initData() {
        setSelectAllOnFocus(true);
        setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
        setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus());
        setSingleLine();
    }

    public SkinCustomEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public SkinCustomEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }
}
