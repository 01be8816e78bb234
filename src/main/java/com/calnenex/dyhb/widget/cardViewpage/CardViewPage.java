/*
 * Turns a ViewPager into a card carousel. Side padding with clipping switched off lets the
 * neighbouring pages show. On each scroll step, a page-change listener computes how centred every
 * page is: 1 for the page being left at offset 0, down to 0 for pages not involved. liftCard maps
 * that fraction to CardView elevation and scale. Adapters that do not implement CardViewProvider
 * are left unstyled.
 */
package com.calnenex.dyhb.widget.cardViewpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import unnamed.CardViewProvider;

/**
 * 卡片式 ViewPager：左右留边露出相邻卡片；适配器实现 CardViewProvider 时，
 * 滑动中当前卡片放大并抬高到它的最大阴影（maxCardElevation），离开的卡片回落到其六分之一
 */
public class CardViewPage extends ViewPager {

    /** 当前卡片比相邻卡片大出的比例 */
    private static final float SCALE_DELTA = 0.1f;
    /** 基础阴影 = 最大阴影 / 6，与适配器设的 maxCardElevation = 基础 × 6 对应 */
    private static final float ELEVATION_RATIO = 6f;

    public CardViewPage(Context context) {
        this(context, null);
    }

    public CardViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The default 30dp side padding applies only when the layout set none, so padding from XML
        // wins.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int side = Math.round(30 * density);
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        // Without this, the padding would clip the neighbouring cards that are meant to peek in.
        setClipToPadding(false);
        setPageMargin(Math.round(10 * density));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PagerAdapter adapter = getAdapter();
                int count = adapter == null ? 0 : adapter.getCount();
                // 其余卡片都回落（跳页时中间不经过滑动）
                for (int i = 0; i < count; i++) {
                    // Position 2 at offset 0.25 gives card 2 a fraction of 0.75, card 3 a fraction
                    // of 0.25 and every other card 0.
                    float fraction = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
                    liftCard(i, fraction);
                }
            }
        });
    }

    /**
     * fraction 为 1 时卡片完全居中，为 0 时在一侧
     */
    private void liftCard(int position, float fraction) {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof CardViewProvider)) {
            return;
        }
        CardView card = ((CardViewProvider) adapter).getCardView(position);
        if (card == null) {
            return;
        }
        float max = card.getMaxCardElevation();
        // With maxCardElevation 12 the base is 2; fraction 0.5 then gives elevation 7 and scale
        // 1.05.
        float base = max / ELEVATION_RATIO;
        card.setCardElevation(base + (max - base) * fraction);
        float scale = 1 + SCALE_DELTA * fraction;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }
}
