/*
 * Creates a gesture password by asking the user to draw the same pattern twice. A pattern of at
 * least four cells becomes a digit string. The first draw is stored and shown on the lock
 * indicator, the second must match it, and a match is saved with UserPrefs.setPwd. The "type"
 * intent extra (default 0) decides where success, the back arrow and the back key lead: 0
 * finishes, any other value opens MainAgentActivity. The redraw link returns to the first-draw
 * state.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.yuntian.commom.widget.gesture.LockIndicator;
import com.yuntian.commom.widget.gesture.LockPatternView;
import com.calnenex.dyhb.R;

import java.util.List;

import unnamed.LogUtils2;
import unnamed.UserPrefs;

/**
 * 描述:新建手势密码界面
 */
public class GestureEditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lock_pattern)
    LockPatternView lockPattern;
    @BindView(R.id.text_rest)
    TextView tvRest;

    private LockIndicator lockIndicator;

    private TextView tipView;

    /**
     * Read from the intent in initActionBar; the navigation listener reads it only when clicked,
     * by which time it is set.
     */
    int type;

    private String pendingPattern = null;
    /**
     * True while the next valid pattern is the first of the pair. A valid first draw flips it, and
     * the redraw link sets it back.
     */
    private boolean firstDraw = true;
    /**
     * Digit string of the first draw that the second draw must equal. A new first draw overwrites
     * it.
     */
    private String firstPattern = "";
    private String confirmedPattern = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("创建手势密码");
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    finish();
                } else {
                    startActivity(new Intent(aty, MainAgentActivity.class));
                }
            }
        });
        type = getIntent().getIntExtra("type", 0);
        tvRest.setText("重新绘制");
        tvRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to first-draw mode and blanks the indicator. The old firstPattern is
                // replaced by the next first draw.
                firstDraw=true;
                showPath("");
                tipView.setText(getString(R.string.set_gesture_pattern));
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    private void initViews() {
        // The indicator and tip views are looked up here rather than bound, and onPatternDetected
        // uses them, so initViews must run before any drawing.
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipView = (TextView) findViewById(R.id.text_tip);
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
                // Patterns shorter than four cells are rejected before firstDraw is read, so the
                // user stays on the same step.
                if (pattern.size() < 4) { // 最少4点
                    tipView.setText(Html.fromHtml("<font color='#c70c1e'>"
                            + "最少链接4个点, 请重新输入" + "</font>"));

                    lockPattern.clearPattern();
                    return;
                }
                if (firstDraw) {
                    firstPattern = "";
                    // Appends each reported index plus one. For example, the indices [0, 4, 8, 5]
                    // give "1596".
                    for (Object i : pattern) {
                        firstPattern = firstPattern + ((int) i + 1);
                    }

                    showPath(firstPattern);
                    lockPattern.clearPattern();
                    // Moves to confirmation mode; the next valid draw is compared with
                    // firstPattern.
                    firstDraw = !firstDraw;
                } else {
                    String str = "";
                    for (Object i : pattern) {
                        str = str + ((int) i + 1);
                    }
                    // Plain string equality on the encoded digits, so the same cells in a
                    // different order do not match.
                    if (str.equals(firstPattern)) {
                        Toast.makeText(GestureEditActivity.this, "设置成功",
                                Toast.LENGTH_SHORT).show();
                        confirmedPattern = str;
                        UserPrefs.getInstance().setPwd(confirmedPattern);
                        Log.d("GestureEditActivity:", "gesture password saved");
                        if (type == 0) {
                            finish();
                        } else {
                            startActivity(new Intent(aty, MainAgentActivity.class));
                        }
                    } else {
                        tipView.setText(Html.fromHtml("<font color='#c70c1e'>"
                                + "与上一次绘制不一致，请重新绘制" + "</font>"));
                        // On a mismatch firstDraw stays false, so the user keeps retrying against
                        // the same first pattern until they use the redraw link.
                        lockPattern.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        Animation animation = AnimationUtils.loadAnimation(GestureEditActivity.this,
                                R.anim.shake);
                        tipView.startAnimation(animation);
                        lockPattern.clearPattern();
                    }
                }
            }
        });
    }

    private void showPath(String str) {
        lockIndicator.setPath(str);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (type == 0) {
            finish();
        } else {
            startActivity(new Intent(aty, MainAgentActivity.class));
        }
    }
}
