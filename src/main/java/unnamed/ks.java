package unnamed;

/**
 * Pull-to-refresh listener (short form).
 */
public interface ks {

    /**
     * Called when the layout starts refreshing.
     */
    void a_(ki refreshLayout);
}
