/*
 * Base for the app's fragments: onCreateView inflates the layout given by getLayoutId, binds
 * Butter Knife fields to it and then calls initViews, so subclasses can use bound views there.
 * onCreate caches the host activity and onDestroy clears it. initData runs from onActivityCreated
 * at most once per fragment instance. dimWindow and undimWindow darken and restore the activity
 * window and need activity to be set, that is, between onCreate and onDestroy.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 这是一个基类fragment
 */

public class BaseFragment extends Fragment {
    protected View rootView;

    public Activity activity;

    protected  View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(getLayoutId(), container,false);
    }

    /**
     * Subclasses override this with a real layout id; 0 names no layout.
     */
    public int getLayoutId(){
        return 0;
    };

    protected void initViews(View view) {
    }

    protected void initData(){}

    private Boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateContentView(inflater,container,savedInstanceState);
        ButterKnife.bind(this,rootView);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dataLoaded outlives the view, so a view rebuilt from the back stack does not run
        // initData again.
        if (dataLoaded){
            return;
        }
        initData();
        dataLoaded = true;
    }

    /**
     * 添加蒙层
     */
    public void dimWindow() {
        Window window =  activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Halves the window's opacity and sets FLAG_DIM_BEHIND; undimWindow restores alpha 1 and
        // clears the flag.
        params.alpha = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    /**
     * 移除蒙层
     */
    public void undimWindow() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }
}
