/*
 * Callback interface for a view's save and survey click actions.
 */
package com.peldeno.viewmodel;

public interface ClickProxy {

    void onClickSave();

    void onClickSurvey();
}
