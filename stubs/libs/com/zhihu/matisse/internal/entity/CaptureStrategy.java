/*
 * Stand-in for Matisse (com.zhihu.matisse), which the registry does not serve; only the members the app calls.
 * Where a photo taken in the picker would be stored; the system picker this stand-in opens takes none.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
