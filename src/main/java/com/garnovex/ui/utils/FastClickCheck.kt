/*
 * Throttles clicks app-wide: a call returns false and records its time only when the threshold has
 * passed since the last recorded click, and both overloads share that time.
 */
package com.garnovex.ui.utils

object FastClickCheck {
    private const val MIN_DELAY_TIME = 1000L // 两次点击间隔不能少于1000ms
    private var lastClickTime: Long = 0

    /**
     * 快速点击检测
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        // With the last click at 5000 ms, a call at 5600 returns true and leaves 5000 recorded.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false
            lastClickTime = currentClickTime
        }
        return flag
    }

    /**
     * 快速点击检测(动态阈值)
     */
    @JvmStatic
    fun isFastClick(minDelay: Long): Boolean {
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - lastClickTime) >= minDelay) {
            flag = false
            lastClickTime = currentClickTime
        }
        return flag
    }

}
