/*
 * Shows the signed-in user's level page. initData sets the titles and requests the user profile.
 * On success the profile is stored in MyApplication, the avatar is loaded, and only then is the
 * level info requested. That response fills the level labels, seek bar and trade progress, and
 * picks gold or highest-level styling by whether a next level exists. Tapping the right toolbar
 * text fetches a help article and opens its content in WebViewHtmlActivity. All requests share
 * requestParams, which each loader clears and refills with a timestamp, user id, random UUID and a
 * signature over those values.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.ArticleBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.MyRateLevelInfoBean;
import com.calnenex.dyhb.widget.LevelSeekBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DecimalUtils;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MyRateLevelActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_rate_level_name)
    TextView tvRateLevelName;
    @BindView(R.id.tv_rate_pos_d)
    TextView tvRatePosD;
    @BindView(R.id.levelSeekBar)
    LevelSeekBar levelSeekBar;

    @BindView(R.id.ll_trade_details)
    LinearLayout llTradeDetails;
    @BindView(R.id.tv_rate_level_name2)
    TextView tvRateLevelName2;
    @BindView(R.id.tv_rate_level_name3)
    TextView tvRateLevelName3;
    @BindView(R.id.iv_trade_percent)
    ImageView ivTradePercent;
    @BindView(R.id.tv_trade_percent)
    TextView tvTradePercent;

    /**
     * Shared by all three requests. loadUserInfo and loadRateLevelInfo clear and refill it, but
     * openHelpArticle sends it unchanged, so the help request carries whichever parameters the
     * last loader put in.
     */
    Map<String, String> requestParams = new HashMap<>();

    @Override
    protected void setStatusBar(boolean black, boolean dark) {
        // The arguments are ignored; the base class always gets black = true and dark = false.
        super.setStatusBar(true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_rate_level;
    }

    @Override
    public void initData() {
        super.initData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("我的等级");
        tvRight.setText("帮助中心");

        // Only the profile request starts here. loadRateLevelInfo is chained from its success
        // callback, so the level section waits for the profile.
        loadUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View v) {
        // Only tv_right is registered in @OnClick, so this is the single case handled.
        if (v.getId() == R.id.tv_right) {
            openHelpArticle();
        }
    }

    private void loadRateLevelInfo() {
        requestParams.clear();
        String timeStr = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();

        requestParams.clear();
        // One UUID serves both as the random parameter and as the last part of the signed string,
        // which is signed in the order timestamp, uid, user id, random; changing either side
        // alters the sign value.
        UUID random = UUID.randomUUID();
        requestParams.put("random", random.toString());
        requestParams.put("sign", SignUtils.sign(timeStr + UserPrefs.getInstance().getUid() + userId + random.toString()));
        requestParams.put("timestr", timeStr);
        requestParams.put("userid", userId);
        requestParams.put("appsystem", "0");

        RequestFactory.createGet(aty, "https://backend.example/yfapi/GetMyRateLevelInfo", requestParams).setCache(true)
                .get(MyRateLevelInfoBean.class, new ObjectCallback<MyRateLevelInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<MyRateLevelInfoBean> success) {
                        MyRateLevelInfoBean httpBean = success.body();
                        // Status "1" means success; any other status only shows the server message
                        // and leaves the views as they were.
                        if (httpBean.getStatus().equals("1")) {
                            MyRateLevelInfoBean.DataBean data = httpBean.getData();
                            if (data != null) {
                                tvRateLevelName.setText(data.getRateLevelName() + "代理");
                                // The share rate is scaled by 100 for display, e.g. 0.5 gives
                                // "分润比例50.0%".
                                tvRatePosD.setText("分润比例" + data.getShareRate() * 100.0 + "%");
                                // With an empty level name only the two labels above change; the
                                // seek bar, styling and visibility updates below are skipped.
                                if (TextUtils.isEmpty(data.getRateLevelName())) {
                                    return;
                                }
                                List<MyRateLevelInfoBean.DataBean.AllLevelsBean> list = data.getAllLevels();
                                int currentPosition = MyRateLevelActivity.this.findLevelIndex(list, data.getRateLevelName());
                                // A level missing from the list (-1) still reaches the seek bar,
                                // with "?" as the large label, whereas an empty list (-2) leaves
                                // the seek bar untouched. For example, a current level at index 2
                                // shows list.get(2).getTheLevel().
                                if (currentPosition > -2) {
                                    levelSeekBar.setLabelText(list, currentPosition);
                                    if (currentPosition >= 0) {
                                        tvRateLevelName3.setText("" + list.get(currentPosition).getTheLevel());
                                    } else {
                                        tvRateLevelName3.setText("?");

                                    }
                                } else {
                                    tvRateLevelName3.setText("?");
                                }
                                // With a next level, the text also shows what is still needed,
                                // nextLvOrderSum minus myTotalMoney; e.g. 50000 and 32000 leave
                                // 18000, each value passed through formatWanW.
                                if (data.isHasNext()) {
                                    tvRateLevelName2.setText("升级" + data.getNextRateLevelName() + "的攻略");
                                    ivTradePercent.setImageResource(R.drawable.iclv_level_err);
                                    tvTradePercent.setText("交易额：" + DecimalUtils.formatWanW(data.getMyTotalMoney()) + "/"
                                            + DecimalUtils.formatWanW(data.getNextLvOrderSum())
                                            + "  还需" + DecimalUtils.formatWanW(data.getNextLvOrderSum() - data.getMyTotalMoney()));
                                    tvRateLevelName.setBackgroundResource(R.drawable.iclv_level_gold_small);
                                    tvRateLevelName3.setBackgroundResource(R.drawable.iclv_level_gold);
                                    tvRateLevelName3.setTextColor(ContextCompat.getColor(aty, R.color.color_fe8d0a));
                                    llTradeDetails.setBackgroundResource(R.drawable.iclv_level_gold_bg);
                                    // The accent text colour is applied only when
                                    // SignUtils.useAccentColor(aty) is true; otherwise the colours
                                    // from the layout stay.
                                    if (SignUtils.useAccentColor(aty)) {
                                        tvRateLevelName2.setTextColor(ContextCompat.getColor(aty, R.color.color_6b28ff));
                                        tvTradePercent.setTextColor(ContextCompat.getColor(aty, R.color.color_6b28ff));
                                    }
                                } else {
                                    // At the top level no remaining amount is shown, and
                                    // tvRateLevelName3 keeps its current text colour.
                                    tvRateLevelName2.setText("当前已是最高级的代理，真棒~");
                                    ivTradePercent.setImageResource(R.drawable.iclv_level_ok);
                                    tvTradePercent.setText("交易额：" + DecimalUtils.formatWanW(data.getMyTotalMoney()) + "/" + DecimalUtils.formatWanW(data.getNextLvOrderSum()));
                                    tvRateLevelName.setBackgroundResource(R.drawable.iclv_level_highest_small);
                                    tvRateLevelName3.setBackgroundResource(R.drawable.iclv_level_highest);
                                    llTradeDetails.setBackgroundResource(R.drawable.iclv_level_highest_bg);
                                    if (SignUtils.useAccentColor(aty)) {
                                        tvRateLevelName2.setTextColor(ContextCompat.getColor(aty, R.color.color_6b28ff));
                                        tvTradePercent.setTextColor(ContextCompat.getColor(aty, R.color.color_6b28ff));
                                    }
                                }
                                // Reached only with a success status, non-null data and a
                                // non-empty level name, so the name badge and trade panel appear
                                // only then.
                                tvRateLevelName.setVisibility(View.VISIBLE);
                                llTradeDetails.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show(aty, httpBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
    }

    /**
     * 返回等级在列表中的位置；列表为空返回 -2，未找到返回 -1
     */
    private int findLevelIndex(List<MyRateLevelInfoBean.DataBean.AllLevelsBean> list, String rateLevelName) {
        // Null and empty lists share the -2 result so the caller can skip the seek bar.
        // rateLevelName must be non-null, which the caller ensures with its emptiness check.
        if (list == null || list.size() <= 0) {
            return -2;
        }
        for (int i = 0; i < list.size(); i++) {
            MyRateLevelInfoBean.DataBean.AllLevelsBean l = list.get(i);
            // Null entries are skipped, and with duplicate names the first match wins.
            if (l != null && rateLevelName.equals(l.getRateLevelName())) {
                return i;
            }
        }
        return -1;
    }

    private void openHelpArticle() {
        // The article id is fixed in the URL and caching is off, so each tap fetches the article
        // again.
        RequestFactory.createGet(aty, "https://backend.example/yfapi/Article/GetArticle?ArticleId=220122211163656962", requestParams)
                .setCache(false)
                .get(ArticleBean.class, new ObjectCallback<ArticleBean>() {
                    @Override
                    public void onSuccess(HttpResponse<ArticleBean> success) {
                        ArticleBean httpBean = success.body();
                        // On success the article title and content go to WebViewHtmlActivity as
                        // "title" and "url". On failure this screen is closed and the server
                        // message is shown.
                        if (httpBean.getStatus().equals("1")) {
                            Intent intent = new Intent(aty, WebViewHtmlActivity.class);
                            intent.putExtra("title", httpBean.getArticleTitle());
                            intent.putExtra("url", httpBean.getTheContent());
                            startActivity(intent);
                        } else {
                            finish();
                            ToastUtils.show(aty, httpBean.getMsg());
                        }
                    }

                    @Override
                    public void onResponse(int statusCode, HttpResponse response) {
                        // After the base handling, this shows the fixed failure toast every time
                        // the callback reports through this method.
                        super.onResponse(statusCode, response);
                        ToastUtils.show(aty, "协议获取失败！");
                    }
                });
    }

    /**
     * 加载我的信息并显示头像，成功后再加载等级信息
     */
    private void loadUserInfo() {
        // Unlike the level request, this one sends UserType = 1 and no appsystem value.
        requestParams.clear();
        String userId = UserPrefs.getInstance().getId();
        String timeStr = TimeUtils.getTimeStr();
        UUID random = UUID.randomUUID();

        requestParams.put("random", random.toString());
        requestParams.put("sign", SignUtils.sign(timeStr + UserPrefs.getInstance().getUid() + userId
                + random.toString()));
        requestParams.put("timestr", timeStr);
        requestParams.put("userid", userId);
        requestParams.put("UserType", "1");

        RequestFactory.createGet(aty, "https://backend.example/yfapi/User", requestParams).setCache(true)
                .get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeMyInfoBean> success) {
                        CkeMyInfoBean httpBean = success.body();
                        if (httpBean.getStatus().equals("1")) {
                            // The profile is kept in MyApplication; PayPassWordActivity reads it
                            // back from there.
                            MyApplication.getInstance().setMyInfo(httpBean);
                            // The head image value goes through SignUtils.getImageUrl before
                            // loading, and person_touxiang shows until the image arrives.
                            ImageLoader.with(aty).load(SignUtils.getImageUrl(httpBean.getHeadImg())).placeholder(R.drawable.person_touxiang).into(imgHead);
                            loadRateLevelInfo();
                        } else {
                            // On failure the level info is never requested, so the level section
                            // stays as laid out.
                            ToastUtils.show(aty, httpBean.getMsg());
                        }
                    }
                });
    }
}
