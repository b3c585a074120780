/*
 * Shows one examination record of the lining kind and lets its two check items be edited or its
 * images flagged. onCreate reads the passed record id and MedicalTypeBean, wires four checkboxes
 * to the shared item and itemx maps, starts getLining and prunes the bean's item id from the
 * app-wide homeBean. The response to getLining goes to getData, which fills the text fields, the
 * checkboxes and the images list behind the grid, and stores itemId. Tapping iv_editor unlocks the
 * checkboxes and shows bt_up, whose setLining posts both maps and the note. tv_pass sends the ids
 * of images whose pass is "1" through setNoPass and reloads the record on success.
 */
package com.belleria.BCnurse.home.medical;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.adapter.MedicalTableAdapter;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.MedicalTableBean;
import com.belleria.BCnurse.bean.MedicalTypeBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalLiningActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.et_height)
    TextView etHeight;
    @Bind(R.id.et_weight)
    TextView etWeight;
    @Bind(R.id.cb_item1)
    CheckBox cbItem1;
    @Bind(R.id.cb_item2)
    CheckBox cbItem2;
    @Bind(R.id.et_note)
    EditText etNote;
    @Bind(R.id.bt_up)
    Button btUp;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.gv_table)
    MyGridViewForScrollView gvTable;
    @Bind(R.id.cb_item1_x)
    CheckBox cbItem1X;
    @Bind(R.id.cb_item2_x)
    CheckBox cbItem2X;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    /**
     * Each list holds exactly one map (item or itemx, added in onCreate), so Gson serializes it as
     * a one-element array. Example: cbItem1 checked and cbItem2 not gives
     * [{"E11":"true","E12":"false"}].
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<>();
    ArrayList<HashMap<String, String>> listX = new ArrayList<>();
    HashMap<String, String> item = new HashMap<>();
    HashMap<String, String> itemx = new HashMap<>();
    /**
     * Sent as the first argument of setPassAndroid in setNoPass.
     */
    private final String Lining = "4";

    /**
     * Set to 1 in getData when a load returns resultcode "200".
     */
    int type = 0;
    Gson gson = new Gson();
    /**
     * Holds the most recent request. getLining, setLining and setNoPass each overwrite it before
     * enqueueing.
     */
    Call<String> call;
    Intent intent;
    MedicalTypeBean bean;

    /**
     * 接收传过来的ID
     */
    String id;
    /**
     * 提交列表需要的Item_id
     */
    String itemId;
    MedicalTableAdapter adapter;
    /**
     * getData clears and refills this list before notifying the adapter. setNoPass reads getPass
     * and getImg_id from its entries.
     */
    ArrayList<MedicalTableBean> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_lining);
        // Binding must come after setContentView, because the binder looks the ids up in the
        // inflated content.
        ButterKnife.bind(this);
        tvTitle.setText("内膜检查");
        intent = getIntent();
        // bean must be non-null: getLining and the homeBean loop below both call
        // bean.getItem_id().
        bean = (MedicalTypeBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");
        // Both maps start with both keys set to the string "false", so a submit sends complete
        // objects even if no box was ever toggled.
        item.put("E11", "false");
        item.put("E12", "false");

        itemx.put("E11", "false");
        itemx.put("E12", "false");

        // The checkboxes stay read-only until the iv_editor click enables them.
        cbItem1.setEnabled(false);
        cbItem2.setEnabled(false);
        cbItem1X.setEnabled(false);
        cbItem2X.setEnabled(false);

        list.add(item);
        listX.add(itemx);
        // setChecked in getData also fires these listeners when the state changes, so loaded
        // values flow into item and itemx. A box loaded as false sees no change, and its entry
        // keeps the default "false".
        cbItem1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked + "" stores the string "true" or "false", not a boolean.
                item.put("E11", isChecked + "");
            }
        });
        cbItem2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.put("E12", isChecked + "");
            }
        });
        cbItem1X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemx.put("E11", isChecked + "");
            }
        });
        cbItem2X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemx.put("E12", isChecked + "");
            }
        });

        adapter = new MedicalTableAdapter(this, images);
        gvTable.setAdapter(adapter);

        // The request runs asynchronously; the homeBean pruning below does not wait for it.
        getLining();

        // Removes this record's item id from every entry of the shared homeBean, then drops
        // entries left empty. Example: with id b, entries [[a,b],[b]] become [[a],[]], and then
        // [[a]].
        if (MyApplication.homeBean != null) {
            for (int i = 0; i < MyApplication.homeBean.getItem_array().size(); i++) {
                MyApplication.homeBean.getItem_array().get(i).getItem_id().remove(bean.getItem_id());
            }
            for (int i = 0; i < MyApplication.homeBean.getItem_array().size(); i++) {
                if (MyApplication.homeBean.getItem_array().get(i).getItem_id().size() < 1) {
                    MyApplication.homeBean.getItem_array().remove(i);
                    // the next entry has shifted into index i
                    i--;
                }
            }
        }
    }


    private void getLining() {
        call = apiService.getMedical(id, bean.getItem_id(), UserSharePreferencs.getInstance(this).getUid());
        // Closes any dialog still open before showing the progress dialog for this request.
        dialogDissmiss();
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit returns a null body for an unsuccessful HTTP status, so this covers
                // server errors as well as empty replies.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MedicalLiningActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                // getData dismisses the progress dialog in its finally block, so this path needs
                // no dismiss call.
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            // Only "200" changes the screen; any other code leaves every field as it was, and the
            // finally block still closes the dialog.
            if ("200".equals(object.getString("resultcode"))) {
                type = 1;
                images.clear();
                JSONObject jsonObject = object.getJSONObject("result");
                // itemId is set only here, so setLining and setNoPass send null until a load
                // succeeds.
                itemId = jsonObject.getString("item_id");
                etName.setText(jsonObject.getString("user_name"));
                tvBirthday.setText(jsonObject.getString("birthday"));
                etHeight.setText(jsonObject.getString("height"));
                etWeight.setText(jsonObject.getString("weight"));
                etNote.setText(jsonObject.getString("note"));
                JSONArray array = jsonObject.getJSONArray("medical_items");
                // Only the first element of medical_items is read. If the array is empty or a key
                // is missing, a JSONException is thrown, and the fields already set stay filled.
                cbItem1.setChecked(array.getJSONObject(0).getBoolean("E11"));
                cbItem2.setChecked(array.getJSONObject(0).getBoolean("E12"));

                // Any is_check value other than "0" shows the second pair of boxes, filled from
                // check_result[0]; "0" clears and hides them.
                if (!"0".equals(jsonObject.getString("is_check"))) {
                    JSONArray arrayX = jsonObject.getJSONArray("check_result");
                    cbItem1X.setChecked(arrayX.getJSONObject(0).getBoolean("E11"));
                    cbItem2X.setChecked(arrayX.getJSONObject(0).getBoolean("E12"));
                    cbItem1X.setVisibility(View.VISIBLE);
                    cbItem2X.setVisibility(View.VISIBLE);
                } else {
                    // Unchecking here also runs the itemx listeners, so hidden boxes are submitted
                    // as "false".
                    cbItem1X.setChecked(false);
                    cbItem2X.setChecked(false);
                    cbItem1X.setVisibility(View.GONE);
                    cbItem2X.setVisibility(View.GONE);
                }
                JSONArray images_array = jsonObject.getJSONArray("image");
                // Each image object is parsed by Gson into a MedicalTableBean and appended in the
                // server's order.
                for (int k = 0; k < images_array.length(); k++) {
                    images.add(gson.fromJson(images_array.getJSONObject(k).toString(), MedicalTableBean.class));
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }

    @OnClick({R.id.bt_up, R.id.tv_pass, R.id.iv_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            // Enters edit mode: enables all four boxes, hides the editor icon (INVISIBLE keeps its
            // space) and reveals the submit button.
            case R.id.iv_editor:
                cbItem1.setEnabled(true);
                cbItem2.setEnabled(true);
                cbItem1X.setEnabled(true);
                cbItem2X.setEnabled(true);
                ivEditor.setVisibility(View.INVISIBLE);
                btUp.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_up:
                setLining();
                break;
            case R.id.tv_pass:
                setNoPass();
                break;
        }
    }

    /**
     * 提交
     */
    private void setLining() {
        LogUtil.e("this", "list" + gson.toJson(list));
        // Sends itemId, the serialized list and listX, the current note text and the stored uid;
        // itemId comes from the last successful getData.
        call = apiService.setMedical(itemId, gson.toJson(list), gson.toJson(listX), etNote.getText().toString(), UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MedicalLiningActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                try {
                    // On "200" the screen shows a toast and closes; any other code shows a failure
                    // toast and stays. In both cases, and on a parse error, finally dismisses the
                    // dialog.
                    if ("200".equals(new JSONObject(s).getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "编辑成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "编辑失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    dialogDissmiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }


    /**
     * 不通过
     */
    private void setNoPass() {
        // Collects the img_id of each image whose getPass() is "1". Example: passes "1","0","1"
        // send the first and third ids as a JSON array.
        ArrayList<String> pass = new ArrayList<>();
        for (MedicalTableBean ben : images) {
            if ("1".equals(ben.getPass())) {
                pass.add(ben.getImg_id());
            }
        }
        // With no such image, only a toast is shown and no request is made.
        if (pass.size() < 1) {
            DisplayUtil.showShortToast(getApplication(), "没有不通过的体检表！");
        } else {
            Gson gson = new Gson();
            showProgessDialog();
            call = apiService.setPassAndroid(Lining, gson.toJson(pass), UserSharePreferencs.getInstance(this).getUid(), id, itemId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Any reply closes the dialog; "200" also reloads the record.
                    dialogDissmiss();
                    if (response.body() == null) {
                        DisplayUtil.showShortToast(MedicalLiningActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    String s = response.body();
                    LogUtil.e("this", s);
                    try {
                        if ("200".equals(new JSONObject(s).getString("resultcode"))) {
                            DisplayUtil.showShortToast(getApplication(), "你的意见已提交！");
                            // Reloading through getLining refreshes the images so the grid shows
                            // the server's updated state.
                            getLining();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dialogDissmiss();
                    showDisplayIntel();
                }
            });
        }
    }

    ImageView popupImageView;
    PopupWindow popupWindow;

    /**
     * If both the popupWindow and popupImageView fields are set, only the new image is loaded into
     * the existing view. Otherwise a fresh ImageView and a full-screen popup are built around it.
     */
    private void showBigImage(String src) {

        if (popupWindow != null && popupImageView != null) {
            Glide.with(this).load(src).into(popupImageView);
        } else {
            popupImageView = new ImageView(this);
            Glide.with(this).load(src).into(popupImageView);
            int ScreenWidth = DisplayUtil.getScreenWidth(this);
            int ScreenHeight = DisplayUtil.getScreenHeight(this);
            // The image is square, one screen width on each side. Example: a 1080×1920 screen
            // gives a 1080×1080 image inside a 1080×1920 popup.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ScreenWidth, ScreenWidth);
            popupImageView.setLayoutParams(lp);
            PopupWindow popupWindow = new PopupWindow(popupImageView, ScreenWidth, ScreenHeight);
            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            // The popup is anchored to the first child of the content frame, centered with zero
            // offset.
            popupWindow.showAtLocation(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            // Tapping the enlarged image dismisses the popup created in this call.
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void showImage(String img) {
        super.showImage(img);
        showBigImage(img);
    }
}
