// Part of the stand-in for com.hjq.permissions (XXPermissions). This is a stand-in, not the real
// library: a headless fragment that asks the activity for permissions, reads the answer through
// ContextCompat/ActivityCompat, calls back and removes itself.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private List<String> permissions;
    private OnPermissionCallback callback;

    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> onAnswer());

    static void request(FragmentActivity activity, List<String> permissions,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system after the request's owner was gone: nobody to answer.
            remove();
            return;
        }
        // Every name goes through the runtime-permission dialog here; XXPermissions itself sends
        // special permissions, such as SYSTEM_ALERT_WINDOW, to their own settings pages.
        launcher.launch(permissions.toArray(new String[0]));
    }

    private void onAnswer() {
        FragmentActivity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // After a denial the system offers a rationale unless the user chose "don't ask again".
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        OnPermissionCallback answer = callback;
        remove();
        if (!granted.isEmpty()) {
            answer.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            answer.onDenied(denied, never);
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
