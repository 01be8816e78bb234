package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Date picker over an activity or a dialog, as made by DatePicker.create.
 */
public class TimePickerView extends DateWheelPicker {

    public TimePickerView(Context context, ViewGroup parent, boolean[] type, boolean cyclic,
              OnDateSelectListener selectListener, OnDateChangeListener changeListener) {
        super(context, parent, type, cyclic, selectListener, changeListener);
    }
}
