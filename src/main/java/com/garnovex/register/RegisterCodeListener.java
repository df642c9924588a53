/*
 * Callback type through which server replies are passed to the caller.
 */
package com.garnovex.register;

public abstract class RegisterCodeListener {
    public abstract void OnRegisterCodeCallBack(CodeType codeType, String string);
}
