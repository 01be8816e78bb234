/*
 * Shows a notice screen with a back-navigation toolbar and a ViewPager that holds one
 * DynamicFragment. Tab titles come from the array_system_center string array, and the sliding tab
 * layout is attached to the pager after the adapter is set. onCreate binds the annotated views
 * with ButterKnife right after the superclass call.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.adapter.TabPagerFragmentAdapter;
import com.calnenex.dyhb.fragment.DynamicFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pst)
    SlidingTabLayout pst;

    List<Fragment> fragments;
    private String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {
        tvTitle.setText("通知公告");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragments = new ArrayList<>();
        // The titles are passed to the pager adapter together with the fragment list, for the tab
        // layout to use as labels.
        titles = getResources().getStringArray(R.array.array_system_center);
        DynamicFragment fragment1=DynamicFragment.newInstance();
        fragments.add(fragment1);
        viewPager.setAdapter(new TabPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab layout is attached only after the pager has its adapter, so that it can read the
        // pages and their titles.
        pst.setViewPager(viewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs the new intent; the screen's state is left unchanged.
        Log.e("MessageActivity", "onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the superclass onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
