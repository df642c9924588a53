/*
 * Numeric input field that checks and reshapes what the user types according to a NumberType mode:
 * plain numbers, angle values, or DUFENMIAO_ANGLE, where text is kept inside a fixed template.
 * Every keystroke reaches onTextChanged, which hands it to the handle* method for the current
 * mode. Losing focus, or the soft keyboard hiding, runs the matching check* method instead. The
 * handlers rewrite the text through setText or the Editable, which fires onTextChanged again, so
 * isRunning and mLastChangedString are shared guards against handling those rewrites twice.
 * Template editing needs SetShowString first, and only the AttributeSet constructor calls it.
 */
package com.peldeno.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CustomEditTextForNumeral extends BaseEditText implements TextWatcher {

    /**
     * Every non-digit character of the template passed to SetShowString, in order and with
     * repeats. A typed digit landing just before one of these jumps over it instead of overwriting
     * it.
     */
    private ArrayList<String> specialWord = new ArrayList<String>();

    /**
     * Template text from SetShowString. Its length bounds insertion and paste handling, and its
     * characters are put back when a character is deleted.
     */
    private String defaultString = new String();

    private Activity bindActivity;

    /**
     * Re-entry guard, set while handleDuFenMiaoAngleInput edits the text itself, so the
     * onTextChanged calls those edits fire are ignored.
     */
    private boolean isRunning = false;

    /**
     * Text the DUFENMIAO_ANGLE handler last produced or accepted. A change event whose text equals
     * it is skipped, which is how plain setText calls in that handler avoid being handled again.
     */
    private String mLastChangedString = "";

    /**
     * True once SetShowString got a non-empty template. False selects the branch that only filters
     * out unwanted characters.
     */
    private boolean mIsUseCustomFormate = false;

    /**
     * InitData overwrites this from AngleUnit, so the default has no effect after construction.
     */
    private NumberType numberType = NumberType.DUFENMIAO_ANGLE;

    /**
     * Bounds read only by handleNormalAngleInput. setMinAngle and setMaxAngle pass new values
     * through stringToTransAngle before storing them.
     */
    private double minAngle = -360;

    private double maxAngle = 360;

    /**
     * Characters the DigitsKeyListener accepts in DUFENMIAO_ANGLE mode: signs, digits, the point
     * and the three angle marks.
     */
    private String dataID = "+-0123456789.°′″";

    public enum NumberType {
        NORMAL,// 普通数值
        NORMAL_ANGLE,// 90.0000
        DUFENMIAO_ANGLE
    }

    /**
     * When true, checkNormalAngleInput formats with showAngleforDif rather than showAngleText.
     */
    private boolean normalAngleShowDif = false;

    /**
     * Does not call SetShowString, so an instance built this way edits in the filtering branch of
     * handleDuFenMiaoAngleInput until a template is given.
     */
    public CustomEditTextForNumeral(Context context) {
        super(context);

        InitData();

        if (context instanceof Activity) {
            bindActivity = (Activity) context;

            setKeyBoardListener(bindActivity);
        }
    }

    /**
     * SetShowString runs after InitData has attached the TextWatcher. It stores the template in
     * mLastChangedString before calling setText, so the handler skips that first change.
     */
    public CustomEditTextForNumeral(Context context, AttributeSet attrs) {
        super(context, attrs);

        InitData();

        if (context instanceof Activity) {
            bindActivity = (Activity) context;

            setKeyBoardListener(bindActivity);
        }

        SetShowString(ControlGlobalConstant.textDegreeShow());
    }

    private void InitData() {
        // setShowSoftInputOnFocus exists only from API 21, hence the version check; whether the
        // keyboard pops up on focus comes from the program configuration.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(ProgramConfigWrapper.GetInstance(getContext()).getSoftInputOnFocus());
        }

        setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN);

        // When AngleUnit is not 3, angle mode uses the system signed-decimal keyboard. Otherwise
        // the mode is DUFENMIAO_ANGLE, with a key listener that accepts exactly the characters in
        // dataID while reporting a signed-decimal type to the input method.
        if (ControlGlobalConstant.p.AngleUnit != 3) {
            numberType = NumberType.NORMAL_ANGLE;
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            numberType = NumberType.DUFENMIAO_ANGLE;
            setInputType(InputType.TYPE_CLASS_NUMBER);
            setKeyListener(new DigitsKeyListener() {

                @Override
                protected char[] getAcceptedChars() {
                    return dataID.toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                }

            });
        }
        addTextChangedListener(this);

        // Returning false lets normal touch handling continue; this only turns on select-all for
        // focus gains.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setSelectAllOnFocus(true);
                }
                return false;
            }
        });

        // Focus loss runs the current mode's check* method, the same one that runs when the soft
        // keyboard hides.
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSelectAllOnFocus(true);
                } else {
                    if (numberType == NumberType.NORMAL) {
                        checkNormalInput();
                    } else if (numberType == NumberType.NORMAL_ANGLE) {
                        checkNormalAngleInput();
                    } else if (numberType == NumberType.DUFENMIAO_ANGLE) {
                        checkDuFenMiaoAngleInput();
                    }
                }
            }
        });

        mLastChangedString = new String();
    }

    /**
     * parseDouble only tests that the text is a plain number; valid text is then rewritten through
     * stringToTransAngle and the chosen formatter. Empty or unparseable text such as "12a" becomes
     * the formatted 0.0, with the cursor moved to the end.
     */
    private void checkNormalAngleInput() {
        String mString = getText().toString();
        try {
            Double.parseDouble(mString);

            if (normalAngleShowDif) {
                setText(ControlGlobalConstant.showAngleforDif(ControlGlobalConstant.stringToTransAngle(mString)));
            } else {
                setText(ControlGlobalConstant.showAngleText(ControlGlobalConstant.stringToTransAngle(mString)));
            }
        } catch (Exception e) {
            setText(ControlGlobalConstant.showAngleText(0.0));
            setSelection(getText().toString().length());
        }
    }

    /**
     * Acts only when the input type is one of the combinations in isNumberInput. Unparseable text,
     * including empty text, becomes the formatted distance 0.0; valid text is left as it is.
     */
    private void checkNormalInput() {
        if (isNumberInput()) {
            String mString = getText().toString();
            try {
                Double.parseDouble(mString);

            } catch (Exception e) {
                setText(ControlGlobalConstant.showDistanceText(0.0));
            }
        }
    }

    private void checkDuFenMiaoAngleInput() {
    }

    /**
     * True for four fixed combinations of the number class and the signed/decimal flags. Any other
     * value, such as plain TYPE_CLASS_NUMBER, gives false.
     */
    private boolean isNumberInput() {
        return getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                || getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                || getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
                || getInputType() == (InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Clamps the typed value to ±9.9999999999E07. Example: typing "123456789" parses to
     * 1.23456789E8, above the limit, so the text becomes "99999999.999". That setText fires this
     * method again, but the new value equals the limit and passes. Text that does not parse, like
     * "" or "-", is left alone so partial input can still be typed.
     */
    private void handleNormalInput(CharSequence s, int start, int before, int count) {
        if (isNumberInput() && start >= 0) {
            try {
                // The US locale with grouping off gives a '.' decimal point and no separators, so
                // parseDouble can read the clamped text back.
                NumberFormat df = NumberFormat.getNumberInstance(Locale.US);
                df.setGroupingUsed(false);

                double mValue = Double.parseDouble(s.toString());

                if (mValue > 9.9999999999E07) {
                    setText(df.format(9.9999999999E07));
                } else if (mValue < -9.9999999999E07) {
                    setText(df.format(-9.9999999999E07));
                }
            } catch (NumberFormatException e) {

            }
        }

    }

    /**
     * Unparseable text is treated as "0" before conversion. A converted value outside
     * minAngle..maxAngle is replaced by that bound's formatted text; in-range text is left
     * untouched.
     */
    private void handleNormalAngleInput(String mString) {
        try {
            Double.parseDouble(mString);
        } catch (Exception mE) {
            mString = "0";
        }

        double mFormatWord = ControlGlobalConstant.stringToTransAngle(mString);

        if (mFormatWord < minAngle) {
            setText(ControlGlobalConstant.showAngleText(minAngle));
            return;
        }

        if (mFormatWord > maxAngle) {
            setText(ControlGlobalConstant.showAngleText(maxAngle));
            return;
        }
    }

    // Keeps the text in the degree/minute/second template given by SetShowString
    private void handleDuFenMiaoAngleInput(CharSequence s, int start, int before, int count) {
        // isRunning covers edits made below while the flag is set. The string compare covers
        // setText calls whose text was first stored in mLastChangedString.
        if (!isRunning) {
            if (mLastChangedString != null && mLastChangedString.compareTo(getText().toString()) != 0) {
                try {
                    // Without a template, text is only filtered: digits and signs are kept, only
                    // the first '.' is kept, and everything else is dropped. Example: "12°3.4.5"
                    // becomes "123.45", and a cursor at 8 is clamped to the new length 6.
                    // mLastChangedString is filled before setText so the resulting change event is
                    // ignored.
                    if (!mIsUseCustomFormate) {
                        int mCursorPos = getSelectionStart();

                        String mString = getText().toString();
                        mLastChangedString = "";

                        boolean mIsPointUsed = false;
                        for (int i = 0; i < mString.length(); i++) {
                            char mCheckChar = mString.charAt(i);

                            if (mCheckChar >= '0' && mCheckChar <= '9') {
                                mLastChangedString += mCheckChar;
                            }

                            if (mCheckChar == '.' && !mIsPointUsed) {
                                mLastChangedString += mCheckChar;
                                mIsPointUsed = true;
                            }

                            if (mCheckChar == '+' || mCheckChar == '-') {
                                mLastChangedString += mCheckChar;
                            }
                        }

                        setText(mLastChangedString);
                        setSelection(mCursorPos > mLastChangedString.length() ? mLastChangedString.length() : mCursorPos);

                        return;
                    }

                    // Clearing the field puts back the last accepted text.
                    if (TextUtils.isEmpty(s)) {
                        setText(mLastChangedString);

                        return;
                    }

                    // Only a one-character insert (before 0, count 1) or a one-character delete
                    // (before 1, count 0) goes on to the in-place editing below.
                    if (!((before == 1 && count == 0) || (before == 0 && count == 1))) {
                        // several characters changed at once: restore the template if the length drifted too far
                        if (Math.abs(defaultString.length() - s.length()) >= 2) {
                            setText(mLastChangedString);
                        }
                        // Whatever text remains, restored or not, becomes the accepted text.
                        // Example: with a 10-character template, a paste leaving 13 characters is
                        // undone, while one leaving 11 is kept.
                        mLastChangedString = getText().toString();
                        return;
                    }

                    if (before == count) {
                        return;
                    }

                    // A deleted character is replaced by the template character at the same index,
                    // so the length never shrinks and a deleted digit reverts to the template's
                    // digit. Example: for a template "000°00′", deleting the character at index 1
                    // puts '0' back there and moves the cursor to 1.
                    if (before > count) {
                        char backspaceStr = defaultString.charAt(start);

                        isRunning = true;
                        mLastChangedString = getText().toString().substring(0, start) + String.valueOf(backspaceStr).toString() + getText().toString().substring(start);
                        setText(mLastChangedString);
                        // With start 0 the cursor is not moved.
                        if (start != 0) {
                            setSelection(start);
                        }
                        isRunning = false;

                        return;
                    }

                    // From here one character was inserted, and mCursorPos sits just after it.
                    // Typing at the end of text already longer than the template removes the new
                    // character, so the text never grows past the template.
                    int mCursorPos = getSelectionStart();
                    if (mCursorPos == getText().toString().length() && getText().toString().length() > defaultString.length()) {
                        isRunning = true;
                        getText().delete(mCursorPos - 1, mCursorPos);
                        isRunning = false;
                        return;
                    }

                    // Inserts at the very start, or with no original character after the cursor,
                    // are left as typed.
                    if (mCursorPos == 0 || mCursorPos >= s.length()) {
                        return;
                    }

                    // changeDigit is the typed character; firstChar is the original character it
                    // pushed right, which is the one it will overwrite. isRunning stays set until
                    // the end so the edits below are not handled again.
                    char changeDigit = getText().charAt(mCursorPos - 1);
                    isRunning = true;
                    char firstChar = s.charAt(mCursorPos);

                    // A digit followed by an ordinary position overwrites that position. Position
                    // checks first turn an out-of-range digit into '0' and show a warning toast.
                    if (changeDigit >= '0' && changeDigit <= '9') {
                        if (!specialWord.contains(String.valueOf(firstChar)) && firstChar != '-') {
                            char enterChar = changeDigit;
                            if (mCursorPos != getText().toString().length()) {
                                // indexDelta moves every position check right by one when the
                                // template starts with a sign.
                                int indexDelta = 0;
                                if (defaultString.startsWith("+") || defaultString.startsWith("-")) {
                                    indexDelta = 1;
                                }

                                // Cursor at indexDelta+1 means the first of the three leading
                                // digits. It may be at most '3' if the original second digit is 5
                                // or less, and at most '2' otherwise. Example: over "358", typing
                                // '4' gives '0'; over "370", typing '3' gives '0'.
                                if (mCursorPos == (indexDelta + 1)) {
                                    if (Double.valueOf(getText().toString().substring(mCursorPos + 1, mCursorPos + 2)) <= 5) {
                                        if (changeDigit > '3') {
                                            enterChar = '0';
                                            Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (changeDigit > '2') {
                                            enterChar = '0';
                                            Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else if (mCursorPos == (indexDelta + 2)) {
                                    // For the second leading digit, after a leading '3' the most
                                    // allowed is '5', so 36x and above are refused.
                                    if (getText().toString().charAt(indexDelta) == '3' && changeDigit > '5') {
                                        enterChar = '0';
                                        Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                    }
                                } else if (mCursorPos == (indexDelta + 3)) {
                                    // any digit is accepted here
                                } else if (mCursorPos == (indexDelta + 5)) {
                                    // Later positions are checked only while the first three
                                    // characters still read below 360. At indexDelta+5 the digit
                                    // must be at most '5', and the two characters being
                                    // overwritten must read below 60.
                                    if (!(Double.valueOf(getText().toString().substring(0, 3)) < 360)) {
                                        enterChar = '0';
                                        Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                    } else {
                                        boolean isSatisfy = Double.valueOf(getText().toString().substring(mCursorPos, mCursorPos + 2)) < 60;

                                        if (!isSatisfy) {
                                            enterChar = '0';
                                            Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (changeDigit > '5') {
                                                enterChar = '0';
                                                Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } else if (mCursorPos == (indexDelta + 6)) {
                                    // At indexDelta+6 a nonzero digit is refused when index 4
                                    // holds '6', leaving "60" as the only value in the sixties.
                                    if (!(Double.valueOf(getText().toString().substring(0, 3)) < 360)) {
                                        enterChar = '0';
                                        Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (getText().toString().charAt(4) == '6' && changeDigit != '0') {
                                            enterChar = '0';
                                            Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else if (mCursorPos == (indexDelta + 8)) {
                                    // At indexDelta+8 a digit above '5' ends with enterChar set to
                                    // the character already at the cursor, so that position keeps
                                    // its old value.
                                    if (!(Double.valueOf(getText().toString().substring(0, 3)) < 360)) {
                                        enterChar = '0';
                                        Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (changeDigit > '5') {
                                            enterChar = '0';
                                            Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                            enterChar = getText().toString().charAt(mCursorPos);
                                        }
                                    }
                                } else if (mCursorPos == (indexDelta + 9)) {
                                    // At indexDelta+9 the rule for indexDelta+6 applies, reading
                                    // index 7 instead of 4.
                                    if (!(Double.valueOf(getText().toString().substring(0, 3)) < 360)) {
                                        enterChar = '0';
                                        Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (getText().toString().charAt(7) == '6' && changeDigit != '0') {
                                            enterChar = '0';
                                            Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                // The checked digit replaces the original character and the typed
                                // copy is removed. The length stays that of the template, and the
                                // cursor ends just after the overwritten position.
                                getText().replace(mCursorPos, mCursorPos + 1, String.valueOf(enterChar));
                                getText().delete(mCursorPos - 1, mCursorPos);
                            }
                            setSelection(mCursorPos);
                        } else {
                            // The digit was typed just before a template separator or a '-', so it
                            // is written into the position after that character. It is capped at
                            // '5' unless that character is '.', and refused when the leading three
                            // digits read 360 or more; the check runs again after the first write.
                            int indexDelta = 0;

                            if (defaultString.startsWith("+") || defaultString.startsWith("-")) {
                                indexDelta = 1;
                            }

                            // Example: in "123°45′" with the cursor before '°', typing '7' is
                            // capped, so "1237°45′" becomes "1237°05′", then "123°05′" after the
                            // typed copy is removed, with the cursor at 5.
                            if (mCursorPos + 2 <= defaultString.length()) {
                                boolean isSatisfy = false;
                                String transString = getText().toString();
                                if (firstChar == '+') {
                                    isSatisfy = Double.valueOf(transString.substring(0, 1) + transString.substring(3, 5)) < 360;
                                } else {
                                    isSatisfy = Double.valueOf(transString.substring(indexDelta, indexDelta + 3)) < 360;
                                }

                                if (!isSatisfy) {
                                    changeDigit = '0';

                                    Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (String.valueOf(firstChar).compareTo(".") != 0 && changeDigit > '5') {
                                        changeDigit = '0';

                                        Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                getText().replace(mCursorPos + 1, mCursorPos + 2, String.valueOf(changeDigit));

                                boolean isSatisfyNew = Double.valueOf(getText().toString().substring(0 + indexDelta, 3 + indexDelta)) < 360;

                                if (!isSatisfyNew) {
                                    changeDigit = '0';

                                    Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (String.valueOf(firstChar).compareTo(".") != 0 && changeDigit > '5') {
                                        changeDigit = '0';

                                        Toast.makeText(getContext(), getResources().getString(R.string.wrongDegreed), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                getText().replace(mCursorPos + 1, mCursorPos + 2, String.valueOf(changeDigit));
                            }

                            getText().delete(mCursorPos - 1, mCursorPos);

                            if (mCursorPos + 1 <= defaultString.length()) {
                                setSelection(mCursorPos + 1);
                            }
                        }
                    } else {
                        // A typed non-digit is always removed, but a sign typed just before a sign
                        // first replaces that sign.
                        if ((firstChar == '+' || firstChar == '-') && (changeDigit == '+' || changeDigit == '-')) {
                            getText().replace(mCursorPos, mCursorPos + 1, String.valueOf(changeDigit));
                            setSelection(mCursorPos + 1);
                        }
                        getText().delete(mCursorPos - 1, mCursorPos);
                    }

                    // The final text is upper-cased, stored as accepted and set again with the
                    // cursor kept. isRunning is still true here, so this setText is not handled.
                    int mNewCursorPos = getSelectionStart();

                    mLastChangedString = getText().toString().toUpperCase();
                    setText(mLastChangedString);
                    setSelection(mNewCursorPos);

                    isRunning = false;
                } catch (Exception E) {
                    // Parsing or index errors, such as Double.valueOf meeting a mark inside a
                    // substring, end the edit. Clearing isRunning here keeps later keystrokes from
                    // being ignored.
                    isRunning = false;
                    E.printStackTrace();
                }
            }
        }
    }

    /**
     * When the keyboard hides while this view has both view focus and window focus, the current
     * mode's check* method runs, as on focus loss. Keyboard-show events are ignored.
     */
    private void setKeyBoardListener(Activity activity) {
        KeyboardChangeListner keyboardChangeListner = new KeyboardChangeListner(activity);

        keyboardChangeListner.setKeyboardListner(new KeyboardChangeListner.KeyboardListner() {
            @Override
            public void onKeyboardChange(boolean showing) {
                if (showing) {
                    return;
                }


                if (hasFocus()) {
                    if (hasWindowFocus()) {
                        if (numberType == NumberType.NORMAL) {
                            checkNormalInput();
                        } else if (numberType == NumberType.NORMAL_ANGLE) {
                            checkNormalAngleInput();
                        } else if (numberType == NumberType.DUFENMIAO_ANGLE) {
                            checkDuFenMiaoAngleInput();
                        }
                    }
                }
            }
        });
    }

    /**
     * Installs a template. Its non-digit characters become specialWord, and it becomes both
     * defaultString and the accepted text before setText, so the change that setText fires is
     * skipped. A null or empty string only turns template mode off, keeping the previous
     * specialWord and defaultString.
     */
    public void SetShowString(String mString) {
        if (mString == null || mString.isEmpty()) {
            mIsUseCustomFormate = false;
            return;
        }

        specialWord.clear();
        for (int mCurPos = 0; mCurPos < mString.length(); ++mCurPos) {
            if (!(mString.charAt(mCurPos) >= '0' && mString.charAt(mCurPos) <= '9')) {
                specialWord.add(String.valueOf(mString.charAt(mCurPos)));
            }
        }

        mIsUseCustomFormate = true;
        mLastChangedString = mString;
        defaultString = mString;
        setText(mString);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change goes to the current mode's handler; a mode changed through setNumberType or
        // setNormal takes effect on the next keystroke.
        if (numberType == NumberType.NORMAL) {
            handleNormalInput(s, start, before, count);
        } else if (numberType == NumberType.NORMAL_ANGLE) {
            handleNormalAngleInput(s.toString());
        } else if (numberType == NumberType.DUFENMIAO_ANGLE) {
            handleDuFenMiaoAngleInput(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setMaxAngle(double maxAngle) {
        // The bound is turned into its decimal string (90.0 becomes "90.0") and passed through
        // stringToTransAngle, the same conversion handleNormalAngleInput applies to typed text.
        this.maxAngle = ControlGlobalConstant.stringToTransAngle(String.valueOf(maxAngle));
    }

    public void setMinAngle(double minAngle) {
        this.minAngle = ControlGlobalConstant.stringToTransAngle(String.valueOf(minAngle));
    }

    public void setNormal(boolean normal) {
        // True selects NORMAL and leaves the input type as it is. False picks the angle mode from
        // AngleUnit, as InitData does, and sets the signed-decimal input type.
        if (normal) {
            numberType = NumberType.NORMAL;
        } else {
            if (ControlGlobalConstant.p.AngleUnit != 3) {
                numberType = NumberType.NORMAL_ANGLE;
            } else {
                numberType = NumberType.DUFENMIAO_ANGLE;
            }

            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    public void setNormalAngleShowDif(boolean normalAngleShowDif) {
        this.normalAngleShowDif = normalAngleShowDif;
    }

    public void setNumberType(NumberType numberType) {
        this.numberType = numberType;

        // Angle modes also set the signed-decimal input type. NORMAL keeps the current one, which
        // decides whether isNumberInput lets the NORMAL checks run.
        if (this.numberType == NumberType.DUFENMIAO_ANGLE || this.numberType == NumberType.NORMAL_ANGLE) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }
}
