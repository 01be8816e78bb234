package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Fluent permission request: with(activity).init().permissions(...).onGranted(...)
 * .onDenied(...).start(). The asking itself is done by RuntimePermissions.
 */
public class PermissionRequest {
    private final RuntimePermissions request;

    private PermissionRequest(FragmentActivity activity) {
        request = RuntimePermissions.with(activity);
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest init() {
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        request.permission(permissions);
        return this;
    }

    public PermissionRequest onGranted(final PermissionListener<List<String>> listener) {
        request.onGranted(listener == null ? null : new PermissionCallback<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                listener.onAction(data);
            }
        });
        return this;
    }

    public PermissionRequest onDenied(final PermissionListener<List<String>> listener) {
        request.onDenied(listener == null ? null : new PermissionCallback<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                listener.onAction(data);
            }
        });
        return this;
    }

    public void start() {
        request.start();
    }
}
