/*
 * Wrap-sized tip popup that measures its content once and can be shown centred just above an
 * anchor view. Tapping the content or outside the popup closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calnenex.dyhb.R;

public class RateTipPopup extends BasePopupWindow {
   private LinearLayout contentLayout;
    private Context context;
    private int popupWidth;
    private int popupHeight;

    public RateTipPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.ppp_rate_tip, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.linear_main);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);

        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable());

        // measure(0, 0) passes unspecified specs, which yields the content's natural size.
        // showAbove needs that size before the popup has ever been shown.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
    }

    public void showAbove(View anchor) {
        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);
        // x centres the popup on the anchor, and y puts the popup's bottom at the anchor's top. An
        // anchor at (100, 500) that is 200 px wide, with a 120×80 popup, gives x 140 and y 420.
        // Gravity 0 makes these plain screen offsets.
        showAtLocation(anchor, 0, locations[0] + anchor.getWidth()/2 - popupWidth/2, locations[1]- popupHeight);
    }

}
