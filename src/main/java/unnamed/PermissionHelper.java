package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Fluent permission request: with(activity).runtime().permission(...).onGranted(...)
 * .onDenied(...).start(). The asking itself is done by RuntimePermissions.
 */
public class PermissionHelper {
    private final RuntimePermissions request;

    private PermissionHelper(FragmentActivity activity) {
        request = RuntimePermissions.with(activity);
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper runtime() {
        return this;
    }

    public PermissionHelper permission(String... permissions) {
        request.permission(permissions);
        return this;
    }

    public PermissionHelper onGranted(final PermissionAction<List<String>> action) {
        request.onGranted(action == null ? null : new PermissionCallback<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                action.onAction(data);
            }
        });
        return this;
    }

    public PermissionHelper onDenied(final PermissionAction<List<String>> action) {
        request.onDenied(action == null ? null : new PermissionCallback<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                action.onAction(data);
            }
        });
        return this;
    }

    public void start() {
        request.start();
    }
}
