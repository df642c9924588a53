/*
 * Static fallbacks for the key listener interface: the view-taking onKey drops the view and
 * delegates to the receiver's two-argument onKey, while back press and the two-argument onKey both
 * return false, meaning unhandled.
 */
package com.peldeno.ui.activity.base;

import android.view.KeyEvent;
import android.view.View;

/**
 * Default implementations for {@link BottomLinearlayoutKeyListener}.
 */
public final class BottomLinearlayoutKeyListenerDefaults {
  public static boolean defaultOnKey(BottomLinearlayoutKeyListener receiver, View view, int keyCode,
      KeyEvent event) {
    return receiver.onKey(keyCode, event);
  }

  public static boolean defaultOnBackPressed(BottomLinearlayoutKeyListener receiver) {
    return false;
  }

  public static boolean defaultOnKey(BottomLinearlayoutKeyListener receiver, int keyCode,
      KeyEvent event) {
    return false;
  }
}
