/*
 * Requests whichever runtime permissions in a set are not yet granted and reports the outcome
 * through IPermissionsResult. The listener is kept in the shared instance between chekPermissions
 * and the activity's forwarded onRequestPermissionsResult. A second check made before the first
 * answer replaces the first listener.
 */
package com.example.qytx_demo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查并申请权限：都已授予时直接 passPermissons，否则申请缺少的权限，
 * 由 onRequestPermissionsResult 回调 passPermissons 或 forbitPermissons。
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult permissionsResult;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            // Only the missing permissions are requested, under REQUEST_CODE;
            // Activity.requestPermissions needs API 23 or later.
            context.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // A single denial is enough for forbitPermissons; an empty grantResults array falls
        // through to passPermissons.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionsResult.forbitPermissons();
                return;
            }
        }
        permissionsResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
