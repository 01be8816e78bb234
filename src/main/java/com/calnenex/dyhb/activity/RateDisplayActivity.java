/*
 * Shows one set of settlement rates, picked by the int intent extra "self": the user's own rates
 * (1), a record passed as the serializable "data" extra (2 to 5), or a team member's rates read
 * from static fields of AgmentDetailActivity (any other value). initData sets the title and row
 * visibility for the mode, then calls loadUserRates. That response sets runMode and promoFee
 * before it dispatches to one show method and to loadSystemConfig, so those values must be in
 * place first. The tv_right button opens a level dialog or a rate dialog for the team member,
 * fetching the level list or the rate scope first in agent mode. Every request fills the shared
 * requestParams map.
 */
package com.calnenex.dyhb.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.CkeTeamBean;
import com.calnenex.dyhb.model.ConfigBean;
import com.calnenex.dyhb.model.InviteAgentPublicRecordBean;
import com.calnenex.dyhb.model.InviteAgentRecordBean;
import com.calnenex.dyhb.model.InviteCodeBean;
import com.calnenex.dyhb.model.MyRateLevelInfoBean;
import com.calnenex.dyhb.model.PayFeeRateBean;
import com.calnenex.dyhb.model.RateLevelListBean;
import com.calnenex.dyhb.model.RateListBean;
import com.calnenex.dyhb.widget.LevelSetDialog;
import com.calnenex.dyhb.widget.RateSetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.DecimalUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 我的费率和下级费率显示页面
 */
public class RateDisplayActivity extends BaseActivity {
	@BindView(R.id.linear_merchant1)
	LinearLayout linearMerchant1;
	@BindView(R.id.linear_merchant2)
	LinearLayout linearMerchant2;
	@BindView(R.id.linear_agent1)
	LinearLayout linearAgent1;
	@BindView(R.id.linear_agent2)
	LinearLayout linearAgent2;
	@BindView(R.id.linear_x)
	LinearLayout linearX;
	@BindView(R.id.txt_x)
	TextView txtX;
	@BindView(R.id.tv_d_rate)
	TextView tvDRate;
	@BindView(R.id.tv_face)
	TextView tvFace;

	@BindView(R.id.tv_j_rate)
	TextView tvJRate;

	@BindView(R.id.tv_sao)
	TextView tvSao;
	@BindView(R.id.tv_sao2)
	TextView tvSao2;

	@BindView(R.id.tv_fee1)
	TextView tvFee1;
	@BindView(R.id.tv_fee2)
	TextView tvFee2;

	@BindView(R.id.tv_uniond0)
	TextView tvUniond0;
	@BindView(R.id.tv_unionj0)
	TextView tvUnionj0;
	@BindView(R.id.tv_right)
	TextView tvRight;

