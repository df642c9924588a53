/*
 * Carries no data; receiving its type alone is the signal.
 */
package com.peldeno.event.setting;

/**
 * ATRPs事件，ATR的Psm ppm参数发生了变化，采取相应的方法一一比如刷新ATR的界面
 */
public class ATRPsEvent {
    public ATRPsEvent() {

    }

}
