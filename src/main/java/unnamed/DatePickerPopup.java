/*
 * Adds no behaviour of its own: every argument, including the caller's parent, goes unchanged to
 * DateWheelPicker, which builds and drives the wheels.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Date picker popup, as made by DatePicker.build.
 */
public class DatePickerPopup extends DateWheelPicker {

    public DatePickerPopup(Context context, ViewGroup parent, boolean[] type, boolean cyclic,
              OnDateSelectListener selectListener, OnDateChangeListener changeListener) {
        super(context, parent, type, cyclic, selectListener, changeListener);
    }
}
