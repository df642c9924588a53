/*
 * Shows the pole legend image in a full-height popup that closes on an outside touch. popOutShadow
 * dims the host activity's window until the popup is dismissed.
 */
package com.garnovex.moudleCollect.pole;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.peldeno.custombasicui.R;

/**
 * 杆塔测量图例弹窗
 */
public class PoleLegendPopupWindow extends PopupWindow {

    /**
     * Kept for popOutShadow, which casts it to Activity, so a caller that uses dimming must pass
     * an Activity.
     */
    private Context context;

    @SuppressLint("InflateParams")
    public PoleLegendPopupWindow(Context context) {
        super(context);

        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.skin_pop_sag_lengend, null);

        ImageView legend = contentView.findViewById(R.id.ivLegend);
        legend.setImageResource(R.drawable.pole_legend);

        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable with no bitmap still counts as a background, which PopupWindow
        // needs on older Android versions to close on outside touch.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        update();

        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
    }

    public void popOutShadow() {
        final Activity act = (Activity) context;
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // Setting the window alpha to half and adding FLAG_DIM_BEHIND darkens the activity behind
        // the popup.
        lp.alpha = 0.5f;
        act.getWindow().setAttributes(lp);
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Restores full alpha and clears the dim flag when the popup closes. This replaces any
        // dismiss listener set earlier.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = act.getWindow().getAttributes();
            lp1.alpha = 1f;
            act.getWindow().setAttributes(lp1);
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        });
    }
}
