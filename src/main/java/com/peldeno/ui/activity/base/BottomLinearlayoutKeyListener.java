/*
 * Key and back handling for fragments: the View-based onKey drops the view and calls the
 * two-argument onKey, and every default returns false, meaning unhandled.
 */
package com.peldeno.ui.activity.base;

import android.view.KeyEvent;
import android.view.View;

public interface BottomLinearlayoutKeyListener extends View.OnKeyListener {

    default boolean onBackPressed() {
        return false;
    }

    @Override
    default boolean onKey(View v, int keyCode, KeyEvent event) {
        return onKey(keyCode, event);
    }

    default boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }
}
