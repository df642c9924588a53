/*
 * Turns the horizontal page movement of a ViewPager into vertical movement and hides pages more
 * than one page away.
 */
package com.peldeno.ui.widget.verticalviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) {
            view.setAlpha(0);


        } else if (position <= 1) {
            view.setAlpha(1);
            //下面几行 是实现平移动画
            view.setTranslationX(view.getWidth() * -position);
            // At position 0.5 on a 1080x1920 page, X becomes -540, cancelling the pager's own
            // shift, and Y becomes 960, half a page down.
            view.setTranslationY(position * view.getHeight());
        } else {
            view.setAlpha(0);
        }
    }
}
