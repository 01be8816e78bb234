/*
 * Hosts one fragment, chosen by the integer "type" extra, inside R.id.fl_load under a toolbar
 * whose navigation button finishes the activity. ButterKnife fills tvTitle and toolbar in
 * onCreate, and initData then sets the title and adds the fragment.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.CashBillFragment;

public class LoadFragmentActivity extends BaseActivity
{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private int type;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_load_fragment;
    }

    @Override
    public void initData()
    {
        super.initData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", 0);
        // Only type 1 is handled. A missing extra reads as 0, which leaves both the title and the
        // frame untouched.
        if (type == 1)
        {
            tvTitle.setText("提现流水");
            // After recreation the fragment manager restores the earlier CashBillFragment, and
            // this check stops a second copy from being added on top of it.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_load) == null)
            {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_load, CashBillFragment.newInstance()).commit();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
