/*
 * Shows the signed-in user's public activation codes in a pull-to-refresh list. Each row can copy
 * its code, open a rate screen, open a poster, reset the code, or share it through a bottom popup.
 * initData builds the adapter and fires two signed GET requests: one caches the user's fee, which
 * every row bind reads, and one fills the codes list. Row click handlers store the tapped index in
 * selectedPosition before resetPublicCode or the share popup read codes at that index. All three
 * request methods share the single requestParams map and clear and refill it before building their
 * request.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.InviteCodeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BasePopupWindow;
import unnamed.AlertDialogBuilder;
import unnamed.DecimalUtils;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.ObjectCallback;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.OnRefreshListener2;
import unnamed.RefreshLayout;

public class InviteCodePubActivity extends BaseActivity {


    /**
     * Shared by loadInviteCodes, loadUserInfo and resetPublicCode; each clears it first, so keys
     * such as UserType or PublicCodeId do not carry over into the next request built here.
     */
    Map<String,String> requestParams=new HashMap<>();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * codes is the list instance handed to the adapter at construction; afterwards it is only
     * cleared and refilled in place before notifyDataSetChanged.
     */
    CommonAdapter<InviteCodeBean.DataBean.ListBean> adapter;
    List<InviteCodeBean.DataBean.ListBean> codes;
    /**
     * Null until loadUserInfo succeeds; convert treats null as no user fee and shows each code's
     * own fee.
     */
    private CkeMyInfoBean.FeeBean fee;
    /**
     * Read from the launching intent's "number" extra with a default of 0; the invite button opens
     * the share popup only while it is above zero, and nothing here changes it afterwards.
     */
    private int availableCount;
    /**
     * Index into codes of the row last tapped; row handlers set it, and resetPublicCode and the
     * share popup's actions read it later.
     */
    private int selectedPosition;
    /**
     * Created on the first showSharePopup call and reused for every later one, together with the
     * views looked up from its layout.
     */
    private BasePopupWindow sharePopup;
    private TextView shareRate1;
    private TextView shareRate2;
    private TextView shareRate3;
    private TextView shareRate4;
    private TextView shareRate5;
    private TextView shareRate6;
    private TextView shareTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code_puble;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("公共激活码");
        tvRight.setText("邀请记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        availableCount = getIntent().getIntExtra("number", 0);
        codes = new ArrayList<>();
        // Each bind resets everything it may have changed on an earlier bind, because rows are
        // recycled and a holder can still carry a strike-through, hidden views or fee text from
        // another code.
        adapter=new CommonAdapter<InviteCodeBean.DataBean.ListBean>(aty, R.layout.item_invite_code_puble,codes) {
            @Override
            protected void convert(ViewHolder holder, final InviteCodeBean.DataBean.ListBean bean, final int position) {
                holder.setText(R.id.tv_code, "激活码" + bean.getCode());
                holder.setText(R.id.tv_number, "已激活:"+bean.getRegCount());
                final TextView rate2View = (TextView) holder.getView(R.id.tv_rate2);
                final TextView rate3View = (TextView) holder.getView(R.id.tv_rate3);
                holder.setText(R.id.tv_rate1,  DecimalUtils.formatScale(4,bean.getRate()) + "%");
                holder.setText(R.id.tv_rate2, "+" + bean.getFee());
                rate3View.setText("");
                // Sets the paint flags back to anti-aliasing only, which clears a strike-through
                // left by a previous bind of this recycled view.
                rate2View.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                rate2View.setVisibility(View.VISIBLE);
                rate3View.setVisibility(View.VISIBLE);
                // the user's own fee is lower than the code's fee: show the user's fee instead
                if (fee != null && fee.getFee() < bean.getFee()) {
                    // Example: user fee 2 and code fee 3 give 2 < 3, so rate2 is struck through
                    // and then hidden, and rate3 shows "+2"; with a null fee or a user fee of 3 or
                    // more, rate2 shows "+3" and rate3 stays empty.
                    rate2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    rate2View.setVisibility(View.GONE);
                    // A user fee of 0 is below any positive code fee, so both fee views end up
                    // hidden; the "+0" set next stays invisible until the next bind resets
                    // visibility.
                    if (fee.getFee() == 0)
                        rate3View.setVisibility(View.GONE);
                    rate3View.setText("+" + fee.getFee());
                }
                // Except for the copy handler, these handlers look the row up in codes by the
                // bind-time position at click time, not through the bound bean.
                holder.setOnClickListener(R.id.tv_tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        Intent intent = new Intent(aty, RateDisplayActivity.class);
                        // The self value differs with the type of the data extra: 3 for a public
                        // code row here, while InviteRecordDetailActivity passes 4 or 5 for its
                        // two record types.
                        intent.putExtra("self", 3);
                        intent.putExtra("data", codes.get(position));
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.img_code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        InviteCodeBean.DataBean.ListBean bean = codes.get(selectedPosition);
                        // Sends the same extras as the share popup's poster action; fee is the
                        // cached user fee and is still null if loadUserInfo has not succeeded.
                        Intent intent = new Intent(aty, PosterActivity.class);
                        intent.putExtra("code", bean.getCode());
                        intent.putExtra("url", bean.getTheUrl());
                        intent.putExtra("public", true);
                        intent.putExtra("rate1", bean.getRate());
                        intent.putExtra("rate2", bean.getRate());
                        intent.putExtra("fee1", bean.getFee());
                        intent.putExtra("fee2", bean.getFee1());
                        intent.putExtra("fee", fee);
                        startActivity(intent);
                    }
                });
                holder.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(aty, "复制成功");
                        // Copies only the code text; the share URL is copied from the popup
                        // instead.
                        SignUtils.copyToClipboard(aty, bean.getCode());
                    }
                });
                holder.setOnClickListener(R.id.tv_reset, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        // The cancel listener is empty, so only the confirm button runs
                        // resetPublicCode, which reads the selectedPosition stored just above.
                        new AlertDialogBuilder(aty)
                                .build()
                                .setTitle("温馨提示")
                                .setMessage("重置会使已分享的公共激活码失效\n确认是否重置")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("确认重置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        resetPublicCode();
                                    }
                                }).show();
                    }
                });
                holder.setOnClickListener(R.id.tv_invite, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because availableCount is fixed at launch, this check reflects the count
                        // the launching screen passed in.
                        if (availableCount > 0) {
                            selectedPosition = position;
                            showSharePopup();
                        } else {
                            ToastUtils.show(aty, "可用激活码不足");
                        }
                    }
                });
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.setAdapter(adapter);
        // Load-more is off and both callbacks reload the whole list, since the request sends no
        // paging parameter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadInviteCodes();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadInviteCodes();
            }
        });
        // The two requests start back to back, and neither waits for the other; convert reads fee
        // only when a row is bound, so the user fee affects rows bound after loadUserInfo
        // succeeds.
        loadUserInfo();
        loadInviteCodes();
    }

    /**
     * Replaces codes with the server's full list when the status is "1" and switches the state
     * layout to its empty or content view; any other status toasts the server's msg and leaves the
     * list as it was.
     */
    private void loadInviteCodes(){
        requestParams.clear();
        String timestr= TimeUtils.getTimeString();
        String userId= UserPrefs.getInstance().getId();
        requestParams.clear();
        UUID uuid=UUID.randomUUID();
        requestParams.put("random",uuid.toString());
        // The sign is computed over timestr, the uid from UserPrefs, userid and the random value,
        // joined in that order; the uid is sent only inside the sign, and each call uses a fresh
        // time string and UUID.
        requestParams.put("sign", SignUtils.sign(timestr+ UserPrefs.getInstance().getUid()+userId+uuid.toString()));
        requestParams.put("timestr",timestr);
        requestParams.put("userid", userId);
        RequestFactory
                .get(aty, "https://cloud.paygateway.example/yfapi/Activate/GetPublicInviteCode",requestParams)
                .showLoading(true)
                .execute(InviteCodeBean.class, new ObjectCallback<InviteCodeBean>() {
                    @Override
                    public void onSuccess(HttpResponse<InviteCodeBean> response) {
                        InviteCodeBean bean=response.body();
                        if(bean.getStatus().equals("1")){
                            codes.clear();
                            // A missing data object, a missing list or an empty list all leave
                            // codes empty, which then shows the empty view.
                            if(bean.getData()!=null&&bean.getData().getList()!=null&&bean.getData().getList().size()>0){
                                codes.addAll(bean.getData().getList());
                            }
                            if (codes.size() == 0) {
                                stateLayout.showEmptyView();
                            } else {
                                stateLayout.showContentView();
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.show(aty,bean.getMsg());
                        }
                    }

                    // finishRefresh is called here rather than in onSuccess, so stopping the pull
                    // indicator does not depend on the status field.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Requests the profile with UserType "1"; on status "1" it stores the whole bean in
     * MyApplication and keeps its MaFee entry as fee for row binding and the poster extras.
     */
    private void loadUserInfo(){
        requestParams.clear();
        String userId= UserPrefs.getInstance().getId();
        String timestr= TimeUtils.getTimeString();
        UUID uuid=UUID.randomUUID();
        requestParams.put("random",uuid.toString());
        requestParams.put("sign", SignUtils.sign(timestr+ UserPrefs.getInstance().getUid()+userId+uuid.toString()));
        requestParams.put("timestr",timestr);
        requestParams.put("userid", userId);
        requestParams.put("UserType","1");
        RequestFactory
                .get(aty, "https://cloud.paygateway.example/yfapi/User",requestParams)
                .showLoading(true)
                .execute(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                        CkeMyInfoBean bean=response.body();
                        if(bean.getStatus().equals("1")){
                            MyApplication.getInstance().setMyInfo(bean);
                            fee = bean.getMaFee();
                        }else{
                            ToastUtils.show(aty,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts a reset for the code at selectedPosition by its id, and on success reloads the list so
     * the rows show the codes as they stand after the reset.
     */
    private void resetPublicCode() {
                requestParams.clear();
                String userId= UserPrefs.getInstance().getId();
                String timestr= TimeUtils.getTimeString();
                UUID uuid=UUID.randomUUID();
                requestParams.put("random",uuid.toString());
                requestParams.put("sign", SignUtils.sign(timestr+ UserPrefs.getInstance().getUid()+userId+uuid.toString()));
                requestParams.put("timestr",timestr);
                requestParams.put("userid", userId);
                // selectedPosition must still index the tapped row here, which holds only while
                // codes is not reloaded between the tap and the confirm.
                requestParams.put("PublicCodeId",codes.get(selectedPosition).getId()+"");
        RequestFactory
                .post(aty, "https://cloud.paygateway.example/yfapi/Activate/ResetPubInviteCode",requestParams)
                .showLoading(true)
                .execute(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean=response.body();
                        if(bean.getStatus().equals("1")){
                            ToastUtils.show(aty,"操作成功");
                            loadInviteCodes();
                        }else{
                            ToastUtils.show(aty,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * The popup's actions read codes at selectedPosition, which the invite handler sets just
     * before calling this method.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new BasePopupWindow(aty);
            View view = View.inflate(aty, R.layout.ppp_invite_agent_share, null);
            shareRate1 = (TextView) view.findViewById(R.id.tv_share_rate1);
            shareRate2 = (TextView) view.findViewById(R.id.tv_share_rate2);
            shareRate3 = (TextView) view.findViewById(R.id.tv_share_rate3);
            shareRate4 = (TextView) view.findViewById(R.id.tv_share_rate4);
            shareRate5 = (TextView) view.findViewById(R.id.tv_share_rate5);
            shareRate6 = (TextView) view.findViewById(R.id.tv_share_rate6);
            shareTime = (TextView) view.findViewById(R.id.txt_time);
            view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                }
            });
            // Copies the share URL, or toasts that the link is empty when it is null or empty; the
            // popup is dismissed first in both cases.
            view.findViewById(R.id.linear_url).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                    InviteCodeBean.DataBean.ListBean bean = codes.get(selectedPosition);
                    if (TextUtils.isEmpty(bean.getTheUrl())) {
                        ToastUtils.show(aty, "分享链接为空");
                    } else {
                        SignUtils.copyToClipboard(aty, bean.getTheUrl());
                        ToastUtils.show(aty, "复制成功");
                    }
                }
            });
            // Opens the poster screen with the same extras as tapping a row's code image.
            view.findViewById(R.id.linear_poster).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                    InviteCodeBean.DataBean.ListBean bean = codes.get(selectedPosition);
                    Intent intent = new Intent(aty, PosterActivity.class);
                    intent.putExtra("code", bean.getCode());
                    intent.putExtra("url", bean.getTheUrl());
                    intent.putExtra("public", true);
                    intent.putExtra("rate1", bean.getRate());
                    intent.putExtra("rate2", bean.getRate());
                    intent.putExtra("fee1", bean.getFee());
                    intent.putExtra("fee2", bean.getFee1());
                    intent.putExtra("fee", fee);
                    startActivity(intent);
                }
            });
            // Every dismissal, whether from the close button, an action or an outside touch, calls
            // makeWindowLight, which pairs with the makeWindowDark call made after showing.
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    makeWindowLight();
                }
            });
            sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setAnimationStyle(R.style.ActionSheetDialogAnimation);
            sharePopup.setContentView(view);
            sharePopup.setFocusable(true);
            sharePopup.setTouchable(true);
            sharePopup.setOutsideTouchable(true);
            // An empty ColorDrawable background is set together with outside-touchable, so that
            // touches outside the popup dismiss it.
            sharePopup.setBackgroundDrawable(new ColorDrawable());
        }
        // Anchored to the activity's content view at the bottom with no offset, and full-width
        // because of MATCH_PARENT.
        sharePopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        makeWindowDark();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The toolbar's right-hand text opens the list of public invitation records.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        startActivity(new Intent(aty, InviteAgentPublicRecordActivity.class));
    }
}
