/*
 * Shows a centred message dialog from the dialog_about_wx layout, with a close icon and one
 * confirm button. build() must run first, because it inflates the views and creates the Dialog
 * that setConfirmButton and show rely on. build() and setConfirmButton return this, so the calls
 * chain as build().setConfirmButton(...).show().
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

import com.calnenex.dyhb.R;

/**
 * 关于微信的弹框
 */
public class AboutWxDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView btn_pos;

    private Display display;

    /**
     * The default display is looked up once here so that build() can size the dialog from the
     * screen width.
     */
    public AboutWxDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AboutWxDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_about_wx, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);

        view.findViewById(R.id.img_close).setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

        // After setContentView, the background layout is given 85% of the display width with a
        // wrapped height, e.g. 918 px on a 1080 px wide screen.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }


    /**
     * The label changes only when msg is non-empty, so null or "" keeps the layout's text. A click
     * runs listener first, which must not be null, and then dismisses the dialog.
     */
    public AboutWxDialog setConfirmButton(final String msg, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(msg)) {
            btn_pos.setText(msg);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
