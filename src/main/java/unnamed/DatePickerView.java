/*
 * Adds no behaviour of its own; the constructor hands every argument to DateWheelPicker, which
 * builds the wheels and reports the chosen date.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Date picker made by DatePickerBuilder.
 */
public class DatePickerView extends DateWheelPicker {

    public DatePickerView(Context context, ViewGroup parent, boolean[] type, boolean cyclic,
              OnDateSelectListener selectListener, OnDateChangeListener changeListener) {
        super(context, parent, type, cyclic, selectListener, changeListener);
    }
}
