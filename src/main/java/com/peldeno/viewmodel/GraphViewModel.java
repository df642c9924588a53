/*
 * Manages two mutually exclusive map-editing toggles over a line overlay. One image toggles point
 * picking for drawing lines through LineUtils, and the other toggles line mode on the
 * CustomLineOverlay. Pressing either toggle while the other is selected only shows a toast.
 * reloadLayer clears the point-picking toggle and redraws the overlay.
 */
package com.peldeno.viewmodel;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.overlay.CustomLineOverlay;
import com.peldeno.utils.LineUtils;

import org.osmdroid.views.MapView;

public class GraphViewModel {
    private ImageView ivLigature ;
    private CustomLineOverlay lineOverlay;

    public GraphViewModel(Context context, MapView mapView) {
        lineOverlay = new CustomLineOverlay(context, mapView);
        // This runs before initImageView, so ivLigature is still null here and only the layers are
        // reloaded.
        this.reloadLayer();
    }

    public void initImageView(ImageView ivStart, ImageView ivGraphic) {
        ivLigature = ivStart;

        if (LineUtils.isNeedLine) {
            ivStart.setVisibility(android.view.View.VISIBLE);
        } else {
            ivStart.setVisibility(android.view.View.GONE);
        }
        // The start toggle's current selection is pushed to LineUtils. The graphic toggle instead
        // takes its selection from the overlay's current state.
        LineUtils.getInstance().changePointEnable(ivStart.isSelected());
        ivStart.setOnClickListener(v -> {
          if(ivGraphic.isSelected()){
              ToastUtils.showShort(R.string.close_delete_line_mode);
              return;
          }
            ivStart.setSelected(!ivStart.isSelected());
            LineUtils.getInstance().changePointEnable(ivStart.isSelected());

        });

        if(LineUtils.isNeedLine){
            ivGraphic.setVisibility(android.view.View.VISIBLE);
        }else{
            ivGraphic.setVisibility(android.view.View.GONE);
        }
        ivGraphic.setSelected(lineOverlay.isLineEnable());
        ivGraphic.setOnClickListener(v -> {
            if(ivStart.isSelected()){
                ToastUtils.showShort(R.string.close_ligature_mode);
                return;
            }
            ivGraphic.setSelected(!ivGraphic.isSelected());
            lineOverlay.setLineEnable(ivGraphic.isSelected());
        });
    }

    /**
     * 重载图层
     */
    public void reloadLayer(){

        // Clears the point-picking selection before reloading, so once initImageView has run, a
        // reload leaves that mode off.
        if(ivLigature!=null){
            ivLigature.setSelected(false);
            LineUtils.getInstance().setPointEnable(ivLigature.isSelected());
        }
        LineUtils.getInstance().reloadLayer(lineOverlay);
        lineOverlay.removeTemporaryLine();
        lineOverlay.reloadLayer();
    }
}
