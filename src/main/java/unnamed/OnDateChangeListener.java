package unnamed;

import java.util.Date;

/**
 * Told the wheels' date each time a wheel moves, before anything is confirmed.
 */
public interface OnDateChangeListener {

    void onDateChanged(Date date);
}
