/*
 * Collects the options for a date picker and hands them to DatePickerView when build is called;
 * each setter returns the builder so calls can be chained. The select listener is fixed at
 * construction, the change listener is optional, and build always passes a null parent.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a DatePickerView over the context's activity. Shows year, month and day unless setType
 * says otherwise; the wheels do not wrap unless setCyclic(true).
 */
public class DatePickerBuilder {
    private final Context context;
    private final OnDateSelectListener selectListener;
    private OnDateChangeListener changeListener;
    /**
     * The default shows year, month and day; DateWheelPicker reads a shorter array as false for
     * the missing positions and ignores entries past the sixth.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private boolean cyclic;

    public DatePickerBuilder(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public DatePickerBuilder setDateChangeListener(OnDateChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /**
     * Six flags: year, month, day, hour, minute, second.
     */
    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public DatePickerView build() {
        return new DatePickerView(context, null, type, cyclic, selectListener, changeListener);
    }
}
