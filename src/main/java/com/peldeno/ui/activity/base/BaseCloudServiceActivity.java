/*
 * Base activity that, on each creation, tries to open a screen in another package by an implicit
 * action; a failed launch is printed and onCreate carries on.
 */
package com.peldeno.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class BaseCloudServiceActivity extends PermissionActivity {

    private void bootCloudService() {
        Intent intent = new Intent("com.peldeno.cloudservice.MainActivity");
        intent.setPackage("com.peldeno.cloudservice");
        // startActivity throws when no installed activity matches the action and package, so the
        // catch keeps a missing companion app from stopping this screen.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bootCloudService();
    }
}
