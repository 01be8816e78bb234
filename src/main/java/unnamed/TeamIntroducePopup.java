/*
 * Popup that explains four team figures: total merchants, my merchants, total agents and my
 * agents. Each explanation is a fixed HTML text set into its own view, and a confirm button closes
 * the popup. The width is 320 dp converted to pixels through DensityUtil, so it keeps the same
 * physical size across screen densities.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnenex.dyhb.R;

public class TeamIntroducePopup extends BasePopupWindow {
    private TextView msg1View;
    private TextView msg2View;
    private TextView msg3View;
    private TextView msg4View;

    public TeamIntroducePopup(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.ppp_team_introduce, null);
        view.findViewById(R.id.btn_pos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        msg1View = (TextView) view.findViewById(R.id.tv_msg1);
        msg2View = (TextView) view.findViewById(R.id.tv_msg2);
        msg3View = (TextView) view.findViewById(R.id.tv_msg3);
        msg4View = (TextView) view.findViewById(R.id.tv_msg4);

        // Each text uses a font tag for its colour and strong for the term before the colon, and
        // Html.fromHtml turns the markup into styled Spanned text.
        Spanned msg1 = Html.fromHtml("<font color=#222222><strong>商户总数:</strong>通过我推广的激活码邀请注册的商户以及我发展代理的激活码邀请的商户（依此类推的关系链）总数之和；</font>");
        msg1View.setText(msg1);

        Spanned msg2 = Html.fromHtml("<font color=#222222><strong>我的商户:</strong>仅通过我推广的激活码注册的商户；</font>");
        msg2View.setText(msg2);

        Spanned msg3 = Html.fromHtml("<font color=#222222><strong>代理总数:</strong>我发展的代理人数，以及代理发展的代理（依此类推的关系链）总数之和；</font>");
        msg3View.setText(msg3);

        Spanned msg4 = Html.fromHtml("<font color=#222222><strong>我的代理:</strong>我直接发展的代理人数；</font>");
        msg4View.setText(msg4);

        setWidth(DensityUtil.dip2px(getContext(), 320.0F));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        // The popup takes focus and closes on outside touches. setBackgroundDrawable(null) leaves
        // it without a window background, so only the inflated layout draws.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }


}
