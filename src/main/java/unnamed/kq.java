package unnamed;

/**
 * Load-more listener (short form).
 */
public interface kq {

    /**
     * Called when the layout starts loading more.
     */
    void a(ki refreshLayout);
}
