/*
 * An EditText built on BaseEditText that reports "editing done" through OnPressEnterOrBackKey on
 * the IME Done action, on back key release, on focus loss, and, after setActivity, when the
 * keyboard hides. Separately, text changes that differ from mstrLastString go to
 * OnFinishComposingListener with the view id. setting() takes the soft-input behaviour from the
 * program config and the input type from the distance unit, and selects all text on each touch
 * release. removeLayoutChange detaches the keyboard observer that setActivity created.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class CustomEditText extends BaseEditText {
    /**
     * Nothing in this class assigns it, so every comparison below is against the empty string.
     */
    private String mstrLastString = "";
    private Context mContext = null;
    private Activity activity=null;
    private KeyboardChangeListner keyboardChangeListner=null;
    private CustomEditText.OnFinishComposingListener mFinishComposingListener = null;

    public CustomEditText(Context context) {
        super(context);
        setting();
        buidListener();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setting();
        buidListener();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setting();
        buidListener();
    }

    private void buidListener(){
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, a change from "" to "5" calls finishComposing(getId()), while
                // clearing the field back to "" makes no call.
                if (s.toString().compareTo(mstrLastString) != 0) {
                    if (mFinishComposingListener != null) {
                        mFinishComposingListener.finishComposing(getId());
                    }
                }
            }
        });
        this.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Done with non-empty text calls the key callback and moves the cursor to the end.
                // Returning false lets the default Done handling run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mstrLastString.compareTo(v.getText().toString()) != 0) {
                        // 处理事件
                        if (mKeyevent != null) {
                            mKeyevent.onEditTextKeyEvent(v);
                            setSelection(v.getText().toString().length());
                        }
                    }
                }
                return false;
            }
        });
        this.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mstrLastString.compareTo(getText().toString()) != 0) {
                        // 处理事件
                        if (mKeyevent != null) {
                            mKeyevent.onEditTextKeyEvent(v);
                            setSelection(getText().toString().length());
                        }
                    }
                }
                // Only the up event of a back press calls the callback. Returning false lets back
                // continue.
                return false;
            }
        });
        this.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the Done and back paths, losing focus calls the callback even when the
                // text is empty.
                if(!hasFocus){
                    if (mKeyevent != null) {
                        mKeyevent.onEditTextKeyEvent(v);
                        setSelection(getText().toString().length());
                    }
                }
            }
        });

    }
    private void setting(){
        // Whether focus pops up the soft keyboard comes from the program config.
        this.setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus());
        setFitsSystemWindows(false);
        try {
            // Distance unit values 3 and 4 get plain text input; any other value gets signed
            // decimal numbers. If reading the setting throws, the exception is printed and the
            // input type stays as it was.
            if (ControlGlobalConstant.p.DistanceUnit == 3
                    || ControlGlobalConstant.p.DistanceUnit == 4) {
                this.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the Done action and turns off the full-screen extract editor in landscape.
        this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch release selects all the text. Returning false lets the normal touch
                // handling go on.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setSelectAllOnFocus(true);
                    setSelection(0, getText().toString().length());
                }
                return false;
            }
        });
    }
    /**
     * Does anything only after setActivity has created a keyboard listener.
     */
    public void removeLayoutChange(){
        if(keyboardChangeListner!=null){
            keyboardChangeListner.removeTreeObserver();
        }
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
        // Each call builds a new KeyboardChangeListner, and only the newest one is kept for
        // removeLayoutChange.
        keyboardChangeListner=new KeyboardChangeListner(activity);
        keyboardChangeListner.setKeyboardListner(new KeyboardChangeListner.KeyboardListner() {
            @Override
            public void onKeyboardChange(boolean isShow) {
                // Looks itself up by its own id. The callback fires only when the keyboard hides,
                // a key callback is set, and this view holds both focus and window focus.
                View v = findViewById(getId());
                if (!isShow && mKeyevent != null && v != null) {
                    if(v.hasFocus()&&v.hasWindowFocus()){
                        EditText et = (EditText) v;
                        mKeyevent.onEditTextKeyEvent(v);
                        setSelection(et.getText().toString().length());
                    }
                }
            }
        });
    }
    private OnPressEnterOrBackKey mKeyevent = null;

    public interface OnPressEnterOrBackKey {
        void onEditTextKeyEvent(View v);
    }

    public void setKeyEvent(OnPressEnterOrBackKey keyEvent) {
        mKeyevent = keyEvent;
    }

    public void setOnFinishComposingListener(
            OnFinishComposingListener finishComposingListener) {
        mFinishComposingListener = finishComposingListener;
    }

    public interface OnFinishComposingListener {
        void finishComposing(int id);
    }
}
