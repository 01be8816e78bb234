/*
 * Wraps one UpdateDialog in a chaining builder: build() creates the dialog, and every later
 * setter, show() and dismiss() forwards to it, so calling any of them before build() throws a
 * NullPointerException. Calling build() a second time replaces the dialog, and everything set on
 * the earlier one is lost.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builder form of UpdateDialog. Call build() before any setter. A dialog that is not cancelable
 * is a forced update: it has no 暂不更新 button and ignores back.
 */
public class UpdateDialogBuilder {
    private final Context context;
    private UpdateDialog dialog;

    public UpdateDialogBuilder(Context context) {
        this.context = context;
    }

    public UpdateDialogBuilder build() {
        dialog = new UpdateDialog(context);
        return this;
    }

    public UpdateDialogBuilder setVersion(int versionCode) {
        dialog.setVersion(versionCode);
        return this;
    }

    public UpdateDialogBuilder setContent(String content) {
        dialog.setContent(content);
        return this;
    }

    public UpdateDialogBuilder setCancelable(boolean cancelable) {
        // The value is inverted because the dialog models forced updates: passing false makes the
        // update forced, which hides the close link and blocks both back and outside taps.
        dialog.setForceUpdate(!cancelable);
        return this;
    }

    public UpdateDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The listener runs on every dismiss, including one from the close link or from a listener
        // calling dismiss().
        dialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * The dialog stays open after a click; the listener decides when to dismiss it.
     */
    public UpdateDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        dialog.setPositiveButton(text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
