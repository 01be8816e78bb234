package unnamed;

import android.view.View;

import java.util.Date;

/**
 * Receives the date chosen with 确定; v is the button that was pressed.
 */
public interface OnDateSelectListener {

    void onDateSelect(Date date, View v);
}
