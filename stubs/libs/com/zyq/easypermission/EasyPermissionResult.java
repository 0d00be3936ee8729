/*
 * Stand-in for EasyPermission (com.zyq.easypermission), which the registry does not serve; only the members the app calls.
 * The outcome of a permission request; both methods are hooks, nothing by default.
 */
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {
    /** All the asked permissions are granted. */
    public void onPermissionsAccess(int requestCode) {
        // subclasses go on with the work that needed the permissions
    }

    /** Some permissions were refused; they are listed. */
    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
        // subclasses may tell the user what does not work without them
    }
}
