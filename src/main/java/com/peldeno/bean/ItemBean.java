package com.peldeno.bean;

/**
 * One row of a popup menu: the tag that the click dispatches on, and the text the row shows.
 */
public class ItemBean {

    private int tag;
    private String content;

    public ItemBean(int tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    public int getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }
}
