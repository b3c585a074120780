/*
 * Shows and edits one medical check record loaded from the server. onCreate binds the views, seeds
 * two checkbox-state maps and calls getEmiss. getData parses the reply into text fields, two item
 * checkboxes, two optional result checkboxes and a grid of table images. Checkbox listeners keep
 * item and itemX in step with the boxes, so both loaded values and user edits end up in what
 * setEmiss posts. The editor icon must be tapped before the upload button appears, and tv_pass
 * posts the ids of images marked as not passed, then reloads the record.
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

public class MedicalEmissionsActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_name)
    TextView tvName;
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


    MedicalTableAdapter adapter;
    /**
     * Holds whichever request was started last; getEmiss, setEmiss and setNoPass each overwrite
     * it.
     */
    Call<String> call;
    Intent intent;
    /**
     * Read from the launching intent under "bean". It must be present, because getEmiss calls
     * bean.getItem_id() straight from onCreate.
     */
    MedicalTypeBean bean;
    PopupWindow popupWindow;
    ImageView popupImageView;

    /**
     * A one-element list whose only map is item, so setEmiss serialises the requested checkbox
     * state as a JSON array. For example, checking only cbItem2 gives
     * [{"D11":"false","D12":"true"}], with key order following the HashMap.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<>();
    HashMap<String, String> item = new HashMap<>();

    /**
     * Same shape as list, but for the result checkboxes cbItem1X and cbItem2X.
     */
    ArrayList<HashMap<String, String>> listX = new ArrayList<>();
    HashMap<String, String> itemX = new HashMap<>();

    Gson gson = new Gson();
    /**
     * id comes from the intent and itemId from the last successful getData; setNoPass sends both.
     */
    String id;
    String itemId;

    /**
     * Shared with the grid adapter, so getData clears and refills this same list instead of
     * replacing it.
     */
    ArrayList<MedicalTableBean> images = new ArrayList<>();//体检表集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_emissions);
        ButterKnife.bind(this);
        tvTitle.setText("促排检查");
        // The upload button stays hidden and all four checkboxes stay disabled until the editor
        // icon is tapped.
        btUp.setVisibility(View.GONE);
        ivEditor.setVisibility(View.VISIBLE);
        cbItem1.setEnabled(false);
        cbItem2.setEnabled(false);
        cbItem1X.setEnabled(false);
        cbItem2X.setEnabled(false);

        intent = getIntent();
        bean = (MedicalTypeBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");
        // Both keys start as "false", so a save sends them even if a box is never touched. Values
        // are the strings "true" and "false", not booleans.
        item.put("D11", "false");
        item.put("D12", "false");
        list.add(item);
        itemX.put("D11", "false");
        itemX.put("D12", "false");
        listX.add(itemX);
        // These listeners are registered before getEmiss runs, so the setChecked calls in getData
        // also write the loaded values into item and itemX.
        cbItem1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.put("D11", b + "");
            }
        });
        cbItem2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.put("D12", b + "");
            }
        });
        cbItem1X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                itemX.put("D11", b + "");
            }
        });
        cbItem2X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                itemX.put("D12", b + "");
            }
        });

        // The adapter keeps the images list itself, which is why getData only has to call
        // notifyDataSetChanged after refilling it.
        adapter = new MedicalTableAdapter(MedicalEmissionsActivity.this, images);
        gvTable.setAdapter(adapter);


        getEmiss();
    }


    private void getEmiss() {
        // Requests the record for the intent's id and the bean's item id, as the stored user.
        call = apiService.getMedical(id, bean.getItem_id(), UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body closes the dialog here. A non-null body goes to getData, which
                // closes the dialog in its own finally block.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MedicalEmissionsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                getData(s);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });
    }

    /**
     * Only resultcode "200" updates the screen. Any other code, or a JSONException, leaves the
     * views as they were, and the finally block closes the progress dialog in every case.
     */
    private void getData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if ("200".equals(object.getString("resultcode"))) {
                // Cleared before parsing, so a reload after setNoPass replaces the grid's contents
                // instead of appending to them.
                images.clear();
                JSONObject jsonObject = object.getJSONObject("result");
                itemId = jsonObject.getString("item_id");
                tvName.setText(jsonObject.getString("user_name"));
                tvBirthday.setText(jsonObject.getString("birthday"));
                etHeight.setText(jsonObject.getString("height"));
                etWeight.setText(jsonObject.getString("weight"));
                etNote.setText(jsonObject.getString("note"));

                JSONArray array = jsonObject.getJSONArray("medical_items");
                // Only element 0 of medical_items is read, matching the single map kept in list.
                cbItem1.setChecked(array.getJSONObject(0).getBoolean("D11"));
                cbItem2.setChecked(array.getJSONObject(0).getBoolean("D12"));

                // An is_check of "0" hides the result boxes and sets them to false, which through
                // their listeners also resets itemX. Any other value, such as "1", reads
                // check_result[0] and shows the boxes.
                if (!"0".equals(jsonObject.getString("is_check"))) {
                    JSONArray arrayX = jsonObject.getJSONArray("check_result");
                    cbItem1X.setChecked(arrayX.getJSONObject(0).getBoolean("D11"));
                    cbItem2X.setChecked(arrayX.getJSONObject(0).getBoolean("D12"));
                    cbItem1X.setVisibility(View.VISIBLE);
                    cbItem2X.setVisibility(View.VISIBLE);
                } else {
                    cbItem1X.setChecked(false);
                    cbItem2X.setChecked(false);
                    cbItem1X.setVisibility(View.GONE);
                    cbItem2X.setVisibility(View.GONE);
                }

                JSONArray array1 = jsonObject.getJSONArray("image");
                for (int i = 0; i < array1.length(); i++) {
                    images.add(gson.fromJson(array1.getJSONObject(i).toString(), MedicalTableBean.class));
                }
                // Redraws the grid from the images list that was just refilled.
                adapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialogDissmiss();
        }
    }

    @OnClick({R.id.bt_up, R.id.tv_pass, R.id.iv_editor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_up:
                setEmiss();
                break;
            case R.id.tv_pass:
                setNoPass();
                break;
            case R.id.iv_editor:// 点击编辑，可进行修改
                cbItem1.setEnabled(true);
                cbItem2.setEnabled(true);
                cbItem1X.setEnabled(true);
                cbItem2X.setEnabled(true);
                // INVISIBLE rather than GONE, so the icon keeps its space in the layout while btUp
                // is shown.
                ivEditor.setVisibility(View.INVISIBLE);
                btUp.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setEmiss() {
        LogUtil.e("this", "list" + gson.toJson(list));
        // Posts the item id, list and listX as JSON strings, the note text and the user id.
        call = apiService.setMedical(bean.getItem_id(), gson.toJson(list), gson.toJson(listX), etNote.getText().toString(), UserSharePreferencs.getInstance(this).getUid());
        showProgessDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MedicalEmissionsActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Only "200" closes the screen with finish(). Any other code shows a failure
                    // toast and keeps the edits on screen. The finally block closes the dialog
                    // either way.
                    if ("200".equals(object.getString("resultcode"))) {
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
     * 提交所有标记为不通过的体检表
     */
    private void setNoPass() {
        // Collects the img ids of images whose pass value is "1". For example, three images with
        // pass "1", "0", "1" give a two-element list, sent as a JSON array of strings.
        ArrayList<String> pass = new ArrayList<>();
        for (MedicalTableBean ben : images) {
            if ("1".equals(ben.getPass())) {
                pass.add(ben.getImg_id());
            }
        }
        // An empty list only shows a toast and sends no request.
        if (pass.size() < 1) {
            DisplayUtil.showShortToast(getApplication(), "没有不通过的体检表！");
        } else {
            Gson gson = new Gson();
            showProgessDialog();
            LogUtil.e("this", gson.toJson(pass));
            // The first argument "3" is passed as it stands. id and itemId tie the submission to
            // the currently loaded record.
            call = apiService.setPassAndroid("3", gson.toJson(pass), UserSharePreferencs.getInstance(this).getUid(), id, itemId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Any reply closes the dialog; "200" also reloads the record.
                    dialogDissmiss();
                    if (response.body() == null) {
                        DisplayUtil.showShortToast(MedicalEmissionsActivity.this.getApplication(), "服务器错误");
                        return;
                    }
                    LogUtil.e("this", "call" + call.request().body().toString());
                    String s = response.body();
                    LogUtil.e("this", s);
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("200".equals(object.getString("resultcode"))) {
                            DisplayUtil.showShortToast(getApplication(), "你的意见已提交！");
                            // Reloads the record so the grid shows the server's state after the
                            // submission. Codes other than "200" show no message.
                            getEmiss();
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


    private void showBigImage(String img) {

        // While either popupWindow or popupImageView is null, a new ImageView and popup are built
        // and shown. Otherwise the image is only loaded into the existing popupImageView.
        if (popupWindow == null || popupImageView == null) {
            popupImageView = new ImageView(this);
            Glide.with(this).load(img).into(popupImageView);
            //得到屏幕的宽高
            int screenWidth = DisplayUtil.getScreenWidth(this);
            int screenHeight = DisplayUtil.getScreenHeight(this);

            //设置图片的宽高
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, screenWidth);
            popupImageView.setLayoutParams(params);

            //获取PopupWindow
            PopupWindow popupWindow = new PopupWindow(popupImageView, screenWidth, screenHeight);
            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            // Anchored to the first child of the activity's content view and centered, over the
            // translucent bg_black_alpha background.
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);

            //实现点击时，查看大图的popupWindow消失效果
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else {
            Glide.with(this).load(img).into(popupImageView);
        }
    }

    @Override
    public void showImage(String img) {
        // Runs BaseActivity's showImage first, then opens the enlarged popup for the same image.
        super.showImage(img);
        showBigImage(img);
    }
}
