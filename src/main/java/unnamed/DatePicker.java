/*
 * Static factory for date pickers and option pickers. Each method builds a TimePickerView,
 * DatePickerPopup or SelectPopup and gives it the single listener type that view accepts. The
 * private adapt overloads wrap the caller's listener so that the different callback shapes and
 * names all end up there, and the date adapter drops the View argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

/**
 * Makes the pickers the screens use: date pickers (year to second, as the six type flags say)
 * and single-column option pickers over a list. Nothing is shown until show().
 * <p>
 * Pickers made with a parent view open over the window holding that view, for example a dialog;
 * the others open over the context's activity.
 */
public final class DatePicker {

    private DatePicker() {
    }

    /**
     * The type flags go through unchanged along with false and null; create and build differ only
     * in the picker class they return.
     */
    public static TimePickerView create(Context context, boolean[] type, OnDateSelectListener listener) {
        return new TimePickerView(context, null, type, false, adapt(listener), null);
    }

    public static DatePickerPopup build(Context context, boolean[] type, OnDateSelectListener listener) {
        return new DatePickerPopup(context, null, type, false, adapt(listener), null);
    }

    public static SelectPopup build(Context context, OnSelectListener listener) {
        return new SelectPopup(context, null, adapt(listener));
    }

    public static SelectPopup create(Context context, OnPickListener listener) {
        return new SelectPopup(context, null, adapt(listener));
    }

    /**
     * OnOptionsSelectListener and OnSelectListener both have one method taking three ints, so a
     * lambda passed here matches both create overloads and won't compile; pass an anonymous class
     * or a typed variable instead.
     */
    public static SelectPopup create(Context context, ViewGroup parent, OnOptionsSelectListener listener) {
        return new SelectPopup(context, parent, listener);
    }

    public static SelectPopup create(Context context, ViewGroup parent, OnSelectListener listener) {
        return new SelectPopup(context, parent, adapt(listener));
    }

    public static SelectPopup createPopup(Context context, ViewGroup parent, OnPickListener listener) {
        return new SelectPopup(context, parent, adapt(listener));
    }

    public static SelectPopup createOptions(Context context, OnOptionsSelectListener listener) {
        return new SelectPopup(context, null, listener);
    }

    /**
     * The return type is fully qualified because the nested DatePicker.OnDateSelectListener hides
     * unnamed.OnDateSelectListener inside this class. The wrapper calls all three methods in
     * order, and a null listener throws only when a date is picked, not here.
     */
    private static unnamed.OnDateSelectListener adapt(final OnDateSelectListener listener) {
        return new unnamed.OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date, View v) {
                listener.onDateSelect(date);
                listener.onDateSelected(date);
                listener.onTimeSelect(date);
            }
        };
    }

    private static OnOptionsSelectListener adapt(final OnSelectListener listener) {
        return new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                listener.onSelect(options1, options2, options3);
            }
        };
    }

    private static OnOptionsSelectListener adapt(final OnPickListener listener) {
        return new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Both names are called in order, so a listener that overrides both gets two calls
                // for one pick.
                listener.onPick(options1, options2, options3);
                listener.onPicked(options1, options2, options3);
            }
        };
    }

    /**
     * Receives the chosen date. Screens name the callback differently, so all three names are
     * here and each is called; override the one you use.
     */
    public abstract static class OnDateSelectListener {
        /**
         * The bodies are empty so a subclass can override only the name it uses.
         */
        public void onDateSelect(Date date) {
        }

        public void onDateSelected(Date date) {
        }

        public void onTimeSelect(Date date) {
        }
    }

    /**
     * Receives the chosen positions of up to three columns; unused columns give 0.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    /**
     * Same as OnOptionsSelectListener, under the name some screens use.
     */
    public interface OnSelectListener {
        void onSelect(int index1, int index2, int index3);
    }

    /**
     * Receives the chosen positions. Both callback names are called; override the one you use.
     */
    public abstract static class OnPickListener {
        public void onPick(int position1, int position2, int position3) {
        }

        public void onPicked(int position1, int position2, int position3) {
        }
    }
}
