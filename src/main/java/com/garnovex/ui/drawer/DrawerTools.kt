/*
 * Builds a shake animator for the remove icon that swings it one small step to each side of its
 * resting offset and reports each frame's value to the caller.
 */
package com.garnovex.ui.drawer

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.R

/**
 *
 *remove动画
 */
fun createRemoveIconAnimator(context: Context, onValueUpdate: (value: Float) -> Unit): ValueAnimator {
    val translateX = context.resources.getDimension(R.dimen.sthlib_ui_menu_remove_icon_translate_x)
    val offset = SizeUtils.dp2px(4f)
    // The keyframes go rest, left, rest, right, rest; with a resting offset of 10px and an offset
    // of 8px this runs 10, 2, 10, 18, 10.
    return ValueAnimator.ofFloat(translateX, translateX - offset, translateX, offset + translateX, translateX)
            .apply {
                duration = 400
                // Two repeats give three passes in all, about 1200 ms.
                repeatCount = 2
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    onValueUpdate.invoke(animation.animatedValue as Float)
                }
            }
}
