package com.peldeno.modulemonitor.bean;

/**
 * One line of the automatic collection's message list: the text and its kind
 * (CollectMsgAdapter.NORMAL_TEXT, ERROR_TEXT or STAGE_TEXT).
 */
public class CollectMsgBean {

    private String msg;
    private int type;

    public CollectMsgBean(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
