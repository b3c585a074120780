/*
 * Shows one "other" medical check as a grid of pictures and lets the user mark each picture and
 * write a remark for it before sending them back. onCreate binds the views, reads the type bean
 * and record id from the intent and starts the fetch, so the grid fills in later when the response
 * arrives. getData turns the response into the list field, and the grid adapter writes checkbox
 * and remark edits straight into that list. setMedical serialises the same list, together with the
 * itemId that getData stored, and sends it to the server. Tapping a picture opens it full screen
 * in a popup that onKeyDown closes.
 */
package com.belleria.BCnurse.home.medical;

import android.content.Context;
import android.content.Intent;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.HomeBean;
import com.belleria.BCnurse.bean.MedicalTableBean;
import com.belleria.BCnurse.bean.MedicalTypeBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.ZoomImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherActivity extends BaseActivity {

    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.ll_title_add)
    LinearLayout llTitleAdd;
    @Bind(R.id.gview)
    GridView gview;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save_edit)
    TextView tvSaveEdit;
    @Bind(R.id.ll_add_save)
    LinearLayout llAddSave;
    /**
     * Holds the most recent request; each of getMedical and setMedical replaces it.
     */
    Call<String> call;
    @Bind(R.id.tv_miaosu)
    TextView tvMiaosu;
    @Bind(R.id.ll_miaosu)
    LinearLayout llMiaosu;
    Intent intent;
    MedicalTypeBean bean;
    /**
     * Record id taken from the intent; setMedical sends it with the results.
     */
    String id;
    /**
     * Stays empty until a successful getData response stores the item id from the result.
     */
    String itemId = "";
    /**
     * Null until getData parses the images; the adapter reads from and writes to this list.
     */
    List<MedicalTableBean> list;
    /**
     * Created on the first picture tap and reused on later taps, together with popupImageView.
     */
    PopupWindow popupWindow;
    ZoomImageView popupImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        ButterKnife.bind(this);
        // init only starts the request, so the clean-up of the shared home data below runs before
        // any response is handled.
        init();
        if (MyApplication.homeBean != null) {

            for (int j = 0; j < MyApplication.homeBean.getItem_array().size(); j++) {
                // Takes this type's item id out of every group of the shared home data, whatever
                // the response turns out to be.
                MyApplication.homeBean.getItem_array().get(j).getItem_id().remove(bean.getItem_id());
            }
            // drop the groups that have no items left
            for (int j = 0; j < MyApplication.homeBean.getItem_array().size(); j++) {
                if (MyApplication.homeBean.getItem_array().get(j).getItem_id().size() < 1) {
                    MyApplication.homeBean.getItem_array().remove(j);
                    // Stepping back one keeps the next group, which moved into slot j, from being
                    // skipped: with group sizes [0, 0, 2], j = 0 removes the first group, j
                    // becomes -1 and then 0 again, removes the second group, and keeps the last
                    // one.
                    j--;
                }
            }
        }
    }

    private void init() {
        tvTitle.setText("其他体检");
        ivEditor.setImageResource(R.drawable.bianji);
        intent = getIntent();
        // bean must be present in the intent; getMedical() and the loop in onCreate both
        // dereference it.
        bean = (MedicalTypeBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");

        getMedical();
    }

    private void getMedical() {
        // The query uses the intent's id, the item id of the type bean and the stored user id.
        call = apiService.getMedical(getIntent().getStringExtra("id"), bean.getItem_id(), UserSharePreferencs.getInstance(this).getUid());


        showProgessDialog();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An empty body closes the progress dialog and shows a server error toast, and the
                // grid stays unfilled.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(OtherActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String str = response.body();
                dialogDissmiss();
                LogUtil.e("this", str);
                // getData closes the dialog again in its finally block, so the dialog is shut on
                // every path through it.
                getData(str);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                showDisplayIntel();
            }
        });

    }

    @OnClick({R.id.ll_add_save, R.id.iv_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_save:
                setMedical();
                break;
            case R.id.iv_editor:
                // The edit icon only reveals the save bar; sending happens when that bar is
                // tapped.
                llAddSave.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setMedical() {
        String medicalInfo = JSON.toJSONString(list);

        // The pictures go out as JSON together with the user id, the record id and the itemId from
        // the last successful load.
        call = apiService.setPassAndroid("1",
                medicalInfo, UserSharePreferencs.getInstance(this).getUid(), id, itemId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    DisplayUtil.showShortToast(OtherActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String str = response.body();
                LogUtil.e("this", str);
                try {
                    JSONObject jsoni = new JSONObject(str);
                    // The screen closes only on result code "200"; any other code leaves it open
                    // with no message, and unparsable JSON is only printed.
                    if ("200".equals(jsoni.getString("resultcode"))) {

                    dialogDissmiss();
                       DisplayUtil.showShortToast(getApplication(), "你的意见已提交！");
                        finish();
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


    private void getData(String str) {
        try {
            final JSONObject jsoni = new JSONObject(str);
            // A result code other than "200" leaves the text, itemId and grid as they were.
            if ("200".equals(jsoni.getString("resultcode"))) {
                MedicalTableBean bean = new MedicalTableBean();
                List<MedicalTableBean> beans = new ArrayList<MedicalTableBean>();
                JSONObject json = jsoni.getJSONObject("result");
                JSONArray jsonArray = json.getJSONArray("image");
                tvMiaosu.setText(json.getString("item_name"));
                // Kept for setMedical, which sends it back as the item id.
                itemId = json.getString("item_id");
                for (int i = 0; i < jsonArray.length(); i++) {
                }
                String imagestr = json.getString("image");
                // The same "image" field is read again as a string and parsed by fastjson into
                // beans, and the adapter gets this list itself, so edits in the grid change what
                // setMedical sends.
                list = new ArrayList<MedicalTableBean>(com.alibaba.fastjson.JSONArray.parseArray(imagestr, MedicalTableBean.class));
                PictureAdapter padapter = new PictureAdapter(this, list);
                gview.setAdapter(padapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
           dialogDissmiss();
        }
    }

    /**
     * Grid adapter whose cells show one picture bean each and write checkbox and remark changes
     * back into the beans.
     */
    class PictureAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<Picture> pictures;
        List<MedicalTableBean> lista;

        public PictureAdapter(Context context, List<MedicalTableBean> list) {
            this.inflater = LayoutInflater.from(context);
            lista = list;
        }


        @Override
        public int getCount() {
            // The number of cells equals the size of the list given to the constructor.
            return lista.size();
        }

        @Override
        public Object getItem(int position) {
            return this.pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //获取对应布局
            convertView = inflater.inflate(R.layout.other_item_layout, null);

            ViewHolder vh = new ViewHolder(convertView);

            Picasso.with(OtherActivity.this).load(list.get(position).getImage()).into(vh.imageOther);
            // Pass "0" shows the box unchecked, and any other value shows it checked.
            if (list.get(position).getPass().equals("0")) {
                vh.cbCelectOther.setChecked(false);
            } else {
                vh.cbCelectOther.setChecked(true);
            }
            // The listener is added only after setChecked, so setting the initial state does not
            // write back into the bean; checking stores "1" and unchecking stores "0".
            vh.cbCelectOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        list.get(position).setPass("1");
                    } else {
                        list.get(position).setPass("0");
                    }
                }
            });
            // The text is filled in before the watcher is added, so loading the saved remark is
            // not copied back as an edit.
            vh.etBeizhuOther.setText(list.get(position).getRemarks());
            vh.imageOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBigImage(list.get(position).getImage());
                }
            });
            vh.etBeizhuOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit replaces the bean's remark with the full current text of the box.
                    list.get(position).setRemarks(editable.toString());
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.image_other)
            ImageView imageOther;
            @Bind(R.id.et_beizhu_other)
            EditText etBeizhuOther;
            @Bind(R.id.cb_celect_other)
            CheckBox cbCelectOther;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The popup and its zoom view are built once; later calls load the new image into the
     * existing view and show the popup again once it was closed.
     */
    private void showBigImage(String path) {
        if (popupWindow != null && popupImageView != null) {
            Glide.with(this).load(path).into(popupImageView);
            if (!popupWindow.isShowing()) {
                // The popup is anchored at the centre of the first child of the content view.
                popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            }
        } else {
            popupImageView = new ZoomImageView(this);
            Glide.with(this).load(path).into(popupImageView);
            int w = DisplayUtil.getScreenWidth(this);
            int h = DisplayUtil.getScreenHeight(this);
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupImageView.setLayoutParams(p);
            // The popup covers the full screen width and height, and its zoom view fills it.
            popupWindow = new PopupWindow(popupImageView, w, h);
            popupImageView.requestLayout();
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_black_alpha)));
            popupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
            // Tapping the enlarged image closes the popup; the popup and its view stay for the
            // next picture.
            popupImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // While the popup is open, any key closes it and is consumed, so Back closes the preview
        // instead of the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
