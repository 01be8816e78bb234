/*
 * Builds a message dialog with an optional sub-message and two buttons. build() inflates the
 * layout, binds the views, hides the sub-message and creates the Dialog, so it must run before any
 * setter or show(). The setters return this for chaining. Either button runs its listener, when
 * one is given, and then always closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntian.commom.R;

public class StateDialogBuilder {
    private Context context;
    private TextView messageView, subMessageView, negativeButton, positiveButton;
    private LinearLayout layoutBg;
    private Display display;
    private Dialog dialog;

    public StateDialogBuilder(Context context) {
        this.context = context;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = mWindowManager.getDefaultDisplay();
    }

    public StateDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_state_dialog, null);
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        subMessageView = (TextView) view.findViewById(R.id.txt_submsg);
        // Hidden so that it takes no space until setSubTitle supplies text.
        subMessageView.setVisibility(android.view.View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        negativeButton = (TextView) view.findViewById(R.id.btn_neg);
        positiveButton = (TextView) view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel takes 85% of the display width, so 1080 pixels gives 918, and the height wraps
        // the content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Empty text keeps the current visibility, so a sub-message that is already shown stays shown.
     */
    public StateDialogBuilder setSubTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            subMessageView.setText(title);
            subMessageView.setVisibility(android.view.View.VISIBLE);
        }
        return this;
    }


    /**
     * A null or empty message leaves the layout's text as it is.
     */
    public StateDialogBuilder setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        return this;
    }


    /**
     * Delegates to the Dialog, where false blocks the back key and outside touches from closing
     * it.
     */
    public StateDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }


    /**
     * The label is replaced only by non-empty text, and calling this again replaces the earlier
     * handler.
     */
    public StateDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * There is no keep-open option here, so the dialog closes after the listener in every case.
     */
    public StateDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Relies on the Dialog created by build().
     */
    public void show() {
        dialog.show();
    }

}
