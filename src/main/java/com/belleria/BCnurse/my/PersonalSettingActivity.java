/*
 * Shows the signed-in user's profile (photo, name, phone, position, gender), loaded from stored
 * preferences and locked until the edit icon is tapped. In edit mode, the photo and gender labels
 * open action sheets. A picked or captured picture returns through onActivityResult, where it is
 * scaled and saved, and its path is kept in headimgUrl. Save reads the inputs, checks the phone
 * number, locks the form and posts a multipart request. On result code 200 the profile returned by
 * the server is written back to preferences. The local picture is deleted once any response body
 * arrives.
 */
package com.belleria.BCnurse.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.UserBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.ExceptionUtil;
import com.belleria.BCnurse.utils.ImageUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.utils.VerifyUtil;
import com.hxkj.alertviewlibrary.AlertView.AlertView;
import com.hxkj.alertviewlibrary.AlertView.OnItemClickListener;
import com.hyphenate.easeui.widget.EaseImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalSettingActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.sdv_photo)
    EaseImageView sdvPhoto;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_position)
    EditText etPosition;
    @Bind(R.id.tv_tishi)
    TextView tvTishi;
    @Bind(R.id.tv_gender)
    TextView tvGender;

    /**
     * nurse_id, nick_name, job and tel are filled by getInfo just before sending. sex starts from
     * the stored user and is changed by the gender sheet. headimgUrl stays null until a picture is
     * chosen.
     */
    private UserBean userBean;
    private String nurse_id;
    private String headimgUrl;
    private String nick_name;
    private String sex;
    private String job;
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        ButterKnife.bind(this);

        // init takes every starting value from this user. sex is copied out so the gender sheet
        // can change it without touching the stored user.
        userBean = UserSharePreferencs.getInstance(getApplication()).getUser();

        sex = userBean.getSex();

        // init fills in the values and initView then locks the inputs. Both touch bound fields, so
        // they must come after ButterKnife.bind.
        init();
        initView();
    }

    /**
     * 初始化数据
     */
    private void init() {
        Glide.with(getApplication()).load(userBean.getHeadimg()).into(sdvPhoto);
        etName.setText(userBean.getNick_name());
        etTel.setText(userBean.getTel());
        etPosition.setText(userBean.getJob());

        // "0" shows 女 (female) and "1" shows 男 (male). Any other value, including null, leaves the
        // label as the layout set it.
        if ("0".equals(sex)) {
            tvGender.setText("女");
        } else if ("1".equals(sex)) {
            tvGender.setText("男");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This is the read-only state that the form starts in and that a successful save returns to.
     */
    private void initView() {
        tvTitle.setText("个人设置");
        //默认不可设置
        sdvPhoto.setClickable(false);
        etName.setEnabled(false);
        etTel.setEnabled(false);
        etPosition.setEnabled(false);
        tvGender.setClickable(false);
    }

    @OnClick({R.id.iv_editor, R.id.tv_save, R.id.sdv_photo, R.id.tv_gender})
    public void onClick(View view) {
        // iv_editor switches to edit mode. tv_save validates the input, then switches back and
        // sends.
        switch (view.getId()) {
            case R.id.iv_editor:
                sdvPhoto.setClickable(true);
                etName.setEnabled(true);
                etTel.setEnabled(true);
                etPosition.setEnabled(true);
                tvGender.setClickable(true);

                ivEditor.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                tvTishi.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_save:
                //验证手机号码是否正确
                getInfo();
                if (!VerifyUtil.isMobilePhoneNumber(tel)) {
                    DisplayUtil.showShortToast(this, "请输入正确的手机号码");
                    // Leaving here skips the locking and the request, so the form stays editable
                    // for the user to correct the number.
                    break;
                }

                sdvPhoto.setClickable(false);
                etName.setEnabled(false);
                etTel.setEnabled(false);
                etPosition.setEnabled(false);
                tvGender.setClickable(false);

                tvTishi.setVisibility(View.GONE);
                ivEditor.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);

                //发送修改资料的请求
                sendInfoToServer();
                break;

            case R.id.sdv_photo:
                showPhotoDialog();
                break;

            case R.id.tv_gender:
                showSexDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 获取页面的数据
     */
    private void getInfo() {
        // The id comes from the stored uid. sex is not read here; the value from onCreate or the
        // gender sheet is sent as it is.
        nurse_id = UserSharePreferencs.getInstance(getApplicationContext()).getUid();
        nick_name = etName.getText().toString().trim();
        job = etPosition.getText().toString().trim();
        tel = etTel.getText().toString().trim();
    }

    /**
     * 显示选择头像的弹出框
     */
    private void showPhotoDialog() {
        // Item 0 (拍照, take photo) and item 1 (从相册中选择, pick from album) are passed to choosePhoto
        // by position.
        new AlertView("选择头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                choosePhoto(position);
            }
        }).show();
    }

    /**
     * 根据用户选择的操作,进行相应的打开
     *
     * @param position 用户的选择
     */
    private void choosePhoto(int position) {
        Intent intent;
        // Request code 2 means camera and 1 means gallery, matching the branches in
        // onActivityResult. Any other position starts nothing.
        switch (position) {
            //拍照
            case 0:
                intent = ImageUtil.takeBigPicture();
                startActivityForResult(intent, 2);
                break;
            //从相册中选择
            case 1:
                intent = ImageUtil.choosePicture();
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 弹出框选择性别
     */
    private void showSexDialog() {
        new AlertView("性别", null, "取消", null, new String[]{"男", "女"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Item 0 sets "1"/男 and item 1 sets "0"/女, the same mapping that init uses to show
                // the stored value.
                switch (position) {
                    case 0:
                        sex = "1";
                        tvGender.setText("男");
                        break;
                    case 1:
                        sex = "0";
                        tvGender.setText("女");
                        break;
                }
            }
        }).show();
    }

    /**
     * 将图片和用户的资料发送到服务器
     */
    private void sendInfoToServer() {
        // headimgBody stays null when no picture was chosen in this session.
        RequestBody headimgBody = null;
        if (headimgUrl != null && !"".equals(headimgUrl)) {
            File headimgFile = new File(headimgUrl);
            headimgBody = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), headimgFile);
        }
        RequestBody nurse_idBody = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), nurse_id);
        RequestBody nick_nameBody = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), nick_name);
        RequestBody sexBody = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), sex);
        RequestBody jobBody = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), job);
        RequestBody telBody = okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), tel);
        Call<String> call = apiService.editNurseInfo(nurse_idBody, nick_nameBody, sexBody, jobBody, telBody, headimgBody);
        // The progress dialog is shown before enqueue, and every path in the callback dismisses
        // it: a null body, the finally block, and onFailure.
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body (for example, on an unsuccessful HTTP response) returns before the
                // try. No picture is deleted and headimgUrl keeps its value.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(PersonalSettingActivity.this.getApplication(), "服务器错误");
                    return;
                }

                String s = response.body();
                LogUtil.e("this", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only codes 200, 101, 102 and 103 produce a toast. Any other resultcode shows
                    // nothing. A missing key throws JSONException and lands in the catch.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(PersonalSettingActivity.this.getApplicationContext(), "修改资料成功");
                        //获取服务器的资料,用来保存下来

                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        if (!"[]".equals(resultObject.toString())) {
                            // Each getString throws if its key is absent. That skips the remaining
                            // setters, but the values already written stay saved.
                            UserSharePreferencs.getInstance(getApplicationContext()).setHeadimg(resultObject.getString("headimg"));
                            UserSharePreferencs.getInstance(getApplicationContext()).setNickname(resultObject.getString("nick_name"));
                            UserSharePreferencs.getInstance(getApplicationContext()).setTel(resultObject.getString("tel"));
                            UserSharePreferencs.getInstance(getApplicationContext()).setSex(resultObject.getString("sex"));
                            UserSharePreferencs.getInstance(getApplicationContext()).setJob(resultObject.getString("job"));
                        }

                    } else if ("101".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(PersonalSettingActivity.this.getApplicationContext(), "服务器未接收到数据");
                    } else if ("102".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(PersonalSettingActivity.this.getApplicationContext(), "上传图片失败");
                    } else if ("103".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(PersonalSettingActivity.this.getApplicationContext(), "保持图片失败");
                    }

                } catch (JSONException e) {
                    // A parse failure is only printed, and the user sees no message for it.
                    e.printStackTrace();
                } finally {
                    //删除掉本地的图片
                    ImageUtil.deleteImage();
                    // The file is gone, so a later save sends no picture part for it.
                    headimgUrl = null;
                    // Dismissal sits in finally so the dialog closes even when parsing throws.
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure, headimgUrl and the local picture are kept, so the next
                // save sends the same picture again.
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从相册中读取的图片
        if (requestCode == 1) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        //获取图片在本地的绝对路径
                        String img_path = ImageUtil.getImageAbsolutePath(this, uri);
                        LogUtil.e("this", "img_path:" + img_path);
                        //压缩生成新的bitmap
                        Bitmap bitmap = ImageUtil.getBitmapFromUrl(img_path, sdvPhoto.getMeasuredWidth(), sdvPhoto.getMeasuredHeight());
                        //将图片处理成小图片,并返回小图片的地址
                        headimgUrl = ImageUtil.saveScalePhoto(bitmap);
                        //利用Glide进行显示
                        Glide.with(this).load(headimgUrl).into(sdvPhoto);

                        LogUtil.e("PersonalSettingActivity", uri + "\n" + headimgUrl);
                    }
                } catch (Exception e) {
                    //捕获异常信息
                    ExceptionUtil.handleException(e);
                    // Any exception shows the message with its text. If it happens before the
                    // assignment above, headimgUrl keeps its previous value.
                    DisplayUtil.showShortToast(this, "上传失败,请重试" + e.toString());
                }
            }

        }
        //拍照后返回的东西
        else if (requestCode == 2) {
            //带返回的拍照
            if (resultCode == RESULT_OK) {
                // The camera branch requires RESULT_OK and reads the picture from
                // ImageUtil.getNewPhotoPath() rather than from the returned Intent.
                try {
                    //压缩生成新的bitmap
                    Bitmap bitmap = ImageUtil.getBitmapFromUrl(ImageUtil.getNewPhotoPath(), sdvPhoto.getMeasuredWidth(), sdvPhoto.getMeasuredHeight());
                    headimgUrl = ImageUtil.saveScalePhoto(bitmap);
                    Glide.with(this).load(headimgUrl).into(sdvPhoto);
                    LogUtil.e("PersonalSettingActivity", "========================重新写的照相压缩后获取的地址======" + headimgUrl);
                } catch (Exception e) {
                    // Unlike the gallery branch, a failure here is only printed and no message is
                    // shown.
                    e.printStackTrace();
                }
            }
        }
    }
}
