/*
 * Lists the user's rate templates and lets them create, edit, delete or share each one. initData
 * sets up the toolbar and an adapter over rateTemplates, then calls loadTemplates, which signs a
 * GET request and refills that list. Deleting posts a signed request and then reloads. Editing or
 * creating opens AgentAddActivity, and a RESULT_OK result triggers a reload. The share popup reads
 * selectedIndex, set by the row's invite button just before showing, to choose the template whose
 * id goes into the copied link or the poster screen.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fingdo.statelayout.StateLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.TemplateListBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.HttpResponse;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.BasePopupWindow;
import unnamed.AlertDialogBuilder;
import unnamed.GetRequestBuilder;
import unnamed.RequestFactory;
import unnamed.PostRequestBuilder;
import unnamed.ObjectCallback;
import unnamed.SignUtils;

/**
 * 邀请模板
 */
public class RateTemplateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * The adapter wraps rateTemplates itself, so the list must be changed in place (clear, then
     * addAll) and followed by notifyDataSetChanged, rather than replaced.
     */
    private CommonAdapter<TemplateListBean.DataBean> adapter;
    private List<TemplateListBean.DataBean> rateTemplates;
    /*请求参数*/
    Map<String, String> params = new HashMap<>();
    //为2时隐藏邀请按钮
    private int mode;
    /**
     * Assigned only when the popup is first built, from views in its layout.
     */
    private TextView tvShareRate1, tvShareRate2, tvShareRate3, tvShareRate4, tvShareRate5, tvShareRate6, txtTime;
    /**
     * Created lazily on the first invite click and reused afterwards, so its content and listeners
     * are set up only once.
     */
    private BasePopupWindow sharePopup;
    /**
     * Position of the row whose invite button was tapped last; the popup's link and poster actions
     * index rateTemplates with it.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_template;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("邀请模板");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setText("创建模板");

        // Read before the adapter is built because convert checks it for every row; a missing
        // extra gives 0, which shows the invite button.
        mode = getIntent().getIntExtra("mode", 0);
        rateTemplates = new ArrayList<>();
        adapter = new CommonAdapter<TemplateListBean.DataBean>(aty, R.layout.item_rate_template, rateTemplates) {
            @Override
            protected void convert(ViewHolder holder, final TemplateListBean.DataBean item, final int position) {
                holder.setText(R.id.tv_name, item.getRateMouldName());
                holder.setText(R.id.tv_time, item.getCreateTime());
                if (mode == 2) {
                    holder.setVisible(R.id.tv_invite, false);
                } else {
                    holder.setVisible(R.id.tv_invite, true);
                }

                // Deletion runs only from the positive button; the negative button's handler is
                // empty.
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialogBuilder(aty).build()
                                .setTitle("温馨提示")
                                .setMessage("确认删除该模板")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteTemplate("" + item.getRateMouldId());
                                    }
                                }).show();
                    }
                });
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing reuses the creation screen with the row's bean attached as data;
                        // the result returns to onActivityResult, which reloads on RESULT_OK.
                        Intent intent = new Intent(aty, AgentAddActivity.class);
                        intent.putExtra("isAddTemplate", true);
                        intent.putExtra("data", item);
                        startActivityForResult(intent, 100);
                    }
                });
                holder.setOnClickListener(R.id.tv_invite, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is stored before showing the popup because one popup serves
                        // all rows and its listeners read the index when clicked.
                        selectedIndex = position;
                        showSharePopup();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(aty));
        recyclerView.setAdapter(adapter);
        loadTemplates();
    }

    private void loadTemplates() {
        // params is a field shared by both requests, so it is cleared first to keep keys from an
        // earlier request, such as RateMouldId, out of this one.
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeString();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        // The signature covers timestr + uid + userid + random in that order: for timestr T, uid
        // U, userid 42 and random R it signs TU42R. timestr, userid and random are sent alongside
        // it, while uid is signed but not sent.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("UserType", "1");
        RequestFactory.createGet(aty, "https://service.example/yfapi/Agent/GetRateMouldList", params)
                .setCache(true)
                .get(TemplateListBean.class, new ObjectCallback<TemplateListBean>() {
                    @Override
                    public void onSuccess(HttpResponse<TemplateListBean> response) {
                        TemplateListBean bean = response.body();
                        // Status "1" is treated as success; any other status shows the server
                        // message and leaves the current list untouched.
                        if (bean.getStatus().equals("1")) {
                            rateTemplates.clear();
                            List<TemplateListBean.DataBean> data = bean.getData();
                            // A null or empty data list still clears the old rows, so the empty
                            // view is shown below.
                            if (data != null && data.size() > 0) {
                                rateTemplates.addAll(data);
                            }

                            adapter.notifyDataSetChanged();
                            if (rateTemplates.size() > 0) {
                                stateLayout.showContentView();
                            } else {
                                stateLayout.showEmptyView();
                            }
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    private void deleteTemplate(String mouldId) {
        // Signed the same way as the list request, with the template id added as RateMouldId.
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeString();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("RateMouldId", "" + mouldId);
        RequestFactory.createPost(aty, "https://service.example/yfapi/Agent/DelAgentRateMould", params)
                .setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            ToastUtils.show(aty, "操作成功!");
                            // Reloads from the server rather than removing the row locally, so the
                            // list matches the server's state after deletion.
                            loadTemplates();
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }


    /**
     * Creating a template opens the same screen as editing, but without a data extra.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        Intent intent = new Intent(aty, AgentAddActivity.class);
        intent.putExtra("isAddTemplate", true);
        startActivityForResult(intent, 100);
    }

    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new BasePopupWindow(aty);
            View view = View.inflate(aty, R.layout.ppp_invite_agent_share, null);
            tvShareRate1 = (TextView) view.findViewById(R.id.tv_share_rate1);
            tvShareRate2 = (TextView) view.findViewById(R.id.tv_share_rate2);
            tvShareRate3 = (TextView) view.findViewById(R.id.tv_share_rate3);
            tvShareRate4 = (TextView) view.findViewById(R.id.tv_share_rate4);
            tvShareRate5 = (TextView) view.findViewById(R.id.tv_share_rate5);
            tvShareRate6 = (TextView) view.findViewById(R.id.tv_share_rate6);
            txtTime = (TextView) view.findViewById(R.id.txt_time);

            view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                }
            });
            view.findViewById(R.id.linear_url).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                    CkeMyInfoBean.AgentInfoBean data = MyApplication.getInstance().getMyInfo().getAgentInfo();
                    // Only the agent name is URL-encoded; the user id and template id are appended
                    // as they are. The name comes from MyApplication's cached profile, so
                    // getMyInfo() and its agent info must be non-null when sharing.
                    String url = "https://service.example/yfapi/regist/#/dyf-agent-regist?userId=" + UserPrefs.getInstance().getId() + "&rateMouldId=" + rateTemplates.get(selectedIndex).getRateMouldId() + "&name=" + URLEncoder.encode(data.getAgentName());
                    SignUtils.copyText(aty, url);
                    ToastUtils.show(aty, "复制成功");
                }
            });
            view.findViewById(R.id.linear_poster).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                    // The poster screen gets the selected template id as a string extra named
                    // RateMouldId.
                    startActivity(new Intent(aty, AgentAddPosterActivity.class)
                            .putExtra("RateMouldId", String.valueOf(rateTemplates.get(selectedIndex).getRateMouldId())));
                }
            });

            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the dimming applied after showAtLocation, so every way of dismissing,
                    // outside touches included, restores the window.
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
            // A non-null background is what lets outside touches and the back key dismiss a
            // PopupWindow on older platform versions.
            sharePopup.setBackgroundDrawable(new ColorDrawable());
        }

        // Anchored to the activity's content view and pinned to the bottom edge at full width.
        sharePopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        makeWindowDark();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a reload; the request code is not checked, so the create and edit
        // flows share this path.
        if (Activity.RESULT_OK == resultCode) {
            loadTemplates();
        }
    }
}
