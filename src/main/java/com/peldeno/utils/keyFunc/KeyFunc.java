/*
 * Base key action; response simply runs the subclass's funDo.
 */
package com.peldeno.utils.keyFunc;

import android.content.Context;

public abstract class KeyFunc {

    public void response(Context context){
        funDo(context);
    }

    public abstract void funDo(Context context);
}
