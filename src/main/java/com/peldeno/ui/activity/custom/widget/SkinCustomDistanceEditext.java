/*
 * A single-line distance input field that shows values through the app's distance formatting and,
 * for most distance units, keeps typed numbers within a range. Construction reads the nextStep
 * attribute, then initData picks the IME action, input type and range, sets a zero starting text
 * and calls buidListener. Text is normalised in two places: when focus leaves, and when the soft
 * keyboard hides while the field still has focus. Both places parse the text with StringToDouble1
 * and rewrite it with showDistanceText. The range lives in min and max, which the text watcher
 * added by setRegion reads on every change.
 */
package com.peldeno.ui.activity.custom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.BaseEditText;
import com.peldeno.ui.weight.KeyboardChangeListner;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.caculate.BaseCalculateManager;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.text.NumberFormat;
import java.util.Locale;

public class SkinCustomDistanceEditext extends BaseEditText {
    private String mstrLastString = "";
    /**
     * Picks Next instead of Done as the IME action; it comes from the nextStep attribute and stays
     * false when the field is built from code alone.
     */
    private boolean nextStep =false;
    /**
     * Clamp bounds in the current display unit, set by setRegion and read by its text watcher each
     * time the text changes.
     */
    private double min,max;
    /**
     * Only set when the context is an Activity; without it no keyboard-hide listener is attached.
     */
    private Activity bindActivity;
    public SkinCustomDistanceEditext(Context context) {
        super(context);

        if(context instanceof Activity){
            bindActivity = (Activity)context;
        }
        initData();
    }
    public SkinCustomDistanceEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(context instanceof Activity){
            bindActivity = (Activity)context;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinCustomDistanceEditext);
        // Must be read before initData runs, because initData uses it to choose the IME action.
        nextStep = typedArray.getBoolean(R.styleable.SkinCustomDistanceEditext_nextStep,false);
        typedArray.recycle();
        initData();
    }
    public SkinCustomDistanceEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(context instanceof Activity){
            bindActivity = (Activity)context;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinCustomDistanceEditext);
        nextStep = typedArray.getBoolean(R.styleable.SkinCustomDistanceEditext_nextStep,false);
        typedArray.recycle();
        initData();
    }
    private void initData(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus());
        }
        this.setSelectAllOnFocus(true);
        this.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
               SkinCustomDistanceEditext.this.setSelection(0,SkinCustomDistanceEditext.this.getText().toString().length());
            }
        });

        if(nextStep)
        {
            this.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_NEXT);
        }
        else
        {
            this.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN|EditorInfo.IME_ACTION_DONE);
        }
        // Units 3 and 4 take free text with no range check; every other unit takes signed decimals
        // clamped to plus or minus 99999999.999 metres, converted into that unit.
        if(ControlGlobalConstant.p.DistanceUnit == 3 || ControlGlobalConstant.p.DistanceUnit == 4){
            this.setInputType(InputType.TYPE_CLASS_TEXT);
        }else {
            this.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL |InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            this.setRegion(BaseCalculateManager.getInstance().MeterToOther(-99999999.999,ControlGlobalConstant.p.DistanceUnit), BaseCalculateManager.getInstance().MeterToOther(99999999.999,ControlGlobalConstant.p.DistanceUnit));
        }
        this.setText(ControlGlobalConstant.showDistanceText(0.0));
        this.setSingleLine();
        buidListener();
    }
    private void buidListener(){

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the text is parsed and reformatted, then the cursor moves to
                // the end of the new text.
                if(!hasFocus) {
                    String strTemp = getText().toString();
                    SkinCustomDistanceEditext.this.setText(ControlGlobalConstant.showDistanceText(ControlGlobalConstant.StringToDouble1(strTemp)));
                    SkinCustomDistanceEditext.this.setSelection(SkinCustomDistanceEditext.this.getText().toString().length());
                }
            }
        });
        if(bindActivity != null){
            setKeyBoardListener(bindActivity);
        }

    }

    public void setRegion(double start,double end){
        min = start;
        max = end;
        this.addTextChangedListener(new SimpleTexChangeListener() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(start>=0){
                    try {
                        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                        nf.setGroupingUsed(false);
                        // Partial input such as a lone minus sign or an empty field throws
                        // NumberFormatException, which is caught, so the text is left as typed.
                        double value = Double.parseDouble(s.toString());
                        // An out-of-range value is replaced by the bound, formatted in US style
                        // without grouping so that it parses back: with max 1000, typing 1500
                        // gives "1000". The setText call re-enters this watcher, but the new value
                        // equals the bound, so nothing changes again.
                        if(value > max){
                            s = nf.format(max);
                            SkinCustomDistanceEditext.this.setText(s);
                        }else if(value < min){
                            s = nf.format(min);
                            SkinCustomDistanceEditext.this.setText(s);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
        });

    }
    /**
     * 设置键盘显示或隐藏的监听
     */
    private void setKeyBoardListener(Activity activity){
        KeyboardChangeListner listner = new KeyboardChangeListner(activity);
        listner.setKeyboardListner(new KeyboardChangeListner.KeyboardListner() {
            @Override
            public void onKeyboardChange(boolean isShow) {
                // Hiding the keyboard while the field keeps focus fires no focus change, so the
                // same reformatting as on focus loss is applied here.
                if(!isShow){
                    if(SkinCustomDistanceEditext.this.hasFocus() && SkinCustomDistanceEditext.this.hasWindowFocus()){
                        String strTemp = SkinCustomDistanceEditext.this.getText().toString();
                        SkinCustomDistanceEditext.this.setText(ControlGlobalConstant.showDistanceText(ControlGlobalConstant.StringToDouble1(strTemp)));
                    }
                }
            }
        });
    }
}
