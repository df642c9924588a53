/*
 * Implements every UpdateHelp.UpdateListener callback as an empty method, so a subclass can
 * override only the events it needs.
 */
package com.peldeno.utils.update;

public class UpdateListener implements UpdateHelp.UpdateListener{

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onCancelDownload() {

    }

    @Override
    public void onDownload(boolean completed, long total, long current) {

    }

    @Override
    public void onError(int msgCode) {

    }

    @Override
    public void onNewVersion(boolean hasNewVersion, String version, String msg) {

    }
}
