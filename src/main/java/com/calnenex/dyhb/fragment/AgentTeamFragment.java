/*
 * Hosts the team screen: a ViewPager with two child-fragment pages, merchants first and agents
 * second, linked to a SlidingTabLayout. The starting page comes from the index argument set by
 * newInstance, and selectTab applies the same mapping later. A search icon opens the search
 * screen. A help icon shows a popup, built on first use, that dims the window while it is open.
 */
package com.calnenex.dyhb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.AgmentSearchActivity;
import com.calnenex.dyhb.adapter.TabPagerFragmentAdapter;

import java.util.ArrayList;

import unnamed.TeamIntroducePopup;

public class AgentTeamFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private ArrayList<Fragment> fragments;
    private TabPagerFragmentAdapter pagerAdapter;
    private String[] tabTitles;
    private TeamIntroducePopup helpPopup;

    /**
     * Stores the page index in the arguments so initData can read it after view setup.
     */
    public static AgentTeamFragment newInstance(int index) {
        AgentTeamFragment fragment = new AgentTeamFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_team;
    }


    /**
     * Needs vp and tab already bound by onCreateView. The pages use the child fragment manager, so
     * they belong to this fragment.
     */
    @Override
    protected void initData() {
        super.initData();
        tabTitles = new String[]{"我的商户", "我的代理"};
        fragments = new ArrayList<>();
        fragments.add(TeamFirstFragment.newInstance());
        fragments.add(AgentFirstFragment.newInstance());
        pagerAdapter = new TabPagerFragmentAdapter(getChildFragmentManager(), fragments, tabTitles);
        vp.setAdapter(pagerAdapter);
        tab.setViewPager(vp);
        // Requires the arguments that newInstance sets. Index 0 keeps the pager's default first
        // page, 1 selects page 0 and 2 selects page 1; for example, newInstance(2) opens on the
        // agents tab, and any other value changes nothing.
        int index = getArguments().getInt("index", 0);
        switch (index) {
            case 0:
                break;
            case 1:
                vp.setCurrentItem(0);
                break;
            case 2:
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.img_wen, R.id.img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left://搜索
                startActivity(new Intent(activity, AgmentSearchActivity.class));
                break;
            case R.id.img_wen://帮助说明
                showHelpPopup();
                break;
        }
    }


    /**
     * 展示帮助说明
     */
    private void showHelpPopup() {
        // Built once and reused. Its dismiss listener undoes the dimming applied after each show,
        // so every show is paired with an undim when the popup closes.
        if (helpPopup == null) {
            helpPopup = new TeamIntroducePopup(activity);
            helpPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    undimWindow();
                }
            });
        }
        // Centered over the activity's content view.
        helpPopup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        dimWindow();
    }

    /**
     * Uses the same mapping as the index argument, for switching after creation; selectTab(2)
     * shows the agents page, while 0 or an unknown value leaves the current page as it is.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                break;
            case 1:
                vp.setCurrentItem(0);
                break;
            case 2:
                vp.setCurrentItem(1);
                break;
        }
    }
}
