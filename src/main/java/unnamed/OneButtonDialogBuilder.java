/*
 * Builds a single-button message dialog whose title stays hidden until setTitle is given non-empty
 * text. build() inflates the layout, binds the views and creates the Dialog, so it must come
 * before every setter and show(). The setters return this for chaining. The button runs the
 * caller's listener, if any, and then always closes the dialog.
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

public class OneButtonDialogBuilder {
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private LinearLayout layoutBg;
    private Display display;
    private Dialog dialog;

    public OneButtonDialogBuilder(Context context) {
        this.context = context;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = mWindowManager.getDefaultDisplay();
    }

    public OneButtonDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_one_button_dialog, null);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        // Hidden from the start so a dialog without a title reserves no space for it.
        titleView.setVisibility(android.view.View.GONE);
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        positiveButton = (TextView) view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel takes 85% of the display width, so 720 pixels gives 612, and the height wraps
        // the content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * An empty title leaves the current visibility as it is, hidden unless an earlier call showed
     * it.
     */
    public OneButtonDialogBuilder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(android.view.View.VISIBLE);
        }
        return this;
    }


    public OneButtonDialogBuilder setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        return this;
    }


    /**
     * Delegates to the Dialog, where false stops the back key and outside touches from closing it.
     */
    public OneButtonDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }


    /**
     * An empty label keeps the layout default. The dialog closes after the listener in every case,
     * so the listener cannot keep it open.
     */
    public OneButtonDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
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


    public void show() {
        dialog.show();
    }

}
