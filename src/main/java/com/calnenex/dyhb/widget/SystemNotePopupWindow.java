/*
 * Shows system notices as pageable cards in a popup and records how each one was dismissed. The
 * adapter inflates one card per notice. Every card's close, "know" and "today show" buttons set
 * useServerCount and call removeNotice. When more than one notice is left, removeNotice fades the
 * card out, records it, and drops it from the parallel notices and cardViews lists, which are both
 * indexed by pager position. It then refreshes the pager. On the last notice it records it and
 * closes the popup through dismissPopup, because dismiss() itself is a no-op.
 */
package com.calnenex.dyhb.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.SysLocalEntiy;
import com.calnenex.dyhb.model.SysNoticeListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CardViewProvider;
import unnamed.BasePopupWindow;
import unnamed.DataCache;
import unnamed.TimeUtils;

public class SystemNotePopupWindow extends BasePopupWindow {
    protected SystemNotePopupWindow() {
        super(null);
    }


    /**
     * Pager adapter that builds each notice page and exposes its card. It reads notices and
     * cardViews from popupWindow, so that field must be set before the pager asks for pages.
     */
    public class SystemNoteCardAdapter extends PagerAdapter implements CardViewProvider {

        SystemNotePopupWindow popupWindow;
        private float baseElevation;

        @Override
        public CardView getCardView(int position) {
            // Returns the card stored for this position by instantiateItem, so it only holds a
            // card for pages the pager has already built.
            return popupWindow.cardViews.get(position);
        }



        @Override
        public int getCount() {
            return popupWindow.notices.size();
        }

        @Override
        public boolean isViewFromObject(View android, Object o) {
            return android == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager destroy and rebuild every page after
            // notifyDataSetChanged. This lets click listeners capture fresh positions after a
            // notice is removed.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_system_note_card, container, false);
            CardView cardView = (CardView) view.findViewById(R.id.card_view);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvKnow = view.findViewById(R.id.tv_know);
            TextView tvTodayShow = view.findViewById(R.id.tv_today_show);
            ImageView imgClose = view.findViewById(R.id.img_close);
            final SysNoticeListBean.DataBean data = popupWindow.notices.get(position);
            // Takes the first ten characters of the start and end times, so both strings must be
            // at least ten characters long or substring throws.
            tvTime.setText(data.getStartTime().substring(0, 10) + "-" + data.getEndTime().substring(0, 10));
            tvContent.setText(Html.fromHtml(data.getTheContent()));
            tvTitle.setText(data.getTitle());
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.useServerCount = false;
                    popupWindow.removeNotice(position);
                }
            });
            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.useServerCount = false;
                    popupWindow.removeNotice(position);
                }
            });
            tvTodayShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.useServerCount = true;
                    popupWindow.removeNotice(position);
                }
            });


            // The base elevation is read once, from the first card inflated, and reused as the
            // scale base for every later card.
            if (baseElevation == 0) {
                baseElevation = cardView.getCardElevation();
                Log.i("mBaseElevation", "mBaseElevation==" + baseElevation);
            }
            // Max elevation is six times the base, so a base of 2 allows up to 12.
            cardView.setMaxCardElevation(baseElevation * 6);
            // set() needs cardViews to already hold at least position + 1 entries, otherwise it
            // throws IndexOutOfBoundsException.
            popupWindow.cardViews.set(position, cardView);

            container.addView(view);

            // The card, not the inflated root, is the page key, and isViewFromObject and
            // destroyItem treat it as the page view.
            return popupWindow.cardViews.get(position);
        }
    }

    List<SysNoticeListBean.DataBean> notices;
    SystemNoteCardAdapter adapter;
    private List<CardView> cardViews;
    /**
     * Chosen by the clicked button just before removeNotice, and read later inside
     * recordNoticeShown.
     */
    private boolean useServerCount;

    private void removeNotice(final int index) {
        // With a single notice left, there is no animation and the notice stays in the list; the
        // popup just closes.
        if (notices.size() > 1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.anim_transparent);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Recording must come before the removal because recordNoticeShown looks up
                    // notices.get(index).
                    recordNoticeShown(index);
                    notices.remove(index);
                    cardViews.remove(index);
                    // Both lists shrink together, so positions stay aligned between notices and
                    // cardViews.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cardViews.get(index).startAnimation(animation);
        } else {
            recordNoticeShown(index);
            dismissPopup();
        }
    }


    /**
     * Left empty so that dismiss() calls leave the popup open; only dismissPopup really closes it.
     */
    @Override
    public void dismiss() {

    }

    public void dismissPopup() {
        super.dismiss();
    }


    /**
     * 记录通告展示的次数
     */
    private void recordNoticeShown(int noticeIndex) {
        SysNoticeListBean.DataBean currentBean = notices.get(noticeIndex);
        // The whole list is cached under one key. A null result means nothing has been stored yet,
        // so an empty list is started.
        List<SysLocalEntiy> beans = (List<SysLocalEntiy>) DataCache.get(getContext()).getAsObject("SysLocalEntiy");
        if (beans == null) {
            beans = new ArrayList<>();
        }
        SysLocalEntiy targetBean = null;
        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                // Linear search for the first cached entry whose notice id matches the current
                // notice.
                if (beans.get(i).getNoticeId() == currentBean.getId()) {
                    targetBean = beans.get(i);
                    break;
                }
            }
        }
        if (targetBean == null) {
            targetBean = new SysLocalEntiy();
            targetBean.setNoticeId(currentBean.getId());
            if (useServerCount) {
                targetBean.setNumber(currentBean.getPopCount());
            } else {
                // Writes back its own value. A new entry therefore keeps whatever number
                // SysLocalEntiy starts with.
                targetBean.setNumber(targetBean.getNumber());
            }
            targetBean.setShowTime(TimeUtils.getCurrentTime());
            beans.add(targetBean);
        } else {
            if (useServerCount) {
                targetBean.setNumber(currentBean.getPopCount());
            } else {
                targetBean.setNumber(targetBean.getNumber());
            }
            targetBean.setShowTime(TimeUtils.getCurrentTime());
        }
        // The full list, including the new or updated entry, is written back under the same key.
        DataCache.get(getContext()).put("SysLocalEntiy", (Serializable) beans);
    }
}
