package unnamed;

/**
 * Told when the user taps a tab of a tab row.
 */
public interface TabSelectListener {

    /** A tab other than the current one was tapped and is now current. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
