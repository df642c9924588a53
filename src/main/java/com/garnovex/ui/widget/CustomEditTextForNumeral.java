/*
 * Numeric input field, built on a text field with a delete button, that accepts signed decimals
 * and can enforce a minutes/seconds layout after the decimal point. Clearing the text and every
 * focus change drop both the error and the compound drawables, the latter by setting TextView's
 * private mDrawables to null through reflection. setError also pushes the icon into the private
 * Editor through reflection, on Android 4.1 and 4.2 only. SetShowString chooses the hint and input
 * filters: an empty format gets only a length limit of 18, any other format gets the angle filter
 * as well.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import com.garnovex.ui.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomEditTextForNumeral extends EditTextWithDeleteButton {
    /*
    androii 4 修改提示图片大小存在问题
     */
    private String hintMessage = "";
    private Drawable lastErrorIcon = null;

    public CustomEditTextForNumeral(Context context) {
        super(context);
        InitData();
    }

    public CustomEditTextForNumeral(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitData();
    }

    private void InitData() {
        // Allows digits, a decimal point and a sign.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        setHintTextColor(getResources().getColor(R.color.sthlib_ui_textview_hint));
    }

    @Override
    protected void deleteAllText(){
        // The error and drawables are cleared before the parent empties the text.
        setError(null, null);
        clearDrawable();
        super.deleteAllText();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
        clearDrawable();
        // 当控件失去或获得焦点清除错误图标
        setError(null, null);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
    private void clearDrawable()
    {
        // 通过反射实现修改成员变量mDrawables为null
        try {
            // A failed reflection call is only printed, and the drawables stay in place.
            Field field = Class.forName("android.widget.TextView").getDeclaredField("mDrawables");
            field.setAccessible(true);
            field.set(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
        lastErrorIcon = icon;
        // Only a non-null error needs the icon workaround, so clearing with setError(null, null)
        // goes straight through.
        if (error != null) {
            // 解决部分 android 版本设置错误提示图标不生效的现象
            showErrorIconHax(icon);
        }
    }

    private void showErrorIconHax(Drawable icon) {
        if (icon == null) {
            return;
        }

        // 解决部分 android 版本不显示 error 图标的问题
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN &&
                Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 仅仅 4.1/4.2 系列需要处理
            return;
        }
        // Any reflection failure is swallowed, leaving the parent's own icon handling in effect.
        try {
            Class textViewClass = Class.forName("android.widget.TextView");
            Object editor;

            Field fEditor = textViewClass.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            editor = fEditor.get(this);

            Class editorClass = Class.forName("android.widget.Editor");
            Method mShowError = editorClass.getDeclaredMethod("setErrorIcon", Drawable.class);
            mShowError.setAccessible(true);
            mShowError.invoke(editor, icon);

        } catch (Exception ignore) {

        }
    }

    /**
     * A null format throws, because isEmpty is called on it.
     */
    public void SetShowString(String format) {
        if (format.isEmpty())
        {
            hintMessage = getResources().getString(R.string.sthlib_ui_angle_format);
            setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
        }
        else
        {
            hintMessage = getResources().getString(R.string.sthlib_ui_minute_second_format);
            setFilters(new InputFilter[] { angleInputFilter, new InputFilter.LengthFilter(18) });
        }
        setHint(hintMessage);
    }

    private InputFilter angleInputFilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {


            // Only text that already contains a point is checked. The text as it would be after
            // this edit is rebuilt by removing dest's replaced range and inserting the new
            // characters at dstart.
            if (dest.toString().contains(".")) {
                String strRegex = "\\.";
                String inStr = InsertValue(dest.toString().substring(0, dstart) + dest.toString().substring(dend), source.subSequence(start, end).toString(), dstart);
                // 判断以"."分割后小数部分的长度
                try {
                    // The part after the first point is read as minutes and seconds: one digit
                    // must be at most 5; two at most 59; three need the first two at most 59 and
                    // the third at most 5; with four or more, the first four must be at most 5959
                    // and digits three and four at most 59. For example "10.57" passes and "10.68"
                    // is rejected. Any parse or index failure, such as nothing yet after the
                    // point, lets the input through.
                    String ffd = inStr.split(strRegex)[1];
                    if (ffd.length() == 1) {
                        int lon = Integer.parseInt(ffd);
                        if (lon > 5) {
                            // A rejection shows the error and returns an empty string so the typed
                            // characters are dropped.
                            setError(getResources().getString(R.string.sthlib_ui_error_angle_format));
                            return "";
                        }
                    } else if (ffd.length() == 2) {
                        int lon = Integer.parseInt(ffd);
                        if (lon > 59) {
                            setError(getResources().getString(R.string.sthlib_ui_error_angle_format));
                            return "";
                        }
                    } else if (ffd.length() > 2 && ffd.length() < 4) {
                        int lon1 = Integer.parseInt(ffd.substring(0, 2));
                        int lon2 = Integer.parseInt(ffd.substring(2));

                        if (lon1 > 59 || lon2 > 5) {
                            setError(getResources().getString(R.string.sthlib_ui_error_angle_format));
                            return "";
                        }
                    } else {

                        int lon1 = Integer.parseInt(ffd.substring(0, 4));
                        int lon2 = Integer.parseInt(ffd.substring(2, 4));

                        if (lon1 > 5959 || lon2 > 59) {
                            setError(getResources().getString(R.string.sthlib_ui_error_angle_format));
                            return "";
                        }
                    }
                } catch (Exception ex) {

                }
            }
            // Returning null keeps the source characters unchanged.
            return null;
        }

    };


    /**
     * pos must lie within 0..length of sourse or substring throws; for example ("12.5", "3", 4)
     * gives "12.53".
     */
    public String InsertValue(String sourse ,String insert_str, int pos) {

        String str = sourse.substring(0, pos) + insert_str + sourse.substring(pos);

        return str;
    }
}
