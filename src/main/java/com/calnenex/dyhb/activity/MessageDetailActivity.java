/*
 * Notice detail screen. initData reads the notice from the intent and writes its title, start time
 * and html content into the bound views. Everything comes from the intent alone, with no request.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.SysNoticeListBean;

/**
 * 公告详情：shows one notice handed over by the notice list as the Serializable extra "data".
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has already bound these fields; binding again sets them to the
        // same views.
        ButterKnife.bind(this);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("公告详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra the views keep their empty layout text.
        SysNoticeListBean.DataBean notice = (SysNoticeListBean.DataBean) getIntent().getSerializableExtra("data");
        // A missing extra skips every write below.
        if (notice == null) {
            return;
        }
        tvArticleTitle.setText(notice.getTitle());
        // The time shown is the notice's start time.
        tvTime.setText(notice.getStartTime());
        // The content is html, rendered as styled text like the preview in the list.
        if (!TextUtils.isEmpty(notice.getTheContent())) {
            // Skipped when the content is empty, which leaves the layout's text as it was.
            tvContent.setText(Html.fromHtml(notice.getTheContent()));
        }
    }
}
