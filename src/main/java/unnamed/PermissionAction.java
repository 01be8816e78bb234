package unnamed;

/**
 * Receives the outcome of a runtime permission request: the permissions it is about.
 */
public interface PermissionAction<T> {

    void onAction(T data);
}
