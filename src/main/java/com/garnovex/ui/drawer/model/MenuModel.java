/*
 * Describes one drawer menu entry: an icon drawable, a title, a current-selection flag, an
 * optional numeric id and a click listener. The icon, title and listener are fixed by the
 * constructor, and only the id and the selection flag can change later.
 */
package com.garnovex.ui.drawer.model;

import androidx.annotation.DrawableRes;

public class MenuModel {
    @DrawableRes
    private int resId = 0 ;//菜单图标资源
    private String title = "" ; //菜单的标题
    private boolean isCurrent = false;//是否是当前选中项;范围菜单块时需要设置其他为false

    /**
     * Shorthand for entries with no id; it passes -1 on to the four-argument constructor.
     */
    public MenuModel(int resId, String title, OnMenuClickListener onMenuClickListener) {
        this(resId,title,-1, onMenuClickListener);
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    /**
     * -1 marks an entry created without an id.
     */
    private int menuId = -1;

    public interface OnMenuClickListener{
        void onMenuClick(MenuModel model);
    }

    private OnMenuClickListener onMenuClickListener;

    public OnMenuClickListener getOnMenuClickListener() {
        return onMenuClickListener;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    /**
     * Changes only this entry; clearing the flag on the other entries in the block is left to the
     * caller.
     */
    public void setIsCurrent(boolean current) {
        isCurrent = current;
    }

    @Override
    public String toString() {
        return "MenuModel{" +
                "resId=" + resId +
                ", title='" + title + '\'' +
                ", isCurrent=" + isCurrent +
                '}';
    }

    /**
     * Assigns the given title even when it is null, which overrides the empty-string default.
     */
    public MenuModel(int resId, String title, int menuId, OnMenuClickListener onMenuClickListener) {
        this.resId = resId;
        this.title = title;
        this.onMenuClickListener = onMenuClickListener;
        this.menuId = menuId;
    }
}
