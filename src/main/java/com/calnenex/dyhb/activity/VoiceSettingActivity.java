/*
 * Settings screen for the voice broadcast of payments. After the base activity's onCreate, it
 * binds its views with ButterKnife. initActionBar, an override of BaseActivity, sets the title and
 * the back arrow. A tap on the broadcast row opens the system settings page for this app. The
 * screen keeps no state of its own beyond the bound views.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.R;

/**
 * 收款语音播报设置：the broadcast is played from notifications, so this screen leads to the
 * system's notification settings of the app, where the user checks that they are allowed.
 */
public class VoiceSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_broadcast)
    LinearLayout linearBroadcast;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the activity's content, so the bound fields stay null
        // until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("语音播报设置");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens the app's notification settings (Android 8 and later), else the app's details page.
     */
    @OnClick(R.id.linear_broadcast)
    public void onViewClicked() {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26 (O). Older systems get the
        // general app details page, which is addressed by a package: URI instead of an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }
}
