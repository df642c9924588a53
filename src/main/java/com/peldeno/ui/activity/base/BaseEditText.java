/*
 * An edit text whose views, once attached, listen on EventBus for soft-input change events and
 * apply a stored setting that decides whether focus opens the on-screen keyboard.
 * configDistanceInput picks the allowed input type from the global distance-unit setting. For
 * units 3 and 4 it also adds a text watcher that inspects each edit. Before the input method sees
 * it, a pound key press is handed to the key-function manager.
 */
package com.peldeno.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.keyFunc.SoftInputFunc;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.KeyBoardUtil;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context)
    {
        super(context);
    }

    /**
     * This is the constructor used when inflating from XML, and it is the only one whose views
     * register with EventBus, on attach. Views built with the other constructors never receive
     * OnSoftInputChangedEvent.
     */
    public BaseEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        listensForSoftInput = true;
    }

    /**
     * Set only by the two-argument constructor and read on attach to decide whether to subscribe.
     */
    private boolean listensForSoftInput;
    /**
     * Keeps repeated attaches from registering twice; cleared on detach so a later attach
     * registers again.
     */
    private boolean softInputRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(listensForSoftInput && !softInputRegistered)
        {
            EventBus.getDefault().register(this);
            softInputRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs for every instance, whichever constructor built it, and clears the flag before the
        // parent detach logic runs.
        EventBus.getDefault().unregister(this);
        softInputRegistered = false;
        super.onDetachedFromWindow();
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void configDistanceInput()
    {
        // Units 3 and 4 get plain digit input plus the watcher; every other unit also allows a
        // sign and a decimal point.
        if(ControlGlobalConstant.p.DistanceUnit == 3 || ControlGlobalConstant.p.DistanceUnit == 4)
        {
            this.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.addTextChangedListener(texChangeListener);
        }else
        {
            this.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED
                                    |InputType.TYPE_NUMBER_FLAG_DECIMAL
                                    |InputType.TYPE_CLASS_NUMBER);
        }
    }

    private SimpleTexChangeListener texChangeListener = new SimpleTexChangeListener()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            Log.e("bao", "s=" + s + " start=" + start + " before=" + before + " count=" + count);
            // Empty text is replaced by the formatted zero distance and recorded in
            // lastTextString; that setText call fires this watcher again with non-empty text.
            if(TextUtils.isEmpty(s))
            {
                setText(ControlGlobalConstant.showDistanceText(0d));
                lastTextString = getText().toString();
                return;
            }

            // Splits on a literal dot, so "1.2.3" gives three parts, meaning the text holds two
            // dots.
            String[] texts = s.toString().split("\\.");

            int dot1Index = s.toString().indexOf(".");
            int dot2Index = s.toString().lastIndexOf(".");
            int currPosition = getSelectionStart();
            Log.e("bao", "currPosition=" + currPosition  + " dot1Index=" + dot1Index + " dot2Index=" + dot2Index);
            // With the caret at position 0 there is no character before it to inspect.
            if(currPosition < 1)
            {
                return;
            }

            char lastChar = getText().charAt(currPosition - 1);
            char currChar = s.charAt(currPosition - 1);
            if(".".equals(lastChar))
            {

            }


            if(texts.length == 3)//已经存在2个点，错误
            {
                if(texts[0].length() < texts[1].length())
                {

                }
            }
        }
    };

    private String lastTextString;

    /**
     * Runs on the main thread for each soft-input event, and only on API 21 and above, where
     * setShowSoftInputOnFocus exists. It applies the stored flag. Then it hides the keyboard if
     * input is now disabled and the keyboard is showing, which is checked only when the context is
     * an Activity. Otherwise it shows the keyboard if input is enabled and this view has focus.
     */
    public void onEventMainThread(SoftInputFunc.OnSoftInputChangedEvent event)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            boolean canEnable = ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus();
            this.setShowSoftInputOnFocus(canEnable);
            if((getContext() instanceof Activity)
                    && !canEnable
                    && KeyBoardUtil.isKeyBoardShowing((Activity)getContext()))
            {
                KeyBoardUtil.hideKeyBoard(getContext(), this);
            }else if(canEnable && this.hasFocus())
            {
                KeyBoardUtil.showKeyBoard(getContext(), this);
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the down event of the pound key is diverted; the manager's return value decides
        // whether it is consumed, and every other event takes default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_POUND)
        {
            return KeyFuncManager.getInstance(getContext().getApplicationContext()).responseKeyEvent(keyCode);
        }
        return super.onKeyPreIme(keyCode, event);
    }

}
