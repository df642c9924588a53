/*
 * Holds one group of drawer menu entries: an optional title with its text, visibility and
 * clickability flags, a column count, and the list of MenuModel items. It also holds a click
 * listener for the block and, for editable blocks, an edit listener and an edit-mode flag. Callers
 * set everything through the constructors and setters, and the views read it back through the
 * getters. The class stores values only and never checks or changes them.
 */
package com.garnovex.ui.drawer.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 抽屉菜单项组模型
 */
public class DrawerMenuBlockModel {
    private String titleName;//菜单项组名称
    private String titleContent;//菜单项组内容
    private boolean isTitleEnable;//菜单项组名称是否可见
    private boolean isTitleClickable;//菜单项组名称是可点击
    private boolean showTitleBottomDivider = true;//是否显示标题底部的分割线
    /**
     * Defaults to two columns; setColumn stores any value, zero or negative included, without a
     * range check.
     */
    private int column = 2;//菜单项列数
    /**
     * Starts as an empty list rather than null, so callers can add items through getMenus() before
     * ever calling setMenus.
     */
    private List<MenuModel> menus = new ArrayList<>();//菜单项组中的菜单项
    /**
     * There is no setter for this flag, so only the constructor that takes an
     * OnMenuEditEventListener turns it on.
     */
    private boolean enableLongClickEdit = false;//菜单块是否可通过长按编辑
    private boolean editMode = false;//编辑模式，用于菜单块可编辑时判断是否处在可编辑状态
    private OnMenuEditEventListener menuBlockEditListener;//菜单块编辑事件监听器
    /**
     * Stays -1 unless the constructor that takes an id or setMenuId supplies one.
     */
    private int menuId = -1;

    /**
     * 可编辑的菜单块，用于从对应的菜单组可删除或增加菜单
     */
    public interface OnMenuEditEventListener {
        void onRemoveClick(@NonNull DrawerMenuBlockModel menuBlock, @NonNull MenuModel menu);
        void onAddClick(@NonNull DrawerMenuBlockModel menuBlock, @NonNull MenuModel menu);
        void onMoreClick();
    }

    private OnMenuBlockClickListener menuBlockClickListener;

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isTitleEnable() {
        return isTitleEnable;
    }

    public void setTitleEnable(boolean titleEnable) {
        isTitleEnable = titleEnable;
    }

    public boolean isTitleClickable() {
        return isTitleClickable;
    }

    public void setTitleClickable(boolean titleClickable) {
        isTitleClickable = titleClickable;
    }

    public List<MenuModel> getMenus() {
        // Returns the live list, not a copy, so changes made through it show up in this block
        // directly.
        return menus;
    }

    public void setMenus(List<MenuModel> menus) {
        // Replaces the list reference with no copy and no null check; after setMenus(null),
        // getMenus() returns null.
        this.menus = menus;
    }

    public interface OnMenuBlockClickListener {
        void onMenuBlockClick(DrawerMenuBlockModel model);
    }

    public boolean isShowTitleBottomDivider() {
        return showTitleBottomDivider;
    }

    public void setShowTitleBottomDivider(boolean showTitleBottomDivider) {
        this.showTitleBottomDivider = showTitleBottomDivider;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    @Override
    public String toString() {
        return "DrawerMenuChildModel{" +
                "titleName='" + titleName + '\'' +
                ", titleContent='" + titleContent + '\'' +
                ", isTitleEnable=" + isTitleEnable +
                ", isTitleClickable=" + isTitleClickable +
                ", column=" + column +
                ", menus=" + menus +
                '}';
    }

    /**
     * Unlike the no-argument constructor, this one makes the title visible and clickable; menuId
     * stays -1 and long-click editing stays off.
     */
    public DrawerMenuBlockModel(String titleName, String titleContent, OnMenuBlockClickListener menuBlockClickListener) {
        this.titleName = titleName;
        this.titleContent = titleContent;
        this.isTitleEnable = true;
        this.isTitleClickable = true;
        this.menuBlockClickListener = menuBlockClickListener;
    }

    public DrawerMenuBlockModel(String titleName, String titleContent,int menuId, OnMenuBlockClickListener menuBlockClickListener) {
        this.titleName = titleName;
        this.titleContent = titleContent;
        this.menuId = menuId;
        this.isTitleEnable = true;
        this.isTitleClickable = true;
        this.menuBlockClickListener = menuBlockClickListener;
    }


    /**
     * The only path that sets enableLongClickEdit to true; menuId is left at -1 here.
     */
    public DrawerMenuBlockModel(String titleName, String titleContent, OnMenuBlockClickListener menuBlockClickListener, OnMenuEditEventListener menuBlockEditListener) {
        this.titleName = titleName;
        this.titleContent = titleContent;
        this.isTitleEnable = true;
        this.isTitleClickable = true;
        this.enableLongClickEdit = true;
        this.menuBlockClickListener = menuBlockClickListener;
        this.menuBlockEditListener = menuBlockEditListener;
    }

    /**
     * Leaves both title flags false, both listeners null and menuId at -1, so every field must be
     * set afterwards.
     */
    public DrawerMenuBlockModel() {
    }

    public OnMenuBlockClickListener getOnMenuBlockClickListener() {
        return menuBlockClickListener;
    }

    public boolean isEnableLongClickEdit() {
        return enableLongClickEdit;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag; nothing here checks isEnableLongClickEdit first, so callers must keep
     * the two consistent.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public OnMenuEditEventListener getMenuBlockEditListener() {
        return menuBlockEditListener;
    }

    public void setMenuBlockEditListener(OnMenuEditEventListener menuBlockEditListener) {
        this.menuBlockEditListener = menuBlockEditListener;
    }

    public void setHiddenMenuItemIds(Set<Integer> hiddenMenuItemIds) {
        this.hiddenMenuItemIds = hiddenMenuItemIds;
    }

    @Nullable
    public Set<Integer> getHiddenMenuItemIds() {
        return hiddenMenuItemIds;
    }

    private Set<Integer> hiddenMenuItemIds;

}
