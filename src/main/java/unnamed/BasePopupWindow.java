/*
 * Thin PopupWindow subclass that keeps its constructor's context in a field and returns it from
 * getContext; nothing else is changed.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * PopupWindow that keeps the context it was made with, so subclasses and callers can inflate
 * and load resources from it.
 */
public class BasePopupWindow extends PopupWindow {
    private Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
