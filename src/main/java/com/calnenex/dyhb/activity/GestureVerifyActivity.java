/*
 * Checks a drawn gesture against the string saved through UserPrefs. Drawn cells are encoded as in
 * GestureEditActivity, with each index plus one appended as a digit. The code compares that string
 * with the saved pattern, which is read once in initPattern. A match closes this screen; when the
 * "type" extra is 0 it opens MainAgentActivity first. A short pattern or a mismatch shows a red
 * tip and clears the drawing.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yuntian.commom.widget.gesture.LockPatternView;
import com.calnenex.dyhb.R;

import java.util.List;

import unnamed.LogUtils2;
import unnamed.UserPrefs;

/**
 * 描述:校验手势密码界面
 */
public class GestureVerifyActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.lock_pattern)
    LockPatternView lockPattern;

    private TextView tipView;

    /**
     * Loaded once when the listener is installed, so a pattern saved later is not seen by this
     * instance.
     */
    private String savedPattern;
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setEnableSwipeBack(boolean enable) {
        // Swipe-back is turned off whatever value the caller passes.
        super.setEnableSwipeBack(false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initPattern();
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_verify;
    }


    private void initPattern() {
        type = getIntent().getIntExtra("type", 0);
        tipView = (TextView) findViewById(R.id.text_tip);
        savedPattern = UserPrefs.getInstance().getPwd();
        lockPattern.setOnPatternListener(new LockPatternView.OnPatternListener() {

            @Override
            public void onPatternStart() {
                LogUtils2.log("onPatternStart");

            }

            @Override
            public void onPatternCleared() {
                LogUtils2.log("onPatternCleared");
            }

            @Override
            public void onPatternCellAdded(List<Integer> pattern) {
                LogUtils2.log("onPatternCellAdded");

            }

            @Override
            public void onPatternDetected(List<Integer> pattern) {
                LogUtils2.log("onPatternDetected");
                if (pattern.size() < 4) { // 最少4点
                    tipView.setText(Html.fromHtml("<font color='#c70c1e'>"
                            + "最少链接4个点, 请重新输入" + "</font>"));
                    lockPattern.clearPattern();
                    return;
                }
                String str = "";
                // Must use the same encoding as GestureEditActivity, or a saved pattern can never
                // match. For example, [0, 4, 8, 5] gives "1596".
                for (Object i : pattern) {
                    str = str + ((int) i + 1);
                }
                if (str.equals(savedPattern)) {

                    if (type == 0) {
                        startActivity(new Intent(aty, MainAgentActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // The tip is made visible explicitly here, unlike in the short-pattern branch
                    // above.
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setText(Html.fromHtml("<font color='#c70c1e'>"
                            + "密码错误" + "</font>"));
                    Animation animation = AnimationUtils.loadAnimation(GestureVerifyActivity.this,
                            R.anim.shake);
                    tipView.startAnimation(animation);
                    lockPattern.clearPattern();
                }
            }
        });

    }

    @OnClick({R.id.tv_login, R.id.tv_forget_pwd})
    @Override
    public void onClick(View v) {
        // Only the tv_login id has a branch: it opens LoginActivity and finishes this screen.
        switch (v.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(aty, LoginActivity.class));
                finish();
                break;
        }

    }


}
