/*
 * A LinearLayout holding one inflated TextView that is shown as an underlined link. Both setText
 * overloads add the underline flag to that TextView's paint before setting the text, and click
 * handling goes straight to the same TextView.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeno.custombasicui.R;

public class CustomTextViewURL extends LinearLayout {
    private Context mContext;
    private TextView url;

    /**
     * The int is a string resource id, as TextView.setText(int) expects.
     */
    public void setText(int text){
        // Adds the underline to the paint's existing flags.
        url.getPaint().setFlags(url.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        url.setText(text);
    }

    public void setUrlOnclickListener(OnClickListener mOnClickListener){
        url.setOnClickListener(mOnClickListener);
    }

    public void setText(String text) {
        url.getPaint().setFlags(url.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        url.setText(text);
    }

    public CustomTextViewURL(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CustomTextViewURL(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * The url field is null until this runs, so the setters only work after construction.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.common_url_textview, this);
        url = (TextView) findViewById(R.id.tv_url_view);
    }

}
