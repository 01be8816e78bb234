/*
 * Returns a new support-library AlertDialog.Builder on each call; callers add the title, view and
 * buttons themselves.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Gives a platform alert builder, used where a screen puts its own view into the dialog.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static AlertDialog.Builder builder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
