/*
 * Stand-in for EasyPermission (com.zyq.easypermission), which the registry does not serve; only the members the app calls.
 * The title and message of the dialog that sends the user to the app's settings after a lasting refusal.
 */
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {
    private final String title;
    private final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
