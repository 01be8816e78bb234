/*
 * Shows the agent's own account page: profile header, remaining code count, superior-agent contact
 * and a set of entries that open other screens. Two signed GET requests feed it: loadUserInfo for
 * the profile and loadPageData for the code count. Both run on first view setup and on
 * pull-to-refresh. The profile is also reloaded on every onResume, and the page data after
 * DownSendActivity returns with request code 400. The profile response fills the shared fields
 * updateNameCount, superiorMobile and superiorAgentName, which the click handler later reads for
 * the rename and contact dialogs, and it caches the bean in MyApplication for the real-name check.
 * View fields are bound in onCreateView and nulled in onDestroyView, so network callbacks can
 * arrive after the views are gone.
 */
package com.calnenex.dyhb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.DownSendActivity;
import com.calnenex.dyhb.activity.InviteAgentActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.calnenex.dyhb.activity.MerchantApplyListActivity;
import com.calnenex.dyhb.activity.MessageActivity;
import com.calnenex.dyhb.activity.MyRateLevelActivity;
import com.calnenex.dyhb.activity.PersonalInfoActivity;
import com.calnenex.dyhb.activity.RateDisplayActivity;
import com.calnenex.dyhb.activity.RealBusinessBankActivity;
import com.calnenex.dyhb.activity.RealInfoActivity;
import com.calnenex.dyhb.activity.SettingActivity;
import com.calnenex.dyhb.activity.WebViewActivity;
import com.calnenex.dyhb.model.CkeGetMyPageBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ImageLoader;
import unnamed.RefreshLayout;
import unnamed.OnRefreshListener;
import unnamed.HttpResponse;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.AlertDialogBuilder;
import unnamed.GetRequestBuilder;
import unnamed.RequestFactory;
import unnamed.ObjectCallback;
import unnamed.SignUtils;

