package com.garnovex.moudleCollect.sag;

/**
 * Description  : 用于切换弧垂面板所做的改变，将这些改变传呢引Activity中，Activity中根据这些改变相应的做出相应操作
 */

public interface OnSagChangedListener {
    /**
     * 计算类型改变时调用该方法
     *
     * @param isSag true 弧垂验算，false 弧垂计算
     */
    void sagTypeChanged(boolean isSag);

    /**
     * 弧垂计算/弧垂验算 面板将要隐藏/展开/要切换
     *
     * @param isSagFragmentShow 计算面板是否存在
     */
    void popupWindowChanged(boolean isSagFragmentShow);

    /**
     * 开始测量
     *
     * @param type distanceObserve    量距离
     *             nominalHigh        量距离
     *             sagAngle           量角度
     *             angleObserve       量角度
     * @param isAngle  true 量角度/false 量距离
     */
    void startSurvey(String type, boolean isAngle);
}
