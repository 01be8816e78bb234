package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yuntian.commom.R;

/**
 * 自定义加载对话框
 */
public class LoadingDialog extends Dialog {
	public Context context;
	public boolean cancelable;
	private WindowManager.LayoutParams windowParams;
	private LayoutInflater inflater;
	private TextView loadingText;
	/**
	 * Uses the MyLoadDialog style and inflates its own layout. It centers the window and sets
	 * dimAmount to 0, so the screen behind is not darkened.
	 */
	public LoadingDialog(Context context) {
		super(context, R.style.MyLoadDialog);
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_dialog, null);
		loadingText = (TextView) view.findViewById(R.id.loading_text);
		this.setContentView(view);
		windowParams = this.getWindow().getAttributes();
		windowParams.gravity = Gravity.CENTER;
		windowParams.dimAmount = 0;
		this.getWindow().setAttributes(windowParams);
	}
	
	/**
	 * Makes the message line visible each time it is called, because the layout may start with it
	 * hidden.
	 */
	public void setMessage(String message) {
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(message);
	}
	
	/**
	 * Passing true only stores the flag. It neither re-enables cancelling nor removes a key
	 * listener set by an earlier false call.
	 */
	public void setBackCancelable(boolean isCan) {
		cancelable = isCan;
		if (cancelable == false) {
			setCancelable(cancelable);
			setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Returning true consumes the search key after closing the dialog, while other
					// keys return false and keep their default handling.
					if (keyCode == KeyEvent.KEYCODE_SEARCH) {
						dismiss();
						return true;
					}
					return false;
				}
			});
		}
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
	}

}
