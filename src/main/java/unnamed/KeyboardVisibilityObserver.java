/*
 * Watches a view's layout to tell when the soft keyboard appears or disappears. The constructor
 * registers the observer with the view's ViewTreeObserver. On every global layout it compares the
 * root view height with the visible window frame and flips keyboardShown when the gap crosses 100
 * pixels. Listeners get onShown, with the gap as the keyboard height, or onHidden only on a flip,
 * so repeated layouts in the same state stay silent.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘打开观察者
 */
public class KeyboardVisibilityObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean keyboardShown;

    private final View view;
    private int keyboardHeight;
    private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();

    public KeyboardVisibilityObserver(final View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * isKeyboardShown sets the starting state, so a keyboard that is already open when the
     * observer is created isn't reported again.
     */
    public KeyboardVisibilityObserver(final View activityRootView, final boolean isKeyboardShown) {
        this.view = activityRootView;
        keyboardShown = isKeyboardShown;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        view.getWindowVisibleDisplayFrame(r);

        // E.g. a root height of 1920 and a visible frame from 72 to 1100 leave 1920 - 1028 = 892,
        // which counts as shown with height 892.
        final int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);
        if (!keyboardShown && heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            keyboardShown = true;
            notifyShown(heightDiff);
        } else if (keyboardShown && heightDiff < 100) {
            keyboardShown = false;
            notifyHidden();
        }
    }

    /**
     * Listeners are notified in the order they were added; null entries are skipped when
     * notifying.
     */
    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    private void notifyHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    private void notifyShown(int heightDiff) {
        // Holds the height from the latest shown notification.
        keyboardHeight = heightDiff;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onShown(heightDiff);
            }
        }
    }

    public static interface KeyboardListener {
        void onHidden();

        void onShown(int keyboardHeight);
    }

}
