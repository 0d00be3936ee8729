/*
 * Stand-in for EasyPermission (com.zyq.easypermission), which the registry does not serve; only the members the app calls.
 * Routes the answer to the pending EasyPermission request: from the permission dialog, and from the
 * app's settings page when a refusal was lasting.
 */
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();
    private EasyPermission pending;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    void setPending(EasyPermission request) {
        pending = request;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission request = pending;
        if (request == null || request.getRequestCode() != requestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // the request was interrupted: check again
            denied = request.deniedPermissions();
        }
        if (!denied.isEmpty() && request.isAutoOpenAppDetails() && refusedForGood(activity, denied)) {
            showSettingsDialog(activity, request, denied);
            return;
        }
        pending = null;
        request.report(denied);
    }

    /** The user comes back from the app's settings page: report what is granted now. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyPermission request = pending;
        if (request == null || request.getRequestCode() != requestCode) {
            return;
        }
        pending = null;
        request.report(request.deniedPermissions());
    }

    /** A refusal is lasting when the system would no longer show its permission dialog. */
    private static boolean refusedForGood(Activity activity, List<String> denied) {
        for (String perm : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    private void showSettingsDialog(Activity activity, EasyPermission request, List<String> denied) {
        PermissionAlertInfo info = request.getAlertInfo();
        new AlertDialog.Builder(activity)
                .setTitle(info != null ? info.getTitle() : "权限使用说明")
                .setMessage(info != null ? info.getMessage() : "请在设置中开启所需权限")
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, request.getRequestCode());
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    pending = null;
                    request.report(denied);
                })
                .show();
    }
}
