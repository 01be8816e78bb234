package unnamed;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission request: with(activity).runtime().permission(...).onGranted(...)
 * .onDenied(...).start(). Permissions already held report onGranted at once; the others are asked
 * for through a hidden fragment, which receives the system's answer itself, so the activity
 * needs no onRequestPermissionsResult of its own.
 */
public class RuntimePermissions {
    private static final String FRAGMENT_TAG = "unnamed.RuntimePermissions";
    private static final int REQUEST_CODE = 0x5A1;

    private final FragmentActivity activity;
    private String[] permissions = new String[0];
    private PermissionCallback<List<String>> grantedCallback;
    private PermissionCallback<List<String>> deniedCallback;

    private RuntimePermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static RuntimePermissions with(FragmentActivity activity) {
        return new RuntimePermissions(activity);
    }

    public RuntimePermissions runtime() {
        return this;
    }

    public RuntimePermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public RuntimePermissions onGranted(PermissionCallback<List<String>> callback) {
        this.grantedCallback = callback;
        return this;
    }

    public RuntimePermissions onDenied(PermissionCallback<List<String>> callback) {
        this.deniedCallback = callback;
        return this;
    }

    /**
     * onGranted gets every requested permission when all are held in the end; otherwise
     * onDenied gets the ones still missing.
     */
    public void start() {
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            deliver(new ArrayList<String>());
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private List<String> missing(String[] wanted) {
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void deliver(List<String> denied) {
        if (denied.isEmpty()) {
            if (grantedCallback != null) {
                grantedCallback.onAction(new ArrayList<>(Arrays.asList(permissions)));
            }
        } else if (deniedCallback != null) {
            deniedCallback.onAction(denied);
        }
    }

    /**
     * Hidden fragment that asks for the permissions and hands the answer back to its request,
     * then removes itself.
     */
    public static class RequestFragment extends Fragment {
        RuntimePermissions request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // A fragment restored after the activity was re-created has lost its request.
            if (request != null) {
                RuntimePermissions r = request;
                request = null;
                r.deliver(permissions.length == 0 ? r.missing(r.permissions) : denied);
            }
        }
    }
}
