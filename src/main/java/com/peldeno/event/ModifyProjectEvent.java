package com.peldeno.event;

/**
 * 更新成功的事件
 */
public class ModifyProjectEvent extends CreateProjectEvent {

}
