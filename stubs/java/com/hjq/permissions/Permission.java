// Stand-in for com.hjq.permissions.Permission (XXPermissions' permission names). This is a
// stand-in, not the real library: the Android permission strings the app asks for.
package com.hjq.permissions;

public final class Permission {
    /**
     * Only four names are defined here, while XXPermissions' Permission lists many more.
     */
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    private Permission() {
    }
}
