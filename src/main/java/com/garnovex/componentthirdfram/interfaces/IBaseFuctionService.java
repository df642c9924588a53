package com.garnovex.componentthirdfram.interfaces;

import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider that takes the instrument's key events; each method returns whether it consumed the
 * event.
 */
public interface IBaseFuctionService extends IProvider {

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent keyEvent);

    boolean onKeyLongPress(int keyCode, KeyEvent keyEvent);
}
