package unnamed;

/**
 * Receives the outcome of a runtime permission request: the permissions it is about.
 */
public interface PermissionListener<T> {

    void onAction(T data);
}
