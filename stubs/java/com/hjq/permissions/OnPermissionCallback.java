// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions). This is a stand-in, not
// the real library: the answer to XXPermissions.with(..).permission(..).request(..).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called when at least one permission is granted; all is true when none was denied. */
    void onGranted(List<String> permissions, boolean all);

    /** Called when at least one permission is denied; never is true when one was denied for good. */
    void onDenied(List<String> permissions, boolean never);
}
