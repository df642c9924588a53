/*
 * Single-line edit text for distances in the current distance unit. initData picks the IME action,
 * the input type and numeric range by unit, and an initial formatted zero. On focus loss, or when
 * the soft keyboard hides while this field has focus, the text is parsed and formatted again with
 * ControlGlobalConstant. While typing, numbers above max or below min are replaced by that bound.
 * The attribute constructors read nextStep before initData, then reset the range from the min and
 * max attributes.
 */
package com.peldeno.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.caculate.BaseCalculateManager;

import java.text.NumberFormat;
import java.util.Locale;

public class SkinCustomDistanceEditext extends BaseEditText {
    private boolean nextStep = false;
    /**
     * Set only when the context is an Activity; without it, no keyboard listener is installed.
     */
    private Activity bindActivity;

    public SkinCustomDistanceEditext(Context context) {
        super(context);
        if (context instanceof Activity) {
            bindActivity = (Activity) context;
        }
        initData();
    }

    @SuppressLint("WrongConstant")
    private void buidListener() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Parses whatever was typed with StringToDouble1, writes it back through
                    // showDistanceText and puts the cursor at the end.
                    setText(ControlGlobalConstant.showDistanceText(ControlGlobalConstant.StringToDouble1(getText().toString())));
                    setSelection(getText().toString().length());
                }
            }
        });
        if (bindActivity != null) {
            setKeyBoardListener(bindActivity);
        }
    }

    @SuppressLint("WrongConstant")
    private void initData() {
        // Skipped in the layout editor, so none of this setup runs in previews.
        if (isInEditMode()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setShowSoftInputOnFocus exists from API 21 onward, so below that the config flag is
            // not applied.
            setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus());
        }
        setSelectAllOnFocus(true);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSelection(0, getText().toString().length());
                }
            }
        });

        // nextStep must already be set here, which is why the attribute constructors read it
        // before calling initData; the one-argument constructor leaves it false and gets Done.
        if (nextStep) {
            setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        } else {
            setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
        }
        // Units 3 and 4 take free text and get no range here; every other unit takes signed
        // decimals limited to ±99999999.999 metres converted into that unit.
        if (ControlGlobalConstant.p.DistanceUnit == 3 || ControlGlobalConstant.p.DistanceUnit == 4) {
            setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            setRegion(BaseCalculateManager.getInstance().MeterToOther(-99999999.999, ControlGlobalConstant.p.DistanceUnit), BaseCalculateManager.getInstance().MeterToOther(99999999.999, ControlGlobalConstant.p.DistanceUnit));
        }
        setText(ControlGlobalConstant.showDistanceText(0.0));
        setSingleLine();
        buidListener();
    }

    private double min;
    private double max;

    public void setRegion(double min, double max) {
        this.min = min;
        this.max = max;
        // Each call adds another listener, but all of them read the current min and max fields, so
        // the latest region applies.
        addTextChangedListener(new SimpleTexChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start < 0) {
                    return;
                }
                try {
                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                    nf.setGroupingUsed(false);
                    // Text that is not yet a complete number, such as "" or "-", throws here and
                    // is left as typed.
                    double myNumber = Double.parseDouble(s.toString());
                    if (myNumber > SkinCustomDistanceEditext.this.max){
                        // US locale without grouping gives a dot decimal point and no separators,
                        // so the clamped text parses again; e.g. max 99999999 with 123456789 typed
                        // gives "99999999". setText fires this listener again, but the bound lies
                        // within range, so it stops there.
                        String controlText = nf.format(SkinCustomDistanceEditext.this.max);
                        SkinCustomDistanceEditext.this.setText(controlText);
                        return;
                    }
                    if (myNumber < SkinCustomDistanceEditext.this.min){
                        String controlText = nf.format(SkinCustomDistanceEditext.this.min);
                        SkinCustomDistanceEditext.this.setText(controlText);
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public SkinCustomDistanceEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            bindActivity = (Activity) context;
        }
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SkinCustomDistanceEditext);
        nextStep = t.getBoolean(R.styleable.SkinCustomDistanceEditext_nextStep, false);
        initData();
        // The attribute defaults of ±99999999 replace the unit-converted range set in initData,
        // including for text units 3 and 4.
        min = t.getFloat(R.styleable.SkinCustomDistanceEditext_min, -99999999F);
        max = t.getFloat(R.styleable.SkinCustomDistanceEditext_max, 99999999F);
        setRegion(min, max);
        t.recycle();
    }

    public SkinCustomDistanceEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            bindActivity = (Activity) context;
        }
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SkinCustomDistanceEditext);
        nextStep = t.getBoolean(R.styleable.SkinCustomDistanceEditext_nextStep, false);
        initData();
        min = t.getFloat(R.styleable.SkinCustomDistanceEditext_min, -99999999F);
        max = t.getFloat(R.styleable.SkinCustomDistanceEditext_max, 99999999F);
        setRegion(min, max);
        t.recycle();
    }

    private void setKeyBoardListener(Activity activity) {
        KeyboardChangeListner listener = new KeyboardChangeListner(activity);
        listener.setKeyboardListner(isShow -> {
            if (isShow) {
                //软键盘正显示
                return;
            } else {
                //软键盘隐藏
                if (hasFocus() && hasWindowFocus()) {
                    // Formats again only if this field still has focus in a focused window, so
                    // hiding the keyboard from another field or screen leaves this text as it is.
                    setText(ControlGlobalConstant.showDistanceText(ControlGlobalConstant.StringToDouble1(getText().toString())));
                }
            }
        });
    }
}
