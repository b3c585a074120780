/*
 * Shows a customer's basic details and lets the user tick two check boxes and add a note, then
 * posts them to the server. onCreate reads the CustomerBean extra, fills the name, birthday,
 * height and weight views, and seeds the map item with both keys set to "false". Listeners on the
 * check boxes keep item in step with their state. A click on the upload button calls addEmiss,
 * which serializes list (holding that map) with Gson and enqueues a Retrofit call. The callback
 * closes the progress dialog, shows a toast and finishes the screen when the returned result code
 * is "200".
 */
package com.belleria.BCnurse.home.medical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.bean.CustomerBean;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.LogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.belleria.BCnurse.widget.MyGridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MedicalEmissionsAddActivity extends BaseActivity {


    @Bind(R.id.bt_up)
    Button btUp;
    /**
     * Sent as the fourth argument of addMedical with every upload from this screen.
     */
    private final String Emission = "3";
    @Bind(R.id.cb_item1)
    CheckBox cbItem1;
    @Bind(R.id.cb_item2)
    CheckBox cbItem2;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.et_height)
    TextView etHeight;
    @Bind(R.id.et_weight)
    TextView etWeight;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_note)
    EditText etNote;
    @Bind(R.id.gv_table)
    MyGridViewForScrollView gvTable;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.cb_item1_x)
    CheckBox cbItem1X;
    @Bind(R.id.cb_item2_x)
    CheckBox cbItem2X;
    Call<String> call;
    Intent intent;
    CustomerBean bean;
    String itemId;
    /**
     * list holds exactly one map, the same object as item, so check box changes written into item
     * show up in the serialized JSON without the list being rebuilt.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<>();
    HashMap<String, String> item = new HashMap<>();
    /**
     * Same structure as list and item, but updated by the hidden X check boxes; addEmiss sends
     * list, not listX.
     */
    ArrayList<HashMap<String, String>> listX = new ArrayList<>();
    HashMap<String, String> itemX = new HashMap<>();

    int type = 0;
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_emissions);
        ButterKnife.bind(this);
        tvTitle.setText("促排检查");
        tv.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        gvTable.setVisibility(View.GONE);

        intent = getIntent();
        // Precondition: the launching intent must carry a CustomerBean under "bean", because the
        // lines below dereference it directly.
        bean = (CustomerBean) intent.getSerializableExtra("bean");
        tvName.setText(bean.getUser_name());
        tvBirthday.setText(bean.getBirthday());

        etHeight.setText(bean.getHeight());
        etWeight.setText(bean.getWeight());

        // Both keys start as "false" so the JSON always contains D11 and D12 even if a box is
        // never touched; ticking only the first box yields one map with D11 "true" and D12
        // "false".
        item.put("D11","false");
        item.put("D12","false");
        list.add(item);

        itemX.put("D11","false");
        itemX.put("D12","false");
        listX.add(itemX);

        cbItem1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Concatenating with "" turns the boolean into "true" or "false", matching the
                // string values seeded above.
                item.put("D11",isChecked+"");
            }
        });
        cbItem2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.put("D12",isChecked+"");
            }
        });

        cbItem1X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemX.put("D11",isChecked+"");
            }
        });
        cbItem2X.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemX.put("D12",isChecked+"");
            }
        });

        // These boxes are hidden, so their listeners still exist but the user cannot change itemX.
        cbItem1X.setVisibility(View.GONE);
        cbItem2X.setVisibility(View.GONE);
    }

    /**
     * Both bound ids arrive here; the switch dispatches on the id of the clicked view.
     */
    @OnClick({R.id.bt_up, R.id.iv_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_up:
                addEmiss();
                break;
        }
    }

    /**
     * Sends the customer's user id, the JSON of list, the note text, Emission and the logged-in
     * uid from shared preferences; the result arrives asynchronously in the callback below.
     */
    private void addEmiss() {
        LogUtil.e("this","list" +  list.toString());
        call = apiService.addMedical(bean.getUser_id(), gson.toJson(list), etNote.getText().toString(), Emission, UserSharePreferencs.getInstance(this).getUid());
        dialogDissmiss();
        showProgessDialog();
        // On Android, Retrofit delivers these callbacks on the main thread, so showing toasts and
        // calling finish inside them is allowed.
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit returns a null body for an unsuccessful HTTP status, so that case is
                // reported as a server error and the JSON parsing below is skipped.
                if (response.body() == null) {
                    dialogDissmiss();
                    DisplayUtil.showShortToast(MedicalEmissionsAddActivity.this.getApplication(), "服务器错误");
                    return;
                }
                String s = response.body();
                LogUtil.e("this", s);
                dialogDissmiss();
                try {
                    // The resultcode field in the body is checked separately from the HTTP status;
                    // only "200" closes the screen, any other value leaves it open so the user can
                    // upload again.
                    if ("200".equals(new JSONObject(s).getString("resultcode"))) {
                        DisplayUtil.showShortToast(getApplication(), "添加成功！");
                        finish();
                    } else {
                        DisplayUtil.showShortToast(getApplication(), "添加失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialogDissmiss();
                DisplayUtil.showShortToast(getApplication(), "网络连接失败！");
            }
        });
    }


}
