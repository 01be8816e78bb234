package unnamed;

/**
 * Told when a picker closes, whichever way; o is the picker.
 */
public interface PickerDismissListener {

    void onDismiss(Object o);
}
