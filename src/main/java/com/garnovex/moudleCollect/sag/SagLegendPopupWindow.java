/*
 * Popup that shows a legend picture for one pole type and fills the screen height beside its
 * anchor. Index 0 to 3 picks the begin, in, out or interval pole. For 0 to 2, isCheck chooses the
 * check or survey drawable; for 3 the survey drawable is always used, and any other index leaves
 * the image empty. The window is focusable and closes on a touch outside it.
 */
package com.garnovex.moudleCollect.sag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.peldeno.custombasicui.R;

public class SagLegendPopupWindow extends PopupWindow {

    @SuppressLint("InflateParams")
    public SagLegendPopupWindow(Context context, int index, boolean isCheck) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(
                R.layout.skin_pop_sag_lengend, null);
        ImageView ivLegend = contentView.findViewById(R.id.ivLegend);
        // 0: begin pole, 1: in pole, 2: out pole, 3: interval pole
        switch (index) {
            case 0:
                ivLegend.setImageResource(isCheck ? R.drawable.sag_legend_begin_pole_check : R.drawable.sag_legend_begin_pole_survey);
                break;
            case 1:
                ivLegend.setImageResource(isCheck ? R.drawable.sag_legend_in_pole_check : R.drawable.sag_legend_in_pole_survey);
                break;
            case 2:
                ivLegend.setImageResource(isCheck ? R.drawable.sag_legend_out_pole_check : R.drawable.sag_legend_out_pole_survey);
                break;
            case 3:
                // The interval pole has only one legend image, so isCheck is ignored here.
                ivLegend.setImageResource(R.drawable.sag_legend_interval_pole_survey);
                break;
            default:
                break;
        }
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Gives the window a non-null but empty background. PopupWindow needs this on older
        // Android versions for outside touches to dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        this.update();
        // Makes the content view able to take focus while in touch mode, so key events such as
        // Back reach the popup.
        this.getContentView().setFocusableInTouchMode(true);
        this.getContentView().setFocusable(true);
    }
}
