/*
 * Shows a poster with a QR code for the signed-in agent and saves the poster as an image on
 * request. initData fills in the title, the author line and the QR code, and the save button
 * captures the poster layout to a bitmap and passes it to SignUtils.
 */
package com.calnenex.dyhb.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import java.net.URLEncoder;

import unnamed.QrCodeUtils;
import unnamed.SignUtils;
import unnamed.UserPrefs;

public class AgentAddPosterActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.img_code)
  ImageView imgCode;
  @BindView(R.id.tv_author)
  TextView tvAuthor;
  @BindView(R.id.linear_poster)
  LinearLayout linearPoster;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_agent_add_poster;
  }

  @Override
  public void initData() {
    super.initData();

    tvTitle.setText("二维码海报");
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    // The agent name and phone number come from the info cached on MyApplication.
    CkeMyInfoBean.AgentInfoBean agentInfo = MyApplication.getInstance().getMyInfo().getAgentInfo();
    String rateMouldId = getIntent().getStringExtra("RateMouldId");
    tvAuthor.setText("by:"+agentInfo.getAgentName()+"-"+agentInfo.getAgentTel());

    // The encoded query carries the UserPrefs id, the RateMouldId extra and the URL-encoded agent
    // name; if the extra is absent, the text null is put into the query. The code is drawn at 340
    // by 340.
    Bitmap bitmap = QrCodeUtils.createQrCode("https://cloud.payment.example/api/regist/#/agent-regist"
        +"?userId="+UserPrefs.getInstance().getId()+"&rateMouldId="+rateMouldId+"&name="+ URLEncoder.encode(agentInfo.getAgentName()), 340, 340,
        null);
    if (bitmap != null) {
      imgCode.setImageBitmap(bitmap);
    }
  }


  @OnClick(R.id.btn_save)
  public void onViewClicked() {
    // Captures linearPoster, so the saved image holds the QR code and the author line together.
    Bitmap bitmap = SignUtils.captureView(linearPoster);
    if (bitmap != null) {
      SignUtils.saveBitmap(aty, bitmap);
    }
  }
}
