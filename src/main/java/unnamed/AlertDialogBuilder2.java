/*
 * Two stateless static factories that each return a new support-library AlertDialog.Builder for
 * the given context; create and with behave the same, and the private constructor blocks
 * instances.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Entry points for the platform-style alert. Both return a fresh AppCompat builder, so the
 * context must carry an AppCompat theme.
 */
public final class AlertDialogBuilder2 {

    private AlertDialogBuilder2() {
    }

    public static AlertDialog.Builder create(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder with(Context context) {
        return new AlertDialog.Builder(context);
    }
}
