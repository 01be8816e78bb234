/*
 * Builds an update prompt entirely in code: a white rounded card holding a bold title, a version
 * line, a scrolling notes area, a theme-coloured update button and an optional close link, sized
 * to 85% of the screen width. The constructor builds every view and then calls init(), so all four
 * fields are set before any public setter can run and each new dialog starts blank and optional.
 * Callers fill it through setVersion, setContent, setForceUpdate and setPositiveButton;
 * setVersionCode, setForce and clear only forward to those. Forced mode ties the close link's
 * visibility to the dialog's two cancel flags, and setForceUpdate always changes all three
 * together.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenex.dyhb.R;

/**
 * Dialog announcing a new app version: the version, what changed, an update button and, unless
 * the update is forced, a 暂不更新 button that closes it. Its views are built in code.
 */
public class UpdateDialog extends Dialog {
    private TextView versionView;
    private TextView contentView;
    private TextView positiveButton;
    private TextView closeButton;

    /**
     * buildViews has to run here, because every public setter dereferences the view fields it
     * assigns.
     */
    public UpdateDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        buildViews();
    }

    private void buildViews() {
        Context context = getContext();
        // Read once, so the update button's background follows the app's theme colour resource.
        int themeColor = ContextCompat.getColor(context, R.color.color_theme);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is 12 dp rather than 20 dp because the close link below the button
        // already adds its own 40 dp of height.
        card.setPadding(dp(20), dp(20), dp(20), dp(12));
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(Color.WHITE);
        cardBg.setCornerRadius(dp(8));
        card.setBackgroundDrawable(cardBg);

        TextView titleView = new TextView(context);
        titleView.setText("发现新版本");
        titleView.setTextSize(18);
        titleView.setTextColor(0xff222222);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        card.addView(titleView, matchWrap());

        versionView = new TextView(context);
        versionView.setTextSize(13);
        versionView.setTextColor(0xff999999);
        versionView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams versionParams = matchWrap();
        versionParams.topMargin = dp(4);
        card.addView(versionView, versionParams);

        contentView = new TextView(context);
        contentView.setTextSize(14);
        contentView.setTextColor(0xff333333);
        // dp(4) is extra space in pixels added to every line, and the multiplier of 1 keeps the
        // font's own line height.
        contentView.setLineSpacing(dp(4), 1f);
        // Long notes scroll inside the dialog instead of pushing the buttons off screen.
        contentView.setMaxLines(10);
        contentView.setVerticalScrollBarEnabled(true);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        LinearLayout.LayoutParams contentParams = matchWrap();
        contentParams.topMargin = dp(16);
        card.addView(contentView, contentParams);

        positiveButton = new TextView(context);
        positiveButton.setText("立即更新");
        positiveButton.setTextSize(16);
        positiveButton.setTextColor(Color.WHITE);
        positiveButton.setGravity(Gravity.CENTER);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(themeColor);
        buttonBg.setCornerRadius(dp(22));
        positiveButton.setBackgroundDrawable(buttonBg);
        // A fixed 44 dp height with a corner radius of 22 dp, half that height, makes both ends of
        // the button fully round.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        buttonParams.topMargin = dp(20);
        card.addView(positiveButton, buttonParams);

        closeButton = new TextView(context);
        closeButton.setText("暂不更新");
        closeButton.setTextSize(14);
        closeButton.setTextColor(0xff999999);
        closeButton.setGravity(Gravity.CENTER);
        // Only the close link dismisses on its own; the update button does nothing until
        // setPositiveButton binds a listener to it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        card.addView(closeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        // The card takes 85% of the screen width, like the app's other dialogs.
        int width = (int) (DensityUtil.getScreenWidth(context) * 0.85);
        setContentView(card, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // init() runs last because it touches all four view fields, which must exist by then.
        init();
    }

    /**
     * Empties version and notes, unbinds the update button and makes the update optional.
     */
    public void init() {
        versionView.setText("");
        contentView.setText("");
        // Dropping the listener keeps a reused dialog from running the previous caller's update
        // action.
        positiveButton.setOnClickListener(null);
        setForceUpdate(false);
    }

    /**
     * Same as init().
     */
    public void clear() {
        init();
    }

    public void setVersion(int versionCode) {
        // Only an int is accepted, so a version name with dots cannot be shown here, only the
        // numeric code after the label.
        versionView.setText("版本号：" + versionCode);
    }

    public void setVersionCode(int versionCode) {
        setVersion(versionCode);
    }

    public void setContent(String content) {
        // Null becomes an empty string so the view never shows the word null. scrollTo(0, 0)
        // resets any scroll offset that an earlier long note left behind, so new notes start at
        // their first line.
        contentView.setText(content == null ? "" : content);
        contentView.scrollTo(0, 0);
    }

    /**
     * A forced update hides 暂不更新 and ignores back and outside taps.
     */
    public void setForceUpdate(boolean force) {
        // GONE rather than INVISIBLE, so a forced dialog's card shrinks by the link's 40 dp
        // instead of keeping a blank gap.
        closeButton.setVisibility(force ? View.GONE : View.VISIBLE);
        // Both cancel flags are set from the same value, so a forced dialog ignores back and
        // outside taps, and an optional one accepts both.
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
    }

    public void setForce(boolean force) {
        setForceUpdate(force);
    }

    /**
     * The dialog stays open after a click; the listener decides when to dismiss it. Empty text
     * keeps 立即更新.
     */
    public UpdateDialog setPositiveButton(String text, View.OnClickListener listener) {
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the current label.
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
        // A null listener is accepted and leaves the button inert, the same state that init()
        // sets.
        positiveButton.setOnClickListener(listener);
        return this;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float dp) {
        // Every size in the layout passes through here, so paddings, radii and heights scale with
        // screen density.
        return DensityUtil.dip2px(getContext(), dp);
    }
}
