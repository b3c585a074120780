/*
 * Lets a user write an advice text for the client whose id arrives in the launch intent, attach up
 * to nine photos from the camera or gallery, and upload everything as one multipart call. Tapping
 * the add tile opens a chooser that starts the camera or gallery for a result. onActivityResult
 * saves a rescaled copy of the picture, shows a thumbnail with a delete button and records the
 * copy's path in imageUris. Tapping save runs getInputInfo, which reads the text and stamps
 * today's date, and then saveAndSendAdvice fills nine image slots from imageUris and sends them. A
 * success code closes the screen.
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.utils.DensityUtils;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.ExceptionUtil;
import com.belleria.BCnurse.utils.ImageUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.hxkj.alertviewlibrary.AlertView.AlertView;
import com.hxkj.alertviewlibrary.AlertView.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDoctorAdviceActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.pic_container)
    LinearLayout picContainer;
    @Bind(R.id.rl_add_pic)
    RelativeLayout rlAddPic;
    @Bind(R.id.ll_add_save)
    LinearLayout llAddSave;
    @Bind(R.id.et_adavice)
    EditText etAdavice;

    /**
     * Filled from the edit text by getInputInfo just before upload, so it holds whatever was typed
     * at the moment save was tapped.
     */
    private String advice = "";
    /**
     * Set by getInputInfo. The upload only runs after that succeeds, so it is never null when
     * sent.
     */
    private String date;
    /**
     * One shared 84dp square size, applied to every thumbnail tile added to picContainer.
     */
    RelativeLayout.LayoutParams params;
    /**
     * Client id from the launching intent. When it is null, getInputInfo refuses to save.
     */
    private String userId;
    private String imgUrl0, imgUrl1, imgUrl2, imgUrl3, imgUrl4, imgUrl5, imgUrl6, imgUrl7, imgUrl8;
    private ArrayList<RequestBody> requestBodies;
    /**
     * Created on the first tap of the add tile and kept in pick order. Entry i feeds upload slot
     * i, so it must hold no more than nine entries.
     */
    private ArrayList<String> imageUris;//上传图片的路径集（包含了照相和相册）
    private ArrayList<File> imageFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doctor_advice);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        // Built once and reused for every thumbnail. It is converted from dp so tiles keep the
        // same physical size across screen densities.
        params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getApplicationContext(), 84), DensityUtils.dp2px(getApplicationContext(), 84));
        initView();

    }

    private void initView() {
        tvTitle.setText("添加医嘱");
    }

    @OnClick({R.id.rl_add_pic, R.id.ll_add_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_pic:
                // The list must exist before the chooser opens, because onActivityResult appends
                // to it without a null check.
                if (imageUris == null) {
                    imageUris = new ArrayList<>();
                }
                showPhotoDialog();//相机相册拍照
                break;
            case R.id.ll_add_save:
                // getInputInfo returns false when the input is usable, so the upload runs only in
                // that case.
                if(!getInputInfo()){
                    saveAndSendAdvice();//存储
                }
                break;
            default:
                break;
        }
    }

    //拿到输入的信息
    private boolean getInputInfo() {
        // Returns true to mean stop: with no client id it only shows a toast. Otherwise it stores
        // the trimmed text and today's date and returns false.
        boolean flag = true;
        if(userId==null){
            DisplayUtil.showShortToast(getApplicationContext(),"未选择客户");
        }else{
            advice = etAdavice.getText().toString().trim();

            Calendar calendar = Calendar.getInstance();
            StringBuffer sb = new StringBuffer();
            // Calendar months count from zero, so 1 is added. Nothing is zero-padded, so month
            // index 2 on day 5 yields year-3-5.
            sb.append(calendar.get(Calendar.YEAR)).append("-")
                    .append(calendar.get(Calendar.MONTH) + 1)
                    .append("-").append(calendar.get(Calendar.DAY_OF_MONTH));
            date = sb.toString();
            LogUtil.e("this","date="+date);
            flag=false;
        }
        return flag;
    }

    /**
     * 拍照 对话框
     */
    private void showPhotoDialog() {

        // The chosen item's position goes to choosePhoto: 0 takes a photo and 1 opens the gallery.
        new AlertView("选择头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                choosePhoto(position);
            }
        }).show();
    }

    private void choosePhoto(int which) {
        // Request code 2 marks a camera result and 1 a gallery result. onActivityResult branches
        // on these same numbers.
        switch (which) {
            case 0://拍照
                startActivityForResult(ImageUtil.takeBigPicture(), 2);
                break;
            case 1://从相册选择
                startActivityForResult(ImageUtil.choosePicture(), 1);
                break;
            default:
                break;
        }
    }

    //进入行上传
    public void saveAndSendAdvice() {
        // The nine file and body locals start null. Both lists are seeded with nine nulls, so
        // every upload slot exists even with fewer photos.
        File imgFile0 = null, imgFile1 = null, imgFile2 = null, imgFile3 = null, imgFile4 = null, imgFile5 = null, imgFile6 = null, imgFile7 = null, imgFile8 = null;
        RequestBody userIdBody, adviceBody, dateBody, imgBody0 = null, imgBody1 = null, imgBody2 = null, imgBody3 = null, imgBody4 = null, imgBody5 = null, imgBody6 = null, imgBody7 = null, imgBody8 = null;

        userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        adviceBody = RequestBody.create(MediaType.parse("multipart/form-data"), advice);
        dateBody = RequestBody.create(MediaType.parse("multipart/form-data"), date);

        imageFiles = new ArrayList<>();
        requestBodies = new ArrayList<>();
        imageFiles.add(imgFile0);
        imageFiles.add(imgFile1);
        imageFiles.add(imgFile2);
        imageFiles.add(imgFile3);
        imageFiles.add(imgFile4);
        imageFiles.add(imgFile5);
        imageFiles.add(imgFile6);
        imageFiles.add(imgFile7);
        imageFiles.add(imgFile8);

        requestBodies.add(imgBody0);
        requestBodies.add(imgBody1);
        requestBodies.add(imgBody2);
        requestBodies.add(imgBody3);
        requestBodies.add(imgBody4);
        requestBodies.add(imgBody5);
        requestBodies.add(imgBody6);
        requestBodies.add(imgBody7);
        requestBodies.add(imgBody8);

        if (imageUris != null) {
            for (int i = 0; i < imageUris.size(); i++) {
                imgFile0 = new File(imageUris.get(i));

                imageFiles.add(imgFile0);

                RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), imgFile0);
                requestBodies.set(i, imgBody);
            }
        }
        LogUtil.e("this", requestBodies.toString());

        // The nine slots are passed by position, followed by the logged-in user's id from shared
        // preferences. The loading dialog is shown before the asynchronous call starts.
        Call<String> userCall = apiService.addAdvice(userId, advice, date, requestBodies.get(0), requestBodies.get(1), requestBodies.get(2), requestBodies.get(3), requestBodies.get(4), requestBodies.get(5), requestBodies.get(6), requestBodies.get(7),requestBodies.get(8),UserSharePreferencs.getInstance(this).getUid());
        DialogUtil.getInstance(this).showDialog(this, "");

        userCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body can be null on an HTTP error. Then JSONObject throws, no toast appears,
                // and only the finally block runs.
                String jsonString = response.body();
                LogUtil.e("this", "saveAdvice=" + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String resultcode = jsonObject.getString("resultcode");
                    // Only resultcode 200 counts as success. The screen closes, and the exit
                    // animation applies because it is set right after finish.
                    if ("200".equals(resultcode)) {

                        DisplayUtil.showShortToast(AddDoctorAdviceActivity.this, "添加成功");
                        finish();
                        overridePendingTransition(R.anim.hold, R.anim.fade);//返回动画
                    } else {
                        DisplayUtil.showShortToast(AddDoctorAdviceActivity.this, "添加失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally runs on every parse outcome, so the loading dialog never stays open
                    // after a response arrives.
                    ImageUtil.deleteImage();
                    DialogUtil.getInstance(AddDoctorAdviceActivity.this).dismissDialog();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only logs and closes the dialog. The screen and its photos
                // stay, so save can be tapped again.
                LogUtil.e("this", t.toString());
                DialogUtil.getInstance(AddDoctorAdviceActivity.this).dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result is judged by data and its uri, not by resultCode, so a cancel that
        // returns no data adds nothing.
        if (requestCode == 1) {//相册
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        final RelativeLayout imageContent = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_pic_upload_content, null);
                        ImageView imageView = (ImageView) imageContent.findViewById(R.id.iv_pic);
                        final ImageView ivDelete = (ImageView) imageContent.findViewById(R.id.iv_delete);
                        imageContent.setLayoutParams(params);

                        // The thumbnail loads from the picked file. A copy rescaled through
                        // getBitmapFromUrl with 500 and 500 is saved, and its path is what gets
                        // uploaded.
                        String img_path = ImageUtil.getImageAbsolutePath(this, uri);//老的路径
                        Glide.with(getApplication()).load(img_path).into(imageView);

                        Bitmap bitmap = ImageUtil.getBitmapFromUrl(img_path, 500, 500);
                        final String headimgUrl = ImageUtil.saveScalePhoto(bitmap);//返回新的图片路径

                        picContainer.addView(imageContent);
                        imageUris.add(headimgUrl);

                        // Hiding the add tile at nine entries stops further picks, which matches
                        // the nine upload slots.
                        if (imageUris.size() >= 9) {//上传不超过9张
                            rlAddPic.setVisibility(View.GONE);
                        } else {
                            rlAddPic.setVisibility(View.VISIBLE);
                        }
                        ivDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deleting removes the tile and the matching path string, and
                                // shows the add tile again because the count is now below nine.
                                picContainer.removeView(imageContent);//删除这张布局
                                imageUris.remove(headimgUrl);//删除图片集合中的对应的照片路径
                                rlAddPic.setVisibility(View.VISIBLE);
                            }
                        });

                    }


                } catch (Exception e) {
                    // Shows a retry toast that includes the exception text, then returns.
                    ExceptionUtil.handleException(e);
                    DisplayUtil.showShortToast(getApplicationContext(), "上传失败,请重试" + e.toString());
                    return;
                }

            }
        } else if (requestCode == 2) {

            // A camera result counts only with RESULT_OK. The photo is read from
            // ImageUtil.getNewPhotoPath, rescaled and saved, and the thumbnail loads from the
            // saved copy.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    final RelativeLayout imageContent = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_pic_upload_content, null);
                    ImageView imageView = (ImageView) imageContent.findViewById(R.id.iv_pic);
                    final ImageView ivDelete = (ImageView) imageContent.findViewById(R.id.iv_delete);
                    imageContent.setLayoutParams(params);

                    Bitmap bitmap = ImageUtil.getBitmapFromUrl(ImageUtil.getNewPhotoPath(), 500, 500);
                    final String headimgUrl = ImageUtil.saveScalePhoto(bitmap);//返回新的图片路径
                    Glide.with(getApplication()).load(headimgUrl).into(imageView);
                    picContainer.addView(imageContent);
                    imageUris.add(headimgUrl);

                    // The same nine-entry limit as the gallery branch, kept so both sources share
                    // one cap.
                    if (imageUris.size() >= 9) {//上传不超过9张
                        rlAddPic.setVisibility(View.GONE);
                    } else {
                        rlAddPic.setVisibility(View.VISIBLE);
                    }
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picContainer.removeView(imageContent);//删除这张布局
                            imageUris.remove(headimgUrl);//删除图片集合中的对应的照片路径
                            rlAddPic.setVisibility(View.VISIBLE);
                        }
                    });

                    LogUtil.e("this", "========================重新写的照相压缩后获取的地址======" + headimgUrl);

                } catch (Exception e) {
                    // A camera failure is only printed; no toast is shown.
                    e.printStackTrace();
                }
            }
        }
    }
}
