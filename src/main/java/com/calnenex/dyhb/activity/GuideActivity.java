/*
 * Builds one ImageView per image URL, loads each image into it, and pages through them in a
 * ViewPager whose adapter hands back those same views. Three routes lead to LoginActivity: a click
 * on the last image, a second scroll callback on the last page (tracked through jumpFlag), and the
 * tv_jump skip button. Of the three, only the skip button also clears the first-run flag in
 * UserPrefs.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnenex.dyhb.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.UserPrefs;

/**
 * Shows one full-screen image page per URL in the "data" extra. Every way out opens LoginActivity,
 * telling it that the user came from the guide, and finishes this activity.
 */
public class GuideActivity extends BaseActivity {


    @BindView(R.id.band)
    ViewPager band;
    List<View> pageViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The extra must be present, or data.size() throws on null. With an empty list no pages
        // are made and no position ever equals pageViews.size() - 1 (which is -1), so only the
        // skip button leaves.
        ArrayList<String> data = (ArrayList<String>) getIntent().getSerializableExtra("data");
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(aty);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // DiskCacheStrategy.SOURCE asks for the fetched source data to be kept in the disk
            // cache.
            ImageLoader.with(this).load(
                    data.get(i)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            if (i == data.size()-1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(aty,LoginActivity.class).putExtra("isGuideInto", true));
                        finish();
                    }
                });
            }
            pageViews.add(imageView);
        }
        band.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example with three pages: settling on page 2 reports position 2 and sets
                // jumpFlag to 1. A further drag past the end reports position 2 again, now with
                // jumpFlag 1, and opens the login screen. Dragging back instead reports position
                // 1, because position is the leftmost page shown.
                if (position == pageViews.size() - 1) {
                    if (jumpFlag > 0) {
                        startActivity(new Intent(aty, LoginActivity.class).putExtra("isGuideInto", true));
                        finish();
                    }
                    jumpFlag = 1;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting any earlier page resets the flag, so a return to the last page again
                // needs two scroll callbacks there before it leaves.
                if (position != pageViews.size() - 1) {
                    jumpFlag = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        band.setAdapter(new GuidePagerAdapter());

    }

    @Override
    protected void setStatusBar(boolean isWhiteBar, boolean isBlackText) {
        // Always asks for the white bar whatever the caller passed; only the text colour choice is
        // forwarded.
        super.setStatusBar(true, isBlackText);
    }

    // Set once the last page has been scrolled; a further scroll there leaves the guide.
    private int jumpFlag;

    @OnClick(R.id.tv_jump)
    public void onViewClicked() {
        UserPrefs.getInstance().setFirst(false);
        startActivity(new Intent(aty, LoginActivity.class).putExtra("isGuideInto", true));
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


        /**
         * Adds the view made in initWidget rather than creating a new one. destroyItem only
         * detaches it, so the list keeps each page's view for reuse.
         */
        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            arg0.addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            arg0.removeView(pageViews.get(arg1));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
