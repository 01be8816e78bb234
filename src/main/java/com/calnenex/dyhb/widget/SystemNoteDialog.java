/*
 * Shows a list of notices as swipeable cards in a full-screen dialog and records every dismissal
 * in DataCache. The constructor fills cardViews with one null slot per notice, and build() must
 * run before show() because it creates the dialog and the adapter. The adapter inflates each card,
 * fills in time, title and HTML content, and puts the CardView into the slot at its position. Each
 * card's three buttons set the shared todayShow flag and then call dismissNote. With more than one
 * notice, dismissNote fades the card and then removes it from both lists; when only one remains,
 * it closes the dialog.
 */
package com.calnenex.dyhb.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.SysLocalEntiy;
import com.calnenex.dyhb.model.SysNoticeListBean;
import com.calnenex.dyhb.widget.cardViewpage.CardViewPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CardViewProvider;
import unnamed.DataCache;
import unnamed.TimeUtils;

public class SystemNoteDialog {
    private Context context;
    private Display display;
    /**
     * Set by whichever card button was clicked just before dismissNote runs; recordNotice reads it
     * to choose how the stored count changes.
     */
    private boolean todayShow;
    private FrameLayout bgLayout;
    private Dialog dialog;
    private CardViewPage viewPager;
    /**
     * Kept index-aligned with notices: both start the same size and dismissNote removes the same
     * index from each.
     */
    private List<CardView> cardViews = new ArrayList<CardView>();
    SystemNoteCardAdapter adapter;
    /**
     * This is the caller's list itself, not a copy, so the removals in dismissNote change it in
     * place.
     */
    List<SysNoticeListBean.DataBean> notices;

