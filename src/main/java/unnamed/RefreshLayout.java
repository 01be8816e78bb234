package unnamed;

/**
 * The refresh layout as the list screens' listeners receive it. The app names one layout in three
 * ways (RefreshLayout, RefreshableLayout, RefreshHost); each name extends the one before, so
 * the single layout class implements them all and any listener form gets the same object.
 */
public interface RefreshLayout {
}
