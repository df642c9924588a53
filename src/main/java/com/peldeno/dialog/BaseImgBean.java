package com.peldeno.dialog;

import androidx.annotation.DrawableRes;

/**
 * One entry of the picture dialog: its name and the drawable shown above it.
 */
public class BaseImgBean {
    private final String name;
    @DrawableRes
    private final int src;

    public BaseImgBean(String name, @DrawableRes int src) {
        this.name = name;
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }
}
