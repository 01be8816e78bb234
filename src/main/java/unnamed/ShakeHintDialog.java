/*
 * Dialog with a hint text and a cancel button, where showHint replaces the text and plays the
 * shake_y animation on it. showHint does not call show(), so callers must show the dialog
 * themselves. The animation is loaded once in the constructor and reused for every hint.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calnenex.dyhb.R;

public class ShakeHintDialog extends Dialog {
    Context context;
    TextView tvDescribe;
    Animation shakeAnimation;

    private LayoutInflater inflater;
    public ShakeHintDialog(@NonNull Context context) {
        super(context, R.style.MyLoadDialog);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_finger, null);
        shakeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.shake_y);

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        setContentView(view);
    }

    /**
     * A second call plays the same animation again with the new text.
     */
    public void showHint(final String hint) {
        tvDescribe.setText(hint);
        tvDescribe.startAnimation(shakeAnimation);
    }
}
