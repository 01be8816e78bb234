/*
 * Shows the signed-in user's profile and lets the user edit it, then saves the edits with one
 * signed POST. loadUserInfo fills the avatar, name, sex, birthday and nickname views from a signed
 * GET and caches the result in MyApplication. The nickname dialog and the sex and birthday pickers
 * change only the on-screen text. A new avatar goes through a permission check, album pick,
 * startCrop, onActivityResult and compressImage, and ends up in imageBase64. saveInfo reads the
 * views and imageBase64 back, shares the params map with loadUserInfo, and on success patches the
 * cached profile, returns result 200 and closes.
 */
package com.calnenex.dyhb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlbumLoader;
import unnamed.AlbumResultListener;
import unnamed.CompressListener;
import unnamed.DatePicker;
import unnamed.DialogHelper;
import unnamed.FileHelper;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageCompressor;
import unnamed.ImageCropper;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.ObjectCallback;
import unnamed.PermissionAction;
import unnamed.PermissionHelper;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SelectPopup;
import unnamed.SignUtils;
import unnamed.TimePickerView;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_user_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("个人资料");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Loads the profile once the widgets exist; the text it puts in the views is the starting
        // point that every edit and the save request read from.
        loadUserInfo();
    }

    /**
     * Builds a signed GET: the time string, the stored uid, the user id and a fresh random UUID
     * are joined in that order and passed to SignUtils.sign, and the same values go out as
     * timestr, userid and random next to the signature; the request builder has caching enabled.
     */
    private void loadUserInfo() {
        // params is shared with saveInfo, so it is cleared first to drop keys left by an earlier
        // request.
        params.clear();
        String userId = UserPrefs.getInstance().getId();
        String timestamp = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils
                .sign(timestamp + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", timestamp);
        params.put("userid", userId);
        params.put("UserType", "1");
        GetRequestBuilder request = RequestFactory.createGet(aty, "https://service.example/api/User", params).setCache(true);
        request.get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean infoBean = response.getBody();
                // Only status "1" fills the views; any other status shows the server's message and
                // leaves the views as they were. The bean cached in MyApplication is the one
                // saveInfo later patches after a successful save.
                if (infoBean.getStatus().equals("1")) {
                    MyApplication.getInstance().setMyInfo(infoBean);
                    ImageLoader.with(aty)
                            .load(SignUtils.toImageUrl(infoBean.getHeadImg()))
                            .placeholder(R.drawable.person_touxiang)
                            .into(imgHead);
                    tvUserName.setText(infoBean.getUsername());
                    // Sex 1 shows 男 and 2 shows 女; any other value leaves the label untouched, and
                    // saveInfo then sends whatever the label holds (empty gives Sex 0).
                    switch (infoBean.getSex()) {
                        case 1:
                            tvUserSex.setText("男");
                            break;
                        case 2:
                            tvUserSex.setText("女");
                            break;
                    }
                    // Both an empty birthday and the 0001-01-01 value show as an empty field,
                    // which makes saveInfo leave Birthday out of the request.
                    if (TextUtils.isEmpty(infoBean.getBirthday()) || infoBean.getBirthday().equals("0001-01-01")) {
                        tvBirthday.setText("");
                    } else
                        tvBirthday.setText(infoBean.getBirthday());
                    tvNickName.setText(infoBean.getNickname());
                } else {
                    ToastUtils.show(aty, infoBean.getMsg());
                }
            }
        });
    }

    /**
     * Request parameters reused by loadUserInfo and saveInfo; saveInfo's success callback reads
     * Nickname, Sex and Birthday back from this map, so those entries have to stay in place until
     * that response arrives.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // PersonalInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Picker state is created on first use and then kept, so reopening a picker reuses the same
     * instance and the last parsed date.
     */
    private Calendar birthdayCalendar;
    private TimePickerView birthdayPicker;
    private SelectPopup sexPicker;
    List<String> sexList;

    @OnClick({R.id.btn_save, R.id.linear_set_head, R.id.tv_user_nick_name, R.id.tv_user_sex,
            R.id.tv_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_set_head:
                // The album opens only once the listed runtime permissions are granted; a denial
                // does nothing, so the avatar stays as it is.
                PermissionHelper.with(aty)
                        .runtime()
                        .permission("android.permission.READ_PHONE_STATE",
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(new PermissionAction<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                AlbumLoader.album(aty)
                                        .multipleChoice()
                                        .setCheckable(true)
                                        .setLimitCount(2)
                                        .onResult(new AlbumResultListener<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onResult(@NonNull ArrayList<AlbumFile> result) {
                                                ArrayList<String> pathList = new ArrayList<>();
                                                for (AlbumFile file : result) {
                                                    pathList.add(file.getPath());
                                                }
                                                // Every picked file's path goes to the cropper;
                                                // onActivityResult later uses only the first cropped
                                                // path.
                                                startCrop(pathList);
                                            }
                                        })
                                        .start();
                            }
                        })
                        .onDenied(new PermissionAction<List<String>>() {
                            @Override
                            public void onAction(@NonNull List<String> permissions) {

                            }
                        })
                        .start();
                break;
            case R.id.btn_save:
                saveInfo();
                break;
            case R.id.tv_user_nick_name:
                showNickNameDialog();
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_user_sex:
                showSexPicker();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 300 with a non-null Intent is handled; anything else, such as a result
        // without data, is left to the super call. An empty path list is ignored, and with several
        // paths only the first becomes the new avatar.
        if (requestCode == 300 && data != null) {
            ArrayList<String> pathList = ImageCropper.obtainResult(data);
            if (pathList.size() > 0)
                compressImage(pathList.get(0));
        }
    }

    /**
     * Starts cropping with a 1:1 aspect ratio, 300 x 300 size settings and theme-coloured bars,
     * writing into the directory from FileHelper.getSaveDir; the cropped paths come back through
     * onActivityResult.
     */
    private void startCrop(ArrayList<String> pathList) {
        String outputDir = FileHelper.getSaveDir(this).getAbsolutePath();
        Log.i("CropSample", "Save directory: " + outputDir);

        ImageCropper.with(aty)
                .setToolbarColor(ContextCompat.getColor(this, R.color.color_theme))
                .setStatusBarColor(ContextCompat.getColor(this, R.color.color_theme))
                .setToolbarWidgetColor(ContextCompat.getColor(this, android.R.color.white))
                .setInputPaths(pathList)
                .setOutputDir(outputDir)
                .setMaxSize(300, 300)
                .setAspectRatio(1.0F, 1.0F)
                .setScaleMode(0)
                .setRotation(90)
                .setFormat(3)
                .setOptions(Controller.newBuilder().enable(false).rotation(true).rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true).build())
                .setMaxWidth(300)
                .start();
    }

    /**
     * Created on first use and reused by later compressions; both the success and the error
     * callback dismiss it.
     */
    private LoadingDialog progressDialog;

    /**
     * imagePath is the cropped file being compressed; imageBase64 holds the Base64 text of the
     * compressed file and, once non-empty, is sent by saveInfo as HeadImg.
     */
    private String imagePath;
    private String imageBase64;

    private void compressImage(String path) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(aty);
        }

        imagePath = path;
        // The dialog is skipped while the activity is finishing, because a dialog cannot be shown
        // for a window that is going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
        File file = new File(imagePath);
        Log.e("TAG", "图片大小1:" + file.length());
        ImageCompressor.with(this)
                .load(file)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("TAG", "压缩开始");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file replaces the avatar preview at once, but the server
                        // only receives it on save, as the Base64 text kept in imageBase64.
                        ImageLoader.with(aty).loadFile(file).into(imgHead);
                        Log.e("TAG", "压缩后图片大小1:" + file.length());
                        byte[] imgBytes = SignUtils.readBytes(file);
                        imageBase64 = Base64.encodeToString(imgBytes, Base64.DEFAULT);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure imageBase64 keeps its earlier value, so a save sends the last
                        // successfully compressed image, or no HeadImg if there was none.
                        ToastUtils.show(aty, "图片压缩失败，请重新拍照或者选择照片！");
                        progressDialog.dismiss();
                        Log.e("TAG", e.getMessage());
                    }
                })
                .launch();
    }

    /**
     * The EditText is wrapped in a LinearLayout so its 60-pixel left and right margins apply
     * inside the dialog; the field starts empty, not with the current nickname.
     */
    private void showNickNameDialog() {
        final EditText nickNameEditText = new EditText(PersonalInfoActivity.this);
        LinearLayout linearLayout = new LinearLayout(aty);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 60;
        layoutParams.rightMargin = 60;
        nickNameEditText.setLayoutParams(layoutParams);
        linearLayout.addView(nickNameEditText);
        DialogHelper.builder(aty)
                .setTitle("设置昵称")
                .setView(linearLayout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nickName = nickNameEditText.getText().toString();
                        // Empty input is rejected with a toast and the label keeps its old
                        // nickname; any non-empty text, even only spaces, is accepted.
                        if (TextUtils.isEmpty(nickName)) {
                            ToastUtils.show(aty, "输入昵称不能为空！");
                        } else {
                            tvNickName.setText(nickName);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Seeds the picker with the date currently shown: yyyy-MM-dd text is parsed into
     * birthdayCalendar. If the text is empty or fails to parse (the error is logged), the calendar
     * keeps its last value, which on first use is the current date and time.
     */
    private void showBirthdayPicker() {
        if (birthdayCalendar == null) {
            birthdayCalendar = Calendar.getInstance();
        }
        if (!TextUtils.isEmpty(tvBirthday.getText().toString())) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = dateFormat.parse(tvBirthday.getText().toString());
            } catch (ParseException e) {
                LogUtils.error(e);
            }
            if (date != null) {
                birthdayCalendar.setTime(date);
            }
        }
        if (birthdayPicker == null) {
            // The picker is built once. Its listener writes the choice back in the same yyyy-MM-dd
            // pattern so the next opening can parse it; for example, picking 5 March 1990 shows
            // 1990-03-05.
            birthdayPicker = DatePicker.create(aty, new boolean[]{true, true, true, false, false, false}, new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelect(Date date) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String s = dateFormat.format(date);
                    tvBirthday.setText(s);
                }
            });
        }
        birthdayPicker.setDate(birthdayCalendar);
        birthdayPicker.show();
    }

    /**
     * The list order sets the mapping: option index 0 shows 男 and any other index shows 女, which
     * saveInfo then turns into Sex 1 or 2.
     */
    public void showSexPicker() {
        if (sexList == null) {
            sexList = new ArrayList<>();
            sexList.add("男");
            sexList.add("女");
        }
        if (sexPicker == null) {
            sexPicker = DatePicker.createOptions(aty, new DatePicker.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    if (option1 == 0) {
                        tvUserSex.setText("男");
                    } else {
                        tvUserSex.setText("女");
                    }
                }
            });
        }
        sexPicker.setPicker(sexList);
        sexPicker.show();
    }

    /**
     * Signs the request the same way loadUserInfo does, then adds the values read from the views,
     * so the save sends whatever the screen currently shows.
     */
    private void saveInfo() {
        params.clear();
        String timestamp = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils
                .sign(timestamp + UserPrefs.getInstance().getUid() + userId + uuid.toString
                        ()));
        params.put("timestr", timestamp);
        params.put("userid", userId);
        // HeadImg is sent only after a successful compression, as a data URI with a JPEG prefix;
        // otherwise the request has no HeadImg key.
        if (!TextUtils.isEmpty(imageBase64)) {
            params.put("HeadImg", "data:image/jpeg;base64," + imageBase64);
        }
        params.put("Nickname", tvNickName.getText().toString());
        String sex = tvUserSex.getText().toString();
        // Sex comes from the label text: empty gives "0", 男 gives "1", and any other text gives
        // "2". For example, a profile loaded with sex 2 shows 女 and is saved with Sex "2".
        if (TextUtils.isEmpty(sex)) {
            params.put("Sex", "0");
        } else if (sex.equals("男")) {
            params.put("Sex", "1");
        } else {
            params.put("Sex", "2");
        }
        String birthday = tvBirthday.getText().toString();
        // An empty birthday is left out, so params.get("Birthday") in the success callback returns
        // null and the cached profile's birthday is set to null.
        if (!TextUtils.isEmpty(birthday)) {
            params.put("Birthday", birthday);
        }
        // The version code from SignUtils.getVersionCode is sent as a decimal string under ver.
        params.put("ver" , ""+SignUtils.getVersionCode(aty));
        PostRequestBuilder postRequest = RequestFactory.createPost(aty, "https://service.example/api/cke/PostHeadInfo", params).setCache(true);
        postRequest.post(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean accountBean = response.getBody();
                // On status "1" the cached profile is patched from the values just sent instead of
                // being reloaded, and the avatar is not written into it; the activity then returns
                // result code 200 and closes. Any other status shows the server message and the
                // screen stays open.
                if (accountBean.getStatus().equals("1")) {
                    CkeMyInfoBean myInfoBean = MyApplication.getInstance().getMyInfo();
                    myInfoBean.setNickname(params.get("Nickname"));
                    // Sex was stored as "0", "1" or "2", so parseInt always receives a single
                    // digit.
                    myInfoBean.setSex(Integer.parseInt(params.get("Sex")));
                    myInfoBean.setBirthday(params.get("Birthday"));
                    MyApplication.getInstance().setMyInfo(myInfoBean);
                    ToastUtils.showForView(tvNickName, "修改成功!");
                    setResult(200);
                    finish();
                } else {
                    ToastUtils.showForView(tvNickName, accountBean.getMsg());
                }
            }
        });
    }
}
