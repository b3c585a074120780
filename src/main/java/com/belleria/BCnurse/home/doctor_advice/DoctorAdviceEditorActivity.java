/*
 * Edits an existing doctor's advice record, meaning its text and up to three pictures, and uploads
 * the result. onCreate reads the Advice passed in the intent, and initView shows its text and
 * server images. The add cell opens a camera or album choice, and onActivityResult scales and
 * saves the chosen picture and appends it with id "-1". imageUris is the shared list of shown
 * pictures, and its size hides the add cell at three. Deleting a server picture calls the delete
 * API, while deleting a new one is local only. Saving builds multipart parts and closes the screen
 * on result code "200".
 */
package com.belleria.BCnurse.home.doctor_advice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.Advice;
import com.belleria.BCnurse.bean.ImageBean;
import com.belleria.BCnurse.utils.DensityUtils;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.ExceptionUtil;
import com.belleria.BCnurse.utils.ImageUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.ZoomImageView;
import com.hxkj.alertviewlibrary.AlertView.AlertView;
import com.hxkj.alertviewlibrary.AlertView.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DoctorAdviceEditorActivity extends BaseActivity {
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
    @Bind(R.id.tv_save_edit)
    TextView tvSaveEdit;
    /**
     * Pictures currently shown, in display order: server images from the bean plus new local ones
     * with id "-1". Each picture's upload slot in saveAndSendAdvice is its index in this list.
     */
    private ArrayList<ImageBean> imageUris = new ArrayList<>();
    /**
     * Created on the first showBigImage call and reused for every later preview.
     */
    private ZoomImageView popupImageView;
    private PopupWindow popupWindow;
    private String userId;
    private String imgUrl0;
    private String imgUrl1;
    private String imgUrl2;
    private ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Three upload slots, rebuilt on each save. A slot stays null unless a new picture sits at
     * that position.
     */
    private ArrayList<RequestBody> requestBodies = new ArrayList<>();
    /**
     * Both fields are filled by getInputInfo just before each save. saveAndSendAdvice reads
     * advice, so it must run after getInputInfo.
     */
    private String date;
    private String advice;
    /**
     * Shared size for every thumbnail cell. It is built in onCreate before initView or any picker
     * result uses it.
     */
    RelativeLayout.LayoutParams params;
    Intent intent;
    Advice advicebean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doctor_advice);
        ButterKnife.bind(this);
        // The record to edit is required as the Serializable extra "bean"; initView dereferences
        // it immediately.
        advicebean= (Advice) this.getIntent().getSerializableExtra("bean");
        // Makes an 84 dp square converted to pixels, while the 10 margins are passed as raw
        // pixels.
        params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getApplicationContext(), 84), DensityUtils.dp2px(getApplicationContext(), 84));
        params.setMargins(10, 0, 10, 0);
        initView();


    }

    private void initView() {
        tvTitle.setText("编辑医嘱");
        tvSaveEdit.setText("保存");
        etAdavice.setText(advicebean.getAdvice());
        // Copies each server image into imageUris and builds a thumbnail cell for it that opens a
        // preview on tap and deletes on the delete icon.
        for (int i = 0; i < advicebean.getImg().size(); i++) {
            imageUris.add(advicebean.getImg().get(i));
            /**
             * 动态添加图片的item布局
             */
            final View imageContent = LayoutInflater.from(DoctorAdviceEditorActivity.this)
                    .inflate(R.layout.item_pic_upload_content, null);
            final ImageView imageView = (ImageView) imageContent.findViewById(R.id.iv_pic);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The captured index points into advicebean's image list, which deletions never change
            // because they only touch imageUris, so it keeps naming the same image.
            final int finalI = i;
            Glide.with(DoctorAdviceEditorActivity.this).load(advicebean.getImg().get(i).getAdvice_img()).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImage(advicebean.getImg().get(finalI).getAdvice_img());


                }

            });
            ImageView deleteImg = (ImageView) imageContent.findViewById(R.id.iv_delete);
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageBean bean = advicebean.getImg().get(finalI);

                    // Server images are deleted through the API at once, not at save time. The
                    // cell disappears only after the server confirms.
                    deleteImge(imageContent, bean);


                }


            });


            imageContent.setLayoutParams(params);

            picContainer.addView(imageContent);
        }
        // Hides the add cell when three or more pictures are shown. For example, a record with two
        // images leaves it visible for one more.
        if (imageUris.size() >= 3) {
            rlAddPic.setVisibility(View.GONE);
        } else {
            rlAddPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to delete the picture by its img_id. On resultcode "200" it removes the cell
     * and its imageUris entry, then recomputes the add cell's visibility. Any other code, an
     * unparsable body or a network failure leaves the picture on screen, and only a null body
     * produces a toast.
     */
    private void deleteImge(final View view, final ImageBean bean) {
        Call<String> call = apiService.delDoctorImg(bean.getImg_id());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                if (response.body() == null) {
                    DisplayUtil.showShortToast(DoctorAdviceEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                final String s = response.body();
                LogUtil.e("this", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if ("200".equals(jsonObject.getString("resultcode"))) {

                        picContainer.removeView(view);
                        imageUris.remove(bean);
                        if (imageUris.size() >= 3) {
                            rlAddPic.setVisibility(View.GONE);
                        } else {
                            rlAddPic.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }


    @OnClick({R.id.rl_add_pic, R.id.ll_add_save})
    public void onClick(View view) {
        // Both bound views share this handler, and the switch on view id picks the action.
        switch (view.getId()) {
            case R.id.rl_add_pic://添加图片
                if (imageUris == null) {
                    imageUris = new ArrayList<>();
                }
                showPhotoDialog();
                break;
            case R.id.ll_add_save://保存医嘱
                // getInputInfo returns false in every case, so this branch always saves after
                // reading the text and date.
                if (!getInputInfo()) {
                    saveAndSendAdvice();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reads the trimmed advice text and today's date into fields for the upload. The returned flag
     * is never set to true here.
     */
    private boolean getInputInfo() {
        boolean flag = false;

        advice = etAdavice.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        StringBuffer sb = new StringBuffer();
        // Calendar.MONTH is zero-based, hence the +1. Parts are not zero-padded, so the fifth day
        // of the third month yields year-3-5.
        sb.append(calendar.get(Calendar.YEAR)).append("-").append(calendar.get(Calendar.MONTH) + 1)
                .append("-").append(calendar.get(Calendar.DAY_OF_MONTH));
        date = sb.toString();
        LogUtil.e("this", "date=" + date);
        return flag;
    }


    private void showPhotoDialog() {
        new AlertView("选择头像", null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The position follows the order of the button array, so 0 means take a photo and
                // 1 means choose from the album.
                choosePhoto(position);

            }
        }).show();
    }

    private void choosePhoto(int position) {
        switch (position) {
            case 0:
                // Request code 2 means camera and 1 means album. onActivityResult branches on
                // these same numbers, so the two must stay in step.
                startActivityForResult(ImageUtil.takeBigPicture(), 2);
                break;
            case 1:
                startActivityForResult(ImageUtil.choosePicture(), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the advice id, text, three image slots and the user id in one multipart edit call.
     * Only new local pictures get a file part. A "200" reply closes the screen.
     */
    public void saveAndSendAdvice() {//上传编辑好的医嘱
        File imgFile0 = null;
        RequestBody imgBody0 = null;
        File imgFile1 = null;
        RequestBody imgBody1 = null;
        File imgFile2 = null;
        RequestBody imgBody2 = null;
        // The advice id and the text travel as plain form parts, and advice must already hold the
        // text read by getInputInfo.
        RequestBody adviceIdBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                advicebean.getAdvice_id());
        RequestBody adviceBody = RequestBody.create(MediaType.parse("multipart/form-data"), advice);
        requestBodies = new ArrayList<>();
        //在集合中添加空的文件
        imageFiles.add(imgFile0);
        imageFiles.add(imgFile1);
        imageFiles.add(imgFile2);
        //在集合中添加空的requestBody
        requestBodies.add(imgBody0);
        requestBodies.add(imgBody1);
        requestBodies.add(imgBody2);
        //根据图片的路径将空的本地url换成不为空的url
        if (imageUris != null) {
            for (int i = 0; i < imageUris.size(); i++) {
                // Only entries with id "-1" are new local files, so server images leave their slot
                // null. For example, the list [server, new, new] gives the slots [null, body,
                // body].
                if(imageUris.get(i).getImg_id().equals("-1")){

                File file = new File(imageUris.get(i).getAdvice_img());
                imageFiles.add(file);

                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                //将集合中索引对应的值赋值给相应的上传的文件
                requestBodies.set(i, requestBody);}
            }
        }


        LogUtil.e("this", requestBodies.toString());
        // Exactly three image parts are passed, matching the pre-filled slots, together with the
        // user id from preferences.
        Call<String> call = apiService.editAdvice(adviceIdBody, adviceBody, requestBodies.get(0),
                requestBodies.get(1), requestBodies.get(2), UserSharePreferencs.getInstance(this).getUid());
        // The progress dialog opened here is dismissed in the finally block and in onFailure.
        DialogUtil.getInstance(this).showDialog(this, "");
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(DoctorAdviceEditorActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only resultcode "200" closes the screen with the fade animation. Other codes
                    // show a failure toast and keep the edits on screen for another try.
                    if ("200".equals(jsonObject.getString("resultcode"))) {
                        DisplayUtil.showShortToast(DoctorAdviceEditorActivity.this, "添加成功");
                        finish();
                        overridePendingTransition(R.anim.hold, R.anim.fade);
                    } else {
                        DisplayUtil.showShortToast(DoctorAdviceEditorActivity.this, "添加失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not the reply parses, so the progress dialog never stays
                    // open. Scaled files are cleared only on a reply with a body, not on onFailure.
                    ImageUtil.deleteImage();
                    DialogUtil.getInstance(DoctorAdviceEditorActivity.this).dismissDialog();

                }
                LogUtil.e("this", "saveAdvice=" + s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.e("this", t.toString());
                DialogUtil.getInstance(DoctorAdviceEditorActivity.this).dismissDialog();


            }
        });
    }


    /**
     * Turns a picker result into a new picture cell. The image is decoded through ImageUtil with
     * the limits 800 and 1280 and saved as a scaled copy. That copy's path is stored in imageUris
     * with id "-1", which is what saveAndSendAdvice uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {//相册中选择的照片
            // The album branch tests data and its Uri rather than resultCode, so a result without
            // data adds nothing.
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        final View imageContent = LayoutInflater.from(DoctorAdviceEditorActivity.this)
                                .inflate(R.layout.item_pic_upload_content, null);
                        final ImageView imageView = (ImageView) imageContent.findViewById(R.id.iv_pic);
                        ImageView deleteImg = (ImageView) imageContent.findViewById(R.id.iv_delete);


                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageContent.setLayoutParams(params);
                        //加载相册选择的照片
                        final String img_path = ImageUtil.getImageAbsolutePath(DoctorAdviceEditorActivity.this, uri);
                        // The thumbnail loads the original album file, while imageUris keeps the
                        // scaled copy that will be uploaded.
                        Glide.with(getApplication()).load(img_path).into(imageView);

                        //不为空时加进集合里,先压缩处理一下
                        Bitmap bitmap = ImageUtil.getBitmapFromUrl(img_path, 800, 1280);
                        final String headimgUrl = ImageUtil.saveScalePhoto(bitmap);
                        picContainer.addView(imageContent);
                        final ImageBean imageBean = new ImageBean("-1",headimgUrl);
                        imageUris.add(imageBean);
                        // Same three-picture rule as initView: the third picture hides the add
                        // cell.
                        if (imageUris.size() >= 3) {
                            rlAddPic.setVisibility(View.GONE);
                        } else {
                            rlAddPic.setVisibility(View.VISIBLE);
                        }
                        //删除图片
                        deleteImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new picture is removed only locally because it was never
                                // uploaded. After one picture is removed the add cell is shown
                                // again.
                                picContainer.removeView(imageContent);
                                imageUris.remove(imageBean);

                                rlAddPic.setVisibility(View.VISIBLE);
                            }
                        });
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBigImage(headimgUrl);


                            }
                        });
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    // Any failure while resolving, scaling or saving the album picture ends here,
                    // and the toast includes the exception text.
                    DisplayUtil.showShortToast(getApplicationContext(), "上传失败,请重试" + e.toString());
                }
            }
        } else if (requestCode == 2) {//拍照的照片
            // Only a confirmed capture is processed. The photo is read back from ImageUtil's
            // new-photo path, scaled and saved the same way as an album picture.
            if (resultCode == RESULT_OK) {
                try {
                    final View imageContent = LayoutInflater.from(DoctorAdviceEditorActivity.this)
                            .inflate(R.layout.item_pic_upload_content, null);
                    ImageView imageView = (ImageView) imageContent.findViewById(R.id.iv_pic);
                    ImageView deleteImg = (ImageView) imageContent.findViewById(R.id.iv_delete);
                    imageContent.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Bitmap bitmap = ImageUtil.getBitmapFromUrl(ImageUtil.getNewPhotoPath(), 800, 1280);
                    final String headimgUrl = ImageUtil.saveScalePhoto(bitmap);
                    // Unlike the album branch, the thumbnail loads the scaled copy, which is the
                    // same file that will be uploaded.
                    Glide.with(getApplication()).load(headimgUrl).into(imageView);

                    picContainer.addView(imageContent);

                    final ImageBean imageBean = new ImageBean("-1",headimgUrl);
                    imageUris.add(imageBean);


                    if (imageUris.size() >= 3) {
                        rlAddPic.setVisibility(View.GONE);
                    } else {
                        rlAddPic.setVisibility(View.VISIBLE);
                    }


                    //删除，图片
                    deleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picContainer.removeView(imageContent);
                            // Removes the cell and its entry locally with no server call, then
                            // shows the add cell again.
                            imageUris.remove(imageBean);
                            rlAddPic.setVisibility(View.VISIBLE);
                        }
                    });
                    LogUtil.e("this", "========================重新写的照相压缩后获取的地址======" + headimgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 显示大图
     *
     * @param url 传入大图url
     */
    private void showBigImage(String url) {
        // The first call builds a full-screen zoomable popup and shows it centered over the
        // content root. Later calls reuse it, load the new url and show it again if it is hidden.
        // Tapping the image dismisses it.
        if (popupWindow == null || popupImageView == null) {

            popupImageView = new ZoomImageView(this);
            Glide.with(this).load(url).into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(this);
            int ScreenHeight = DisplayUtil.getScreenHeight(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupImageView.setLayoutParams(params);
            // Sizes the popup to the screen's width and height so the preview covers the whole
            // screen.
            popupWindow = new PopupWindow(popupImageView, ScreenWidth, ScreenHeight);
            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                    Gravity.CENTER, 0, 0);
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else {
            Glide.with(this).load(url).into(popupImageView);
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0),
                        Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only Back, first closes an open preview and is consumed. Otherwise default
        // handling runs.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
