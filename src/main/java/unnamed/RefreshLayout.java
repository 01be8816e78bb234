package unnamed;

/**
 * The refresh layout as the list screens' listeners receive it. The app names one layout in four
 * ways (RefreshLayout, RefreshableLayout, RefreshHost, ki); each name extends the one before, so
 * the single layout class implements them all and any listener form gets the same object.
 */
public interface RefreshLayout {
}