public class AgentMineFragment extends BaseFragment {

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it,
     * which sets every bound view field below to null.
     */
    Unbinder unbinder;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_up_mobile)
    TextView tvUpMobile;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_activation_code_buy)
    TextView tvActivationCodeBuy;
    @BindView(R.id.linear_fagent)
    LinearLayout linearFagent;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.linear_lv)
    LinearLayout linearLv;
    @BindView(R.id.linear_invite)
    LinearLayout linearInvite;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set from the profile response and decremented locally by onAgentNameUpdated; the edit icon
     * only opens the rename dialog while it is at least 1.
     */
    private int updateNameCount;//代理简称剩余修改次数
    /**
     * Set by loadUserInfo to either the fixed headquarters contact or the server's superior
     * mobile, with "" for a missing value; read by both contact dialogs and passed to callPhone.
     */
    private String superiorMobile;//上级手机号
    private String superiorAgentName;//上级代理名称
    private boolean isEditable;
    /**
     * One map is reused by both request methods, and each clears it before putting its own keys.
     */
    private Map<String, String> requestParams = new HashMap<>();

    public static AgentMineFragment newInstance() {
        return new AgentMineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_mine;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Only pull-down refresh is used: a refresh reissues both requests, and loadPageData ends
        // the spinner.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUserInfo();
                loadPageData();
            }
        });
        // Initial load when the views are set up; onResume issues loadUserInfo again.
        loadUserInfo();
        loadPageData();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        requestParams.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID random = UUID.randomUUID();
        requestParams.put("random", random.toString());
        String pre = timestr + UserPrefs.getInstance().getUid() + userid + random.toString();
        requestParams.put("sign", SignUtils.sign(pre));
        requestParams.put("timestr", timestr);
        // UserType is sent only by this request; loadPageData omits it.
        requestParams.put("UserType", "1");
        requestParams.put("userid", userid);
        GetRequestBuilder builder = RequestFactory.createGet(activity, "https://api.agentpay.example/yfapi/User", requestParams).setCache(true);
        builder.get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean bean = response.body();
                // Status "1" marks success; any other status shows the server's msg as a toast and
                // leaves every field unchanged.
                if (bean.getStatus().equals("1")) {
                    // Cached before the view check, so the profile is still stored when the
                    // response arrives after onDestroyView.
                    MyApplication.getInstance().setMyInfo(bean);
                    // unbind sets imgHead to null in onDestroyView, so null here means the view is
                    // gone and no other view may be touched.
                    if (imgHead == null) {
                        return;
                    }
                    ImageLoader.with(activity).load(SignUtils.getImageUrl(bean.getHeadImg())).placeholder(R.drawable.person_touxiang).into(imgHead);//加载头像
                    tvRealName.setText("我的账号：" + bean.getUsername());
                    // Without agentInfo, only the avatar and account name change; the rename
                    // count, run-mode rows and superior contact keep their earlier values.
                    CkeMyInfoBean.AgentInfoBean agentInfo = bean.getAgentInfo();
                    if (agentInfo != null) {
                        updateNameCount = agentInfo.getUpdateAgentNameCount();
                        tvUserName.setText(agentInfo.getAgentName());//代理简称
                        // Run mode 1 shows the level row, 2 hides the invite row and any other
                        // value shows it; each case touches one row only, so the other row keeps
                        // whatever visibility it had.
                        switch (agentInfo.getRunMode()) {
                            case 1:
                                linearLv.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                linearInvite.setVisibility(View.GONE);
                                break;
                            default:
                                linearInvite.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Level 2 agents, or agents whose contact way is 1, get no superior row or
                        // edit icon and are pointed at the fixed headquarters contact; for
                        // example, level 1 with contact way 0 takes the else branch and uses the
                        // server's superior data.
                        if (agentInfo.getAgentLv() == 2 || agentInfo.getContactWay() == 1) {
                            imgEdit.setVisibility(View.GONE);
                            linearFagent.setVisibility(View.GONE);
                            superiorMobile = "4000000000转一号键再转六号键";//总部电话
                            superiorAgentName = "示例支付总部";
                            isEditable = false;
                        } else {
                            linearFagent.setVisibility(View.VISIBLE);
                            imgEdit.setVisibility(View.VISIBLE);
                            // TextUtils.isEmpty treats null as empty, so a missing field becomes
                            // "" and the dialogs never print the text null.
                            superiorMobile = TextUtils.isEmpty(bean.getSMobile()) ? "" : bean.getSMobile();
                            superiorAgentName = TextUtils.isEmpty(bean.getSAgentName()) ? "" : bean.getSAgentName();
                            isEditable = false;
                        }
                    }
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }
        });
    }

    /**
     * Applies a successful rename without reloading: the remaining count drops by one, for example
     * from 1 to 0, so the next tap on the edit icon shows the limit toast instead of the dialog.
     */
    public void onAgentNameUpdated(String agentName){
        updateNameCount--;
        tvUserName.setText(agentName);
    }

    /**
     * 请求页面相关数据
     */
    private void loadPageData() {
        requestParams.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID random = UUID.randomUUID();
        requestParams.put("random", random.toString());
        String pre = timestr + UserPrefs.getInstance().getUid() + userid + random.toString();
        requestParams.put("sign", SignUtils.sign(pre));
        requestParams.put("timestr", timestr);
        requestParams.put("userid", userid);
        // Sends only random, sign, timestr and userid, signed the same way as loadUserInfo;
        // caching is enabled on the builder.
        final GetRequestBuilder getRequestBuilder = RequestFactory.createGet(activity, "https://api.agentpay.example/yfapi/Main/GetPageData", requestParams).setCache(true);
        getRequestBuilder.get(CkeGetMyPageBean.class, new ObjectCallback<CkeGetMyPageBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeGetMyPageBean> response) {
                CkeGetMyPageBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    CkeGetMyPageBean.DataBean data = bean.getData();
                    // Without data, the code count keeps its previous text; a count of 5 is
                    // rendered as 剩5个码.
                    if (data != null)
                        tvCodeNumber.setText("剩" + data.getCodeCount() + "个码");
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }

            // The refresh spinner is finished as soon as this request starts, not when either
            // response arrives.
            @Override
            public void onStart() {
                super.onStart();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has produced the view; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners, which is why the profile callback
        // checks imgHead for null.
        unbinder.unbind();
    }

    @OnClick({R.id.rel_info, R.id.linear_contact, R.id.linear_apply, R.id.tv_activation_code_buy, R.id.tv_share, R.id.linear_msg, R.id.linear_real, R.id.tv_down_Send,
            R.id.linear_fagent, R.id.img_edit, R.id.linear_setting, R.id.linear_rate, R.id.linear_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_info://个人信息
                // Started with request code 200, which onActivityResult does not handle; the
                // profile still reloads through onResume on return.
                startActivityForResult(new Intent(activity, PersonalInfoActivity.class), 200);
                break;
            case R.id.linear_msg://消息
                startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.linear_real://实名认证
                // Depends on the profile cached by loadUserInfo: before the first successful
                // response, or when agentInfo is absent, the tap does nothing.
                CkeMyInfoBean bean = MyApplication.getInstance().getMyInfo();
                if (bean == null || bean.getAgentInfo() == null) {
                    break;
                }
                int agentLv = bean.getAgentInfo().getAgentLv();
                int realNameState = bean.getTheRealNameState();
                // Level 2 agents, or any nonzero real-name state, open the info screen; otherwise
                // a dialog offers the verification screen, so for example level 1 with state 0
                // sees the dialog.
                if (agentLv == 2 || realNameState != 0) {
                    startActivity(new Intent(activity, RealInfoActivity.class));
                } else {
                    new AlertDialogBuilder(activity).build().setMessage("你还未完成实名认证，请先完成实名认证").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setPositiveButton("实名认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, RealBusinessBankActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.tv_down_Send:
                // Request code 400 makes onActivityResult reload the code count when this screen
                // returns, whatever the result code.
                startActivityForResult(new Intent(activity, DownSendActivity.class), 400);
                break;
            case R.id.tv_activation_code_buy:
                // The message and the call both use superiorMobile as last set by loadUserInfo.
                new AlertDialogBuilder(activity).build()
                        .setTitle("温馨提示")
                        .setMessage("联系上级代理：" + superiorMobile + ",获取激活码")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty check passes "" instead of null when no profile has loaded
                        // yet.
                        SignUtils.callPhone(activity, TextUtils.isEmpty(superiorMobile) ? "" : superiorMobile);
                    }
                }).show();
                break;
            case R.id.tv_share://邀请代理
                startActivity(new Intent(activity, InviteAgentActivity.class));
                break;
            case R.id.linear_contact://联系我们
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "https://api.agentpay.example/yfapi/regist/#/partner-contact"));
                break;
            case R.id.linear_setting://设置
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.linear_rate://费率
                startActivity(new Intent(activity, RateDisplayActivity.class).putExtra("self", 1));
                break;
            case R.id.linear_apply://商户申请列表
                startActivity(new Intent(activity, MerchantApplyListActivity.class));
                break;
            case R.id.linear_lv://我的等级
                startActivity(new Intent(activity, MyRateLevelActivity.class));
                break;
            case R.id.linear_fagent://上级代理
                // Shows the superior's name and number as set by loadUserInfo; for level 2 or
                // contact-way 1 agents this row is hidden, so the tap cannot occur.
                new AlertDialogBuilder(activity).build()
                        .setTitle("联系上级")
                        .setMessage(superiorAgentName+"："+superiorMobile)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SignUtils.callPhone(activity, TextUtils.isEmpty(superiorMobile) ? "" : superiorMobile);
                    }
                }).show();
                break;
            case R.id.img_edit://修改代理简称
                // At least one rename must remain; the host is cast to MainAgentActivity, so this
                // branch requires the fragment to be attached to that activity.
                if (updateNameCount >= 1) {
                    ((MainAgentActivity) getActivity()).showAgentNameDialog(false, updateNameCount);
                } else {
                    ToastUtils.show(activity, "代理简称修改次数已达上限");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile each time the fragment resumes, including after returning from any
        // screen opened above.
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 400, from DownSendActivity, reloads the page data; the result code and data
        // are ignored.
        if (requestCode == 400) {
            loadPageData();
        }
    }

}
