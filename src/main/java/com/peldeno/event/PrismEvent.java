package com.peldeno.event;

/**
 * 棱镜参数发生改变，通知界面进行相应处理即可
 */
public class PrismEvent {

}
