/*
 * Builds a two-button confirmation dialog with an optional title and a close icon in its corner.
 * The constructor only keeps the context and default display. build() must run next, because it
 * inflates the layout, binds every view field and creates the Dialog that all setters and show()
 * use. The setters return this so calls can be chained. A click on either button runs the caller's
 * listener first and then closes the dialog by default, while the close icon only closes it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntian.commom.R;

public class AlertDialogBuilder {
    private Context context;
    private TextView titleView, messageView, negativeButton, positiveButton;
    private LinearLayout layoutBg;
    private ImageView lineView, closeView;
    private Display display;
    private Dialog dialog;
    private boolean keepOpen;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // The display is kept so that build() can size the panel from the screen width.
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = mWindowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any setter or show(), because until it runs the view fields and dialog
     * are null and those calls would throw NullPointerException.
     */
    public AlertDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        layoutBg = view.findViewById(R.id.lLayout_bg);
        titleView = view.findViewById(R.id.txt_title);
        messageView = view.findViewById(R.id.txt_msg);
        negativeButton = view.findViewById(R.id.btn_neg);
        positiveButton = view.findViewById(R.id.btn_pos);
        lineView = view.findViewById(R.id.img_line);
        closeView = view.findViewById(R.id.img_close);

        // The close icon has no caller listener of its own and only dismisses the dialog.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel takes 85% of the display width and the cast truncates, so a 1080-pixel display
        // gives 918 and a 1000-pixel display gives 850. The height wraps the content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * A null or empty title sets the title view to GONE so it takes no space, and any other text
     * shows it.
     */
    public AlertDialogBuilder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null or empty message leaves the layout's existing text untouched.
     */
    public AlertDialogBuilder setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * Delegates to the Dialog, where false stops the back key and outside touches from closing it.
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }


    /**
     * Empty text keeps the layout's default label, and calling this again replaces the earlier
     * handler. The listener may be null, and it runs before dismissal so it can still read the
     * dialog's views.
     */
    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Mirrors setPositiveButton, with the caller's listener running first and the dismissal after
     * it.
     */
    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClick(v);
                }
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Shows the Dialog created by build(), so build() must have run.
     */
    public void show() {
        dialog.show();
    }

}
