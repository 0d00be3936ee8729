/*
 * Stand-in for EasyPermission (com.zyq.easypermission), which the registry does not serve; only the members the app calls.
 * Builds a runtime permission request: reports at once when all are granted, else asks with
 * ActivityCompat.requestPermissions and lets EasyPermissionHelper report the outcome.
 */
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    private Activity activity;
    private int requestCode;
    private String[] perms = new String[0];
    private boolean autoOpenAppDetails;
    private PermissionAlertInfo alertInfo;
    private EasyPermissionResult result;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    /** After a lasting refusal, offer to open the app's settings page (its result comes back with the request code). */
    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    /** What the settings dialog says. */
    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    public EasyPermission requestPermission() {
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            report(denied);
        } else {
            EasyPermissionHelper.getInstance().setPending(this);
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
        return this;
    }

    List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    void report(List<String> denied) {
        if (result == null) {
            return;
        }
        if (denied.isEmpty()) {
            result.onPermissionsAccess(requestCode);
        } else {
            result.onPermissionsDismiss(requestCode, denied);
        }
    }

    int getRequestCode() {
        return requestCode;
    }

    boolean isAutoOpenAppDetails() {
        return autoOpenAppDetails;
    }

    PermissionAlertInfo getAlertInfo() {
        return alertInfo;
    }
}
