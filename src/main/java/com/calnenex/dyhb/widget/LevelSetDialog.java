/*
 * Shows a full-screen dialog in which the user picks a rate level for a team member and sends it
 * to the server. newInstance stores the level list, the current level and the share rate in the
 * arguments. initData shows them, and the picker replaces rateLevelId, shareRate and the shown
 * text. The positive button posts a signed request. On success, the request updates the DtBean
 * passed in through setDtBean in place, dismisses the dialog and marks the host activity
 * RESULT_OK.
 */
package com.calnenex.dyhb.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.CkeTeamBean;
import com.calnenex.dyhb.model.RateLevelListBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DatePicker;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SelectPopup;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 设置下属代理商费率
 */
public class LevelSetDialog extends BaseDialogFragment {


    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_share)
    TextView tvShare;
    Unbinder binding;
    private Activity activity;
    private int rateLevelId;
    CkeTeamBean.DataBean.DtBean dtBean;
    /**
     * The map is reused across submits, and each submit overwrites the same keys.
     */
    Map<String, String> requestParams = new HashMap<>();
    private SelectPopup levelPicker;
    private List<RateLevelListBean.LevelsBean> levels;
    private double shareRate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_level;
    }


    public static LevelSetDialog newInstance(List<RateLevelListBean.LevelsBean> levelList,int rateLevelId,String rateLevelName,double shareRate){
        LevelSetDialog dialog = new LevelSetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("levelName",rateLevelName);
        bundle.putInt("rateLevelId",rateLevelId);
        bundle.putDouble("shareRate",shareRate);
        // The cast throws ClassCastException unless the caller's list is actually Serializable,
        // for example an ArrayList.
        bundle.putSerializable("data",(Serializable) levelList);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The request callbacks, toasts and picker all use this reference, so they depend on
        // onStart having run.
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        String rateLevelName = getArguments().getString("levelName");
        tvLevel.setText(rateLevelName);
        shareRate = getArguments().getDouble("shareRate");
        // The stored fraction is shown as a percent, so 0.5 is shown as "50.0%".
        tvShare.setText((shareRate*100)+"%");
        // If the key is missing, the value is 0, and the confirm button treats 0 as no level
        // selected.
        rateLevelId = getArguments().getInt("rateLevelId",0);
        levels = (List<RateLevelListBean.LevelsBean>) getArguments().getSerializable("data");
    }
    private void submitRateLevel(){
        String timeStr = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getUserId();
        UUID random = UUID.randomUUID();
        requestParams.put("random", random.toString());
        // The signature covers time, token, user id and nonce in that order, and the same time and
        // nonce values are also sent as plain fields.
        requestParams.put("sign", SignUtils.sign(timeStr + UserPrefs.getInstance().getToken() + userId + random.toString()));
        requestParams.put("timestr", timeStr);
        requestParams.put("userid", userId);

        requestParams.put("RateLevelId", ""+rateLevelId);
        // The shown name is captured now so that the success callback can copy it into dtBean.
        final String levelName = tvLevel.getText().toString();
        // dtBean is dereferenced here, so setDtBean must be called before the confirm button is
        // pressed.
        requestParams.put("OUserId", ""+dtBean.getUserId());
        RequestFactory.createPost(activity, "https://cloud.payservice.example/yfapi/Agent/UpdateAgentRateLevel", requestParams)
                .setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean = response.body();
                        // A status of "1" means success. Any other value shows the server's
                        // message and leaves the dialog open.
                        if (bean.getStatus().equals("1")) {
                            if(dtBean!=null){
                                dtBean.setRateLevelName(levelName);
                                // The caller's bean is changed in place, so a list that holds the
                                // same object shows the new level without reloading.
                                dtBean.setShareRate(shareRate);
                            }
                            ToastUtils.show(activity, "设置成功");
                            dismiss();
                            activity.setResult(Activity.RESULT_OK);
                        } else
                            ToastUtils.show(activity, bean.getMsg());
                    }
                });
    }

    private void showLevelPicker(){
        if(levelPicker==null){
            // The picker is built once and anchored to the dialog's root view. Its listener maps
            // the first wheel index back into levels.
            levelPicker = DatePicker.create(activity, (ViewGroup) rootView, new DatePicker.OnSelectListener() {
                @Override
                public void onSelect(int index1, int index2, int index3) {
                    RateLevelListBean.LevelsBean bean = levels.get(index1);
                    rateLevelId = bean.getRateLevelId();
                    tvLevel.setText(bean.getRateLevelName());
                    shareRate = bean.getShareRate();
                    tvShare.setText(shareRate*100+"%");
                }
            });
        }
        // The data is set again on each show, so the picker always reflects the current levels
        // list.
        levelPicker.setData(levels);
        levelPicker.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }


    public void setDtBean(CkeTeamBean.DataBean.DtBean dtBean) {
        this.dtBean = dtBean;
    }

    @OnClick({R.id.tv_level,R.id.btn_neg, R.id.btn_pos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_neg:
                dismiss();
                break;
            case R.id.btn_pos:
                // Stops the request when no level has been selected.
                if(rateLevelId==0){
                    ToastUtils.show(activity,"请选择代理等级");
                    return;
                }
                submitRateLevel();
                break;
            case R.id.tv_level:
                showLevelPicker();
                break;
        }
    }
}
