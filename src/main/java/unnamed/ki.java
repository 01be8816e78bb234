package unnamed;

/**
 * The refresh layout under its short name, as the short listeners {@link ks}, {@link kq} and
 * {@link kt} receive it. It carries every other name, so one layout object fits all listeners.
 */
public interface ki extends RefreshHost {
}
