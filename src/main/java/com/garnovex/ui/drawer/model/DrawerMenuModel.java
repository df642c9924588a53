/*
 * Describes the whole drawer: a user header made of a remote avatar URL or a local drawable, a
 * user name and a login flag, followed by an ordered list of DrawerMenuBlockModel groups. It only
 * stores values and leaves all display decisions to whoever reads it.
 */
package com.garnovex.ui.drawer.model;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuModel {
    private String avatarUrl;//头像网络图片地址
    /**
     * Stays 0 until setAvatarLocal is called; the class itself does not choose between this and
     * avatarUrl.
     */
    @DrawableRes
    private int avatarLocal;//头像本地图片资源
    private String userName;//用户名
    private boolean isLogin;//是否是登录状态
    /**
     * Starts empty, so getMenuBlocks() is usable at once; setMenuBlocks swaps in the given list
     * without copying it.
     */
    private List<DrawerMenuBlockModel> menuBlocks = new ArrayList<>(); //菜单组

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String url) {
        avatarUrl = url;
    }

    public int getAvatarLocal() {
        return avatarLocal;
    }

    public void setAvatarLocal(int res) {
        avatarLocal = res;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public List<DrawerMenuBlockModel> getMenuBlocks() {
        return menuBlocks;
    }

    public void setMenuBlocks(List<DrawerMenuBlockModel> children) {
        this.menuBlocks = children;
    }

    @Override
    public String toString() {
        return "DrawerMenuModel{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", avatarLocal=" + avatarLocal +
                ", userName='" + userName + '\'' +
                ", isLogin=" + isLogin +
                ", menuBlocks=" + menuBlocks +
                '}';
    }
}
