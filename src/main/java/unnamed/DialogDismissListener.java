/*
 * One object can serve as both a dialog's button listener and its cancel listener; either route
 * finishes the activity, whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the given activity when the dialog's button is pressed or the dialog is cancelled.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