	/**
	 * Shared by every loader. Each one clears it before adding its own signed keys, so keys from
	 * an earlier request are not carried over.
	 */
	Map<String, String> requestParams = new HashMap<String, String>();
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.txt_time)
	TextView txtTime;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_capped)
	TextView tvCapped;
	@BindView(R.id.linear_agnet_lv)
	LinearLayout linearAgnetLv;
	@BindView(R.id.tv_select_agent_lv)
	TextView tvSelectAgentLv;
	@BindView(R.id.tv_share_scale)
	TextView tvShareScale;
	@BindView(R.id.linear_fee)
	LinearLayout linearFee;
	@BindView(R.id.linear_x1)
	LinearLayout linearX1;
	@BindView(R.id.txt_x1)
	TextView txtX1;

	/**
	 * Bounds handed to RateSetDialog. In the non-agent team path they come from the "range" extra;
	 * in agent mode GetAgentRateScope replaces them before the dialog opens.
	 */
	private PayFeeRateBean.DataBean rateScope;
	private int displayMode;//费率显示模式:0下级费率、1我的费率、2激活码费率、3申请邀请码费率、4机构代理申请费率、5公码申请费率
	/**
	 * Set only in mode 2 and read only by showRateListData; the other record fields follow the
	 * same one-mode rule.
	 */
	private RateListBean.DataBean rateData;
	private InviteCodeBean.DataBean.ListBean inviteCodeRate;
	private InviteAgentPublicRecordBean.DataBean.DetailsBean publicRecordDetail;
	private InviteAgentRecordBean.DataBean agentRecord;
	/**
	 * Stays 0 until loadUserRates succeeds, so a tap on tv_right before then takes the non-level
	 * branch of onViewClicked.
	 */
	private int runMode;//机构类型:2机构，1代理
	/**
	 * Assigned in the loadUserRates callback before any show method runs. Null means no promotion,
	 * and the fee is shown plain without strike-through.
	 */
	private CkeMyInfoBean.FeeBean promoFee;
	/**
	 * Copied from the static AgmentDetailActivity.agentDetail. The team paths read it without a
	 * null check, so that screen must set it before this one opens.
	 */
	public CkeTeamBean.DataBean.DtBean teamMember;
	public boolean agentMode;//机构代理模式

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_rate_display;
	}

	@Override
	public void initData() {
		super.initData();
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		teamMember = AgmentDetailActivity.agentDetail;
		agentMode = AgmentDetailActivity.isAgentMode;
		// A missing "self" extra gives 0, which falls through to the team-member branch below.
		displayMode = getIntent().getIntExtra("self", 0);
		// The limit rows stay hidden here, although loadSystemConfig still writes txtX later.
		if (displayMode == 1) {//自己的费率
			tvTitle.setText("我的结算费率");
			txtX.setVisibility(View.GONE);
			linearX.setVisibility(View.GONE);
			linearX1.setVisibility(View.GONE);
			loadUserRates();
		} else if (displayMode == 2) {//激活码
			tvTitle.setText("激活码费率");
			txtX.setVisibility(View.GONE);
			linearX.setVisibility(View.GONE);
			linearX1.setVisibility(View.GONE);
			linearMerchant1.setVisibility(View.VISIBLE);
			linearMerchant2.setVisibility(View.VISIBLE);
			linearAgent1.setVisibility(View.GONE);
			linearAgent2.setVisibility(View.GONE);
			// The "data" extra is cast to a different record type in each of modes 2 to 5. The
			// caller must send the type that matches the mode it passes.
			rateData = (RateListBean.DataBean) getIntent().getSerializableExtra("data");
			loadUserRates();
		} else if (displayMode == 3) {//申请邀请码
			txtX.setVisibility(View.GONE);
			linearX.setVisibility(View.GONE);
			linearX1.setVisibility(View.GONE);
			linearMerchant1.setVisibility(View.VISIBLE);
			linearMerchant2.setVisibility(View.VISIBLE);
			linearAgent1.setVisibility(View.GONE);
			linearAgent2.setVisibility(View.GONE);
			tvTitle.setText("激活码费率");
			inviteCodeRate = (InviteCodeBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
			loadUserRates();
		} else if (displayMode == 4) {//机构代理申请
			txtX.setVisibility(View.GONE);
			linearX.setVisibility(View.GONE);
			linearX1.setVisibility(View.GONE);
			linearMerchant1.setVisibility(View.VISIBLE);
			linearMerchant2.setVisibility(View.VISIBLE);
			linearAgent1.setVisibility(View.GONE);
			linearAgent2.setVisibility(View.GONE);
			tvTitle.setText("激活码费率");
			agentRecord = (InviteAgentRecordBean.DataBean) getIntent().getSerializableExtra("data");
			loadUserRates();
		} else if (displayMode == 5) {//公码申请
			txtX.setVisibility(View.GONE);
			linearX.setVisibility(View.GONE);
			linearX1.setVisibility(View.GONE);
			linearMerchant1.setVisibility(View.VISIBLE);
			linearMerchant2.setVisibility(View.VISIBLE);
			linearAgent1.setVisibility(View.GONE);
			linearAgent2.setVisibility(View.GONE);
			tvTitle.setText("激活码费率");
			publicRecordDetail = (InviteAgentPublicRecordBean.DataBean.DetailsBean) getIntent().getSerializableExtra("data");
			loadUserRates();
		} else {//团队成员费率
			tvTitle.setText("TA的费率");
			// agentMode shows the agent rate rows; otherwise the merchant rows are shown and the
			// rate bounds come from the intent.
			if (agentMode) {
				txtX.setVisibility(View.GONE);
				linearX.setVisibility(View.GONE);
				linearX1.setVisibility(View.GONE);
				linearMerchant1.setVisibility(View.GONE);
				linearMerchant2.setVisibility(View.GONE);
				linearAgent1.setVisibility(View.VISIBLE);
				linearAgent2.setVisibility(View.VISIBLE);
			} else {
				// Only this path reads "range", so showRateSetDialog can later open without a
				// network fetch.
				rateScope = (PayFeeRateBean.DataBean) getIntent().getSerializableExtra("range");
				linearMerchant1.setVisibility(View.VISIBLE);
				linearMerchant2.setVisibility(View.VISIBLE);
				linearAgent1.setVisibility(View.GONE);
				linearAgent2.setVisibility(View.GONE);
			}
			loadUserRates();
		}
	}

	/**
	 * 获取用户信息并按显示模式展示费率
	 */
	private void loadUserRates() {
		// Builds a signed request for the current user's info. Its callback drives everything else
		// that is shown on the page.
		requestParams.clear();

		String userId = UserPrefs.getInstance().getId();
		String timestr = TimeUtils.getTimeStr();
		// A fresh random UUID goes into both the "random" parameter and the signed string, so each
		// request carries its own signature.
		UUID uuid = UUID.randomUUID();
		requestParams.put("random", uuid.toString());
		// Signature input is timestr + uid + userid + random, concatenated in that order. The same
		// order is used by every loader in this class.
		requestParams.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
		requestParams.put("timestr", timestr);
		requestParams.put("userid", userId);
		requestParams.put("UserType", "1");

		RequestFactory.createGet(aty, "https://backend.example/yfapi/User", requestParams).setCache(true)
				.get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
			@Override
			public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
				CkeMyInfoBean myInfoBean = response.body();

				// Status "1" is success. Any other status only shows the server message as a toast
				// and leaves the screen as initData set it.
				if (myInfoBean.getStatus().equals("1")) {
					MyApplication.getInstance().setMyInfo(myInfoBean);
					// promoFee and runMode are stored before the branch below, because the show
					// methods and onViewClicked read them.
					promoFee = myInfoBean.getMaFee();
					CkeMyInfoBean.AgentInfoBean agentInfo = myInfoBean.getAgentInfo();
					runMode = agentInfo.getRunMode();
					if (displayMode == 1) {//我的费率
						showMyInfoRate(myInfoBean);
						// false keeps tvCapped at the capping value that showMyInfoRate took from
						// agentInfo, instead of the configured maximum.
						loadSystemConfig(false);
						// In agent run mode the user cannot adjust their own rates; the level and
						// share row is shown and filled by loadRateLevelInfo instead.
						if (runMode == 1) {//代理模式
							tvRight.setVisibility(View.GONE);
							linearAgnetLv.setVisibility(View.VISIBLE);
							loadRateLevelInfo();
						}
					} else if (displayMode == 2) {//激活码
						showRateListData();
						loadSystemConfig(true);
					} else if (displayMode == 3) {//邀请码
						showInviteCodeRate();
						loadSystemConfig(true);
					} else if (displayMode == 4) {//机构代理申请记录
						showAgentRecordRate();
						loadSystemConfig(true);
					} else if (displayMode == 5) {//公码申请记录
						showPublicRecordRate();
						loadSystemConfig(true);
					} else {//团队成员
						// Team branch: tv_right becomes the blue "调整" button that onViewClicked
						// handles.
						tvRight.setText("调整");
						tvRight.setTextColor(ContextCompat.getColor(aty, R.color.dialog_blue));

						// The share rate is a fraction turned into a percent, e.g. 0.5 * 100.0
						// gives "50.0%". The button and level row appear only in agentMode.
						if (runMode == 1) {//代理模式不需要设置费率
							tvSelectAgentLv.setText(teamMember.getRateLevelName() + "代理");
							tvShareScale.setText((teamMember.getShareRate() * 100.0) + "%");
							if (agentMode) {
								tvRight.setVisibility(View.VISIBLE);
								linearAgnetLv.setVisibility(View.VISIBLE);
							} else {
								tvRight.setVisibility(View.GONE);
								linearAgnetLv.setVisibility(View.GONE);
							}
						} else {//其他模式有费率设置权限
							if (runMode == 2) {//机构模式
								// Copies this user's RecMoney onto the member bean. A later
								// RateSetDialog, built from teamMember, then carries the parent
								// value.
								teamMember.setFatherRecMoney(agentInfo.getRecMoney());
								tvRight.setVisibility(agentMode ? View.VISIBLE : View.GONE);
							} else {
								tvRight.setVisibility(View.VISIBLE);
							}

							showTeamRate();
							// In agentMode no config is fetched, so tvCapped keeps the member's
							// own capping value written by showTeamRate.
							if (!agentMode) {
								loadSystemConfig(true);
							}
						}
					}
				} else {
					ToastUtils.show(aty, myInfoBean.getMsg());
				}
			}
		});
	}

	/**
	 * 获取个人的代理等级和分润比例
	 */
	private void loadRateLevelInfo() {
		// Fetches the current user's level name and share rate for the row shown in mode 1 under
		// agent run mode.
		requestParams.clear();
		String timestr = TimeUtils.getTimeStr();
		String userId = UserPrefs.getInstance().getId();
		requestParams.clear();
		UUID uuid = UUID.randomUUID();
		requestParams.put("random", uuid.toString());
		requestParams.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
		requestParams.put("timestr", timestr);
		requestParams.put("userid", userId);
		requestParams.put("appsystem", "0");
		RequestFactory.createGet(aty, "https://backend.example/yfapi/GetMyRateLevelInfo", requestParams).setCache(true)
				.get(MyRateLevelInfoBean.class, new ObjectCallback<MyRateLevelInfoBean>() {
			@Override
			public void onSuccess(HttpResponse<MyRateLevelInfoBean> response) {
				MyRateLevelInfoBean bean = response.body();
				if (bean.getStatus().equals("1")) {
					MyRateLevelInfoBean.DataBean data = bean.getData();
					// A null data block leaves the level and share texts unchanged.
					if (data != null) {
						tvSelectAgentLv.setText(data.getRateLevelName() + "代理");
						tvShareScale.setText((data.getShareRate() * 100.0) + "%");
					}
				} else {
					ToastUtils.show(aty, bean.getMsg());
				}
			}
		});
	}

	/**
	 * 显示自己的费率
	 *
	 * @param myInfoBean
	 */
	private void showMyInfoRate(CkeMyInfoBean myInfoBean) {
		// Each rate is formatted to four decimals with DecimalUtils.formatScale and gets a "%"
		// suffix. Both scan views show the same RateWx value.
		CkeMyInfoBean.AgentInfoBean agentInfo = myInfoBean.getAgentInfo();
		tvDRate.setText(DecimalUtils.formatScale(4, myInfoBean.getAgentUserRate1()) + "%");
		tvFace.setText(DecimalUtils.formatScale(4, myInfoBean.getAgentFaceRate()) + "%");
		tvJRate.setText(DecimalUtils.formatScale(4, agentInfo.getRatePosJ1()) + "%");
		tvSao.setText(DecimalUtils.formatScale(4, agentInfo.getRateWx()) + "%");	//微信刷卡费率和微信扫码费率用一个
		tvSao2.setText(DecimalUtils.formatScale(4, agentInfo.getRateWx()) + "%");
		tvUnionj0.setText(DecimalUtils.formatScale(4, agentInfo.getRateUnionJ0()) + "%");
		tvUniond0.setText(DecimalUtils.formatScale(4, agentInfo.getRateUnionD0()) + "%");
		tvFee1.setText("￥" + myInfoBean.getAgentUserPayFee1());
		tvCapped.setText("￥" + agentInfo.getRateCappingPosJ1());
		// When GetConfig succeeds, its callback overwrites this with the configured daily limit.
		txtX.setText(DecimalUtils.formatWan(myInfoBean.getDaySumLimit()) + "/日");

		// Promotion block: the begin and end times are cut to their first ten characters, so each
		// must be at least that long or substring throws. A promotion fee of 0 hides the time line
		// and the fee row; any other fee strikes through the base fee and shows "+fee元" beside it.
		if (promoFee != null) {
			String startTime = promoFee.getBegin_time().substring(0, 10);
			String endTime = promoFee.getEnd_time().substring(0, 10);
			txtTime.setText("代付费活动时间：" + startTime + "-" + endTime);
			txtTime.setVisibility(View.VISIBLE);
			if (promoFee.getFee() == 0) {
				txtTime.setVisibility(View.GONE);
				linearFee.setVisibility(View.GONE);
			} else {
				// setFlags replaces the paint flags with strike-through plus anti-alias rather
				// than adding to the existing ones.
				tvFee1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tvFee1.setText("￥" + myInfoBean.getAgentUserPayFee1());
				tvFee2.setText("+" + promoFee.getFee() + "元");
			}
		} else {
			tvFee1.setText("￥" + myInfoBean.getAgentUserPayFee1());
		}
	}

	/**
	 * 显示商户的费率（反显激活码费率）
	 */
	private void showRateListData() {
		// Same layout as the own-rate view, but sourced from the activation-code record. Union
		// rates and the cap are not set here; the cap comes from loadSystemConfig(true).
		tvDRate.setText(DecimalUtils.formatScale(4, rateData.getRate1()) + "%");
		tvFace.setText(DecimalUtils.formatScale(4, rateData.getRateFace()) + "%");
		tvJRate.setText(DecimalUtils.formatScale(4, rateData.getRatePosJ1()) + "%");
		tvSao.setText(DecimalUtils.formatScale(4, rateData.getRateWx()) + "%");	//微信刷卡费率和微信扫码费率用一个
		tvSao2.setText(DecimalUtils.formatScale(4, rateData.getRateWx()) + "%");
		tvFee1.setText("￥" + rateData.getFee());

		// Same promotion rules as showMyInfoRate, with the base fee taken from rateData.getFee().
		if (promoFee != null) {
			String startTime = promoFee.getBegin_time().substring(0, 10);
			String endTime = promoFee.getEnd_time().substring(0, 10);
			txtTime.setText("代付费活动时间：" + startTime + "-" + endTime);
			txtTime.setVisibility(View.VISIBLE);
			if (promoFee.getFee() == 0) {
				txtTime.setVisibility(View.GONE);
				linearFee.setVisibility(View.GONE);
			} else {
				tvFee1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tvFee1.setText("￥" + rateData.getFee());
				tvFee2.setText("+" + promoFee.getFee() + "元");
			}
		} else {
			tvFee1.setText("￥" + rateData.getFee());
		}
	}

	/**
	 * 显示邀请码的费率
	 */
	private void showInviteCodeRate() {
		// Same steps as showRateListData, with every value read from inviteCodeRate.
		tvDRate.setText(DecimalUtils.formatScale(4, inviteCodeRate.getRate1()) + "%");
		tvFace.setText(DecimalUtils.formatScale(4, inviteCodeRate.getRateFace()) + "%");
		tvJRate.setText(DecimalUtils.formatScale(4, inviteCodeRate.getRatePosJ1()) + "%");
		tvSao.setText(DecimalUtils.formatScale(4, inviteCodeRate.getRateWx()) + "%");	//微信刷卡费率和微信扫码费率用一个
		tvSao2.setText(DecimalUtils.formatScale(4, inviteCodeRate.getRateWx()) + "%");
		tvFee1.setText("￥" + inviteCodeRate.getFee());

		if (promoFee != null) {
			String startTime = promoFee.getBegin_time().substring(0, 10);
			String endTime = promoFee.getEnd_time().substring(0, 10);
			txtTime.setText("代付费活动时间：" + startTime + "-" + endTime);
			txtTime.setVisibility(View.VISIBLE);
			if (promoFee.getFee() == 0) {
				txtTime.setVisibility(View.GONE);
				linearFee.setVisibility(View.GONE);
			} else {
				tvFee1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tvFee1.setText("￥" + inviteCodeRate.getFee());
				tvFee2.setText("+" + promoFee.getFee() + "元");
			}
		} else {
			tvFee1.setText("￥" + inviteCodeRate.getFee());
		}
	}

	/**
	 * 机构代理申请记录
	 */
	private void showAgentRecordRate() {
		// Same steps as showRateListData, with every value read from agentRecord.
		tvDRate.setText(DecimalUtils.formatScale(4, agentRecord.getRate1()) + "%");
		tvFace.setText(DecimalUtils.formatScale(4, agentRecord.getRateFace()) + "%");
		tvJRate.setText(DecimalUtils.formatScale(4, agentRecord.getRatePosJ1()) + "%");
		tvSao.setText(DecimalUtils.formatScale(4, agentRecord.getRateWx()) + "%");	//微信刷卡费率和微信扫码费率用一个
		tvSao2.setText(DecimalUtils.formatScale(4, agentRecord.getRateWx()) + "%");
		tvFee1.setText("￥" + agentRecord.getFee());

		if (promoFee != null) {
			String startTime = promoFee.getBegin_time().substring(0, 10);
			String endTime = promoFee.getEnd_time().substring(0, 10);
			txtTime.setText("代付费活动时间：" + startTime + "-" + endTime);
			txtTime.setVisibility(View.VISIBLE);
			if (promoFee.getFee() == 0) {
				txtTime.setVisibility(View.GONE);
				linearFee.setVisibility(View.GONE);
			} else {
				tvFee1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tvFee1.setText("￥" + agentRecord.getFee());
				tvFee2.setText("+" + promoFee.getFee() + "元");
			}
		} else {
			tvFee1.setText("￥" + agentRecord.getFee());
		}
	}

	/**
	 * 公码申请记录
	 */
	private void showPublicRecordRate() {
		// Same steps as showRateListData, with every value read from publicRecordDetail.
		tvDRate.setText(DecimalUtils.formatScale(4, publicRecordDetail.getRate1()) + "%");
		tvFace.setText(DecimalUtils.formatScale(4, publicRecordDetail.getRateFace()) + "%");
		tvJRate.setText(DecimalUtils.formatScale(4, publicRecordDetail.getRatePosJ1()) + "%");
		tvSao.setText(DecimalUtils.formatScale(4, publicRecordDetail.getRateWx()) + "%");	//微信刷卡费率和微信扫码费率用一个
		tvSao2.setText(DecimalUtils.formatScale(4, publicRecordDetail.getRateWx()) + "%");
		tvFee1.setText("￥" + publicRecordDetail.getFee());

		if (promoFee != null) {
			String startTime = promoFee.getBegin_time().substring(0, 10);
			String endTime = promoFee.getEnd_time().substring(0, 10);
			txtTime.setText("代付费活动时间：" + startTime + "-" + endTime);
			txtTime.setVisibility(View.VISIBLE);
			if (promoFee.getFee() == 0) {
				txtTime.setVisibility(View.GONE);
				linearFee.setVisibility(View.GONE);
			} else {
				tvFee1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tvFee1.setText("￥" + publicRecordDetail.getFee());
				tvFee2.setText("+" + promoFee.getFee() + "元");
			}
		} else {
			tvFee1.setText("￥" + publicRecordDetail.getFee());
		}
	}

	/**
	 * 显示团队的费率
	 */
	public void showTeamRate() {
		// Non-agent view: the rate comes from UserRate1 and the fee from UserPayFee1. When the
		// promotion fee is 0, tvFee1 is not written on this path.
		if (!agentMode) {
			tvDRate.setText(DecimalUtils.formatScale(4, teamMember.getUserRate1()) + "%");
			tvFace.setText(DecimalUtils.formatScale(4, teamMember.getRateFace()) + "%");
			tvJRate.setText(DecimalUtils.formatScale(4, teamMember.getRatePosJ1()) + "%");
			tvSao.setText(DecimalUtils.formatScale(4, teamMember.getRateWx()) + "%");	//微信刷卡费率和微信扫码费率用一个
			tvSao2.setText(DecimalUtils.formatScale(4, teamMember.getRateWx()) + "%");
			if (promoFee != null) {
				String startTime = promoFee.getBegin_time().substring(0, 10);
				String endTime = promoFee.getEnd_time().substring(0, 10);
				txtTime.setText("代付费活动时间：" + startTime + "-" + endTime);
				txtTime.setVisibility(View.VISIBLE);
				if (promoFee.getFee() == 0) {
					txtTime.setVisibility(View.GONE);
					linearFee.setVisibility(View.GONE);
				} else {
					tvFee1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					tvFee1.setText("￥" + teamMember.getUserPayFee1());
					tvFee2.setText("+" + promoFee.getFee() + "元");
				}
			} else {
				tvFee1.setText("￥" + teamMember.getUserPayFee1());
			}
		} else {
			// Agent view: uses the member's QR-code rate and service fee plus the union rates and
			// cap, matching the rows that initData made visible for agentMode.
			tvDRate.setText(DecimalUtils.formatScale(4, teamMember.getAgentQrCodeRate()) + "%");
			tvFace.setText(DecimalUtils.formatScale(4, teamMember.getRateFace()) + "%");
			tvJRate.setText(DecimalUtils.formatScale(4, teamMember.getRatePosJ1()) + "%");
			tvSao.setText(DecimalUtils.formatScale(4, teamMember.getRateWx()) + "%");	//微信刷卡费率和微信扫码费率用一个
			tvSao2.setText(DecimalUtils.formatScale(4, teamMember.getRateWx()) + "%");
			tvUnionj0.setText(DecimalUtils.formatScale(4, teamMember.getRateUnionJ0()) + "%");
			tvUniond0.setText(DecimalUtils.formatScale(4, teamMember.getRateUnionD0()) + "%");
			tvFee1.setText("￥" + teamMember.getAgentQrCodeSer());
			tvCapped.setText("￥" + teamMember.getRateCappingPosJ1());
			// Same promotion handling as the non-agent branch, with AgentQrCodeSer as the
			// struck-through base fee.
			if (promoFee != null) {
				String startTime = promoFee.getBegin_time().substring(0, 10);
				String endTime = promoFee.getEnd_time().substring(0, 10);
				txtTime.setText("代付费活动时间：" + startTime + "-" + endTime);
				txtTime.setVisibility(View.VISIBLE);
				if (promoFee.getFee() == 0) {
					txtTime.setVisibility(View.GONE);
					linearFee.setVisibility(View.GONE);
				} else {
					tvFee1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					tvFee1.setText("￥" + teamMember.getAgentQrCodeSer());
					tvFee2.setText("+" + promoFee.getFee() + "元");
				}
			} else {
				tvFee1.setText("￥" + teamMember.getAgentQrCodeSer());
			}
		}
	}

	/**
	 * 费率数值范围
	 */
	private void loadAgentRateScope() {
		// Asks for the allowed rate bounds for the team member, identified by DoAgentUserId. On
		// success it stores them in rateScope and opens the rate dialog.
		requestParams.clear();
		String userId = UserPrefs.getInstance().getId();
		String timestr = TimeUtils.getTimeStr();
		UUID uuid = UUID.randomUUID();
		requestParams.put("random", uuid.toString());
		requestParams.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
		requestParams.put("timestr", timestr);
		requestParams.put("userid", userId);
		requestParams.put("UserType", "1");
		// Joining with "" turns the member's user id into a string, whatever numeric type the
		// getter returns.
		requestParams.put("DoAgentUserId", "" + teamMember.getUserId());

		RequestFactory.createGet(aty, "https://backend.example/yfapi/Team/GetAgentRateScope", requestParams).setCache(true)
				.get(PayFeeRateBean.class, new ObjectCallback<PayFeeRateBean>() {
			@Override
			public void onSuccess(HttpResponse<PayFeeRateBean> response) {
				PayFeeRateBean rateBean = response.body();
				if (rateBean.getStatus().equals("1")) {
					rateScope = rateBean.getData();
					showRateSetDialog();
				} else {
					ToastUtils.show(aty, rateBean.getMsg());
				}
			}
		});
	}

	private void showRateSetDialog() {
		// The third argument is true only for institution run mode (2). rateScope holds whichever
		// bounds were set last, from the "range" extra or from GetAgentRateScope.
		RateSetDialog setDialog = RateSetDialog.newInstance(teamMember, agentMode, runMode == 2);
		setDialog.setRateData(rateScope);
		// The dialog is shown only if that fragment is not already added, visible or being
		// removed.
		if (!setDialog.isAdded() && !setDialog.isVisible()
				&& !setDialog.isRemoving()) {
			setDialog.show(getSupportFragmentManager(), "setRate");
		}
	}

	/**
	 * 获取系统配置的单日限额和封顶值
	 */
	private void loadSystemConfig(final boolean isShowCapped) {
		// Loads system config entries for the daily limit, the no-card daily limit and the maximum
		// cap. isShowCapped decides whether the cap overwrites tvCapped.
		String userId = UserPrefs.getInstance().getId();
		String timestr = TimeUtils.getTimeStr();

		requestParams.clear();
		UUID uuid = UUID.randomUUID();
		requestParams.put("random", uuid.toString());
		requestParams.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
		requestParams.put("timestr", timestr);
		requestParams.put("userid", userId);
		RequestFactory.createGet(aty, "https://backend.example/yfapi/Common/GetConfig", requestParams).setCache(true)
				.get(ConfigBean.class, new ObjectCallback<ConfigBean>() {
			@Override
			public void onSuccess(HttpResponse<ConfigBean> response) {
				ConfigBean bean = response.body();

				if (bean.getStatus().equals("1")) {
					List<ConfigBean.DataBean> list = bean.getData();
					if (list != null) {
						// Defaults stand when a key is missing. E.g. a list with no
						// sys_DaySumLimit entry leaves codeLimit "0", and txtX shows
						// formatWan(0.0) + "/日".
						String codeLimit = "0";//单日交易额度
						String maxMoney = "0";//最大封顶值
						double x1 = 0;//最大免密限制
						// Every entry is scanned. If a key appears twice, the later entry wins,
						// and an empty value resets that field to zero.
						for (ConfigBean.DataBean dataBean : list) {
							if (dataBean.getKeySetId().equals("sys_MaxAmount")) {
								if (!TextUtils.isEmpty(dataBean.getTheValue())) {
									dataBean.getTheValue();
								}
							}
							if (dataBean.getKeySetId().equals("sys_DaySumLimit")) {//当前登录用户单日交易额度
								if (!TextUtils.isEmpty(dataBean.getTheValue())) {
									codeLimit = dataBean.getTheValue();
								} else {
									codeLimit = "0";
								}
							}
							if (dataBean.getKeySetId().equals("yy_rateCappingPosJ1")) {//最大封顶值
								if (!TextUtils.isEmpty(dataBean.getTheValue())) {
									maxMoney = dataBean.getTheValue();
								} else {
									maxMoney = "0";
								}
							}
							if (dataBean.getKeySetId().equals("sys_NoCardTran_DaySumLimit")) {//最大免密值
								if (!TextUtils.isEmpty(dataBean.getTheValue())) {
									x1 = Double.parseDouble(dataBean.getTheValue());
								} else {
									x1 = 0;
								}
							}
						}
						// codeLimit is parsed as a double here, so a value that is not a number
						// throws NumberFormatException inside the callback.
						txtX.setText(DecimalUtils.formatWan(Double.parseDouble(codeLimit)) + "/日");
						txtX1.setText(DecimalUtils.formatWan(x1) + "/日");
						// Modes 2 to 5 and the non-agent team path pass true; mode 1 passes false.
						if (isShowCapped) {
							tvCapped.setText("￥" + maxMoney);
						}
					}
				} else {
					ToastUtils.show(aty, bean.getMsg());
				}
			}
		});
	}

	@OnClick({R.id.tv_right, R.id.btn_sure})
	public void onViewClicked(View view) {
		// btn_sure just closes the page. In agentMode, tv_right first fetches the levels (run mode
		// 1) or the rate bounds (other modes); outside agentMode it opens the rate dialog with the
		// bounds already held.
		switch (view.getId()) {
			case R.id.btn_sure:
				finish();
				break;
			case R.id.tv_right:
				if (agentMode) {
					if (runMode == 1) {
						loadRateLevels();
					} else {
						loadAgentRateScope();
					}
				} else {
					showRateSetDialog();
				}
				break;
		}
	}

	/**
	 * 获取代理等级列表
	 */
	private void loadRateLevels() {
		// Fetches the selectable agent levels for the level dialog. A null or empty list gives a
		// toast instead of a dialog.
		requestParams.clear();
		String timestr = TimeUtils.getTimeStr();
		String userId = UserPrefs.getInstance().getId();
		UUID uuid = UUID.randomUUID();
		requestParams.put("random", uuid.toString());
		requestParams.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
		requestParams.put("timestr", timestr);
		requestParams.put("userid", userId);

		RequestFactory.createGet(aty, "https://backend.example/yfapi/agent/GetRateLevels", requestParams).setCache(true)
				.get(RateLevelListBean.class, new ObjectCallback<RateLevelListBean>() {
			@Override
			public void onSuccess(HttpResponse<RateLevelListBean> response) {
				RateLevelListBean rateListBean = response.body();
				if (rateListBean.getStatus().equals("1")) {
					List<RateLevelListBean.LevelsBean> levels = rateListBean.getLevels();
					if (levels != null && levels.size() > 0) {
						showLevelSetDialog(levels);
					} else {
						ToastUtils.show(aty, "代理等级不存在");
					}
				} else {
					ToastUtils.show(aty, rateListBean.getMsg());
				}
			}
		});
	}

	/**
	 * 代理等级修改
	 *
	 * @param levels
	 */
	private void showLevelSetDialog(List<RateLevelListBean.LevelsBean> levels) {
		// The dialog receives the full level list together with the member's current level id,
		// name and share rate, and setDtBean hands it the member bean itself. It uses the same
		// "setRate" tag as the rate dialog.
		LevelSetDialog setDialog = LevelSetDialog.newInstance(levels, teamMember.getRateLevelId(),
				teamMember.getRateLevelName(), teamMember.getShareRate());
		setDialog.setDtBean(teamMember);
		if (!setDialog.isAdded() && !setDialog.isVisible()
				&& !setDialog.isRemoving()) {
			setDialog.show(getSupportFragmentManager(), "setRate");
		}
	}
}
