/*
 * Builder for a bottom-anchored privacy dialog with a title, an HTML message, two article links,
 * and negative and positive buttons. build() must run first: it inflates dialog_app_privacy,
 * creates the Dialog and positions its window, and every setter, show and dismiss use what it
 * creates. The buttons only forward clicks to their listeners and never close the dialog, so
 * callers close it through dismiss().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnenex.dyhb.R;

/**
 * 隐私弹框
 */
public class PrivacyDialogBuilder {

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView negButton;
    private TextView posButton;
    private TextView article1View;
    private TextView article2View;
    private Display display;

    public PrivacyDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PrivacyDialogBuilder build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_app_privacy, null);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        negButton = (TextView) view.findViewById(R.id.btn_neg);
        posButton = (TextView) view.findViewById(R.id.btn_pos);
        article1View = (TextView) view.findViewById(R.id.tv_article1);
        article2View = (TextView) view.findViewById(R.id.tv_article2);

        dialog = new Dialog(context, com.yuntian.commom.R.style.dialog_fullscreen_menu);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The decor view gets 20 px of padding on the left, right and bottom to keep the dialog
        // off the screen edges. The window attributes then request bottom gravity and a wrapped
        // height.
        dialogWindow.getDecorView().setPadding(20, 0, 20, 20);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return this;
    }

    /**
     * The title and message are parsed as HTML, and an empty or null string leaves the layout's
     * own text in place.
     */
    public PrivacyDialogBuilder setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(Html.fromHtml(title));
        }
        return this;
    }


    public PrivacyDialogBuilder setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(Html.fromHtml(msg));
        }
        return this;
    }

    /**
     * With false, neither the back key nor an outside touch cancels the dialog.
     */
    public PrivacyDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Unlike the buttons, the article title is set even when empty. A null listener makes the link
     * do nothing, and setArticle2 follows the same rules.
     */
    public PrivacyDialogBuilder setArticle1(String title, final View.OnClickListener listener) {
        article1View.setText(title);
        article1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    public PrivacyDialogBuilder setArticle2(String title, final View.OnClickListener listener) {
        article2View.setText(title);
        article2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        return this;
    }

    /**
     * The label changes only for a non-empty title. A click calls listener if it is present and
     * leaves the dialog open.
     */
    public PrivacyDialogBuilder setPositiveButton(final String title,
                                               final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            posButton.setText(title);
        }
        posButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * Follows the same rules as the positive button: the label changes only when non-empty, a null
     * listener is ignored, and the dialog is not dismissed.
     */
    public PrivacyDialogBuilder setNegativeButton(final String msg, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(msg)) {
            negButton.setText(msg);
        }
        negButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
