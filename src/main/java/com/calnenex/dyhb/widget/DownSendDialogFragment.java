/*
 * Lets the user type a count to send and submit it through SubmitListener, optionally narrowing
 * the source to one agent entry and/or one user entry picked from the lists in the InviteCodeBean
 * data. setData must run before the dialog resumes, because onResume calls refreshState, which
 * reads inviteData without a null check. The click handler, the two picker callbacks and onResume
 * all change the shared checked flags, picked ids, per-entry counts and maxSendCount, then call
 * refreshState to redraw the sections and the tip. maxSendCount is totalCount when nothing is
 * checked, one entry's count when one section is checked, and the sum of both counts when both
 * are.
 */
package com.calnenex.dyhb.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.InviteCodeBean;

import java.util.List;

import unnamed.DatePicker;
import unnamed.SelectPopup;
import unnamed.ToastUtils;

public class DownSendDialogFragment extends FullScreenDialogFragment {
    @BindView(R.id.linear_user) LinearLayout linearUser;
    @BindView(R.id.linear_agent) LinearLayout linearAgent;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.et_input1) EditText etInput1;
    @BindView(R.id.et_input2) EditText etInput2;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.tv_type1) TextView tvType1;
    @BindView(R.id.tv_type2) TextView tvType2;
    @BindView(R.id.img_check1) ImageView imgCheck1;
    @BindView(R.id.img_check2) ImageView imgCheck2;
    @BindView(R.id.img_rb) ImageView imgRb;

    /**
     * Bound shown in the tip; refreshState compares the typed count against it, while the btn_pos
     * branch only checks for an empty or zero count.
     */
    private int maxSendCount;
    /**
     * Bound for the "all" state, when neither section is checked; set by setData.
     */
    private int totalCount;
    /**
     * Holds the agent and user lists; stays null until setData is called.
     */
    private InviteCodeBean.DataBean inviteData;
    private SubmitListener submitListener;

    /**
     * Which sections are active; when both are false the "all" state applies and imgRb shows as
     * selected.
     */
    private boolean agentChecked;
    private boolean userChecked;
    /**
     * Code counts of the currently picked agent and user entries; onResume resets them to 0, and
     * they are added together when both sections are checked.
     */
    private int agentCodeCount;
    private int userCodeCount;
    /**
     * Ids of the picked entries; an empty id makes a check click open the picker instead of
     * checking the section.
     */
    private String agentId;
    private String userId;
    /**
     * Kept so onDestroyView can release the view fields bound in onCreateView.
     */
    Unbinder binder;

    /**
     * Arguments are empty; the data and the listener come later through setData and
     * setSubmitListener.
     */
    public static DownSendDialogFragment newInstance() {

        Bundle args = new Bundle();
        DownSendDialogFragment fragment = new DownSendDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_down_send, container);
        // Binding happens here, before onViewCreated, because the watcher added there uses
        // etInput2.
        binder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Recomputes the tip after every edit so it follows the typed value against maxSendCount.
        etInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshState();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hides each section whose list is null or empty, then sets the tip. Example: with
     * maxSendCount 10, typing 12 shows the shortage message, while typing 8 or clearing the field
     * shows the bound 10.
     */
    private void refreshState() {
        if (inviteData.getUserMas() == null || inviteData.getUserMas().size() == 0) {
            linearUser.setVisibility(View.GONE);
        } else {
            linearUser.setVisibility(View.VISIBLE);
        }

        if (inviteData.getAgentMas() == null || inviteData.getAgentMas().size() == 0) {
            linearAgent.setVisibility(View.GONE);
        } else {
            linearAgent.setVisibility(View.VISIBLE);
        }

        String text = etInput2.getText().toString();
        if (TextUtils.isEmpty(text)) {
            tvTip.setText("当前最多可下发" + maxSendCount + "个");
        } else {
            // The comparison is strict, so typing exactly maxSendCount still shows the bound.
            if (Integer.parseInt(text) > maxSendCount) {
                tvTip.setText("激活码数量不足");
            } else {
                tvTip.setText("当前最多可下发" + maxSendCount + "个");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no code should touch them once the view is
        // destroyed.
        binder.unbind();
    }


    @OnClick({R.id.btn_neg, R.id.btn_pos, R.id.tv_check1, R.id.tv_check2, R.id.img_check1, R.id.img_check2, R.id.linear_all, R.id.tv_type1, R.id.tv_type2})
    public void onViewClicked(View view) {
        // One dispatcher for every bound click, chosen by view id.
        switch (view.getId()) {
            case R.id.btn_neg:
                // Cancel closes the dialog without calling the listener.
                getDialog().dismiss();
                break;
            case R.id.btn_pos:
                // Submitting needs a non-empty, non-zero count. The listener gets an id only for a
                // checked section and an empty string otherwise, so an entry that was picked but
                // later unchecked is not sent.
                String text = etInput2.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(getActivity(), "请输入下发数量");
                } else {
                    if (Integer.parseInt(text) == 0) {
                        ToastUtils.show(getActivity(), "最小下发数量为1");
                    } else {
                        // The dialog is dismissed before the callback runs; submitListener must
                        // already be set.
                        getDialog().dismiss();
                        submitListener.onSubmit(text, agentChecked ? agentId : "", userChecked ? userId : "");
                    }
                }
                break;
            case R.id.tv_check2:
            case R.id.img_check2:
                // With no user picked yet, the picker opens and its callback does the checking.
                // Otherwise the flag is set and the bound recomputed, e.g. agentCodeCount 5 with
                // agent checked and userCodeCount 3 gives 8.
                if (userChecked == false) {
                    if (TextUtils.isEmpty(userId)) {
                        showUserMasPicker();
                    } else {
                        userChecked = true;

                        if (agentChecked) {
                            maxSendCount = agentCodeCount + userCodeCount;
                        } else {
                            maxSendCount = userCodeCount;
                        }

                        imgCheck2.setImageResource(R.drawable.checked_login);
                        imgRb.setImageResource(R.drawable.icon_rdb_no);
                        refreshState();
                    }
                } else {
                    // Unchecking drops the bound to agentCodeCount if the agent is still checked;
                    // otherwise every icon and the bound return to the "all" state with
                    // totalCount.
                    userChecked = false;
                    imgCheck2.setImageResource(R.drawable.check_login);
                    if (agentChecked) {
                        maxSendCount = agentCodeCount;
                        refreshState();
                    } else {
                        maxSendCount = totalCount;
                        imgCheck1.setImageResource(R.drawable.check_login);
                        imgCheck2.setImageResource(R.drawable.check_login);
                        imgRb.setImageResource(R.drawable.icon_rdb_select1);
                        refreshState();
                    }
                }
                break;
            case R.id.tv_check1:
            case R.id.img_check1:
                // Same steps as the user branch with the roles swapped; e.g. unchecking the agent
                // while the user is checked leaves the bound at userCodeCount.
                if (agentChecked == false) {
                    if (TextUtils.isEmpty(agentId)) {
                        showAgentMasPicker();
                    } else {
                        agentChecked = true;

                        if (userChecked) {
                            maxSendCount = agentCodeCount + userCodeCount;
                        } else {
                            maxSendCount = agentCodeCount;
                        }

                        imgCheck1.setImageResource(R.drawable.checked_login);
                        imgRb.setImageResource(R.drawable.icon_rdb_no);
                        refreshState();
                    }
                } else {
                    agentChecked = false;
                    imgCheck1.setImageResource(R.drawable.check_login);
                    if (userChecked) {
                        maxSendCount = userCodeCount;
                        refreshState();
                    } else {
                        maxSendCount = totalCount;
                        imgCheck1.setImageResource(R.drawable.check_login);
                        imgCheck2.setImageResource(R.drawable.check_login);
                        imgRb.setImageResource(R.drawable.icon_rdb_select1);
                        refreshState();
                    }
                }
                break;
            case R.id.tv_type1:
                // Tapping a label always opens the picker, even when an entry is already picked,
                // so the choice can be replaced.
                showAgentMasPicker();
                break;
            case R.id.tv_type2:
                showUserMasPicker();
                break;
            // Resets the bound, the icons and the checked flags to "all", but the picked ids are
            // not changed here.
            case R.id.linear_all:
                agentChecked = false;
                userChecked = false;
                maxSendCount = totalCount;
                imgCheck1.setImageResource(R.drawable.check_login);
                imgCheck2.setImageResource(R.drawable.check_login);
                imgRb.setImageResource(R.drawable.icon_rdb_select1);
                refreshState();
                break;
        }
    }

    /**
     * The bound starts at totalCount.
     */
    public void setData(InviteCodeBean.DataBean inviteCodeData, int totalCount) {
        inviteData = inviteCodeData;
        this.totalCount = totalCount;
        maxSendCount = totalCount;
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Does nothing before setData and shows a toast for an empty list. On selection, the picked
     * entry's id, label and count are stored and the user section is checked.
     */
    private void showUserMasPicker() {
        if (inviteData != null) {
            List<InviteCodeBean.DataBean.UserMasBean> userList = inviteData.getUserMas();
            if (userList == null || userList.size() == 0) {
                ToastUtils.show(getActivity(), "暂无商户活动");
                return;
            }
            SelectPopup sp = DatePicker.create(getActivity(), (ViewGroup) getDialog().getWindow().getDecorView(), new DatePicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // Only the first option index is used; it indexes the same userList handed to
                    // setItems.
                    InviteCodeBean.DataBean.UserMasBean agentMasBean = userList.get(options1);
                    userId = agentMasBean.getId();
                    tvType2.setText(agentMasBean.toString());
                    userCodeCount = agentMasBean.getCode_count();
                    userChecked = true;

                    // Example: agent checked with count 5 and a picked user with count 3 gives a
                    // bound of 8; without the agent it is just 3.
                    if (agentChecked) {
                        maxSendCount = userCodeCount + agentCodeCount;
                    } else {
                        maxSendCount = userCodeCount;
                    }

                    imgCheck2.setImageResource(R.drawable.checked_login);
                    imgRb.setImageResource(R.drawable.icon_rdb_no);
                    refreshState();
                }
            });
            sp.setItems(userList);
            sp.show();
        }
    }

    /**
     * Same flow as showUserMasPicker for the agent list, filling agentId, tvType1 and
     * agentCodeCount.
     */
    private void showAgentMasPicker() {
        if (inviteData != null) {
            List<InviteCodeBean.DataBean.AgentMasBean> list = inviteData.getAgentMas();
            if (list == null || list.size() == 0) {
                ToastUtils.show(getActivity(), "暂无代理活动");
                return;
            }
            SelectPopup sp = DatePicker.create(getActivity(), (ViewGroup) getDialog().getWindow().getDecorView(), new DatePicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    InviteCodeBean.DataBean.AgentMasBean agentMasBean = list.get(options1);
                    agentId = agentMasBean.getId();
                    tvType1.setText(agentMasBean.toString());
                    agentCodeCount = agentMasBean.getCode_count();
                    agentChecked = true;

                    if (userChecked) {
                        maxSendCount = agentCodeCount + userCodeCount;
                    } else {
                        maxSendCount = agentCodeCount;
                    }

                    imgCheck1.setImageResource(R.drawable.checked_login);
                    imgRb.setImageResource(R.drawable.icon_rdb_no);
                    refreshState();
                }
            });
            sp.setItems(list);
            sp.show();
        }
    }

    /**
     * Receives the typed count as text plus the agent and user ids, each an empty string when that
     * section is unchecked.
     */
    public interface SubmitListener {
        void onSubmit(String text, String agentId, String userId);
    }

    /**
     * Each resume returns the selection, the labels and the input to the "all" state.
     * etInput2.setText also fires the watcher, so refreshState runs once there and again at the
     * end.
     */
    @Override
    public void onResume() {
        super.onResume();
        agentChecked = false;
        userChecked = false;
        imgRb.setImageResource(R.drawable.icon_rdb_select1);
        imgCheck1.setImageResource(R.drawable.check_login);
        imgCheck2.setImageResource(R.drawable.check_login);
        agentCodeCount = 0;
        userCodeCount = 0;
        agentId = "";
        userId = "";
        tvType1.setText("");
        tvType2.setText("");
        etInput2.setText("");
        refreshState();
    }
}
