package unnamed;

/**
 * The refresh layout under the name some listeners use; the same layout as {@link RefreshLayout}.
 */
public interface RefreshHost extends RefreshableLayout {
}