    public SystemNoteDialog(Context context, List<SysNoticeListBean.DataBean> notices) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.notices = notices;
        // Null placeholders are needed because instantiateItem calls set(position, ...), which
        // throws on an index the list does not yet hold; for 3 notices this leaves [null, null,
        // null].
        for (int i = 0; i < this.notices.size(); i++) {
            cardViews.add(null);
        }
    }

    /**
     * Must be called before show(), since dialog is null until this runs.
     */
    public SystemNoteDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.ppp_system_note, null);
        viewPager = (CardViewPage) view.findViewById(R.id.vp);
        adapter = new SystemNoteCardAdapter();
        viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the notice count keeps every page instantiated, so each
        // cardViews slot gets a real card before any dismissal reads it; with zero notices the
        // limit falls back to 1 instead of 0, e.g. 4 notices give a limit of 4.
        viewPager.setOffscreenPageLimit(notices.size() == 0 ? 1 : notices.size());
        bgLayout = (FrameLayout) view.findViewById(R.id.lLayout_bg);
        dialog = new Dialog(context, R.style.dialog_fullscreen_menu);
        dialog.setContentView(view);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgLayout.setLayoutParams(layoutParams);
        return this;
    }


    /**
     * Acts as the pager's page source and, as CardViewProvider, returns the cached card for a
     * position from cardViews.
     */
    public class SystemNoteCardAdapter extends PagerAdapter implements CardViewProvider {
        /**
         * Captured once from the first card that reports a non-zero elevation and reused for every
         * card after that.
         */
        private float baseElevation;

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so after
            // a removal each card is rebuilt with its shifted index and its click handlers capture
            // the new position.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View layout = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_system_note_card, container, false);
            CardView cardView = (CardView) layout.findViewById(R.id.card_view);
            TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
            TextView tv_time = (TextView) layout.findViewById(R.id.tv_time);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            TextView tv_know = (TextView) layout.findViewById(R.id.tv_know);
            TextView tv_today_show = (TextView) layout.findViewById(R.id.tv_today_show);
            ImageView img_close = (ImageView) layout.findViewById(R.id.img_close);
            SysNoticeListBean.DataBean noticesBean = notices.get(position);
            // Both times are cut to their first 10 characters and joined with "-", so each string
            // must be at least 10 characters long or substring throws.
            tv_time.setText(noticesBean.getStartTime().
                    substring(0, 10) + "-" + noticesBean.getEndTime().substring(0, 10));
            tv_content.setText(Html.fromHtml(noticesBean.getTheContent()));
            tv_title.setText(noticesBean.getTitle());
            // The close image and the know button both clear todayShow, which makes recordNotice
            // add one to the stored count; the today button sets it, which makes the count equal
            // to popCount.
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    todayShow = false;
                    dismissNote(position);

                }
            });
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    todayShow = false;
                    dismissNote(position);
                }
            });
            tv_today_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    todayShow = true;
                    dismissNote(position);
                }
            });
            // Zero means no elevation has been captured yet; if a card's elevation really is 0, it
            // is read again on the next card.
            if (baseElevation == 0) {
                baseElevation = cardView.getCardElevation();
                Log.i("mBaseElevation", "mBaseElevation==" + baseElevation);
            }
            // The maximum elevation is six times the base, e.g. a base of 2 gives 12.
            cardView.setMaxCardElevation(baseElevation * 6);
            cardViews.set(position, cardView);
            container.addView(layout);
            // The CardView returned here is the same object that getCardView gives back for this
            // position.
            return cardViews.get(position);
        }

        @Override
        public CardView getCardView(int position) {
            return cardViews.get(position);
        }
    }

    /**
     * @param position 需要关闭弹窗的position
     */
    private void dismissNote(final int position) {
        // With more than one notice the card fades out before removal; the last notice is recorded
        // but not removed, and the dialog is closed instead.
        if (notices.size() > 1) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_transparent);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // recordNotice reads notices.get(position), so it must run before that entry
                    // is removed.
                    recordNotice(position);
                    notices.remove(position);
                    cardViews.remove(position);
                    // Because getItemPosition returns POSITION_NONE, this rebuilds every remaining
                    // page at its new index.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The slot at position must already hold a card, which the offscreen limit set in
            // build ensures.
            cardViews.get(position).startAnimation(animation);
        } else {
            recordNotice(position);
            dialog.dismiss();
        }
    }

    /**
     * Loads the cached SysLocalEntiy list, or starts an empty one, finds the entry whose noticeId
     * matches this notice, updates its count and showTime, and writes the whole list back under
     * the same key.
     */
    private void recordNotice(int position) {
        SysNoticeListBean.DataBean noticesBean = notices.get(position);
        List<SysLocalEntiy> sysLocalEntiyList = (List<SysLocalEntiy>) DataCache.get(context).getAsObject("SysLocalEntiy");
        if (sysLocalEntiyList == null) {
            sysLocalEntiyList = new ArrayList<SysLocalEntiy>();
        }
        SysLocalEntiy local = null;
        if (sysLocalEntiyList.size() > 0) {
            for (int i = 0; i < sysLocalEntiyList.size(); i++) {
                SysLocalEntiy entiy = sysLocalEntiyList.get(i);
                if (entiy.getNoticeId() == noticesBean.getId()) {
                    local = entiy;
                    break;
                }
            }
        }
        if (local == null) {
            SysLocalEntiy entiy = new SysLocalEntiy();
            entiy.setNoticeId(noticesBean.getId());
            // For a new entry, todayShow sets the count straight to popCount, e.g. 3; otherwise
            // the count is one more than the value a fresh SysLocalEntiy starts with.
            if (todayShow) {
                entiy.setNumber(noticesBean.getPopCount());
            } else {
                entiy.setNumber(entiy.getNumber() + 1);
            }
            entiy.setShowTime(TimeUtils.getCurrentTime());
            sysLocalEntiyList.add(entiy);
        } else {
            // For an existing entry, the count becomes popCount or goes up by one, e.g. a count of
            // 1 becomes 2.
            if (todayShow) {
                local.setNumber(noticesBean.getPopCount());
            } else {
                local.setNumber(local.getNumber() + 1);
            }
            local.setShowTime(TimeUtils.getCurrentTime());
        }
        // The complete list is rewritten each time, so entries for other notices are kept
        // unchanged.
        DataCache.get(context).put("SysLocalEntiy", (Serializable) sysLocalEntiyList);
    }

    /**
     * Depends on build() having created dialog.
     */
    public void show() {
        dialog.show();
    }

}
