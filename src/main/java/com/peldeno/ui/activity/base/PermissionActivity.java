/*
 * Asks for the runtime permissions in onCreate through EasyPermissions and routes the system
 * result back to that library. onAllPermissionGranted, the granted callback and the denied
 * callback are all empty here, and the class is not final, so a subclass can override them to act
 * on the outcome.
 */
package com.peldeno.ui.activity.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.peldeno.custombasicui.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动时申请所需的运行时权限
 */
public class PermissionActivity extends Activity implements EasyPermissions.PermissionCallbacks {

    /**
     * Returns the permissions the package declares in its manifest; if the lookup throws, the
     * result is a one-element array holding null.
     */
    public static String [] getAllPermissions(Activity activity) {

        String[] permissions = new String[1];

        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);

            permissions = packageInfo.requestedPermissions;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return permissions;
    }

    private void initPerrmission() {
        String[] defaultPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        String[] permissions = defaultPermissions;

        // From Android 11 (API R), MANAGE_EXTERNAL_STORAGE is appended as the sixth entry after
        // the five defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String [6];
            System.arraycopy(defaultPermissions, 0, permissions, 0, 5);
            permissions[5] = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        }

        // onAllPermissionGranted runs here when every permission is already held; otherwise the
        // request goes out with code 101 and it runs once the user has granted them all.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            //已经打开权限
            onAllPermissionGranted();
        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_denied), 101, permissions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPerrmission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // to the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //权限授权成功之后
    @AfterPermissionGranted(101)
    public void onAllPermissionGranted() {

    }

    /**
     * Receives the granted subset for the request code; nothing is done with it here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * Receives the denied subset; nothing is done with it here, so a denial leaves the screen as
     * it is.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }
}
