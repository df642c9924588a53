/*
 * EditText that can limit input by a distance mode, keeps on-focus soft keyboard display in step
 * with a stored setting when a bus event arrives, and hands the pound key to a key-function
 * manager before the IME sees it. Registration with the default EventBus is made on attach and
 * ends on detach.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.KeyBoardUtil;
import com.peldeno.utils.SimpleTexChangeListener;
import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.keyFunc.SoftInputFunc;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import de.greenrobot.event.EventBus;

public class BaseEditText  extends EditText {
    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only fields built with this two-argument constructor subscribe to EventBus, on attach;
        // onDetachedFromWindow unregisters.
        listensForSoftInput = true;
    }

    private boolean listensForSoftInput;
    /**
     * Guards against registering twice if onAttachedToWindow runs again before a detach.
     */
    private boolean softInputRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listensForSoftInput && !softInputRegistered) {
            EventBus.getDefault().register(this);
            softInputRegistered = true;
        }
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String lastTextString;

    /**
     * Added only in distance modes 3 and 4. When the text becomes empty it writes back the
     * formatted zero distance and stores the resulting text in lastTextString.
     */
    private SimpleTexChangeListener texChangeListener = new SimpleTexChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("bao", "s=" + s + " start=" + start + " before=" + before + " count=" + count);
            if (TextUtils.isEmpty(s)) {
                setText(ControlGlobalConstant.showDistanceText(0.0));
                lastTextString = getText().toString();
                return;
            }
            // Splitting on the escaped dot yields the parts around each decimal point; three parts
            // mean the text holds at least two dots.
            String[] splitText = s.toString().split("\\.");
            int dot1Index = s.toString().indexOf(".");
            int dot2Index = s.toString().lastIndexOf(".");
            int currPosition = getSelectionStart();
            Log.e("bao", "currPosition=" + currPosition + " dot1Index=" + dot1Index + " dot2Index=" + dot2Index);
            // Returns when the cursor is at the start, since the lines below read the character
            // just before it.
            if (currPosition < 1) {
                return;
            }
            char lastText = getText().charAt(currPosition-1);
            s.charAt(currPosition-1);
            if(".".equals(lastText)){
            }
            if(splitText.length ==3){
                int distance = splitText[0].length();
            }
        }
    };

    public void configDistanceInput(){
        //   配置距离输入模式
        int distanceMode = ControlGlobalConstant.p.DistanceUnit;
        // Modes 3 and 4 accept digits only, with no decimal point or sign, and attach the text
        // listener; 0, 1, 2 and any other value accept signed decimals.
        switch (distanceMode) {
            case 3:
                //特殊处理
                setInputType(InputType.TYPE_CLASS_NUMBER);
                addTextChangedListener(texChangeListener);
                break;
            case 4:
                //特殊处理
                setInputType(InputType.TYPE_CLASS_NUMBER);
                addTextChangedListener(texChangeListener);
                break;
            case 0:
            case 1:
            case 2:
            default:
                setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // Clearing the flag lets a later attach register again.
        softInputRegistered = false;
        super.onDetachedFromWindow();
    }

    /**
     * Called on the main thread for each soft-input change event, following EventBus's
     * onEventMainThread naming. On Lollipop and later it applies the stored setting to
     * showSoftInputOnFocus, then hides an open keyboard when the setting is off, or shows it when
     * the setting is on and this field has focus; below Lollipop it does nothing.
     */
    public void onEventMainThread(SoftInputFunc.OnSoftInputChangedEvent onSoftInputChangedEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean bSoftInputSet = ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus();
            setShowSoftInputOnFocus(bSoftInputSet);
            // The hide path needs an Activity context to check whether the keyboard is showing;
            // with any other context it falls through to the show check.
            if (getContext() instanceof Activity && !bSoftInputSet && KeyBoardUtil.isKeyBoardShowing((Activity) getContext())) {
                KeyBoardUtil.hideKeyBoard(getContext(), this);
            } else if (bSoftInputSet && hasFocus()) {
                KeyBoardUtil.showKeyBoard(getContext(), this);
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the pound key's down event is handed to KeyFuncManager, and its result is returned,
        // so a true result keeps the IME and this field from handling it; the up event and other
        // keys take the normal path.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_POUND) {
                return KeyFuncManager.getInstance(getContext().getApplicationContext()).responseKeyEvent(keyCode);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
