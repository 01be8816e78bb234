package unnamed;

/**
 * Refresh and load-more listener in one (short form): {@link #a_(ki)} refreshes, {@link #a(ki)}
 * loads more.
 */
public interface kt extends ks, kq {
}
