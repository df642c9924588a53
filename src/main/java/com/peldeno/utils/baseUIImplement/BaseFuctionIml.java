/*
 * Hardware key hook registered as an ARouter service. On the first key-down it logs the key and
 * forwards the code with "KEYDOWN" to the board control manager. Auto-repeated key-downs only set
 * isLongPress. Every handler returns false, so the event is never consumed and normal key handling
 * continues.
 */
package com.peldeno.utils.baseUIImplement;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldeno.boardaidl.TServiceAIDLBoardControlManager;
import com.garnovex.componentthirdfram.interfaces.IBaseFuctionService;

@Route(path = "/Base/BaseFunctionServer")
public class BaseFuctionIml implements IBaseFuctionService {

    private boolean isLongPress = false;
    private Context context;

    public BaseFuctionIml() {
    }

    /**
     * This uses the context stored by init, so init must run before any key arrives.
     */
    private void sendKeyboardAction(int keyCode, String downAction) {

        Log.e("按钮点击",downAction+","+keyCode);

        TServiceAIDLBoardControlManager.getInstance(context).setCurrentChange(keyCode,downAction);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 marks the initial press. startTracking lets the framework report a
        // long press for it later, and only this press is forwarded.
        if (event.getRepeatCount() == 0) {
            event.startTracking();
            isLongPress = false;
            sendKeyboardAction(keyCode, "KEYDOWN");
        } else {
            isLongPress = true;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return false;

    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        return false;
    }

}
