/*
 * Builds a text-input dialog with a title, an optional subtitle, an input field and two buttons.
 * As with the other builders, build() must run first, because it inflates the layout, binds the
 * views and creates the Dialog that every other method uses. getInput() reads the field's current
 * text. setKeepOpen(true) makes both button handlers leave the dialog open, so the caller can
 * check the input and close it later with dismiss().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntian.commom.R;

public class EditDialogBuilder {
    private Context context;
    private TextView titleView;
    private TextView subTitleView;
    private TextView negativeButton, positiveButton;
    private EditText editText;
    private LinearLayout layoutBg;
    private ImageView lineView;
    private Display display;
    private Dialog dialog;
    private boolean keepOpen;

    public EditDialogBuilder(Context context) {
        this.context = context;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = mWindowManager.getDefaultDisplay();
    }

    /**
     * Must come before every setter, show() and getInput(), since it creates the views and the
     * dialog they use.
     */
    public EditDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_editdialog, null);
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        subTitleView = (TextView) view.findViewById(R.id.txt_sub_title);
        editText = (EditText) view.findViewById(R.id.txt_msg);
        negativeButton = (TextView) view.findViewById(R.id.btn_neg);
        positiveButton = (TextView) view.findViewById(R.id.btn_pos);
        lineView = (ImageView) view.findViewById(R.id.img_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel takes 85% of the display width, so a 720-pixel display gives 612, and the
        // height wraps the content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Unlike the title in AlertDialogBuilder, an empty title here leaves the layout's default text
     * and visibility.
     */
    public EditDialogBuilder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }
    /**
     * The value goes straight to EditText.setInputType, so it takes InputType flag bits such as
     * InputType.TYPE_CLASS_NUMBER.
     */
    public EditDialogBuilder setInputType(int title) {
        editText.setInputType(title);
        return this;
    }

    /**
     * The subtitle appears only when it is given text, and an empty value never hides one that is
     * already shown.
     */
    public EditDialogBuilder setSubTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            subTitleView.setText(title);
            subTitleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * A null or empty hint keeps whatever hint the layout set.
     */
    public EditDialogBuilder setHint(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            editText.setHint(message);
        }
        return this;
    }

    public EditDialogBuilder setButtonsVisible(boolean visible) {
        if (visible) {
            negativeButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Delegates to the Dialog, where false blocks the back key and outside touches from closing
     * it.
     */
    public EditDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }


    /**
     * The listener, if any, runs first, and the dialog is then closed unless keepOpen is true.
     */
    public EditDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setHint(text);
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
     * With keepOpen true the dialog stays up after the click, so the listener can validate
     * getInput() and call dismiss() itself.
     */
    public EditDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setHint(text);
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
     * Reads the text at the moment of the call, so call it from a click listener rather than right
     * after show().
     */
    public  String getInput(){
        return editText.getText().toString();
    }

    public EditText getEditText(){
        return editText;
    }

    /**
     * The handlers read this field at click time, so the setting applies to any click after it,
     * whether the buttons were set before or after.
     */
    public EditDialogBuilder setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
        return this;
    }
    public void show() {
        dialog.show();
    }

    /**
     * Closes the dialog whatever keepOpen is set to.
     */
    public void dismiss() {
        dialog.dismiss();
    }

}
